package com.zalvania.base.view.sticky;

import android.view.View;

/**
 * A StickyMatcher under the names isStickyItem and getStickyViewType.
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
