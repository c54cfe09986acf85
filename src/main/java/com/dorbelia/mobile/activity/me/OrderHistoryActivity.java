/*
 * Shows the account's order history as a paged pull-to-refresh list. setupSwipeRefresh fills in
 * the request path, adapter and response type before the base class sets up refreshing. Each
 * resume restarts at page 0, and onResult passes results on only when the last recorded event code
 * contains that path. Leaving the screen posts an access log entry.
 */
package com.dorbelia.mobile.activity.me;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.biz.product.util.AccessLogHelper;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.adapter.me.AccountOrderAdapter;
import com.dorbelia.mobile.bean.bss.AccountOrderVO;
import com.dorbelia.mobile.utility.ViewIdRegistry;
import com.zalvania.base.activity.BaseRefreshListActivity;
import com.zalvania.base.bean.OrderQueryVO;
import com.zalvania.base.bean.PageVO;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.widget.view.toolbar.BaseToolbar;
import com.zalvania.base.widget.view.toolbar.ToolbarConfigListener;
import com.zalvania.base.widget.view.toolbar.entity.ToolbarMenu;

/**
 * 订单历史
 */
public class OrderHistoryActivity extends BaseRefreshListActivity<AccountOrderVO> {
    @BindView(R.id.toolbar)
        BaseToolbar toolbar;
    /**
     * Last event code seen by isEventCodeAllowed, which onResult reads.
     */
    private String lastUrl;

    private void initToolbar() {
        toolbar.setConfigToolbar(new ToolbarConfigListener() {
            @Override
            public boolean apply(BaseToolbar baseToolbar) {
                baseToolbar.addMenu(ToolbarMenu.build(1).setTitle(getString(R.string.order_history)));
                return true;
            }

            @Override
            public boolean onMenuClick(View v, ToolbarMenu toolbarMenu) {
                return true;
            }
        });
        toolbar.rebuild();
    }

    @Override
    protected void onResult(HttpResult result) {
        // Results are dropped when the recorded event code does not contain requestUrl, so
        // responses to other requests never reach the list.
        if (lastUrl.contains(requestUrl)) {
            super.onResult(result);
        }
    }

    @Override
    protected void initViewIdMap() {
        ViewIdRegistry.registerViewIds(viewIdMap);
    }

    @Override
    protected void initParams() {
        super.initParams();
        setContentView(R.layout.activity_order_history);
    }

    @Override
    protected void onFilterReset() {
        super.onFilterReset();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        name = OrderHistoryActivity.class.getSimpleName();
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        activity = this;
        initToolbar();
        //设置查询条件
        queryParams = new OrderQueryVO();
        setupSwipeRefresh();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The end time is taken after super.onDestroy and is sent to the access log with the
        // screen label and action.
        long endTimeMillis = System.currentTimeMillis();
        AccessLogHelper.postAccessLog(activity, endTimeMillis, "订单历史", "查看", 28L);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resetting pageNum to 0 makes each resume reload from the first page.
        pageNum = 0;
        requestData();
    }

    @Override
    protected boolean isEventCodeAllowed(String eventCode) {
        // Every event code is recorded, whether or not it is accepted, so onResult can check it.
        lastUrl = eventCode;
        return eventCode.contains(requestUrl);
    }

    @Override
    protected void setupSwipeRefresh() {
        // These fields are set before super.setupSwipeRefresh so the base class sees them.
        requestUrl = "/bss/account/order/pageList";
        adapter = new AccountOrderAdapter(activity, dataList, R.layout.listview_order_history);
        listView.setAdapter((AccountOrderAdapter) adapter);
        responseType = new TypeToken<HttpResult<PageVO<AccountOrderVO>>>() {
        }.getType();
        super.setupSwipeRefresh();
    }
}
