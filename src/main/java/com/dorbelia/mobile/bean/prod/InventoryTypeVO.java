/*
 * Mutable holder for one stock figure of a product in one unit. qtyType from InventoryUtil names
 * the kind of figure, qty and pieceNumber hold the amounts as BigDecimal, and warnMaximum and
 * warnMinimum hold the limits. The only constructor sets the unit id and name, so every other
 * field is null until its setter runs.
 */
package com.dorbelia.mobile.bean.prod;

import com.dorbelia.mobile.utility.orderProduct.InventoryUtil;
import java.io.Serializable;
import java.math.BigDecimal;

/**
 * One stock figure of a product shown on a line (on hand, incoming, available ...; qtyType) in one unit, with pieces and the warning limits it is checked against.
 */
public class InventoryTypeVO implements Serializable {
    private Long unitId;
    private String unitName;
    private InventoryUtil.QtyType qtyType;
    private BigDecimal qty;
    private BigDecimal pieceNumber;
    /**
     * The limits are boxed Double and start null, so unboxing them or comparing them with qty
     * without a null check throws NullPointerException.
     */
    private Double warnMaximum;
    private Double warnMinimum;

    public Long getUnitId() {
        return unitId;
    }

    public void setUnitId(Long unitId) {
        this.unitId = unitId;
    }

    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public InventoryUtil.QtyType getQtyType() {
        return qtyType;
    }

    public void setQtyType(InventoryUtil.QtyType qtyType) {
        this.qtyType = qtyType;
    }

    public BigDecimal getQty() {
        return qty;
    }

    public void setQty(BigDecimal qty) {
        this.qty = qty;
    }

    public BigDecimal getPieceNumber() {
        return pieceNumber;
    }

    public void setPieceNumber(BigDecimal pieceNumber) {
        this.pieceNumber = pieceNumber;
    }

    public Double getWarnMaximum() {
        return warnMaximum;
    }

    public void setWarnMaximum(Double warnMaximum) {
        this.warnMaximum = warnMaximum;
    }

    public Double getWarnMinimum() {
        return warnMinimum;
    }

    public void setWarnMinimum(Double warnMinimum) {
        this.warnMinimum = warnMinimum;
    }

    /**
     * Declaring this constructor removes the default no-argument one, so every instance must be
     * given a unit id and name, either of which may be null.
     */
    public InventoryTypeVO(Long unitId, String unitName) {
        this.unitId = unitId;
        this.unitName = unitName;
    }
}
