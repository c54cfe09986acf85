/*
 * Callback for requisition product view REQUEST_ACTION values, with varargs and an untyped Object
 * result.
 */
package com.dorbelia.mobile.bill.handler.request;

import com.dorbelia.mobile.bill.viewbinding.product.BillDetailProductRequisitionViewBinding;

public interface BillProductListener {
    Object onRequisitionProductAction(BillDetailProductRequisitionViewBinding.REQUEST_ACTION action, Object... obj);
}
