/*
 * Holds one month's figures of the yearly report as BigDecimal amounts, plus a list of per-pay-way
 * AnnualBalancePayWayVO rows, all set and read through plain accessors. Nothing here computes a
 * balance; each value is stored exactly as given.
 */
package com.dorbelia.mobile.bean.data2;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * A month of the yearly income and expense report: income, expense, the month's balance, the balance so far, and the same per pay way.
 */
public class AnnualBalanceDetailsVO implements Serializable {

    /**
     * month is a String, so sorting or comparing months depends on its text form, not on a date
     * type.
     */
    private String month;
    private BigDecimal income;
    private BigDecimal expense;
    private BigDecimal monthBalance;
    private BigDecimal cumulativeBalance;
    /**
     * The list reference is stored and returned as is, so changes made through the getter's result
     * show in this object.
     */
    private List<AnnualBalancePayWayVO> annualBalancePayWayVOs;

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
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

    public List<AnnualBalancePayWayVO> getAnnualBalancePayWayVOs() {
        return annualBalancePayWayVOs;
    }

    public void setAnnualBalancePayWayVOs(List<AnnualBalancePayWayVO> annualBalancePayWayVOs) {
        this.annualBalancePayWayVOs = annualBalancePayWayVOs;
    }
}
