/*
 * Query parameters for cash-flow categories: a list of cash-flow type strings, a list of branch
 * ids and an all flag, all written through setters only.
 */
package com.zalvania.base.common.bean.sys;

import java.io.Serializable;
import java.util.List;

public class CashFlowCategoryByCashFlowTypeVO implements Serializable {

    private List<String> cashFlowTypes;
    private List<Long> branchIds;
    /**
     * Primitive boolean, so it reads false unless set.
     */
    private boolean allFlag;

    public void setCashFlowTypes(List<String> cashFlowTypes) {
        this.cashFlowTypes = cashFlowTypes;
    }

    public void setBranchIds(List<Long> branchIds) {
        this.branchIds = branchIds;
    }

    public void setAllFlag(boolean allFlag) {
        this.allFlag = allFlag;
    }
}
