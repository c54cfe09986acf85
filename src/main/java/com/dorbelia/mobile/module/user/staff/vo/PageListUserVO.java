package com.dorbelia.mobile.module.user.staff.vo;

import java.io.Serializable;

/**
 * A row of the staff list: the user, the branch and the role names; locked users are shown as disabled.
 */
public class PageListUserVO implements Serializable {

    private long userid;
    private long branchId;
    private String branchName;
    private String name;
    private String roleName;
    private String roleNameCN;
    private boolean locked;

    public long getUserid() {
        return userid;
    }

    public void setUserid(long userid) {
        this.userid = userid;
    }

    public long getBranchId() {
        return branchId;
    }

    public String getBranchName() {
        return branchName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRoleName() {
        return roleName;
    }

    public String getRoleNameCN() {
        return roleNameCN;
    }

    public boolean isLocked() {
        return locked;
    }
}
