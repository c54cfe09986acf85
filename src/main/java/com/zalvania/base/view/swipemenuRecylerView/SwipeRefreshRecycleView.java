/*
 * Adds no behavior: both constructors pass straight through to SwipeRefreshView, so layouts get
 * that view's refresh and load-more under this class name.
 */
package com.zalvania.base.view.swipemenuRecylerView;

import android.content.Context;
import android.util.AttributeSet;

import com.zalvania.base.view.SwipeRefreshView;

/**
 * 布局里包 RecyclerView 的下拉刷新、到底加载更多，同 SwipeRefreshView。
 */
public class SwipeRefreshRecycleView extends SwipeRefreshView {

    public SwipeRefreshRecycleView(Context context) {
        super(context);
    }

    public SwipeRefreshRecycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
