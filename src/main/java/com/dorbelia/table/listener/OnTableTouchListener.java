package com.dorbelia.table.listener;

import android.view.MotionEvent;

/**
 * Sees every touch event of the table first; returning true consumes it.
 */
public interface OnTableTouchListener {

    boolean dispatchTouchEvent(MotionEvent event);
}
