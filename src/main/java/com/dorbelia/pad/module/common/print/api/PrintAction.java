/*
 * Names the two print setting request kinds, reading and updating, for HTTP request listeners.
 */
package com.dorbelia.pad.module.common.print.api;

import com.dorbelia.mobile.base.http.HttpRequestListener;

public enum PrintAction implements HttpRequestListener.RequestAction {
    //打印设置
    PRINT_GET_SETTING,
    PRINT_UPDATE_SETTING,
}
