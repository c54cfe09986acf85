package com.dorbelia.mobile.bill.databinding.operate;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.biz.product.bean.ClientVendorSkuVO;
import com.dorbelia.mobile.bean.order2.OrderDetailVO;
import com.dorbelia.mobile.bean.order2.OrderProListParam;
import com.dorbelia.mobile.bean.order2.PaymentProxyVO;
import com.dorbelia.mobile.bean.order2.PostOrderVO;
import com.dorbelia.mobile.bean.order2.ReceiveCheckVO;
import com.dorbelia.mobile.bean.prod.CheckPropertyExistVO;
import com.dorbelia.mobile.bean.prod.CheckPropertyResutVO;
import com.dorbelia.mobile.bean.prod.ProdDimForOrderVO;
import com.dorbelia.mobile.bill.handler.response.BillPresenter;
import com.dorbelia.mobile.bill.moel.BillDetailModel;
import com.dorbelia.mobile.deal.controller.PayWayController;
import com.dorbelia.mobile.orderProduct.OrderProductHelper;
import com.dorbelia.mobile.session2.PrintDataManager;
import com.dorbelia.mobile.utility.OrderPermissionHelper;
import com.dorbelia.mobile.utility.print.OrderPrinter;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.common.bean.sys.NumberGetVO;
import com.zalvania.base.common.bean.sys.PayWayVO;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.http.container.HttpContainerCallback;
import com.zalvania.base.http.container.HttpContainerFactory;
import com.zalvania.base.http.container.HttpTask;
import com.zalvania.base.http.container.RequestInfo;
import com.zalvania.base.widget.utils.BigDecimalUtils;
import com.zalvania.base.widget.utils.DateUtils2;
import com.zalvania.base.widget.utils.DeviceInfoUtils;
import com.zalvania.base.widget.utils.LogUtils;
import com.zalvania.base.widget.utils.ParseUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Bottom-bar actions for the order detail screen: save, save and create, save and pay, printing,
 * and the request builders for those flows. Results go back through billResponseHandler.
 */
public class ProDetailBottomOperateDatabinding extends BillOrderOperate {
    // ======================================================================
    // Fields
    // ======================================================================
    private PayWayController payWayLoader;
    protected BillPresenter billResponseHandler;
    protected PostOrderBuilder operateHelper;
    protected BillDetailModel billModel;

    @Override
    protected String buildTitle() {
        return "ProDetailBottomOperateDatabinding";
    }

    // ======================================================================
    // Save and payment actions
    // ======================================================================
    /**
     * Save and create new order
     */
    public void saveAndCreateOrder() {
        LogUtils.logTaggedEvent(title, ">>> saveAndCreate ORDER");

        boolean isAuditing = "underReview".equals(billModel.orderDetailVo.getState());
        boolean isDisused = "disuse".equals(billModel.orderDetailVo.getState());

        // Both edit permission and branch update permission must hold. validateOrderData() runs
        // even when permission is denied, because the last branch still needs its result.
        boolean hasPermission = checkEditPermission(true);
        // allowed to create new
        if (hasPermission && !OrderPermissionHelper.checkBranchUpdateAllowed(activity, billModel.orderType, true, billModel.orderDetailVo.simpleBranchVO.getBranchId())) {
            hasPermission = false;
        }
        boolean validData = validateOrderData();

        boolean isAuditingOrDisused = isAuditing || isDisused;

        // Three outcomes. Permitted, valid and editable saves and creates. Permitted and editable
        // but invalid saves only. Otherwise valid data just reports saveAndcreateFinished. With
        // neither permission nor valid data, nothing happens.
        if (hasPermission && validData && !isAuditingOrDisused) {
            submitOrder(OrderAction.Order_SAVE_CREATE);
        } else if (hasPermission && !isAuditingOrDisused) { // save only
            submitOrder(OrderAction.Order_SAVE);
        } else if (validData) {
            billResponseHandler.handleResponse(RESPONSE_ACTION.saveAndcreateFinished);
        }
    }

    /**
     * 校驗顏色/工藝
     */
    HttpTask<CheckPropertyExistVO> checkSpecColorExist(Object... params) {
        CheckPropertyExistVO vo = new CheckPropertyExistVO();
        vo.setColorList((List) params[0]);
        vo.setSpecList((List) params[1]);

        HttpTask<CheckPropertyExistVO> task = new HttpTask<>();
        task
                .withUrl("/prod/specColor/exist/check")
                .withBody(vo)
                .withResponseType(new TypeToken<HttpResult<CheckPropertyResutVO>>() {}.getType())
                .withTag("TASK_CHECK_SPECIAL_COLOR");
        return task;
    }

