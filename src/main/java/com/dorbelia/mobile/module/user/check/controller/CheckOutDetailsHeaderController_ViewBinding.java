/*
 * Assigns CheckOutDetailsHeaderController's dateRangeView and bubbleLayout from a source view, and
 * clears them on unbind, which throws if it is called a second time.
 */
package com.dorbelia.mobile.module.user.check.controller;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.widget.view.AppDateRangeView;

public class CheckOutDetailsHeaderController_ViewBinding implements Unbinder {
    private CheckOutDetailsHeaderController target;

    public CheckOutDetailsHeaderController_ViewBinding(final CheckOutDetailsHeaderController target, View source) {
        this.target = target;

        // Both lookups throw if their id is missing from source.
        target.dateRangeView = Utils.findRequiredViewAsType(source, R.id.dateRangeView, "field 'dateRangeView'", AppDateRangeView.class);
        target.bubbleLayout = Utils.findRequiredView(source, R.id.bubbleLayout, "field 'bubbleLayout'");
    }

    @Override
    public void unbind() {
        CheckOutDetailsHeaderController finTarget = target;
        if (finTarget == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        finTarget.dateRangeView = null;
        finTarget.bubbleLayout = null;
    }
}
