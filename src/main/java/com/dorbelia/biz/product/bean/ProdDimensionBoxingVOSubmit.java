/*
 * Holds the carton packing data of one product dimension: eachCarton, length (stored as extent),
 * width, height, volume and weight as BigDecimal, plus its own id and the dimension id. Each
 * measure has both a NoFmt getter and a plain getter. All of them return the stored value
 * unchanged except getWeight, which passes weight through BigDecimalUtils.stripTrailingZeros.
 */
package com.dorbelia.biz.product.bean;

import com.zalvania.base.widget.utils.BigDecimalUtils;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * des:商品单位装箱对象
 */
public class ProdDimensionBoxingVOSubmit implements Serializable{

    private BigDecimal eachCarton;
    private BigDecimal extent;
    private BigDecimal height;
    private Long id;
    private Long prodDimId;
    /**
     * Volume is stored as given: nothing here derives it from length, width and height, so keeping
     * them consistent is up to the caller.
     */
    private BigDecimal volume;
    private BigDecimal weight;
    private BigDecimal width;

    public BigDecimal getEachCartonNoFmt() {
        return eachCarton;
    }

    public void setEachCarton(BigDecimal eachCarton) {
        this.eachCarton = eachCarton;
    }

    public BigDecimal getExtentNoFmt() {
        return extent;
    }

    public void setExtent(BigDecimal extent) {
        this.extent = extent;
    }

    public BigDecimal getHeightNoFmt() {
        return height;
    }

    public void setHeight(BigDecimal height) {
        this.height = height;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getProdDimId() {
        return prodDimId;
    }

    public void setProdDimId(Long prodDimId) {
        this.prodDimId = prodDimId;
    }

    public BigDecimal getVolumeNoFmt() {
        return volume;
    }

    public void setVolume(BigDecimal volume) {
        this.volume = volume;
    }

    public BigDecimal getWeightNoFmt() {
        return weight;
    }

    /**
     * The only plain getter that formats its value; getWeightNoFmt returns the raw value.
     */
    public BigDecimal getWeight() {
        return BigDecimalUtils.stripTrailingZeros(weight);
    }

    public void setWeight(BigDecimal weight) {
        this.weight = weight;
    }

    public BigDecimal getWidthNoFmt() {
        return width;
    }

    public void setWidth(BigDecimal width) {
        this.width = width;
    }


    /* 长度保存在 extent 字段中 */
    public BigDecimal getLength() {
        return extent;
    }

    /**
     * setLength and setExtent write the same field, so whichever is called last wins.
     */
    public void setLength(BigDecimal extent) {
        this.extent = extent;
    }

    public BigDecimal getWidth() {
        return width;
    }

    public BigDecimal getHeight() {
        return height;
    }

    public BigDecimal getEachCarton() {
        return eachCarton;
    }

    public BigDecimal getVolume() {
        return volume;
    }
}
