/*
 * Extends the generic PacketPagingReportList, fixing its type parameters to StatementDetailVO and
 * StatementDateVO. It adds four statement-wide values: a per-branch list and an overall total,
 * both of type ReportOrderVO, a prior unpaid amount, and a StatementFundVO fund total. The added
 * members only store and return what they are given.
 */
package com.dorbelia.mobile.bean.data2.account;

import com.dorbelia.mobile.bean.data2.summary.ReportOrderVO;
import com.dorbelia.mobile.bean.http.PacketPagingReportList;

import java.math.BigDecimal;
import java.util.List;

public class StatementVO extends PacketPagingReportList<StatementDetailVO, StatementDateVO> {

    private List<ReportOrderVO> branchSumStatementTotalList;
    /**
     * As a BigDecimal reference, this stays null until set, unlike the double amounts in
     * StatementOrderVO, which default to 0.0. Readers must check it for null before doing
     * arithmetic.
     */
    private BigDecimal priorUnPaidAmt;
    private ReportOrderVO sumStatementTotal;
    private StatementFundVO totalFundVO;

    public List<ReportOrderVO> getBranchSumStatementTotalList() {
        return branchSumStatementTotalList;
    }

    public BigDecimal getPriorUnPaidAmt() {
        return priorUnPaidAmt;
    }

    public ReportOrderVO getSumStatementTotal() {
        return sumStatementTotal;
    }

    public StatementFundVO getTotalFundVO() {
        return totalFundVO;
    }

    public void setBranchSumStatementTotalList(List<ReportOrderVO> branchSumStatementTotalList) {
        this.branchSumStatementTotalList = branchSumStatementTotalList;
    }

    public void setPriorUnPaidAmt(BigDecimal priorUnPaidAmt) {
        this.priorUnPaidAmt = priorUnPaidAmt;
    }

    public void setSumStatementTotal(ReportOrderVO sumStatementTotal) {
        this.sumStatementTotal = sumStatementTotal;
    }

    public void setTotalFundVO(StatementFundVO totalFundVO) {
        this.totalFundVO = totalFundVO;
    }
}
