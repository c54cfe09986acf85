/*
 * Fills MeItemGridLayout's three view fields by id from a source view and sets them back to null
 * on unbind. The quoted field names are used in error messages.
 */
package com.dorbelia.mobile.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;

public class MeItemGridLayout_ViewBinding implements Unbinder {
    private MeItemGridLayout target;

    public MeItemGridLayout_ViewBinding(MeItemGridLayout target, View source) {
        this.target = target;

        // Fails with an error naming the field if the id is missing or the view is not of the
        // given type.
        target.iv_item_me_icon = Utils.findRequiredViewAsType(source, R.id.iv_item_me_icon, "field 'iv_item_me_icon'", ImageView.class);
        target.tv_item_me_name  = Utils.findRequiredViewAsType(source, R.id.tv_item_me_name, "field 'tv_item_me_name'", TextView.class);
        target.tv_item_me_tip  = Utils.findRequiredViewAsType(source, R.id.tv_item_me_tip, "field 'tv_item_me_tip'", TextView.class);

    }

    @Override
    public void unbind() {
        MeItemGridLayout target = this.target;
        // unbind works only once: the first call nulls target, so a second call throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.iv_item_me_icon = null;
        target.tv_item_me_name  = null;
        target.tv_item_me_tip  = null;

    }
}
