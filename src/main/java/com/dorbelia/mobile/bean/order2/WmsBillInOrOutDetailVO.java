package com.dorbelia.mobile.bean.order2;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * A WMS in or out order on a charging bill: its number, the related order's number, its date
 * (arrival for in, delivery for out), its total charge and the charges it is made of.
 */
public class WmsBillInOrOutDetailVO implements Serializable {
    private String stockOrderCode;
    private String xsOrderNumber;
    private String arrivalDate;
    private String delyDate;
    private BigDecimal chargingAmt;
    private List<WmsBillDetailItemVO> billingItemOrderVOList;

    public String getStockOrderCode() {
        return stockOrderCode;
    }

    public String getXsOrderNumber() {
        return xsOrderNumber;
    }

    public String getArrivalDate() {
        return arrivalDate;
    }

    public String getDelyDate() {
        return delyDate;
    }

    public BigDecimal getChargingAmt() {
        return chargingAmt;
    }

    public List<WmsBillDetailItemVO> getBillingItemOrderVOList() {
        return billingItemOrderVOList;
    }
}
