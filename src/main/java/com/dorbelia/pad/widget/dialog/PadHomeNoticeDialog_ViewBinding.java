/*
 * Binds PadHomeNoticeDialog to its layout: the background image view is stored in the dialog's
 * iv_bg field, and the close button's clicks are forwarded, debounced, to the dialog's onClick.
 * unbind clears the field and the listener, and it throws if it is called after the first time.
 */
package com.dorbelia.pad.widget.dialog;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbelia.pad.R;

public class PadHomeNoticeDialog_ViewBinding implements Unbinder {
    private PadHomeNoticeDialog target;

    /**
     * Held only so that unbind can remove the close button's listener.
     */
    private View viewImgClose;

    @UiThread
    public PadHomeNoticeDialog_ViewBinding(PadHomeNoticeDialog target, View source) {
        this.target = target;

        View view;
        target.iv_bg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'iv_bg'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.img_close, "method 'onClick'");
        viewImgClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PadHomeNoticeDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_bg = null;

        viewImgClose.setOnClickListener(null);
        viewImgClose = null;
    }
}
