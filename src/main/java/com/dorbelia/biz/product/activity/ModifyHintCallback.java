/*
 * Confirm listener for the bound-product warning raised by NameEditCallback: on confirm it applies
 * the held name, color number and sequence to the item at the callback's position and refreshes
 * the list, and in every case it closes the dialog.
 */
package com.dorbelia.biz.product.activity;

import android.app.Dialog;

import com.zalvania.base.common.CustomTipDialog;

class ModifyHintCallback implements CustomTipDialog.ConfirmListener {
    final NameEditCallback callback;
    final String name;
    final String number;
    final String extra;

    ModifyHintCallback(NameEditCallback callback, String name, String number, String extra) {
        this.callback = callback;
        this.name = name;
        this.number = number;
        this.extra = extra;
    }

    @Override
    public void onConfirm(Dialog dialog, boolean confirm, String inputValue) {
        if (confirm) {
            callback.activity.specUtil.updateSpec(callback.activity.isSpecMode, name, number, extra, callback.items, callback.position);
            callback.activity.refreshGroups(callback.activity.labelGroups);
        }
        dialog.dismiss();
    }
}
