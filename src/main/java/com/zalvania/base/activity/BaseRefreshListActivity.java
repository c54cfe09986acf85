/*
 * Provides a paged, pull-to-refresh list screen whose rows of type T come from a JSON request.
 * requestData writes pageNum and pageSize into the inherited queryParams, serializes it, and sends
 * it by PUT or POST. onResult unwraps the PageVO list and passes it to onDataLoaded, which
 * replaces or extends dataList, advances pageNum and switches between the list and the empty
 * layout. The refreshing and loadingMore flags are shared by the swipe listeners, requestData and
 * stopRefreshAndLoading. An optional auto-scroll path enlarges the first page so that a remembered
 * row is loaded, then scrolls to that row.
 */
package com.zalvania.base.activity;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.zalvania.base.bean.PageVO;
import com.zalvania.base.http.bean.Condition;
import com.zalvania.base.http.bean.HttpErrorEvent;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.http.bean.PageParams;
import com.zalvania.base.http.focus.bean.MZResponsePacking;
import com.zalvania.base.view.BillFilterButton;
import com.zalvania.base.view.SwipeListView;
import com.zalvania.base.view.SwipeRefreshView;
import com.zalvania.base.view.slideview.SlideSelectView;
import com.zalvania.base.view.slideview.SlideTitleView;
import com.zalvania.base.widget.utils.GsonUtils;
import com.zalvania.base.widget.utils.ViewUtils;
import com.zalvania.base.widget.view.DateView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public abstract class BaseRefreshListActivity<T> extends BaseReportWithSearchActivity {
    protected SwipeRefreshView swipeRefresh;
    protected ListView listView;
    protected BaseAdapter adapter;
    protected RelativeLayout emptyLayout;
    /**
     * Set by onRefresh and cleared by stopRefreshAndLoading; while it is true, new pulls are
     * ignored and requestData skips its onBackPressed2 call.
     */
    protected boolean refreshing = false;
    /**
     * Set before a load-more request, so repeated load events send no duplicate request until
     * stopRefreshAndLoading clears it.
     */
    protected boolean loadingMore;
    /**
     * Zero-based page index sent with each request; 0 makes the next result replace dataList.
     */
    protected int pageNum = 0;
    protected int pageSize = 30;
    protected List<T> dataList = new ArrayList<>();
    protected List<Condition> conditions = new ArrayList<>();
    protected String requestUrl;
    /**
     * When true, the refresh view stays visible beside the empty layout instead of being hidden.
     */
    protected boolean emptyHintVisible = false;
    protected Type responseType;
    protected String queryParams2 = "";
    protected boolean autoScrollEnabled = false;
    /**
     * Row index to scroll to after the next reset; onRefresh sets it to zero, and so does the
     * posted scroll.
     */
    private int pendingScrollPosition;
    /**
     * Set by resetPagination so that the next loaded data triggers one scroll.
     */
    private boolean scrollPending;
    /**
     * Only the lowercase value "put" selects PUT; any other value, including the empty default,
     * uses POST.
     */
    protected String requestMethod = "";
    /**
     * Maps fixed key names such as "lv_data" to layout IDs; initViewIdMap fills it and initViews
     * reads it.
     */
    protected Map<String, Integer> viewIdMap = new HashMap<>();

    /**
     * 根据条件重新加载列表
     */
    protected void resetPagination() {
        int basePageSize = pageSize;
        if (autoScrollEnabled) {
            if (pendingScrollPosition > 0) {
                scrollPending = true;
                if (pendingScrollPosition > pageSize) {
                    // Rounds up to the whole pages needed to reach the position: with pageSize 30
                    // and position 75, 75 % 30 = 15 and 75 / 30 = 2, so 3 pages and a first
                    // request of 90 rows.
                    int tempPageNum = pendingScrollPosition % pageSize;
                    int temp_Value = pendingScrollPosition / pageSize;
                    int result_num = (tempPageNum != 0) ? (temp_Value + 1) : temp_Value;
                    pageSize = pageSize * result_num;
                }
            }
        }
        pageNum = 0;
        requestData();
        // The enlarged size is reset only after requestData has copied it into queryParams. Later
        // loads therefore go back to the original page size.
        if (pageSize > basePageSize) {
            pageSize = basePageSize;
        }
    }

    protected void onRefresh() {
        refreshing = true;
        // Drops any remembered target, so a manual refresh does not auto-scroll.
        pendingScrollPosition = 0;
        pageNum = 0;
        conditions.clear();
        resetSearchFilters();
        if (emptyLayout.getVisibility() == View.VISIBLE) {
            emptyLayout.setVisibility(View.GONE);
        }
        requestData();
    }

    protected void bindAdapter() {
        listView.setAdapter(adapter);
    }

    protected abstract void initViewIdMap();

    /**
     * Called from onDataLoaded; an empty or null list shows the empty layout and keeps the refresh
     * view only when emptyHintVisible is set.
     */
    protected void updateListVisibility() {
        if (dataList == null || dataList.size() == 0) {
            onNoData();
            if (emptyHintVisible) {
                swipeRefresh.setVisibility(View.VISIBLE);
            } else {
                swipeRefresh.setVisibility(View.GONE);
            }
            emptyLayout.setVisibility(View.VISIBLE);
        } else {
            swipeRefresh.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
        }
        notifyAdapterChanged();
    }

    protected void setupSwipeRefresh() {
        ViewUtils.checkLayoutAnimation(listView);
        swipeRefresh.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light, android.R.color.holo_orange_light, android.R.color.holo_red_light);
        swipeRefresh.setDistanceToTriggerSync(200);
        swipeRefresh.setProgressBackgroundColorSchemeColor(Color.WHITE);//设置进度条
        swipeRefresh.setSize(SwipeRefreshLayout.LARGE);
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // 刷新数据
                if (!refreshing) {
                    BaseRefreshListActivity.this.onRefresh();
                }
            }
        });
        // Load-more reuses pageNum as onDataLoaded already advanced it, so this path does not
        // change it.
        swipeRefresh.setOnLoadListener(new SwipeRefreshView.OnLoadListener() {
            @Override
            public void onLoad() {
                if (!loadingMore) {
                    loadingMore = true;
                    requestData();
                }
            }
        });
        // When the intent extra "from" is "order", this cast requires listView to be a
        // SwipeListView, and item swiping is turned off.
        if ("order".equals(getIntent().getStringExtra("from"))) {
            ((SwipeListView) listView).setCanSwipeFlag(false);
        }
        // Clears any indicators left running before the adapter is bound.
        stopRefreshAndLoading();
        bindAdapter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initParams runs before binding and initFilterViews, so subclasses can set requestUrl,
        // responseType or pageSize first.
        initParams();
        ButterKnife.bind(this);
        initFilterViews();
    }

    protected void initParams() {
    }

    protected void requestData() {
        // A first-page or empty-list load that is not a pull-to-refresh calls onBackPressed2
        // first.
        if (dataList.isEmpty() || pageNum == 0) {
            if (!refreshing) {
                onBackPressed2();
            }
        }

        // The subclasses put their filter fields into the query here, before it is serialized.
        onFilterReset();
        if (queryParams == null) {
            queryParams = new PageParams();
        }
        // Both values are written on every call, so callers only have to change pageNum before
        // calling.
        queryParams.setPageNum(pageNum);
        queryParams.setPageSize(pageSize);
        queryParams2 = buildQueryString();
        if ("put".equals(requestMethod)) {
            httpClient.putDefault(requestUrl, queryParams2, responseType, name);
        } else {
            httpClient.postDefault(requestUrl, queryParams2, responseType, name);
        }
    }

    /**
     * Overridable to send a different body; the result is stored in queryParams2 and sent as is.
     */
    protected String buildQueryString() {
        // 转换成Json字符串
        return GsonUtils.toJson2(queryParams);
    }

    /**
     * Each indicator is stopped only if its flag is set, and the flag is cleared with it, so the
     * call does nothing when nothing is running.
     */
    protected void stopRefreshAndLoading() {
        if (refreshing) {
            swipeRefresh.setRefreshing(false);
            refreshing = false;
        }
        if (loadingMore) {
            swipeRefresh.setLoading(false);
            loadingMore = false;
        }
    }

    protected void onNoData() {
    }

    /**
     * 解析请求到的数据
     */

    public void onDataLoaded(List<T> dataWrapper) {
        if (pageNum == 0) {
            dataList.clear();
        }
        if (dataWrapper != null && !dataWrapper.isEmpty()) {
            onBeforeAddData(dataWrapper);
            dataList.addAll(dataWrapper);
            // Posted to the list's queue, so the scroll runs after updateListVisibility below has
            // notified the adapter.
            scrollToPendingPosition();
            int page = dataWrapper.size();

            // With pageSize 30, a page of 12 rows switches load-more off. A page of 30 rows moves
            // pageNum from 0 to 1 and keeps load-more on.
            if (page < pageSize) {
                swipeRefresh.setNoloadMoreData(false);
            } else if (page == pageSize) {
                swipeRefresh.setNoloadMoreData(true);
                pageNum += 1;
            } else {
                if (page % pageSize != 0) {
                    swipeRefresh.setNoloadMoreData(false);
                } else {
                    pageNum = page / pageSize;
                    swipeRefresh.setNoloadMoreData(true);
                }
            }
        } else {
            // An empty or null result also switches load-more off and leaves pageNum unchanged.
            swipeRefresh.setNoloadMoreData(false);
        }
        updateListVisibility();
        stopRefreshAndLoading();
    }

    /**
     * Scrolls at most once per resetPagination, because scrollPending is cleared as soon as the
     * task is posted.
     */
    private void scrollToPendingPosition() {
        if (!autoScrollEnabled) return;
        if (scrollPending && pendingScrollPosition > 0) {
            listView.post(new Runnable() {
                @Override
                public void run() {
                    if (listView.getAdapter() != null) {
                        int count = listView.getAdapter().getCount();
                        // Falls back to the adapter count when fewer rows loaded than the
                        // remembered position.
                        if (count > pendingScrollPosition) {
                            listView.smoothScrollToPosition(pendingScrollPosition);
                        } else {
                            listView.smoothScrollToPosition(count);
                        }
                    }
                    pendingScrollPosition = 0;
                }
            });
            scrollPending = false;
        }
    }

    protected void onBeforeAddData(List<T> dataWrapper) {
    }

    /**
     * Ignored unless autoScrollEnabled is set; the value takes effect at the next resetPagination.
     */
    protected void setPendingScrollPosition(int position) {
        if (!autoScrollEnabled) return;
        this.pendingScrollPosition = position;
    }

    @Override
    protected void onResult(HttpResult result) {
        // A null result or null data gives a null list, which onDataLoaded treats like an empty
        // page.
        List<T> data = null;
        if (result != null && result.getData() != null) {
            data = ((PageVO<T>) result.getData()).getList();
        }
        onDataLoaded(data);
    }

    @Override
    @SuppressLint("WrongViewCast")
    protected void initViews() {
        // Each view below is looked up only when its key maps to a non-null ID; otherwise the
        // inherited field is left as it was.
        initViewIdMap();
        if (viewIdMap.containsKey("filter_button") && viewIdMap.get("filter_button") != null) {
            filterButton = (BillFilterButton) findViewById(viewIdMap.get("filter_button"));
        }

        // The date view is looked up only when no filter button was found.
        if (Objects.isNull(filterButton)) {
            if (viewIdMap.containsKey("dateView") && viewIdMap.get("dateView") != null) {
                dateView = (DateView) findViewById(viewIdMap.get("dateView"));
            }
        }
        if (viewIdMap.containsKey("slide_title_view") && viewIdMap.get("slide_title_view") != null) {
            titleView = (SlideTitleView) findViewById(viewIdMap.get("slide_title_view"));
        }
        if (viewIdMap.containsKey("ll_view") && viewIdMap.get("ll_view") != null) {
            toolbarLayout = (LinearLayout) findViewById(viewIdMap.get("ll_view"));
        }

        if (viewIdMap.containsKey("drawer_layout") && viewIdMap.get("drawer_layout") != null) {
            drawerLayout = (DrawerLayout) findViewById(viewIdMap.get("drawer_layout"));
        }
        if (viewIdMap.containsKey("rl_left") && viewIdMap.get("rl_left") != null) {
            drawerContent = (RelativeLayout) findViewById(viewIdMap.get("rl_left"));
        }

        if (viewIdMap.containsKey("slideSelectView") && viewIdMap.get("slideSelectView") != null) {
            slideSelectView = (SlideSelectView) findViewById(viewIdMap.get("slideSelectView"));
        }

        if (viewIdMap.containsKey("ll_submit") && viewIdMap.get("ll_submit") != null) {
            moreLayout = (LinearLayout) findViewById(viewIdMap.get("ll_submit"));
        }
        if (viewIdMap.containsKey("iv_submit") && viewIdMap.get("iv_submit") != null) {
            moreImage = (ImageView) findViewById(viewIdMap.get("iv_submit"));
        }
        if (viewIdMap.containsKey("title_txt") && viewIdMap.get("title_txt") != null) {
            titleText = (TextView) findViewById(viewIdMap.get("title_txt"));
        }
        if (viewIdMap.containsKey("pop_main_view") && viewIdMap.get("pop_main_view") != null) {
            rootView = (View) findViewById(viewIdMap.get("pop_main_view"));
        }
        if (viewIdMap.containsKey("srv_list_container") && viewIdMap.get("srv_list_container") != null) {
            swipeRefresh = (SwipeRefreshView) findViewById(viewIdMap.get("srv_list_container"));
        }
        if (viewIdMap.containsKey("lv_data") && viewIdMap.get("lv_data") != null) {
            listView = (ListView) findViewById(viewIdMap.get("lv_data"));
        }
        if (viewIdMap.containsKey("rl_no_data") && viewIdMap.get("rl_no_data") != null) {
            emptyLayout = (RelativeLayout) findViewById(viewIdMap.get("rl_no_data"));
        }
    }

    @Override
    protected void initFilterViews() {
        super.initFilterViews();

        // Dereferences swipeRefresh and listView, so initViews must have assigned them by this
        // point.
        setupSwipeRefresh();

    }

    @Override
    protected boolean isEventCodeAllowed(String eventCode) {
        // Because this returns false for every code, showHttpError returns before
        // refreshEmptyState unless a subclass overrides it.
        return false;
    }

    @Override
    protected void showPackingError(MZResponsePacking rawData) {
        super.showPackingError(rawData);
        refreshEmptyState();
    }

    protected void refreshEmptyState() {
        // If nothing is loaded, an error shows the empty layout. In both cases it stops the
        // indicators.
        if (dataList.isEmpty()) {
            if (View.GONE == emptyLayout.getVisibility()) {
                emptyLayout.setVisibility(View.VISIBLE);
            }
            stopRefreshAndLoading();
        } else {
            stopRefreshAndLoading();
        }
    }

    @Override
    protected void showHttpError(HttpErrorEvent errorEvent) {
        super.showHttpError(errorEvent);
        if (!isEventCodeAllowed(errorEvent.getEventCode())) return;
        refreshEmptyState();
    }

    protected void notifyAdapterChanged() {
        // Requires adapter to have been set; this class never assigns it.
        adapter.notifyDataSetChanged();
    }
}
