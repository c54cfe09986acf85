/*
 * Holds the filter and sort parameters of a paged cash-flow (collect/pay on behalf) query, and
 * extends PageParams for the paging fields. Most members are plain getters and setters that keep
 * lists exactly as passed, with no copy. Two accessors differ. The cash-flow type is stored as a
 * list but read and written as one value. Setting an empty mobile search also clears the remark.
 */
package com.dorbelia.mobile.params;

import android.text.TextUtils;

import com.zalvania.base.bean.wms.OrderSearchVO;
import com.zalvania.base.http.bean.PageParams;
import com.zalvania.base.http.bean.QuerySortVO;
import com.zalvania.base.widget.utils.CollectionUtils;

import java.util.Collections;
import java.util.List;

/**
 * 代收代付实体
 */

public class CashFlowQueryVO extends PageParams {

    /**
     * A date text, with its format left to the caller, paired with endCreateDate as the query's
     * create-date window.
     */
    private String beginCreateDate;// 开始日期
    private List<Long> branchIds;// 制单门店
    /**
     * Exposed only through the single-value getCashFlowType and setCashFlowType, so at most one
     * type is ever placed in the list.
     */
    private List<String> cashFlowTypes;// 类型
    private List<Long> categoryId;

    private String categoryName;

    private List<String> createByName;// 创建人
    private List<Long> detailId;
    private String detailName;
    private String endCreateDate;// 结束日期
    private List<String> hasPrint;// 已打印
    private String inPayWay;// 代付结算方式
    private List<Long> inPayWayId;// 代付结算方式ID
    private String mobileSearch;
    private String orderBy;
    private String orderNumber;
    /**
     * A nested order search object that is passed along with no checks here.
     */
    private OrderSearchVO orderSearchVO;

    private String payWay;// 代收结算方式
    private List<Long> payWayId;// 代收结算方式ID
    private String remark;// 备注
    /**
     * Sort rules held as passed. Their order is whatever the caller supplies.
     */
    private List<QuerySortVO> sortList;
    private String sourceType;// 类型
    /**
     * Ids of the customer or supplier on the other side of the collection or payment.
     */
    private List<Long> userInfoId;// 代收/代付对象：客户或者供应商ID

    public String getBeginCreateDate() {
        return beginCreateDate;
    }

    public List<Long> getBranchIds() {
        return branchIds;
    }

    /**
     * Returns "" when no list was set or the list is empty, otherwise the first element.
     */
    public String getCashFlowType() {
        return CollectionUtils.isListNullOrEmpty(cashFlowTypes) ? "" : cashFlowTypes.get(0);
    }

    public List<Long> getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public List<String> getCreateByName() {
        return createByName;
    }

    public List<Long> getDetailId() {
        return detailId;
    }

    public String getDetailName() {
        return detailName;
    }

    public String getEndCreateDate() {
        return endCreateDate;
    }

    public List<String> getHasPrint() {
        return hasPrint;
    }

    public String getInPayWay() {
        return inPayWay;
    }

    public List<Long> getInPayWayId() {
        return inPayWayId;
    }

    public String getMobileSearch() {
        return mobileSearch;
    }

    public String getOrderBy() {
        return orderBy;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public OrderSearchVO getOrderSearchVO() {
        return orderSearchVO;
    }

    public String getPayWay() {
        return payWay;
    }

    public List<Long> getPayWayId() {
        return payWayId;
    }

    public String getRemark() {
        return remark;
    }

    public List<QuerySortVO> getSortList() {
        return sortList;
    }

    public String getSourceType() {
        return sourceType;
    }

    public List<Long> getUserInfoId() {
        return userInfoId;
    }

    public void setBeginCreateDate(String beginCreateDate) {
        this.beginCreateDate = beginCreateDate;
    }

    /**
     * The caller's list is stored by reference, so later changes to it show in this query. The
     * same holds for every list setter here.
     */
    public void setBranchIds(List<Long> branchIds) {
        this.branchIds = branchIds;
    }

    public void setCashFlowType(String cashFlowType) {
        // The singleton list cannot be modified. Passing null stores a one-element list holding
        // null, so getCashFlowType then returns null rather than "".
        this.cashFlowTypes = Collections.singletonList(cashFlowType);
    }

    public void setCategoryId(List<Long> categoryId) {
        this.categoryId = categoryId;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setCreateByName(List<String> createByName) {
        this.createByName = createByName;
    }

    public void setDetailId(List<Long> detailId) {
        this.detailId = detailId;
    }

    public void setDetailName(String detailName) {
        this.detailName = detailName;
    }

    public void setEndCreateDate(String endCreateDate) {
        this.endCreateDate = endCreateDate;
    }

    public void setHasPrint(List<String> hasPrint) {
        this.hasPrint = hasPrint;
    }

    public void setInPayWay(String inPayWay) {
        this.inPayWay = inPayWay;
    }

    public void setInPayWayId(List<Long> inPayWayId) {
        this.inPayWayId = inPayWayId;
    }

    public void setMobileSearch(String mobileSearch) {
        this.mobileSearch = mobileSearch;
        // Call order matters. A remark set before an empty or null search is wiped, but one set
        // afterwards survives.
        if (TextUtils.isEmpty(mobileSearch)) {
            setRemark(null);
        }
    }

    public void setOrderBy(String orderBy) {
        this.orderBy = orderBy;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public void setOrderSearchVO(OrderSearchVO orderSearchVO) {
        this.orderSearchVO = orderSearchVO;
    }

    public void setPayWay(String payWay) {
        this.payWay = payWay;
    }

    public void setPayWayId(List<Long> payWayId) {
        this.payWayId = payWayId;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSortList(List<QuerySortVO> sortList) {
        this.sortList = sortList;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }

    public void setUserInfoId(List<Long> userInfoId) {
        this.userInfoId = userInfoId;
    }
}
