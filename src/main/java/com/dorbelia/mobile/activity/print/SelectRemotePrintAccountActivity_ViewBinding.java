/*
 * Binds the views of SelectRemotePrintAccountActivity into its fields from a source view and
 * routes clicks on the submit layout and the back image to the activity's remoteClick method
 * through debouncing listeners. The constructor does all the binding. unbind clears the activity's
 * view fields and detaches both listeners. A second unbind call throws because the activity
 * reference is already null by then.
 */
package com.dorbelia.mobile.activity.print;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;

public class SelectRemotePrintAccountActivity_ViewBinding implements Unbinder {
    /**
     * Null once unbind has run, which is how a repeated unbind is detected.
     */
    private SelectRemotePrintAccountActivity activity;
    private View submitView;
    private View backView;

    public SelectRemotePrintAccountActivity_ViewBinding(final SelectRemotePrintAccountActivity activity, View source) {
        this.activity = activity;
        activity.lv_print_remote_account = Utils.findRequiredViewAsType(source, R.id.lv_print_remote_account, "field 'lv_print_remote_account'", ListView.class);
        activity.tv_select_remote_print_account_tip = Utils.findRequiredViewAsType(source, R.id.tv_select_remote_print_account_tip, "field 'tv_select_remote_print_account_tip'", TextView.class);
        activity.title_txt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'title_txt'", TextView.class);
        // One lookup serves both the ll_submit field and the click handler, so the description
        // names both uses if the view is missing.
        View views = Utils.findRequiredView(source, R.id.ll_submit, "field 'll_submit' and method 'remoteClick'");

        activity.ll_submit = Utils.castView(views, R.id.ll_submit, "field 'll_submit'", LinearLayout.class);
        // Kept so unbind can detach the listener after the activity's field has been cleared.
        submitView = views;
        views.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View views) {
                activity.remoteClick(views);
            }
        });

        // The back image is only wired to a click and not stored in an activity field. Both clicks
        // reach the same remoteClick, so the view argument is the only thing that tells them
        // apart.
        views = Utils.findRequiredView(source, R.id.title_back_img, "method 'remoteClick'");
        backView = views;
        views.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View views) {
                activity.remoteClick(views);
            }
        });
    }

    @Override
    public void unbind() {
        SelectRemotePrintAccountActivity binding = this.activity;
        if (binding == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Cleared before the other steps so any later call takes the exception branch.
            this.activity = null;
            binding.lv_print_remote_account = null;
            binding.tv_select_remote_print_account_tip = null;
            binding.title_txt = null;
            binding.ll_submit = null;
            this.submitView.setOnClickListener(null);
            this.submitView = null;
            this.backView.setOnClickListener(null);
            this.backView = null;
        }
    }
}
