/*
 * Carries the filter and paging request sent to the stock-in and stock-out order queries. Page
 * number and size come from the inherited PageVO; the fields here are optional filters, each null
 * until set, with dates kept as unparsed begin and end strings and multi-value filters held as
 * lists. The view model keeps one instance and changes it in place, so a filter set once stays in
 * force for every later page and refresh until it is changed.
 */
package com.dorbelia.mobile.module.business.stock.cargo.vo;

import com.dorbelia.mobile.wms.bean.OrderItem;
import com.zalvania.base.bean.PageVO;

import java.util.List;

/**
 * Extending PageVO lets one object act as both the filter set and the pager, so resetting the page
 * clears no filter.
 */
public class OrderStockInOutQueryVO extends PageVO {

    /**
     * 创建时间
     */
    private String beginCreateDate;
    /**
     * 创建时间
     */
    private String endCreateDate;
    /**
     * 计划入 \ 出库时间
     */
    private String beginPlanFinishDate;
    /**
     * 计划入 \ 出库时间
     */
    private String endPlanFinishDate;
    /**
     * 到货日期
     */
    private String beginArrivalDate;
    /**
     * 到货日期
     */
    private String endArrivalDate;
    /**
     * 送货日期
     */
    private String beginDelyDate;
    /**
     * 送货日期
     */
    private String endDelyDate;
    /**
     * 完成入 \ 出库日期
     */
    private String beginFinishDate;
    /**
     * 完成入 \ 出库日期
     */
    private String endFinishDate;
    /**
     * 备注
     */
    private String remark;
    /**
     * 商品名称
     */
    private String prodName;
    /**
     * 订单描述
     */
    private String description;
    /**
     * 告诉托运商
     */
    private String sayToShipper;
    /**
     * 订单号
     */
    private String orderCode;
    /**
     * 订单编号
     */
    private String orderNumber;
    /**
     * 订单来源
     */
    private Integer source;
    /**
     * 订单id
     */
    private List<Long> orderIdList;
    /**
     * 仓库id
     */
    private List<Long> wareHouseIdList;
    /**
     * 订单状态
     */
    private List<Integer> orderStatusList;
    /**
     * 单据类型
     */
    private List<Integer> orderTypeList;
    /**
     * 关联XS订单id
     */
    private Long xsOrderId;
    /**
     * 是否关联WMS订单
     */
    private Boolean relatedWmsOrder;
    /**
     * 排序
     */
    private List<OrderItem> sortList;
    /**
     * 移动端检索
     */
    private String mobileSearch;
    /**
     * 排序字段
     */
    private String orderBy;
    /**
     * Like the other filters it stays null until its setter is called.
     */
    private Integer xsChanged;

    /**
     * Each begin and end date pair is two independent strings; nothing here checks their format or
     * that begin comes before end.
     */
    public String getBeginArrivalDate() {
        return beginArrivalDate;
    }

    public String getBeginCreateDate() {
        return beginCreateDate;
    }

    public String getBeginDelyDate() {
        return beginDelyDate;
    }

    public String getBeginFinishDate() {
        return beginFinishDate;
    }

    public String getBeginPlanFinishDate() {
        return beginPlanFinishDate;
    }

    public String getDescription() {
        return description;
    }

    public String getEndArrivalDate() {
        return endArrivalDate;
    }

    public String getEndCreateDate() {
        return endCreateDate;
    }

    public String getEndDelyDate() {
        return endDelyDate;
    }

    public String getEndFinishDate() {
        return endFinishDate;
    }

    public String getEndPlanFinishDate() {
        return endPlanFinishDate;
    }

    public String getMobileSearch() {
        return mobileSearch;
    }

    public String getOrderBy() {
        return orderBy;
    }

