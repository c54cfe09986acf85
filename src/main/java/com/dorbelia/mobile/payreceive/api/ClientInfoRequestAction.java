/*
 * Names the single client-detail request used by ClientInfoRequestManager.
 */
package com.dorbelia.mobile.payreceive.api;

import com.dorbelia.mobile.base.http.HttpRequestListener;

/**
 * 客户信息
 */
public enum  ClientInfoRequestAction implements HttpRequestListener.RequestAction {
    REQUEST_CLIENT_DETAIL,
}
