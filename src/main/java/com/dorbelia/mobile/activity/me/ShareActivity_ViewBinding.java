/*
 * Connects ShareActivity's three view fields to views in the inflated layout and clears them again
 * on unbind.
 */
package com.dorbelia.mobile.activity.me;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;
import com.zalvania.base.widget.view.toolbar.BaseToolbar;

public class ShareActivity_ViewBinding implements Unbinder {
    private ShareActivity target;

    public ShareActivity_ViewBinding(ShareActivity target, View source) {
        this.target = target;

        // Each lookup throws an exception naming the field when the id is absent or the view has a
        // different type.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", BaseToolbar.class);
        target.tv_invitatecode = Utils.findRequiredViewAsType(source, R.id.tv_invitatecode, "field 'tv_invitatecode'", TextView.class);
        target.btn_share = Utils.findRequiredViewAsType(source, R.id.btn_share, "field 'btn_share'", TextView.class);
    }

    @Override
    public void unbind() {
        ShareActivity target = this.target;
        // A second unbind throws, because the first call nulls the target reference.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.tv_invitatecode = null;
        target.btn_share = null;
    }
}
