package com.dorbelia.mobile.bill.databinding.operate;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.order2.OrderDetailVO;
import com.dorbelia.mobile.bean.order2.OrderVO;
import com.dorbelia.mobile.bean.order2.PostOrderVO;
import com.dorbelia.mobile.bean.print.OrderPrintCountVO;
import com.dorbelia.mobile.bill.BillSelectLabelPrintActivity;
import com.dorbelia.mobile.bill.SalePurchaseDetailActivity3;
import com.dorbelia.mobile.bill.handler.response.BillPresenter;
import com.dorbelia.mobile.bill.moel.BillDetailModel;
import com.dorbelia.mobile.orderProduct.help.OrderProductHelper;
import com.dorbelia.mobile.utility.OrderPermissionHelper;
import com.zalvania.base.activity.common.callback.ResultCallback;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.http.container.HttpContainerCallback;
import com.zalvania.base.http.container.HttpContainerFactory;
import com.zalvania.base.http.container.HttpTask;
import com.zalvania.base.http.container.RequestInfo;
import com.zalvania.base.permission.manager.RoleManager;
import com.zalvania.base.transfer.TransferStore;
import com.zalvania.base.util.DialogHelper;
import com.zalvania.base.util.PermissionUtil;
import com.zalvania.base.widget.dialog.base.MessageDialogFactory;
import com.zalvania.base.widget.utils.BigDecimalUtils;
import com.zalvania.base.widget.utils.DeviceInfoUtils;
import com.zalvania.base.widget.utils.LogUtils;
import com.zalvania.base.widget.utils.ParseUtils;

import java.math.BigDecimal;
import java.util.HashMap;

/**
 * Bottom-bar actions for a bill detail screen. It builds the cloudshop receive requests, runs the
 * save, wait and print flows with payment checks, confirms average-price refreshes, and handles
 * deleting and rejecting orders.
 */
public class ProDetailBottomOperateDatabinding extends BillOrderOperate {
    protected BillDetailModel billModel;
    protected BillPresenter billResponseHandler;
    protected PostOrderBuilder operateHelper;
    private boolean hasLoadedOnce = false;
    /**
     * Blocks a second average-price refresh from starting. It is set only when the user confirms
     * the dialog, and cleared on cancel or after the refresh flow calls back.
     */
    boolean isRefreshingPrice = false;

    /**
     * 定义一些事件.
     */
    public enum OrderAction {
        Order_Create,
        Order_Update,
        Order_Wait,
        Order_Wait_Print_NEW,//暂存 结账&&草稿打单
        Order_Wait_Print,//暂存 结账&&草稿打单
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

        Order_Create_Share,

    }

    /**
     * 构建接单的异步请求的POST信息
     */
    HttpTask<PostOrderVO> buildSaveOrderRequest() {
        PostOrderVO orderVO = new PostOrderVO();
        orderVO.setId(Long.valueOf(billModel.orderId));
        orderVO.setUserCodeId4XS(billModel.userCodeId);
        orderVO.setInDecompd(null);
        orderVO.setProcessed(null);
        orderVO.setOutDecompd(null);
        HttpTask<PostOrderVO> task = new HttpTask<>();
        // The same body is posted to three endpoints. Only this plain save uses the tag
        // TASK_RECEIVE_ORDER.
        task.withUrl("/order/cloudshop/save")
                .withBody(orderVO)
                .withResponseType(new TypeToken<HttpResult<OrderVO>>() {
                }.getType())
                .withTag("TASK_RECEIVE_ORDER");
        return task;
    }

