/*
 * Serializable callback for filling the totals views; FILL_TOTALMONEY_VIEWS is its only action.
 */
package com.dorbelia.pad.module.customer.viewbinding;

import java.io.Serializable;

public interface ITotalmoneyVBindingRequest extends Serializable {

    /**
     * 填充列表【底部之统计布局】
     */
    Object dispatchViewBindingAction(REQUEST_ACTION requestAction, Object... args);

    enum REQUEST_ACTION {
        FILL_TOTALMONEY_VIEWS,
    }
}
