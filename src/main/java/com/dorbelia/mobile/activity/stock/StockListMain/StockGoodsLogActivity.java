/*
 * Shows a paged, refreshable list of log entries for one cargo, loaded by a PUT to the cargo log
 * query endpoint and displayed through StockGoodsLogListAdapter. onCreate first fills the request
 * fields and reads the cargo id from the launching intent, then runs the base setup, builds the
 * toolbar and requests data. A filter reset writes the cargo id back into the query. Request
 * errors empty the list, except when the error is the rate-limit case.
 */
package com.dorbelia.mobile.activity.stock.StockListMain;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.adapter.stock.StockGoodsLogListAdapter;
import com.dorbelia.mobile.utility.ViewIdRegistry;
import com.zalvania.base.activity.BaseRefreshListActivity;
import com.zalvania.base.bean.PageVO;
import com.zalvania.base.bean.wms.WMSCargoLogQueryVO;
import com.zalvania.base.bean.wms.WMSCargoLogVO;
import com.zalvania.base.http.bean.HttpErrorEvent;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.http.focus.bean.MZResponsePacking;
import com.zalvania.base.widget.view.toolbar.BaseToolbar;
import com.zalvania.base.widget.view.toolbar.ToolbarConfigListener;
import com.zalvania.base.widget.view.toolbar.entity.ToolbarMenu;

public class StockGoodsLogActivity extends BaseRefreshListActivity<WMSCargoLogVO> {

    @BindView(R.id.toolbar)
    BaseToolbar toolbar;
    @BindView(R.id.rl_no_data)
    RelativeLayout rl_no_data;// 没有数据的默认界面

    private String requestUrl8 = "";

    long cargoId;

    /**
     * Starts the log screen for one cargo; the id travels as the "cargoId" extra, which
     * initRequestParams reads back.
     */
    public static void launch(Activity the, long cargoId) {
        Intent intent = new Intent(the, StockGoodsLogActivity.class);
        intent.putExtra("cargoId", cargoId);
        the.startActivity(intent);
    }

    @Override
    protected void onResult(HttpResult result) {
        super.onResult(result);
    }

    private void initAdapter() {
        adapter = new StockGoodsLogListAdapter(this, dataList);
        listView.setAdapter(adapter);
    }

    @Override
    public void initParams() {
        setContentView(R.layout.draweractivity_goods_log_list);
    }

    @Override
    protected void initViewIdMap() {
        ViewIdRegistry.registerViewIds(viewIdMap);
    }


    @Override
    protected void initFilterViews() {
        // The adapter is created and attached to the list view before the base filter setup runs.
        initAdapter();
        super.initFilterViews();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        name = this.getClass().getName();
        // The request URL, method, query object, response type and cargoId are all set before
        // super.onCreate runs, so they already hold values during the base setup.
        initRequestParams();
        super.onCreate(savedInstanceState);
        initToolbar();
        requestData();
    }

    private void initRequestParams() {
        requestUrl = "/wms/xs/cargo/log/query";
        requestMethod = "put";
        queryParams = new WMSCargoLogQueryVO();
        // The anonymous TypeToken subclass keeps the full generic type
        // HttpResult<PageVO<WMSCargoLogVO>> at runtime, which type erasure would otherwise drop,
        // so Gson can parse the response into pages of log entries.
        responseType = new TypeToken<HttpResult<PageVO<WMSCargoLogVO>>>(){}.getType();
        name = this.getClass().getName();
        Intent intent = getIntent();
        // A missing extra yields 0, which onFilterReset treats as no cargo filter.
        cargoId = intent.getLongExtra("cargoId", 0);
    }

    private void initToolbar() {
        toolbar.setConfigToolbar(new ToolbarConfigListener() {
            @Override
            public boolean apply(BaseToolbar toolbar) {
                toolbar.addMenu(ToolbarMenu.build(1).setResTitle(R.string.stock_good_description));
                return true;
            }

            @Override
            public boolean onMenuClick(View v, ToolbarMenu menu) {
                return true;
            }
        });
        toolbar.refresh();
    }

    @Override
    protected void requestData() {
        super.requestData();
    }

    @Override
    protected boolean isEventCodeAllowed(String eventCode) {
        // Accepts only event codes that contain the log query path; as a side effect, every
        // checked code is also stored in requestUrl8.
        return (requestUrl8 = eventCode).contains("/wms/xs/cargo/log/query") ;
    }

    @Override
    protected void onFilterReset() {
        // After the base reset, the cargo id is written back into the query, with 0 mapped to null
        // so that an unset id applies no filter.
        super.onFilterReset();
        ((WMSCargoLogQueryVO)(queryParams)).setCargoId(cargoId == 0 ? null : cargoId);
    }

    @Override
    protected void showPackingError(MZResponsePacking packing) {
        super.showPackingError(packing);
        // Loading is re-enabled and the list emptied, so a failed response leaves no stale rows on
        // screen.
        setLoadingSuppressed(false);
        this.clearData();
    }

    @Override
    protected void showHttpError(HttpErrorEvent event) {
        super.showHttpError(event);
        // Only an exception whose message is exactly "http_limit" skips the reset; any other
        // error, including one with no exception at all, re-enables loading and clears the list.
        if (event.getException() != null && "http_limit".equals(event.getException().getMessage())) {
            // http限流失败 不处理
        } else {
            setLoadingSuppressed(false);
            this.clearData();
        }
    }
}
