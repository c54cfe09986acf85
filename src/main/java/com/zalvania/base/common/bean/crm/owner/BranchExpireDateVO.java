/*
 * Read-only branch entry with a name, an id, a discount flag and an expiry date, filled only by
 * deserialization or reflection.
 */
package com.zalvania.base.common.bean.crm.owner;

import java.io.Serializable;

public class BranchExpireDateVO implements Serializable {

    private String branchName;
    private boolean discountFlag;
    private Long branchId;
    /**
     * Kept as text and not parsed here.
     */
    private String expireDate;

    public String getBranchName() {
        return branchName;
    }

    public boolean isDiscountFlag() {
        return discountFlag;
    }

    public Long getBranchId() {
        return branchId;
    }

    public String getExpireDate() {
        return expireDate;
    }
}