    public String getOrderCode() {
        return orderCode;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it alter the next
     * request.
     */
    public List<Long> getOrderIdList() {
        return orderIdList;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public List<Integer> getOrderStatusList() {
        return orderStatusList;
    }

    public List<Integer> getOrderTypeList() {
        return orderTypeList;
    }

    public String getProdName() {
        return prodName;
    }

    /**
     * Returns a Boolean that is null when unset; unboxing it straight into a boolean throws
     * NullPointerException.
     */
    public Boolean getRelatedWmsOrder() {
        return relatedWmsOrder;
    }

    public String getRemark() {
        return remark;
    }

    public String getSayToShipper() {
        return sayToShipper;
    }

    /**
     * Sort entries are OrderItem values held by reference; orderBy is a separate string, and
     * nothing here keeps the two consistent.
     */
    public List<OrderItem> getSortList() {
        return sortList;
    }

    public Integer getSource() {
        return source;
    }

    public List<Long> getWareHouseIdList() {
        return wareHouseIdList;
    }

    public Integer getXsChanged() {
        return xsChanged;
    }

    public Long getXsOrderId() {
        return xsOrderId;
    }

    /**
     * Setting only the begin date of a pair leaves its end null; the two are never filled in
     * together.
     */
    public void setBeginArrivalDate(String beginArrivalDate) {
        this.beginArrivalDate = beginArrivalDate;
    }

    public void setBeginCreateDate(String beginCreateDate) {
        this.beginCreateDate = beginCreateDate;
    }

    public void setBeginDelyDate(String beginDelyDate) {
        this.beginDelyDate = beginDelyDate;
    }

    public void setBeginFinishDate(String beginFinishDate) {
        this.beginFinishDate = beginFinishDate;
    }

    public void setBeginPlanFinishDate(String beginPlanFinishDate) {
        this.beginPlanFinishDate = beginPlanFinishDate;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEndArrivalDate(String endArrivalDate) {
        this.endArrivalDate = endArrivalDate;
    }

    public void setEndCreateDate(String endCreateDate) {
        this.endCreateDate = endCreateDate;
    }

    public void setEndDelyDate(String endDelyDate) {
        this.endDelyDate = endDelyDate;
    }

    public void setEndFinishDate(String endFinishDate) {
        this.endFinishDate = endFinishDate;
    }

    public void setEndPlanFinishDate(String endPlanFinishDate) {
        this.endPlanFinishDate = endPlanFinishDate;
    }

    public void setMobileSearch(String mobileSearch) {
        this.mobileSearch = mobileSearch;
    }

    public void setOrderBy(String orderBy) {
        this.orderBy = orderBy;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    /**
     * Stores the caller's list reference, so later edits the caller makes to that list show up in
     * this query without another setter call.
     */
    public void setOrderIdList(List<Long> orderIdList) {
        this.orderIdList = orderIdList;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    /**
     * Status and type filters are lists of raw Integer codes; this class defines no constants or
     * checks for their values.
     */
    public void setOrderStatusList(List<Integer> orderStatusList) {
        this.orderStatusList = orderStatusList;
    }

    public void setOrderTypeList(List<Integer> orderTypeList) {
        this.orderTypeList = orderTypeList;
    }

    public void setProdName(String prodName) {
        this.prodName = prodName;
    }

    /**
     * Accepts null, which returns the field to its unset state.
     */
    public void setRelatedWmsOrder(Boolean relatedWmsOrder) {
        this.relatedWmsOrder = relatedWmsOrder;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSayToShipper(String sayToShipper) {
        this.sayToShipper = sayToShipper;
    }

    public void setSortList(List<OrderItem> sortList) {
        this.sortList = sortList;
    }

    public void setSource(Integer source) {
        this.source = source;
    }

    public void setWareHouseIdList(List<Long> wareHouseIdList) {
        this.wareHouseIdList = wareHouseIdList;
    }

    public void setXsChanged(Integer xsChanged) {
        this.xsChanged = xsChanged;
    }

    /**
     * Like every setter here it assigns without validation, so a null id is stored as given.
     */
    public void setXsOrderId(Long xsOrderId) {
        this.xsOrderId = xsOrderId;
    }
}
