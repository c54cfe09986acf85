/*
 * Pairs an email address with a type string, both fixed by the constructor, since the class has
 * getters but no setters.
 */
package com.dorbelia.mobile.bean.comm;

import java.io.Serializable;

/**
 * 邮件地址及其类型（如 enterprise）
 */
public class MailAdress implements Serializable {
    private String email;
    private String type;

    public MailAdress(String email, String type) {
        this.email = email;
        this.type = type;
    }

    public String getEmail() {
        return email;
    }

    public String getType() {
        return type;
    }
}
