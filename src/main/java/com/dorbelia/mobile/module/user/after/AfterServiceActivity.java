/*
 * Hosts the deprecated after-service report: it creates an AfterServiceReportBinding, hands it to
 * the base report activity, and forwards loading, resume and activity results to it.
 */
package com.dorbelia.mobile.module.user.after;

import android.content.Intent;
import android.os.Bundle;

import com.dorbelia.mobile.report.base2.BaseReportActivity_N;

/**
 * 售后服务。
 */
@Deprecated
public class AfterServiceActivity extends BaseReportActivity_N {

    private AfterServiceReportBinding afterServiceBinding;

    @Override
    public void onExtraCreate() {
        afterServiceBinding.loadData();
        afterServiceBinding.reloadFromFirstPage();
    }

    @Override
    public void initReportView() {
        // Created before super.initReportView so the base already sees the report view; every
        // later callback here uses this field.
        afterServiceBinding = new AfterServiceReportBinding(this);
        setReportView(afterServiceBinding);
        super.initReportView();
    }

    @Override
    protected String getPageRouteName() {
        return AfterServiceActivity.class.getSimpleName();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent resultIntent) {
        super.onActivityResult(requestCode, resultCode, resultIntent);
        afterServiceBinding.onScanResult(requestCode, resultCode, resultIntent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the value is already there while the base class creates the
        // page.
        name = AfterServiceActivity.class.getSimpleName();
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume goes back to page 0 and reloads the list.
        afterServiceBinding.resetPageAndLoad();
    }
}
