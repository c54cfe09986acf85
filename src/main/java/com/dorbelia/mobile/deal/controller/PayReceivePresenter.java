/*
 * Drives a payment-receipt screen for one client or one existing payment order. loadPaymentList
 * asks the server either for a client's open orders or for a single order's detail, and onSuccess
 * turns the returned ClientPaymentVO rows into paymentList, fixing each row's paid and unpaid
 * amounts in calcPaidAmounts before the rows go to the view. User edits (cheap amount, discount
 * rate, a row's receipt amount, or an overall received amount with a prepaid write-off amount)
 * change the rows in paymentList in place. The presenter then splits the money into actual
 * payment, prepaid write-off, receivable and advance, and reports the result through showSummary.
 * The split depends on shared state: paymentList, the running totals, the mode flags read from the
 * detail response, and clientAmt.advanceAmt as the available prepaid balance. So setQueryParams
 * and any data setters must run before loadPaymentList, and the edit methods only make sense once
 * a response has filled paymentList.
 */
package com.dorbelia.mobile.deal.controller;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.base.BaseController2;
import com.dorbelia.mobile.base.ControllerModel;
import com.dorbelia.mobile.bean.client.BatchGatheringPaymentQueryVO;
import com.dorbelia.mobile.bean.client.ClientAmt;
import com.dorbelia.mobile.bean.print.OrderPrintCountVO;
import com.dorbelia.mobile.payreceive.api.PayReceiveRequestAction;
import com.dorbelia.mobile.payreceive.api.PayReceiveRequestManager;
import com.dorbelia.mobile.payreceive.data.PayReveiveDataModel;
import com.dorbelia.mobile.payreceive.data.PayReveiveOnlinePayData;
import com.dorbelia.mobile.utility.AmountCalculator;
import com.dorbelia.mobile.utility.OrderPermissionHelper;
import com.dorbelia.mzcommon.cache.HighRefreshDataCache;
import com.zalvania.base.common.bean.crm.client.ClientPaymentVO;
import com.zalvania.base.common.bean.crm.client.PayReceiveListResp;
import com.zalvania.base.common.bean.me.BranchInfoListVO;
import com.zalvania.base.common.bean.sys.PayWayVO;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.http.container.HttpContainerCallback;
import com.zalvania.base.http.container.HttpContainerFactory;
import com.zalvania.base.http.container.HttpTask;
import com.zalvania.base.http.container.RequestInfo;
import com.zalvania.base.http.focus.bean.MZResponsePacking;
import com.zalvania.base.widget.utils.BigDecimalUtils;
import com.zalvania.base.widget.utils.LogUtils;
import com.zalvania.base.widget.utils.ParseUtils;
import com.zalvania.base.widget.utils.SerializeUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Binds the view callbacks in PayReceiveView, the request manager built in initData and the action
 * type that onSuccess and onError compare against.
 */
