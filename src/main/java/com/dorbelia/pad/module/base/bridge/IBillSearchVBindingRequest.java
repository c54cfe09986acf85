/*
 * Callback that runs a search, clears text or returns the current condition, which
 * BillHeadViewBinding casts to a String.
 */
package com.dorbelia.pad.module.base.bridge;

public interface IBillSearchVBindingRequest {

    enum REQUEST_ACTION {
        SEARCH_CONTENT_ACTION,
        CLEAR_TEXT_ACTION,
        GET_SEARCH_CONDITION_ACTION;
    }

    Object dispatchSearchAction(REQUEST_ACTION action, Object... params);
}
