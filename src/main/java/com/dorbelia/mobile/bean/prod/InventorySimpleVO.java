/*
 * Holds the stock figures of one unit as plain get/set pairs with no checks or derived values.
 * Each quantity comes as an amount with a matching piece amount, for stock on hand, available
 * stock and stock in transit, and two warning limits sit beside them.
 */
package com.dorbelia.mobile.bean.prod;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * The stock of one product in one unit at one warehouse or location: on hand, available and in transit, with pieces, and the warning limits.
 */
public class InventorySimpleVO implements Serializable {
    /**
     * The unit id and unit name are stored separately; nothing here keeps them in step.
     */
    private Long unitId;
    private String unitName;
    /**
     * All quantities are BigDecimal and may be null. Nothing here relates qty, availableQty and
     * transportationQty, so no value is computed from another, and each piece amount is set on its
     * own.
     */
    private BigDecimal qty;
    private BigDecimal pieceQty;
    private BigDecimal availableQty;
    private BigDecimal availablePieceQty;
    private BigDecimal transportationQty;
    private BigDecimal transportationPieceQty;
    /**
     * The warning limits are Double, not BigDecimal like the quantities, and they stay null when
     * never set. Comparing a limit with a quantity needs a null check and a conversion between the
     * two types.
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

    public BigDecimal getQty() {
        return qty;
    }

    public void setQty(BigDecimal qty) {
        this.qty = qty;
    }

    public BigDecimal getPieceQty() {
        return pieceQty;
    }

    public void setPieceQty(BigDecimal pieceQty) {
        this.pieceQty = pieceQty;
    }

    public BigDecimal getAvailableQty() {
        return availableQty;
    }

    public void setAvailableQty(BigDecimal availableQty) {
        this.availableQty = availableQty;
    }

    public BigDecimal getAvailablePieceQty() {
        return availablePieceQty;
    }

    public void setAvailablePieceQty(BigDecimal availablePieceQty) {
        this.availablePieceQty = availablePieceQty;
    }

    public BigDecimal getTransportationQty() {
        return transportationQty;
    }

    public void setTransportationQty(BigDecimal transportationQty) {
        this.transportationQty = transportationQty;
    }

    public BigDecimal getTransportationPieceQty() {
        return transportationPieceQty;
    }

    public void setTransportationPieceQty(BigDecimal transportationPieceQty) {
        this.transportationPieceQty = transportationPieceQty;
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
}