    /**
     * 保存单据成功后的逻辑
     */
    public void onOrderSaveSuccess(HttpResult result, RequestInfo request, OrderAction order_action) {
        LogUtils.logTaggedEvent(this.title, ">>>  createOrderSuccessContainsApproval");
        // The response replaces the local order, so every check below reads the server's copy.
        billModel.orderDetailVo = (OrderVO) result.getData();
        String tag = request.tag;
        // Only the create and update approval tags get a toast here. Other tags go straight on to
        // the pass message and the sales redirect.
        if (tag == "TASK_CREATE_ORDER_APPROVAL") {
            if (billModel.orderDetailVo != null && !TextUtils.isEmpty(billModel.orderDetailVo.getAppliedMessage())) {
                showToast(billModel.orderDetailVo.getAppliedMessage());
            } else {
                showToast(getStringSafe(R.string.create_order_ok));//保存成功
            }
            // The OK result is set only for a created order sent to approval, not for an updated
            // one.
            activity.setResult(Activity.RESULT_OK, activity.getIntent());
        } else if (tag == "TASK_UPDATE_ORDER_APPROVAL") {
            if (billModel.orderDetailVo != null && !TextUtils.isEmpty(billModel.orderDetailVo.getAppliedMessage())) {
                showToast(billModel.orderDetailVo.getAppliedMessage());
            } else {
                showToast(getStringSafe(R.string.save_order_ok));//保存成功
            }
        }
        //审批通过时显示系统消息
        if (order_action == OrderAction.Order_Create_Pass || order_action == OrderAction.Order_Update_Pass) {
            if (billModel.orderDetailVo != null && !TextUtils.isEmpty(billModel.orderDetailVo.get_sysMessage())) {
                showToast(billModel.orderDetailVo.get_sysMessage());
            }
        }


        // A saved sales order with a positive id reopens in a new detail screen, and this one is
        // finished. Other order types stay on the current screen.
        if ("sales".equals(orderType) && billModel.orderDetailVo.getId() > 0) {
            Intent intent = new Intent(activity, SalePurchaseDetailActivity3.class);
            intent.putExtra("orderType", "sales");
            intent.putExtra("orderId", String.valueOf(billModel.orderDetailVo.getId()));
            activity.startActivity(intent);
            activity.finish();
        }

    }

    /**
     * 构建接单并提交审批的请求
     */
    HttpTask<PostOrderVO> buildSubmitOrderRequest() {
        PostOrderVO orderVO = new PostOrderVO();
        orderVO.setId(Long.valueOf(billModel.orderId));
        orderVO.setUserCodeId4XS(billModel.userCodeId);
        orderVO.setInDecompd(null);
        orderVO.setProcessed(null);
        orderVO.setOutDecompd(null);
        HttpTask<PostOrderVO> task = new HttpTask<>();
        task.withUrl("/order/cloudshop/save/submit")
                .withBody(orderVO)
                .withResponseType(new TypeToken<HttpResult<OrderVO>>() {
                }.getType())
                .withTag("TASK_RECEIVE_APPROVAL_ORDER");
        return task;
    }

    public void createOrderWithPayCheck() {//Order_Wait
        LogUtils.logTaggedEvent(this.title, ">>> createOrder ORDER");

        // The entered amount must not be null, because add() is called on it. A pending payment
        // adds to it. For example, 100 entered plus a payment of 30 gives 130.
        BigDecimal receivedAmt = billModel.orderDetailVo.getReceivedAmt();//输入金额
        if (billModel.paymentOrderVO != null) {
            receivedAmt = receivedAmt.add(billModel.paymentOrderVO.getAmt());
        }

        // Orders that go through approval skip the received-amount dialog entirely.
        boolean isCloudOrder = billModel.orderProductFlags.isOpenApproval(billModel.orderType, billModel.orderDetailVo.getState(), billModel.isNewOrder, billModel.isCloudFlag || billModel.isOCRFlag);//只用于审批
        if (!isCloudOrder) {//仅仅考虑普通订单
            if (BigDecimalUtils.isNotZero(receivedAmt)) {
                // On a phone with an existing order, the total is compared with the order's own
                // received amount. So 130 against 100 shows the dialog, and any non-zero pending
                // payment triggers it.
                if (!DeviceInfoUtils.isPad() && !billModel.isNewOrder) {//此时非新单
                    if (BigDecimalUtils.isNotEqual(receivedAmt, billModel.orderDetailVo.getReceivedAmt())) {
                        showWaitReceiveDialog(OrderAction.Order_Wait);
                        return;
                    }

                } else {
                    // New orders, and any order on a pad, compare with originalOutPaidAmt instead.
                    if (BigDecimalUtils.isNotEqual(receivedAmt, billModel.originalOutPaidAmt)) {
                        showWaitReceiveDialog(OrderAction.Order_Wait);
                        return;
                    }
                }
            }
        }

        // Existing orders on a pad also need the total-money check. If it fails, nothing is
        // submitted.
        if (DeviceInfoUtils.isPad() && !billModel.isNewOrder) {
            BigDecimal totalMoney = (BigDecimal) billResponseHandler.handleAction(RESPONSE_ACTION.getOrderTotalMoney);
            if (!checkOrderMoney("Order_Wait", true, billModel, totalMoney)) return;
        }

        submitOrder(OrderAction.Order_Wait);
    }

