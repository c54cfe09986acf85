/*
 * Single callback that receives a product-total REQUEST_ACTION plus optional extras and returns a
 * result.
 */
package com.dorbelia.mobile.wms.out.viewbinding;

public interface  ProdTotalActionHandler {
  Object handleProdTotalAction(WmsOutStockDetailProdTotalViewBinding.REQUEST_ACTION action, Object... extra);
}
