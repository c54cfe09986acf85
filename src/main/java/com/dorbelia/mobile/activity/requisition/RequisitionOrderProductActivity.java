/*
 * Requisition product screen on the shared order product activity. onColumnsReady adds status
 * entries, each a column code with an editable flag, gated by feature flags and permissions.
 * initViewsAndData runs the parent setup, then wires the requisition column's tap, plus, minus and
 * modify actions. When serial-number management is on, these actions open the scanner instead of
 * changing quantities.
 */
package com.dorbelia.mobile.activity.requisition;

import android.view.View;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.delivery.BaseOrderProductActivity2;
import com.dorbelia.mobile.activity.orderProduct.BaseOrderProductViewBinding;
import com.dorbelia.mobile.activity.orderProduct.RequisitionBinding;
import com.dorbelia.mobile.activity.refund.OrderProductActivity;
import com.dorbelia.mobile.bean.order2.OrderProductStatusBean;
import com.dorbelia.mobile.orderProduct.OrderProductUtil;
import com.dorbelia.mobile.view.OrderProduct.BaseOrderProductColumnView;

public class RequisitionOrderProductActivity extends OrderProductActivity<RequisitionBinding> {

    @Override
    protected void onColumnsReady() {
        if (flags.isOrderBarcodeFlag()) {
            statusList.add(new OrderProductStatusBean(30, this.isOrderEditable()));
        }

        // The cost entry needs view permission to appear at all, and it is editable only when the
        // order is editable and delivery permission is granted.
        if (flags.isOrderCostFlag() && this.hasViewPermission()) {
            statusList.add(new OrderProductStatusBean(9, this.isOrderEditable() && this.hasDeliveryPermission(false)));
        }
        if (flags.isExpenseIncomeAveragePriceFlag() && OrderProductUtil.hasOtherAmountPermission()) {
            // Added as editable whenever its flag and the other-amount permission both pass.
            statusList.add(new OrderProductStatusBean(31, true));
        }
    }

    @Override
    protected void initViewsAndData() {
        super.initViewsAndData();

        binding.setPlusMinusListener(new BaseOrderProductColumnView.PlusMinusListener() {
            @Override
            public void onContentClick() {
                // With serial-number management, quantities come from scanning, so the action
                // opens the scanner and returns before any manual edit.
                if (null != flags && flags.isSnManagerFlag()) {
                    startSnScan();
                    return;
                }
                showQtyInputDialog(getString(R.string.edit_allot_num), "", true, 13, binding.getColumnText(BaseOrderProductViewBinding.REQUISITION_CODE), 1, 1, qtyDecimalDigits, BaseOrderProductActivity2.qtyFormat);
            }

            @Override
            public void onAdd() {
                if (null != flags && flags.isSnManagerFlag()) {
                    startSnScan();
                    return;
                }
                // The second argument selects the step: onAdd passes 1 and onSubtract passes 0,
                // with the same code 13 that the dialog path uses.
                applyQtyInput(binding.getColumnText(BaseOrderProductViewBinding.REQUISITION_CODE), 1, 13);
                // Refreshes the adapter after a direct plus or minus change; the dialog path does
                // not do this here.
                productAdapter.updateProcessIn(true);
            }

            @Override
            public void onSubtract() {
                if (null != flags && flags.isSnManagerFlag()) {
                    startSnScan();
                    return;
                }
                applyQtyInput(binding.getColumnText(BaseOrderProductViewBinding.REQUISITION_CODE), 0, 13);
                productAdapter.updateProcessIn(true);
            }
        }, BaseOrderProductViewBinding.REQUISITION_CODE);

        binding.setModificationListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While forceRecalc is set, taps on the modification control do nothing.
                if (forceRecalc) {
                    return;
                }

                // Without serial-number management the tap has no effect here.
                if (null != flags && flags.isSnManagerFlag()) {
                    startSnScan();
                }
            }
        }, BaseOrderProductViewBinding.REQUISITION_CODE);
    }
}
