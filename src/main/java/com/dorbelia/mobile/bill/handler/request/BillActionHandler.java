/*
 * Callback for requisition bottom-operate REQUEST_ACTION values, with varargs and an Object
 * result.
 */
package com.dorbelia.mobile.bill.handler.request;

import com.dorbelia.mobile.bill.viewbinding.operate.RequisitionDetailBottomOperateVBinding;

public interface BillActionHandler {
    Object onBottomOperateAction(RequisitionDetailBottomOperateVBinding.REQUEST_ACTION action, Object... obj);
}
