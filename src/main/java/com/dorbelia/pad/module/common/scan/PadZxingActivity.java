/*
 * Adds a manual-entry dialog to the scan screen and returns the code as the activity result,
 * whether it was scanned or typed. Both paths go through onBarcodeEntered. It stores the code and
 * whether it came from a scan, then calls onBackPressed. onBackPressed puts both into
 * "resultsCode" and "resultsTip", sets RESULT_OK and finishes. The dialog is built once and reused
 * on later calls.
 */
package com.dorbelia.pad.module.common.scan;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.dorbelia.mobile.activity.zxing.ZxingScanActivity;
import com.dorbelia.pad.R;
import com.zalvania.base.view.dialog.BaseInputDialog;
import com.zalvania.base.view.dialog.InputDialog;
import com.zalvania.base.widget.utils.ToastUtils;

public class PadZxingActivity extends ZxingScanActivity {

    private InputDialog dialog;
    private String resultCode;
    /**
     * Set to the isScan argument; typed entries pass false.
     */
    private boolean resultTip = false;

    @Override
    protected void showEnterBarcodeDialog() {
        // The camera preview is stopped before the dialog appears.
        stopPreview();
        if (dialog == null) {
            String hint = getResources().getString(R.string.pad_manual_input_of_product_batch_number);
            String cancel = getResources().getString(R.string.public_cancel);
            dialog = new InputDialog(this);
            dialog.setTitleText(getString(R.string.common_module_process_prompt));
            dialog.setHintText(hint).setCancelText(cancel).setOnResultListener(new BaseInputDialog.OnResultListener() {
                @Override
                public void onResult(Dialog dialog, boolean zero, String number, String orderRemark) {
                    // When zero is true, an empty number shows a toast and keeps the dialog open,
                    // and a non-empty number is delivered before the dialog closes. When zero is
                    // false, the dialog just closes.
                    if (zero) {
                        if (TextUtils.isEmpty(number)) {
                            ToastUtils.showShortToast(PadZxingActivity.this, getString(R.string.pro_please_enter_batch_number));
                        } else {
                            onBarcodeEntered(false, number);
                            dialog.dismiss();
                        }
                    } else {
                        dialog.dismiss();
                    }
                }
            });
            // The dialog cannot be dismissed with back or an outside tap; only its result callback
            // closes it.
            dialog.setCancelable(false);
        }

        // Message, tip and confirm texts are set after show(), each time the dialog opens.
        if (!dialog.isShowing()) {
            dialog.show();
            dialog.setMessageText(getString(R.string.common_module_multi_batch));
            dialog.setTipText(getString(R.string.attendance_clock_more_def_hint_3));
            dialog.setConfirmText(getString(R.string.confirm_input));
        }
    }

    @Override
    public void onBarcodeEntered(boolean isScan, final String result) {
        resultCode = result;
        resultTip = isScan;
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // Pressing back before any code is entered still returns RESULT_OK, with a null
        // "resultsCode" and "resultsTip" false.
        Log.i("resultsCode", resultCode + "");
        bundle.putString("resultsCode", resultCode);
        bundle.putBoolean("resultsTip", resultTip);
        intent.putExtras(bundle);  //放置返回bundle
        this.setResult(RESULT_OK, intent);   //返回跳转页面一个bundle
        this.finish();
    }

}
