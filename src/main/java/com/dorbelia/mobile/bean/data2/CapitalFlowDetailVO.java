/*
 * Stores one movement row as strings, BigDecimal amounts and a double, and nests rows of its own
 * type in batchs so that rows can sit inside rows. The accessors only pass references and values
 * through; nothing is validated or computed here.
 */
package com.dorbelia.mobile.bean.data2;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * One money movement of the fund flow / income and expense reports (or a total or branch total row): the order it belongs to, the client, pay way and category, income, expense and balance; batchs holds the movements of a batch payment.
 */
public class CapitalFlowDetailVO implements Serializable {
    /**
     * date is kept as text, so ordering rows by it relies on its string form.
     */
    private String date;
    private String orderId;
    private String orderNumber;
    private String bizType;
    /**
     * clientId is a Long wrapper while orderId is a String. clientId may be null, and unboxing a
     * null clientId into a long throws NullPointerException.
     */
    private Long clientId;
    private String clientName;
    private String branchName;
    private String createBy;
    /**
     * payWay and payChannel are separate strings, and neither is checked against a fixed set.
     */
    private String payWay;
    private String payChannel;
    private String category;
    private String remark;
    /**
     * amt is a primitive double that reads 0.0 when unset, whereas income and expense are
     * BigDecimal and read null. An unset amt therefore cannot be told apart from a real zero by
     * amt alone.
     */
    private double amt;
    private BigDecimal income;
    private BigDecimal expense;
    /**
     * balance is a String, unlike income and expense, so it has to be parsed before any
     * arithmetic.
     */
    private String balance;
    private String batchNumber;
    /**
     * batchs holds child rows of this same type. The reference is stored and returned unchanged
     * and is null until set, so callers check it before iterating.
     */
    private List<CapitalFlowDetailVO> batchs;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public String getBizType() {
        return bizType;
    }

    public void setBizType(String bizType) {
        this.bizType = bizType;
    }

    public Long getClientId() {
        return clientId;
    }

    public void setClientId(Long clientId) {
        this.clientId = clientId;
    }

    public String getClientName() {
        return clientName;
    }

    public void setClientName(String clientName) {
        this.clientName = clientName;
    }

    public String getBranchName() {
        return branchName;
    }

    public void setBranchName(String branchName) {
        this.branchName = branchName;
    }

    public String getCreateBy() {
        return createBy;
    }

    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }

    public String getPayWay() {
        return payWay;
    }

    public void setPayWay(String payWay) {
        this.payWay = payWay;
    }

    public String getPayChannel() {
        return payChannel;
    }

    public void setPayChannel(String payChannel) {
        this.payChannel = payChannel;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public double getAmt() {
        return amt;
    }

    public void setAmt(double amt) {
        this.amt = amt;
    }

    public BigDecimal getIncome() {
        return income;
    }

    public void setIncome(BigDecimal income) {
        this.income = income;
    }

    public BigDecimal getExpense() {
        return expense;
    }

    public void setExpense(BigDecimal expense) {
        this.expense = expense;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getBatchNumber() {
        return batchNumber;
    }

    public void setBatchNumber(String batchNumber) {
        this.batchNumber = batchNumber;
    }

    public List<CapitalFlowDetailVO> getBatchs() {
        return batchs;
    }

    public void setBatchs(List<CapitalFlowDetailVO> batchs) {
        this.batchs = batchs;
    }
}
