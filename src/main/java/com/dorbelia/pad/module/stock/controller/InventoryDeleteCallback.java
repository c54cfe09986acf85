/*
 * Handles the server's answer to whether a stock row may be deleted and decides how deletion goes
 * on. A true answer passes a warehouse permission check, then warns about remaining quantity,
 * opens a spec/color dialog whose listener deletes, or deletes at once through
 * StockController.deleteInventory; a false answer shows a failure toast. The controller, row and
 * position are kept as fields so the dialog listeners can reach them.
 */
package com.dorbelia.pad.module.stock.controller;

import com.dorbelia.mobile.bean.prod.InventoryListVO;
import com.zalvania.base.permission.manager.StockPermissionManager;
import com.dorbelia.pad.R;
import com.dorbelia.pad.widget.dialog.PadDialogFactory;
import com.zalvania.base.activity.common.callback.ResultCallback;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.widget.dialog.base.MessageDialogFactory;
import com.zalvania.base.widget.utils.ToastUtils;

class InventoryDeleteCallback implements ResultCallback<HttpResult> {
    final StockController controller;
    final InventoryListVO vo;
    final int position;

    InventoryDeleteCallback(StockController controller,
                            InventoryListVO vo,
                            int position) {
        this.controller = controller;
        this.vo = vo;
        this.position = position;
    }

    @Override
    public void call(HttpResult httpResult) {
        // A null result or non-Boolean data ends the flow silently, with no toast.
        if (httpResult == null || !(httpResult.getData() instanceof Boolean)) {
            return;
        }
        if ((Boolean) httpResult.getData()) {
            // Rows outside the adapter's default warehouse need the delete-default-warehouse
            // permission, and without it nothing happens; rows in the default warehouse skip the
            // check.
            if (controller.adapter.getDefaultWarehouseId() != vo.getProdWHId() && !StockPermissionManager.getInstance().hasDeleteDefaultWarehousePermission(controller.getContext2(), true)) {
                return;
            }
            // Any nonzero quantity, positive or negative, goes to the warning dialog instead of
            // the spec/color branches.
            if (vo.getQty() != 0) {
                MessageDialogFactory.newTitledHtmlNegativeDialog(controller.getFragment().getActivity(),
                        new ConfirmDeleteClickListener(this),
                        controller.getContext2().getString(R.string.tips_cannot_delete),
                        controller.getContext2().getString(R.string.alert_in_stock),
                        R.string.ok,
                        R.string.btn_contact_us,
                        true).show();
            } else {
                boolean hasSpecColor;
                OwnerVO ownerVO = OwnerVO.getOwnerVO();
                boolean hasSpec = false;
                boolean hasColor = false;
                // With no owner record both flags stay false and the row is deleted directly.
                if (ownerVO != null) {
                    hasSpec = ownerVO.getOwnerItemVO().isSpecFlag();
                    hasColor = ownerVO.getOwnerItemVO().isColorFlag();
                }
                hasSpecColor = hasSpec || hasColor;
                if (hasSpecColor) {
                    // The dialog is shown only when the row carries an id for an enabled
                    // dimension. Example: spec on, color off, specId 5 opens the dialog with
                    // SpecOnlyListener, while specId 0 deletes at once; with both on, specId 0 and
                    // colorId 3 still opens it.
                    if (hasSpec && hasColor) {
                        if (vo.getSpecId() > 0 || vo.getColorId() > 0) {
                            PadDialogFactory
                                    .createDeletedSpecColorDialog(controller.getFragment().getActivity(), vo, position, new BothSpecColorListener(this))
                                    .show();
                        } else {
                            controller.deleteInventory(vo);
                        }
                    } else if (hasSpec) {
                        if (vo.getSpecId() > 0) {
                            PadDialogFactory
                                    .createDeletedSpecColorDialog(controller.getFragment().getActivity(), vo, position, new SpecOnlyListener(this))
                                    .show();
                        } else {
                            controller.deleteInventory(vo);
                        }
                    } else if (hasColor) {
                        if (vo.getColorId() > 0) {
                            PadDialogFactory
                                    .createDeletedSpecColorDialog(controller.getFragment().getActivity(), vo, position, new ColorOnlyListener(this))
                                    .show();
                        } else {
                            controller.deleteInventory(vo);
                        }
                    }
                } else {
                    controller.deleteInventory(vo);
                }
            }
        } else {
            ToastUtils.showShortToast(controller.getContext2(), controller.getContext2().getString(R.string.delete_fail));
        }
    }
}
