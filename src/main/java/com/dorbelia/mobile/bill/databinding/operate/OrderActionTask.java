/*
 * Builds the ordered list of HTTP requests that a bottom-bar order action needs, chosen by the
 * bill's order type, then hands that list to PriceCheckTask on the main thread. The outer binding
 * supplies the bill model, every request builder and the executor, and the chosen OrderAction
 * decides which checks are queued. Checks such as the version, spec/color, WMS stock, warehouse
 * stock, price attribute and delivery number are placed ahead of the saving or updating request,
 * which is last in every branch that adds anything. The sales group also writes
 * billModel.isDeliveryFlag and the primary request body's acquire-number flag before anything is
 * sent.
 */
package com.dorbelia.mobile.bill.databinding.operate;

import android.text.TextUtils;

import com.dorbelia.mobile.bean.order2.OrderLogisticsVO;
import com.dorbelia.mobile.bean.order2.PostOrderVO;
import com.dorbelia.mobile.bean.order2.PurchaseApplyOrderTDO;
import com.dorbelia.mobile.bean.prod.ProdDimForOrderVO;
import com.zalvania.base.common.bean.sys.NumberGetVO;
import com.zalvania.base.http.container.HttpTask;
import com.zalvania.base.permission.PricePermissionManager;
import com.zalvania.base.widget.utils.MainThreadUtils;
import com.zalvania.base.widget.utils.ParseUtils;

import java.util.ArrayList;
import java.util.List;

class OrderActionTask implements Runnable {

    /**
     * Action picked by the user; it is compared against Order_Wait, Order_Wait_Print,
     * Order_Wait_Print_NEW and Order_SAVE_WAIT_PAY to decide whether spec checks and
     * delivery-number requests are queued.
     */
    final ProDetailBottomOperateDatabinding.OrderAction orderAction;
    /**
     * Binding that owns billModel, activity and all request builders; PriceCheckTask and
     * ConfirmClickListener reach it through this field.
     */
    final ProDetailBottomOperateDatabinding outer;

    OrderActionTask(ProDetailBottomOperateDatabinding outer, ProDetailBottomOperateDatabinding.OrderAction action) {
        this.outer = outer;
        this.orderAction = action;
    }

