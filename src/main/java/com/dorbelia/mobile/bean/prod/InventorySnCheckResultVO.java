package com.dorbelia.mobile.bean.prod;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Answer of /prod/inventory/sn/checkSnExist: whether the serial number is in stock already, and if
 * so its produce date and quantity.
 */
public class InventorySnCheckResultVO implements Serializable {
    private boolean exist;
    private String produceDate;
    private BigDecimal qty;

    public boolean isExist() {
        return exist;
    }

    public String getProduceDate() {
        return produceDate;
    }

    public BigDecimal getQty() {
        return qty;
    }
}
