package com.dorbelia.mobile.report.productsalespreview.base;

import android.app.Activity;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.adapter.data.ProductSalesPreviewAdapter;
import com.dorbelia.mobile.bean.data2.summary.ProductSalesDetailVO;
import com.dorbelia.mobile.report.base2.BaseReportViewBinding;
import com.zalvania.base.bean.PageVO;
import com.zalvania.base.bean.ReportQueryVO;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.permission.manager.ReportPermissionManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 产品销售总览表：按产品汇总的销售列表，筛选（分店、仓库、客户分类、颜色、制单人、业务员、赠品、数量范围）、
 * 排序与搜索同其它汇总报表，每次回到页面按当前条件从第一页重查。
 */
public class ProductSalesPreviewReportViewBinding2 extends BaseReportViewBinding<ProductSalesDetailVO> {

    /** The module name under which the filter factory and the search hints list this report. */
    private static final String REPORT_TYPE = "ProductSalesSum";

    private final List<String> clientTypeIds = new ArrayList<>();
    private final List<String> warehouseIds = new ArrayList<>();
    private ProductSalesPreviewAdapter adapter;

    public ProductSalesPreviewReportViewBinding2(Activity activity) {
        super(activity);
    }

    @Override
    protected void initExtras() {
        activity.setContentView(R.layout.activity_report_product_sales_preview);
    }

    @Override
    public void loadData() {
        // the activity gives no report key, so the binding names its own before the helpers are built
        reportType = REPORT_TYPE;
        reportTitle = activity.getString(R.string.report_productSalesPreview);
        requestKey = "/report/summary/productSales/pageList";
        resultType = new TypeToken<HttpResult<PageVO<ProductSalesDetailVO>>>() {
        }.getType();
        pageParams = new ReportQueryVO();
        ((ReportQueryVO) pageParams).setReportName("ProductSalesSum");
        super.loadData();
    }

    @Override
    protected void onListReady() {
        adapter = new ProductSalesPreviewAdapter(activity, dataList, "", ownerVO, false, false);
        adapter.setShowCostFlag(ReportPermissionManager.getInstance().hasViewPermission(activity, "biz:inventory:view:avePrice", true));
        extendListView.setAdapter(adapter);
    }

    @Override
    protected void onBeforeLoad() {
        ProductSalesPreviewQueryHelper.applyFilters(pageParams, slideHelper.compactItems(), clientTypeIds, warehouseIds);
    }

    @Override
    public void onFilterChanged() {
        resetAndQuery();
    }

    /**
     * Queries again from the first page with the filters as they stand; does nothing before
     * loadData has built the list.
     */
    public void resetAndQuery() {
        if (extendListView == null) {
            return;
        }
        extendListView.setPageNumber(0);
        loadData2();
    }
}
