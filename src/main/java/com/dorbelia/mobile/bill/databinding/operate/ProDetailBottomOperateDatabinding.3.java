package com.dorbelia.mobile.bill.databinding.operate;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.appcompat.widget.AppCompatEditText;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.me.address.PriceAndAddressActivity;
import com.dorbelia.mobile.bean.Approve.BranchSettingInfoVO;
import com.dorbelia.mobile.bean.order2.OrderDetailVO;
import com.dorbelia.mobile.bean.order2.OrderProListParam;
import com.dorbelia.mobile.bean.order2.OrderVO;
import com.dorbelia.mobile.bean.order2.PaymentProxyListVO;
import com.dorbelia.mobile.bean.order2.PaymentProxyVO;
import com.dorbelia.mobile.bean.order2.PostOrderVO;
import com.dorbelia.mobile.bean.order2.SyncDeliveryVO;
import com.dorbelia.mobile.bean.order2.ocr.OCRLogVO;
import com.dorbelia.mobile.bean.order2.ocr.OcrSaleOrderVO;
import com.dorbelia.mobile.bean.prod.ProdFormulaVO;
import com.dorbelia.mobile.bean.refund.OrderProductFlags;
import com.dorbelia.mobile.bill.bean.OrderGenerateParamVO;
import com.dorbelia.mobile.bill.moel.BillDataModel;
import com.dorbelia.mobile.bill.moel.BillDetailModel;
import com.dorbelia.mobile.bill.handler.response.BillPresenter;
import com.dorbelia.mobile.dialog.DialogFactory;
import com.dorbelia.mobile.orderProduct.OrderProductHelper;
import com.dorbelia.mobile.session2.PrintDataManager;
import com.dorbelia.mobile.utility.DialogHelper;
import com.dorbelia.mobile.utility.print.OrderPrinter;
import com.dorbelia.mobile.widget.dialog.AppInputDialog;
import com.zalvania.base.UrlUtils;
import com.zalvania.base.bean.LogisticOrderQueryVO;
import com.zalvania.base.bean.PageVO;
import com.zalvania.base.common.CustomTipDialog;
import com.zalvania.base.common.bean.ClientInfoVO;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.common.bean.sys.NumberGetVO;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.http.container.BaseHttpContainer;
import com.zalvania.base.http.container.HttpContainerCallback;
import com.zalvania.base.http.container.HttpContainerFactory;
import com.zalvania.base.http.container.HttpTask;
import com.zalvania.base.http.container.RequestInfo;
import com.zalvania.base.widget.dialog.DialogManager;
import com.zalvania.base.widget.dialog.builder.DialogBuilder;
import com.zalvania.base.widget.utils.DateUtils2;
import com.zalvania.base.widget.utils.GsonUtils;
import com.zalvania.base.widget.utils.LogUtils;
import com.zalvania.base.widget.utils.ParseUtils;
import com.zalvania.base.widget.utils.SerializeUtils;
import com.zalvania.logistics.bean.LogisticOrderListVO;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Loads, builds and acts on bill data for the product detail screen, and reports results back
 * through billResponseHandler.
 */
public class ProDetailBottomOperateDatabinding extends BillOrderOperate {

    private AlertDialog alertDialog = null;
    private boolean operateFlag = false;
    protected PostOrderBuilder operateHelper;
    protected BillPresenter billResponseHandler; //用于与Fragment/Activity 通信
    protected BillDetailModel billModel;


    public enum OrderAction {
        Order_Create,
        Order_Update,
        Order_Wait,
        Order_Wait_Print_NEW,
        Order_Wait_Print,
        Order_OneKeyReceive,   //一键收款
        Order_ContinueProcess, //新增工序单
        Order_Print,
        Order_SAVE_CREATE,      //新增 保存
        Order_SAVE,             //编辑 保存
        Order_Open_PayList,     //打开支付方式
        Just_record_str,
        Purchase_Apply_Create,
        Purchase_Apply_Update_Branch,//子级分支更新
        Purchase_Apply_Update_BranchPart,//子级分支更新-部分
        Purchase_Apply_Update_MainBranch,//主级分支更新
        Order_SAVE_PAY,         //保存并收付款
        Order_SAVE_WAIT_PAY,
        Order_Create_Apply,//申请审批
        Order_Create_Pass,//新增通过
        Order_Update_Apply,//申请审批
        Order_Update_Pass,//编辑通过
        Order_Create_Share,//添加并分享
    }

