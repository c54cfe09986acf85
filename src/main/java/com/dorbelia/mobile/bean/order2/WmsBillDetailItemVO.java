package com.dorbelia.mobile.bean.order2;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * One charge of a WMS in or out order on a charging bill: its name and amount.
 */
public class WmsBillDetailItemVO implements Serializable {
    private String itemName;
    private BigDecimal itemAmt;

    public String getItemName() {
        return itemName;
    }

    public BigDecimal getItemAmt() {
        return itemAmt;
    }
}
