/*
 * Binds PadInputDialog to its layout. The title, subtitle and edit text are looked up and stored
 * by type, while the close and confirm buttons are each found once, cast into the btnClose and
 * btnSure fields and given debounced listeners that call the dialog's onClick. A view that is
 * absent or of the wrong type fails here, during binding. unbind nulls all five fields, removes
 * both listeners and throws if it runs twice.
 */
package com.dorbelia.pad.widget.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbelia.pad.R;
import com.zalvania.base.view.CursorLocationThousandsEdit;

public class PadInputDialog_ViewBinding implements Unbinder {
    private PadInputDialog target;

    /**
     * The button views are kept here solely so that unbind can clear their listeners.
     */
    private View viewBtnClose;
    private View viewBtnSure;

    @UiThread
    public PadInputDialog_ViewBinding(PadInputDialog target, View source) {
        this.target = target;

        View view;
        target.txvTitle = Utils.findRequiredViewAsType(source, R.id.txv_title, "field 'txvTitle'", AppCompatTextView.class);
        target.txvSubTitle = Utils.findRequiredViewAsType(source, R.id.txv_sub_title, "field 'txvSubTitle'", AppCompatTextView.class);
        view = Utils.findRequiredView(source, R.id.btn_close, "field 'btnClose' and method 'onClick'");
        // The same view serves as both field and click source, so btnClose and viewBtnClose refer
        // to one button.
        target.btnClose = Utils.castView(view, R.id.btn_close, "field 'btnClose'", AppCompatButton.class);
        viewBtnClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_sure, "field 'btnSure' and method 'onClick'");
        target.btnSure = Utils.castView(view, R.id.btn_sure, "field 'btnSure'", AppCompatButton.class);
        viewBtnSure = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.edtMessage = Utils.findRequiredViewAsType(source, R.id.edt_message, "field 'edtMessage'", CursorLocationThousandsEdit.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PadInputDialog target = this.target;
        // this.target is cleared first, so a second unbind stops at this check instead of touching
        // nulled views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txvTitle = null;
        target.txvSubTitle = null;
        target.btnClose = null;
        target.btnSure = null;
        target.edtMessage = null;

        viewBtnClose.setOnClickListener(null);
        viewBtnClose = null;
        viewBtnSure.setOnClickListener(null);
        viewBtnSure = null;
    }
}
