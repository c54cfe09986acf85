/*
 * A query body for other-amount types, holding a search text and a branch filter. The filter is
 * given either as one id or as a list.
 */
package com.dorbelia.mobile.bean.order2;

import java.io.Serializable;
import java.util.List;

/**
 * 其他费用类型查询：搜索文字和分店
 */
public class OtherAmtTypeQueryVO implements Serializable {
    private String mobileSearch;
    /**
     * The single id is boxed and the list has no default, so both start as null and either can be
     * left out.
     */
    private Long branchId;
    private List<Long> branchIds;

    public String getMobileSearch() {
        return mobileSearch;
    }

    public void setMobileSearch(String mobileSearch) {
        this.mobileSearch = mobileSearch;
    }

    public Long getBranchId() {
        return branchId;
    }

    public void setBranchId(Long branchId) {
        this.branchId = branchId;
    }

    public List<Long> getBranchIds() {
        return branchIds;
    }

    public void setBranchIds(List<Long> branchIds) {
        this.branchIds = branchIds;
    }
}
