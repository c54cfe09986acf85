/*
 * Wraps a SwipeRefreshView that holds either a ListView or an ExpandableListView, plus an
 * empty-state view, and turns pull-down and pull-up gestures into paged data requests. A host
 * either calls setListType to inflate one of two layouts or uses the four-argument constructor to
 * adopt existing views; both paths end with swipeRefreshView, listView and emptyView set. Gestures
 * pass through guarded handlers in initSwipeRefresh to the host's listeners. The host answers with
 * setRefreshData or appendLoadData, which advance pageNumber, switch pull-up loading on or off,
 * pick the list or the empty view, stop the spinners and notify the adapter. Optional
 * click-position tracking enlarges the first-page request so a reload can scroll back to the
 * clicked row.
 */
package com.dorbelia.mobile.report.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.BaseAdapter;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dorbelia.mobile.R;
import com.zalvania.base.view.SwipeRefreshView;

import java.util.ArrayList;
import java.util.List;

/**
 * 一个list 列表 ， 可以是普通列表ListView 也可以是列表ExpandableListView ，封装同一容器 SwipeRefreshView 具有 刷新 ， 加载更多的功能 和 无数据的占位图提示 对应同一个空视图，
 * 为了使用方便进行以下封装。
 *
 * 需要设置刷新 或是加载更多的 回调注册监听 ，在监听方法结束以后需要手动调用 appendLoadData 或是 setRefreshData 加载数据以及关闭 刷新 或是加载更多。如果异常 就直接stopRefreshLoading();
 */

public class ExtendListView extends FrameLayout {
    /**
     * Called by requestFirstPage, the non-gesture route to a first-page reload; unlike the
     * pull-refresh path it keeps the recorded click position, so the reload can scroll back to it.
     */
    public interface FirstPageListener {
        void onFirstPageRequested();
    }

    private SwipeRefreshView swipeRefreshView;
    private ListView listView;
    private View emptyView;
    /**
     * Chooses the layout in inflateLayout, where any value other than list, including null,
     * inflates the expandable layout; after replaceInParent it is taken from the adopted list
     * view's class.
     */
    private ExtendListType listType;
    /**
     * Cached so notifyAdapters can call notifyDataSetChanged; filled by setAdapter, or adopted
     * from the list view by notifyAdapters.
     */
    private ListAdapter listAdapter;
    private ExpandableListAdapter expandableAdapter;
    // 是否是下拉刷新操作
    private boolean pullRefresh; // 默认是false
    private SwipeRefreshLayout.OnRefreshListener onRefreshListener;
    private SwipeRefreshView.OnLoadListener onLoadListener;
    private FirstPageListener firstPageListener;

    /**
     * Guards for the gesture handlers: while a flag is set, further gestures of that kind are
     * ignored; stopRefreshLoading clears them and hides the matching indicator.
     */
    private boolean refreshing = false;
    private boolean loading = false;
    /**
     * Number of pages loaded so far; 0 means the next request is for the first page; resetPaging
     * sets it to 0 and setRefreshData or appendLoadData advance it.
     */
    private int pageNumber = 0;
    /**
     * Rows per page; resetPaging may multiply it for one first-page request and then caps it at
     * 30.
     */
    private int pageSize = 30;

    // 重新请求第一页后是否需要滚动到点击位置
    private boolean pendingScroll;

    // 是否启用点击位置记录，滚动只对 ListView 生效
    private boolean clickPositionEnabled = false;

    // 如果是明细类型的 则可能需要当前分页到点击后的条数追平功能
    private int currentClickPosition;

    /**
     * Drops the current children and references, inflates the layout for listType into this frame
     * and looks up the three views by id; both layouts must provide srv_list_container, lv_data
     * and rl_no_data. Removing children first keeps repeated setListType calls from stacking
     * layouts.
     */
    private void inflateLayout() {
        removeAllViews();
        swipeRefreshView = null;
        listView = null;
        emptyView = null;
        if (listType == ExtendListType.list) {
            View.inflate(getContext(), R.layout.fragment_refresh_list, this);
        } else {
            View.inflate(getContext(), R.layout.fragment_refresh_expandable_list, this);
        }

        swipeRefreshView = (SwipeRefreshView) findViewById(R.id.srv_list_container);
        listView = (ListView) findViewById(R.id.lv_data);
        emptyView = findViewById(R.id.rl_no_data);
        // Gesture handlers can only be wired here, since the new SwipeRefreshView exists only
        // after inflation.
        initSwipeRefresh();
    }

