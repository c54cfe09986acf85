/*
 * Runs the detail screen for a purchase-apply order on top of BillDetailActivity. It supplies a
 * normal product binding, an adapter that calls back here for top, total-info, purchase,
 * attachment and order-log events, and a purchase-apply bottom bar. Loading goes through
 * operateDataBinding for saved orders, while new orders are filled locally from dataModel,
 * including addresses for the order's branch and an order number when one is needed. Bottom-bar
 * and product-row actions are routed to operateDataBinding, productDataBinding or the product
 * editor.
 */
package com.dorbelia.mobile.bill;

import android.content.Intent;
import android.os.Bundle;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.comn.SelectAddressActivity4;
import com.dorbelia.mobile.bean.order2.OrderDetailVO;
import com.dorbelia.mobile.bill.adapter.BillAdapterApi;
import com.dorbelia.mobile.bill.adapter.BillDetailAdapter3;
import com.dorbelia.mobile.bill.callback.BillLoadView;
import com.dorbelia.mobile.bill.handler.request.AddressSelectListener;
import com.dorbelia.mobile.bill.handler.request.BillAttachmentListener;
import com.dorbelia.mobile.bill.handler.request.BillOrderLogListener;
import com.dorbelia.mobile.bill.handler.request.PurchaseBottomListener;
import com.dorbelia.mobile.bill.databinding.operate.ProDetailBottomOperateDatabinding;
import com.dorbelia.mobile.bill.databinding.product.ProDetailProductsNormalDataBinding;
import com.dorbelia.mobile.bill.databinding.product.ProDetailView;
import com.dorbelia.mobile.bill.viewbinding.attachment.BillDetailAttachmetRemarkViewBinding;
import com.dorbelia.mobile.bill.viewbinding.log.ProDetailOrderLogVBinding;
import com.dorbelia.mobile.bill.viewbinding.operate.PurchaseApplyDetailBottomOperateVBinding;
import com.dorbelia.mobile.bill.viewbinding.product.BillDetailProductPurchaseApplyViewBinding;
import com.zalvania.base.common.bean.AddressVO;
import com.zalvania.base.widget.utils.LogUtils;

import java.io.Serializable;
import java.util.List;

public class PurchaseApplyDetailActivity3 extends BillDetailActivity implements AddressSelectListener, BillOrderLogListener, BillAttachmentListener, PurchaseBottomListener {
    @Override
    public ProDetailView createProductBinding() {
        return ProDetailProductsNormalDataBinding.newInstance(this, this, dataModel);
    }

    @Override
    public BillAdapterApi createAdapter() {
        // Top, total-info, purchase, attachment and order-log events of this adapter all come back
        // to this activity.
        return BillDetailAdapter3.create(this, dataModel)
                .setTopListener(this)
                .setTotalInfoListener(this)
                .setPurchaseListener(this)
                .setAttachmentListener(this)
                .setOrderLogListener(this);
    }

    @Override
    public BillLoadView createOperateBinding() {
        return PurchaseApplyDetailBottomOperateVBinding.create(this, this, dataModel);
    }

    @Override
    protected int getLayoutId9() {
        return R.layout.activity_purchase_apply_detail;
    }

    @Override
    protected void loadOrderData() {
        // A saved order is fetched through the operate binding. A new order is built from what
        // dataModel already holds.
        if (!dataModel.isNewOrder) {
            operateDataBinding.loadOrderDetail();
        } else {
            // A new order without orderDetailVo has nothing to show, so loading stops before any
            // view is refreshed.
            if (dataModel.orderDetailVo == null)
                return;
            refreshAdapters();
            topDataBinding.refreshAddresses();
            // 新建订单
            if (dataModel.checkCreatOrderNumber()) {
                topDataBinding.generateOrderNumber();
            }
            // Addresses are looked up for the branch of the order's simpleBranchVO and then
            // resolved against the new-order flag and the order itself.
            List<AddressVO> addressList = dataModel.ownerVO.getAddressList(dataModel.orderDetailVo.simpleBranchVO.getBranchId());
            topDataBinding.resolveAddresses(addressList, dataModel.isNewOrder, dataModel.orderDetailVo);
            bindPermissionViews();
        }
    }

