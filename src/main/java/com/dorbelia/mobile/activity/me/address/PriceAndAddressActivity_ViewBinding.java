/*
 * Connects the toolbar and pager fields of PriceAndAddressActivity to views found in the given
 * source view. Each lookup is required, so ButterKnife throws if either id is missing or has the
 * wrong type. unbind clears both fields and the held target.
 */
package com.dorbelia.mobile.activity.me.address;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;
import com.zalvania.base.widget.view.toolbar.BaseToolbar;

public class PriceAndAddressActivity_ViewBinding implements Unbinder {
    private PriceAndAddressActivity target;

    public PriceAndAddressActivity_ViewBinding(PriceAndAddressActivity target, View source) {
        this.target = target;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", BaseToolbar.class);
        target.vp_change = Utils.findRequiredViewAsType(source, R.id.vp_change, "field 'vp_change'", ViewPager.class);
    }

    @Override
    public void unbind() {
        PriceAndAddressActivity target = this.target;
        // A null target means unbind already ran, so a second call fails instead of silently doing
        // nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.toolbar = null;
            target.vp_change = null;
        }
    }
}
