package com.dorbelia.mobile.widget.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;

/**
 * Binds the views of AppBubbleTextDialog by id.
 */
public class AppBubbleTextDialog_ViewBinding implements Unbinder {
    private AppBubbleTextDialog target;

    public AppBubbleTextDialog_ViewBinding(final AppBubbleTextDialog target, View source) {
        this.target = target;

        target.txvTitle = Utils.findRequiredViewAsType(source, R.id.txv_title, "field 'txvTitle'", androidx.appcompat.widget.AppCompatTextView.class);
    }

    @Override
    public void unbind() {
        AppBubbleTextDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txvTitle = null;
    }
}
