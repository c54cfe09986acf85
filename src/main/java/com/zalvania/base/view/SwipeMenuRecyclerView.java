/*
 * Subclasses SwipeMenuRecyclerView from the swipemenuRecylerView package and adds nothing. Both
 * constructors pass straight to it, so layouts can name it from this package.
 */
package com.zalvania.base.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 布局里用这个名字的侧滑条目列表，同 swipemenuRecylerView.SwipeMenuRecyclerView。
 */
public class SwipeMenuRecyclerView extends com.zalvania.base.view.swipemenuRecylerView.SwipeMenuRecyclerView {

    public SwipeMenuRecyclerView(Context context) {
        super(context);
    }

    public SwipeMenuRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
