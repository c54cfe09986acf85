/*
 * Hosts the process-flow report screen on top of BaseReportActivity_N. initReportView builds a
 * ProcessFlowViewBinding2 and registers it with setReportView before running the base setup.
 * onExtraCreate then starts the first load, and each onResume refreshes the binding. onDestroy
 * posts an access log entry with the end timestamp and titleKey before the base teardown runs.
 */
package com.dorbelia.mobile.report.process_flow.base;

import android.os.Bundle;

import com.dorbelia.biz.product.util.AccessLogHelper;
import com.dorbelia.mobile.report.base2.BaseReportActivity_N;
import com.zalvania.base.component.marker.Tag;

public class ProcessFlowActivity_N2 extends BaseReportActivity_N implements Tag {
    private ProcessFlowViewBinding2 viewBinding;
    @Override
    protected void onExtraCreate() {
        viewBinding.loadData();
    }

    @Override
    protected void initReportView() {
        viewBinding = new ProcessFlowViewBinding2(this);
        setReportView(viewBinding);

        super.initReportView();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // name is assigned before super.onCreate, so it is already set while the base class's
        // creation code runs.
        name = ProcessFlowActivity_N2.class.getSimpleName();
        super.onCreate(savedInstanceState);
    }
    @Override
    public void onDestroy() {
        long end = System.currentTimeMillis();
        AccessLogHelper.postAccessLog(activity, end, titleKey, "查看", 31L);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        viewBinding.refresh();
    }
}
