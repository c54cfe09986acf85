/*
 * Binds BasePrintCheckActivity's seven view fields to views found by id in the given root view,
 * after the parent binding handles the fields it declares. unbind reverses this by clearing each
 * field and then calling the parent's unbind.
 */
package com.dorbelia.mobile.activity.print;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.BaseImagePickerWithoutDisplayActivity2_ViewBinding;
import com.zalvania.base.view.CustomListView;

public class BasePrintCheckActivity_ViewBinding extends BaseImagePickerWithoutDisplayActivity2_ViewBinding {
    private BasePrintCheckActivity activity;

    public BasePrintCheckActivity_ViewBinding(BasePrintCheckActivity activity, View source) {
        // The parent binding receives the context, not the root view.
        super(activity, source.getContext());
        this.activity = activity;

        // Each lookup throws if the id is absent from the layout or the view is not of the stated
        // type; the string names the field in that error.
        activity.sv_view = Utils.findRequiredViewAsType(source, R.id.sv_view, "field 'sv_view'", ScrollView.class);
        activity.lv_print_setting = Utils.findRequiredViewAsType(source, R.id.lv_print_setting, "field 'lv_print_setting'", CustomListView.class);
        activity.lv_print_size = Utils.findRequiredViewAsType(source, R.id.lv_print_size, "field 'lv_print_size'", CustomListView.class);
        activity.title_back_img = Utils.findRequiredViewAsType(source, R.id.title_back_img, "field 'title_back_img'", LinearLayout.class);
        activity.title_txt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'title_txt'", TextView.class);
        activity.ll_submit = Utils.findRequiredViewAsType(source, R.id.ll_submit, "field 'll_submit'", LinearLayout.class);
        activity.iv_submit = Utils.findRequiredViewAsType(source, R.id.iv_submit, "field 'iv_submit'", ImageView.class);
    }

    @Override
    public void unbind() {
        // A second unbind call finds the reference cleared and throws.
        BasePrintCheckActivity activity = this.activity;
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.activity = null;

        activity.sv_view = null;
        activity.lv_print_setting = null;
        activity.lv_print_size = null;
        activity.title_back_img = null;
        activity.title_txt = null;
        activity.ll_submit = null;
        activity.iv_submit = null;

        // The parent clears its own fields after this class clears its seven.
        super.unbind();
    }
}
