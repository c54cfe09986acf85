/*
 * Single callback that receives a title REQUEST_ACTION plus optional extras and returns a result.
 */
package com.dorbelia.mobile.wms.out.viewbinding;

public interface TitleActionHandler {
  Object handleTitleAction(WmsOutStockDetailTitleViewBinding.REQUEST_ACTION action, Object ... extra);
}
