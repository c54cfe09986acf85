/*
 * Holds one row of the approval list as returned in a PageVO page, plus a checked flag for
 * selecting rows on the client. It implements Serializable, so a row can go through Java
 * serialization, such as a Serializable extra in an Intent or Bundle. The checked flag is
 * transient, so a deserialized copy starts unchecked. The ids, flags and amount are boxed and may
 * be null.
 */
package com.dorbelia.mobile.module.business.approval.vo;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 封装数据的实体vo
 */
public class ApproveExampleVO implements Serializable{

    private Long id;
    private String orderNumber;
    private String bizType;
    private BigDecimal contractAmt;
    private String clientName;
    private String appliedDate;
    private String approvedDate;
    private Long nowNodeId;
    private Long bizId;
    private Long flowId;
    private String operationUser;
    private String appliedUser;
    /**
     * A boxed Boolean can be null as well as true or false, so code that unboxes it must check for
     * null first.
     */
    private Boolean islast;
    private String state;
    private String ownBy;
    private String createBy;

    /**
     * As a primitive it defaults to false in every new row, and transient keeps it out of Java
     * serialization.
     */
    private transient boolean checked;    // 是否勾选

    public String getAppliedDate() {
        return appliedDate;
    }

    public String getAppliedUser() {
        return appliedUser;
    }

    public String getApprovedDate() {
        return approvedDate;
    }

    public Long getBizId() {
        return bizId;
    }

    public String getBizType() {
        return bizType;
    }

    public String getClientName() {
        return clientName;
    }

    public BigDecimal getContractAmt() {
        // Maps a null amount to BigDecimal.ZERO, so display and sum code never receives null; the
        // setter still stores null as given, so the field and this getter can differ.
        return contractAmt == null ? BigDecimal.ZERO : contractAmt;
    }

    public String getCreateBy() {
        return createBy;
    }

    public Long getFlowId() {
        return flowId;
    }

    public Long getId() {
        return id;
    }

    public Boolean getIslast() {
        return islast;
    }

    public Long getNowNodeId() {
        return nowNodeId;
    }

    public String getOperationUser() {
        return operationUser;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public String getOwnBy() {
        return ownBy;
    }

    /**
     * Returned as stored with no default; passed to ApprovalStatusMapper.getStateName, a null or
     * unknown value gives an empty name.
     */
    public String getState() {
        return state;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setAppliedDate(String appliedDate) {
        this.appliedDate = appliedDate;
    }

    public void setAppliedUser(String appliedUser) {
        this.appliedUser = appliedUser;
    }

    public void setApprovedDate(String approvedDate) {
        this.approvedDate = approvedDate;
    }

    public void setBizId(Long bizId) {
        this.bizId = bizId;
    }

    public void setBizType(String bizType) {
        this.bizType = bizType;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setClientName(String clientName) {
        this.clientName = clientName;
    }

    public void setContractAmt(BigDecimal contractAmt) {
        this.contractAmt = contractAmt;
    }

    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }

    public void setFlowId(Long flowId) {
        this.flowId = flowId;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setIslast(Boolean islast) {
        this.islast = islast;
    }

    public void setNowNodeId(Long nowNodeId) {
        this.nowNodeId = nowNodeId;
    }

    public void setOperationUser(String operationUser) {
        this.operationUser = operationUser;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public void setOwnBy(String ownBy) {
        this.ownBy = ownBy;
    }

    public void setState(String state) {
        this.state = state;
    }

}
