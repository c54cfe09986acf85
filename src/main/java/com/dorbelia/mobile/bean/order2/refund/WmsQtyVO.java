package com.dorbelia.mobile.bean.order2.refund;

import java.io.Serializable;

/**
 * The warehouse (WMS) quantity shown on an order line: its text and which quantity it is (wmsQtyType).
 */
public class WmsQtyVO implements Serializable {
    private String wmsQtyStr;
    private int wmsQtyType;

    public String getWmsQtyStr() {
        return wmsQtyStr;
    }

    public void setWmsQtyStr(String wmsQtyStr) {
        this.wmsQtyStr = wmsQtyStr;
    }

    public int getWmsQtyType() {
        return wmsQtyType;
    }

    public void setWmsQtyType(int wmsQtyType) {
        this.wmsQtyType = wmsQtyType;
    }
}
