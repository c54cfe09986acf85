/*
 * Turns each ClientAction into its server route and sends it, and maps a route string from a
 * response back to its action. CLIENT_DELETE is sent with postRequest and every other action with
 * putRequest. For CLIENT_IMPORT, a JSON string body is first parsed into a list of Contact
 * objects. parseAction reports an action by checking whether the route string contains each known
 * path in turn, and returns null when none matches.
 */
package com.dorbelia.pad.module.common.client.api;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.base.http.HttpRequestListener;
import com.dorbelia.mobile.base.http.RequestListener;
import com.zalvania.base.common.bean.crm.client.Contact;
import com.zalvania.base.widget.utils.GsonUtils;

import java.lang.reflect.Type;
import java.util.List;

public class ClientActionRouter extends HttpRequestListener<ClientAction> {

    public ClientActionRouter(RequestListener requestListener, String resp) {
        super(requestListener, resp);
    }

    public void sendAction(ClientAction action, Object content, Type respType) {
        String route = null;
        // Each constant has a case, so route is never null for a non-null action. A null action
        // throws a NullPointerException at the switch.
        switch (action) {
            case CLIENT_GET:
                route = "/crm/client/get";
                break;
            case CLIENT_UPDATE:
                route = "/crm/client/update";
                break;
            case CLIENT_CREATE:
                route = "/crm/client/create";
                break;
            case CLIENT_DELETE:
                route = "/crm/client/delete";
                // Delete is the only action sent as a POST. It returns here so that it is not also
                // sent by the putRequest below.
                postRequest(action, route, content, respType);
                return;
            case CLIENT_PAGELIST:
                route = "/crm/client/pageList";
                break;
            case CLIENT_IMPORT:
                // Only String content is converted, for example "[{...}]" becomes a List<Contact>.
                // Content of any other type is sent unchanged.
                if (content instanceof String){
                    content = GsonUtils.fromJsonType((String)content, new TypeToken<List<Contact>>(){}.getType());
                }
                route = "/crm/client/import";
                break;
            case CRM_CLIENT_STATUS_USABLE_UPDATE:
                route = "/crm/client/status/usable/update";
                break;
        }
        putRequest(action, route, content, respType);
    }

    /**
     * Matching is by substring, so a route with a filled-in prefix or suffix still maps to the
     * same action. An unrecognised route yields null.
     */
    public ClientAction parseAction(String action, String resp) {
        if (action.contains("/crm/client/get")) {
            return ClientAction.CLIENT_GET;
        } else if (action.contains("/crm/client/update")) {
            return ClientAction.CLIENT_UPDATE;
        } else if (action.contains("/crm/client/create")) {
            return ClientAction.CLIENT_CREATE;
        } else if (action.contains("/crm/client/delete")) {
            return ClientAction.CLIENT_DELETE;
        } else if (action.contains("/crm/client/pageList")) {
            return ClientAction.CLIENT_PAGELIST;
        } else if (action.contains("/crm/client/import")){
            return ClientAction.CLIENT_IMPORT;
        } else if (action.contains("/crm/client/status/usable/update")){
            return ClientAction.CRM_CLIENT_STATUS_USABLE_UPDATE;
        }
        return null;
    }
}
