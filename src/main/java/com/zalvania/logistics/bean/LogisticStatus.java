/*
 * Holds an order status and a payment status as text, plus a boolean named balanceAmt, each set
 * only through its own setter.
 */
package com.zalvania.logistics.bean;

import java.io.Serializable;

public class LogisticStatus implements Serializable {
    private String orderStatus;
    private String paymentStatus;
    /**
     * Primitive boolean, so it is false until setBalanceAmt runs.
     */
    private boolean balanceAmt;

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setPaymentStatus(String paymentStatus) {
        this.paymentStatus = paymentStatus;
    }

    public void setBalanceAmt(boolean balanceAmt) {
        this.balanceAmt = balanceAmt;
    }
}
