/*
 * Binds a PadOrderPayListViewBinding to a view tree under ButterKnife's Unbinder contract, looking
 * up the pay-list label by id from source.
 */
package com.dorbelia.pad.module.bill.viewbinding;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorbelia.pad.R;

public class PadOrderPayListViewBinding_ViewBinding implements Unbinder {
    private PadOrderPayListViewBinding target;

    public PadOrderPayListViewBinding_ViewBinding(PadOrderPayListViewBinding target, View source) {
        // Throws if tv_has_receive_pros_label is missing under source or is not a TextView; the
        // quoted text names the field in that message.
        TextView tvHasReceiveProsLabel = Utils.findRequiredViewAsType(source, R.id.tv_has_receive_pros_label, "field 'tvHasReceiveProsLabel'", TextView.class);
        // Construction always fails after the view lookup.
        throw null;
    }

    @Override
    public void unbind() {
        PadOrderPayListViewBinding target = this.target;
        // Same guard as the other bindings: a null target raises IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        throw null;
    }
}
