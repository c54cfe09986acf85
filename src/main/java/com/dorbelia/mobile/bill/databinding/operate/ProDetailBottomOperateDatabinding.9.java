package com.dorbelia.mobile.bill.databinding.operate;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.notify.OcrRejectActivity;
import com.dorbelia.mobile.bean.client.CheckClientVO;
import com.dorbelia.mobile.bean.order2.OrderDetailVO;
import com.dorbelia.mobile.bean.order2.OrderVO;
import com.dorbelia.mobile.bean.order2.PostOrderVO;
import com.dorbelia.mobile.bean.order2.WaitingForConfirmedOrderDetailVO;
import com.dorbelia.mobile.bean.order2.ocr.OcrProdVO;
import com.dorbelia.mobile.bill.handler.response.BillPresenter;
import com.dorbelia.mobile.bill.helper.BillUtils;
import com.dorbelia.mobile.bill.moel.BillDetailModel;
import com.dorbelia.mobile.bill.viewbinding.operate.SalesPurchaseDetailBottomOperateVBinding;
import com.dorbelia.mobile.net.ServerUrls;
import com.dorbelia.mobile.utility.OrderPermissionHelper;
import com.dorbelia.mobile.utility.OrderQtyHelper;
import com.zalvania.base.UrlUtils;
import com.zalvania.base.bean.PageVO;
import com.zalvania.base.bean.wms.OrderVoWmsCargoVO;
import com.zalvania.base.bean.wms.WMSCargoVO;
import com.zalvania.base.bean.wms.WmsCargoQueryVO;
import com.zalvania.base.common.bean.crm.client.ClientInParamVO;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.http.container.BaseHttpContainer;
import com.zalvania.base.http.container.HttpContainerCallback;
import com.zalvania.base.http.container.HttpContainerFactory;
import com.zalvania.base.http.container.HttpTask;
import com.zalvania.base.http.container.RequestInfo;
import com.zalvania.base.widget.dialog.base.MessageDialogFactory;
import com.zalvania.base.widget.utils.CollectionUtils;
import com.zalvania.base.widget.utils.DeviceInfoUtils;
import com.zalvania.base.widget.utils.LogUtils;
import com.zalvania.base.widget.utils.ParseUtils;
import com.zalvania.base.widget.utils.ToastUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Bottom-bar operations of an order detail screen. It builds and sends order, WMS, OCR and
 * cloud-shop requests. State is read from and written to billModel, and results are reported
 * through billResponseHandler.
 */
public class ProDetailBottomOperateDatabinding extends BillOrderOperate {

    protected PostOrderBuilder operateHelper;
    protected BillPresenter billResponseHandler;
    protected BillDetailModel billModel;

    public enum OrderAction {
        /** create*/
        Order_Create,
        /** update */
        Order_Update,
        /** 直接交付 */
        Order_Wait,
        Order_Wait_Print_NEW,
        /** 直接交付并打印*/
        Order_Wait_Print,
        /** 一键交付*/
        Order_OneKeyReceive,
        /** 继续完成*/
        Order_ContinueProcess,
        /** 本地保存并打印*/
        Order_Print,
        /** 本地保存并新增*/
        Order_SAVE_CREATE,
        /** 本地保存*/
        Order_SAVE,
        /** 直接收款*/
        Order_Open_PayList,
        /** 仅仅记录order string*/
        Just_record_str,
        /**采购申请新增*/
        Purchase_Apply_Create,
        /**采购申请修改订单数量*/
        Purchase_Apply_Update_Branch,
        /**采购申请修改记录*/
        Purchase_Apply_Update_BranchPart,
        /**采购申请总店修改订单数量*/
        Purchase_Apply_Update_MainBranch,
        /**本地保存并收付款*/
        Order_SAVE_PAY,
        /**本地保存并收付款待付款*/
        Order_SAVE_WAIT_PAY,
        /**本地保存并申请*/
        Order_Create_Apply,
        /**本地保存并审核通过*/
        Order_Create_Pass,
        /**保存并申请*/
        Order_Update_Apply,
        /**保存并审核通过*/
        Order_Update_Pass,
        /**本地保存并分享*/
        Order_Create_Share;

    }

