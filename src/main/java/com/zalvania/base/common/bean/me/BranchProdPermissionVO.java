/*
 * Holds five nullable Boolean product permissions: branch product create, sync update, type
 * create, update or delete, and main-product update or delete by a branch.
 */
package com.zalvania.base.common.bean.me;

import java.io.Serializable;

public class BranchProdPermissionVO implements Serializable {

    /**
     * Null is a state of its own besides false, and unboxing it unchecked throws
     * NullPointerException.
     */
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

    public void setBranchProdCreate(Boolean branchProdCreate) {
        this.branchProdCreate = branchProdCreate;
    }

    public void setBranchProdSyncUpdate(Boolean branchProdSyncUpdate) {
        this.branchProdSyncUpdate = branchProdSyncUpdate;
    }

    public void setBranchProdTypeCreate(Boolean branchProdTypeCreate) {
        this.branchProdTypeCreate = branchProdTypeCreate;
    }

    public void setBranchProdUpdateDel(Boolean branchProdUpdateDel) {
        this.branchProdUpdateDel = branchProdUpdateDel;
    }

    public void setMainProdOwnBranchUpdateDel(Boolean mainProdOwnBranchUpdateDel) {
        this.mainProdOwnBranchUpdateDel = mainProdOwnBranchUpdateDel;
    }
}
