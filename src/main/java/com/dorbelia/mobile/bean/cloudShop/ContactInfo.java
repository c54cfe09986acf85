/*
 * Serializable holder for a contact's email, identity number, name, mobile phone and openid, all
 * Strings. Getters and setters pass values through unchanged. Nothing here checks the format of
 * any field, so a caller that needs a valid phone or email must check it before setting.
 */
package com.dorbelia.mobile.bean.cloudShop;

import java.io.Serializable;

public class ContactInfo implements Serializable {
    private String contact_email;
    private String contact_id_number;
    private String contact_name;
    private String mobile_phone;
    private String openid;

    public String getContact_email() {
        return contact_email;
    }

    public String getContact_id_number() {
        return contact_id_number;
    }

    public String getContact_name() {
        return contact_name;
    }

    public String getMobile_phone() {
        return mobile_phone;
    }

    public String getOpenid() {
        return openid;
    }

    public void setContact_email(String contact_email) {
        this.contact_email = contact_email;
    }

    public void setContact_id_number(String contact_id_number) {
        this.contact_id_number = contact_id_number;
    }

    public void setContact_name(String contact_name) {
        this.contact_name = contact_name;
    }

    public void setMobile_phone(String mobile_phone) {
        this.mobile_phone = mobile_phone;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }
}
