/*
 * Callback contract for a sticky position change or a reset.
 */
package com.dorbelia.pad.module.bill.view;

public interface StickyListener {
    void onPositionChanged(int position);

    void onReset();
}
