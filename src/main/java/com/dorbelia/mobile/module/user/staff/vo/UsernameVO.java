/*
 * One picker row: the user and user-info ids, the branch, the display name and the login name.
 * Only the user id, branch id, name and login name can be set, and the login name cannot be read
 * back. checked is transient, so Java serialization drops it and a deserialized copy comes back
 * unchecked.
 */
package com.dorbelia.mobile.module.user.staff.vo;

import java.io.Serializable;

/**
 * A user as /sys/user/cacheList returns it to the staff, approver and warehouse-keeper pickers: ids, branch and names; checked marks the ones picked.
 */
public class UsernameVO implements Serializable {

    private Long userId;
    private Long userInfoId;
    private Long branchId;
    private String branchName;
    private String name;
    private String username;
    private transient boolean checked;

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public Long getUserInfoId() {
        return userInfoId;
    }

    public Long getBranchId() {
        return branchId;
    }

    public void setBranchId(Long branchId) {
        this.branchId = branchId;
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

    public void setUsername(String username) {
        this.username = username;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
