/*
 * Decides what follows the duplicate-name dialog: confirming asks the activity to create from the
 * type found by the check, declining empties the name field, and the dialog is dismissed either
 * way.
 */
package com.dorbelia.biz.product.activity;

import android.app.Dialog;

import com.dorbelia.biz.product.bean.ProdTypeCheckResultVO;
import com.zalvania.base.common.CustomTipDialog;

class RepeatConfirmListener implements CustomTipDialog.ConfirmListener {
    final ProdTypeCheckResultVO checkResultVO;
    final ProdTypeCheckCallback callback;

    RepeatConfirmListener(ProdTypeCheckCallback c, ProdTypeCheckResultVO rv) {
        this.callback = c;
        this.checkResultVO = rv;
    }


    @Override
    public void onConfirm(Dialog dialog1, boolean status, String content) {
        if (status) {
            callback.activity.createAfterCheck(callback.submit.getName(), this.checkResultVO);
        } else {
            callback.activity.etProductName.setText("");
        }
        dialog1.dismiss();
    }

}
