/*
 * Paged query used when a warehouse is selected on the product detail view. Unlike the
 * product-based log query, it filters by inventory id and by a list of selected warehouse ids,
 * along with search text, a creation-date range and sort rules.
 */
package com.dorbelia.mobile.bean.prod;

import com.zalvania.base.http.bean.PageParams;
import com.zalvania.base.http.bean.QuerySortVO;

import java.util.List;

/**
 * Description:  点击选中仓库时 产品详情   需要请求的bizVO
 *
 */

public class InvLogQueryVOSubmit extends PageParams {
    private Long id;
    private String mobileSearch;
    //库存id
    private Long invId;

    /**
     * 开始时间
     */
    private String beginCreateDate;
    /**
     * 结束时间
     */
    private String endCreateDate;


    /**
     * Sort rules are held by reference as passed; nothing here checks them or fills in a default.
     */
    private List<QuerySortVO> sortList;

    /**
     * 当前选中的仓库id
     */
    private List<Long> unitIds;

    public String getBeginCreateDate() {
        return beginCreateDate;
    }

    public String getEndCreateDate() {
        return endCreateDate;
    }

    public Long getId() {
        return id;
    }

    public Long getInvId() {
        return invId;
    }

    public String getMobileSearch() {
        return mobileSearch;
    }

    public List<QuerySortVO> getSortList() {
        return sortList;
    }

    public List<Long> getUnitIds() {
        return unitIds;
    }

    public void setBeginCreateDate(String beginCreateDate) {
        this.beginCreateDate = beginCreateDate;
    }

    public void setEndCreateDate(String endCreateDate) {
        this.endCreateDate = endCreateDate;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setInvId(Long invId) {
        this.invId = invId;
    }

    public void setMobileSearch(String mobileSearch) {
        this.mobileSearch = mobileSearch;
    }

    public void setSortList(List<QuerySortVO> sortList) {
        this.sortList = sortList;
    }

    public void setUnitIds(List<Long> unitIds) {
        this.unitIds = unitIds;
    }
}
