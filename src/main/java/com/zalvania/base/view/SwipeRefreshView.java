/*
 * Adds paging to the pull-to-refresh layout by hooking the scrolling of its first RecyclerView or
 * ListView child. When that list hits its bottom, loadMore calls the listener, provided no load is
 * running, more data is expected and no refresh is in progress. loadMore sets loading itself, so
 * the caller must call setLoading(false) once the page arrives, or no later page is ever
 * requested.
 */
package com.zalvania.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * 下拉刷新，列表（ListView 或 RecyclerView）滚到底时加载更多（OnLoadListener）。
 * setNoloadMoreData(false) 表示没有更多数据，不再加载 (its callers pass false after a short or empty page, true after a
 * full one; until told, more may follow)；加载中（setLoading(true)）不重复加载。
 */
public class SwipeRefreshView extends SwipeRefreshLayout {

    public interface OnLoadListener {
        void onLoad();
    }

    private OnLoadListener onLoadListener;
    private boolean loading;
    private boolean moreData = true;
    private View list;

    public SwipeRefreshView(Context context) {
        super(context);
    }

    public SwipeRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnLoadListener(OnLoadListener onLoadListener) {
        this.onLoadListener = onLoadListener;
        // The children may not exist yet when the listener is set, so onLayout repeats this
        // lookup.
        attachList();
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public void setNoloadMoreData(boolean moreData) {
        this.moreData = moreData;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        attachList();
    }

    /**
     * Searches only direct children, in order, and hooks the first RecyclerView or ListView it
     * meets. list then marks the work as done, so later layouts don't add a second scroll
     * listener.
     */
    private void attachList() {
        if (list != null) {
            return;
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof RecyclerView) {
                list = child;
                ((RecyclerView) child).addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        // dy above zero means a downward scroll, and canScrollVertically(1)
                        // returning false means nothing is left below.
                        if (dy > 0 && !recyclerView.canScrollVertically(1)) {
                            loadMore();
                        }
                    }
                });
                return;
            }
            if (child instanceof ListView) {
                list = child;
                ((ListView) child).setOnScrollListener(new AbsListView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(AbsListView view, int scrollState) {
                    }

                    @Override
                    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                        // Fires once the last item is visible, but only after the first visible
                        // item has moved past index 0, so a list that fits on one screen never
                        // asks for more.
                        if (firstVisibleItem > 0 && firstVisibleItem + visibleItemCount >= totalItemCount) {
                            loadMore();
                        }
                    }
                });
                return;
            }
        }
    }

    /** 到底时加载下一页 */
    void loadMore() {
        if (onLoadListener != null && !loading && moreData && !isRefreshing()) {
            loading = true;
            onLoadListener.onLoad();
        }
    }
}
