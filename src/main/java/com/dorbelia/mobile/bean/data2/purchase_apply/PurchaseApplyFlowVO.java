package com.dorbelia.mobile.bean.data2.purchase_apply;

import com.dorbelia.mobile.bean.data2.flow.ReportDetailVO;

import java.io.Serializable;
import java.util.List;

/**
 * The totals of the purchase-apply (branch apply) flow report: the total and the branch totals.
 */
public class PurchaseApplyFlowVO implements Serializable {

    private ReportDetailVO total;
    private List<ReportDetailVO> branchTotalList;

    public ReportDetailVO getTotal() {
        return total;
    }

    public void setTotal(ReportDetailVO total) {
        this.total = total;
    }

    public List<ReportDetailVO> getBranchTotalList() {
        return branchTotalList;
    }

    public void setBranchTotalList(List<ReportDetailVO> branchTotalList) {
        this.branchTotalList = branchTotalList;
    }
}
