/*
 * Shows a paged, refreshable list of disable-log records for one inventory item and opens a detail
 * screen when a row is tapped. A caller uses start, which puts the text-state object into
 * TransferStore and the item into the intent. onCreate reads both back, sets the request URL, the
 * response type and the query object, and then calls requestData from the base list class.
 * onFilterReset narrows the query to the item's product id. Tapping a row passes the record id, a
 * built product name and the same text state on to StockCloseHistoryDetailActivity.
 */
package com.dorbelia.mobile.activity.stock;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.adapter.stock.StockCloseHistoryAdapter;
import com.dorbelia.mobile.bean.prod.InvLogDisableQueryVO;
import com.dorbelia.mobile.bean.prod.InventoryDisableVO;
import com.dorbelia.mobile.bean.prod.InventoryListVO;
import com.dorbelia.mobile.utility.ViewIdRegistry;
import com.dorbelia.mobile.utility.inventory.InventoryTextState;
import com.zalvania.base.activity.BaseRefreshListActivity;
import com.zalvania.base.bean.PageVO;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.transfer.TransferStore;
import com.zalvania.base.view.SwipeListView;
import com.zalvania.base.widget.utils.LogUtils;
import com.zalvania.base.widget.view.toolbar.BaseToolbar;
import com.zalvania.base.widget.view.toolbar.ToolbarConfig;
import com.zalvania.base.widget.view.toolbar.entity.ToolbarMenu;

public class StockCloseHistoryActivity extends BaseRefreshListActivity<InventoryDisableVO> {

    @BindView(7397)
    BaseToolbar toolbar;

    /**
     * Starts as an empty model so the field is non-null until loadIntentData replaces it with the
     * intent extra.
     */
    private InventoryListVO stockModel = new InventoryListVO();
    private InventoryTextState textState;

    private void loadIntentData() {
        stockModel = (InventoryListVO) getIntent().getSerializableExtra("stockModel");
        // Reads the object that start stored in TransferStore. If nothing was stored, the miss is
        // logged and a fresh InventoryTextState built from this activity is used, so later code
        // always has a non-null state.
        textState = TransferStore.getInstance(false).getData(InventoryTextState.class);
        if (textState == null) {
            LogUtils.logTaggedEvent("dev.log", "StockCloseHistoryActivity receive textState null");
            textState = new InventoryTextState(this);
        }
    }

    /**
     * Joins the product, spec and color names with "-" and skips empty parts. For example, product
     * "Shirt", an empty spec and color "Red" give "Shirt-Red". A null product name with spec "L"
     * gives just "L", and all three empty give "".
     */
    private String buildProductName(InventoryDisableVO data) {
        String name = TextUtils.isEmpty(data.getProdName()) ? "" : data.getProdName();
        if (!TextUtils.isEmpty(data.getSpecName())) name += (name.isEmpty() ? "" : "-") + data.getSpecName();
        if (!TextUtils.isEmpty(data.getColorName())) name += (name.isEmpty() ? "" : "-") + data.getColorName();
        return name;
    }

    private void initRequestParams() {
        // The same path is checked in isEventCodeAllowed, so the two strings must change together.
        requestUrl = "/prod/inventory/log/disable/list";
        // The type token must match the paged JSON shape so each page parses into
        // InventoryDisableVO rows.
        responseType = new TypeToken<HttpResult<PageVO<InventoryDisableVO>>>() {
        }.getType();
        // onFilterReset casts queryParams back to InvLogDisableQueryVO, so it must stay that type.
        queryParams = new InvLogDisableQueryVO();
    }

    private void openDetail(int position) {
        // The row at position in dataList supplies both the record id and the title shown on the
        // detail screen.
        StockCloseHistoryDetailActivity.start(this, dataList.get(position).getId(), buildProductName(dataList.get(position)), textState);
    }

    private void initToolbar() {
        // 设置标题
        toolbar.setConfigToolbar(new ToolbarConfig() {

            @Override
            public boolean apply(BaseToolbar toolbar) {
                toolbar.addMenu(ToolbarMenu.build(1).setResTitle(R.string.stock_close_history_name));
                return true;
            }

            @Override
            public boolean onMenuClick(View view, ToolbarMenu menu) {
                return true;
            }
        });
        toolbar.rebuild();
    }

    public static void start(Context context, InventoryListVO stockModel, InventoryTextState textState) {
        // The text state travels through TransferStore rather than the intent, while the item goes
        // as a Serializable extra under "stockModel", the key that loadIntentData reads.
        TransferStore.getInstance(true).putData(textState);
        Intent intent = new Intent();
        intent.setClass(context, StockCloseHistoryActivity.class);
        intent.putExtra("stockModel", stockModel);
        context.startActivity(intent);
    }

    @Override
    protected void initViewIdMap() {
        ViewIdRegistry.registerViewIds(viewIdMap);
    }

    @Override
    protected void initParams() {
        setContentView(R.layout.activity_stock_close_history);
    }

    @Override
    protected void onFilterReset() {
        super.onFilterReset();
        // A product id of 0 means no product, and the query then stays unfiltered after a reset.
        if (stockModel.getProdId() != 0) {
            ((InvLogDisableQueryVO) queryParams).setProdId(stockModel.getProdId());
        }
    }

    @Override
    protected void initFilterViews() {
        // Swiping is turned off for rows, and the adapter and row listener are set before the base
        // class runs its own filter-view setup.
        adapter = new StockCloseHistoryAdapter(activity, dataList, R.layout.listview_stock_close_history);
        ((SwipeListView) listView).setCanSwipeFlag(false);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                openDetail(position);
            }
        });
        super.initFilterViews();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        name = StockCloseHistoryActivity.class.getName();
        super.onCreate(savedInstanceState);
        initToolbar();
        ButterKnife.bind(this);

        // Intent data must be loaded before the request parameters and the first request, because
        // onFilterReset and openDetail read stockModel and textState.
        loadIntentData();
        initRequestParams();
        requestData();
    }

    @Override
    protected boolean isEventCodeAllowed(String event) {
        // Accepts only events whose code contains the same list endpoint used as requestUrl.
        return event.contains("/prod/inventory/log/disable/list");
    }
}
