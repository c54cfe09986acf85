/*
 * Checks whether an overpaid amount can settle the partner's outstanding debt and asks the user
 * about it. One of the set*Params methods first stores who the partner is. requestTotalAmtInfos
 * then validates its input, remembers the overpaid amount and syncAfter, and requests the
 * partner's totals. onSuccess takes the unpaid amount from the reply and calls showOverPaidDialog,
 * which offers a write-off when both amounts are positive. The outcome reaches the Callback
 * through onAmtChecked, which is true only when the user accepts the write-off; errors and network
 * failures report false.
 */
package com.dorbelia.mobile.deal.controller;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.client.ClientAmt;
import com.dorbelia.mobile.base.BaseController2;
import com.dorbelia.mobile.base.ControllerModel;
import com.dorbelia.mobile.payreceive.api.PayReceiveRequestAction;
import com.dorbelia.mobile.payreceive.api.PayReceiveRequestManager;
import com.dorbelia.mobile.payreceive.ui.activity.PayReceiveActivity;
import com.dorbelia.mobile.utility.DialogHelper;
import com.zalvania.base.common.bean.crm.client.ClientStatisticsVO;
import com.zalvania.base.http.bean.HttpErrorEvent;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.http.focus.bean.MZResponsePacking;
import com.zalvania.base.widget.dialog.base.MessageDialogFactory;
import com.zalvania.base.widget.dialog.builder.DialogBuilder;
import com.zalvania.base.widget.utils.BigDecimalUtils;
import com.zalvania.base.widget.utils.ThousandsFormatUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 判断是否允许付款/收款/转应收/转应付
 */

