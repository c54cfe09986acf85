/*
 * RecyclerView that caps fling speed and, on each scroll, reports an item position and its left
 * edge to an optional ScrollListener. Reporting happens only with a LinearLayoutManager and only
 * when that item's view is laid out.
 */
package com.dorbelia.pad.matrix.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class ScrollRecyclerView extends RecyclerView {

    private ScrollListener scrollListener = null;

    public ScrollRecyclerView(Context context) {
        super(context);
    }

    public ScrollRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        // Without a listener, or with another layout manager type, scrolling proceeds without any
        // callback.
        if (scrollListener != null && getLayoutManager() instanceof LinearLayoutManager) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) getLayoutManager();

            int leftPosition;
            // A negative first visible position maps to position 0; otherwise the position is one past it.
            if (layoutManager.findFirstVisibleItemPosition() < 0) {
                leftPosition = 0;
            } else {
                leftPosition = layoutManager.findFirstVisibleItemPosition() + 1;
            }

            // When findViewByPosition returns no view for that position, no callback is sent for this scroll.
            if (layoutManager.findViewByPosition(leftPosition) != null) {
                // The offset is the item view's left edge in pixels from this RecyclerView's left
                // edge.
                int leftOffset = layoutManager.findViewByPosition(leftPosition).getLeft();
                scrollListener.onScrolled(leftPosition, leftOffset);
            }
        }
    }

    @Override
    public boolean fling(int velocityX, int velocityY) {
        // Both axes are clamped to at most 3000 in magnitude before the normal fling runs.
        return super.fling(clampFling(velocityX), clampFling(velocityY));
    }

    // 惯性滑动最大Fling速度
    private int clampFling(int velocity) {
        // For example 5000 becomes 3000, -4200 becomes -3000, and 0 stays 0 through the else
        // branch.
        if (velocity > 0) {
            return Math.min(velocity, 3000);
        } else {
            return Math.max(velocity, -3000);
        }
    }

    public void setScrollListener(ScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }
}
