/*
 * Shows the detail of one order line and routes its edits through shared helpers held by proxy.
 * refreshProductList writes the detail's use quantity and original price into the columns before
 * the parent redraws. initViewsAndData sets editability from price permissions and wires the
 * quantity column, sending taps to serial-number scanning when SN management is on. Batches are
 * typed for purchase and sales refund orders and picked from product attributes otherwise.
 * onActivityResult dispatches results by request code to batch, unit or SKU helpers, then reloads
 * orderDetail from proxy and rebinds the adapter.
 */
package com.dorbelia.mobile.activity.refund;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.delivery.BaseOrderProductActivity2;
import com.dorbelia.mobile.activity.delivery.BaseOrderProductInfoActivity;
import com.dorbelia.mobile.activity.orderProduct.BaseOrderProductInfoViewBinding;
import com.dorbelia.mobile.activity.orderProduct.BaseOrderProductViewBinding;
import com.dorbelia.mobile.activity.shoes.spec.ShoesSpecController;
import com.dorbelia.mobile.bean.prod.ProdAttrVO;
import com.dorbelia.mobile.component.BatchPicker;
import com.dorbelia.mobile.orderProduct.WarehouseFilter;
import com.dorbelia.mobile.view.OrderProduct.BaseOrderProductColumnView;
import com.zalvania.base.widget.utils.ParseUtils;
import com.zalvania.base.widget.utils.ToastUtils;

import java.util.ArrayList;

/**
 * 显示查看订单对应产品列表明细的界面
 */
public class OrderProductActivity<T extends BaseOrderProductInfoViewBinding> extends BaseOrderProductInfoActivity<T> implements BatchPicker.BatchSelectListener {

    @Override
    protected void refreshProductList() {
        // In yards mode the quantity column cannot be tapped; for transfers the requisition column
        // is locked instead.
        if (flags.isYards()) {
            if (!"transfer".equals(orderType))
                binding.setColumnUnClickable(BaseOrderProductViewBinding.DELIVERY_COUNT_CODE);
            else
                binding.setColumnUnClickable(BaseOrderProductViewBinding.REQUISITION_CODE);
        }
        // With no orderDetail, only the parent refresh runs and the column texts are left as they
        // were.
        if (null != orderDetail) {
            binding.setColumnText(BaseOrderProductActivity2.qtyFormat.format(orderDetail.getLocalUseQty()), BaseOrderProductViewBinding.DELIVERY_COUNT_CODE);
            // Transfers show the same use quantity in the requisition column as well.
            if ("transfer".equals(orderType)) {
                binding.setColumnText(BaseOrderProductActivity2.qtyFormat.format(orderDetail.getLocalUseQty()), BaseOrderProductViewBinding.REQUISITION_CODE);
            }
            binding.refreshHeaderItem(8, orderDetail);
            binding.setColumnText(BaseOrderProductActivity2.priceFormat.format(orderDetail.getOriginalPrice()), BaseOrderProductViewBinding.UNIT_PRICE_CODE);
        }
        // Called last so the parent redraws after these column texts are in place.
        super.refreshProductList();
    }

