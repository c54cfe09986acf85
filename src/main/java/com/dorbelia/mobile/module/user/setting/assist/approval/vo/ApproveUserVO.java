package com.dorbelia.mobile.module.user.setting.assist.approval.vo;

import java.io.Serializable;

/**
 * An approver of a flow node: the user, the branch the user belongs to and the name shown.
 */
public class ApproveUserVO implements Serializable {

    private Long userId;
    private Long branchId;
    private String name;

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public Long getBranchId() {
        return branchId;
    }

    public void setBranchId(Long branchId) {
        this.branchId = branchId;
    }

    public String getName() {
        return name;
    }
}
