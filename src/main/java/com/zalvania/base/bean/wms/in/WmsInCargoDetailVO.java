/*
 * Detail of one incoming cargo line: description, batch number, carton and quantity counts, unit,
 * size sides, volume, weight, remark and warehouse. The three sides are only set, never read one
 * by one. getMeasure joins them into one display string through side.
 */
package com.zalvania.base.bean.wms.in;

import java.io.Serializable;
import java.math.BigDecimal;

public class WmsInCargoDetailVO implements Serializable {

    private String description;
    private String batchNumber;
    private BigDecimal totalCartons;
    private String unitName;
    /**
     * eachCarton, totalCartons and totalQty are stored separately. This class never derives one
     * from the others, so nothing checks that totalQty equals totalCartons times eachCarton.
     */
    private BigDecimal eachCarton;
    private BigDecimal totalQty;
    private BigDecimal extent;
    private BigDecimal width;
    private BigDecimal height;
    private BigDecimal volume;
    private BigDecimal weight;
    private String remark;
    /**
     * Has a setter but no getter in this class.
     */
    private Long warehouseId;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getBatchNumber() {
        return batchNumber;
    }

    public void setBatchNumber(String batchNumber) {
        this.batchNumber = batchNumber;
    }

    public BigDecimal getTotalCartons() {
        return totalCartons;
    }

    public void setTotalCartons(BigDecimal totalCartons) {
        this.totalCartons = totalCartons;
    }

    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public BigDecimal getEachCarton() {
        return eachCarton;
    }

    public void setEachCarton(BigDecimal eachCarton) {
        this.eachCarton = eachCarton;
    }

    public BigDecimal getTotalQty() {
        return totalQty;
    }

    public void setTotalQty(BigDecimal totalQty) {
        this.totalQty = totalQty;
    }

    public void setExtent(BigDecimal extent) {
        this.extent = extent;
    }

    public void setWidth(BigDecimal width) {
        this.width = width;
    }

    public void setHeight(BigDecimal height) {
        this.height = height;
    }

    public BigDecimal getVolume() {
        return volume;
    }

    public void setVolume(BigDecimal volume) {
        this.volume = volume;
    }

    public BigDecimal getWeight() {
        return weight;
    }

    public void setWeight(BigDecimal weight) {
        this.weight = weight;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setWarehouseId(Long warehouseId) {
        this.warehouseId = warehouseId;
    }

    /** The goods' size, length x width x height as typed (a side left out reads 0); blank while no side is typed. */
    public String getMeasure() {
        // For example, extent 12.50, width null and height 3 give "12.5x0x3".
        if (extent == null && width == null && height == null) {
            return "";
        }
        return side(extent) + "x" + side(width) + "x" + side(height);
    }

    /**
     * stripTrailingZeros removes zeros after the point, and toPlainString avoids exponent form, so
     * 100 prints as 100, not 1E+2.
     */
    private static String side(BigDecimal value) {
        return value == null ? "0" : value.stripTrailingZeros().toPlainString();
    }
}
