/*
 * Read-only bean for one payment of a recognised sales order. It has no setters, so its fields are
 * filled from outside and the getters return them as stored.
 */
package com.dorbelia.mobile.bean.order2.ocr;

import java.io.Serializable;

/**
 * One payment of a recognised (OCR) sales order, as the server returns it.
 */
public class OcrSaleOrderBillVO implements Serializable {

    /**
     * The amount is text, not a number, so sums or comparisons need it parsed first.
     */
    private String amt;
    private String displayPayWayCategory;
    /**
     * Boxed, so it is null when the payment carries no id.
     */
    private Long id;
    private String orderNumber;
    private String payChannel;
    private String payDate;
    private String payStatus;
    private String payWay;
    private String payWayCategory;
    private String payWayChannel;
    private String remark;
    private boolean isDel;

    public String getAmt() {
        return amt;
    }

    public String getDisplayPayWayCategory() {
        return displayPayWayCategory;
    }

    public Long getId() {
        return id;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public String getPayChannel() {
        return payChannel;
    }

    public String getPayDate() {
        return payDate;
    }

    public String getPayStatus() {
        return payStatus;
    }

    public String getPayWay() {
        return payWay;
    }

    public String getPayWayCategory() {
        return payWayCategory;
    }

    public String getPayWayChannel() {
        return payWayChannel;
    }

    public String getRemark() {
        return remark;
    }

    /**
     * The getter is named isIsDel for the field isDel; it reads false when the field was never
     * filled.
     */
    public boolean isIsDel() {
        return isDel;
    }
}
