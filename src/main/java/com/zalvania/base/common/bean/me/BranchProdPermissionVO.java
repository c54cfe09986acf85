package com.zalvania.base.common.bean.me;

import java.io.Serializable;

public class BranchProdPermissionVO implements Serializable {

    private Boolean branchProdCreate;
    private Boolean branchProdSyncUpdate;
    private Boolean branchProdTypeCreate;
    private Boolean branchProdUpdateDel;
    private Boolean mainProdOwnBranchUpdateDel;

    public Boolean getBranchProdCreate() {
        return branchProdCreate;
    }

    public Boolean getBranchProdSyncUpdate() {
        return branchProdSyncUpdate;
    }

    public Boolean getBranchProdTypeCreate() {
        return branchProdTypeCreate;
    }

    public Boolean getBranchProdUpdateDel() {
        return branchProdUpdateDel;
    }

    public Boolean getMainProdOwnBranchUpdateDel() {
        return mainProdOwnBranchUpdateDel;
    }
}
