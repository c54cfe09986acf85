/*
 * Request body for the Alipay login config call; ThirdPartyAuthManager sets thirdLoginType to
 * "ALIPAY".
 */
package com.dorbelia.biz_login.bean;

import java.io.Serializable;

public class AlipayConfigReq implements Serializable {
    private String thirdLoginType;

    public void setThirdLoginType(String thirdLoginType) {
        this.thirdLoginType = thirdLoginType;
    }
}
