/*
 * Callback for sales and purchase bottom-operate REQUEST_ACTION values; an explicit public on an
 * interface method adds nothing.
 */
package com.dorbelia.mobile.bill.handler.request;

import com.dorbelia.mobile.bill.viewbinding.operate.SalesPurchaseDetailBottomOperateVBinding;

public interface BillRelatedListener {
    public Object onBottomAction(SalesPurchaseDetailBottomOperateVBinding.REQUEST_ACTION action, Object... obj);
}
