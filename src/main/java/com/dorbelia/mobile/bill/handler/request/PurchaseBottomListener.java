/*
 * Callback for purchase-apply bottom-operate REQUEST_ACTION values; the explicit public modifier
 * adds nothing in an interface.
 */
package com.dorbelia.mobile.bill.handler.request;

import com.dorbelia.mobile.bill.viewbinding.operate.PurchaseApplyDetailBottomOperateVBinding;

public interface PurchaseBottomListener {
    public Object onPurchaseBottomAction(PurchaseApplyDetailBottomOperateVBinding.REQUEST_ACTION action, Object... obj);
}
