/*
 * Loads and lists the detail rows of one product from the cloud-store product analysis. loadData
 * turns off search, filter, submit and the sort bar, points the request at the detail endpoint,
 * and takes the query from the "queryVO" intent extra before the base load. onBeforeLoad then
 * stamps the "productId" extra onto that query. handleResult shows the detail list of the first
 * product in the response, and onListReady builds the adapter with the two color flags worked out
 * from the query's shown properties.
 */
package com.dorbelia.mobile.report.cloud_store;

import android.app.Activity;
import android.view.View;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.adapter.data.CloudShopDetailAdapter;
import com.dorbelia.mobile.bean.data2.cloudstore.CloudShopAnalysisDetailVO;
import com.dorbelia.mobile.bean.data2.cloudstore.CloudShopAnalysisProductVO;
import com.dorbelia.mobile.bean.data2.cloudstore.CloudShopAnalysisVO;
import com.dorbelia.mobile.report.base2.BaseReportViewBinding;
import com.zalvania.base.bean.ReportQueryVO;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.view.SwipeListView;

import java.util.ArrayList;
import java.util.List;

public class CloudStoreProductDetailBinding extends BaseReportViewBinding<CloudShopAnalysisDetailVO> {
    /**
     * These flags control the color and color-number columns. Both stay false unless the incoming
     * query lists shown properties, and they must be set before onListReady builds the adapter.
     */
    public boolean showColor = false;
    public boolean showColorNumber = false;

    public CloudStoreProductDetailBinding(Activity activity) {
        super(activity);

    }

    private void readQueryFromIntent() {
        pageParams = (ReportQueryVO) activity.getIntent().getSerializableExtra("queryVO");
        if (((ReportQueryVO) pageParams).getShowProperties() != null) {
            List<String> showPropertiesList = ((ReportQueryVO) pageParams).getShowProperties();

            // When both color and contrast color are on, the color column follows whether
            // "prodColor" was chosen; otherwise it follows the color flag alone. The color number
            // shows only with contrast color on and "colorNumber" chosen; for example, color on
            // and contrast off gives showColor true and showColorNumber false.
            boolean colorOpen = ownerVO.getOwnerItemVO().isColorFlag();
            boolean contrastColor = colorOpen && ownerVO.getOwnerItemVO().isContrastColorNoFlag();
            showColor = contrastColor ? showPropertiesList.contains("prodColor") : ownerVO.getOwnerItemVO().isColorFlag();
            showColorNumber = contrastColor && showPropertiesList.contains("colorNumber");
        }
    }

    @Override
    protected void resetFilters() {
        super.resetFilters();
        try {
            if (showSortBar) {
                slideHelper.setDrawerEnabled(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onBeforeLoad() {
        if (pageParams instanceof ReportQueryVO) {
            // If the extra is missing, productId is 0.
            long productId = activity.getIntent().getLongExtra("productId", 0);
            ((ReportQueryVO) pageParams).setProductId(productId);
        }

    }

    @Override
    protected void handleResult(HttpResult result) {
        try {
            List<CloudShopAnalysisDetailVO> listData = new ArrayList<>();
            CloudShopAnalysisProductVO productVO = null;
            if (result != null && result.getData() != null) {
                CloudShopAnalysisVO analysisVO = (CloudShopAnalysisVO) result.getData();
                // Only the first product of the response is used, and its detail list becomes the
                // rows. A null result or null data shows an empty list. Any exception, such as an
                // empty product list, is logged and shows null instead.
                productVO = analysisVO.getProductVOList().get(0);
                listData = productVO.getDetailVOList();
            }

            showListData(listData);
        } catch (Exception e) {
            e.printStackTrace();
            showListData(null);
        }
    }

    @Override
    public void onRefresh() {
        loadData2();
    }

    @Override
    protected void initExtras() {
        super.initExtras();
        activity.setContentView(R.layout.activity_cloud_store_product_detail);
    }

    @Override
    public void loadData() {
        showSearch = false;
        showFilter = false;
        needSubmit = false;
        showSortBar = false;
        requestKey = "/report/cloudShop/productAnalysis/listProductAnalysisDetail";
        resultType = new TypeToken<HttpResult<CloudShopAnalysisVO>>() {
        }.getType();
        // pageParams is replaced by the query from the intent before super.loadData runs.
        readQueryFromIntent();
        super.loadData();
        if (ll_submit != null) {
            ll_submit.setVisibility(View.GONE);
        }
    }

    protected void refresh() {
        loadData2();
    }

    @Override
    protected void onListReady() {
        CloudShopDetailAdapter adapter = new CloudShopDetailAdapter(activity, dataList, showColor, showColorNumber);
        extendListView.setAdapter(adapter);
        if (lv_data instanceof SwipeListView) {
            ((SwipeListView) lv_data).setCanSwipeFlag(false);
        }
    }
}
