/*
 * A LinearLayoutManager whose scrolling can be switched off per axis. Each can-scroll check is
 * ANDed with a flag, so a cleared flag reports no scrolling whatever the orientation. The vertical
 * flag is changed through setVerticalScrollEnabled.
 */
package com.dorbelia.mobile.activity.print.drag;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;

public class ScrollLimitLayoutManager extends LinearLayoutManager {
    /**
     * Both start true, so the class acts like a plain LinearLayoutManager until a flag is cleared.
     */
    private boolean verticalScrollAllowed = true;
    private boolean horizontalScrollAllowed = true;

    public ScrollLimitLayoutManager(Context context) {
        // Defaults to vertical orientation with no reversed layout.
        this(context, LinearLayoutManager.VERTICAL, false);
    }

    /**
     * The constructor RecyclerView uses when the layout manager is named in XML attributes.
     */
    public ScrollLimitLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public ScrollLimitLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    /**
     * RecyclerView asks canScrollVertically when handling touch and scroll requests, so the change
     * applies to later gestures.
     */
    public void setVerticalScrollEnabled(boolean verticalScrollEnabled) {
        this.verticalScrollAllowed = verticalScrollEnabled;
    }

    // Base scroll check, allowed only while horizontalScrollAllowed is set.
    @Override
    public boolean canScrollHorizontally() {
        return horizontalScrollAllowed && super.canScrollHorizontally();
    }

    // Base scroll check, allowed only while verticalScrollAllowed is set.
    @Override
    public boolean canScrollVertically() {
        return verticalScrollAllowed && super.canScrollVertically();
    }
}
