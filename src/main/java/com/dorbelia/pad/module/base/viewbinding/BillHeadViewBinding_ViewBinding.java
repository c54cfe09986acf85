/*
 * Connects a BillHeadViewBinding to its inflated layout and later disconnects it. The constructor
 * finds every bound view in source by id and fails at once if a required view is missing or has
 * the wrong type. It gives the six tappable views a click listener that forwards to
 * target.onClick. Those six views are kept in fields so unbind can detach their listeners; unbind
 * also nulls every bound field, and it can be called only once per instance.
 */
package com.dorbelia.pad.module.base.viewbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbelia.pad.R;

public class BillHeadViewBinding_ViewBinding implements Unbinder {
    /**
     * Object being bound; unbind sets it to null, which marks the bindings as cleared.
     */
    private BillHeadViewBinding target;

    /**
     * Views that received click listeners, kept only so unbind can detach them.
     */
    private View llSubmitView;
    private View reportTextLeftView;
    private View reportTextRightView;
    private View tvLeftButtonView;
    private View tvRightButtonView;
    private View incomeExpenseMoreView;

    public BillHeadViewBinding_ViewBinding(BillHeadViewBinding target, View source) {
        this.target = target;

        View view;
        target.header = Utils.findRequiredView(source, R.id.header, "field 'header'");
        target.header2 = Utils.findRequiredView(source, R.id.header2, "field 'header2'");
        // A view with a click handler is found untyped first and then cast, so one lookup serves
        // both the field and the listener.
        view = Utils.findRequiredView(source, R.id.ll_submit, "field 'll_submit' and method 'onClick'");
        target.ll_submit = Utils.castView(view, R.id.ll_submit, "field 'll_submit'", LinearLayout.class);
        llSubmitView = view;
        // The debouncing listener drops repeat taps that arrive before the main thread re-enables
        // it, so a quick double tap does not run onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // A view without a handler is found and cast in one step.
        target.iv_submit = Utils.findRequiredViewAsType(source, R.id.iv_submit, "field 'iv_submit'", ImageView.class);
        target.title_txt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'title_txt'", TextView.class);
        view = Utils.findRequiredView(source, R.id.report_text_left, "field 'report_text_left' and method 'onClick'");
        target.report_text_left = Utils.castView(view, R.id.report_text_left, "field 'report_text_left'", TextView.class);
        reportTextLeftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.report_text_right, "field 'report_text_right' and method 'onClick'");
        target.report_text_right = Utils.castView(view, R.id.report_text_right, "field 'report_text_right'", TextView.class);
        reportTextRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.view_indicator1 = Utils.findRequiredView(source, R.id.view_indicator1, "field 'view_indicator1'");
        target.view_indicator2 = Utils.findRequiredView(source, R.id.view_indicator2, "field 'view_indicator2'");
        view = Utils.findRequiredView(source, R.id.tv_left_button, "field 'tv_left_button' and method 'onClick'");
        target.tv_left_button = Utils.castView(view, R.id.tv_left_button, "field 'tv_left_button'", TextView.class);
        tvLeftButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_right_button, "field 'tv_right_button' and method 'onClick'");
        target.tv_right_button = Utils.castView(view, R.id.tv_right_button, "field 'tv_right_button'", TextView.class);
        tvRightButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.ll_buttons = Utils.findRequiredViewAsType(source, R.id.ll_buttons, "field 'll_buttons'", LinearLayout.class);
        target.ll_buttons2 = Utils.findRequiredViewAsType(source, R.id.ll_buttons2, "field 'll_buttons2'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.income_expense_more, "field 'income_expense_more' and method 'onClick'");
        target.income_expense_more = Utils.castView(view, R.id.income_expense_more, "field 'income_expense_more'", LinearLayout.class);
        incomeExpenseMoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.iv_income_expense_more = Utils.findRequiredViewAsType(source, R.id.iv_income_expense_more, "field 'iv_income_expense_more'", ImageView.class);
    }

    /**
     * A second call throws IllegalStateException, because the target field is cleared before any
     * bound field is reset.
     */
    @Override
    public void unbind() {
        BillHeadViewBinding target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.header = null;
        target.header2 = null;
        target.ll_submit = null;
        target.iv_submit = null;
        target.title_txt = null;
        target.report_text_left = null;
        target.report_text_right = null;
        target.view_indicator1 = null;
        target.view_indicator2 = null;
        target.tv_left_button = null;
        target.tv_right_button = null;
        target.ll_buttons = null;
        target.ll_buttons2 = null;
        target.income_expense_more = null;
        target.iv_income_expense_more = null;
        // Each listener captured target, so detaching them stops the views from forwarding clicks
        // or keeping the header object reachable after unbinding.
        llSubmitView.setOnClickListener(null);
        llSubmitView = null;
        reportTextLeftView.setOnClickListener(null);
        reportTextLeftView = null;
        reportTextRightView.setOnClickListener(null);
        reportTextRightView = null;
        tvLeftButtonView.setOnClickListener(null);
        tvLeftButtonView = null;
        tvRightButtonView.setOnClickListener(null);
        tvRightButtonView = null;
        incomeExpenseMoreView.setOnClickListener(null);
        incomeExpenseMoreView = null;
    }
}
