/*
 * Looks up HelpCenterActivity's toolbar and view pager in the source view and assigns them to its
 * fields; unbind sets both to null again. A second unbind call throws, because the stored target
 * is cleared on the first call.
 */
package com.dorbelia.mobile.activity.me;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;
import com.zalvania.base.widget.view.toolbar.BaseToolbar;

public class HelpCenterActivity_ViewBinding implements Unbinder {
    private HelpCenterActivity target;

    public HelpCenterActivity_ViewBinding(HelpCenterActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", BaseToolbar.class);
        target.vp_help = Utils.findRequiredViewAsType(source, R.id.vp_help, "field 'vp_help'", ViewPager.class);
    }

    @Override
    public void unbind() {
        HelpCenterActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.vp_help = null;
    }
}
