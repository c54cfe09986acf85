/*
 * Per-unit stock settings bean. Its ids tie it to a record, an inventory and a unit, and four
 * BigDecimal amounts hold the initial stock, the initial piece count and the warning bounds. The
 * ids can only be written from Java, while the unit name and the amounts can also be read; no
 * method checks or converts any value.
 */
package com.dorbelia.biz.product.bean;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Stock settings of one unit of a product dimension in the current warehouse: initial stock,
 * initial piece count and the warning range.
 */
public class ProdWarehouseVO implements Serializable {
    private Long id;
    private Long invId;
    private Long unitId;
    private String unitName;
    /**
     * The BigDecimal amounts stay null until set, so readers have to handle null as well as zero.
     */
    private BigDecimal initQty;
    private BigDecimal initPieceQty;
    /**
     * The two bounds are stored as given; nothing here compares warnMinQty with warnMaxQty.
     */
    private BigDecimal warnMinQty;
    private BigDecimal warnMaxQty;

    public void setId(Long id) {
        this.id = id;
    }

    public void setInvId(Long invId) {
        this.invId = invId;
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

    public BigDecimal getInitQty() {
        return initQty;
    }

    public void setInitQty(BigDecimal initQty) {
        this.initQty = initQty;
    }

    public BigDecimal getInitPieceQty() {
        return initPieceQty;
    }

    public void setInitPieceQty(BigDecimal initPieceQty) {
        this.initPieceQty = initPieceQty;
    }

    public BigDecimal getWarnMinQty() {
        return warnMinQty;
    }

    public void setWarnMinQty(BigDecimal warnMinQty) {
        this.warnMinQty = warnMinQty;
    }

    public BigDecimal getWarnMaxQty() {
        return warnMaxQty;
    }

    public void setWarnMaxQty(BigDecimal warnMaxQty) {
        this.warnMaxQty = warnMaxQty;
    }
}
