/*
 * Deletes the callback's stock row when a choice is made in the spec-and-color deletion dialog;
 * the reported position and flag are ignored.
 */
package com.dorbelia.pad.module.stock.controller;

import com.dorbelia.pad.widget.dialog.StockDeletedSpecColorDialog;

class BothSpecColorListener implements StockDeletedSpecColorDialog.SpecColorSelectListener {
    final InventoryDeleteCallback callback;

    BothSpecColorListener(InventoryDeleteCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSpecColorSelected(int position, boolean flag) {
        callback.controller.deleteInventory(callback.vo);
    }
}
