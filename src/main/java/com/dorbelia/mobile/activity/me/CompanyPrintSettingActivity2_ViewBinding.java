/*
 * Binds views from the activity's layout into fields of CompanyPrintSettingActivity2 and sends
 * clicks on four views to its printOnClick method, on top of the bindings made by
 * BasePrintCheckActivity_ViewBinding. The constructor looks up each view by id in the source view,
 * and Utils rejects any required view that is missing or of the wrong class. unbind reverses this
 * work: it nulls the target's fields, detaches the click listeners and then lets the parent clear
 * its own bindings. unbind can run only once, because the first call clears the target reference.
 */
package com.dorbelia.mobile.activity.me;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.print.BasePrintCheckActivity_ViewBinding;
import com.zalvania.base.view.CustomListView;
import com.zalvania.base.view.SlideSwitch;

public class CompanyPrintSettingActivity2_ViewBinding extends BasePrintCheckActivity_ViewBinding {
    /**
     * The activity whose fields are filled. unbind sets it to null, so a second unbind call can be
     * detected.
     */
    private CompanyPrintSettingActivity2 target;

    /**
     * Each of these four views is kept only so that unbind can remove the click listener the
     * constructor attached to it.
     */
    private View printShowView;

    private View headerFooterView;

    private View titleBackView;

    private View submitView;

    public CompanyPrintSettingActivity2_ViewBinding(final CompanyPrintSettingActivity2 target, View source) {
        // The parent binds its views first, and unbind clears them last, so the two run in
        // mirrored order.
        super(target, source);

        this.target = target;

        // Each lookup fails with an exception whose message uses the quoted description if the id
        // is not found in source or the view is not of the requested class.
        target.rl_set_custom_template = Utils.findRequiredViewAsType(source, R.id.rl_set_custom_template, "field 'rl_set_custom_template'", RelativeLayout.class);
        target.ss_set_custom_template = Utils.findRequiredViewAsType(source, R.id.ss_set_custom_template, "field 'ss_set_custom_template'", SlideSwitch.class);
        target.ll_non_custom_template = Utils.findRequiredViewAsType(source, R.id.ll_non_custom_template, "field 'll_non_custom_template'", LinearLayout.class);
        target.ll_print_show = Utils.findRequiredViewAsType(source, R.id.ll_print_show, "field 'll_print_show'", LinearLayout.class);
        target.print_layout = Utils.findRequiredViewAsType(source, R.id.print_layout, "field 'print_layout'", LinearLayout.class);
        target.mCustomModelListView = Utils.findRequiredViewAsType(source, R.id.lv_custom_model_list, "field 'mCustomModelListView'", CustomListView.class);
        target.mCustomModelLineView = Utils.findRequiredView(source, R.id.view_custom_model_line, "field 'mCustomModelLineView'");

        View view;
        // The header/footer row is both stored in a field and wired for clicks. It is found once
        // as a plain View and then cast, so one lookup serves both uses.
        view = Utils.findRequiredView(source, R.id.rl_header_footer, "field 'rl_header_footer' and method 'printOnClick'");
        target.rl_header_footer = Utils.castView(view, R.id.rl_header_footer, "field 'rl_header_footer'", RelativeLayout.class);
        headerFooterView = view;
        // DebouncingOnClickListener collapses rapid repeat taps into a single doClick, so a double
        // tap calls printOnClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.printOnClick(v);
            }
        });
        // The back, submit and print preview views are not stored on the target. Only their click
        // listener is bound.
        view = Utils.findRequiredView(source, R.id.title_back_img, "method 'printOnClick'");
        titleBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.printOnClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_submit, "method 'printOnClick'");
        submitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.printOnClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.print_show, "method 'printOnClick'");
        printShowView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.printOnClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        CompanyPrintSettingActivity2 target = this.target;
        // Rejects a second unbind once the target has been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rl_set_custom_template = null;
        target.ss_set_custom_template = null;
        target.ll_non_custom_template = null;
        target.ll_print_show = null;
        target.print_layout = null;
        target.mCustomModelListView = null;
        target.mCustomModelLineView = null;
        target.rl_header_footer = null;

        // The listeners are removed before the references are dropped, so these views stop holding
        // inner classes that capture the target.
        headerFooterView.setOnClickListener(null);
        headerFooterView = null;
        titleBackView.setOnClickListener(null);
        titleBackView = null;
        submitView.setOnClickListener(null);
        submitView = null;
        printShowView.setOnClickListener(null);
        printShowView = null;

        super.unbind();
    }
}