    /**
     * 添加收付款相关信息
     */
    private void appendPaymentOrder(PostOrderVO postServiceOrder) {
        // A zero amount adds nothing. Otherwise the payment is stamped with today's date and the
        // chosen pay way, then added as a serialized copy, so later edits to
        // billModel.paymentOrderVO do not change the queued entry.
        if (billModel.paymentOrderVO.getAmt().compareTo(BigDecimal.ZERO) != 0) {
            billModel.paymentOrderVO.setPayDate(DateUtils2.dateFormat.format(new Date()));
            billModel.paymentOrderVO.setPayWayId(billModel.payWayId);
            PaymentProxyVO paymentProxyVo = SerializeUtils.copyBySerialization(billModel.paymentOrderVO);
            // Either the wrapper or its add-list may be missing, and each level is created only
            // when absent, so earlier entries are kept.
            if (postServiceOrder.getPaymentSaveList() == null) {
                PaymentProxyListVO paymentProxyListVO = new PaymentProxyListVO();
                paymentProxyListVO.setPaymentOrderVOAddList(new ArrayList<>());
                postServiceOrder.setPaymentSaveList(paymentProxyListVO);
            } else if (postServiceOrder.getPaymentSaveList().getPaymentOrderVOAddList() == null)
                postServiceOrder.getPaymentSaveList().setPaymentOrderVOAddList(new ArrayList<>());
            postServiceOrder.getPaymentSaveList().getPaymentOrderVOAddList().add(paymentProxyVo);
        }
    }

    //region 查询请求

    HttpTask<List<Long>> buildFormulaRequest(OrderProListParam param) {
        HttpTask<List<Long>> getFormulaTask = new HttpTask<>();
        getFormulaTask.withUrl("/prod/formula/list").withBody(param.getProductIdList())
                .withResponseType(new TypeToken<HttpResult<List<ProdFormulaVO>>>() {
                }.getType()).withTag("getFormulaTask");
        return getFormulaTask;
    }

    /**
     * Readies loaded details for editing. A zero expire day makes the field editable on each
     * detail and each decomposed sub-detail, and a non-zero delivered quantity marks the line
     * delivered.
     */
    protected void prepareOrderDetails() {
        for (OrderDetailVO detail : billModel.orderDetailVo.getDetails()) {
            detail.setLocalCompareReturnQty();
            if (detail.getExpireDay() == 0)
                detail.setEditExpireDay(true);
            if (!ParseUtils.isEmptyList(detail.getDecompdDetail())) {
                for (OrderDetailVO subDetail : detail.getDecompdDetail())
                    if (subDetail.getExpireDay() == 0)
                        subDetail.setEditExpireDay(true);
            }
            if (detail.getDisplayDeldQty().compareTo(BigDecimal.ZERO) != 0)
                detail.setDelivered(true);
            // Assumes every detail carries a ProdDimUnitVO.
            OrderProductHelper.fillInventoryList(activity,detail.getProdDimUnitVO(),detail.getProdDimUnitVO().getInventorySimpleVOList(),detail.getProdDimUnitVO().getDestInventorySimpleVOList());
        }
    }

    //endregion http

    public void loadLogisticOrders(List<Long> logisticList) {
        LogisticOrderQueryVO queryVO = new LogisticOrderQueryVO();
        queryVO.setIdList(logisticList);
        final HttpTask<LogisticOrderQueryVO> getLogisticList = new HttpTask<>();
        getLogisticList.withUrl("/order/logistic/pageList").withResponseType(new TypeToken<HttpResult<PageVO<LogisticOrderListVO>>>() {
        }.getType()).withBody(queryVO).withTag("getLogisticList");
        // No loading indicator is shown. On failure logisticOrderListAll keeps its previous value,
        // which remindLogisticIfNeeded reads.
        HttpContainerFactory.getActivityContainer(activity,true).setShowLoading(false).addTask(getLogisticList).request(new HttpContainerCallback() {
            @Override
            public boolean onResult(HttpResult result, RequestInfo info) {
                PageVO<LogisticOrderListVO> logisticOrderQueryPageVO = (PageVO<LogisticOrderListVO>) result.getData();
                billModel.logisticOrderListAll = logisticOrderQueryPageVO.getList();
                return true;
            }

            @Override
            public void onFailure(RequestInfo info) {

            }
        });
    }


