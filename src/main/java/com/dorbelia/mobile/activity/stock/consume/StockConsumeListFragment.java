/*
 * Loads the outbound records of one cargo with a GET request whose path contains the cargo id. It
 * shows them in an expandable list that supports pull-to-refresh and load-more. The response map,
 * keyed by record type, is turned into groups in a fixed order and handed to the base class
 * through onDataLoaded. After each data change, every group is expanded again.
 */
package com.dorbelia.mobile.activity.stock.consume;

import android.os.Bundle;
import android.widget.BaseExpandableListAdapter;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.adapter.stock.StockConsumeAdapter;
import com.dorbelia.mobile.report.view.ExtendListView;
import com.zalvania.base.bean.wms.WmsStockConsumeGroupVO;
import com.zalvania.base.bean.wms.WmsStockConsumeGroupVo;
import com.zalvania.base.bean.wms.WmsStockConsumeVO;
import com.zalvania.base.fragment.BaseNormalRefreshListFragment;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.view.SwipeRefreshView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 出库单列表
 */
public class StockConsumeListFragment extends BaseNormalRefreshListFragment<WmsStockConsumeGroupVO>
        implements ExtendListView.FirstPageListener, SwipeRefreshView.OnLoadListener, SwipeRefreshLayout.OnRefreshListener {
    private ExtendListView listView;
    private BaseExpandableListAdapter adapter3;

    @Override
    public int getLayoutId8() {
        return R.layout.fragment_refresh_expandable_list;
    }

    @Override
    protected void initViews() {
        // Wraps the refresh container, the list and the empty-data view. Its listeners are wired
        // before super.initViews runs.
        listView = new ExtendListView(srv_list_container, lv_data, rl_no_data);
        listView.setonRefreshFirstPageListener(this);
        listView.setOnRefreshListener(this);
        listView.setOnLoadListener(this);
        listView.initSwipeRefresh();
        super.initViews();
    }

    @Override
    protected void notifyAdapterChanged() {
        // New or reloaded groups would otherwise show collapsed, so all groups are expanded after
        // each adapter refresh.
        listView.notifyAdapters();
        listView.expandAllGroups();
    }

    @Override
    public void onFirstPageRequested() {
        // Clears the search state before asking again for the first page.
        resetSearch();
        requestData();
    }

    @Override
    protected boolean isMyEvent(String resp) {
        // Also accepts events whose text contains the request URL, besides those the base class
        // matches.
        return super.isMyEvent(resp) || resp.contains(requestUrl);
    }

    @Override
    protected void bindAdapter() {
        // The adapter shares dataList with the base class, so onDataLoaded updates are seen by
        // notifyAdapterChanged.
        adapter3 = new StockConsumeAdapter(getActivity(), dataList);
        listView.setAdapter((StockConsumeAdapter) adapter3);
    }

    /**
     * 上拉加载
     */
    @Override
    public void onLoad() {
        requestData();
    }

    @Override
    protected void onResultSuccess(HttpResult result) {
        // If the result, its data or its cargoMap is null, onDataLoaded is not called and the list
        // keeps its old contents.
        if (result != null && result.getData() != null && ((WmsStockConsumeGroupVo)result.getData()).getCargoMap()!=null) {
            Map<Integer, List<WmsStockConsumeVO>> map = ((WmsStockConsumeGroupVo)result.getData()).getCargoMap();
            List<WmsStockConsumeGroupVO> data = new ArrayList<>();
            // group types, in display order
            int[] typeList = new int[]{4, 53, 52, 101, 102};
            // Keys missing from the map are skipped, and map keys not in typeList are dropped. A
            // map with keys 52 and 4 gives two groups, in the order 4 then 52.
            for (int type : typeList) {
                if(map.containsKey(type)) {
                    WmsStockConsumeGroupVO groupVO = new WmsStockConsumeGroupVO(type, map.get(type));
                    data.add(groupVO);
                }
            }
            onDataLoaded(data);
        }
    }

    @Override
    public void onRefresh() {
        requestData();
    }
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle arguments = getArguments();
        // With no arguments the path becomes "/wms/xs//consumpt/stock". If arguments exist without
        // "cargoId", getString returns null and String.format writes "null" into the path.
        requestUrl = String.format("/wms/xs/%s/consumpt/stock",
                arguments==null? "" : arguments.getString("cargoId"));
        requestData();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate, so the tag is already set while the base class's
        // onCreate runs.
        eventTag = StockConsumeListFragment.class.getSimpleName();
        super.onCreate(savedInstanceState);
        autoLoad = true;
        httpMethod = "get";
        // Gson parses the response into HttpResult<WmsStockConsumeGroupVo>, which matches the cast
        // in onResultSuccess.
        responseType = new TypeToken<HttpResult<WmsStockConsumeGroupVo>>(){}.getType();
        scrollEnabled = true;
    }
}
