/*
 * Horizontal scroll view that slows flings and forwards every scroll position change to one
 * optional listener. The listener is set with setOnCustomScrollChangeListener and receives this
 * view plus the new and old offsets after the superclass has handled the change.
 */
package com.dorbelia.pad.matrix.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

public class CustomHorizontalScrollView extends HorizontalScrollView {

    private OnScrollChangeListener scrollListener;

    public CustomHorizontalScrollView(Context context) {
        this(context, null);
    }

    public CustomHorizontalScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomHorizontalScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void fling(int velocityY) {
        // Integer division by 1000 shrinks the fling velocity sharply, for example 4500 becomes 4
        // and anything under 1000 becomes 0.
        super.fling(velocityY/1000);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollListener != null) {
            scrollListener.onScrollChanged2(this, l, t, oldl, oldt);
        }
    }

    public void setOnCustomScrollChangeListener(OnScrollChangeListener scrollChangeListener) {
        scrollListener = scrollChangeListener;
    }

    public interface OnScrollChangeListener {
        public void onScrollChanged2(CustomHorizontalScrollView view, int l, int t, int oldl, int oldt);
    }
}
