/*
 * Wires the toolbar field of a title view binding to a view found by resource id in the source
 * layout, and clears that field again on unbind.
 */
package com.dorbelia.pad.module.bill.viewbinding;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvania.base.widget.view.toolbar.BaseToolbar;

public class PadBillDetailTitleVBinding_ViewBinding implements Unbinder {
    private PadBillDetailTitleVBinding target;

    public PadBillDetailTitleVBinding_ViewBinding(PadBillDetailTitleVBinding target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, 2131300466, "field 'toolbar'", BaseToolbar.class);
    }

    @Override
    public void unbind() {
        PadBillDetailTitleVBinding target = this.target;
        // A null target means unbind already ran, so a second call fails loudly instead of passing
        // silently.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.toolbar = null;
    }
}
