/*
 * Callback for refund detail bottom-operate REQUEST_ACTION values, with varargs and an untyped
 * Object result.
 */
package com.dorbelia.mobile.bill.handler.request;

import com.dorbelia.mobile.bill.viewbinding.operate.RefundDetailBottomOperateVBinding;

public interface RefundBottomListener {
    public Object onRefundBottomAction(RefundDetailBottomOperateVBinding.REQUEST_ACTION action, Object... obj);
}
