/*
 * Listener for bill detail top data RESPONSE_ACTION values: varargs in, Object out.
 */
package com.dorbelia.mobile.bill.handler.response;

import com.dorbelia.mobile.bill.databinding.top.BillDetailTopDataBinding;

public interface BillProductListener {

    Object onTopDataAction(BillDetailTopDataBinding.RESPONSE_ACTION action, Object... obj);

}
