/*
 * Carries one cargo line: plan and current quantities, carton counts, dimensions, weight, volume
 * and ids. Two accessor pairs rename their fields. cargoId reads and writes id, and planQty reads
 * and writes cargoQty, so field-based code and accessor-based code see different names for the
 * same data.
 */
package com.zalvania.base.bean.wms;

import com.zalvania.base.widget.utils.ParseUtils;

import java.io.Serializable;
import java.math.BigDecimal;

public class PostWmsOutStockCargoVO implements Serializable {
    /**
     * All fields are wrappers that start as null. Apart from getCargoId, each getter returns its
     * field untouched.
     */
    private BigDecimal cargoCartons;
    private BigDecimal cargoQty;
    private BigDecimal currentQty;
    private BigDecimal eachCarton;
    private BigDecimal extent;
    private BigDecimal height;
    private Long id;
    private BigDecimal volume;
    private Long warehouseId;
    private BigDecimal weight;
    private BigDecimal width;

    public BigDecimal getCargoCartons() {
        return this.cargoCartons;
    }

    /**
     * Only this id goes through ParseUtils.unboxLong. getWarehouseId returns its field as stored.
     */
    public Long getCargoId() {
        return ParseUtils.unboxLong(this.id);
    }

    public BigDecimal getCurrentQty() {
        return this.currentQty;
    }

    public BigDecimal getEachCarton() {
        return this.eachCarton;
    }

    public BigDecimal getExtent() {
        return this.extent;
    }

    public BigDecimal getHeight() {
        return this.height;
    }

    /**
     * Returns cargoQty. There is no getCargoQty, so this is the only read path for that field.
     */
    public BigDecimal getPlanQty() {
        return this.cargoQty;
    }

    public BigDecimal getVolume() {
        return this.volume;
    }

    public Long getWarehouseId() {
        return this.warehouseId;
    }

    public BigDecimal getWeight() {
        return this.weight;
    }

    public BigDecimal getWidth() {
        return this.width;
    }

    public void setCargoCartons(BigDecimal cargoCartons) {
        this.cargoCartons = cargoCartons;
    }

    public void setCargoId(Long id) {
        this.id = id;
    }

    public void setCurrentQty(BigDecimal currentQty) {
        this.currentQty = currentQty;
    }

    public void setEachCarton(BigDecimal eachCarton) {
        this.eachCarton = eachCarton;
    }

    public void setExtent(BigDecimal extent) {
        this.extent = extent;
    }

    public void setHeight(BigDecimal height) {
        this.height = height;
    }

    public void setPlanQty(BigDecimal cargoQty) {
        this.cargoQty = cargoQty;
    }

    public void setVolume(BigDecimal volume) {
        this.volume = volume;
    }

    public void setWarehouseId(Long warehouseId) {
        this.warehouseId = warehouseId;
    }

    public void setWeight(BigDecimal weight) {
        this.weight = weight;
    }

    public void setWidth(BigDecimal width) {
        this.width = width;
    }
}
