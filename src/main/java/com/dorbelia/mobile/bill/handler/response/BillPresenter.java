/*
 * Listener for bottom-operate data RESPONSE_ACTION values, with varargs and an untyped Object
 * result.
 */
package com.dorbelia.mobile.bill.handler.response;

import com.dorbelia.mobile.bill.databinding.operate.ProDetailBottomOperateDatabinding;

public interface BillPresenter {
    Object onBottomOperateResponse(ProDetailBottomOperateDatabinding.RESPONSE_ACTION action, Object... obj);
}
