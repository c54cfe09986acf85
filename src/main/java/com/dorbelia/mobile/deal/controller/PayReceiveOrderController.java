/*
 * Drives a pay-or-receive order screen: it turns the amount, date, remark and order entries
 * supplied by the screen into a save request, and also deletes orders, fetches new order numbers,
 * fetches payment QR codes, prints statements and opens email. Callers set the identifiers through
 * init and the server data through setPayReceiveResp, setOrderList and the switch setters;
 * setPayReceiveResp then computes, on a background task, a JSON snapshot of the loaded order that
 * isOrderChanged later compares with a freshly built one. Each request goes through the request
 * manager, buildData records which action the reply belongs to in the inherited data field, and
 * onSuccess and onError branch on that field. The submitting flag links saveOrder to those
 * callbacks so only one save runs at a time, and results reach the screen through the
 * PayReceiveView callbacks.
 */
package com.dorbelia.mobile.deal.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.lifecycle.Observer;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.email.SendEmailActivity;
import com.dorbelia.mobile.activity.pay.PayQrCodeActivity;
import com.dorbelia.mobile.base.BaseController2;
import com.dorbelia.mobile.base.ControllerModel;
import com.dorbelia.mobile.bean.client.ClientAmt;
import com.dorbelia.mobile.bean.comm.EmailData;
import com.dorbelia.mobile.bean.crm.client.PaymentProxySaveVO;
import com.dorbelia.mobile.bean.me.CloudPrinterInfoVO;
import com.dorbelia.mobile.bean.order2.PaymentProxyVO2;
import com.dorbelia.mobile.bean.payreceive.CreateOrderResp;
import com.dorbelia.mobile.component.result.SimpleActivityResultHelper;
import com.dorbelia.mobile.module.user.setting.print.ChooseCloudPrinterActivity;
import com.dorbelia.mobile.payreceive.api.PayReceiveRequestAction;
import com.dorbelia.mobile.payreceive.api.PayReceiveRequestManager;
import com.dorbelia.mobile.payreceive.data.PayReveiveDataModel;
import com.dorbelia.mobile.payreceive.data.PayReveiveOnlinePayData;
import com.dorbelia.mobile.utility.PdfOpener;
import com.dorbelia.mobile.utility.print.CloudPrintHelper;
import com.dorbelia.mobile.utility.print.CloudPrintTool;
import com.dorbelia.mobile.utility.print.PrintUrlBuilder;
import com.dorbelia.mobile.view.dialog.AuthorizeDialog;
import com.zalvania.base.common.bean.crm.client.ClientPaymentVO;
import com.zalvania.base.common.bean.crm.client.PayReceiveListResp;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.common.bean.sys.NumberGetVO;
import com.zalvania.base.common.bean.sys.PayWayVO;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.http.container.HttpContainerCallback;
import com.zalvania.base.http.container.HttpContainerFactory;
import com.zalvania.base.http.container.HttpTask;
import com.zalvania.base.http.container.RequestInfo;
import com.zalvania.base.http.focus.bean.MZResponsePacking;
import com.zalvania.base.util.FileDownloader;
import com.zalvania.base.UrlUtils;
import com.zalvania.base.widget.utils.BigDecimalUtils;
import com.zalvania.base.widget.utils.GsonUtils;
import com.zalvania.base.widget.utils.LogUtils;
import com.zalvania.base.widget.utils.ParseUtils;
import com.zalvania.base.widget.utils.SerializeUtils;
import com.zalvania.base.widget.utils.ToastUtils;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Every orderType check in the class compares with "customer"; any other value takes the
 * non-customer branch in each place: the order payment type, the "FK" number prefix, the vendor
 * error text and the "payment" email type.
 */
public class PayReceiveOrderController extends BaseController2<PayReceiveOrderController.PayReceiveView, PayReceiveRequestManager, PayReceiveRequestAction> {

    private String clientId;
    private String orderId;
    private String orderNumber;
    /**
     * When positive it overrides each entry's own pay way in the request; setPayReceiveResp fills
     * it from the first server entry and setPayWayId can replace it.
     */
    private Long payWayId;
    private PayReceiveListResp payReceiveResp;
    /**
     * Entries supplied by the screen; when this is empty, or the select switch is on, saving
     * builds a single entry instead of sending these as they are.
     */
    private List<ClientPaymentVO> orderList = null;

    String remark; //当前输入的备注
    BigDecimal inputAmt; // 当前输入的金额
    String payDate; // 当前选择的日期
    PayReveiveOnlinePayData onlinePayData; // 在线支付权限控制
    /**
     * Written by OrderCheckTask on a background thread; stays empty until the task finishes, or
     * when the loaded amount was not positive, and in that case isOrderChanged checks the raw
     * inputs instead.
     */
    public String localRespStr; // 订单初始化的JSON数据快照
    /**
     * Set just before a save request goes out and cleared in onSuccess for CREATE_ORDER or in
     * onError when the last action was CREATE_ORDER; while it is true, further saveOrder calls
     * return silently.
     */
    boolean submitting;
    private String sourceName;
    /**
     * Passed to the QR code screen whenever a payment code is shown.
     */
    PayWayVO payWay;
    /**
     * Created on first use and reused for later authorisation prompts.
     */
    private AuthorizeDialog printerDialog;

    /**
     * Supplies the current branch; when it or its branch is null, branch ids come from the entries
     * or from the owner instead.
     */
    PayReveiveDataModel dataModel;
    private String orderType;
    /**
     * Sent as the file info id of every save and copied into the email data; setPayReceiveResp
     * overwrites it with the server's value.
     */
    private String fileIds = ""; // 附件的 Id组
    /**
     * Both switches are loaded from the first server entry in setPayReceiveResp and pushed onto
     * the entries by applyAgainstSwitches before any request is built.
     */
    boolean againstSwitch; // 订单对销开关
    boolean selectOfPayreceiveSwitch; // 订单有多个值切换开关
    /**
     * Only read when a negative amount is saved on the single-entry path.
     */
    ClientAmt clientAmt; // 客户的资金账户信息

    public PayReceiveOrderController(Activity activity, PayReceiveView model, String tag) {
        super(activity, model, tag);
    }

    /**
     * 打印订单
     */
    public void printOrder() {
        // The statement URL depends on order type, order id and the current branch id, which is
        // null when no branch is selected; the same URL feeds both the cloud path and the download
        // path.
        String fullPdfUrl = PrintUrlBuilder.buildStatementUrl(orderType, orderId, getCurrentBranchId());

        // 检查云打印是否启用
        if (CloudPrintHelper.isCloudPrintEnabled(activity)) {
            printWithCloudPrinter(activity, fullPdfUrl);
        } else {
            // 如果未启用云打印，则打开下载文件
            openDownloadPrint(fullPdfUrl);
        }
    }
    /**
     * 判断订单是否发生过修改 , 只判断 备注、 日期、 金额 三项 ，只要有一项变化即返回 TRUE
     */
    public boolean isOrderChanged(String remark, String payDate, BigDecimal amt, BigDecimal inputPayReceiveAmt) {
        // Without a snapshot nothing can be compared, so any non-empty remark or a non-zero amount
        // in either argument counts as a change and payDate is ignored; for example an empty
        // remark with amt 0 and inputPayReceiveAmt 0 gives false, while amt 5 gives true.
        if (TextUtils.isEmpty(localRespStr)) {
            if (TextUtils.isEmpty(remark) && !BigDecimalUtils.isNotZero(amt) && !BigDecimalUtils.isNotZero(inputPayReceiveAmt)) {
                return false;
            } else {
                return true;
            }
        } else {
            // Rebuilds the request JSON from the current inputs with the same builder that
            // produced the snapshot, so only differences that reach the JSON count; the builder
            // also overwrites the remark, inputAmt and payDate fields.
            String newLocalRespStr = buildMockOrderJson(remark, payDate, amt);
            // An empty result means the single-entry builder refused an amount of zero or less,
            // which is reported as unchanged.
            if (TextUtils.isEmpty(newLocalRespStr)) {
                return false;
            }
            return !localRespStr.equals(newLocalRespStr);
        }
    }

