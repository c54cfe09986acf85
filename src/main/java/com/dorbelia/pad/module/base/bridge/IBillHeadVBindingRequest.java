/*
 * Callback for back navigation and view-pager actions; BillHeadViewBinding passes the chosen tab
 * index as the VIEWPAGER_CHANGE_ACTION parameter.
 */
package com.dorbelia.pad.module.base.bridge;

public interface IBillHeadVBindingRequest {
    enum REQUSET_ACTION {
        PAGE_BACK_ACTION,
        VIEWPAGER_CHANGE_ACTION,
        GET_VIEWPAGER_ACTION
    }

    Object dispatchHeadAction(REQUSET_ACTION action, Object... params);
}
