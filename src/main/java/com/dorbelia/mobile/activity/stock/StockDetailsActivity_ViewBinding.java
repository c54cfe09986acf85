/*
 * Binds StockDetailsActivity's six view fields by looking up required views in a source view, and
 * clears them again on unbind. The constructor assigns each field through
 * Utils.findRequiredViewAsType, which fails if a view is absent or has the wrong type. unbind
 * works once, and a second call throws IllegalStateException.
 */
package com.dorbelia.mobile.activity.stock;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;
import com.zalvania.base.widget.view.toolbar.BaseToolbar;

public class StockDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind. It also marks whether the bindings are still live.
     */
    private StockDetailsActivity target;

    public StockDetailsActivity_ViewBinding(StockDetailsActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", BaseToolbar.class);
        target.tab_toolbar = Utils.findRequiredViewAsType(source, R.id.tab_toolbar, "field 'tab_toolbar'", BaseToolbar.class);
        target.tv_close_history = Utils.findRequiredViewAsType(source, R.id.tv_close_history, "field 'tv_close_history'", TextView.class);
        target.rl_forbid = Utils.findRequiredViewAsType(source, R.id.rl_forbid, "field 'rl_forbid'", RelativeLayout.class);
        target.rl_left = Utils.findRequiredViewAsType(source, R.id.rl_left, "field 'rl_left'", RelativeLayout.class);
        target.drawer_layout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawer_layout'", DrawerLayout.class);
    }

    @Override
    public void unbind() {
        StockDetailsActivity target = this.target;
        // The field is copied to a local and nulled first, so a second unbind fails at once
        // instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every bound field is nulled so the activity no longer holds references to these views.
        target.toolbar = null;
        target.tab_toolbar = null;
        target.tv_close_history = null;
        target.rl_forbid = null;
        target.rl_left = null;
        target.drawer_layout = null;
    }
}
