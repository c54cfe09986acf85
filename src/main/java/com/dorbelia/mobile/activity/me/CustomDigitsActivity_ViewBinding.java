/*
 * Connects CustomDigitsActivity's annotated fields to views found in the given source view. It
 * also forwards taps on the title back image to the activity's onClick through a debouncing
 * listener. unbind reverses this by clearing the fields and the listener, and a second call throws
 * because target is already null.
 */
package com.dorbelia.mobile.activity.me;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;

public class CustomDigitsActivity_ViewBinding implements Unbinder {
    private CustomDigitsActivity target;

    private View titleBackView;

    public CustomDigitsActivity_ViewBinding(CustomDigitsActivity target, View source) {
        this.target = target;

        // Each lookup fails if the id is missing or the view has another type, and the quoted text
        // names the field or method in that error.
        target.title_txt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'title_txt'", TextView.class);
        target.lv_digit = Utils.findRequiredViewAsType(source, R.id.lv_digit, "field 'lv_digit'", ListView.class);

        View titleBackView = Utils.findRequiredView(source, R.id.title_back_img, "method 'onClick'");
        this.titleBackView = titleBackView;
        titleBackView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        CustomDigitsActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.title_txt = null;
        target.lv_digit = null;

        // The listener is removed, not just the reference, so the view no longer calls into the
        // activity after unbinding.
        titleBackView.setOnClickListener(null);
        titleBackView = null;
    }
}
