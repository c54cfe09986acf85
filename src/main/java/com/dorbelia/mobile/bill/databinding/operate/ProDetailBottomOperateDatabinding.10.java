package com.dorbelia.mobile.bill.databinding.operate;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.pay.PayQrCodeActivity;
import com.dorbelia.mobile.bean.order2.OrderDetailVO;
import com.dorbelia.mobile.bean.order2.OrderLogisticsVO;
import com.dorbelia.mobile.bean.order2.OrderProListParam;
import com.dorbelia.mobile.bean.order2.ocr.OcrProdVO;
import com.dorbelia.mobile.bill.BillSelectLabelPrintActivity;
import com.dorbelia.mobile.bill.handler.response.BillPresenter;
import com.dorbelia.mobile.bill.moel.BillDetailModel;
import com.dorbelia.mobile.bill.helper.BillUtils;
import com.dorbelia.mobile.orderProduct.help.OrderProdSmartHelper;
import com.dorbelia.mobile.orderProduct.help.OrderProductHelper2;
import com.dorbelia.mobile.utility.DialogHelper;
import com.dorbelia.mobile.utility.OrderQtyHelper;
import com.dorbelia.mobile.utility.AmountCalculator;
import com.dorbelia.mobile.utility.OrderPermissionHelper;
import com.zalvania.base.UrlUtils;
import com.zalvania.base.common.bean.sys.NumberGetVO;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.http.container.HttpContainerCallback;
import com.zalvania.base.http.container.HttpContainerFactory;
import com.zalvania.base.http.container.HttpTask;
import com.zalvania.base.http.container.RequestInfo;
import com.zalvania.base.permission.manager.RoleManager;
import com.zalvania.base.transfer.TransferStore;
import com.zalvania.base.util.SchedulerProvider;
import com.zalvania.base.widget.dialog.base.MessageDialogFactory;
import com.zalvania.base.widget.utils.BigDecimalUtils;
import com.zalvania.base.widget.utils.LogUtils;
import com.zalvania.base.widget.utils.ParseUtils;
import com.zalvania.base.widget.utils.DeviceInfoUtils;
import com.zalvania.base.widget.utils.ToastUtils;
import com.zalvania.base.widget.utils.GsonUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/*
 * Bottom action handling of the order detail screen
 * (copy, print, pay, apply, pass and submit actions).
 */
public class ProDetailBottomOperateDatabinding extends BillOrderOperate {

    protected BillPresenter billResponseHandler;
    protected BillDetailModel billModel;
    protected PostOrderBuilder operateHelper;
    private AlertDialog alertDialog = null;

    public static enum OrderAction {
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

