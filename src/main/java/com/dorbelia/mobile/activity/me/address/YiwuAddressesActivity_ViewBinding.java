/*
 * Finds the back image in the source view and routes its clicks to the activity's onClick through
 * a DebouncingOnClickListener, which drops clicks that come too close together. unbind removes
 * that listener and drops both references. Calling unbind a second time throws, because the target
 * is already null.
 */
package com.dorbelia.mobile.activity.me.address;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;

public class YiwuAddressesActivity_ViewBinding implements Unbinder {
    private YiwuAddressesActivity target;
    private View titleBackView;

    public YiwuAddressesActivity_ViewBinding(final YiwuAddressesActivity target, View source) {
        this.target = target;
        titleBackView = Utils.findRequiredView(source, R.id.title_back_img, "method 'onClick'");
        titleBackView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        if (this.target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            this.titleBackView.setOnClickListener((View.OnClickListener) null);
            this.titleBackView = null;
        }
    }
}
