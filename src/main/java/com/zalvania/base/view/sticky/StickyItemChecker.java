package com.zalvania.base.view.sticky;

import android.view.View;

/**
 * Tells a sticky-header decoration which list rows are headers that stay pinned at the top, and
 * the view type of those rows.
 */
public interface StickyItemChecker extends StickyMatcher {
    boolean isStickyItem(View view);

    int getStickyViewType();

    @Override
    default boolean matches(View view) {
        return isStickyItem(view);
    }

    @Override
    default int getViewType() {
        return getStickyViewType();
    }
}
