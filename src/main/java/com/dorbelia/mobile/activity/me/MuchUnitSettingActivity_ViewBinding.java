/*
 * Looks up MuchUnitSettingActivity's title text, back button, submit icon and button, and unit
 * list by id and assigns them to its fields. The back button and the submit button also get
 * debouncing listeners that call onViewClicked. Those two views are kept so unbind can detach
 * their listeners after it nulls the target's fields. A second unbind throws.
 */
package com.dorbelia.mobile.activity.me;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;

public class MuchUnitSettingActivity_ViewBinding implements Unbinder {
    /**
     * Non-null until unbind; cleared first so a repeat call is detected.
     */
    private MuchUnitSettingActivity target;
    private View titleBackImgView;
    private View llSubmitView;

    public MuchUnitSettingActivity_ViewBinding(MuchUnitSettingActivity target, View source) {
        this.target = target;

        target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
        View view;
        // Each clickable view is found once, cast to LinearLayout for the field and kept for
        // unbind. The description names both the field and the method, for error messages.
        view = Utils.findRequiredView(source, R.id.title_back_img, "field 'titleBackImg' and method 'onViewClicked'");
        target.titleBackImg = Utils.castView(view, R.id.title_back_img, "field 'titleBackImg'", LinearLayout.class);
        titleBackImgView = view;
        // Back and submit share onViewClicked, which tells them apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.ivSubmit = Utils.findRequiredViewAsType(source, R.id.iv_submit, "field 'ivSubmit'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ll_submit, "field 'llSubmit' and method 'onViewClicked'");
        target.llSubmit = Utils.castView(view, R.id.ll_submit, "field 'llSubmit'", LinearLayout.class);
        llSubmitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The RecyclerView is only assigned here; its layout manager and adapter are set by the
        // activity.
        target.unitList = Utils.findRequiredViewAsType(source, R.id.unit_list, "field 'unitList'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        MuchUnitSettingActivity target = this.target;
        // Fails on a second call before any field is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleTxt = null;
        target.titleBackImg = null;
        target.ivSubmit = null;
        target.llSubmit = null;
        target.unitList = null;

        // Listeners are removed so the views stop holding anonymous classes that capture target.
        titleBackImgView.setOnClickListener(null);
        titleBackImgView = null;
        llSubmitView.setOnClickListener(null);
        llSubmitView = null;
    }
}