    /**
     * build the email base info
     */
    protected EmailData buildEmailData() {
        // The order number comes from the controller when one has been generated, otherwise from
        // the first server entry; when neither exists setOrderNumber is not called.
        EmailData emailData = new EmailData();
        if (orderNumber == null) {
            if (payReceiveResp != null && !ParseUtils.isEmptyList(payReceiveResp.orderListVOS)) {
                ClientPaymentVO repaymentOrderVO = payReceiveResp.orderListVOS.get(0);
                if (repaymentOrderVO != null) {
                    emailData.setOrderNumber(repaymentOrderVO.getOrderNumber());
                }
            }
        } else {
            emailData.setOrderNumber(orderNumber);
        }
        emailData.setClientId(clientId);
        emailData.setClientName("");
        emailData.setOrderId(orderId);
        emailData.setFileIds(fileIds);
        // Customer orders are mailed as "receipt" and every other type as "payment"; the client
        // name is always sent empty.
        emailData.setOrderType(orderType.equals("customer") ? "receipt" : "payment");
        return emailData;
    }

    /**
     * Validates the inputs, builds one PaymentProxyVO2 per selected entry and sends a CREATE_ORDER
     * request whose reply arrives in onSuccess or onError. Validation failures are reported
     * through model.showResult or a toast and return before submitting is set, so they do not
     * block a later save.
     */
    public void saveOrder(String remark, String payDate, BigDecimal inputPayReceiveAmt, boolean orConfirm) {
        List<ClientPaymentVO> tempList;
        int newType = 0;
        // When the online pay data asks for a pay code, the whole save is replaced by a pay code
        // request for the existing order and none of the checks below run.
        if (onlinePayData != null && onlinePayData.isRequestPayCode()) {
            requestPayCode();
            return;
        }

        // Written as the order data type of every entry sent.
        String requestPaymentType = "customer".equals(orderType) ? "orderReceivePaymentAmt" : "orderPayPaymentAmt";
        /** 一单一收、单订单明细*/
        if (selectOfPayreceiveSwitch || ParseUtils.isEmptyList(orderList)) {
            // A zero amount stops here with a prompt that differs between customer and other
            // orders.
            if (BigDecimalUtils.isZero(inputPayReceiveAmt)) {
                String inputAmt = "customer".equals(orderType) ? context.getString(R.string.input_receive_amt) :
                        context.getString(R.string.input_pay_amt);
                model.showResult(inputAmt, null);
                return;
            } else {
                // A negative amount is accepted only if the client's advance balance can absorb
                // it: with advanceAmt 50, an input of -80 gives -30 and is rejected, while -30
                // gives 20 and goes ahead. Positive amounts skip this check, as does any amount
                // when clientAmt is null.
                if (clientAmt != null && BigDecimalUtils.isLessThan(inputPayReceiveAmt, BigDecimal.ZERO)) { // 预收为负数时判断资金账户金额
                    BigDecimal sumAmt = clientAmt.advanceAmt.add(inputPayReceiveAmt);
                    if (BigDecimalUtils.isLessThan(sumAmt, BigDecimal.ZERO)) {
                        model.showResult(context.getString(R.string.advance_amt_less_zero), null);
                        return;
                    }
                }
            }
            // The fresh entry starts with zero raw total and zero prepaid write-off so those
            // amounts are set even when no source entry fills them.
            ClientPaymentVO cpVO = new ClientPaymentVO();
            cpVO.setRawTotalAmt(BigDecimal.ZERO);
            cpVO.setWriteoffPrepaidAmt(BigDecimal.ZERO);
            // With entries present (select switch on), the first entry's numbers, amounts, pay
            // data and ids are copied onto the fresh entry and the remaining entries are not sent.
            if (!ParseUtils.isEmptyList(orderList)) {
                ClientPaymentVO tempVO = orderList.get(0);
                cpVO.setOrderNumber(tempVO.getOrderNumber());
                cpVO.setCompareOrderNumber(tempVO.getCompareOrderNumber());
                // An entry without a comparison number compares against its own order number.
                if (TextUtils.isEmpty(tempVO.getCompareOrderNumber())) {
                    cpVO.setCompareOrderNumber(cpVO.getOrderNumber());
                }
                cpVO.setPayAmt(tempVO.getPayAmt());
                cpVO.setWriteoffPrepaidAmt(tempVO.getWriteoffPrepaidAmt());
                cpVO.setRawTotalAmt(tempVO.getRawTotalAmt());
                cpVO.setAdvanceAmt(tempVO.getAdvanceAmt());
                cpVO.setCheckValue(tempVO.getCheckValue());
                cpVO.setOrderDataType(tempVO.getOrderDataType());
                cpVO.setOrderPaymentAmtId(tempVO.getOrderPaymentAmtId());
                cpVO.setPayWayId(tempVO.getPayWayId());
                cpVO.setPayDate(tempVO.getPayDate());
                cpVO.setRemark(tempVO.getRemark());
                cpVO.setClientId(tempVO.getClientId());
                cpVO.setOldAdvanceAmt(tempVO.getOldAdvanceAmt());
                cpVO.setOldPayAmt(tempVO.getOldPayAmt());
                cpVO.setOldWriteoffPrepaidAmt(tempVO.getOldWriteoffPrepaidAmt());
                cpVO.setAmtTypeId(tempVO.getAmtTypeId());
                // A master branch id of 0 is stored as null.
                cpVO.setMasterBranchId(tempVO.getMasterBranchId().equals(0L) ? null : tempVO.getMasterBranchId());
            } else {
                // With no entries, a single new server entry is reused itself, so the amounts set
                // below are written onto that server object; otherwise the fresh empty entry is
                // sent.
                if (isSingleNewOrder()) {
                    cpVO = payReceiveResp.orderListVOS.get(0);
                }
            }
            // The typed amount overrides both the pay and advance amounts copied above.
            cpVO.setPayAmt(inputPayReceiveAmt);
            cpVO.setAdvanceAmt(inputPayReceiveAmt);
            // For an "otherAmt" entry under the select switch, the receipt amount, which becomes
            // the request's amt, is also the typed amount.
            if ("otherAmt".equals(cpVO.getOrderAmtType()) && selectOfPayreceiveSwitch) {
                cpVO.setReceiptPaymentAmount(inputPayReceiveAmt);
            }
            cpVO.setSelected(true);

            tempList = new ArrayList<>();
            tempList.add(cpVO);
            // Marks the entries as built locally, which later stops the order branch id from being
            // copied.
            newType = 1;
        } else {
            // Multi-entry path: the screen's entries are sent as they are, and the typed amount is
            // not applied to them.
            tempList = orderList;
        }


        // Stores the inputs used for this save; buildMockOrderJson writes the same three fields.
        this.remark = remark;
        this.inputAmt = inputPayReceiveAmt;
        this.payDate = payDate;
        // Pushes the controller's switches onto each entry before the entries are read below.
        applyAgainstSwitches(tempList);

        boolean selectStatus = false;
        // At least one selected entry is required; on the single-entry path this always holds
        // because the built entry is selected.
        for (ClientPaymentVO clientPaymentVO : tempList) {
            if (clientPaymentVO.isSelected()) {
                selectStatus = true;
                break;
            }
        }
        if (!selectStatus) {
            // The prompt is built from two string resources with a literal %s placed between them.
            String message = context.getString(com.dorbelia.mobile.R.string.pleaseneed) + "%s" + context.getString(com.dorbelia.mobile.R.string.liks);
            model.showResult(message, null);
            return;
        }


        // Online payment needs a non-zero amount; the check uses the typed amount even on the
        // multi-entry path.
        if (onlinePayData != null && onlinePayData.isOnlinePay() && !BigDecimalUtils.isNotZero(inputPayReceiveAmt)) {
            ToastUtils.showShortToastNoContext(context.getString(R.string.online_error));
            return;
        }

        // Blocks a second save while one is in flight; only the CREATE_ORDER reply or its error
        // clears the flag.
        if (submitting) {
            return;
        } else {
            submitting = true;
        }
        PaymentProxySaveVO paymentProxySaveVO = new PaymentProxySaveVO();
        List<PaymentProxyVO2> paymentProxyVOs = new ArrayList<>();

        // Unselected entries are skipped entirely.
        for (ClientPaymentVO contactVO : tempList) {
            if (contactVO.isSelected()) {
                PaymentProxyVO2 paymentVO = new PaymentProxyVO2();
                // Contract, receipt and discount amounts are formatted with the inherited
                // decimalFormat and parsed back, so they carry whatever scale that format
                // produces.
                paymentVO.setContractAmt(new BigDecimal(decimalFormat.format(contactVO.getContractAmt())));
                paymentVO.setAmt(new BigDecimal(decimalFormat.format(contactVO.getReceiptPaymentAmount())));
                paymentVO.setOrderType(contactVO.getOrderType());
                paymentVO.setCheapAmt(new BigDecimal(decimalFormat.format(contactVO.getCheapAmt())));
                // When editing an existing order, every entry carries that order's id and its own
                // payment source; for new orders the source is "xs".
                if (!TextUtils.isEmpty(orderId)) {
                    paymentVO.setId(orderId); //这儿id 就是 orderId
                    paymentVO.setPaymentOrderSource(contactVO.getPaymentOrderSource());
                } else {
                    contactVO.getId();
                    paymentVO.setPaymentOrderSource("xs");
                }

                paymentVO.setOrderId(contactVO.getOrderId());
                paymentVO.setRemark(remark);
                // clientId must hold a decimal number, otherwise Long.parseLong throws
                // NumberFormatException.
                paymentVO.setClientId(Long.parseLong(clientId));
                paymentVO.setPayDate(payDate);
                paymentVO.setDiscountRate(contactVO.getDiscountRate());
                // Each optional amount is rounded half up to two decimals, for example 12.345
                // becomes 12.35 and 12.344 becomes 12.34; null amounts are left unset.
                if (contactVO.getOrderWriteOffAmt() != null)
                    paymentVO.setOrderWriteOffAmt(contactVO.getOrderWriteOffAmt().setScale(2, BigDecimal.ROUND_HALF_UP));
                if (contactVO.getOrderAdvanceAmt() != null)
                    paymentVO.setOrderAdvanceAmt(contactVO.getOrderAdvanceAmt().setScale(2, BigDecimal.ROUND_HALF_UP));
                if (contactVO.getWriteoffPrepaidAmt() != null)
                    paymentVO.setWriteoffPrepaidAmt(contactVO.getWriteoffPrepaidAmt().setScale(2, BigDecimal.ROUND_HALF_UP));
                if (contactVO.getPayAmt() != null)
                    paymentVO.setPayAmt(contactVO.getPayAmt().setScale(2, BigDecimal.ROUND_HALF_UP));
                if (contactVO.getRawTotalAmt() != null)
                    paymentVO.setRawTotalAmt(contactVO.getRawTotalAmt().setScale(2, BigDecimal.ROUND_HALF_UP));
                if (contactVO.getAdvanceAmt() != null)
                    paymentVO.setAdvanceAmt(contactVO.getAdvanceAmt().setScale(2, BigDecimal.ROUND_HALF_UP));
                paymentVO.setOldOrderWriteOffAmt(contactVO.getOldOrderWriteOffAmt());
                paymentVO.setOldOrderAdvanceAmt(contactVO.getOldOrderAdvanceAmt());
                paymentVO.setOldWriteoffPrepaidAmt(contactVO.getOldWriteoffPrepaidAmt());
                paymentVO.setOldPayAmt(contactVO.getOldPayAmt());
                paymentVO.setOldAdvanceAmt(contactVO.getOldAdvanceAmt());
                // Ids are copied only when positive; a zero id is left unset in the request.
                if (contactVO.getOrderPaymentAmtDetailId() > 0) {
                    paymentVO.setOrderPaymentAmtDetailId(contactVO.getOrderPaymentAmtDetailId());
                }
                if (contactVO.getOrderPaymentAmtId() > 0) {
                    paymentVO.setOrderPaymentAmtId(contactVO.getOrderPaymentAmtId());
                }
                if (contactVO.getPaymentId() > 0) {
                    paymentVO.setPaymentId(contactVO.getPaymentId());
                }
                if (contactVO.getPaymentOrderId() > 0) {
                    paymentVO.setPaymentOrderId(contactVO.getPaymentOrderId());
                }
                paymentVO.setCompareOrderNumber(contactVO.getCompareOrderNumber());
                paymentVO.setCheckValue(contactVO.getCheckValue());
                // An entry number that is empty or equal to the fixed literal is replaced by the
                // controller's orderNumber when that is non-empty.
                if (!TextUtils.isEmpty(contactVO.getOrderNumber()) &&
                        !"期初欠款".equals(contactVO.getOrderNumber())) {
                    paymentVO.setOrderNumber(contactVO.getOrderNumber());
                } else if (!TextUtils.isEmpty(orderNumber)) {
                    paymentVO.setOrderNumber(orderNumber);
                }
                // When the entry has no comparison number, the request compares against the order
                // number chosen just above.
                if (TextUtils.isEmpty(contactVO.getCompareOrderNumber())) {
                    paymentVO.setCompareOrderNumber(paymentVO.getOrderNumber());
                }
                paymentVO.setOrderDataType(requestPaymentType);

                // The entry's amount type survives only when editing an existing order; new orders
                // send "contractAmt", and the select switch then clears the type to null.
                if (!TextUtils.isEmpty(orderId) && !TextUtils.isEmpty(contactVO.getOrderAmtType())) {
                    paymentVO.setOrderAmtType(contactVO.getOrderAmtType());
                } else {
                    paymentVO.setOrderAmtType("contractAmt");
                }
                if (selectOfPayreceiveSwitch) {
                    paymentVO.setOrderAmtType(null);
                }
                // An "otherAmt" type also sends payBy "selfPay".
                if ("otherAmt".equals(paymentVO.getOrderAmtType())) {
                    paymentVO.setPayBy("selfPay");
                }

                paymentVO.setOldAmt(contactVO.getOldAmt());
                paymentVO.setAmtTypeId(contactVO.getAmtTypeId());
                // With the against switch open on the entry and a prepaid write-off equal to zero,
                // the entry is sent with check value "none" and no order write-off amount.
                if (contactVO.isOpenOfAgainstSwitch() && BigDecimalUtils.isEqual(contactVO.getWriteoffPrepaidAmt(), BigDecimal.ZERO)) {
                    paymentVO.setCheckValue("none");
                    paymentVO.setOrderWriteOffAmt(null);
                }

                // Runs after the check value may have been reset to "none", so such entries keep a
                // pay way. A zero pay amount with a "writeOff" check sends no pay way; otherwise
                // the controller's positive payWayId wins over the entry's, which must be numeric
                // for Long.parseLong.
                if (BigDecimalUtils.isEqual(paymentVO.getPayAmt(), BigDecimal.ZERO) && "writeOff".equals(paymentVO.getCheckValue())) {
                    paymentVO.setPayWayId(null);
                } else {
                    if (payWayId != null && payWayId > 0) {
                        paymentVO.setPayWayId(String.valueOf(payWayId));
                    } else if (contactVO.getPayWayId() != null) {
                        paymentVO.setPayWayId(String.valueOf(Long.parseLong(contactVO.getPayWayId())));
                    }
                }

                // With a current branch, an entry's own positive master branch id is kept,
                // otherwise the current branch id is used (0 sent as null) with its short name;
                // the page's branch ids are sent in both cases.
                if (dataModel != null && dataModel.currentBranchVO != null) { // 设置所有订单的网点Id 对应分支机构的 branchId

                    if (contactVO.getMasterBranchId() > 0) { // 如果存在分支机构id 使用订单的id
                        paymentVO.setMasterBranchId(contactVO.getMasterBranchId());
                    } else {
                        paymentVO.setMasterBranchId(dataModel.currentBranchVO.getBranchId() == 0 ? null : dataModel.currentBranchVO.getBranchId() );
                        paymentVO.setMasterBranchName(dataModel.currentBranchVO.getShortName());
                    }
                    paymentVO.setBranchIds(dataModel.getPageListVOIds());

                } else {
                    // Without a current branch, an entry master branch id of 0 becomes null and is
                    // then replaced by the owner's branch id.
                    paymentVO.setMasterBranchId(contactVO.getMasterBranchId().equals(0L)
                            ? null : contactVO.getMasterBranchId());
                    if (paymentVO.getMasterBranchId() == null) {
                        paymentVO.setMasterBranchId(OwnerVO.getOwnerVO().getBranchId());
                    }
                }

                // Entries built on the single-entry path send no order branch id.
                if (newType == 0) { // 从服务器获取数据, 则取其对象的 branchId
                    paymentVO.setOrderBranchId(contactVO.getOrderBranchId());
                }

                // Online saves pass the save-and-pay flag as the QR code flag; every other save is
                // sent with the offline channel.
                if (onlinePayData != null && onlinePayData.isOnlinePay()) {
                    paymentVO.setPayChannel("online");
                    paymentVO.setPayQRCodeFlag(onlinePayData.isClickSaveAndPay());
                } else {
                    paymentVO.setPayChannel("offline");
                }
                paymentProxyVOs.add(paymentVO);
            }
        }

        paymentProxySaveVO.setFileInfoId(fileIds);
        paymentProxySaveVO.setPaymentProxyVOList(paymentProxyVOs);
        // Shows the progress dialog, which onSuccess and onError dismiss.
        showDialog(false);
        // orConfirm is only turned on here; false leaves the request's default value.
        if (orConfirm) {
            paymentProxySaveVO.setOrConfirm(true);
        }
        // The reply is parsed as CreateOrderResp and handled under CREATE_ORDER in onSuccess.
        requestHelper.sendRequest(PayReceiveRequestAction.CREATE_ORDER, paymentProxySaveVO, new TypeToken<HttpResult<CreateOrderResp>>() {
        }.getType());

    }


