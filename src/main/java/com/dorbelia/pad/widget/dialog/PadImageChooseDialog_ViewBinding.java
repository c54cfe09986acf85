/*
 * Binds PadImageChooseDialog to its layout by storing the camera and photo text views in the
 * dialog's tvCamera and tvPhoto fields. No click handlers are attached here, since the dialog sets
 * its own in onContentReady. unbind clears both fields and throws if it is called a second time.
 */
package com.dorbelia.pad.widget.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorbelia.pad.R;

public class PadImageChooseDialog_ViewBinding implements Unbinder {
    private PadImageChooseDialog target;

    @UiThread
    public PadImageChooseDialog_ViewBinding(PadImageChooseDialog target, View source) {
        this.target = target;

        target.tvCamera = Utils.findRequiredViewAsType(source, R.id.tv_camera, "field 'tvCamera'", AppCompatTextView.class);
        target.tvPhoto = Utils.findRequiredViewAsType(source, R.id.tv_photo, "field 'tvPhoto'", AppCompatTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PadImageChooseDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvCamera = null;
        target.tvPhoto = null;
    }
}
