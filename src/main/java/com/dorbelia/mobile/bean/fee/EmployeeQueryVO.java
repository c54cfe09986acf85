/*
 * Adds two filters to the paging parameters it extends. Both are object types, so a null filter
 * means it was not set, rather than false or empty.
 */
package com.dorbelia.mobile.bean.fee;

import com.zalvania.base.http.bean.PageParams;

import java.util.List;

/**
 * 员工列表查询：是否锁定、所属分店
 */
public class EmployeeQueryVO extends PageParams {
    private Boolean locked;
    private List<Long> branchIds;

    public Boolean getLocked() {
        return locked;
    }

    public void setLocked(Boolean locked) {
        this.locked = locked;
    }

    public List<Long> getBranchIds() {
        return branchIds;
    }

    public void setBranchIds(List<Long> branchIds) {
        this.branchIds = branchIds;
    }
}