    /**
     * 备份当前退款金额与核销金额
     */
    protected void backupRefundAmounts() {
        // With no detail or no write-off flag, only originalRefundAmt is cleared, and
        // originalWriteoffAmt keeps whatever it held before.
        if (billModel.orderDetailVo == null || !billModel.orderDetailVo.getWriteoffPrepaidFlag()) {
            billModel.originalRefundAmt = null;
        } else {
            billModel.originalRefundAmt = billModel.orderDetailVo.getRefundAmt();
            billModel.originalWriteoffAmt = billModel.orderDetailVo != null ? billModel.orderDetailVo.getWriteoffPrepaidAmt() : BigDecimal.ZERO;
        }
    }

    @Override
    public void detachActivity() {
        // The dialog is dismissed before the parent detaches, while the activity is still held.
        if (alertDialog != null) {
            alertDialog = DialogHelper.dismissDialog(alertDialog);
            alertDialog = null;
        }
        super.detachActivity();
    }

    public void loadLogisticOrderIds() {
        billModel.logisticOrderIds = billModel.orderDetailVo.getLogisticOrderIds();
        // Logistic orders load only when the order has logistic ids and the logistics flag is on.
        // Delivery is then switched to the logistic method before the load.
        if (billModel.logisticOrderIds != null && billModel.logisticOrderIds.size() > 0 && billModel.orderProductFlags.isMzLogisticsFlag()) {
            billModel.delyWay = "ydcfoLogistic"; //设置物流配送方式
            loadLogisticOrders(billModel.logisticOrderIds);
        }

    }

    /**
     * 构造同步送货料号，数量信息参数
     */
    HttpTask<PostOrderVO> buildSyncDeliveryRequest(final OrderAction mOrderAction) {
        PostOrderVO postServiceOrder;
        String url;
        String tag;
        // orderType must be non-null here. Only "purchase" uses the purchase sync URL, and every
        // other type is sent as a process order.
        if (billModel.orderType.equals("purchase")) {
            postServiceOrder = operateHelper.buildSalesPostOrder(mOrderAction, billModel);
            url = "/order/purchase/sync/delivery";
            tag = "POST_PURCHASE_SYNC_DELIVERY";
        } else {
            postServiceOrder = operateHelper.buildProcessPostOrder(mOrderAction, billModel);
            url = "/order/process/sync/delivery";
            tag = "POST_PROCESS_SYNC_DELIVERY";
        }

        final HttpTask<PostOrderVO> httpTask = new HttpTask<>();
        httpTask.withUrl(url).withBody(postServiceOrder)
                .withResponseType(new TypeToken<HttpResult<SyncDeliveryVO>>() {
                }.getType()).withTag(tag);
        return httpTask;
    }

    //加载OCR识别日志
    protected void loadOcrLog() {
        final HttpTask getSmartTask = new HttpTask<>();
        // The OCR log path uses the order id as the sales order id.
        getSmartTask.withUrl(UrlUtils.fillPathParam("/order/ocr/{salesOrderId}/log/list", billModel.orderId))
                .withResponseType(new TypeToken<HttpResult<List<OCRLogVO>>>() {
                }.getType()).withBody("").withForm(false);
        HttpContainerFactory.getActivityContainer(activity, false).addTask(getSmartTask).request(new HttpContainerCallback() {
            @Override
            public boolean onResult(HttpResult result, RequestInfo info) {
                List<OCRLogVO> ocrLogVOList = (List<OCRLogVO>) result.getData();
                billResponseHandler.handleResponse(RESPONSE_ACTION.onGetOcrLog_success, ocrLogVOList);
                return false;
            }

            @Override
            public void onFailure(RequestInfo info) {

            }
        });
    }

    /**
     * 分享 单据
     */
    public void shareOrder() {
        LogUtils.logTaggedEvent(title, ">>> shareOrder ORDER");
        shareOrder(billModel, billModel.orderDetailVo.getShareUrl());
    }

    //region 从父类获取数据

    OrderProListParam getProductIdListParam() {
        return (OrderProListParam) billResponseHandler.handleResponse(RESPONSE_ACTION.getAllProductIdList);
    }

    public void sharePicture() {
        //分享图片
        LogUtils.logTaggedEvent(title, ">>> sharePicture ORDER");
        OrderPrinter.newInstance(activity, buildBluePrintParam(billModel)).shareOrderPdf();
    }