    /**
     * 用本视图替换传入的 swipeRefreshView 在父容器中的位置，并把它（以及同一父容器中的空视图）移入本视图
     */
    private void replaceInParent() {
        if (swipeRefreshView == null) {
            return;
        }
        // If the passed view has no ViewGroup parent, for example because it is not attached yet,
        // all three references are dropped and this frame stays empty.
        ViewParent parent = swipeRefreshView.getParent();
        if (!(parent instanceof ViewGroup)) {
            swipeRefreshView = null;
            listView = null;
            emptyView = null;
            return;
        }
        ViewGroup parentContainer = (ViewGroup) parent;
        // addView(View, int, int) takes width and height, so -1 is MATCH_PARENT for both; this
        // frame is appended after the parent's other children, not placed at the old view's index.
        parentContainer.addView(this, -1, -1);
        parentContainer.removeView(swipeRefreshView);
        addView(swipeRefreshView, -1, -1);
        // The empty view is moved only when it shares the refresh view's parent; one placed
        // elsewhere stays there but is still toggled by setListState.
        if (emptyView.getParent() == parentContainer) {
            parentContainer.removeView(emptyView);
            addView(emptyView, -1, -1);
        }
        // The type follows the actual list view class, so listType agrees with the later
        // instanceof checks.
        if (listView instanceof ExpandableListView) {
            listType = ExtendListType.expandableList;
        } else {
            listType = ExtendListType.list;
        }
    }

    /**
     * Shows the empty view only on the first page with no rows; for example, appendLoadData with
     * an empty list after two pages keeps the old rows visible because pageNumber is 2.
     */
    private <T> void setListState(List<T> list) {
        if (pageNumber == 0 && (list == null || list.isEmpty())) {
            swipeRefreshView.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        } else {
            swipeRefreshView.setVisibility(VISIBLE);
            listView.setVisibility(VISIBLE); // 一方面处理初始化不显示列表的情况
            emptyView.setVisibility(View.GONE);
        }

    }

