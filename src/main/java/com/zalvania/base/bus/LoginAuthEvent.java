/*
 * Mutable carrier for an authorization type and code, both plain strings that start null and are
 * read and written through their getters and setters.
 */
package com.zalvania.base.bus;

import java.io.Serializable;

public class LoginAuthEvent implements Serializable {

    private String authType;
    private String authCode;

    public String getAuthType() {
        return authType;
    }

    public void setAuthType(String authType) {
        this.authType = authType;
    }

    public String getAuthCode() {
        return authCode;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }
}