    public void loadOrderDetail() {
        List<HttpTask> tasks = new ArrayList<>();
        // With an empty orderId no request is made and no callback fires.
        if (!TextUtils.isEmpty(billModel.orderId)) {
            if (!TextUtils.isEmpty(billModel.userCodeId)) { // 云店铺
                // The order id and user code fill one placeholder, e.g. orderId "12" and
                // userCodeId "ab" give "/order/cloudshop/12/ab/get". The cloud shop takes
                // precedence over OCR, and OCR over the normal detail URL.
                getOrderDetailUrl = UrlUtils.fillPathParam("/order/cloudshop/{orderId}/get", billModel.orderId + "/" + billModel.userCodeId);
            } else if (billModel.isOCRFlag) {
                getOrderDetailUrl = UrlUtils.fillPathParam("/order/ocr/{salesOrderId}/get", billModel.orderId);
            } else // 正常订单给订单号
                getOrderDetailUrl = UrlUtils.fillPathParam(getOrderDetailUrl, billModel.orderId);
            //获取单据详情
            final HttpTask<Long> getOrderDetailTask = new HttpTask<>();
            if (billModel.isOCRFlag) {
                getOrderDetailTask.withUrl(getOrderDetailUrl).withResponseType(new TypeToken<HttpResult<OcrSaleOrderVO>>() {
                }.getType()).withTag("getOrderDetail").withForm(false);
            } else
                getOrderDetailTask.withUrl(getOrderDetailUrl).withResponseType(new TypeToken<HttpResult<OrderVO>>() {
                }.getType()).withTag("getOrderDetail").withForm(false);
            tasks.add(getOrderDetailTask);


            if (PrintDataManager.getInstance().hasBranchValueAdded() && PrintDataManager.getInstance().isMainBranch() && !"purchaseApply".equals(billModel.orderType) &&
                    !billModel.isOCRFlag) {//主级的话，获取设置
                //获取分支单号偏好设置
                final HttpTask<Long> getPreferences = new HttpTask<>();
                // Queued with branch id 0. The detail callback may rewrite this URL with the
                // order's own branch id or remove the task.
                getPreferences.withUrl(UrlUtils.fillPathParam("/crm/owner/settings/info/{branchId}/get", String.valueOf(0)))
                        .withResponseType(new TypeToken<HttpResult<BranchSettingInfoVO>>() {
                        }.getType()).withTag("getPreferences").withForm(false);
                tasks.add(getPreferences);
            }
            final BaseHttpContainer httpContainer = HttpContainerFactory.getActivityContainer(activity, true);
            httpContainer.addTasks(tasks).request(new HttpContainerCallback() {
                @Override
                public boolean onResult(HttpResult result, RequestInfo requestInfo) {
                    switch (requestInfo.tag) {
                        case "getOrderDetail":
                            // An empty payload counts as a failure, so orderDetailVo is reset to a
                            // blank OrderVO instead of being left null.
                            if (result.getData() == null) {
                                onFailure(requestInfo);
                                return false;
                            }
                            // OCR responses are OcrSaleOrderVO, not OrderVO, so the cast and the
                            // branch and report setup are skipped and orderDetailVo keeps its
                            // previous value.
                            if (!billModel.isOCRFlag) { // ocr 订单详情格式不一致
                                billModel.orderDetailVo = (OrderVO) result.getData();
                                fillSimpleBranch();
                                applyReportConfig();
                                billModel.isNeedChangePayWay = true;
                            }
                            // Only the detail task was queued, so there are no preferences to wait
                            // for. OCR orders never queue the preferences task, so they always
                            // take this branch and never reach the branch lookup below, which
                            // reads orderDetailVo.
                            if (tasks.size() == 1)
                                onWmsConfirmResult(result, requestInfo);
                            else if (PrintDataManager.getInstance().hasBranchValueAdded()
                                    && PrintDataManager.getInstance().isMainBranch() &&
                                    !billModel.orderDetailVo.simpleBranchVO.getBranchId().equals(OwnerVO.getOwnerVO().getMainBranchId())) {//主级的分支账号
                                // When the order's branch differs from the owner's main branch,
                                // the queued preferences task is pointed at that branch's settings
                                // before the container continues, so the preferences match the
                                // order's branch rather than branch 0.
                                tasks.get(1).withUrl(UrlUtils.fillPathParam("/crm/owner/settings/info/{branchId}/get", String.valueOf(billModel.orderDetailVo.simpleBranchVO.getBranchId())));
                                httpContainer.onFinish();
                            } else {
                                // The order belongs to the main branch, so the branch-0 settings
                                // request already queued is dropped and the detail result is
                                // delivered at once.
                                httpContainer.removeAllTasks();
                                onWmsConfirmResult(result, requestInfo);
                            }
                            break;
                        case "getPreferences":
                            if (result.getData() == null) {
                                onFailure(requestInfo);
                                return false;
                            }
                            billModel.ownerVO.setPreferencesVO(((BranchSettingInfoVO) result.getData()).getOwnerPreferencesVO());
                            if (!billModel.isNewOrder && billModel.orderDetailVo != null) {
                                billModel.orderDetailVo.getOwnerCfg().setPreferencesVO(((BranchSettingInfoVO) result.getData()).getOwnerPreferencesVO());
                            }
                            onWmsConfirmResult(result, requestInfo);
                            break;
                    }
                    return false;
                }

                @Override
                public void onFailure(RequestInfo requestInfo) {
                    LogUtils.logTaggedEvent(title, ">>>  onFailed " + requestInfo.eventCode);
                    // Placeholder objects keep later reads of orderDetailVo and orderProductFlags
                    // from hitting null after a failed load.
                    billModel.orderDetailVo = new OrderVO();
                    billModel.orderProductFlags = new OrderProductFlags();
                    billModel.initCountAndPriceFormat();
                    billResponseHandler.handleResponse(RESPONSE_ACTION.loadDataError);
                }
            });

        }
    }


