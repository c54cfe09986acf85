/*
 * Callback for bill detail title bar REQUEST_ACTION values: varargs in, Object out.
 */
package com.dorbelia.mobile.bill.handler.request;

import com.dorbelia.mobile.bill.viewbinding.actbar.BillDetailTitleVBinding;

public interface BillDetailActionHandler {
    Object onTitleAction(BillDetailTitleVBinding.REQUEST_ACTION action, Object... obj);
}
