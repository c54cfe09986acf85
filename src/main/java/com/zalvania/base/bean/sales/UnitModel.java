/*
 * Carries one unit record for a sales item: a unit name, a rate, purchase, sale and average cost
 * prices, owner and parent ids, a shared flag and creation details. It holds no logic. Every
 * accessor reads or writes its field directly, and the class is Serializable so whole instances
 * can be passed or stored.
 */
package com.zalvania.base.bean.sales;

import java.io.Serializable;
import java.math.BigDecimal;

public class UnitModel implements Serializable {
    /**
     * The four BigDecimal fields stay null until set, and the getters return them as they are, so
     * callers doing arithmetic must handle null themselves.
     */
    private BigDecimal avgCostPrice;
    private boolean commonFlag;
    private String createBy;
    /**
     * Kept as a plain String, with no parsing or format check here.
     */
    private String createDate;
    /**
     * The long ids are primitives, so a fresh instance reports 0 for id, ownerId and parentId
     * rather than null.
     */
    private long id;
    private long ownerId;
    private long parentId;
    private BigDecimal purchasePrice;
    private BigDecimal rate;
    private BigDecimal salePrice;
    private String unitName;

    public BigDecimal getAvgCostPrice() {
        return this.avgCostPrice;
    }

    public String getCreateBy() {
        return this.createBy;
    }

    public String getCreateDate() {
        return this.createDate;
    }

    public long getId() {
        return this.id;
    }

    public long getOwnerId() {
        return this.ownerId;
    }

    public long getParentId() {
        return this.parentId;
    }

    public BigDecimal getPurchasePrice() {
        return this.purchasePrice;
    }

    public BigDecimal getRate() {
        return this.rate;
    }

    public BigDecimal getSalePrice() {
        return this.salePrice;
    }

    public String getUnitName() {
        return this.unitName;
    }

    public boolean isCommonFlag() {
        return this.commonFlag;
    }

    public void setAvgCostPrice(BigDecimal avgCostPrice) {
        this.avgCostPrice = avgCostPrice;
    }

    public void setCommonFlag(boolean commonFlag) {
        this.commonFlag = commonFlag;
    }

    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setOwnerId(long ownerId) {
        this.ownerId = ownerId;
    }

    public void setParentId(long parentId) {
        this.parentId = parentId;
    }

    public void setPurchasePrice(BigDecimal purchasePrice) {
        this.purchasePrice = purchasePrice;
    }

    public void setRate(BigDecimal rate) {
        this.rate = rate;
    }

    public void setSalePrice(BigDecimal salePrice) {
        this.salePrice = salePrice;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }
}
