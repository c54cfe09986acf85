/*
 * Dismisses the average-cost dialog built by CostEditClickListener and leaves the adapter's stored
 * cost unchanged.
 */
package com.dorbelia.mobile.adapter.stock;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

class CancelClickListener implements View.OnClickListener {

    final AlertDialog dialog;
    final CostEditClickListener listener;

    CancelClickListener(CostEditClickListener listener, AlertDialog dlg) {
        this.dialog = dlg;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
