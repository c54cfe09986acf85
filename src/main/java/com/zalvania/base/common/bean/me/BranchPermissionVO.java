/*
 * Groups a branch's permissions into four parts (product, sync, order and client), each a separate
 * object. BranchCacheVO and BranchInfoVO both hold one of these. Each getter returns its stored
 * reference, or null when that part was never set.
 */
package com.zalvania.base.common.bean.me;

import java.io.Serializable;

public class BranchPermissionVO implements Serializable {

    /**
     * A null here means the whole product permission group is absent, not just one of its flags.
     */
    private BranchProdPermissionVO branchProdPermissionVO;
    private BranchSyncPermissionVO branchSyncPermissionVO;
    private BranchOrderPermissionVO branchOrderPermissionVO;
    private BranchClientPermissionVO branchClientPermissionVO;

    public BranchProdPermissionVO getBranchProdPermissionVO() {
        return branchProdPermissionVO;
    }

    public BranchSyncPermissionVO getBranchSyncPermissionVO() {
        return branchSyncPermissionVO;
    }

    public BranchOrderPermissionVO getBranchOrderPermissionVO() {
        return branchOrderPermissionVO;
    }

    public BranchClientPermissionVO getBranchClientPermissionVO() {
        return branchClientPermissionVO;
    }

    /**
     * Replaces the whole product group; the other three groups stay as they were.
     */
    public void setBranchProdPermissionVO(BranchProdPermissionVO branchProdPermissionVO) {
        this.branchProdPermissionVO = branchProdPermissionVO;
    }

    public void setBranchSyncPermissionVO(BranchSyncPermissionVO branchSyncPermissionVO) {
        this.branchSyncPermissionVO = branchSyncPermissionVO;
    }

    public void setBranchOrderPermissionVO(BranchOrderPermissionVO branchOrderPermissionVO) {
        this.branchOrderPermissionVO = branchOrderPermissionVO;
    }

    public void setBranchClientPermissionVO(BranchClientPermissionVO branchClientPermissionVO) {
        this.branchClientPermissionVO = branchClientPermissionVO;
    }
}
