/*
 * Android screen hosting the customer sales or supplier purchase report. initReportView creates a
 * BaseClientVendorViewBinding2 and registers it before the base setup runs, onExtraCreate starts
 * its first load, and each onResume reloads it from the first page. On destroy it posts an access
 * log whose label depends on whether tagKey equals "ClientSales".
 */
package com.dorbelia.mobile.report.customersales_supplierpurchase.base;

import android.os.Bundle;

import com.dorbelia.biz.product.util.AccessLogHelper;
import com.dorbelia.mobile.report.base2.BaseReportActivity_N;

public class BaseClientVendorActivity_N2 extends BaseReportActivity_N {

    private BaseClientVendorViewBinding2 viewBinding;

    @Override
    protected void onExtraCreate() {
        this.viewBinding.loadData();
    }

    @Override
    protected void initReportView() {
        viewBinding = new BaseClientVendorViewBinding2(this);
        this.setReportView(viewBinding);
        super.initReportView();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // name is assigned first so it is already set while super.onCreate runs.
        name = BaseClientVendorActivity_N2.class.getSimpleName();
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        long currentTime = System.currentTimeMillis();
        AccessLogHelper.postAccessLog(activity, currentTime, "ClientSales".equals(tagKey) ? "客户销售明细" : "供应商采购明细", "查看", 31L);
    }

    @Override
    protected void onResume() {
        super.onResume();
        viewBinding.refresh();
    }
}
