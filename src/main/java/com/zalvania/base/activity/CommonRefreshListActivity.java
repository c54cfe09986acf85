/*
 * Builds its layout in code: a vertical column holding the toolbar, a header container, and a
 * refresh view wrapping the list. The subclass hooks run in a fixed order in onCreate: initData,
 * initToolbar, initHeaderView, then createAdapter, followed by the first refresh. Each answer is
 * merged into the shared dataList, and notifyDataSetChanged is called on the adapter. Both
 * spinners stop whether the request succeeds or fails.
 */
package com.zalvania.base.activity;

import android.os.Bundle;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.zalvania.base.R;
import com.zalvania.base.bean.PageVO;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.http.container.HttpContainerCallback;
import com.zalvania.base.http.container.HttpContainerFactory;
import com.zalvania.base.http.container.HttpTask;
import com.zalvania.base.http.container.RequestInfo;
import com.zalvania.base.view.SwipeListView;
import com.zalvania.base.view.SwipeRefreshView;
import com.zalvania.base.widget.view.toolbar.BaseToolbar;

import java.util.ArrayList;
import java.util.List;

/**
 * A list screen under a toolbar and an optional header, filled by the request that the subclass
 * builds (createRequest): pull to refresh reloads it, and while canLoadMore() the next page is
 * appended. The answer's data is the list itself or a PageVO of it.
 */
public abstract class CommonRefreshListActivity<T> extends BaseActivity {

    /**
     * Grows page by page and is emptied only when a refresh answer arrives.
     */
    protected List<T> dataList = new ArrayList<>();
    protected SwipeListView lv_data;
    protected SwipeRefreshView refreshView;
    protected BaseAdapter adapter;

    protected abstract BaseAdapter createAdapter();

    /**
     * The flag tells the subclass whether to build a reload or a next-page request. This class
     * keeps no page counter.
     */
    protected abstract HttpTask createRequest(boolean isRefresh);

    /**
     * Checked each time the list asks for more. Returning false stops the load spinner without
     * sending a request.
     */
    protected boolean canLoadMore() {
        return true;
    }

    /**
     * Reads the intent; runs before the views are built.
     */
    protected void initData() {
    }

    protected void initToolbar(BaseToolbar baseToolbar) {
    }

    protected void initHeaderView(LinearLayout contentView) {
    }

    /**
     * Runs after each answer has been put into dataList.
     */
    protected void onListDataLoaded() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before initData, so the subclass hooks can already use activity.
        activity = this;
        initData();
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        BaseToolbar toolbar = (BaseToolbar) getLayoutInflater().inflate(R.layout.common_refresh_list_toolbar, root, false);
        root.addView(toolbar);
        LinearLayout header = new LinearLayout(this);
        header.setOrientation(LinearLayout.VERTICAL);
        root.addView(header);
        refreshView = new SwipeRefreshView(this);
        lv_data = new SwipeListView(this);
        refreshView.addView(lv_data);
        // Height 0 with weight 1 lets the refresh view fill the space left below the toolbar and
        // header.
        root.addView(refreshView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(root);

        // The hooks run after setContentView, so the toolbar and header are already attached when
        // subclasses fill them.
        initToolbar(toolbar);
        initHeaderView(header);
        // The adapter must exist before loadList, because the answer callback calls
        // notifyDataSetChanged on it.
        adapter = createAdapter();
        lv_data.setAdapter(adapter);
        refreshView.setOnRefreshListener(() -> loadList(true));
        refreshView.setOnLoadListener(() -> {
            if (canLoadMore()) {
                loadList(false);
            } else {
                refreshView.setLoading(false);
            }
        });
        // The first load is a refresh, so any items put into dataList earlier are dropped when its
        // answer arrives.
        loadList(true);
    }

    protected void loadList(final boolean isRefresh) {
        HttpContainerFactory.getActivityContainer(activity, false)
                .request(createRequest(isRefresh))
                .execute(new HttpContainerCallback() {
                    @Override
                    public boolean onResult(HttpResult result, RequestInfo requestInfo) {
                        Object data = result.getData();
                        // data must be a PageVO or a List. Null data adds nothing, apart from the
                        // clear on a refresh. For example, a refresh answered with 20 items leaves
                        // dataList at 20, and a following page of 20 makes it 40.
                        List<T> list = data instanceof PageVO ? ((PageVO<T>) data).getList() : (List<T>) data;
                        if (isRefresh) {
                            dataList.clear();
                        }
                        if (list != null) {
                            dataList.addAll(list);
                        }
                        adapter.notifyDataSetChanged();
                        stopRefreshing();
                        onListDataLoaded();
                        return false;
                    }

                    @Override
                    public void onFailure(RequestInfo requestInfo) {
                        // On failure dataList stays as it was; only the spinners stop.
                        stopRefreshing();
                    }
                });
    }

    /**
     * Stops both the pull-to-refresh and the load-more spinner, since either one may have started
     * the request.
     */
    private void stopRefreshing() {
        refreshView.setRefreshing(false);
        refreshView.setLoading(false);
    }
}