    /**
     * Save and pay action
     */
    public void saveAndPayOrder(boolean isWaitPay) {
        LogUtils.logTaggedEvent(title, ">>> saveAndPay ORDER");
        boolean hasPermission = checkEditPermission(false);
        // Save and pay allowed
        if (hasPermission && (billModel.isNewOrder || OrderPermissionHelper.checkBranchUpdateAllowed(activity, billModel.orderType, false, billModel.orderDetailVo.simpleBranchVO.getBranchId()))) {
            // The pay channel is set before either submit path, so both wait-pay and immediate pay
            // post as "online".
            billModel.orderDetailVo.setPayChannel("online");

            if (isWaitPay) {
                // The received amount is added to the pending payment. For example, 100 received
                // plus a 30 payment gives a total of 130. Without a payment order, the payment
                // amount stays zero.
                BigDecimal total = billModel.orderDetailVo.getReceivedAmt();
                BigDecimal paymentAmt = BigDecimal.ZERO;
                if (billModel.paymentOrderVO != null) {
                    paymentAmt = billModel.paymentOrderVO.getAmt();
                    total = total.add(billModel.paymentOrderVO.getAmt());
                }
                boolean isOpenApproval = billModel.orderProductFlags.isOpenApproval(billModel.orderType, billModel.orderDetailVo.getState(), billModel.isNewOrder, billModel.isCloudFlag || billModel.isOCRFlag);
                // When approval is off and the amounts pass these checks, the wait-receive dialog
                // handles the save. The early return stops a second submit.
                if (!isOpenApproval && BigDecimalUtils.checkAmount(total) && BigDecimalUtils.checkAmount(paymentAmt) && BigDecimalUtils.compareAmounts(total, billModel.originalOutPaidAmt)) {
                    showWaitReceiveDialog(OrderAction.Order_SAVE_WAIT_PAY);
                    return;
                }
                submitOrder(OrderAction.Order_SAVE_WAIT_PAY);
            } else {
                submitOrder(OrderAction.Order_SAVE_PAY);
            }

        } else {
            // Reached when either permission check fails.
            checkOnlinePaymentStatus(true);
        }
    }

    public enum OrderAction {
        Order_Create, Order_Update, Order_Wait, Order_Wait_Print_NEW, Order_Wait_Print,
        Order_OneKeyReceive, Order_ContinueProcess, Order_Print, Order_SAVE_CREATE, Order_SAVE,
        Order_Open_PayList, Just_record_str, Purchase_Apply_Create, Purchase_Apply_Update_Branch, Purchase_Apply_Update_BranchPart, Purchase_Apply_Update_MainBranch, Order_SAVE_PAY, Order_SAVE_WAIT_PAY,
        Order_Create_Apply, Order_Create_Pass, Order_Update_Apply, Order_Update_Pass,//  审批 接单 修改 审批修改 通过
        Order_Create_Share, // 分享
    }

    public enum BillForBillType {
        saleToPurchase,                 // 销售转采购
        saleOrPurchaseToProcess,        // 销售或者采购的加工
        saleRefundToPurchaseRefund,     // 销售退货转采购退货
        continueProcess,                // 继续加工
        processToProcess,               // 加工单转加工单
        saleToSaleReturn,               // 客户订单转销售退货
        purchaseToPurchaseReturn,       // 订货采购转采购退货
        saleToPurchaseApply,            // 客户采购转采购申请
        purchaseApplyToPurchase,        // 采购申请转采购
        purchaseApplyContinuePurchase,  // 继续采购
    }

