/*
 * Carries client lookup parameters as nullable wrapper and reference fields, each exposed by a
 * plain getter and setter with no validation. Every field starts as null, so a consumer can tell
 * an unset filter from a set one; for example, a fresh object's getAvaliable() returns null rather
 * than false. Single and list forms sit side by side, such as branchId with branchIdList and id
 * with ids, and nothing here keeps them consistent with each other.
 */
package com.zalvania.base.common.bean.crm.client;

import java.io.Serializable;
import java.util.List;

/**
 * @description: 输入参数
 */
public class ClientInParamVO implements Serializable {

    private Long branchId;
    /**
     * setBranchIdList and setIds store the list reference they are given, so later edits the
     * caller makes to that list are visible through the getters.
     */
    private List<Long> branchIdList;

    /**
     * 可用？
     */
    private Boolean available;
    private String bindClientSalesType;
    private String clientName;
    private String clientType;
    private Long cloudUserId;

    private Long id;
    private List<Long> ids;
    /**
     * Spelled mobileSearch here, while ClientCashFlowVO names its comparable field mobilSearch, so
     * copying values between the two needs the names mapped by hand.
     */
    private String mobileSearch;
    private String telephone;
    private String userCode;
    private Long orderId;
    private String orderType;
    /**
     * Boolean rather than boolean, so null, true and false are three distinct states that
     * consumers must handle.
     */
    private Boolean needGroupFlag;

    public Boolean getAvaliable() {
        return available;
    }

    public String getBindClientSalesType() {
        return bindClientSalesType;
    }

    public Long getBranchId() {
        return branchId;
    }

    public List<Long> getBranchIdList() {
        return branchIdList;
    }

    public String getClientName() {
        return clientName;
    }

    public String getClientType() {
        return clientType;
    }

    public Long getCloudUserId() {
        return cloudUserId;
    }

    public Long getId() {
        return id;
    }

    public List<Long> getIds() {
        return ids;
    }

    public String getMobileSearch() {
        return mobileSearch;
    }

    public Boolean getNeedGroupFlag() {
        return needGroupFlag;
    }

    public Long getOrderId() {
        return orderId;
    }

    public String getOrderType() {
        return orderType;
    }

    public String getTelephone() {
        return telephone;
    }

    public String getUserCode() {
        return userCode;
    }

    public void setAvaliable(Boolean available) {
        this.available = available;
    }

    public void setBindClientSalesType(String bindClientSalesType) {
        this.bindClientSalesType = bindClientSalesType;
    }

    public void setBranchId(Long branchId) {
        this.branchId = branchId;
    }

    public void setBranchIdList(List<Long> branchIdList) {
        this.branchIdList = branchIdList;
    }

    public void setClientName(String clientName) {
        this.clientName = clientName;
    }

    public void setClientType(String clientType) {
        this.clientType = clientType;
    }

    public void setCloudUserId(Long cloudUserId) {
        this.cloudUserId = cloudUserId;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setIds(List<Long> ids) {
        this.ids = ids;
    }

    public void setMobileSearch(String mobileSearch) {
        this.mobileSearch = mobileSearch;
    }

    public void setNeedGroupFlag(Boolean needGroupFlag) {
        this.needGroupFlag = needGroupFlag;
    }

    public void setOrderId(Long orderId) {
        this.orderId = orderId;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

}
