/*
 * Purchase flow report screen; it sets tagKey to "PurchaseFlow" before BaseFlowActivity_N2's
 * onCreate runs, so that setup uses it.
 */
package com.dorbelia.mobile.activity.data;

import android.os.Bundle;

import com.dorbelia.mobile.report.saleflow_purchaseflow.base.BaseFlowActivity_N2;

/**
 * 采购流水报表界面
 * */
public class PurchaseFlowReportActivity extends BaseFlowActivity_N2 {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        tagKey = "PurchaseFlow";
        super.onCreate(savedInstanceState);
    }
}