    /**
     * Needs a stored orderId, otherwise it only logs. The order id and the checkClient flag as
     * "true" or "false" go to the request manager with DELETE_ORDER, and the Boolean reply is
     * reported through showMessage.
     */
    public void deleteOrder(boolean checkClient) {
        if (TextUtils.isEmpty(orderId)) {
            Log.i(tag, ">>>>>>>>>  deleteOrder ERROR orderId = NULL");
            return;
        }
        showDialog(false);
        requestHelper.sendOrderListRequest(PayReceiveRequestAction.DELETE_ORDER, null, new TypeToken<HttpResult<Boolean>>() {
        }.getType(), orderId, String.valueOf(checkClient));
    }

    /**
     * 是否新增的一单一收
     */
    boolean isSingleNewOrder() {
        // True only when the server returned exactly one entry and that entry has no order id,
        // which is how a new single-entry order is recognised throughout the class.
        if (payReceiveResp != null && payReceiveResp.orderListVOS != null
                && payReceiveResp.orderListVOS.size() == 1 && TextUtils.isEmpty(payReceiveResp.orderListVOS.get(0).getOrderId())) {
            return true;
        }
        return false;
    }

    Long getCurrentBranchId() {
        // Null when no data model or current branch is set; the print paths pass this straight
        // into the statement URL.
        if(dataModel != null && dataModel.currentBranchVO != null){
            return dataModel.currentBranchVO.getBranchId();
        }
        return null;
    }


