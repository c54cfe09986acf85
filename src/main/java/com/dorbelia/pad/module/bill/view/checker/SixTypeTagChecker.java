/*
 * A view is sticky only if its plain tag is a Boolean set to true; no tag or any other type means
 * not sticky. Reports view type 6.
 */
package com.dorbelia.pad.module.bill.view.checker;

import android.view.View;

import com.zalvania.base.view.sticky.StickyItemChecker;

public class SixTypeTagChecker implements StickyItemChecker {
    @Override
    public boolean isStickyItem(View v) {
        if (v.getTag() == null) {
            return false;
        }
        boolean b = false;
        if (v.getTag() instanceof Boolean) {
            b = (Boolean) v.getTag();
        }
        return b;
    }

    @Override
    public int getStickyViewType() {
        return 6;
    }
}
