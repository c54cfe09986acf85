/*
 * Holds one pay way's month figures as BigDecimal amounts with a Float ratio.
 * AnnualBalanceDetailsVO and AnnualBalanceMatrixVO keep lists of it.
 */
package com.dorbelia.mobile.bean.data2;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * A pay way's income, expense and balance in a month, and its share of the month (ratio, for the pie chart).
 */
public class AnnualBalancePayWayVO implements Serializable {

    /**
     * payWay and category are free strings used as row labels, and no value set is enforced.
     */
    private String payWay;
    private String category;
    /**
     * The BigDecimal amounts default to null, so a missing figure reads as null rather than zero
     * and must be checked before any arithmetic.
     */
    private BigDecimal income;
    private BigDecimal expense;
    private BigDecimal monthBalance;
    private BigDecimal cumulativeBalance;
    /**
     * ratio is a Float wrapper that may be null, and unboxing a null ratio into a float throws
     * NullPointerException.
     */
    private Float ratio;

    public String getPayWay() {
        return payWay;
    }

    public void setPayWay(String payWay) {
        this.payWay = payWay;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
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

    public BigDecimal getMonthBalance() {
        return monthBalance;
    }

    public void setMonthBalance(BigDecimal monthBalance) {
        this.monthBalance = monthBalance;
    }

    public BigDecimal getCumulativeBalance() {
        return cumulativeBalance;
    }

    public void setCumulativeBalance(BigDecimal cumulativeBalance) {
        this.cumulativeBalance = cumulativeBalance;
    }

    public Float getRatio() {
        return ratio;
    }

    public void setRatio(Float ratio) {
        this.ratio = ratio;
    }
}
