/*
 * Wires AlipayApplyStatusController to its layout. The constructor finds the two text views and
 * the submit button, and fails if a required view is missing or has the wrong type. unbind clears
 * all of these references and the click listener again.
 */
package com.dorbelia.mobile.module.user.online.module.alipay.controller;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;

public class AlipayApplyStatusController_ViewBinding implements Unbinder {
    private AlipayApplyStatusController target;

    private View viewSource;

    public AlipayApplyStatusController_ViewBinding(final AlipayApplyStatusController target, View source) {
        this.target = target;

        target.txvPaymentStatus = Utils.findRequiredViewAsType(source, R.id.txv_paymentStatus, "field 'txvPaymentStatus'", AppCompatTextView.class);
        target.txvRule = Utils.findRequiredViewAsType(source, R.id.txv_rule, "field 'txvRule'", AppCompatTextView.class);
        viewSource = Utils.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
        // The debouncing listener drops extra taps that arrive in quick succession, then forwards
        // the remaining tap to the controller's onClick.
        viewSource.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });


    }

    @Override
    public void unbind() {
        AlipayApplyStatusController target = this.target;
        // A second unbind throws here, since target is set to null during the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txvPaymentStatus = null;
        target.txvRule = null;
        viewSource.setOnClickListener(null);
        viewSource = null;

    }
}
