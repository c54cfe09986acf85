/*
 * Holds the values entered in the spec edit dialog until the bound-product warning is answered. On
 * confirmation it applies them through the owner's specManager to the entry at the stored position
 * and refreshes the owner's list, and it dismisses the warning dialog either way.
 */
package com.dorbelia.pad.module.common.spec_color;

import android.app.Dialog;

import com.zalvania.base.common.CustomTipDialog;

class SpecEditConfirmCallback implements CustomTipDialog.ConfirmListener {

    final SpecEditCallback callback;
    final String name;
    final String colorNumber;
    /**
     * Holds the sequence value that SpecEditCallback received as seq.
     */
    final String extra;

    SpecEditConfirmCallback(SpecEditCallback callback, String name, String colorNumber, String extra) {
        this.callback = callback;
        this.name = name;
        this.colorNumber = colorNumber;
        this.extra = extra;
    }

    @Override
    public void onConfirm(Dialog dialog, boolean ok, String msg) {
        if (ok) {
            callback.owner.specManager.updateSpec(callback.owner.isSpec, name, colorNumber, extra, callback.list, callback.position);
            callback.owner.refreshList(callback.owner.labelGroups);
        }
        dialog.dismiss();
    }
}
