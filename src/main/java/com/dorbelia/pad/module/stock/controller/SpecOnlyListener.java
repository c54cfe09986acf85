/*
 * Used when only spec is enabled: any selection in the deletion dialog deletes the callback's
 * whole row, ignoring the reported position and flag.
 */
package com.dorbelia.pad.module.stock.controller;

import com.dorbelia.pad.widget.dialog.StockDeletedSpecColorDialog;

class SpecOnlyListener implements StockDeletedSpecColorDialog.SpecColorSelectListener {
    final InventoryDeleteCallback callback;

    SpecOnlyListener(InventoryDeleteCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSpecColorSelected(int position, boolean flag) {
        callback.controller.deleteInventory(callback.vo);
    }
}
