package com.dorbelia.mobile.bean.http;

import java.io.Serializable;
import java.util.List;

/**
 * A page of a report grouped by date: the date groups of this page (dateVOs, of type D), the total row and the per-branch total rows (of type T), and for fund reports the balance of the period.
 */
public class PacketPagingReportList<T, D> implements Serializable {
    private T total;
    private List<T> branchTotalList;
    private List<D> dateVOs;
    private double periodBalance;
    /** Number of date groups over all pages. */
    private int totalRows;

    public T getTotal() {
        return total;
    }

    public void setTotal(T total) {
        this.total = total;
    }

    public List<T> getBranchTotalList() {
        return branchTotalList;
    }

    public void setBranchTotalList(List<T> branchTotalList) {
        this.branchTotalList = branchTotalList;
    }

    public List<D> getDateVOs() {
        return dateVOs;
    }

    public void setDateVOs(List<D> dateVOs) {
        this.dateVOs = dateVOs;
    }

    public double getPeriodBalance() {
        return periodBalance;
    }

    public void setPeriodBalance(double periodBalance) {
        this.periodBalance = periodBalance;
    }

    public int getTotalRows() {
        return totalRows;
    }

    public void setTotalRows(int totalRows) {
        this.totalRows = totalRows;
    }
}
