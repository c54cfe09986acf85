/*
 * Loads a bill's detail and binds it to the pad bill page, extending the bottom-operate data
 * binding. loadOrderDetail sends the detail request in one container and, for non-OCR bills,
 * attribute, inventory and payment-list requests too. handleOrderDetailResult parses the detail
 * response, which also fills the bodies of the attribute and inventory requests; the later
 * responses add product attributes, yard quantities and the already-paid amount to billModel, the
 * state every method here shares. bindOrderDetail runs when the last queued request answers, and
 * also from the payment and failure callbacks. It sends page actions through billResponseHandler
 * in an order chosen by orderType.
 */
package com.dorbelia.pad.module.bill.databinding;

import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.activity.orderYards.BaseOrderSelectYardsViewBinding;
import com.dorbelia.mobile.bean.order2.OrderDetailVO;
import com.dorbelia.mobile.bean.order2.OrderVO;
import com.dorbelia.mobile.bean.order2.PaymentProxyVO;
import com.dorbelia.mobile.bean.order2.ocr.OcrSaleOrderVO;
import com.dorbelia.mobile.bean.prod.ProdAttrVO;
import com.dorbelia.mobile.bean.prod.ProdDimForOrderVO;
import com.dorbelia.mobile.bean.refund.OrderProductFlags;
import com.dorbelia.mobile.bill.databinding.operate.PaymentListRequests;
import com.dorbelia.mobile.bill.databinding.operate.ProDetailBottomOperateDatabinding;
import com.dorbelia.mobile.bill.handler.response.BillPresenter;
import com.dorbelia.mobile.bill.moel.BillDetailModel;
import com.dorbelia.mobile.orderProduct.OrderProductHelper;
import com.dorbelia.mobile.orderProduct.help.OrderProductHelper2;
import com.dorbelia.mobile.orderProduct.pad.OrderProductRequests;
import com.dorbelia.mobile.orderProduct.pad.PadOrderProductHelper;
import com.dorbelia.mobile.utility.OcrOrderConverter;
import com.dorbelia.mobile.utility.orderProduct.InventoryUtil;
import com.dorbelia.pad.module.bill.dialog.BillDateDialog;
import com.dorbelia.pad.module.bill.helper.SoftKeyboardHelper;
import com.dorbelia.pad.module.bill.view.StickyListener;
import com.zalvania.base.UrlUtils;
import com.zalvania.base.activity.BaseActivity;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.http.container.BaseHttpContainer;
import com.zalvania.base.http.container.HttpContainerCallback;
import com.zalvania.base.http.container.HttpContainerFactory;
import com.zalvania.base.http.container.HttpTask;
import com.zalvania.base.http.container.RequestInfo;
import com.zalvania.base.util.TempDataStore;
import com.zalvania.base.widget.utils.BigDecimalUtils;
import com.zalvania.base.widget.utils.CollectionUtils;
import com.zalvania.base.widget.utils.ParseUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Adds the pad-specific steps of detail loading, binding and saving to the base bill binding: the
 * request set, the keyboard wait before saving, the dialog type, and clearing temporary data after
 * a save.
 */
public class PadBillDetailDatabinding extends ProDetailBottomOperateDatabinding {

    protected PadBillDetailDatabinding(BaseActivity activity, BillPresenter billResponseHandler, BillDetailModel billModel) {
        super(activity, billResponseHandler, billModel);
    }

    /**
     * Static factory; the constructor is protected, so other code goes through this method.
     */
    public static PadBillDetailDatabinding create(BaseActivity activity, BillPresenter billResponseHandler, BillDetailModel billModel) {
        return new PadBillDetailDatabinding(activity, billResponseHandler, billModel);
    }

