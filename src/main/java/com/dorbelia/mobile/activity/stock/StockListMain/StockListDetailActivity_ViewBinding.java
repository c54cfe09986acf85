/*
 * Binds the toolbar, drawer layout and left panel container of StockListDetailActivity by id, and
 * throws during construction if any of them is missing or has the wrong type. unbind clears the
 * stored target first and then nulls the three view fields on it.
 */
package com.dorbelia.mobile.activity.stock.StockListMain;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;
import com.zalvania.base.widget.view.toolbar.BaseToolbar;

public class StockListDetailActivity_ViewBinding implements Unbinder {
    private StockListDetailActivity target;

    public StockListDetailActivity_ViewBinding(StockListDetailActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", BaseToolbar.class);
        target.drawer_layout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawer_layout'", DrawerLayout.class);
        target.rl_left = Utils.findRequiredViewAsType(source, R.id.rl_left, "field 'rl_left'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        StockListDetailActivity target = this.target;
        // Calling unbind twice throws, because the first call already cleared the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.drawer_layout = null;
        target.rl_left = null;
    }
}
