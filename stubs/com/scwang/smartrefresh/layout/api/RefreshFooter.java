// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), not the library.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

/** The view shown below the content while it is pulled up or loading more. */
public interface RefreshFooter {
    View getView();

    void onStateChanged(boolean releaseToLoad, boolean loading, boolean noMoreData);
}
