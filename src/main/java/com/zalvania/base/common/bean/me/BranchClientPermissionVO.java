/*
 * Holds two nullable Boolean permissions for client data shared between the main account and its
 * branches, each read and written directly.
 */
package com.zalvania.base.common.bean.me;

import java.io.Serializable;

public class BranchClientPermissionVO implements Serializable {

    /**
     * Null means not set, which differs from false; unboxing it unchecked throws
     * NullPointerException.
     */
    private Boolean mainClientOwnBranchUpdateDel;
    private Boolean branchClientSyncUpdate;

    public Boolean getMainClientOwnBranchUpdateDel() {
        return mainClientOwnBranchUpdateDel;
    }

    public Boolean getBranchClientSyncUpdate() {
        return branchClientSyncUpdate;
    }

    public void setMainClientOwnBranchUpdateDel(Boolean mainClientOwnBranchUpdateDel) {
        this.mainClientOwnBranchUpdateDel = mainClientOwnBranchUpdateDel;
    }

    public void setBranchClientSyncUpdate(Boolean branchClientSyncUpdate) {
        this.branchClientSyncUpdate = branchClientSyncUpdate;
    }
}
