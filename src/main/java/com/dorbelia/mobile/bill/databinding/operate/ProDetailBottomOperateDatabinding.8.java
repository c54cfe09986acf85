package com.dorbelia.mobile.bill.databinding.operate;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.order2.OrderDetailVO;
import com.dorbelia.mobile.bean.order2.WmsBillOrderVO;
import com.dorbelia.mobile.bean.order2.ocr.OcrSaleOrderVO;
import com.dorbelia.mobile.bill.handler.response.BillPresenter;
import com.dorbelia.mobile.bill.moel.BillDetailModel;
import com.dorbelia.mobile.net.ServerUrls;
import com.dorbelia.mobile.orderProduct.WarehouseFilter;
import com.dorbelia.mobile.orderProduct.OrderProductHelper;
import com.dorbelia.mobile.permission.WareHousePermissionManager;
import com.dorbelia.mobile.session2.PrintDataManager;
import com.dorbelia.mobile.utility.AmountCalculator;
import com.dorbelia.mobile.utility.OcrOrderConverter;
import com.dorbelia.mobile.utility.OrderPermissionHelper;
import com.zalvania.base.common.bean.ClientInfoVO;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.http.container.HttpContainerCallback;
import com.zalvania.base.http.container.HttpContainerFactory;
import com.zalvania.base.http.container.HttpTask;
import com.zalvania.base.http.container.RequestInfo;
import com.zalvania.base.widget.dialog.base.MessageDialogFactory;
import com.zalvania.base.widget.utils.BigDecimalUtils;
import com.zalvania.base.widget.utils.LogUtils;
import com.zalvania.base.widget.utils.ParseUtils;
import com.zalvania.base.widget.utils.ToastUtils;
import com.zalvania.base.UrlUtils;

import java.math.BigDecimal;
import java.util.List;

public class ProDetailBottomOperateDatabinding extends BillOrderOperate {

    protected BillDetailModel billModel;
    protected BillPresenter billResponseHandler;
    protected PostOrderBuilder operateHelper;
    private boolean hasLoadedOnce = false;

