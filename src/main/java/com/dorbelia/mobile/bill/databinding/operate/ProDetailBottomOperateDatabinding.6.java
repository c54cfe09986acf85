package com.dorbelia.mobile.bill.databinding.operate;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.biz.product.bean.ProdDimensionUnitVO;
import com.dorbelia.biz.product.bean.ProdMultiPriceVOSubmit;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.order2.OrderDetailVO;
import com.dorbelia.mobile.bean.order2.OrderVO;
import com.dorbelia.mobile.bean.order2.PostOrderDetailVO;
import com.dorbelia.mobile.bean.order2.PostOrderVO;
import com.dorbelia.mobile.bean.order2.ReceiveCheckVO;
import com.dorbelia.mobile.bean.order2.SyncDeliveryVO;
import com.dorbelia.mobile.bean.prod.CheckPropertyResutVO;
import com.dorbelia.mobile.bean.prod.ProdAttrVO;
import com.dorbelia.mobile.bean.prod.ProdDimForOrderVO;
import com.dorbelia.mobile.bill.BillSelectLabelPrintActivity;
import com.dorbelia.mobile.bill.handler.response.BillPresenter;
import com.dorbelia.mobile.bill.moel.BillDetailModel;
import com.dorbelia.mobile.orderProduct.OrderProductHelper;
import com.dorbelia.mobile.orderProduct.help.OrderProductHelper2;
import com.dorbelia.mobile.orderProduct.pad.OrderProductRequests;
import com.dorbelia.mobile.orderProduct.pad.PadOrderProductHelper;
import com.dorbelia.mobile.utility.orderProduct.InventoryUtil;
import com.dorbelia.mobile.wms.api.AdvertisementHelper;
import com.dorbelia.mobile.yard.quantity.YardQuantityUtils;
import com.zalvania.base.activity.common.callback.ResultCallback;
import com.zalvania.base.bean.wms.out.WmsStockLeftGoodVO;
import com.zalvania.base.bus.EventObject;
import com.zalvania.base.common.CustomTipDialog;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.http.container.BaseHttpContainer;
import com.zalvania.base.http.container.ContinuableHttpCallback;
import com.zalvania.base.http.container.HttpContainerFactory;
import com.zalvania.base.http.container.HttpTask;
import com.zalvania.base.http.container.RequestInfo;
import com.zalvania.base.transfer.TransferStore;
import com.zalvania.base.widget.dialog.base.MessageDialogFactory;
import com.zalvania.base.widget.utils.BigDecimalUtils;
import com.zalvania.base.widget.utils.CollectionUtils;
import com.zalvania.base.widget.utils.DeviceInfoUtils;
import com.zalvania.base.widget.utils.LogUtils;
import com.zalvania.base.widget.utils.ParseUtils;

import org.greenrobot.eventbus.EventBus;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Builds the order save tasks for the bill detail page and runs them in one request container.
 * Each task's result is checked by its tag, and some checks can stop the chain with a dialog.
 */
public class ProDetailBottomOperateDatabinding extends BillOrderOperate {
    protected BillDetailModel billModel;

    protected BillPresenter billResponseHandler;

    protected PostOrderBuilder operateHelper;
    private AlertDialog alertDialog = null;

    /**
     * The action chosen here decides the save URL and tag, whether the page is marked as
     * submitting, and which print or payment steps follow.
     */
    public enum OrderAction {
        Order_Create,
        Order_Update,
        Order_Wait,
        Order_Wait_Print_NEW,
        Order_Wait_Print,
        Order_OneKeyReceive,
        Order_ContinueProcess,
        Order_Print,
        Order_SAVE_CREATE,
        Order_SAVE,
        Order_Open_PayList,
        Just_record_str,
        Purchase_Apply_Create,
        Purchase_Apply_Update_Branch,
        Purchase_Apply_Update_BranchPart,
        Purchase_Apply_Update_MainBranch,
        Order_SAVE_PAY,
        Order_SAVE_WAIT_PAY,
        Order_Create_Apply,
        Order_Create_Pass,
        Order_Update_Apply,
        Order_Update_Pass,
        Order_Create_Share
    }

