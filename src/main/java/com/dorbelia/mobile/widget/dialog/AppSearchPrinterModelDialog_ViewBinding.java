package com.dorbelia.mobile.widget.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;

/**
 * Binds the views of AppSearchPrinterModelDialog by id and its clicks.
 */
public class AppSearchPrinterModelDialog_ViewBinding implements Unbinder {
    private AppSearchPrinterModelDialog target;

    private View viewTxvClose;

    public AppSearchPrinterModelDialog_ViewBinding(final AppSearchPrinterModelDialog target, View source) {
        this.target = target;

        View view;
        target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'edtSearch'", androidx.appcompat.widget.AppCompatEditText.class);
        target.btnClear = Utils.findRequiredViewAsType(source, R.id.btn_clear, "field 'btnClear'", androidx.appcompat.widget.AppCompatImageButton.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", androidx.recyclerview.widget.RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.txv_close, "method 'onClick'");
        viewTxvClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        AppSearchPrinterModelDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.edtSearch = null;
        target.btnClear = null;
        target.recyclerView = null;
        viewTxvClose.setOnClickListener(null);
        viewTxvClose = null;
    }
}
