/*
 * Forwards to onSafeClick only when at least 1000 ms have passed since the previous click on any
 * instance; suppressed clicks also reset the timer, so steady tapping stays blocked.
 */
package com.zalvania.base.util;

import android.view.View;

public abstract class SafeClickListener implements View.OnClickListener {

    private static long lastClickTime = 0;

    @Override
    public void onClick(View v) {
        long curTime = System.currentTimeMillis();
        if (curTime - lastClickTime >= 1000) {
            onSafeClick(v);
        }
        lastClickTime = curTime;
    }

    public abstract void onSafeClick(View v);
}
