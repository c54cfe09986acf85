/*
 * Names the two client-category requests, listing and saving, that ClientKindsActionRouter maps to
 * routes.
 */
package com.dorbelia.pad.module.common.client.api;

import com.dorbelia.mobile.base.http.HttpRequestListener;

public enum ClientKindsAction implements HttpRequestListener.RequestAction {
    /**
     * 获取客户分类(全部) /crm/client/classify/list
     */
    CLIENT_CLASSIFY_LIST,
    /**
     * 创建、更新客户分类 /crm/client/classify/save
     */
    CLIENT_CLASSIFY_SAVE
}
