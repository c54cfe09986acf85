/*
 * Callback through which the unit header reports back and save taps to its host.
 */
package com.dorbelia.pad.module.common.unit.bridge;

public interface UnitHeadViewBindingRequest {
    enum REQUEST_ACTION{
        ACTION_BACK,//返回
        ACTION_SAVE //保存
    }
    Object onAction(UnitHeadViewBindingRequest.REQUEST_ACTION action, Object... obj);
}
