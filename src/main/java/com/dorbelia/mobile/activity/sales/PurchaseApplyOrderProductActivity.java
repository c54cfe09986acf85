/*
 * Adapts the shared order-product screen to purchase-apply orders. It adds extra status columns
 * based on the order flags, permissions and the apply status. It connects three quantity columns
 * to the base class's input dialog and step handlers, with a parallel-unit input path for some
 * orders. It also fills the warehouse picker. WarehouseFilter.isDeliveryModeOn() is read again at
 * each decision rather than cached, so labels, editability and warehouse filtering follow its
 * current value.
 */
package com.dorbelia.mobile.activity.sales;

import android.os.Bundle;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.delivery.BaseOrderProductActivity2;
import com.dorbelia.mobile.activity.orderProduct.BaseOrderProductViewBinding;
import com.dorbelia.mobile.activity.orderProduct.OrderProductDeliveryBinding;
import com.dorbelia.mobile.activity.refund.OrderProductActivity;
import com.dorbelia.mobile.bean.order2.OrderProductStatusBean;
import com.dorbelia.mobile.bean.refund.OrderProductFlags;
import com.dorbelia.mobile.orderProduct.OrderProductUtil;
import com.dorbelia.mobile.orderProduct.WarehouseFilter;
import com.dorbelia.mobile.view.OrderProduct.BaseOrderProductColumnView;
import com.zalvania.base.bean.WarehouseListVO;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.widget.utils.ParseUtils;

import java.util.List;

public class PurchaseApplyOrderProductActivity extends OrderProductActivity<OrderProductDeliveryBinding> {

    /**
     * Each entry gets a code and an editable flag. Status 9 and 31 are editable only when the
     * apply status is "checkSuccess", on top of the edit checks. For example, an editable order in
     * "waitApprove" still shows 31 as read-only.
     */
    @Override
    protected void onColumnsReady() {
        if (flags != null && flags.isOrderBarcodeFlag()){
            statusList.add(new OrderProductStatusBean(30, isOrderEditable()));
        }
        boolean isWaitReceive = "waitReceive".equals(order.getOrderApplyStatus());// 待收货
        boolean isCheckSuccess = "checkSuccess".equals(order.getOrderApplyStatus());// 已审核
        // Status 9 is left out entirely while awaiting receipt, not just shown read-only.
        if (flags != null && flags.isOrderCostFlag() && WarehouseFilter.isDeliveryModeOn() && hasViewPermission() && !isWaitReceive) {  // 待收货隐藏移动成本
            // The result of hasDeliveryPermission(false) only counts when the order is also
            // editable.
            boolean hasDelPermission = isOrderEditable() && hasDeliveryPermission(false);
            statusList.add(new OrderProductStatusBean(9, hasDelPermission && isCheckSuccess));
        }
        // 其他费用均价
        if (WarehouseFilter.isDeliveryModeOn() && flags != null && flags.isExpenseIncomeAveragePriceFlag() && OrderProductUtil.hasOtherAmountPermission()) {
            boolean b = isOrderEditable();
            statusList.add(new OrderProductStatusBean(31, b && isCheckSuccess));
        }
    }