public class PaymentAmtController extends BaseController2<
        PaymentAmtController.Callback,
        PayReceiveRequestManager,
        PayReceiveRequestAction> {

    public PaymentAmtController(Activity context, Callback model, String subTag) {
        super(context, model, subTag);
    }

    /**
     * @param objectId   客户/供应商id
     * @param clientName 客户/供应商名称
     * @param objectType 客户/供应商
     * @param sourceType 单据类型
     * @param branchId   单据所属组织
     */
    public void setBaseParams(String objectId, String clientName, String objectType, String sourceType, Long branchId) {
        // Leaves hasSyncServer, statusMode, jumpToList and isReceive at their earlier values, so
        // the dialog follows whatever was set before.
        this.clientId = objectId;
        this.clientName = clientName;
        this.clientType = objectType;
        this.sourceType = sourceType;
        this.branchId = branchId;
    }

    /**
     * @param objectId    客户/供应商id
     * @param clientName  客户/供应商名称
     * @param objectType  客户/供应商
     * @param sourceType  单据类型
     * @param hasSyncServer 是否已同步服务器
     * @param statusMode    状态模式
     * @param jumpToList  是否是列表点击直接跳转
     * @param branchId    单据所属组织
     */
    public void setExtendedParams(String objectId, String clientName, String objectType, String sourceType, boolean hasSyncServer, int statusMode, boolean jumpToList, Long branchId) {
        this.clientId = objectId;
        this.clientName = clientName;
        this.clientType = objectType;
        this.sourceType = sourceType;
        this.hasSyncServer = hasSyncServer;
        this.statusMode = statusMode;
        this.jumpToList = jumpToList;
        this.branchId = branchId;
    }

    /**
     * @param objectId   客户/供应商id
     * @param clientName 客户/供应商名称
     * @param objectType 客户/供应商
     * @param isReceive   收款/付款
     * @param sourceType 单据类型
     * @param branchId   单据所属组织
     */
    public void setParamsWithPaid(String objectId, String clientName, String objectType, boolean isReceive, String sourceType, Long branchId) {
        this.clientId = objectId;
        this.clientName = clientName;
        this.clientType = objectType;
        // Only this setter changes isReceive, which picks between the receive and pay wording of
        // the dialog.
        this.isReceive = isReceive;
        this.sourceType = sourceType;
        this.branchId = branchId;
    }

    @Override
    public PayReceiveRequestAction buildData(String path, String url) {
        data = requestHelper.getActionByUrl(path, url);
        return data;
    }

    @Override
    public void onError(MZResponsePacking mzResponse) {
        if (model == null) {
            return;
        }
        // The loading dialog opened in requestTotalAmtInfos is closed before reporting false.
        DialogHelper.getInstance().dismissLoadingDialog();
        Log.i(tag, ">>>>>>>>>>>> getTotalAmtInfos handleHttpError");
        model.onAmtChecked(false, syncAfter);
    }

    @Override
    public void onSuccess(HttpResult httpResult) {
        if (model == null) {
            return;
        }
        switch (data) {
            case GET_TOTAL_AMTS:
                DialogHelper.getInstance().dismissLoadingDialog();
                ClientStatisticsVO totalAmt = (ClientStatisticsVO) httpResult.getData();
                // Only unpaidAmt is copied from the reply into a new ClientAmt; no other total is
                // used here.
                ClientAmt clientAmt = new ClientAmt();
                clientAmt.unpaidAmt = totalAmt.getUnpaidAmt();
                showOverPaidDialog(clientAmt.unpaidAmt);
                break;
            default:
                break;
        }
    }

    @Override
    public void onRequestFail(HttpErrorEvent httpErrorEvent) {
        if (model == null) {
            return;
        }
        DialogHelper.getInstance().dismissLoadingDialog();
        Log.i(tag, ">>>>>>>>>>>> getTotalAmtInfos handleNetFail");
        model.onAmtChecked(false, syncAfter);
    }

    @Override
    protected void initData(String subTag) {
        requestHelper = new PayReceiveRequestManager(listener, subTag);
    }

    //================================= 收发款 请求 分隔线 =================================

    private boolean hasSyncServer;
    /**
     * When true, the choice is returned to the calling activity through setResult instead of
     * opening a new screen on accept.
     */
    private boolean jumpToList;
    private int statusMode;
    /**
     * Formats amounts with exactly two decimals before thousands grouping is applied.
     */
    private DecimalFormat amountFormat = new DecimalFormat("0.00");

    private String clientId;
    private String clientName;
    private String clientType;
    private String sourceType;

    private boolean isReceive;

    private Long branchId;
    /**
     * syncAfter and overPaidAmt are saved by requestTotalAmtInfos and read when the totals arrive,
     * so a second request before the first reply overwrites them.
     */
    private boolean syncAfter;
    private BigDecimal overPaidAmt;

    /**
     * 判断客、供应商金额是否可转关联、结款、入账
     */
    void showOverPaidDialog(final BigDecimal unpaidAmt) {
        // Both amounts are rounded half up to two decimals; if either is not above zero, no dialog
        // is shown and false is reported at once.
        if (BigDecimalUtils.greaterThan(unpaidAmt.setScale(2, BigDecimal.ROUND_HALF_UP), BigDecimal.ZERO) && BigDecimalUtils.greaterThan(overPaidAmt.setScale(2, BigDecimal.ROUND_HALF_UP), BigDecimal.ZERO)) {
            String money = ThousandsFormatUtils.formatThousands(context, amountFormat.format(overPaidAmt), 2);
            String debt = ThousandsFormatUtils.formatThousands(context, amountFormat.format(unpaidAmt), 2);
            String message;
            // The wording depends on isReceive and on whether the partner is a customer, giving
            // four strings, each filled with the overpaid amount and the debt.
            if (isReceive) message = "customer".equals(clientType) ? context.getString(R.string.exceed_receive_to_debt, money, debt) : context.getString(R.string.exceed_pay_to_debt, money, debt);
            else message = "customer".equals(clientType) ? context.getString(R.string.exceed_money_to_debt, money, debt) : context.getString(R.string.exceed_money_to_debt_pay, money, debt);
            // The write-off is the smaller amount: overpaid 300 against debt 120 writes off 120,
            // and overpaid 80 against 120 writes off 80.
            final BigDecimal writeOffAmt = BigDecimalUtils.greaterThan(overPaidAmt, unpaidAmt) ? unpaidAmt : overPaidAmt;
            DialogBuilder builder = DialogBuilder.newDialogBuilder()
                    .setMessage(message)
                    .setDarker(true)
                    .setGravity(Gravity.CENTER)
                    .setOnClickNegativeListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Declining still returns a "list" result to the caller when
                            // jumpToList is set, then reports false.
                            if (jumpToList) {
                                Intent its = new Intent();
                                Bundle bd = new Bundle();
                                bd.putString("jumpTo", "list");//转预
                                bd.putBoolean("hasSyncServer", hasSyncServer);
                                its.putExtras(bd);
                                ((Activity) context).setResult(Activity.RESULT_OK, its);
                            }
                            model.onAmtChecked(false, syncAfter);
                        }
                    }).setOnClickPositiveListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Accepting either opens PayReceiveActivity with the write-off amount,
                            // or, when jumpToList is set, returns a "pay" result carrying it as
                            // autoWriteoffAmt; then it reports true.
                            if (!jumpToList)
                                PayReceiveActivity.startWithOverPaid(context, clientId, clientName, clientType, writeOffAmt, sourceType, hasSyncServer, branchId);
                            else {
                                Intent its = new Intent();
                                Bundle bd = new Bundle();
                                bd.putString("jumpTo", "pay");// 结款
                                bd.putBoolean("hasSyncServer", hasSyncServer);
                                bd.putDouble("autoWriteoffAmt", writeOffAmt.doubleValue());
                                its.putExtras(bd);
                                ((Activity) context).setResult(Activity.RESULT_OK, its);
                            }
                            model.onAmtChecked(true, syncAfter);
                        }
                    });
            MessageDialogFactory.newDialog(activity, builder).show();
        } else model.onAmtChecked(false, syncAfter);
    }

    public void requestTotalAmtInfos(BigDecimal overPaidAmt, boolean syncAfter, boolean overPaidEnable){
        // Each early exit reports false with the given syncAfter and sends no request.
        if (!overPaidEnable) {
            model.onAmtChecked(false, syncAfter);
            return;
        }
        if (TextUtils.isEmpty(clientId)) {
            Log.i(tag, ">>>>>>>>>>>> getTotalAmtInfos ERROR objectId NULL");
            model.onAmtChecked(false, syncAfter);
            return;
        }
        if (!BigDecimalUtils.greaterThanScaled(overPaidAmt, BigDecimal.ZERO, 2)) {
            Log.i(tag, ">>>>>>>>>>>> getTotalAmtInfos ERROR overPaidAmt ZERO");
            model.onAmtChecked(false, syncAfter);
            return;
        }
        DialogHelper.getInstance().showLoadingDialog(false);
        this.overPaidAmt = overPaidAmt;
        this.syncAfter = syncAfter;

        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("clientId", clientId);
        map.put("clientType", clientType);

        // The branch filter is added only for customers with a positive branchId; suppliers are
        // queried without it.
        if (null != branchId && branchId >0 && "customer".equals(clientType)) {
            List<Long> branchIdList = new ArrayList<>();
            branchIdList.add(branchId);
            map.put("branchIdList", branchIdList);
        }

        requestHelper.sendRequest(
                PayReceiveRequestAction.GET_TOTAL_AMTS,
                map,
                new TypeToken<HttpResult<ClientStatisticsVO>>(){}.getType());
    }

    /**
     * 回调方法(model，一般由界面实现)
     */
    public interface Callback extends ControllerModel {

        void onAmtChecked(boolean close, boolean syncAfter);
    }
}
