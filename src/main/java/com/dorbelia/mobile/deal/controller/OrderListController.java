/*
 * Loads the orders a payment can be linked to and hands them to the Callback. A caller first
 * stores the order id and type with setOrderInfo, then calls requestOrderList. That method picks a
 * sales, purchase or process list action and sends it through the PayReceiveRequestManager built
 * in initData. When the reply arrives, onSuccess switches on the action held in data, which
 * buildData sets from the request path and URL, and passes the parsed list to onOrderListLoaded.
 */
package com.dorbelia.mobile.deal.controller;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.bean.order2.PaymentProxyVO;
import com.dorbelia.mobile.base.BaseController2;
import com.dorbelia.mobile.base.ControllerModel;
import com.dorbelia.mobile.payreceive.api.PayReceiveRequestAction;
import com.dorbelia.mobile.payreceive.api.PayReceiveRequestManager;
import com.zalvania.base.http.bean.HttpResult;

import java.util.List;

/**
 * 可关联的订单列表查询
 */

public class OrderListController extends BaseController2<
        OrderListController.Callback,
        PayReceiveRequestManager,
        PayReceiveRequestAction> {

    public OrderListController(Activity context, Callback callback, String subTag){
        super(context, callback, subTag);
    }

    @Override
    public void onSuccess(HttpResult httpResult) {
        Log.i(tag, tag + " >>>>  handleNetResultObject " + "PayReceiveOrderController" + " : success");
        // Without a callback there is nowhere to deliver the list, so the reply is dropped.
        if(model == null){
            return;
        }
        switch ((data)){
            case REQUEST_ORDER_LIST_SALES:
            case REQUEST_ORDER_LIST_PROCESS:
            case REQUEST_ORDER_LIST_PURCHASE:
                // The cast relies on the TypeToken passed in requestOrderList, which asks for a
                // list of PaymentProxyVO.
                List<PaymentProxyVO> relatedOrderList = (List<PaymentProxyVO>) httpResult.getData();
                model.onOrderListLoaded(relatedOrderList);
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

    private String orderId;
    private String orderType;

    //================================= 收发款 请求 分隔线 =================================
    public void requestOrderList(){
        // Nothing is sent until setOrderInfo has supplied a non-empty id.
        if(TextUtils.isEmpty(orderId)){
            Log.i(tag, ">>>>>>>>>  deleteOrder ERROR orderId = NULL");
            return;
        }

        //销售单列表 或 采购单列表
        PayReceiveRequestAction action;
        // Any type other than "sales" or "purchase", including null, requests the process list.
        if ("sales".equals(orderType)) {
            action = PayReceiveRequestAction.REQUEST_ORDER_LIST_SALES;
        } else if ("purchase".equals(orderType)) {
            action = PayReceiveRequestAction.REQUEST_ORDER_LIST_PURCHASE;
        } else {
            action = PayReceiveRequestAction.REQUEST_ORDER_LIST_PROCESS;
        }
        requestHelper.sendOrderListRequest(
                action, null,
                new TypeToken<HttpResult<List<PaymentProxyVO>>>(){}.getType(),
                orderId, "");
    }

    public void setOrderInfo(String orderId, String orderType) {
        this.orderId = orderId;
        this.orderType = orderType;
    }

    /**
     * 回调方法(model，一般由界面实现)
     */
    public interface Callback extends ControllerModel {
        void onOrderListLoaded(List<PaymentProxyVO> list);
    }
}
