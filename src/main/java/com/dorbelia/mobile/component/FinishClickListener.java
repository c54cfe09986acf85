/*
 * Handles the dialog's Finish button by copying each edited quantity from editedUnits into the
 * matching originalUnits object and then reporting the result. Entries are matched by unit id
 * text. A null or zero quantity on the selected calculate unit stops the whole step with a toast
 * and leaves the dialog open. How each quantity is written depends on labelVisible, then on
 * outbound, then on the default case. With no listener set, nothing is written back and the dialog
 * just closes.
 */
package com.dorbelia.mobile.component;

import android.view.View;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.order2.OrderParallelUnitVO;
import com.zalvania.base.widget.utils.BigDecimalUtils;
import com.zalvania.base.widget.utils.ParseUtils;
import com.zalvania.base.widget.utils.ToastUtils;

import java.util.Map;

class FinishClickListener implements View.OnClickListener {
    final UnitDialogBinder binder;

    FinishClickListener(UnitDialogBinder binder) {
        this.binder = binder;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // Without a listener nothing is copied back, because only onConfirm would use the written
        // values.
        if (binder.component.listener != null) {
            for (Map.Entry<String, OrderParallelUnitVO> entry : binder.component.editedUnits.entrySet()) {
                OrderParallelUnitVO entryValue = entry.getValue();
                OrderParallelUnitVO originalUnit = binder.component.originalUnits.get(entry.getKey());
                // An edited entry whose unit id has no original is skipped.
                if (originalUnit != null) {
                    if (binder.labelVisible) {
                        // With the label shown, the selected calculate unit must have a non-zero
                        // quantity for every bizType.
                        if (binder.component.selectedUnit != null &&
                                ParseUtils.unboxLong(binder.component.selectedUnit.getUnitId()) == originalUnit.getUnitId() &&
                                BigDecimalUtils.isNullOrZero(entryValue.getDisplayQty())) {
                            String name = binder.component.selectedUnit.isLocked() ? binder.component.selectedUnit.getLockedName() : binder.component.selectedUnit.getAliasName();
                            ToastUtils.showShortToast(binder.context, binder.context.getResources().getString(R.string.tip_cut_calculate_unit_no_zero, name));
                            // Returning here skips both onConfirm and dismiss, so the user can
                            // correct the quantity in the open dialog.
                            return;
                        }
                        // In label mode the quantity also becomes the expected outbound quantity.
                        originalUnit.setDisplayQty(entryValue.getDisplayQty());
                        originalUnit.setExpectedOutboundQty(entryValue.getDisplayQty());
                    } else if (binder.component.outbound) {
                        originalUnit.setExpectedOutboundQty(entryValue.getDisplayQty());
                        originalUnit.setDisplayQty(entryValue.getDisplayQty());
                    } else {
                        // Same zero check as label mode, but the transfer, processOut and
                        // purchaseApply business types may leave the calculate unit at zero.
                        if (binder.component.selectedUnit != null &&
                                ParseUtils.unboxLong(binder.component.selectedUnit.getUnitId()) == originalUnit.getUnitId() &&
                                BigDecimalUtils.isNullOrZero(entryValue.getDisplayQty())
                                && !"transfer".equals(binder.bizType)
                                && !"processOut".equals(binder.bizType)
                                && !"purchaseApply".equals(binder.bizType)) {
                            String name = binder.component.selectedUnit.isLocked() ? binder.component.selectedUnit.getLockedName() : binder.component.selectedUnit.getAliasName();
                            ToastUtils.showShortToast(binder.context, binder.context.getResources().getString(R.string.tip_calculate_unit_no_zero, name));
                            return;
                        }
                        // In the default case only the display quantity is written back.
                        originalUnit.setDisplayQty(entryValue.getDisplayQty());
                    }
                }
            }
            // Zero is passed as the unit id when no unit is selected, for example when show() got
            // an empty unit list.
            long unitId = binder.component.selectedUnit == null ? 0 : ParseUtils.unboxLong(binder.component.selectedUnit.getUnitId());
            // orderUnits holds the same objects that were written through originalUnits in show(),
            // so the listener sees the updated quantities.
            binder.component.listener.onConfirm(unitId, binder.component.selectableUnits, binder.component.orderUnits);
        }
        binder.component.dialog.dismiss();
    }
}
