/*
 * Holds the product, warehouse, unit, colour, spec and produce-date identifiers plus a row string
 * for one entry in the list of ProdGetAvgCostOrderSysVO. Every field is boxed or a String and
 * starts as null, and the getters return values unchanged, so callers must check for null before
 * unboxing.
 */
package com.dorbelia.mobile.bean.prod;

import java.io.Serializable;

public class ProdGetAvgCostVO implements Serializable {
    private Long prodId;
    private Long prodWHId;
    private Long unitId;
    private Long colorId;
    private Long specId;
    private Long produceDateId;
    private String row;
    /**
     * The produce date is kept both as produceDateId and as this text; nothing here keeps the two
     * in step.
     */
    private String produceDate;

    public Long getColorId() {
        return colorId;
    }

    public void setColorId(Long colorId) {
        this.colorId = colorId;
    }

    public Long getProdId() {
        return prodId;
    }

    public void setProdId(Long prodId) {
        this.prodId = prodId;
    }

    public Long getProdWHId() {
        return prodWHId;
    }

    public void setProdWHId(Long prodWHId) {
        this.prodWHId = prodWHId;
    }

    public String getProduceDate() {
        return produceDate;
    }

    public void setProduceDate(String produceDate) {
        this.produceDate = produceDate;
    }

    public Long getProduceDateId() {
        return produceDateId;
    }

    public void setProduceDateId(Long produceDateId) {
        this.produceDateId = produceDateId;
    }

    public String getRow() {
        return row;
    }

    public void setRow(String row) {
        this.row = row;
    }

    public Long getSpecId() {
        return specId;
    }

    public void setSpecId(Long specId) {
        this.specId = specId;
    }

    public Long getUnitId() {
        return unitId;
    }

    public void setUnitId(Long unitId) {
        this.unitId = unitId;
    }
}
