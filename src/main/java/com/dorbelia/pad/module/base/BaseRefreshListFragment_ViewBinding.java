/*
 * Binds BaseRefreshListFragment's three view fields from a source view and clears them again on
 * unbind.
 */
package com.dorbelia.pad.module.base;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorbelia.pad.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BaseRefreshListFragment_ViewBinding implements Unbinder {
    private BaseRefreshListFragment target;

    public BaseRefreshListFragment_ViewBinding(BaseRefreshListFragment target, View source) {
        this.target = target;

        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        // lv_data is looked up as optional and may stay null, while the other two views are
        // required and fail the binding when absent.
        target.lv_data = Utils.findOptionalViewAsType(source, R.id.lv_data, "field 'lv_data'", ListView.class);
        target.rl_no_data = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rl_no_data'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        BaseRefreshListFragment target = this.target;
        // A second unbind throws, since target is nulled on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.smartRefreshLayout = null;
        target.lv_data = null;
        target.rl_no_data = null;
    }
}
