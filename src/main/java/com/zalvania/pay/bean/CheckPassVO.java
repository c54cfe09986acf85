/*
 * Write-only holder of a password and its check type; there are setters but no getters, so the
 * values are only read when the object is serialized.
 */
package com.zalvania.pay.bean;

import java.io.Serializable;

public class CheckPassVO implements Serializable {
    private String checkPasswordType;
    private String password;

    public void setCheckPasswordType(String checkPasswordType) {
        this.checkPasswordType = checkPasswordType;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
