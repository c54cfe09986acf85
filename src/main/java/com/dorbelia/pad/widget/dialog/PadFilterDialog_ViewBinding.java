/*
 * Connects a PadFilterDialog to its layout: the constructor looks up the toolbar and recycler view
 * by id and stores them in the dialog's fields, then gives the reset and confirm buttons click
 * handlers that both call the dialog's onClick. unbind reverses this and may run only once,
 * because a second call throws.
 */
package com.dorbelia.pad.widget.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbelia.pad.R;
import com.zalvania.base.widget.view.toolbar.BaseToolbar;

public class PadFilterDialog_ViewBinding implements Unbinder {
    private PadFilterDialog target;

    /**
     * The buttons have no field on the dialog, so they are kept here only so that unbind can
     * detach their listeners.
     */
    private View viewBtnReset;
    private View viewBtnSure;

    @UiThread
    public PadFilterDialog_ViewBinding(PadFilterDialog target, View source) {
        this.target = target;

        View view;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolbar'", BaseToolbar.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.btn_reset, "method 'onClick'");
        viewBtnReset = view;
        // DebouncingOnClickListener drops rapid repeat taps, so a quick double tap does not call
        // onClick several times.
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
    @CallSuper
    public void unbind() {
        PadFilterDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.recyclerView = null;

        viewBtnReset.setOnClickListener(null);
        viewBtnReset = null;
        viewBtnSure.setOnClickListener(null);
        viewBtnSure = null;
    }
}
