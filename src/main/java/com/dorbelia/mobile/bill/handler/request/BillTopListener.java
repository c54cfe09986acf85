/*
 * Callback for order logistics view REQUEST_ACTION values: varargs in, untyped Object out.
 */
package com.dorbelia.mobile.bill.handler.request;

import com.dorbelia.mobile.bill.viewbinding.log.ProDetailOrderLogisticsVBinding;

public interface BillTopListener {

    Object onLogisticsAction(ProDetailOrderLogisticsVBinding.REQUEST_ACTION action, Object... obj);
}
