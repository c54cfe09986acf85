/*
 * Base activity for a titled screen that pages server data into a ListView inside a
 * SwipeRefreshView, which offers pull-to-refresh and a load-more callback. onCreate inflates the
 * layout, runs onPreInit, binds the views and calls initView, which sets up both listeners and the
 * adapter and then issues the first loadData. loadData sends getApiUrl with the current pageNum
 * and pageSize. The response passes through extractList to applyData, which updates the shared
 * dataList, tells the view from the page size whether more may follow, and advances pageNum after
 * a full page.
 */
package com.dorbelia.mobile.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorbelia.mobile.R;
import com.zalvania.base.activity.BaseActivity;
import com.zalvania.base.bean.PageVO;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.http.bean.PageParams;
import com.zalvania.base.http.container.HttpContainerCallback;
import com.zalvania.base.http.container.HttpContainerFactory;
import com.zalvania.base.http.container.HttpTask;
import com.zalvania.base.http.container.RequestInfo;
import com.zalvania.base.view.SwipeRefreshView;
import com.zalvania.base.widget.utils.ViewUtils;
import com.zalvania.base.widget.utils.ParseUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public abstract class SimpleRefreshListActivity<T> extends BaseActivity {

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
    ListView lv_data;
    @BindView(R.id.srv_list_container)
    SwipeRefreshView srv_list_container;
    @BindView(R.id.rl_no_data)
    RelativeLayout rl_no_data;

    /**
     * Set by the refresh or load listener before loadData is called; resetLoadingState clears them
     * and also stops the matching indicator.
     */
    protected boolean refreshing = false;
    protected boolean loadingMore = false;
    /**
     * Zero-based page to request next. Only applyData advances it, after a full page arrives, so a
     * failed request leaves it pointing at the same page.
     */
    protected int pageNum = 0;
    protected int pageSize = 30;
    protected List<T> dataList = new ArrayList<>();
    protected BaseAdapter adapter;

    /**
     * Together with needScroll and a positive scrollPosition, this enables a scroll to
     * scrollPosition after new rows are appended.
     */
    protected boolean scrollOnLoad = false;
    protected boolean refreshEnabled = true;
    private int scrollPosition;
    private boolean needScroll;

    /**
     * Only the first request shows the container's loading indicator; this is set as soon as that
     * request is issued.
     */
    boolean requested = false;

    public boolean isPagingEnabled() {
        return true;
    }

    protected boolean httpEnabled = true;

    public Object getPageParams() {
        PageParams pageParams = new PageParams();
        pageParams.setPageSize(pageSize);
        pageParams.setPageNum(pageNum);
        return pageParams;
    }

    /**
     * The parameter shadows the field: this.dataList is the shared list, and dataList is the
     * incoming page.
     */
    protected void applyData(List<T> dataList) {
        if (!isPagingEnabled()) {
            this.dataList.clear();
            if (dataList != null) {
                this.dataList.addAll(dataList);
            }
            srv_list_container.setNoloadMoreData(false);
            if (ParseUtils.isEmptyList(this.dataList)) {
                srv_list_container.setVisibility(View.GONE);
                rl_no_data.setVisibility(View.VISIBLE);
            } else {
                srv_list_container.setVisibility(View.VISIBLE);
                rl_no_data.setVisibility(View.GONE);
            }
            adapter.notifyDataSetChanged();
            resetLoadingState();
            return;
        }
        // Page 0 (the first load or a refresh) replaces the list; later pages are appended to it.
        if (pageNum == 0) {
            this.dataList.clear();
        }

        // An empty or null page passes false to setNoloadMoreData and leaves pageNum unchanged.
        if (null == dataList || dataList.isEmpty()) {
            srv_list_container.setNoloadMoreData(false);
        } else {
            this.dataList.addAll(dataList);
            scrollToNewItems();

            // The page size decides the flag and the next page. Fewer than pageSize gives false.
            // Exactly pageSize gives true and pageNum+1. A larger exact multiple sets pageNum to
            // size/pageSize; for example, 60 rows with pageSize 30 give pageNum 2. Any other
            // larger size gives false with pageNum unchanged.
            int size = dataList.size();
            if (size < pageSize) {
                srv_list_container.setNoloadMoreData(false);
            } else if (size == pageSize) {
                srv_list_container.setNoloadMoreData(true);
                pageNum++;
            } else {
                if (size % pageSize != 0) {
                    srv_list_container.setNoloadMoreData(false);
                } else {
                    pageNum = size / pageSize;
                    srv_list_container.setNoloadMoreData(true);
                }
            }
        }
        if (ParseUtils.isEmptyList(this.dataList)) {
            srv_list_container.setVisibility(View.GONE);
            rl_no_data.setVisibility(View.VISIBLE);
        } else {
            srv_list_container.setVisibility(View.VISIBLE);
            rl_no_data.setVisibility(View.GONE);
        }
        adapter.notifyDataSetChanged();
        resetLoadingState();
    }

    protected int getLayoutId5() {
        return R.layout.activity_simple_refresh_list;
    }

    /**
     * An id below 1 hides that slot's container; initView calls this with -1 for both, so both
     * icons start hidden.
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
                        // A refresh is ignored while a load-more is running; pageNum is reset to 0
                        // so that applyData replaces the list.
                        if (!refreshing && !loadingMore) {
                            refreshing = true;
                            pageNum = 0;
                            loadData();
                        }
                    }
                });
        if (!refreshEnabled) {
            srv_list_container.setEnabled(false);
        }
        srv_list_container.setOnLoadListener(new SwipeRefreshView.OnLoadListener() {
            @Override
            public void onLoad() {
                // Load-more requests whatever pageNum the last full page left behind, and is
                // skipped while a refresh is running.
                if (!loadingMore && !refreshing) {
                    loadingMore = true;
                    loadData();
                }
            }
        });
        adapter = createAdapter();
        lv_data.setAdapter(adapter);
        // Forwards the raw ListView position to the onItemClick2 hook, which does nothing unless a
        // subclass overrides it.
        lv_data.setOnItemClickListener
                (new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position,
                                            long id) {
                        onItemClick2(position);
                    }
                });

        // Issued once the layout and adapter are ready, so httpEnabled and pageSize must be set
        // before this point, for example in onPreInit.
        loadData();
    }

    public void onItemClick2(int position) {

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
        // Both outcomes end with the loading flags cleared: onResult does so through applyData,
        // and onFailure through onLoadFailed.
        HttpContainerFactory.getActivityContainer(this, false).setTask(request).setShowLoading(!requested).execute(new HttpContainerCallback() {
            @Override
            public boolean onResult(HttpResult result, RequestInfo requestInfo) {
                List<T> list = extractList(result);
                applyData(list);
                return false;
            }

            @Override
            public void onFailure(RequestInfo requestInfo) {
                onLoadFailed();
            }
        });

        requested = true;
    }

    protected void beforeRequest(HttpTask request) {
    }

    /**
     * Runs only when scrollOnLoad, needScroll and a positive scrollPosition all hold. The scroll
     * is posted, so it runs after applyData has finished and notified the adapter. It targets
     * scrollPosition, or the item count when the list is shorter, then resets scrollPosition.
     * needScroll is cleared at once so later pages do not scroll again.
     */
    void scrollToNewItems() {
        if (scrollOnLoad && needScroll && scrollPosition > 0) {
            lv_data.post(new Runnable() {
                @Override
                public void run() {
                    if (lv_data.getAdapter() != null) {
                        int totalItemCount = lv_data.getAdapter().getCount();
                        if (totalItemCount > scrollPosition) {
                            lv_data.smoothScrollToPosition(scrollPosition);
                        } else {
                            lv_data.smoothScrollToPosition(totalItemCount);
                        }
                    }
                    scrollPosition = 0;
                }
            });
            needScroll = false;
        }
    }

    /**
     * As in SimpleRecycleListActivity, paged mode unwraps the list from a PageVO, non-paged mode
     * accepts only a List, and a missing payload becomes null.
     */
    public List<T> extractList(HttpResult result) {
        return isPagingEnabled() ?
                (result == null || result.getData() == null ? null : ((PageVO) result.getData()).getList()) :
                (result.getData() == null || !(result.getData() instanceof List) ? null : ((List<T>) result.getData()));
    }

    void resetLoadingState() {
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
     * Clears the flags and indicators first, then shows the empty view only if no rows remain from
     * earlier pages; after a failed load-more the existing rows stay visible.
     */
    void onLoadFailed() {
        resetLoadingState();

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
     * Builds a new HttpTask on each call, so the body always carries the pageNum that is current
     * when the request is made.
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
     * setContentView must run before ButterKnife.bind so the ids resolve; binding happens after
     * onPreInit, so the view fields are still null inside that hook.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId5());
        onPreInit();
        ButterKnife.bind(this);
        initView();
    }

    public void onPreInit() {
    }

    @OnClick(R.id.title_back_img)
    public void onTitleBackImgClicked() {
        finish();
    }

    /**
     * Called once, in initView. applyData only calls notifyDataSetChanged, so the adapter must
     * draw its rows from dataList for updates to show.
     */
    public abstract BaseAdapter createAdapter();

    public abstract String getTitleText();

    public abstract Type getBeanType();

    public abstract String getApiUrl();
}
