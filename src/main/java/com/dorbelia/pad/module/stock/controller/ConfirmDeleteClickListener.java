/*
 * Click handler for the in-stock warning dialog: only a click on the tv_dialog_right view deletes
 * the callback's row, and clicks on any other view do nothing.
 */
package com.dorbelia.pad.module.stock.controller;

import android.view.View;

import com.dorbelia.pad.R;

class ConfirmDeleteClickListener implements View.OnClickListener {
    final InventoryDeleteCallback callback;

    ConfirmDeleteClickListener(InventoryDeleteCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_dialog_right) {
            callback.controller.deleteInventory(callback.vo);
        }
    }
}
