/*
 * Server answer carrying the Alipay auth info that ThirdPartyAuthManager hands to AuthTask.
 */
package com.dorbelia.biz_login.ui.component.thirdpartyauth;

import java.io.Serializable;

public class AlipayConfigInfoVO implements Serializable {
    private String authInfo;

    public String getAuthInfo() {
        return authInfo;
    }
}
