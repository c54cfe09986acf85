/*
 * Purchase flow detail screen; it sets reportType to "PurchaseFlow" before
 * BaseFlowReportDetailActivity's onCreate runs, so that setup uses it.
 */
package com.dorbelia.mobile.activity.data;

import android.os.Bundle;

import com.dorbelia.mobile.activity.data.second.BaseFlowReportDetailActivity;

public class PurchaseFlowReportDetailActivity2 extends BaseFlowReportDetailActivity{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        reportType = "PurchaseFlow";
        super.onCreate(savedInstanceState);
    }
}
