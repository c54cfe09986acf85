/*
 * Callback for order approval log view REQUEST_ACTION values, with varargs and an Object result.
 */
package com.dorbelia.mobile.bill.handler.request;

import com.dorbelia.mobile.bill.viewbinding.log.ProDetailOrderApprovalVBinding;

public interface BillLogListener {
    Object onLogRequest(ProDetailOrderApprovalVBinding.REQUEST_ACTION action, Object... obj);
}