    public String getClientId() {
        return clientId;
    }

    /**
     * Asks the server for a new order number; onSuccess stores the reply in orderNumber and shows
     * it through showOrderNumber.
     */
    public void requestOrderNumber() {
        NumberGetVO vo = new NumberGetVO();
        vo.setLength("4");
        // Customer orders use the "SK" prefix and all others "FK"; the length is sent as the text
        // "4".
        if ("customer".equals(orderType)) {
            vo.setPrefix("SK");
        } else {
            vo.setPrefix("FK");
        }

        // The branch id is sent only for a current branch with a positive id.
        if (dataModel != null && dataModel.currentBranchVO != null ) {
            if ( dataModel.currentBranchVO.getBranchId() > 0 ) {
                vo.setBranchId(dataModel.currentBranchVO.getBranchId());
            }
        }

        requestHelper.sendRequest(PayReceiveRequestAction.CREATE_ORDER_NUM, vo, new TypeToken<HttpResult<String>>() {
        }.getType());
    }

    /**
     * Sets the identifiers the rest of the controller reads; an empty orderId makes saves create a
     * new order, and clientId must be numeric before saving.
     */
    public void init(String clientId, String sourceName, Long payWayId, String orderId, String orderType) {
        this.clientId = clientId;
        this.sourceName = sourceName;
        this.payWayId = payWayId;
        this.orderId = orderId;
        this.orderType = orderType;
    }


