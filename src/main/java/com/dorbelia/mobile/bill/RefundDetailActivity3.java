/*
 * Runs the detail screen for return orders on top of BillDetailActivity, with the order type
 * passed in by the caller. It wires a return-specific adapter and bottom bar, routes their actions
 * to operateDataBinding, and handles deletion and navigation for rows in the goods list. Saving
 * and posting first compare the order's client with a reference client id. When a purchase or
 * sales return is tied to a source order and the client differs, a reused confirmation dialog must
 * be accepted before the create or update request goes out.
 */
package com.dorbelia.mobile.bill;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.stock.consume.StockConsumeListActivity;
import com.dorbelia.mobile.bill.adapter.BillAdapterApi;
import com.dorbelia.mobile.bill.adapter.BillDetailAdapter4;
import com.dorbelia.mobile.bill.callback.BillLoadView;
import com.dorbelia.mobile.bill.handler.request.BillActionListener;
import com.dorbelia.mobile.bill.handler.request.RefundBottomListener;
import com.dorbelia.mobile.bill.databinding.product.ProDetailProductsNormalDataBinding;
import com.dorbelia.mobile.bill.databinding.product.ProDetailView;
import com.dorbelia.mobile.bill.viewbinding.operate.RefundDetailBottomOperateVBinding;
import com.dorbelia.mobile.bill.viewbinding.product.BillDetailWMSProductViewBinding;
import com.zalvania.base.bean.wms.WMSCargoVO;
import com.zalvania.base.common.CustomTipDialog;
import com.zalvania.base.widget.utils.ParseUtils;

public class RefundDetailActivity3 extends BillDetailActivity implements BillActionListener, RefundBottomListener {
    /**
     * Both the order id and the order type travel as extras. The order type decides below whether
     * the source-order check applies.
     */
    public static void startRefundDetail(Activity context, String orderId, String orderType) {
        Intent intent = new Intent();
        intent.setClass(context, RefundDetailActivity3.class);
        intent.putExtra("orderId", orderId);
        intent.putExtra("orderType", orderType);
        context.startActivity(intent);
    }

    /**
     * Built on first use and then reused, so its single listener must read the current mode from
     * confirmIsCreate.
     */
    protected CustomTipDialog confirmDialog;

    /**
     * This records whether the pending confirmation should create or update the order, and it is
     * set each time the dialog is shown.
     */
    private boolean confirmIsCreate;

    @Override
    public ProDetailView createProductBinding()

    {
        return ProDetailProductsNormalDataBinding.newInstance(this, this, dataModel);
    }

    @Override
    public BillAdapterApi createAdapter() {
        // Return amount, top, bill-to-bill, total-info, product and bill events of this adapter
        // all come back to this activity.
        return BillDetailAdapter4.create(this, dataModel)
                .setReturnAmtListener(this)
                .setTopListener(this)
                .setBillToBillListener(this)
                .setTotalInfoListener(this)
                .setProductListener(this)
                .setBillListener(this);
    }

    @Override
    public BillLoadView createOperateBinding() {
        return RefundDetailBottomOperateVBinding.create(this, this, dataModel);
    }

    @Override
    protected int getLayoutId9() {
        return R.layout.activity_refund_detail;
    }

    @Override
    public Object onRefundBottomAction(RefundDetailBottomOperateVBinding.REQUEST_ACTION action, Object... params) {
        switch (action) {
            case onCancel:
                this.onBackPressed();
                break;
            case salesPurchaseReturnCopyAddOrder:
                operateDataBinding.copyOrder2();
                break;
            case salesPurchaseReturnDelete:
                operateDataBinding.deleteOrder2("");
                break;
            case salesPurchaseReturnSave:
                // Saving compares the client with originalClientId and ends in an update. Posting
                // (postData) reloads the adapter, compares with the local return client id, and
                // ends in a create.
                checkClientChangeAndSave(false);
                break;
            case salesReturnCreatePurchaseReturn:
                openClientSelect(10027, "purchase");
                break;
            case postData:
                adapter.reload();
                checkClientChangeAndSave(true);
                break;
        }
        return null;
    }


