/*
 * Query parameters for a client cash-flow list request; it extends PageParams, so paging settings
 * travel with the filters. The filters fall into groups: order and creation date ranges kept as
 * strings, a delivered-amount range with Double bounds, id lists for branches, salespeople,
 * payment ways and client classes, and string lists for creators, print states and payment amount
 * types. There are also single values for the client, pay status, pay way and pay channel. Every
 * field starts null, and the class never reads a field to build anything, so it carries exactly
 * what the caller sets. Sorting can be given as the orderBy string or as a list of SortListBean
 * entries.
 */
package com.dorbelia.mobile.bean.crm.client;

import com.dorbelia.mobile.bean.prod.SortListBean;
import com.zalvania.base.bean.wms.OrderSearchVO;
import com.zalvania.base.http.bean.PageParams;

import java.util.List;

public class ClientCashFlowVOSubmit extends PageParams{
    private String orderBy;
    private String orderNumber;

    /**
     * Date bounds are plain strings and are not parsed here, so their format and whether a bound
     * is inclusive depend on whoever reads this object.
     */
    private String beginOrderDate;  //单据日期起
    private String endOrderDate;    //单据日期止
    private String beginCreateDate; //订单生成起
    private String endCreateDate;   //订单生成止
    /**
     * The bounds are Double rather than double, so an unset bound stays null and can be told apart
     * from a bound of 0.
     */
    private Double beginDeldAmt;    //发货金额起
    private Double endDeldAmt;      //发货金额止

    /**
     * Nested search object from the shared base library; it is set and read as a whole reference.
     */
    private OrderSearchVO orderSearchVO;
    private String clientType;//客户类型
    /**
     * This list, like userInfoId, createByName and orderPaymentAmtTypes, has a setter in this
     * class but no getter.
     */
    private List<Long> clientClassifyId;
    private List<Long> branchIds;//机构id
    private List<Long> userInfoId;//业务员id
    private List<Long> payWayIds;//付款方式Id
    private List<String> createByName;//订单制单人
    private List<SortListBean> sortList;
    private String orderPaidStatusName;
    private String orderStatusName;
    private List<String> hasPrint;
    private List<String> orderPaymentAmtTypes;
    private String  mobileSearch ;//公共文本搜索
    private Long clientId; //客户Id

    /**
     * These three are free strings, and no set of allowed values is defined here.
     */
    private String payStatus;
    private String payWay;
    private String payChannel;

    private Long id;




    public String getBeginCreateDate() {
        return beginCreateDate;
    }

    public Double getBeginDeldAmt() {
        return beginDeldAmt;
    }

    public String getBeginOrderDate() {
        return beginOrderDate;
    }

    /**
     * Reads the branchIds field. The accessor pair is named BranchIdList rather than after the
     * field, so code that addresses the property by name uses branchIdList.
     */
    public List<Long> getBranchIdList() {
        return branchIds;
    }

    public Long getClientId() {
        return clientId;
    }

    public String getClientType() {
        return clientType;
    }

    public String getEndCreateDate() {
        return endCreateDate;
    }

    public Double getEndDeldAmt() {
        return endDeldAmt;
    }

    public String getEndOrderDate() {
        return endOrderDate;
    }

    public List<String> getHasPrint() {
        return hasPrint;
    }

    public Long getId() {
        return id;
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

    public String getOrderPaidStatusName() {
        return orderPaidStatusName;
    }

    public OrderSearchVO getOrderSearchVO() {
        return orderSearchVO;
    }

    public String getOrderStatusName() {
        return orderStatusName;
    }

    public String getPayChannel() {
        return payChannel;
    }

    public String getPayStatus() {
        return payStatus;
    }

    public String getPayWay() {
        return payWay;
    }

    public List<Long> getPayWayIds() {
        return payWayIds;
    }

    /**
     * Returns the stored list itself, possibly null. Adding entries to it changes this request
     * directly.
     */
    public List<SortListBean> getSortList() {
        return sortList;
    }

    public void setBeginCreateDate(String beginCreateDate) {
        this.beginCreateDate = beginCreateDate;
    }

    public void setBeginDeldAmt(Double beginDeldAmt) {
        this.beginDeldAmt = beginDeldAmt;
    }

    public void setBeginOrderDate(String beginOrderDate) {
        this.beginOrderDate = beginOrderDate;
    }

    /**
     * Stores the caller's list reference itself, so later edits to that list change this request.
     */
    public void setBranchIdList(List<Long> branchIds) {
        this.branchIds = branchIds;
    }

    public void setClientClassifyId(List<Long> clientClassifyId) {
        this.clientClassifyId = clientClassifyId;
    }

    public void setClientId(Long clientId) {
        this.clientId = clientId;
    }

    public void setClientType(String clientType) {
        this.clientType = clientType;
    }

    public void setCreateByName(List<String> createByName) {
        this.createByName = createByName;
    }

    public void setEndCreateDate(String endCreateDate) {
        this.endCreateDate = endCreateDate;
    }

    public void setEndDeldAmt(Double endDeldAmt) {
        this.endDeldAmt = endDeldAmt;
    }

    public void setEndOrderDate(String endOrderDate) {
        this.endOrderDate = endOrderDate;
    }

    public void setHasPrint(List<String> hasPrint) {
        this.hasPrint = hasPrint;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setMobileSearch(String mobileSearch) {
        this.mobileSearch = mobileSearch;
    }

    public void setOrderBy(String orderBy) {
        this.orderBy = orderBy;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public void setOrderPaidStatusName(String orderPaidStatusName) {
        this.orderPaidStatusName = orderPaidStatusName;
    }

    public void setOrderPaymentAmtTypes(List<String> orderPaymentAmtTypes) {
        this.orderPaymentAmtTypes = orderPaymentAmtTypes;
    }

    public void setOrderSearchVO(OrderSearchVO orderSearchVO) {
        this.orderSearchVO = orderSearchVO;
    }

    public void setOrderStatusName(String orderStatusName) {
        this.orderStatusName = orderStatusName;
    }

    public void setPayChannel(String payChannel) {
        this.payChannel = payChannel;
    }

    public void setPayStatus(String payStatus) {
        this.payStatus = payStatus;
    }

    public void setPayWay(String payWay) {
        this.payWay = payWay;
    }

    public void setPayWayIds(List<Long> payWayIds) {
        this.payWayIds = payWayIds;
    }

    public void setSortList(List<SortListBean> sortList) {
        this.sortList = sortList;
    }

    public void setUserInfoId(List<Long> userInfoId) {
        this.userInfoId = userInfoId;
    }
}