    /**
     * 查看单据，获取单据详情展示在起始页。对应的是详情返回。
     */
    public void handleOrderDetailResult(HttpResult result, RequestInfo requestInfo) {

        // OCR responses carry an OcrSaleOrderVO, which is converted into orderDetailVo first
        // because every step below reads orderDetailVo.
        if (billModel.isOCRFlag) {
            OcrSaleOrderVO ocrOrderVO = (OcrSaleOrderVO) result.getData();
            billModel.orderDetailVo = OcrOrderConverter.convert(ocrOrderVO);
            billModel.orderDetailVo.setOcrFlag(billModel.isOCRFlag);
            loadOcrLog();
        }
        fillSimpleBranch();
        AmountCalculator.updateOtherPaidAmt(billModel.orderDetailVo);
        // originalOutPaidAmt keeps the overpaid amount when the paid status is one of the two
        // overcharge values, or when the order is a draft ("wait") with a positive overpaid
        // amount. For example, a draft with overpaidAmt 20 keeps 20, and a draft with overpaidAmt
        // 0 gets ZERO.
        boolean orderPaidStatusBoolean = !TextUtils.isEmpty(billModel.orderDetailVo.getOrderStatus()) && "wait".equals(billModel.orderDetailVo.getOrderStatus());
        if ("overchargePurchasePaid".equals(billModel.orderDetailVo.getOrderPaidStatus()) || "overchargeSalesPaid".equals(billModel.orderDetailVo.getOrderPaidStatus()) ||
                (orderPaidStatusBoolean && BigDecimalUtils.isPositive(billModel.orderDetailVo.getOverpaidAmt()))) {
            billModel.originalOutPaidAmt = billModel.orderDetailVo.getOverpaidAmt();
        } else {
            billModel.originalOutPaidAmt = BigDecimal.ZERO;
        }
        billModel.originalPaidAmt = billModel.orderDetailVo.getPaidAmt();
        if ("purchaseApply".equals(billModel.orderType)) {
            // On the main branch a refused purchase apply shows a toast and finishes the activity,
            // but the method carries on because there is no return after finish().
            if (PrintDataManager.getInstance().isMainBranch() && "refused".equals(billModel.orderDetailVo.getOrderApplyStatus())) {
                ToastUtils.showShortToastNoContext(activity.getString(R.string.purchase_apply_refused_main_tip));
                activity.finish();
            }
        } else {
            // Except for purchase apply and transfer, an order without a client stops here, so
            // none of the row flags, approval state, amounts or views below get set up.
            if (billModel.orderDetailVo.getClient() == null && !"transfer".equals(billModel.orderType)) {
                return;
            }
        }

        markYardInfoSet();

        // Prepares each detail row for display. Cloud orders copy the color and spec ids from the
        // dimension attributes of the row.
        for (OrderDetailVO detailVO : billModel.orderDetailVo.getDetails()) {
            detailVO.setHasSetYardInfo(true);
            detailVO.setDisplayDelyEachCartonsNow(null);

            OrderProductHelper.buildDisplayQty(activity, detailVO.getProdDimUnitVO(), detailVO.getProdDimUnitVO().getInventorySimpleVOList(), detailVO.getProdDimUnitVO().getDestInventorySimpleVOList());
            detailVO.setYardsFlag(billModel.orderDetailVo.getOwnerCfg().getOwnerBizVO().isYardsFlag());
            if (billModel.isCloudFlag) {
                detailVO.setColorId(detailVO.getProdDimUnitVO().getProdDimAttrVO().getColorId());
                detailVO.setSpecId(detailVO.getProdDimUnitVO().getProdDimAttrVO().getSpecId());
            }

            // An expire day of 0 makes the expire day editable, both on the row and on each
            // decomposed row.
            if (detailVO.getExpireDay() == 0) {
                detailVO.setEditExpireDay(true);
            }
            if (!ParseUtils.isEmptyList(detailVO.getDecompdDetail())) {
                for (OrderDetailVO decompdDetailVO : detailVO.getDecompdDetail()) {
                    if (decompdDetailVO.getExpireDay() == 0) {
                        decompdDetailVO.setEditExpireDay(true);
                    }
                }
            }
            //已发货数量不为0时置为已发货
            if (detailVO.getDisplayDeldQty().compareTo(BigDecimal.ZERO) != 0) {
                detailVO.setDelivered(true);
            }
        }
        //云商城
        if (!TextUtils.isEmpty(billModel.orderDetailVo.getSource()) && "cloudShop".equals(billModel.orderDetailVo.getSource())) {
            billResponseHandler.handleAction(RESPONSE_ACTION.onGetCloudLog_success);
        }

        if ("purchaseApply".equals(billModel.orderType)) {
            billResponseHandler.handleAction(RESPONSE_ACTION.onGetPurchaseApplyLog_success);
        }
        if (billModel.orderDetailVo.getFileInfoIds() != null) {
            billModel.fileInfoIdsStr = billModel.orderDetailVo.getFileInfoIds();
        }
        //物流单据的附件
        if (billModel.orderDetailVo.getWmsFileInfoIds() != null) {
            billModel.wmsFileInfoIdsStr = billModel.orderDetailVo.getWmsFileInfoIds();
        }
        //保存云商城附件id
        if (billModel.orderDetailVo.getCloudShopFileInfoIds() != null) {
            billModel.cloudShopFileInfoIds = billModel.orderDetailVo.getCloudShopFileInfoIds();
        }
        //保存详情单号
        billModel.orderDetailVo.setCompareOrderNumber(billModel.orderDetailVo.getOrderNumber());
        //保存详情人员
        billModel.createBy = billModel.orderDetailVo.getCreateBy();
        // createBy becomes a comma-joined list that starts with the creator. Purchase apply
        // appends the head owner on the main branch and the branch owner elsewhere, while other
        // types append ownBy. For example, creator "a" with owner "b" gives "a,b".
        if ("purchaseApply".equals(billModel.orderType)) {
            if (PrintDataManager.getInstance().isMainBranch()) {
                if (!TextUtils.isEmpty(billModel.orderDetailVo.getHeadOwnBy())) {
                    billModel.createBy = billModel.createBy + "," + billModel.orderDetailVo.getHeadOwnBy();
                }
            } else {
                if (!TextUtils.isEmpty(billModel.orderDetailVo.getBranchOwnBy())) {
                    billModel.createBy = billModel.createBy + "," + billModel.orderDetailVo.getBranchOwnBy();
                }
            }
        } else {
            if (!TextUtils.isEmpty(billModel.orderDetailVo.getOwnBy())) {
                billModel.createBy = billModel.createBy + "," + billModel.orderDetailVo.getOwnBy();
            }
        }

        if (!TextUtils.isEmpty(billModel.orderDetailVo.getOwnBy())) {
            billModel.createBy = billModel.createBy + "," + billModel.orderDetailVo.getOwnBy();
        }

        initProductFlags(billModel);
        /*用户开启，执行回调*/
        if ((billModel.isOCRFlag || billModel.isCloudFlag) && billModel.orderProductFlags.isApprovalFlag()) {
            billResponseHandler.handleAction(RESPONSE_ACTION.getApprovalOwnerSettings);
        }

        /*订单是否开启审核流程*/
        if (billModel.orderProductFlags.isOpenApproval(billModel.orderType, billModel.orderDetailVo.getState(), billModel.isNewOrder, billModel.isCloudFlag || billModel.isOCRFlag)) {
            billResponseHandler.handleAction(RESPONSE_ACTION.initApprovalInfo);
        }
        //物流单
        billModel.logisticOrderIds = billModel.orderDetailVo.getLogisticOrderIds();
        // A non-empty list of logistic order ids together with the logistics flag switches the
        // delivery way to "ydcfoLogistic".
        if (billModel.logisticOrderIds != null && billModel.logisticOrderIds.size() > 0 && billModel.orderProductFlags.isMzLogisticsFlag()) {
            billModel.delyWay = "ydcfoLogistic";
        }

        initDecimalFormats(billModel);
        billModel.orderDetailVo.setLocalOrderProductFlags(billModel.orderProductFlags);
        // A non-empty other-amount list replaces the models, and payBy is taken from its first
        // entry.
        if (!ParseUtils.isEmptyList(billModel.orderDetailVo.getOtherAmtList())) {
            billModel.otherAmtModels.clear();
            billModel.otherAmtModels = billModel.orderDetailVo.getOtherAmtList();
            billModel.orderDetailVo.setPayBy(billModel.otherAmtModels.get(0).getPayBy());
        }
        billModel.costAmtList = billModel.orderDetailVo.getCostAmtList();
        billModel.orderDetailVo.setLocalDisplayExpense(billModel.orderDetailVo.getExpense());
        // The payment save list is taken over only for existing orders.
        if (!billModel.isNewOrder) {
            if (billModel.orderDetailVo.getPaymentSaveList() != null) {
                billModel.paymentProxyListVO = billModel.orderDetailVo.getPaymentSaveList();
            }
        }
        //编辑判断客户是否更换
        billModel.originalClientId = billModel.orderDetailVo != null ? billModel.orderDetailVo.getClientId() : 0L;
        //预收预付自动抵扣金额
        billModel.originalWriteoffAmt = billModel.orderDetailVo != null ? billModel.orderDetailVo.getWriteoffPrepaidAmt() : BigDecimal.ZERO;
        // Each order type below sets up its own views. Where forbidAutoAgainstAmt is set, it is
        // set before updateWriteoffInfor and getClientAmt are dispatched.
        if ("process".equals(billModel.orderType)) {
            billModel.forbidAutoAgainstAmt = true;
            billResponseHandler.handleAction(RESPONSE_ACTION.updateWriteoffInfor);
            billResponseHandler.handleAction(RESPONSE_ACTION.getClientAmt);
            resetLocalUseQty();
            if (billModel.orderDetailVo.getRelatedOrderType() != null) {
                if ("purchase".equals(billModel.orderDetailVo.getRelatedOrderType())) {
                    billModel.fromWhere = "purchaseDetail";
                }
                if ("sales".equals(billModel.orderDetailVo.getRelatedOrderType())) {
                    billModel.fromWhere = "saleDetail";
                }
            }
            billResponseHandler.handleAction(RESPONSE_ACTION.initData);
            billResponseHandler.handleAction(RESPONSE_ACTION.initYCButterKnife);
            billResponseHandler.handleAction(RESPONSE_ACTION.setClientAndAddress, billModel.orderDetailVo.getClient());
            cacheLocalOrderDetail();
        } else if ("sales".equals(billModel.orderType) || "purchase".equals(billModel.orderType)) {
            billModel.forbidAutoAgainstAmt = true;
            billResponseHandler.handleAction(RESPONSE_ACTION.updateWriteoffInfor);
            billResponseHandler.handleAction(RESPONSE_ACTION.initData);
            // getClientAmt runs 100 ms after initData on a later message, so forbidAutoAgainstAmt
            // is set again inside the runnable and holds at the moment the call runs, whatever
            // happened in between.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    billModel.forbidAutoAgainstAmt = true;
                    billResponseHandler.handleAction(RESPONSE_ACTION.getClientAmt);
                }
            }, 100);
            billResponseHandler.handleAction(RESPONSE_ACTION.initYCButterKnife);
            billResponseHandler.handleAction(RESPONSE_ACTION.setClientAndAddress, billModel.orderDetailVo.getClient());
            cacheLocalOrderDetail();
            //弹出蓝牙打印连续打印对话框
            if ("sales".equals(billModel.orderType) && billModel.isPrintSave) {
                billModel.isPrintSave = false;
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        billResponseHandler.handleAction(RESPONSE_ACTION.printContinue, buildBluePrintParam(billModel));
                    }
                }, 600);
            }
            if ("sales".equals(billModel.orderType)) {
                billResponseHandler.handleAction(RESPONSE_ACTION.displayProcess);
                //物流订单显示
                if (!ParseUtils.isEmptyList(billModel.logisticOrderIds) && billModel.orderProductFlags.isMzLogisticsFlag()
                        && activity.checkUserAuthorityFull("biz:logistic:view", null, false, true)) {
                    billModel.delyWay = "ydcfoLogistic";
                    billModel.logisticOrderIds = billModel.orderDetailVo.getLogisticOrderIds();
                    billResponseHandler.handleAction(RESPONSE_ACTION.getLogisticOrderList);
                }
            }
            // 保存后，打开到款管理界面
            if (billModel.isSaveToPayList) {
                billResponseHandler.handleAction(RESPONSE_ACTION.openPayListFinished);
                billModel.isSaveToPayList = false;
            }
        } else if ("delivery".equals(billModel.orderType) || "receive".equals(billModel.orderType)) {
            billResponseHandler.handleAction(RESPONSE_ACTION.initYCButterKnife);
            billResponseHandler.handleAction(RESPONSE_ACTION.initData);
            billResponseHandler.handleAction(RESPONSE_ACTION.setClientAndAddress, billModel.orderDetailVo.getClient());
            cacheLocalOrderDetail();
        } else if (billModel.orderType.contains("Refund")) {
            prepareOrderDetails();
            // srcContractAmt keeps the contract amount as it was loaded, before any edit.
            billModel.orderDetailVo.setSrcContractAmt(billModel.orderDetailVo.getContractAmt());
            billResponseHandler.handleAction(RESPONSE_ACTION.getClientAmt);
            billResponseHandler.handleAction(RESPONSE_ACTION.initYCButterKnife);
            //权限判断
            billModel.hasCreatePurchaseReturnPermission = hasReturnPermission(billModel);
            billResponseHandler.handleAction(RESPONSE_ACTION.initOperateBarView);
            billResponseHandler.handleAction(RESPONSE_ACTION.initData);

            //更新核销预收预付款
            billResponseHandler.handleAction(RESPONSE_ACTION.updateWriteoffInfor);
            billResponseHandler.handleAction(RESPONSE_ACTION.getClientUnPaiedMoney);
            billResponseHandler.handleAction(RESPONSE_ACTION.setClientAndAddress, billModel.orderDetailVo.getClient());

            backupRefundAmounts();
            cacheLocalOrderDetail();
        } else if (billModel.orderType.contains("transfer")) {
            prepareOrderVO(billModel.orderDetailVo, billModel.orderProductFlags.isYards());
            billResponseHandler.handleAction(RESPONSE_ACTION.refreshView);
            cacheLocalOrderDetail();
        } else if (billModel.orderType.contains("purchaseApply")) {
            if (billModel.isPrintSave) {
                billModel.isPrintSave = false;
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        billResponseHandler.handleAction(RESPONSE_ACTION.printContinue, buildBluePrintParam(billModel));
                    }
                }, 600);
            }
            billResponseHandler.handleAction(RESPONSE_ACTION.initData);
            billResponseHandler.handleAction(RESPONSE_ACTION.initYCButterKnife);
            // A purchase apply has no client, so an empty ClientInfoVO is passed.
            billResponseHandler.handleAction(RESPONSE_ACTION.setClientAndAddress, new ClientInfoVO());
        }
    }

    /**
     * Returns true when either write-off flag is set or a pay way has been chosen (payWayId is not
     * 0).
     */
    boolean hasWriteoffOrPrepaid() {
        return billModel.orderDetailVo.getWriteoffPrepaidFlag() || billModel.orderDetailVo.isWriteoffFlag() || billModel.payWayId != 0;
    }


    /**
     * Loads the WMS billing group for this order, with orderId as billingId. An empty orderId does
     * nothing. The result is stored and the view refreshed only when it carries a
     * ChargingBillingResultVO, and failures are ignored.
     */
    public void loadWmsBillOrder() {
        if (TextUtils.isEmpty(billModel.orderId))
            return;
        String url = ServerUrls.getWmsDefaultUrl() + UrlUtils.fillTwoPathParams("xs/charging/billing/group/{billingId}/{amtType}/get", billModel.orderId, "3");
        HttpTask<WmsBillOrderVO> task = new HttpTask();
        task.withUrl(url)
                .withResponseType(new TypeToken<HttpResult<WmsBillOrderVO>>() {
                }.getType())
                .withForm(false);
        HttpContainerFactory.getActivityContainer(activity, false).request(task).enqueue(new HttpContainerCallback() {
            @Override
            public boolean onResult(HttpResult result, RequestInfo request) {
                WmsBillOrderVO wmsBillOrderVO = (WmsBillOrderVO) result.getData();
                if (wmsBillOrderVO != null && wmsBillOrderVO.getChargingBillingResultVO() != null) {
                    billModel.wmsBillOrderVO = wmsBillOrderVO;
                    billResponseHandler.handleAction(RESPONSE_ACTION.initData);
                }
                return true;
            }

            @Override
            public void onFailure(RequestInfo request) {

            }
        });
    }

    /**
     * Plain update with no action, which ends as Order_Wait or Order_Update.
     */
    public void updateOrder() {
        updateOrderWithAction(null);
    }

    /**
     * Builds the requisition tip from the product names. The names are joined with
     * str_special_char, with no separator after the last one, so ["A","B"] gives A, separator, B.
     * A null or empty list returns "".
     */
    public String buildRequisitionTip(Context context, List<String> prodNames) {
        String replaceStr;
        if (prodNames != null && !prodNames.isEmpty()) {
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < prodNames.size(); i++) {
                String prodName = prodNames.get(i);
                //不是最后一个
                if (i != prodNames.size() - 1) {
                    builder.append(prodName).append(context.getString(R.string.str_special_char));
                } else {
                    builder.append(prodName);
                }
            }
            //有分号切权限的情况下，仓库名称显示带域名；没有分号切仓库是所属仓库，仓库名称显示不带域名
            if (WareHousePermissionManager.getInstance().hasViewBranchWareHousePermission(activity) && billModel.orderDetailVo.getBranchId().longValue() == ParseUtils.unboxLong(PrintDataManager.getInstance().getBranchId())) {
                replaceStr = context.getString(R.string.str_di) + builder + context.getString(R.string.str_requisition_tip_1) +
                        billModel.orderDetailVo.getSrcWHDescr() + context.getString(R.string.str_requisition_tip_2) + billModel.orderDetailVo.getSrcWHDescr() + WarehouseFilter.getBranchShortName(billModel.orderDetailVo.getSrcWHId()) + context.getString(R.string.str_requisition_tip_3);
            } else {
                replaceStr = context.getString(R.string.str_di) + builder + context.getString(R.string.str_requisition_tip_1) +
                        billModel.orderDetailVo.getSrcWHDescr() + context.getString(R.string.str_requisition_tip_2) + billModel.orderDetailVo.getSrcWHDescr() + context.getString(R.string.str_requisition_tip_3);
            }
        } else {
            replaceStr = "";
        }
        return replaceStr;
    }

    /**
     * The checks run in this order: edit permission, branch ownership, then type-specific checks,
     * then the total amount. Transfer, delivery and receive leave after the branch check and are
     * submitted as Order_Update without the amount checks.
     */
    public void updateOrderWithAction(OrderAction action) {
        LogUtils.logTaggedEvent(tag, ">>> updateOrder ORDER");
        if (!checkEditPermission(true)) return;
        //非归属分店不不能更新
        if (!OrderPermissionHelper.checkBranchUpdateAllowed(activity, billModel.orderType, true, billModel.orderDetailVo.simpleBranchVO.getBranchId()))
            return;
        //进销存单据特殊处理
        if ("transfer".equals(billModel.orderType) || "delivery".equals(billModel.orderType) || "receive".equals(billModel.orderType)) {
            submitOrder(OrderAction.Order_Update);
            return;
        } else if ("process".equals(billModel.orderType)) {
            if (!checkOrderQuantities(billModel)) return;
        }
        if ("salesRefund".equals(billModel.orderType) || "purchaseRefund".equals(billModel.orderType)) {
            if (!checkRefundAdvance(billModel, "updateOrder", true))
                return;
        }
        BigDecimal totalAmt = (BigDecimal) billResponseHandler.handleAction(RESPONSE_ACTION.getOrderTotalMoney);
        if (!checkOrderMoney("updateOrder", true, billModel, totalAmt))
            return;

        //云商城销售单检验是否被修改
        if (!TextUtils.isEmpty(billModel.orderDetailVo.getSource()) && "cloudShop".equals(billModel.orderDetailVo.getSource()) && "sales".equals(billModel.orderType)) {
            // A cloud shop sales order whose current detail string differs from
            // localOrderDetailStr needs confirmation before it is submitted. A null or empty
            // snapshot skips the prompt.
            if (billModel.localOrderDetailStr != null && !TextUtils.isEmpty(billModel.localOrderDetailStr) && !billModel.localOrderDetailStr.equals(getOrderDetailStr())) {
                MessageDialogFactory.newAlertDialog(activity, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (action != null && (action == OrderAction.Order_Update_Apply || action == OrderAction.Order_Update_Pass)) {
                            submitOrder(action);
                        } else {
                            submitOrder(OrderAction.Order_Update);
                        }
                    }
                }, getStringSafe(R.string.cloud_shop_order_update_tip)).show();
                return;
            }
        }
        // Only Order_Update_Apply and Order_Update_Pass are passed through. Any other action ends
        // as Order_Wait, for a draft being saved to the pay list, or else as Order_Update.
        if (action != null && (action == OrderAction.Order_Update_Apply || action == OrderAction.Order_Update_Pass)) {
            submitOrder(action);
        } else {
            if (billModel.isSaveToPayList && !TextUtils.isEmpty(billModel.orderDetailVo.getOrderStatus()) && "wait".equals(billModel.orderDetailVo.getOrderStatus())) {
                submitOrder(OrderAction.Order_Wait);
            } else {
                submitOrder(OrderAction.Order_Update);
            }
        }
    }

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
        Order_SAVE_PAY,//保存并支付
        Order_SAVE_WAIT_PAY,//保存草稿并支付
        Order_Create_Apply,//新建送审
        Order_Create_Pass,//新建送通过
        Order_Update_Apply,//保存并送审
        Order_Update_Pass,//保存并通过
        Order_Create_Share //新建并分享
    }

}
