/*
 * Bill screen for sale/purchase orders, using the standard adapter. Product picking goes to the
 * sale/purchase selector with the order's client id, line details open in the sale/purchase
 * product screen, and the return intent targets SalePurchaseDetailActivity3. The order, product
 * flags, wmsGoodsList and costAmtList go through TransferStore. Flags and the order type travel as
 * intent extras, and so do logistics, client and address data for the "sales" type.
 */
package com.dorbelia.mobile.bill.newbill.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dorbelia.biz.product.activity.SelectSalePurchaseProductActivity;
import com.dorbelia.mobile.activity.sales.BillListSortActivity;
import com.dorbelia.mobile.activity.sales.SalesPurchaseOrderProductActivity;
import com.dorbelia.mobile.bean.order2.OrderDetailVO;
import com.dorbelia.mobile.bean.order2.OrderVO;
import com.dorbelia.mobile.bill.SalePurchaseDetailActivity3;
import com.dorbelia.mobile.bill.newbill.list.StandardBillAdapter;
import com.zalvania.base.activity.BaseActivity;
import com.zalvania.base.transfer.TransferStore;

import java.io.Serializable;

public class SalesPurchaseBillFragment extends BaseBillFragment<StandardBillAdapter> {
    @Override
    protected void onEmptyAction() {
        // Opens the sorted bill list with orderType as both type arguments, an empty string and
        // false, where the purchase-apply screen passes true.
        BillListSortActivity.startWithOrderId(getContext(), billModel.orderType, billModel.orderType, "", false);
    }

    @Override
    protected StandardBillAdapter createAdapter() {
        return new StandardBillAdapter((BaseActivity)getActivity(), this, billModel);
    }

    @Override
    protected Intent buildDetailIntent(OrderDetailVO detail, int index) {
        Intent router = super.buildDetailIntent(detail, index);
        router.setClass(getActivity(), SalesPurchaseOrderProductActivity.class);
        return router;
    }

    @Override
    protected Intent buildNewReturnIntent() {
        Intent backIntent = new Intent(getActivity(), SalePurchaseDetailActivity3.class);
        // The order is put into TransferStore as is, without the copyBySerialization used on the
        // process screen, ahead of the flags, wmsGoodsList and costAmtList.
        TransferStore.getInstance(true)
                .putData(billModel.orderDetailVo)
                .putData(billModel.orderProductFlags)
                .putData(billModel.wmsGoodsList)
                .putData(billModel.costAmtList)
        ;
        backIntent.putExtra("isSalesOrderCreatePurchase", billModel.isSalesOrderCreatePurchase);
        backIntent.putExtra("orderType", billModel.orderType);
        backIntent.putExtra("isEditChangeClient", billModel.isEditChangeClient);
        // Logistics, client info and selected addresses are sent only when orderType is "sales";
        // the lists are cast to Serializable so putExtra accepts them.
        if ("sales".equals(billModel.orderType)) {
            backIntent.putExtra("logisticIds", billModel.logisticIds);
            backIntent.putExtra("logistics", (Serializable) billModel.logistics);
            backIntent.putExtra("clientInfo", billModel.clientInfo);
            backIntent.putExtra("selectedAddressVOS", (Serializable) billModel.selectedAddressVOS);
        }
        return backIntent;
    }

    @Override
    protected Intent buildBillIntent() {
        Intent intent = super.buildBillIntent();
        intent.setClass(getActivity(), SelectSalePurchaseProductActivity.class);
        OrderVO orderVO = billModel.orderDetailVo;
        // clientId is added only when an order exists.
        if (null != orderVO) {
            intent.putExtra("clientId", orderVO.getClientId());
        }
        return intent;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }
}