    /**
     * 构建接单时请求审批的请求
     */
    HttpTask<PostOrderVO> buildApprovalOrderRequest() {
        PostOrderVO orderVO = new PostOrderVO();
        orderVO.setId(Long.valueOf(billModel.orderId));
        orderVO.setUserCodeId4XS(billModel.userCodeId);
        orderVO.setInDecompd(null);
        orderVO.setProcessed(null);
        orderVO.setOutDecompd(null);
        HttpTask<PostOrderVO> task = new HttpTask<>();
        task.withUrl("/order/cloudshop/save/approval")
                .withBody(orderVO)
                .withResponseType(new TypeToken<HttpResult<OrderVO>>() {
                }.getType())
                .withTag("TASK_RECEIVE_APPROVAL_ORDER");
        return task;
    }

    public void createOrderWaitPrint() {
        LogUtils.logTaggedEvent(this.title, ">>> createOrder ORDER");

        BigDecimal receivedAmt = billModel.orderDetailVo.getReceivedAmt();//输入金额
        if (billModel.paymentOrderVO != null) {
            receivedAmt = receivedAmt.add(billModel.paymentOrderVO.getAmt());
        }

        boolean isCloudOrder = billModel.orderProductFlags.isOpenApproval(billModel.orderType, billModel.orderDetailVo.getState(), billModel.isNewOrder, billModel.isCloudFlag || billModel.isOCRFlag);//只用于审批
        // Approval orders submit at once and never see the payment dialog.
        if (isCloudOrder) {
            submitOrder(OrderAction.Order_Wait_Print_NEW);
            return;
        }


        if (BigDecimalUtils.isNotZero(receivedAmt)) {
            // Only new orders are compared here. An existing order always submits without the
            // dialog.
            if (billModel.isNewOrder && BigDecimalUtils.isNotEqual(receivedAmt, billModel.originalOutPaidAmt)) {
                showWaitReceiveDialog(OrderAction.Order_Wait_Print_NEW);
                return;
            }
        }

        submitOrder(OrderAction.Order_Wait_Print_NEW);

    }

    public void confirmRefreshAvePrice(final ResultCallback<Boolean> callback, final int processFlag) {
        if (isRefreshingPrice) return;

        // Order types not listed, or a process order whose flag is not 1 or 2, leave msg null.
        // These return without a dialog.
        String msg = null;
        switch (billModel.orderType) {
            case "purchaseApply":
                msg = getStringSafe(R.string.refresh_ave_price_purchase_apply);
                break;
            case "process":
                if (processFlag == 1) {
                    msg = getStringSafe(R.string.refresh_ave_price_processIn);
                } else if (processFlag == 2) {
                    msg = getStringSafe(R.string.refresh_ave_price_processOut);
                }
                break;
            case "sales":
                msg = getStringSafe(R.string.refresh_ave_price_sale);
                break;
            case "transfer":
                msg = getStringSafe(R.string.refresh_ave_price_transfer);
                break;
            case "salesRefund":
                msg = getStringSafe(R.string.refresh_ave_price_sale_refund);
                break;
            default:
                break;
        }
        if (msg == null) {
            isRefreshingPrice = false;
            return;
        }

        // The flag is stored on the model before the dialog opens, because the refresh flow and
        // its callback read it from there.
        billModel.processFlag = processFlag;
        DialogHelper.showConfirmDialog(msg, getStringSafe(R.string.dialog_notice), "", "", new DialogHelper.DialogCallback() {
            @Override
            public void onCancel() {
                isRefreshingPrice = false;
            }

            @Override
            public void onConfirm(String data) {
                isRefreshingPrice = true;
                OrderProductHelper.runProcessFlow(activity, billModel.orderType, billModel.orderDetailVo, billModel.orderProductFlags, billModel.processFlag, new Runnable() {
                    @Override
                    public void run() {
                        //刷新后仍有商品才回调
                        if ("process".equals(billModel.orderType)) {
                            if (!billModel.getOrderProducts(billModel.processFlag).isEmpty()) {
                                callback.call(true);
                            }
                        } else {
                            if (!ParseUtils.isEmptyList(billModel.orderDetailVo.getDetails())) {
                                callback.call(true);
                            }
                        }
                        isRefreshingPrice = false;
                    }
                });

            }
        }).show();
    }




