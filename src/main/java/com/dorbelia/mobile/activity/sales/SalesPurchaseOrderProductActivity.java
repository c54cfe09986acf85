/*
 * Product detail screen for sales and purchase orders, chosen by the "orderType" intent extra.
 * loadIntentData stores the type before base loading, onColumnsReady appends extra columns from
 * feature flags, permissions and type, and initViewsAndData labels columns and attaches listeners
 * to the delivery-quantity and current-delivery-quantity columns. Each listener checks yards mode,
 * then serial numbers, then planned WMS inbound, then box receiving, and sends the tap to a
 * selector, a refresh, a dialog or a direct step change.
 */
package com.dorbelia.mobile.activity.sales;

import android.os.Bundle;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.delivery.BaseOrderProductActivity2;
import com.dorbelia.mobile.activity.orderProduct.BaseOrderProductViewBinding;
import com.dorbelia.mobile.activity.orderProduct.SalesPurchaseBaseOrderProductViewBinding;
import com.dorbelia.mobile.activity.refund.OrderProductActivity;
import com.dorbelia.mobile.bean.order2.OrderProductStatusBean;
import com.dorbelia.mobile.orderProduct.OrderProductUtil;
import com.dorbelia.mobile.view.OrderProduct.BaseOrderProductColumnView;

import java.math.BigDecimal;

/**
 * describe：销售、采购单据 -- 选择 产品 页面
 */
public class SalesPurchaseOrderProductActivity extends OrderProductActivity<SalesPurchaseBaseOrderProductViewBinding> {

    /**
     * Empty here; onCreate calls it before super.onCreate, so an override runs before any base
     * setup.
     */
    @Override
    protected void onFinishHook() {
    }

    /**
     * Only appends to the inherited statusList; each bean pairs a column code with a flag taken
     * from an editable or permission check.
     */
    @Override
    protected void onColumnsReady() {
        //单据条码
        if (flags.isOrderBarcodeFlag()) {
            statusList.add(new OrderProductStatusBean(30, isOrderEditable()));
        }
        //成本
        if (flags.isOrderCostFlag() && hasPurchaseViewPermission() && "sales".equals(orderType)) {
            statusList.add(new OrderProductStatusBean(9, hasPurchaseOrDeliveryPermission(false)));
        }
        // 打印商品
        if (flags.isPrintOfGoodsFlag()) {
            statusList.add(new OrderProductStatusBean(14, isOrderEditable()));
        }
        // 折扣
        if (flags.isDiscountFlag() && hasTypePermission()) {
            // 销售
            if (hasRoleOperatePermission() && "sales".equals(orderType)) {
                statusList.add(new OrderProductStatusBean(8, hasDiscountUpdatePermission(false)));
                statusList.add(new OrderProductStatusBean(17, hasDiscountUpdatePermission(false)));
                // Turns off unit price highlighting whenever the discount columns are shown.
                setTotalVisible(false);
            }

            // 采购
            if (hasEditPermission() && "purchase".equals(orderType)) {
                statusList.add(new OrderProductStatusBean(8, hasPurchaseDiscountPermission(false)));
                statusList.add(new OrderProductStatusBean(17, hasPurchaseDiscountPermission(false)));
                setTotalVisible(false);
            }
        }
        // 费用收益均摊标签
        if ("purchase".equals(orderType) && flags.isExpenseIncomeAveragePriceFlag() && OrderProductUtil.hasOtherAmountPermission()) {
            // With composite processing on, the column appears only for the
            // "sumCompositeInventory" type; its flag is always true, with no editable check.
            if (!flags.isCompositeProcessingFlag() || "sumCompositeInventory".equals(flags.getCompositeProcessingType())) {
                statusList.add(new OrderProductStatusBean(31, true));
            }
        }
    }

