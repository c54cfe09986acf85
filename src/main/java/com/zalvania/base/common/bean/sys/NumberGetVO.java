/*
 * Parameters prefix, length and branchId, written through setters only; length is held as a
 * String, not a number, so callers pass its digits as text.
 */
package com.zalvania.base.common.bean.sys;

import java.io.Serializable;

public class NumberGetVO implements Serializable {

    private String prefix;
    private String length;
    private Long branchId;

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    public void setLength(String length) {
        this.length = length;
    }

    public void setBranchId(Long branchId) {
        this.branchId = branchId;
    }
}