    /**
     * The order type selects the builder. Sales and purchase are matched exactly before the
     * "Refund" substring test, so refund types such as "purchaseRefund" use the refund builder.
     * Payment orders are appended only for process, sales and purchase orders.
     */
    HttpTask<PostOrderVO> buildSaveOrderTask(OrderAction action) {

        PostOrderVO requestVo = null;

        if ("process".equals(orderType)) {
            requestVo = operateHelper.buildProcessPostOrder(action, billModel);
            appendPaymentOrder(requestVo);
        } else if ("sales".equals(orderType) || "purchase".equals(orderType)) {
            requestVo = operateHelper.buildSalesPostOrder(action, billModel);
            appendPaymentOrder(requestVo);
        } else if (orderType.contains("Refund")) {
            requestVo = operateHelper.buildRefundPostOrder(action, billModel);
        } else if ("transfer".equals(orderType)) {
            requestVo = operateHelper.buildTransferPostOrder(action, billModel);
        }
        if (requestVo != null) {
            // Ensures the request always carries a remote user list, even if it is empty.
            if (requestVo.getRemoteUsers() == null) {
                requestVo.setRemoteUsers(new ArrayList<>());
            }
        }
        requestVo.setOwnBy(billModel.orderDetailVo.getOwnBy());
        fillWmsReplacementInfo(requestVo);
        HttpTask<PostOrderVO> task = new HttpTask<>();

        // Delivery and receive orders always use the update URL, even when the order is new.
        if ("delivery".equals(orderType) || "receive".equals(orderType)) {
            String url = updateOrderDetailUrl;
            task.withUrl(url)
                    .withBody(requestVo)
                    .withResponseType(new TypeToken<HttpResult<OrderVO>>() {
                    }.getType())
                    .withTag("TASK_UPDATE_ORDER");
        } else if (action == OrderAction.Order_Create_Apply
                || action == OrderAction.Order_Create_Pass) {
            String url;
            String tag;
            // Both approval-create actions share one tag, so the callback handles them the same
            // way. They differ only in URL.
            if (action == OrderAction.Order_Create_Apply) {
                url = "/order/sales/create/submit";
                tag = "TASK_CREATE_ORDER_APPROVAL";
            } else {
                url = "/order/sales/create/approval";
                tag = "TASK_CREATE_ORDER_APPROVAL";
            }
            task.withUrl(url)
                    .withBody(requestVo)
                    .withResponseType(new TypeToken<HttpResult<OrderVO>>() {
                    }.getType())
                    .withTag(tag);

        } else if (action == OrderAction.Order_Update_Apply
                || action == OrderAction.Order_Update_Pass) {
            String url;
            if (action == OrderAction.Order_Update_Apply) {
                url = "/order/sales/update/submit";
            } else {
                url = "/order/sales/update/approval";
            }
            task.withUrl(url)
                    .withBody(requestVo)
                    .withResponseType(new TypeToken<HttpResult<OrderVO>>() {
                    }.getType())
                    .withTag("TASK_UPDATE_ORDER_APPROVAL");
        } else {
            // Both URL and tag follow isNewOrder. The callback matches on these exact tag strings,
            // so renaming a tag changes how the result is handled.
            String url = billModel.isNewOrder ? createOrderUrl : updateOrderDetailUrl;
            task.withUrl(url)
                    .withBody(requestVo)
                    .withResponseType(new TypeToken<HttpResult<OrderVO>>() {
                    }.getType())
                    .withTag(billModel.isNewOrder ? "TASK_CREATE_ORDER" : "TASK_UPDATE_ORDER");
        }
        return task;
    }

