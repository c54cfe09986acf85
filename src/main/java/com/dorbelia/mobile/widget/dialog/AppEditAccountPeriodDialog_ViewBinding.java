package com.dorbelia.mobile.widget.dialog;

import android.view.View;

import android.widget.CompoundButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;

/**
 * Binds the views of AppEditAccountPeriodDialog by id and its clicks.
 */
public class AppEditAccountPeriodDialog_ViewBinding implements Unbinder {
    private AppEditAccountPeriodDialog target;

    private View viewBtnClose;
    private View viewBtnSure;
    private View viewRdbRight;
    private View viewRdbLeft;

    public AppEditAccountPeriodDialog_ViewBinding(final AppEditAccountPeriodDialog target, View source) {
        this.target = target;

        View view;
        target.txvTitle = Utils.findRequiredViewAsType(source, R.id.txv_title, "field 'txvTitle'", androidx.appcompat.widget.AppCompatTextView.class);
        target.edtName = Utils.findRequiredViewAsType(source, R.id.edt_name, "field 'edtName'", androidx.appcompat.widget.AppCompatEditText.class);
        target.edtRemarks = Utils.findRequiredViewAsType(source, R.id.edt_remarks, "field 'edtRemarks'", androidx.appcompat.widget.AppCompatEditText.class);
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
        view = Utils.findRequiredView(source, R.id.rdb_right, "method 'onClickChecked'");
        viewRdbRight = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton b, boolean checked) {
                target.onClickChecked(b, checked);
            }
        });
        view = Utils.findRequiredView(source, R.id.rdb_left, "method 'onClickChecked'");
        viewRdbLeft = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton b, boolean checked) {
                target.onClickChecked(b, checked);
            }
        });
    }

    @Override
    public void unbind() {
        AppEditAccountPeriodDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txvTitle = null;
        target.edtName = null;
        target.edtRemarks = null;
        viewBtnClose.setOnClickListener(null);
        viewBtnClose = null;
        viewBtnSure.setOnClickListener(null);
        viewBtnSure = null;
        ((CompoundButton) viewRdbRight).setOnCheckedChangeListener(null);
        viewRdbRight = null;
        ((CompoundButton) viewRdbLeft).setOnCheckedChangeListener(null);
        viewRdbLeft = null;
    }
}
