/*
 * Callback receiving a view and its new edge coordinates.
 */
package com.dorbelia.pad.widget.view;

import android.view.View;

public interface ViewLayoutListener {
    void onLayoutChanged(View view, int left, int top, int right, int bottom);
}
