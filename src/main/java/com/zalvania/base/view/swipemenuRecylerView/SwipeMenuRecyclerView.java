/*
 * On each touch-down the list closes the open swipe menus of every attached row except the one
 * under the finger. It then lets RecyclerView intercept as usual, so scrolling and the touched
 * row's own gestures are unchanged. findSwipe locates each row's SwipeItemLayout, which may be the
 * row itself or nested inside it.
 */
package com.zalvania.base.view.swipemenuRecylerView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zalvania.base.view.SwipeItemLayout;

/**
 * 条目是侧滑布局（SwipeItemLayout）的列表：按下别的条目时，已经打开的菜单收起。
 */
public class SwipeMenuRecyclerView extends RecyclerView {

    public SwipeMenuRecyclerView(Context context) {
        super(context);
    }

    public SwipeMenuRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwipeMenuRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** 位置在列表范围内时才滚动 */
    public void scrollToPositionSafely(int position) {
        // Ignores a missing adapter or an out-of-range position: with 5 items, 4 scrolls, while 5
        // or -1 do nothing.
        if (getAdapter() != null && position >= 0 && position < getAdapter().getItemCount()) {
            scrollToPosition(position);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (e.getAction() == MotionEvent.ACTION_DOWN) {
            // Null when the finger lands between rows, in which case every open menu closes.
            View touched = findChildViewUnder(e.getX(), e.getY());
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                SwipeItemLayout swipe = findSwipe(child);
                if (child != touched && swipe != null && swipe.isOpen()) {
                    swipe.close();
                }
            }
        }
        return super.onInterceptTouchEvent(e);
    }

    /**
     * Depth-first, with the view itself checked before its children; only the first match in child
     * order is returned.
     */
    private static SwipeItemLayout findSwipe(View view) {
        if (view instanceof SwipeItemLayout) {
            return (SwipeItemLayout) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                SwipeItemLayout found = findSwipe(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
