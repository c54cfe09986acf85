/*
 * Paged list screen base that requests pages from apiUrl, appends each page's rows to dataList and
 * drives a SmartRefreshLayout's refresh and load-more indicators plus a no-data view.
 * Pull-to-refresh calls resetAndLoad, load-more calls requestPage, and replies end in onDataLoaded
 * on success or updateEmptyState on failure, both of which clear the busy flags through
 * finishRefreshing. Subclasses supply the adapter in initAdapter, set apiUrl and responseType, and
 * call initViews once views are bound.
 */
package com.dorbelia.pad.module.base;

import android.os.Bundle;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.dorbelia.pad.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zalvania.base.bean.PageVO;
import com.zalvania.base.fragment.BaseHttpFragment;
import com.zalvania.base.http.bean.Condition;
import com.zalvania.base.http.bean.HttpErrorEvent;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.http.bean.PageParams;
import com.zalvania.base.http.focus.bean.MZResponsePacking;
import com.zalvania.base.http.HttpManager;
import com.zalvania.base.widget.utils.ViewUtils;
import com.zalvania.base.widget.utils.GsonUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * @des 列表页面基类
 */
public class BaseRefreshListFragment<T> extends BaseHttpFragment {
    @BindView(R.id.lv_data)
    protected ListView lv_data;
    @BindView(R.id.smartRefreshLayout)
    protected SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.rl_no_data)
    protected RelativeLayout rl_no_data;

    /**
     * Created by subclasses in initAdapter during onCreate and attached to lv_data in bindAdapter.
     */
    protected BaseAdapter adapter;
    /**
     * Busy flags: each blocks a second request of its kind until finishRefreshing clears it.
     */
    protected boolean loadingMore;
    protected boolean refreshing = false;
    /**
     * Page number sent with the next request; 0 means the next result replaces dataList instead of
     * extending it.
     */
    protected int pageIndex = 0;
    protected int pageSize = 30;
    protected List<T> dataList = new ArrayList<>();

    protected List<Condition> conditions = new ArrayList<>();
    protected String apiUrl;
    protected Type responseType;
    protected boolean needsRefresh = false;
    protected String paramsJson = "";
    /**
     * Created on the first request and then reused, so a subclass may preset other fields; page
     * number and size are overwritten every time.
     */
    protected PageParams pageParams;

    protected boolean autoScroll = false;
    private int pendingScrollPos;
    private boolean pendingScroll;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before any view exists, so the adapter is ready when initRefreshLayout binds it.
        initAdapter();
    }

    protected void initAdapter() {

    }


    protected void initViews() {
        initRefreshLayout();
    }

    protected void initRefreshLayout() {
        ViewUtils.checkLayoutAnimation(lv_data);

        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                if(!refreshing){
                    resetAndLoad();
                }
            }
        });

        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                if (!loadingMore) {
                    // Set before the request so further load-more triggers are ignored until
                    // finishRefreshing resets it.
                    loadingMore = true;
                    requestPage();
                }
            }
        });

        finishRefreshing();
        bindAdapter();
    }


    protected void notifyAdapterChanged() {
        adapter.notifyDataSetChanged();
    }


    protected void resetAndLoad() {
        // The refreshing flag keeps requestPage from showing its own loading view, and page 0
        // makes onDataLoaded clear the old rows.
        refreshing = true;
        pendingScrollPos = 0;
        pageIndex = 0;
        conditions.clear();
        if (rl_no_data.getVisibility() == View.VISIBLE) {
            rl_no_data.setVisibility(View.GONE);
        }
        requestPage();
    }


    protected void requestPage() {
        // The loading view shows for a first page or an empty list, but not during
        // pull-to-refresh, which has its own indicator.
        if ((dataList.isEmpty() || pageIndex == 0) && !refreshing) {
            showLoading();
        }
        onBeforeRequest();

        if (pageParams == null) {
            pageParams = new PageParams();
        }
        pageParams.setPageNum(pageIndex);
        pageParams.setPageSize(pageSize);
        paramsJson = GsonUtils.toJson2(pageParams);

        // Nothing comes back here; this class handles the reply in onResultSuccess, onPackingError
        // or onHttpError.
        HttpManager.getInstance().sendRequest(apiUrl, paramsJson, responseType, eventTag);
    }

    protected void finishRefreshing() {
        // Each indicator is stopped only if its flag is set, and clearing the flag lets the next
        // refresh or load-more through.
        if (refreshing) {
            smartRefreshLayout.finishRefresh();
            refreshing = false;
        }
        if (loadingMore) {
            smartRefreshLayout.finishLoadMore();
            loadingMore = false;
        }
    }


    protected void bindAdapter() {
        lv_data.setAdapter(adapter);
    }

    /**
     * 更新列表数据状态 无数据显示处理
     */
    protected void updateListState() {
        if (dataList == null || dataList.size() == 0) {
            // onNoData runs before the no-data view appears, as a hook for the empty case.
            onNoData();
            rl_no_data.setVisibility(View.VISIBLE);
        } else {
            smartRefreshLayout.setVisibility(View.VISIBLE);
            rl_no_data.setVisibility(View.GONE);
        }
        notifyAdapterChanged();
    }

    protected void updateEmptyState() {
        // With no rows it shows the no-data view. In both cases it ends the refresh indicators.
        if (dataList.isEmpty()) {
            if (View.GONE == rl_no_data.getVisibility()) {
                rl_no_data.setVisibility(View.VISIBLE);
            }
            finishRefreshing();
        } else {
            finishRefreshing();
        }
    }

    @Override
    protected void onPackingError(MZResponsePacking packing) {
        super.onPackingError(packing);
        updateEmptyState();
    }

    @Override
    protected void onHttpError(HttpErrorEvent event) {
        super.onHttpError(event);
        // This class's isMyEvent returns false, so unless a subclass overrides it, this method
        // stops after super.
        if (!isMyEvent(event.getEventCode())) {
            return;
        }
        updateEmptyState();
    }

    protected void onNoData() {

    }

    protected void onBeforeRequest() {

    }

    @Override
    protected boolean isMyEvent(String eventCode) {
        return false;
    }

    @Override
    protected void onResultSuccess(HttpResult result) {
        List<T> vos = null;
        if (result != null && result.getData() != null) {
            // The data is cast unchecked to PageVO; a null result or null data passes null on to
            // onDataLoaded.
            PageVO<T> pageVO = (PageVO<T>) result.getData();
            vos = pageVO.getList();
        }
        onDataLoaded(vos);
    }
    public void onDataLoaded(List<T> list) {
        if (pageIndex == 0) {
            dataList.clear();
        }

        // An empty page disables load-more; on page 0 the list is already cleared, so
        // updateListState then shows the no-data view.
        if (list == null || list.isEmpty()) {
            smartRefreshLayout.setEnableLoadMore(false);
        } else {
            processList(list);
            dataList.addAll(list);
            scrollToPending();
            int count = list.size();
            // With pageSize 30: 12 rows disable load-more, 30 rows enable it and advance one page,
            // 45 rows disable it, and 60 rows set pageIndex to 2 and keep it enabled.
            if (count < pageSize) {
                smartRefreshLayout.setEnableLoadMore(false);
            } else if (count == pageSize) {
                smartRefreshLayout.setEnableLoadMore(true);
                pageIndex++;
            } else if (count % pageSize != 0) {
                smartRefreshLayout.setEnableLoadMore(false);
            } else {
                pageIndex = count / pageSize;
                smartRefreshLayout.setEnableLoadMore(true);
            }
        }
        updateListState();
        finishRefreshing();
    }

    protected void processList(List<T> list) {
    }

    private void scrollToPending() {
        if (autoScroll && pendingScroll && pendingScrollPos > 0) {
            // Posting defers the scroll until after updateListState has notified the adapter, so
            // the count includes the new rows.
            lv_data.post(new Runnable() {
                @Override
                public void run() {
                    if (lv_data.getAdapter() != null) {
                        int totalCount = lv_data.getAdapter().getCount();
                        // The target is clamped to the item count, for example position 50 with 40
                        // items scrolls to 40.
                        if (totalCount > pendingScrollPos) {
                            lv_data.smoothScrollToPosition(pendingScrollPos);
                        } else {
                            lv_data.smoothScrollToPosition(totalCount);
                        }
                    }
                    pendingScrollPos = 0;
                }
            });
            pendingScroll = false;
        }
    }

}
