/*
 * Address detail, contact and telephone strings for a printer address, each with a getter and a
 * setter and each null until set.
 */
package com.zalvania.base.common.bean.sys;

import java.io.Serializable;

public class PrinterAddressVO implements Serializable {

    private String addressDetail;
    private String contact;
    /**
     * Kept as a String, so leading zeros and symbols in the number are preserved.
     */
    private String telephone;

    public String getAddressDetail() {
        return addressDetail;
    }

    public void setAddressDetail(String addressDetail) {
        this.addressDetail = addressDetail;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }
}
