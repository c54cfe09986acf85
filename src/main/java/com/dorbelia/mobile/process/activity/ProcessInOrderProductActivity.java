/*
 * Product detail screen for process-in orders, built on the shared process-order base.
 * initViewsAndData sets the order type to processIn and shows the pre-process-in, received and
 * loss quantity columns. It also sets editability from process permission and attaches listeners
 * that send taps to input dialogs, step changes, yards selection or parallel-unit input.
 * onColumnsReady adds status entries that depend on feature flags and permissions.
 * refreshProductList writes the unit price, the header and three quantities from the order detail
 * into the binding before the base refresh runs.
 */
package com.dorbelia.mobile.process.activity;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.delivery.BaseOrderProductActivity2;
import com.dorbelia.mobile.activity.orderProduct.BaseOrderProductViewBinding;
import com.dorbelia.mobile.activity.orderProduct.ColorSpecBinding;
import com.dorbelia.mobile.bean.order2.OrderProductStatusBean;
import com.dorbelia.mobile.orderProduct.OrderProductUtil;
import com.dorbelia.mobile.view.OrderProduct.BaseOrderProductColumnView;

import java.math.BigDecimal;

/**
 * 加工入库单 单据详情基类
 */
public class ProcessInOrderProductActivity extends BaseProcessOrderProductActivity<ColorSpecBinding> {


    /**
     * The isNoneOrder argument is discarded, and true is always passed on.
     */
    @Override
    protected void updateTotalAmount(BigDecimal totalAmount, boolean isNoneOrder) {
        super.updateTotalAmount(totalAmount, true);
    }

    @Override
    protected void onColumnsReady() {

        // 条形码
        if (flags.isOrderBarcodeFlag()) {
            // Each bean pairs a status code with its editable flag; most entries follow
            // isOrderEditable.
            statusList.add(new OrderProductStatusBean(30, isOrderEditable()));
        }

        if (hasViewPermission()) {
            // Entry 18 appears only with view permission and is editable only when the order is
            // editable and delivery permission holds.
            statusList.add(new OrderProductStatusBean(18, isOrderEditable() && hasDeliveryPermission(false)));


        }

        // 打印标签
        if (flags.isPrintOfGoodsFlag()) {

            statusList.add(new OrderProductStatusBean(14, isOrderEditable()));

        }

        // 其他收支
        if (flags.isExpenseIncomeAveragePriceFlag() && OrderProductUtil.hasOtherAmountPermission()) {
            // Once both the flag and the permission allow it, this entry is always editable.
            statusList.add(new OrderProductStatusBean(31, true));
        }


    }

    @Override
    protected void refreshProductList() {
        // With no order detail nothing is written, but the base refresh still runs.
        if (orderDetail != null) {
            // 更新单价
            String unitPriceStr = BaseOrderProductActivity2.priceFormat.format(orderDetail.getUnitPrice());

            binding.setColumnText(unitPriceStr, BaseOrderProductViewBinding.UNIT_PRICE_CODE);

            // 刷新抬头数据
            binding.refreshHeaderItem(18, orderDetail);

            // The local use quantity fills the pre-process-in column, the displayed delivered
            // quantity fills the received column and the loss quantity fills the loss column, all
            // in the shared quantity format.
            String dataStr = BaseOrderProductActivity2.qtyFormat.format(orderDetail.getLocalUseQty());
            binding.setColumnText(dataStr, BaseOrderProductViewBinding.PROCESS_IN_CODE);

            dataStr = BaseOrderProductActivity2.qtyFormat.format(orderDetail.getDisplayDeldQty());
            binding.setColumnText(dataStr, BaseOrderProductViewBinding.PROCESS_RECEIVER_CODE);

            dataStr = BaseOrderProductActivity2.qtyFormat.format(orderDetail.getLossQty());
            binding.setColumnText(dataStr, BaseOrderProductViewBinding.PROCESS_IN_LOSS_CODE);

        }

        super.refreshProductList();
    }


