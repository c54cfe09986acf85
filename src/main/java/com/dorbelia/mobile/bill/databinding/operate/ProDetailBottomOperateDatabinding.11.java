package com.dorbelia.mobile.bill.databinding.operate;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.event.RefreshClientAdvanceEvent;
import com.dorbelia.mobile.bean.order2.OrderDetailVO;
import com.dorbelia.mobile.bean.order2.OrderVO;
import com.dorbelia.mobile.bean.prod.ProdAttrVO;
import com.dorbelia.mobile.bean.refund.OrderProductFlags;
import com.dorbelia.mobile.bill.BillSelectLabelPrintActivity;
import com.dorbelia.mobile.bill.event.AfterReceiveDeliveryEvent;
import com.dorbelia.mobile.bill.handler.response.BillPresenter;
import com.dorbelia.mobile.bill.moel.BillDetailModel;
import com.dorbelia.mobile.orderProduct.pad.OrderProductRequests;
import com.dorbelia.mobile.orderProduct.pad.PadOrderProductHelper;
import com.dorbelia.mobile.utility.orderProduct.InventoryUtil;
import com.dorbelia.mobile.utility.AmountCalculator;
import com.zalvania.base.common.bean.AddressVO;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.http.container.HttpContainerCallback;
import com.zalvania.base.http.container.HttpContainerFactory;
import com.zalvania.base.http.container.HttpTask;
import com.zalvania.base.http.container.RequestInfo;
import com.zalvania.base.transfer.TransferStore;
import com.zalvania.base.widget.utils.AddressFilter;
import com.zalvania.base.widget.utils.BigDecimalUtils;
import com.zalvania.base.widget.utils.CollectionUtils;
import com.zalvania.base.widget.utils.LogUtils;
import com.zalvania.base.widget.utils.ParseUtils;
import com.zalvania.base.widget.utils.DeviceInfoUtils;
import org.greenrobot.eventbus.EventBus;

import java.math.BigDecimal;
import java.util.List;

/**
 * 订单操作
 */
public class ProDetailBottomOperateDatabinding extends BillOrderOperate {
    protected PostOrderBuilder operateHelper;
    protected BillPresenter billResponseHandler;
    protected BillDetailModel billModel;
    private AlertDialog alertDialog = null;
    private boolean hasLoadedOnce = false;

    /**
     * The action passed to onOrderResult picks the follow-up steps. SAVE_PAY and SAVE_WAIT_PAY
     * skip the saved summary and check online payment. Order_Create_Share shares a picture after
     * create. The print actions trigger printing or label printing.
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
     * 请求商品属性，并刷新对应明细行的库存
     */
    public void requestProdInventory(OrderVO orderVO, OrderProductFlags flags, String orderType) {
        HttpTask task = OrderProductRequests.buildProdAttrTask(orderVO, flags, orderType);
        HttpContainerFactory.create(activity, true).addTask(task).execute(new HttpContainerCallback() {
            @Override
            public boolean onSuccess(HttpResult result, RequestInfo requestInfo) {
                List data = (List) result.getData();
                PadOrderProductHelper.fillProdAttrs(billModel.orderDetailVo, data);
                List<OrderDetailVO> details = billModel.orderDetailVo.getDetails();
                if (!CollectionUtils.isListEmpty(details)) {
                    for (ProdAttrVO prodAttr : (List<ProdAttrVO>) data) {
                        int row = ParseUtils.parseInt(prodAttr.getRow(), -1);
                        // The row defaults to -1 when it cannot be parsed. Rows outside the
                        // details range are skipped instead of throwing.
                        if (row >= 0 && row < details.size()) {
                            OrderDetailVO detail = details.get(row);
                            ProdAttrVO localProdAttr = billModel.getPadBillBundDataModel().prodController
                                    .getProdAttr(detail);
                            // Inventory is merged only when the controller already holds an
                            // attribute for that detail line; otherwise that response entry is
                            // dropped.
                            if (localProdAttr != null) {
                                InventoryUtil.updateInventory(localProdAttr, prodAttr);
                            }
                        }
                    }
                }
                // Refreshes the display after the merge, even when the order has no details.
                billResponseHandler.performAction(RESPONSE_ACTION.initData);
                return true;
            }

            // On failure nothing changes; local inventory keeps its previous values.
            @Override
            public void onFailure(RequestInfo requestInfo) {}
        });
    }

