/*
 * One deduction flow entry built on BaseVO: user id, deduct type, amount and balance, order
 * numbers, remark, client IP, a charge rule id and a digest. Values are stored as given. Nothing
 * here computes the balance from the amount or checks the digest.
 */
package com.dorbelia.mobile.bean.bss;

import com.zalvania.base.http.bean.BaseVO;

public class DeductFlowVO extends BaseVO {
    private Long userId;
    private String deductType;
    /**
     * Both amount and balance are primitive doubles that read 0.0 until set. balance is a
     * separately stored value, not derived, so setting amount leaves it unchanged.
     */
    private double amount;
    private double balance;
    private String outerOrderNo;
    private String remark;
    private String orderNo;
    private String clientIp;
    /**
     * chargeRule is a Long, so it is null rather than 0 when unset.
     */
    private Long chargeRule;
    /**
     * The digest is stored as plain text, and no hashing or verification happens in this class.
     */
    private String digest;

    public double getAmount() {
        return amount;
    }

    public double getBalance() {
        return balance;
    }

    public Long getChargeRule() {
        return chargeRule;
    }

    public String getClientIp() {
        return clientIp;
    }

    public String getDeductType() {
        return deductType;
    }

    public String getDigest() {
        return digest;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getOuterOrderNo() {
        return outerOrderNo;
    }

    public String getRemark() {
        return remark;
    }

    public Long getUserId() {
        return userId;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    public void setChargeRule(Long chargeRule) {
        this.chargeRule = chargeRule;
    }

    public void setClientIp(String clientIp) {
        this.clientIp = clientIp;
    }

    public void setDeductType(String deductType) {
        this.deductType = deductType;
    }

    public void setDigest(String digest) {
        this.digest = digest;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setOuterOrderNo(String outerOrderNo) {
        this.outerOrderNo = outerOrderNo;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }
}
