/*
 * Rendering callbacks the presenter invokes after loading. Both receive the current order page and
 * inventory row, and the page may still be null.
 */
package com.dorbelia.mobile.activity.stock.StockDetailInner;

import com.dorbelia.mobile.bean.order2.OrderListOutVO;
import com.dorbelia.mobile.bean.prod.InventoryListVO;

public interface StockDetailView {
    void showOrderList(OrderListOutVO orderPage, InventoryListVO inventory);

    void showInventory(OrderListOutVO orderPage, InventoryListVO inventory);
}
