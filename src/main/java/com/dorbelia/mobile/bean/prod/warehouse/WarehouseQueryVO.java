/*
 * Collects the filter and sort criteria for a warehouse list query, extending PageParams for
 * paging. Every field declared here is a reference type that stays null until set, so callers fill
 * in only the criteria they need. Most getters return the stored value unchanged; isAvailable is
 * the one that turns an unset value into false.
 */
package com.dorbelia.mobile.bean.prod.warehouse;

import com.zalvania.base.http.bean.PageParams;
import com.zalvania.base.http.bean.QuerySortVO;

import java.util.List;

/**
 * 仓库查询VO.
 */
public class WarehouseQueryVO extends PageParams {

    private Long id;
    /**
     * Date bounds are plain strings; nothing here checks their format or that begin comes before
     * end.
     */
    private String beginCreateDate;//创建日期
    private String endCreateDate;
    private String mobileSearch;//查询条件
    private Long currentUser;
    /**
     * Only this field has a primitive setter, so it is null just until setAvailable is called and
     * cannot be made null again afterwards.
     */
    private Boolean available;
    /**
     * No getter for branchIds is declared in this class; the setter stores the list reference as
     * given.
     */
    private List<Long> branchIds;
    private String permission;
    private List<QuerySortVO> sortList;
    private Boolean ignoreWmsWh;
    private Boolean branchAvailable;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getBeginCreateDate() {
        return beginCreateDate;
    }

    public void setBeginCreateDate(String beginCreateDate) {
        this.beginCreateDate = beginCreateDate;
    }

    public String getEndCreateDate() {
        return endCreateDate;
    }

    public void setEndCreateDate(String endCreateDate) {
        this.endCreateDate = endCreateDate;
    }

    public String getMobileSearch() {
        return mobileSearch;
    }

    public void setMobileSearch(String mobileSearch) {
        this.mobileSearch = mobileSearch;
    }

    public Long getCurrentUser() {
        return currentUser;
    }

    public void setCurrentUser(Long currentUser) {
        this.currentUser = currentUser;
    }

    /**
     * Null and false both read as false, so through this getter an unset filter cannot be told
     * apart from an explicit false.
     */
    public boolean isAvailable() {
        return available != null && available;
    }

    public void setAvailable(boolean available) {
        this.available = available;
    }

    public void setBranchIds(List<Long> branchIds) {
        this.branchIds = branchIds;
    }

    public String getPermission() {
        return permission;
    }

    public void setPermission(String permission) {
        this.permission = permission;
    }

    public List<QuerySortVO> getSortList() {
        return sortList;
    }

    public void setSortList(List<QuerySortVO> sortList) {
        this.sortList = sortList;
    }

    /**
     * Returns the boxed value, so unlike isAvailable it is null when never set.
     */
    public Boolean getIgnoreWmsWh() {
        return ignoreWmsWh;
    }

    public void setIgnoreWmsWh(Boolean ignoreWmsWh) {
        this.ignoreWmsWh = ignoreWmsWh;
    }

    public Boolean getBranchAvailable() {
        return branchAvailable;
    }

    public void setBranchAvailable(Boolean branchAvailable) {
        this.branchAvailable = branchAvailable;
    }
}
