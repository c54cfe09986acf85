/*
 * Groups one month's totals with three lists of AnnualBalancePayWayVO rows (incomes, expenses and
 * pie slices) and only stores what the setters give it.
 */
package com.dorbelia.mobile.bean.data2;

import java.io.Serializable;
import java.util.List;

/**
 * A month of the income and expense report by pay way: the balance, income and expense totals, the pay ways' incomes and expenses, and the pie chart's slices.
 */
public class AnnualBalanceMatrixVO implements Serializable {

    /**
     * total is a Double wrapper and can be null, while incomeTotal and expenseTotal are primitives
     * that default to 0.0. Assigning a null total to a double unboxes it and throws
     * NullPointerException.
     */
    private Double total;
    private double incomeTotal;
    private double expenseTotal;
    /**
     * The three lists share one row type, and the class keeps them apart only by which list holds
     * a row.
     */
    private List<AnnualBalancePayWayVO> incomes;
    private List<AnnualBalancePayWayVO> expenses;
    private List<AnnualBalancePayWayVO> pie;

    public Double getTotal() {
        return total;
    }

    public void setTotal(Double total) {
        this.total = total;
    }

    public double getIncomeTotal() {
        return incomeTotal;
    }

    public void setIncomeTotal(double incomeTotal) {
        this.incomeTotal = incomeTotal;
    }

    public double getExpenseTotal() {
        return expenseTotal;
    }

    public void setExpenseTotal(double expenseTotal) {
        this.expenseTotal = expenseTotal;
    }

    public List<AnnualBalancePayWayVO> getIncomes() {
        return incomes;
    }

    public void setIncomes(List<AnnualBalancePayWayVO> incomes) {
        this.incomes = incomes;
    }

    public List<AnnualBalancePayWayVO> getExpenses() {
        return expenses;
    }

    public void setExpenses(List<AnnualBalancePayWayVO> expenses) {
        this.expenses = expenses;
    }

    public List<AnnualBalancePayWayVO> getPie() {
        return pie;
    }

    public void setPie(List<AnnualBalancePayWayVO> pie) {
        this.pie = pie;
    }
}
