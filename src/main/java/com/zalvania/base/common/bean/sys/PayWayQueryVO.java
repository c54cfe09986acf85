/*
 * Collects the filter, paging and sort parameters for a pay way query; PageParams supplies the
 * paging part. The fields are plain values with accessors and no checks. They cover id, account
 * names, remark, mobile search, availability, the creation date range, branch scope and sort
 * order.
 */
package com.zalvania.base.common.bean.sys;

import com.zalvania.base.http.bean.PageParams;
import com.zalvania.base.http.bean.QuerySortVO;

import java.util.List;

public class PayWayQueryVO extends PageParams {
    /**
     * Fields declared with no modifier are package-private, so classes in this package can read
     * and write them directly as well as through the accessors.
     */
    Long id;

    /**
     * 支付方式
     */
    List<String> accounts;

    /**
     * 备注
     */
    String remark;

    /**
     * 手机号搜索
     */
    String mobileSearch;

    /**
     * This flag and the flags below are Boolean wrappers, so each can be left null as well as set
     * to true or false.
     */
    Boolean available;

    /**
     * Both dates are kept as strings and passed along as given; this class neither parses nor
     * compares them.
     */
    String beginCreateDate;

    String endCreateDate;

    private Boolean measureAmtFlag;

    /**
     * Sort entries stay in the order the caller supplied.
     */
    List<QuerySortVO> sortList;

    /**
     * 分支机构ID
     */
    private Long branchId;

    /**
     * 业务标识
     */
    private Boolean bizFlag;

    /**
     * 全部标识
     */
    private Boolean allFlag;

    /**
     * 用于数据查询的分支机构
     */
    private List<Long> branchIds;

    private Long orderBranchId;

    public List<String> getAccounts() {
        return accounts;
    }

    public Boolean getAllFlag() {
        return allFlag;
    }

    public Boolean getAvailable() {
        return available;
    }

    public String getBeginCreateDate() {
        return beginCreateDate;
    }

    public Long getBranchId() {
        return branchId;
    }

    public List<Long> getBranchIds() {
        return branchIds;
    }

    public String getEndCreateDate() {
        return endCreateDate;
    }

    public Long getId() {
        return id;
    }

    public Boolean getMeasureAmtFlag() {
        return measureAmtFlag;
    }

    public String getMobileSearch() {
        return mobileSearch;
    }

    public String getRemark() {
        return remark;
    }

    public List<QuerySortVO> getSortList() {
        return sortList;
    }

    public void setAccounts(List<String> accounts) {
        this.accounts = accounts;
    }

    public void setAllFlag(Boolean allFlag) {
        this.allFlag = allFlag;
    }

    public void setAvailable(Boolean available) {
        this.available = available;
    }

    public void setBeginCreateDate(String beginCreateDate) {
        this.beginCreateDate = beginCreateDate;
    }

    public void setBizFlag(Boolean bizFlag) {
        this.bizFlag = bizFlag;
    }

    public void setBranchId(Long branchId) {
        this.branchId = branchId;
    }

    /**
     * Stores the caller's list itself rather than a copy, so later changes the caller makes to
     * that list show up in this query; the same holds for setAccounts and setSortList.
     */
    public void setBranchIds(List<Long> branchIds) {
        this.branchIds = branchIds;
    }

    public void setEndCreateDate(String endCreateDate) {
        this.endCreateDate = endCreateDate;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setMeasureAmtFlag(Boolean measureAmtFlag) {
        this.measureAmtFlag = measureAmtFlag;
    }

    public void setMobileSearch(String mobileSearch) {
        this.mobileSearch = mobileSearch;
    }

    public void setOrderBranchId(Long orderBranchId) {
        this.orderBranchId = orderBranchId;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSortList(List<QuerySortVO> sortList) {
        this.sortList = sortList;
    }


}
