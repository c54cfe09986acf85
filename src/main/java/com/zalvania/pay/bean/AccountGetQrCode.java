/*
 * Read-only holder of a QR code string with its category, effective time and expiry date; with no
 * setters, values arrive only through reflection or deserialization.
 */
package com.zalvania.pay.bean;

import java.io.Serializable;

public class AccountGetQrCode implements Serializable {
    private String category;
    private String effectiveTime;
    private String expireDate;
    private String qrCode;

    public String getCategory() {
        return category;
    }

    public String getEffectiveTime() {
        return effectiveTime;
    }

    public String getExpireDate() {
        return expireDate;
    }

    public String getQrCode() {
        return qrCode;
    }
}
