/*
 * Forwards each adapter action and its arguments to the owning StockGoodsListFragment, and always
 * returns null, so the adapter never gets a result back from this handler.
 */
package com.dorbelia.mobile.activity.stock.StockListMain;

import com.dorbelia.mobile.adapter.stock.StockActionHandler;
import com.dorbelia.mobile.adapter.stock.StockGoodsListAdapter;

public final class StockGoodsListCallback implements StockActionHandler  {
    public final StockGoodsListFragment fragment;

    public StockGoodsListCallback(StockGoodsListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object handle(StockGoodsListAdapter.REQUEST_ACTION action, Object[] args) {
        fragment.onAdapterAction(action, args);
        return null;
    }

}
