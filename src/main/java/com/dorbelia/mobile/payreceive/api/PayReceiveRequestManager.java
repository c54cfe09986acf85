/*
 * Maps PayReceiveRequestAction values to server paths and maps URLs back to actions. Fixed paths
 * go through sendRequest and putRequest with the request body. Order-list and delete paths are
 * built per order in sendOrderListRequest and sent with getRequest. Each built URL is kept in a
 * field so getActionByUrl can recognize it. Those four actions are recognized only after
 * sendOrderListRequest has run, and each call replaces the stored URL of its kind, so only the
 * latest one matches.
 */
package com.dorbelia.mobile.payreceive.api;

import android.text.TextUtils;

import com.dorbelia.mobile.base.http.HttpRequestListener;
import com.dorbelia.mobile.base.http.RequestListener;
import com.zalvania.base.UrlUtils;

import java.lang.reflect.Type;

public class PayReceiveRequestManager extends HttpRequestListener<PayReceiveRequestAction> {

    /**
     * "" means no URL of that kind has been built yet. getActionByUrl checks for it because every
     * string contains "".
     */
    String deleteOrderUrl = "";
    String salesOrderListUrl = "";
    String purchaseOrderListUrl = "";
    String processOrderListUrl = "";

    public PayReceiveRequestManager(RequestListener listener, String tag) {
        super(listener, tag);
    }

    /**
     * Actions missing from this switch, such as DELETE_ORDER and the REQUEST_ORDER_LIST values,
     * leave url null and still reach putRequest.
     */
    public void sendRequest(PayReceiveRequestAction actionName, Object requestData, Type type) {
        String url = null;
        switch (actionName) {
            case REQUEST_PAGE_LIST:
                url = "/crm/client/order/pageUnpaidList";
                break;
            case CREATE_ORDER:
                url = "/payment/orderPaymentAmt/save";
                break;
            case GET_TOTAL_AMTS:
                url = "/crm/client/statistics/amt/get";
                break;
            case CREATE_ORDER_NUM:
                url = "/sys/common/number/get";
                break;
            case GET_ORDER_DETAIL:
                url = "/payment/orderPaymentAmt/query";
                break;
            case CREATE_ORDER_ORDER:
                url = "/payment/alone/save";
                break;
            case DELETE_ORDER_ORDER:
                url = "/payment/alone/delete";
                break;
            case UPDATE_ORDER_ORDER:
                url = "/payment/alone/update";
                break;
            case SYS_AMT_TYPE_SAVE:
                url = "/sys/nonprodamt/type/save";
                break;
            case SYS_NON_PRO_AMT_CHECK:
                url = "/sys/nonprodamt/type/used/check";
                break;
            case SYS_NON_PRO_TYPE_SYNC:
                url = "/sys/nonprodamt/type/synch/otherAmt";
                break;
            case SYS_AMT_TYPE_LIST:
                url = "/sys/nonprodamt/type/list";
                break;
            default:
                break;
        }
        putRequest(actionName, url, requestData, type);
    }

    /**
     * 获取销售、采购、委外加工单据列表，或删除单据
     */
    public void sendOrderListRequest(PayReceiveRequestAction actionName, Object requestData, Type type, String orderId,String isOrderSales) {
        // requestData is used only in the default branch. The built URLs are sent with getRequest,
        // which carries no body.
        String url;
        switch (actionName) {
            case REQUEST_ORDER_LIST_SALES:
                url = "/order/sales/collection/{salesOrderId}/list";
                // The filled URL is stored so that getActionByUrl can match it to this action
                // later.
                salesOrderListUrl = UrlUtils.fillPathParam(url, orderId);
                getRequest(actionName, salesOrderListUrl, type);
                break;
            case REQUEST_ORDER_LIST_PURCHASE:
                url = "/order/purchase/payment/{salesOrderId}/list";
                purchaseOrderListUrl = UrlUtils.fillPathParam(url, orderId);
                getRequest(actionName, purchaseOrderListUrl, type);
                break;
            case REQUEST_ORDER_LIST_PROCESS:
                url = "/order/process/payment/{orderId}/list";
                processOrderListUrl = UrlUtils.fillPathParam(url, orderId);
                getRequest(actionName, processOrderListUrl, type);
                break;
            case DELETE_ORDER:
                url="/payment/{orderPaymentAmtId}/{orConfirm}/delete";
                deleteOrderUrl = UrlUtils.fillPathParam(url, orderId);
                // Filled twice, with orderId first and isOrderSales second, matching the
                // template's two placeholders in that order.
                deleteOrderUrl = UrlUtils.fillPathParam(deleteOrderUrl, isOrderSales);
                getRequest(actionName, deleteOrderUrl, type);
                break;
            default:
                // Any other action falls back to the fixed-path mapping along with its request
                // data.
                sendRequest(actionName, requestData, type);
                break;
        }
    }

