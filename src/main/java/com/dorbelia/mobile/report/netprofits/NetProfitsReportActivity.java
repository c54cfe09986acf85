package com.dorbelia.mobile.report.netprofits;

import android.os.Bundle;

import com.dorbelia.mobile.report.base2.BaseReportActivity_N;
import com.zalvania.base.component.marker.Tag;

public class NetProfitsReportActivity extends BaseReportActivity_N implements Tag {
    private NetProfitsReportViewBinding binding;

    @Override
    public void onExtraCreate() {
        binding.loadData();
    }

    @Override
    protected void initReportView() {
        binding = new NetProfitsReportViewBinding(activity);
        setReportView(binding);
        super.initReportView();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        name = NetProfitsReportActivity.class.getSimpleName();
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        binding.refreshData();
    }
}
