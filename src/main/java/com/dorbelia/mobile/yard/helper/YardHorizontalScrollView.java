package com.dorbelia.mobile.yard.helper;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/**
 * The horizontal strip of a yards row; reports each scroll so that the list can keep the other
 * rows' columns in line.
 */
public class YardHorizontalScrollView extends HorizontalScrollView {

    public interface ScrollChangedListener {
        void onScrollChanged(YardHorizontalScrollView scrollView, int x, int y, int oldX, int oldY);
    }

    private ScrollChangedListener scrollChangedListener;

    public YardHorizontalScrollView(Context context) {
        super(context);
    }

    public YardHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollChangedListener(ScrollChangedListener listener) {
        this.scrollChangedListener = listener;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldX, int oldY) {
        super.onScrollChanged(x, y, oldX, oldY);
        if (scrollChangedListener != null) {
            scrollChangedListener.onScrollChanged(this, x, y, oldX, oldY);
        }
    }
}
