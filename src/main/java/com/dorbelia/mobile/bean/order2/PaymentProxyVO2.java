/*
 * Holds one order's share of a batch payment as a mutable bean: private fields, each with a plain
 * getter and setter pair that does no validation, defaulting or derivation. Identifiers and
 * amounts use wrapper types (Long, BigDecimal) that stay null until set. clientId and
 * payQRCodeFlag are primitives, so they read as 0 and false when never assigned. Amounts come in
 * current and old pairs, and the class stores both side by side without comparing or reconciling
 * them.
 */
package com.dorbelia.mobile.bean.order2;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * One order's part of a batch receipt or payment (PaymentProxySaveVO.paymentProxyVOList); its id is the order's id.
 */
public class PaymentProxyVO2 implements Serializable {
    /**
     * Both id and orderId are Strings, while the payment, branch and amount-type ids below are
     * Long, so matching an id here against one of those needs a conversion first.
     */
    private String id;
    private String orderId;
    private String orderType;
    private String orderNumber;
    private String compareOrderNumber;
    private String orderAmtType;
    private String orderDataType;
    /**
     * The Long ids stay null on a fresh bean, so code that unboxes one, for example by passing
     * getPaymentId() where a long is expected, throws NullPointerException until the setter has
     * been called.
     */
    private Long orderBranchId;
    private Long orderPaymentAmtId;
    private Long orderPaymentAmtDetailId;
    private Long paymentId;
    private Long paymentOrderId;
    private String paymentOrderSource;
    /**
     * Primitive, unlike the other ids. A bean built without calling setClientId reports 0 rather
     * than null, so an unset client cannot be told apart from a client whose id is 0.
     */
    private long clientId;
    private Long masterBranchId;
    private String masterBranchName;
    /**
     * setBranchIds stores the caller's list and getBranchIds returns that same reference, with no
     * copy either way. Adding or removing ids through any holder of the list changes what this
     * bean carries.
     */
    private List<Long> branchIds;
    private Long amtTypeId;
    private String checkValue;
    /**
     * Every BigDecimal amount is null until set, so arithmetic through the getters has to allow
     * for null. On a fresh bean, getAmt().add(x) throws NullPointerException.
     */
    private BigDecimal amt;
    private BigDecimal payAmt;
    /**
     * Each old amount sits beside a current one: oldPayAmt with payAmt, oldAmt with amt, and so on
     * through oldWriteoffPrepaidAmt. The two are stored independently, so whoever fills the bean
     * must set both to keep them in step.
     */
    private BigDecimal oldPayAmt;
    private BigDecimal oldAmt;
    private BigDecimal advanceAmt;
    private BigDecimal oldAdvanceAmt;
    private BigDecimal orderAdvanceAmt;
    private BigDecimal oldOrderAdvanceAmt;
    private BigDecimal orderWriteOffAmt;
    private BigDecimal oldOrderWriteOffAmt;
    private BigDecimal writeoffPrepaidAmt;
    private BigDecimal oldWriteoffPrepaidAmt;
    private BigDecimal rawTotalAmt;
    private BigDecimal contractAmt;
    private BigDecimal cheapAmt;
    private BigDecimal waitPayAmt;
    /**
     * No scale or range is enforced, and the scale passed to the setter is kept as given. That
     * means 0.9 and 0.90 are unequal under equals although compareTo returns 0 for them.
     */
    private BigDecimal discountRate;
    /**
     * Held as plain text. No date format is checked on set, and the getter returns exactly the
     * string it was given.
     */
    private String payDate;
    /**
     * payWayId is a String here, while PaymentSavePostVO carries payWayId as a Long. Copying a
     * batch's shared pay way onto each row therefore needs a conversion.
     */
    private String payWayId;
    private String payBy;
    private String payChannel;
    /**
     * Primitive, so it reads false until set. It is read through getPayQRCodeFlag rather than an
     * is-prefixed getter.
     */
    private boolean payQRCodeFlag;
    private String remark;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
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

    public String getOrderDataType() {
        return orderDataType;
    }

    public void setOrderDataType(String orderDataType) {
        this.orderDataType = orderDataType;
    }

    public Long getOrderBranchId() {
        return orderBranchId;
    }

    public void setOrderBranchId(Long orderBranchId) {
        this.orderBranchId = orderBranchId;
    }

    public Long getOrderPaymentAmtId() {
        return orderPaymentAmtId;
    }

    public void setOrderPaymentAmtId(Long orderPaymentAmtId) {
        this.orderPaymentAmtId = orderPaymentAmtId;
    }

    public Long getOrderPaymentAmtDetailId() {
        return orderPaymentAmtDetailId;
    }

    public void setOrderPaymentAmtDetailId(Long orderPaymentAmtDetailId) {
        this.orderPaymentAmtDetailId = orderPaymentAmtDetailId;
    }

    public Long getPaymentId() {
        return paymentId;
    }

    public void setPaymentId(Long paymentId) {
        this.paymentId = paymentId;
    }

    public Long getPaymentOrderId() {
        return paymentOrderId;
    }

    public void setPaymentOrderId(Long paymentOrderId) {
        this.paymentOrderId = paymentOrderId;
    }

    public String getPaymentOrderSource() {
        return paymentOrderSource;
    }

    public void setPaymentOrderSource(String paymentOrderSource) {
        this.paymentOrderSource = paymentOrderSource;
    }

