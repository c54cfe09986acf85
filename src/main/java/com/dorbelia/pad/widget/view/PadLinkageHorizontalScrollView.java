/*
 * Horizontal scroll view that passes every scroll offset change to a single LinkageScrollListener,
 * after the base class has handled the change. It also holds an x and a y offset that callers
 * store and read back through the getters and setters.
 */
package com.dorbelia.pad.widget.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;

/**
 * 类描述：孪生滚动条 -- 平板版本
 */
public class PadLinkageHorizontalScrollView extends HorizontalScrollView {

    private LinkageScrollListener scrollListener;        // 回调
    /**
     * These offsets change only through setHasScrollx and setHasScrolly; scrolling itself never
     * updates them.
     */
    private int hasScrollX = 0;                          // 已滑动的 x 轴
    private int hasScrollY = 0;                           // 已滑动的 y 轴

    public PadLinkageHorizontalScrollView(Context context) {
        this(context, null);
    }

    public PadLinkageHorizontalScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PadLinkageHorizontalScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 已滑动的 x 轴
     */
    public int getHasScrollx() {
        return this.hasScrollX;
    }

    /**
     * 已滑动的 y 轴
     */
    public int getHasScrolly() {
        return hasScrollY;
    }

    /**
     * 滑动监听
     */
    public void setOnLinkageScrollChangeListener(LinkageScrollListener l) {
        this.scrollListener = l;
    }


    /**
     * With smooth scrolling disabled this returns false without scrolling, so a child asking to be
     * brought into view does not move this view.
     */
    @Override
    public boolean requestChildRectangleOnScreen(View child, Rect rectangle, boolean immediate) {
        if (isSmoothScrollingEnabled()) {
            return super.requestChildRectangleOnScreen(child, rectangle, immediate);
        }
        return false;
    }

    /**
     * 设置已滑动的 x 轴
     */
    public void setHasScrollx(int x) {
        this.hasScrollX = x;
    }

    /**
     * 设置已滑动的 y 轴
     */
    public void setHasScrolly(int y) {
        this.hasScrollY = y;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollListener != null) {
            // dx and dy receive the new absolute offsets l and t, not deltas; oldx and oldy
            // receive the previous offsets.
            scrollListener.onLinkageScroll(this, l, t, oldl, oldt);
        }
    }

    /**
     * 滑动监听
     */
    public interface LinkageScrollListener {

        void onLinkageScroll(PadLinkageHorizontalScrollView scrollView, int dx, int dy, int oldx, int oldy);
    }
}
