/*
 * Horizontal scroll view that flings far less than the platform default and skips automatic
 * scroll-to-child when smooth scrolling is off. It also reports every scroll position change to an
 * optional listener, storing the latest offsets in public fields.
 */
package com.dorbelia.pad.widget.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;

/**
 * 修改滑动速度慢行为
 */
public class NestHorizontalScrollView extends HorizontalScrollView {

    private ViewLayoutListener scrollListener = null;
    /**
     * These fields are updated only while a listener is set; without one they keep their last
     * values.
     */
    public int scrollX = 0;
    public int scrollY = 0;

    public NestHorizontalScrollView(Context context) {
        super(context);
    }

    public NestHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NestHorizontalScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean requestChildRectangleOnScreen(View child, Rect rect, boolean immediate) {
        // With smooth scrolling disabled, a child gaining focus or asking to be shown does not
        // move the view.
        if (this.isSmoothScrollingEnabled()) {
            return super.requestChildRectangleOnScreen(child, rect, immediate);
        } else {
            return false;
        }
    }

    @Override
    public void fling(int velocityX) {
        // Fling velocity is divided by 1000 before the platform handles it. For example, a
        // 3000px/s swipe flings as 3px/s, so a release barely carries past the finger.
        super.fling(velocityX / 1000);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);

        if (scrollListener != null) {
            scrollX = l;
            scrollY = t;
            scrollListener.onLayoutChanged(this, l, t, oldl, oldt);
        }
    }

    public void setNestScrollViewListener(ViewLayoutListener listener){
        this.scrollListener = listener;
    }
}
