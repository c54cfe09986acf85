/*
 * Carries one order record as a mutable Serializable bean: wrapper Long ids, text fields, a sum
 * and a list of ReportProdUnitVO rows, a nested ProcessFlowOrderFundVO holding money amounts, and
 * two boolean flags. Every accessor is a plain get, is or set on one field, so the object holds
 * only what callers put into it.
 */
package com.dorbelia.mobile.bean.data2.flow;

import java.io.Serializable;
import java.util.List;

public class ProcessFlowOrderVO implements Serializable {

    /**
     * id and orderId are Long, unlike the primitive long ids in DeliveryFlowOrderVO, so they stay
     * null until set, and unboxing them into a long then throws NullPointerException.
     */
    private Long id;
    private String clientName;
    private String orderNumber;
    private Long orderId;
    private String orderDate;
    /**
     * sum has the same ReportProdUnitVO type as each entry of processFlowDetailVOS, so one type
     * serves both the rows and the sum; the list is stored and returned by reference, not copied.
     */
    private ReportProdUnitVO sum;
    private String bizType;
    private List<ReportProdUnitVO> processFlowDetailVOS;
    private ProcessFlowOrderFundVO fund;
    private String processStepName;
    private String remark;
    /**
     * Both flags are false until set, and nothing in this class links parallUnitFlag or yardsFlag
     * to the rows or to each other.
     */
    private boolean parallUnitFlag;
    private boolean yardsFlag;

    public String getBizType() {
        return bizType;
    }

    public String getClientName() {
        return clientName;
    }

    public ProcessFlowOrderFundVO getFund() {
        return fund;
    }

    public Long getId() {
        return id;
    }

    public String getOrderDate() {
        return orderDate;
    }

    public Long getOrderId() {
        return orderId;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public List<ReportProdUnitVO> getProcessFlowDetailVOS() {
        return processFlowDetailVOS;
    }

    public String getProcessStepName() {
        return processStepName;
    }

    public String getRemark() {
        return remark;
    }

    public ReportProdUnitVO getSum() {
        return sum;
    }

    public boolean isParallUnitFlag() {
        return parallUnitFlag;
    }

    public boolean isYardsFlag() {
        return yardsFlag;
    }

    public void setBizType(String bizType) {
        this.bizType = bizType;
    }

    public void setClientName(String clientName) {
        this.clientName = clientName;
    }

    public void setFund(ProcessFlowOrderFundVO fund) {
        this.fund = fund;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setOrderDate(String orderDate) {
        this.orderDate = orderDate;
    }

    public void setOrderId(Long orderId) {
        this.orderId = orderId;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public void setParallUnitFlag(boolean parallUnitFlag) {
        this.parallUnitFlag = parallUnitFlag;
    }

    public void setProcessFlowDetailVOS(List<ReportProdUnitVO> processFlowDetailVOS) {
        this.processFlowDetailVOS = processFlowDetailVOS;
    }

    public void setProcessStepName(String processStepName) {
        this.processStepName = processStepName;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSum(ReportProdUnitVO sum) {
        this.sum = sum;
    }

    public void setYardsFlag(boolean yardsFlag) {
        this.yardsFlag = yardsFlag;
    }
}
