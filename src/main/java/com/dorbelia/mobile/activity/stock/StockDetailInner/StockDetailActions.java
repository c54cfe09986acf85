/*
 * Declares the user actions a stock detail screen forwards to its handler.
 */
package com.dorbelia.mobile.activity.stock.StockDetailInner;

public interface StockDetailActions {
    void onBack();

    void onRefresh();

    void onItemSelected(int position);

    void onDetailClick();
}
