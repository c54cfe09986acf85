/*
 * Base activity for a titled screen that pages server data into a RecyclerView with
 * pull-to-refresh. onCreate inflates the layout, runs the onPreInit hook, binds the views and
 * calls initView, which wires the refresh, scroll and adapter callbacks and then fires the first
 * loadData. Each loadData builds an HttpTask from getApiUrl, getBeanType and the current pageNum
 * and pageSize. The response goes through extractList into applyData, which rewrites the shared
 * dataList and refreshes the views. The refreshing and loadingMore flags stop a refresh and a
 * load-more from starting while the other is running, and a failed load-more rolls pageNum back.
 */
package com.dorbelia.mobile.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorbelia.mobile.R;
import com.zalvania.base.activity.BaseActivity;
import com.zalvania.base.activity.common.callback.ResultCallback;
import com.zalvania.base.bean.PageVO;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.http.bean.PageParams;
import com.zalvania.base.http.container.HttpContainerCallback;
import com.zalvania.base.http.container.HttpContainerFactory;
import com.zalvania.base.http.container.HttpTask;
import com.zalvania.base.http.container.RequestInfo;
import com.zalvania.base.widget.utils.ViewUtils;
import com.zalvania.base.widget.utils.LogUtils;
import com.zalvania.base.widget.utils.ParseUtils;
import com.zalvania.base.widget.utils.DensityUtils;
import com.zalvania.base.widget.utils.decoration.DividerDecoration.DividerBuilder;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * T must extend SRListItemBean so that a trailing row in the same dataList the adapter shows can
 * be tagged as the load-more footer.
 */
public abstract class SimpleRecycleListActivity<T extends SimpleRecycleListActivity.SRListItemBean> extends BaseActivity {

    @BindView(R.id.rt_icon1)
    ImageView rtIcon1;
    @BindView(R.id.fl_icon1)
    View flIcon1;
    @BindView(R.id.rt_icon2)
    ImageView rtIcon2;
    @BindView(R.id.fl_icon2)
    View flIcon2;
    @BindView(R.id.title_txt)
    protected TextView titleTxt;

    @BindView(R.id.lv_data)
    RecyclerView lv_data;
    @BindView(R.id.srv_list_container)
    SwipeRefreshLayout srv_list_container;
    @BindView(R.id.rl_no_data)
    RelativeLayout rl_no_data;

    /**
     * refreshing and loadingMore are set just before loadData and cleared by resetLoadingState or
     * onLoadFailed; while either one is true, a new refresh or scroll-triggered load is refused.
     */
    protected boolean refreshing = false;
    protected boolean loadingMore = false;
    /**
     * Zero-based page index sent in PageParams: 0 replaces dataList, and higher values append to
     * it.
     */
    protected int pageNum = 0;
    protected int pageSize = 30;
    protected List<T> dataList = new ArrayList<>();
    /**
     * Read only once, in initView, so it must be set before then (for example in onPreInit);
     * changing it afterwards has no effect on the swipe container.
     */
    protected boolean refreshEnabled = true;
    protected ItemAdapter adapter;
    /**
     * Becomes true as soon as the first request is issued, not when it completes, so only that
     * first request shows the container's loading indicator.
     */
    boolean requested = false;

    /**
     * Base class for list rows: itemType -1 marks an ordinary row, and ITEM_LOAD_MORE marks the
     * footer row that applyData appends after a full page.
     */
    public static abstract class SRListItemBean implements Serializable {
        public static final int ITEM_LOAD_MORE = -100;

        /**
         * Starts as LOADDING and is switched to FAILED when a load-more request fails, so the
         * adapter can draw the footer in its failed state.
         */
        protected LoadMoreStatus loadMoreStatus = LoadMoreStatus.LOADDING;
        public int itemType = -1;

        public enum LoadMoreStatus {
            LOADDING, FAILED
        }
    }

    public static abstract class ItemAdapter<T extends SRListItemBean> extends RecyclerView.Adapter {
        protected List<T> items;
        protected ResultCallback<Boolean> loadMoreListener;
        /**
         * initView registers a callback here that calls loadData with whatever pageNum currently
         * holds, without touching the refreshing or loadingMore flags.
         */
        public void setOnLoadMoreListener(ResultCallback<Boolean> listener) {
            this.loadMoreListener = listener;
        }
    }

    /**
     * Subclasses return false for endpoints that return a plain List instead of a PageVO; this
     * switches extractList, applyData and onFailure to their non-paged paths and turns off
     * scroll-triggered loading.
     */
    public boolean isPagingEnabled() {
        return true;
    }

    /**
     * Must be set before initView runs, because initView issues the first loadData.
     */
    protected boolean httpEnabled = true;

    protected int getLayoutId4() {
        return R.layout.activity_simple_recycle_list;
    }

