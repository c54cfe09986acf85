package com.dorbelia.mobile.widget.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;

/**
 * Binds the views of AppInputInvalidDialog by id and its clicks.
 */
public class AppInputInvalidDialog_ViewBinding implements Unbinder {
    private AppInputInvalidDialog target;

    private View viewBtnClose;
    private View viewBtnSure;

    public AppInputInvalidDialog_ViewBinding(final AppInputInvalidDialog target, View source) {
        this.target = target;

        View view;
        target.txvTitle = Utils.findRequiredViewAsType(source, R.id.txv_title, "field 'txvTitle'", androidx.appcompat.widget.AppCompatTextView.class);
        target.txvSubTitle = Utils.findRequiredViewAsType(source, R.id.txv_sub_title, "field 'txvSubTitle'", androidx.appcompat.widget.AppCompatTextView.class);
        target.layReason = Utils.findRequiredViewAsType(source, R.id.lay_reason, "field 'layReason'", android.view.View.class);
        target.txvReason = Utils.findRequiredViewAsType(source, R.id.txv_reason, "field 'txvReason'", androidx.appcompat.widget.AppCompatTextView.class);
        target.edtMessage = Utils.findRequiredViewAsType(source, R.id.edt_message, "field 'edtMessage'", androidx.appcompat.widget.AppCompatEditText.class);
        view = Utils.findRequiredView(source, R.id.btn_close, "method 'onClick'");
        viewBtnClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_sure, "method 'onClick'");
        viewBtnSure = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        AppInputInvalidDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txvTitle = null;
        target.txvSubTitle = null;
        target.layReason = null;
        target.txvReason = null;
        target.edtMessage = null;
        viewBtnClose.setOnClickListener(null);
        viewBtnClose = null;
        viewBtnSure.setOnClickListener(null);
        viewBtnSure = null;
    }
}
