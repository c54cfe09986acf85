/*
 * A LinearLayout whose dispatchTouchEvent consumes every touch while touchBlocked is set, so no
 * child receives it. Clearing the flag restores normal dispatch from the next event.
 */
package com.dorbelia.mobile.payreceive.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

public class ForbiddenLinearLayout extends LinearLayout {
    boolean touchBlocked = false;

    public ForbiddenLinearLayout(Context context) {
        this(context, null);
    }

    public ForbiddenLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTouchBlocked(boolean blockTouch) {
        this.touchBlocked = blockTouch;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (touchBlocked){
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }
}