    /**
     * Builds the same kind of save request as saveOrder but returns it as JSON instead of sending
     * it; the snapshot and isOrderChanged both call it, so equal inputs give equal strings. It
     * skips the amount checks beyond positivity, the selected-entry check and the submitting
     * guard, and returns an empty string when the single-entry path gets an amount of zero or
     * less.
     */
    public String buildMockOrderJson(String remark, String payDate, BigDecimal inputPayReceiveAmt) {
        List<ClientPaymentVO> tempList;
        int newType = 0;

        String requestPaymentType = "customer".equals(orderType) ? "orderReceivePaymentAmt" : "orderPayPaymentAmt";

        /** 一单一收 、单订单明细*/
        try {
            // Works on the list returned by SerializeUtils.copyList rather than on orderList
            // itself; an exception leaves tempList null.
            tempList = SerializeUtils.copyList(orderList);
        } catch (Exception e) {
            e.printStackTrace();
            tempList = null;
        }

        if (selectOfPayreceiveSwitch || ParseUtils.isEmptyList(tempList)) {
            // Negative amounts are refused here as well as zero, so -10 returns an empty string
            // just like 0.
            if (BigDecimalUtils.isLessOrEqualZero(inputPayReceiveAmt)) {
                Log.i("TAG", ">>>  mockCreateOrder inputPayReceiveAmt <= 0");
                return "";
            }

            ClientPaymentVO cpVO = new ClientPaymentVO();
            cpVO.setRawTotalAmt(BigDecimal.ZERO);
            cpVO.setWriteoffPrepaidAmt(BigDecimal.ZERO);
            // With no entries, a single new server entry is reused itself, otherwise the fresh
            // entry is used; with entries, the first one's fields are copied, leaving out its pay
            // date and master branch id.
            if (ParseUtils.isEmptyList(tempList)) {
                if (isSingleNewOrder()) {
                    cpVO = payReceiveResp.orderListVOS.get(0);
                }
            } else {
                ClientPaymentVO tempVO = tempList.get(0);
                cpVO.setOrderNumber(tempVO.getOrderNumber());
                cpVO.setCompareOrderNumber(tempVO.getCompareOrderNumber());
                if (TextUtils.isEmpty(tempVO.getCompareOrderNumber())) {
                    cpVO.setCompareOrderNumber(cpVO.getOrderNumber());
                }
                cpVO.setPayAmt(tempVO.getPayAmt());
                cpVO.setWriteoffPrepaidAmt(tempVO.getWriteoffPrepaidAmt());
                cpVO.setRawTotalAmt(tempVO.getRawTotalAmt());
                cpVO.setAdvanceAmt(tempVO.getAdvanceAmt());
                cpVO.setCheckValue(tempVO.getCheckValue());

                cpVO.setOrderDataType(tempVO.getOrderDataType());
                cpVO.setOrderPaymentAmtId(tempVO.getOrderPaymentAmtId());
                cpVO.setPayWayId(tempVO.getPayWayId());

                cpVO.setRemark(tempVO.getRemark());
                cpVO.setClientId(tempVO.getClientId());
                cpVO.setOldAdvanceAmt(tempVO.getOldAdvanceAmt());
                cpVO.setOldPayAmt(tempVO.getOldPayAmt());
                cpVO.setOldWriteoffPrepaidAmt(tempVO.getOldWriteoffPrepaidAmt());
                cpVO.setAmtTypeId(tempVO.getAmtTypeId());
            }
            cpVO.setPayAmt(inputPayReceiveAmt);
            cpVO.setAdvanceAmt(inputPayReceiveAmt);
            if ("otherAmt".equals(cpVO.getOrderAmtType()) && selectOfPayreceiveSwitch) {
                cpVO.setReceiptPaymentAmount(inputPayReceiveAmt);
            }
            cpVO.setSelected(true);

            tempList = new ArrayList<>();
            tempList.add(cpVO);
            newType = 1;
        }

        // Same side effect as saveOrder: the inputs of the last built request are kept in these
        // fields.
        this.remark = remark;
        this.inputAmt = inputPayReceiveAmt;
        this.payDate = payDate;

        applyAgainstSwitches(tempList);

        PaymentProxySaveVO paymentProxySaveVO = new PaymentProxySaveVO();
        List<PaymentProxyVO2> paymentProxyVOs = new ArrayList<>();

        for (ClientPaymentVO contactVO : tempList) {
            if (contactVO.isSelected()) {
                PaymentProxyVO2 paymentVO = new PaymentProxyVO2();
                paymentVO.setContractAmt(new BigDecimal(decimalFormat.format(contactVO.getContractAmt())));
                paymentVO.setAmt(new BigDecimal(decimalFormat.format(contactVO.getReceiptPaymentAmount())));
                paymentVO.setOrderType(contactVO.getOrderType());
                paymentVO.setCheapAmt(new BigDecimal(decimalFormat.format(contactVO.getCheapAmt())));
                // The id comes from the edited order, otherwise from the entry's own id when it
                // has one.
                if (!TextUtils.isEmpty(orderId)) {
                    paymentVO.setId(orderId); //这儿id 就是 orderId
                } else if (contactVO.getId() != null) {
                    paymentVO.setId(String.valueOf(contactVO.getId()));
                }

                paymentVO.setOrderId(contactVO.getOrderId());
                paymentVO.setRemark(remark);
                paymentVO.setClientId(Long.parseLong(clientId));
                paymentVO.setPayDate(payDate);
                paymentVO.setDiscountRate(contactVO.getDiscountRate());
                if (contactVO.getOrderWriteOffAmt() != null)
                    paymentVO.setOrderWriteOffAmt(contactVO.getOrderWriteOffAmt().setScale(2, BigDecimal.ROUND_HALF_UP));
                if (contactVO.getOrderAdvanceAmt() != null)
                    paymentVO.setOrderAdvanceAmt(contactVO.getOrderAdvanceAmt().setScale(2, BigDecimal.ROUND_HALF_UP));
                if (contactVO.getWriteoffPrepaidAmt() != null)
                    paymentVO.setWriteoffPrepaidAmt(contactVO.getWriteoffPrepaidAmt().setScale(2, BigDecimal.ROUND_HALF_UP));
                if (contactVO.getPayAmt() != null)
                    paymentVO.setPayAmt(contactVO.getPayAmt().setScale(2, BigDecimal.ROUND_HALF_UP));
                if (contactVO.getRawTotalAmt() != null)
                    paymentVO.setRawTotalAmt(contactVO.getRawTotalAmt().setScale(2, BigDecimal.ROUND_HALF_UP));
                if (contactVO.getAdvanceAmt() != null)
                    paymentVO.setAdvanceAmt(contactVO.getAdvanceAmt().setScale(2, BigDecimal.ROUND_HALF_UP));
                paymentVO.setOldOrderWriteOffAmt(contactVO.getOldOrderWriteOffAmt());
                paymentVO.setOldOrderAdvanceAmt(contactVO.getOldOrderAdvanceAmt());
                paymentVO.setOldWriteoffPrepaidAmt(contactVO.getOldWriteoffPrepaidAmt());
                paymentVO.setOldPayAmt(contactVO.getOldPayAmt());
                paymentVO.setOldAdvanceAmt(contactVO.getOldAdvanceAmt());
                if (contactVO.getOrderPaymentAmtDetailId() > 0) {
                    paymentVO.setOrderPaymentAmtDetailId(contactVO.getOrderPaymentAmtDetailId());
                }
                if (contactVO.getOrderPaymentAmtId() > 0) {
                    paymentVO.setOrderPaymentAmtId(contactVO.getOrderPaymentAmtId());
                }
                if (contactVO.getPaymentId() > 0) {
                    paymentVO.setPaymentId(contactVO.getPaymentId());
                }
                if (contactVO.getPaymentOrderId() > 0) {
                    paymentVO.setPaymentOrderId(contactVO.getPaymentOrderId());
                }
                paymentVO.setCompareOrderNumber(contactVO.getCompareOrderNumber());
                paymentVO.setCheckValue(contactVO.getCheckValue());
                // Any non-empty entry order number is kept here, including the fixed literal that
                // saveOrder replaces.
                if (!TextUtils.isEmpty(contactVO.getOrderNumber())) {
                    paymentVO.setOrderNumber(contactVO.getOrderNumber());
                } else if (!TextUtils.isEmpty(orderNumber)) {
                    paymentVO.setOrderNumber(orderNumber);
                }
                if (TextUtils.isEmpty(contactVO.getCompareOrderNumber())) {
                    paymentVO.setCompareOrderNumber(paymentVO.getOrderNumber());
                }
                paymentVO.setOrderDataType(requestPaymentType);


                // Same amount type rule as saveOrder, but the select switch does not clear the
                // type here.
                if (!TextUtils.isEmpty(orderId) &&
                        !TextUtils.isEmpty(contactVO.getOrderAmtType())) {
                    paymentVO.setOrderAmtType(contactVO.getOrderAmtType());
                } else {
                    paymentVO.setOrderAmtType("contractAmt");
                }

                if ("otherAmt".equals(paymentVO.getOrderAmtType())) {
                    paymentVO.setPayBy("selfPay");
                }
                if ("otherAmt".equals(paymentVO.getOrderAmtType())) {
                    paymentVO.setPayBy("selfPay");
                }
                paymentVO.setOldAmt(contactVO.getOldAmt());
                paymentVO.setAmtTypeId(contactVO.getAmtTypeId());
                if (contactVO.isOpenOfAgainstSwitch() && BigDecimalUtils.isEqual(contactVO.getWriteoffPrepaidAmt(), BigDecimal.ZERO)) {
                    paymentVO.setCheckValue("none");
                    paymentVO.setOrderWriteOffAmt(null);
                }

                if (BigDecimalUtils.isEqual(paymentVO.getPayAmt(), BigDecimal.ZERO) && "writeOff".equals(paymentVO.getCheckValue())) {
                    paymentVO.setPayWayId(null);
                } else {
                    if (payWayId != null && payWayId > 0) {
                        paymentVO.setPayWayId(String.valueOf(payWayId));
                    } else if (contactVO.getPayWayId() != null) {
                        paymentVO.setPayWayId(String.valueOf(Long.parseLong(contactVO.getPayWayId())));
                    }
                }

                // With a current branch, every entry gets the current branch id and short name
                // regardless of its own master branch id.
                if (dataModel != null && dataModel.currentBranchVO != null) {
                    paymentVO.setMasterBranchId(dataModel.currentBranchVO.getBranchId()); // 设置所有订单的网点Id 对应分支机构的 branchId
                    paymentVO.setMasterBranchName(dataModel.currentBranchVO.getShortName());
                    paymentVO.setBranchIds(dataModel.getPageListVOIds());
                } else {
                    paymentVO.setMasterBranchId(contactVO.getMasterBranchId().equals(0L) ? null : contactVO.getMasterBranchId());
                    if (paymentVO.getMasterBranchId() == null) {
                        paymentVO.setMasterBranchId(OwnerVO.getOwnerVO().getBranchId());
                    }
                }

                if (newType == 0) { // 从服务器获取数据, 则取其对象的 branchId
                    paymentVO.setOrderBranchId(contactVO.getOrderBranchId());
                }


                // Online saves also include the entry's waiting amount; offline saves set no pay
                // channel at all in the JSON.
                if (onlinePayData != null && onlinePayData.isOnlinePay()) {
                    paymentVO.setPayChannel("online");
                    paymentVO.setPayQRCodeFlag(onlinePayData.isClickSaveAndPay());
                    paymentVO.setWaitPayAmt(contactVO.getWaitPayAmt());
                }
                paymentProxyVOs.add(paymentVO);
            }
        }

        paymentProxySaveVO.setFileInfoId(fileIds);
        paymentProxySaveVO.setPaymentProxyVOList(paymentProxyVOs);
        // orConfirm is always true in the JSON, whatever the later save passes.
        paymentProxySaveVO.setOrConfirm(true);

        // isOrderChanged compares this text with String.equals, so a difference in any field or in
        // the order of entries shows as a change.
        return GsonUtils.toJson2(paymentProxySaveVO);
    }
    