    @Override
    public void run() {
        // Requests in the order they are queued; the default case adds nothing, yet the empty list
        // is still posted.
        List<HttpTask> requestList = new ArrayList<>();
        // Used only by the sales/purchase/refund group, where it holds the receiving-order check
        // whose PostOrderVO body the logistics decisions read and modify.
        HttpTask primaryRequest;

        // Switching on a null orderType throws NullPointerException; unknown types fall to
        // default.
        switch (outer.billModel.orderType) {
            case "purchaseApply":
                // Only existing applies get the version request, and it is queued ahead of
                // everything else.
                if (!outer.billModel.isNewOrder)
                    requestList.add(outer.purchaseApplyVersionRequest());
                List<?> purchaseApplyList = outer.collectProdRows(outer.billModel);
                HttpTask<PurchaseApplyOrderTDO> purchaseApplyRequest = outer.buildPurchaseApplyRequest(orderAction);
                // A non-empty row list is read as two entries, index 0 and 1, passed to
                // checkSpecColorExist; a one-element list would throw IndexOutOfBoundsException.
                // The same holds in every branch below.
                if (!ParseUtils.isEmptyList(purchaseApplyList))
                    requestList.add(outer.checkSpecColorExist(purchaseApplyList.get(0), purchaseApplyList.get(1)));
                requestList.add(purchaseApplyRequest);

                break;
            case "process":
                // Failing quantity validation returns without posting, so neither the zero-price
                // prompt nor any request follows.
                if (!outer.checkOrderQuantities(outer.billModel))
                    return;
                List<?> prodComponentList = outer.collectProdRows(outer.billModel);
                HttpTask<PostOrderVO> checkInventoryRequest = outer.buildSyncDeliveryRequest(orderAction);

                HttpTask<PostOrderVO> wmsRequest = outer.buildWmsInventoryCheckRequest(orderAction, outer.orderType);

                // The request from buildSyncDeliveryRequest goes first for process orders, ahead
                // of the spec check.
                requestList.add(checkInventoryRequest);

                HttpTask<PostOrderVO> deliveryAndWmsCheckRequest = outer.buildSaveOrderTask(orderAction);

                if (ParseUtils.isEmptyList(prodComponentList)) {
                    // WMS stock is checked only in the two automatic sync modes and only when the
                    // order has out details; for example, mode automaticModePlanInform with an
                    // empty out-detail list queues just the save.
                    if (("automaticModeNoPlanInform".equals(outer.billModel.orderProductFlags.getWmsSyncMode()) || "automaticModePlanInform".equals(outer.billModel.orderProductFlags.getWmsSyncMode()))
                            && !ParseUtils.isEmptyList(outer.billModel.orderDetailVo.getOutDetails())) {
                        requestList.add(wmsRequest);
                    }
                    requestList.add(deliveryAndWmsCheckRequest);
                } else {
                    requestList.add(outer.checkSpecColorExist(prodComponentList.get(0), prodComponentList.get(1)));
                    if (("automaticModeNoPlanInform".equals(outer.billModel.orderProductFlags.getWmsSyncMode()) || "automaticModePlanInform".equals(outer.billModel.orderProductFlags.getWmsSyncMode()))
                            && !ParseUtils.isEmptyList(outer.billModel.orderDetailVo.getOutDetails())) {
                        requestList.add(wmsRequest);
                    }
                    requestList.add(deliveryAndWmsCheckRequest);
                }
                break;
            case "sales":
            case "purchaseRefund":
            case "salesRefund":
            case "purchase":
                // Built before any branching because hasLogisticsPending reads its body in the
                // non-waiting path.
                primaryRequest = outer.checkReceivingOrder(orderAction);
                // Reset on every run; only the existing-sales path with pending logistics sets it
                // back to true.
                outer.billModel.isDeliveryFlag = false;
                List<?> salesProdList = outer.collectProdRows(outer.billModel);
                HttpTask<PostOrderVO> syncWmsInventoryRequest = outer.buildWmsInventoryCheckRequest(orderAction, outer.orderType);
                HttpTask<PostOrderVO> deliveryInventoryRequest = outer.buildSaveOrderTask(orderAction);

                // Non-refund types with any action outside the four waiting/pending-pay actions
                // get the full check set; refunds and those actions fall through to the lighter
                // else branch.
                if (!outer.billModel.orderType.contains("Refund")
                        && orderAction != ProDetailBottomOperateDatabinding.OrderAction.Order_Wait
                        && orderAction != ProDetailBottomOperateDatabinding.OrderAction.Order_Wait_Print
                        && orderAction != ProDetailBottomOperateDatabinding.OrderAction.Order_Wait_Print_NEW
                        && orderAction != ProDetailBottomOperateDatabinding.OrderAction.Order_SAVE_WAIT_PAY) {
                    HttpTask<NumberGetVO> deliveryOrderNumberRequest;
                    // Existing sales orders rebuild the primary request and leave the number
                    // request null; that null is never queued, because the only place that adds it
                    // is skipped for existing sales orders.
                    if ("sales".equals(outer.billModel.orderType) && !outer.billModel.isNewOrder) {
                        primaryRequest = outer.checkReceivingOrder(orderAction);
                        deliveryOrderNumberRequest = null;
                    } else {
                        // Other orders fetch a delivery number through the request built from
                        // checkCreatNumber.
                        deliveryOrderNumberRequest = outer.getDeliveryNumberRequest(outer.billModel.checkCreatNumber());
                    }
                    if (ParseUtils.isEmptyList(salesProdList)) {
                        if (("sales".equals(outer.billModel.orderType) || "purchaseRefund".equals(outer.billModel.orderType)) && ("automaticModeNoPlanInform".equals(outer.billModel.orderProductFlags.getWmsSyncMode()) || "automaticModePlanInform".equals(outer.billModel.orderProductFlags.getWmsSyncMode())))
                            requestList.add(syncWmsInventoryRequest);
                        // The price-below-purchase attribute check is for sales only: both flags
                        // must be set and the user must hold sales price permission, and a null
                        // from the builder adds nothing.
                        if ("sales".equals(outer.billModel.orderType) && outer.billModel.orderProductFlags.isSalesAbovePurchaseFlag() && outer.billModel.orderProductFlags.isTipSalesPriceLessPurchasePrice() && PricePermissionManager.getInstance().hasPricePermission(outer.activity, "sales")) {
                            HttpTask inventoryAttributeRequest = ProDetailBottomOperateDatabinding.buildInventoryAttrRequest(outer.billModel.orderDetailVo, outer.billModel.orderProductFlags, "sales");
                            if (inventoryAttributeRequest != null)
                                requestList.add(inventoryAttributeRequest);
                        }
                        if ("sales".equals(outer.billModel.orderType) && !outer.billModel.isNewOrder) {
                            // For existing sales with pending logistics, the server is asked to
                            // acquire a delivery number only when the order has no logistics
                            // number yet; for example, an empty logistics number gives flag true
                            // and isDeliveryFlag true. Without pending logistics the flag is
                            // false. The primary request is queued in both cases.
                            if (outer.hasLogisticsPending((PostOrderVO) primaryRequest.body, outer.billModel, orderAction)) {
                                if (!TextUtils.isEmpty(outer.billModel.orderDetailVo.getOrderLogisticsNumber())) {
                                    ((PostOrderVO) primaryRequest.body).setAcquireDeliveryOrderNumberFlag(false);
                                } else {
                                    ((PostOrderVO) primaryRequest.body).setAcquireDeliveryOrderNumberFlag(true);
                                }
                                outer.billModel.isDeliveryFlag = true;
                                requestList.add(primaryRequest);
                            } else {
                                ((PostOrderVO) primaryRequest.body).setAcquireDeliveryOrderNumberFlag(false);
                                outer.billModel.isDeliveryFlag = false;
                                requestList.add(primaryRequest);
                            }
                        } else if (outer.hasLogisticsPending((PostOrderVO) primaryRequest.body, outer.billModel, orderAction)) {
                            requestList.add(deliveryOrderNumberRequest);
                        }
                        // Purchase orders also queue the sync-delivery request just before saving.
                        if (outer.billModel.orderType.equals("purchase")) {
                            requestList.add(outer.buildSyncDeliveryRequest(orderAction));
                        }
                        requestList.add(deliveryInventoryRequest);
                    } else {
                        // Same sequence as the empty-row branch, preceded by the spec-color check.
                        requestList.add(outer.checkSpecColorExist(salesProdList.get(0), salesProdList.get(1)));
                        if (("sales".equals(outer.billModel.orderType) || "purchaseRefund".equals(outer.billModel.orderType)) && ("automaticModeNoPlanInform".equals(outer.billModel.orderProductFlags.getWmsSyncMode()) || "automaticModePlanInform".equals(outer.billModel.orderProductFlags.getWmsSyncMode())))
                            requestList.add(syncWmsInventoryRequest);
                        if ("sales".equals(outer.billModel.orderType) && outer.billModel.orderProductFlags.isSalesAbovePurchaseFlag() && outer.billModel.orderProductFlags.isTipSalesPriceLessPurchasePrice() && PricePermissionManager.getInstance().hasPricePermission(outer.activity, "sales")) {
                            HttpTask inventoryAttributeRequest = ProDetailBottomOperateDatabinding.buildInventoryAttrRequest(outer.billModel.orderDetailVo, outer.billModel.orderProductFlags, "sales");
                            if (inventoryAttributeRequest != null)
                                requestList.add(inventoryAttributeRequest);
                        }
                        if ("sales".equals(outer.billModel.orderType) && !outer.billModel.isNewOrder) {
                            if (outer.hasLogisticsPending((PostOrderVO) primaryRequest.body, outer.billModel, orderAction)) {
                                ((PostOrderVO) primaryRequest.body).setAcquireDeliveryOrderNumberFlag(TextUtils.isEmpty(outer.billModel.orderDetailVo.getOrderLogisticsNumber()));
                                outer.billModel.isDeliveryFlag = true;
                                requestList.add(primaryRequest);
                            } else {
                                ((PostOrderVO) primaryRequest.body).setAcquireDeliveryOrderNumberFlag(false);
                                outer.billModel.isDeliveryFlag = false;
                                requestList.add(primaryRequest);
                            }
                        } else if (outer.hasLogisticsPending((PostOrderVO) primaryRequest.body, outer.billModel, orderAction)) {
                            requestList.add(deliveryOrderNumberRequest);
                        }
                        if (outer.billModel.orderType.equals("purchase")) {
                            requestList.add(outer.buildSyncDeliveryRequest(orderAction));
                        }
                        requestList.add(deliveryInventoryRequest);
                    }
                } else {
                    // Refunds and waiting actions skip delivery-number, primary and price checks,
                    // queuing only the optional WMS sync and then the save.
                    if (ParseUtils.isEmptyList(salesProdList)) {
                        if (("sales".equals(outer.billModel.orderType) || "purchaseRefund".equals(outer.billModel.orderType)) && ("automaticModeNoPlanInform".equals(outer.billModel.orderProductFlags.getWmsSyncMode()) || "automaticModePlanInform".equals(outer.billModel.orderProductFlags.getWmsSyncMode())))
                            requestList.add(syncWmsInventoryRequest);
                        requestList.add(deliveryInventoryRequest);
                    } else {
                        // Even with product rows, waiting actions skip the spec-color check, so
                        // here only refunds with a non-waiting action get it.
                        if (orderAction != ProDetailBottomOperateDatabinding.OrderAction.Order_Wait
                                && orderAction != ProDetailBottomOperateDatabinding.OrderAction.Order_Wait_Print
                                && orderAction != ProDetailBottomOperateDatabinding.OrderAction.Order_Wait_Print_NEW
                                && orderAction != ProDetailBottomOperateDatabinding.OrderAction.Order_SAVE_WAIT_PAY) {
                            requestList.add(outer.checkSpecColorExist(salesProdList.get(0), salesProdList.get(1)));
                        }
                        if (("sales".equals(outer.billModel.orderType) || "purchaseRefund".equals(outer.billModel.orderType)) && ("automaticModeNoPlanInform".equals(outer.billModel.orderProductFlags.getWmsSyncMode()) || "automaticModePlanInform".equals(outer.billModel.orderProductFlags.getWmsSyncMode())))
                            requestList.add(syncWmsInventoryRequest);
                        requestList.add(deliveryInventoryRequest);
                    }
                }
                break;
            case "transfer":
                List<?> transferProdList = outer.collectProdRows(outer.billModel);
                HttpTask<PostOrderVO> transferWmsRequest = outer.buildWmsInventoryCheckRequest(orderAction, outer.orderType);
                // Transfers always check that the warehouse holds the products before saving,
                // after any WMS sync.
                HttpTask<List<ProdDimForOrderVO>> transferInventoryCheckRequest = outer.checkWarehouseExistProd();
                HttpTask<PostOrderVO> transferDeliveryRequest = outer.buildSaveOrderTask(orderAction);

                if (ParseUtils.isEmptyList(transferProdList)) {
                    if ("automaticModeNoPlanInform".equals(outer.billModel.orderProductFlags.getWmsSyncMode()) || "automaticModePlanInform".equals(outer.billModel.orderProductFlags.getWmsSyncMode()))
                        requestList.add(transferWmsRequest);
                    requestList.add(transferInventoryCheckRequest);
                    requestList.add(transferDeliveryRequest);
                } else {
                    requestList.add(outer.checkSpecColorExist(transferProdList.get(0), transferProdList.get(1)));
                    if ("automaticModeNoPlanInform".equals(outer.billModel.orderProductFlags.getWmsSyncMode()) || "automaticModePlanInform".equals(outer.billModel.orderProductFlags.getWmsSyncMode()))
                        requestList.add(transferWmsRequest);
                    requestList.add(transferInventoryCheckRequest);
                    requestList.add(transferDeliveryRequest);
                }
                break;
            case "delivery":
            case "receive":
                // Delivery and receive send the logistics VO from getOrderLogistics instead of a
                // PostOrderVO.
                OrderLogisticsVO orderLogisticsVO = outer.getOrderLogistics();
                HttpTask<OrderLogisticsVO> deliveryReceiveRequest = outer.buildSyncDeliveryRequest();
                // The no-argument sync request is queued only for receive, so delivery sends the
                // update alone.
                if ("receive".equals(outer.billModel.orderType))
                    requestList.add(deliveryReceiveRequest);
                // The update is typed through OrderResultTypeToken as HttpResult<OrderVO> and
                // tagged updateDeliveryAndReceiveOrder.
                HttpTask deliveryReceiveOrderTask = new HttpTask<>();
                deliveryReceiveOrderTask.withUrl(outer.updateOrderDetailUrl)
                        .withBody(orderLogisticsVO)
                        .withResponseType(new OrderResultTypeToken(this).getType())
                        .withTag("updateDeliveryAndReceiveOrder");
                requestList.add(deliveryReceiveOrderTask);
                break;
            default:
                break;
        }
        // PriceCheckTask runs on the main thread, where it may show the zero-price prompt before
        // executing this list.
        MainThreadUtils.postToMainThread(new PriceCheckTask(this, requestList));
    }

}
