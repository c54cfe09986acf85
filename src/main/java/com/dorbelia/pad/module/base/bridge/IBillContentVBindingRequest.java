/*
 * Callback through which a content view hands a page-selection action, with untyped parameters, to
 * its handler.
 */
package com.dorbelia.pad.module.base.bridge;

public interface IBillContentVBindingRequest {
    enum REQUSET_ACTION {
        PAGE_SELECTED_ACTION;
    }

    Object dispatchContentAction(REQUSET_ACTION action, Object... params);
}