    /**
     * 使用云平台打印
     */
    private void printWithCloudPrinter(Context context, String pdfUrl) {
        // Registers an observer on the printer list, and each value it receives runs the decision
        // below. With exactly one printer it prints to that printer when authorised, or asks for
        // authorisation and then prints; with any other list it opens the chooser, again asking
        // first when not authorised. The print size "A42" is passed on every path.
        CloudPrintTool.getInstance().getPrinterInfoList().observeForever(new Observer<CloudPrinterInfoVO>() {
            @Override
            public void onChanged(CloudPrinterInfoVO cloudPrinterInfoVO) {
                if (CloudPrintHelper.hasSinglePrinter(cloudPrinterInfoVO)) {
                    final CloudPrinterInfoVO.PrinterInfo printerInfo = cloudPrinterInfoVO.getList().get(0);
                    if (CloudPrintHelper.isCloudPrintAuthorized()) {
                        CloudPrintTool.getInstance().printUrlToPrinter(context, printerInfo.getId(), pdfUrl, "A42");
                    } else {
                        showAuthorizeDialog(context, printerInfo, pdfUrl, true);
                    }
                } else {
                    // 非单个打印机时打开云平台的选择页
                    if (CloudPrintHelper.isCloudPrintAuthorized()) {
                        openCloudPrinterChooser(context, pdfUrl);
                    } else {
                        showAuthorizeDialog(context, null, pdfUrl, false);
                    }
                }
            }
        });
    }

    /**
     * 打开云平台打印机选择页面
     */
    private void openCloudPrinterChooser(Context context, final String pdfUrl) {
        // Starts the chooser with the PDF URL and print size; a context that is not an Activity
        // starts nothing.
        Intent intent1 = new Intent(context, ChooseCloudPrinterActivity.class);
        intent1.putExtra("pdfUrl", pdfUrl);
        intent1.putExtra("printSize", "A42");
        if (context instanceof Activity) {
            SimpleActivityResultHelper.of((Activity) context).startActivityForResult(intent1, new SimpleActivityResultHelper.OnSimpleResultListener() {
                @Override
                public void onActivityResult(int resultCode, Intent data) {
                    // Only an OK result with extras prints: the chosen printers come back as a
                    // serialised list and are reduced to their ids, and the PDF URL is read from
                    // the returned intent rather than from the argument.
                    if (resultCode == Activity.RESULT_OK && data.getExtras() != null) {
                        List<CloudPrinterInfoVO.PrinterInfo> printerInfoList = (List<CloudPrinterInfoVO.PrinterInfo>) data.getSerializableExtra("printerInfo");
                        List<Long> chooseIds = CloudPrintTool.getInstance().extractPrinterIds(printerInfoList);
                        String pdfUrl = data.getStringExtra("pdfUrl");
                        CloudPrintTool.getInstance().sendThirdPartyPrint(context, chooseIds, pdfUrl, "A42", "");
                    }
                }
            });
        }
    }

