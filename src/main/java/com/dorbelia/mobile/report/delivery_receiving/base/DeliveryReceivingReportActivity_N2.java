/*
 * Shows the delivery or receiving detail report by plugging a DeliveryReceivingReportViewBinding2
 * into the shared report activity base. onCreate records the class name and activity before the
 * base create runs, and initReportView builds the binding and hands it over before the base
 * initialization. onExtraCreate then loads the data, and every resume refreshes the page.
 */
package com.dorbelia.mobile.report.delivery_receiving.base;

import android.app.Activity;
import android.os.Bundle;

import com.dorbelia.biz.product.util.AccessLogHelper;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.report.base2.BaseReportActivity_N;
import com.zalvania.base.component.marker.Tag;
import com.zalvania.base.widget.utils.LocaleUtils;

/**
 * Description: 送货收货报表详情
 */
public class DeliveryReceivingReportActivity_N2 extends BaseReportActivity_N implements Tag {

    private DeliveryReceivingReportViewBinding2 viewBinding;

    @Override
    protected void onExtraCreate() {
        viewBinding.loadData();
    }

    @Override
    protected void initReportView() {
        viewBinding = new DeliveryReceivingReportViewBinding2(this);
        setReportView(viewBinding);

        super.initReportView();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        name = DeliveryReceivingReportActivity_N2.class.getSimpleName();
        activity = this;

        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        long startDate = System.currentTimeMillis();
        Activity activity = this.activity;
        if (activity == null) {
            return;
        }
        // The log label depends on whether the binding's activity type equals the delivery-list
        // string, and the start time passed is taken at destroy.
        AccessLogHelper.postAccessLog(activity, startDate, activity.getResources().getString(R.string.report_delivery_list).equals(viewBinding.getActivityType()) ? "送货明细" : "收货明细", "查看", 31L);

        super.onDestroy();
    }


    @Override
    protected void onResume() {
        super.onResume();

        viewBinding.refreshPage();

        LocaleUtils.applyStoredLocale(activity);
    }
}
