/*
 * Binds the toolbar, list and empty view of a DiscountSettingFragment layout to its fields, and
 * unbind clears them. No click listeners are set here, because the fragment attaches its own list
 * listener. A second unbind throws, since the first one nulls target.
 */
package com.dorbelia.pad.module.common.discount;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorbelia.pad.R;
import com.zalvania.base.widget.view.toolbar.BaseToolbar;

public class DiscountSettingFragment_ViewBinding implements Unbinder {
    private DiscountSettingFragment target;

    public DiscountSettingFragment_ViewBinding(DiscountSettingFragment target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", BaseToolbar.class);
        target.list_view = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'list_view'", ListView.class);
        target.rl_no_data = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rl_no_data'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        DiscountSettingFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.list_view = null;
        target.rl_no_data = null;
    }
}
