package com.dorbelia.mobile.bean.data2;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * A page of fund movements (one date group, or the whole income/expense answer): its movements, the branch totals, the totals and whether it is the last page.
 */
public class CapitalFlowVO implements Serializable {
    private List<CapitalFlowDetailVO> detailVOs;
    private List<CapitalFlowDetailVO> branchTotalList;
    private BigDecimal amt;
    private double totalAmt;
    private boolean lastPage;

    public List<CapitalFlowDetailVO> getDetailVOs() {
        return detailVOs;
    }

    public void setDetailVOs(List<CapitalFlowDetailVO> detailVOs) {
        this.detailVOs = detailVOs;
    }

    public List<CapitalFlowDetailVO> getBranchTotalList() {
        return branchTotalList;
    }

    public void setBranchTotalList(List<CapitalFlowDetailVO> branchTotalList) {
        this.branchTotalList = branchTotalList;
    }

    public BigDecimal getAmt() {
        return amt;
    }

    public void setAmt(BigDecimal amt) {
        this.amt = amt;
    }

    public double getTotalAmt() {
        return totalAmt;
    }

    public void setTotalAmt(double totalAmt) {
        this.totalAmt = totalAmt;
    }

    public boolean isLastPage() {
        return lastPage;
    }

    public void setLastPage(boolean lastPage) {
        this.lastPage = lastPage;
    }
}
