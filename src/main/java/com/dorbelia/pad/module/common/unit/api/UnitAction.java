/*
 * Names the two unit requests, listing and saving, that UnitApi maps to endpoint paths.
 */
package com.dorbelia.pad.module.common.unit.api;

import com.dorbelia.mobile.base.http.HttpRequestListener;

public enum UnitAction implements HttpRequestListener.RequestAction {
    /** 查询计量单位 */
    UNIT_LIST,
    /** 保存计量单位 */
    UNIT_SAVE,
}
