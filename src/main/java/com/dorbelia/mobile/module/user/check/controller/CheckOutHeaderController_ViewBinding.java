/*
 * Connects a CheckOutHeaderController to its views. The constructor finds the required filter
 * button, casts it into the controller's btnFilter field and routes its clicks to the controller's
 * onClick. unbind undoes both, so the view no longer holds the controller.
 */
package com.dorbelia.mobile.module.user.check.controller;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.widget.view.ButtonArrowView;

public class CheckOutHeaderController_ViewBinding implements Unbinder {
    private CheckOutHeaderController target;

    private View btnFilterView;

    public CheckOutHeaderController_ViewBinding(final CheckOutHeaderController target, View source) {
        this.target = target;

        View view;
        // Throws if the layout has no btn_filter view, naming the field and method in the message.
        view = Utils.findRequiredView(source, R.id.btn_filter, "field 'btnFilter' and method 'onClick'");
        target.btnFilter = Utils.castView(view, R.id.btn_filter, "field 'btnFilter'", ButtonArrowView.class);
        btnFilterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        CheckOutHeaderController target = this.target;
        // A second unbind fails here instead of silently passing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnFilter = null;

        btnFilterView.setOnClickListener(null);
        btnFilterView = null;
    }
}
