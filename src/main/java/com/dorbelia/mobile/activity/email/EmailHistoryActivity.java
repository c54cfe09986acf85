/*
 * Lists sent mails page by page from "/sys/mail/pageList", with a search popup and filter reset
 * built on the refreshable list base class. setupSwipeRefresh sets the adapter, the item click
 * listener, the request path and the response type. onResume and refreshReport restart from page
 * 0. Tapping a row opens EmailDetailActivity with that row's SendMailVO. Responses reach the base
 * class only when the recorded event code contains the request path.
 */
package com.dorbelia.mobile.activity.email;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.biz.product.util.AccessLogHelper;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.adapter.email.EmailHistoryAdapter;
import com.dorbelia.mobile.bean.email.MailQueryVO;
import com.dorbelia.mobile.utility.ViewIdRegistry;
import com.zalvania.base.activity.BaseRefreshListActivity;
import com.zalvania.base.bean.PageVO;
import com.zalvania.base.common.bean.sys.SendMailVO;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.widget.view.toolbar.BaseToolbar;
import com.zalvania.base.widget.view.toolbar.ToolbarConfigListener;
import com.zalvania.base.widget.view.toolbar.entity.ToolbarMenu;

import java.util.ArrayList;

/**
 * 邮件历史
 */

public class EmailHistoryActivity extends BaseRefreshListActivity<SendMailVO> {
    @BindView(R.id.toolbar)
    BaseToolbar toolbar;
    /**
     * The event code last passed to isEventCodeAllowed, compared against requestUrl in onResult.
     */
    private String requestUrl6;

    /**
     * Adds a title item with id 1 and a search icon item with id 2. A click opens the search popup
     * only when the menu id equals the search icon's resource id.
     */
    private void initToolbar() {
        toolbar.setConfigToolbar(new ToolbarConfigListener() {
            @Override
            public boolean apply(BaseToolbar toolbarView) {
                toolbarView
                        .addMenu(ToolbarMenu.build(1).setResTitle(R.string.me_emial_history))
                        .addMenu(ToolbarMenu.build(2).setIcon(R.mipmap.v26_icon_order_sale_search));

                return true;
            }

            @Override
            public boolean onMenuClick(View view, ToolbarMenu toolbarMenu) {
                if (toolbarMenu.getId() == R.mipmap.v26_icon_order_sale_search) {
                    showSearchPopup();
                }

                return true;
            }
        });
        toolbar.rebuild();


    }

    /**
     * Forwards the result to the list base class only when the last recorded event code contains
     * this screen's request path.
     */
    @Override
    protected void onResult(com.zalvania.base.http.bean.HttpResult result) {
        if (requestUrl6.contains(requestUrl)) {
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
        setContentView(R.layout.activity_emailhistory);
    }

    /**
     * Works only when filtering is enabled. It clears the search text, the query's like filter,
     * the popup text and any slide selections, then resets the filter button and the query. The
     * sort list and sort label are cleared after resetQuery has run.
     */
    @Override
    protected void resetSearchFilters() {
        if (filterEnabled) {
            if (titleView != null) {
                titleView.setContent(setDefaultDateRange());
            }
            if (filterButton != null) {
                filterButton.reset();
            }
            mobileSearchText = null;
            ((MailQueryVO) queryParams).setLike(null);
            searchPopup.setDefaultText(null);
            if (selectEnabled) {
                if (slideSelectView != null) {
                    slideSelectView.resetAllViews();
                }
            }
            // 重置搜索按钮
            resetFilterButton();
            // 刷新报表
            resetQuery();
            if (sortEnabled) {
                ((MailQueryVO) queryParams).setSortList(new ArrayList<>());
                titleView.setSortContent(activity.getResources().getString(R.string.sort));
                if (sortPopup != null) {
                    sortPopup.clearSortStates();
                }
            }
        }
    }

    /**
     * After the base reset, the current search text is copied into the query's like filter and the
     * sort list is emptied. Both casts rely on queryParams being the MailQueryVO set in onCreate.
     */
    @Override
    protected void onFilterReset() {
        super.onFilterReset();
        ((MailQueryVO) queryParams).setLike(this.mobileSearchText);
        ((MailQueryVO) queryParams).setSortList(new ArrayList<>());
    }

    /**
     * The filter and empty-hint flags and the report type are assigned before the base method
     * runs. The title view is hidden after it.
     */
    @Override
    protected void initFilterViews() {
        filterEnabled = true;
        emptyHintVisible = true;
        reportType = "EmailHistoryActivity";
        super.initFilterViews();
        if (titleView != null)
            titleView.setVisibility(View.GONE);
    }

    /**
     * Starts again from page 0 so the refreshed data replaces what was listed, rather than
     * requesting the next page.
     */
    @Override
    protected void refreshReport() {
        super.refreshReport();
        pageNum = 0;
        requestData();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        name = EmailHistoryActivity.class.getSimpleName();
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        activity = this;
        initToolbar();
        // Every MailQueryVO cast in this class depends on this assignment.
        queryParams = new MailQueryVO();
    }

    /**
     * Passes the current epoch milliseconds together with fixed labels and the code 30.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        long time = System.currentTimeMillis();
        AccessLogHelper.postAccessLog(activity, time, "邮件", "查看", 30);
    }

    /**
     * Reloads from the first page on each resume, so returning from a detail screen refreshes the
     * list.
     */
    @Override
    public void onResume() {
        super.onResume();
        pageNum = 0;
        requestData();
    }

    /**
     * Records the event code in requestUrl6 and accepts it only if it contains the request path,
     * "/sys/mail/pageList" once setupSwipeRefresh has run.
     */
    @Override
    protected boolean isEventCodeAllowed(String eventCode) {
        requestUrl6 = eventCode;
        return eventCode.contains(requestUrl);
    }


    /**
     * Sends the tapped row's mail under the key "SendMailVO", the key EmailDetailActivity reads.
     * The position indexes dataList directly.
     */
    AdapterView.OnItemClickListener itemClickListener = new  AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putSerializable("SendMailVO", dataList.get(position));
            intent.putExtras(bundle);
            intent.setClass(activity, EmailDetailActivity.class);
            startActivity(intent);

        }
    };

    /**
     * The adapter, listener, request path and response type are all set before the base setup
     * runs. The request path must be set before any event reaches isEventCodeAllowed.
     */
    @Override
    protected void setupSwipeRefresh() {
        adapter = new EmailHistoryAdapter(activity, dataList, R.layout.listview_emailhistory);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(itemClickListener);
        requestUrl = "/sys/mail/pageList";
        // The response type is read as an HttpResult wrapping a page of SendMailVO items.
        responseType = new TypeToken<HttpResult<PageVO<SendMailVO>>>() {
        }.getType();
        super.setupSwipeRefresh();
    }
}
