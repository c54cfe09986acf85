/*
 * Hosts the sales performance report. initReportView creates the view binding and installs it,
 * onExtraCreate starts its first load, onResume reloads it, and onDestroy posts an access log
 * before the base teardown.
 */
package com.dorbelia.mobile.report.saleresultreport.base;

import android.os.Bundle;

import com.dorbelia.biz.product.util.AccessLogHelper;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.report.base2.BaseReportActivity_N;
import com.zalvania.base.component.marker.Tag;

public class SaleResultReportActivity_N2 extends BaseReportActivity_N implements Tag {
    private SaleResultReportViewBinding2 viewBinding;

    @Override
    protected void onExtraCreate() {
       // Needs initReportView to have run first, since that is where viewBinding is created.
       viewBinding.loadData();
    }

    @Override
    protected void initReportView() {
        viewBinding = new SaleResultReportViewBinding2(this);
        setReportView(viewBinding);
        super.initReportView();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // name is set before super.onCreate() so the base class sees it during creation.
        name = SaleResultReportActivity_N2.class.getSimpleName();
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        long beginTime = System.currentTimeMillis();
        if(this.activity==null){
            return;
        }
        // The log carries the report title, a view action label and a fixed numeric code.
        AccessLogHelper.postAccessLog(this.activity, beginTime, getResources().getString(R.string.report_saleresult), "查看", 31L);
        super.onDestroy();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the return from a detail screen.
        viewBinding.refreshOnResume();
    }
}
