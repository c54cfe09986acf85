/*
 * Listener for amount data RESPONSE_ACTION values; it shares its simple name with the request
 * package's BillActionListener.
 */
package com.dorbelia.mobile.bill.handler.response;

import com.dorbelia.mobile.bill.databinding.amt.ProDetailAMTDataBinding;

public interface BillActionListener {
    Object onAction(ProDetailAMTDataBinding.RESPONSE_ACTION action, Object... obj);


}
