/*
 * A serializable user record holding login name, password, old password, real name, locked state
 * and related ids. All accessors pass values straight through, except getBranchId, which replaces
 * an unset branch with 0. The `locked` field sits at the end of the class but is accessed like the
 * others.
 */
package com.zalvania.base.common.bean.sys;

import java.io.Serializable;

public class SysUserVO implements Serializable {

    private Long id;
    private String username;
    private String password;
    private String realName;
    private Long userInfoId;
    private Long branchId;
    private String oldPassword;
    private String userParamType;

    /**
     * Returns 0L instead of null when no branch was set; a fresh object gives 0. As a result,
     * callers cannot tell "unset" from an explicit branch id of 0. The value is unboxed with
     * longValue() and boxed again as the return type.
     */
    public Long getBranchId() {
        return this.branchId != null ? this.branchId.longValue() : 0L;
    }

    public Long getId() {
        return id;
    }

    public String getLocked() {
        return locked;
    }

    public String getOldPassword() {
        return oldPassword;
    }

    public String getPassword() {
        return password;
    }

    public String getRealName() {
        return realName;
    }

    public Long getUserInfoId() {
        return userInfoId;
    }

    public String getUserParamType() {
        return userParamType;
    }

    public String getUsername() {
        return username;
    }

    public void setBranchId(Long branchId) {
        this.branchId = branchId;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setLocked(String locked) {
        this.locked = locked;
    }

    public void setOldPassword(String oldPassword) {
        this.oldPassword = oldPassword;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setUserInfoId(Long userInfoId) {
        this.userInfoId = userInfoId;
    }

    public void setUserParamType(String userParamType) {
        this.userParamType = userParamType;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    /**
     * Held as a String, not a boolean, and compared nowhere in this class.
     */
    private String locked;
}
