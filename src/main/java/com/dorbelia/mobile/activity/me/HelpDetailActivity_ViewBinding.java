/*
 * Binds HelpDetailActivity's toolbar, two tab text views and view pager from the source view to
 * its fields. Each lookup requires the view to exist in the layout, and unbind sets all four
 * fields to null. A second unbind call throws, because the stored target is cleared on the first
 * call.
 */
package com.dorbelia.mobile.activity.me;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;
import com.zalvania.base.widget.view.toolbar.BaseToolbar;

public class HelpDetailActivity_ViewBinding implements Unbinder {
    private HelpDetailActivity target;

    public HelpDetailActivity_ViewBinding(HelpDetailActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", BaseToolbar.class);
        target.tv_picture = Utils.findRequiredViewAsType(source, R.id.tv_picture, "field 'tv_picture'", TextView.class);
        target.tv_video = Utils.findRequiredViewAsType(source, R.id.tv_video, "field 'tv_video'", TextView.class);
        // The pager's view id is vPager, while the field it fills is named viewPager.
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.vPager, "field 'viewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        HelpDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.tv_picture = null;
        target.tv_video = null;
        target.viewPager = null;
    }
}
