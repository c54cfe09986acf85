/*
 * Builds the same status entries that NewOrderProductActivity and NewReturnsOrderProductActivity
 * build together, but in one method and directly on OrderProductActivity. This class has no
 * product lookup handling and does not set fromCache. Here the averaged-price entry comes after
 * the discount entries instead of before them. After the parent's setup, the sum column is
 * labelled with the return-quantity text.
 */
package com.dorbelia.mobile.activity.refund;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.orderProduct.BaseOrderProductInfoViewBinding;
import com.dorbelia.mobile.activity.orderProduct.BaseOrderProductViewBinding;
import com.dorbelia.mobile.bean.order2.OrderProductStatusBean;
import com.dorbelia.mobile.orderProduct.OrderProductUtil;

public class ReturnsOrderProductActivity extends OrderProductActivity<BaseOrderProductInfoViewBinding> {

    @Override
    protected void onColumnsReady() {
        if (flags.isOrderBarcodeFlag()) {
            statusList.add(new OrderProductStatusBean(30, isOrderEditable()));
        }
        if (flags.isOrderCostFlag() && hasPurchaseViewPermission() && "salesRefund".equals(orderType)) {
            statusList.add(new OrderProductStatusBean(9, hasPurchaseOrDeliveryPermission(false)));
        }
        if (flags.isPrintOfGoodsFlag()) {
            statusList.add(new OrderProductStatusBean(14, isOrderEditable()));
        }

        // Any type other than "salesRefund" maps to "biz:purchasereturn".
        String bizType = "salesRefund".equals(orderType) ? "biz:salesreturn" : "biz:purchasereturn";
        if (flags.isDiscountFlag() && (hasTypePermission() || hasAmtViewPermission(bizType))) {
            // Sales refunds need role-operate or amount-view permission and take editability from
            // the discount-update permission. Purchase refunds need edit or amount-view permission
            // and use the purchase discount permission. Both add entries 8 and 17 and drop the
            // unit price highlight.
            if ((hasRoleOperatePermission() || hasAmtViewPermission(bizType)) && "salesRefund".equals(orderType)) {
                statusList.add(new OrderProductStatusBean(8, hasDiscountUpdatePermission(false)));
                statusList.add(new OrderProductStatusBean(17, hasDiscountUpdatePermission(false)));
                setPriceEditable(false);
            }
            if ((hasEditPermission() || hasAmtViewPermission(bizType)) && "purchaseRefund".equals(orderType)) {
                statusList.add(new OrderProductStatusBean(8, hasPurchaseDiscountPermission(false)));
                statusList.add(new OrderProductStatusBean(17, hasPurchaseDiscountPermission(false)));
                setPriceEditable(false);
            }
        }
        // Added last, only for purchase refunds with composite processing off or set to
        // "sumCompositeInventory", and always as editable.
        if ("purchaseRefund".equals(orderType) && flags.isExpenseIncomeAveragePriceFlag() && OrderProductUtil.hasOtherAmountPermission() && (!flags.isCompositeProcessingFlag() || "sumCompositeInventory".equals(flags.getCompositeProcessingType()))) {
            statusList.add(new OrderProductStatusBean(31, true));
        }
    }

    @Override
    protected void initViewsAndData() {
        super.initViewsAndData();
        binding.setColumnText(getString(R.string.return_qty), BaseOrderProductViewBinding.SALE_SUM_CODE);
    }

    /**
     * Changes only the unit price highlight on the binding.
     */
    protected void setPriceEditable(boolean editable) {
        binding.setUnitPriceHighlight(editable);
    }
}
