/*
 * Receives header-section requests with optional extras; WmsOutStockDetailTopViewBinding ignores
 * the value returned.
 */
package com.dorbelia.mobile.wms.out.viewbinding;

public interface TopActionHandler {
  Object handleTopAction(WmsOutStockDetailTopViewBinding.REQUEST_ACTION action, Object ... extra);
}
