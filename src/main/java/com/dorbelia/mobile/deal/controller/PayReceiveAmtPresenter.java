/*
 * Fetches a client's unpaid and advance totals, then adjusts them for the payment order being
 * edited before showing them. Callers set the client id and type, and may also set the creator,
 * the order list through setPayReceiveList, the branch data model and a fallback branch id.
 * getTotalAmtInfos then sends the query, scoped to one branch when one is known. onSuccess turns
 * the ClientStatisticsVO into a ClientAmt and checks whether the current user may update the
 * order. Only when the user may, it applies the first order's effect on the advance amount and the
 * listed orders' effect on the unpaid amount.
 */
package com.dorbelia.mobile.deal.controller;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.base.BaseController2;
import com.dorbelia.mobile.base.ControllerModel;
import com.dorbelia.mobile.bean.client.ClientAmt;
import com.dorbelia.mobile.payreceive.api.PayReceiveRequestAction;
import com.dorbelia.mobile.payreceive.api.PayReceiveRequestManager;
import com.dorbelia.mobile.payreceive.data.PayReveiveDataModel;
import com.dorbelia.mobile.utility.OrderPermissionHelper;
import com.zalvania.base.common.bean.crm.client.ClientPaymentVO;
import com.zalvania.base.common.bean.crm.client.ClientStatisticsVO;
import com.zalvania.base.common.bean.crm.client.PayReceiveListResp;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.common.bean.me.BranchInfoListVO;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.permission.OrderPermissionManager;
import com.zalvania.base.widget.utils.BigDecimalUtils;
import com.zalvania.base.widget.utils.ParseUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PayReceiveAmtPresenter extends BaseController2<PayReceiveAmtPresenter.View2, PayReceiveRequestManager, PayReceiveRequestAction> {
    private String clientId; // 客户Id
    private String clientType;// 客户类型
    /**
     * Orders of the payment being edited. Its first entry drives the advance adjustment and
     * supplies the creator used in permission checks.
     */
    private PayReceiveListResp payReceiveList;
    /**
     * Creator passed to the update permission checks. It is set by setClientWithCreator or taken
     * from the first order in setPayReceiveList, and whichever of the two runs last wins.
     */
    private String orderCreateBy;

    PayReveiveDataModel dataModel;
    Long fallbackBranchId;
    /**
     * Copied into the ClientAmt only when it is non-null, so otherwise the ClientAmt keeps its own
     * default.
     */
    Boolean forceRefresh;

    public PayReceiveAmtPresenter(Activity activity, PayReceiveAmtPresenter.View2 model, String tag) {
        super(activity, model, tag);
    }

    @Override
    public void onSuccess(HttpResult result) {
        if (model == null) {
            return;
        }
        switch (data) {
            case GET_TOTAL_AMTS:
                ClientStatisticsVO amtInfos = (ClientStatisticsVO) result.getData();
                ClientAmt clientAmt = new ClientAmt();
                clientAmt.unpaidAmt = amtInfos.getUnpaidAmt();
                // The out-of-date advance amount wins when it is above zero, and otherwise the
                // plain advance amount is used. For example, 0 and 80 give 80, while 25 and 80
                // give 25. originalAdvanceAmt keeps this figure, untouched by the adjustments
                // below.
                clientAmt.advanceAmt = BigDecimalUtils.isGreaterThan(amtInfos.getAdvanceAmtOutOfDate(), BigDecimal.ZERO) ? amtInfos.getAdvanceAmtOutOfDate() : amtInfos.getAdvanceAmt();
                clientAmt.originalAdvanceAmt = BigDecimalUtils.isGreaterThan(amtInfos.getAdvanceAmtOutOfDate(), BigDecimal.ZERO) ? amtInfos.getAdvanceAmtOutOfDate() : amtInfos.getAdvanceAmt();

                boolean creatable = checkUpdatePermission();

                OwnerVO ownerVO = OwnerVO.getOwnerVO();
                // When the user belongs to the main branch but is viewing another branch,
                // permission is checked again against that branch, and the new result replaces the
                // one above.
                if (ownerVO.isMainBranch() && dataModel != null && dataModel.currentBranchVO != null) {
                    if (!dataModel.currentBranchVO.getBranchId().equals(ownerVO.getBranchId())) {
                        String saleOrPurType = "customer".equals(clientType) ? "salespay" : "purchasepay";
                        creatable = OrderPermissionHelper.canUpdateOrderWithStatus(context, orderCreateBy, saleOrPurType, false, dataModel.currentBranchVO.getBranchId(), false);
                    }
                }

                // The adjustments run only when the order list is non-empty, its first entry is
                // not an otherAmt entry, and the user may update. Otherwise the server totals are
                // shown as they came.
                if (payReceiveList != null && !ParseUtils.isEmptyList(payReceiveList.orderListVOS) && !"otherAmt".equals(payReceiveList.orderListVOS.get(0).getOrderAmtType()) && creatable) {
                    ClientPaymentVO clientPaymentVO = payReceiveList.orderListVOS.get(0);
                    // A finished online payment leaves the advance amount as the server reported
                    // it.
                    if ("online".equals(clientPaymentVO.getPayChannel()) && "finish".equals(clientPaymentVO.getPayStatus())) {

                    } else {
                        if (clientPaymentVO.isSelectOfPayreceiveSwitch()) { //当前单据是选中的
                            if ("online".equals(clientPaymentVO.getPayChannel())) {
                                // 如果是线上付款订单、选中状态、和非支付成功等状态
                            } else {
                                // A selected offline order spends its pay amount from the advance:
                                // an advance of 100 with a pay amount of 30 gives 70.
                                clientAmt.advanceAmt = clientAmt.advanceAmt.subtract(clientPaymentVO.getPayAmt());
                            }
                        } else {
                            // An unselected order gives back the prepaid amount it had written
                            // off, and an offline one also takes off its own advance amount. For
                            // example, 100 + 20 - 50 gives 70.
                            if ("online".equals(clientPaymentVO.getPayChannel())) //线上
                            {
                                // 如果还等于用掉的预收款、说明此时是没有用掉预收款减的
                                clientAmt.advanceAmt = clientAmt.advanceAmt.add(clientPaymentVO.getWriteoffPrepaidAmt());
                            } else {
                                // 如果还等于用掉的预收款、说明此时是没有用掉预收款减的
                                clientAmt.advanceAmt = clientAmt.advanceAmt.add(clientPaymentVO.getWriteoffPrepaidAmt()).subtract(clientPaymentVO.getAdvanceAmt());
                            }
                        }
                        // The advance shown never goes below zero, so 10 + 0 - 50 = -40 is shown
                        // as 0.
                        if (BigDecimalUtils.isNegative(clientAmt.advanceAmt)) {
                            clientAmt.advanceAmt = BigDecimal.ZERO;
                        }
                    }

                    // A copy is used so that dropping an entry below does not change
                    // payReceiveList itself.
                    List<ClientPaymentVO> list = new ArrayList<>();
                    list.addAll(payReceiveList.orderListVOS);
                    // Only the first entry is checked. It is left out of the unpaid calculation
                    // when it has no order id, and later entries stay regardless.
                    if (TextUtils.isEmpty(list.get(0).getOrderId())) {
                        list.remove(0);
                    }

                    if (list.size() > 0) {
                        for (ClientPaymentVO vo : list) {
                            if (!"online".equals(clientPaymentVO.getPayChannel())) {
                                clientAmt.unpaidAmt = clientAmt.unpaidAmt.add(vo.getAmt()).subtract(vo.getOrderAdvanceAmt());
                            } else {
                                // 如果是支付中的订单
                                if ("waitPay".equals(clientPaymentVO.getPayStatus())) {
                                    clientAmt.unpaidAmt = clientAmt.unpaidAmt.add(vo.getOrderWriteOffAmt());
                                }
                            }
                        }
                    }

                    Log.i(tag, ">>>>>>>>>  收付款单使用 " + clientAmt.advanceAmt);
                }
                if (forceRefresh != null) {
                    clientAmt.forceRefreshAdvanceAmt = forceRefresh;
                }
                model.showClientAmt(clientAmt);
                break;
            default:
        }
    }

    @Override
    protected void initData(String tag) {
        requestHelper = new PayReceiveRequestManager(listener, tag);
    }

    /**
     * 获取合计金额相关数据
     */
    public void getTotalAmtInfos() {
        // With no client id the query is skipped and showClientAmt is never called.
        if (TextUtils.isEmpty(clientId)) {
            Log.i(tag, ">>>>>>>>>>>> getTotalAmtInfos ERROR objectId NULL");
            return;
        }

        Map<String, Object> params = new HashMap<String, Object>();

        //客户,供应商id
        params.put("clientId", clientId);
        params.put("clientType", clientType);

        // The current branch from the data model comes first. The fallback branch id is used only
        // when that branch is missing or not positive. With neither, the query carries no branch
        // list.
        if (dataModel != null && dataModel.currentBranchVO != null && dataModel.currentBranchVO.getBranchId() > 0) {
            List<Long> list = new ArrayList<>();
            list.add(dataModel.currentBranchVO.getBranchId());
            params.put("branchIdList", list);
            Log.i(tag, ">>>>>>>>>>>> getTotalAmtInfos branchId = " + dataModel.currentBranchVO.getBranchId());
        } else if (fallbackBranchId != null && fallbackBranchId > 0) {
            List<Long> list = new ArrayList<>();
            list.add(fallbackBranchId);
            params.put("branchIdList", list);
        }

        requestHelper.sendRequest(PayReceiveRequestAction.GET_TOTAL_AMTS, params, new TypeToken<HttpResult<ClientStatisticsVO>>() {
        }.getType());
    }


    /**
     * Any client type other than customer, including null, is checked as purchasepay.
     */
    public boolean checkUpdatePermission() {
        String saleOrPurType = "customer".equals(clientType) ? "salespay" : "purchasepay";
        return OrderPermissionManager.getInstance().hasUpdatePermission(context, orderCreateBy, saleOrPurType, false);
    }

    public void setClientIdAndType(String clientId, String clientType) {
        this.clientId = clientId;
        this.clientType = clientType;
    }

    public void setClientWithCreator(String clientId, String clientType, String orderCreateBy) {
        this.clientId = clientId;
        this.clientType = clientType;
        this.orderCreateBy = orderCreateBy;
    }

    public void setFallbackBranchId(Long fallbackBranchId) {
        this.fallbackBranchId = fallbackBranchId;
    }

    @Override
    public PayReceiveRequestAction buildData(String url, String requestWay) {
        // Stores the resolved action in data, which onSuccess switches on.
        data = requestHelper.getActionByUrl(url, requestWay);
        return data;
    }

    public interface View2 extends ControllerModel {

        void showClientAmt(ClientAmt clientAmt);
    }

    public void setPayReceiveList(PayReceiveListResp payReceiveList) {
        this.payReceiveList = payReceiveList;
        // Only with a non-empty list, the first order's creator replaces any creator set earlier.
        // A creator passed to setClientWithCreator therefore survives only if that call comes
        // after this one.
        if (payReceiveList != null && !ParseUtils.isEmptyList(payReceiveList.orderListVOS)) {
            orderCreateBy = payReceiveList.orderListVOS.get(0).getCreateBy();
        }
    }

    public void setDataModel(PayReveiveDataModel dataModel) {
        this.dataModel = dataModel;
    }
}
