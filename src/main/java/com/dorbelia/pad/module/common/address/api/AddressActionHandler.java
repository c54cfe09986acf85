/*
 * Turns an AddressAction into a server path and sends it, and maps a path back to its action.
 * sendRequest and findAction must stay in step: each path set in sendRequest is the substring
 * findAction looks for, so adding an action means extending both methods and the enum.
 */
package com.dorbelia.pad.module.common.address.api;

import com.dorbelia.mobile.base.http.HttpRequestListener;
import com.dorbelia.mobile.base.http.RequestListener;

import java.lang.reflect.Type;

public class AddressActionHandler extends HttpRequestListener<AddressAction> {

    public AddressActionHandler(RequestListener listener, String tag) {
        super(listener,tag);
    }

    public void sendRequest(AddressAction addressAction, Object o, Type clazz) {
        String url = null;
        // Delete is sent through postRequest and returns early; the other three leave the switch
        // and go through putRequest.
        switch (addressAction){
            case ADDRESS_OWNER_CREATE:
                url="/sys/address/owner/create";
                break;
            case ADDRESS_CLIENT_CREATE:
                url="/sys/address/client/create";
                break;
            case ADDRESS_DELETE:
                url="/sys/address/delete";
                postRequest(addressAction, url, o, clazz);
                return;
            case ADDRESS_UPDATE:
                url="/sys/address/update";
                break;
        }
        putRequest(addressAction, url, o, clazz);
    }

    /**
     * Matching uses contains on s, so a full URL that holds the path anywhere still resolves; a
     * URL matching none of the four paths gives null.
     */
    public AddressAction findAction(String s, String o) {
        if (s.contains("/sys/address/owner/create")) {
            return AddressAction.ADDRESS_OWNER_CREATE;
        } else if (s.contains("/sys/address/client/create")) {
            return AddressAction.ADDRESS_CLIENT_CREATE;
        } else if (s.contains("/sys/address/delete")) {
            return AddressAction.ADDRESS_DELETE;
        } else if (s.contains("/sys/address/update")) {
            return AddressAction.ADDRESS_UPDATE;
        }
        return null;
    }

}
