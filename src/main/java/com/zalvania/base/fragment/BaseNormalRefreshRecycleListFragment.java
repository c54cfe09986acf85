/*
 * Generic paged list fragment that requests pages with a PageParams body, appends the returned
 * items to dataList and drives a pull-to-refresh and load-more container. requestData sends each
 * request with the fragment's eventTag. A successful reply comes back through the inherited
 * onResultSuccess, which unwraps a PageVO list into handleListResult. handleListResult clears the
 * list on page 0, appends the new items, advances pageNum when a whole page arrived and updates
 * the empty view. Subclasses supply requestUrl, requestMethod, responseType and adapter, and
 * accept replies by overriding isMyEvent, since this class's version returns false.
 */
package com.zalvania.base.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalvania.base.R;
import com.zalvania.base.bean.PageVO;
import com.zalvania.base.http.bean.HttpErrorEvent;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.http.bean.HttpResultList2;
import com.zalvania.base.http.bean.PageParams;
import com.zalvania.base.http.focus.bean.MZResponsePacking;
import com.zalvania.base.http.HttpManager;
import com.zalvania.base.util.ActionListener;
import com.zalvania.base.view.swipemenuRecylerView.SwipeMenuAdapter;
import com.zalvania.base.view.swipemenuRecylerView.SwipeMenuRecyclerView;
import com.zalvania.base.view.swipemenuRecylerView.SwipeRefreshRecycleView;
import com.zalvania.base.widget.utils.GsonUtils;
import com.zalvania.base.widget.utils.LogUtils;
import com.zalvania.base.widget.utils.ViewUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 基类列表 fragment
 *
 * @param <T> 列表项类型
 */
public class BaseNormalRefreshRecycleListFragment<T> extends BaseHttpFragment {
    /**
     * After binding, onCreateView looks these three fields up again through R.id.
     */
    @BindView(3218)
    protected SwipeRefreshRecycleView srv_list_container;
    @BindView(3045)
    protected SwipeMenuRecyclerView lv_data;
    @BindView(3139)
    protected RelativeLayout rl_no_data;

    /**
     * Zero-based page index sent with each request; reset to 0 on refresh and reload, and advanced
     * by handleListResult.
     */
    protected int pageNum = 0;
    /**
     * Default page size; reload may enlarge it for one request and then sets it back to 30.
     */
    protected int pageSize = 30;
    protected PageParams pageParams;
    protected List<T> dataList = new ArrayList<>();
    /**
     * Passed unchanged to HttpManager as the type the reply is parsed into.
     */
    protected Type responseType;
    /**
     * Must be assigned before the first reply arrives, because notifyDataChanged uses it without a
     * null check; setupRecyclerView attaches whatever is set when the view is created.
     */
    protected RecyclerView.Adapter adapter;
    /**
     * Set by the load-more listener and cleared by finishRefreshOrLoad; while this or isRefreshing
     * is set, requestData does not show the loading dialog.
     */
    protected boolean isLoadingMore;
    private boolean isRefreshing = false;
    public boolean isPagingEnabled = false;
    /**
     * Item position to restore after reload; only honoured while isPagingEnabled is true.
     */
    private int pendingScrollPosition;
    private boolean scrollPending;
    /**
     * When true, the dialog is shown for requests even if the list already has items.
     */
    protected boolean showDialogAlways = false;
    /**
     * "put" and "get" select those methods in requestData; any other value, including the empty
     * default, posts.
     */
    protected String requestMethod = "";
    protected String pageCursor;
    /**
     * Keeps the dialog hidden for requests made outside a refresh or load-more.
     */
    protected boolean silentRequest = false;
    /**
     * When true, onActivityCreated does not issue the first request.
     */
    protected boolean skipAutoLoad = false;
    protected String requestUrl;
    /**
     * Last code passed to isMyEvent.
     */
    protected String lastEventCode;

