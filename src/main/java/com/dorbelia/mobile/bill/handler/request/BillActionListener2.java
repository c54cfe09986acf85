/*
 * Callback for bill detail top view REQUEST_ACTION values, with varargs and an Object result.
 */
package com.dorbelia.mobile.bill.handler.request;

import com.dorbelia.mobile.bill.viewbinding.top.BillDetailTopVBinding;

public interface BillActionListener2 {

    Object onTopAction(BillDetailTopVBinding.REQUEST_ACTION action, Object... obj);

}
