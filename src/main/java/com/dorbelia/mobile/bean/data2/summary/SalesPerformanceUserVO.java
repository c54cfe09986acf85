/*
 * Holds one salesperson's identity, branch and totals, plus the orders list that nests product
 * lines below it. The money fields mirror those of each order: six doubles that default to 0.0 and
 * a BigDecimal gross profit that defaults to null. openFlag is a plain stored boolean, and nothing
 * here ties it to whether orderVOs is set.
 */
package com.dorbelia.mobile.bean.data2.summary;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * A salesperson of the sales performance report with the amounts of their orders and (once loaded) the orders.
 */
public class SalesPerformanceUserVO implements Serializable {

    /**
     * Primitive long, so an unset user reads id 0.
     */
    private long userId;
    private String username;
    private String branchName;
    /**
     * These per-user amounts are stored, not summed from orderVOs, so they can be filled before
     * the orders are.
     */
    private double contractAmt;
    private double netAmt;
    private double paidAmt;
    private double noPaidAmt;
    private double selfExpensesAmt;
    private double partnerExpensesAmt;
    /**
     * An exact decimal total that needs a null check, unlike the double amounts that read 0.0.
     */
    private BigDecimal totalRawGrossProfitAmt;
    /**
     * Starts false, and only setOpenFlag changes it.
     */
    private boolean openFlag;
    /**
     * The same list reference is stored and returned, and it is null until a caller sets it.
     */
    private List<SalesPerformanceOrderVO> orderVOs;

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getBranchName() {
        return branchName;
    }

    public void setBranchName(String branchName) {
        this.branchName = branchName;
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

    public boolean isOpenFlag() {
        return openFlag;
    }

    public void setOpenFlag(boolean openFlag) {
        this.openFlag = openFlag;
    }

    public List<SalesPerformanceOrderVO> getOrderVOs() {
        return orderVOs;
    }

    public void setOrderVOs(List<SalesPerformanceOrderVO> orderVOs) {
        this.orderVOs = orderVOs;
    }
}
