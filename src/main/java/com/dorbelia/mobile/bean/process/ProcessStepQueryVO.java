/*
 * Query parameters for searching process steps. It extends PageParams, so the paging fields travel
 * with the id, search text, sort list, create-date range and remark. Fields are package-private
 * with public accessors and no defaults, so any unset field stays null.
 */
package com.dorbelia.mobile.bean.process;

import com.zalvania.base.http.bean.PageParams;
import com.zalvania.base.http.bean.QuerySortVO;

import java.util.List;

/**
 * 实体类
 *
 */
public class ProcessStepQueryVO extends PageParams {

    /**
     * Boxed Long, so an unset id stays null rather than 0 and can be told apart from a real value.
     */
    Long id;

    String searchName;

    /**
     * Stored and returned by reference, so changes made to the list after setting it show up in
     * this query.
     */
    List<QuerySortVO> sortList;

    String mobileSearch;
    /**
     * Both date bounds are plain strings with no parsing or ordering check here, so a begin date
     * later than the end date passes through unchanged.
     */
    String beginCreateDate;
    String endCreateDate;

    String remark;

    public String getBeginCreateDate() {
        return beginCreateDate;
    }

    public String getEndCreateDate() {
        return endCreateDate;
    }

    public Long getId() {
        return id;
    }

    public String getMobileSearch() {
        return mobileSearch;
    }

    public String getRemark() {
        return remark;
    }

    public String getSearchName() {
        return searchName;
    }

    public List<QuerySortVO> getSortList() {
        return sortList;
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

    public void setMobileSearch(String mobileSearch) {
        this.mobileSearch = mobileSearch;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSearchName(String searchName) {
        this.searchName = searchName;
    }

    public void setSortList(List<QuerySortVO> sortList) {
        this.sortList = sortList;
    }
}
