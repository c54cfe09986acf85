package com.dorbelia.biz.product.activity;

import com.zalvania.base.util.CallOnceGuard;

/**
 * Drops repeated taps on the same view, with the throttle the activities use (CallOnceGuard):
 * true means the click came too soon after the last one on that view.
 */
class FastClickGuard {
    private static final CallOnceGuard guard = new CallOnceGuard();

    static boolean isFastClick(int viewId) {
        return guard.check(viewId);
    }
}
