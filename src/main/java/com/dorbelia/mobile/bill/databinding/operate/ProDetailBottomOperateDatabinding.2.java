package com.dorbelia.mobile.bill.databinding.operate;

import com.zalvania.base.util.AppContextHolder;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.biz.product.util.AccessLogHelper;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.order2.IntelligentRecordVO;
import com.dorbelia.mobile.bean.order2.OrderDetailVO;
import com.dorbelia.mobile.bean.order2.OrderDetailYardsVO;
import com.dorbelia.mobile.bean.order2.OrderParallelUnitVO;
import com.dorbelia.mobile.bean.order2.OrderRefuseVO;
import com.dorbelia.mobile.bean.order2.OrderVO;
import com.dorbelia.mobile.bill.handler.response.BillPresenter;
import com.dorbelia.mobile.bill.moel.BillDetailModel;
import com.dorbelia.mobile.deal.controller.PayWayController;
import com.dorbelia.mobile.module.user.online.OnlinePaymentActivity;
import com.dorbelia.mobile.orderProduct.OrderDetailQtyHelper;
import com.dorbelia.mobile.orderProduct.help.OrderProductHelper;
import com.dorbelia.mobile.orderProduct.help.OrderProductHelper2;
import com.dorbelia.mobile.utility.AmountCalculator;
import com.zalvania.base.UrlUtils;
import com.zalvania.base.activity.common.callback.ResultCallback;
import com.zalvania.base.bean.wms.out.WmsStockLeft;
import com.zalvania.base.bean.wms.out.WmsStockLeftGoodVO;
import com.zalvania.base.common.CustomTipDialog;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.common.bean.me.BranchInfoListVO;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.http.container.HttpContainerCallback;
import com.zalvania.base.http.container.HttpContainerFactory;
import com.zalvania.base.http.container.HttpTask;
import com.zalvania.base.http.container.RequestInfo;
import com.zalvania.base.permission.PermissionManager;
import com.zalvania.base.permission.manager.ProdPermissionManager;
import com.zalvania.base.widget.utils.LogUtils;
import com.zalvania.base.widget.dialog.base.MessageDialogFactory;
import com.zalvania.base.widget.dialog.builder.DialogBuilder;
import com.zalvania.base.widget.utils.CollectionUtils;
import com.zalvania.base.widget.utils.DeviceInfoUtils;
import com.zalvania.base.widget.utils.ParseUtils;
import com.zalvania.base.widget.utils.SerializeUtils;
import com.zalvania.base.widget.utils.ToastUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;

public class ProDetailBottomOperateDatabinding extends BillOrderOperate {

    private boolean hasLoadedOnce = false;

    protected BillDetailModel billModel;
    protected PostOrderBuilder operateHelper;
    protected BillPresenter billResponseHandler;

    /**
     * Unit attributes are queried first; the shelf-life step starts only in their callback, so
     * next may run later than this call returns. If the owner has shelf life on but this order's
     * flags do not, batches are queried instead of running the usual check.
     */
    private void checkShelfLifeThenRun(Runnable next) {
        Activity activity = AppContextHolder.getInstance().getTopActivity();

        OrderProductHelper.queryUnitAttrs(activity, billModel.orderDetailVo, billModel.orderProductFlags, billModel.giftDetailVOS
                , billModel.orderType, new Runnable() {
                    @Override
                    public void run() {
                        if (OwnerVO.getOwnerVO().getOwnerBizVO().isShelfLifeFlag() &&
                                !billModel.orderProductFlags.isShelfLifeFlag()) {
                            if ("process".equals(billModel.orderType)) {
                                // A process order checks its outbound details, paired with the
                                // "processOut" type below.
                                List<OrderDetailVO> inDetails = billModel.orderDetailVo.getOutDetails();
                                OrderProductHelper.queryShelfLifeBatches(activity, billModel.orderDetailVo, inDetails,
                                        billModel.orderProductFlags, "processOut", false, true, next);
                            } else if ("purchase".equals(billModel.orderType)) {
                                // Purchase orders skip the batch query and continue at once.
                                next.run();
                            } else {
                                List<OrderDetailVO> detailVOS = billModel.orderDetailVo.getDetails();
                                OrderProductHelper.queryShelfLifeBatches(activity, billModel.orderDetailVo, detailVOS,
                                        billModel.orderProductFlags, billModel.orderType, false, true, next);
                            }
                        } else {
                            // Same gift-choice plus send-product permission test as in
                            // queryIntelligentRecordList; when it holds, the shelf-life check is
                            // skipped entirely.
                            if (OwnerVO.getOwnerVO().getOwnerBizVO().isOrderChooseGiftFlag() &&
                                    PermissionManager.getFactory(ProdPermissionManager.class).setupSendProduct()) {
                                next.run();
                                return;
                            }
                            if ("purchaseApply".equals(billModel.orderType)) {
                                next.run();
                                return;
                            }
                            OrderProductHelper.runShelfLifeCheck(activity, billModel.orderDetailVo,
                                    billModel.giftDetailVOS, billModel.orderProductFlags,
                                    billModel.orderType, next);
                        }
                    }
                });
    }


