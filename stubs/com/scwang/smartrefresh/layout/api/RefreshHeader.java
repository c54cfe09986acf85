// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), not the library.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

/** The view shown above the content while it is pulled down or refreshing. */
public interface RefreshHeader {
    View getView();

    /** Pulled far enough to refresh on release, refreshing, or back at rest. */
    void onStateChanged(boolean releaseToRefresh, boolean refreshing);
}
