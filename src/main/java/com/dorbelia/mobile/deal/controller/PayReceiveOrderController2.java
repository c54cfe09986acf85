/*
 * Sends the requests behind a payment or receipt order screen. These cover a new order number, the
 * list of other amount types, saving an other amount type, and checking whether a non-product
 * amount may be changed or deleted. Each public method sends one action through the
 * PayReceiveRequestManager created in initData, and buildData records which action a response
 * belongs to. onSuccess then routes the typed result to the matching PayReceiveOrderView callback.
 * Most methods show a dialog before sending, and the dialog is dismissed on success or error.
 */
package com.dorbelia.mobile.deal.controller;

import android.app.Activity;
import android.util.Log;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.base.BaseController2;
import com.dorbelia.mobile.base.ControllerModel;
import com.dorbelia.mobile.bean.order2.OtherAmtTypeQueryVO;
import com.dorbelia.mobile.payreceive.api.PayReceiveRequestAction;
import com.dorbelia.mobile.payreceive.api.PayReceiveRequestManager;
import com.dorbelia.mobile.session2.PrintDataManager;
import com.zalvania.base.common.bean.sys.NonprodAmtSaveVO;
import com.zalvania.base.common.bean.sys.NumberGetVO;
import com.zalvania.base.common.bean.sys.OwnerOtherAmtVO;
import com.zalvania.base.common.bean.sys.PaymentAmtTypeUsedCheckVO;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.http.focus.bean.MZResponsePacking;

import java.util.ArrayList;
import java.util.List;

/**
 * 收付款单订单数据请求处理
 */
public class PayReceiveOrderController2 extends BaseController2<PayReceiveOrderController2.PayReceiveOrderView, PayReceiveRequestManager, PayReceiveRequestAction> {


    /**
     * Branch given at construction. It is used only by requestOrderNum, which leaves it out when
     * it is null or not positive.
     */
    private Long branchId;
    /**
     * Remembers the mode of the last loadOtherAmtTypes call, so the list response knows whether to
     * dismiss the dialog.
     */
    private boolean isRefresh;

    @Override
    protected void initData(String tag) {
        requestHelper = new PayReceiveRequestManager(this.listener, tag);
    }

    public PayReceiveOrderController2(Activity context, PayReceiveOrderView model, String tag, Long branchId) {
        super(context, model, tag);
        this.branchId = branchId;
    }

    /*
     * 网络错误处理
     * */
    @Override
    public void onError(MZResponsePacking packing) {
        super.onError(packing);
        // The dialog is dismissed only after the base class has handled the error.
        dismissDialog(true);
    }

    /*
    * 接口请求成功后的业务逻辑
    * */
    @Override
    public void onSuccess(HttpResult result) {
        Log.i(tag, tag + " >>>>  handleNetResultObject PayReceiveOrderController : success");
        if (model == null) {
            return;
        }
        // data is the action buildData set for this response. Actions not listed fall through with
        // no view callback.
        switch (data) {
            case CREATE_ORDER_NUM:
                dismissDialog(true);
                String orderSerial = (String) result.getData();
                ((PayReceiveOrderView) model).onOrderNumCreated(orderSerial);
                break;
            // 保存其他金额之后..
            case SYS_AMT_TYPE_SAVE:
                dismissDialog(true);
                ((PayReceiveOrderView) model).onSaveSuccess(result);
                break;
            case SYS_NON_PRO_TYPE_SYNC:
                dismissDialog(true);
                model.onSaveSuccess(result);
                break;
            // 查询收付款单其他金额类型
            case SYS_AMT_TYPE_LIST:
                // A refresh load does not dismiss the dialog here. A normal load dismisses it with
                // false, unlike every other case, which passes true.
                if (!isRefresh) {
                    dismissDialog(false);
                }
                List<OwnerOtherAmtVO> otherAmtTypes = (List<OwnerOtherAmtVO>) result.getData();
                ((PayReceiveOrderView) model).onOtherAmtTypesLoaded(otherAmtTypes);
                break;
            case SYS_NON_PRO_AMT_CHECK:
                dismissDialog(true);
                // The Boolean result is unboxed into canDelete before it reaches the view.
                boolean canDelete = (boolean) result.getData();
                model.onAmtCheckResult(canDelete);
                break;

        }

    }

