/*
 * One amount-type record holding an amtTypeName, the branch ids it covers and an id;
 * NonprodAmtSaveVO holds lists of these for adding, updating and deleting.
 */
package com.zalvania.base.common.bean.sys;

import java.io.Serializable;
import java.util.List;

public class NonprodAmtAddVO implements Serializable {

    private String amtTypeName;
    private List<Long> branchIds;
    private Long id;

    public void setAmtTypeName(String amtTypeName) {
        this.amtTypeName = amtTypeName;
    }

    public void setBranchIds(List<Long> branchIds) {
        this.branchIds = branchIds;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