    /**
     * Fills each detail's local use quantity from either the expected outbound quantity or the
     * displayed quantity. The order is modified in place.
     */
    public OrderVO prepareOrderVO(OrderVO orderVO, boolean useExpected) {

        if (orderVO != null && orderVO.getDetails() != null) {

            for (int i = 0; i < orderVO.getDetails().size(); i++) {
                OrderDetailVO detailVO = orderVO.getDetails().get(i);
                if (detailVO != null) {
                    if (useExpected) {
                        detailVO.setLocalUseQty(detailVO.getExpectedOutboundQty());
                    } else {
                        detailVO.setLocalUseQty(detailVO.getDisplayQty());
                    }
                }
            }

            // A time part after the first space is dropped, so "yyyy-MM-dd HH:mm:ss" becomes
            // "yyyy-MM-dd". The second check leaves a value that starts with a space unchanged
            // instead of turning it into an empty date.
            if (!TextUtils.isEmpty(orderVO.getOrderDate()) && !TextUtils.isEmpty(orderVO.getOrderDate().split(" ")[0])) {
                orderVO.setOrderDate(orderVO.getOrderDate().split(" ")[0]);
            }

            return orderVO;
        } else {

            // A null order, or one whose details list is null, yields a fresh empty OrderVO and
            // never null. An order with a null details list is therefore replaced, not returned.
            return new OrderVO();
        }

    }


    /**
     * Loads full WMS cargo records for the cargo ids attached to the order into
     * billModel.wmsGoodsList.
     */
    public void loadWmsGoods(List<OrderVoWmsCargoVO> orderVoWmsCargoVOS) {

        // Only these four order types load WMS goods. For any other type the flag stays as it was
        // and no response action fires.
        if ("purchase".equals(billModel.orderType) || "transfer".equals(billModel.orderType)
                || "process".equals(billModel.orderType) || "salesRefund".equals(billModel.orderType)) {

            billModel.billWmsGoodsFlag = true;
            // The list is replaced before the request, so results from an earlier load never
            // accumulate with the new ones.
            billModel.wmsGoodsList = new ArrayList<>();

            if (!ParseUtils.isEmptyList(orderVoWmsCargoVOS)) {

                List<Long> newGoodsList = new ArrayList<>();
                for(OrderVoWmsCargoVO orderVoWmsCargoVO: orderVoWmsCargoVOS)
                    newGoodsList.add(orderVoWmsCargoVO.cargoId);

                WmsCargoQueryVO wmsParams = new WmsCargoQueryVO();
                wmsParams.setCargoIdList(newGoodsList);
                wmsParams.setPageNum(0);
                // Page 0 with Integer.MAX_VALUE as page size asks for every matching cargo in a
                // single page.
                wmsParams.setPageSize(Integer.MAX_VALUE);

                String url = UrlUtils.resolveUrl("/wms/xs/cargo/query");
                HttpTask httpTask = new HttpTask();
                httpTask.withUrl(url).withResponseType(new TypeToken<HttpResult<PageVO<WMSCargoVO>>>() {
                }.getType()).withBody(wmsParams).withJson(true).withTag("loadWMSGoodsList");

                HttpContainerFactory.getActivityContainer(activity, false).setShowLoading(false).addTask(httpTask).request(new HttpContainerCallback() {

                    @Override
                    public boolean onResult(HttpResult httpResult, RequestInfo requestInfo) {

                        LogUtils.logInfo(">>> loadWMSGoodsList = onSuccess");

                        if(httpResult != null && httpResult.getData() != null) {
                            PageVO<WMSCargoVO> wmsInfoList = (PageVO<WMSCargoVO>) httpResult.getData();
                            List<WMSCargoVO> wmsCargoList = wmsInfoList.getList();

                            billModel.wmsGoodsList.addAll(wmsCargoList);
                        }

                        // Success is signalled even when the response has no data, leaving
                        // wmsGoodsList empty. On failure only a log line is written and no
                        // response action fires.
                        billResponseHandler.handleResponse(RESPONSE_ACTION.loadWMSGoodsSuccess);
                        return true;
                    }

                    @Override
                    public void onFailure(RequestInfo requestInfo) {

                        LogUtils.logInfo(">>> loadWMSGoodsList = onFailed");
                    }
                });

            } else {

                // With no cargo ids, no request is made and success is signalled with the empty
                // list.
                billResponseHandler.handleResponse(RESPONSE_ACTION.loadWMSGoodsSuccess);
            }
        }
    }

