/*
 * Paged query for a product's detail log. It extends PageParams with a product id, free-text
 * mobile search, a creation-date range and sort rules, and stores and returns each value unchanged
 * with no validation.
 */
package com.dorbelia.mobile.bean.prod;

import com.zalvania.base.http.bean.PageParams;
import com.zalvania.base.http.bean.QuerySortVO;

import java.util.List;

/**
 * 产品详情   需要请求的bizVO
 */
public class InvLogDisableQueryVO extends PageParams {
    private Long id;
    private String mobileSearch;
    //产品id
    private Long  prodId;

    /**
     * 开始时间
     */
    private String  beginCreateDate;
    /**
     * 结束时间
     */
    private String endCreateDate;

    //排序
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

    public Long getProdId() {
        return prodId;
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

    public void setProdId(Long prodId) {
        this.prodId = prodId;
    }

    public void setSortList(List<QuerySortVO> sortList) {
        this.sortList = sortList;
    }
}