    @Override
    protected void initViewsAndData() {
        // Base setup runs first; everything below reads binding, order, orderDetail and orderType.
        super.initViewsAndData();

        binding.refreshOrderDetail(order, orderDetail);
        // Sales uses contains while purchase needs an exact match, so any type containing "sales"
        // takes this branch and the purchase branch is never reached for it.
        if (orderType.contains("sales")) {
            binding.setColumnText(activity.getString(R.string.sale_sum), BaseOrderProductViewBinding.SALE_SUM_CODE);
            // getSumLabel receives true for sales and false for purchase.
            binding.setColumnText(getSumLabel(true), BaseOrderProductViewBinding.DELIVERY_QTY_ALT_CODE);

        } else if ("purchase".equals(orderType)) {
            binding.setColumnText(activity.getString(R.string.purchase_sum), BaseOrderProductViewBinding.SALE_SUM_CODE);
            binding.setColumnText(getSumLabel(false), BaseOrderProductViewBinding.DELIVERY_QTY_ALT_CODE);
            //部分入库
            binding.setColumnText(activity.getString(R.string.partial_shipment), BaseOrderProductViewBinding.PARTIAL_SHIPMENT_CODE);
        }
        // 发货数量
        binding.setPlusMinusListener(new BaseOrderProductColumnView.PlusMinusListener() {

            @Override
            public void onContentClick() {
                // Yards mode wins over every other mode and returns before any of them is checked.
                if (productAdapter != null && flags.isYardsMode() && flags.isYards()) {
                    startYardsSelect(10);
                    return;
                }
                // 序列号启用时
                if (flags != null && flags.isSnManagerFlag()) {
                    startSnSelect(1023);
                } else if (flags != null && "automaticModePlanInform".equals(flags.getWmsSyncMode()) && orderDetail.getProdWmsWHId() > 0L) { // 计划入库
                    updateDeliveryDisplayDeld();
                } else if (flags != null && flags.isBoxDeliveryReceiveFlag()) {
                    // Box receiving: nonzero cartons only refresh the display; zero cartons open
                    // the dialog unless logistics is on, in which case the tap does nothing.
                    if (proxy.getSelectedDetail().getCartons().compareTo(BigDecimal.ZERO) != 0) {
                        refreshDeldDisplay();
                    } else if (!flags.isLogisticsFlag()) {
                        // The dialog starts from the column's current text and uses the order's
                        // quantity decimal digits and format.
                        showQtyInputDialog(getString(R.string.hint_delivery_count), getString(R.string.hint_receiver_count), true, 10,
                                binding.getColumnText(BaseOrderProductViewBinding.DELIVERY_QTY_CODE), 2, 1, qtyDecimalDigits, BaseOrderProductActivity2.qtyFormat);
                    }
                } else {
                    showQtyInputDialog(getString(R.string.hint_delivery_count), getString(R.string.hint_receiver_count), true, 10,
                            binding.getColumnText(BaseOrderProductViewBinding.DELIVERY_QTY_CODE), 2, 1, qtyDecimalDigits, BaseOrderProductActivity2.qtyFormat);
                }
            }

            @Override
            public void onAdd() {
                if (productAdapter != null && flags.isYardsMode() && flags.isYards()) {
                    startYardsSelect(10);
                    return;
                }
                // 序列号启用时
                if (flags != null && flags.isSnManagerFlag()) {
                    startSnSelect(1023);
                } else if (flags != null && "automaticModePlanInform".equals(flags.getWmsSyncMode()) && orderDetail.getProdWmsWHId() > 0L) { // 计划入库
                    updateDeliveryDisplayDeld();
                } else if (flags != null && flags.isBoxDeliveryReceiveFlag()) {
                    if (proxy.getSelectedDetail().getCartons().compareTo(BigDecimal.ZERO) != 0) {
                        refreshDeldDisplay();
                    } else if (!flags.isLogisticsFlag()) {
                        // Steps the column's current text directly with no dialog; onAdd passes 1
                        // here and onSubtract passes 0, both under code 10.
                        applyQtyInput(binding.getColumnText(BaseOrderProductViewBinding.DELIVERY_QTY_CODE), 1, 10);
                    }
                } else {
                    applyQtyInput(binding.getColumnText(BaseOrderProductViewBinding.DELIVERY_QTY_CODE), 1, 10);
                }
            }

            @Override
            public void onSubtract() {
                if (productAdapter != null && flags.isYardsMode() && flags.isYards()) {
                    startYardsSelect(10);
                    return;
                }
                // 序列号启用时
                if (flags != null && flags.isSnManagerFlag()) {
                    startSnSelect(1023);
                } else if (flags != null && "automaticModePlanInform".equals(flags.getWmsSyncMode()) && orderDetail.getProdWmsWHId() > 0L) { // 计划入库
                    updateDeliveryDisplayDeld();
                } else if (flags != null && flags.isBoxDeliveryReceiveFlag()) {
                    if (proxy.getSelectedDetail().getCartons().compareTo(BigDecimal.ZERO) != 0) {
                        refreshDeldDisplay();
                    } else if (!flags.isLogisticsFlag()) {
                        applyQtyInput(binding.getColumnText(BaseOrderProductViewBinding.DELIVERY_QTY_CODE), 0, 10);
                    }
                } else {
                    applyQtyInput(binding.getColumnText(BaseOrderProductViewBinding.DELIVERY_QTY_CODE), 0, 10);
                }
            }
        }, BaseOrderProductViewBinding.DELIVERY_QTY_CODE);

        // 本次发货数量
        binding.setPlusMinusListener(new BaseOrderProductColumnView.PlusMinusListener() {

            @Override
            public void onContentClick() {
                if (productAdapter != null && flags.isYardsMode() && flags.isYards()) {
                    startYardsSelect(11);
                    return;
                }
                // 序列号启用时
                if (flags != null && flags.isSnManagerFlag()) {
                    startSnSelect(1024);
                } else if (flags != null && "automaticModePlanInform".equals(flags.getWmsSyncMode()) && orderDetail.getProdWmsWHId() > 0L) { // 计划入库
                    updateDeliveryDisplay();
                } else if (flags != null && flags.isBoxDeliveryReceiveFlag() && proxy.getSelectedDetail().getCartons().compareTo(BigDecimal.ZERO) != 0) {
                    refreshDelyDisplay();
                } else {
                    showQtyInputDialog(getString(R.string.hint_delivery_count_now), getString(R.string.hint_receiver_count_now), true, 11,
                            binding.getColumnText(BaseOrderProductViewBinding.DELIVERY_QTY_NOW_CODE), 2, 1, qtyDecimalDigits, BaseOrderProductActivity2.qtyFormat);
                }
            }

            @Override
            public void onAdd() {
                if (productAdapter != null && flags.isYardsMode() && flags.isYards()) {
                    startYardsSelect(11);
                    return;
                }
                // 序列号启用时
                if (flags != null && flags.isSnManagerFlag()) {
                    startSnSelect(1024);
                } else if (flags != null && "automaticModePlanInform".equals(flags.getWmsSyncMode()) && orderDetail.getProdWmsWHId() > 0L) { // 计划入库
                    updateDeliveryDisplay();
                } else if (flags != null && flags.isBoxDeliveryReceiveFlag() && proxy.getSelectedDetail().getCartons().compareTo(BigDecimal.ZERO) != 0) {
                    refreshDelyDisplay();
                } else {
                    // Same step input as the other column but reads DELIVERY_QTY_NOW_CODE text and
                    // reports code 11.
                    applyQtyInput(binding.getColumnText(BaseOrderProductViewBinding.DELIVERY_QTY_NOW_CODE), 1, 11);
                }
            }

            @Override
            public void onSubtract() {
                if (productAdapter != null && flags.isYardsMode() && flags.isYards()) {
                    startYardsSelect(11);
                    return;
                }
                // 序列号启用时
                if (flags != null && flags.isSnManagerFlag()) {
                    startSnSelect(1024);
                } else if (flags != null && "automaticModePlanInform".equals(flags.getWmsSyncMode()) && orderDetail.getProdWmsWHId() > 0L) { // 计划入库
                    updateDeliveryDisplay();
                } else if (flags != null && flags.isBoxDeliveryReceiveFlag() && proxy.getSelectedDetail().getCartons().compareTo(BigDecimal.ZERO) != 0) {
                    refreshDelyDisplay();
                } else {
                    applyQtyInput(binding.getColumnText(BaseOrderProductViewBinding.DELIVERY_QTY_NOW_CODE), 0, 11);
                }
            }
        }, BaseOrderProductViewBinding.DELIVERY_QTY_NOW_CODE);

        //双计量单位发货数量
        binding.setNormalViewListener(new BaseOrderProductColumnView.NormalClickListener() {
            @Override
            public void onContentClick() {
                if (isParallelUnitOrder()) {
                    // Uses equals, not contains: "sales" gives index 1, while "purchase" or any
                    // other type, even one containing "sales", gives 2.
                    int qtyIndex = "sales".equals(orderType) ? 1 : 2;
                    startParallelUnitQtyInput(10, qtyIndex);
                }
            }
        }, BaseOrderProductViewBinding.DELIVERY_QTY_CODE);

        //双计量单位本次发货数量
        binding.setNormalViewListener(new BaseOrderProductColumnView.NormalClickListener() {
            @Override
            public void onContentClick() {
                if (isParallelUnitOrder()) {
                    int qtyIndex = "sales".equals(orderType) ? 1 : 2;
                    // Same index rule, sent with code 11 for the current-delivery column.
                    startParallelUnitQtyInput(11, qtyIndex);
                }
            }
        }, BaseOrderProductViewBinding.DELIVERY_QTY_NOW_CODE);
    }

    /**
     * Despite the name, it only toggles unit price highlighting in the binding.
     */
    protected void setTotalVisible(boolean totalVisible) {
        binding.setUnitPriceHighlight(totalVisible);
    }

    @Override
    protected void loadIntentData() {
        // Set before super so anything super.loadIntentData does already sees the order type.
        orderType = getIntent().getStringExtra("orderType");
        super.loadIntentData();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The hook runs before super.onCreate, ahead of any base lifecycle work.
        onFinishHook();
        super.onCreate(savedInstanceState);
    }
}
