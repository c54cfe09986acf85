package com.zalvania.pay.bean;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Input of an online payment, filled only through setters. orderId is a primitive long and
 * defaults to 0 when unset, while payWayId is a Long and stays null.
 */
public class OnlinePayInVO implements Serializable {
    private BigDecimal amt;
    private long orderId;
    private String orderType;
    private Long payWayId;
    private String remark;

    public void setAmt(BigDecimal amt) {
        this.amt = amt;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public void setPayWayId(Long payWayId) {
        this.payWayId = payWayId;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