    /**
     * If building or serializing the order throws, the last stored local string is returned.
     */
    public String getOrderDetailStr() {
        try {
            Object jsonObject = this.createOrderAction();
            return GsonUtils.toJson2(jsonObject);
        } catch (Exception e) {
            LogUtils.logInfo(">>>  getOrderDetailStr error");
        }

        return billModel.localOrderDetailStr;
    }

    void remindLogisticIfNeeded() {
        // The reminder appears only for sales orders with the logistics flag and advert-alter flag
        // on, and only while no logistic orders have been loaded.
        if (billModel.orderProductFlags.isMzLogisticsFlag() && billModel.ownerVO.getOwnerOtherVO().isAdverAlterFlag() && "sales".equals(billModel.orderType)) {
            if (billModel.logisticOrderListAll == null || billModel.logisticOrderListAll.size() == 0) {
                alertDialog = DialogHelper.showLogisticsAdDialog(alertDialog, new DialogHelper.LogisticsAdListener() {
                    @Override
                    public void onKnow() {
                        // isRemindLogistic holds the "no remind" choice from setNoRemind. When it
                        // is set, updateAdverAlter runs instead of dismissing the dialog here.
                        if (billModel.isRemindLogistic) {
                            updateAdverAlter();
                        } else {
                            alertDialog = DialogHelper.dismissDialog(alertDialog);
                        }
                    }

                    @Override
                    public void setNoRemind(boolean isNoRemind) {
                        billModel.isRemindLogistic = isNoRemind;
                    }

                    @Override
                    public boolean isNoRemind() {
                        return billModel.isRemindLogistic;
                    }

                    @Override
                    public void onInquire() {
                        // Marks the freight inquiry whether or not the no-remind choice was made.
                        billModel.isFreight = true;
                        if (billModel.isRemindLogistic) {
                            updateAdverAlter();
                        } else {
                            activity.startActivity(new Intent(activity, PriceAndAddressActivity.class));
                            alertDialog = DialogHelper.dismissDialog(alertDialog);
                        }
                    }
                });
            }
        }
    }

    /**
     * The tag argument is used as the request URL and checkOutBillTask as the task tag. When
     * clientCacheInfoVO is null, clientId stays unset.
     */
    public HttpTask<OrderGenerateParamVO> buildOrderGenerateRequest(ClientInfoVO clientCacheInfoVO, String tag, String fromOrderType, String toOrderType, Long orderId, String checkOutBillTask) {
        OrderGenerateParamVO orderGenerateParamVO = new OrderGenerateParamVO();
        if (clientCacheInfoVO != null) {
            orderGenerateParamVO.clientId = clientCacheInfoVO.getId();
        }
        orderGenerateParamVO.orderId = orderId;
        orderGenerateParamVO.fromOrderType = fromOrderType;
        orderGenerateParamVO.toOrderType = toOrderType;
        orderGenerateParamVO.processType = billModel.orderDetailVo.getProcessType();

        final HttpTask<OrderGenerateParamVO> deleteTask = new HttpTask<OrderGenerateParamVO>();
        deleteTask.withUrl(tag).withBody(orderGenerateParamVO)
                .withResponseType(new TypeToken<HttpResult<OrderVO>>() {
                }.getType()).withTag(checkOutBillTask);
        return deleteTask;
    }

