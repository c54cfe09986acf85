package com.dorbelia.mobile.module.user.staff.vo;

import com.zalvania.base.bean.EmployUserVO;
import com.zalvania.base.common.bean.sys.SysUserVO;

import java.io.Serializable;

/**
 * A staff account as it is created, fetched and saved: the login (user) and the person's details
 * (userInfo). Both start empty so that a new account can be filled in field by field. A fetch sends
 * only the account's id.
 */
public class UserVO implements Serializable {

    private SysUserVO user = new SysUserVO();
    private EmployUserVO userInfo = new EmployUserVO();
    private Long id;

    public SysUserVO getUser() {
        return user;
    }

    public void setUser(SysUserVO user) {
        this.user = user;
    }

    public EmployUserVO getUserInfo() {
        return userInfo;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
