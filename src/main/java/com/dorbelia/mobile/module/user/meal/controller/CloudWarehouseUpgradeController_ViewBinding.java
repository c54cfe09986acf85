/*
 * Connects CloudWarehouseUpgradeController's ButterKnife fields to views found under source and
 * routes txv_submit clicks to its onClick. unbind clears those fields and the click listener, and
 * works only once.
 */
package com.dorbelia.mobile.module.user.meal.controller;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;

public class CloudWarehouseUpgradeController_ViewBinding implements Unbinder {
    /**
     * Becomes null in unbind, which marks the bindings as cleared.
     */
    private CloudWarehouseUpgradeController target;

    /**
     * Kept only so unbind can remove its click listener.
     */
    private View submitView;

    public CloudWarehouseUpgradeController_ViewBinding(final CloudWarehouseUpgradeController target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws, naming the field, if its id is missing under source or has
        // the wrong type.
        target.txvTips = Utils.findRequiredViewAsType(source, R.id.txv_tips, "field 'txvTips'", AppCompatTextView.class);
        target.layUpgrade = Utils.findRequiredView(source, R.id.lay_upgrade, "field 'layUpgrade'");
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.txvPredeterminedVolume = Utils.findRequiredViewAsType(source, R.id.txv_predeterminedVolume, "field 'txvPredeterminedVolume'", AppCompatTextView.class);
        target.edtPredeterminedVolume = Utils.findRequiredViewAsType(source, R.id.edt_predeterminedVolume, "field 'edtPredeterminedVolume'", AppCompatEditText.class);
        target.edtRemark = Utils.findRequiredViewAsType(source, R.id.edt_remark, "field 'edtRemark'", AppCompatEditText.class);
        view = Utils.findRequiredView(source, R.id.txv_submit, "method 'onClick'");
        submitView = view;
        // DebouncingOnClickListener drops clicks that come in quick succession, so a double tap
        // sends one submit.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        CloudWarehouseUpgradeController target = this.target;
        // A second unbind throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txvTips = null;
        target.layUpgrade = null;
        target.recyclerView = null;
        target.txvPredeterminedVolume = null;
        target.edtPredeterminedVolume = null;
        target.edtRemark = null;

        // Removing the listener stops it from holding the controller after unbind.
        submitView.setOnClickListener(null);
        submitView = null;
    }
}
