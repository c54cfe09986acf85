/*
 * ScrollView that passes each scroll offset change, new and old, to at most one listener after the
 * framework has handled it.
 */
package com.dorbelia.mobile.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * ScrollView that reports each scroll position change to one listener.
 */
public class CustomScrollView extends ScrollView {

    public interface OnScrollChangeListener {
        void onScrollChange(CustomScrollView scrollView, int l, int t, int oldl, int oldt);
    }

    /**
     * Only one listener is kept; setting another replaces it, and null stops the reports.
     */
    private OnScrollChangeListener scrollChangeListener;

    public CustomScrollView(Context context) {
        super(context);
    }

    public CustomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollChangeListener(OnScrollChangeListener listener) {
        this.scrollChangeListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // Super runs first, so the view's own scroll state is updated before the listener is told.
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollChangeListener != null) {
            scrollChangeListener.onScrollChange(this, l, t, oldl, oldt);
        }
    }
}
