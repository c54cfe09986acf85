/*
 * Hosts the sales/purchase flow report screen. It creates a BaseFlowViewBinding2 and registers it
 * as the report view before the base class initialises that view, then starts the first data load
 * in onExtraCreate. Each resume clears any batch selection and reloads the page, and destroy posts
 * an access-log entry.
 */
package com.dorbelia.mobile.report.saleflow_purchaseflow.base;

import android.os.Bundle;

import com.dorbelia.biz.product.util.AccessLogHelper;
import com.dorbelia.mobile.report.base2.BaseReportActivity_N;
import com.zalvania.base.component.marker.Tag;

/**
 * @Description: 销售/采购流水报表
 */
public class BaseFlowActivity_N2 extends BaseReportActivity_N implements Tag {

    private BaseFlowViewBinding2 viewBinding;

    @Override
    protected void onExtraCreate() {
        viewBinding.loadData();
    }

    @Override
    protected void initReportView() {
        viewBinding = new BaseFlowViewBinding2(this);
        // The binding is registered before super.initReportView so that the base initialisation
        // works on this view.
        setReportView(viewBinding);
        super.initReportView();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the value is already in place while the base class's
        // creation runs.
        name = BaseFlowActivity_N2.class.getSimpleName();
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        long endTime = System.currentTimeMillis();
        // Sends the end time, the report's title key, a fixed action label and a fixed numeric
        // argument.
        AccessLogHelper.postAccessLog(activity, endTime, titleKey, "\u67e5\u770b", 31L);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // viewBinding is assigned only in initReportView, so this guard covers a resume that
        // happens before that point.
        if (viewBinding != null) {
            viewBinding.cancelBatchSelection();
            viewBinding.reloadPage();
        }
    }
}
