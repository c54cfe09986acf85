/*
 * Shared flag through which refresh() forces the next header rebind.
 */
package com.dorbelia.pad.module.bill.view;

import androidx.recyclerview.widget.RecyclerView;

public abstract  class StickyDecorationBase extends RecyclerView.ItemDecoration {
    protected boolean needsRefresh = false;
    public void refresh() {
        needsRefresh = true;
    }
}
