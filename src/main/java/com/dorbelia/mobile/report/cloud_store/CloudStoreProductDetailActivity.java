/*
 * Shows the detail list for one product chosen in the cloud-store product report. The title comes
 * from the "title" intent extra, and a CloudStoreProductDetailBinding is built and registered as
 * the report view. onExtraCreate starts its first load, and every resume reloads it.
 */
package com.dorbelia.mobile.report.cloud_store;

import android.os.Bundle;

import com.dorbelia.mobile.report.base2.BaseReportActivity_N;

public class CloudStoreProductDetailActivity extends BaseReportActivity_N {

    private CloudStoreProductDetailBinding binding;

    @Override
    protected void onExtraCreate() {
        super.onExtraCreate();
        binding.loadData();
    }

    @Override
    protected void initReportView() {
        binding = new CloudStoreProductDetailBinding(this);
        titleKey = getIntent().getStringExtra("title");
        setReportView(binding);
        super.initReportView();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        name = CloudStoreProductDetailActivity.class.getSimpleName();
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        binding.refresh();
    }
}
