package com.dorbelia.mobile.bill.adapter.bean;

import com.zalvania.base.bean.wms.WMSCargoVO;

/**
 * A goods row of a WMS bill; BaseBillAdapter binds it as view type 24.
 */
public class BillAdapterWMSProduct extends BillAdapterBean {

    public WMSCargoVO wmsProduct;

    public BillAdapterWMSProduct() {
        super(24);
    }
}
