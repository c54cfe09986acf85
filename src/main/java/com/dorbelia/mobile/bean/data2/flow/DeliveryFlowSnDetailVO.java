package com.dorbelia.mobile.bean.data2.flow;

import java.io.Serializable;

/**
 * One serial number of a report line with its quantity; toString(title) gives the line shown under the line, e.g. "SN001  amount: 2".
 */
public class DeliveryFlowSnDetailVO implements Serializable {
    private String snNumber;
    private String displayQty;

    public String getSnNumber() {
        return snNumber;
    }

    public void setSnNumber(String snNumber) {
        this.snNumber = snNumber;
    }

    public String getDisplayQty() {
        return displayQty;
    }

    public void setDisplayQty(String displayQty) {
        this.displayQty = displayQty;
    }

    public String toString(String qtyTitle) {
        return (snNumber == null ? "" : snNumber) + "  " + qtyTitle + ":" + (displayQty == null ? "" : displayQty);
    }
}
