package com.dorbelia.mobile.bean.order2;

import java.io.Serializable;

/**
 * The answer of the receive check before an order is received: whether receiving must be confirmed (receiveFlag) with its tip, a split-delivery message, and the number of the purchase order created by one-click receiving.
 */
public class ReceiveCheckVO implements Serializable {
    private String orderNumber;
    private boolean receiveFlag;
    private String receiveTip;
    private boolean dividedMessageFlag;
    private String dividedMessage;

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public boolean isReceiveFlag() {
        return receiveFlag;
    }

    public void setReceiveFlag(boolean receiveFlag) {
        this.receiveFlag = receiveFlag;
    }

    public String getReceiveTip() {
        return receiveTip;
    }

    public void setReceiveTip(String receiveTip) {
        this.receiveTip = receiveTip;
    }

    public boolean isDividedMessageFlag() {
        return dividedMessageFlag;
    }

    public void setDividedMessageFlag(boolean dividedMessageFlag) {
        this.dividedMessageFlag = dividedMessageFlag;
    }

    public String getDividedMessage() {
        return dividedMessage;
    }

    public void setDividedMessage(String dividedMessage) {
        this.dividedMessage = dividedMessage;
    }
}
