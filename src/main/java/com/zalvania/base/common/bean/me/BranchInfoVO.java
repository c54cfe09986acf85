/*
 * Holds a branch id and code together with that branch's EnterpriseInfoVO and BranchPermissionVO,
 * so one object carries a branch's identity, company details and permissions.
 */
package com.zalvania.base.common.bean.me;

import com.zalvania.base.common.bean.crm.owner.EnterpriseInfoVO;

import java.io.Serializable;

public class BranchInfoVO implements Serializable {

    /**
     * Has a getter but no setter in this class, like code.
     */
    private Long branchId;
    private String code;
    private EnterpriseInfoVO enterpriseInfoVO;
    private BranchPermissionVO branchPermissionVO;

    public Long getBranchId() {
        return branchId;
    }

    public String getCode() {
        return code;
    }

    public EnterpriseInfoVO getEnterpriseInfoVO() {
        return enterpriseInfoVO;
    }

    public void setEnterpriseInfoVO(EnterpriseInfoVO enterpriseInfoVO) {
        this.enterpriseInfoVO = enterpriseInfoVO;
    }

    public BranchPermissionVO getBranchPermissionVO() {
        return branchPermissionVO;
    }

    /**
     * Stores the given object by reference, so a later change to it also shows through
     * getBranchPermissionVO.
     */
    public void setBranchPermissionVO(BranchPermissionVO branchPermissionVO) {
        this.branchPermissionVO = branchPermissionVO;
    }
}
