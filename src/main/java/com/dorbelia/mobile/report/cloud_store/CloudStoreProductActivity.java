/*
 * Hosts the cloud-store product analysis report. initReportView builds a
 * CloudStoreProductViewBinding, takes the title from the report string resource and registers the
 * binding as the report view. onExtraCreate starts the binding's first load, and every onResume
 * reloads it.
 */
package com.dorbelia.mobile.report.cloud_store;

import android.os.Bundle;

import com.dorbelia.biz.product.util.AccessLogHelper;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.report.base2.BaseReportActivity_N;
import com.zalvania.base.component.marker.Tag;

public class CloudStoreProductActivity extends BaseReportActivity_N implements Tag {

    private CloudStoreProductViewBinding binding;

    @Override
    protected void onExtraCreate() {
        super.onExtraCreate();
        binding.loadData();
    }

    @Override
    protected void initReportView() {
        binding = new CloudStoreProductViewBinding(this);
        titleKey = getString(R.string.report_cloud_store);
        setReportView(binding);
        super.initReportView();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        name = CloudStoreProductActivity.class.getSimpleName();
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        long endTime = System.currentTimeMillis();
        // The end time and the titleKey set in initReportView go to the access log before the base
        // teardown runs.
        AccessLogHelper.postAccessLog(activity, endTime, titleKey, "查看", 31L);

        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        binding.refresh();
    }
}
