package com.dorbelia.mobile.bean.client;

import com.zalvania.base.common.bean.me.BranchCacheVO;

/**
 * The branch a new bill for a client is made in: the default order branch, or, when the user may
 * create bills in none of the client's branches, the branch that was refused.
 */
public class ClientCreateOrderBean extends BranchCacheVO {
    private Long defaultOrderBranchId;
    private Long noHasPermissionOrderBranchId;

    @Override
    public Long getDefaultOrderBranchId() {
        return defaultOrderBranchId;
    }

    public void setDefaultOrderBranchId(Long defaultOrderBranchId) {
        this.defaultOrderBranchId = defaultOrderBranchId;
    }

    public Long getNoHasPermissionOrderBranchId() {
        return noHasPermissionOrderBranchId;
    }

    public void setNoHasPermissionOrderBranchId(Long noHasPermissionOrderBranchId) {
        this.noHasPermissionOrderBranchId = noHasPermissionOrderBranchId;
    }
}
