/*
 * Callback that StickyHeaderDecoration uses to show or hide its pinned header view.
 */
package com.dorbelia.pad.module.bill.view;

import android.view.View;

public interface HeaderVisibilityListener {
    public void setHeaderVisible(View stickyView, boolean visible);
}