    @Override
    protected void initViewsAndData() {
        super.initViewsAndData();
        binding.hideContinue();
        // Matching uses contains, so "salesRefund" counts as sales and "purchaseRefund" or
        // "purchaseApply" as purchase. For example, a sales refund without sales price permission
        // falls to updateEditable(false).
        if ((orderType.contains("sales") && hasSalesPricePermission()) || (orderType.contains("purchase") && hasPurchasePricePermission(false))) {
            updateEditable(true);
        } else {
            updateEditable(false);
        }
        // The activity itself receives batch picks through onBatchSelected.
        binding.setBatchSelectListener(this);

        binding.setPlusMinusListener(new BaseOrderProductColumnView.PlusMinusListener() {

            @Override
            public void onContentClick() {
                // With SN management on, tap, add and subtract all start a scan instead of
                // changing the quantity.
                if (flags != null && flags.isSnManagerFlag()) {
                    startSnScan();
                } else {
                    // The prompt combines the input hint with the current column text, and the
                    // same text prefills the dialog.
                    showQtyInputDialog(getString(R.string.hint_input) + binding.getColumnText(BaseOrderProductViewBinding.DELIVERY_COUNT_CODE), "", false,
                            4,
                            binding.getColumnText(BaseOrderProductViewBinding.DELIVERY_COUNT_CODE), getQtyInputType(), 1,
                            qtyDecimalDigits, BaseOrderProductActivity2.qtyFormat);
                }
            }

            @Override
            public void onAdd() {
                if (flags != null && flags.isSnManagerFlag()) {
                    startSnScan();
                } else {
                    // Add passes 1 and subtract passes 0 as the second argument, with the current
                    // column text as the starting value; the adapter is then told to update its
                    // processing state.
                    applyQtyInput(binding.getColumnText(BaseOrderProductViewBinding.DELIVERY_COUNT_CODE), 1, 4);
                    productAdapter.updateProcessIn(true);
                }
            }

            @Override
            public void onSubtract() {
                if (flags != null && flags.isSnManagerFlag()) {
                    startSnScan();
                } else {
                    applyQtyInput(binding.getColumnText(BaseOrderProductViewBinding.DELIVERY_COUNT_CODE), 0, 4);
                    productAdapter.updateProcessIn(true);
                }
            }
        }, BaseOrderProductViewBinding.DELIVERY_COUNT_CODE);
        binding.setModificationListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Scans only when forceRecalc is off and SN management is on; otherwise a
                // modification does nothing here.
                if (!forceRecalc && flags != null && flags.isSnManagerFlag())
                    startSnScan();
            }
        }, BaseOrderProductViewBinding.DELIVERY_COUNT_CODE);
        // Runs after editability and listeners are set, so the unit price column shows the
        // original price when discounts apply.
        refreshDiscountPrice();
    }

    @Override
    protected void onLabelClick() {
        // Purchase and sales refund orders edit the batch as free text, prefilled with the current
        // batch column.
        if ("purchase".equals(orderType) || "salesRefund".equals(orderType)) {
            showQtyInputDialog(getString(R.string.edit_batch), "", false, 15,
                    binding.getColumnText(BaseOrderProductViewBinding.BATCH_CODE), 0, 0, null, null);
        } else {
            ProdAttrVO attrVO = proxy.getAttrHolder().getProdAttr();
            // Transfers need a source warehouse id above zero and other types a product id above
            // zero; otherwise the warehouse tip toast is shown and no list opens.
            if (("transfer".equals(orderType) && order.getSrcWHId() > 0) || (!"transfer".equals(orderType) && orderDetail.getProdId() > 0)) {
                // A missing or empty batch list still opens the picker, with an empty list and the
                // line's current inventory batch id.
                if (null != attrVO && null != attrVO.getBatchVOs() && !attrVO.getBatchVOs().isEmpty()) {
                    binding.setBatchList(attrVO.getBatchVOs(), orderDetail.getInvBatchId());
                } else {
                    binding.setBatchList(new ArrayList<>(), orderDetail.getInvBatchId());
                }
            } else {
                ToastUtils.showShortToast(activity, getString(R.string.order_warehouse_tip));
            }
        }
    }

    @Override
    protected void onSecondaryActionHook() {
        // Throttled taps and split deliveries do nothing.
        if (throttler.isThrottled() || isSplitDelivery())
            return;
        // With forceRecalc, the holder is filled from the batch first and its text becomes the
        // extra. Otherwise the head of photoQueue is read with peek, so it stays queued, or "" is
        // used if none.
        if (forceRecalc)
            ShoesSpecController.getInstance().fillVoFromBatch(orderDetail);
        String extra = "";
        if (forceRecalc)
            extra = ShoesSpecController.getInstance().getHolderText();
        else
            extra = (photoQueue != null && !photoQueue.isEmpty()) ? photoQueue.peek() : "";
        // Yards mode uses 44 and other modes 33; onActivityResult treats both codes the same way.
        int reqCode = flags.isYardsMode() ? 44 : 33;
        Intent batchIntent = proxy.getBatchHelper().createIntent(extra);
        if (forceRecalc)
            ShoesSpecController.getInstance().putExtrasToIntent(batchIntent);
        startActivityForResult(batchIntent, reqCode);
    }

    @Override
    public void onWarehouseSelected(String orderNum, long id, long colorInvId) {
        if (proxy.getAttrHolder() != null) {
            if ("purchaseApply".equals(proxy.getBusinessType())) {
                proxy.getAttrHolder().setWarehouse(id, orderNum);
            } else {
                // When the chosen warehouse differs from the line's current one, onColorSelected
                // runs with the new color inventory id before the holder is updated. Purchase
                // apply skips this and only sets the warehouse.
                if (ParseUtils.unboxLong(proxy.getOrderDetail().getProdWHId()) != id) {
                    onColorSelected(colorInvId);
                }
                proxy.getAttrHolder().updateWarehouse(false, orderNum, id, colorInvId);
            }
        }
    }

    @Override
    public void onBatchSelected(String batch, long id) {
        // Nothing happens when the proxy has no batch helper.
        if (proxy.getBatchHelper() != null) {
            proxy.getBatchHelper().selectBatch(batch, id);
        }
    }

    /**
     * Applies to the four sales, purchase and refund types when discounts are on and type
     * permission is held, and writes the same original price that refreshProductList writes.
     */
    protected void refreshDiscountPrice() {
        if (("sales".equals(orderType) || "purchase".equals(orderType) || "salesRefund".equals(orderType)
                || "purchaseRefund".equals(orderType)) && flags.isDiscountFlag() && hasTypePermission()) {
            binding.setColumnText(BaseOrderProductActivity2.priceFormat.format(orderDetail.getOriginalPrice()), BaseOrderProductViewBinding.UNIT_PRICE_CODE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The parent handles the result first; the branches below add the helper dispatch.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 33 && Activity.RESULT_OK == resultCode) {
            // The valuation unit id is read before either helper handles the result, and that
            // value is passed to the unit helper.
            long unitId = orderDetail.getValuationUnitId();
            if (proxy.getBatchHelper() != null)
                proxy.getBatchHelper().handleResult(resultCode, data);
            if (proxy.getUnitHelper() != null)
                proxy.getUnitHelper().handleResult(resultCode, data, unitId);
        } else if (requestCode == 44 && Activity.RESULT_OK == resultCode) {
            long unitId = orderDetail.getValuationUnitId();
            if (proxy.getBatchHelper() != null)
                proxy.getBatchHelper().handleResult(resultCode, data);
            if (proxy.getUnitHelper() != null)
                proxy.getUnitHelper().handleResult(resultCode, data, unitId);
        } else if (requestCode == 11 && Activity.RESULT_OK == resultCode) {
            // Parallel-unit orders outside yards mode go to the unit helper. Purchase apply uses
            // 11, or 9 in delivery mode, and other types use 3. Otherwise the batch helper gets 1.
            // Request 10 below follows the same pattern with 10, 8, 2 and 2.
            if (isParallelUnitOrder() && !isYardsOrder()) {
                if (null != proxy.getUnitHelper()) {
                    if ("purchaseApply".equals(proxy.getBusinessType())) {
                        proxy.getUnitHelper().handleResult(WarehouseFilter.isDeliveryModeOn() ? 9 : 11,
                                resultCode, data);
                    } else {
                        proxy.getUnitHelper().handleResult(3, resultCode, data);// 默认
                    }
                }
            } else {
                if (null != proxy.getBatchHelper()) {
                    proxy.getBatchHelper().handleResult(1, resultCode, data);
                }
            }
        } else if (requestCode == 10 && Activity.RESULT_OK == resultCode) {
            if (isParallelUnitOrder() && !isYardsOrder()) {
                if (null != proxy.getUnitHelper()) {
                    if ("purchaseApply".equals(proxy.getBusinessType())) {
                        proxy.getUnitHelper().handleResult(WarehouseFilter.isDeliveryModeOn() ? 8 : 10,
                                resultCode, data);
                    } else {
                        proxy.getUnitHelper().handleResult(2, resultCode, data);// 默认
                    }
                }
            } else {
                if (null != proxy.getBatchHelper()) {
                    proxy.getBatchHelper().handleResult(2, resultCode, data);
                }
            }
        } else if (1022 == requestCode && Activity.RESULT_OK == resultCode) {
            if (null != proxy.getSkuHelper()) {
                proxy.getSkuHelper().handleResult(data);
            }
        } else if (1023 == requestCode && Activity.RESULT_OK == resultCode) {
            if (null != proxy.getSkuHelper()) {
                proxy.getSkuHelper().handleResult(data, requestCode);
            }
        } else if (1024 == requestCode && Activity.RESULT_OK == resultCode) {
            if (null != proxy.getSkuHelper()) {
                proxy.getSkuHelper().handleResult(data, requestCode);
            }
        }
        // Runs after every result, including cancelled or unmatched ones. The detail is reloaded
        // from proxy, and the product helper is updated only for existing orders when forceRecalc
        // is off.
        orderDetail = proxy.getOrderDetail();
        productAdapter.bindData(orderDetail, false, forceRecalc, proxy.isNewOrder());
        if (!forceRecalc && !proxy.isNewOrder())
            productHelper.updateOrderDetail(orderDetail);
    }

}
