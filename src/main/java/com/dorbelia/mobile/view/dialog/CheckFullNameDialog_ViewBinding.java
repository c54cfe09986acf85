package com.dorbelia.mobile.view.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;

/**
 * Binds the views of CheckFullNameDialog by id.
 */
public class CheckFullNameDialog_ViewBinding implements Unbinder {
    private CheckFullNameDialog target;

    public CheckFullNameDialog_ViewBinding(final CheckFullNameDialog target, View source) {
        this.target = target;

        target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", android.widget.TextView.class);
    }

    @Override
    public void unbind() {
        CheckFullNameDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_content = null;
    }
}
