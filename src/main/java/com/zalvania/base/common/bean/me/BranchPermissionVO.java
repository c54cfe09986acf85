package com.zalvania.base.common.bean.me;

import java.io.Serializable;

public class BranchPermissionVO implements Serializable {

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
}
