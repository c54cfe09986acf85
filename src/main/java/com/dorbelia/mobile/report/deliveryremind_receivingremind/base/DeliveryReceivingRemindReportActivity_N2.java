/*
 * Hosts the delivery and receiving reminder report and hands its view and data work to
 * DeliveryReceivingRemindReportViewBinding2. initReportView creates and installs that binding,
 * onExtraCreate starts loading, activity results go to the binding's onScanResult, onResume asks
 * it to reload, and onDestroy posts an access log.
 */
package com.dorbelia.mobile.report.deliveryremind_receivingremind.base;

import android.content.Intent;
import android.os.Bundle;

import com.dorbelia.biz.product.util.AccessLogHelper;
import com.dorbelia.mobile.report.base2.BaseReportActivity_N;
import com.zalvania.base.component.marker.Tag;

public class DeliveryReceivingRemindReportActivity_N2 extends BaseReportActivity_N implements Tag {

    // 报表主界面
    private DeliveryReceivingRemindReportViewBinding2 viewBinding;

    @Override
    public void onExtraCreate() {
        viewBinding.loadData();
    }


    @Override
    protected void initReportView() {
        // The binding is created and passed to setReportView before the base setup continues.
        viewBinding = new DeliveryReceivingRemindReportViewBinding2(this);
        setReportView(viewBinding);
        super.initReportView();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each result, whatever its request code, reaches the binding after the base class has
        // handled it.
        viewBinding.onScanResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        name = DeliveryReceivingRemindReportActivity_N2.class.getSimpleName();
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        long second = System.currentTimeMillis();
        // The log gets the current time in milliseconds and the report's titleKey.
        AccessLogHelper.postAccessLog(activity, second, titleKey, "\u67e5\u770b", 31L);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        viewBinding.reloadOnResume();
    }
}