    public void copyOrder2() {
        LogUtils.logTaggedEvent(title, ">>> copyOrder ORDER");
        if (billModel.orderDetailVo.isReadonlyFlag()) {
            showToast(getStringSafe(R.string.order_read_only_requisition));
            return;
        }
        if (!validateOrderData()) {
            return;
        }
        // Process orders count as empty only when both the in and out lists are empty. Other types
        // check the single detail list.
        if (("process".equals(billModel.orderType) && ParseUtils.isEmptyList(billModel.orderDetailVo.getInDetails()) && ParseUtils.isEmptyList(billModel.orderDetailVo.getOutDetails()))
                || (!"process".equals(billModel.orderType) && ParseUtils.isEmptyList(billModel.orderDetailVo.getDetails()))) {
            ToastUtils.showShortToast(activity, activity.getString(R.string.please_select_product));
            return;
        }
        // Transfers are copied straight away, without the formula, SKU or intelligent-record
        // lookups.
        if ("transfer".equals(orderType)) {
            copyOrder();
            return;
        }

        // Formula prices are always fetched. SKU data is fetched only when multi-item management
        // is on. Further tasks are appended inside the shelf-life callback, before the batch runs.
        final OrderProListParam orderProductIds = getProductIdListParam();
        final List<HttpTask<?>> tasks = new ArrayList<>();
        final HttpTask<List<Long>> formulaRequestTask = buildFormulaRequest(orderProductIds);
        tasks.add(formulaRequestTask);
        if (billModel.orderProductFlags.isProdMultiItemManagerFlag()) {
            HttpTask<?> skuRequestTask = getSkuList(orderProductIds);
            tasks.add(skuRequestTask);
        }
        // Gift lines are expanded into separate detail rows so the intelligent-record results can
        // later be paired with them by position.
        if (billModel != null && billModel.orderDetailVo != null && !ParseUtils.isEmptyList(billModel.orderDetailVo.getDetails())) {
            List<OrderDetailVO> giftVos = new ArrayList<>();
            for (int i = 0; i < billModel.orderDetailVo.getDetails().size(); i++) {
                OrderDetailVO detailVO = billModel.orderDetailVo.getDetails().get(i);
                if (detailVO.isGift()) {
                    List<OrderDetailVO> giftList = OrderProductHelper2.expandDecomposedDetails(detailVO, orderType);
                    giftVos.addAll(giftList);
                }
            }
            // Replaced on every copy. If the order has no details, the list from an earlier copy
            // is left in place.
            billModel.giftDetailVOS = giftVos;
        }

        // Tasks added in this callback are added after the formula and SKU tasks. The order
        // matters because only the last task's result starts the copy.
        checkShelfLifeThenRun(new Runnable() {
            @Override
            public void run() {
                HttpTask<?> queryIntelligentRecordList = queryIntelligentRecordList();
                if (null != queryIntelligentRecordList) {
                    tasks.add(queryIntelligentRecordList);
                }
                // An order number for the extra-amount records is needed only when such records
                // exist. If numbering happens after save, the number is cleared here and nothing
                // is requested.
                if (!ParseUtils.isEmptyList(billModel.otherAmtModels)) {
                    if (!billModel.orderProductFlags.getOwnerVO().getPreferencesVO()
                            .getOwnerPreferencesOrderVO().isNumAfterSaveFlag()) {
                        // Sales and sales refunds use the "SK" number source. Every other order
                        // type uses "FK".
                        String sourceType = ("sales".equals(orderType) || "salesRefund".equals(orderType)) ? "SK" : "FK";
                        HttpTask<NumberGetVO> recAmtOrderNumberRequest = buildNumberGetRequest(sourceType, false);
                        tasks.add(recAmtOrderNumberRequest);
                    }else {
                        setOtherAmtOrderNumber(null);
                    }
                }

                HttpContainerFactory.getActivityContainer(activity, true)
                        .withTasks(tasks)
                        .execute(new HttpContainerCallback() {
                            @Override
                            public boolean onResult(HttpResult result, RequestInfo requestInfo) {
                                if ("getFormulaTask".equals(requestInfo.tag)) {
                                    List formulaVOSResults = (List) result.getData();
                                    OrderProListParam srcOrderProductIds = new OrderProListParam();
                                    srcOrderProductIds.setProdFormulaVOList(formulaVOSResults);
                                    srcOrderProductIds.setFormula(true);
                                    changeAllProducts(srcOrderProductIds);
                                    // copyOrder runs only from the result of the task added last,
                                    // so the copy starts after the final lookup. Appending or
                                    // reordering tasks changes which handler triggers it.
                                    if ("getFormulaTask".equals(tasks.get(tasks.size() - 1).tag)) {
                                        copyOrder();
                                    }
                                } else if ("getSkuTask".equals(requestInfo.tag)) {
                                    List skuVOS = (List) result.getData();
                                    OrderProListParam srcOrderProductIds = new OrderProListParam();
                                    srcOrderProductIds.setClientVendorSkuVOResultList(skuVOS);
                                    srcOrderProductIds.setFormula(false);
                                    changeAllProducts(srcOrderProductIds);
                                    if ("getSkuTask".equals(tasks.get(tasks.size() - 1).tag)) {
                                        copyOrder();
                                    }
                                } else if ("queryIntelligentRecord".equals(requestInfo.tag)) {
                                    List<OrderDetailVO> intelligentRecordVOS = (List<OrderDetailVO>) result.getData();
                                    if (null == intelligentRecordVOS) {
                                        intelligentRecordVOS = new ArrayList<>();
                                    }
                                    // Gifts and intelligent records are paired by index. Gifts
                                    // beyond the end of the result list keep their values. An
                                    // empty or null result changes no gift.
                                    for (int i = 0; i < billModel.giftDetailVOS.size(); i++) {
                                        if (i < intelligentRecordVOS.size()) {
                                            OrderDetailVO detailVO = intelligentRecordVOS.get(i);
                                            OrderDetailVO giftDetailVO = billModel.giftDetailVOS.get(i);
                                            OrderProdSmartHelper.resetUnitPriceToOriginal(true, orderType, detailVO, billModel.orderProductFlags);
                                            billModel.giftDetailVOS.get(i).setUnitPrice(detailVO.getUnitPrice());
                                            billModel.giftDetailVOS.get(i).setOriginalPrice(detailVO.getOriginalPrice());
                                            billModel.giftDetailVOS.get(i).setDiscount(detailVO.getDiscount());
                                            // The copied line stops being a gift and takes the
                                            // looked-up price, original price and discount.
                                            billModel.giftDetailVOS.get(i).setGift(false);

                                            // Parent-unit price and unit rate are copied only in
                                            // multi-unit mode with the floating unit-price
                                            // setting.
                                            if (billModel.orderProductFlags.isUnitFlag() && "mulUnitPriceFlowRadio".equals(billModel.orderProductFlags.getUnitPriceType())) {
                                                billModel.giftDetailVOS.get(i).setUnitParentPrice(detailVO.getUnitParentPrice());
                                                billModel.giftDetailVOS.get(i).setUnitRate(detailVO.getUnitRate());
                                            }
                                        }
                                    }
                                    if ("queryIntelligentRecord".equals(tasks.get(tasks.size() - 1).tag)) {
                                        copyOrder();
                                    }
                                }else if ("getOrderNumberTask".equals(requestInfo.tag)) {
                                    // Whenever a non-empty number arrives, it triggers the copy
                                    // without the last-task test. This task is added last whenever
                                    // it is present. An empty number never starts the copy.
                                    String orderNumber = (String) result.getData();
                                    LogUtils.logTaggedEvent(title, ">>>  getOrderNumberTask = " + orderNumber);
                                    if(!TextUtils.isEmpty(orderNumber)){
                                        setOtherAmtOrderNumber(orderNumber);
                                        copyOrder();
                                    }

                                }
                                return true;
                            }

                            @Override
                            public void onFailure(RequestInfo requestInfo) {
                            }
                        });
            }

        });

    }

