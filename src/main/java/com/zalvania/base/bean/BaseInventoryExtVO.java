/*
 * Serializable holder for one unit of an inventory item: its id, unit id and name, average cost, a
 * rate and a main-unit flag, read and written through plain accessors.
 */
package com.zalvania.base.bean;

import java.io.Serializable;
import java.math.BigDecimal;

public class BaseInventoryExtVO implements Serializable {
    /**
     * Has only a getter; no method in this class assigns it.
     */
    private String unitName;


    private Long id;
    /**
     * BigDecimal keeps the cost exact, while rate is a double and can carry binary rounding.
     */
    private BigDecimal avgCost;
    private double rate;
    private Long unitId;
    private boolean mainUnit;

    public BigDecimal getAvgCost() {
        return avgCost;
    }

    public void setAvgCost(BigDecimal avgCost) {
        this.avgCost = avgCost;
    }

    public double getRate() {
        return rate;
    }

    public void setRate(double rate) {
        this.rate = rate;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getUnitId() {
        return unitId;
    }

    public void setUnitId(Long unitId) {
        this.unitId = unitId;
    }

    public boolean isMainUnit() {
        return mainUnit;
    }

    public void setMainUnit(boolean mainUnit) {
        this.mainUnit = mainUnit;
    }

    public String getUnitName() {
        return unitName;
    }
}
