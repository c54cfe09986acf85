/*
 * Connects the toolbar, coordinator layout and header layout fields of
 * BaseCustomerSupplierDetailFragment to their views inside the given root view, and sets those
 * fields back to null on unbind.
 */
package com.dorbelia.pad.module.customer.detail;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorbelia.pad.R;
import com.zalvania.base.widget.view.toolbar.BaseToolbar;

public class BaseCustomerSupplierDetailFragment_ViewBinding implements Unbinder {
    private BaseCustomerSupplierDetailFragment target;

    @UiThread
    public BaseCustomerSupplierDetailFragment_ViewBinding(BaseCustomerSupplierDetailFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is missing from the layout or the view has
        // another type. The quoted field name is used in that error.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", BaseToolbar.class);
        target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinatorLayout, "field 'coordinatorLayout'", CoordinatorLayout.class);
        target.layCustomerHeader = Utils.findRequiredViewAsType(source, R.id.layCustomerHeader, "field 'layCustomerHeader'", LinearLayout.class);
    }



    @Override
    public void unbind() {
        BaseCustomerSupplierDetailFragment target = this.target;
        // target is cleared on the first call, so a second unbind throws instead of clearing the
        // fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.coordinatorLayout = null;
        target.layCustomerHeader = null;
    }
}
