/*
 * Connects an AfterSaleServiceDialog to its inflated layout. The constructor looks up the four
 * views the dialog reads and assigns them to its fields. It then gives the call, feedback and
 * cancel views click listeners that forward to the dialog's onClick. Those three views are kept in
 * fields so unbind can detach their listeners and drop every reference, after which the binding
 * cannot be used again.
 */
package com.dorbelia.mobile.widget.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;

public class AfterSaleServiceDialog_ViewBinding implements Unbinder {
    private AfterSaleServiceDialog target;

    private View viewSuggestFeedback;
    private View viewPhoneCall;
    private View viewButtonCancel;

    public AfterSaleServiceDialog_ViewBinding(AfterSaleServiceDialog target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws IllegalStateException, naming the quoted field or method, if
        // the id is missing or the view has another type.
        target.ll_after_sale_service_info = Utils.findRequiredViewAsType(source, R.id.ll_after_sale_service_info, "field 'll_after_sale_service_info'", LinearLayout.class);
        target.ll_person = Utils.findRequiredViewAsType(source, R.id.ll_person, "field 'll_person'", LinearLayout.class);
        target.tv_person = Utils.findRequiredViewAsType(source, R.id.tv_person, "field 'tv_person'", TextView.class);
        target.tv_phone_number = Utils.findRequiredViewAsType(source, R.id.tv_phone_number, "field 'tv_phone_number'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_phone_call, "method 'onClick'");
        viewPhoneCall = view;
        // ButterKnife's debouncing listener drops further clicks until a re-enable runnable it
        // posts has run, so a fast double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_suggest_feedback, "method 'onClick'");
        viewSuggestFeedback = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_button_cancel, "method 'onClick'");
        viewButtonCancel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        AfterSaleServiceDialog target = this.target;
        // A second unbind fails here instead of touching fields that are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ll_after_sale_service_info = null;
        target.ll_person = null;
        target.tv_person = null;
        target.tv_phone_number = null;

        // The listeners are removed so the views no longer hold a path back to the dialog.
        viewPhoneCall.setOnClickListener(null);
        viewPhoneCall = null;
        viewSuggestFeedback.setOnClickListener(null);
        viewSuggestFeedback = null;
        viewButtonCancel.setOnClickListener(null);
        viewButtonCancel = null;
    }
}
