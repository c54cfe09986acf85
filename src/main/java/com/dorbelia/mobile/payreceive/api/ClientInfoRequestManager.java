/*
 * Links the client-detail action to its endpoint in both directions. sendRequest picks the path
 * and hands it to putRequest, and getActionByUrl maps a URL back to the action.
 */
package com.dorbelia.mobile.payreceive.api;

import com.dorbelia.mobile.base.http.HttpRequestListener;
import com.dorbelia.mobile.base.http.RequestListener;

import java.lang.reflect.Type;

public class ClientInfoRequestManager extends HttpRequestListener<ClientInfoRequestAction> {

    public ClientInfoRequestManager(RequestListener listener, String tag) {
        super(listener, tag);
    }

    /**
     * The only enum value is mapped here, so url is always set before putRequest.
     */
    public void sendRequest(ClientInfoRequestAction actionName, Object requestData, Type type) {
        String url = null;
        switch (actionName) {
            case REQUEST_CLIENT_DETAIL:
                url = "/crm/client/get";
                break;
        }
        putRequest(actionName, url, requestData, type);
    }

    /**
     * Uses a substring test, so any URL containing the path matches. The method argument is
     * ignored, and other URLs give null.
     */
    public ClientInfoRequestAction getActionByUrl(String url, String method) {
        if(url.contains("/crm/client/get")){
            return ClientInfoRequestAction.REQUEST_CLIENT_DETAIL;
        }
        return null;
    }
}
