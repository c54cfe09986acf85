/*
 * Carries report data as plain fields: a branch name, two double sums and three lists, each with a
 * getter and a setter that store and return the same reference without copying, so edits to a
 * returned list show in the bean.
 */
package com.dorbelia.mobile.bean.data2;

import java.io.Serializable;
import java.util.List;

/**
 * The sales (or purchase) arrears report: the rows of this page, the rows of the pie chart, the sums and the per-branch totals.
 */
public class SalesArrearsVO implements Serializable {

    private String branchName;
    /**
     * Sums are binary doubles, so they can drift, e.g. 0.1 + 0.2 gives 0.30000000000000004; an
     * unset sum reads 0.0.
     */
    private double sumAmt;
    private double sumUnPaidAmt;
    private List<SalesArrearsDetailVO> detailVOs;
    private List<SalesArrearsDetailVO> pie;
    /**
     * The element type is this class itself, so a per-branch row can fill branchName and the sums
     * while its own lists stay null.
     */
    private List<SalesArrearsVO> salesArrearsTotalVOList;

    public String getBranchName() {
        return branchName;
    }

    public void setBranchName(String branchName) {
        this.branchName = branchName;
    }

    public double getSumAmt() {
        return sumAmt;
    }

    public void setSumAmt(double sumAmt) {
        this.sumAmt = sumAmt;
    }

    public double getSumUnPaidAmt() {
        return sumUnPaidAmt;
    }

    public void setSumUnPaidAmt(double sumUnPaidAmt) {
        this.sumUnPaidAmt = sumUnPaidAmt;
    }

    public List<SalesArrearsDetailVO> getDetailVOs() {
        return detailVOs;
    }

    public void setDetailVOs(List<SalesArrearsDetailVO> detailVOs) {
        this.detailVOs = detailVOs;
    }

    public List<SalesArrearsDetailVO> getPie() {
        return pie;
    }

    public void setPie(List<SalesArrearsDetailVO> pie) {
        this.pie = pie;
    }

    public List<SalesArrearsVO> getSalesArrearsTotalVOList() {
        return salesArrearsTotalVOList;
    }

    public void setSalesArrearsTotalVOList(List<SalesArrearsVO> salesArrearsTotalVOList) {
        this.salesArrearsTotalVOList = salesArrearsTotalVOList;
    }
}
