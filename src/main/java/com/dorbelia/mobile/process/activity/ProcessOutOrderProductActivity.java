/*
 * Drives the product screen for an outgoing process order on top of a shared order-product
 * activity with a color/spec binding. Initialization sets the order type, then shows the
 * process-out quantity and loss-rate columns and connects taps and plus/minus presses on the
 * quantity column to the inherited quantity input helpers. refreshProductList copies the current
 * detail's quantity and loss rate into those columns before the inherited refresh. The badge
 * tracks the number of out-detail rows rather than any amount.
 */
package com.dorbelia.mobile.process.activity;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.delivery.BaseOrderProductActivity2;
import com.dorbelia.mobile.activity.orderProduct.BaseOrderProductViewBinding;
import com.dorbelia.mobile.activity.orderProduct.ColorSpecBinding;
import com.dorbelia.mobile.bean.order2.OrderDetailVO;
import com.dorbelia.mobile.bean.order2.OrderProductStatusBean;
import com.dorbelia.mobile.view.OrderProduct.BaseOrderProductColumnView;

import java.math.BigDecimal;
import java.util.List;

public class ProcessOutOrderProductActivity extends BaseProcessOrderProductActivity<ColorSpecBinding> {

    @Override
    protected void updateTotalAmount(BigDecimal totalAmount, boolean refreshList) {
        // Both parameters are ignored; three out-detail rows show "3", and a null or empty list
        // hides the badge.
        List<OrderDetailVO> products = order.getOutDetails();
        if (products == null || products.isEmpty()) {
            binding.hideBadge();
        } else {
            binding.setBadgeVisible(true);
            binding.setBadgeText(String.valueOf(products.size()));
        }
    }

    @Override
    protected void onColumnsReady() {
        // Statuses are appended in this fixed order, each only when its flag or permission holds,
        // and editability is read at the moment of the call.
        if (flags.isOrderBarcodeFlag()) {
            statusList.add(new OrderProductStatusBean(30, isOrderEditable()));
        }
        if (hasViewPermission()) {
            // This status is editable only when the order is editable and the delivery permission
            // check passes.
            statusList.add(new OrderProductStatusBean(18, isOrderEditable() && hasDeliveryPermission(false)));
        }
        if (flags.isPrintOfGoodsFlag()) {
            statusList.add(new OrderProductStatusBean(14, isOrderEditable()));
        }
    }

    @Override
    protected void refreshProductList() {
        if (orderDetail != null) {
            // When orderDetail is null the columns keep their previous text, but the inherited
            // refresh still runs.
            binding.setColumnText(BaseOrderProductActivity2.qtyFormat.format(orderDetail.getLocalUseQty()), BaseOrderProductViewBinding.PROCESS_OUT_CODE);
            // Multiplying by 100 gives the displayed figure, so 0.05 is shown as 5.
            binding.setColumnText(shortDecimalFormat.format(orderDetail.getLossRate().multiply(BigDecimal.valueOf(100L))), BaseOrderProductViewBinding.LOSS_RATE_CODE);
        }
        super.refreshProductList();
    }

    @Override
    protected void initViewsAndData() {
        // The type is set before the inherited initialization runs, so that code already sees
        // "processOut".
        orderType = "processOut";
        binding.setOrderType("processOut");

        super.initViewsAndData();

        binding.setColumnVisible(true, BaseOrderProductViewBinding.PROCESS_OUT_CODE);
        binding.hideContinue();
        binding.setSpecName(getString(R.string.label_process_out_spec));
        binding.setColorName(getString(R.string.label_process_out_color));

        binding.setColumnVisible(true, BaseOrderProductViewBinding.LOSS_RATE_CODE);

        binding.setPlusMinusListener(new BaseOrderProductColumnView.PlusMinusListener() {
            @Override
            public void onContentClick() {
                showQtyInputDialog(getString(R.string.input_out_count),
                        "",
                        true,
                        21,
                        binding.getColumnText(BaseOrderProductViewBinding.PROCESS_OUT_CODE),
                        1,
                        1,
                        qtyDecimalDigits,
                        BaseOrderProductActivity2.qtyFormat
                );
            }

            @Override
            public void onAdd() {
                // onAdd passes 1 and onSubtract passes 0 with the same code 21 used by the tap
                // dialog, and both then tell the adapter to update.
                applyQtyInput(binding.getColumnText(BaseOrderProductViewBinding.PROCESS_OUT_CODE), 1, 21);
                productAdapter.updateProcessIn(true);
            }

            @Override
            public void onSubtract() {
                applyQtyInput(binding.getColumnText(BaseOrderProductViewBinding.PROCESS_OUT_CODE), 0, 21);
                productAdapter.updateProcessIn(true);
            }
        }, BaseOrderProductViewBinding.PROCESS_OUT_CODE);
    }

    @Override
    protected void onSkuClick() {
        // The dialog is prefilled with the displayed loss-rate text, and no digit count or
        // formatter is passed, unlike the quantity dialog.
        showQtyInputDialog(getString(R.string.edit_loss_rate),
                "",
                false,
                22,
                binding.getColumnText(BaseOrderProductViewBinding.LOSS_RATE_CODE),
                1,
                5,
                null,
                null
        );
    }
}
