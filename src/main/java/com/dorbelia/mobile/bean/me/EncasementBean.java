/*
 * Holds the carton label settings as plain strings, with most labels stored once per language.
 * Callers pick which form of each pair to show, because the class chooses nothing by locale. The
 * delivered and received carton names exist here only in a Chinese form. There is no logic beyond
 * getters and setters, and every value is stored as given.
 */
package com.dorbelia.mobile.bean.me;

import java.io.Serializable;

/**
 * The names that carton (box) entry shows, in Chinese and English: the carton unit, the carton
 * detail, and the delivered/received carton columns of delivery and receiving.
 */
public class EncasementBean implements Serializable {
    /**
     * The Zh/En suffixes pair the two language forms of one label. The delivery and receive names
     * below use Cn/En for the same split.
     */
    private String encasementUnitsZh;
    private String encasementUnitsEn;
    private String encasementDetailsZh;
    private String encasementDetailsEn;
    /**
     * The Chinese column name for cartons in a delivery; its English form is the next field.
     */
    private String deliveryCratonsNameCn;
    private String deliveryCratonsNameEn;
    /**
     * Receiving's counterpart of the delivery pair above, again as a Chinese and English pair.
     */
    private String receiveCratonsNameCn;
    private String receiveCratonsNameEn;
    /**
     * Unlike the pairs above, this has no English field beside it, and neither does
     * receivedCratonsNameCn.
     */
    private String deliveryedCratonsNameCn;
    private String receivedCratonsNameCn;

    /**
     * Each getter returns the stored text as is, which is null when the field was absent.
     */
    public String getEncasementUnitsZh() {
        return encasementUnitsZh;
    }

    public void setEncasementUnitsZh(String encasementUnitsZh) {
        this.encasementUnitsZh = encasementUnitsZh;
    }

    public String getEncasementUnitsEn() {
        return encasementUnitsEn;
    }

    public void setEncasementUnitsEn(String encasementUnitsEn) {
        this.encasementUnitsEn = encasementUnitsEn;
    }

    public String getEncasementDetailsZh() {
        return encasementDetailsZh;
    }

    public void setEncasementDetailsZh(String encasementDetailsZh) {
        this.encasementDetailsZh = encasementDetailsZh;
    }

    public String getEncasementDetailsEn() {
        return encasementDetailsEn;
    }

    public void setEncasementDetailsEn(String encasementDetailsEn) {
        this.encasementDetailsEn = encasementDetailsEn;
    }

    public String getDeliveryCratonsNameCn() {
        return deliveryCratonsNameCn;
    }

    public void setDeliveryCratonsNameCn(String deliveryCratonsNameCn) {
        this.deliveryCratonsNameCn = deliveryCratonsNameCn;
    }

    public String getDeliveryCratonsNameEn() {
        return deliveryCratonsNameEn;
    }

    public void setDeliveryCratonsNameEn(String deliveryCratonsNameEn) {
        this.deliveryCratonsNameEn = deliveryCratonsNameEn;
    }

    public String getReceiveCratonsNameCn() {
        return receiveCratonsNameCn;
    }

    public void setReceiveCratonsNameCn(String receiveCratonsNameCn) {
        this.receiveCratonsNameCn = receiveCratonsNameCn;
    }

    public String getReceiveCratonsNameEn() {
        return receiveCratonsNameEn;
    }

    public void setReceiveCratonsNameEn(String receiveCratonsNameEn) {
        this.receiveCratonsNameEn = receiveCratonsNameEn;
    }

    public String getDeliveryedCratonsNameCn() {
        return deliveryedCratonsNameCn;
    }

    public void setDeliveryedCratonsNameCn(String deliveryedCratonsNameCn) {
        this.deliveryedCratonsNameCn = deliveryedCratonsNameCn;
    }

    public String getReceivedCratonsNameCn() {
        return receivedCratonsNameCn;
    }

    public void setReceivedCratonsNameCn(String receivedCratonsNameCn) {
        this.receivedCratonsNameCn = receivedCratonsNameCn;
    }
}