    /**
     * Requests a 4-character number. Without an explicit prefix, the prefix follows the order
     * type, and types not listed here leave it unset.
     */
    HttpTask<NumberGetVO> buildNumberGetRequest(String prefixId, boolean isbool) {
        final NumberGetVO numberGetVO = new NumberGetVO();
        numberGetVO.setLength("4");
        if (TextUtils.isEmpty(prefixId)) {
            if ("sales".equals(billModel.orderType)) {
                numberGetVO.setPrefix("XS");
            } else if ("purchase".equals(billModel.orderType)) {
                numberGetVO.setPrefix("CG");
            } else if ("salesRefund".equals(billModel.orderType)) {
                numberGetVO.setPrefix("XT");
            } else if ("purchaseRefund".equals(billModel.orderType)) {
                numberGetVO.setPrefix("CT");
            } else if ("process".equals(billModel.orderType)) {
                numberGetVO.setPrefix("JG");
            }
        } else {
            numberGetVO.setPrefix(prefixId);
        }
        final HttpTask<NumberGetVO> getOrderNumberTask = new HttpTask<>();
        // The branch id is set only for branch orders. isbool selects the owner's main branch, and
        // only if that id is positive; otherwise the order's own branch is used.
        if (billModel.orderDetailVo.getBranchId() > 0) {//分支
            if (isbool) {
                if (OwnerVO.getOwnerVO() != null && OwnerVO.getOwnerVO().getMainBranchId() > 0) {
                    numberGetVO.setBranchId(OwnerVO.getOwnerVO().getMainBranchId());
                }
            } else {
                numberGetVO.setBranchId(billModel.orderDetailVo.getBranchId());
            }
        }
        getOrderNumberTask.withUrl("/sys/common/number/get").withResponseType(new TypeToken<HttpResult<String>>() {
        }.getType()).withBody(numberGetVO).withTag("getOrderNumberTask");
        return getOrderNumberTask;
    }


    //endregion

//region 功能操作


    protected void showMessageDialog(String message) {
        final CustomTipDialog dialog = new CustomTipDialog(activity);
        dialog.setConfirmListener(new CustomTipDialog.ConfirmListener() {
            @Override
            public void onConfirm(Dialog confirmDialog, boolean isPositive, String msg) {
                // Only a positive confirm rejects the sales order, and the dialog is dismissed
                // either way.
                if (isPositive) {
                    rejectSalesOrder();
                }
                dialog.dismiss();
            }
        });
        dialog.setPositiveText(getStringSafe(R.string.ok));
        if (!dialog.isShowing()) {
            dialog.show();
            dialog.setContentAndGravity(message);
        }
    }

    List<OrderDetailVO> getOrderProductList() {
        // Process orders pass 1 to getOrderProducts, and all other types use the default overload.
        if ("process".equals(billModel.orderType)) {
            return billModel.getOrderProducts(1);
        }
        return billModel.getOrderProducts();
    }

    public void showRejectReasonDialog() {
        DialogFactory.showInputDialog(activity, new AppInputDialog.InputListenerAdapter() {
            @Override
            public void setup(Context context, DialogBuilder builder) {
                builder.setResTitle(R.string.cloud_shop_reject_reason).setResHint(R.string.str_input_reject_reason)
                        .setResToast(R.string.str_input_reject_reason).setMaxEms(100);
            }

            @Override
            public boolean validateInput(AppCompatEditText et, DialogManager.ManagedDialog dialog, String input) {
                // Input over 100 characters is refused with a toast and no reject request is sent.
                // Otherwise the remark is stored before rejectPurchaseApply runs, so that call can
                // read it.
                if (input.length() > 100) {
                    showToast(getStringSafe(R.string.order_reject_length));
                    return true;
                }
                billModel.purchaseApplyRejectRemark = input;
                rejectPurchaseApply();
                return false;
            }
        }).show();

    }
//endregion


}
