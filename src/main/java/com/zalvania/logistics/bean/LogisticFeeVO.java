/*
 * Holds a fee result: a cost, a minimum and a maximum cost, a system goods type and a range flag,
 * all read through getters only.
 */
package com.zalvania.logistics.bean;

import java.io.Serializable;
import java.math.BigDecimal;

public class LogisticFeeVO implements Serializable {
    private BigDecimal cost;
    private BigDecimal maxCost;
    private BigDecimal minCost;
    private String sysGoodsType;
    /**
     * Primitive, so it reads false until filled.
     */
    private boolean range;

    public BigDecimal getCost() {
        return cost;
    }

    public BigDecimal getMaxCost() {
        return maxCost;
    }

    public BigDecimal getMinCost() {
        return minCost;
    }

    public String getSysGoodsType() {
        return sysGoodsType;
    }

    public boolean isRange() {
        return range;
    }
}
