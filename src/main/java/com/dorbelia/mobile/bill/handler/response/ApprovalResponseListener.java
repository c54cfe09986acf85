/*
 * Listener for sale approval RESPONSE_ACTION values: varargs in, untyped Object out.
 */
package com.dorbelia.mobile.bill.handler.response;

import com.dorbelia.mobile.bill.databinding.log.SaleApprovalDataBinding;

public interface ApprovalResponseListener {
    Object onApprovalResponse(SaleApprovalDataBinding.RESPONSE_ACTION action, Object... obj);
}