    /**
     * 云平台选择云打印授权的弹窗
     * @param printNowDirectly 授权后直接打印，否则打开选择页面
     */
    private void showAuthorizeDialog(final Context context, final CloudPrinterInfoVO.PrinterInfo printerInfo, final String pdfUrl, final boolean printNowDirectly) {
        // The remind box starts checked; on approval the stored authorisation is updated only when
        // the box differs from it, then printing goes straight to printerInfo or through the
        // chooser depending on printNowDirectly, and nothing prints directly when printerInfo is
        // null. Rejecting does nothing further.
        if (null == printerDialog) {
            printerDialog = new AuthorizeDialog(context);
        }
        printerDialog.show();
        printerDialog.setRemindChecked(true)
                .setNegativeButton(context.getResources().getString(R.string.cloud_printer_authorize_reject), null)
                .setPositiveButton(context.getResources().getString(R.string.cloud_printer_authorize_approve), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (CloudPrintHelper.isCloudPrintAuthorized() != printerDialog.isRemindChecked()) {
                            CloudPrintTool.getInstance().updateCloudPrintAuth(printerDialog.isRemindChecked());
                        }
                        if (printNowDirectly) {
                            if (printerInfo != null) {
                                CloudPrintTool.getInstance().printUrlToPrinter(context, printerInfo.getId(), pdfUrl, "A42");
                            }
                        } else {
                            openCloudPrinterChooser(context, pdfUrl);
                        }
                    }
                });
    }
    
    /**
     * 未开通云平台的情况下的打印
     */
   private void openDownloadPrint(final String fullPdfUrl) {
        // 未启用云打印所用的打印
        ToastUtils.showShortToast(context, context.getResources().getString(R.string.down_ing_print));

        // Downloads the statement PDF under a file name derived from order type and id, tied to
        // the activity with request code 10001, then opens it; an empty path shows an error toast
        // instead. context must be an Activity for the casts.
        final String fileName = PrintUrlBuilder.getPdfFileName(context, orderType, orderId);
        FileDownloader fileDownLoader = FileDownloader.newInstance();
        fileDownLoader.attachActivity((Activity) context, 10001);
        fileDownLoader.setResultListener(new FileDownloader.ResultListener() {
            @Override
            public void onResult(String path) {
                if (TextUtils.isEmpty(path)) {
                    ToastUtils.showShortToast(context, context.getResources().getString(R.string.look_error));
                } else {
                    PdfOpener.openPdfFile((Activity) context, path);
                }
            }
        }).download(fileName, fullPdfUrl, true);
    }

    /**
     * Fetches the payment QR code of an already saved order and does nothing without orderId. The
     * order id fills the {id} path placeholder and the reply is read as CreateOrderResp; an empty
     * code shows a toast, otherwise the QR screen opens with the code, its effective time, the
     * amount and payWay.
     */
    void requestPayCode() {
        if (TextUtils.isEmpty(orderId)) {
            return;
        }
        HttpTask task = new HttpTask();
        task.withUrl(UrlUtils.fillPathParam("/payment/payCode/{id}/get", orderId))
                .withJson(false)
                .withResponseType(new TypeToken<HttpResult<CreateOrderResp>>() {
                }.getType())
                .withForm(false);

        HttpContainerFactory.getActivityContainer(activity, true)
                .addTask(task)
                .execute(new HttpContainerCallback() {
                    @Override
                    public boolean onResult(HttpResult result, RequestInfo info) {
                        CreateOrderResp createOrderResp = (CreateOrderResp) result.getData();
                        if (createOrderResp == null || TextUtils.isEmpty(createOrderResp.payQRCode)) {
                            ToastUtils.showShortToastNoContext("收款二维码为空");
                        } else {
                            LogUtils.logInfo(">>> requestPayCode payQRCode = " + createOrderResp.payQRCode);
                            PayQrCodeActivity.startPaymentQrCode(activity, sourceName, createOrderResp.payQRCode, createOrderResp.payQRCodeEffectiveTime
                                    , createOrderResp.payAmt, payWay);
                        }
                        return true;
                    }

                    @Override
                    public void onFailure(RequestInfo informations) {

                    }
                });

    }

    /**
     * send email
     */
    public void sendEmail() {
        // Opens the email screen with the EmailData built from the current order fields.
        Intent intent = new Intent(context, SendEmailActivity.class);
        intent.putExtra("emailData", buildEmailData());
        context.startActivity(intent);
    }

    /**
     * build action data
     */
    @Override
    public PayReceiveRequestAction buildData(String path, String bodyJson) {
        // Maps the request path and body back to an action and stores it in data, which is how
        // onSuccess and onError tell replies apart; each new request overwrites it.
        PayReceiveRequestAction action = requestHelper.getActionByUrl(path, bodyJson);
        data = action;
        return action;
    }

    /**
     * The against switch takes precedence: when it is on, only the against flag is set true on
     * each entry; when only the select switch is on, only the select flag is set; when both are
     * off, the against flag is set false and the select flag is left as it was.
     */
    void applyAgainstSwitches(List<ClientPaymentVO> tempList) {
        if (againstSwitch || selectOfPayreceiveSwitch) {
            if (againstSwitch) {
                for (ClientPaymentVO vo : tempList) {
                    vo.setAgainstSwitch(againstSwitch);
                }
            } else if (selectOfPayreceiveSwitch) {
                for (ClientPaymentVO vo : tempList) {
                    vo.setSelectOfPayreceiveSwitch(selectOfPayreceiveSwitch);
                }
            }

        } else {    // 对销开关关闭时, 把订单对销开关设为关闭
            for (ClientPaymentVO vo : tempList) {
                vo.setAgainstSwitch(againstSwitch); // 设置订单对销开关
            }
        }
    }


    /**
     * A single new server entry takes its previous number as comparison number on every call. For
     * a list, the old number is the first entry's, or orderNumber when that is empty, and it is
     * written only to entries without a comparison number, so after renumbering A to B and then to
     * C those entries still compare with A.
     */
    public void updateOrderNumber(String newOrderNumber) {
        String oldOrderNumber;
        if (isSingleNewOrder()) {
            oldOrderNumber = payReceiveResp.orderListVOS.get(0).getOrderNumber();
            payReceiveResp.orderListVOS.get(0).setCompareOrderNumber(oldOrderNumber);
            payReceiveResp.orderListVOS.get(0).setOrderNumber(newOrderNumber);
        } else if (!ParseUtils.isEmptyList(orderList)) {
            oldOrderNumber = orderList.get(0).getOrderNumber();
            if (TextUtils.isEmpty(oldOrderNumber)) {
                oldOrderNumber = orderNumber;
            }
            for (ClientPaymentVO vo : orderList) {
                if (TextUtils.isEmpty(vo.getCompareOrderNumber())) {
                    vo.setCompareOrderNumber(oldOrderNumber);
                }
                vo.setOrderNumber(newOrderNumber);
            }
        }
    }

    /**
     * Uses the same file name and statement URL as the print paths and hands them to the print
     * message with request code 10001.
     */
    public void openPrintPreview() {
        String fileName = PrintUrlBuilder.getPdfFileName(context, orderType, orderId);
        String fullPdfUrl = PrintUrlBuilder.buildStatementUrl(orderType, orderId, getCurrentBranchId());
        PrintUrlBuilder.showPrintMessage((Activity) context, fileName, fullPdfUrl, 10001);
    }

    /**
     * setPayReceiveResp overwrites both switches from the first server entry, so a call made
     * before it is replaced.
     */
    public void setSwitches(boolean againstSwitch, boolean selectSwitch) {
        this.againstSwitch = againstSwitch;
        this.selectOfPayreceiveSwitch = selectSwitch;
    }

    public void setClientAmt(ClientAmt clientAmt) {
        this.clientAmt = clientAmt;
    }

    public void setOnlinePayData(PayReveiveOnlinePayData onlinePayData) {
        this.onlinePayData = onlinePayData;
    }

    /**
     * Returns the controller so setters can be chained.
     */
    public PayReceiveOrderController setOrderList(List<ClientPaymentVO> orderList) {
        this.orderList = orderList;
        return this;
    }

    public void setDataModel(PayReveiveDataModel dataModel) {
        this.dataModel = dataModel;
    }




    @Override
    public void onError(MZResponsePacking informations) {
        // Clears submitting only when the failed request was a save, so a failed delete or number
        // request does not unlock a save still in flight.
        super.onError(informations);
        dismissDialog(true);

        if (data == PayReceiveRequestAction.CREATE_ORDER) {
            submitting = false;
        }
    }

    /**
     * Takes the file ids from the reply and the switches and pay way from its first entry; a
     * non-numeric pay way makes Long.parseLong throw. The reply is stored before OrderCheckTask
     * starts because the task reads it, and the task also reads orderList, the switches and the
     * other fields as they are when it runs.
     */
    public PayReceiveOrderController setPayReceiveResp(PayReceiveListResp payReceiveResp) {
        fileIds = payReceiveResp.fileInfoIds;
        if(!ParseUtils.isEmptyList(payReceiveResp.orderListVOS)){
            ClientPaymentVO cpVO = payReceiveResp.orderListVOS.get(0);
            againstSwitch = cpVO.isOpenOfAgainstSwitch();
            selectOfPayreceiveSwitch = cpVO.isSelectOfPayreceiveSwitch();
            if (!TextUtils.isEmpty(cpVO.getPayWayId())) {
                payWayId = Long.parseLong(cpVO.getPayWayId());
            }
        }
        this.payReceiveResp = payReceiveResp;
        new OrderCheckTask().execute();
        return this;
    }


    /**
     * Dispatches on the action recorded by buildData; nothing is handled, and the dialog is not
     * dismissed, when the view is null.
     */
    @Override
    public void onSuccess(HttpResult result) {
        Log.i(tag, tag + " >>>>  handleNetResultObject PayReceiveOrderController : success");
        if (model == null) {
            return;
        }
        switch (data){
            case CREATE_ORDER: // 保存订单
                final CreateOrderResp respBean = (CreateOrderResp) result.getData();
                // A save counts as successful only when the reply carries a non-empty id; any
                // other reply shows the customer or vendor save error.
                if (respBean != null && !TextUtils.isEmpty(respBean.id)) {
                    // The success handling runs 200 ms later through a Handler on the calling
                    // thread's Looper, while submitting is cleared right after posting.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            dismissDialog(true);

                            // After save-and-pay, the flag is reset, the new id is stored as
                            // orderId and reported through onOrderSaved before the QR screen
                            // opens; a missing QR code only shows a toast and leaves the flag set.
                            if (onlinePayData != null && onlinePayData.isClickSaveAndPay()) {
                                if (TextUtils.isEmpty(respBean.payQRCode)) {
                                    ToastUtils.showShortToastNoContext("收款二维码为空");
                                    LogUtils.logInfo(">>> error payQRCode = null");
                                } else {
                                    onlinePayData.setClickSaveAndPay(false);
                                    orderId = respBean.id;
                                    model.onOrderSaved(respBean.id);
                                    PayQrCodeActivity.startPaymentQrCode(activity, sourceName, respBean.payQRCode, respBean.payQRCodeEffectiveTime, respBean.payAmt, payWay);
                                }
                            } else {
                                // Plain saves show the server's tip when given, otherwise the
                                // standard success text, then pass the new id to showResult.
                                if (!TextUtils.isEmpty(respBean.rePayQRCodeTip)) {
                                    ToastUtils.showLongToastNoContext(respBean.rePayQRCodeTip);
                                } else {
                                    ToastUtils.showShortToastNoContext(activity.getString(R.string.save_ok));
                                }
                                model.showResult(null, respBean.id);
                            }

                        }
                    }, 200);
                } else {
                    dismissDialog(true);
                    if ("customer".equals(orderType)) {
                        model.showResult(context.getString(R.string.client_pay_bill_error), null);
                    } else {
                        model.showResult(context.getString(R.string.vendor_pay_bill_error), null);
                    }
                }
                submitting = false;
                break;
            case DELETE_ORDER:
                // 删除订单
                dismissDialog(true);
                // The reply data is unboxed as a Boolean; true passes null to showMessage and
                // false passes the delete failure text.
                if ((Boolean) result.getData()) {
                    model.showMessage(null);
                } else {
                    model.showMessage(context.getString(R.string.delete_fail));
                }
                break;
            case CREATE_ORDER_NUM:
                // Stored so saveOrder, buildMockOrderJson and buildEmailData can fall back to it.
                orderNumber = (String) result.getData();
                Log.i(tag, ">>>> PayReceiveOrderController : CREATE_ORDER_NUM " + orderNumber);
                model.showOrderNumber(orderNumber);
                break;
        }

    }

    public void setPayWay(PayWayVO payWay) {
        this.payWay = payWay;
    }

    /**
     * showResult carries either an error message with a null id or a null message with the saved
     * order id.
     */
    public interface PayReceiveView extends ControllerModel {
        void showMessage(String errMsg);

        void onOrderSaved(String orderId); // 保存订单后拿到返回Id的回调

        void showResult(String msg, String orderId);

        void showOrderNumber(String orderNum);
    }

    public PayReceiveOrderController setPayWayId(Long payWayId){
        this.payWayId = payWayId;
        return this;
    }

    public PayReceiveOrderController setFileIds(String fileIds){
        this.fileIds = fileIds;
        return this;
    }

    @Override
    protected void initData(String model) {
        // Creates the request manager with the inherited listener and the model string.
        requestHelper = new PayReceiveRequestManager(listener, model);
    }


    /**
     * Builds the localRespStr snapshot off the main thread from the first server entry's pay
     * amount, remark and pay date.
     */
    class OrderCheckTask extends AsyncTask<Object, Object, Object> {

        @Override
        protected Object doInBackground(Object[] params) {
            if (ParseUtils.isEmptyList(payReceiveResp.orderListVOS)) {
                return null;
            }
            try {
                BigDecimal inputPayReceiveAmt = payReceiveResp.orderListVOS.get(0).getPayAmt();
                String remark = payReceiveResp.orderListVOS.get(0).getRemark();
                String payDate = payReceiveResp.orderListVOS.get(0).getPayDate();
                if (!TextUtils.isEmpty(payDate)) {
                    // The date is normalised to yyyy-MM-dd; SimpleDateFormat reads the leading
                    // date and drops any trailing text such as a time, and an unparseable date is
                    // kept unchanged.
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

                    try {
                        Date date = sdf.parse(payDate);
                        payDate = sdf.format(date);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
                localRespStr = buildMockOrderJson(remark, payDate, inputPayReceiveAmt);

                LogUtils.logTaggedEvent(tag, ">>>  originalLocalRespStr = " + localRespStr);
            } catch (Exception e) {
                LogUtils.logTaggedEvent(tag, ">>>  OrderCheckAsynTask Exception");
            }

            return null;
        }
    }
}
