/*
 * A single payment row, kept as a mutable holder that both listing and saving use. It has three
 * derived checks: getOneKeyPay turns the nullable oneKeyPay into a plain boolean, isWaitPay
 * compares payStatus with a fixed text, and isYDPayment compares paymentOrderSource the same way.
 * Each check calls equals on the constant, not the field, so a null field gives false instead of
 * an exception.
 */
package com.dorbelia.mobile.bean.order2;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * One payment or receipt of an order (also an other-amount or cost row), as the server lists and saves it. payStatus "waitPay" marks a payment in transit; paymentOrderSource "yd" marks one made through the platform.
 */
public class PaymentProxyVO implements Serializable {
    /**
     * The row's own id. paymentId, orderPaymentAmtId and orderId link it to other records; all are
     * boxed, so absent ones stay null.
     */
    private Long id;
    private Long paymentId;
    private Long orderPaymentAmtId;
    private Long orderId;
    private String orderType;
    private String orderNumber;
    /**
     * A second order number kept beside orderNumber; this class only stores it.
     */
    private String compareOrderNumber;
    private String orderAmtType;
    private Long clientId;
    private Long masterBranchId;
    private Long orderBranchId;
    private String createBy;
    /**
     * Starts at BigDecimal.ZERO rather than null, so a new row reads zero. payAmt has no such
     * default and may be null.
     */
    private BigDecimal amt = BigDecimal.ZERO;
    private BigDecimal payAmt;
    private String payDate;
    /**
     * The pay way is carried as an id, a name, a category, a channel and a display form of the
     * category. Nothing here ties these separate values together.
     */
    private Long payWayId;
    private String payWay;
    private String payWayCategory;
    private String payWayChannel;
    private String displayPayWayCategory;
    private String payChannel;
    /**
     * Read by isWaitPay below.
     */
    private String payStatus;
    /**
     * Read by isYDPayment below.
     */
    private String paymentOrderSource;
    private Long amtTypeId;
    private String amtTypeName;
    private String payBy;
    private String remark;
    /**
     * A boxed Boolean with three states: true, false, and null when never set.
     */
    private Boolean showHeader;
    /**
     * Accessed through isIsDel and setIsDel, which is the bean naming for a field called isDel.
     */
    private boolean isDel;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getPaymentId() {
        return paymentId;
    }

    public void setPaymentId(Long paymentId) {
        this.paymentId = paymentId;
    }

    public Long getOrderPaymentAmtId() {
        return orderPaymentAmtId;
    }

    public void setOrderPaymentAmtId(Long orderPaymentAmtId) {
        this.orderPaymentAmtId = orderPaymentAmtId;
    }

    public Long getOrderId() {
        return orderId;
    }

    public void setOrderId(Long orderId) {
        this.orderId = orderId;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public String getCompareOrderNumber() {
        return compareOrderNumber;
    }

    public void setCompareOrderNumber(String compareOrderNumber) {
        this.compareOrderNumber = compareOrderNumber;
    }

    public String getOrderAmtType() {
        return orderAmtType;
    }

    public void setOrderAmtType(String orderAmtType) {
        this.orderAmtType = orderAmtType;
    }

    public Long getClientId() {
        return clientId;
    }

    public void setClientId(Long clientId) {
        this.clientId = clientId;
    }

    public Long getMasterBranchId() {
        return masterBranchId;
    }

    public void setMasterBranchId(Long masterBranchId) {
        this.masterBranchId = masterBranchId;
    }

    public Long getOrderBranchId() {
        return orderBranchId;
    }

    public void setOrderBranchId(Long orderBranchId) {
        this.orderBranchId = orderBranchId;
    }

    public String getCreateBy() {
        return createBy;
    }

    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }

    public BigDecimal getAmt() {
        return amt;
    }

    public void setAmt(BigDecimal amt) {
        this.amt = amt;
    }

    public BigDecimal getPayAmt() {
        return payAmt;
    }

    public void setPayAmt(BigDecimal payAmt) {
        this.payAmt = payAmt;
    }

    public String getPayDate() {
        return payDate;
    }

    public void setPayDate(String payDate) {
        this.payDate = payDate;
    }

    public Long getPayWayId() {
        return payWayId;
    }

    public void setPayWayId(Long payWayId) {
        this.payWayId = payWayId;
    }

    public String getPayWay() {
        return payWay;
    }

    public void setPayWay(String payWay) {
        this.payWay = payWay;
    }

    public String getPayWayCategory() {
        return payWayCategory;
    }

    public void setPayWayCategory(String payWayCategory) {
        this.payWayCategory = payWayCategory;
    }

    public String getPayWayChannel() {
        return payWayChannel;
    }

    public void setPayWayChannel(String payWayChannel) {
        this.payWayChannel = payWayChannel;
    }

    public String getDisplayPayWayCategory() {
        return displayPayWayCategory;
    }

    public void setDisplayPayWayCategory(String displayPayWayCategory) {
        this.displayPayWayCategory = displayPayWayCategory;
    }

    public String getPayChannel() {
        return payChannel;
    }

    public void setPayChannel(String payChannel) {
        this.payChannel = payChannel;
    }

    public String getPayStatus() {
        return payStatus;
    }

    public void setPayStatus(String payStatus) {
        this.payStatus = payStatus;
    }

    public String getPaymentOrderSource() {
        return paymentOrderSource;
    }

    public void setPaymentOrderSource(String paymentOrderSource) {
        this.paymentOrderSource = paymentOrderSource;
    }

    public Long getAmtTypeId() {
        return amtTypeId;
    }

    public void setAmtTypeId(Long amtTypeId) {
        this.amtTypeId = amtTypeId;
    }

    public String getAmtTypeName() {
        return amtTypeName;
    }

    public void setAmtTypeName(String amtTypeName) {
        this.amtTypeName = amtTypeName;
    }

    public String getPayBy() {
        return payBy;
    }

    public void setPayBy(String payBy) {
        this.payBy = payBy;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public Boolean getShowHeader() {
        return showHeader;
    }

    public void setShowHeader(Boolean showHeader) {
        this.showHeader = showHeader;
    }

    public boolean isIsDel() {
        return isDel;
    }

    public void setIsDel(boolean isDel) {
        this.isDel = isDel;
    }

    /**
     * Boxed, so a value the server never sent stays null.
     */
    private Boolean oneKeyPay;

    /**
     * Returns true only for Boolean.TRUE, and both null and false give false. For example, a row
     * whose JSON has no oneKeyPay reads false.
     */
    public boolean getOneKeyPay() {
        return Boolean.TRUE.equals(oneKeyPay);
    }

    public void setOneKeyPay(Boolean oneKeyPay) {
        this.oneKeyPay = oneKeyPay;
    }

    /**
     * An exact, case-sensitive match: "waitPay" gives true, while "WaitPay" or null gives false.
     */
    public boolean isWaitPay() {
        return "waitPay".equals(payStatus);
    }

    /**
     * Same pattern as isWaitPay: true only when paymentOrderSource equals "yd" exactly, and false
     * for null or any other text.
     */
    public boolean isYDPayment() {
        return "yd".equals(paymentOrderSource);
    }
}
