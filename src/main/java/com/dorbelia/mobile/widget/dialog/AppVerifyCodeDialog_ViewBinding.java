/*
 * Wires the dialog's close and confirm buttons to its onClick method and removes that wiring on
 * unbind. Both buttons must exist in the inflated view. Each click goes through a debouncing
 * listener, so rapid repeats are filtered before they reach onClick. unbind may run only once: a
 * second call throws because the target is already cleared.
 */
package com.dorbelia.mobile.widget.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;

public class AppVerifyCodeDialog_ViewBinding implements Unbinder {
    private AppVerifyCodeDialog target;

    private View viewClose;
    private View viewSure;

    public AppVerifyCodeDialog_ViewBinding(final AppVerifyCodeDialog target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.verify_code_btn_close, "method 'onClick'");
        viewClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.verify_code_btn_sure, "method 'onClick'");
        viewSure = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // Clearing the listeners drops the anonymous classes' references to the dialog.
        viewClose.setOnClickListener(null);
        viewClose = null;
        viewSure.setOnClickListener(null);
        viewSure = null;
    }
}
