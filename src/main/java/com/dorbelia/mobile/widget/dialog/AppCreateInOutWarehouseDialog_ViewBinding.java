package com.dorbelia.mobile.widget.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;

/**
 * Binds the views of AppCreateInOutWarehouseDialog by id and its clicks.
 */
public class AppCreateInOutWarehouseDialog_ViewBinding implements Unbinder {
    private AppCreateInOutWarehouseDialog target;

    private View viewBtnClose;
    private View viewBtnSure;

    public AppCreateInOutWarehouseDialog_ViewBinding(final AppCreateInOutWarehouseDialog target, View source) {
        this.target = target;

        View view;
        target.btnClose = Utils.findRequiredViewAsType(source, R.id.btn_close, "field 'btnClose'", androidx.appcompat.widget.AppCompatButton.class);
        target.btnSure = Utils.findRequiredViewAsType(source, R.id.btn_sure, "field 'btnSure'", androidx.appcompat.widget.AppCompatButton.class);
        target.chkCreate = Utils.findRequiredViewAsType(source, R.id.chk_create, "field 'chkCreate'", androidx.appcompat.widget.AppCompatRadioButton.class);
        target.chkRelated = Utils.findRequiredViewAsType(source, R.id.chk_related, "field 'chkRelated'", androidx.appcompat.widget.AppCompatRadioButton.class);
        target.txvTitle = Utils.findRequiredViewAsType(source, R.id.txv_title, "field 'txvTitle'", androidx.appcompat.widget.AppCompatTextView.class);
        target.layCreateWarehouse = Utils.findRequiredViewAsType(source, R.id.lay_create_warehouse, "field 'layCreateWarehouse'", android.widget.RadioGroup.class);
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
        AppCreateInOutWarehouseDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnClose = null;
        target.btnSure = null;
        target.chkCreate = null;
        target.chkRelated = null;
        target.txvTitle = null;
        target.layCreateWarehouse = null;
        viewBtnClose.setOnClickListener(null);
        viewBtnClose = null;
        viewBtnSure.setOnClickListener(null);
        viewBtnSure = null;
    }
}