    /**
     * 判断非商品金额是否允许修改或删除
     */
    public void checkNonProAmt(PaymentAmtTypeUsedCheckVO vo) {
        showDialog(false);
        requestHelper.sendRequest(PayReceiveRequestAction.SYS_NON_PRO_AMT_CHECK, vo, new TypeToken<HttpResult<Boolean>>() {
        }.getType());
    }

    /**
     * 查询收付款单其他金额类型
     */
    public void loadOtherAmtTypes(boolean isRefresh, Long branchId) {
        this.isRefresh = isRefresh;
        // The dialog is shown with the same flag as the refresh mode, which pairs with the dismiss
        // choice in onSuccess.
        showDialog(isRefresh);
        OtherAmtTypeQueryVO otherAmtTypeQueryVO = new OtherAmtTypeQueryVO();
        // Branch ids are sent only when the branch add-on is active. The main branch queries the
        // branch passed in, and any other branch queries its own. Without the add-on the query has
        // no branch filter.
        if (PrintDataManager.getInstance().hasBranchValueAdded()) {
            List<Long> ids = new ArrayList<>();
            if (PrintDataManager.getInstance().isMainBranch()) {
                ids.add(branchId);
            } else {
                ids.add(PrintDataManager.getInstance().getBranchId());
            }
            otherAmtTypeQueryVO.setBranchIds(ids);

        }
        requestHelper.sendOrderListRequest(PayReceiveRequestAction.SYS_AMT_TYPE_LIST, otherAmtTypeQueryVO, new TypeToken<HttpResult<List<OwnerOtherAmtVO>>>() {
        }.getType(), "", "");
    }

    /**
     * 设置请求订单号的请求参数
     *
     * @param isAdvanceType 为true时请求收款单号(SK)，否则请求付款单号(FK)
     */
    public void requestOrderNum(boolean isAdvanceType) {
        NumberGetVO numberGetVO = new NumberGetVO();
        numberGetVO.setLength("4");
        if (isAdvanceType) {
            numberGetVO.setPrefix("SK");
        } else {
            numberGetVO.setPrefix("FK");
        }

        // This uses the field set at construction, not a parameter, and no branch is sent unless
        // it is positive.
        if (branchId != null && branchId > 0) {
            numberGetVO.setBranchId(branchId);
        }
        requestHelper.sendOrderListRequest(PayReceiveRequestAction.CREATE_ORDER_NUM, numberGetVO, new TypeToken<HttpResult<String>>() {
        }.getType(), "", "");

    }

    /**
     * 保存其他金额收款
     */
    public void saveOtherAmtType(NonprodAmtSaveVO ownerOtherAmtVO, boolean isAdvanceType) {
        showDialog(false);
        // Advance-type saves go through SYS_NON_PRO_TYPE_SYNC and all others through
        // SYS_AMT_TYPE_SAVE. Both end in onSaveSuccess with the raw result.
        if (isAdvanceType) {
            requestHelper.sendRequest(PayReceiveRequestAction.SYS_NON_PRO_TYPE_SYNC, ownerOtherAmtVO, new TypeToken<HttpResult<List<OwnerOtherAmtVO>>>() {
            }.getType());
        } else {
            requestHelper.sendRequest(PayReceiveRequestAction.SYS_AMT_TYPE_SAVE, ownerOtherAmtVO, new TypeToken<HttpResult<List<OwnerOtherAmtVO>>>() {
            }.getType());
        }
    }


    @Override
    public PayReceiveRequestAction buildData(String url, String requestWay) {
        // Resolves the action from the response url and request method and keeps it in data for
        // onSuccess.
        data = requestHelper.getActionByUrl(url, requestWay);
        return data;
    }

    public interface PayReceiveOrderView extends ControllerModel {
        void onOrderNumCreated(String orderNo);

        void onSaveSuccess(HttpResult result); // 保存其他金额收款成功

        void onOtherAmtTypesLoaded(List<OwnerOtherAmtVO> otherAmtTypes);// 加载其他金额类型成功

        void onAmtCheckResult(boolean canDelete);// 判断是否允许修改或删除
    }
}
