/*
 * Maps each PayAccountAction to its server path when sending a request, and maps a response URL
 * back to its action. The base listener then receives the action along with the param and result
 * type.
 */
package com.dorbelia.pad.module.common.cost.api;

import com.dorbelia.mobile.base.http.HttpRequestListener;
import com.dorbelia.mobile.base.http.RequestListener;

import java.lang.reflect.Type;

public class PayAccountRequest extends HttpRequestListener<PayAccountAction> {

    public PayAccountRequest(RequestListener listener, String eventTag) {
        super(listener, eventTag);
    }

    public void request(PayAccountAction action, Object param, Type resultType) {
        // Stays null for any action without a case and is passed to putRequest as is.
        String url = null;
        switch (action) {
            case PAYWAY_CREATE:
                url = "/sys/payWay/create";
                break;
        }
        putRequest(action, url, param, resultType);
    }


    public PayAccountAction resolveAction(String url, String method) {
        // A substring match, so a full URL with a host or query still resolves; any other URL
        // gives null.
        if (url.contains("/sys/payWay/create")) {
            //新建账户
            return PayAccountAction.PAYWAY_CREATE;
        }
        return null;
    }


}
