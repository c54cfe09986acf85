/*
 * Extends the swipe-menu list so that it measures at the height of all its rows and passes every
 * touch to a gesture detector. When a scroll moves further sideways than up or down, the list asks
 * its parent to stop intercepting touches, so the horizontal swipe reaches the list instead of the
 * enclosing scroller. Vertical or zero-distance scrolls leave the parent's handling unchanged.
 */
package com.zalvania.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.zalvania.base.view.swipemenu.SwipeMenuListView;

/**
 * 滑动 Listview 绑定 GestureDetector
 *
 */
public class NoRollSwipeMenuListView extends SwipeMenuListView {

    /**
     * GestureDetector reports distance as the previous position minus the current one. For
     * example, distanceX 8 and distanceY 3 is a mainly horizontal move, so the parent is blocked;
     * distanceY 5 with distanceX 4 returns early and leaves the parent alone.
     */
    private GestureDetector.OnGestureListener gestureListener = new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            boolean left;
            if (distanceX > 0) {
                //向左滚动
                left = true;
            } else if (distanceX == 0) {
                //未滚动
                return true;
            } else {
                //向右滚动
                left = false;
            }
            //只有当横向滚动大于竖向滚动时，屏蔽父容器的滚动事件
            if (Math.abs(distanceY) >= Math.abs(distanceX)) {
                return true;
            }
            setParentScrollAble(false);
            return false;
        }

    };

    private GestureDetector gestureDetector;

    //屏蔽父容器滚动事件
    private void setParentScrollAble(boolean flag) {
        // Passing false as flag asks the parent not to intercept, so the inverted argument is
        // intended.
        getParent().requestDisallowInterceptTouchEvent(!flag);
    }

    public NoRollSwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(context, gestureListener);

    }

    public NoRollSwipeMenuListView(Context context) {
        super(context);
        gestureDetector = new GestureDetector(context, gestureListener);
    }

    public NoRollSwipeMenuListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        gestureDetector = new GestureDetector(context, gestureListener);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measures with the same very large AT_MOST height as MatchListView, so all rows are laid
        // out.
        int expandSpec = MeasureSpec.makeMeasureSpec(
                Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // The detector sees each event first and its result is ignored, so the list's own touch
        // handling still decides the return value.
        gestureDetector.onTouchEvent(ev);
        return super.onTouchEvent(ev);
    }

}