    /**
     * An id below 1 hides that icon's container; otherwise the image and listener are set and the
     * container is shown. initView passes -1 for both, so the icons stay hidden until a subclass
     * calls this method.
     */
    public void setIconButtons(int iconId1, View.OnClickListener listener1, int iconId2, View.OnClickListener listener2) {
        if (iconId1 < 1) {
            flIcon1.setVisibility(View.GONE);
        } else {
            rtIcon1.setImageResource(iconId1);
            rtIcon1.setOnClickListener(listener1);
            flIcon1.setVisibility(View.VISIBLE);
        }
        if (iconId2 < 1) {
            flIcon2.setVisibility(View.GONE);
        } else {
            rtIcon2.setImageResource(iconId2);
            rtIcon2.setOnClickListener(listener2);
            flIcon2.setVisibility(View.VISIBLE);
        }
    }

    void initView() {
        titleTxt.setText(getTitleText());
        setIconButtons(-1, null, -1, null);

        ViewUtils.checkLayoutAnimation(lv_data);
        srv_list_container.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        srv_list_container.setDistanceToTriggerSync(200);
        srv_list_container.setProgressBackgroundColorSchemeColor(Color.WHITE);
        srv_list_container.setSize(SwipeRefreshLayout.LARGE);
        srv_list_container.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        // A refresh that starts while a load-more is in flight is refused, and the
                        // spinner is stopped at once; otherwise it would keep spinning with no
                        // request left to end it.
                        if (!refreshing && !loadingMore) {
                            refreshing = true;
                            pageNum = 0;
                            loadData();
                        } else {
                            srv_list_container.setRefreshing(false);
                        }
                    }
                });
        if (!refreshEnabled) {
            srv_list_container.setEnabled(false);
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        lv_data.setLayoutManager(layoutManager);
        adapter = createAdapter();
        adapter.setOnLoadMoreListener(new ResultCallback<Boolean>() {
            @Override
            public void call(Boolean result) {
                loadData();
            }
        });
        lv_data.setAdapter(adapter);
        lv_data.addItemDecoration(new DividerBuilder(this)
                .setDividerHeight(DensityUtils.dpToPx(this, 1.0F))
                .setColor(ContextCompat.getColor(this, com.zalvania.base.R.color.color_4D4D4D))
                .build());
        lv_data.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                if (!isPagingEnabled()) return;
                // With fewer rows than one page there can be no footer row to reach, so no
                // load-more is attempted.
                if (dataList.size() < pageSize) return;

                // Loading fires only when the last visible position is the final adapter item and
                // the matching dataList entry is the footer. For example, 30 rows plus a footer
                // make 31 items, so reaching position 30 triggers the load.
                int last = layoutManager.findLastVisibleItemPosition();
                //当最后一条等于adapter.getItemCount()-1 执行加载更多
                if (last + 1 == adapter.getItemCount() && dataList.get(last).itemType == SRListItemBean.ITEM_LOAD_MORE) {
                    // This local variable shadows the field and reads the swipe layout's own
                    // spinner state.
                    boolean refreshing = srv_list_container.isRefreshing();
                    if (refreshing) {
                        adapter.notifyItemRemoved(adapter.getItemCount());
                        return;
                    }
                    if (!loadingMore && !refreshing) {
                        LogUtils.logInfo(">>> start loading more");
                        loadingMore = true;
                        // pageNum is advanced before the request so that getPageParams sends the
                        // next page; onFailure decrements it again if the request fails.
                        pageNum++;
                        loadData();
                    }
                }

            }
        });

        // First load; its loading indicator is shown because requested is still false.
        loadData();
    }

    /**
     * httpEnabled为false时不进行数据加载，直接展示一个空列表
     */
    void loadData() {
        if (!httpEnabled) {
            applyData(null);
            return;
        }

        HttpTask request = buildRequest();
        beforeRequest(request);
        HttpContainerFactory.getActivityContainer(this, false).setTask(request).setShowLoading(!requested).execute(new HttpContainerCallback() {
            @Override
            public boolean onResult(HttpResult result, RequestInfo requestInfo) {
                List<T> list = extractList(result);
                applyData(list);
                return false;
            }

            @Override
            public void onFailure(RequestInfo requestInfo) {
                if (!isPagingEnabled()) {
                    onLoadFailed();
                    return;
                }

                // A failed refresh, or a failure while nothing is shown, goes to onLoadFailed. Any
                // other paged failure is a failed load-more, and the existing rows stay visible.
                if (refreshing || dataList.isEmpty()) {
                    onLoadFailed();
                } else {
                    //这里已经在加载更多,所以把这条加载更多的数据设置成加载失败的状态
                    if (dataList.get(dataList.size() - 1).itemType == SRListItemBean.ITEM_LOAD_MORE) {
                        dataList.get(dataList.size() - 1).loadMoreStatus = SRListItemBean.LoadMoreStatus.FAILED;
                    }
                    adapter.notifyDataSetChanged();
                    loadingMore = false;
                    // Undoes the increment made by the scroll listener, so the next
                    // scroll-triggered load asks for the same page again.
                    pageNum--;
                }
            }
        });

        requested = true;
    }

    /**
     * Returns null here, so applyData appends no footer row, and scroll paging never triggers
     * unless a subclass overrides this method.
     */
    T createLoadMoreBean() {
        return null;
    }

    /**
     * Shows the no-data layout in place of the swipe container when dataList is empty, then
     * notifies the adapter and clears the loading flags.
     */
    void updateViews() {
        if (ParseUtils.isEmptyList(dataList)) {
            srv_list_container.setVisibility(View.GONE);
            rl_no_data.setVisibility(View.VISIBLE);
        } else {
            srv_list_container.setVisibility(View.VISIBLE);
            rl_no_data.setVisibility(View.GONE);
        }
        adapter.notifyDataSetChanged();
        resetLoadingState();
    }

    void resetLoadingState() {
        if (refreshing) {
            srv_list_container.setRefreshing(false);
            refreshing = false;
        }
        if (loadingMore) {
            loadingMore = false;
        }
    }

    /**
     * Clears both flags and the spinner in every case, then chooses between the empty view and the
     * list according to whether dataList still holds rows from earlier pages.
     */
    void onLoadFailed() {
        srv_list_container.setRefreshing(false);
        loadingMore = false;
        refreshing = false;

        if (dataList.isEmpty()) {
            rl_no_data.setVisibility(View.VISIBLE);
            srv_list_container.setVisibility(View.GONE);
        } else {
            rl_no_data.setVisibility(View.GONE);
            srv_list_container.setVisibility(View.VISIBLE);
            resetLoadingState();
        }
    }

    /**
     * Paged mode casts the response data to PageVO and takes its list; non-paged mode accepts the
     * data only if it is a List. Either way a missing payload yields null, which applyData treats
     * as no rows.
     */
    public List<T> extractList(HttpResult result) {
        return isPagingEnabled() ?
                (result == null || result.getData() == null ? null : ((PageVO) result.getData()).getList()) :
                (result.getData() == null || !(result.getData() instanceof List) ? null : ((List<T>) result.getData()));
    }

    protected void applyData(List<T> list) {
        if (!isPagingEnabled()) {
            dataList.clear();
            if (list != null) {
                dataList.addAll(list);
            }
            updateViews();
            return;
        }
        // Page 0 replaces the list. On a later page, when dataList holds more entries than
        // pageNum, the last entry is dropped before appending. For example, page 0 left 30 rows
        // plus a footer (31 entries), so on page 1 the footer is removed and the new rows follow
        // the original 30.
        if (pageNum == 0) {
            dataList.clear();
        } else if (dataList.size() > pageNum) {
            dataList.remove(dataList.size() - 1);
        }
        if (list != null) {
            dataList.addAll(list);
            // Only a full page (size at least pageSize) gets a new footer row, so a short page
            // ends paging.
            if (list.size() >= pageSize) {
                T item = createLoadMoreBean();
                if (item != null) {
                    item.itemType = SRListItemBean.ITEM_LOAD_MORE;
                    dataList.add(item);
                }
            }
        }
        updateViews();
    }

    @OnClick(R.id.title_back_img)
    public void onTitleBackImgClicked() {
        finish();
    }

    /**
     * buildRequest sends whatever object this returns as the request body, so a subclass can
     * override it to send different parameters.
     */
    public Object getPageParams() {
        PageParams pageParams = new PageParams();
        pageParams.setPageSize(pageSize);
        pageParams.setPageNum(pageNum);
        return pageParams;
    }

    /**
     * Creates a new HttpTask on each call, combining the subclass's URL and response Type with the
     * page parameters current at that moment; beforeRequest can adjust the task before it runs.
     */
    HttpTask buildRequest() {
        Object params = getPageParams();
        HttpTask request = new HttpTask<>();
        request.withUrl(getApiUrl())
                .withResponseType(getBeanType())
                .withBody(params)
                .withTag("getPageListTask");
        return request;
    }

    /**
     * setContentView must come before ButterKnife.bind so the ids resolve. onPreInit runs before
     * binding, so the view fields are still null there, and initView needs them bound.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId4());
        onPreInit();
        ButterKnife.bind(this);
        initView();
    }

    protected void beforeRequest(HttpTask request) {
    }

    public void onPreInit() {
    }

    public abstract String getApiUrl();

    public abstract Type getBeanType();

    /**
     * Called once, in initView. updateViews only calls notifyDataSetChanged, so the adapter has to
     * draw its rows from dataList for changes to appear.
     */
    public abstract ItemAdapter createAdapter();

    public abstract String getTitleText();
}
