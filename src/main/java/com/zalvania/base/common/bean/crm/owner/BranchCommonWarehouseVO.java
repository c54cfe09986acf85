/*
 * Branch and warehouse id pair; branchId can only be read, while whId can be read and replaced.
 */
package com.zalvania.base.common.bean.crm.owner;

import java.io.Serializable;

public class BranchCommonWarehouseVO implements Serializable {

    private Long branchId;
    private Long whId;

    public Long getBranchId() {
        return branchId;
    }

    public Long getWhId() {
        return whId;
    }

    public void setWhId(Long whId) {
        this.whId = whId;
    }
}
