package com.dorbelia.mobile.bean;

import java.io.Serializable;

/**
 * Posted when the server ends this login (e.g. the account logged in elsewhere): the text to show.
 */
public class LoginOutEvent implements Serializable {
    private String loginoutDes;

    public String getLoginoutDes() {
        return loginoutDes;
    }

    public void setLoginoutDes(String loginoutDes) {
        this.loginoutDes = loginoutDes;
    }

    public LoginOutEvent(String loginoutDes) {
        this.loginoutDes = loginoutDes;
    }
}