    /**
     * 只适合明细列表（ListView），不适合折叠列表：滚动到之前点击的位置
     */
    private void scrollToCurrentPosition() {
        if (listType != ExtendListType.list) {
            return;
        }
        if (clickPositionEnabled) {
            // Runs only when resetPaging flagged a pending scroll for a positive click position; a
            // pull refresh zeroes the position first, so only requestFirstPage leads to a scroll.
            if (pendingScroll && currentClickPosition > 0) {
                // Posting puts the scroll on the list view's queue, so it runs after
                // setRefreshData has called notifyAdapters and getCount reflects the new rows.
                listView.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listView.getAdapter() != null) {
                            int dataCount = listView.getAdapter().getCount();
                            // If fewer rows were loaded than the clicked position, it scrolls to
                            // dataCount instead; for example, position 75 with 60 rows scrolls
                            // toward 60.
                            if (dataCount > currentClickPosition) {
                                listView.smoothScrollToPosition(currentClickPosition);
                            } else {
                                listView.smoothScrollToPosition(dataCount);
                            }
                        }
                        // 及时重置点击位置
                        currentClickPosition = 0;
                    }
                });
                // Cleared at once so a second setRefreshData before the runnable runs does not
                // post another scroll.
                pendingScroll = false;
            }
        }
    }

    /**
     * Starts a first-page request. When a recorded click position exceeds pageSize, pageSize is
     * rounded up to a whole multiple that covers it. For example, position 75 with pageSize 30
     * gives remainder 15, quotient 2 and multiple 3, so pageSize becomes 90; position 60 gives
     * multiple 2 and pageSize 60.
     */
    private void resetPaging(boolean refresh) {
        if (clickPositionEnabled && currentClickPosition > 0) {
            pendingScroll = true;
            if (currentClickPosition > pageSize) {
                int remainder = currentClickPosition % pageSize;
                int quotient = currentClickPosition / pageSize;
                int multiple = remainder == 0 ? quotient : quotient + 1;
                pageSize *= multiple;
            }
        }
        // pageNumber is reset before the listener runs, so isFirstPage and getPageNumber read the
        // first page inside the callback.
        pageNumber = 0;
        if (refresh) {
            // A pull refresh drops the click position, but any pageSize enlargement made above
            // still applies to this request.
            currentClickPosition = 0;
            // onRefreshListener must be non-null here; the gesture handler checks it before
            // calling resetPaging(true).
            onRefreshListener.onRefresh();
        } else {
            if (firstPageListener != null) {
                firstPageListener.onFirstPageRequested();
            }
        }
        // 页大小最多恢复到 30
        if (pageSize > 30) {
            // The cap runs after the synchronous callback, so the host must read getPageSize
            // inside the listener to see the enlarged size; a pageSize above 30 set through
            // setPageSize is also cut back to 30 here.
            pageSize = 30;
        }
    }

    // 显示空白界面，同时刷新方法事件也给关了
    public void showEmpty() {
        // The empty view appears only while pageNumber is 0; on a later page the list stays
        // visible.
        setListState(new ArrayList<>());
        stopRefreshLoading();
    }

    public ListView getListView() {
        return listView;
    }

    public int getPageNumber() {
        return pageNumber;
    }

    public int getPageSize() {
        return pageSize;
    }

    /**
     * Reloads from the first page through firstPageListener without touching the pull spinner or
     * the refreshing flag, and keeps the click position so the reload can scroll back.
     */
    public void requestFirstPage() {
        resetPaging(false);
    }

    // 全部 Group 展开
    public void expandAllGroups() {
        // Needs an expandable adapter known to this view through setAdapter or notifyAdapters;
        // groups added later stay collapsed until this is called again.
        if (listView instanceof ExpandableListView) {
            if (expandableAdapter != null) {
                int groupCount = expandableAdapter.getGroupCount();
                for (int i = 0; i < groupCount; i++) {
                    ((ExpandableListView) listView).expandGroup(i);
                }
                // 不响应用户点击
                ((ExpandableListView) listView).setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
                    @Override
                    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                        // Returning true consumes every group click, so expanded groups cannot be
                        // collapsed by tapping.
                        return true;
                    }
                });

            }
        }
    }

    /**
     * Public and called by inflateLayout; the four-argument constructor does not call it, so a
     * host that adopts views must call it for gestures to reach the listeners. Calling it again
     * replaces both handlers.
     */
    public void initSwipeRefresh() {
        swipeRefreshView.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light, android.R.color.holo_orange_light, android.R.color.holo_red_light);
        swipeRefreshView.setDistanceToTriggerSync(200);// 设置手指在屏幕下拉多少距离会触发下拉刷新
        swipeRefreshView.setProgressBackgroundColorSchemeColor(Color.WHITE); // 设定下拉圆圈的背景
        swipeRefreshView.setSize(SwipeRefreshLayout.LARGE); // 设置圆圈的大小
        swipeRefreshView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // 刷新条件检查
                if (!refreshing && onRefreshListener != null) {
                    // pullRefresh stays true until the host calls setPullRefresh(false).
                    pullRefresh = true;
                    // refreshing is set before resetPaging, so a second gesture during the
                    // callback is ignored.
                    refreshing = true;
                    resetPaging(true);
                } else if (onRefreshListener == null) {
                    // With no listener the spinner is stopped at once, while a gesture that
                    // arrives during a refresh leaves the spinner running.
                    swipeRefreshView.setRefreshing(false);
                }

            }
        });
        // 开启上拉加载
        swipeRefreshView.setNoloadMoreData(true);
        swipeRefreshView.setOnLoadListener(new SwipeRefreshView.OnLoadListener() {
            @Override
            public void onLoad() {
                // 加载条件检查
                if (!loading && onLoadListener != null) {
                    // Set before calling out, so repeated pull-up events are ignored until
                    // stopRefreshLoading runs.
                    loading = true;
                    onLoadListener.onLoad();
                }
            }
        });
        stopRefreshLoading();
    }

    public boolean isFirstPage() {
        return pageNumber == 0;
    }

    public boolean isPullRefresh() {
        return pullRefresh;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public void setAdapter(ListAdapter adapter) {
        listAdapter = adapter;
        // Only the plain ListView layout accepts a ListAdapter; an expandable list view throws.
        if (listView instanceof ExpandableListView) {
            throw new IllegalStateException("ExpandableListView can not use ListAdapter!!!");
        }
        listView.setAdapter(adapter);
    }

    /**
     * Ignored while click-position recording is off; the value is read by resetPaging and
     * scrollToCurrentPosition.
     */
    public void setCurrentClickPosition(int position) {
        if (!clickPositionEnabled) {
            return;
        }
        this.currentClickPosition = position;
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Passing the state on means a disabled view also stops the SwipeRefreshLayout from taking
        // pull gestures.
        swipeRefreshView.setEnabled(enabled);
    }

    public void setListType(ExtendListType type) {
        this.listType = type;
        // Rebuilds the children on each call and drops the previous views, so adapters must be set
        // again on the new list view.
        inflateLayout();
    }

    public void setOnLoadListener(SwipeRefreshView.OnLoadListener onLoadListener) {
        this.onLoadListener = onLoadListener;
    }

    public void setOnRefreshListener(SwipeRefreshLayout.OnRefreshListener onRefreshListener) {
        this.onRefreshListener = onRefreshListener;
    }

    public void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setPullRefresh(boolean pullRefresh) {
        this.pullRefresh = pullRefresh;
    }

    /**
     * Only sets the flag; a later stopRefreshLoading then calls setRefreshing(false) on the
     * widget.
     */
    public void setRefresh(boolean refresh) {
        this.refreshing = refresh;
    }

    public void setonRefreshFirstPageListener(FirstPageListener listener) {
        this.firstPageListener = listener;
    }

    /**
     * Adopts an adapter set directly on the list view when none is cached, then calls
     * notifyDataSetChanged on the cached adapters that are Base adapters; other adapter types are
     * not notified. For ExpandableListView, getExpandableListAdapter is used because getAdapter
     * returns a wrapping adapter.
     */
    public void notifyAdapters() {
        if (listView instanceof ExpandableListView) {
            ExpandableListAdapter adapter = ((ExpandableListView) listView).getExpandableListAdapter();
            if (adapter != null && expandableAdapter == null) {
                expandableAdapter = adapter;
            }
        } else if (listView != null) {
            ListAdapter adapter = listView.getAdapter();
            if (adapter != null && listAdapter == null) {
                listAdapter = adapter;
            }
        }
        if (listAdapter instanceof BaseAdapter) {
            ((BaseAdapter) listAdapter).notifyDataSetChanged();
        }
        if (expandableAdapter instanceof BaseExpandableListAdapter) {
            ((BaseExpandableListAdapter) expandableAdapter).notifyDataSetChanged();
        }
    }

    public void finishAndNotify() {
        stopRefreshLoading();
        notifyAdapters();
    }

    // 首个列表设置如果没有东西进行空占位的强行置位处理

    public <T> void setRefreshData(List<T> data) { // 接受刷新，但是还没真正到底的
        // An empty first-page result turns pull-up loading off, and setListState then shows the
        // empty view because pageNumber is still 0.
        if (data == null || data.isEmpty()) {
            swipeRefreshView.setNoloadMoreData(false);
        } else {
            scrollToCurrentPosition();
            // With pageSize 30: 20 rows turn loading off; 30 rows keep it on and make pageNumber
            // 1; 45 rows turn it off; 90 rows set pageNumber to 3 and keep it on, which matches a
            // first page enlarged by resetPaging.
            int length = data.size();
            if (length < pageSize) {
                swipeRefreshView.setNoloadMoreData(false);
            } else if (length == pageSize) {
                swipeRefreshView.setNoloadMoreData(true);
                pageNumber++;
            } else if (length % pageSize != 0) {
                swipeRefreshView.setNoloadMoreData(false);
            } else {
                pageNumber = length / pageSize;
                swipeRefreshView.setNoloadMoreData(true);
            }
        }
        setListState(data);
        finishAndNotify();
    }

    public <T> void appendLoadData(List<T> data) {
        // An empty page turns pull-up loading off and leaves pageNumber unchanged; any non-empty
        // page keeps loading on and counts one more page, whatever its size.
        if (data == null || data.isEmpty()) {
            swipeRefreshView.setNoloadMoreData(false);
        } else {
            swipeRefreshView.setNoloadMoreData(true);
            pageNumber++;
        }
        setListState(data);
        finishAndNotify();
    }

    /**
     * Touches the widget only for flags that are set, so calling it while idle does nothing.
     */
    public void stopRefreshLoading() {
        if (refreshing) {
            swipeRefreshView.setRefreshing(false);
            refreshing = false;
        }
        if (loading) {
            swipeRefreshView.setLoading(false);
            loading = false;
        }
    }

    /**
     * Removes the group indicator before attaching; only the expandable layout accepts this
     * adapter.
     */
    public void setAdapter(ExpandableListAdapter adapter) {
        expandableAdapter = adapter;
        if (!(listView instanceof ExpandableListView)) {
            throw new IllegalStateException("ListView can not use ExpandableListAdapter!!!");
        }
        ((ExpandableListView) listView).setGroupIndicator(null);
        ((ExpandableListView) listView).setAdapter(adapter);
    }

    /**
     * These constructors build an empty frame; setListType must be called before any method that
     * uses swipeRefreshView or listView.
     */
    public ExtendListView(Context context) {
        super(context);
    }

    public ExtendListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExtendListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Adopts existing views: the context comes from swipeRefreshView, which must not be null, and
     * replaceInParent then moves the views into this frame.
     */
    public ExtendListView(SwipeRefreshView swipeRefreshView, ListView listView, View emptyView) {
        super(swipeRefreshView.getContext());
        this.swipeRefreshView = swipeRefreshView;
        this.listView = listView;
        this.emptyView = emptyView;
        replaceInParent();
    }
}
