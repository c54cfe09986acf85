/*
 * One billing record. It shares id, request id, channel, flow number and status with
 * BillingRecordQueryVO, so the same values can describe a record and filter a search. It adds an
 * account code and an amount.
 */
package com.dorbelia.mobile.bean.bss;

import java.io.Serializable;

public class BillingRecordVO implements Serializable {
    private Long id;
    private String requestId;
    private String channel;
    private String flowNo;
    private String status;
    private String accountCode;
    /**
     * A primitive double that reads 0.0 when unset, so a zero amount and a missing one look the
     * same.
     */
    private double amount;

    public String getAccountCode() {
        return accountCode;
    }

    public double getAmount() {
        return amount;
    }

    public String getChannel() {
        return channel;
    }

    public String getFlowNo() {
        return flowNo;
    }

    public Long getId() {
        return id;
    }

    public String getRequestId() {
        return requestId;
    }

    public String getStatus() {
        return status;
    }

    public void setAccountCode(String accountCode) {
        this.accountCode = accountCode;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setFlowNo(String flowNo) {
        this.flowNo = flowNo;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
