/*
 * Carries a cash-flow category id, a detail id and a list of branch ids in through setters only,
 * and a status flag and a message out through getters only, so one object holds both the query and
 * its answer.
 */
package com.zalvania.base.common.bean.sys;

import java.io.Serializable;
import java.util.List;

public class CashFlowByCategoryIDDetailIdVO implements Serializable {

    private List<Long> branchIds;
    /**
     * Has no setter in this class, so it reads false and message reads null until they are filled
     * some other way.
     */
    private boolean status;
    private String message;
    private Long cashFlowCategoryId;
    private Long cashFlowDetailId;

    public void setBranchIds(List<Long> branchIds) {
        this.branchIds = branchIds;
    }

    public boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public void setCashFlowCategoryId(Long cashFlowCategoryId) {
        this.cashFlowCategoryId = cashFlowCategoryId;
    }

    public void setCashFlowDetailId(Long cashFlowDetailId) {
        this.cashFlowDetailId = cashFlowDetailId;
    }
}
