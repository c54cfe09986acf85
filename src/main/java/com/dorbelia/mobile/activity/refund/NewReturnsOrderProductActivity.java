/*
 * Adds discount status entries to the parent's refund columns and relabels the sum column with the
 * return-quantity string.
 */
package com.dorbelia.mobile.activity.refund;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.orderProduct.BaseOrderProductViewBinding;
import com.dorbelia.mobile.bean.order2.OrderProductStatusBean;

/**
 * 新的退货开单页面
 */
public class NewReturnsOrderProductActivity extends NewOrderProductActivity {

    @Override
    protected void onColumnsReady() {
        super.onColumnsReady();
        // Any order type other than "salesRefund", including "purchaseRefund", maps to
        // "biz:purchasereturn".
        String bizType = "salesRefund".equals(orderType) ? "biz:salesreturn" : "biz:purchasereturn";
        if (flags.isDiscountFlag() && (hasTypePermission() || hasAmtViewPermission(bizType))) {
            // Sales refunds gate on role-operate permission and take editability from the
            // discount-update permission. Purchase refunds below use edit permission and the
            // purchase discount permission. Either branch turns off the unit price highlight.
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
    }

    @Override
    protected void initViewsAndData() {
        super.initViewsAndData();
        binding.setColumnText(getString(R.string.return_qty), BaseOrderProductViewBinding.SALE_SUM_CODE);
    }

    /**
     * Only toggles the unit price highlight on the binding; no other price state changes.
     */
    protected void setPriceEditable(boolean editable) {
        binding.setUnitPriceHighlight(editable);
    }
}