    /**
     * Copies the loaded orderDetailVo into billModel fields and prepares each detail line. It then
     * sends page actions whose set and order depend on billModel.orderType. It can run more than
     * once per load, because several response callbacks call it, so each step sets values rather
     * than adding to them.
     */
    public void bindOrderDetail() {

        // Only the two overcharge-paid statuses or the "wait" order status keep the server's
        // overpaid amount as the original; any other state starts it at zero.
        if ("overchargePurchasePaid".equals(billModel.orderDetailVo.getOrderPaidStatus())
                || "overchargeSalesPaid".equals(billModel.orderDetailVo.getOrderPaidStatus())
                || "wait".equals(billModel.orderDetailVo.getOrderStatus())) {
            billModel.originalOutPaidAmt = billModel.orderDetailVo.getOverpaidAmt();
        } else {
            billModel.originalOutPaidAmt = BigDecimal.ZERO;
        }

        // The OCR log is only loaded for bills that came from the OCR endpoint.
        if (billModel.isOCRFlag) {
            loadOcrLog();
        }

        markYardInfoSet();
        // Every detail line is marked as having its yard info set, and its per-carton delivery
        // display is reset to null before its display quantities are rebuilt from both inventory
        // lists.
        for (final OrderDetailVO detailVO : billModel.orderDetailVo.getDetails()) {
            detailVO.setHasSetYardInfo(true);
            detailVO.setDisplayDelyEachCartonsNow(null);
            OrderProductHelper.buildDisplayQty(activity, detailVO.getProdDimUnitVO(), detailVO.getProdDimUnitVO().getInventorySimpleVOList(), detailVO.getProdDimUnitVO().getDestInventorySimpleVOList());
            // The yards flag for each line comes from the owner's business config, not from the
            // line, so all lines get the same value.
            detailVO.setYardsFlag(billModel.orderDetailVo.getOwnerCfg().getOwnerBizVO().isYardsFlag());
            // For cloud bills, the line's color and spec ids are copied up from its dimension
            // attributes.
            if (billModel.isCloudFlag) {
                detailVO.setColorId(detailVO.getProdDimUnitVO().getProdDimAttrVO().getColorId());
                detailVO.setSpecId(detailVO.getProdDimUnitVO().getProdDimAttrVO().getSpecId());
            }

            // An expireDay of 0 makes the expiry editable; for example, a line with 0 can be
            // edited and one with 30 cannot. Decomposed sub-lines follow the same rule.
            if (detailVO.getExpireDay() == 0) detailVO.setEditExpireDay(true);
            if (!ParseUtils.isEmptyList(detailVO.getDecompdDetail())) {
                for (OrderDetailVO decompDetail : detailVO.getDecompdDetail()) {
                    if (decompDetail.getExpireDay() == 0) decompDetail.setEditExpireDay(true);
                }
            }
            // Any non-zero delivered display quantity, including a negative one, marks the line as
            // delivered.
            if (detailVO.getDisplayDeldQty().compareTo(BigDecimal.ZERO) != 0)
                detailVO.setDelivered(true);
        }

        // Cloud shop orders also ask the page to show the cloud log.
        if (!TextUtils.isEmpty(billModel.orderDetailVo.getSource()) && "cloudShop".equals(billModel.orderDetailVo.getSource())) {
            billResponseHandler.onBottomOperateResponse(RESPONSE_ACTION.onGetCloudLog_success);
        }
        // File id strings are only overwritten when the detail has them, so a null from the server
        // keeps the current model value.
        if (billModel.orderDetailVo.getFileInfoIds() != null) {
            billModel.fileInfoIdsStr = billModel.orderDetailVo.getFileInfoIds();
        }
        if (billModel.orderDetailVo.getCloudShopFileInfoIds() != null) {
            billModel.cloudShopFileInfoIds = billModel.orderDetailVo.getCloudShopFileInfoIds();
        }

        billModel.orderDetailVo.setCompareOrderNumber(billModel.orderDetailVo.getOrderNumber());
        billModel.createBy = billModel.orderDetailVo.getCreateBy();
        // An owner is appended after a comma; for example, createBy "a" and ownBy "b" give "a,b".
        if (!TextUtils.isEmpty(billModel.orderDetailVo.getOwnBy())) {
            billModel.createBy += "," + billModel.orderDetailVo.getOwnBy();
        }

        billModel.logisticOrderIds = billModel.orderDetailVo.getLogisticOrderIds();
        // The delivery way becomes "ydcfoLogistic" only when there is at least one logistic order
        // id and the product flags enable it.
        if (billModel.logisticOrderIds != null && billModel.logisticOrderIds.size() > 0
                && billModel.orderProductFlags.isMzLogisticsFlag()) {
            billModel.delyWay = "ydcfoLogistic";
        }

        initDecimalFormats(billModel);
        billModel.orderDetailVo.setLocalOrderProductFlags(billModel.orderProductFlags);
        // A non-empty list of other amounts replaces the model's list with a copy, and the order's
        // payBy is taken from its first entry.
        if (!ParseUtils.isEmptyList(billModel.orderDetailVo.getOtherAmtList())) {
            billModel.otherAmtModels.clear();
            billModel.otherAmtModels = new ArrayList<>(billModel.orderDetailVo.getOtherAmtList());
            billModel.orderDetailVo.setPayBy(billModel.otherAmtModels.get(0).getPayBy());
        } else {
            // With no list, an OCR bill whose single other amount is paid in "advance" shows
            // otherAmt as partner expenses.
            if (billModel.isOCRFlag && billModel.orderDetailVo.getOtherAmtVO() != null
                    && "advance".equals(billModel.orderDetailVo.getOtherAmtVO().getPayBy())) {
                billModel.orderDetailVo.setPartnerExpensesAmt(billModel.orderDetailVo.getOtherAmt());
            }
        }

        // Saved payments are only taken over for existing orders; a new order keeps its own
        // payment list.
        if (!billModel.isNewOrder && billModel.orderDetailVo.getPaymentSaveList() != null) {
            billModel.paymentProxyListVO = billModel.orderDetailVo.getPaymentSaveList();
        }

        // The client id and write-off amount are kept as originals, to compare with later edits.
        billModel.originalClientId = billModel.orderDetailVo != null ? billModel.orderDetailVo.getClientId() : 0L;
        billModel.originalWriteoffAmt = billModel.orderDetailVo != null ? billModel.orderDetailVo.getWriteoffPrepaidAmt() : BigDecimal.ZERO;

        // Every branch sets its state before sending actions that read it. forbidAutoAgainstAmt is
        // set before updateWriteoffInfor and getClientAmt, and local use quantities are reset
        // before initData. Each branch ends with cacheLocalOrderDetail, so the cached copy holds
        // the state after binding.
        if ("process".equals(billModel.orderType)) {
            billModel.forbidAutoAgainstAmt = true;
            billResponseHandler.onBottomOperateResponse(RESPONSE_ACTION.updateWriteoffInfor);
            billResponseHandler.onBottomOperateResponse(RESPONSE_ACTION.getClientAmt);

            resetLocalUseQty();

            // The related order type chooses fromWhere; any value other than "purchase" or "sales"
            // leaves it unchanged.
            if (billModel.orderDetailVo.getRelatedOrderType() != null) {
                if ("purchase".equals(billModel.orderDetailVo.getRelatedOrderType())) {
                    billModel.fromWhere = "purchaseDetail";
                }
                if ("sales".equals(billModel.orderDetailVo.getRelatedOrderType())) {
                    billModel.fromWhere = "saleDetail";
                }
            }
            billResponseHandler.onBottomOperateResponse(RESPONSE_ACTION.initData);
            billResponseHandler.onBottomOperateResponse(RESPONSE_ACTION.initYCButterKnife);
            billResponseHandler.onBottomOperateResponse(RESPONSE_ACTION.setClientAndAddress, billModel.orderDetailVo.getClient());

            cacheLocalOrderDetail();
        } else if ("sales".equals(billModel.orderType) || "purchase".equals(billModel.orderType)) {
            billModel.forbidAutoAgainstAmt = true;
            billResponseHandler.onBottomOperateResponse(RESPONSE_ACTION.updateWriteoffInfor);
            billResponseHandler.onBottomOperateResponse(RESPONSE_ACTION.initData);

            // After logistic ids load, getClientAmt is posted 100 ms later, so it runs after the
            // remaining calls of this branch. forbidAutoAgainstAmt is set again inside the task
            // because other code may clear it during that delay. new Handler() uses the calling
            // thread's Looper, so this method must run on a thread that has one.
            loadLogisticOrderIds();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    billModel.forbidAutoAgainstAmt = true;
                    billResponseHandler.onBottomOperateResponse(RESPONSE_ACTION.getClientAmt);
                }
            }, 100);

            billResponseHandler.onBottomOperateResponse(RESPONSE_ACTION.initYCButterKnife);
            billResponseHandler.onBottomOperateResponse(RESPONSE_ACTION.setClientAndAddress, billModel.orderDetailVo.getClient());
            cacheLocalOrderDetail();
            // A pending print-after-save is consumed once: the flag is cleared at once, and the
            // print with the blue print parameters is posted 600 ms later.
            if ("sales".equals(billModel.orderType)) {
                if (billModel.isPrintSave) {
                    billModel.isPrintSave = false;

                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            billResponseHandler.onBottomOperateResponse(RESPONSE_ACTION.printContinue, buildBluePrintParam(billModel));
                        }
                    }, 600);
                }
            }
            if ("sales".equals(billModel.orderType)) {
                billResponseHandler.onBottomOperateResponse(RESPONSE_ACTION.displayProcess);
                // The logistic order list is requested only for sales bills that have logistic
                // ids, the enabling flag and the "biz:logistic:view" authority. The delivery way
                // and ids are set again first.
                if (!ParseUtils.isEmptyList(billModel.logisticOrderIds) && billModel.orderProductFlags.isMzLogisticsFlag() && activity.checkUserAuthorityFull("biz:logistic:view", null, false, true)) {
                    billModel.delyWay = "ydcfoLogistic";
                    billModel.logisticOrderIds = billModel.orderDetailVo.getLogisticOrderIds();
                    billResponseHandler.onBottomOperateResponse(RESPONSE_ACTION.getLogisticOrderList);
                }
            }
        } else if (billModel.orderType.contains("Refund")) {
            prepareOrderDetails();
            billModel.orderDetailVo.setSrcContractAmt(billModel.orderDetailVo.getContractAmt());
            billResponseHandler.onBottomOperateResponse(RESPONSE_ACTION.getClientAmt);
            billResponseHandler.onBottomOperateResponse(RESPONSE_ACTION.initYCButterKnife);
            billModel.hasCreatePurchaseReturnPermission = hasReturnPermission(billModel);
            billResponseHandler.onBottomOperateResponse(RESPONSE_ACTION.initOperateBarView);
            billResponseHandler.onBottomOperateResponse(RESPONSE_ACTION.initData);
            billResponseHandler.onBottomOperateResponse(RESPONSE_ACTION.updateWriteoffInfor);
            billResponseHandler.onBottomOperateResponse(RESPONSE_ACTION.getClientUnPaiedMoney);
            billResponseHandler.onBottomOperateResponse(RESPONSE_ACTION.setClientAndAddress, billModel.orderDetailVo.getClient());
            backupRefundAmounts();
            cacheLocalOrderDetail();
        } else if (billModel.orderType.contains("transfer")) {
            prepareOrderVO(billModel.orderDetailVo, billModel.orderProductFlags.isYards());

            billResponseHandler.onBottomOperateResponse(RESPONSE_ACTION.refreshView);
            cacheLocalOrderDetail();

        } else if ("delivery".equals(billModel.orderType) || "receive".equals(billModel.orderType)) {
            billResponseHandler.onBottomOperateResponse(RESPONSE_ACTION.initYCButterKnife);
            billResponseHandler.onBottomOperateResponse(RESPONSE_ACTION.initData);
            billResponseHandler.onBottomOperateResponse(RESPONSE_ACTION.setClientAndAddress, billModel.orderDetailVo.getClient());
            cacheLocalOrderDetail();
        }
    }

    /**
     * Builds the detail request and, except for OCR bills, the attribute, inventory and optional
     * payment-list requests, then sends them all through one activity container. An empty orderId
     * returns before any request, so no callback and no binding happen.
     */
    @Override
    public void loadOrderDetail() {
        if (TextUtils.isEmpty(billModel.orderId)) {
            return;
        }
        // A user code id selects the cloud shop URL, with "orderId/userCodeId" filled into its
        // single path parameter. Otherwise OCR orders use the OCR URL, and all others fill the
        // existing getOrderDetailUrl template.
        if (!TextUtils.isEmpty(billModel.userCodeId)) {
            getOrderDetailUrl = UrlUtils.fillPathParam("/order/cloudshop/{orderId}/get", billModel.orderId + "/" + billModel.userCodeId);
        } else {
            if (billModel.isOCRFlag) {
                getOrderDetailUrl = UrlUtils.fillPathParam("/order/ocr/{salesOrderId}/get", billModel.orderId);
            } else {
                getOrderDetailUrl = UrlUtils.fillPathParam(getOrderDetailUrl, billModel.orderId);
            }
        }

        // The response type must match the cast in handleOrderDetailResult: OcrSaleOrderVO for OCR
        // bills, OrderVO otherwise.
        final HttpTask requestDetail = new HttpTask<>();
        if (billModel.isOCRFlag) {
            requestDetail.withUrl(getOrderDetailUrl)
                    .withResponseType(new TypeToken<HttpResult<OcrSaleOrderVO>>() {
                    }.getType())
                    .withForm(false);
        } else {
            requestDetail.withUrl(getOrderDetailUrl)
                    .withResponseType(new TypeToken<HttpResult<OrderVO>>() {
                    }.getType())
                    .withForm(false);
        }
        requestDetail.withTag("TASK_GET_ORDER_DETAIL");

        final List<HttpTask> tasks = new ArrayList<>();
        tasks.add(requestDetail);

        // OCR bills send only the detail request, so the detail response is also the last one and
        // binds the page directly.
        if (!billModel.isOCRFlag) {
            // 商品列表请求
            tasks.add(OrderProductRequests.attrListRequest());
            tasks.add(OrderProductRequests.inventoryListRequest());

            // 订单查询付款单
            HttpTask payHttTask = PaymentListRequests.createPaymentRequest(billModel.orderId, billModel.orderType);
            if (payHttTask != null) {
                tasks.add(payHttTask);
            }
        }

        // The tag of the last queued request decides which response triggers bindOrderDetail. It
        // is taken before sending: the payment tag when that task exists, else the inventory tag,
        // or the detail tag for OCR bills.
        final String lastTag = tasks.get(tasks.size() - 1).tag;
        final BaseHttpContainer container = HttpContainerFactory.getActivityContainer(activity, true);
        container.addTasks(tasks)
                .request(new HttpContainerCallback() {
                    @Override
                    public boolean onResult(HttpResult result, RequestInfo requestInfo) {
                        switch (requestInfo.tag) {
                            case "TASK_GET_ORDER_DETAIL":
                                // A detail response with no data is handled as a failure, which
                                // resets the model and reports loadDataError.
                                if (result.getData() == null) {
                                    onFailure(requestInfo);
                                    return false;
                                }

                                // 处理详情请求返回数据
                                handleOrderDetailResult(result, requestInfo);
                                boolean cancel = false;
                                // The attribute and inventory bodies depend on the loaded details,
                                // so they are filled only here, after handleOrderDetailResult has
                                // set orderDetailVo. The attribute task is queued before the
                                // inventory task, so an empty dimension list stops the loop before
                                // the inventory body is built.
                                if (!ParseUtils.isEmptyList(tasks)) {
                                    for (HttpTask task : tasks) {
                                        if ("TAG_QRY_ATTR_LIST".equals(task.tag)) {
                                            List<ProdDimForOrderVO> prodDims = OrderProductHelper2.buildProdDims(
                                                    orderType, billModel.orderDetailVo, billModel.orderProductFlags);
                                            task.withBody(prodDims); //构建属性的请求参数
                                            if (ParseUtils.isEmptyList(prodDims)) { //为空时移除属性列表和库存列表的请求
                                                cancel = true;
                                                break;
                                            }
                                        } else if ("TAG_QRY_INVENTORY_LIST".equals(task.tag)) {
                                            task.withBody(OrderProductHelper2.collectProdDims( // 采集需要查询库存的信息
                                                    orderType, billModel.orderDetailVo, billModel.orderProductFlags));
                                        }
                                    }
                                }

                                //cancel=true 时移除属性和库存请求, 并重新取最后一条请求的 tag
                                String currentTag = lastTag;
                                // The local list is copied before removal so it can be changed
                                // while iterating. With both tasks gone, the last tag is the
                                // payment tag if present, otherwise the detail tag, which then
                                // binds at once.
                                if (cancel) {
                                    container.cancelByTag("TAG_QRY_ATTR_LIST");
                                    container.cancelByTag("TAG_QRY_INVENTORY_LIST");
                                    if (!ParseUtils.isEmptyList(tasks)) {
                                        for (HttpTask task : new ArrayList<>(tasks)) {
                                            if ("TAG_QRY_ATTR_LIST".equals(task.tag)) {
                                                tasks.remove(task);
                                            }
                                            if ("TAG_QRY_INVENTORY_LIST".equals(task.tag)) {
                                                tasks.remove(task);
                                            }
                                        }
                                    }
                                    currentTag = tasks.get(tasks.size() - 1).tag;
                                }

                                //currentTag 是最后一个请求 tag, 收到这个回执时, 页面绑数据看更新
                                if ("TASK_GET_ORDER_DETAIL".equals(currentTag)) {
                                    bindOrderDetail();
                                }
                                break;
                            case "TAG_QRY_ATTR_LIST":
                                // The attributes are indexed by row key. Each detail line that
                                // finds a match stores it in the bill bind model; lines with no
                                // key or no attribute are skipped.
                                List attrList = (List) result.getData();
                                OrderProductHelper2.indexAttrsByRow(attrList);
                                List<OrderDetailVO> details = billModel.orderDetailVo.getDetails();
                                if (!CollectionUtils.isListNullOrEmpty(details)) {
                                    for (OrderDetailVO detail : details) {
                                        String key = OrderProductHelper2.prodDimRowKeys.get(detail);
                                        ProdAttrVO attr = OrderProductHelper2.attrsByRow.get(key);
                                        if (attr != null) {
                                            billModel.getPadBillBundDataModel().putProdAttr(detail, attr);
                                        }
                                    }
                                }
                                break;
                            case "TAG_QRY_INVENTORY_LIST":
                                // Yard quantities are applied to the order, then copied into the
                                // stored product attribute of each line. Copying needs both: if no
                                // attribute was stored for a line, that line's quantities are not
                                // copied.
                                List attrList2 = (List) result.getData();
                                OrderProductHelper2.indexYardAttrsByRow(attrList2);
                                PadOrderProductHelper.applyProdAttrQuantities(billModel.orderDetailVo, attrList2);
                                List<OrderDetailVO> detailVOList = billModel.orderDetailVo.getDetails();
                                if (!CollectionUtils.isListNullOrEmpty(detailVOList)) {
                                    for (OrderDetailVO detailVO : detailVOList) {
                                        String key = OrderProductHelper2.collectedDimRowKeys.get(detailVO);
                                        ProdAttrVO yardAttr = OrderProductHelper2.yardAttrsByRow.get(key);
                                        ProdAttrVO prodAttr = billModel.getPadBillBundDataModel().prodController.getProdAttr(detailVO);
                                        if (yardAttr != null && prodAttr != null) {
                                            InventoryUtil.copyQtyAttrsSingle(prodAttr, yardAttr);
                                        }
                                    }
                                }
                                // This response binds the page only when it was queued last, that
                                // is when no payment task was added.
                                if ("TAG_QRY_INVENTORY_LIST".equals(lastTag)) {
                                    bindOrderDetail();
                                }
                                break;
                            case "payment_list_request_tag":
                                List<PaymentProxyVO> paymentVOList = (List<PaymentProxyVO>) result.getData();
                                // A null list becomes an empty list, so paymentList is never null
                                // after this response.
                                billModel.paymentList = paymentVOList == null ? new ArrayList<PaymentProxyVO>() : paymentVOList;

                                if (!ParseUtils.isEmptyList(paymentVOList)) {
                                    // Sums only payments that are not waiting to be paid. For
                                    // example, paidAmt 100 with settled payments 30 and 50 gives
                                    // originalVoHasPaidAmt 20.00. If the sum equals paidAmt, it
                                    // becomes zero.
                                    BigDecimal total = BigDecimal.ZERO;
                                    for (int i = 0; i < paymentVOList.size(); i++) {
                                        if (!paymentVOList.get(i).isWaitPay()) {
                                            total = total.add(paymentVOList.get(i).getAmt());
                                        }
                                    }
                                    // 实际付款 != 已付款金额
                                    if (!BigDecimalUtils.isEqual(total, billModel.orderDetailVo.getPaidAmt())) {
                                        billModel.originalVoHasPaidAmt = billModel.orderDetailVo.getPaidAmt().subtract(total).setScale(2, BigDecimal.ROUND_HALF_UP);
                                    } else {
                                        billModel.originalVoHasPaidAmt = BigDecimal.ZERO;
                                    }
                                } else {
                                    // With no payments, the whole paidAmt counts as paid outside
                                    // the payment list.
                                    billModel.originalVoHasPaidAmt = billModel.orderDetailVo.getPaidAmt();
                                }
                                // The payment task is always queued last when present, so this
                                // response always binds.
                                bindOrderDetail();
                                break;
                        }
                        return true;
                    }

                    @Override
                    public void onFailure(RequestInfo requestInfo) {
                        if ("TASK_GET_ORDER_DETAIL".equals(requestInfo.tag)) {
                            Log.e(title, ">>>  onFailed " + requestInfo.eventCode);
                            billModel.orderDetailVo = new OrderVO();
                            billModel.orderProductFlags = new OrderProductFlags();
                            billModel.initCountAndPriceFormat();
                            billResponseHandler.onBottomOperateResponse(RESPONSE_ACTION.loadDataError);
                        } else {
                            bindOrderDetail();
                        }
                    }
                });
    }

    /**
     * Stores the detail response as billModel.orderDetailVo. OCR data is converted to an OrderVO
     * first and also fills the payment list. The display expense is copied from expense, then the
     * product flags and cost amounts are derived from the new detail; both run after orderDetailVo
     * is replaced, including when it is null.
     */
    @Override
    public void handleOrderDetailResult(HttpResult result, RequestInfo requestInfo) {
        if (billModel.isOCRFlag) {
            OcrSaleOrderVO ocrOrderVO = (OcrSaleOrderVO) result.getData();
            billModel.orderDetailVo = OcrOrderConverter.convert(ocrOrderVO);
            billModel.orderDetailVo.setOcrFlag(billModel.isOCRFlag);

            OcrOrderConverter.fillPaymentList(ocrOrderVO, billModel);
        } else {
            billModel.orderDetailVo = (OrderVO) result.getData();
        }

        if (billModel.orderDetailVo != null) {
            billModel.orderDetailVo.setLocalDisplayExpense(billModel.orderDetailVo.getExpense());
        }

        initProductFlags(billModel);
        prepareCostAmt();
    }

    /**
     * The dialog is created once and then reused, so the base method always gets a BillDateDialog.
     */
    @Override
    protected void showLogisticsDialog(String mode, String title, boolean paided, BillDetailModel model, BaseHttpContainer container, List<HttpTask> tasks) {
        if (logisticsDialog == null) {
            logisticsDialog = new BillDateDialog(activity);
        }
        super.showLogisticsDialog(mode, title, paided, model, container, tasks);
    }

    /**
     * Shared between the keyboard-close callback and the fallback timer so that only the first of
     * them submits; it is reset at the start of each keyboard wait.
     */
    boolean handled = false;

    /**
     * When the soft keyboard is open it is hidden first, and the save waits for it to close. A
     * reset callback submits 200 ms after the keyboard closes, and a 500 ms timer submits if the
     * callback has not yet run. For example, a reset at 50 ms submits at 250 ms and the timer at
     * 500 ms does nothing; with no reset, the timer submits at 500 ms.
     */
    @Override
    protected void submitOrder(final OrderAction action) {
        if (SoftKeyboardHelper.getInstance().isKeyboardShown()) {
            BaseOrderSelectYardsViewBinding.hideSoftInput(activity);
            handled = false;
            // 键盘已弹出,收起键盘再保存
            SoftKeyboardHelper.getInstance().setListener(new StickyListener() {
                @Override
                public void onReset() {
                    // The listener may be called again; the flag keeps a second reset from
                    // scheduling another save.
                    if (handled) return;
                    handled = true;
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            submitShownOrder(action);
                        }
                    }, 200);
                }

                @Override
                public void onPositionChanged(int position) {

                }
            });

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!handled) {
                        handled = true;
                        submitShownOrder(action);
                    }
                }
            }, 500);
        } else {
            submitShownOrder(action);
        }
    }

    /** The bill's check and save, run by the page on the lines its table shows once the keyboard has closed. */
    private void submitShownOrder(OrderAction action) {
        // The Runnable calls super.submitOrder, so running it goes straight to the base save and
        // does not pass back through this override's keyboard wait. The page decides when to run
        // it.
        billResponseHandler.onBottomOperateResponse(RESPONSE_ACTION.submitShownOrder, (Runnable) () -> super.submitOrder(action));
    }

    /**
     * Temporary data is cleared only after the base class has handled the order result, so that
     * handling can still read it.
     */
    @Override
    protected void onOrderResult(HttpResult result, RequestInfo requestInfo, OrderAction action) {
        super.onOrderResult(result, requestInfo, action);
        TempDataStore.clear();
    }

}
