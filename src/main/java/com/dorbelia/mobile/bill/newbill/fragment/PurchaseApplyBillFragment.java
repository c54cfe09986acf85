/*
 * Bill screen for purchase-apply orders, using the grid adapter. Product picking goes to the
 * sale/purchase product selector with the order's client id, and line details open in the
 * purchase-apply product screen. On return, the order, product flags, wmsGoodsList and cost
 * amounts go to PurchaseApplyDetailActivity3 through TransferStore, with further data sent as
 * intent extras.
 */
package com.dorbelia.mobile.bill.newbill.fragment;

import android.content.Intent;

import com.dorbelia.biz.product.activity.SelectSalePurchaseProductActivity;
import com.dorbelia.mobile.activity.sales.BillListSortActivity;
import com.dorbelia.mobile.activity.sales.PurchaseApplyOrderProductActivity;
import com.dorbelia.mobile.bean.order2.OrderDetailVO;
import com.dorbelia.mobile.bean.order2.OrderVO;
import com.dorbelia.mobile.bill.PurchaseApplyDetailActivity3;
import com.dorbelia.mobile.bill.newbill.list.GridBillAdapter;
import com.zalvania.base.activity.BaseActivity;
import com.zalvania.base.transfer.TransferStore;

import java.io.Serializable;

public class PurchaseApplyBillFragment extends BaseBillFragment<GridBillAdapter> {
    @Override
    protected void onEmptyAction() {
        // With no products it opens the sorted bill list, passing orderType as both type
        // arguments, an empty string and true.
        BillListSortActivity.startWithOrderId(getContext(), billModel.orderType, billModel.orderType, "", true);
    }

    @Override
    protected GridBillAdapter createAdapter() {
        return new GridBillAdapter((BaseActivity)getActivity(), this, billModel);
    }

    @Override
    protected Intent buildDetailIntent(OrderDetailVO detail, int index) {
        Intent router = super.buildDetailIntent(detail, index);
        router.setClass(getActivity(), PurchaseApplyOrderProductActivity.class);
        return router;
    }

    @Override
    protected Intent buildNewReturnIntent() {
        Intent backIntent = new Intent(getActivity(), PurchaseApplyDetailActivity3.class);

        // The order itself is put into TransferStore without copyBySerialization, followed by the
        // flags, wmsGoodsList and costAmtList, in that order.
        TransferStore.getInstance(true)
                .putData(billModel.orderDetailVo)
                .putData(billModel.orderProductFlags)
                .putData(billModel.wmsGoodsList)
                .putData(billModel.costAmtList)
        ;
        backIntent.putExtra("isSalesOrderCreatePurchase", billModel.isSalesOrderCreatePurchase);
        backIntent.putExtra("orderType", billModel.orderType);
        backIntent.putExtra("isEditChangeClient", billModel.isEditChangeClient);
        // Logistics, client info and selected addresses are added only for the "sales" order type;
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
}
