/*
 * Query for cash-flow details, filtered by a list of category ids, a list of branch ids, a single
 * branch id, a mobile search string and two flags, all written through setters only.
 */
package com.zalvania.base.common.bean.sys;

import java.io.Serializable;
import java.util.List;

public class CashFlowDetailByCategoryIdVO implements Serializable {

    private List<Long> categoryId;
    private boolean allFlag;
    private List<Long> branchIds;
    private String mobileSearch;
    /**
     * Primitive long, so it reads 0 when unset, while uniqueDetail is a boxed Boolean that stays
     * null.
     */
    private long branchId;
    private Boolean uniqueDetail;

    public void setCategoryId(List<Long> categoryId) {
        this.categoryId = categoryId;
    }

    public void setAllFlag(boolean allFlag) {
        this.allFlag = allFlag;
    }

    public void setBranchIds(List<Long> branchIds) {
        this.branchIds = branchIds;
    }

    public void setMobileSearch(String mobileSearch) {
        this.mobileSearch = mobileSearch;
    }

    public void setBranchId(long branchId) {
        this.branchId = branchId;
    }

    public void setUniqueDetail(Boolean uniqueDetail) {
        this.uniqueDetail = uniqueDetail;
    }
}
