/*
 * Carries the filter and paging input for a discount list query. It inherits paging from
 * PageParams and adds optional id, owner, order and mobile search filters, a creation-date range
 * and a sort list, all starting null so an unset field reads back as null.
 */
package com.zalvania.logistics.bean;

import com.zalvania.base.http.bean.PageParams;
import com.zalvania.base.http.bean.QuerySortVO;

import java.util.List;

public class DiscountQueryVO extends PageParams{

    private Long id;
    private Long ownerId;
    private String mobileSearch;
    private Long orderId;
    /**
     * Kept as a raw string; nothing here parses it, checks its format or checks that the range is
     * ordered.
     */
    private String beginCreateDate;//筛选开始时间
    private String endCreateDate;//筛选结束时间

    /**
     * The setter keeps the caller's list reference, so later changes to that list show through the
     * getter.
     */
    private List<QuerySortVO> sortList;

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

    public Long getOrderId() {
        return orderId;
    }

    public Long getOwnerId() {
        return ownerId;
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

    public void setOrderId(Long orderId) {
        this.orderId = orderId;
    }

    public void setOwnerId(Long ownerId) {
        this.ownerId = ownerId;
    }

    public void setSortList(List<QuerySortVO> sortList) {
        this.sortList = sortList;
    }
}
