/*
 * Sets up the purchase-apply flow report screen on BaseReportActivity_N. onCreate names the tag
 * and the screen before the base creation runs. initReportView builds the branch apply flow
 * binding with this screen's title and hands it to the base. onExtraCreate starts its loading, and
 * onDestroy logs the visit.
 */
package com.dorbelia.mobile.report.purchase_apply.purchase_apply;

import android.os.Bundle;

import com.dorbelia.biz.product.util.AccessLogHelper;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.report.base2.BaseReportActivity_N;
import com.dorbelia.mobile.report.purchase_apply.branch_apply_flow.BranchApplyFlowViewBinding;
import com.zalvania.base.component.marker.Tag;

/**
 * The purchase-apply flow report screen: the same binding as the branch apply flow, under the
 * report type "PurchaseApplyFlow".
 */
public class PurchaseApplyFlowActivity extends BaseReportActivity_N implements Tag {

    private BranchApplyFlowViewBinding viewBinding;

    @Override
    protected void onExtraCreate() {
        // Relies on initReportView having set viewBinding; if it has not, this call throws
        // NullPointerException.
        viewBinding.loadData();
    }

    @Override
    protected void initReportView() {
        titleKey = activity.getString(R.string.report_purchase_apply);
        viewBinding = new BranchApplyFlowViewBinding(this);
        setReportView(viewBinding);
        super.initReportView();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        tagKey = "PurchaseApplyFlow";
        name = PurchaseApplyFlowActivity.class.getSimpleName();
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        // Logged before super.onDestroy with the current time and titleKey, so the entry carries
        // the title set in initReportView.
        AccessLogHelper.postAccessLog(activity, System.currentTimeMillis(), titleKey, "查看", 31L);
        super.onDestroy();
    }
}
