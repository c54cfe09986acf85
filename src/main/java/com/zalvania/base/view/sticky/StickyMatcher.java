package com.zalvania.base.view.sticky;

import android.view.View;

/**
 * The form in which some sticky-header decorations ask a StickyItemChecker.
 */
public interface StickyMatcher {
    boolean matches(View view);

    int getViewType();
}