    @Override
    protected String getPageRouteName() {
        return name;
    }

    @Override
    protected void openAddressSelect() {
        // The bundle reads branch and client ids from orderDetailVo, so the picker is not opened
        // while that is null.
        if (dataModel.orderDetailVo == null) return;
        Intent intent = new Intent(PurchaseApplyDetailActivity3.this, SelectAddressActivity4.class);
        Bundle bundle = new Bundle();
        bundle.putString("orderType", dataModel.orderType);
        // The address lists are cast to Serializable for the bundle, so their runtime list types
        // must implement it or the cast throws ClassCastException.
        bundle.putSerializable("addressList", (Serializable) dataModel.addresses);
        bundle.putSerializable("allAddress", (Serializable) dataModel.allAddresses);
        bundle.putLong("userInfoId", dataModel.userInfoId);
        bundle.putLong("branchId", dataModel.orderDetailVo.getBranchId());
        bundle.putLong("salesClientUserInfoId", dataModel.orderDetailVo.getSalesClientUserInfoId());
        intent.putExtras(bundle);
        // The chosen address comes back under request code 10002.
        startActivityForResult(intent, 10002);
    }

    @Override
    public Object onAttachmentAction(BillDetailAttachmetRemarkViewBinding.REQUEST_ACTION action, Object... params) {
        // startExpenseActivity is the only attachment action handled; any other action falls
        // through and returns null.
        switch (action) {
            case startExpenseActivity:
                openExpense();
                break;
        }
        return null;
    }

    @Override
    public Object onOrderLogRequest(ProDetailOrderLogVBinding.REQUEST_ACTION action, Object... params) {
        // Every order-log request is ignored and answered with null.
        switch (action) {
            default:
                break;
        }
        return null;
    }

    @Override
    public Object onPurchaseBottomAction(PurchaseApplyDetailBottomOperateVBinding.REQUEST_ACTION action, Object... params) {
        switch (action) {
            case onCancel:
                this.onBackPressed();
                break;
            case createPurchaseApply:
                // The bill conversion uses the saleToPurchaseApply type and a null extra argument.
                operateDataBinding.convertBill(ProDetailBottomOperateDatabinding.BillForBillType.saleToPurchaseApply, null);
                break;
            case postData:
                operateDataBinding.createOrder();
                break;
            case purchaseApplyOrderReject:
                operateDataBinding.showRejectReasonDialog();
                break;
            case purchaseApplyOrderAccept:
                // Approval and deletion both pass an empty string as their argument.
                operateDataBinding.approvePurchaseApply("");
                break;
            case purchaseApplyDeleteOrder:
                operateDataBinding.deleteOrder2("");
                break;
            case purchaseApplyCopyAddOrder:
                operateDataBinding.copyOrder2();
                break;
            case purchaseApplyOneKeyReceive:
                operateDataBinding.checkApplyStatus();
                break;
            case purchaseApplyCreatePurchase:
                // Creating a purchase from the apply opens the client picker with "purchase", and
                // the result returns under request code 10027.
                openClientSelect(10027, "purchase");
                break;
            case purchaseApplySave:
                operateDataBinding.updateOrder();
                break;
        }
        return null;
    }

    @Override
    public Object onPurchaseApplyRequest(BillDetailProductPurchaseApplyViewBinding.REQUEST_ACTION action, Object... params) {
        // params[0] is cast before the switch, so every action must pass an adapter position.
        // getItemOffset returns -1 when the row has no product.
        int position = (int) params[0];
        int realPosition = adapter.getItemOffset(position);
        switch (action) {
            case ITEM_CLICK:
                // A click on a row with no product index is logged and ignored. params[1] is read
                // only on a click and must be an OrderDetailVO.
                if (realPosition == -1) {
                    LogUtils.logTaggedEvent(name, ">>>  ITEM_CLICK realPosition == -1");
                    return null;
                }
                OrderDetailVO product = (OrderDetailVO) params[1];
                openProductEditor(product, realPosition);
                break;
            case ITEM_DELETE:
                productDataBinding.showPage(realPosition);
                break;
            case ITEM_COPY:
                productDataBinding.editItem(realPosition);
                break;
        }
        return null;
    }
}
