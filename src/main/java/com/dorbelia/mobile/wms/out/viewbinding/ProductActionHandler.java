/*
 * Single callback that receives a WMS_PRO_REQUEST_ACTION plus optional extras and returns a
 * result.
 */
package com.dorbelia.mobile.wms.out.viewbinding;

public interface  ProductActionHandler {
  Object handleProductAction(WMS_PRO_REQUEST_ACTION action, Object ... extra);
}
