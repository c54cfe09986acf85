/*
 * Wires a list page. Once the page view exists, it finds the first RecyclerView and the first
 * SmartRefreshLayout in the controller's view tree and gives the list the adapter from
 * createAdapter. It forwards the layout's refresh and load-more callbacks to onRefresh and
 * onLoadMore. The adapter is created only while the field is null, by bindViews or
 * onPageViewCreated, whichever runs first, so data can reach it before the list is attached.
 * Subclasses can override setUpRecycler or setUpRefresh to change the wiring.
 */
package com.zalvania.base.widget.controller;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zalvania.base.frame.base.BaseController;

/**
 * 列表页的控制器：页面（控制器自己的视图）里的第一个 RecyclerView 显示 createAdapter() 的适配器（没有布局管理器时用纵向的），
 * 第一个 SmartRefreshLayout 下拉时调 onRefresh()，上拉时调 onLoadMore()。
 */
public abstract class BaseRecyclerController<A extends BaseQuickAdapter> extends BaseController {

    protected A adapter;
    protected RecyclerView recyclerView;
    protected SmartRefreshLayout refreshLayout;

    protected abstract A createAdapter();

    protected void onRefresh() {
    }

    protected void onLoadMore() {
    }

    /**
     * The adapter exists once the page's views are bound, so a page that loads on another page's
     * start (a header's date range) finds it; subclasses set what createAdapter reads before.
     */
    @Override
    public void bindViews() {
        super.bindViews();
        if (adapter == null) {
            adapter = createAdapter();
        }
    }

    @Override
    public void onPageViewCreated(View view) {
        bindPageViews(view);
        // Depth-first from getView2(), and the first match wins; the result is null when the page
        // has none, and the setUp methods then skip that part.
        recyclerView = find(getView2(), RecyclerView.class);
        refreshLayout = find(getView2(), SmartRefreshLayout.class);
        if (adapter == null) {
            adapter = createAdapter();
        }
        setUpRecycler();
        setUpRefresh();
    }

    protected void setUpRecycler() {
        if (recyclerView == null) {
            return;
        }
        // A layout manager already set, such as a grid set in XML, is kept.
        if (recyclerView.getLayoutManager() == null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        }
        recyclerView.setAdapter(adapter);
    }

    protected void setUpRefresh() {
        if (refreshLayout == null) {
            return;
        }
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                // Qualified with the outer class because, inside the listener, an unqualified
                // onRefresh() would name the listener's one-argument method and not compile.
                BaseRecyclerController.this.onRefresh();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout layout) {
                BaseRecyclerController.this.onLoadMore();
            }
        });
    }

    /**
     * Checks the view itself before its children, so a RecyclerView nested in another
     * RecyclerView's row is never returned ahead of the outer one.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
