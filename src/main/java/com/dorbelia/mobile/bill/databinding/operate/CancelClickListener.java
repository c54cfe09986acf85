/*
 * Handles the cancel button of the zero-price prompt built by PriceCheckTask by dismissing the
 * shared loading dialog, so the prepared requests are never sent.
 */
package com.dorbelia.mobile.bill.databinding.operate;

import android.view.View;

import com.dorbelia.mobile.utility.DialogHelper;

class CancelClickListener implements View.OnClickListener {
    final PriceCheckTask owner;

    CancelClickListener(PriceCheckTask owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        DialogHelper.getInstance().dismissLoadingDialog();
    }
}