    /**
     * 保存并申请
     */
    public void updateOrderApply() {
        LogUtils.logTaggedEvent(title, ">>> updateOrderApply ORDER");

        if (BillUtils.isActivityInvalid(activity)) return;
        if (!BillUtils.canEditOrder(activity, billModel.orderDetailVo, billModel.orderType)) {

            return;
        }

        View.OnClickListener listener = new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                updateOrderWithAction(OrderAction.Order_Update_Apply);
            }
        };

        MessageDialogFactory.newAlertDialog(activity, listener, getStringSafe(R.string.tip_str_save_order_and_apply)).show();
    }

    /**
     * 订单数据是否修改
     *
     * @return
     */
    public boolean checkOrderChanged() {

        // Without a recorded local detail string the order never counts as changed, and false lets
        // the caller continue.
        if (billModel.localOrderDetailStr != null && !TextUtils.isEmpty(billModel.localOrderDetailStr)) {
            String orderDetailStr = getOrderDetailStr();
            // Besides edits to the detail string, a non-zero payment amount or a set payment order
            // number also counts as a change. compareTo makes 0.00 equal zero.
            if (!billModel.localOrderDetailStr.equals(orderDetailStr) ||
                    billModel.paymentOrderVO.getAmt().compareTo(BigDecimal.ZERO) != 0 || !TextUtils.isEmpty(billModel.paymentOrderVO.getOrderNumber())) {

                View.OnClickListener listener = new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {

                        openPayList();
                    }
                };

                MessageDialogFactory.newAlertDialog(activity, listener, getStringSafe(R.string.order_changed_notice)).show();

                // true means a dialog is showing; confirming it opens the pay list instead of the
                // caller's own action.
                return true;
            }
        }

        return false;
    }

    /**
     * 加载订单待核实产品(联单)
     */
    public void loadWmsStayConfirmGoods() {

        // Results reach the presenter only when the list is non-empty. Empty or failed loads fire
        // nothing.
        String url = "/order/wms/waitingForConfirmed/prodDetailList/" + billModel.orderId + "/" + billModel.orderType;
        HttpTask httpTask = new HttpTask();
        httpTask.withUrl(url).withResponseType(new TypeToken<HttpResult<List<WaitingForConfirmedOrderDetailVO>>>() {
        }.getType()).withForm(false).withTag("loadWMSStayConfirmGoodsList");

        HttpContainerFactory.getActivityContainer(activity, false).setShowLoading(false).addTask(httpTask).request(new HttpContainerCallback() {

            @Override
            public boolean onResult(HttpResult httpResult, RequestInfo requestInfo) {

                LogUtils.logInfo(">>> loadWMSStayConfirmGoodsList = onSuccess");

                if(httpResult != null && httpResult.getData() != null) {
                    List<WaitingForConfirmedOrderDetailVO> stayConfirmCargoList = (List<WaitingForConfirmedOrderDetailVO>) httpResult.getData();
                    if (!ParseUtils.isEmptyList(stayConfirmCargoList)) {
                        billResponseHandler.handleResponse(RESPONSE_ACTION.wms_stay_confirm, stayConfirmCargoList);
                    }
                }

                return true;
            }

            @Override
            public void onFailure(RequestInfo requestInfo) {

                LogUtils.logInfo(">>> loadWMSStayConfirmGoodsList = onFailed");
            }
        });
    }

    /**
     * 保存并审核通过
     */
    public void updateOrderPass() {
        LogUtils.logTaggedEvent(title, ">>> updateOrderPass ORDER");

        if (BillUtils.isActivityInvalid(activity)) return;
        if (!BillUtils.canEditOrder(activity, billModel.orderDetailVo, billModel.orderType)) {

            return;
        }

        View.OnClickListener listener = new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                updateOrderWithAction(OrderAction.Order_Update_Pass);
            }
        };

        MessageDialogFactory.newAlertDialog(activity, listener, getStringSafe(R.string.tip_str_save_order_and_default_pass)).show();
    }

    HttpTask<Object> purchaseApplyVersionRequest() {
        // The order's current version goes into the path, so orderDetailVo must be loaded. The
        // task is only built here, not sent.
        String url = UrlUtils.fillTwoPathParams("/order/purchaseApply/{orderId}/version/{version}/check", billModel.orderId, String.valueOf(billModel.orderDetailVo.getVersion()));

        HttpTask<Object> httpTask = new HttpTask<>();
        httpTask.withUrl(url).withForm(false).withResponseType(new TypeToken<HttpResult<Boolean>>() {
        }.getType()).withTag("PURCHASE_APPLY_VERSION_CHECK");

        return httpTask;
    }

    /**
     * 标记计费中为已处理
     */
    public void markChargingBilling() {

        HttpTask httpTask = new HttpTask();
        httpTask.useJson = true;
        // The WMS base URL is used here, and the billing id comes from the charging result, which
        // must be present.
        httpTask.withUrl(ServerUrls.getWmsDefaultUrl() + UrlUtils.fillPathParam("xs/charging/billing/mark/{billingId}", String.valueOf(billModel.wmsBillOrderVO.getChargingBillingResultVO().getBillingId()))).withResponseType(new TypeToken<HttpResult<Boolean>>() {
        }.getType());

        HttpContainerCallback callback = new HttpContainerCallback() {

            @Override
            public boolean onResult(HttpResult httpResult, RequestInfo requestInfo) {

                Boolean result = (Boolean) httpResult.getData();
                // The presenter is told only when the server answers true.
                if (result != null && result) {

                    billResponseHandler.handleResponse(RESPONSE_ACTION.markExceptionSuccess, result);
                }

                return false;
            }

            @Override
            public void onFailure(RequestInfo requestInfo) {

            }
        };

        HttpContainerFactory.getActivityContainer(activity, false).addTask(httpTask).request(callback);
    }

    /**
     * 关联订单数+1
     */
    void increaseRelatedOrderNum() {

        if (!ParseUtils.isEmptyList(billModel.wmsGoodsList)) {

            for (WMSCargoVO wmsCargoVO : billModel.wmsGoodsList) {

                // This applies to every cargo currently in wmsGoodsList. A null or empty list
                // leaves everything unchanged.
                wmsCargoVO.setRelatedOrderNum(Long.parseLong((String.valueOf(wmsCargoVO.getRelatedOrderNum() + 1))));
            }
        }
    }

    /**
     * 构建WMS库存校验请求
     *
     * @param orderAction
     * @param orderType
     * @return
     */
    HttpTask<PostOrderVO> buildWmsInventoryCheckRequest(OrderAction orderAction, String orderType) {

        PostOrderVO postOrderVO = null;

        // This check order decides the request. Only process, sales and purchase orders carry the
        // payment order. Any type containing "Refund" goes to the refund builder without payment.
        // The equals checks tolerate a null orderType, but contains does not.
        if ("process".equals(orderType)) {

            postOrderVO = operateHelper.buildProcessPostOrder(orderAction, billModel);
            appendPaymentOrder(postOrderVO);
        } else if ("sales".equals(orderType) || "purchase".equals(orderType)) {

            postOrderVO = operateHelper.buildSalesPostOrder(orderAction, billModel);
            appendPaymentOrder(postOrderVO);
        } else if (orderType.contains("Refund")) {

            postOrderVO = operateHelper.buildRefundPostOrder(orderAction, billModel);
        } else if ("transfer".equals(orderType)) {

            postOrderVO = operateHelper.buildTransferPostOrder(orderAction, billModel);
        }

        // Types matched by no branch return null, so callers must handle a null task.
        if (postOrderVO == null) {
            return null;
        }

        // An absent remote-user list is sent as an empty list rather than null.
        if (postOrderVO.getRemoteUsers() == null) {
            postOrderVO.setRemoteUsers(new ArrayList<>());
        }
        postOrderVO.setOwnBy(billModel.orderDetailVo.getOwnBy());
        // The body takes billModel.orderType, not the orderType argument, so the two should agree.
        postOrderVO.setOrderType(billModel.orderType);

        HttpTask<PostOrderVO> httpTask = new HttpTask<>();
        httpTask.withUrl("/order/wms/inventory/check").withBody(postOrderVO).withResponseType(new TypeToken<HttpResult<List<String>>>() {
        }.getType()).withTag("WMS_INVENTORY_CHECK");

        return httpTask;
    }

    /**
     * 扫描入库 Ocr识别订单通过
     */
    public void confirmOcrOrder(SalesPurchaseDetailBottomOperateVBinding.REQUEST_ACTION requestAction) {

        // The plain confirm path needs no edit check. The submit and approval variants below first
        // require canEditOrder.
        String url = UrlUtils.fillTwoPathParams("/order/ocr/{salesOrderId}/confirm/{flowId}", String.valueOf(billModel.orderId), String.valueOf(billModel.orderDetailVo.getFlowId()));
        if (SalesPurchaseDetailBottomOperateVBinding.REQUEST_ACTION.ocrPassApprovalApply == requestAction) {

            if (!BillUtils.canEditOrder(activity, billModel.orderDetailVo, billModel.orderType)) {
                return;
            }
            url = UrlUtils.fillTwoPathParams("/order/ocr/{salesOrderId}/confirm/{flowId}/submit", String.valueOf(billModel.orderId), String.valueOf(billModel.orderDetailVo.getFlowId()));
        } else if (SalesPurchaseDetailBottomOperateVBinding.REQUEST_ACTION.ocrPassApprovalPass == requestAction) {

            if (!BillUtils.canEditOrder(activity, billModel.orderDetailVo, billModel.orderType)) {
                return;
            }
            url = UrlUtils.fillTwoPathParams("/order/ocr/{salesOrderId}/confirm/{flowId}/approval", String.valueOf(billModel.orderId), String.valueOf(billModel.orderDetailVo.getFlowId()));
        }

        HttpTask httpTask = new HttpTask();
        httpTask.withUrl(url).withResponseType(new TypeToken<HttpResult<OcrProdVO>>() {
        }.getType()).withTag("ocrPass").withForm(false);

        HttpContainerCallback callback = new HttpContainerCallback() {

            @Override
            public boolean onResult(HttpResult httpResult, RequestInfo requestInfo) {

                if ("ocrPass".equals(requestInfo.tag)) {

                    OcrProdVO model = (OcrProdVO) httpResult.getData();
                    // Toast priority: the applied message on its own; else the pass text plus the
                    // tip content when the tip flag is set; else the pass text alone.
                    if (model != null && !TextUtils.isEmpty(model.getAppliedMessage())) {
                        showToast(model.getAppliedMessage());
                    } else if (model != null && model.isTipFlag() && !TextUtils.isEmpty(model.getTipContent())) {
                        showToast(activity.getResources().getString(R.string.ocr_pass_saleOrder) + "\n" + model.getTipContent());
                    } else {
                        showToast(activity.getResources().getString(R.string.ocr_pass_saleOrder));
                    }
                    billResponseHandler.handleResponse(RESPONSE_ACTION.ocrPassFinish, httpResult.getData());

                }

                return false;
            }

            @Override
            public void onFailure(RequestInfo requestInfo) {

                // Only this event code is handled. On a pad the presenter gets Ocr_failure; on
                // other devices the recharge dialog opens. Any other failure is ignored.
                if ("4102".equals(requestInfo.eventParam)) {
                    if (DeviceInfoUtils.isPad()) {
                        billResponseHandler.handleResponse(RESPONSE_ACTION.Ocr_failure);
                    } else {
                        showRechargeDialog();
                    }
                }
            }
        };

        HttpContainerFactory.getActivityContainer(activity, false).addTask(httpTask).request(callback);
    }

    protected void markYardInfoSet() {
        // Both the outbound details and the inbound details are marked.
        if (!CollectionUtils.isListNullOrEmpty(billModel.orderDetailVo.getDetails())) {
            for (OrderDetailVO detailVO : billModel.orderDetailVo.getDetails()) {
                detailVO.setHasSetYardInfo(true);
            }
        }

        if (!CollectionUtils.isListNullOrEmpty(billModel.orderDetailVo.getInDetails())) {
            for (OrderDetailVO detailVO : billModel.orderDetailVo.getInDetails()) {
                detailVO.setHasSetYardInfo(true);
            }
        }
    }

    /**
     * 接收云商城订单
     */
    public void requestCloudShopOrder(SalesPurchaseDetailBottomOperateVBinding.REQUEST_ACTION requestAction, final String action) {

        final List<HttpTask> task = new ArrayList<>();
        HttpTask<ClientInParamVO> httpTask1 = buildCheckClientRequest();
        HttpTask<PostOrderVO> httpTask = null;

        // Any unmatched action falls back to a plain save request. Only the apply and pass
        // variants check edit permission first.
        if (requestAction == SalesPurchaseDetailBottomOperateVBinding.REQUEST_ACTION.cloudShopOrderAccept) {

            httpTask = buildSaveOrderRequest();  //直接接收云商城转销售单
        } else if (requestAction == SalesPurchaseDetailBottomOperateVBinding.REQUEST_ACTION.cloudShopOrderApplyAccept) {

            if (!BillUtils.canEditOrder(activity, billModel.orderDetailVo, billModel.orderType)) {
                return;
            }
            httpTask = buildSubmitOrderRequest();  //申请接收云商城转销售单
        } else if (requestAction == SalesPurchaseDetailBottomOperateVBinding.REQUEST_ACTION.cloudShopOrderPassAccept) {

            if (!BillUtils.canEditOrder(activity, billModel.orderDetailVo, billModel.orderType)) {
                return;
            }
            httpTask = buildApprovalOrderRequest();//审核通过接收云商城转销售单
        } else {
            httpTask = buildSaveOrderRequest();
        }

        // The client check is queued before the order task, so its result arrives first.
        task.add(httpTask1);  //检查接收单位
        task.add(httpTask);

        final BaseHttpContainer container = HttpContainerFactory.getActivityContainer(activity, true);
        HttpContainerCallback callback = new HttpContainerCallback() {
            @Override
            public boolean onResult(HttpResult httpResult, RequestInfo requestInfo) {  //获取返回的请求内容

                switch (requestInfo.tag) {

                    case "TASK_CHECK_CLIENT": //检查接收单位

                        CheckClientVO vo = (CheckClientVO) httpResult.getData();
                        if (vo != null && !TextUtils.isEmpty(vo.getContent())) {

                            View.OnClickListener listener = new View.OnClickListener() {

                                @Override
                                public void onClick(View view) {

                                    container.onFinish();
                                }
                            };

                            MessageDialogFactory.newAlertDialog(activity, listener, vo.getContent()).show();

                            // When the check returns content, a dialog shows it and false is
                            // returned rather than true. Confirming the dialog finishes the
                            // container.
                            return false;
                        }
                        break;
                    case "TASK_RECEIVE_ORDER":
                    case "TASK_RECEIVE_APPROVAL_ORDER":

                        OrderVO mOrderVO = (OrderVO) httpResult.getData();

                        // The server's order replaces the local one, and the id is updated before
                        // the presenter is notified, so handlers see the new order.
                        billModel.orderDetailVo = mOrderVO;
                        billModel.orderId = String.valueOf(mOrderVO.getId());

                        billResponseHandler.handleResponse(RESPONSE_ACTION.receiveOrderFinish, action);
                        break;
                }

                return true;
            }

            @Override
            public void onFailure(RequestInfo requestInfo) {
            }
        };

        container.addTasks(task).request(callback);
    }

    /**
     * 扫描入库 返回澄清
     */
    public void startOcrReject() {

        Intent intent = new Intent(activity, OcrRejectActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("id", String.valueOf(billModel.orderId));
        bundle.putBoolean("isOCRFlag", billModel.isOCRFlag);
        intent.putExtras(bundle);
        // Request code 10023 marks a return from the plain reject screen. The userCode variant
        // uses 10022.
        activity.startActivityForResult(intent, 10023);
    }


    /**
     * 扫描入库 返回澄清（带userCodeId）
     */
    public void startOcrRejectWithUserCode() {

        Intent intent = new Intent(activity, OcrRejectActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("id", String.valueOf(billModel.orderId));
        bundle.putString("userCodeId", billModel.userCodeId);
        bundle.putBoolean("isOCRFlag", billModel.isOCRFlag);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, 10022);
    }


    /**
     * 一键交付
     */
    public void oneKeyReceiveOrder() {

        LogUtils.logTaggedEvent(title, ">>> oneKeyReceive ORDER");

        if (null != billModel.orderDetailVo && !TextUtils.isEmpty(billModel.orderDetailVo.getOrderStatus())) {
            // A stopped order cannot be delivered, so the user is told and nothing is submitted.
            if ("stop".equals(billModel.orderDetailVo.getOrderStatus())) {
                ToastUtils.showShortToast(activity, getStringSafe(R.string.tip_sorry_reject_un_delivery));
                return;
            }
        }
        /*判断编辑权限*/
        if (!checkEditPermission(true)) {
            return;
        }
        /*判断门店编辑权限*/
        if (!OrderPermissionHelper.checkBranchUpdateAllowed(activity, billModel.orderType, true, billModel.orderDetailVo.simpleBranchVO.getBranchId())) {
            return;
        }

        // A cloud-shop sales order needs confirmation before one-key delivery if it was edited
        // locally or still has pending delivery. All other orders submit directly.
        if (!TextUtils.isEmpty(billModel.orderDetailVo.getSource()) && "cloudShop".equals(billModel.orderDetailVo.getSource()) && "sales".equals(billModel.orderType)) {
            //如果从云商城转进去的，如果在操作界面有修改订单操作，就弹出修改一键提醒框
            if ((null != billModel.localOrderDetailStr && !TextUtils.isEmpty(billModel.localOrderDetailStr) && !billModel.localOrderDetailStr.equals(getOrderDetailStr())) || OrderQtyHelper.hasPendingDelivery(billModel)) {
                View.OnClickListener listener = new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {

                        submitOrder(OrderAction.Order_OneKeyReceive);
                    }
                };
                MessageDialogFactory.newAlertDialog(activity, listener, getStringSafe(R.string.cloud_shop_order_update_tip)).show();
            } else {
                submitOrder(OrderAction.Order_OneKeyReceive);
            }
        } else {
            submitOrder(OrderAction.Order_OneKeyReceive);
        }
    }

}
