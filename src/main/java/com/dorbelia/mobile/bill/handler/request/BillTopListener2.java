/*
 * Callback for requisition detail top view REQUEST_ACTION values, with varargs and an Object
 * result.
 */
package com.dorbelia.mobile.bill.handler.request;

import com.dorbelia.mobile.bill.viewbinding.top.RequisitionDetailTopVBinding;

public interface BillTopListener2 {

    Object onTopAction2(RequisitionDetailTopVBinding.REQUEST_ACTION action, Object... obj);

}
