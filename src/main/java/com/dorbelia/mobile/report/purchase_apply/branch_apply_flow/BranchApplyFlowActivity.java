/*
 * Hosts the branch apply report screen. onCreate sets tagKey and name before the base onCreate
 * runs. initReportView sets the title and installs a BranchApplyFlowViewBinding, onExtraCreate
 * tells that binding to load data, and onDestroy posts an access log.
 */
package com.dorbelia.mobile.report.purchase_apply.branch_apply_flow;

import android.os.Bundle;

import com.dorbelia.biz.product.util.AccessLogHelper;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.report.base2.BaseReportActivity_N;
import com.zalvania.base.component.marker.Tag;

public class BranchApplyFlowActivity extends BaseReportActivity_N implements Tag {

    private BranchApplyFlowViewBinding viewBinding;


    @Override
    protected void onExtraCreate() {
        viewBinding.loadData();
    }

    @Override
    protected void initReportView() {
        titleKey = activity.getString(R.string.report_branch_apply);
        // titleKey and the binding are both set before super.initReportView runs; onExtraCreate
        // later calls loadData on this binding.
        viewBinding = new BranchApplyFlowViewBinding(this);
        setReportView(viewBinding);
        super.initReportView();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        tagKey = "BranchApplyFlow";
        name = BranchApplyFlowActivity.class.getSimpleName();
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        long exitTime = System.currentTimeMillis();
        // titleKey from initReportView labels the access log entry, which is posted with the exit
        // time.
        AccessLogHelper.postAccessLog(activity, exitTime, titleKey, "查看", 31L);
        super.onDestroy();
    }

}
