/*
 * Tells whether a click on a view id repeats the previous click within 500 ms. Each create() gives
 * an independent guard with its own last id and time.
 */
package com.dorbelia.mobile.utility;

import com.zalvania.base.widget.utils.LogUtils;

/**
 * 同一控件 500ms 内的重复点击判断
 */
public class DoubleClickGuard {
    int lastViewId = 0;
    long lastClickTime;

    private DoubleClickGuard() {
    }

    public static DoubleClickGuard create() {
        return new DoubleClickGuard();
    }

    public boolean isRepeatClick(int viewId) {

        if (viewId == lastViewId) {
            if (System.currentTimeMillis() - lastClickTime < 500) {
                LogUtils.logTagged("TAG", ">>>  CLICK 重复点击 " + (System.currentTimeMillis() - lastClickTime));
                return true;
            } else {
                LogUtils.logTagged("TAG", ">>>  CLICK no  重复点击 ");
            }
        } else {
            lastViewId = viewId;
            LogUtils.logTagged("TAG", ">>>  CLICK view change ");
        }

        // Only accepted clicks update the time, so taps at 0, 300 and 600 ms accept the first and
        // the third.
        lastClickTime = System.currentTimeMillis();
        return false;
    }
}
