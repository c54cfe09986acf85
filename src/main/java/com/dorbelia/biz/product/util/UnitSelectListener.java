/*
 * Callback carrying a new sort column key and sort order type.
 */
package com.dorbelia.biz.product.util;

public interface UnitSelectListener {

    void onSortChanged(String orderBy, int orderType);
    
}