    public void deleteOrder2(final String stateKey) {
        LogUtils.logTaggedEvent(title, ">>> deleteOrder ORDER");

        if (!OrderPermissionHelper.canDeleteOrder(activity, billModel.createBy, orderType, true, billModel.orderDetailVo.simpleBranchVO.getBranchId())) {
            return;
        }

        // A message equal to this plain text means a simple confirmation. Any other non-empty text
        // is a money warning.
        int hasdelete = R.string.sure_delete;

        String tipDelete = getStringSafe(hasdelete);
        //有关联采购单的销售单不弹确认框
        if ("sales".equals(billModel.orderType) && !ParseUtils.isEmptyList(billModel.orderDetailVo.getRelevancePurchaseOrderVOs())) {
            // A sales order linked to purchase orders normally deletes without asking. The money
            // check below can still put a warning back.
            tipDelete = "";
        }
        // Refund orders use the advance check. Sales, purchase and process orders use the
        // total-money check. Other types keep the plain confirmation.
        if ("salesRefund".equals(billModel.orderType) || "purchaseRefund".equals(billModel.orderType)) {
            if (!checkRefundAdvance(billModel, "delete", false)) {
                tipDelete = getStringSafe(billModel.isReceiveOrder ? R.string.order_money_check_receive : R.string.order_money_check_pay);
            }
        } else if ("sales".equals(billModel.orderType) || "purchase".equals(billModel.orderType) || "process".equals(billModel.orderType)) {
            //只对清空钱检查
            BigDecimal resultMoney = (BigDecimal) billResponseHandler.handleAction(RESPONSE_ACTION.getOrderTotalMoney);
            billModel.isSaveToPayList = false;//是否去收付列表
            if (!checkOrderMoney("delete", false, billModel, resultMoney)) {
                tipDelete = getStringSafe(billModel.isReceiveOrder ? R.string.order_money_check_receive : R.string.order_money_check_pay);
            }
        }
        // An empty message deletes straight away.
        if (TextUtils.isEmpty(tipDelete)) {
            deleteOrder(stateKey);
        } else {
            // The plain confirmation uses an alert dialog. A money warning uses an OK/cancel
            // dialog.
            if (getStringSafe(hasdelete).equals(tipDelete)) {
                MessageDialogFactory.newAlertDialog(activity, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        deleteOrder(stateKey);
                    }
                }, tipDelete).show();
            } else {
                MessageDialogFactory.newOkCancelDialog(activity, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Only the btn_close button deletes. Every other button just closes the
                        // dialog.
                        if (view.getId() == R.id.btn_close)
                            deleteOrder(stateKey);
                    }
                }, tipDelete).show();
            }
        }
    }

    /**
     * 删除单据，金额校验不通过时先弹提示
     */
    public void deleteOrderWithCheck(final String stateKey, boolean hasApprovaling) {
        // When the money check passes, the order is deleted with no confirmation. When it fails,
        // the warning is shown and deleting waits for a tap.
        Log.e(this.title, ">>> deleteOrder ORDER");

        if (!OrderPermissionHelper.canDeleteOrder(activity, billModel.createBy, orderType, true, billModel.orderDetailVo.simpleBranchVO.getBranchId())) {
            return;
        }

        BigDecimal resultMoney = (BigDecimal) billResponseHandler.handleAction(RESPONSE_ACTION.getOrderTotalMoney);

        if (!checkOrderMoney("delete", false, billModel, resultMoney)) {
            String tipDelete = getStringSafe(billModel.isReceiveOrder ? R.string.order_money_check_receive : R.string.order_money_check_pay);
            MessageDialogFactory.newAlertDialog(activity, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    deleteOrder(stateKey);
                }
            }, tipDelete).show();
        } else {
            deleteOrder(stateKey);
        }
    }


    public void rejectReceiveOrder() {
        LogUtils.logTaggedEvent(this.title, ">>> rejectReceiveOrder");

        // A stopped order cannot be rejected. The permission check is not reached.
        if ("stop".equals(billModel.orderDetailVo.getOrderStatus())) {
            showToast(getStringSafe(R.string.str_reject_this_order_tip_error));
            return;
        }


        if (PermissionUtil.hasReceivePermission(activity, billModel.roleName, "biz:sales:reject", billModel.createBy, true, true)) {
            showMessageDialog(getStringSafe(R.string.str_reject_this_order_tip));
        }


    }

    public void draftPrint() {
        LogUtils.logTaggedEvent(this.title, ">>> draftPrint ORDER");

        // The isEqualsTouZi role skips the edit and branch checks and never submits the order.
        if (RoleManager.getInstance().isEqualsTouZi()) {//指定企业需要选打印标签
            LogUtils.logTaggedEvent(this.title, ">>> draftPrint TOUZI");
            // The label-print flag is used once. It is reset before the selection screen opens, so
            // the next call prints directly.
            if (billModel.isLabelPrintSave) {
                billModel.isLabelPrintSave = false;
                Intent intent = new Intent(activity,
                        BillSelectLabelPrintActivity.class);
                // The model is placed in TransferStore before the activity starts, so the
                // selection screen can read it. The result comes back under request code 10036.
                TransferStore.getInstance(false).putData(billModel);
                activity.startActivityForResult(intent,
                        10036);

            } else {
                Object arg2 = buildBluePrintParam(billModel);
                billResponseHandler.handleAction(RESPONSE_ACTION.printContinue, arg2);
            }
        } else {
            if (checkEditPermission(false)) {

                if (OrderPermissionHelper.checkBranchUpdateAllowed(activity, billModel.orderType, false, billModel.orderDetailVo.simpleBranchVO.getBranchId())) {
                    //暂存单     结账&&草稿打单
                    BigDecimal receivedAmt = billModel.orderDetailVo.getReceivedAmt();//输入金额
                    if (billModel.paymentOrderVO != null) {
                        receivedAmt = receivedAmt.add(billModel.paymentOrderVO.getAmt());
                    }
                    // In draft print, both new and existing orders compare with
                    // originalOutPaidAmt.
                    boolean isCloudOrder = billModel.orderProductFlags.isOpenApproval(billModel.orderType, billModel.orderDetailVo.getState(), billModel.isNewOrder, billModel.isCloudFlag || billModel.isOCRFlag);//只用于审批
                    if (!isCloudOrder) {
                        if (BigDecimalUtils.isNotZero(receivedAmt)) {

                            if (BigDecimalUtils.isNotEqual(receivedAmt, billModel.originalOutPaidAmt)) {
                                showWaitReceiveDialog(OrderAction.Order_Wait_Print);
                                return;
                            }
                        }
                    }
                    // As in createOrderWithPayCheck, an existing order on a pad must pass the
                    // total-money check before it is submitted.
                    if (DeviceInfoUtils.isPad() && !billModel.isNewOrder) {
                        BigDecimal totalMoney = (BigDecimal) billResponseHandler.handleAction(RESPONSE_ACTION.getOrderTotalMoney);
                        if (!checkOrderMoney("Order_Wait_Print", true, billModel, totalMoney)) return;
                    }

                    submitOrder(OrderAction.Order_Wait_Print);
                } else {
                    // Without branch update permission the draft is not saved, only printed.
                    LogUtils.logTaggedEvent(title, ">>> draftPrint NO editpermission");
                    if (billModel.isLabelPrintSave) {
                        billModel.isLabelPrintSave = false;
                        Intent intent = new Intent(activity,
                                BillSelectLabelPrintActivity.class);
                        TransferStore.getInstance(false).putData(billModel);
                        activity.startActivityForResult(intent,
                                10036);

                    } else {
                        Object arg2 = buildBluePrintParam(billModel);
                        billResponseHandler.handleAction(RESPONSE_ACTION.printContinue, arg2);
                    }
                }
            } else {
                LogUtils.logTaggedEvent(title, ">>> draftPrint NO editpermission");
                if (billModel.isLabelPrintSave) {
                    billModel.isLabelPrintSave = false;
                    Intent intent = new Intent(activity,
                            BillSelectLabelPrintActivity.class);
                    TransferStore.getInstance(false).putData(billModel);
                    activity.startActivityForResult(intent,
                            10036);

                } else {
                    Object arg2 = buildBluePrintParam(billModel);
                    billResponseHandler.handleAction(RESPONSE_ACTION.printContinue, arg2);
                }

            }
        }

    }

    /**
     * 校验编辑权限，新单直接通过
     */
    protected boolean checkEditPermission(boolean isUseClear) {
        // An existing order with no loaded data fails with a toast. A new order passes even when
        // orderDetailVo is null.
        if (!billModel.isNewOrder && billModel.orderDetailVo == null) {
            showToast(getStringSafe(R.string.order_data_no_receive));
            return false;
        }

        if (billModel.isNewOrder) {//新单通过
            return true;
        } else if (OrderPermissionHelper.isWaitingSalesOrder(billModel.orderDetailVo, billModel.orderType)) {
            return OrderPermissionHelper.canUpdateOrderSimple(activity, billModel.createBy, isUseClear, billModel.orderDetailVo.simpleBranchVO.getBranchId());
        } else {
            return OrderPermissionHelper.canUpdateOrderByBranch(activity, billModel.createBy, billModel.orderType, isUseClear, billModel.orderDetailVo.simpleBranchVO.getBranchId());
        }
    }

    /**
     * 刷新打印次数
     */
    public void refreshPrintCount() {
        // New orders have no server record and unloaded orders have nothing to update, so no
        // request is sent for either.
        if (billModel.isNewOrder || billModel.orderDetailVo == null)
            return;
        HashMap<String, Object> map = new HashMap<>();
        map.put("orderType", billModel.orderType);
        map.put("orderId", billModel.orderId);
        HttpTask<HashMap<String, Object>> task = new HttpTask<>();
        task.withUrl("/order/print/count/get")
                .withResponseType(new TypeToken<HttpResult<OrderPrintCountVO>>() {
                }.getType())
                .withBody(map);
        // Errors show no toast and onFailure does nothing, so a failed request leaves the shown
        // count unchanged.
        HttpContainerFactory.getActivityContainer(activity, false).addTask(task).showErrorToast(false).request(new HttpContainerCallback() {
            @Override
            public boolean onResult(HttpResult result, RequestInfo request) {
                OrderPrintCountVO vo = (OrderPrintCountVO) result.getData();
                // A null result leaves the count as it was.
                if (vo == null) return false;
                LogUtils.logTaggedEvent(title, ">>>  OrderPrintCountVO = " + vo.getPrintCount());

                billModel.orderDetailVo.setPrintCount((long) vo.getPrintCount());

                billResponseHandler.handleAction(RESPONSE_ACTION.refresh_print_count);
                return false;
            }

            @Override
            public void onFailure(RequestInfo request) {

            }
        });
    }

    /**
     * Resets the local quantity of every in and out line to its displayed quantity, and clears the
     * current per-carton value on the plain detail lines. Null or empty lists are skipped.
     */
    protected void resetLocalUseQty() {
        if (!ParseUtils.isEmptyList(billModel.orderDetailVo.getInDetails())) {
            for (OrderDetailVO vo : billModel.orderDetailVo.getInDetails()) {
                vo.setLocalUseQty(vo.getDisplayQty());
            }
        }

        if (!ParseUtils.isEmptyList(billModel.orderDetailVo.getOutDetails())) {
            for (OrderDetailVO vo : billModel.orderDetailVo.getOutDetails()) {
                vo.setLocalUseQty(vo.getDisplayQty());
            }
        }

        if (!ParseUtils.isEmptyList(billModel.orderDetailVo.getDetails())) {
            for (OrderDetailVO vo : billModel.orderDetailVo.getDetails()) {
                vo.setDisplayDelyEachCartonsNow(null);
            }
        }
    }

}
