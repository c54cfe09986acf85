/*
 * Acts on the confirmation dialog without looking at which view was clicked. With a false check
 * result it runs checkOperationPermission with mode 1, then starts the product and hands the
 * outcome to ToggleResultCallback. With a true result it checks with mode 3 and runs
 * toggleAvailable on the stored row.
 */
package com.dorbelia.pad.module.product.controller;

import android.view.View;

import com.dorbelia.pad.module.product.data.ProductQueryPresenter;

class ToggleDialogClickListener implements View.OnClickListener {
    final ToggleConfirmCallback confirmCallback;
    final boolean available;

    ToggleDialogClickListener(ToggleConfirmCallback confirmCallback, boolean available) {
        this.confirmCallback = confirmCallback;
        this.available = available;
    }

    @Override
    public void onClick(View v) {
        if (!available) {
            if (confirmCallback.itemListener.controller.checkOperationPermission(confirmCallback.vo, 1)) {
                confirmCallback.itemListener.controller
                        .getController(ProductQueryPresenter.class)
                        .startProduct(new ToggleResultCallback(this), String.valueOf(confirmCallback.vo.getId()));
            }
        } else {
            // Mode 3 only changes the refusal wording; the permission tested is the same as for
            // mode 1.
            if (confirmCallback.itemListener.controller.checkOperationPermission(confirmCallback.vo, 3)) {
                confirmCallback.itemListener.controller.toggleAvailable(confirmCallback.position, confirmCallback.vo);
            }
        }
    }
}
