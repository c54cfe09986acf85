/*
 * Activity shell for the arrears reports that hands its work to a BaseReportChartViewBinding2.
 * bindChartView must be called before onExtraCreate, onResume or the date callback runs, because
 * each of these dereferences chartBinding. It also writes an access log entry when the screen is
 * destroyed.
 */
package com.dorbelia.mobile.report.salereport_purchasereport.base;

import android.os.Bundle;

import com.dorbelia.biz.product.util.AccessLogHelper;
import com.dorbelia.mobile.report.base2.BaseReportActivity_N;
import com.zalvania.base.widget.utils.LocaleUtils;

/**
 *
 * 应收、应付欠款 通用报表框架Activity
 */

public class BaseReportChartActivity_N2 extends BaseReportActivity_N implements DateTypeListener {

    /**
     * Kept as the concrete binding type so the chart-specific refresh methods can be called
     * without casts.
     */
    protected BaseReportChartViewBinding2 chartBinding;

    @Override
    protected void onExtraCreate() {
        chartBinding.loadData();
    }

    public void setBranchTotalVisible(boolean isBranchTotalVisible) {
        chartBinding.setDisplayBranchTotalFlag2(isBranchTotalVisible);
    }

    public void bindChartView(BaseReportChartViewBinding2 reportViewBinding) {
        // Registers the binding with the base activity as its report view and keeps a typed
        // reference for this class.
        super.setReportView(reportViewBinding);
        this.chartBinding = reportViewBinding;
    }

    @Override
    public void onDateTypeChanged() {
        chartBinding.refreshDateRangeType();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so that the base class sees the flag while it initialises.
        dialogDisabled = true;
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        // The stop time is captured before super.onDestroy tears the activity down.
        long stopTime = System.currentTimeMillis();
        AccessLogHelper.postAccessLog(activity, stopTime, titleKey, "查看", 31L);

        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the query parameters first, then reapplies the stored locale to the activity.
        chartBinding.refreshAfterResume();
        LocaleUtils.applyStoredLocale(activity);
    }
}