    //校验仓库是否有商品
    HttpTask<List<ProdDimForOrderVO>> checkWarehouseExistProd() {

        List<ProdDimForOrderVO> prodIdList = new ArrayList<>();
        for (int i = 0; i < billModel.orderDetailVo.getDetails().size(); i++) {
            OrderDetailVO detailVO = billModel.orderDetailVo.getDetails().get(i);
            if (detailVO != null) {
                ProdDimForOrderVO dimForOrderVO = new ProdDimForOrderVO();
                dimForOrderVO.setProdId(detailVO.getProdId());
                dimForOrderVO.setColorId(detailVO.getColorId());
                dimForOrderVO.setSpecId(detailVO.getSpecId());
                dimForOrderVO.setBranchId(billModel.orderDetailVo.getBranchId());
                dimForOrderVO.setProdWHId(billModel.orderDetailVo.getSrcWHId());
                dimForOrderVO.setOwnerVO(OrderProductHelper.copyOwnerVO(billModel.orderProductFlags.getOwnerVO()));
                // Rows are 1-based and count skipped null details. Row numbers therefore match
                // positions in the detail list.
                dimForOrderVO.setRow(String.valueOf(i + 1));
                prodIdList.add(dimForOrderVO);

                // 拆分的子商品
                List<OrderDetailVO> childList = detailVO.getDecompdDetail();

                if (childList != null && !childList.isEmpty()) {
                    for (int k = 0; k < childList.size(); k++) {
                        OrderDetailVO orderDetailVO = childList.get(k);
                        if (orderDetailVO != null) {
                            dimForOrderVO = new ProdDimForOrderVO();
                            dimForOrderVO.setProdId(orderDetailVO.getProdId());
                            dimForOrderVO.setColorId(orderDetailVO.getColorId());
                            dimForOrderVO.setBranchId(billModel.orderDetailVo.getBranchId());
                            dimForOrderVO.setSpecId(orderDetailVO.getSpecId());
                            dimForOrderVO.setOwnerVO(OrderProductHelper.copyOwnerVO(billModel.orderProductFlags.getOwnerVO()));
                            dimForOrderVO.setProdWHId(billModel.orderDetailVo.getSrcWHId());
                            // Split child rows are numbered "parent-child". For example, the first
                            // child of the second line is "2-1".
                            dimForOrderVO.setRow((i + 1) + "-" + (k + 1));
                            prodIdList.add(dimForOrderVO);
                        }
                    }
                }
            }
        }

        HttpTask<List<ProdDimForOrderVO>> task = new HttpTask<>();
        task
                .withUrl("/prod/warehouse/existProd/check")
                .withBody(prodIdList)
                .withResponseType(new TypeToken<HttpResult<List<String>>>() {
                }.getType())
                .withTag("TASK_CHECKWAREHOUSEEXISTPRODTASK");

        return task;
    }

    /**
     * 商品SKU解析
     */
    HttpTask<List<ClientVendorSkuVO>> getSkuList(OrderProListParam param) {
        HttpTask<List<ClientVendorSkuVO>> task = new HttpTask<>();
        task
                .withUrl("/prod/sku/get")
                .withResponseType(new TypeToken<HttpResult<List<List<ClientVendorSkuVO>>>>(){}.getType())
                .withBody(param.getClientVendorSkuVOList())
                .withTag("getSkuTask");
        return task;
    }

    public void printOrder2() {
        OrderPrinter.newInstance(activity, buildBluePrintParam(billModel)).shareCustomOrder();
    }

    // ======================================================================
    // 付款信息
    // ======================================================================

    protected void prepareCostAmt() {
        // && binds tighter than ||, so the main-branch requirement applies only to purchaseApply.
        // Purchase, purchaseRefund, process and transfer qualify whenever the average-price flag
        // is on.
        if (billModel.orderProductFlags.isExpenseIncomeAveragePriceFlag() &&
                (("purchase".equals(billModel.orderType) || "purchaseRefund".equals(billModel.orderType) ||
                        "process".equals(billModel.orderType) || "transfer".equals(billModel.orderType) ||
                        "purchaseApply".equals(billModel.orderType) && PrintDataManager.getInstance().isMainBranch()))) {
            billModel.costAmtList = billModel.orderDetailVo.getCostAmtList();
            // Defaults are filled only when the order brings no cost entries. An existing list is
            // left untouched.
            if (ParseUtils.isEmptyList(billModel.costAmtList)) {
                // After this block the list holds exactly one entry, and index 0 below relies on
                // that.
                if (billModel.costAmtList == null) {
                    billModel.costAmtList = new ArrayList<>();
                    billModel.costAmtList.add(new PaymentProxyVO());
                } else if (ParseUtils.isEmptyList(billModel.costAmtList)) {
                    billModel.costAmtList.add(new PaymentProxyVO());
                }

                billModel.costAmtList.get(0).setOrderAmtType("costAmt");
                billModel.costAmtList.get(0).setPayDate(DateUtils2.dateFormat.format(new Date()));

                // 初始化付款方式
                long branchId = "purchaseApply".equals(billModel.orderType) ? OwnerVO.getOwnerVO().getMainBranchId() : billModel.orderDetailVo.getBranchId();
                // The pay way arrives asynchronously and is written onto entry 0 later. A null
                // selection leaves it unset.
                payWayLoader.queryPayWayList(branchId, new PayWayController.PayWayCallback() {
                    @Override
                    public void onPayWaySelected(PayWayVO payWayVO) {
                        if (payWayVO != null) {
                            billModel.costAmtList.get(0).setPayWay(payWayVO.getAccount());
                            billModel.costAmtList.get(0).setPayWayId(payWayVO.getId());
                        }
                    }
                });

                // A number is fetched up front only on phones, only when the preference does not
                // assign numbers after save, and only if entry 0 has none yet.
                if (!DeviceInfoUtils.isPad() && !billModel.ownerVO.getPreferencesVO().getOwnerPreferencesOrderVO().isNumAfterSaveFlag()
                        && TextUtils.isEmpty(billModel.costAmtList.get(0).getOrderNumber())) {
                    // The boolean passed to buildNumberGetRequest is true only for purchaseApply.
                    HttpTask<NumberGetVO> fkTask = "purchaseApply".equals(billModel.orderType) ?
                            buildNumberGetRequest("FK", true) : buildNumberGetRequest("FK", false);
                    HttpContainerFactory.getActivityContainer(activity, false).addTask(fkTask)
                            .execute(new HttpContainerCallback() {
                                @Override
                                public boolean onResult(HttpResult data, RequestInfo requestInfo) {
                                    String orderNumber = (String) data.getData();
                                    if (!TextUtils.isEmpty(orderNumber)) {
                                        billModel.costAmtList.get(0).setOrderNumber(orderNumber);
                                        // Both fields get the same value, so a later comparison
                                        // starts out equal.
                                        billModel.costAmtList.get(0).setCompareOrderNumber(orderNumber);
                                    }
                                    return true;
                                }

                                @Override
                                public void onFailure(RequestInfo requestInfo) {
                                }
                            });
                }
            }
        }
    }

