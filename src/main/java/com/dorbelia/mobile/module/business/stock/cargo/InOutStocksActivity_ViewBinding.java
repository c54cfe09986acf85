/*
 * Binds the activity's toolbar and viewPager fields from the given root view;
 * findRequiredViewAsType fails if an id is missing or its view has another type. unbind clears
 * both fields and the target.
 */
package com.dorbelia.mobile.module.business.stock.cargo;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;
import com.zalvania.base.widget.view.toolbar.BaseToolbar;

public class InOutStocksActivity_ViewBinding implements Unbinder {
    private InOutStocksActivity target;

    public InOutStocksActivity_ViewBinding(InOutStocksActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", BaseToolbar.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager2.class);
    }

    @Override
    public void unbind() {
        InOutStocksActivity target = this.target;
        if (target == null) {
            // A second unbind finds the target already null and throws instead of clearing again.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.toolbar = null;
        target.viewPager = null;
    }
}
