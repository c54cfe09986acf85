/*
 * Lists the four customer requests; CustomerRequester maps each to a server path and back.
 */
package com.dorbelia.pad.module.customer.api;

import com.dorbelia.mobile.base.http.HttpRequestListener;

public enum CustomerAction implements HttpRequestListener.RequestAction {
    CRM_CLIENT_PAGELIST,
    CRM_CLIENT_STATISTICS_AMT_GET,
    CRM_CLIENT_ORDER_PAGELIST,
    CRM_CLIENT_FUND_PAGELIST,

}