    HttpTask<NumberGetVO> getDeliveryNumberRequest(boolean isRefresh) {
        HttpTask<NumberGetVO> task = new HttpTask<NumberGetVO>();
        // Only a refresh builds a real request. Otherwise the task is silent and carries just the
        // tag, with no URL or body.
        if (isRefresh) {
            NumberGetVO numberGetVO = new NumberGetVO();
            // The server is asked for a 4-character number with prefix "CK" for sales and "RK" for
            // every other order type.
            numberGetVO.setLength("4");
            if ("sales".equals(billModel.orderType)) {
                numberGetVO.setPrefix("CK");
            } else {
                numberGetVO.setPrefix("RK");
            }
            // The branch id is sent only when positive. A zero or negative id leaves it unset.
            if (billModel.orderDetailVo.getBranchId() > 0) {
                numberGetVO.setBranchId(billModel.orderDetailVo.getBranchId());
            }
            task
                    .withUrl("/sys/common/number/get")
                    .withBody(numberGetVO)
                    .withResponseType(new TypeToken<HttpResult<String>>() {
                    }.getType())
                    .withTag("TASK_GET_ORDER_DELIVERY_NUMBER");

        } else {
            task
                    .withSilent(true)
                    .withTag("TASK_GET_ORDER_DELIVERY_NUMBER");

        }
        return task;
    }


    HttpTask<PostOrderVO> checkReceivingOrder(OrderAction action) {
        // The body is built by buildSalesPostOrder even though the endpoint is the purchase
        // receiving check.
        PostOrderVO postOrderVO = operateHelper.buildSalesPostOrder(action, billModel);
        HttpTask<PostOrderVO> checkReceivingOrderTask = new HttpTask<>();
        checkReceivingOrderTask
                .withUrl("/order/purchase/receiving/check")
                .withBody(postOrderVO)
                .withResponseType(new TypeToken<HttpResult<ReceiveCheckVO>>() {
                }.getType())
                .withTag("TASK_GET_DELIVERY_NUMBER");

        return checkReceivingOrderTask;
    }

    /**
     * saveAndcreateFinished and saveAndCreateFinished differ only in letter case and are separate
     * constants. saveAndCreateOrder sends the lowercase-c one.
     */
    public enum RESPONSE_ACTION {
        updateWriteoffInfor, getClientAmt, initData, setClientAndAddress, initYCButterKnife, getOrderTotalMoney, getClientJson,
        copyOrderFinished, saveAndcreateFinished, openPayListFinished, oneKeyReceiveFinished, printContinue, deleteFinished,
        continueProcessFinished, loadDataError, getClientUnPaiedMoney, initOperateBarView, continuePurchase, salesRefundToPurchaseRefund,
        refreshView, receiveOrderFinish, ocrPassFinish,
        onGetOcrLog_success, onGetCloudLog_success, cancelOcr_success, passOcr_success, Ocr_failure,
        refresh_print_count, getAllProductIdList, changeOrderAllProducts, produceProcessFinished,
        createSaleReturn, createPurchaseReturn, displayProcess, saveAndCreateSuccess, saveAndCreateFinished,
        reject_success, resetData, getLogisticOrderList, createUpdateOrderBegin, loadWMSGoodsSuccess, wms_stay_confirm,
        markExceptionSuccess, setAddressList, onGetPurchaseApplyLog_success, purchaseApply_reject_success, purchaseApply_receive_success,
        createPurchaseApply, initApprovalInfo, getApprovalOwnerSettings,
    }
}
