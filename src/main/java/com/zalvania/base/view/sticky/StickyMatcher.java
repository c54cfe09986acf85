package com.zalvania.base.view.sticky;

import android.view.View;

/**
 * Tells a sticky-header decoration which list item views are headers and which view type draws them.
 */
public interface StickyMatcher {

    boolean matches(View view);

    int getViewType();
}
