/*
 * Builds GET requests for the address-library routes by passing the template id and the route
 * template to UrlUtils.fillPathParam, and maps a response route back to its action. Neither
 * request sends a body. Only the id is supplied as a path value. parseAction tells the two routes
 * apart by their shared prefix and returns null for any other route.
 */
package com.dorbelia.pad.module.common.client.api;

import com.dorbelia.mobile.base.http.HttpRequestListener;
import com.dorbelia.mobile.base.http.RequestListener;
import com.zalvania.base.UrlUtils;

import java.lang.reflect.Type;

public class LogisticsAddressActionRouter extends HttpRequestListener<LogisticsAddressAction> {

    public LogisticsAddressActionRouter(RequestListener requestListener, String resp) {
        super(requestListener, resp);
    }

    /**
     * The id is the only path value supplied. Each route template here holds exactly one
     * placeholder for it.
     */
    public void sendAction(LogisticsAddressAction action, String id, Type respType) {
        String route = null;
        switch (action) {
            case ADDRESS_LOGISTIC_DATA_SET_ID:
                route = "/sys/address/logistic/{datasetId}";
                break;
            case ADDRESS_LOGISTIC_REFRESH_ID:
                route = "/sys/address/logistic/refresh/{id}";
                break;
        }
        String url = UrlUtils.fillPathParam(route, id);
        getRequest(action, url, respType);
    }


    public LogisticsAddressAction parseAction(String action, String resp) {
        // Matches the route prefix, so the action string may hold the filled id or the
        // placeholder.
        if (action.contains("/sys/address/logistic/") && !action.contains("/sys/address/logistic/refresh/")) {
            // A refresh route such as "/sys/address/logistic/refresh/42" also contains the plain
            // prefix. That is why the test above excludes the refresh path; without the exclusion,
            // refresh responses would be reported as ADDRESS_LOGISTIC_DATA_SET_ID.
            return LogisticsAddressAction.ADDRESS_LOGISTIC_DATA_SET_ID;
        } else if (action.contains("/sys/address/logistic/refresh/")) {
            return LogisticsAddressAction.ADDRESS_LOGISTIC_REFRESH_ID;
        } else {
            return null;
        }
    }
}
