/*
 * Binds OrderHistoryActivity's toolbar field to the toolbar view in source and clears it on
 * unbind. findRequiredViewAsType fails if the view is missing or is another type.
 */
package com.dorbelia.mobile.activity.me;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;
import com.zalvania.base.widget.view.toolbar.BaseToolbar;

public class OrderHistoryActivity_ViewBinding implements Unbinder {
    private OrderHistoryActivity target;

    public OrderHistoryActivity_ViewBinding(OrderHistoryActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", BaseToolbar.class);
    }

    @Override
    public void unbind() {
        OrderHistoryActivity target = this.target;
        // A second unbind throws, since target is set to null on the first call.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.toolbar = null;
    }
}
