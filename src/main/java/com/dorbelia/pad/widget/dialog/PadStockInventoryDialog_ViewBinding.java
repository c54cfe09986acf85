/*
 * Connects the inventory dialog's annotated fields and button clicks to the inflated layout using
 * ButterKnife helpers. The constructor looks up each required view by id, failing if one is
 * missing or has the wrong type, and routes both button clicks to target.onClick through
 * debouncing listeners. unbind reverses all of this and may run only once.
 */
package com.dorbelia.pad.widget.dialog;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbelia.pad.R;

public class PadStockInventoryDialog_ViewBinding implements Unbinder {
    private PadStockInventoryDialog target;

    private View btnCloseView;
    private View btnSureView;

    public PadStockInventoryDialog_ViewBinding(PadStockInventoryDialog target, View source) {
        this.target = target;

        target.txvTitle = Utils.findRequiredViewAsType(source, R.id.txv_title, "field 'txvTitle'", AppCompatTextView.class);
        target.btnClose = Utils.findRequiredViewAsType(source, R.id.btn_close, "field 'btnClose'", AppCompatButton.class);
        target.btnSure = Utils.findRequiredViewAsType(source, R.id.btn_sure, "field 'btnSure'", AppCompatButton.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        // The button is looked up again as a plain View so the click listener can be set on it.
        btnCloseView = Utils.findRequiredView(source, R.id.btn_close, "method 'onClick'");
        btnCloseView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        btnSureView = Utils.findRequiredView(source, R.id.btn_sure, "method 'onClick'");
        btnSureView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        PadStockInventoryDialog target = this.target;
        // A second unbind throws, because target was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txvTitle = null;
        target.btnClose = null;
        target.btnSure = null;
        target.recyclerView = null;

        // Removing the listeners stops the buttons from holding a reference to the dialog after
        // unbinding.
        btnCloseView.setOnClickListener(null);
        btnCloseView = null;
        btnSureView.setOnClickListener(null);
        btnSureView = null;
    }
}
