/*
 * Callback for order log view REQUEST_ACTION values: varargs in, untyped Object out.
 */
package com.dorbelia.mobile.bill.handler.request;

import com.dorbelia.mobile.bill.viewbinding.log.ProDetailOrderLogVBinding;

public interface BillOrderLogListener {
    Object onOrderLogRequest(ProDetailOrderLogVBinding.REQUEST_ACTION action, Object... obj);
}
