/*
 * Names the client CRM requests, one constant for each route in ClientActionRouter.
 */
package com.dorbelia.pad.module.common.client.api;

import com.dorbelia.mobile.base.http.HttpRequestListener;

public enum ClientAction implements HttpRequestListener.RequestAction {
    CLIENT_GET,
    CLIENT_CREATE,
    CLIENT_UPDATE,
    CLIENT_DELETE,
    CLIENT_PAGELIST,
    CLIENT_IMPORT,
    CRM_CLIENT_STATUS_USABLE_UPDATE
}
