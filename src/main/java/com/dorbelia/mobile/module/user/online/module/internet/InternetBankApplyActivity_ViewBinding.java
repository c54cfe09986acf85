/*
 * Butter Knife binding for InternetBankApplyActivity: the constructor fills the activity's toolbar
 * field from the source view, and unbind clears it again.
 */
package com.dorbelia.mobile.module.user.online.module.internet;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;
import com.zalvania.base.widget.view.toolbar.BaseToolbar;

public class InternetBankApplyActivity_ViewBinding implements Unbinder {
    private InternetBankApplyActivity target;

    public InternetBankApplyActivity_ViewBinding(InternetBankApplyActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", BaseToolbar.class);
    }

    @Override
    public void unbind() {
        InternetBankApplyActivity target = this.target;
        // Because target is cleared before the field, a second unbind call lands here and throws
        // rather than clearing twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.toolbar = null;
    }
}
