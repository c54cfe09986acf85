/*
 * Connects the activity's title text and submit layout to its fields after the base binding runs.
 * It attaches debouncing click listeners to the submit and back views, and both call
 * intellijRecordClick. unbind undoes all of this, and it can run only once.
 */
package com.dorbelia.mobile.activity.me.intellij_record;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;
import com.zalvania.base.activity.BaseTabViewPagerActivity_ViewBinding;

public class IntellijRecordSettingActivity2_ViewBinding extends BaseTabViewPagerActivity_ViewBinding {
    /**
     * Kept so unbind can clear the activity's fields; null marks the binding as already cleared.
     */
    private IntellijRecordSettingActivity2 target;

    private View submitView;
    private View backView;

    public IntellijRecordSettingActivity2_ViewBinding(final IntellijRecordSettingActivity2 target, View source) {
        super(target, source);

        this.target = target;

        View view;
        target.title_txt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'title_txt'", TextView.class);
        // The same view serves as the ll_submit field and as the click source.
        view = Utils.findRequiredView(source, R.id.ll_submit, "field 'll_submit' and method 'intellijRecordClick'");
        target.ll_submit = Utils.castView(view, R.id.ll_submit, "field 'll_submit'", LinearLayout.class);
        submitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                target.intellijRecordClick(v);
            }
        });
        // The back image gets no field; it is stored only so unbind can remove its listener.
        view = Utils.findRequiredView(source, R.id.title_back_img, "method 'intellijRecordClick'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                target.intellijRecordClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        IntellijRecordSettingActivity2 target = this.target;
        // A second unbind throws instead of clearing things twice.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.title_txt = null;
        target.ll_submit = null;

        // Removing the listeners stops the views from holding the activity through these
        // callbacks.
        submitView.setOnClickListener(null);
        submitView = null;
        backView.setOnClickListener(null);
        backView = null;

        // The base class clears its own bindings after this class's.
        super.unbind();
    }
}
