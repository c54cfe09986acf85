package com.dorbelia.mobile.bean.sales;

import java.io.Serializable;

/**
 * What the delivery/receiving dialog shows and hands back: the date, the logistics number (the
 * one on the bill and the one typed), whether it is a sales delivery or a purchase receipt, the
 * tick, and the owner settings that shape the dialog.
 */
public class DeliveryReceivingBean implements Serializable {
    private String date;
    private String deliveryReceivingNumber;
    private String newOrderNumber;
    private boolean sales;
    private boolean check;
    private boolean changeNumber;
    private boolean numAfterSaveFlag;
    private String purchaseOrderReceiveTipMessage;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getDeliveryReceivingNumber() {
        return deliveryReceivingNumber;
    }

    public void setDeliveryReceivingNumber(String deliveryReceivingNumber) {
        this.deliveryReceivingNumber = deliveryReceivingNumber;
    }

    public String getNewOrderNumber() {
        return newOrderNumber;
    }

    public void setNewOrderNumber(String newOrderNumber) {
        this.newOrderNumber = newOrderNumber;
    }

    public boolean isSales() {
        return sales;
    }

    public void setSales(boolean sales) {
        this.sales = sales;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public void setChangeNumber(boolean changeNumber) {
        this.changeNumber = changeNumber;
    }

    public boolean isNumAfterSaveFlag() {
        return numAfterSaveFlag;
    }

    public void setNumAfterSaveFlag(boolean numAfterSaveFlag) {
        this.numAfterSaveFlag = numAfterSaveFlag;
    }

    public String getPurchaseOrderReceiveTipMessage() {
        return purchaseOrderReceiveTipMessage;
    }

    public void setPurchaseOrderReceiveTipMessage(String purchaseOrderReceiveTipMessage) {
        this.purchaseOrderReceiveTipMessage = purchaseOrderReceiveTipMessage;
    }
}
