/*
 * Hands a list to a SwipeRefreshView in pages of 100. setItems stores the full list and copies the
 * first page into loadedItems. Each load callback from the view copies the next page after a
 * 2-second delay, then refreshes the adapter of the ListView that is the view's first child.
 * getItems exposes loadedItems itself, so an adapter built on it sees each appended page. The
 * constructor switches the view off, and setNoloadMoreData is set true on each reset and false
 * once a page comes back short.
 */
package com.dorbelia.mobile.report.util2;

import android.os.Handler;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.zalvania.base.view.SwipeRefreshView;

import java.util.ArrayList;
import java.util.List;

/**
 * 分页加载工具类
 * <p>
 * 管理报表列表的分页加载逻辑，封装 SwipeRefreshView 的翻页监听
 * <p>
 * 使用示例：
 * <pre>
 *   PagedListLoader<OrderPrintVO> mLoader = new PagedListLoader<>(swipeRefreshView);
 *   mLoader.setItems(allItems);
 * </pre>
 */
public class PagedListLoader<T> implements SwipeRefreshView.OnLoadListener {

    private SwipeRefreshView refreshView;

    private List<T> allItems = new ArrayList<>();
    /**
     * Grows page by page and is cleared only by setItems, so an adapter bound to it keeps the same
     * list object.
     */
    private List<T> loadedItems = new ArrayList<>();

    private int pageIndex = 0;
    private int pageSize = 100;
    private boolean loading = false;

    /**
     * 构造分页加载器
     */
    public PagedListLoader(SwipeRefreshView refreshView) {
        this.refreshView = refreshView;
        this.refreshView.setOnLoadListener(this);
        this.refreshView.setNoloadMoreData(true);
        disableView(refreshView);
    }

    /**
     * 禁用 SwipeRefreshView
     */
    public static void disableView(SwipeRefreshView refreshView) {
        refreshView.setEnabled(false);
    }

    /**
     * 获取当前可见的 ListView BaseAdapter
     */
    private BaseAdapter getListAdapter() {
        View child = refreshView.getChildAt(0);
        ListAdapter adapter = child instanceof ListView ? ((ListView) child).getAdapter() : null;
        return adapter instanceof BaseAdapter ? (BaseAdapter) adapter : null;
    }

    /**
     * 加载下一页数据
     */
    private void loadNextPage() {
        // Page bounds come from pageIndex, which advances only after a full page. Example with 250
        // items: the pages cover 0-99, 100-199, then 200-249; the last holds 50 of 100, so
        // pageIndex stays 2 and the flag is set false. With exactly 200 items the flag flips only
        // on the third call, which finds no items.
        int start = pageIndex * pageSize;
        int end = start + pageSize;
        ArrayList<T> nextItems = new ArrayList<>();
        for (int i = start; i < end; i++) {
            if (allItems != null && i <= allItems.size() - 1) {
                nextItems.add(allItems.get(i));
            } else {
                break;
            }
        }

        loadedItems.addAll(nextItems);
        if (nextItems.size() == pageSize) {
            pageIndex++;
        } else {
            refreshView.setNoloadMoreData(false);
        }
        nextItems.clear();
    }

    /**
     * 获取已加载的数据列表
     */
    public List<T> getItems() {
        return loadedItems;
    }

    /**
     * 设置数据并立即加载第一页
     */
    public void setItems(List<T> items) {
        // Resets pageIndex and loadedItems, so a second call starts again from the first page
        // of the new list.
        allItems = items;
        pageIndex = 0;
        loadedItems.clear();
        refreshView.setNoloadMoreData(true);
        loadNextPage();
    }

    @Override
    public void onLoad() {
        if (loading) {
            return;
        }
        loading = true;
        refreshView.setLoading(true);
        // The Handler binds to the calling thread's looper; the loading flag blocks further onLoad
        // calls until the delayed page is added.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                loadNextPage();
                BaseAdapter adapter = getListAdapter();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                loading = false;
                refreshView.setLoading(false);
            }
        }, 2000);
    }
}
