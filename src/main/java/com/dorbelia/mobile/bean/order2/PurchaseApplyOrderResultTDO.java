/*
 * Holds a purchase-apply order header. It carries apply and planned receive dates as strings,
 * branch and owner fields, delivery and receive warehouse ids with descriptions and statuses, an
 * apply status, a list of OrderPurchaseApplyLogVO entries, a Boolean flag and a version. Setters
 * store their arguments unchanged, and most getters return fields as stored. The exceptions are
 * branchOwnByName, branchShortName and headOwnBy, which read as "" when null, and getBranchId,
 * which goes through ParseUtils.unboxLong. The fields are protected, so subclasses and
 * same-package code can read them directly, bypassing those getter defaults.
 */
package com.dorbelia.mobile.bean.order2;

import com.zalvania.base.http.bean.BaseVO;
import com.zalvania.base.widget.utils.ParseUtils;

import java.io.Serializable;
import java.util.List;

public class PurchaseApplyOrderResultTDO extends BaseVO implements Serializable, Cloneable {

    /**
     * Both dates are kept as strings; no parsing or format check happens here.
     */
    protected String applyDate;
    protected Long branchId;
    protected String branchOwnBy;
    protected String branchOwnByName;
    protected String branchShortName;
    protected String createByContactNo;
    protected String deliveryStatus;
    protected String deliveryWHDescr;
    protected Long deliveryWHId;
    protected String headOwnBy;
    protected String headOwnByName;
    protected String orderApplyStatus;
    /**
     * The field name is singular, but its accessor pair is getOrderPurchaseApplyLogs and
     * setOrderPurchaseApplyLogs. JavaBeans-style property lookups therefore see
     * "orderPurchaseApplyLogs", while field-based access sees "orderPurchaseApplyLog".
     */
    protected List<OrderPurchaseApplyLogVO> orderPurchaseApplyLog;
    protected String planReceiveDate;
    protected Long purchaseApplyOrderId;
    protected String receiveStatus;
    protected String receiveWHDescr;
    protected Long receiveWHId;
    /**
     * This is a Boolean wrapper, so it has three states. The getter returns null when unset, and
     * unboxing that in a condition throws NullPointerException.
     */
    protected Boolean traditionalProductFlag;
    protected Long version;

    public String getApplyDate() {
        return applyDate;
    }

    public Long getBranchId() {
        // Unlike the other Long getters here, this one passes the field through
        // ParseUtils.unboxLong before returning it; direct reads of the protected field skip that
        // step.
        return ParseUtils.unboxLong(branchId);
    }

    public String getBranchOwnBy() {
        return branchOwnBy;
    }

    public String getBranchOwnByName() {
        // Null becomes the empty string. An empty string set by the caller comes back the same
        // way, so the two cannot be told apart through this getter.
        return branchOwnByName == null ? "" : branchOwnByName;
    }

    public String getBranchShortName() {
        return branchShortName == null ? "" : branchShortName;
    }

    public String getCreateByContactNo() {
        return createByContactNo;
    }

    public String getDeliveryStatus() {
        return deliveryStatus;
    }

    public String getDeliveryWHDescr() {
        return deliveryWHDescr;
    }

    public Long getDeliveryWHId() {
        return deliveryWHId;
    }

    /**
     * headOwnBy gets the "" default but headOwnByName does not, the reverse of the branch pair,
     * where branchOwnByName is defaulted and branchOwnBy is not.
     */
    public String getHeadOwnBy() {
        return headOwnBy == null ? "" : headOwnBy;
    }

    public String getHeadOwnByName() {
        return headOwnByName;
    }

    public String getOrderApplyStatus() {
        return orderApplyStatus;
    }

    /**
     * Returns the stored list object itself, not a copy, and null if it was never set.
     */
    public List<OrderPurchaseApplyLogVO> getOrderPurchaseApplyLogs() {
        return orderPurchaseApplyLog;
    }

    public String getPlanReceiveDate() {
        return planReceiveDate;
    }

    public Long getPurchaseApplyOrderId() {
        return purchaseApplyOrderId;
    }

    public String getReceiveStatus() {
        return receiveStatus;
    }

    public String getReceiveWHDescr() {
        return receiveWHDescr;
    }

    public Long getReceiveWHId() {
        return receiveWHId;
    }

    public Boolean getTraditionalProductFlag() {
        return traditionalProductFlag;
    }

    public Long getVersion() {
        return version;
    }

    public void setApplyDate(String applyDate) {
        this.applyDate = applyDate;
    }

    public void setBranchId(Long branchId) {
        this.branchId = branchId;
    }

    public void setBranchOwnBy(String branchOwnBy) {
        this.branchOwnBy = branchOwnBy;
    }

    public void setBranchOwnByName(String branchOwnByName) {
        this.branchOwnByName = branchOwnByName;
    }

    public void setBranchShortName(String branchShortName) {
        this.branchShortName = branchShortName;
    }

    public void setCreateByContactNo(String createByContactNo) {
        this.createByContactNo = createByContactNo;
    }

    public void setDeliveryStatus(String deliveryStatus) {
        this.deliveryStatus = deliveryStatus;
    }

    public void setDeliveryWHDescr(String deliveryWHDescr) {
        this.deliveryWHDescr = deliveryWHDescr;
    }

    public void setDeliveryWHId(Long deliveryWHId) {
        this.deliveryWHId = deliveryWHId;
    }

    public void setHeadOwnBy(String headOwnBy) {
        this.headOwnBy = headOwnBy;
    }

    public void setHeadOwnByName(String headOwnByName) {
        this.headOwnByName = headOwnByName;
    }

    public void setOrderApplyStatus(String orderApplyStatus) {
        this.orderApplyStatus = orderApplyStatus;
    }

    public void setOrderPurchaseApplyLogs(List<OrderPurchaseApplyLogVO> orderPurchaseApplyLog) {
        this.orderPurchaseApplyLog = orderPurchaseApplyLog;
    }

    public void setPlanReceiveDate(String planReceiveDate) {
        this.planReceiveDate = planReceiveDate;
    }

    public void setPurchaseApplyOrderId(Long purchaseApplyOrderId) {
        this.purchaseApplyOrderId = purchaseApplyOrderId;
    }

    public void setReceiveStatus(String receiveStatus) {
        this.receiveStatus = receiveStatus;
    }

    public void setReceiveWHDescr(String receiveWHDescr) {
        this.receiveWHDescr = receiveWHDescr;
    }

    public void setReceiveWHId(Long receiveWHId) {
        this.receiveWHId = receiveWHId;
    }

    /**
     * Stored as given, null included; getTraditionalProductFlag applies no default.
     */
    public void setTraditionalProductFlag(Boolean traditionalProductFlag) {
        this.traditionalProductFlag = traditionalProductFlag;
    }

    public void setVersion(Long version) {
        this.version = version;
    }
}
