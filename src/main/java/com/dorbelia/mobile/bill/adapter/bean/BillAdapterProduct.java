package com.dorbelia.mobile.bill.adapter.bean;

import com.dorbelia.mobile.bean.order2.OrderDetailVO;

/**
 * A product row of a bill detail list.
 */
public class BillAdapterProduct extends BillAdapterBean {

    public OrderDetailVO orderDetailVO;

    public BillAdapterProduct(int itemType) {
        super(itemType);
    }
}
