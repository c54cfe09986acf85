package com.dorbelia.mobile.bean.order2;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * One payment on a WMS charging bill: when, by whom, the kind (4: an advance charge) and the amount.
 */
public class WmsBillPaymentLogVO implements Serializable {
    private String operateDate;
    private String operator;
    private int operateType;
    private BigDecimal payAmt;

    public String getOperateDate() {
        return operateDate;
    }

    public String getOperator() {
        return operator;
    }

    public int getOperateType() {
        return operateType;
    }

    public BigDecimal getPayAmt() {
        return payAmt;
    }
}
