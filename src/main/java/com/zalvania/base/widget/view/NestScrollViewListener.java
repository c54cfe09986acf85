/*
 * Callback receiving a scrolled view and its dx, dy deltas; the callers in these files pass 0 for
 * the last two arguments.
 */
package com.zalvania.base.widget.view;

import android.view.View;

public interface NestScrollViewListener {

    void onScrolled(View recyclerView,int dx,int dy,int d, int d3);
}
