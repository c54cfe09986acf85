/*
 * Turns a UnitAction into its endpoint path before queuing the request, and maps a response URL
 * back to the action that produced it.
 */
package com.dorbelia.pad.module.common.unit.api;

import com.dorbelia.mobile.base.http.HttpRequestListener;
import com.dorbelia.mobile.base.http.RequestListener;

import java.lang.reflect.Type;

public class UnitApi extends HttpRequestListener<UnitAction> {

    public UnitApi(RequestListener listener, String domain) {
        super(listener, domain);
    }

    public void sendRequest(UnitAction action, Object param, Type type) {
        String url = "";
        switch (action) {
            case UNIT_LIST:
                url = "/prod/unit/list";
                break;
            case UNIT_SAVE:
                url = "/prod/unit/save";
                break;
        }
        putRequest(action, url, param, type);
    }

    public UnitAction resolveAction(String url, String data) {
        // Matching uses contains, so a URL with a host prefix or query string still resolves. Any
        // other URL yields null.
        if (url.contains("/prod/unit/list")) return UnitAction.UNIT_LIST;
        if (url.contains("/prod/unit/save")) return UnitAction.UNIT_SAVE;

        return null;
    }
}
