/*
 * Turns each CustomerAction into its server path before handing the request to the inherited
 * putRequest, and turns a response URL back into an action. The two methods must stay in step: a
 * path added to one needs the matching entry in the other, or responses for it resolve to null.
 */
package com.dorbelia.pad.module.customer.api;

import com.dorbelia.mobile.base.http.HttpRequestListener;
import com.dorbelia.mobile.base.http.RequestListener;

import java.lang.reflect.Type;

public class CustomerRequester extends HttpRequestListener<CustomerAction> {

    public CustomerRequester(RequestListener requestListener, String flag) {
        super(requestListener, flag);
    }

    public void sendRequest(CustomerAction action, Object requestParams, Type type) {
        String url = null;
        // Every constant has a case, so url is set for any non-null action.
        switch (action){
            case CRM_CLIENT_PAGELIST:
                url = "/crm/client/pageList";
                break;
            case CRM_CLIENT_ORDER_PAGELIST:
                url = "/crm/client/order/pageList";
                break;
            case CRM_CLIENT_FUND_PAGELIST:
                url = "/crm/client/fund/pageList";
                break;
            case CRM_CLIENT_STATISTICS_AMT_GET:
                url = "/crm/client/statistics/amt/get";
                break;
        }
        putRequest(action, url, requestParams,type);
    }

    public CustomerAction resolveAction(String requestUrl, String method) {
        // Matching uses contains, so a full URL with host or query still resolves;
        // "/crm/client/pageList" does not occur inside the order or fund paths, so the order of
        // checks is not load-bearing.
        if (requestUrl.contains("/crm/client/pageList")) {
            return CustomerAction.CRM_CLIENT_PAGELIST;
        }else if (requestUrl.contains("/crm/client/order/pageList")) {
            return CustomerAction.CRM_CLIENT_ORDER_PAGELIST;
        }else if (requestUrl.contains("/crm/client/fund/pageList")) {
            return CustomerAction.CRM_CLIENT_FUND_PAGELIST;
        }else if (requestUrl.contains("/crm/client/statistics/amt/get")) {
            return CustomerAction.CRM_CLIENT_STATISTICS_AMT_GET;
        }
         // Any URL that matches no path yields null.
         return null;
    }

}
