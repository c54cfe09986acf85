/*
 * Connects an AppFilterDialog to its inflated layout. It looks up the recyclerView field and both
 * buttons by id, failing if any of them is absent, and sends clicks on btn_reset and btn_sure to
 * the dialog's onClick through DebouncingOnClickListener, which ignores rapid repeated clicks.
 * unbind reverses this and may run only once.
 */
package com.dorbelia.mobile.widget.dialog;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;

public class AppFilterDialog_ViewBinding implements Unbinder {
    private AppFilterDialog target;

    private View viewBtnReset;
    private View viewBtnSure;

    public AppFilterDialog_ViewBinding(final AppFilterDialog target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        // One onClick serves both buttons and tells them apart by view id.
        viewBtnReset = Utils.findRequiredView(source, R.id.btn_reset, "method 'onClick'");
        viewBtnReset.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                ((AppFilterDialog) target).onClick(clicked);
            }
        });
        viewBtnSure = Utils.findRequiredView(source, R.id.btn_sure, "method 'onClick'");
        viewBtnSure.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                ((AppFilterDialog) target).onClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        AppFilterDialog target = this.target;
        // target is set to null on the first unbind, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;

        viewBtnReset.setOnClickListener(null);
        this.viewBtnReset = null;
        viewBtnSure.setOnClickListener(null);
        this.viewBtnSure = null;
    }
}
