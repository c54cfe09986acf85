/*
 * Pages through the stock log of one product. onCreate tags events, runs the base creation, then
 * sets up a PUT to "/wms/xs/log" with a paged response type. The product id is sent in a
 * StockCloudQuery body, not in the path. isMyEvent stores each event code, and onResultSuccess
 * passes only log responses on to the base paging handler. Once the activity is created, swiping
 * on the list is turned off.
 */
package com.dorbelia.mobile.activity.stock.stockcloud;

import android.os.Bundle;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.activity.stock.stockcloud.adapter.StockCloudLogAdapter;
import com.dorbelia.mobile.activity.stock.stockcloud.bean.StockCloudLogVO;
import com.dorbelia.mobile.activity.stock.stockcloud.bean.StockCloudQuery;
import com.zalvania.base.bean.PageVO;
import com.zalvania.base.fragment.BaseNormalRefreshListFragment;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.view.SwipeListView;

public class StockCloudLogFragment extends BaseNormalRefreshListFragment<StockCloudLogVO> {

    private long prodId;
    private String responseUrl;

    private void initFromArguments() {
        Bundle args = getArguments();
        if (null != args) {
            // getLong without a default returns 0 when the key is absent.
            prodId = args.getLong("key_prod_id");
        }

        httpMethod = "put";
        requestUrl = "/wms/xs/log";
        responseType = new TypeToken<HttpResult<PageVO<StockCloudLogVO>>>(){}.getType();
        pageParams = new StockCloudQuery();
        ((StockCloudQuery) pageParams).setProdId(prodId);
        adapter = new StockCloudLogAdapter(getActivity(), dataList);
    }

    @Override
    protected void prepareParams() {
        super.prepareParams();
    }

    @Override
    protected boolean isMyEvent(String eventCode) {
        responseUrl = eventCode;
        // A plain substring test, so any event whose code contains the log path counts as this
        // fragment's.
        return eventCode.contains("/wms/xs/log");
    }

    @Override
    protected void onResultSuccess(HttpResult packing) {
        if (responseUrl.contains("/wms/xs/log")) {
            super.onResultSuccess(packing);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ((SwipeListView) lv_data).setCanSwipeFlag(false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        eventTag = StockCloudLogFragment.class.getSimpleName();
        super.onCreate(savedInstanceState);
        initFromArguments();
    }
}
