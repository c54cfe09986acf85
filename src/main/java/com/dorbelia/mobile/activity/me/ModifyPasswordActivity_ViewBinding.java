/*
 * Looks up five views of ModifyPasswordActivity by resource id and assigns them to its fields: the
 * toolbar, the three password inputs and the submit button. It attaches no click listeners. unbind
 * nulls the same fields and can run only once.
 */
package com.dorbelia.mobile.activity.me;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;
import com.zalvania.base.widget.view.toolbar.BaseToolbar;

public class ModifyPasswordActivity_ViewBinding implements Unbinder {
    private ModifyPasswordActivity target;

    public ModifyPasswordActivity_ViewBinding(ModifyPasswordActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", BaseToolbar.class);
        target.ed_oldPassword = Utils.findRequiredViewAsType(source, R.id.ed_oldPassword, "field 'ed_oldPassword'", EditText.class);
        target.ed_newPassword = Utils.findRequiredViewAsType(source, R.id.ed_newPassword, "field 'ed_newPassword'", EditText.class);
        target.ed_newPassword2 = Utils.findRequiredViewAsType(source, R.id.ed_newPassword2, "field 'ed_newPassword2'", EditText.class);
        target.btn_check = Utils.findRequiredViewAsType(source, R.id.btn_check, "field 'btn_check'", Button.class);
    }

    @Override
    public void unbind() {
        ModifyPasswordActivity target = this.target;
        // A second unbind call throws rather than nulling the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.ed_oldPassword = null;
        target.ed_newPassword = null;
        target.ed_newPassword2 = null;
        target.btn_check = null;
    }
}
