/*
 * Serializable result that pairs a UserTokenVO with a refresh token and an integer flag, each read
 * and written through plain accessors. The flag defaults to 0 and the other two fields to null.
 */
package com.dorbelia.biz_login.bean;

import com.zalvania.base.common.bean.crm.owner.UserTokenVO;

import java.io.Serializable;

public class UserAuthToken implements Serializable {
    private UserTokenVO userTokenVO;
    private String refreshToken;

    private int flag;

    public int getFlag() {
        return flag;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public UserTokenVO getUserTokenVO() {
        return userTokenVO;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public void setUserTokenVO(UserTokenVO userTokenVO) {
        this.userTokenVO = userTokenVO;
    }
}
