/*
 * Bean holding message, verCode, user name, phone number, sourceType, bizType, status,
 * displayStatus, freeEmptyDataFlag and its tip, an amount and an AccountProductVO. Every method
 * just stores or returns one field.
 */
package com.dorbelia.mobile.bean.me;

import com.zalvania.pay.bean.AccountProductVO;

import java.io.Serializable;
import java.math.BigDecimal;

public class EmptyDataVO implements Serializable {

    private String message;
    private String verCode;
    private String userName;
    private String phoneNumber;
    private String sourceType;
    private String bizType;
    private String status;
    private String displayStatus;
    /**
     * Boxed Boolean, so it stays null until set and getFreeEmptyDataFlag returns that null. A
     * caller that unboxes it in a condition must check for null first, or it gets a
     * NullPointerException.
     */
    private Boolean freeEmptyDataFlag;
    /**
     * Stored by reference; the getter returns the same object that was set.
     */
    private AccountProductVO accountProductVO;

    private String freeEmptyDataTip;

    public String getFreeEmptyDataTip() {
        return freeEmptyDataTip;
    }

    public void setFreeEmptyDataTip(String freeEmptyDataTip) {
        this.freeEmptyDataTip = freeEmptyDataTip;
    }

    /**
     * Declared after the tip accessors rather than with the other fields, but it is an ordinary
     * instance field. As a BigDecimal it holds the amount exactly and is null until setAmt is
     * called.
     */
    private BigDecimal amt;

    public Boolean getFreeEmptyDataFlag() {
        return freeEmptyDataFlag;
    }

    public void setFreeEmptyDataFlag(Boolean freeEmptyDataFlag) {
        this.freeEmptyDataFlag = freeEmptyDataFlag;
    }

    public String getDisplayStatus() {
        return displayStatus;
    }

    public void setDisplayStatus(String displayStatus) {
        this.displayStatus = displayStatus;
    }

    public AccountProductVO getAccountProductVO() {
        return accountProductVO;
    }

    public void setAccountProductVO(AccountProductVO accountProductVO) {
        this.accountProductVO = accountProductVO;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getVerCode() {
        return verCode;
    }

    public void setVerCode(String verCode) {
        this.verCode = verCode;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getSourceType() {
        return sourceType;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }

    public String getBizType() {
        return bizType;
    }

    public void setBizType(String bizType) {
        this.bizType = bizType;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public BigDecimal getAmt() {
        return amt;
    }

    public void setAmt(BigDecimal amt) {
        this.amt = amt;
    }
}
