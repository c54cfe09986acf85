package com.dorbelia.mobile.bill.adapter.bean;

/**
 * One row of a bill detail list: the adapters pick the view holder by itemType.
 */
public class BillAdapterBean {

    public int itemType;

    public BillAdapterBean(int itemType) {
        this.itemType = itemType;
    }
}
