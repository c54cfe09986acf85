/*
 * Binds the range dialog's five view fields by id from a source view, using required lookups that
 * fail when a view is missing or has the wrong type. unbind clears the fields and the target
 * reference.
 */
package com.dorbelia.mobile.widget.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.dorbelia.mobile.R;
import com.zalvania.base.widget.view.toolbar.BaseToolbar;

public class AppChooseDateRangeDialog_ViewBinding implements Unbinder {
    private AppChooseDateRangeDialog dialog;

    public AppChooseDateRangeDialog_ViewBinding(AppChooseDateRangeDialog target, View source) {
        this.dialog = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", BaseToolbar.class);
        target.dateView = Utils.findRequiredView(source, R.id.dateView, "field 'dateView'");
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
        target.tabLayoutRange = Utils.findRequiredViewAsType(source, R.id.tabLayoutRange, "field 'tabLayoutRange'", TabLayout.class);
        target.layTime = Utils.findRequiredView(source, R.id.lay_time, "field 'layTime'");
    }

    @Override
    public void unbind() {
        AppChooseDateRangeDialog target = this.dialog;
        // Clearing the target first makes a second unbind call throw instead of silently passing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.dialog = null;

        target.toolbar = null;
        target.dateView = null;
        target.tabLayout = null;
        target.tabLayoutRange = null;
        target.layTime = null;
    }
}
