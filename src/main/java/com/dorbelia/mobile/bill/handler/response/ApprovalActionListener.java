/*
 * Listener for sale detail log RESPONSE_ACTION values, with varargs and an untyped Object result.
 */
package com.dorbelia.mobile.bill.handler.response;

import com.dorbelia.mobile.bill.databinding.log.SaleDetailLogDataBinding;

public interface ApprovalActionListener {
    Object onLogResponse(SaleDetailLogDataBinding.RESPONSE_ACTION action, Object... obj);
}
