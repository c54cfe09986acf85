/*
 * Serializable holder of a refresh token and a third-party binding status type, read only through
 * its getters.
 */
package com.dorbelia.biz_login.bean;

import java.io.Serializable;

public class BindStatusResultVO implements Serializable {
    private String refreshToken;
    private String thirdLoginBindingStatusType;

    public String getRefreshToken() {
        return refreshToken;
    }

    public String getThirdLoginBindingStatusType() {
        return thirdLoginBindingStatusType;
    }
}
