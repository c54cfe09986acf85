package com.dorbelia.biz.product.activity;

import android.util.SparseArray;

/**
 * Drops repeated taps on the same view: a second click on a view id within 1000 ms of the last
 * accepted one counts as fast (the interval SafeClickListener uses).
 */
class FastClickGuard {
    private static final long MIN_INTERVAL = 1000;
    private static final SparseArray<Long> lastClickTimes = new SparseArray<>();

    static synchronized boolean isFastClick(int viewId) {
        long now = System.currentTimeMillis();
        Long last = lastClickTimes.get(viewId);
        if (last != null && now - last >= 0 && now - last < MIN_INTERVAL) {
            return true;
        }
        lastClickTimes.put(viewId, now);
        return false;
    }
}
