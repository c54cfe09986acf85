/*
 * Hosts the sales debt report. initReportView sets the tag and title keys and attaches a
 * SaleDebtReportBinding before the base setup, and setList forwards the full-screen list to that
 * binding's holder.
 */
package com.dorbelia.mobile.report.salereport_purchasereport.salereport;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.data.FullScreenLookActivity2;
import com.dorbelia.mobile.bean.data2.SalesArrearsDetailVO;
import com.dorbelia.mobile.report.salereport_purchasereport.base.BaseReportChartActivity_N2;
import com.zalvania.base.component.marker.Tag;

import java.util.List;

public class SaleReportActivity_N extends BaseReportChartActivity_N2 implements Tag, FullScreenLookActivity2.ListHolder<SalesArrearsDetailVO> {

    @Override
    public void setList(List<SalesArrearsDetailVO> list) {
        // The list is held by the chart binding.
        chartBinding.getListHolder().setList(list);
    }

    @Override
    protected void initReportView() {
        tagKey = "SaleDebt";
        titleKey = activity.getResources().getString(R.string.str_report_sale_debt);
        // The binding is bound before super.initReportView() so the base setup works on it.
        bindChartView(new SaleDebtReportBinding(this, getSupportFragmentManager()));
        super.initReportView();
    }

    @Override
    public List<SalesArrearsDetailVO> getList2() {
        // Always null; callers of getList2 must handle that.
        return null;
    }
}
