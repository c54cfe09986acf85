/*
 * Voucher as read from data: its amount, validity times, status, type and code. Only
 * voucherAvailable and voucherSelected can be set. Both are nullable Boolean, so unboxing a null
 * from their getters throws NullPointerException. The separate primitive available flag defaults
 * to false and has no setter.
 */
package com.zalvania.pay.bean;

import java.io.Serializable;

public class VoucherVO implements Serializable {
    /**
     * A double, so the amount is subject to binary rounding.
     */
    private double amount;
    private String endTime;
    private String startTime;
    private String status;
    private String type;
    private String voucherCode;
    private Boolean voucherAvailable;
    private Boolean voucherSelected;
    private boolean available;

    public double getAmount() {
        return amount;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getStatus() {
        return status;
    }

    public String getType() {
        return type;
    }

    public String getVoucherCode() {
        return voucherCode;
    }

    public Boolean getVoucherAvailable() {
        return voucherAvailable;
    }

    public void setVoucherAvailable(Boolean voucherAvailable) {
        this.voucherAvailable = voucherAvailable;
    }

    public Boolean getVoucherSelected() {
        return voucherSelected;
    }

    public void setVoucherSelected(Boolean voucherSelected) {
        this.voucherSelected = voucherSelected;
    }

    public boolean isAvailable() {
        return available;
    }
}
