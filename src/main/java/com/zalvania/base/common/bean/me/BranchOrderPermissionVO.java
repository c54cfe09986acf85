/*
 * Holds three nullable Boolean permissions for how the main account acts on branch orders:
 * cancelling them, creating them, and updating or deleting them.
 */
package com.zalvania.base.common.bean.me;

import java.io.Serializable;

public class BranchOrderPermissionVO implements Serializable {

    /**
     * Null means not set, separate from false, so read it with a null check before unboxing.
     */
    private Boolean mainCancelBranchOrderFlag;
    private Boolean mainOrderBranchCreate;
    private Boolean mainOrderBranchUpdateDel;

    public Boolean getMainCancelBranchOrderFlag() {
        return mainCancelBranchOrderFlag;
    }

    public Boolean getMainOrderBranchCreate() {
        return mainOrderBranchCreate;
    }

    public Boolean getMainOrderBranchUpdateDel() {
        return mainOrderBranchUpdateDel;
    }

    public void setMainCancelBranchOrderFlag(Boolean mainCancelBranchOrderFlag) {
        this.mainCancelBranchOrderFlag = mainCancelBranchOrderFlag;
    }

    public void setMainOrderBranchCreate(Boolean mainOrderBranchCreate) {
        this.mainOrderBranchCreate = mainOrderBranchCreate;
    }

    public void setMainOrderBranchUpdateDel(Boolean mainOrderBranchUpdateDel) {
        this.mainOrderBranchUpdateDel = mainOrderBranchUpdateDel;
    }
}
