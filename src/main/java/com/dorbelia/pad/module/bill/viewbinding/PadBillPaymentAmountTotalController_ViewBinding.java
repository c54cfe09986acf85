/*
 * Wires a PadBillPaymentAmountTotalController's view fields to the views of a layout, following
 * ButterKnife's Unbinder contract. The constructor looks up each id under source, type-checks the
 * view and stores it on the controller. It also attaches a debounced click listener to the
 * no-receive-amount row, and that listener forwards taps to the controller's onClick. unbind
 * reverses all of this exactly once: it nulls every field it set and detaches that one listener.
 */
package com.dorbelia.pad.module.bill.viewbinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbelia.pad.R;
import com.zalvania.base.view.ThousandsTextView;

/**
 * Binding exists from construction until unbind; only one instance should serve a given
 * controller, since both write the same fields.
 */
public class PadBillPaymentAmountTotalController_ViewBinding implements Unbinder {
    /**
     * Controller being bound; set to null by unbind, which is how a second unbind call is
     * detected.
     */
    private PadBillPaymentAmountTotalController target;

    /**
     * Clickable row kept here as well as on the controller, so unbind can still reach it to detach
     * its listener after the controller's field is nulled.
     */
    private View viewNoReceiveAmt;

    /**
     * If any required id is missing, the lookup throws at that point and the controller stays
     * partly bound, with every field before it already set.
     */
    public PadBillPaymentAmountTotalController_ViewBinding(final PadBillPaymentAmountTotalController target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is absent under source or the view is not of the
        // given class; the quoted string only names the field in that error message.
        target.llHasReceivePros = Utils.findRequiredViewAsType(source, R.id.ll_has_receive_pros, "field 'llHasReceivePros'", LinearLayout.class);
        target.tvHasReceiveProsLabel = Utils.findRequiredViewAsType(source, R.id.tv_has_receive_pros_label, "field 'tvHasReceiveProsLabel'", TextView.class);
        target.tvHasReceivePros = Utils.findRequiredViewAsType(source, R.id.tv_has_receive_pros, "field 'tvHasReceivePros'", TextView.class);
        target.llHasReceiveAmt = Utils.findRequiredViewAsType(source, R.id.ll_has_receive_amt, "field 'llHasReceiveAmt'", LinearLayout.class);
        target.tvHasReceiveAmtLabel = Utils.findRequiredViewAsType(source, R.id.tv_has_receive_amt_label, "field 'tvHasReceiveAmtLabel'", TextView.class);
        target.tvHasReceiveAmt = Utils.findRequiredViewAsType(source, R.id.tv_has_receive_amt, "field 'tvHasReceiveAmt'", TextView.class);
        target.llHasAgainstAmt = Utils.findRequiredViewAsType(source, R.id.ll_has_against_amt, "field 'llHasAgainstAmt'", LinearLayout.class);
        target.tvHasAgainstAmt = Utils.findRequiredViewAsType(source, R.id.tv_has_against_amt, "field 'tvHasAgainstAmt'", TextView.class);
        // Fetched as a plain View first because it serves both a field and a click handler;
        // castView then applies the LinearLayout check separately.
        view = Utils.findRequiredView(source, R.id.ll_no_receive_amt, "field 'llNoReceiveAmt' and method 'onClick'");
        target.llNoReceiveAmt = Utils.castView(view, R.id.ll_no_receive_amt, "field 'llNoReceiveAmt'", LinearLayout.class);
        viewNoReceiveAmt = view;
        // ButterKnife's DebouncingOnClickListener ignores further taps until it re-enables itself
        // on the main thread, so a rapid double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // v is the row view itself, so onClick can tell this row from any other view it
                // handles.
                target.onClick(v);
            }
        });
        target.tvNoReceiveAmtLabel = Utils.findRequiredViewAsType(source, R.id.tv_no_receive_amt_label, "field 'tvNoReceiveAmtLabel'", TextView.class);
        // Declared as ThousandsTextView, so a layout that puts a plain TextView under this id
        // fails the type check here.
        target.tvNoReceiveAmt = Utils.findRequiredViewAsType(source, R.id.tv_no_receive_amt, "field 'tvNoReceiveAmt'", ThousandsTextView.class);
        target.llRefundAmt = Utils.findRequiredViewAsType(source, R.id.ll_refund_amt, "field 'llRefundAmt'", LinearLayout.class);
        target.tvRefundAmtLabel = Utils.findRequiredViewAsType(source, R.id.tv_refund_amt_label, "field 'tvRefundAmtLabel'", TextView.class);
        target.tvRefundAmt = Utils.findRequiredViewAsType(source, R.id.tv_refund_amt, "field 'tvRefundAmt'", TextView.class);
        target.llOverchargeAmt = Utils.findRequiredViewAsType(source, R.id.ll_overcharge_amt, "field 'llOverchargeAmt'", LinearLayout.class);
        target.tvOverchargeAmtLabel = Utils.findRequiredViewAsType(source, R.id.tv_overcharge_amt_label, "field 'tvOverchargeAmtLabel'", TextView.class);
        target.tvOverchargeAmt = Utils.findRequiredViewAsType(source, R.id.tv_overcharge_amt, "field 'tvOverchargeAmt'", TextView.class);
    }

    @Override
    public void unbind() {
        PadBillPaymentAmountTotalController target = this.target;
        // A second unbind throws instead of quietly doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llHasReceivePros = null;
        target.tvHasReceiveProsLabel = null;
        target.tvHasReceivePros = null;
        target.llHasReceiveAmt = null;
        target.tvHasReceiveAmtLabel = null;
        target.tvHasReceiveAmt = null;
        target.llHasAgainstAmt = null;
        target.tvHasAgainstAmt = null;
        target.llNoReceiveAmt = null;
        target.tvNoReceiveAmtLabel = null;
        target.tvNoReceiveAmt = null;
        target.llRefundAmt = null;
        target.tvRefundAmtLabel = null;
        target.tvRefundAmt = null;
        target.llOverchargeAmt = null;
        target.tvOverchargeAmtLabel = null;
        target.tvOverchargeAmt = null;

        // Removing the listener drops the anonymous class's hidden reference to the controller, so
        // the view no longer keeps the controller reachable.
        viewNoReceiveAmt.setOnClickListener(null);
        viewNoReceiveAmt = null;
    }
}
