/*
 * Hosts the sales/purchase refund report screen with the same setup as the flow screen: the
 * binding is created in initReportView, data loads in onExtraCreate, and destroy posts an
 * access-log entry. Each resume reloads from the first page, and activity results are forwarded to
 * the binding after the base class has handled them.
 */
package com.dorbelia.mobile.report.salerefund_purchaserefund.base;

import android.content.Intent;
import android.os.Bundle;

import com.dorbelia.biz.product.util.AccessLogHelper;
import com.dorbelia.mobile.report.base2.BaseReportActivity_N;

/**
 * @Description: 销售/采购退货报表
 */
public class BaseRefundActivity_N2 extends BaseReportActivity_N {

    private BaseRefundViewBinding2 viewBinding;

    @Override
    protected void onExtraCreate() {
        viewBinding.loadData();
    }

    @Override
    protected void initReportView() {
        viewBinding = new BaseRefundViewBinding2(this);
        setReportView(viewBinding);
        super.initReportView();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        name = BaseRefundActivity_N2.class.getSimpleName();
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        long endTime = System.currentTimeMillis();
        // Posts the same fixed action label and numeric argument as the flow screen.
        AccessLogHelper.postAccessLog(activity, endTime, titleKey, "\u67e5\u770b", 31L);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // viewBinding is used without a null check, so initReportView must have run before any
        // resume.
        viewBinding.reloadFirstPage();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded whatever its request code, and the binding decides which
        // results it handles.
        viewBinding.onScanResult(requestCode, resultCode, data);
    }
}
