/*
 * Serializable record of value-added service settings: a nullable Long id and two primitive
 * boolean flags that read false until set.
 */
package com.zalvania.base.common.bean.crm.owner;

import java.io.Serializable;

/**
 * 增值服务
 */
public class ValueAddedServiceVO implements Serializable {

    /**
     * ID
     */
    private Long id;

    /**
     * 分支权限
     */
    private boolean branchFlag;

    /**
     * 三级审批权限
     */
    private boolean approvalFlag;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * Uses the get prefix while branchFlag uses is; both forms are valid JavaBeans reads for a
     * boolean property.
     */
    public boolean getApprovalFlag() {
        return approvalFlag;
    }

    public void setApprovalFlag(boolean approvalFlag) {
        this.approvalFlag = approvalFlag;
    }

    public boolean isBranchFlag() {
        return branchFlag;
    }

    public void setBranchFlag(boolean branchFlag) {
        this.branchFlag = branchFlag;
    }

}