    void executeOrderTasks(OrderAction action, List<HttpTask> requests) {
        final BaseHttpContainer container = HttpContainerFactory.getActivityContainer(activity, true);

        // Only these actions mark the page as submitting. On pad they also queue the attribute and
        // inventory lookups after the save tasks. Those lookups get their bodies later, from the
        // saved OrderVO.
        if (action == OrderAction.Order_Create || action == OrderAction.Order_Update
                || action == OrderAction.Order_Create_Share || action == OrderAction.Order_Print
                || action == OrderAction.Order_Wait || action == OrderAction.Order_Wait_Print
                || action == OrderAction.Order_Wait_Print_NEW
                || action == OrderAction.Order_SAVE_WAIT_PAY || action == OrderAction.Order_Create_Apply
                || action == OrderAction.Order_Create_Pass || action == OrderAction.Order_Update_Apply
                || action == OrderAction.Order_Update_Pass) {
            billModel.setPageLoadStatus(3); // 正在提交订单中
            if (DeviceInfoUtils.isPad()) {
                // The attribute list is queued before the inventory list. The inventory handler
                // copies stock only into attributes that the attribute handler has already stored.
                requests.add(OrderProductRequests.attrListRequest());
                requests.add(OrderProductRequests.inventoryListRequest());
            }
        }
        container.markFinished();
        // Tasks run in the order they appear in requests. Returning false from onResult stops the
        // remaining tasks at that point. Each confirm dialog then calls container.onFinish(), and
        // several dialogs may run in sequence before the save tasks are reached.
        container.addTasks(requests).request(new ContinuableHttpCallback() {

            @Override
            public boolean onResult(HttpResult result, RequestInfo requestInfo) {
                String castForm = "";
                switch (requestInfo.tag) {
                    // All messages are joined with no separator. Any non-empty text stops the
                    // chain until the user confirms.
                    case "WMS_INVENTORY_CHECK":
                        List<String> datas = (List<String>) result.getData();
                        String checkMessage = "";
                        if (datas != null && !ParseUtils.isEmptyList(datas)) {
                            for (int i = 0; i < datas.size(); i++) {
                                checkMessage += datas.get(i);
                            }
                        }
                        if (!TextUtils.isEmpty(checkMessage)) {
                            MessageDialogFactory.createConfirmDialog(activity, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    container.onFinish();
                                }
                            }, checkMessage).show();
                            return false;
                        }
                        break;
                    case "PURCHASE_APPLY_VERSION_CHECK":
                        // The server returns false when the purchase apply has changed. The dialog
                        // only reloads the detail and never calls onFinish, so the chain stays
                        // stopped.
                        Boolean isVersionObject = (Boolean) result.getData();
                        if (!isVersionObject) {
                            final CustomTipDialog versionDialog = new CustomTipDialog(activity);
                            versionDialog.setCancelable(true);
                            versionDialog.setConfirmListener(new CustomTipDialog.ConfirmListener() {
                                @Override
                                public void onConfirm(Dialog dialog, boolean isPositive, String rejectReason) {
                                    loadOrderDetail();//刷新详情页
                                    versionDialog.dismiss();
                                }
                            });
                            versionDialog.show();
                            versionDialog.setTitle(activity.getResources().getString(R.string.title_alert));//标题
                            versionDialog.setButtonTexts(activity.getResources().getString(R.string.refresh_purchase_apply), "");//左右按钮值
                            versionDialog.setNegativeVisible(false);
                            versionDialog.setContentAndGravity(activity.getResources().getString(R.string.purchase_apply_changed));
                            return false;
                        }
                        break;
                    case "TASK_CHECKWAREHOUSEEXISTPRODTASK":
                        List<String> datasList = (List<String>) result.getData();
                        if (!ParseUtils.isEmptyList(datasList)) {
                            String requisitionTip = buildRequisitionTip(activity, datasList);
                            MessageDialogFactory.createConfirmDialog(activity, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    container.onFinish();
                                }
                            }, requisitionTip).show();
                            return false;
                        }
                        break;

                    // There are three cases here. Without logistics numbers and without receipt,
                    // the chain continues at once and the together-receive flag is left unchanged.
                    // Without logistics but with receipt and no logistics number, a confirm sets
                    // the flag on the update task only. With logistics numbers on a delivery, the
                    // logistics dialog takes over.
                    case "TASK_GET_DELIVERY_NUMBER":
                        ReceiveCheckVO vo = (ReceiveCheckVO) result.getData();

                        boolean isLogisticsFlag = billModel.orderDetailVo.getOwnerCfg().getOwnerBizVO().isLogisticsFlag();
                        if (!isLogisticsFlag && !vo.isReceiveFlag()) {//isLogisticsFlag 是否启用物流单号
                            return true;
                        } else if (!isLogisticsFlag && vo.isReceiveFlag() && TextUtils.isEmpty(billModel.orderDetailVo.getOrderLogisticsNumber())) {
                            MessageDialogFactory.createConfirmDialog(activity, new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    for (HttpTask task : requests) {
                                        if ("TASK_UPDATE_ORDER".equals(task.tag)) {
                                            PostOrderVO postOrderVO = (PostOrderVO) task.body;
                                            postOrderVO.setTogetherReceiveFlag(true);//一起收款
                                            break;
                                        }
                                    }
                                    container.onFinish();
                                }
                            }, vo.getReceiveTip()).show();
                            return false;
                        } else if (isLogisticsFlag) {
                            // Holds either the string "false" or the receive tip text, and is
                            // passed through to the logistics dialog.
                            String after_approval = "false";
                            if (vo.isReceiveFlag()) {//收款
                                after_approval = vo.getReceiveTip();
                            }
                            if (billModel.isDeliveryFlag) {//发货
                                if (!TextUtils.isEmpty(billModel.orderDetailVo.getOrderLogisticsNumber())) {
                                    // The literal "before_approval" is passed when the order
                                    // already has a logistics number. Otherwise the number
                                    // returned by the server is shown.
                                    showLogisticsDialog("before_approval", after_approval, billModel.orderProductFlags.isCustNoFlag(), billModel, container, requests);
                                } else {
                                    showLogisticsDialog(vo.getOrderNumber(), after_approval, billModel.orderProductFlags.isCustNoFlag(), billModel, container, requests);
                                }
                                return false;//false:不继续请求
                            }
                        }
                        // Only the first create or update task gets the flag, which is taken from
                        // the order's check flag.
                        for (HttpTask task : requests) {
                            if ("TASK_CREATE_ORDER".equals(task.tag) || "TASK_UPDATE_ORDER".equals(task.tag)) {
                                PostOrderVO postOrderVO = (PostOrderVO) task.body;
                                postOrderVO.setTogetherReceiveFlag(billModel.orderDetailVo.isCheckFlag());//一起收款
                                break;
                            }
                        }
                        break;
                    case "POST_PROCESS_SYNC_DELIVERY":
                    case "POST_RECEIVE_SYNC_DELIVERY":
                    case "POST_PURCHASE_SYNC_DELIVERY":
                        SyncDeliveryVO syncDeliveryVO = (SyncDeliveryVO) result.getData();
                        // A non-empty message always stops the chain. The extra button text is set
                        // only when the server allows sync delivery.
                        if (!TextUtils.isEmpty(syncDeliveryVO.getMessage())) {
                            String btnText = "";
                            if (syncDeliveryVO.isSyncDeliveryFlag()) {
                                btnText = activity.getString(R.string.check_tip);
                            }
                            showSyncConfirmDialog(syncDeliveryVO.getMessage(), btnText, container, requests, requestInfo.tag);
                            return false;
                        }
                        break;
                    // The order result is handled first. On pad, both follow-up queries are then
                    // built from the returned order. If no product needs properties, both queries
                    // are cancelled and dropped from requests.
                    case "TASK_CREATE_ORDER":
                        onOrderResult(result, requestInfo, action);
                        if (DeviceInfoUtils.isPad()) {
                            boolean orderProdHasProperty = true;
                            HttpTask attrListRequest = findRequestByTag(requests, "TAG_QRY_ATTR_LIST");
                            if (null != attrListRequest) {
                                List<ProdDimForOrderVO> prodIdList = OrderProductHelper2.buildAttrQueryParams(orderType, (OrderVO) result.getData(), billModel.orderProductFlags);
                                attrListRequest.withBody(prodIdList);
                                orderProdHasProperty = !ParseUtils.isEmptyList(prodIdList);
                            }
                            HttpTask inventoryListRequest = findRequestByTag(requests, "TAG_QRY_INVENTORY_LIST");
                            if (null != inventoryListRequest) {
                                inventoryListRequest.withBody(OrderProductHelper2.buildInventoryQueryParams(orderType, (OrderVO) result.getData(), billModel.orderProductFlags));
                            }
                            if (!orderProdHasProperty) {
                                container.cancelByTag("TAG_QRY_ATTR_LIST");
                                container.cancelByTag("TAG_QRY_INVENTORY_LIST");
                                if (!ParseUtils.isEmptyList(requests)) {
                                    // Iterates over a copy because items are removed from requests
                                    // inside the loop.
                                    for (HttpTask request : new ArrayList<>(requests)) {
                                        if ("TAG_QRY_ATTR_LIST".equals(request.tag)) {
                                            requests.remove(request);
                                        }
                                        if ("TAG_QRY_INVENTORY_LIST".equals(request.tag)) {
                                            requests.remove(request);
                                        }
                                    }
                                }
                            }
                        }
                        OrderProductHelper.clearOrderTypeCache(billModel.orderType);
                        EventBus.getDefault().post(new EventObject("clearData", null));
                        break;
                    case "TASK_CREATE_ORDER_APPROVAL":
                    case "TASK_UPDATE_ORDER_APPROVAL":
                        onOrderSaveSuccess(result, requestInfo, action);
                        OrderProductHelper.clearOrderTypeCache(billModel.orderType);

                        break;
                    // Unlike the create case, the yard and product caches are cleared before
                    // onOrderResult runs.
                    case "TASK_UPDATE_ORDER":
                        YardQuantityUtils.clearYardsCache();
                        OrderProductHelper.clearCache();
                        OrderProductHelper.clearOrderTypeCache(billModel.orderType);
                        onOrderResult(result, requestInfo, action);
                        if (DeviceInfoUtils.isPad()) {
                            boolean orderProdHasProperty = true;
                            HttpTask attrListRequest = findRequestByTag(requests, "TAG_QRY_ATTR_LIST");
                            if (null != attrListRequest) {
                                List<ProdDimForOrderVO> prodIdList = OrderProductHelper2.buildAttrQueryParams(orderType, (OrderVO) result.getData(), billModel.orderProductFlags);
                                attrListRequest.withBody(prodIdList);
                                orderProdHasProperty = !ParseUtils.isEmptyList(prodIdList);
                            }
                            HttpTask inventoryListRequest = findRequestByTag(requests, "TAG_QRY_INVENTORY_LIST");
                            if (null != inventoryListRequest) {
                                inventoryListRequest.withBody(OrderProductHelper2.buildInventoryQueryParams(orderType, (OrderVO) result.getData(), billModel.orderProductFlags));
                            }
                            if (!orderProdHasProperty) {
                                container.cancelByTag("TAG_QRY_ATTR_LIST");
                                container.cancelByTag("TAG_QRY_INVENTORY_LIST");
                                if (!ParseUtils.isEmptyList(requests)) {
                                    for (HttpTask request : new ArrayList<>(requests)) {
                                        if ("TAG_QRY_ATTR_LIST".equals(request.tag)) {
                                            requests.remove(request);
                                        }
                                        if ("TAG_QRY_INVENTORY_LIST".equals(request.tag)) {
                                            requests.remove(request);
                                        }
                                    }
                                }
                            }
                        }
                        // Replacement-sourced orders reload their WMS stock cargoes after a
                        // successful update.
                        if ("xsReplacement".equals(billModel.orderDetailVo.getSource())
                                || "wmsReplacement".equals(billModel.orderDetailVo.getSource())) {
                            loadWmsGoods(billModel.orderDetailVo.getWmsStockCargoes());
                        }
                        break;
                    case "updateDeliveryAndReceiveOrder":
                        onOrderResult(result, requestInfo, action);
                        break;
                    case "TAG_QRY_ATTR_LIST":
                        List<ProdAttrVO> list = (List<ProdAttrVO>) result.getData();
                        OrderProductHelper2.cacheAttrList(list);
                        List<OrderDetailVO> orderDetailVOList = billModel.orderDetailVo.getDetails();
                        if (!CollectionUtils.isListEmpty(orderDetailVOList)) {
                            ProdAttrVO prodAttrVO;
                            String key;
                            for (OrderDetailVO detailVO : orderDetailVOList) {
                                // Details with no key or no cached attribute are skipped, so they
                                // get no entry in the pad data model.
                                key = OrderProductHelper2.attrKeyMap.get(detailVO);
                                prodAttrVO = OrderProductHelper2.attrMap.get(key);
                                if (prodAttrVO != null)
                                    billModel.getPadBillBundDataModel().putProdAttr(detailVO, prodAttrVO);

                            }
                        }
                        // Returns directly so the shared return at the end of the switch is not
                        // reached.
                        return true;
                    case "TAG_QRY_INVENTORY_LIST":// 回填库存
                        List inventoryList = (List) result.getData();
                        OrderProductHelper2.cacheInventoryList(inventoryList);
                        PadOrderProductHelper.fillInventory(billModel.orderDetailVo, inventoryList);
                        List<OrderDetailVO> orderDetails = billModel.orderDetailVo.getDetails();
                        if (!CollectionUtils.isListEmpty(orderDetails)) {
                            ProdAttrVO prodAttrVO;
                            String key;
                            ProdAttrVO detailProAttrVO;
                            for (OrderDetailVO detailVO : orderDetails) {
                                key = OrderProductHelper2.inventoryKeyMap.get(detailVO);
                                prodAttrVO = OrderProductHelper2.inventoryAttrMap.get(key);
                                // The copy happens only when the attribute handler has already put
                                // an attribute for this detail.
                                detailProAttrVO = billModel.getPadBillBundDataModel().prodController.getProdAttr(detailVO);
                                if (prodAttrVO != null && detailProAttrVO != null)
                                    InventoryUtil.copyInventory(detailProAttrVO, prodAttrVO);

                            }
                        }
                        // Refreshes the page after inventory has been written back into the
                        // details and their attributes.
                        billResponseHandler.handleResponse(RESPONSE_ACTION.initData);
                        return true;
                    // Each entry in listTemp lines up with one detail row that has a positive
                    // prodId and is not a gift. prodIndex walks the list alongside i, so removing
                    // the skip check or reordering the details would compare prices against the
                    // wrong product.
                    case "TAG_INVENTORY_ATTR_LIST":// 列表页
                        List<ProdAttrVO> listTemp = (List<ProdAttrVO>) result.getData();
                        int prodIndex = 0;
                        for (int i = 0; i < billModel.orderDetailVo.getDetails().size(); i++) {
                            OrderDetailVO itemVO = billModel.orderDetailVo.getDetails().get(i);
                            if (itemVO.getProdId() <= 0 || itemVO.isGift()) {
                                continue;
                            }
                            // Stops once listTemp has fewer entries than the eligible rows.
                            if (prodIndex > listTemp.size() - 1) {
                                break;
                            }

                            List<ProdMultiPriceVOSubmit> prodMultiPriceVOS = listTemp.get(prodIndex).getProdPurchasePriceVOList();
                            // For multi-unit products the price list comes from the dimension unit
                            // matching the row's unitId. With parallel units it is matched by
                            // valuationUnitId instead. If no unit matches, the product-level list
                            // is used.
                            if (listTemp.get(prodIndex).isMultiUnitFlag()
                                    && !ParseUtils.isEmptyList(listTemp.get(prodIndex).getProdDimensionUnitVOList())) {
                                for (ProdDimensionUnitVO unitVO : listTemp.get(prodIndex).getProdDimensionUnitVOList()) {
                                    if (itemVO.getUnitId() == unitVO.getUnitId()) {
                                        prodMultiPriceVOS = unitVO.getProdPurchasePriceVOList();
                                        break;
                                    }
                                }
                            } else if (billModel.orderProductFlags.isParallUnitFlag()
                                    && !ParseUtils.isEmptyList(listTemp.get(prodIndex).getProdDimensionUnitVOList())) {
                                for (ProdDimensionUnitVO unitVO : listTemp.get(prodIndex).getProdDimensionUnitVOList()) {
                                    if (itemVO.getValuationUnitId() == unitVO.getUnitId()) {
                                        prodMultiPriceVOS = unitVO.getProdPurchasePriceVOList();
                                        break;
                                    }
                                }
                            }
                            // An empty price list ends the scan for this row and all later rows,
                            // not just this one.
                            if (ParseUtils.isEmptyList(prodMultiPriceVOS)) {
                                break;
                            }

                            for (int j = 0; j < prodMultiPriceVOS.size(); j++) {
                                // One purchase price above the row's unit price is enough to flag
                                // the row. The inner loop then stops so a row is listed at most
                                // once.
                                if (BigDecimalUtils.isGreaterThan(prodMultiPriceVOS.get(j).getPrice(), itemVO.getUnitPrice())) {
                                    if (TextUtils.isEmpty(castForm)) {
                                        // Row numbers are 1-based and count every detail, skipped
                                        // gifts included. If rows 2 and 5 are flagged, castForm
                                        // becomes the sorry/di prefix followed by "2,5,".
                                        castForm = activity.getString(R.string.sorry) + activity.getString(R.string.str_di) + (i + 1) + ",";
                                    } else {
                                        castForm += (i + 1) + ",";
                                    }
                                    break;
                                }
                            }
                            prodIndex++;
                        }
                        if (!TextUtils.isEmpty(castForm)) {
                            // Drops the trailing comma, so "2,5," becomes "2,5", then appends the
                            // sale-below-purchase message.
                            castForm = castForm.substring(0, castForm.length() - 1) + activity.getString(R.string.sale_price_less_purchase_price);
                            MessageDialogFactory.createConfirmDialog(activity, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    container.onFinish();
                                }
                            }, castForm).show();
                            return false;
                        }
                        break;

                    // A null result still opens the logistics dialog, with an empty number. Only
                    // an empty number from the server lets the chain continue.
                    case "TASK_GET_ORDER_DELIVERY_NUMBER":    //查询发货单号
                        String after_approval_print = "false";
                        if (null == result) {
                            showLogisticsDialog("", after_approval_print, billModel.orderProductFlags.isCustNoFlag(), billModel, container, requests);
                            return false;
                        }
                        String deliveryNumber = (String) result.getData();
                        if (!TextUtils.isEmpty(deliveryNumber)) {
                            showLogisticsDialog(deliveryNumber, after_approval_print, billModel.orderProductFlags.isCustNoFlag(), billModel, container, requests);
                            return false;
                        }
                        for (HttpTask task : requests) {
                            // Unlike the delivery-number check above, the approval save tasks are
                            // also included here.
                            if ("TASK_CREATE_ORDER".equals(task.tag) || "TASK_UPDATE_ORDER".equals(task.tag)
                                    || "TASK_CREATE_ORDER_APPROVAL".equals(task.tag)
                                    || "TASK_UPDATE_ORDER_APPROVAL".equals(task.tag)) {
                                PostOrderVO postOrderVO = (PostOrderVO) task.body;
                                postOrderVO.setTogetherReceiveFlag(billModel.orderDetailVo.isCheckFlag());
                                break;
                            }
                        }
                        break;

                    // The spec and color notices are shown only for the features enabled on the
                    // order. After the user confirms them, a non-empty price-zero message is shown
                    // as a second dialog before the chain resumes.
                    case "TASK_CHECK_SPECIAL_COLOR":
                        CheckPropertyResutVO data = (CheckPropertyResutVO) result.getData();

                        // This assumes both row lists are non-null whenever data is.
                        if (data != null && (data.getSpecRowList().size() > 0 || data.getColorRowList().size() > 0)) {

                            List<Long> colorRowList = data.getColorRowList();
                            List<Long> specRowList = data.getSpecRowList();
                            int productSize = 0;
                            if (getOrderProductList() != null) {
                                productSize = getOrderProductList().size();
                            }
                            String specNotice = "";
                            if (billModel.orderProductFlags.isSpecFlag()) {
                                specNotice += getSpecAndColorNotice(specRowList, productSize, true);
                            }
                            if (billModel.orderProductFlags.isColorFlag()) {
                                specNotice += getSpecAndColorNotice(colorRowList, productSize, false);
                            }
                            if (!TextUtils.isEmpty(specNotice)) {
                                MessageDialogFactory.createConfirmDialog(activity, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (!TextUtils.isEmpty(billModel.getPriceZero())) {
                                            MessageDialogFactory.createConfirmDialog(activity, new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    container.onFinish();
                                                }
                                            }, billModel.getPriceZero()).show();
                                        } else {
                                            container.onFinish();
                                        }
                                    }
                                }, specNotice + getStringSafe(R.string.order_save_msg)).show();
                                return false;
                            } else {
                                if (!TextUtils.isEmpty(billModel.getPriceZero())) {
                                    MessageDialogFactory.createConfirmDialog(activity, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            container.onFinish();
                                        }
                                    }, billModel.getPriceZero()).show();
                                    return false;
                                }
                            }
                        } else {
                            if (!TextUtils.isEmpty(billModel.getPriceZero())) {
                                MessageDialogFactory.createConfirmDialog(activity, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        container.onFinish();
                                    }
                                }, billModel.getPriceZero()).show();
                                return false;
                            }
                        }
                        break;
                    default:
                        break;
                }
                return true;
            }

            // Only create and update tasks are checked, and only when a WMS sync mode is set and
            // is not manual. In every other case the task passes unchanged.
            @Override
            public void checkTask(HttpTask task, ResultCallback<Boolean> callback) {
                if (("TASK_CREATE_ORDER".equals(task.tag) || "TASK_UPDATE_ORDER".equals(task.tag))
                        && !TextUtils.isEmpty(billModel.orderProductFlags.getWmsSyncMode()) // 同步仓库
                        && !"manualMode".equals(billModel.orderProductFlags.getWmsSyncMode())) {// 同步仓库


                    // True means the order must ask for an expected WMS delivery date before
                    // saving. In every branch it ends up true only when some warehouse row
                    // qualifies and the order has no such date yet.
                    boolean zeroInfo = false;
                    // 检查商品的库位是否都有预计发货/收货时间
                    if ("sales".equals(orderType)
                            && !ParseUtils.isEmptyList(billModel.orderDetailVo.getDetails())) {
                        if (OrderAction.Order_OneKeyReceive == action) {
                            List<PostOrderDetailVO> detailVOS = ((PostOrderVO) task.body).getDetails();
                        }
                        List<PostOrderDetailVO> detailVOS = ((PostOrderVO) task.body).getDetails();
                        for (PostOrderDetailVO detailVO : detailVOS) {
                            if (ParseUtils.unboxLong(detailVO.getProdWmsWHId()) != 0) {
                                // A sales row qualifies when it has a nonzero plan quantity, or a
                                // nonzero quantity to deliver now while logistics is on. With
                                // logistics off, a nonzero delivered quantity also qualifies.
                                boolean check = !BigDecimalUtils.isZero(detailVO.getWmsPlanQty()) ||
                                        (billModel.orderProductFlags.isLogisticsFlag() && !TextUtils.isEmpty(detailVO.getDisplayDelyQtyNow())
                                                && !BigDecimalUtils.isZero(new BigDecimal(detailVO.getDisplayDelyQtyNow())));
                                if (!billModel.orderProductFlags.isLogisticsFlag()) {
                                    check = !BigDecimalUtils.isZero(detailVO.getWmsPlanQty())
                                            || (!TextUtils.isEmpty(detailVO.getDisplayDeldQty()) && !BigDecimalUtils.isZero(new BigDecimal(detailVO.getDisplayDeldQty())))
                                            || (!TextUtils.isEmpty(detailVO.getDisplayDelyQtyNow()) && !BigDecimalUtils.isZero(new BigDecimal(detailVO.getDisplayDelyQtyNow())));
                                }
                                if (check) {
                                    zeroInfo = true;
                                    break;
                                }
                            }
                        }
                        if (zeroInfo) {
                            if (!TextUtils.isEmpty(billModel.orderDetailVo.getWmsExpDelyDate())) {
                                zeroInfo = false;
                            } else {
                                zeroInfo = true;
                            }
                        }
                    } else if ("purchaseRefund".equals(orderType)
                            && !ParseUtils.isEmptyList(billModel.orderDetailVo.getDetails())) {
                        for (OrderDetailVO detail : billModel.orderDetailVo.getDetails()) {
                            if (detail.getProdWmsWHId() > 0) {
                                zeroInfo = true;
                                break;
                            }
                        }
                        if (zeroInfo) {
                            if (!TextUtils.isEmpty(billModel.orderDetailVo.getWmsExpDelyDate())) {
                                zeroInfo = false;
                            } else {
                                zeroInfo = true;
                            }
                        }
                    } else if ("transfer".equals(orderType)) {
                        // For transfers only the source WMS warehouse is checked, not the
                        // individual rows.
                        if (billModel.orderDetailVo.getSrcWmsWHId() > 0) {
                            zeroInfo = true;
                        }

                        if (zeroInfo) {
                            if (!TextUtils.isEmpty(billModel.orderDetailVo.getWmsExpDelyDate())) {
                                zeroInfo = false;
                            } else {
                                zeroInfo = true;
                            }
                        }
                    } else if ("process".equals(orderType)
                            && !ParseUtils.isEmptyList(billModel.orderDetailVo.getOutDetails())) {
                        // For process orders only the output details are checked.
                        for (OrderDetailVO detail : billModel.orderDetailVo.getOutDetails()) {
                            if (detail.getProdWmsWHId() > 0) {
                                zeroInfo = true;
                                break;
                            }
                        }
                        if (zeroInfo) {
                            if (!TextUtils.isEmpty(billModel.orderDetailVo.getWmsExpDelyDate())) {
                                zeroInfo = false;
                            } else {
                                zeroInfo = true;
                            }
                        }
                    }

                    if (zeroInfo) {
                        // The picked date is written into this task's body before continuing. The
                        // "CANCEL-TASK" result rejects the task instead.
                        AdvertisementHelper.show(activity, new ResultCallback<String>() {
                            @Override
                            public void call(String wmsExpDelyDate) {
                                if (!"CANCEL-TASK".equals(wmsExpDelyDate)) {
                                    ((PostOrderVO) task.body).setWmsExpDelyDate(wmsExpDelyDate);
                                    callback.call(true);
                                } else {
                                    callback.call(false);
                                }
                            }
                        });
                        // Returns here so the callback is not called a second time below.
                        return;
                    }
                }
                callback.call(true);
            }

            // For create and update, the continuation is handed to the WMS stock-left query when
            // there are leftover goods, and is run directly otherwise. Each path must run it
            // exactly once, or the remaining tasks never start.
            @Override
            public void onResultWithContinuation(HttpResult result, RequestInfo requestInfo, Runnable continuation) {
                if ("TASK_CREATE_ORDER".equals(requestInfo.tag) || "TASK_UPDATE_ORDER".equals(requestInfo.tag)) {
                    OrderVO item = (OrderVO) result.getData();
                    List<WmsStockLeftGoodVO> wmsStockLeftGoods = OrderProductHelper.getWmsStockLeftGoods(orderType, item);
                    if (!wmsStockLeftGoods.isEmpty()) {
                        queryWmsStockLeft(wmsStockLeftGoods, continuation);
                        return;
                    }
                }
                continuation.run();
            }

            @Override
            public void onFailure(RequestInfo requestInfo) {
                // On pad, Order_Wait_Print_NEW also counts as a print action.
                boolean printOrder = action == OrderAction.Order_Print || action == OrderAction.Order_Wait_Print;
                if (DeviceInfoUtils.isPad()) {
                    printOrder = printOrder
                            || action == OrderAction.Order_Wait_Print
                            || action == OrderAction.Order_Wait_Print_NEW;
                }
                switch (requestInfo.tag) {
                    // A failed lookup marks the page load as failed and resets the data. It does
                    // not undo the order save itself.
                    case "TAG_QRY_ATTR_LIST":
                    case "TAG_QRY_INVENTORY_LIST":
                        billModel.setPageLoadStatus(-1);
                        billResponseHandler.handleResponse(RESPONSE_ACTION.resetData);
                        break;
                    // Print and online-payment follow-ups are started from this failure handler
                    // for update and delivery-and-receive tasks.
                    case "TASK_UPDATE_ORDER":
                    case "updateDeliveryAndReceiveOrder":
                        if (printOrder) {
                            LogUtils.logTaggedEvent(title, ">>>  createOrderSuccess  Order_Print");
                            if (!billModel.isLabelPrintSave) {
                                billResponseHandler.handleResponse(RESPONSE_ACTION.printContinue, buildBluePrintParam(billModel));
                            } else {
                                // The flag is reset before label printing starts, so the next
                                // print goes through the Bluetooth print path. The bill model is
                                // passed to the label activity through TransferStore.
                                billModel.isLabelPrintSave = false;
                                Intent intent = new Intent(activity, BillSelectLabelPrintActivity.class);
                                TransferStore.getInstance(false).put(billModel);
                                activity.startActivityForResult(intent, 10036);
                            }
                        }
                        if (action == OrderAction.Order_SAVE_PAY || action == OrderAction.Order_SAVE_WAIT_PAY) {
                            checkOnlinePaymentStatus(true);
                        }
                        break;
                    case "WMS_INVENTORY_CHECK":
                        break;
                    default:
                        break;
                }
            }
        });
    }
}
