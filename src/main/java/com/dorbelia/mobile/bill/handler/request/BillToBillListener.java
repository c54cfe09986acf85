/*
 * Callback for related-bill view REQUEST_ACTION values with varargs; it returns nothing, unlike
 * most of its siblings.
 */
package com.dorbelia.mobile.bill.handler.request;

import com.dorbelia.mobile.bill.viewbinding.relative.BillBottomBillToBillViewBinding;

public interface BillToBillListener {

    void onRelatedBillAction(BillBottomBillToBillViewBinding.REQUEST_ACTION action, Object... obj);
}
