/*
 * Request body for the paged approval list. It extends PageVO, whose page number and page size
 * ApproveViewModel sets before each request, and adds the filter and sort fields sent to the list
 * endpoint. ApproveViewModel creates one instance and reuses it for every page, so filters set
 * here stay across refreshes until changed. Every field is an object type and starts as null, so a
 * filter left unset stays null rather than taking a value such as 0 or false.
 */
package com.dorbelia.mobile.module.business.approval.vo;

import com.zalvania.base.http.bean.QuerySortVO;
import com.zalvania.base.bean.PageVO;

import java.math.BigDecimal;
import java.util.List;

/**
 * 封装数据的请求vo
 */
public class ApproveExampleQueryVO extends PageVO {

    /**
     * Lists are stored and returned by reference with no copy, so changing a list after setting it
     * also changes this query.
     */
    private List<String> stateList; // 审核状态构成的列表

    private List<Long> operationUserIdList;  // 业务员ID构成的列表
    private List<Long> appliedUserIdList;  // 提交审核构成的ID列表

    /**
     * Sort entries keep the order of the list they come in.
     */
    private List<QuerySortVO> sortList;
    private String orderNumber;
    private String clientName;
    /**
     * BigDecimal keeps the amount bounds exact, with no floating-point rounding of money values.
     */
    private BigDecimal beginContractAmt;  // 搜索条件:金额范围的起始值
    private BigDecimal endContractAmt;    // 搜索条件:金额范围的结束值
    private String approveExampleQuery;
    /**
     * Boxed, so it may be null as well as true or false; null means it was never set.
     */
    private Boolean countQuery; // 是否需要查询分页的总数:true 需要、false 不需要

    /**
     * All four date bounds are plain strings, passed on as given, with no parsing or format check
     * in this class.
     */
    private String beginAppliedDate;    // 提交审核开始时间
    private String endAppliedDate;  // 提交审核结束时间

    private String beginApprovedDate; // 审核时间起始
    private String endApprovedDate;  // 审核时间结束

    /**
     * Ids are boxed Long, so an unset id stays null rather than 0.
     */
    private Long branchId;  // 分店ID
    private Long bizId;     // 业务ID
    private String bizType; // 业务类型
    private Long ownerId;   // 加盟商ID
    private String mobileSearch;   // 模糊搜索条件

    /**
     * Accessors only store and return fields; none of them validates or copies its value.
     */
    public List<Long> getAppliedUserIdList() {
        return appliedUserIdList;
    }

    public String getApproveExampleQuery() {
        return approveExampleQuery;
    }

    public String getBeginAppliedDate() {
        return beginAppliedDate;
    }

    public String getBeginApprovedDate() {
        return beginApprovedDate;
    }

    public BigDecimal getBeginContractAmt() {
        return beginContractAmt;
    }

    public Long getBizId() {
        return bizId;
    }

    public String getBizType() {
        return bizType;
    }

    public Long getBranchId() {
        return branchId;
    }

    public String getClientName() {
        return clientName;
    }

    public Boolean getCountQuery() {
        return countQuery;
    }

    public String getEndAppliedDate() {
        return endAppliedDate;
    }

    public String getEndApprovedDate() {
        return endApprovedDate;
    }

    public BigDecimal getEndContractAmt() {
        return endContractAmt;
    }

    public String getMobileSearch() {
        return mobileSearch;
    }

    public List<Long> getOperationUserIdList() {
        return operationUserIdList;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public Long getOwnerId() {
        return ownerId;
    }

    public List<QuerySortVO> getSortList() {
        return sortList;
    }

    public List<String> getStateList() {
        return stateList;
    }

    public void setAppliedUserIdList(List<Long> appliedUserIdList) {
        this.appliedUserIdList = appliedUserIdList;
    }

    public void setApproveExampleQuery(String approveExampleQuery) {
        this.approveExampleQuery = approveExampleQuery;
    }

    public void setBeginAppliedDate(String beginAppliedDate) {
        this.beginAppliedDate = beginAppliedDate;
    }

    public void setBeginApprovedDate(String beginApprovedDate) {
        this.beginApprovedDate = beginApprovedDate;
    }

    public void setBeginContractAmt(BigDecimal beginContractAmt) {
        this.beginContractAmt = beginContractAmt;
    }

    public void setBizId(Long bizId) {
        this.bizId = bizId;
    }

    public void setBizType(String bizType) {
        this.bizType = bizType;
    }

    public void setBranchId(Long branchId) {
        this.branchId = branchId;
    }

    public void setClientName(String clientName) {
        this.clientName = clientName;
    }

    public void setCountQuery(Boolean countQuery) {
        this.countQuery = countQuery;
    }

    public void setEndAppliedDate(String endAppliedDate) {
        this.endAppliedDate = endAppliedDate;
    }

    public void setEndApprovedDate(String endApprovedDate) {
        this.endApprovedDate = endApprovedDate;
    }

    public void setEndContractAmt(BigDecimal endContractAmt) {
        this.endContractAmt = endContractAmt;
    }

    public void setMobileSearch(String mobileSearch) {
        this.mobileSearch = mobileSearch;
    }

    public void setOperationUserIdList(List<Long> operationUserIdList) {
        this.operationUserIdList = operationUserIdList;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public void setOwnerId(Long ownerId) {
        this.ownerId = ownerId;
    }

    public void setSortList(List<QuerySortVO> sortList) {
        this.sortList = sortList;
    }

    public void setStateList(List<String> stateList) {
        this.stateList = stateList;
    }

}