    /**
     * Restores pendingScrollPosition after a reload, and does so only when the adapter is a
     * SwipeMenuAdapter.
     */
    private void scrollToPendingPosition() {
        if (!(adapter instanceof SwipeMenuAdapter)) {
            return;
        }

        if (isPagingEnabled && scrollPending && pendingScrollPosition > 0) {
            // Posted so the scroll runs after the RecyclerView has taken in the new data.
            lv_data.post(new Runnable() {
                @Override
                public void run() {
                    // The target is clamped to the adapter's last position: for example, a pending
                    // 75 with a last position of 60 scrolls to 60.
                    if (lv_data.getAdapter() != null) {
                        int lastPosition = ((SwipeMenuAdapter) adapter).getLastPosition();
                        // 滚动到上次位置，但不超过列表末尾
                        if (lastPosition > pendingScrollPosition) {
                            lv_data.scrollToPositionSafely(pendingScrollPosition);
                        } else {
                            lv_data.scrollToPositionSafely(lastPosition);
                        }
                    }
                    // Cleared only after the scroll, while scrollPending below is cleared at once,
                    // so a second reply arriving in between does not post another scroll.
                    pendingScrollPosition = 0;
                }
            });
            scrollPending = false;
        }

    }


    /**
     * If createCustomView returns a view, that view is used and this layout is not inflated.
     */
    public int getLayoutId() {
        return R.layout.fragment_refresh_list;
    }

    public void onViewReady(View currentView) {
        pageCursor = null;
        setupListViews();
    }

    /**
     * Called from requestData just before the page fields are written, so subclasses can fill
     * pageParams here.
     */
    protected void onBeforeRequest() {

    }

    public void onReset() {
    }

