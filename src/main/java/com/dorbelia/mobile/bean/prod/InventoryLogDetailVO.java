package com.dorbelia.mobile.bean.prod;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * One unit line of a stock log entry (InventoryLogVO.inventoryLogDetailVOList): the changed quantity and the stock after it.
 */
public class InventoryLogDetailVO implements Serializable {
    private String unitName;
    private BigDecimal qty;
    private BigDecimal stockQty;

    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public BigDecimal getQty() {
        return qty;
    }

    public void setQty(BigDecimal qty) {
        this.qty = qty;
    }

    public BigDecimal getStockQty() {
        return stockQty;
    }

    public void setStockQty(BigDecimal stockQty) {
        this.stockQty = stockQty;
    }
}
