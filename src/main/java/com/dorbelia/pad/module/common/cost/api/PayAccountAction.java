/*
 * Lists the single request action: creating a payment account.
 */
package com.dorbelia.pad.module.common.cost.api;

import com.dorbelia.mobile.base.http.HttpRequestListener;

public enum PayAccountAction implements HttpRequestListener.RequestAction{
    PAYWAY_CREATE;//新建账户
}
