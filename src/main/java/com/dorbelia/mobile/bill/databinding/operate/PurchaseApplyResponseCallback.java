/*
 * Handles responses to purchase-apply requests by their tag. A failed version check stops the flow
 * behind a refresh prompt. A reject-accept result shows a toast and, on success, notifies the
 * bill's response handler shortly afterwards, passing the extra string through unchanged.
 */
package com.dorbelia.mobile.bill.databinding.operate;

import android.os.Handler;

import com.dorbelia.mobile.R;
import com.zalvania.base.common.CustomTipDialog;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.http.container.HttpContainerCallback;
import com.zalvania.base.http.container.RequestInfo;

class PurchaseApplyResponseCallback implements HttpContainerCallback {
    final String extra;
    final ProDetailBottomOperateDatabinding binding;

    PurchaseApplyResponseCallback(ProDetailBottomOperateDatabinding binding, String extra) {
        this.binding = binding;
        this.extra = extra;
    }

    @Override
    public boolean onResult(HttpResult result, RequestInfo requestInfo) {
        switch (requestInfo.tag) {
            case "PURCHASE_APPLY_VERSION_CHECK":
                // Anything other than Boolean TRUE, including null data, counts as a changed
                // apply. isPrintSave is cleared, and the refresh button is the only action
                // offered; its VersionCheckDialogCallback reloads the order detail.
                if (!Boolean.TRUE.equals(result.getData())) {
                    binding.billModel.isPrintSave = false;
                    final CustomTipDialog dialog = new CustomTipDialog(binding.activity);
                    dialog.setCancelable(true);
                    dialog.setConfirmListener(new VersionCheckDialogCallback(this, dialog));
                    dialog.show();
                    dialog.setTitle(binding.activity.getResources().getString(R.string.title_alert));
                    dialog.setButtonTexts(binding.activity.getResources().getString(R.string.refresh_purchase_apply), "");
                    dialog.setNegativeVisible(false);
                    dialog.setContentAndGravity(binding.activity.getResources().getString(R.string.purchase_apply_changed));
                    // This is the only path that returns false; every other tag, known or not,
                    // returns true.
                    return false;
                }
                break;

            case "purchaseApplyRejectAccept":
                Boolean isSuccess = (Boolean) result.getData();
                // Checked for null before unboxing, so missing data shows the failure toast
                // instead of throwing.
                if (isSuccess != null && isSuccess) {
                    binding.showToast(binding.getStringSafe(R.string.cloud_shop_accept_tip));
                    // Handler() binds to the calling thread's Looper, and ReceiveSuccessNotifier
                    // reports success 50 ms later.
                    new Handler().postDelayed(new ReceiveSuccessNotifier(this), 50);
                } else {
                    binding.showToast(binding.getStringSafe(R.string.tip__failed));
                }

                break;

            default:
                break;
        }

        return true;
    }

    @Override
    public void onFailure(RequestInfo requestInfo) {

    }
}