    public long getClientId() {
        return clientId;
    }

    public void setClientId(long clientId) {
        this.clientId = clientId;
    }

    public Long getMasterBranchId() {
        return masterBranchId;
    }

    public void setMasterBranchId(Long masterBranchId) {
        this.masterBranchId = masterBranchId;
    }

    public String getMasterBranchName() {
        return masterBranchName;
    }

    public void setMasterBranchName(String masterBranchName) {
        this.masterBranchName = masterBranchName;
    }

    public List<Long> getBranchIds() {
        return branchIds;
    }

    public void setBranchIds(List<Long> branchIds) {
        this.branchIds = branchIds;
    }

    public Long getAmtTypeId() {
        return amtTypeId;
    }

    public void setAmtTypeId(Long amtTypeId) {
        this.amtTypeId = amtTypeId;
    }

    public String getCheckValue() {
        return checkValue;
    }

    public void setCheckValue(String checkValue) {
        this.checkValue = checkValue;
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

    public BigDecimal getOldPayAmt() {
        return oldPayAmt;
    }

    public void setOldPayAmt(BigDecimal oldPayAmt) {
        this.oldPayAmt = oldPayAmt;
    }

    public BigDecimal getOldAmt() {
        return oldAmt;
    }

    public void setOldAmt(BigDecimal oldAmt) {
        this.oldAmt = oldAmt;
    }

    public BigDecimal getAdvanceAmt() {
        return advanceAmt;
    }

    public void setAdvanceAmt(BigDecimal advanceAmt) {
        this.advanceAmt = advanceAmt;
    }

    public BigDecimal getOldAdvanceAmt() {
        return oldAdvanceAmt;
    }

    public void setOldAdvanceAmt(BigDecimal oldAdvanceAmt) {
        this.oldAdvanceAmt = oldAdvanceAmt;
    }

    public BigDecimal getOrderAdvanceAmt() {
        return orderAdvanceAmt;
    }

    public void setOrderAdvanceAmt(BigDecimal orderAdvanceAmt) {
        this.orderAdvanceAmt = orderAdvanceAmt;
    }

    public BigDecimal getOldOrderAdvanceAmt() {
        return oldOrderAdvanceAmt;
    }

    public void setOldOrderAdvanceAmt(BigDecimal oldOrderAdvanceAmt) {
        this.oldOrderAdvanceAmt = oldOrderAdvanceAmt;
    }

    public BigDecimal getOrderWriteOffAmt() {
        return orderWriteOffAmt;
    }

    public void setOrderWriteOffAmt(BigDecimal orderWriteOffAmt) {
        this.orderWriteOffAmt = orderWriteOffAmt;
    }

    public BigDecimal getOldOrderWriteOffAmt() {
        return oldOrderWriteOffAmt;
    }

    public void setOldOrderWriteOffAmt(BigDecimal oldOrderWriteOffAmt) {
        this.oldOrderWriteOffAmt = oldOrderWriteOffAmt;
    }

    public BigDecimal getWriteoffPrepaidAmt() {
        return writeoffPrepaidAmt;
    }

    public void setWriteoffPrepaidAmt(BigDecimal writeoffPrepaidAmt) {
        this.writeoffPrepaidAmt = writeoffPrepaidAmt;
    }

    public BigDecimal getOldWriteoffPrepaidAmt() {
        return oldWriteoffPrepaidAmt;
    }

    public void setOldWriteoffPrepaidAmt(BigDecimal oldWriteoffPrepaidAmt) {
        this.oldWriteoffPrepaidAmt = oldWriteoffPrepaidAmt;
    }

    public BigDecimal getRawTotalAmt() {
        return rawTotalAmt;
    }

    public void setRawTotalAmt(BigDecimal rawTotalAmt) {
        this.rawTotalAmt = rawTotalAmt;
    }

    public BigDecimal getContractAmt() {
        return contractAmt;
    }

    public void setContractAmt(BigDecimal contractAmt) {
        this.contractAmt = contractAmt;
    }

    public BigDecimal getCheapAmt() {
        return cheapAmt;
    }

    public void setCheapAmt(BigDecimal cheapAmt) {
        this.cheapAmt = cheapAmt;
    }

    public BigDecimal getWaitPayAmt() {
        return waitPayAmt;
    }

    public void setWaitPayAmt(BigDecimal waitPayAmt) {
        this.waitPayAmt = waitPayAmt;
    }

    public BigDecimal getDiscountRate() {
        return discountRate;
    }

    public void setDiscountRate(BigDecimal discountRate) {
        this.discountRate = discountRate;
    }

    public String getPayDate() {
        return payDate;
    }

    public void setPayDate(String payDate) {
        this.payDate = payDate;
    }

    public String getPayWayId() {
        return payWayId;
    }

    public void setPayWayId(String payWayId) {
        this.payWayId = payWayId;
    }

    public String getPayBy() {
        return payBy;
    }

    public void setPayBy(String payBy) {
        this.payBy = payBy;
    }

    public String getPayChannel() {
        return payChannel;
    }

    public void setPayChannel(String payChannel) {
        this.payChannel = payChannel;
    }

    public boolean getPayQRCodeFlag() {
        return payQRCodeFlag;
    }

    public void setPayQRCodeFlag(boolean payQRCodeFlag) {
        this.payQRCodeFlag = payQRCodeFlag;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