public class PayReceivePresenter extends BaseController2<PayReceivePresenter.PayReceiveView,
        PayReceiveRequestManager, PayReceiveRequestAction> {

    /**
     * Sent as the query's client id, but only in list mode, where orderId is empty.
     */
    private String clientId;
    /**
     * Chooses the mode: when empty, loadPaymentList queries by client; when set, it fetches that
     * order's detail, and loadPrintCount only runs when it is set.
     */
    private String orderId;
    private String keyword;
    /**
     * "customer" picks the sales action names and sign rules throughout; any other value takes the
     * purchase side.
     */
    private String clientType;
    /**
     * May stay null; when set, the detail response updates its online-pay flags, and
     * calcPaidAmounts reads them in edit mode.
     */
    PayReveiveOnlinePayData onlinePayData;
    /**
     * Supplies the branch id list for queries and the current branch used for permission checks;
     * every use is null-guarded.
     */
    PayReveiveDataModel dataModel;
    /**
     * Running sums filled by calcPaidAmounts, which only adds, so onSuccess resets both to zero
     * before each recomputation; otherwise a reload would add onto the old totals.
     */
    private BigDecimal totalUnpaidAmt;
    private BigDecimal totalWaitPayAmt;
    /**
     * The working list that every index-based edit method reads and writes; the same instance is
     * handed to showPayList, so the view sees later in-place changes to its rows.
     */
    private List<ClientPaymentVO> paymentList;
    /**
     * Its advanceAmt is read as the client's available prepaid balance and caps write-offs in
     * recalcSelected, allocateAmount and onAmountChanged.
     */
    ClientAmt clientAmt;
    /**
     * Makes loadPrintCount skip its first call only.
     */
    boolean firstLoad = true;
    // 是否其他款项
    boolean otherAmtMode = false;
    // 是否待收状态
    boolean waitStatus = false;
    // 是否成本模式
    boolean costMode = false;
    /**
     * Passed to OrderPermissionHelper as the permission source key.
     */
    private String sourceKey;
    /**
     * When false, the detail query is always sent with opType "view", whatever the permission
     * helper would say.
     */
    boolean permissionCheck = true;

    {
        // Starts the totals at zero and the list and clientAmt as empty objects, so the add calls
        // and field reads work before any setter or response arrives.
        totalWaitPayAmt = totalUnpaidAmt = BigDecimal.ZERO;
        paymentList = new ArrayList<>();
        clientAmt = new ClientAmt();
    }

    public PayReceivePresenter(Activity context, PayReceiveView view, String tag) {
        super(context, view, tag);
    }

    // 计算单据的预收金额（本次收款超出原未付款的部分）
    public BigDecimal resolveReceiptAmount(ClientPaymentVO vo) {
        // Returns null for order types containing "Refund", for a receipt amount of zero or less,
        // and for a negative original unpaid amount; a null result is stored as the row's order
        // advance amount and is skipped by sumAdvanceAmt. getOrderType must not be null, since
        // contains is called on it.
        if (vo.getOrderType().contains("Refund") || BigDecimalUtils.isNonPositive(vo.getReceiptPaymentAmount()) || BigDecimalUtils.isNegative(vo.getOriginalUnpaidAmt())) {
            return null;
        }
        // 待收状态下本次收款全部计入
        if (waitStatus) {
            // In wait status the whole receipt counts as advance, for example receipt 150 gives
            // 150, whatever the original unpaid amount is.
            if (BigDecimalUtils.isPositive(vo.getReceiptPaymentAmount())) {
                return vo.getReceiptPaymentAmount();
            } else {
                return null;
            }
        } else {
            // Only the part of the receipt above the original unpaid amount counts: receipt 150
            // against unpaid 100 gives 50, while receipt 80 gives -20, which falls through to
            // null.
            BigDecimal prepaidAmt = vo.getReceiptPaymentAmount().subtract(vo.getOriginalUnpaidAmt());
            if (BigDecimalUtils.isPositive(prepaidAmt)) {
                return prepaidAmt;
            }
        }
        return null;
    }

    /**
     * Must run before loadPaymentList. An empty orderId selects the client list query, and a
     * non-empty one selects the single-order detail query.
     */
    public void setQueryParams(String clientType, String clientId, String orderId, String sourceKey) {
        this.clientType = clientType;
        this.clientId = clientId;
        this.orderId = orderId;
        this.sourceKey = sourceKey;
    }

    /**
     * Returns this so calls can be chained.
     */
    public PayReceivePresenter setKeyword(String keyword) {
        this.keyword = keyword;
        return this;
    }

    /**
     * Replaces the empty default; its advanceAmt becomes the prepaid balance that the allocation
     * methods cap against.
     */
    public void setClientAmt(ClientAmt clientAmt) {
        this.clientAmt = clientAmt;
    }

    public void setPermissionCheck(boolean permissionCheck) {
        this.permissionCheck = permissionCheck;
    }

    public void setOnlinePayData(PayReveiveOnlinePayData onlinePayData) {
        this.onlinePayData = onlinePayData;
    }

    public void setDataModel(PayReveiveDataModel dataModel) {
        this.dataModel = dataModel;
    }

    public String getClientId() {
        return clientId;
    }

    public String getClientType() {
        return clientType;
    }

    /**
     * 加载收付款列表数据
     *
     * @param idList 分店ID集合
     */
    public void loadPaymentList(ArrayList<Long> idList) {
        // Shows a loading dialog; the branches of onSuccess and onError that handle these two
        // actions dismiss it.
        showDialog(false);
        BatchGatheringPaymentQueryVO queryVO = new BatchGatheringPaymentQueryVO();
        queryVO.setPageNum("0");
        queryVO.setPageSize("0");
        queryVO.setClientType(clientType);

        // Branch ids from dataModel take priority; the idList argument is used only when dataModel
        // is null or has no ids.
        if (dataModel != null && !ParseUtils.isEmptyList(dataModel.getPageListVOIds())) {
            queryVO.setBranchIdList(dataModel.getPageListVOIds());
        } else {
            if (!ParseUtils.isEmptyList(idList)) {
                queryVO.setBranchIdList(idList);
            }
        }
        // List mode: filters by client and expects a REQUEST_PAGE_LIST response, handled in the
        // first branch of onSuccess.
        if (TextUtils.isEmpty(orderId)) {
            queryVO.setClientId(clientId);

            requestHelper.sendRequest(PayReceiveRequestAction.REQUEST_PAGE_LIST, queryVO,
                    new TypeToken<HttpResult<PayReceiveListResp>>() {
                    }.getType());
        } else {
            // Detail mode identifies the order by id instead of by client.
            queryVO.setId(orderId);
            // In detail mode a non-empty idList overrides whatever branch list was chosen above,
            // including the one from dataModel.
            if (!ParseUtils.isEmptyList(idList)) {
                queryVO.setBranchIdList(idList);
            }
            // "salespay" for customers, "purchasepay" otherwise; calcPaidAmounts derives the same
            // action name.
            String action = "customer".equals(clientType) ? "salespay" : "purchasepay";
            // Takes the branch from the launching intent's "branchId" extra, with 0 meaning
            // absent, and falls back to dataModel's current branch.
            long branchId = activity.getIntent().getLongExtra("branchId", 0L);
            if (branchId == 0L) {
                if (dataModel != null) {
                    BranchInfoListVO currentVo = dataModel.currentBranchVO;
                    if (currentVo != null) {
                        branchId = currentVo.getBranchId();
                    }
                }
            }
            // Marks the request as view-only when checks are turned off or the helper does not
            // allow updating; otherwise opType is left unset.
            if (!permissionCheck || !OrderPermissionHelper.canUpdateOrderWithStatus(context,
                    sourceKey, action, false, branchId, false)) {
                queryVO.setOpType("view");
            }

            // The reply is handled by the GET_ORDER_DETAIL branch of onSuccess; a failure makes
            // onError report an invalid order.
            requestHelper.sendRequest(PayReceiveRequestAction.GET_ORDER_DETAIL, queryVO,
                    new TypeToken<HttpResult<PayReceiveListResp>>() {
                    }.getType());
        }
    }

    /**
     * 计算各单据的已付款、未付款及合计
     *
     * @param paymentList 收付款列表数据
     */
    void calcPaidAmounts(List<ClientPaymentVO> paymentList) {
        // Fills each row's display and working paid and unpaid amounts and adds them into the
        // totals, which it never resets. Rows must come straight from a response, because paidAmt
        // is overwritten with a sum that includes its own old value.
        String action = "customer".equals(clientType) ? "salespay" : "purchasepay";
        // Unlike loadPaymentList, the intent's branchId extra is not read here; only dataModel's
        // current branch is used, and 0 is kept otherwise.
        long branchId = 0L;
        if (dataModel != null) {
            BranchInfoListVO currentVo = dataModel.currentBranchVO;
            if (currentVo != null) {
                branchId = currentVo.getBranchId();
            }
        }
        // Checked once for the whole list, so every row follows the same edit or view path.
        boolean editMode = OrderPermissionHelper.canUpdateOrderWithStatus(context, sourceKey, action, false, branchId, false);
        for (ClientPaymentVO clientPaymentVO : paymentList) {
            // Default display value; the edit branch below replaces it with the recomputed unpaid
            // amount.
            clientPaymentVO.setShowUnpaidAmt(clientPaymentVO.getOriginalUnpaidAmt());
            // 非编辑模式：已付款 = 已付款 + 定金分摊金额（成本模式不加）
            if (otherAmtMode || !editMode || costMode) {
                // Example for this branch: paid 300 and prepaid write-off 50 give 350, or 300 in
                // cost mode. The row's unpaidAmt field is not touched here, and the total adds the
                // original unpaid amount.
                BigDecimal paidAmt = clientPaymentVO.getPaidAmt();
                if (!costMode) {
                    paidAmt = clientPaymentVO.getPaidAmt().add(clientPaymentVO.getWriteoffPrepaidAmtOrder());
                }
                clientPaymentVO.setPaidAmt(paidAmt);
                clientPaymentVO.setShowPaidAmt(paidAmt);

                totalUnpaidAmt = totalUnpaidAmt.add(clientPaymentVO.getOriginalUnpaidAmt());
            } else {//编辑模式
                BigDecimal unpaidAmt;
                BigDecimal prepaidAmt;
                // Only applies when the detail response marked the order as paid online.
                if (onlinePayData != null && onlinePayData.isOnlinePay()) {
                    // 在线支付未完成时，显示在线支付分摊之前的数据
                    if (!onlinePayData.isFinished()) {
                        // 未付款金额 = 上次未付款金额 + 上次在线支付核销金额
                        unpaidAmt = clientPaymentVO.getOriginalUnpaidAmt().add(clientPaymentVO.getOrderWriteOffAmt());
                        // 非在线支付金额 = 单据金额 - 在线支付核销金额
                        BigDecimal offlineAmt = clientPaymentVO.getAmt().subtract(clientPaymentVO.getOrderWriteOffAmt());
                        BigDecimal waitPayAmt = clientPaymentVO.getWaitPayAmt().subtract(offlineAmt);
                        clientPaymentVO.setWaitPayAmt(waitPayAmt);
                        // 已付款 = 上次已付款金额 + 定金分摊金额 - 在线支付核销金额
                        prepaidAmt = clientPaymentVO.getPaidAmt().add(clientPaymentVO.getWriteoffPrepaidAmtOrder()).subtract(clientPaymentVO.getOrderWriteOffAmt());
                    } else {
                        // 未付款金额 = 上次未付金额
                        unpaidAmt = clientPaymentVO.getOriginalUnpaidAmt();
                        // 已付款 = 上次已付金额 + 定金分摊金额
                        prepaidAmt = clientPaymentVO.getPaidAmt().add(clientPaymentVO.getWriteoffPrepaidAmtOrder());
                    }
                } else {
                    // 未付款 = 原未付款 + 本次金额 - 预收金额；已付款 = 已付款 + 定金分摊金额 - 本次金额
                    unpaidAmt = clientPaymentVO.getOriginalUnpaidAmt().add(clientPaymentVO.getAmt()).subtract(clientPaymentVO.getOrderAdvanceAmt());
                    // Example: original unpaid 100, amount 30 and advance 10 give unpaid 120; paid
                    // 200 plus write-off 20 minus 30 gives 190, so the current order's own amount
                    // is taken back out of paid.
                    prepaidAmt = clientPaymentVO.getPaidAmt().add(clientPaymentVO.getWriteoffPrepaidAmtOrder()).subtract(clientPaymentVO.getAmt());
                }
                // The display paid amount is set before the wait-status override, so in wait
                // status the view still shows the computed figure while paidAmt becomes zero.
                clientPaymentVO.setShowPaidAmt(prepaidAmt);
                // In wait status nothing counts as paid yet, and unpaid goes back to the original
                // figure.
                if (waitStatus) {
                    prepaidAmt = BigDecimal.ZERO;
                    unpaidAmt = clientPaymentVO.getOriginalUnpaidAmt();
                }
                clientPaymentVO.setPaidAmt(prepaidAmt);
                clientPaymentVO.setUnpaidAmt(unpaidAmt);
                clientPaymentVO.setShowUnpaidAmt(unpaidAmt);
                totalUnpaidAmt = totalUnpaidAmt.add(unpaidAmt);
            }
            totalWaitPayAmt = totalWaitPayAmt.add(clientPaymentVO.getWaitPayAmt());
        }
    }

    /*获取显示金额*/
    public BigDecimal getDisplayAmt(ClientPaymentVO clientPaymentVO) {
        // In other-amount mode rows show their entered amount instead of the unpaid amount.
        if (otherAmtMode) {
            return clientPaymentVO.getAmt();
        } else {
            return clientPaymentVO.getUnpaidAmt();
        }
    }

    @Override
    public PayReceiveRequestAction buildData(String tag, String requestTag) {
        // Maps the request tag to its action through the request manager; onSuccess and onError
        // then compare that action, in data, to choose a branch.
        return requestHelper.getActionByUrl(tag, requestTag);
    }

    @Override
    public void onError(MZResponsePacking packingResult) {
        // Runs the base error handling first, then closes the dialog; a failed detail request is
        // reported to the view as a null, invalid order.
        super.onError(packingResult);
        dismissDialog(true);
        if (data == PayReceiveRequestAction.GET_ORDER_DETAIL) {
            if (model != null) {
                model.showOrderDetail(null, false);
            }
        }
    }

    @Override
    public void onSuccess(HttpResult result) {
        // List response: rebuilds paymentList from the rows. If the response has no data, nothing
        // is cleared or shown.
        if (data == PayReceiveRequestAction.REQUEST_PAGE_LIST) {
            Log.i(tag, tag + " >>>>  handleNetResultObject : REQUEST_PAGE_LIST");
            dismissDialog(true);
            PayReceiveListResp listResp = (PayReceiveListResp) result.getData();

            if (listResp != null) {
                List<ClientPaymentVO> clientPaymentVOS = listResp.orderListVOS;
                // The clear and the reset happen before calcPaidAmounts, which only adds onto the
                // totals.
                paymentList.clear();
                totalWaitPayAmt = totalUnpaidAmt = BigDecimal.ZERO;
                if (!ParseUtils.isEmptyList(clientPaymentVOS)) {
                    paymentList.addAll(clientPaymentVOS);
                    for (ClientPaymentVO clientPaymentVO : clientPaymentVOS) {
                        // orderAmt is set on every row before calcPaidAmounts runs.
                        clientPaymentVO.setOrderAmt(AmountCalculator.calcOriginalContractAmt(clientPaymentVO));
                    }
                    calcPaidAmounts(paymentList);
                }
                if (model != null) {
                    // Called even when the response has no rows, so the view receives an empty
                    // list and zero totals.
                    model.showPayList(paymentList, totalUnpaidAmt, totalWaitPayAmt);
                }
            }
        } else if (data == PayReceiveRequestAction.GET_ORDER_DETAIL) {
            dismissDialog(true);
            PayReceiveListResp listResp = (PayReceiveListResp) result.getData();
            // The view receives listResp untouched through showOrderInfo and showOrderDetail,
            // while the rows that are edited and put into paymentList come from listResp1, the
            // result of SerializeUtils.copyBySerialization.
            PayReceiveListResp listResp1 = SerializeUtils.copyBySerialization(listResp);
            if (model != null) {
                model.showOrderInfo(listResp, true);
            }
            if (listResp != null) {
                List<ClientPaymentVO> clientPaymentVOS = listResp1.orderListVOS;
                paymentList.clear();
                totalWaitPayAmt = totalUnpaidAmt = BigDecimal.ZERO;
                ClientPaymentVO firstVO = null;
                if (!ParseUtils.isEmptyList(clientPaymentVOS)) {
                    // Runs before the header row is removed, so the pay-way id is read from the
                    // first row as it was returned.
                    applyPayWayAccount(clientPaymentVOS);
                    // The mode flags come from the first row only and are set only by a detail
                    // response, so they keep their values across list responses.
                    otherAmtMode = "otherAmt".equals(clientPaymentVOS.get(0).getOrderAmtType());
                    // 是否在线支付，以及在线支付是否已完成
                    if (onlinePayData != null) {
                        // Marks online payment when the first row's channel is "online", and
                        // finished when its status is "finish"; any other channel hides the
                        // online-pay display.
                        if ("online".equals(clientPaymentVOS.get(0).getPayChannel())) {
                            onlinePayData.setShowOnlinePay(true);
                            onlinePayData.setOnlinePay(true);
                            onlinePayData.setFinished("finish".equals(clientPaymentVOS.get(0).getPayStatus()));
                        } else {
                            onlinePayData.hideOnlinePay();
                        }
                    }
                    // A first row with no order id acts as a header: it is removed and its
                    // order-level fields are copied onto the other rows. When it is the only row,
                    // paymentList stays empty.
                    if (TextUtils.isEmpty(clientPaymentVOS.get(0).getOrderId())) {
                        firstVO = clientPaymentVOS.get(0);
                    }
                    if (firstVO != null) {
                        if (clientPaymentVOS.size() > 1) {
                            clientPaymentVOS.remove(0);
                            copyOrderFields(clientPaymentVOS, firstVO);
                            paymentList.addAll(clientPaymentVOS);
                        }
                    } else {
                        // When the first row has an order id, waitStatus and costMode are read
                        // from it. These two flags are left unchanged when a header row is used.
                        waitStatus = "wait".equals(clientPaymentVOS.get(0).getOrderStatus());
                        costMode = "costAmt".equals(clientPaymentVOS.get(0).getOrderAmtType());
                        // The header is the first row with a positive detail id. It stays in the
                        // list, and if no row qualifies, paymentList stays empty.
                        for (ClientPaymentVO paymentVO : clientPaymentVOS) {
                            if (paymentVO.getOrderPaymentAmtDetailId() > 0L) {
                                firstVO = paymentVO;
                                break;
                            }
                        }
                        if (firstVO != null) {
                            copyOrderFields(clientPaymentVOS, firstVO);
                            paymentList.addAll(clientPaymentVOS);
                        }
                    }
                    // Runs after copyOrderFields, so each row's receipt amount already equals its
                    // amt from initOrderAmt.
                    calcPaidAmounts(paymentList);
                }
                if (model != null) {
                    model.showPayList(paymentList, totalUnpaidAmt, totalWaitPayAmt);
                    model.showOrderDetail(listResp, true);
                }
            }
        }
    }

    /**
     * Uses the first row's payWayId to find an account in the cached pay-way list, comparing it
     * with each cached id as a string. When a non-empty account is found it is written onto every
     * row; no id, an empty cache or no match leaves the rows unchanged.
     */
    protected void applyPayWayAccount(List<ClientPaymentVO> clientPaymentVOS) {
        if (!ParseUtils.isEmptyList(clientPaymentVOS)) {
            String payWayId = clientPaymentVOS.get(0).getPayWayId();

            if (TextUtils.isEmpty(payWayId)) {
                return;
            }

            String payWay = null;
            List<PayWayVO> list = HighRefreshDataCache.getInstance().getPayWayList();
            if (!ParseUtils.isEmptyList(list)) {
                for (PayWayVO payWayVO : list) {
                    if (payWayId.equals(String.valueOf(payWayVO.getId()))) {
                        payWay = payWayVO.getAccount();
                        break;
                    }
                }

                if (!TextUtils.isEmpty(payWay)) {
                    for (ClientPaymentVO paymentVO : clientPaymentVOS) {
                        paymentVO.setPayWay(payWay);
                    }
                }
            }
        }
    }

    /**
     * Copies every order-level field from the header onto each row, including the header itself
     * when it is still in the list, and then derives each row's own amounts in initOrderAmt.
     */
    void copyOrderFields(List<ClientPaymentVO> clientPaymentVOS, ClientPaymentVO firstVO) {
        for (ClientPaymentVO paymentVO : clientPaymentVOS) {
            paymentVO.setOrderNumber(firstVO.getOrderNumber());
            paymentVO.setCompareOrderNumber(firstVO.getCompareOrderNumber());
            paymentVO.setPayAmt(firstVO.getPayAmt());
            paymentVO.setWriteoffPrepaidAmt(firstVO.getWriteoffPrepaidAmt());
            paymentVO.setRawTotalAmt(firstVO.getRawTotalAmt());
            paymentVO.setAdvanceAmt(firstVO.getAdvanceAmt());
            paymentVO.setCheckValue(firstVO.getCheckValue());
            paymentVO.setOrderDataType(firstVO.getOrderDataType());
            paymentVO.setOrderAmtType(firstVO.getOrderAmtType());
            paymentVO.setPayWayId(firstVO.getPayWayId());
            paymentVO.setOrderPaymentAmtId(firstVO.getOrderPaymentAmtId());
            paymentVO.setRemark(firstVO.getRemark());
            paymentVO.setClientId(firstVO.getClientId());
            paymentVO.setClientName(firstVO.getClientName());
            paymentVO.setOldAdvanceAmt(firstVO.getOldAdvanceAmt());
            paymentVO.setOldPayAmt(firstVO.getOldPayAmt());
            paymentVO.setOldWriteoffPrepaidAmt(firstVO.getOldWriteoffPrepaidAmt());
            paymentVO.setPaymentId(firstVO.getPaymentId());
            paymentVO.setMasterBranchId(firstVO.getMasterBranchId());
            paymentVO.setPayChannel(firstVO.getPayChannel());
            paymentVO.setPayWayCategory(firstVO.getPayWayCategory());
            paymentVO.setPayWayChannel(firstVO.getPayWayChannel());
            paymentVO.setDisplayPayWayCategory(firstVO.getDisplayPayWayCategory());
            paymentVO.setPayStatus(firstVO.getPayStatus());
            initOrderAmt(paymentVO);
        }
    }

    /**
     * Rows already attached to the order (positive detail id) start selected, and each row's amt
     * becomes its current receipt amount, so a reopened order shows its saved split as the
     * editable input.
     */
    void initOrderAmt(ClientPaymentVO paymentVO) {
        paymentVO.setOrderAmt(AmountCalculator.calcOriginalContractAmt(paymentVO));
        if (paymentVO.getOrderPaymentAmtDetailId() > 0L) {
            paymentVO.setSelected(true);
        }
        paymentVO.setReceiptPaymentAmount(paymentVO.getAmt());
    }

    @Override
    protected void initData(String tag) {
        // Creates the request manager that loadPaymentList sends through and that buildData asks
        // for actions.
        requestHelper = new PayReceiveRequestManager(listener, tag);
    }

    /**
     * 更改抹零金额
     *
     * @param index                 更改的位置
     * @param changeStr             金额字符串
     * @param useWriteoffPrepaidAmt 是否使用预收款核销
     */
    public void updateCheapAmt(int index, String changeStr, boolean useWriteoffPrepaidAmt) {
        // Does nothing without a view. Any parse error on changeStr or a bad index is caught and
        // shown as server_error.
        if (model != null) {
            try {
                BigDecimal checkAmt = new BigDecimal(changeStr);
                // Values whose magnitude reaches 1E17 are rejected with the data_large notice and
                // change nothing.
                if (isAmountInRange(checkAmt)) {
                    paymentList.get(index).setCheapAmt(checkAmt);
                    // Recalculates this row's unpaid amount and gets back the sum over all rows,
                    // which is what the notice shows.
                    BigDecimal unpaidAmt = updateUnpaidAmt(index);
                    model.showUnpaidNotice(unpaidAmt, null);
                    // Only a selected row affects the summary, so only then is the selection split
                    // recalculated.
                    if (paymentList.get(index).isSelected()) {
                        recalcSelected(useWriteoffPrepaidAmt);
                    }
                } else {
                    model.showUnpaidNotice(BigDecimal.ZERO, context.getString(R.string.data_large));
                }
            } catch (Exception e) {
                e.printStackTrace();
                model.showUnpaidNotice(BigDecimal.ZERO, context.getString(R.string.server_error));
            }
        }
    }

    /**
     * 更改折扣率，同时更改未付款金额，重新反算单据勾选情况
     *
     * @param index                 更改的位置
     * @param discountRate          折扣率
     * @param useWriteoffPrepaidAmt 是否使用预收款核销
     */
    public void updateDiscountRate(int index, BigDecimal discountRate, boolean useWriteoffPrepaidAmt) {
        // The rate is entered as a percentage from 0 to 1000; anything outside that range shows a
        // notice and changes nothing. This method has no try/catch, so a bad index throws out of
        // it.
        if (model != null) {
            // 折扣率小于0
            if (discountRate.doubleValue() < 0.0) {
                model.showDiscountNotice(BigDecimal.ZERO, context.getString(R.string.order_discount_min));
                return;
            }
            // 折扣率大于1000
            if (discountRate.doubleValue() > 1000.0) {
                model.showDiscountNotice(BigDecimal.ZERO, context.getString(R.string.order_discount_max));
                return;
            }
            // Stored as a fraction rounded half-up to four places: 85 becomes 0.8500 and 1000
            // becomes 10.0000.
            paymentList.get(index).setDiscountRate(new BigDecimal(String.valueOf(discountRate)).divide(new
                    BigDecimal("100"), 4, RoundingMode.HALF_UP));
            BigDecimal unpaidAmt = updateUnpaidAmt(index);
            model.showDiscountNotice(unpaidAmt, null);
            if (paymentList.get(index).isSelected()) {
                recalcSelected(useWriteoffPrepaidAmt);
            }
        }
    }

    /**
     * 更改单据本次收款金额，更改预收金额
     *
     * @param index                 更改的位置
     * @param changeStr             金额字符串
     * @param useWriteoffPrepaidAmt 是否使用预收款核销
     */
    public void updateReceiptAmount(int index, String changeStr, boolean useWriteoffPrepaidAmt) {
        // Does nothing without a view; parse errors and bad indexes are caught and shown as
        // server_error.
        if (model != null) {
            try {
                BigDecimal amt = new BigDecimal(changeStr);
                if (isAmountInRange(amt)) {
                    ClientPaymentVO paymentVO = paymentList.get(index);
                    // In other-amount mode the sign is fixed by client type: customers may enter
                    // only zero or negative amounts (-50 is accepted, 50 is refused), and others
                    // only positive amounts.
                    if (otherAmtMode) {
                        if ("customer".equals(clientType)) {
                            if (BigDecimalUtils.isPositive(amt)) {
                                model.showSummary(BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO, context.getString(R
                                        .string.pre_payreceive_notice_negative));
                                return;
                            }
                        } else if (BigDecimalUtils.isNonPositive(amt)) {
                            model.showSummary(BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO, context.getString(R
                                    .string.pre_payreceive_notice));
                            return;
                        }
                    }
                    // Editing a row always selects it, even when the amount is zero.
                    paymentVO.setReceiptPaymentAmount(amt);
                    paymentVO.setSelected(true);

                    // Other-amount mode shows only the sum of selected receipts, with no write-off
                    // or advance, and returns before the advance and split are computed.
                    if (otherAmtMode) {
                        BigDecimal totalPayAmt = BigDecimal.ZERO;
                        for (ClientPaymentVO paymentVO1 : paymentList) {
                            if (paymentVO1.isSelected()) {
                                totalPayAmt = totalPayAmt.add(paymentVO1.getReceiptPaymentAmount());
                            }
                        }
                        model.showSummary(totalPayAmt, BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO, null);
                        return;
                    }
                    // Uses the new receipt to recompute this row's advance part before the whole
                    // selection is split again.
                    BigDecimal orderAdvanceAmt = resolveReceiptAmount(paymentVO);
                    paymentVO.setOrderAdvanceAmt(orderAdvanceAmt);

                    recalcSelected(useWriteoffPrepaidAmt);
                } else {
                    model.showSummary(BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO, context.getString(R.string
                            .data_large));
                }
            } catch (Exception e) {
                e.printStackTrace();
                model.showSummary(BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO, context.getString(R.string
                        .server_error));
            }
        }
    }

    /**
     * 按已勾选单据重新计算本次收款、核销预收款、应收款及预收款
     *
     * @param useWriteoffPrepaidAmt 是否使用预收款核销
     */
    public void recalcSelected(boolean useWriteoffPrepaidAmt) {
        // Returns with an empty list, without showing a dialog or a summary. Otherwise it makes
        // two passes over the selected rows: the first sums receipts and write-off candidates, and
        // the second gives each row its own write-off and the shared totals.
        if (paymentList.isEmpty()) return;
        showDialog(false);
        BigDecimal writeoffPrepaidAmt = BigDecimal.ZERO;
        // Starts at the client's available prepaid balance. Negative-unpaid rows add to it in the
        // first pass, and positive-unpaid rows take from it in the second pass.
        BigDecimal advanceAmt = clientAmt.advanceAmt;
        BigDecimal totalReceiptAmt = BigDecimal.ZERO;
        BigDecimal calcWriteOffAmt = BigDecimal.ZERO;
        BigDecimal calcWriteoffPrepaidAmt = BigDecimal.ZERO;
        BigDecimal orderAdvanceTotalAmt = BigDecimal.ZERO;
        for (ClientPaymentVO clientPaymentVO : paymentList) {
            if (clientPaymentVO.isSelected()) {
                totalReceiptAmt = totalReceiptAmt.add(clientPaymentVO.getReceiptPaymentAmount());
                if (isWriteOffable(clientPaymentVO)) {
                    // A row's candidate is whichever of unpaid and receipt has the smaller
                    // absolute value: unpaid 100 with receipt 120 gives 100, and with receipt 60
                    // gives 60.
                    BigDecimal writeOffAmt = BigDecimalUtils.isLess(clientPaymentVO.getUnpaidAmt().abs(), clientPaymentVO
                            .getReceiptPaymentAmount().abs()) ? clientPaymentVO.getUnpaidAmt() : clientPaymentVO
                            .getReceiptPaymentAmount();
                    calcWriteOffAmt = calcWriteOffAmt.add(writeOffAmt);
                    // Example for a negative row: unpaid -40 and receipt -30 add -30 to the
                    // write-off base and 30 to the available balance.
                    if (BigDecimalUtils.isNegative(clientPaymentVO.getUnpaidAmt())) {
                        calcWriteoffPrepaidAmt = calcWriteoffPrepaidAmt.add(clientPaymentVO.getReceiptPaymentAmount());
                        BigDecimal advanceAmt1 = BigDecimalUtils.isLess(clientPaymentVO.getUnpaidAmt().abs(), clientPaymentVO
                                .getReceiptPaymentAmount().abs()) ? clientPaymentVO.getUnpaidAmt() : clientPaymentVO
                                .getReceiptPaymentAmount();
                        advanceAmt = advanceAmt.add(advanceAmt1.abs());
                    } else if (BigDecimalUtils.isPositive(clientPaymentVO.getUnpaidAmt())) {
                        // A positive row adds the smaller of unpaid and receipt to the write-off
                        // base.
                        BigDecimal paidOrderAmt = BigDecimalUtils.isLess(clientPaymentVO.getUnpaidAmt(), clientPaymentVO
                                .getReceiptPaymentAmount()) ? clientPaymentVO.getUnpaidAmt() : clientPaymentVO
                                .getReceiptPaymentAmount();
                        calcWriteoffPrepaidAmt = calcWriteoffPrepaidAmt.add(paidOrderAmt);
                    }
                }
                // Always returns the sum over all selected rows, whichever row the loop is on; it
                // stays zero when no row is selected.
                orderAdvanceTotalAmt = sumAdvanceAmt();
            }
        }
        // 使用预收核销
        if (useWriteoffPrepaidAmt) {
            // With a positive total the write-off is capped at the client's balance: total 500,
            // candidates 300 and balance 200 give a write-off of 200 and an actual payment of 300.
            if (BigDecimalUtils.isPositive(totalReceiptAmt)) {
                if (BigDecimalUtils.isGreaterOrEqualScaled(calcWriteOffAmt, clientAmt.advanceAmt, 2)) {
                    calcWriteOffAmt = clientAmt.advanceAmt;
                }
                // 实际收款 = 收款合计 - 核销预收款
                totalReceiptAmt = totalReceiptAmt.subtract(calcWriteOffAmt);
            } else {// 收款合计不为正
                // With a total of zero or less, the cap applies only when the candidates outweigh
                // the total in absolute value, are not negative, and reach the balance.
                if (!BigDecimalUtils.isGreaterOrEqualScaled(totalReceiptAmt.abs(), calcWriteOffAmt.abs(), 2)
                        && !BigDecimalUtils.isNegative(calcWriteOffAmt)
                        && BigDecimalUtils.isGreaterOrEqualScaled(calcWriteOffAmt, clientAmt.advanceAmt, 2)) {
                    calcWriteOffAmt = clientAmt.advanceAmt;
                }
                // 实际收款 = 收款合计 - 核销预收款
                totalReceiptAmt = totalReceiptAmt.subtract(calcWriteOffAmt);
            }

            writeoffPrepaidAmt = calcWriteOffAmt;

            // A negative write-off is undone when the write-off base is positive: it is added back
            // to the actual payment and set to zero.
            if (BigDecimalUtils.isNegative(writeoffPrepaidAmt)) {// 核销为负而可核销金额为正时不核销
                if (BigDecimalUtils.isPositive(calcWriteoffPrepaidAmt)) {
                    totalReceiptAmt = totalReceiptAmt.add(writeoffPrepaidAmt);
                    writeoffPrepaidAmt = BigDecimal.ZERO;
                }
            }
        }
        // Receivable is what the selected rows could absorb minus what the prepaid balance
        // covered, for example 300 minus 200 gives 100. Without write-off, writeoffPrepaidAmt
        // stays zero and the receivable is the whole base.
        BigDecimal rawTotalAmt = calcWriteoffPrepaidAmt.subtract(writeoffPrepaidAmt);
        // Positive-unpaid rows take the remaining balance in list order. With balance 150 and
        // candidates 100 and 80, the first gets 100 and the second gets the 50 left. The balance
        // then goes below zero, so later rows get null. Negative rows keep their own candidate.
        for (ClientPaymentVO clientPaymentVO : paymentList) {
            if (clientPaymentVO.isSelected()) {
                if (useWriteoffPrepaidAmt && isWriteOffable(clientPaymentVO)) {
                    BigDecimal writeOffAmt = BigDecimalUtils.isLessOrEqualScaled(clientPaymentVO.getUnpaidAmt()
                            .abs(), clientPaymentVO.getReceiptPaymentAmount().abs(), 2) ? clientPaymentVO.getUnpaidAmt() : clientPaymentVO.getReceiptPaymentAmount();
                    if (BigDecimalUtils.isPositive(clientPaymentVO.getUnpaidAmt())) {
                        if (BigDecimalUtils.isPositive(advanceAmt)) {
                            if (BigDecimalUtils.isLessOrEqualScaled(writeOffAmt, advanceAmt, 2)) {
                                clientPaymentVO.setOrderWriteOffAmt(writeOffAmt);
                            } else {
                                clientPaymentVO.setOrderWriteOffAmt(advanceAmt);
                            }
                            advanceAmt = advanceAmt.subtract(writeOffAmt);
                        } else {
                            clientPaymentVO.setOrderWriteOffAmt(null);
                        }
                    } else {
                        clientPaymentVO.setOrderWriteOffAmt(writeOffAmt);
                    }
                }
                // Every selected row receives the same four totals, not amounts of its own.
                setWriteOffFields(clientPaymentVO, writeoffPrepaidAmt, totalReceiptAmt, rawTotalAmt, orderAdvanceTotalAmt);
            }
        }
        dismissDialog(true);
        model.showSummary(totalReceiptAmt, writeoffPrepaidAmt, rawTotalAmt, orderAdvanceTotalAmt, null);
    }

    /**
     * 单据设置核销预收款、实际收款、应收款、预收款
     *
     * @param clientPaymentVO    收付款单据数据
     * @param writeoffPrepaidAmt 核销预收款
     * @param payAmt             实际收款
     * @param rawTotalAmt        应收款
     * @param advanceAmt         预收款
     */
    void setWriteOffFields(ClientPaymentVO clientPaymentVO, BigDecimal writeoffPrepaidAmt, BigDecimal payAmt, BigDecimal
            rawTotalAmt, BigDecimal advanceAmt) {
        clientPaymentVO.setWriteoffPrepaidAmt(writeoffPrepaidAmt);// 核销预收款
        clientPaymentVO.setPayAmt(payAmt); //实际收款
        clientPaymentVO.setRawTotalAmt(rawTotalAmt);//应收款
        clientPaymentVO.setAdvanceAmt(advanceAmt);//预收款
    }

    /**
     * 判断收付款单据是否可以核销预收款（未付款与本次收款方向一致）
     *
     * @param clientPaymentVO 收付款单据数据
     * @return 返回判断结果
     */
    boolean isWriteOffable(ClientPaymentVO clientPaymentVO) {
        // True only when unpaid and receipt are both non-zero and share a sign: unpaid 100 with
        // receipt 20 qualifies, but unpaid 100 with receipt -20, or unpaid 0, does not.
        return (BigDecimalUtils.isPositive(clientPaymentVO.getUnpaidAmt()) && BigDecimalUtils
                .isPositive(clientPaymentVO.getReceiptPaymentAmount())) ||
                (BigDecimalUtils.isNegative(clientPaymentVO.getUnpaidAmt()) && BigDecimalUtils
                .isNegative(clientPaymentVO.getReceiptPaymentAmount()));
    }

    /**
     * 按使用预收款核销的方式分配本次收款
     *
     * @param amt 本次收款
     */
    public void allocateWithWriteOff(BigDecimal amt) {
        // Public entry that always uses the prepaid balance.
        allocateAmount(true, amt);
    }

    /**
     * 按输入的本次收款重新计算核销预收款、应收款及预收款
     *
     * @param useWriteoffPrepaidAmt 值为true代表引入预收款，false代表不引入预收款
     * @param amt                   本次收款
     */
    void allocateAmount(boolean useWriteoffPrepaidAmt, BigDecimal amt) {
        // Splits an overall received amount across the current selection. amt may be replaced by a
        // derived value, and the summary shows whatever amt finally is.
        if (paymentList.isEmpty()) return;

        // 本次核销预收款
        BigDecimal calculateWriteOffAmt = BigDecimal.ZERO;
        // 可用预收款金额
        BigDecimal surplusAdvanceAmt = clientAmt.advanceAmt;

        // 被选中总数
        int selectCount = 0;
        // 选中单据本次收款总和
        BigDecimal receiptAmtTotal = BigDecimal.ZERO;
        // 选中单据可核销金额总和
        BigDecimal totalWriteOffAmount = BigDecimal.ZERO;

        //选中并可核销总数
        int writeCount = 0;

        // Counts selected and write-off-eligible rows separately; the two counts only match when
        // every selected row shares its unpaid sign with its receipt.
        for (ClientPaymentVO clientPaymentVO : paymentList) {
            if (clientPaymentVO.isSelected()) {
                selectCount++;
                receiptAmtTotal = receiptAmtTotal.add(clientPaymentVO.getReceiptPaymentAmount());

                if (isWriteOffable(clientPaymentVO)) {
                    totalWriteOffAmount = totalWriteOffAmount.add(BigDecimalUtils.isLess(clientPaymentVO
                            .getUnpaidAmt().abs(), clientPaymentVO
                            .getReceiptPaymentAmount().abs()) ? clientPaymentVO
                            .getUnpaidAmt() : clientPaymentVO.getReceiptPaymentAmount());
                    writeCount++;

                    if (BigDecimalUtils.isNegative(clientPaymentVO.getUnpaidAmt())) {
                        surplusAdvanceAmt = surplusAdvanceAmt.add((BigDecimalUtils.isLess(clientPaymentVO
                                .getUnpaidAmt().abs(), clientPaymentVO
                                .getReceiptPaymentAmount().abs()) ? clientPaymentVO
                                .getUnpaidAmt() : clientPaymentVO.getReceiptPaymentAmount()).abs());
                    }
                }
            }
        }

        // 预收款
        BigDecimal orderAdvanceAmt;
        if (useWriteoffPrepaidAmt) {
            // 选中的单据都可核销
            if (selectCount == writeCount) {
                // A negative amount with nothing to write off leaves both the advance and the
                // write-off at zero.
                if (BigDecimalUtils.isNegative(amt) && BigDecimalUtils.isZero(totalWriteOffAmount)) {
                    orderAdvanceAmt = BigDecimal.ZERO;
                    calculateWriteOffAmt = totalWriteOffAmount;
                } else {
                    // Non-negative candidates are capped at the client's balance.
                    if (!BigDecimalUtils.isNegative(totalWriteOffAmount)) {
                        // 核销金额不超过可用预收款
                        calculateWriteOffAmt = BigDecimalUtils.isGreater(totalWriteOffAmount, clientAmt.advanceAmt) ?
                                clientAmt.advanceAmt : totalWriteOffAmount;
                        // When the candidates reach the balance and amt is positive: amt 500,
                        // candidates 300 and balance 200 give 500 minus the uncovered 100, minus
                        // refund differences, which makes an advance of 400.
                        if (BigDecimalUtils.isGreaterOrEqualScaled(totalWriteOffAmount,
                                clientAmt.advanceAmt, 2)
                                && BigDecimalUtils.isPositive(amt)) {
                            calculateWriteOffAmt = clientAmt.advanceAmt;
                            orderAdvanceAmt = amt.subtract(totalWriteOffAmount.subtract(calculateWriteOffAmt)).subtract(sumRefundDiff());
                        } else {
                            // 本次收款为负时预收款为0
                            if (BigDecimalUtils.isNegative(amt)) {
                                orderAdvanceAmt = BigDecimal.ZERO;
                            } else {
                                // Starts the advance from amt. It removes receipts of selected
                                // rows with negative unpaid and positive receipt, and adds back
                                // the unused part of negative rows whose receipt goes past their
                                // unpaid: unpaid -30 with receipt -50 adds 20. Refund differences
                                // are subtracted at the end.
                                BigDecimal calcDeposit = amt;
                                for (ClientPaymentVO clientPaymentVO : paymentList) {
                                    if (clientPaymentVO.isSelected() && BigDecimalUtils.isNegative(clientPaymentVO.getUnpaidAmt())
                                            && BigDecimalUtils.isPositive(clientPaymentVO.getReceiptPaymentAmount())) {
                                        calcDeposit = calcDeposit.subtract(clientPaymentVO.getReceiptPaymentAmount());
                                    }
                                    if (clientPaymentVO.isSelected() && BigDecimalUtils.isNegative(clientPaymentVO.getUnpaidAmt())
                                            && BigDecimalUtils.isNegative(clientPaymentVO.getReceiptPaymentAmount())
                                            && BigDecimalUtils.isGreaterOrEqualScaled(clientPaymentVO.getUnpaidAmt(), clientPaymentVO.getReceiptPaymentAmount(), 2)) {
                                        calcDeposit = calcDeposit.add(clientPaymentVO.getUnpaidAmt().subtract(clientPaymentVO.getReceiptPaymentAmount()));
                                    }
                                }
                                orderAdvanceAmt = calcDeposit.subtract(sumRefundDiff());
                            }
                        }
                    }
                    // 可核销金额为负
                    else {
                        // With negative candidates the input amount is replaced by receipts minus
                        // candidates; if that is negative the advance is zero, and the whole
                        // candidate sum becomes the write-off without a cap.
                        amt = receiptAmtTotal.subtract(totalWriteOffAmount);
                        if (BigDecimalUtils.isNegative(amt)) {
                            orderAdvanceAmt = BigDecimal.ZERO;
                        } else {
                            BigDecimal calcDeposit = amt;
                            for (ClientPaymentVO clientPaymentVO : paymentList) {
                                if (clientPaymentVO.isSelected() && BigDecimalUtils.isNegative(clientPaymentVO.getUnpaidAmt()) && BigDecimalUtils.isPositive(clientPaymentVO.getReceiptPaymentAmount())) {
                                    calcDeposit = calcDeposit.subtract(clientPaymentVO.getReceiptPaymentAmount());
                                }
                            }
                            orderAdvanceAmt = calcDeposit.subtract(sumRefundDiff());
                        }
                        calculateWriteOffAmt = totalWriteOffAmount;// 选中单据可核销的金额
                    }
                }
            } else {
                // 核销金额不超过可用预收款
                calculateWriteOffAmt = BigDecimalUtils.isGreater(totalWriteOffAmount, clientAmt.advanceAmt) ?
                        clientAmt.advanceAmt : totalWriteOffAmount;
                // When some selected row is not eligible, the write-off is capped, the amount
                // becomes receipts minus the write-off, and the advance is the rows' own advance
                // sum.
                amt = receiptAmtTotal.subtract(calculateWriteOffAmt);
                orderAdvanceAmt = sumAdvanceAmt();
            }
        } else {
            // 不使用预收款
            orderAdvanceAmt = BigDecimal.ZERO;
            // Without the prepaid balance there is no write-off or advance, and the amount is just
            // the sum of selected receipts.
            amt = receiptAmtTotal;
        }
        // 应收款 = 可核销金额 - 本次核销预收款
        BigDecimal rawTotalAmt = totalWriteOffAmount.subtract(calculateWriteOffAmt);

        // Same per-row distribution as recalcSelected, now using surplusAdvanceAmt. The receivable
        // passed on is the candidates minus the write-off.
        for (ClientPaymentVO clientPaymentVO : paymentList) {
            if (clientPaymentVO.isSelected()) {
                if (useWriteoffPrepaidAmt && isWriteOffable(clientPaymentVO)) {
                    BigDecimal writeOffAmt = BigDecimalUtils.isLessOrEqualScaled(
                            clientPaymentVO.getUnpaidAmt().abs(), clientPaymentVO.getReceiptPaymentAmount().abs(), 2) ?
                            clientPaymentVO.getUnpaidAmt() : clientPaymentVO.getReceiptPaymentAmount();
                    // 未付款为正时，可用预收款依次分摊
                    if (BigDecimalUtils.isPositive(clientPaymentVO.getUnpaidAmt())) {
                        if (BigDecimalUtils.isPositive(surplusAdvanceAmt)) {
                            if (BigDecimalUtils.isLessOrEqualScaled(writeOffAmt, surplusAdvanceAmt, 2)) {
                                clientPaymentVO.setOrderWriteOffAmt(writeOffAmt);
                            } else {
                                clientPaymentVO.setOrderWriteOffAmt(surplusAdvanceAmt);
                            }
                            surplusAdvanceAmt = surplusAdvanceAmt.subtract(writeOffAmt);
                        } else {
                            clientPaymentVO.setOrderWriteOffAmt(null);
                        }
                    } else {
                        clientPaymentVO.setOrderWriteOffAmt(writeOffAmt);
                    }
                }
                setWriteOffFields(clientPaymentVO, calculateWriteOffAmt, amt, rawTotalAmt, orderAdvanceAmt);
            }
        }
        model.showSummary(amt, calculateWriteOffAmt, rawTotalAmt, orderAdvanceAmt, null);
    }

    /**
     * 判断金额是否未超过所有负数未付款的总和
     *
     * @param amt      待比较的金额
     * @param hasTotal 是否按合计金额提示
     * @return true:有效  false:无效
     */
    boolean checkInputAmount(BigDecimal amt, boolean hasTotal) {

        // Sums only negative unpaid amounts. Zero means no row can take a negative amount, which
        // gives the input_error_negative notice and false. Rows -30 and -20 give -50: then -40
        // passes, while -50 or beyond fails.
        BigDecimal unpaidAmtSum = sumUnpaidAmt(true);

        if (BigDecimalUtils.isZero(unpaidAmtSum)) {
            model.showSummary(BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO, context.getString(R.string
                    .input_error_negative));
            return false;
        }
        // 不可大于总计
        if (BigDecimalUtils.isGreaterOrEqualScaled(amt.abs(), unpaidAmtSum.abs(), 2)) {
            // hasTotal picks the message for a combined write-off plus receipt, as used by
            // onAmountChanged when the write-off is negative.
            if (hasTotal)
                model.showSummary(BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO, context.getString(R.string
                        .notice_input_minus_error2));
            else
                model.showSummary(BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO, context.getString(R.string
                        .notice_input_minus_error));
            return false;
        }
        return true;
    }

    /**
     * 清除所有收款单据的勾选情况，并重置收款单数据
     */
    void clearSelection() {
        // Deselects every row and clears its split fields.
        for (ClientPaymentVO clientPaymentVO : paymentList) {
            resetPaymentFields(clientPaymentVO);
        }
    }

    /**
     * 重置收款单本次金额并取消选中
     *
     * @param clientPaymentVO 需要重置的收款单数据
     */
    void resetPaymentFields(ClientPaymentVO clientPaymentVO) {
        // Clears only the split and receipt fields; unpaid, discount and cheap amounts stay, so
        // rows can be allocated again straight away. Later readers of receipt amounts either skip
        // unselected rows or treat null as zero.
        clientPaymentVO.setReceiptPaymentAmount(null);
        clientPaymentVO.setOrderWriteOffAmt(null);
        clientPaymentVO.setOrderAdvanceAmt(null);
        clientPaymentVO.setWriteoffPrepaidAmt(null);
        clientPaymentVO.setPayAmt(null);
        clientPaymentVO.setAdvanceAmt(null);
        clientPaymentVO.setRawTotalAmt(null);
        clientPaymentVO.setSelected(false);
    }

    /**
     * 重置所有单据，并统一设置实际收款
     *
     * @param payAmt 实际收款
     */
    public void resetWithPayAmt(BigDecimal payAmt) {
        // Every row is reset and deselected, but still gets the given payAmt, and the summary
        // shows that amount alone.
        for (ClientPaymentVO clientPaymentVO : paymentList) {
            resetPaymentFields(clientPaymentVO);
            clientPaymentVO.setPayAmt(payAmt);
        }
        model.showSummary(payAmt, BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO, null);
    }

    // 金额是否未超出最大范围
    boolean isAmountInRange(BigDecimal value) {
        // Compared as a double, so the limit is not exact: 99999999999999999 rounds to 1E17 as a
        // double and is rejected.
        return !(Math.abs(value.doubleValue()) >= 1E17);
    }

    /**
     * 输入本次收款或核销金额后, 重新勾选单据、金额
     *
     * @param amt                   本次收款
     * @param writeOffAmt           核销预收款
     * @param useWriteoffPrepaidAmt 是否使用预收款核销
     */
    public void onAmountChanged(BigDecimal amt, BigDecimal writeOffAmt, boolean useWriteoffPrepaidAmt) {
        // Any exception below is logged, and the server_error message is shown.
        if (model == null) return;
        // writeOffAmt is tested first: a zero write-off spreads amt over rows whose unpaid amount
        // has the same sign, while a non-zero write-off is placed on the rows first and amt then
        // fills what is left.
        try {
            if (BigDecimalUtils.isZero(writeOffAmt)) {// 核销金额为0
                // Zero for both clears everything and shows an all-zero summary.
                if (BigDecimalUtils.isZero(amt)) {// 清空当前勾选
                    this.clearSelection();
                    model.showSummary(BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO, null);
                    return;
                }
                if (!isAmountInRange(amt)) {
                    model.showSummary(amt, BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO, context.getString(R.string
                            .data_large));
                    return;
                }
                if (BigDecimalUtils.isPositive(amt)) {
                    // A positive amount in other-amount mode is refused for customers. For others
                    // it goes entirely on the first row; an empty list throws an index error,
                    // which the catch below shows as server_error.
                    if (otherAmtMode) {
                        if ("customer".equals(clientType)) {
                            model.showSummary(BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO, context.getString(R
                                    .string.pre_payreceive_notice_negative));
                        } else {
                            clearSelection();
                            paymentList.get(0).setReceiptPaymentAmount(amt);
                            paymentList.get(0).setSelected(true);
                            applySelected(BigDecimal.ZERO, amt, BigDecimal.ZERO, BigDecimal.ZERO);
                            model.showSummary(amt, BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO, null);
                        }
                    } else {
                        clearSelection();
                        BigDecimal restAmt;
                        // 待收状态下只有一张单据时，收款全部计入预收金额
                        if (waitStatus && paymentList.size() == 1) {
                            ClientPaymentVO paymentVO = paymentList.get(0);
                            paymentVO.setReceiptPaymentAmount(amt);
                            paymentVO.setOrderAdvanceAmt(amt);
                            paymentVO.setSelected(true);
                            restAmt = amt;
                        } else {
                            // Fills positive-unpaid rows in list order: amount 250 over rows 100,
                            // 80 and -20 selects the first two at 100 and 80, deselects the third,
                            // and leaves 70. Once nothing is left, later positive rows are
                            // deselected too.
                            restAmt = amt;
                            for (ClientPaymentVO clientPaymentVO : paymentList) {
                                if (BigDecimalUtils.isPositive(clientPaymentVO.getUnpaidAmt()) &&
                                        BigDecimalUtils.isPositive(restAmt)) {
                                    if (!BigDecimalUtils.isLessOrEqualScaled(restAmt, clientPaymentVO.getUnpaidAmt(), 2)) {
                                        clientPaymentVO.setReceiptPaymentAmount(clientPaymentVO.getUnpaidAmt());
                                        restAmt = restAmt.subtract(clientPaymentVO.getUnpaidAmt());
                                    } else {
                                        clientPaymentVO.setReceiptPaymentAmount(restAmt);
                                        restAmt = BigDecimal.ZERO;
                                    }
                                    clientPaymentVO.setSelected(true);
                                } else {
                                    clientPaymentVO.setSelected(false);
                                }
                            }
                        }
                        // Receivable is the amount placed on rows and advance is the remainder:
                        // 250 gives 180 and 70.
                        applySelected(BigDecimal.ZERO, amt, amt.subtract(restAmt), restAmt);
                        model.showSummary(amt, BigDecimal.ZERO, amt.subtract(restAmt), restAmt, null);
                    }
                } else {
                    // A negative amount in other-amount mode is the customer case: it goes on the
                    // first row. Others are refused. Both end the method here.
                    if (otherAmtMode) {
                        if ("customer".equals(clientType)) {
                            clearSelection();
                            paymentList.get(0).setReceiptPaymentAmount(amt);
                            paymentList.get(0).setSelected(true);
                            applySelected(BigDecimal.ZERO, amt, BigDecimal.ZERO, BigDecimal.ZERO);
                            model.showSummary(amt, BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO, null);
                        } else {
                            model.showSummary(BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO, context.getString(R
                                    .string.pre_payreceive_notice));
                        }
                        return;
                    }
                    // A negative amount must stay within the negative unpaid total. When it does
                    // not and write-off is in use, resetSelection selects all negative rows at
                    // their full unpaid amount.
                    if (!checkInputAmount(amt, false)) {
                        if (useWriteoffPrepaidAmt) {
                            resetSelection(amt);
                        }
                        return;
                    }
                    // Fills negative rows in order, with more negative meaning larger: -50 over
                    // rows -30 and -40 places -30 and then -20.
                    clearSelection();
                    BigDecimal restAmt = amt;
                    for (ClientPaymentVO clientPaymentVO : paymentList) {
                        if (BigDecimalUtils.isNegative(clientPaymentVO.getUnpaidAmt()) && BigDecimalUtils.isNegative(restAmt)) {
                            if (BigDecimalUtils.isLess(restAmt, clientPaymentVO.getUnpaidAmt())) {
                                clientPaymentVO.setReceiptPaymentAmount(clientPaymentVO.getUnpaidAmt());
                                restAmt = restAmt.subtract(clientPaymentVO.getUnpaidAmt());
                            } else {
                                clientPaymentVO.setReceiptPaymentAmount(restAmt);
                                restAmt = BigDecimal.ZERO;
                            }
                            clientPaymentVO.setSelected(true);
                        } else {
                            clientPaymentVO.setSelected(false);
                        }
                    }
                    applySelected(BigDecimal.ZERO, amt, BigDecimal.ZERO, BigDecimal.ZERO);
                    model.showSummary(amt, BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO, null);
                }
            } else if (isAmountInRange(writeOffAmt) && isAmountInRange(amt)) {
                // 核销金额为正
                if (BigDecimalUtils.isPositive(writeOffAmt)) {
                    // A positive write-off at or above the client's balance is refused, with a
                    // message that depends on client type; for example, balance 200 and write-off
                    // 200 is refused.
                    if (BigDecimalUtils.isGreaterOrEqualScaled(writeOffAmt, clientAmt.advanceAmt, 2)) {
                        if ("customer".equals(clientType)) {
                            model.showSummary(amt, writeOffAmt, BigDecimal.ZERO, BigDecimal.ZERO, context.getString(R.string.notice_input_error4));
                        } else {
                            model.showSummary(amt, writeOffAmt, BigDecimal.ZERO, BigDecimal.ZERO, context.getString(R.string.notice_input_error5));
                        }
                        return;
                    }
                    // A positive write-off needs at least one positive-unpaid row and must stay
                    // below their total.
                    if (noUnpaidMatch(true)) {//所有收款单中都没有正数未付款
                        model.showSummary(amt, writeOffAmt, BigDecimal.ZERO, BigDecimal.ZERO, context.getString(R.string.notice_input_no_positive));
                        return;
                    }
                    if (BigDecimalUtils.isGreaterOrEqualScaled(writeOffAmt, sumUnpaidAmt(false), 2)) {
                        model.showSummary(amt, writeOffAmt, BigDecimal.ZERO, BigDecimal.ZERO, context.getString(R.string.notice_input_error2));
                        return;
                    }
                    if (BigDecimalUtils.isNegative(amt) && !checkInputAmount(amt, false)) {
                        return;
                    }
                    clearSelection();
                    // Places the write-off on positive rows in order, setting the receipt and the
                    // row write-off to the same value: 120 over rows 100 and 80 gives 100 and 20.
                    // lastIndex records the last row that got any.
                    BigDecimal orderWriteOffAmt = writeOffAmt;
                    int lastIndex = 0;
                    for (int i = 0; i < paymentList.size(); i++) {
                        ClientPaymentVO paymentVO = paymentList.get(i);
                        if (BigDecimalUtils.isPositive(paymentVO.getUnpaidAmt()) && BigDecimalUtils.isPositive(orderWriteOffAmt)) {
                            if (BigDecimalUtils.isGreaterOrEqual(orderWriteOffAmt, paymentVO.getUnpaidAmt())) {
                                paymentVO.setReceiptPaymentAmount(paymentVO.getUnpaidAmt());
                                paymentVO.setOrderWriteOffAmt(paymentVO.getUnpaidAmt());
                                orderWriteOffAmt = orderWriteOffAmt.subtract(paymentVO.getUnpaidAmt());
                            } else {
                                paymentVO.setReceiptPaymentAmount(orderWriteOffAmt);
                                paymentVO.setOrderWriteOffAmt(orderWriteOffAmt);
                                orderWriteOffAmt = BigDecimal.ZERO;
                            }
                            paymentVO.setSelected(true);
                            lastIndex = i;
                        } else {
                            paymentVO.setSelected(false);
                        }
                    }
                    // With no received amount the rows carry only the write-off.
                    if (BigDecimalUtils.isZero(amt)) {
                        applySelected(writeOffAmt, amt, BigDecimal.ZERO, BigDecimal.ZERO);
                        model.showSummary(amt, writeOffAmt, BigDecimal.ZERO, BigDecimal.ZERO, null);
                        return;
                    }
                    // Continues from the last written-off row, or from the next one if it is full.
                    // Example: row 80 holding 20 needs 60 more, so 100 received fills it and
                    // leaves 40 as advance. Rows from that point that cannot take more are
                    // deselected.
                    if (BigDecimalUtils.isPositive(amt)) {
                        if (BigDecimalUtils.isGreaterOrEqual(paymentList.get(lastIndex).getReceiptPaymentAmount(), paymentList.get(lastIndex).getUnpaidAmt())) {
                            lastIndex += 1;
                        }
                        BigDecimal deposit = amt;
                        if (lastIndex < paymentList.size()) {
                            for (int i = lastIndex; i < paymentList.size(); i++) {
                                ClientPaymentVO paymentVO = paymentList.get(i);
                                if (BigDecimalUtils.isPositive(paymentVO.getUnpaidAmt()) && BigDecimalUtils.isPositive(deposit)
                                        && BigDecimalUtils.isLessOrEqualScaled(paymentVO.getReceiptPaymentAmount(),
                                        paymentVO.getUnpaidAmt(), 2)) {
                                    // 未付款中尚未被核销的部分
                                    BigDecimal subtract = paymentVO.getUnpaidAmt().subtract(paymentVO.getReceiptPaymentAmount());
                                    if (BigDecimalUtils.isGreaterOrEqual(deposit, subtract)) {
                                        paymentVO.setReceiptPaymentAmount(paymentVO.getUnpaidAmt());
                                        deposit = deposit.subtract(subtract);
                                    } else {
                                        paymentVO.setReceiptPaymentAmount(deposit.add(paymentVO.getReceiptPaymentAmount()));
                                        deposit = BigDecimal.ZERO;
                                    }
                                    paymentVO.setSelected(true);
                                } else {
                                    paymentVO.setSelected(false);
                                }
                            }
                        }
                        // Receivable is the part of the received amount placed on rows; the rest
                        // is passed as advance.
                        BigDecimal calcWriteoffPrepaidAmt = amt.subtract(deposit);
                        applySelected(writeOffAmt, amt, calcWriteoffPrepaidAmt, deposit);
                        model.showSummary(amt, writeOffAmt, calcWriteoffPrepaidAmt, deposit, null);
                    } else {// 本次收款为负
                        // A negative received amount also goes onto negative rows, in order. Rows
                        // that do not match keep the selection from the write-off loop; this loop
                        // does not deselect them.
                        BigDecimal restAmt = amt;
                        for (ClientPaymentVO clientPaymentVO : paymentList) {
                            if (BigDecimalUtils.isNegative(clientPaymentVO.getUnpaidAmt()) && BigDecimalUtils.isNegative(restAmt)) {
                                if (BigDecimalUtils.isLess(restAmt, clientPaymentVO.getUnpaidAmt())) {
                                    clientPaymentVO.setReceiptPaymentAmount(clientPaymentVO.getUnpaidAmt());
                                    restAmt = restAmt.subtract(clientPaymentVO.getUnpaidAmt());
                                } else {
                                    clientPaymentVO.setReceiptPaymentAmount(restAmt);
                                    restAmt = BigDecimal.ZERO;
                                }
                                clientPaymentVO.setSelected(true);
                            }
                        }
                        applySelected(writeOffAmt, amt, BigDecimal.ZERO, BigDecimal.ZERO);
                        model.showSummary(amt, writeOffAmt, BigDecimal.ZERO, BigDecimal.ZERO, null);
                    }
                    //核销金额为负
                } else {
                    // A negative write-off must fit within the negative unpaid total, and with a
                    // negative amount so must their sum: with a total of -100, write-off -40 and
                    // amount -50 pass, while amount -70 fails.
                    if (!checkInputAmount(writeOffAmt, false)) {
                        return;
                    }
                    if (BigDecimalUtils.isNegative(amt) && !checkInputAmount(writeOffAmt.add(amt), true)) {
                        return;
                    }
                    clearSelection();
                    // Mirrors the positive case on negative rows, where being more negative means
                    // taking more.
                    BigDecimal orderWriteOffAmt = writeOffAmt;
                    int lastIndex = 0;
                    for (int i = 0; i < paymentList.size(); i++) {
                        ClientPaymentVO paymentVO = paymentList.get(i);
                        if (BigDecimalUtils.isNegative(paymentVO.getUnpaidAmt()) && BigDecimalUtils.isNegative(orderWriteOffAmt)) {
                            if (BigDecimalUtils.isLess(orderWriteOffAmt, paymentVO.getUnpaidAmt())) {
                                paymentVO.setReceiptPaymentAmount(paymentVO.getUnpaidAmt());
                                paymentVO.setOrderWriteOffAmt(paymentVO.getUnpaidAmt());
                                orderWriteOffAmt = orderWriteOffAmt.subtract(paymentVO.getUnpaidAmt());
                            } else {
                                paymentVO.setReceiptPaymentAmount(orderWriteOffAmt);
                                paymentVO.setOrderWriteOffAmt(orderWriteOffAmt);
                                orderWriteOffAmt = BigDecimal.ZERO;
                            }
                            paymentVO.setSelected(true);
                            lastIndex = i;
                        } else {
                            paymentVO.setSelected(false);
                        }
                    }
                    // With no received amount the summary shows zero paid and only the write-off.
                    if (BigDecimalUtils.isZero(amt)) {// 收款为0
                        applySelected(writeOffAmt, BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO);
                        model.showSummary(BigDecimal.ZERO, writeOffAmt, BigDecimal.ZERO, BigDecimal.ZERO, null);
                        return;
                    }
                    if (BigDecimalUtils.isNegative(amt)) {// 实际收款＜0
                        if (paymentList.get(lastIndex).getReceiptPaymentAmount() == paymentList.get(lastIndex)
                                .getUnpaidAmt()) {
                            lastIndex += 1;
                        }
                        if (lastIndex < paymentList.size()) {
                            BigDecimal deposit = amt;
                            for (int i = lastIndex; i < paymentList.size(); i++) {
                                ClientPaymentVO paymentVO = paymentList.get(i);
                                // A row with no receipt yet counts as zero, so it can still take
                                // the whole of its unpaid amount.
                                BigDecimal receiptAmt = paymentVO.getReceiptPaymentAmount() == null ? BigDecimal.ZERO : paymentVO.getReceiptPaymentAmount();
                                if (BigDecimalUtils.isNegative(paymentVO.getUnpaidAmt()) && BigDecimalUtils.isNegative(deposit)
                                        && BigDecimalUtils.isLessOrEqualScaled(receiptAmt.abs(),
                                        paymentVO.getUnpaidAmt().abs(), 2)) {
                                    // 未付款中尚未被核销的部分
                                    BigDecimal subtract = paymentVO.getUnpaidAmt().subtract(receiptAmt);
                                    if (BigDecimalUtils.isLess(deposit, subtract)) {
                                        paymentVO.setReceiptPaymentAmount(paymentVO.getUnpaidAmt());
                                        deposit = deposit.subtract(subtract);
                                    } else {
                                        paymentVO.setReceiptPaymentAmount(deposit.add(receiptAmt));
                                        deposit = BigDecimal.ZERO;
                                    }
                                    paymentVO.setSelected(true);
                                } else {
                                    paymentVO.setSelected(false);
                                }
                            }
                        }

                        applySelected(writeOffAmt, amt, BigDecimal.ZERO, BigDecimal.ZERO);
                        model.showSummary(amt, writeOffAmt, BigDecimal.ZERO, BigDecimal.ZERO, null);
                    } else {
                        // 本次收款分摊到正数未付款的单据
                        BigDecimal restAmt = amt;
                        // A positive amount with a negative write-off goes onto positive rows in
                        // order; the placed part is the receivable and the remainder is the
                        // advance.
                        for (ClientPaymentVO clientPaymentVO : paymentList) {
                            if (BigDecimalUtils.isPositive(clientPaymentVO.getUnpaidAmt()) && BigDecimalUtils.isPositive(restAmt)) {
                                if (BigDecimalUtils.isGreaterOrEqual(restAmt, clientPaymentVO.getUnpaidAmt())) {
                                    clientPaymentVO.setReceiptPaymentAmount(clientPaymentVO.getUnpaidAmt());
                                    restAmt = restAmt.subtract(clientPaymentVO.getUnpaidAmt());
                                } else {
                                    clientPaymentVO.setReceiptPaymentAmount(restAmt);
                                    restAmt = BigDecimal.ZERO;
                                }
                                clientPaymentVO.setSelected(true);
                            }
                        }
                        applySelected(writeOffAmt, amt, amt.subtract(restAmt), restAmt);
                        model.showSummary(amt, writeOffAmt, amt.subtract(restAmt), restAmt, null);
                    }
                }
            } else {
                // Either value reaching 1E17 in magnitude shows the data_large notice and changes
                // nothing.
                model.showSummary(amt, writeOffAmt, BigDecimal.ZERO, BigDecimal.ZERO, context.getString(R.string.data_large));
            }
        } catch (Exception e) {
            // Covers parse-free failures such as index errors on an empty list; the view gets an
            // all-zero summary with server_error.
            e.printStackTrace();
            model.showSummary(BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO, context.getString(R.string
                    .server_error));
        }
    }

    public void loadPrintCount() {
        // Only an existing order has a print count, and the first call after construction only
        // clears firstLoad.
        if (TextUtils.isEmpty(orderId)) {
            return;
        }
        if (firstLoad) {
            firstLoad = false;
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        // The order type key follows the client side, in the same way as the sales and purchase
        // action names.
        String orderType = "customer".equals(clientType) ? "orderReceivePaymentAmt" : "orderPayPaymentAmt";
        params.put("orderType", orderType);
        params.put("orderId", orderId);

        HttpTask task = new HttpTask<>();
        task.withUrl("/order/print/count/get").
                withResponseType(new TypeToken<HttpResult<OrderPrintCountVO>>() {
                }.getType()).withBody(params);

        // Sent without a loading indicator, through the activity container for context, which
        // therefore has to be an Activity.
        HttpContainerFactory.getActivityContainer((Activity) context, false).withLoading(false).withTask(task)
                .request(new HttpContainerCallback() {
                    @Override
                    public boolean onResult(HttpResult httpResult, RequestInfo requestInfo) {
                        // A response without data is ignored; otherwise the count goes to the
                        // view. The callback returns false in both cases.
                        OrderPrintCountVO countVO = (OrderPrintCountVO) httpResult.getData();
                        if (countVO == null) return false;
                        LogUtils.logTaggedEvent(tag, ">>>  OrderPrintCountVO = " + countVO.getPrintCount());
                        model.showPrintCount(countVO.getPrintCount());
                        return false;
                    }

                    @Override
                    public void onFailure(RequestInfo requestInfo) {

                    }
                });
    }

    // 输入金额无效时重置勾选
    void resetSelection(BigDecimal amt) {
        // 所有负数未付款之和
        BigDecimal unpaidTotalAmt = sumUnpaidAmt(true);
        // With no negative rows there is nothing to select: receipts and selections are cleared
        // and the summary is zeroed. The other split fields are left as they were.
        if (BigDecimalUtils.isZero(unpaidTotalAmt)) {
            for (ClientPaymentVO paymentVO : paymentList) {
                paymentVO.setReceiptPaymentAmount(null);
                paymentVO.setSelected(false);
            }
            model.showSummary(BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO, null);
        } else {
            // 输入金额超出负数未付款总额时，全部负数单据按未付款勾选
            if (BigDecimalUtils.isGreaterOrEqualScaled(amt.abs(), unpaidTotalAmt.abs(), 2)) {
                clearSelection();
                BigDecimal calcWriteoffPrepaidAmt = BigDecimal.ZERO;
                for (ClientPaymentVO clientPaymentVO : paymentList) {
                    if (BigDecimalUtils.isNegative(clientPaymentVO.getUnpaidAmt())) {
                        clientPaymentVO.setReceiptPaymentAmount(clientPaymentVO.getUnpaidAmt());// 收款记录
                        calcWriteoffPrepaidAmt = calcWriteoffPrepaidAmt.add(clientPaymentVO.getUnpaidAmt());
                        clientPaymentVO.setSelected(true);
                    }
                }
                for (ClientPaymentVO clientPaymentVO : paymentList) {
                    if (clientPaymentVO.isSelected()) {
                        clientPaymentVO.setPayAmt(calcWriteoffPrepaidAmt);
                    }
                }
                model.showSummary(calcWriteoffPrepaidAmt, BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO, null);
            }
        }

    }

    /**
     * 为所有选中单据设置核销预收款、实际收款、应收款及预收款
     *
     * @param writeoffPrepaidAmt 核销预收款
     * @param payAmt             实际收款
     * @param rawTotalAmt        应收款
     * @param orderAdvanceAmt    预收款
     */
    void applySelected(BigDecimal writeoffPrepaidAmt, BigDecimal payAmt, BigDecimal rawTotalAmt, BigDecimal orderAdvanceAmt) {
        // Writes the same four totals onto every selected row and leaves unselected rows
        // untouched.
        for (ClientPaymentVO clientPaymentVO : paymentList) {
            if (clientPaymentVO.isSelected()) {
                setWriteOffFields(clientPaymentVO, writeoffPrepaidAmt, payAmt, rawTotalAmt, orderAdvanceAmt);
            }
        }
    }

    /**
     * 是否没有任何单据的未付款为正（或为负）
     *
     * @param positive true判断正数，false判断负数
     */
    boolean noUnpaidMatch(boolean positive) {
        // Returns true for an empty list, so a write-off is refused when there are no rows.
        for (ClientPaymentVO clientPaymentVO : paymentList) {
            if (positive && BigDecimalUtils.isPositive(clientPaymentVO.getUnpaidAmt())) {//正数
                return false;
            } else if (!positive && BigDecimalUtils.isNegative(clientPaymentVO.getUnpaidAmt())) {
                return false;
            }
        }
        return true;
    }


    /**
     * 根据折扣，抹零等信息重新计算未付款金额
     *
     * @param index 需要计算的订单在列表中的位置
     * @return 更新后，所有未付款列表总金额
     */
    BigDecimal updateUnpaidAmt(int index) {
        // Only the row at index is recomputed: its discounted contract amount and unpaid amount,
        // formatted through decimalFormat. The returned total adds that row's unformatted value
        // and every other row's stored unpaid amount, negatives included.
        BigDecimal unpaidAmtTotal = BigDecimal.ZERO;
        for (int i = 0; i < paymentList.size(); i++) {
            BigDecimal unPaidAmt = paymentList.get(i).getUnpaidAmt();
            if (index == i) {
                paymentList.get(i).setContractAmt(new BigDecimal(decimalFormat.format(AmountCalculator.calcDiscountedAmt(paymentList.get(i),
                        clientType))));
                unPaidAmt = AmountCalculator.calcUnpaidAmt(paymentList.get(i), clientType);
                //设置未付款金额，做小数点格式处理
                paymentList.get(i).setUnpaidAmt(new BigDecimal(decimalFormat.format(unPaidAmt)));
                //设置未付款显示金额，做小数点格式处理
                paymentList.get(i).setShowUnpaidAmt(new BigDecimal(decimalFormat.format(unPaidAmt)));
            }
            unpaidAmtTotal = unpaidAmtTotal.add(unPaidAmt);
        }
        // 重新计算该单据的预收金额
        BigDecimal advanceAmt = resolveReceiptAmount(paymentList.get(index));
        paymentList.get(index).setOrderAdvanceAmt(advanceAmt);
        return unpaidAmtTotal;
    }

    /**
     * 所有选中非退货单据预收金额的总和
     *
     * @return 预收款金额总和
     */
    BigDecimal sumAdvanceAmt() {
        // Only selected rows of order types without "Refund" are counted, and only when their
        // advance is not below zero.
        BigDecimal totalAdvanceAmt = BigDecimal.ZERO;
        for (ClientPaymentVO clientPaymentVO : paymentList) {
            if (clientPaymentVO.isSelected()) {
                // 退货单不计入
                if (!clientPaymentVO.getOrderType().contains("Refund") && BigDecimalUtils.isGreaterOrEqualScaled(clientPaymentVO
                        .getOrderAdvanceAmt(), BigDecimal
                        .ZERO, 2)) {
                    totalAdvanceAmt = totalAdvanceAmt.add(clientPaymentVO.getOrderAdvanceAmt());
                }
            }
        }
        return totalAdvanceAmt;
    }

    /**
     * 所有选中退货单本次收款超出未付款部分的总和
     */
    BigDecimal sumRefundDiff() {
        // Counts selected refund rows whose positive receipt goes past their positive unpaid
        // amount: receipt 130 on unpaid 100 adds 30, and receipt 90 adds nothing. Each added
        // amount is rounded half-up to two places.
        BigDecimal totalRefundDiff = BigDecimal.ZERO;
        for (ClientPaymentVO clientPaymentVO : paymentList) {
            if (clientPaymentVO.isSelected() && clientPaymentVO.getOrderType().contains("Refund") &&
                    BigDecimalUtils.isPositive(clientPaymentVO.getUnpaidAmt()) &&
                    BigDecimalUtils.isPositive(clientPaymentVO.getReceiptPaymentAmount())) {
                BigDecimal refundDiff = new BigDecimal(decimalFormat.format(clientPaymentVO.getReceiptPaymentAmount()
                        .subtract(clientPaymentVO.getUnpaidAmt())));
                if (BigDecimalUtils.isGreaterOrEqualScaled(refundDiff, BigDecimal.ZERO, 2)) {
                    totalRefundDiff = totalRefundDiff.add(clientPaymentVO.getReceiptPaymentAmount().subtract(clientPaymentVO.getUnpaidAmt()).setScale(2, BigDecimal.ROUND_HALF_UP));
                }
            }
        }
        return totalRefundDiff;
    }

    /**
     * 所有单据负数（或正数）未付款金额的总和
     *
     * @param isNegative 是否是负数模式
     * @return 未付款金额总和
     */
    BigDecimal sumUnpaidAmt(boolean isNegative) {
        // Sums either the negative or the positive unpaid amounts over every row, selected or not;
        // zero-unpaid rows are never included.
        BigDecimal totalUnpaidAmt = BigDecimal.ZERO;
        for (ClientPaymentVO clientPaymentVO : paymentList) {
            if (isNegative) {
                if (BigDecimalUtils.isNegative(clientPaymentVO.getUnpaidAmt())) {
                    totalUnpaidAmt = totalUnpaidAmt.add(clientPaymentVO.getUnpaidAmt());
                }
            } else {
                if (BigDecimalUtils.isPositive(clientPaymentVO.getUnpaidAmt())) {
                    totalUnpaidAmt = totalUnpaidAmt.add(clientPaymentVO.getUnpaidAmt());
                }
            }
        }
        return totalUnpaidAmt;
    }

    /**
     * Callbacks the presenter pushes results into; showSummary is the common way every edit
     * reports its split or an error message.
     */
    public interface PayReceiveView extends ControllerModel {
        /**
         * 显示收款列表
         *
         * @param paymentList     收款列表数据
         * @param unpaidAmt       未收金额
         * @param totalWaitPayAmt 待收总额
         */
        void showPayList(List<ClientPaymentVO> paymentList, BigDecimal unpaidAmt, BigDecimal totalWaitPayAmt);

        /**
         * 显示单据详情
         *
         * @param listResp 订单详情页数据
         */
        void showOrderDetail(PayReceiveListResp listResp, boolean isValidOrder);

        /**
         * 显示抹零提示信息
         */
        void showUnpaidNotice(BigDecimal totalUnpaidAmt, String notice);

        /**
         * 显示折扣率提示信息
         */
        void showDiscountNotice(BigDecimal fullUnpaidAmt, String notice);

        /**
         * 显示单据基本信息
         *
         * @param listResp 订单详情页数据
         */
        void showOrderInfo(PayReceiveListResp listResp, boolean isValidOrder);

        /**
         * 更新页面信息统一接口
         *
         * @param payAmt           本次收款
         * @param orderWriteOffAmt 核销预收款
         * @param unpaidAmt        应收款
         * @param orderAdvanceAmt  预收款
         */
        void showSummary(BigDecimal payAmt, BigDecimal orderWriteOffAmt, BigDecimal unpaidAmt, BigDecimal orderAdvanceAmt, String error);

        /**
         * Receives the count fetched by loadPrintCount.
         */
        void showPrintCount(int printCount);
    }
}