    /**
     * Opens the QR code payment page for the amount still to be paid.
     **/
    void showPayQrCode(boolean deductPaidChange) {
        String clientName = TextUtils.isEmpty(billModel.orderDetailVo.getClient().getUserInfoVO().getName()) ? ""
                : billModel.orderDetailVo.getClient().getUserInfoVO().getName();
        BigDecimal payAmount;
        // On phones, change paid during this session (paid minus originally paid) is also taken
        // off. For example, unpaid 100, paid 30, originally paid 10 and waiting 5 gives 100 - 20 -
        // 5 = 75. On a pad only the waiting amount is subtracted.
        if (deductPaidChange) {
            payAmount = AmountCalculator.subtract(!DeviceInfoUtils.isPad()
                    ? billModel.orderDetailVo.getUnpaidAmt()
                    .subtract(billModel.orderDetailVo.getPaidAmt().subtract(billModel.originalPaidAmt))
                    : billModel.orderDetailVo.getUnpaidAmt(), billModel.orderDetailVo.getPayWaitAmt());
        } else {
            payAmount = AmountCalculator.subtract(billModel.orderDetailVo.getUnpaidAmt(), billModel.orderDetailVo.getPayWaitAmt());
        }
        // A negative amount is shown as zero. The value then goes through the two-decimal
        // formatter and is parsed back into a BigDecimal.
        BigDecimal qrAmount = BigDecimalUtils.isNegative(payAmount) ? BigDecimal.ZERO : payAmount;
        // Long.parseLong throws NumberFormatException if orderId is not numeric.
        PayQrCodeActivity.launch(activity, clientName, Long.parseLong(billModel.orderId), new BigDecimal(billModel.dftwo.format(qrAmount)),
                billModel.orderDetailVo.getBranchId());
    }

