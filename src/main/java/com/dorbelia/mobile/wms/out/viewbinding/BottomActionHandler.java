/*
 * Single callback that receives a bottom-operate REQUEST_ACTION plus optional extras and returns a
 * result.
 */
package com.dorbelia.mobile.wms.out.viewbinding;

public interface  BottomActionHandler {
  Object handleBottomAction(WmsOutStockDetailBottomOperateViewBinding.REQUEST_ACTION action, Object ... extra);
}
