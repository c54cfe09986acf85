package com.zalvania.base.util;

/**
 * Tells a repeated click on the same view within 500 ms: check returns true for such a click,
 * which the caller then ignores.
 */
public class ClickGuard {

    private int lastViewId;
    private long lastClickTime;

    public boolean check(int viewId) {
        long now = System.currentTimeMillis();
        if (viewId == lastViewId && now - lastClickTime < 500) {
            return true;
        }
        lastViewId = viewId;
        lastClickTime = now;
        return false;
    }
}
