/*
 * Shared base for process-order product screens that wires batch selection, warehouse changes and
 * the batch and unit picker round trip onto the order product detail. A label click opens a
 * free-text batch dialog for process-in orders, or hands the product's batch list to the binding
 * for other orders. The secondary action starts the picker with request code 33, or 44 in yards
 * mode. onActivityResult passes the returned data to the batch and unit helpers, then re-reads the
 * order detail from the proxy and rebinds the adapter.
 */
package com.dorbelia.mobile.process.activity;

import android.content.Intent;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.shoes.spec.ShoesSpecController;
import com.dorbelia.mobile.activity.delivery.BaseOrderProductInfoActivity;
import com.dorbelia.mobile.activity.orderProduct.BaseOrderProductViewBinding;
import com.dorbelia.mobile.activity.orderProduct.ColorSpecBinding;
import com.dorbelia.mobile.bean.prod.ProdAttrVO;
import com.dorbelia.mobile.component.BatchPicker;
import com.zalvania.base.widget.utils.ParseUtils;

import java.util.ArrayList;

public class BaseProcessOrderProductActivity<T extends ColorSpecBinding> extends BaseOrderProductInfoActivity<T> implements BatchPicker.BatchSelectListener {

    @Override
    protected void refreshProductList() {

        super.refreshProductList();
    }

    @Override
    protected void initViewsAndData() {
        super.initViewsAndData();
        // Registered after the base setup so that batch choices made in the binding arrive in
        // onBatchSelected.
        binding.setBatchSelectListener(this);
    }

    @Override
    protected void onLabelClick() {
        // ProcessInOrderProductActivity sets this string before setup, and every other order type
        // takes the list branch; the dialog is seeded with the current batch column text.
        if ("processIn".equals(orderType)) {
            // 加工入库单的批号相关界面
            showQtyInputDialog(getString(R.string.edit_batch), "", false, 15, binding.getColumnText(BaseOrderProductViewBinding.BATCH_CODE), 0, 0, null, null);
        } else {
            // 其他单据 带有批号数据的批号界面
            ProdAttrVO prodAttrVO = proxy.getAttrHolder().getProdAttr();
            // A missing attribute, a missing list and an empty list all pass an empty list, so the
            // binding never receives null; the detail's current batch id is passed in both cases.
            if (prodAttrVO == null || prodAttrVO.getBatchVOs() == null || prodAttrVO.getBatchVOs().isEmpty()) {
                binding.setBatchList(new ArrayList<>(), orderDetail.getInvBatchId());
            } else {
                binding.setBatchList(prodAttrVO.getBatchVOs(), orderDetail.getInvBatchId());
            }
        }

    }

    @Override
    protected void onSecondaryActionHook() {

        if (throttler.isThrottled()) {
            return; // prevent double click
        }

        // Returns without opening the picker while hasUnsetYards reports missing yard data.
        if (hasUnsetYards()) {
            return;
        }

        // With forceRecalc the spec controller first fills the detail from its batch data, then
        // supplies the product name and extra intent values; without it the name is the head of
        // photoQueue, or empty when the queue is null or empty.
        if (forceRecalc) {
            ShoesSpecController.getInstance().fillVoFromBatch(orderDetail);
        }

        String productName;
        if (forceRecalc) {
            productName = ShoesSpecController.getInstance().getHolderText();
        } else {
            productName = (photoQueue != null && !photoQueue.isEmpty()) ? photoQueue.peek() : "";
        }

        // when using yards, request code will be different
        int requestCode = flags.isYardsMode() ? 44 : 33;
        Intent intent = proxy.getBatchHelper().createIntent(productName);
        if (forceRecalc) {
            ShoesSpecController.getInstance().putExtrasToIntent(intent);
        }

        // onActivityResult handles both request codes the same way.
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void onWarehouseSelected(String warehouseName, long warehouseId, long branchId) {
        if (proxy.getAttrHolder() != null) {

            // onColorSelected runs only when the chosen warehouse differs from the detail's
            // current one, and it runs before the new warehouse is written, so the comparison uses
            // the old value.
            if (ParseUtils.unboxLong(proxy.getOrderDetail().getProdWHId()) != warehouseId) {
                onColorSelected(branchId);
            }

            proxy.getAttrHolder().updateProdWarehouse(false, warehouseName, warehouseId, branchId);

        }
    }

    @Override
    public void onBatchSelected(String batchNo, long batchId) {
        // Ignored when the proxy has no batch helper.
        if (proxy.getBatchHelper() != null) {
            proxy.getBatchHelper().selectBatch(batchNo, batchId);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK. The valuation unit id is read before the batch helper runs, so
        // the unit helper receives the value from before this result was applied.
        if (requestCode == 33 && -1 == resultCode) {
            long oldValuationId = orderDetail.getValuationUnitId();
            if (proxy.getBatchHelper() != null) {
                proxy.getBatchHelper().handleResult(resultCode, data);
            }
            if (proxy.getUnitHelper() != null) {
                proxy.getUnitHelper().handleResult(resultCode, data, oldValuationId);
            }
        } else if (requestCode == 44 && -1 == resultCode) {
            long oldValuationId = orderDetail.getValuationUnitId();
            if (proxy.getBatchHelper() != null) {
                proxy.getBatchHelper().handleResult(resultCode, data);
            }
            if (proxy.getUnitHelper() != null) {
                proxy.getUnitHelper().handleResult(resultCode, data, oldValuationId);
            }
        } else if (requestCode == 10 && -1 == resultCode) {
            // Request code 10 goes to the unit helper for parallel-unit orders that are not yards
            // orders, and to the batch helper otherwise; both receive the extra argument 2.
            if (isParallelUnitOrder() && !isYardsOrder()) {
                if (proxy.getUnitHelper() != null) {
                    proxy.getUnitHelper().handleResult(2, resultCode, data);
                }
            } else {
                if (proxy.getBatchHelper() != null) {
                    proxy.getBatchHelper().handleResult(2, resultCode, data);
                }
            }
        } else if (requestCode == 23 && -1 == resultCode && isParallelUnitOrder() &&
                !isYardsOrder()) {
            if (proxy.getUnitHelper() != null) {
                proxy.getUnitHelper().handleDetailResult(resultCode, data);
            }
        }

        // Runs for every result, including cancelled ones and unmatched codes; the field is
        // re-read from the proxy so the adapter binds whatever detail the helpers left there.
        orderDetail = proxy.getOrderDetail();

        productAdapter.bindData(orderDetail, false, forceRecalc, proxy.isNewOrder());

        // The product helper is updated only when forceRecalc is off.
        if (!forceRecalc) {
            productHelper.updateOrderDetail(orderDetail);
        }


    }

}
