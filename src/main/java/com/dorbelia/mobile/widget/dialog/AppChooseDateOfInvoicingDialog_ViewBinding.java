package com.dorbelia.mobile.widget.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;

/**
 * Binds the views of AppChooseDateOfInvoicingDialog by id.
 */
public class AppChooseDateOfInvoicingDialog_ViewBinding implements Unbinder {
    private AppChooseDateOfInvoicingDialog target;

    public AppChooseDateOfInvoicingDialog_ViewBinding(final AppChooseDateOfInvoicingDialog target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", com.zalvania.base.widget.view.toolbar.BaseToolbar.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", com.google.android.material.tabs.TabLayout.class);
        target.day = Utils.findRequiredViewAsType(source, R.id.day, "field 'day'", com.contrarywind.view.WheelView.class);
        target.tabLayoutRange = Utils.findRequiredViewAsType(source, R.id.tabLayoutRange, "field 'tabLayoutRange'", com.google.android.material.tabs.TabLayout.class);
        target.layTime = Utils.findRequiredViewAsType(source, R.id.lay_time, "field 'layTime'", android.view.View.class);
    }

    @Override
    public void unbind() {
        AppChooseDateOfInvoicingDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.tabLayout = null;
        target.day = null;
        target.tabLayoutRange = null;
        target.layTime = null;
    }
}
