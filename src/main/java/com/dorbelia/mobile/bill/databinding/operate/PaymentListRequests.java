/*
 * Builds the HTTP task that fetches the payment or collection list of a sales, purchase or process
 * order, with the response typed as HttpResult<List<PaymentProxyVO>>.
 */
package com.dorbelia.mobile.bill.databinding.operate;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.bean.order2.PaymentProxyVO;
import com.zalvania.base.UrlUtils;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.http.container.HttpTask;

import java.lang.reflect.Type;
import java.util.List;

public class PaymentListRequests {
    /**
     * Returns null when the built URL is empty, as for any unsupported order type, so callers must
     * check the result before queuing it.
     */
    public static HttpTask createPaymentRequest(String orderId, String orderType) {
        String paymentListUrl = buildPaymentListUrl(orderId, orderType);
        if (!TextUtils.isEmpty(paymentListUrl)) {
            HttpTask task = new HttpTask();
            task.withUrl(paymentListUrl);
            Type responseType = new TypeToken<HttpResult<List<PaymentProxyVO>>>() {
            }.getType();
            task.withResponseType(responseType)
                    .withTag("payment_list_request_tag")
                    .withForm(false);
            return task;
        }
        return null;
    }

    public static String buildPaymentListUrl(String orderId, String orderType) {
        String pattern;
        // Switching on a null orderType throws NullPointerException; any type other than the three
        // listed gets an empty pattern.
        switch (orderType) {
            case "sales":
                pattern = "/order/sales/collection/{salesOrderId}/list";
                break;
            case "purchase":
                pattern = "/order/purchase/payment/{salesOrderId}/list";
                break;
            case "process":
                pattern = "/order/process/payment/{orderId}/list";
                break;
            default:
                pattern = "";
                break;
        }
        // Each pattern has one path placeholder, and fillPathParam fills it with orderId.
        return UrlUtils.fillPathParam(pattern, orderId);
    }
}
