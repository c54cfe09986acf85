/*
 * Confirm handler for the purchase-apply-changed prompt: it reloads the order detail through the
 * binding, then dismisses the stored tip dialog, ignoring the arguments that onConfirm receives.
 */
package com.dorbelia.mobile.bill.databinding.operate;

import android.app.Dialog;

import com.zalvania.base.common.CustomTipDialog;

class VersionCheckDialogCallback implements CustomTipDialog.ConfirmListener {
    final CustomTipDialog tipDialog;
    final PurchaseApplyResponseCallback owner;

    VersionCheckDialogCallback(PurchaseApplyResponseCallback owner, CustomTipDialog tipDialog) {
        this.owner = owner;
        this.tipDialog = tipDialog;
    }

    @Override
    public void onConfirm(Dialog dialog, boolean isChecked, String inputContent) {
        owner.binding.loadOrderDetail();
        tipDialog.dismiss();
    }
}
