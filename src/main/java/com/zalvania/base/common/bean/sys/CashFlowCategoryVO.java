/*
 * One cash-flow category: its id, its name, its cash-flow type string and the branch ids it
 * covers.
 */
package com.zalvania.base.common.bean.sys;

import java.io.Serializable;
import java.util.List;

public class CashFlowCategoryVO implements Serializable {

    /**
     * Boxed Long, so it can hold null where a primitive long could not.
     */
    private Long id;
    private String name;
    private String cashFlowType;
    /**
     * Has a setter but no getter in this class.
     */
    private List<Long> branchIds;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCashFlowType() {
        return cashFlowType;
    }

    public void setCashFlowType(String cashFlowType) {
        this.cashFlowType = cashFlowType;
    }

    public void setBranchIds(List<Long> branchIds) {
        this.branchIds = branchIds;
    }
}
