/*
 * Callback that takes a RESPONSE_ACTION code plus any arguments and returns a result.
 */
package com.dorbelia.mobile.wms.out.databinding;

public interface StockActionListener {
    Object onAction(WmsOutStockDetailDataBinding.RESPONSE_ACTION actionCode, Object... params);
}
