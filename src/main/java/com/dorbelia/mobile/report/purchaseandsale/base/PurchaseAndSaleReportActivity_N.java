/*
 * Sets up the purchase-sale-inventory report screen on the BaseReportActivity_N lifecycle.
 * onCreate sets the tag and name before the base creation runs. initReportView builds a
 * PurchaseAndSaleReportViewBinding and hands it over, onExtraCreate calls its loadData, and
 * onDestroy posts an access log entry.
 */
package com.dorbelia.mobile.report.purchaseandsale.base;

import android.os.Bundle;

import com.dorbelia.biz.product.util.AccessLogHelper;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.report.base2.BaseReportActivity_N;
import com.zalvania.base.component.marker.Tag;

/**
 * The purchase-sale-inventory report screen: hosts PurchaseAndSaleReportViewBinding.
 */
public class PurchaseAndSaleReportActivity_N extends BaseReportActivity_N implements Tag {

    private PurchaseAndSaleReportViewBinding viewBinding;

    @Override
    protected void onExtraCreate() {
        viewBinding.loadData();
    }

    @Override
    protected void initReportView() {
        // titleKey is set before the binding is made and before super.initReportView, and
        // onDestroy later uses it for the log.
        titleKey = activity.getString(R.string.report_purchaseAndSaleReport);
        viewBinding = new PurchaseAndSaleReportViewBinding(this);
        setReportView(viewBinding);
        super.initReportView();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        tagKey = "PurchaseAndSaleReport";
        name = PurchaseAndSaleReportActivity_N.class.getSimpleName();
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        AccessLogHelper.postAccessLog(activity, System.currentTimeMillis(), titleKey, "查看", 31L);
        super.onDestroy();
    }
}