    @Override
    public Object onWmsProductAction(BillDetailWMSProductViewBinding.REQUEST_ACTION action, Object... params) {
        switch (action) {
            // The index within the goods section is converted by toWmsPosition to a list index.
            // List.remove(int) deletes by index and throws IndexOutOfBoundsException if it is out
            // of range.
            case ITEM_DELETE:
                int wmsPosition = (int) params[0];
                int position = adapter.toWmsPosition(wmsPosition);
                dataModel.wmsGoodsList.remove(position);
                adapter.clearSelection();
                break;
            case RELATEDORDER_CLICK:
                WMSCargoVO wmsCargoVO = (WMSCargoVO) params[0];
                // The cargo id is converted to a string for the stock consume list.
                StockConsumeListActivity.start(this, String.valueOf(wmsCargoVO.getId()));
                break;
        }
        return null;
    }

    // Asks for confirmation when the client of a return linked to a source order was changed
    private void checkClientChangeAndSave(boolean isCreate) {
        boolean isClientChange;
        // Creating compares the client with the local return client id, while updating compares it
        // with the client the order was loaded with.
        if (isCreate) {
            isClientChange = dataModel.orderDetailVo.getLocalReturnClientId() != dataModel.orderDetailVo.getClientId();
        } else {
            isClientChange = dataModel.originalClientId != dataModel.orderDetailVo.getClientId();
        }
        // Only purchaseRefund and salesRefund orders are checked for a source order. Every other
        // type saves at once.
        if ("purchaseRefund".equals(dataModel.orderType) || "salesRefund".equals(dataModel.orderType)) {
            // A new order counts as linked when it has a related order number. A saved order
            // counts as linked when either its purchase or its sales relevance list is non-empty.
            boolean hasSourceOrder = dataModel.isNewOrder ? !TextUtils.isEmpty(dataModel.orderDetailVo.getRelatedOrderNumber()) : !ParseUtils.isEmptyList(dataModel.orderDetailVo.getRelevancePurchaseOrderVOs()) || !ParseUtils.isEmptyList(dataModel.orderDetailVo.getRelevanceSalesOrderVOs());
            if (hasSourceOrder && isClientChange) {
                // The warning is assembled from string resources around the client's name and the
                // related order number, with a different set of resources for sales and purchase
                // returns.
                String message = "salesRefund".equals(dataModel.orderType) ? getString(R.string.return_change_client_1) + dataModel.orderDetailVo.getClient().getUserInfoVO().getName() + getString(R.string.return_change_client_2) + dataModel.orderDetailVo.getRelatedOrderNumber() + getString(R.string.return_change_client_3) : getString(R.string.return_change_client_5) + dataModel.orderDetailVo.getClient().getUserInfoVO().getName() + getString(R.string.return_change_client_4) + dataModel.orderDetailVo.getRelatedOrderNumber() + getString(R.string.return_change_client_3);
                showConfirmDialog(message, isCreate);
            } else {
                if (isCreate) {
                    operateDataBinding.createOrder();
                } else {
                    // isSaveToPayList is cleared before every update from this screen, on every
                    // branch.
                    dataModel.isSaveToPayList = false;
                    operateDataBinding.updateOrder();
                }
            }
        } else {
            if (isCreate) {
                operateDataBinding.createOrder();
            } else {
                dataModel.isSaveToPayList = false;
                operateDataBinding.updateOrder();
            }
        }
    }

    protected void showConfirmDialog(String message, final boolean isCreate) {
        // The listener is attached only once, when the dialog is first built. It reads the field
        // confirmIsCreate instead of the isCreate argument, so each showing acts on the mode
        // recorded for it.
        if (confirmDialog == null) {
            confirmDialog = new CustomTipDialog(activity).setConfirmListener(new CustomTipDialog.ConfirmListener() {
                @Override
                public void onConfirm(Dialog dialog, boolean isConfirm, String content) {
                    // Declining only dismisses the dialog; neither create nor update runs.
                    if (isConfirm) {
                        if (confirmIsCreate) {
                            operateDataBinding.createOrder();
                        } else {
                            dataModel.isSaveToPayList = false;
                            operateDataBinding.updateOrder();
                        }
                    }
                    confirmDialog.dismiss();
                }
            });
        }

        // While the dialog is already showing, another call is ignored, so the mode and message of
        // the open dialog stay unchanged. The message text is set after show().
        if (!confirmDialog.isShowing()) {
            confirmIsCreate = isCreate;
            confirmDialog.show();
            confirmDialog.setContentText(message);
        }
    }


}