    public void cacheLocalOrderDetail() {
        // Handler() binds to the calling thread's looper, so this must be called on a looper
        // thread. The 2 * 200 = 400 ms delay is followed by serialization on a background thread,
        // which keeps the JSON snapshot off the UI thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                SchedulerProvider.getInstance().runAsync(null, new Runnable() {
                    @Override
                    public void run() {
                        LogUtils.logTaggedEvent("OrderAsynTask", ">>> thread createLocalStr_BillDetail");
                        billModel.localOrderDetailStr = GsonUtils.toJson2(createOrderAction());
                    }
                });

            }
        }, 2 * 200);
    }

    public void openPayList() {
        LogUtils.logTaggedEvent(title, ">>> openPayList ORDER");
        // The flag must be set before updateOrder so that the save path sees it.
        billModel.isSaveToPayList = true;
        updateOrder();
    }

    public void createOrder() {
        LogUtils.logTaggedEvent(title, ">>> createOrder ORDER");
        submitOrder(OrderAction.Order_Create);
    }

    public void confirmOcrOrder(final String salesOrderId) {
        final HttpTask<OcrProdVO> task = new HttpTask<>();
        task.withUrl(UrlUtils.fillTwoPathParams("/order/ocr/{salesOrderId}/confirm/{flowId}", billModel.orderId, String.valueOf(billModel.orderDetailVo.getFlowId())))
                .withResponseType(new TypeToken<HttpResult<OcrProdVO>>() {
                }.getType())
                .withBody("")
                .withForm(false);
        HttpContainerFactory.getActivityContainer(activity, false)
                .withTask(task)
                .execute(new HttpContainerCallback() {
                    @Override
                    public boolean onResult(HttpResult result, RequestInfo requestInfo) {
                        OcrProdVO ocrProdVO = (OcrProdVO) result.getData();
                        if (null != ocrProdVO && ocrProdVO.isTipFlag() && !TextUtils.isEmpty(ocrProdVO.getTipContent())) {
                            showToast(activity.getResources().getString(R.string.ocr_pass_saleOrder) + "\n" + ocrProdVO.getTipContent());
                        } else {
                            showToast(activity.getResources().getString(R.string.ocr_pass_saleOrder));
                        }
                        // Dispatched after the toast whether or not a tip came back.
                        billResponseHandler.dispatchResponse(RESPONSE_ACTION.passOcr_success, salesOrderId);
                        return false;
                    }

                    @Override
                    public void onFailure(RequestInfo requestInfo) {
                        // Only event "4102" is handled. A pad dispatches Ocr_failure, a phone
                        // shows the recharge dialog. Any other failure does nothing here.
                        if ("4102".equals(requestInfo.eventParam)) {
                            if (DeviceInfoUtils.isPad()) {
                                billResponseHandler.dispatchResponse(RESPONSE_ACTION.Ocr_failure);
                            } else {
                                showRechargeDialog();
                            }
                        }
                    }
                });
    }

    public void createOrderShare() {
        LogUtils.logTaggedEvent(title, ">>> createOrder ORDER");
        submitOrder(OrderAction.Order_Create_Share);
    }

    public void printOrder() {
        LogUtils.logTaggedEvent(title, ">>> print ORDER");
        // This role skips the edit-permission and state checks and prints without saving first.
        if (RoleManager.getInstance().isEqualsTouZi()) {
            // isLabelPrintSave is one-shot. It is cleared before the label-selection screen opens,
            // so the next print goes to the normal path.
            if (billModel.isLabelPrintSave) {
                billModel.isLabelPrintSave = false;
                Intent intent = new Intent(activity, BillSelectLabelPrintActivity.class);
                TransferStore.getInstance(false).putData(billModel);
                // Request code 10036 must match what the result handler expects.
                activity.startActivityForResult(intent, 10036);
            } else {
                LogUtils.logTaggedEvent(title, ">>> print TOUZI");
                billResponseHandler.dispatchResponse(RESPONSE_ACTION.printContinue, buildBluePrintParam(billModel));
            }
            return;
        }

        // Orders under review or discarded are never saved before printing.
        boolean checkState = "underReview".equals(billModel.orderDetailVo.getState())
                || "disuse".equals(billModel.orderDetailVo.getState());

        if (checkEditPermission(false) && !checkState) {
            if (OrderPermissionHelper.checkBranchUpdateAllowed(activity, billModel.orderType, false, billModel.orderDetailVo.simpleBranchVO.getBranchId())) {
                // Existing orders must pass the total-money check before they are saved for
                // printing. New orders are saved directly.
                if (billModel.isNewOrder) {
                    submitOrder(OrderAction.Order_Print);
                } else {
                    BigDecimal totalMoney = (BigDecimal) billResponseHandler.dispatchResponse(RESPONSE_ACTION.getOrderTotalMoney);
                    if (!checkOrderMoney("Order_Print", true, billModel, totalMoney)) return;

                    submitOrder(OrderAction.Order_Print);
                }
            } else {
                if (billModel.isLabelPrintSave) {
                    billModel.isLabelPrintSave = false;
                    Intent intent = new Intent(activity, BillSelectLabelPrintActivity.class);
                    TransferStore.getInstance(false).putData(billModel);
                    activity.startActivityForResult(intent, 10036);
                } else {
                    LogUtils.logTaggedEvent(title, ">>> print NO editpermission");
                    billResponseHandler.dispatchResponse(RESPONSE_ACTION.printContinue, buildBluePrintParam(billModel));
                }
            }
        } else {
            if (billModel.isLabelPrintSave) {
                billModel.isLabelPrintSave = false;
                Intent intent = new Intent(activity, BillSelectLabelPrintActivity.class);
                TransferStore.getInstance(false).putData(billModel);
                activity.startActivityForResult(intent, 10036);
            } else {
                LogUtils.logTaggedEvent(title, ">>> print NO editpermission");
                billResponseHandler.dispatchResponse(RESPONSE_ACTION.printContinue, buildBluePrintParam(billModel));
            }
        }

    }

    public void createOrderApply() {
        LogUtils.logTaggedEvent(title, ">>> createOrderApply ORDER");

        // Returns at once while a submission is in progress, so repeated taps do not submit twice.
        if (BillUtils.isSubmitting(activity)) {
            return;
        }

        // The order is submitted only after the dialog is confirmed. When needConfirm returns
        // false, nothing is submitted here.
        if (BillUtils.needConfirm(activity, billModel.orderDetailVo, billModel.orderType)) {

            MessageDialogFactory.newAlertDialog(activity, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    submitOrder(OrderAction.Order_Create_Apply);
                }
            }, getStringSafe(R.string.tip_str_save_order_and_apply)).show();
        }
    }

    public void checkApplyStatus() {
        // The main branch can always receive. Other branches are blocked while the apply is
        // waiting or refused, or while delivery is still pending.
        if (com.dorbelia.mobile.session2.PrintDataManager.getInstance().isMainBranch()) {
            oneKeyReceiveOrder();
        } else if ("waitReceive".equals(billModel.orderDetailVo.getOrderApplyStatus())
                || "refused".equals(billModel.orderDetailVo.getOrderApplyStatus())
                || "unDelivered".equals(billModel.orderDetailVo.getDeliveryStatus())) {
            ToastUtils.showShortToastNoContext(activity.getString(R.string.tip_purchase_apply_no_receive));
        } else {
            oneKeyReceiveOrder();
        }
    }

    public void createOrderPass() {
        LogUtils.logTaggedEvent(title, ">>> createOrderPass ORDER");
        // Same double-submit guard as for apply.
        if (BillUtils.isSubmitting(activity)) {
            return;
        }

        if (BillUtils.needConfirm(activity, billModel.orderDetailVo, billModel.orderType)) {

            MessageDialogFactory.newAlertDialog(activity, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    submitOrder(OrderAction.Order_Create_Pass);
                }
            }, getStringSafe(R.string.tip_str_save_order_and_default_pass)).show();
        }
    }

    protected boolean validateOrderData() {
        // A new order passes without the branch check. An existing order without loaded data is
        // rejected before the branch permission check.
        if (!billModel.isNewOrder && null == billModel.orderDetailVo) {
            showToast(getStringSafe(R.string.order_data_no_receive));
            return false;
        } else if (!billModel.isNewOrder) {
            return OrderPermissionHelper.canCreateBranchOrder(activity, billModel.orderType, true, billModel.orderDetailVo.simpleBranchVO.getBranchId());
        }

        return true;
    }

    public void approvePurchaseApply(String apply) {
        if (!OrderPermissionHelper.canUpdateOrderWithStatus(activity, billModel.orderDetailVo.getCreateBy(),
                billModel.orderType, true, billModel.orderDetailVo.simpleBranchVO.getBranchId(), false)) {
            // The print-after-save flag is cleared on denial, so a later save does not go on to
            // print.
            billModel.isPrintSave = false;
            return;
        }
        List<HttpTask<?>> taskList = new ArrayList<>();

        HttpTask<Boolean> approvalRequest = new HttpTask<>();
        approvalRequest.withUrl(UrlUtils.fillPathParam("/order/purchaseApply/{orderId}/approval", billModel.orderId))
                .withResponseType(new TypeToken<HttpResult<Boolean>>() {
                }.getType())
                .withTag("purchaseApplyRejectAccept")
                .withForm(false);
        // The version request is added before the approval request. The callback gets both results
        // in one batch.
        taskList.add(purchaseApplyVersionRequest());
        taskList.add(approvalRequest);
        HttpContainerFactory.getActivityContainer(activity, true).withTasks(taskList).execute(new PurchaseApplyResponseCallback(this, apply));

    }

    public OrderLogisticsVO getOrderLogistics() {
        return operateHelper.buildLogisticsOrder(billModel);
    }

    public void submitOrder(OrderAction orderAction) {
        // Client id 0 means no client or supplier has been chosen. Purchase applies and transfers
        // need neither.
        if (!"purchaseApply".equals(orderType) && !"transfer".equals(orderType) && 0 == billModel.orderDetailVo.getClientId()) {
            if ("sales".equals(orderType) || "salesRefund".equals(orderType)) {
                showToast(getStringSafe(R.string.please_select_client));
            } else {
                showToast(getStringSafe(R.string.please_select_supplier));
            }
            return;
        }

        // The order number is checked only when the model says one must be set.
        if (billModel.checkCreatOrderNumber() && !checkOrderNumber(billModel.orderDetailVo.getOrderNumber())) {
            return;
        }

        if ("transfer".equals(billModel.orderType)) {
            if (TextUtils.isEmpty(billModel.orderDetailVo.getSrcWHDescr())
                    || TextUtils.isEmpty(billModel.orderDetailVo.getDestWHDescr())) {
                showToast(getStringSafe(R.string.allot_select_house_first));
                return;
            }
        }

        // Actions that only set the order to waiting may be saved with no products. Every other
        // action requires at least one line.
        if (OrderAction.Order_Wait != orderAction
                && OrderAction.Order_Wait_Print != orderAction
                && OrderAction.Order_Wait_Print_NEW != orderAction
                && OrderAction.Order_SAVE_WAIT_PAY != orderAction) {
            if ("process".equals(billModel.orderType)) {
                if (ParseUtils.isEmptyList(billModel.orderDetailVo.getInDetails()) && ParseUtils.isEmptyList(billModel.orderDetailVo.getOutDetails())) {
                    showToast(getStringSafe(R.string.please_select_pro));
                    return;
                }
            } else {
                if (ParseUtils.isEmptyList(billModel.orderDetailVo.getDetails())) {
                    showToast(getStringSafe(R.string.please_select_pro));
                    return;
                }
            }
        }

        // A refund with a non-zero refund amount needs a write-off or prepaid way. compareTo is
        // used so scale does not matter, for example 0.00 counts as zero. The type check is
        // case-sensitive on "Refund".
        if (billModel.orderType.contains("Refund") && 0 != billModel.orderDetailVo.getRefundAmt().compareTo(BigDecimal.ZERO)
                && !hasWriteoffOrPrepaid()) {
            showToast(activity.getResources().getString(R.string.order_refund_way_select));
            return;
        }

        // Quantity checks apply only to new process orders.
        if ("process".equals(billModel.orderType) && billModel.isNewOrder && !checkOrderQuantities(billModel)) {
            return;
        }

        // One-key receive is refused when nothing is left to deliver or receive. The message
        // depends on order type and, for purchase applies, on whether this is the main branch.
        if (orderAction == OrderAction.Order_OneKeyReceive && !OrderQtyHelper.hasPendingDelivery(billModel)) {
            if ("sales".equals(billModel.orderType)) {
                showToast(getStringSafe(R.string.tip_all_delivery));
            } else if ("purchase".equals(billModel.orderType)) {
                showToast(getStringSafe(R.string.all_receiving_not_repeat));
            } else if ("process".equals(billModel.orderType)) {
                showToast(getStringSafe(R.string.all_receiving_not_repeat));
            } else if ("purchaseApply".equals(billModel.orderType)) {
                if (com.dorbelia.mobile.session2.PrintDataManager.getInstance().isMainBranch()) {
                    showToast(getStringSafe(R.string.tip_all_delivery));
                } else {
                    showToast(getStringSafe(R.string.all_receiving_not_repeat));
                }
            }
            return;
        }
        // The begin event and loading dialog come before the background task starts, so the screen
        // is locked while the save runs.
        billResponseHandler.dispatchResponse(RESPONSE_ACTION.createUpdateOrderBegin);
        DialogHelper.getInstance().showLoadingDialogOnActivity(false, activity);
        SchedulerProvider.getInstance().runAsync("createUpdateOrder", new OrderActionTask(this, orderAction));
    }
}