    @Override
    protected void initViewsAndData() {
        // The base setup runs first, so binding exists before the field visibility refresh and the
        // listener calls below.
        super.initViewsAndData();
        binding.refreshFieldVisibility();
        // Each step button passes the column's current text to applyQtyInput, with 1 from onAdd
        // and 0 from onSubtract. The dialog and the steps share the column code 10.
        binding.setPlusMinusListener(new BaseOrderProductColumnView.PlusMinusListener() {
            @Override
            public void onContentClick() {
                showQtyInputDialog(WarehouseFilter.isDeliveryModeOn() ? getString(R.string.hint_delivery_count) : getString(R.string.hint_receiver_count), "", false, 10, binding.getColumnText(BaseOrderProductViewBinding.DELIVERY_QTY_CODE), 2, 1, qtyDecimalDigits, BaseOrderProductActivity2.qtyFormat);
            }

            @Override
            public void onAdd() {
                applyQtyInput(binding.getColumnText(BaseOrderProductViewBinding.DELIVERY_QTY_CODE), 1, 10);
            }

            @Override
            public void onSubtract() {
                applyQtyInput(binding.getColumnText(BaseOrderProductViewBinding.DELIVERY_QTY_CODE), 0, 10);
            }
        }, BaseOrderProductViewBinding.DELIVERY_QTY_CODE);

        // A normal tap on this column goes to autoFillDeliveryCount, which does something only for
        // parallel-unit orders.
        binding.setNormalViewListener(this::autoFillDeliveryCount, BaseOrderProductViewBinding.DELIVERY_QTY_CODE);


        // The purchase-apply quantity steps also pass field code 10, the same as the delivery
        // column.
        binding.setPlusMinusListener(new BaseOrderProductColumnView.PlusMinusListener() {
            @Override
            public void onContentClick() {
                showQtyInputDialog(WarehouseFilter.isDeliveryModeOn() ? getString(R.string.hint_delivery_count) : getString(R.string.hint_receiver_count), "", false, 10, binding.getColumnText(BaseOrderProductViewBinding.DELIVERY_QTY_CODE), 2, 1, qtyDecimalDigits, BaseOrderProductActivity2.qtyFormat);
            }

            @Override
            public void onAdd() {
                applyQtyInput(binding.getColumnText(BaseOrderProductViewBinding.PURCHASE_APPLY_QTY_CODE), 1, 10);
            }

            @Override
            public void onSubtract() {
                applyQtyInput(binding.getColumnText(BaseOrderProductViewBinding.PURCHASE_APPLY_QTY_CODE), 0, 10);
            }
        }, BaseOrderProductViewBinding.PURCHASE_APPLY_QTY_CODE);

        binding.setNormalViewListener(this::autoFillReceiveCount, BaseOrderProductViewBinding.PURCHASE_APPLY_QTY_CODE);

        // The "now" quantity column uses field code 11 for both the dialog and the steps. Its hint
        // text switches between delivery and receiving wording with the mode.
        binding.setPlusMinusListener(new BaseOrderProductColumnView.PlusMinusListener() {
            @Override
            public void onContentClick() {
                showQtyInputDialog(WarehouseFilter.isDeliveryModeOn() ? getString(R.string.hint_delivery_count_now) : getString(R.string.hint_receiver_count_now), "", false, 11, binding.getColumnText(BaseOrderProductViewBinding.DELIVERY_QTY_NOW_CODE), 2, 1, qtyDecimalDigits, BaseOrderProductActivity2.qtyFormat);
            }

            @Override
            public void onAdd() {
                applyQtyInput(binding.getColumnText(BaseOrderProductViewBinding.DELIVERY_QTY_NOW_CODE), 1, 11);
            }

            @Override
            public void onSubtract() {
                applyQtyInput(binding.getColumnText(BaseOrderProductViewBinding.DELIVERY_QTY_NOW_CODE), 0, 11);
            }
        }, BaseOrderProductViewBinding.DELIVERY_QTY_NOW_CODE);

        binding.setNormalViewListener(this::autoFillDeliveryCountNow, BaseOrderProductViewBinding.DELIVERY_QTY_NOW_CODE);
        // A tap on the warehouse column rebuilds the warehouse choices each time.
        binding.setNormalViewListener(this::refreshWarehouseList, BaseOrderProductViewBinding.PURCHASE_APPLY_WAREHOUSE_CODE);
    }

    @Override
    protected void onImageClick() {
        // In delivery mode, the product images open directly for any status other than
        // "checkSuccess". Otherwise the base click handling applies.
        if (WarehouseFilter.isDeliveryModeOn() && !"checkSuccess".equals(order.getOrderApplyStatus())) {
            super.openProductImages();
        } else super.onImageClick();
    }

    @Override
    protected void loadIntentData() {
        // orderType is set before the base call, so it is already assigned while the base loader
        // runs.
        orderType = getIntent().getStringExtra("orderType");
        super.loadIntentData();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The hook runs before the base activity is created.
        onFinishHook();
        super.onCreate(savedInstanceState);
    }

    /**
     * For parallel-unit orders this starts input on field 10 with mode 2. autoFillReceiveCount
     * uses the same field with mode 1.
     */
    private void autoFillDeliveryCount() {
        if (isParallelUnitOrder()){
            startParallelUnitQtyInput(10, 2);
        }
    }

    private void autoFillReceiveCount() {
        if (isParallelUnitOrder()){
            startParallelUnitQtyInput(10, 1);
        }
    }

    private void autoFillDeliveryCountNow() {
        if (isParallelUnitOrder()){
            // The mode follows the delivery setting: 1 in delivery mode, 2 otherwise.
            startParallelUnitQtyInput(11, WarehouseFilter.isDeliveryModeOn() ? 1 : 2);
        }
    }

    private void refreshWarehouseList() {
        List<WarehouseListVO> warehouseList;
        // Branch filtering needs the branch flag, flags, and an owner on flags. It uses the main
        // branch in delivery mode and the order's branch otherwise. In every other case the loaded
        // owner's warehouses go through filterAvailableWarehouses instead.
        if (WarehouseFilter.isBranchFlagOn() && flags != null&& flags.getOwnerVO() != null) {
            warehouseList = WarehouseFilter.filterWarehousesByBranchId(
                    false,
                    flags.getOwnerVO().getWarehouseList(),
                    WarehouseFilter.isDeliveryModeOn() ? OwnerVO.getOwnerVO().getMainBranchId() : order.getBranchId()
            );
        } else {
            OwnerVO ownerVO = loadOwner();
            warehouseList = filterAvailableWarehouses(ownerVO.getWarehouseList());
        }
        // The delivery warehouse id on the detail is passed unboxed as the current selection.
        binding.setWarehouseList(warehouseList, ParseUtils.unboxLong(orderDetail.getDeliveryWHId()));
    }
}
