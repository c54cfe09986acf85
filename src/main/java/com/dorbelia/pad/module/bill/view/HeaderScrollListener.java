/*
 * Callback receiving the sticky view, whether its header shows, and a vertical offset.
 */
package com.dorbelia.pad.module.bill.view;

import android.view.View;

public interface HeaderScrollListener {
    void onHeaderScrolled(View stickyView, boolean headerVisible, float headerTranslationY);
}
