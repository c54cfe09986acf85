package com.dorbelia.mobile.bill.bean;

import com.dorbelia.mobile.activity.SimpleRecycleListActivity;

/**
 * One row of the WMS charge list: a day's section header (type 23) or one of its bills (type 24).
 * Rows of a day show only while its section is open.
 */
public class WMSAmtAdapterBean extends SimpleRecycleListActivity.SRListItemBean {

    public String chargeDate;
    public boolean isOpend;

    public WMSAmtAdapterBean(int itemType, String chargeDate) {
        this.itemType = itemType;
        this.chargeDate = chargeDate;
    }
}
