/*
 * Labels the four address requests that AddressActionHandler sends and maps back from URLs.
 */
package com.dorbelia.pad.module.common.address.api;

import com.dorbelia.mobile.base.http.HttpRequestListener;

public enum AddressAction implements HttpRequestListener.RequestAction {
    ADDRESS_OWNER_CREATE,
    ADDRESS_CLIENT_CREATE,
    ADDRESS_DELETE,
    ADDRESS_UPDATE
}
