/*
 * Callback for order amount view REQUEST_ACTION values: varargs in, untyped Object out.
 */
package com.dorbelia.mobile.bill.handler.request;

import com.dorbelia.mobile.bill.viewbinding.amt.ProDetailOrderAmtVBinding;

public interface BillAmtCallback {
    Object onOrderAmtAction(ProDetailOrderAmtVBinding.REQUEST_ACTION action, Object... obj);
}
