/*
 * Wraps a ListAdapter so that each row becomes a SwipeItemLayout whose child 0 is the wrapped
 * adapter's view and whose child 1 is a SwipeMenuView. getView rebuilds the row's menu on every
 * call through the list's SwipeMenuCreator and SwipeMenuBindView, and menu clicks go back to the
 * list through onItemClick. Counts, ids, view types and enabled states all come straight from the
 * wrapped adapter.
 */
package com.zalvania.base.view.swipemenu;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.WrapperListAdapter;

import com.zalvania.base.view.SwipeItemLayout;

/**
 * 给被包装的列表的每一行加上侧滑菜单：行是 SwipeItemLayout（内容 + SwipeMenuView）。
 */
public class SwipeMenuAdapter implements WrapperListAdapter, SwipeMenuView.OnItemClickListener {

    private final Context context;
    private final ListAdapter adapter;
    /**
     * Set by SwipeMenuListView.setAdapter; while null, rows get empty menus and clicks are
     * dropped.
     */
    private SwipeMenuListView listView;

    public SwipeMenuAdapter(Context context, ListAdapter adapter) {
        this.context = context;
        this.adapter = adapter;
    }

    void setListView(SwipeMenuListView listView) {
        this.listView = listView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SwipeItemLayout row;
        View content;
        // A recycled row is reused only if it still has both children, so indexes 0 and 1 keep
        // meaning content and menu.
        if (convertView instanceof SwipeItemLayout && ((SwipeItemLayout) convertView).getChildCount() == 2) {
            row = (SwipeItemLayout) convertView;
            row.initSwipeLayout();
            // The old content is offered to the wrapped adapter as its convertView; if the adapter
            // returns another view, that view replaces child 0 so the menu stays at index 1.
            content = adapter.getView(position, row.getChildAt(0), parent);
            if (content != row.getChildAt(0)) {
                row.removeViewAt(0);
                row.addView(content, 0);
            }
        } else {
            row = new SwipeItemLayout(context);
            // 滑动由列表处理
            row.setSwipeEnable(false);
            content = adapter.getView(position, null, parent);
            row.addView(content);
            row.addView(new SwipeMenuView(context));
        }
        // A fresh menu is built on each call, with view type and position set before create so the
        // creator can choose items per row.
        SwipeMenu menu = new SwipeMenu(context);
        menu.setViewType(getItemViewType(position));
        menu.setPosition(position);
        if (listView != null && listView.getMenuCreator() != null) {
            listView.getMenuCreator().create(menu);
        }
        SwipeMenuView menuView = (SwipeMenuView) row.getChildAt(1);
        menuView.setMenu(menu);
        // onItemClick reads this tag back to report which row was clicked.
        menuView.setTag(position);
        menuView.setOnItemClickListener(this);
        // Runs after setMenu, so the bind callback adjusts the menu just built for this row.
        if (listView != null && listView.getBindView() != null) {
            listView.getBindView().bindView(menuView, position);
        }
        return row;
    }

    @Override
    public void onItemClick(SwipeMenuView view, SwipeMenu menu, int index) {
        if (listView != null) {
            listView.onMenuItemClick((Integer) view.getTag(), menu, index);
        }
    }

    @Override
    public ListAdapter getWrappedAdapter() {
        return adapter;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return adapter.areAllItemsEnabled();
    }

    @Override
    public boolean isEnabled(int position) {
        return adapter.isEnabled(position);
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        adapter.registerDataSetObserver(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        adapter.unregisterDataSetObserver(observer);
    }

    @Override
    public int getCount() {
        return adapter.getCount();
    }

    @Override
    public Object getItem(int position) {
        return adapter.getItem(position);
    }

    @Override
    public long getItemId(int position) {
        return adapter.getItemId(position);
    }

    @Override
    public boolean hasStableIds() {
        return adapter.hasStableIds();
    }

    @Override
    public int getItemViewType(int position) {
        // ListView hands back convertViews by this type, so recycled rows come back grouped by the
        // wrapped adapter's own types.
        return adapter.getItemViewType(position);
    }

    @Override
    public int getViewTypeCount() {
        return adapter.getViewTypeCount();
    }

    @Override
    public boolean isEmpty() {
        return adapter.isEmpty();
    }
}