    /**
     * Dispatches on the request tag: create, update, or delivery/receive marking. The approval
     * check at the end runs for any tag.
     */
    protected void onOrderResult(HttpResult result, RequestInfo requestInfo, OrderAction orderAction) {
        if ("TASK_CREATE_ORDER".equals(requestInfo.tag)) {
            LogUtils.logTaggedEvent(this.title, ">>>  createOrderSuccess");
            trackOrderOperation();
            billModel.forbidAutoAgainstAmt = true;
            billModel.isNeedRecordLocal = true;
            billModel.isClickPayAmt = false;
            billModel.isNeedChangePayWay = true;
            // RESULT_OK with the original intent tells the launching screen the order changed.
            activity.setResult(Activity.RESULT_OK, activity.getIntent());
            // The server response replaces the whole order. Every step below reads the new object,
            // so this assignment must stay before them.
            billModel.orderDetailVo = (OrderVO) result.getData();
            fillSimpleBranch();
            AmountCalculator.updateOtherPaidAmt(billModel.orderDetailVo);

            // Cleared before the approval check at the end, which receives this flag.
            billModel.isNewOrder = false;
            prepareOrderDetails();
            EventBus.getDefault().j(new RefreshClientAdvanceEvent());
            // Snapshots the saved contract amount and order number as baselines for later
            // comparison.
            billModel.orderDetailVo.setSrcContractAmt(billModel.orderDetailVo.getContractAmt());  // 合同金额赋初始值
            billModel.orderDetailVo.setCompareOrderNumber(billModel.orderDetailVo.getOrderNumber());
            billModel.orderId = String.valueOf(billModel.orderDetailVo.getId());
            billModel.originalClientId = billModel.orderDetailVo != null ? billModel.orderDetailVo.getClientId() : 0;
            billModel.originalWriteoffAmt = billModel.orderDetailVo != null ? billModel.orderDetailVo.getWriteoffPrepaidAmt() : BigDecimal.ZERO;
            billModel.paymentProxyListVO = billModel.orderDetailVo.getPaymentSaveList();
            // On pad, the payment list is cleared and refilled in place, so holders of the same
            // list instance see the saved payments.
            if (DeviceInfoUtils.isPad()) {
                billModel.paymentList.clear();
                billModel.paymentList.addAll(billModel.paymentProxyListVO.getPaymentOrderVOEditList());
            }
            billResponseHandler.performAction(RESPONSE_ACTION.saveAndCreateSuccess);
            if ("salesRefund".equals(billModel.orderType)
                    || "purchaseRefund".equals(billModel.orderType)) {
                billResponseHandler.performAction(RESPONSE_ACTION.getClientUnPaiedMoney);
                billResponseHandler.performAction(RESPONSE_ACTION.getClientAmt);
            }
            billModel.createBy = billModel.orderDetailVo.getCreateBy();
            // For purchaseApply the branch owner is appended to createBy, joined with a comma;
            // other types append the owner.
            if ("purchaseApply".equals(billModel.orderType)) {
                if (!TextUtils.isEmpty(billModel.orderDetailVo.getOwnBy()))
                    billModel.createBy=billModel.createBy+","+billModel.orderDetailVo.getBranchOwnBy();
            } else {
                if (!TextUtils.isEmpty(billModel.orderDetailVo.getOwnBy()))
                    billModel.createBy=billModel.createBy+","+billModel.orderDetailVo.getOwnBy();
            }

            // 设置码数信息
            markYardInfoSet();
            initProductFlags(billModel);
            // 设置成本信息
            prepareCostAmt();
            //设置其他费用详情集合otherAmtModels
            if (!ParseUtils.isEmptyList(billModel.orderDetailVo.getOtherAmtList())) {
                billModel.otherAmtModels.clear();
                billModel.otherAmtModels = billModel.orderDetailVo.getOtherAmtList();
                // The order's payBy is taken from the first other-amount entry.
                billModel.orderDetailVo.setPayBy(billModel.otherAmtModels.get(0).getPayBy());
            }
            //设置表头成本费用集合
            billModel.costAmtList = billModel.orderDetailVo.getCostAmtList();
            //设置本地表头费用额值
            billModel.orderDetailVo.setLocalDisplayExpense(billModel.orderDetailVo.getExpense());

            resetLocalUseQty();
            increaseRelatedOrderNum();
            billResponseHandler.performAction(RESPONSE_ACTION.initData);

            // Client data is fetched only with supplier view permission, and never for transfer or
            // purchaseApply.
            if (hasSupplierViewPermission(billModel) && !"transfer".equals(billModel.orderType) && !"purchaseApply".equals(billModel.orderType)) {
                billResponseHandler.performAction(RESPONSE_ACTION.getClientJson);
            }

            cacheLocalOrderDetail();
            // Refunds restore amounts and show save result type 1. Other types show the saved
            // summary, except SAVE_PAY and SAVE_WAIT_PAY, which instead check online payment
            // status further down.
            if (!"salesRefund".equals(billModel.orderType) && !"purchaseRefund".equals(billModel.orderType)) {
                if (orderAction != OrderAction.Order_SAVE_PAY && orderAction != OrderAction.Order_SAVE_WAIT_PAY) {
                    if (!"purchaseApply".equals(billModel.orderType)) {
                        BigDecimal totalAmt = (BigDecimal) billResponseHandler.performAction(RESPONSE_ACTION.getOrderTotalMoney);
                        handleOrderSaved(billModel, totalAmt, requestInfo.tag);
                    } else {
                        showToast(getStringSafe(R.string.create_order_ok));
                    }
                }
            } else {
                backupRefundAmounts();
                // The original refund amount is added back to the client's advance amount only
                // when it is non-null.
                if (billModel.originalRefundAmt != null)
                    billModel.clientAmt.advanceAmt = billModel.clientAmt.advanceAmt.add(billModel.originalRefundAmt);
                showSaveResult(billModel, 1);
            }

            // On pad, Order_Wait_Print_NEW also prints right after create; on phone only
            // Order_Print does.
            boolean isPrint = orderAction == OrderAction.Order_Print;
            if (DeviceInfoUtils.isPad()) {
                isPrint = orderAction == OrderAction.Order_Print || orderAction == OrderAction.Order_Wait_Print_NEW;
            }
            if (isPrint) {
                LogUtils.logTaggedEvent(this.title, ">>>  createOrderSuccess  Order_Print");
                billResponseHandler.performAction(RESPONSE_ACTION.printContinue, buildBluePrintParam(billModel));
            } else {
                // PAD不显示物流信息提醒框
                if (!DeviceInfoUtils.isPad())
                    remindLogisticIfNeeded();
            }

            if (!"purchaseApply".equals(billModel.orderType)) {
                // The overpaid amount becomes the baseline when the paid status is an overcharge
                // status, or when a wait order has a nonzero overpaid amount. For a wait order, it
                // is also added to the client's advance amount: advance 100 with overpaid 30 gives
                // 130.
                boolean isWaitSave = !TextUtils.isEmpty(billModel.orderDetailVo.getOrderStatus()) && "wait".equals(billModel.orderDetailVo.getOrderStatus());
                billResponseHandler.performAction(RESPONSE_ACTION.updateWriteoffInfor);
                if ("overchargePurchasePaid".equals(billModel.orderDetailVo.getOrderPaidStatus())
                        || "overchargeSalesPaid".equals(billModel.orderDetailVo.getOrderPaidStatus())
                        || (isWaitSave && BigDecimalUtils.isNotZero(billModel.orderDetailVo.getOverpaidAmt()))) {
                    billModel.originalOutPaidAmt= billModel.orderDetailVo.getOverpaidAmt();   // 记录初始预收(预付)金额
                    if (isWaitSave && billModel.clientAmt != null) {
                        billModel.clientAmt.advanceAmt = billModel.clientAmt.advanceAmt.add(billModel.originalOutPaidAmt);
                    }
                } else {
                    // Reset to zero so a baseline from an earlier order is not kept.
                    billModel.originalOutPaidAmt = BigDecimal.ZERO;
                }
            }  else {
                // 采购申请单单据保存成功之后调用采购申请单操作记录接口
                billResponseHandler.performAction(RESPONSE_ACTION.onGetPurchaseApplyLog_success);
            }
            if (orderAction == OrderAction.Order_SAVE_PAY || orderAction == OrderAction.Order_SAVE_WAIT_PAY) {
                checkOnlinePaymentStatus(false);
            }

            if (orderAction == OrderAction.Order_Create_Share) {
                sharePicture();
            }
        } else if ("TASK_UPDATE_ORDER".equals(requestInfo.tag)) {
            LogUtils.logTaggedEvent(this.title, ">>>  updateOrderSuccess");
            trackOrderOperation();
            billModel.orderDetailVo = (OrderVO) result.getData();
            fillSimpleBranch();
            billModel.isNeedChangePayWay = true;
            billModel.isClickPayAmt = false;
            AmountCalculator.updateOtherPaidAmt(billModel.orderDetailVo);
            activity.setResult(Activity.RESULT_OK, activity.getIntent());
            prepareOrderDetails();
            // 保存完成后，如果有未收，核销按钮可生效
            if (BigDecimalUtils.isNotZero(billModel.paymentOrderVO.getAmt()))
                billModel.isCanWriteoff = true;
            // 重新设置地址
            List<AddressVO> realList = AddressFilter.filterAddresses(billModel.addresses, false, billModel.orderDetailVo.getClientAddrIdList(),
                    billModel.orderProductFlags.getOwnerVO().getPreferencesVO().getOwnerPreferencesOrderVO().getSelectClientShowAddress());
            billModel.addresses.clear();
            billModel.addresses.addAll(realList);
            billResponseHandler.performAction(RESPONSE_ACTION.setAddressList);
            billModel.orderDetailVo.setSrcContractAmt(billModel.orderDetailVo.getContractAmt());  // 合同金额赋初始值
            billModel.orderDetailVo.setCompareOrderNumber(billModel.orderDetailVo.getOrderNumber());

            billModel.paymentProxyListVO = billModel.orderDetailVo.getPaymentSaveList();
            if (DeviceInfoUtils.isPad()) {
                billModel.paymentList.clear();
                billModel.paymentList.addAll(billModel.paymentProxyListVO.getPaymentOrderVOEditList());
            }

            billResponseHandler.performAction(RESPONSE_ACTION.saveAndCreateSuccess);
            if ("salesRefund".equals(billModel.orderType)
                    || "purchaseRefund".equals(billModel.orderType)) {
                billResponseHandler.performAction(RESPONSE_ACTION.getClientUnPaiedMoney);
            }
            // 设置码数信息
            markYardInfoSet();
            initProductFlags(billModel);
            initDecimalFormats(billModel);
            prepareCostAmt();
            resetLocalUseQty();
            if (!ParseUtils.isEmptyList(billModel.orderDetailVo.getOtherAmtList())) {
                billModel.otherAmtModels.clear();
                billModel.otherAmtModels = billModel.orderDetailVo.getOtherAmtList();
                billModel.orderDetailVo.setPayBy(billModel.otherAmtModels.get(0).getPayBy());

            }
            billModel.costAmtList = billModel.orderDetailVo.getCostAmtList();
            //设置本地表头费用额值
            billModel.orderDetailVo.setLocalDisplayExpense(billModel.orderDetailVo.getExpense());
            if (!TextUtils.isEmpty(billModel.orderDetailVo.getSource()) && "cloudShop".equals(billModel.orderDetailVo.getSource()))
                billResponseHandler.performAction(RESPONSE_ACTION.onGetCloudLog_success);
            if ("purchaseApply".equals(billModel.orderType)) {
                billResponseHandler.performAction(RESPONSE_ACTION.onGetPurchaseApplyLog_success);
            }
            // On Order_SAVE_CREATE, saveAndcreateFinished fires only if validateOrderData passes.
            // For salesRefund and purchaseRefund the branch then caches and returns early. That
            // skips the orderId and write-off baselines, the print switch, the overpaid baseline,
            // the online payment check and the approval check at the end of this method.
            if (orderAction == OrderAction.Order_SAVE_CREATE) {
                if (validateOrderData())
                    billResponseHandler.performAction(RESPONSE_ACTION.saveAndcreateFinished);

                if ("salesRefund".equals(billModel.orderType) || "purchaseRefund".equals(billModel.orderType)) {
                    // new Handler() binds to the calling thread's looper, so this must run on a
                    // looper thread. The refund save result (type 2) appears 600 ms later, after
                    // the cache write below has already run.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            showSaveResult(billModel, 2);
                        }
                    }, 600);
                    cacheLocalOrderDetail();
                    return;
                }
            }
            billModel.forbidAutoAgainstAmt = true;
            billModel.orderId = String.valueOf(billModel.orderDetailVo.getId());
            billModel.originalClientId = billModel.orderDetailVo != null ? billModel.orderDetailVo.getClientId() : 0;
            billModel.originalWriteoffAmt = billModel.orderDetailVo != null ? billModel.orderDetailVo.getWriteoffPrepaidAmt() : BigDecimal.ZERO;
            billResponseHandler.performAction(RESPONSE_ACTION.initData);
            cacheLocalOrderDetail();

            if (!"purchaseApply".equals(billModel.orderType)) {
                billResponseHandler.performAction(RESPONSE_ACTION.updateWriteoffInfor);
            }

            // The purchase return permission is set before showSaveResult is called for refunds.
            if ("salesRefund".equals(billModel.orderType) || "purchaseRefund".equals(billModel.orderType)) {
                // 判断是否拥有创建采购退货的权限
                billModel.hasCreatePurchaseReturnPermission = hasReturnPermission(billModel);

                showSaveResult(billModel, 2);
                backupRefundAmounts();
                billResponseHandler.performAction(RESPONSE_ACTION.getClientAmt);
            } else {
                if (orderAction != OrderAction.Order_SAVE_PAY && orderAction != OrderAction.Order_SAVE_WAIT_PAY) {
                    if (!"purchaseApply".equals(billModel.orderType)) {
                        BigDecimal totalAmt = (BigDecimal) billResponseHandler.performAction(RESPONSE_ACTION.getOrderTotalMoney);
                        handleOrderSaved(billModel, totalAmt, requestInfo.tag);
                    } else {
                        showToast(getStringSafe(R.string.save_order_ok));
                    }
                }
            }
            billModel.isCanWriteoff = false;
            // The logistic reminder is shown only on phone and only when not printing.
            if (orderAction != OrderAction.Order_Print && !DeviceInfoUtils.isPad()) {
                remindLogisticIfNeeded();
            }
            // Both print actions open the label print screen when isLabelPrintSave is set. The
            // flag is cleared first so a later save does not open it again. Request code 10036
            // must match the code checked where the activity result is handled.
            switch (orderAction) {
                case Order_Print:
                    if (billModel.isLabelPrintSave) {
                        billModel.isLabelPrintSave = false;
                        //跳转到商品打印标签的界面
                        Intent intent = new Intent(activity, BillSelectLabelPrintActivity.class);
                        TransferStore.getInstance(false).putData(billModel).putData(billModel.orderProductFlags);
                        activity.startActivityForResult(intent, 10036);
                    } else {
                        billResponseHandler.performAction(RESPONSE_ACTION.printContinue, buildBluePrintParam(billModel));
                    }
                    break;
                case Order_Wait_Print: // 打印订单
                    if (billModel.isLabelPrintSave) {
                        billModel.isLabelPrintSave = false;
                        //跳转到商品打印标签的界面
                        Intent intent = new Intent(activity, BillSelectLabelPrintActivity.class);
                        TransferStore.getInstance(false).putData(billModel).putData(billModel.orderProductFlags);
                        activity.startActivityForResult(intent, 10036);
                    } else {
                        billResponseHandler.performAction(RESPONSE_ACTION.printContinue, buildBluePrintParam(billModel));
                    }
                    break;
                case Order_OneKeyReceive:
                    billResponseHandler.performAction(RESPONSE_ACTION.oneKeyReceiveFinished);
                    break;
                case Order_Open_PayList:
                    billResponseHandler.performAction(RESPONSE_ACTION.openPayListFinished);
                    // Cleared after opening the pay list so the next save does not open it again.
                    billModel.isSaveToPayList = false;
                    break;
                default:
                    break;
            }

            boolean isWaitSave = !TextUtils.isEmpty(billModel.orderDetailVo.getOrderStatus()) && "wait".equals(billModel.orderDetailVo.getOrderStatus());
            if ("overchargePurchasePaid".equals(billModel.orderDetailVo.getOrderPaidStatus())
                    || "overchargeSalesPaid".equals(billModel.orderDetailVo.getOrderPaidStatus())
                    || (isWaitSave && BigDecimalUtils.isNotZero(billModel.orderDetailVo.getOverpaidAmt()))) {
                billModel.originalOutPaidAmt= billModel.orderDetailVo.getOverpaidAmt();   // 记录初始预收(预付)金额
                if (isWaitSave && billModel.clientAmt != null) {
                    billModel.clientAmt.advanceAmt = billModel.clientAmt.advanceAmt.add(billModel.originalOutPaidAmt);
                }
            } else {
                billModel.originalOutPaidAmt = BigDecimal.ZERO;
            }
            if (orderAction == OrderAction.Order_SAVE_PAY || orderAction == OrderAction.Order_SAVE_WAIT_PAY) {
                checkOnlinePaymentStatus(false);
            }
        } else if ("updateDeliveryAndReceiveOrder".equals(requestInfo.tag)) {  // 标记出库、上架
            trackOrderOperation();
            billModel.orderDetailVo = (OrderVO) result.getData();
            fillSimpleBranch();
            AmountCalculator.updateOtherPaidAmt(billModel.orderDetailVo);
            activity.setResult(Activity.RESULT_OK, activity.getIntent());
            // 设置码数信息
            markYardInfoSet();
            if (!TextUtils.isEmpty(billModel.orderDetailVo.get_sysMessage()))
                showToast(billModel.orderDetailVo.get_sysMessage());
            else showToast(getStringSafe(R.string.save_ok));
            billModel.orderDetailVo.setCompareOrderNumber(((OrderVO) result.getData()).getOrderNumber());
            initProductFlags(billModel);
            initDecimalFormats(billModel);
            resetLocalUseQty();
            billModel.forbidAutoAgainstAmt = true;
            billModel.orderId = String.valueOf(billModel.orderDetailVo.getId());
            billModel.originalClientId = billModel.orderDetailVo != null ? billModel.orderDetailVo.getClientId() : 0;
            billModel.originalWriteoffAmt = billModel.orderDetailVo != null ? billModel.orderDetailVo.getWriteoffPrepaidAmt() : BigDecimal.ZERO;
            billResponseHandler.performAction(RESPONSE_ACTION.initData);

            billResponseHandler.performAction(RESPONSE_ACTION.saveAndCreateSuccess);
            cacheLocalOrderDetail();
            switch (orderAction) {
                case Order_Print:
                    billResponseHandler.performAction(RESPONSE_ACTION.printContinue, buildBluePrintParam(billModel));
                    break;
                default:
                    break;
            }
            EventBus.getDefault().j(new AfterReceiveDeliveryEvent());
        }

        // 审批流设置
        if (billModel.orderProductFlags.isOpenApproval(billModel.orderType, billModel.orderDetailVo.getState(), billModel.isNewOrder, billModel.isCloudFlag || billModel.isOCRFlag)) {
            billResponseHandler.performAction(RESPONSE_ACTION.initApprovalInfo);
        }
    }

}
