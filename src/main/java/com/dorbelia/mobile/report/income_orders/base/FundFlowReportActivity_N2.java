/*
 * Hosts the fund flow report screen. `initReportView` creates a `FundFlowReportViewBinding2` and
 * hands it to the base class with `setReportView`. `onExtraCreate` starts its first load, and
 * every `onResume` reloads it. `onDestroy` posts an access log entry before the base teardown.
 */
package com.dorbelia.mobile.report.income_orders.base;

import android.os.Bundle;

import com.dorbelia.biz.product.util.AccessLogHelper;
import com.dorbelia.mobile.report.base2.BaseReportActivity_N;
import com.zalvania.base.component.marker.Tag;

public class FundFlowReportActivity_N2 extends BaseReportActivity_N implements Tag {

    private FundFlowReportViewBinding2 viewBinding;

    @Override
    protected void onExtraCreate() {
        viewBinding.loadData();
    }

    @Override
    protected void initReportView() {
        viewBinding = new FundFlowReportViewBinding2(this);
        setReportView(viewBinding);
        super.initReportView();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // `name` and `tagKey` are assigned before `super.onCreate`, so they already hold their
        // values while the base class runs its creation steps.
        name = FundFlowReportActivity_N2.class.getSimpleName();
        tagKey = "FundFlowReportActivity";
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        // The start time is taken at destroy time, right before the log call.
        long startTime = System.currentTimeMillis();
        AccessLogHelper.postAccessLog(activity, startTime, titleKey, "查看", 31L);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume resets paging to page 0 and reloads, so data changed on another screen shows
        // up on return.
        viewBinding.reloadOnResume();
        // reload
    }
}