    @Override
    protected void initViewsAndData() {
        // orderType is set before the base setup so that setup already sees this type; the base
        // onLabelClick compares against this exact string to choose the free-text batch dialog.
        orderType = "processIn";
        binding.setOrderType("processIn");
        super.initViewsAndData();

        //继续录入:false
        binding.setContinueVisible(false);
        // 显示预加工入库数
        binding.setColumnVisible(true, BaseOrderProductViewBinding.PROCESS_IN_CODE);

        // 收货数
        binding.setColumnVisible(true, BaseOrderProductViewBinding.PROCESS_RECEIVER_CODE);

        // 损耗数量
        binding.setColumnVisible(true, BaseOrderProductViewBinding.PROCESS_IN_LOSS_CODE);

        binding.setSpecName(getString(R.string.label_process_in_spec));

        binding.setColorName(getString(R.string.label_process_in_color));

        if (hasProcessPermission()) {
            // 当前是否能编辑
            updateEditable(true);
        } else {
            // 当前是否能编辑
            updateEditable(false);
        }
        // 预加工入库数
        binding.setPlusMinusListener(new BaseOrderProductColumnView.PlusMinusListener() {
            @Override
            public void onContentClick() {
                // Input code 19 ties both the dialog and the step buttons to the pre-process-in
                // quantity; onAdd passes 1 and onSubtract passes 0 to applyQtyInput, and each then
                // calls updateProcessIn(true).
                showQtyInputDialog(getString(R.string.input_pre_in_count), "", true, 19,
                        binding.getColumnText(BaseOrderProductViewBinding.PROCESS_IN_CODE), 1, 1,
                        qtyDecimalDigits, BaseOrderProductActivity2.qtyFormat
                );
            }

            @Override
            public void onAdd() {
                applyQtyInput(binding.getColumnText(BaseOrderProductViewBinding.PROCESS_IN_CODE), 1, 19);

                productAdapter.updateProcessIn(true);
            }

            @Override
            public void onSubtract() {
                applyQtyInput(binding.getColumnText(BaseOrderProductViewBinding.PROCESS_IN_CODE), 0, 19);

                productAdapter.updateProcessIn(true);
            }
        }, BaseOrderProductViewBinding.PROCESS_IN_CODE);

        // 收货数
        binding.setPlusMinusListener(new BaseOrderProductColumnView.PlusMinusListener() {
            @Override
            public void onContentClick() {
                // The cases are checked in order. A yards order opens yards selection with 10, the
                // code that the base onActivityResult routes. With box receiving on and a nonzero
                // carton count, the quantity is only redisplayed. Otherwise the received quantity
                // is entered under code 20.
                if (productAdapter != null && proxy.getYardsHandler() != null && flags.isYards()) {
                    startYardsSelect(10);
                } else if (flags != null && flags.isBoxDeliveryReceiveFlag()
                        && proxy.getOrderDetail().getCartons().compareTo(BigDecimal.ZERO) != 0) { //开启入库入所以后不能录改数量
                    refreshDeldDisplay();
                } else {

                    showQtyInputDialog(getString(R.string.input_receive_count), "", true, 20,
                            binding.getColumnText(BaseOrderProductViewBinding.PROCESS_RECEIVER_CODE), 1, 1,
                            qtyDecimalDigits, BaseOrderProductActivity2.qtyFormat);
                }
            }

            @Override
            public void onAdd() {
                if (productAdapter != null && proxy.getYardsHandler() != null && flags.isYards()) {
                    // The step buttons follow the same three cases as the content click.
                    startYardsSelect(10);
                } else if (flags != null && flags.isBoxDeliveryReceiveFlag()
                        && proxy.getOrderDetail().getCartons().compareTo(BigDecimal.ZERO) != 0) { //开启入库入所以后不能录改数量
                    refreshDeldDisplay();
                } else {
                    applyQtyInput(binding.getColumnText(BaseOrderProductViewBinding.PROCESS_RECEIVER_CODE), 1, 20);
                    // updateProcessIn runs only when an adapter exists.
                    if (productAdapter != null)
                        productAdapter.updateProcessIn(true);
                }

            }

            @Override
            public void onSubtract() {
                if (productAdapter != null && proxy.getYardsHandler() != null && flags.isYards()) {
                    startYardsSelect(10);
                } else if (flags != null && flags.isBoxDeliveryReceiveFlag()
                        && proxy.getOrderDetail().getCartons().compareTo(BigDecimal.ZERO) != 0) { //开启入库入所以后不能录改数量
                    refreshDeldDisplay();
                } else {
                    applyQtyInput(binding.getColumnText(BaseOrderProductViewBinding.PROCESS_RECEIVER_CODE), 0, 20);
                    if (productAdapter != null)
                        productAdapter.updateProcessIn(true);
                }

            }
        }, BaseOrderProductViewBinding.PROCESS_RECEIVER_CODE);

        binding.setNormalViewListener(new BaseOrderProductColumnView.NormalClickListener() {
            @Override
            public void onContentClick() {
                if (isParallelUnitOrder()) {
                    // For parallel-unit orders this starts parallel-unit input with 10, the code
                    // that the base onActivityResult sends to the unit helper for parallel-unit
                    // orders that are not yards orders; other orders do nothing here.
                    startParallelUnitQtyInput(10, 4);
                }
            }
        }, BaseOrderProductViewBinding.PROCESS_RECEIVER_CODE);

        // 损耗数量
        binding.setPlusMinusListener(new BaseOrderProductColumnView.PlusMinusListener() {
            @Override
            public void onContentClick() {

                // The loss quantity uses input code 23, and unlike the other two columns its step
                // buttons do not call updateProcessIn.
                showQtyInputDialog(getString(R.string.input_process_loss_count), "", true, 23,
                        binding.getColumnText(BaseOrderProductViewBinding.PROCESS_IN_LOSS_CODE), 2, 1,
                        qtyDecimalDigits, BaseOrderProductActivity2.qtyFormat
                );
            }

            @Override
            public void onAdd() {
                applyQtyInput(binding.getColumnText(BaseOrderProductViewBinding.PROCESS_IN_LOSS_CODE), 1, 23);
            }

            @Override
            public void onSubtract() {
                applyQtyInput(binding.getColumnText(BaseOrderProductViewBinding.PROCESS_IN_LOSS_CODE), 0, 23);
            }
        }, BaseOrderProductViewBinding.PROCESS_IN_LOSS_CODE);

        binding.setNormalViewListener(new BaseOrderProductColumnView.NormalClickListener() {
            @Override
            public void onContentClick() {
                if (isParallelUnitOrder()) {
                    // 23 matches the base onActivityResult branch that calls the unit helper's
                    // handleDetailResult for parallel-unit orders that are not yards orders.
                    startParallelUnitQtyInput(23, 3);
                }
            }
        }, BaseOrderProductViewBinding.PROCESS_IN_LOSS_CODE);
    }

}
