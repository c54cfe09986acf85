/*
 * Holds one order's header data, amounts and product lines for the performance report. Six amounts
 * are primitive doubles that read 0.0 when unset, while the gross profit total is a BigDecimal
 * that reads null, so a reader must handle the two kinds differently. The detail list stays null
 * until it is filled.
 */
package com.dorbelia.mobile.bean.data2.summary;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * An order of a salesperson in the sales performance report, with its amounts and (once loaded) its product lines.
 */
public class SalesPerformanceOrderVO implements Serializable {

    /**
     * Primitive long, so an order that was never set reads id 0.
     */
    private long orderId;
    private String orderNumber;
    private String bizType;
    private String orderStatus;
    /**
     * Amounts held in double are binary floating point, so summing many can leave a small rounding
     * residue: 0.1 plus 0.2 gives 0.30000000000000004.
     */
    private double contractAmt;
    private double netAmt;
    private double paidAmt;
    /**
     * Stored as given; nothing here keeps it equal to netAmt minus paidAmt.
     */
    private double noPaidAmt;
    private double selfExpensesAmt;
    private double partnerExpensesAmt;
    /**
     * BigDecimal, unlike the amounts above, so it keeps exact decimal digits but needs a null
     * check.
     */
    private BigDecimal totalRawGrossProfitAmt;
    /**
     * Null until a caller sets it, which lets a reader tell lines not yet fetched apart from an
     * empty order.
     */
    private List<SalesPerformanceDetailVO> detailVOs;
    /**
     * Primitive boolean that stays false until setOpenFlag is called.
     */
    private boolean openFlag;

    public long getOrderId() {
        return orderId;
    }

    public void setOrderId(long orderId) {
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

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public double getContractAmt() {
        return contractAmt;
    }

    public void setContractAmt(double contractAmt) {
        this.contractAmt = contractAmt;
    }

    public double getNetAmt() {
        return netAmt;
    }

    public void setNetAmt(double netAmt) {
        this.netAmt = netAmt;
    }

    public double getPaidAmt() {
        return paidAmt;
    }

    public void setPaidAmt(double paidAmt) {
        this.paidAmt = paidAmt;
    }

    public double getNoPaidAmt() {
        return noPaidAmt;
    }

    public void setNoPaidAmt(double noPaidAmt) {
        this.noPaidAmt = noPaidAmt;
    }

    public double getSelfExpensesAmt() {
        return selfExpensesAmt;
    }

    public void setSelfExpensesAmt(double selfExpensesAmt) {
        this.selfExpensesAmt = selfExpensesAmt;
    }

    public double getPartnerExpensesAmt() {
        return partnerExpensesAmt;
    }

    public void setPartnerExpensesAmt(double partnerExpensesAmt) {
        this.partnerExpensesAmt = partnerExpensesAmt;
    }

    public BigDecimal getTotalRawGrossProfitAmt() {
        return totalRawGrossProfitAmt;
    }

    public void setTotalRawGrossProfitAmt(BigDecimal totalRawGrossProfitAmt) {
        this.totalRawGrossProfitAmt = totalRawGrossProfitAmt;
    }

    public List<SalesPerformanceDetailVO> getDetailVOs() {
        return detailVOs;
    }

    public void setDetailVOs(List<SalesPerformanceDetailVO> detailVOs) {
        this.detailVOs = detailVOs;
    }

    public void setOpenFlag(boolean openFlag) {
        this.openFlag = openFlag;
    }
}
