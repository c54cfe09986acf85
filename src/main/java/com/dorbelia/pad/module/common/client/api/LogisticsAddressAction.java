/*
 * Names the two address-library requests, which are the current contents and a refresh, each keyed
 * by a template id.
 */
package com.dorbelia.pad.module.common.client.api;

import com.dorbelia.mobile.base.http.HttpRequestListener;

public enum LogisticsAddressAction implements HttpRequestListener.RequestAction {

    /**
     * 根据地址库的模板id，获取当前地址库内容 /sys/address/logistic/{datasetId}
     */
    ADDRESS_LOGISTIC_DATA_SET_ID,
    /**
     * 根据地址库模板id，重新获取最新的地址列表。/sys/address/logistic/refresh/{id}
     */
    ADDRESS_LOGISTIC_REFRESH_ID
}
