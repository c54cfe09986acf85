/*
 * Callback that receives a StockGoodsListAdapter request action with any parameters and returns a
 * result.
 */
package com.dorbelia.mobile.adapter.stock;

public interface StockActionHandler {
    Object handle(StockGoodsListAdapter.REQUEST_ACTION action, Object... params);
}
