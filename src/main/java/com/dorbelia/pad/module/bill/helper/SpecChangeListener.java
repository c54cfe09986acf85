/*
 * Callback contract that receives an order line's position and detail after a change.
 */
package com.dorbelia.pad.module.bill.helper;

import com.dorbelia.mobile.bean.order2.OrderDetailVO;

public interface SpecChangeListener {
    void onSpecChanged(int position, OrderDetailVO orderDetailVO);
}
