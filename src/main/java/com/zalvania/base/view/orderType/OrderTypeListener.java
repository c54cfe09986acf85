/*
 * Callback contract for OrderTypeView refreshes and radio item clicks.
 */
package com.zalvania.base.view.orderType;

import android.view.View;

public interface OrderTypeListener {

    boolean onRefresh(OrderTypeView orderTypeView);

    boolean onItemClick(View view,OrderTypeModel model);
}
