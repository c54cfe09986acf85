/*
 * Callback for WMS bill detail bottom-operate REQUEST_ACTION values, with varargs and an Object
 * result.
 */
package com.dorbelia.mobile.bill.handler.request;

import com.dorbelia.mobile.bill.viewbinding.operate.WMSBillDetailBottomOperateVBinding;

public interface BillDetailActionListener {
    Object handleBottomAction(WMSBillDetailBottomOperateVBinding.REQUEST_ACTION action, Object... obj);
}
