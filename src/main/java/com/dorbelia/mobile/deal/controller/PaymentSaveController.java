/*
 * Sends payment-number and payment-save requests and reports their results to the Callback.
 * requestPaymentNumber and savePayment each open a loading dialog and send one request. onSuccess
 * closes the dialog and then acts on the action held in data. It either passes the new number to
 * onNumberCreated or reports onSaveSuccess(true) for any of the four save actions. onError defers
 * to the base class and then closes the dialog.
 */
package com.dorbelia.mobile.deal.controller;

import android.app.Activity;
import android.util.Log;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.bean.order2.PaymentDealResp;
import com.dorbelia.mobile.bean.order2.PaymentDeleteParm;
import com.dorbelia.mobile.bean.order2.PaymentSavePostVO;
import com.dorbelia.mobile.bean.payreceive.CreateOrderResp;
import com.dorbelia.mobile.base.BaseController2;
import com.dorbelia.mobile.base.ControllerModel;
import com.dorbelia.mobile.payreceive.api.PayReceiveRequestAction;
import com.dorbelia.mobile.payreceive.api.PayReceiveRequestManager;
import com.zalvania.base.common.bean.sys.NumberGetVO;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.http.focus.bean.MZResponsePacking;

import java.util.ArrayList;
import java.util.List;

/**
 * 提交关联订单的请求结果接收处理
 */

public class PaymentSaveController extends BaseController2<
        PaymentSaveController.Callback,
        PayReceiveRequestManager,
        PayReceiveRequestAction> {

    public PaymentSaveController(Activity context, Callback model, String subTag) {
        super(context, model, subTag);
    }

    @Override
    public void onError(MZResponsePacking mzResponse) {
        super.onError(mzResponse);

        // The base handling runs first, and the loading dialog is closed afterwards so it does not
        // stay on screen after a failure.
        dismissDialog(true);
    }

    @Override
    public void onSuccess(HttpResult httpResult) {
        Log.i(tag, tag + " >>>>  handleNetResultObject " + "PayReceiveOrderController" + " : success");
        if(model == null){
            return;
        }
        switch ((data)){
            case CREATE_ORDER_NUM:
                dismissDialog(true);
                // The reply is parsed as a String, matching the TypeToken used in
                // requestPaymentNumber.
                String paymentNumber = (String) httpResult.getData();
                model.onNumberCreated(paymentNumber);
                break;
            case CREATE_ORDER_ORDER:
            case DELETE_ORDER_ORDER:
            case UPDATE_ORDER_ORDER:
            case CREATE_ORDER:
                dismissDialog(true);
                model.onSaveSuccess(true);
                break;
            default:
                break;
        }
    }

    @Override
    protected void initData(String subTag) {
        requestHelper = new PayReceiveRequestManager(listener, subTag);
    }

    @Override
    public PayReceiveRequestAction buildData(String path, String url) {
        data = requestHelper.getActionByUrl(path, url);
        return data;
    }

    //================================= 收发款 请求 分隔线 =================================

    /**
     * 请求单号
     */
    public void requestPaymentNumber(boolean fromReceive, long branchId){
        NumberGetVO postVO = new NumberGetVO();

        // Numbers use a length setting of "4", with prefix SK for receipts and FK for payments;
        // the branch is sent only when it is positive.
        postVO.setLength("4");
        if(fromReceive){
            postVO.setPrefix("SK");
        }else {
            postVO.setPrefix("FK");
        }
        if (branchId > 0) {
            postVO.setBranchId(branchId);//单据所属组织
        }

        showDialog(false);
        requestHelper.sendOrderListRequest(PayReceiveRequestAction.CREATE_ORDER_NUM, postVO, new TypeToken<HttpResult<String>>(){}.getType(),
                "", "");
    }

    /**
     * 保存添加或者修改
     */
    public void savePayment(List<Long> paymentIds, String ldJson, PaymentSavePostVO orderVO){
        showDialog(false);
        // ldJson selects the operation. "del" deletes the given ids and ignores orderVO, and "add"
        // creates. "batchAdd" creates through CREATE_ORDER with a CreateOrderResp reply. Any other
        // value, including null, updates.
        if("del".equals(ldJson)) {
            PaymentDeleteParm parms = new PaymentDeleteParm();
            parms.paymentOrderIdList = new ArrayList<>();
            // paymentIds must not be null here, since addAll on null throws NullPointerException.
            parms.paymentOrderIdList.addAll(paymentIds);
            requestHelper.sendRequest(
                    PayReceiveRequestAction.DELETE_ORDER_ORDER,
                    parms,
                    new TypeToken<HttpResult<List<PaymentDealResp>>>(){}.getType());
        }else if("add".equals(ldJson)){
            requestHelper.sendOrderListRequest(
                    PayReceiveRequestAction.CREATE_ORDER_ORDER, orderVO,
                    new TypeToken<HttpResult<List<PaymentDealResp>>>(){}.getType(), "", "");
        }else if("batchAdd".equals(ldJson)){
            requestHelper.sendOrderListRequest(
                    PayReceiveRequestAction.CREATE_ORDER, orderVO,
                    new TypeToken<HttpResult<CreateOrderResp>>(){}.getType(), "", "");
        }else {
            requestHelper.sendOrderListRequest(
                    PayReceiveRequestAction.UPDATE_ORDER_ORDER, orderVO,
                    new TypeToken<HttpResult<List<PaymentDealResp>>>(){}.getType(), "", "");
        }

    }

    public interface Callback extends ControllerModel {
        void onNumberCreated(String number);
        void onSaveSuccess(Boolean result);
    }
}
