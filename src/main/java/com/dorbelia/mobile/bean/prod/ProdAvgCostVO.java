package com.dorbelia.mobile.bean.prod;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * One line of /prod/inventory/avgCost/list: the average stock cost of an order line's product,
 * keyed by the line's row key; exist is false when the product has no stock cost yet.
 */
public class ProdAvgCostVO implements Serializable {
    private String row;
    private boolean exist;
    private BigDecimal avgCost;

    public String getRow() {
        return row;
    }

    public boolean isExist() {
        return exist;
    }

    public BigDecimal getAvgCost() {
        return avgCost;
    }
}
