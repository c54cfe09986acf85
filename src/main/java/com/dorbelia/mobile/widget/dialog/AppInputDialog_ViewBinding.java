/*
 * Binds an AppInputDialog to its layout. The title and edit text fields are looked up by id as
 * required views of their types, and btn_close and btn_sure both forward clicks to the dialog's
 * onClick through DebouncingOnClickListener, which ignores rapid repeated clicks. unbind clears
 * the fields and the click listeners.
 */
package com.dorbelia.mobile.widget.dialog;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;

public class AppInputDialog_ViewBinding implements Unbinder {
    private AppInputDialog target;

    private View viewBtnClose;
    private View viewBtnSure;

    public AppInputDialog_ViewBinding(final AppInputDialog target, View source) {
        this.target = target;

        target.txvTitle = Utils.findRequiredViewAsType(source, R.id.txv_title, "field 'txvTitle'", AppCompatTextView.class);
        target.edtMessage = Utils.findRequiredViewAsType(source, R.id.edt_message, "field 'edtMessage'", AppCompatEditText.class);
        // Both buttons share one onClick, which tells them apart by view id.
        viewBtnClose = Utils.findRequiredView(source, R.id.btn_close, "method 'onClick'");
        viewBtnClose.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                ((AppInputDialog) target).onClick(clicked);
            }
        });
        viewBtnSure = Utils.findRequiredView(source, R.id.btn_sure, "method 'onClick'");
        viewBtnSure.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                ((AppInputDialog) target).onClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        AppInputDialog target = this.target;
        // unbind works only once: target is set to null first, so a second call throws
        // IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txvTitle = null;
        target.edtMessage = null;

        // The listeners are removed from the buttons so the views no longer reach the dialog.
        viewBtnClose.setOnClickListener(null);
        this.viewBtnClose = null;
        viewBtnSure.setOnClickListener(null);
        this.viewBtnSure = null;
    }
}
