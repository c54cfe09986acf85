/*
 * Binds the cloud shop screen's toolbar, view pager, radio group and four radio buttons from an
 * inflated view into the activity's fields, and clears them again on unbind. The constructor fills
 * every field at once. unbind nulls those fields and the stored target, so a second unbind throws
 * instead of running again.
 */
package com.dorbelia.mobile.module.user.shop;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;
import com.zalvania.base.widget.view.toolbar.BaseToolbar;

public class DorbeLiaCloudShopActivity_ViewBinding implements Unbinder {
    /**
     * Set only between construction and unbind; null marks the bindings as already released.
     */
    private DorbeLiaCloudShopActivity target;

    public DorbeLiaCloudShopActivity_ViewBinding(DorbeLiaCloudShopActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has another type; the quoted field
        // name only feeds that error message.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", BaseToolbar.class);
        target.vp_change = Utils.findRequiredViewAsType(source, R.id.vp_change, "field 'vp_change'", ViewPager.class);
        target.rg_cloud_shop = Utils.findRequiredViewAsType(source, R.id.rg_cloud_shop, "field 'rg_cloud_shop'", RadioGroup.class);
        target.rb_shop_info = Utils.findRequiredViewAsType(source, R.id.rb_shop_info, "field 'rb_shop_info'", RadioButton.class);
        target.rb_shop_permission = Utils.findRequiredViewAsType(source, R.id.rb_shop_permission, "field 'rb_shop_permission'", RadioButton.class);
        target.rb_shop_pay_permission = Utils.findRequiredViewAsType(source, R.id.rb_shop_pay_permission, "field 'rb_shop_pay_permission'", RadioButton.class);
        target.rb_shop_popularize = Utils.findRequiredViewAsType(source, R.id.rb_shop_popularize, "field 'rb_shop_popularize'", RadioButton.class);
    }

    @Override
    public void unbind() {
        DorbeLiaCloudShopActivity target = this.target;
        // Copying the target into a local first lets the field be nulled before the views are
        // cleared, so a repeated call fails here without touching the activity.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.vp_change = null;
        target.rg_cloud_shop = null;
        target.rb_shop_info = null;
        target.rb_shop_permission = null;
        target.rb_shop_pay_permission = null;
        target.rb_shop_popularize = null;
    }
}
