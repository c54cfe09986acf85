/*
 * Connects the forgot-password screen's fields to its layout. The constructor looks up each of the
 * ten views by id in the given root view, checks its type, and stores it in the matching activity
 * field, using the field name in the message when a view is absent. unbind nulls the same fields
 * and drops the activity reference, so the activity no longer holds its views.
 */
package com.dorbelia.biz_login.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvania.biz_login.R;

public class RegisterForgetActivity_ViewBinding implements Unbinder {
    private RegisterForgetActivity utils;

    /**
     * Lookups run in the constructor, so every field is set before the activity uses it; a missing
     * or wrongly typed view stops construction.
     */
    public RegisterForgetActivity_ViewBinding(RegisterForgetActivity utils, View source) {
        this.utils = utils;
        utils.title_back_img = Utils.findRequiredViewAsType(source, R.id.title_back_img, "field 'title_back_img'", LinearLayout.class);
        utils.title_txt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'title_txt'", TextView.class);
        utils.btn_getCodeBtn = Utils.findRequiredViewAsType(source, R.id.btn_getCodeBtn, "field 'btn_getCodeBtn'", Button.class);
        utils.btn_submitBtn = Utils.findRequiredViewAsType(source, R.id.btn_submitBtn, "field 'btn_submitBtn'", Button.class);
        utils.edit_regfor_picturecode = Utils.findRequiredViewAsType(source, R.id.edit_regfor_picturecode, "field 'edit_regfor_picturecode'", EditText.class);
        utils.im_regfor_picturecode = Utils.findRequiredViewAsType(source, R.id.im_regfor_picturecode, "field 'im_regfor_picturecode'", ImageView.class);
        utils.tv_customTel = Utils.findRequiredViewAsType(source, R.id.tv_customTel, "field 'tv_customTel'", TextView.class);
        utils.edit_regfor_username = Utils.findRequiredViewAsType(source, R.id.edit_regfor_username, "field 'edit_regfor_username'", EditText.class);
        utils.edit_regfor_password = Utils.findRequiredViewAsType(source, R.id.edit_regfor_password, "field 'edit_regfor_password'", EditText.class);
        utils.edit_regfor_code = Utils.findRequiredViewAsType(source, R.id.edit_regfor_code, "field 'edit_regfor_code'", EditText.class);
    }

    @Override
    public void unbind() {
        RegisterForgetActivity target = this.utils;
        // A second call finds the reference already cleared and throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.utils = null;
        target.title_back_img = null;
        target.title_txt = null;
        target.btn_getCodeBtn = null;
        target.btn_submitBtn = null;
        target.edit_regfor_picturecode = null;
        target.im_regfor_picturecode = null;
        target.tv_customTel = null;
        target.edit_regfor_username = null;
        target.edit_regfor_password = null;
        target.edit_regfor_code = null;

    }
}
