/*
 * Hosts the product-sales overview report screen on top of BaseReportActivity_N. initReportView
 * builds a ProductSalesPreviewReportViewBinding2 from the activity field, registers it, and then
 * runs the base setup. onExtraCreate loads data, and every onResume calls resetAndQuery rather
 * than a plain refresh. onDestroy posts an access log entry that uses a fixed title string instead
 * of titleKey.
 */
package com.dorbelia.mobile.report.productsalespreview.base;

import android.os.Bundle;

import com.dorbelia.biz.product.util.AccessLogHelper;
import com.dorbelia.mobile.report.base2.BaseReportActivity_N;
import com.zalvania.base.component.marker.Tag;

public class ProductSalesPreviewReportActivity_N2 extends BaseReportActivity_N implements Tag {
    private ProductSalesPreviewReportViewBinding2 viewBinding;
    @Override
    public void onExtraCreate() {
        viewBinding.loadData();
    }

    @Override
    protected void initReportView() {
        viewBinding = new ProductSalesPreviewReportViewBinding2(activity);
        setReportView(viewBinding);

        super.initReportView();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // name is set before super.onCreate, so the base creation code already sees this class's
        // simple name.
        name = ProductSalesPreviewReportActivity_N2.class.getSimpleName();
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        long end = System.currentTimeMillis();
        AccessLogHelper.postAccessLog(activity, end, "产品销售总览表", "查看", 31L);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        viewBinding.resetAndQuery();
    }
}
