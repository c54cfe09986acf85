/*
 * Carries a product dimension as plain values: spec and color text and ids, the minimum warning
 * quantity, initial quantities, an enabled flag, and nested boxing, unit and inventory batch
 * detail objects. Each accessor reads or writes one field directly, with no checks, defaults or
 * formatting.
 */
package com.dorbelia.biz.product.bean;

import java.io.Serializable;
import java.util.List;

public class ProdDimVO implements Serializable {

    /**
     * Primitive fields default to 0 or false when never set, so a missing id reads as 0 rather
     * than null, unlike ProdDimVOSubmit, which uses wrapper types for the same values.
     */
    private long id;
    private String spec;
    private String color;
    /**
     * Quantities are doubles here, while ProdDimVOSubmit keeps the corresponding values as
     * BigDecimal and Long.
     */
    private double warnMinQty;
    private double initQty;
    private double initPieceQty;
    private boolean available;
    private long prodId;
    private long specId;
    private long colorId;
    /**
     * prodDimBox and both lists stay null until set, and the getters return the stored references,
     * so callers must handle null and share any list they read.
     */
    private ProdDimensionBoxingVO prodDimBox;
    private List<ProdDimensionUnitVO> prodDimUnitList;
    private List<ProdInventoryBatchDetailVO> invBatDtlList;

    public String getSpec() {
        return spec;
    }

    public void setSpec(String spec) {
        this.spec = spec;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public double getWarnMinQty() {
        return warnMinQty;
    }

    public void setWarnMinQty(double warnMinQty) {
        this.warnMinQty = warnMinQty;
    }

    public boolean isAvailable() {
        return available;
    }

    public void setAvailable(boolean available) {
        this.available = available;
    }

    public long getProdId() {
        return prodId;
    }

    public void setProdId(long prodId) {
        this.prodId = prodId;
    }

    public long getSpecId() {
        return specId;
    }

    public void setSpecId(long specId) {
        this.specId = specId;
    }

    public long getColorId() {
        return colorId;
    }

    public void setColorId(long colorId) {
        this.colorId = colorId;
    }

    public ProdDimensionBoxingVO getProdDimBox() {
        return prodDimBox;
    }

    public void setProdDimBox(ProdDimensionBoxingVO prodDimBox) {
        this.prodDimBox = prodDimBox;
    }

    public List<ProdDimensionUnitVO> getProdDimUnitList() {
        return prodDimUnitList;
    }

    public void setProdDimUnitList(List<ProdDimensionUnitVO> prodDimUnitList) {
        this.prodDimUnitList = prodDimUnitList;
    }

    public List<ProdInventoryBatchDetailVO> getInvBatDtlList() {
        return invBatDtlList;
    }

    public void setInvBatDtlList(List<ProdInventoryBatchDetailVO> invBatDtlList) {
        this.invBatDtlList = invBatDtlList;
    }

    public double getInitQty() {
        return initQty;
    }

    public void setInitQty(double initQty) {
        this.initQty = initQty;
    }

    public double getInitPieceQty() {
        return initPieceQty;
    }

    public void setInitPieceQty(double initPieceQty) {
        this.initPieceQty = initPieceQty;
    }
}
