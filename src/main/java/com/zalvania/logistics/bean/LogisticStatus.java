package com.zalvania.logistics.bean;

import java.io.Serializable;

public class LogisticStatus implements Serializable {
    private String orderStatus;
    private String paymentStatus;
    private boolean balanceAmt;

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getPaymentStatus() {
        return paymentStatus;
    }

    public void setPaymentStatus(String paymentStatus) {
        this.paymentStatus = paymentStatus;
    }

    public boolean isBalanceAmt() {
        return balanceAmt;
    }

    public void setBalanceAmt(boolean balanceAmt) {
        this.balanceAmt = balanceAmt;
    }
}
