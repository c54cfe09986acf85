/*
 * Finds the remark edit box in a remark row's view and puts it into the RemarkHolder's remark_edit
 * field, then clears that field on unbind; a second unbind throws because the target is already
 * null.
 */
package com.dorbelia.mobile.adapter.orderProduct;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.view.compat.FourDecemberEditTextCompat;

public class OrderProductAdapter$RemarkHolder_ViewBinding implements Unbinder {
    private OrderProductAdapter.RemarkHolder target;

    public OrderProductAdapter$RemarkHolder_ViewBinding(OrderProductAdapter.RemarkHolder target, View source) {
        this.target = target;
        // Throws if the layout has no remark_edit view or the view is not this edit-text type.
        target.remark_edit = Utils.findRequiredViewAsType(source, R.id.remark_edit, "field 'remark_edit'", FourDecemberEditTextCompat.class);
    }

    @Override
    public void unbind() {
        OrderProductAdapter.RemarkHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.remark_edit = null;
    }
}
