/*
 * Binds HardwareMatchActivity's toolbar field to the required R.id.toolbar view, throwing if that
 * view is missing or of another type, and clears the field on unbind.
 */
package com.dorbelia.mobile.module.user.hardware;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;
import com.zalvania.base.widget.view.toolbar.BaseToolbar;

public class HardwareMatchActivity_ViewBinding implements Unbinder {
    private HardwareMatchActivity target;

    public HardwareMatchActivity_ViewBinding(HardwareMatchActivity target, View source) {
        this.target = target;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", BaseToolbar.class);
    }

    @Override
    public void unbind() {
        HardwareMatchActivity target = this.target;
        // Unbinding twice throws rather than being ignored.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
    }
}