    /**
     * Each check is a substring test made in the listed order, and the first match wins. verb is
     * ignored, and a URL matching nothing returns null.
     */
    public PayReceiveRequestAction getActionByUrl(String url, String verb) {
        if (url.contains("/crm/client/order/pageUnpaidList")) {
            return PayReceiveRequestAction.REQUEST_PAGE_LIST;
        }
        if(url.contains("/payment/orderPaymentAmt/save")){
            return PayReceiveRequestAction.CREATE_ORDER;
        }
        if(url.contains("/crm/client/statistics/amt/get")){
            return PayReceiveRequestAction.GET_TOTAL_AMTS;
        }
        if(url.contains("/sys/common/number/get")){
            return PayReceiveRequestAction.CREATE_ORDER_NUM;
        }
        if(url.contains("/payment/orderPaymentAmt/query")){
            return PayReceiveRequestAction.GET_ORDER_DETAIL;
        }
        // Compared against the most recently built sales-list URL. The emptiness guard keeps the
        // initial "" from matching every URL.
        if(!TextUtils.isEmpty(salesOrderListUrl) && url.contains(salesOrderListUrl)){
            return PayReceiveRequestAction.REQUEST_ORDER_LIST_SALES;
        }
        if(!TextUtils.isEmpty(purchaseOrderListUrl) && url.contains(purchaseOrderListUrl)){
            return PayReceiveRequestAction.REQUEST_ORDER_LIST_PURCHASE;
        }
        if(!TextUtils.isEmpty(processOrderListUrl) && url.contains(processOrderListUrl)){
            return PayReceiveRequestAction.REQUEST_ORDER_LIST_PROCESS;
        }
        if(url.contains("/payment/alone/save")){
            return PayReceiveRequestAction.CREATE_ORDER_ORDER;
        }
        if(url.contains("/payment/alone/delete")){
            return PayReceiveRequestAction.DELETE_ORDER_ORDER;
        }
        if(url.contains("/payment/alone/update")){
            return PayReceiveRequestAction.UPDATE_ORDER_ORDER;
        }
        // Matches only the delete URL built by the last DELETE_ORDER call. A URL for an earlier
        // deleted order falls through to null unless a later check matches it.
        if(!TextUtils.isEmpty(deleteOrderUrl) && url.contains(deleteOrderUrl)){
            return PayReceiveRequestAction.DELETE_ORDER;
        }
        if(url.contains("/sys/nonprodamt/type/save")){
            return PayReceiveRequestAction.SYS_AMT_TYPE_SAVE;
        }
        if(url.contains("/sys/nonprodamt/type/list")){
            return PayReceiveRequestAction.SYS_AMT_TYPE_LIST;
        }
        if(url.contains("/sys/nonprodamt/type/used/check")){
            return PayReceiveRequestAction.SYS_NON_PRO_AMT_CHECK;
        }
        if(url.contains("/sys/nonprodamt/type/synch/otherAmt")){
            return PayReceiveRequestAction.SYS_NON_PRO_TYPE_SYNC;
        }
        return null;
    }
}
