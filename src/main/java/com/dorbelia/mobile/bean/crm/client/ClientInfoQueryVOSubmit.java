/*
 * Query parameters for a client information list, built on CommonClientInfoQueryVOSubmit. It
 * declares its own fields for amounts, order and creation dates, classification, branches,
 * versions, telephone, paid and order status, client ids and sorting, with accessors for them.
 * clientType and available come from the parent and are only wrapped here. The fields are declared
 * after the accessors and have no initializers. Nothing here validates or combines them, so a
 * request carries exactly what the caller set.
 */
package com.dorbelia.mobile.bean.crm.client;

import com.dorbelia.mobile.bean.prod.SortListBean;
import com.dorbelia.mzcommon.cache.CommonClientInfoQueryVOSubmit;
import com.zalvania.base.bean.wms.OrderSearchVO;

import java.util.List;

public class ClientInfoQueryVOSubmit extends CommonClientInfoQueryVOSubmit {

    /**
     * The amount filters use Double, so an unset value stays null and is distinct from 0.
     */
    public Double getAdvanceAmt() {
        return advanceAmt;
    }

    public void setAdvanceAmt(Double advanceAmt) {
        this.advanceAmt = advanceAmt;
    }


    public Double getContractAmt() {
        return contractAmt;
    }

    public void setContractAmt(Double contractAmt) {
        this.contractAmt = contractAmt;
    }

    public Double getDeldAmt() {
        return deldAmt;
    }

    public void setDeldAmt(Double deldAmt) {
        this.deldAmt = deldAmt;
    }

    public Double getPaidAmt() {
        return paidAmt;
    }

    public void setPaidAmt(Double paidAmt) {
        this.paidAmt = paidAmt;
    }

    public Double getUnpaidAmt() {
        return unpaidAmt;
    }

    public void setUnpaidAmt(Double unpaidAmt) {
        this.unpaidAmt = unpaidAmt;
    }

    public String getOrderBy() {
        return orderBy;
    }

    public List<Long> getClientClassifyId() {
        return clientClassifyId;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public String getBeginOrderDate() {
        return beginOrderDate;
    }

    public OrderSearchVO getOrderSearchVO() {
        return orderSearchVO;
    }

    public String getEndOrderDate() {
        return endOrderDate;
    }

    public String getBeginCreateDate() {
        return beginCreateDate;
    }

    public Long getId() {
        return id;
    }

    /**
     * isAvaliable and getAvaliable both return the inherited available field, so either name gives
     * the same Boolean, which may be null. setAvaliable is the only writer of that field in this
     * class.
     */
    public Boolean isAvaliable() {
        return available;
    }

    public void setOrderBy(String orderBy) {
        this.orderBy = orderBy;
    }

    public void setClientClassifyId(List<Long> clientClassifyId) {
        this.clientClassifyId = clientClassifyId;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setAvaliable(Boolean available) {
        this.available = available;
    }


    public void setBeginOrderDate(String beginOrderDate) {
        this.beginOrderDate = beginOrderDate;
    }

    public void setOrderSearchVO(OrderSearchVO orderSearchVO) {
        this.orderSearchVO = orderSearchVO;
    }

    public void setEndOrderDate(String endOrderDate) {
        this.endOrderDate = endOrderDate;
    }

    public void setBeginCreateDate(String beginCreateDate) {
        this.beginCreateDate = beginCreateDate;
    }

    public void setId(Long id) {
        this.id = id;
    }


    public String getMobileSearch() {
        return mobileSearch;
    }


    public void setMobileSearch(String mobileSearch) {
        this.mobileSearch = mobileSearch;
    }


    public String getOrderNumber() {
        return orderNumber;
    }


    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    /**
     * This override returns the inherited clientType field directly, with no further logic; the
     * matching setter writes that same field.
     */
    @Override
    public String getClientType() {
        return clientType;
    }

    @Override
    public void setClientType(String clientType) {

        this.clientType = clientType;
    }

    /**
     * clientCacheVersion is a string while clientVersion is a Long. They are separate fields, and
     * setting one does not update the other.
     */
    public String getClientCacheVersion() {
        return clientCacheVersion;
    }

    public void setClientCacheVersion(String clientCacheVersion) {
        this.clientCacheVersion = clientCacheVersion;
    }

    public Long getBranchId() {
        return branchId;
    }

    public void setBranchId(Long branchId) {
        this.branchId = branchId;
    }

    /**
     * branchIdList holds many branch ids and branchId holds a single one. Both can be set at once,
     * and nothing here reconciles them.
     */
    public List<Long> getBranchIdList() {
        return branchIdList;
    }

    public void setBranchIdList(List<Long> branchIdList) {
        this.branchIdList = branchIdList;
    }

    public String getClientClassify() {
        return clientClassify;
    }

    public void setClientClassify(String clientClassify) {
        this.clientClassify = clientClassify;
    }

    public Long getClientVersion() {
        return clientVersion;
    }

    public void setClientVersion(Long clientVersion) {
        this.clientVersion = clientVersion;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Boolean getAvaliable() {
        return available;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getTelephone() {

        return telephone;
    }

    public String getOrderPaidStatus() {
        return orderPaidStatus;
    }

    public void setOrderPaidStatus(String orderPaidStatus) {
        this.orderPaidStatus = orderPaidStatus;
    }

    public List<SortListBean> getSortList() {
        return sortList;
    }

    public void setSortList(List<SortListBean> sortList) {
        this.sortList = sortList;
    }
    /**
     * None of these fields has an initializer, so every reference starts null, including the
     * Double amounts and the lists.
     */
    private String  orderBy;
    private String  orderNumber;
    private List<Long> clientClassifyId;
    private String  mobileSearch ;//公共文本搜索
    private String  clientCacheVersion;
    private Long clientVersion;  //客户版本号
    private String telephone;//手机
    private String orderPaidStatus;//付欠款状态
    private List<SortListBean> sortList;
    private String orderStatus;

    private Double advanceAmt;//预收款金额
    private Long branchId;
    private Double contractAmt;//合同欠款
    private Double deldAmt;//发货金额
    private Double paidAmt;//已结金额
    private Double unpaidAmt;//未结金额
    private String name;//名字
    /**
     * List filters are stored by reference, so changes the caller makes to a passed list after
     * setting it are visible through this object.
     */
    private List<Long> clientIds;
    private String beginOrderDate;//单据日期起
    private OrderSearchVO orderSearchVO;
    private String endOrderDate;//单据日期止
    private String beginCreateDate;//订单生成起
    /**
     * endCreateDate pairs with beginCreateDate, but its accessors come later, after this field
     * block.
     */
    private String endCreateDate;
    private Long id;

    public List<Long> getClientIds() {
        return clientIds;
    }

    public void setClientIds(List<Long> clientIds) {
        this.clientIds = clientIds;
    }

    public String getEndCreateDate() {
        return endCreateDate;
    }

    public void setEndCreateDate(String endCreateDate) {
        this.endCreateDate = endCreateDate;
    }
    /**
     * clientClassify is a single string while clientClassifyId is a list of ids, and the two are
     * stored independently.
     */
    private String clientClassify;
    private List<Long> branchIdList;//分支机构
}
