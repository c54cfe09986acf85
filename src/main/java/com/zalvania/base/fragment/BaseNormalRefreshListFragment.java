/*
 * Paged pull-to-refresh list fragment that fetches rows of T from requestUrl through HttpManager
 * and appends them to dataList. requestData fills PageParams, with subclasses adding fields in
 * prepareParams, and sends it by put, get or post depending on httpMethod. onResultSuccess passes
 * the PageVO list to onDataLoaded. That method clears the list on page 0, appends the rows, moves
 * pageIndex forward, switches the no-data view and stops the spinners. The refresh and load-more
 * gestures set the refreshing and loadingMore flags, which stopRefreshing clears.
 * setScrollPosition together with reloadAll can reload enough rows to scroll back to a saved
 * position.
 */
package com.zalvania.base.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalvania.base.R;
import com.zalvania.base.bean.OrderQueryVO;
import com.zalvania.base.bean.PageVO;
import com.zalvania.base.http.HttpManager;
import com.zalvania.base.http.bean.HttpErrorEvent;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.http.bean.HttpResultList2;
import com.zalvania.base.http.bean.PageParams;
import com.zalvania.base.http.focus.bean.MZResponsePacking;
import com.zalvania.base.util.ActionListener;
import com.zalvania.base.view.SwipeRefreshView;
import com.zalvania.base.widget.utils.GsonUtils;
import com.zalvania.base.widget.utils.LogUtils;
import com.zalvania.base.widget.utils.ViewUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class BaseNormalRefreshListFragment<T> extends BaseHttpFragment {

    /**
     * Set by the load-more listener and cleared only in stopRefreshing, so a second load cannot
     * start while one is running.
     */
    protected boolean loadingMore;
    private boolean refreshing = false;
    protected String filterKeyword;
    /**
     * Zero-based page sent as pageNum; when it is 0, the next result replaces dataList instead of
     * being appended.
     */
    protected int pageIndex = 0;
    /**
     * Normally 30; reloadAll enlarges it for a single request.
     */
    protected int pageSize = 30;
    protected List<T> dataList = new ArrayList<>();
    /**
     * setScrollPosition, reloadAll and scrollToPendingPosition do nothing unless this is true.
     */
    public boolean scrollEnabled = false;
    private boolean pendingScroll;
    protected boolean forceLoad = false;
    /**
     * When true, onActivityCreated does not send the first request.
     */
    protected boolean autoLoad = false;
    protected PageParams pageParams;
    protected Type responseType;
    protected BaseAdapter adapter;
    protected String lastEventCode;
    protected String requestUrl;
    /**
     * "put" and "get" select those verbs; any other value, including the empty default, sends a
     * POST.
     */
    protected String httpMethod = "";
    /**
     * 首次加载
     */
    protected boolean firstLoad = false;

    private int scrollTargetPosition;

    private DataClearer dataClearer;

    public interface DataClearer {
        void clear();
    }

    @BindView(R.id.srv_list_container)
    protected SwipeRefreshView srv_list_container;
    @BindView(R.id.lv_data)
    protected ListView lv_data;
    @BindView(R.id.rl_no_data)
    protected RelativeLayout rl_no_data;

    /**
     * Posted to the list so the scroll runs after the data change is processed; the target is
     * capped at the adapter count, so a target of 45 with 40 rows scrolls to 40.
     */
    private void scrollToPendingPosition() {
        if (!scrollEnabled) {
            return;
        }
        if (pendingScroll && scrollTargetPosition > 0) {
            lv_data.post(new Runnable() {
                @Override
                public void run() {
                    // The view or adapter may be gone by the time the posted runnable runs.
                    if (null == lv_data || null == lv_data.getAdapter()) {
                        scrollTargetPosition = 0;
                        return;
                    }
                    int adapterCount = lv_data.getAdapter().getCount();
                    if (adapterCount > scrollTargetPosition) {
                        lv_data.smoothScrollToPosition(scrollTargetPosition);
                    } else {
                        lv_data.smoothScrollToPosition(adapterCount);
                    }
                    scrollTargetPosition = 0;
                }
            });
            // Cleared straight away so that later page loads do not scroll again.
            pendingScroll = false;
        }

    }

    protected void requestData() {
        // The first call always proceeds; after that, requests are dropped while the fragment is
        // not visible to the user.
        if (!firstLoad) {
            firstLoad = true;
        } else if (!getUserVisibleHint()) {
            return;
        }
        // onEmptyData runs only for plain loads, not during a refresh or load-more, and only when
        // the list is empty or forceLoad is set.
        if (!refreshing && !loadingMore) {
            if (dataList.isEmpty() || forceLoad)
                onEmptyData();
        }

        if (null == pageParams) {
            pageParams = new PageParams();
        }
        // prepareParams runs before the page fields are set, so pageNum and pageSize always
        // replace whatever it put there.
        prepareParams();
        pageParams.setPageNum(pageIndex);
        pageParams.setPageSize(pageSize);
        LogUtils.logTaggedEvent("-- listParams == ", GsonUtils.toJson2(pageParams));
        // The HttpManager instance is fetched only while the activity is alive; otherwise the
        // request is dropped.
        if (httpManager == null) {
            if (this.getActivity() != null && !this.getActivity().isFinishing() && !this.getActivity().isDestroyed()) {
                httpManager = HttpManager.getInstance();
            } else {
                return;
            }
        }
        if (null != httpManager) {
            if ("put".equals(httpMethod))
                httpManager.putDefault(requestUrl, GsonUtils.toJson2(pageParams), responseType, eventTag);
            else if ("get".equals(httpMethod)) {
                // GET sends no body, so pageParams is not sent.
                httpManager.get(requestUrl,  responseType, eventTag);
            } else {
                httpManager.postDefault(requestUrl, GsonUtils.toJson2(pageParams), responseType, eventTag);
            }
        }
    }

    protected void prepareParams() {
    }

    public int getLayoutId8() {
        return R.layout.fragment_refresh_list;
    }

    public void onViewReady(View view) {
        filterKeyword = null;
        initViews();
    }

    /**
     * Goes back to the first page and clears the scan flag before prepareParams reads the new
     * keyword.
     */
    public void search(String keyword) {
        filterKeyword = keyword;
        pageIndex = 0;
        if (null != pageParams) {
            pageParams.setScanSnNumberFlag(null);//reset
        }
        prepareParams();
        requestData();
    }


    protected void bindAdapter() {
        lv_data.setAdapter(adapter);
    }

    protected boolean shouldLoadOnScan() {
        return true;
    }

    protected void initViews() {
        ViewUtils.disableClickable(lv_data);
        srv_list_container.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light, android.R.color.holo_orange_light, android.R.color.holo_red_light);
        srv_list_container.setDistanceToTriggerSync(200);
        srv_list_container.setProgressBackgroundColorSchemeColor(Color.WHITE);
        srv_list_container.setSize(SwipeRefreshLayout.LARGE);
        srv_list_container.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                BaseNormalRefreshListFragment.this.onRefresh();
            }
        });
        srv_list_container.setOnLoadListener(new SwipeRefreshView.OnLoadListener() {
            @Override
            public void onLoad() {
                // Ignores load gestures while a load is already running.
                if (!loadingMore) {
                    loadingMore = true;
                    requestData();
                }
            }
        });
        // Clears any refresh or load state still set before the adapter is attached.
        stopRefreshing();
        bindAdapter();
    }

    protected void notifyAdapterChanged() {
        adapter.notifyDataSetChanged();
    }

    /**
     * If the host activity is an ActionListener, it is notified and page 0 is reloaded with no
     * keyword; otherwise resetSearch runs, and it sends no request by itself.
     */
    protected void onRefresh() {
        if (!refreshing) {
            refreshing = true;
            pageIndex = 0;
            scrollTargetPosition = 0;
            if (rl_no_data.getVisibility() == View.VISIBLE) {
                rl_no_data.setVisibility(View.GONE);
            }
            if (getActivity() instanceof ActionListener) {
                ((ActionListener) getActivity()).onAction();
                filterKeyword = null;
                requestData();
            } else {
                resetSearch();
            }
        }
    }

    /**
     * Example: with a target of 75 and a page size of 30, x is 15, y is 2 and ceil is 3, so a
     * single 90-row request covers row 75. A target of 30 or less keeps the size at 30.
     */
    public void reloadAll() {
        if (scrollEnabled && scrollTargetPosition > 0) {
            pendingScroll = true;
            if (scrollTargetPosition > pageSize) {
                int x = scrollTargetPosition % pageSize;
                int y = scrollTargetPosition / pageSize;
                int ceil = (x != 0) ? y + 1 : y;
                pageSize = pageSize * ceil;
            }
        }
        pageIndex = 0;
        requestData();
        // The size is reset after the request is built, so only that one request uses the larger
        // size, and onDataLoaded compares against 30 again.
        if (pageSize > 30) {
            pageSize = 30;
        }
    }

    protected void onDataLoaded(List<T> list) {
        // A page-0 result replaces everything, which covers refresh, search and reloadAll.
        if (pageIndex == 0) {
            dataList.clear();
        }

        // false is passed when no further page is expected and true after a full page; an empty or
        // null result ends paging.
        if (list == null || list.isEmpty()) {
            srv_list_container.setNoloadMoreData(false);
        } else {
            onDataPreAppend(list);
            dataList.addAll(list);
            onDataAppended();
            scrollToPendingPosition();
            int listSize = list.size();
            // With a page size of 30, 12 rows mean no further page and pageIndex stays; exactly 30
            // rows allow loading more and move to the next page.
            if (listSize < pageSize) {
                srv_list_container.setNoloadMoreData(false);
            } else if (listSize == pageSize) {
                srv_list_container.setNoloadMoreData(true);
                pageIndex++;
            } else {
                // More rows than pageSize, as after reloadAll: 90 rows give pageIndex 3 and more
                // can be loaded, while 95 rows leave a remainder of 5 and end paging.
                int i = listSize % pageSize;
                if (i != 0) {
                    srv_list_container.setNoloadMoreData(false);
                } else {
                    pageIndex = listSize / pageSize;
                    srv_list_container.setNoloadMoreData(true);
                }
            }
        }
        refreshEmptyState();
        stopRefreshing();
    }

    /**
     * Clears the keyword, scan flag and page, and lets onReset and the DataClearer clear their
     * data; it sends no request.
     */
    public void resetSearch() {
        filterKeyword = null;
        onReset();
        if (null != pageParams) {
            pageParams.setScanSnNumberFlag(null);//reset
        }
        pageIndex = 0;
        prepareParams();
        if (null != dataClearer) {
            dataClearer.clear();
        }
    }


    protected void onDataPreAppend(List<T> list) {

    }

    protected void onDataAppended() {

    }

    /**
     * Each flag is cleared together with its own spinner.
     */
    protected void stopRefreshing() {
        if (refreshing) {
            srv_list_container.setRefreshing(false);
            refreshing = false;
        }
        if (loadingMore) {
            srv_list_container.setLoading(false);
            loadingMore = false;
        }
    }

    /**
     * Marks the request as a scan; it is sent only if shouldLoadOnScan allows it.
     */
    public void scanSearch(String keyword) {
        filterKeyword = keyword;
        pageIndex = 0;
        prepareParams();
        pageParams.setScanSnNumberFlag(true);
        if (shouldLoadOnScan())
            requestData();
    }

    public void setDataClearer(DataClearer dataClearer) {
        this.dataClearer = dataClearer;
    }

    /**
     * Records the event code and returns false, so onHttpError stops before showNoDataIfEmpty
     * unless a subclass overrides this.
     */
    @Override
    protected boolean isMyEvent(String eventCode) {
        lastEventCode = eventCode;
        return false;
    }

    public void onReset() {

    }

    public void setScrollPosition(int scrollPosition) {
        if (!scrollEnabled) {
            return;
        }
        this.scrollTargetPosition = scrollPosition;
    }

    /**
     * The list container stays visible in both cases; only the no-data overlay and the showEmpty
     * hook depend on the list being empty.
     */
    public void refreshEmptyState() {
        if (dataList == null || dataList.size() == 0) {
            srv_list_container.setVisibility(View.VISIBLE);
            showEmpty();
            rl_no_data.setVisibility(View.VISIBLE);
        } else {
            srv_list_container.setVisibility(View.VISIBLE);
            rl_no_data.setVisibility(View.GONE);
        }
        notifyAdapterChanged();
    }

    @Override
    protected void onStringResult(String body) {

    }

    @Override
    protected void onResultSuccess(HttpResult result) {
        // The data is cast to PageVO; a null result or null data is passed on as null and handled
        // as an empty page.
        onDataLoaded(null != result && null != result.getData() ? ((PageVO) result.getData()).getList() : null);
    }

    @Override
    protected void onListResult(HttpResultList2 result) {

    }

    @Override
    protected void onPackingError(MZResponsePacking packing) {
        super.onPackingError(packing);
        showNoDataIfEmpty();
    }

    @Override
    protected void onHttpError(HttpErrorEvent error) {
        // An error whose exception message is "http_limit" is ignored completely, including the
        // parent class's handling and stopping the spinners.
        if (null != error.getException() && "http_limit".equals(error.getException().getMessage()))
            return;
        super.onHttpError(error);
        if (!isMyEvent(error.getEventCode()))
            return;
        showNoDataIfEmpty();
    }

    public void setFilterKeyword(String filterKeyword) {
        this.filterKeyword = filterKeyword;
    }

    public String getSearchKeyword() {
        return "";
    }

    public void onQueryOrder(OrderQueryVO orderQueryVO) {
    }

    /**
     * The no-data overlay is shown only when the list is empty, and the spinners stop in both
     * cases.
     */
    protected void showNoDataIfEmpty() {
        if (dataList.isEmpty()) {
            if (View.GONE == rl_no_data.getVisibility()) {
                rl_no_data.setVisibility(View.VISIBLE);
            }
            stopRefreshing();
        } else {
            stopRefreshing();
        }
    }

    protected void showEmpty() {

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (!autoLoad) {
            requestData();
        }
    }

    public void onUserVisibilityChanged(boolean isVisibleToUser) {

    }


    protected View createCustomView(LayoutInflater inflater) {
        return null;
    }

    public void onAfterLoad() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = createCustomView(inflater);
        // A view from createCustomView is used if there is one; otherwise the default layout is
        // inflated with no parent.
        if (null == view) {
            view = inflater.inflate(getLayoutId8(), null);
        }
        ButterKnife.bind(this, view);
        // Looks up the same views ButterKnife has just bound and assigns them again.
        srv_list_container = (SwipeRefreshView) view.findViewById(R.id.srv_list_container);
        lv_data = (ListView) view.findViewById(R.id.lv_data);
        rl_no_data = (RelativeLayout) view.findViewById(R.id.rl_no_data);
        onViewReady(view);
        return view;
    }
}
