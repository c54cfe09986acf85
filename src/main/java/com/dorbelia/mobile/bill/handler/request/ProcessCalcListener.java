/*
 * Callback for process detail bottom-operate REQUEST_ACTION values: varargs in, Object out.
 */
package com.dorbelia.mobile.bill.handler.request;

import com.dorbelia.mobile.bill.viewbinding.operate.ProDetailBottomOperateVBinding;

public interface ProcessCalcListener {
    Object onProcessBottomAction(ProDetailBottomOperateVBinding.REQUEST_ACTION action, Object... obj);
}
