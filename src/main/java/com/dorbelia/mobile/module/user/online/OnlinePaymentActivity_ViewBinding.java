/*
 * Binds the activity's toolbar and viewPager fields to views found by id under the given root, and
 * fails at once if either view is missing or has the wrong type. unbind nulls both fields and the
 * stored target, so a second call throws IllegalStateException.
 */
package com.dorbelia.mobile.module.user.online;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;
import com.zalvania.base.widget.view.toolbar.BaseToolbar;

public class OnlinePaymentActivity_ViewBinding implements Unbinder {
    private OnlinePaymentActivity target;

    public OnlinePaymentActivity_ViewBinding(OnlinePaymentActivity target, View view) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'toolbar'", BaseToolbar.class);
        target.viewPager = Utils.findRequiredViewAsType(view, R.id.viewPager, "field 'viewPager'", ViewPager2.class);
    }

    @Override
    public void unbind() {
        OnlinePaymentActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first is what makes any later unbind call fail the null check above.
        this.target = null;

        target.toolbar = null;
        target.viewPager = null;
    }
}
