/*
 * Carries one amount row as a plain Serializable bean: ids for the row, a payment and an owner, a
 * current and a history amount, a type name, creation and update stamps held as text, and three
 * selection flags. Every accessor only reads or writes its own field; no value is checked,
 * converted or defaulted.
 */
package com.zalvania.base.common.bean.sys;

import java.io.Serializable;
import java.math.BigDecimal;

public class OwnerOtherAmtVO implements Serializable {
    private Long id;
    private Long paymentId;
    /**
     * amt and historyAmt sit side by side with no link between them; nothing here recomputes one
     * from the other, and either can be null.
     */
    private BigDecimal amt;
    private BigDecimal historyAmt;
    private Long ownerId;
    private String amtTypeName;
    private String createBy;
    /**
     * Creation and update dates are plain strings, so their format is whatever the caller stores;
     * no parsing or ordering happens in this class.
     */
    private String createDate;
    private String lastUpdateBy;
    private String lastUpdateDate;
    /**
     * Boxed, so unlike flag and orderFlag it can be null, and getLocalSelectFlag returns that null
     * as is; unboxing it without a check would throw.
     */
    private Boolean localSelectFlag;
    private boolean flag;
    private boolean orderFlag;

    public BigDecimal getAmt() {
        return amt;
    }

    public String getCreateBy() {
        return createBy;
    }

    public String getCreateDate() {
        return createDate;
    }

    public BigDecimal getHistoryAmt() {
        return historyAmt;
    }

    public Long getId() {
        return id;
    }

    public String getLastUpdateBy() {
        return lastUpdateBy;
    }

    public String getLastUpdateDate() {
        return lastUpdateDate;
    }

    public Boolean getLocalSelectFlag() {
        return localSelectFlag;
    }

    public Long getOwnerId() {
        return ownerId;
    }

    public Long getPaymentId() {
        return paymentId;
    }

    /**
     * The bean property typeValue is backed by amtTypeName, so tools working through getters and
     * setters see typeValue, not amtTypeName.
     */
    public String getTypeValue() {
        return amtTypeName;
    }

    public boolean isFlag() {
        return flag;
    }

    public boolean isOrderFlag() {
        return orderFlag;
    }

    public void setAmt(BigDecimal amt) {
        this.amt = amt;
    }

    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public void setHistoryAmt(BigDecimal historyAmt) {
        this.historyAmt = historyAmt;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setLastUpdateBy(String lastUpdateBy) {
        this.lastUpdateBy = lastUpdateBy;
    }

    public void setLastUpdateDate(String lastUpdateDate) {
        this.lastUpdateDate = lastUpdateDate;
    }

    public void setLocalSelectFlag(Boolean localSelectFlag) {
        this.localSelectFlag = localSelectFlag;
    }

    public void setOrderFlag(boolean orderFlag) {
        this.orderFlag = orderFlag;
    }

    public void setOwnerId(Long ownerId) {
        this.ownerId = ownerId;
    }

    public void setPaymentId(Long paymentId) {
        this.paymentId = paymentId;
    }

    public void setTypeValue(String amtTypeName) {
        this.amtTypeName = amtTypeName;
    }
}
