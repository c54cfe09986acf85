/*
 * Callback through which a bill list filter area forwards clearing, refresh, page switch, print,
 * or new-bill actions, with untyped parameters and result.
 */
package com.dorbelia.pad.module.base.bridge;

public interface IBillFilterVBindingRequest {
    enum REQUSET_ACTION {
        CLEAR_FILTER_CONDITION,
        REFRESH_ACTION,
        SWITCH_PAGE_CHANGE,
        PRINT_BATCH_ACTION,
        PRINT_CANCEL_ACTION,
        PRINT_CONFIRM_ACTION,
        CREATE_NEW_BILL_ACTION
    }

    Object dispatchFilterAction(REQUSET_ACTION action, Object... mParams);
}