    protected void setupListViews() {
        ViewUtils.checkLayoutAnimation(lv_data);
        srv_list_container.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light, android.R.color.holo_orange_light, android.R.color.holo_red_light);
        // Pull distance, in pixels, before a refresh triggers.
        srv_list_container.setDistanceToTriggerSync((int) (200));
        srv_list_container.setProgressBackgroundColorSchemeColor(Color.WHITE);
        srv_list_container.setSize(SwipeRefreshLayout.LARGE);
        srv_list_container.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // When a subclass reports cached data, the pull only stops the spinner and calls
                // onRefreshStarted; no request is made.
                if (isCacheAvailable()) {
                    srv_list_container.setRefreshing(false);
                    finishRefreshOrLoad();
                    onRefreshStarted();
                } else {
                    startRefresh();
                }
            }
        });
        srv_list_container.setOnLoadListener(new SwipeRefreshRecycleView.OnLoadListener() {
            @Override
            public void onLoad() {
                // Further load triggers are ignored until finishRefreshOrLoad clears the flag
                // after the reply.
                if (!isLoadingMore) {
                    isLoadingMore = true;
                    requestData();
                }
            }
        });
        // Clears any refresh or load state left from an earlier view.
        finishRefreshOrLoad();
        setupRecyclerView();
    }

    protected void onRefreshStarted() {

    }

    protected boolean isCacheAvailable() {
        return false;
    }

    protected View createCustomView(LayoutInflater inflater) {
        return null;
    }

    protected void notifyDataChanged() {
        adapter.notifyDataSetChanged();
    }

    protected void startRefresh() {
        // A second pull while a refresh is pending is dropped.
        if (!isRefreshing) {
            isRefreshing = true;
            pageNum = 0;
            pendingScrollPosition = 0;
            if (rl_no_data.getVisibility() == View.VISIBLE) {
                rl_no_data.setVisibility(View.GONE);
            }
            // A host activity implementing ActionListener is notified and then only the request is
            // issued. Otherwise restartLoading also runs onReset and clears the scan flag, and on
            // that path onBeforeRequest runs twice, once in restartLoading and once in
            // requestData.
            if (getActivity() instanceof ActionListener) {
                ((ActionListener) getActivity()).onAction();
                pageCursor = null;
                requestData();
            } else {
                restartLoading();
            }

        }
    }

    public void reload() {
        // Enlarges pageSize so one request covers everything up to the saved position. With 75 and
        // a size of 30, remainder 15 and quotient 2 give 30 * 3 = 90. With 60 the remainder is 0
        // and the size becomes 60. Positions up to 30 leave it at 30.
        if (isPagingEnabled && pendingScrollPosition > 0) {
            scrollPending = true;
            int boundRemainder = pendingScrollPosition % pageSize;
            int boundQuotient = pendingScrollPosition / pageSize;
            if (pendingScrollPosition > pageSize) {
                pageSize = boundRemainder != 0 ? pageSize * (boundQuotient + 1)
                        : pageSize * boundQuotient;
            }
        }

        pageNum = 0;
        requestData();

        // requestData has already copied pageSize into pageParams, so restoring 30 here only
        // affects later requests and the page-size checks in handleListResult.
        if (pageSize > 30) {
            pageSize = 30;
        }
    }


    protected void preprocessData(List<T> dataList) {

    }

    /**
     * Items for page 0 replace the list; later pages append.
     */
    protected void handleListResult(List<T> dataList) {
        if (pageNum == 0) {
            this.dataList.clear();
        }

        // An empty or null page still clears the list on page 0, so the empty view appears.
        if (dataList != null && !dataList.isEmpty()) {
            preprocessData(dataList);
            this.dataList.addAll(dataList);

            onDataChanged();

            scrollToPendingPosition();

            // The flag passed to setNoloadMoreData is true only when the reply holds a whole
            // number of pages, and pageNum then points to the next page. After a reload that
            // fetched 90 items with pageSize back at 30, 90 % 30 == 0 gives pageNum 3; 80 items
            // leave a remainder and pass false.
            int dataSize = dataList.size();
            if (dataSize < pageSize) {
                srv_list_container.setNoloadMoreData(false);
            } else if (dataSize == pageSize) {
                srv_list_container.setNoloadMoreData(true);
                pageNum++;
            } else if (dataSize % pageSize != 0) {
                srv_list_container.setNoloadMoreData(false);
            } else {
                pageNum = dataSize / pageSize;
                srv_list_container.setNoloadMoreData(true);
            }
        } else {
            srv_list_container.setNoloadMoreData(false);
        }

        refreshViewState();
        finishRefreshOrLoad();
    }


    public void resetAndLoad() {
        this.setPagingEnabled(false);
        this.setScrollPosition(0);
    }


    protected void onDataChanged() {}

    /**
     * Resets both flags and stops whichever indicator was active; it runs after each handled
     * reply, success or failure.
     */
    protected void finishRefreshOrLoad() {
        if (isRefreshing) {
            srv_list_container.setRefreshing(false);
            isRefreshing = false;
        }

        if (isLoadingMore) {
            srv_list_container.setLoading(false);
            isLoadingMore = false;
        }

    }

    /**
     * Ignored unless paging is enabled, so callers must enable paging first.
     */
    public void setScrollPosition(int position) {
        if (!isPagingEnabled) {
            return;
        }

        this.pendingScrollPosition = position;
    }


    protected void setupRecyclerView() {
        lv_data.setLayoutManager(new LinearLayoutManager(getActivity()));
        lv_data.setAdapter(adapter);
    }


    /**
     * Always notifies the adapter, even when the list is empty.
     */
    public void refreshViewState() {
        if (dataList == null || dataList.size() == 0) {
            srv_list_container.setVisibility(View.VISIBLE);
            onEmptyDataShown();
            rl_no_data.setVisibility(View.VISIBLE);
        } else {
            srv_list_container.setVisibility(View.VISIBLE);
            rl_no_data.setVisibility(View.GONE);
        }

        notifyDataChanged();
    }

    protected void onEmptyDataShown() {}

    public void setPagingEnabled(boolean isPagingEnabled) {
        this.isPagingEnabled = isPagingEnabled;
    }

    /**
     * Records the code and returns false, so with this version handleNetResponse and onHttpError
     * ignore every reply until a subclass overrides it.
     */
    @Override
    protected boolean isMyEvent(String eventCode) {
        this.lastEventCode = eventCode;
        return false;
    }

    /**
     * The empty view is only ever made visible here, never hidden, and finishRefreshOrLoad runs in
     * both branches.
     */
    protected void showEmptyIfNoData() {
        if (dataList.isEmpty()) {
            if (View.GONE == rl_no_data.getVisibility()) {
                rl_no_data.setVisibility(View.VISIBLE);
            }
            finishRefreshOrLoad();
        } else {
            finishRefreshOrLoad();
        }
    }

    @Override
    protected void onPackingError(MZResponsePacking packing) {
        super.onPackingError(packing);
        showEmptyIfNoData();
    }

    @Override
    protected void onHttpError(HttpErrorEvent event) {
        super.onHttpError(event);
        // isMyEvent is asked again, which in this class also updates lastEventCode.
        if (!isMyEvent(event.getEventCode())) {
            return;
        }
        showEmptyIfNoData();
    }

    /**
     * String and list results are ignored; this class only consumes PageVO results through
     * onResultSuccess.
     */
    @Override
    protected void onStringResult(String result) {

    }

    @Override
    protected void onListResult(HttpResultList2 result) {

    }

    @Override
    protected void onResultSuccess(HttpResult result) {
        // getData is cast to PageVO and its list to List<T> without a check; a null result or null
        // data becomes a null page.
        handleListResult(result != null && result.getData() != null ? (List<T>) ((PageVO) result.getData()).getList() : null);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (!skipAutoLoad) {
            requestData();
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A non-null custom view replaces the default layout.
        final View contentView = createCustomView(inflater);
        View view = contentView != null ? contentView : inflater.inflate(getLayoutId(), null);
        ButterKnife.bind(this, view);
        // The fields bound by ButterKnife are looked up again by id here.
        srv_list_container = view.findViewById(R.id.srv_list_container);
        lv_data = view.findViewById(R.id.lv_data);
        rl_no_data = view.findViewById(R.id.rl_no_data);
        // Runs setupListViews, which needs the three views found above.
        onViewReady(view);
        return view;
    }

    public void restartLoading() {
        pageCursor = null;
        onReset();
        // The scan flag is cleared before the restarted request.
        if (pageParams != null) {
            pageParams.setScanSnNumberFlag(null);
        }
        pageNum = 0;
        onBeforeRequest();
        requestData();
    }

    protected void requestData() {
        // A refresh or load-more already shows its own indicator, so the dialog is only considered
        // outside those.
        if (!isRefreshing && !isLoadingMore) {
            if ((dataList.isEmpty() || showDialogAlways) && !silentRequest) {
                onEmptyData();
            }
        }
        // Created once and reused, so values written by onBeforeRequest persist between requests.
        if (pageParams == null) {
            pageParams = new PageParams();
        }
        onBeforeRequest();
        pageParams.setPageNum(pageNum);
        pageParams.setPageSize(pageSize);
        LogUtils.logTaggedEvent("-- listParams == ", GsonUtils.toJson2(pageParams));
        // After onDestroyView has released the manager, a request made while the activity is alive
        // takes the singleton again. With no activity, or one that is finishing or destroyed, the
        // request is dropped.
        if (httpManager == null) {
            if (getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed()) {
                return;
            }
            httpManager = HttpManager.getInstance();
        }
        if (httpManager != null) {
            // 获取对象请求类型
            if ("put".equals(requestMethod)) {
                // eventTag lets the base class's subscribers match the reply to this fragment.
                httpManager.putDefault(requestUrl, GsonUtils.toJson2(pageParams), responseType, eventTag);
            } else if ("get".equals(requestMethod)) {
                // GET sends no pageParams, so page number and size are not transmitted on this
                // path.
                httpManager.get(requestUrl, responseType, eventTag);
            } else {
                // 默认 post 请求
                httpManager.postDefault(requestUrl, GsonUtils.toJson2(pageParams), responseType, eventTag);
            }
        }
    }


}
