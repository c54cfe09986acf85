/*
 * Shows one refund order line, building its status columns from feature flags, order type and
 * permissions, and handling the product lookup response itself. When a response's event code
 * contains "product/productid/" plus the current productId, the product's amount formula, cartons
 * per box and yards are copied into orderDetail. Default quantities are then set and the list is
 * redrawn. Other responses go to the parent. fromCache is set before the parent's onCreate runs.
 */
package com.dorbelia.mobile.activity.refund;

import android.os.Bundle;
import android.text.TextUtils;

import com.dorbelia.mobile.activity.orderProduct.BaseOrderProductInfoViewBinding;
import com.dorbelia.mobile.bean.delivery.ProductBean;
import com.dorbelia.mobile.bean.order2.OrderProductStatusBean;
import com.dorbelia.mobile.orderProduct.OrderProductHelper;
import com.dorbelia.mobile.orderProduct.OrderProductUtil;
import com.zalvania.base.http.bean.HttpResult;

import java.math.BigDecimal;

public class NewOrderProductActivity extends OrderProductActivity<BaseOrderProductInfoViewBinding> {

    @Override
    protected void onColumnsReady() {
        // Entries are appended in this order, and NewReturnsOrderProductActivity adds its discount
        // entries after them, so the averaged-price entry comes before the discount entries there.
        if (flags.isOrderBarcodeFlag()) {
            statusList.add(new OrderProductStatusBean(30, isOrderEditable()));
        }
        // The cost entry is only for sales refunds, and its editability depends on
        // hasPurchaseOrDeliveryPermission rather than on isOrderEditable.
        if (flags.isOrderCostFlag() && hasPurchaseViewPermission() && "salesRefund".equals(orderType)) {
            statusList.add(new OrderProductStatusBean(9, hasPurchaseOrDeliveryPermission(false)));
        }
        if (flags.isPrintOfGoodsFlag()) {
            statusList.add(new OrderProductStatusBean(14, isOrderEditable()));
        }
        // Only purchase refunds get this entry, and only when composite processing is off or its
        // type is "sumCompositeInventory". Unlike the others, it is added as editable.
        if ("purchaseRefund".equals(orderType) && flags.isExpenseIncomeAveragePriceFlag() && OrderProductUtil.hasOtherAmountPermission() && (!flags.isCompositeProcessingFlag() || "sumCompositeInventory".equals(flags.getCompositeProcessingType()))) {
            statusList.add(new OrderProductStatusBean(31, true));
        }
    }

    @Override
    protected boolean handleEventCode(String eventCode) {
        // Claims product lookup responses for this line in addition to the parent's events; when
        // the parent already accepts the code, the contains check is skipped.
        return super.handleEventCode(eventCode) || eventCode.contains("product/productid/" + productId);
    }

    @Override
    protected void onObjectResult(HttpResult result) {
        if (eventCode.contains("product/productid/" + productId)) {
            // The cast relies on a lookup response for this event being a ProductBean.
            ProductBean product = (ProductBean) result;
            orderDetail.setLocalOrderProductFlags(flags);
            orderDetail.setAmountFormula(product.getAmountFormula());
            orderDetail.setEachCarton(BigDecimal.valueOf(product.getEachCartons()));
            orderDetail.setYards(product.getYards());
            // Box mode gets the default carton count. The use quantity is set only when neither
            // box nor yards mode is on, so those two modes keep their current use quantity.
            if (flags.isBoxFlag())
                orderDetail.setCartons(OrderProductHelper.getDefaultProdQty());
            if (!flags.isBoxFlag() && !flags.isYards()) {
                orderDetail.setLocalUseQty(OrderProductHelper.getDefaultProdQty());
            }
            TextUtils.isEmpty(product.getUnit());
            // The override in OrderProductActivity writes the updated use quantity and original
            // price into the columns.
            refreshProductList();
        } else {
            super.onObjectResult(result);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the flag is already in place for anything the parent's
        // creation reads.
        fromCache = true;
        super.onCreate(savedInstanceState);
    }
}