    /**
     * Posts the goods as a JSON body under "goodsVOList". The continuation runs in every outcome:
     * at once when there is no warning, from the dialog button when the warning flag is set, and
     * on request failure. A failed stock query never stops the flow.
     */
    private void queryWmsStockLeft(List<WmsStockLeftGoodVO> goodsVOList, final Runnable next) {
        Map<String, Object> formParams = new HashMap<>();
        formParams.put("goodsVOList", goodsVOList);
        HttpTask task = new HttpTask<>();
        task.withUrl("/wms/xs/left/stock").withResponseType(new TypeToken<HttpResult<WmsStockLeft>>() {
        }.getType()).withBody(formParams).withJson(true);
        HttpContainerFactory.getActivityContainer(activity, false).addTask(task).execute(new HttpContainerCallback() {
            @Override
            public boolean onResult(HttpResult result, RequestInfo requestInfo) {
                WmsStockLeft wmsStockLeft = (WmsStockLeft) result.getData();
                if (wmsStockLeft.getRestWarnFlag()) {
                    // With the warning set, next waits for the user to press the acknowledge
                    // button.
                    MessageDialogFactory.newAlertResButtonSingleDialog(activity, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            next.run();
                        }
                    }, getStringSafe(R.string.xs_wms_stock_left), true, R.string.str_i_know).show();
                } else {
                    next.run();
                }
                return false;
            }

            @Override
            public void onFailure(RequestInfo requestInfo) {
                next.run();
            }
        });
    }


    /**
     * Order matters: handleOrderDetailResult runs first so the source check, loadWmsGoods and
     * prepareCostAmt all read the order from this response. The goods reload runs only for
     * "xsReplacement" and "wmsReplacement" sources.
     */
    private void onWmsConfirmResult(HttpResult result, RequestInfo requestInfo) {
        handleOrderDetailResult(result, requestInfo);

        if("xsReplacement".equals(billModel.orderDetailVo.getSource()) || "wmsReplacement".equals(billModel.orderDetailVo.getSource())) {
            loadWmsGoods(billModel.orderDetailVo.getWmsStockCargoes());
        }

        prepareCostAmt();
        if (billModel.orderDetailVo.isWmsConfirmStatus()) {
            // When the order is WMS-confirmed, goods awaiting confirmation load after 200 ms. The
            // runnable reads billModel when it fires, not when it is posted. With
            // automaticModeNoPlanInform it loads for delivery/receive when the logistics flag is
            // set, otherwise for sales/purchase. With automaticModePlanInform it loads for
            // sales/purchase whatever the logistics flag. Any other sync mode loads nothing.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if ("automaticModeNoPlanInform".equals(billModel.orderProductFlags.getWmsSyncMode())) {
                        if (billModel.orderProductFlags.isLogisticsFlag()) {
                            if ("delivery".equals(billModel.orderType) || "receive".equals(billModel.orderType)) {
                                loadWmsStayConfirmGoods();
                            }
                        } else {
                            if ("sales".equals(billModel.orderType) || "purchase".equals(billModel.orderType)) {
                                loadWmsStayConfirmGoods();
                            }
                        }
                    } else if ("automaticModePlanInform".equals(billModel.orderProductFlags.getWmsSyncMode())) {
                        if ("sales".equals(billModel.orderType) || "purchase".equals(billModel.orderType)) {
                            loadWmsStayConfirmGoods();
                        }
                    }
                }
            }, 200);
        }
    }



    /**
     * An empty status does nothing. "disabled" only shows a toast. A status with no dialog text,
     * including unknown values, goes straight to openPayQrCode with openQr. The other known
     * statuses show a dialog first.
     */
    private void checkOnlinePaymentStatus(final boolean openQr) {
        PayWayController.newInstance(activity).checkOnlinePay(billModel.orderDetailVo.getBranchId(), new ResultCallback<String>() {
            @Override
            public void call(String result) {
                if (!TextUtils.isEmpty(result)) {
                    String message = "";
                    String cancel = activity.getString(R.string.cancel);
                    String positive = "";
                    switch (result) {
                        case "notApplied":
                            message = activity.getString(R.string.dlg_status_notApplied);
                            positive = activity.getString(R.string.btn_open);
                            break;
                        case "underReview":
                            message = activity.getString(R.string.dlg_status_underReview);
                            positive = activity.getString(R.string.btn_check);
                            break;
                        case "auditFailed":
                            message = activity.getString(R.string.dlg_status_auditFailed);
                            positive = activity.getString(R.string.btn_Applied);
                            break;
                        case "disabled":
                            ToastUtils.showLongToastNoContext(getStringSafe(R.string.notice_start_account));
                            return;
                        default:
                            break;
                    }
                    if (TextUtils.isEmpty(message)) {
                        openPayQrCode(openQr);
                    } else {
                        // On pads only an acknowledge dialog is shown; the positive text and the
                        // route to OnlinePaymentActivity are not used there.
                        if (DeviceInfoUtils.isPad()) {
                            MessageDialogFactory.newAlertResButtonSingleDialog(activity, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                }
                            }, message, true, R.string.str_new_know).show();
                        } else {
                            DialogBuilder builder = DialogBuilder.newDialogBuilder().setMessage(message).setDarker(true)
                                    .setGravity(Gravity.CENTER).setNegativeButtonText(cancel).setPositiveButtonText(positive)
                                    .setOnClickNegativeListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                        }
                                    }).setOnClickPositiveListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // Sub-branch users are sent to the host account. So
                                            // are main-branch users viewing another branch's
                                            // order. A branch id that unboxes to 0 or less counts
                                            // as the main branch's own order.
                                            if (OwnerVO.getOwnerVO().isSubBranch() || (OwnerVO.getOwnerVO().isMainBranch()
                                                    && ParseUtils.unboxLong(billModel.orderDetailVo.getBranchId())>0 && !OwnerVO.getOwnerVO().getBranchId().equals(billModel.orderDetailVo.getBranchId()))) {
                                                ToastUtils.showLongToastNoContext(getStringSafe(R.string.contact_host_apply));
                                            } else {
                                                Intent intent = new Intent(activity, OnlinePaymentActivity.class);
                                                activity.startActivity(intent);
                                            }
                                        }
                                    });
                            MessageDialogFactory.newDialog(activity, builder).show();
                        }
                    }
                }
            }
        });
    }


    /**
     * The version check task is added before the reject task, and both share one container. The
     * callback tells them apart by tag. A changed purchase apply shows a refresh prompt whose
     * confirm button reloads the order.
     */
    private void rejectPurchaseApply() {
        List<HttpTask> taskList = new ArrayList<>();

        OrderRefuseVO refuseVO = new OrderRefuseVO();
        // orderId must be a decimal numeric string; Long.parseLong throws otherwise.
        refuseVO.setOrderId(Long.parseLong(billModel.orderId));
        refuseVO.setRemark(billModel.purchaseApplyRejectRemark);

        HttpTask task = new HttpTask<>();
        task.withUrl("/order/purchaseApply/refuse").withResponseType(new TypeToken<HttpResult<Boolean>>() {}.getType())
                .withBody(refuseVO).withTag("purchaseApplyReject").withForm(true);
        taskList.add(purchaseApplyVersionRequest());
        taskList.add(task);

        HttpContainerFactory.getActivityContainer(activity, true).addTasks(taskList).execute(new HttpContainerCallback() {
            @Override
            public boolean onResult(HttpResult result, RequestInfo requestInfo) {
                switch (requestInfo.tag) {
                    case "purchaseApplyReject":
                        Boolean isSuccess = (Boolean) result.getData();
                        if (isSuccess != null && isSuccess) {
                            showToast(getStringSafe(R.string.cloud_shop_reject_tip));
                            // The 50 ms post lets the success action run on a later message-loop
                            // pass, after this callback and the toast call have returned.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    billResponseHandler.onResponseAction(RESPONSE_ACTION.purchaseApply_reject_success);
                                }
                            }, 50);
                        } else {
                            showToast(getStringSafe(R.string.tip__failed));
                        }
                        break;
                    case "PURCHASE_APPLY_VERSION_CHECK":
                        boolean isVerified = (Boolean) result.getData();
                        if (!isVerified) {
                            final CustomTipDialog tipDialog = new CustomTipDialog(activity);
                            tipDialog.setCancelable(true);
                            tipDialog.setConfirmListener(new CustomTipDialog.ConfirmListener() {
                                @Override
                                public void onConfirm(Dialog dialog, boolean onBack, String content) {
                                    loadOrderDetail();
                                    tipDialog.dismiss();
                                }
                            });
                            tipDialog.show();
                            tipDialog.setTitle(activity.getResources().getString(R.string.title_alert));
                            String str = activity.getResources().getString(R.string.refresh_purchase_apply);
                            tipDialog.setButtonTexts(str, "");
                            tipDialog.setNegativeVisible(false);
                            tipDialog.setContentAndGravity(activity.getResources().getString(R.string.purchase_apply_changed));
                            return false;
                        }
                        break;

                }
                // Only a failed version check returns false; every other result, including the
                // reject response, returns true.
                return true;
            }

            @Override
            public void onFailure(RequestInfo requestInfo) {

            }
        });
    }

    /**
     * Returns null when gift choice plus send-product permission is on, or when there are no gift
     * details. Callers must skip a null task.
     */
    private HttpTask<List<IntelligentRecordVO>> queryIntelligentRecordList() {
        HttpTask<List<IntelligentRecordVO>> task = null;
        if (OwnerVO.getOwnerVO().getOwnerBizVO().isOrderChooseGiftFlag() &&
                PermissionManager.getFactory(ProdPermissionManager.class).setupSendProduct()) {
            return task;
        }
        if (!ParseUtils.isEmptyList(billModel.giftDetailVOS)) {
            List<IntelligentRecordVO> queryList = OrderProductHelper2.buildIntelligentRecords(
                    billModel.orderDetailVo, billModel.giftDetailVOS, billModel.orderProductFlags,
                    billModel.orderType
            );
            task = new HttpTask<>();
            task.withUrl("/order/intelligentRecord/list").withTag("queryIntelligentRecord")
                    .withResponseType(new TypeToken<HttpResult<List<OrderDetailVO>>>() {}.getType()).withBody(queryList);
        }
        return task;
    }


    /**
     * Runs only for sales orders; any other type does nothing. The reject is a GET with the order
     * id filled into the path.
     */
    private void rejectSalesOrder() {
        // orderType must be non-null here, unlike the constant-first comparisons elsewhere.
        if (billModel.orderType.equals("sales")) {
            final HttpTask task = new HttpTask<>();
            task.withUrl(UrlUtils.fillPathParam("/order/sales/{orderId}/reject", billModel.orderId)).withResponseType(new
                    TypeToken<HttpResult<OrderVO>>() {}.getType()).withBody("").withGet(true);
            HttpContainerFactory.getActivityContainer(activity, false).addTask(task).execute(new HttpContainerCallback() {
                @Override
                public boolean onResult(HttpResult result, RequestInfo requestInfo) {
                    // The response replaces the whole order in the model, so later readers see the
                    // server's version.
                    billModel.orderDetailVo = (OrderVO) result.getData();
                    fillSimpleBranch();
                    AmountCalculator.updateOtherPaidAmt(billModel.orderDetailVo);
                    if (billModel.orderDetailVo != null) {
                        showToast(getStringSafe(R.string.reject_ok));
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                billResponseHandler.onResponseAction(RESPONSE_ACTION.reject_success, result);
                            }
                        }, 50);
                    } else {
                        showToast(getStringSafe(R.string.tip_reject_failed));
                    }
                    return false;
                }

                @Override
                public void onFailure(RequestInfo requestInfo) {

                }
            });
        }
    }





    /**
     * 单位非并行单位时，过滤掉展示数量为0的详情
     * 单位是并行单位时，所有并行单位展示数量均为0过滤掉详情
     */
    private void removeEmptyDetails(List<OrderDetailVO> detailVOList, int itemType) {
        // Example: a transfer detail with parallel units showing 0 and 0.00 is removed. compareTo
        // ignores scale, so 0.00 counts as zero. One unit with 3 keeps the whole detail. Yards
        // products test expected outbound qty instead of display qty.
        if (!SerializeUtils.isEmpty(detailVOList)) {
            Iterator<OrderDetailVO> it = detailVOList.iterator();
            while (it.hasNext()) {
                OrderDetailVO orderDetailVO = it.next();
                // Details without a parallel unit list fall through to the single display-qty
                // test, even for transfer orders or itemType 2.
                if (("transfer".equals(billModel.orderType) || itemType == 2) &&
                        !SerializeUtils.isEmpty(orderDetailVO.getParallelUnitList())) {
                    boolean remove = true;
                    for (OrderParallelUnitVO unitVO : orderDetailVO.getParallelUnitList()) {
                        if (billModel.orderProductFlags.isYards()) {
                            if (unitVO.getExpectedOutboundQty().compareTo(BigDecimal.ZERO) != 0) {
                                remove = false;
                            }
                        } else {
                            if (unitVO.getDisplayQty().compareTo(BigDecimal.ZERO) != 0) {
                                remove = false;
                            }
                        }
                    }
                    if (remove) {
                        // Removal goes through the iterator so the list can shrink while it is
                        // being walked.
                        it.remove();
                    }
                } else {
                    if (orderDetailVO.getDisplayQty().compareTo(BigDecimal.ZERO) == 0) {
                        it.remove();
                    }
                }
            }
        }
    }

    /**
     * Returns the first task whose tag matches, or null. tag must be non-null; a task with a null
     * tag never matches.
     */
    private HttpTask findRequestByTag(List<HttpTask> taskList, String tag) {
        for (HttpTask task : taskList) {
            if (tag.equals(task.tag)) {
                return task;
            }
        }
        return null;
    }


    /**
     * Access log ids by type: sales 4, purchase 5, receive 6, delivery 7, transfer 8, salesRefund
     * 9, purchaseRefund 10, process 16. Any other type falls into the last branch and is logged as
     * purchase with 5. isNewOrder picks the new-or-edit label.
     */
    private void trackOrderOperation() {
        long start = System.currentTimeMillis();
        if ("receive".equals(billModel.orderType) || "delivery".equals(billModel.orderType)) {
            AccessLogHelper.postAccessLog(activity, start, "receive".equals(billModel.orderType) ? "收货单" : "送货单",
                    billModel.isNewOrder ? "新建" : "编辑", "delivery".equals(billModel.orderType) ? 7L : 6L);
        } else if ("transfer".equals(billModel.orderType)) {
            AccessLogHelper.postAccessLog(activity, start, "调拨单",
                    billModel.isNewOrder ? "新建" : "编辑", 8L);
        } else if ("process".equals(billModel.orderType)) {
            AccessLogHelper.postAccessLog(activity, start, "加工单",
                    billModel.isNewOrder ? "新建" : "编辑", 16L);
        } else if ("salesRefund".equals(billModel.orderType) || "purchaseRefund".equals(billModel.orderType)) {
            AccessLogHelper.postAccessLog(activity, start,
                    "salesRefund".equals(billModel.orderType) ? "销售退货单" : "采购退货单",
                    billModel.isNewOrder ? "新建" : "编辑", "salesRefund".equals(billModel.orderType) ? 9L : 10L);
        } else {
            AccessLogHelper.postAccessLog(activity, start, "sales".equals(billModel.orderType) ? "销售单" : "采购单",
                    billModel.isNewOrder ? "新建" : "编辑", "sales".equals(billModel.orderType) ? 4L : 5L);
        }
    }


    /**
     * Entries are changed in place; a null or empty list is left as is. Afterwards every entry is
     * selected and has no id.
     */
    private void selectAllYards(List<OrderDetailYardsVO> detailYardsVOS) {
        if (!CollectionUtils.isListNullOrEmpty(detailYardsVOS)) {
            ListIterator<OrderDetailYardsVO> it = detailYardsVOS.listIterator();
            while (it.hasNext()) {
                OrderDetailYardsVO vo = it.next();
                vo.setSelected(true);
                vo.setId(null);
            }
        }
    }


    /**
     * Delivered and current-delivery quantities and WMS plan values are zeroed, and the
     * each-carton fields are set to null, not zero. Delivery qty is then rebuilt from the display
     * qty. The reset must come before applyDeliveryQty so the rebuild starts from zero.
     */
    private void resetPurchaseDetailQty(OrderDetailVO orderDetailVo) {
        orderDetailVo.setDisplayDeldCartons(BigDecimal.ZERO);
        orderDetailVo.setDisplayDelyCartonsNow(BigDecimal.ZERO);
        orderDetailVo.setDisplayDelyEachCartonsNow(null);
        orderDetailVo.setDisplayDeldQty(BigDecimal.ZERO);
        orderDetailVo.setDisplayDelyQtyNow(BigDecimal.ZERO);

        orderDetailVo.setWmsPlanCartons(BigDecimal.ZERO);
        orderDetailVo.setWmsPlanEachCarton(null);
        orderDetailVo.setWmsFineQty(BigDecimal.ZERO);
        orderDetailVo.setWmsPlanQty(BigDecimal.ZERO);

        // The first argument is the order held in billModel, the last two come from this detail.
        OrderDetailQtyHelper.applyDeliveryQty(billModel.orderDetailVo,
                "purchase", billModel.orderProductFlags, orderDetailVo, orderDetailVo.getDisplayQty());
    }



    /**
     * Only a branch id above 0 builds a branch summary; otherwise any existing simpleBranchVO is
     * kept. mainFlag is true only when the id equals the owner's main branch id.
     */
    private void fillSimpleBranch() {
        if (ParseUtils.unboxLong(billModel.orderDetailVo.getBranchId()) > 0L) {
            BranchInfoListVO branchInfoListVO = new BranchInfoListVO();
            branchInfoListVO.setBranchId(billModel.orderDetailVo.getBranchId());
            branchInfoListVO.setShortName(billModel.orderDetailVo.getBranchShortName());
            if (ParseUtils.unboxLong(billModel.orderDetailVo.getBranchId()) == OwnerVO.getOwnerVO().getMainBranchId()) {
                branchInfoListVO.setMainFlag(Boolean.TRUE);
            } else {
                branchInfoListVO.setMainFlag(Boolean.FALSE);
            }
            billModel.orderDetailVo.simpleBranchVO = branchInfoListVO;
        }
    }

}
