/*
 * Connects a bill-list activity's fields to views in its layout and routes clicks on eight of
 * those views to the activity's saleListClick handler. The constructor must run against an
 * inflated layout: every lookup is required, so a missing id or a view of the wrong type throws
 * IllegalStateException naming the field, and binding stops there. For each clickable view the
 * binder keeps its own reference, because unbind nulls the activity's fields first and then uses
 * those references to detach the listeners. After unbind the binder holds nothing and refuses a
 * second call.
 */
package com.dorbelia.mobile.activity.sales;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.widget.view.AppDateRangeView;
import com.zalvania.base.view.slideview.SlideSelectView;
import com.zalvania.base.view.slideview.SlideTitleView;

public class BaseBillListActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound; it becomes null once unbind has run, which is how a repeated unbind is
     * detected.
     */
    private BaseBillListActivity target;

    /**
     * Private copies of the eight clickable views, kept so unbind can still reach them after the
     * activity's matching fields have been nulled.
     */
    private View viewReportTextLeft;
    private View viewReportTextRight;
    private View viewTvLeftButton;
    private View viewTvRightButton;
    private View viewIncomeExpenseMore;
    private View viewLlPrint;
    private View viewLlRelevanceReport;
    private View viewLlSubmit;

    /**
     * Binds in declaration order, so if a required view is missing, the fields bound before it
     * stay set and the later ones stay null when the exception propagates.
     */
    public BaseBillListActivity_ViewBinding(BaseBillListActivity target, View source) {
        this.target = target;

        // Reused for each clickable view: it holds the untyped lookup so that one instance can be
        // cast into the field, stored for unbind and given a listener.
        View view;
        target.dateRangeView = Utils.findRequiredViewAsType(source, R.id.dateRangeView, "field 'dateRangeView'", AppDateRangeView.class);
        // The description text goes into the exception message if the id is absent, which is why
        // it names both the field and the handler.
        view = Utils.findRequiredView(source, R.id.report_text_left, "field 'report_text_left' and method 'saleListClick'");
        target.report_text_left = Utils.castView(view, R.id.report_text_left, "field 'report_text_left'", TextView.class);
        viewReportTextLeft = view;
        // DebouncingOnClickListener drops a click that arrives while an earlier click from any
        // such listener is still waiting to be re-enabled on the main thread, so a fast double tap
        // reaches saleListClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every clickable view forwards to this same handler with itself as the argument,
                // so that view is the only thing that tells the eight sources apart.
                target.saleListClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.report_text_right, "field 'report_text_right' and method 'saleListClick'");
        target.report_text_right = Utils.castView(view, R.id.report_text_right, "field 'report_text_right'", TextView.class);
        viewReportTextRight = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.saleListClick(v);
            }
        });
        // The indicator views are bound as plain View, so no type check applies to them.
        target.view_indicator1 = Utils.findRequiredView(source, R.id.view_indicator1, "field 'view_indicator1'");
        target.view_indicator2 = Utils.findRequiredView(source, R.id.view_indicator2, "field 'view_indicator2'");
        view = Utils.findRequiredView(source, R.id.tv_left_button, "field 'tv_left_button' and method 'saleListClick'");
        target.tv_left_button = Utils.castView(view, R.id.tv_left_button, "field 'tv_left_button'", TextView.class);
        viewTvLeftButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.saleListClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_right_button, "field 'tv_right_button' and method 'saleListClick'");
        target.tv_right_button = Utils.castView(view, R.id.tv_right_button, "field 'tv_right_button'", TextView.class);
        viewTvRightButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.saleListClick(v);
            }
        });
        target.ll_buttons = Utils.findRequiredViewAsType(source, R.id.ll_buttons, "field 'll_buttons'", LinearLayout.class);
        target.ll_buttons2 = Utils.findRequiredViewAsType(source, R.id.ll_buttons2, "field 'll_buttons2'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.income_expense_more, "field 'income_expense_more' and method 'saleListClick'");
        target.income_expense_more = Utils.castView(view, R.id.income_expense_more, "field 'income_expense_more'", LinearLayout.class);
        viewIncomeExpenseMore = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.saleListClick(v);
            }
        });
        target.iv_income_expense_more = Utils.findRequiredViewAsType(source, R.id.iv_income_expense_more, "field 'iv_income_expense_more'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ll_print, "field 'll_print' and method 'saleListClick'");
        target.ll_print = Utils.castView(view, R.id.ll_print, "field 'll_print'", LinearLayout.class);
        viewLlPrint = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.saleListClick(v);
            }
        });
        target.iv_print = Utils.findRequiredViewAsType(source, R.id.iv_print, "field 'iv_print'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ll_relevance_report, "field 'll_relevance_report' and method 'saleListClick'");
        target.ll_relevance_report = Utils.castView(view, R.id.ll_relevance_report, "field 'll_relevance_report'", LinearLayout.class);
        viewLlRelevanceReport = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.saleListClick(v);
            }
        });
        target.iv_relevance_report = Utils.findRequiredViewAsType(source, R.id.iv_relevance_report, "field 'iv_relevance_report'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ll_submit, "field 'll_submit' and method 'saleListClick'");
        target.ll_submit = Utils.castView(view, R.id.ll_submit, "field 'll_submit'", LinearLayout.class);
        viewLlSubmit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.saleListClick(v);
            }
        });
        target.iv_submit = Utils.findRequiredViewAsType(source, R.id.iv_submit, "field 'iv_submit'", ImageView.class);
        target.title_txt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'title_txt'", TextView.class);
        target.vPager = Utils.findRequiredViewAsType(source, R.id.vPager, "field 'vPager'", ViewPager.class);
        target.rl_sale_container = Utils.findRequiredViewAsType(source, R.id.rl_sale_container, "field 'rl_sale_container'", RelativeLayout.class);
        // Field and id names differ here and for header and header2 below: drawer comes from
        // drawer_layout, header from client_header, so renaming either side must keep these
        // pairings.
        target.drawer = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawer'", DrawerLayout.class);
        target.left = Utils.findRequiredViewAsType(source, R.id.left, "field 'left'", RelativeLayout.class);
        target.slideTitleView = Utils.findRequiredViewAsType(source, R.id.slide_title_view, "field 'slideTitleView'", SlideTitleView.class);
        target.slideSelectView = Utils.findRequiredViewAsType(source, R.id.slide_view, "field 'slideSelectView'", SlideSelectView.class);
        target.ll_view = Utils.findRequiredViewAsType(source, R.id.ll_view, "field 'll_view'", LinearLayout.class);
        target.header = Utils.findRequiredView(source, R.id.client_header, "field 'header'");
        target.header2 = Utils.findRequiredView(source, R.id.client_header2, "field 'header2'");
    }

    @Override
    public void unbind() {
        // Copied to a local before the null check so the fields can still be cleared through it
        // after this.target is reset.
        BaseBillListActivity target = this.target;
        // A second unbind fails here instead of clearing fields on a null target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After these assignments the activity no longer refers to any part of the view tree
        // through its bound fields.
        target.dateRangeView = null;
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
        target.ll_print = null;
        target.iv_print = null;
        target.ll_relevance_report = null;
        target.iv_relevance_report = null;
        target.ll_submit = null;
        target.iv_submit = null;
        target.title_txt = null;
        target.vPager = null;
        target.rl_sale_container = null;
        target.drawer = null;
        target.left = null;
        target.slideTitleView = null;
        target.slideSelectView = null;
        target.ll_view = null;
        target.header = null;
        target.header2 = null;

        // Each listener's anonymous class refers to the activity, so detaching it removes the
        // view's path back to the activity; the private copies are needed because the target's own
        // fields were nulled above.
        viewReportTextLeft.setOnClickListener(null);
        viewReportTextLeft = null;
        viewReportTextRight.setOnClickListener(null);
        viewReportTextRight = null;
        viewTvLeftButton.setOnClickListener(null);
        viewTvLeftButton = null;
        viewTvRightButton.setOnClickListener(null);
        viewTvRightButton = null;
        viewIncomeExpenseMore.setOnClickListener(null);
        viewIncomeExpenseMore = null;
        viewLlPrint.setOnClickListener(null);
        viewLlPrint = null;
        viewLlRelevanceReport.setOnClickListener(null);
        viewLlRelevanceReport = null;
        viewLlSubmit.setOnClickListener(null);
        viewLlSubmit = null;
    }
}
