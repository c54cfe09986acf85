/*
 * Maps ClientKindsAction values to their category routes and back. sendAction sends both the list
 * request and the save request as PUT requests carrying the given content. parseAction recognises
 * a route by substring and returns null for any other route.
 */
package com.dorbelia.pad.module.common.client.api;

import com.dorbelia.mobile.base.http.HttpRequestListener;
import com.dorbelia.mobile.base.http.RequestListener;

import java.lang.reflect.Type;

public class ClientKindsActionRouter extends HttpRequestListener<ClientKindsAction> {

    public ClientKindsActionRouter(RequestListener requestListener, String resp) {
        super(requestListener, resp);
    }

    public void sendAction(ClientKindsAction action, Object content, Type respType) {
        String route = null;
        switch (action) {
            case CLIENT_CLASSIFY_LIST:
                route = "/crm/client/classify/list";
                break;
            case CLIENT_CLASSIFY_SAVE:
                route = "/crm/client/classify/save";
                break;
        }
        // Both cases set a route, so a null route reaches this call only if the action is null,
        // and in that case the switch has already thrown.
        putRequest(action, route, content, respType);
    }

    public ClientKindsAction parseAction(String action, String resp) {
        if (action.contains("/crm/client/classify/list")) {
            return ClientKindsAction.CLIENT_CLASSIFY_LIST;
        } else if (action.contains("/crm/client/classify/save")) {
            return ClientKindsAction.CLIENT_CLASSIFY_SAVE;
        } else {
            return null;
        }
    }
}
