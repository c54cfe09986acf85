/*
 * Looks up the required imageView in an AppImageDialog's layout and assigns the field; unbind sets
 * it back to null.
 */
package com.dorbelia.mobile.widget.dialog;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;

public class AppImageDialog_ViewBinding implements Unbinder {
    private AppImageDialog target;

    public AppImageDialog_ViewBinding(AppImageDialog target, View source) {
        this.target = target;

        target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", AppCompatImageView.class);
    }

    @Override
    public void unbind() {
        AppImageDialog target = this.target;
        // target is set to null on the first call, so unbinding twice throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imageView = null;

    }
}
