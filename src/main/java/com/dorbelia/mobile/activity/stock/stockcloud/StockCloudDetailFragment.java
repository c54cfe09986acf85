/*
 * Shows the per-SKU storage rows of one product. onCreate sets the event tag, runs the base
 * fragment's creation, then reads the product id from the arguments and sets up a GET request
 * whose path contains that id. isMyEvent records each incoming event code and accepts codes that
 * contain requestUrl. onResultSuccess then unwraps the single StockCloudDetailVO and passes its
 * SKU storage list to onDataLoaded, instead of using the base fragment's paged result handling.
 */
package com.dorbelia.mobile.activity.stock.stockcloud;

import android.os.Bundle;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.activity.stock.stockcloud.adapter.StockCloudDetailListAdapter;
import com.dorbelia.mobile.activity.stock.stockcloud.bean.SkuStorageListBean;
import com.dorbelia.mobile.activity.stock.stockcloud.bean.StockCloudDetailVO;
import com.dorbelia.mobile.activity.stock.stockcloud.bean.StockCloudQuery;
import com.zalvania.base.UrlUtils;
import com.zalvania.base.fragment.BaseNormalRefreshListFragment;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.view.SwipeListView;

public class StockCloudDetailFragment extends BaseNormalRefreshListFragment<SkuStorageListBean> {

    private long prodId;
    private String responseUrl;

    private void initFromArguments() {
        Bundle args = getArguments();
        if (null != args) {
            // A missing key leaves prodId at 0, so the request path is then built with 0.
            prodId = args.getLong("key_prod_id", 0);
        }

        httpMethod = "get";
        pageParams = new StockCloudQuery();
        // isMyEvent and onResultSuccess both compare against this URL, so it must be set before
        // any response is matched.
        requestUrl = UrlUtils.fillPathParam("/wms/xs/prod/{prodId}", String.valueOf(prodId));
        responseType = new TypeToken<HttpResult<StockCloudDetailVO>>(){}.getType();
        adapter = new StockCloudDetailListAdapter(getActivity(), dataList);
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Swiping is turned off only when the list view really is a SwipeListView; any other list
        // view is left as it is.
        if (lv_data instanceof SwipeListView) {
            ((SwipeListView) lv_data).setCanSwipeFlag(false);
        }
    }

    @Override
    protected boolean isMyEvent(String eventCode) {
        // onResultSuccess receives only the result, so the code is kept here for it to check
        // again; this relies on isMyEvent running first for the same response.
        responseUrl = eventCode;
        return eventCode.contains(requestUrl);
    }

    @Override
    protected void onResultSuccess(HttpResult packing) {
        if (responseUrl.contains(requestUrl)) {
            StockCloudDetailVO detail = (StockCloudDetailVO) packing.getData();
            onDataLoaded(detail.getSkuStorageList());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The tag is assigned before super.onCreate, so it is already set while the base
        // fragment's creation runs.
        eventTag = StockCloudDetailFragment.class.getSimpleName();
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, so getActivity() and dataList are available when the adapter
        // is built.
        initFromArguments();
    }
}
