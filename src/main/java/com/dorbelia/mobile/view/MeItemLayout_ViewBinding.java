/*
 * Fills MeItemLayout's four view fields by id and sets them back to null on unbind.
 */
package com.dorbelia.mobile.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;

public class MeItemLayout_ViewBinding implements Unbinder {
    private MeItemLayout target;

    public MeItemLayout_ViewBinding(MeItemLayout target, View source) {
        this.target = target;

        target.iv_item_me_icon = Utils.findRequiredViewAsType(source, R.id.iv_item_me_icon, "field 'iv_item_me_icon'", ImageView.class);
        target.tv_item_me_name  = Utils.findRequiredViewAsType(source, R.id.tv_item_me_name, "field 'tv_item_me_name'", TextView.class);
        target.tv_item_me_value  = Utils.findRequiredViewAsType(source, R.id.tv_item_me_value, "field 'tv_item_me_value'", TextView.class);
        // The divider is looked up as a plain View, so only its presence is checked, not its type.
        target.me_item_divider = Utils.findRequiredView(source, R.id.me_item_divider, "field 'me_item_divider'");
    }

    @Override
    public void unbind() {
        MeItemLayout target = this.target;
        // unbind is one-shot: target is nulled on the first call, so a repeat throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.iv_item_me_icon = null;
        target.tv_item_me_name  = null;
        target.tv_item_me_value  = null;
        target.me_item_divider  = null;

    }
}
