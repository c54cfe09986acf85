/*
 * Stores each figure of a net profit row as a String and links branch rows of the same type
 * through branchDetailVOs, so one class serves both a period row and its branch rows. It has only
 * accessors; nothing here sums branches or derives net profit from the other figures.
 */
package com.dorbelia.mobile.bean.data2;

import java.io.Serializable;
import java.util.List;

/**
 * One period (date) or branch of the net profit report; the amounts come as number strings, and a period carries its branches' rows.
 */
public class NetProfitsDetailVO implements Serializable {

    /**
     * Both date and branchName are present, and which one labels a row is left to the code that
     * fills it.
     */
    private String date;
    private String branchName;
    /**
     * Every amount field is a String, so arithmetic needs a parse first, and a null or non-numeric
     * value fails at that point rather than when it is set.
     */
    private String salesAmt;
    private String salesCost;
    private String salesProfits;
    private String feeIncome;
    private String expensePayment;
    private String inventoryAmt;
    private String taxAmt;
    private String netProfits;
    /**
     * branchDetailVOs is null until set and is kept by reference. Rows in it can carry their own
     * branchDetailVOs, since the type is the same.
     */
    private List<NetProfitsDetailVO> branchDetailVOs;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getBranchName() {
        return branchName;
    }

    public void setBranchName(String branchName) {
        this.branchName = branchName;
    }

    public String getSalesAmt() {
        return salesAmt;
    }

    public void setSalesAmt(String salesAmt) {
        this.salesAmt = salesAmt;
    }

    public String getSalesCost() {
        return salesCost;
    }

    public void setSalesCost(String salesCost) {
        this.salesCost = salesCost;
    }

    public String getSalesProfits() {
        return salesProfits;
    }

    public void setSalesProfits(String salesProfits) {
        this.salesProfits = salesProfits;
    }

    public String getFeeIncome() {
        return feeIncome;
    }

    public void setFeeIncome(String feeIncome) {
        this.feeIncome = feeIncome;
    }

    public String getExpensePayment() {
        return expensePayment;
    }

    public void setExpensePayment(String expensePayment) {
        this.expensePayment = expensePayment;
    }

    public String getInventoryAmt() {
        return inventoryAmt;
    }

    public void setInventoryAmt(String inventoryAmt) {
        this.inventoryAmt = inventoryAmt;
    }

    public String getTaxAmt() {
        return taxAmt;
    }

    public void setTaxAmt(String taxAmt) {
        this.taxAmt = taxAmt;
    }

    public String getNetProfits() {
        return netProfits;
    }

    public void setNetProfits(String netProfits) {
        this.netProfits = netProfits;
    }

    public List<NetProfitsDetailVO> getBranchDetailVOs() {
        return branchDetailVOs;
    }

    public void setBranchDetailVOs(List<NetProfitsDetailVO> branchDetailVOs) {
        this.branchDetailVOs = branchDetailVOs;
    }
}
