/*
 * Paging query object that adds one free-text mobile search string to the fields inherited from
 * PageVO and can be serialized.
 */
package com.dorbelia.mobile.module.user.check.vo;

import com.zalvania.base.bean.PageVO;

import java.io.Serializable;

public class CheckOutQueryVO extends PageVO implements Serializable {
    private String mobileSearch;

    public String getMobileSearch() {
        return mobileSearch;
    }

    public void setMobileSearch(String mobileSearch) {
        this.mobileSearch = mobileSearch;
    }
}
