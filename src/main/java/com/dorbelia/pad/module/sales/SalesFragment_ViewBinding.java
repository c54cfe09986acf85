/*
 * Binds and clears SalesFragment's toolbar field: the constructor finds the required view by id in
 * the given root and assigns it, and unbind sets the field back to null.
 */
package com.dorbelia.pad.module.sales;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorbelia.pad.R;
import com.zalvania.base.widget.view.toolbar.BaseToolbar;

public class SalesFragment_ViewBinding implements Unbinder {
    private SalesFragment target;

    public SalesFragment_ViewBinding(SalesFragment target, View source) {
        this.target = target;

        // Throws if the id is absent or the view is not a BaseToolbar, so a layout without it
        // fails at bind time.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", BaseToolbar.class);
    }

    @Override
    public void unbind() {
        SalesFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the field, so a second unbind throws instead of running
        // twice.
        this.target = null;

        target.toolbar = null;
    }
}
