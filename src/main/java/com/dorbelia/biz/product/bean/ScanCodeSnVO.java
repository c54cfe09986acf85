/*
 * Holds the ids and display names linked to one serial-number record: product, warehouse, color,
 * spec, produce date and color number, along with a nested InventorySnVO and two availability
 * flags. Every method only reads or writes its own field; nothing is computed or checked.
 */
package com.dorbelia.biz.product.bean;

import java.io.Serializable;

/**
 * Implements Cloneable without overriding clone, so only code that can reach the protected
 * Object.clone can copy it. Such a copy is shallow and shares the same InventorySnVO instance.
 */
public class ScanCodeSnVO implements Serializable, Cloneable {

    private Long id;
    private Long prodId;
    private Long whId;
    /**
     * Primitive, so it reads false until setAvailable is called, while the Long ids read null
     * until set.
     */
    private boolean available;
    private String sku;
    /**
     * The display text and produceDateId are set separately, and nothing here keeps them
     * consistent with each other.
     */
    private String produceDate;
    private Long produceDateId;
    private String prodName;
    private String prodType;
    private Long prodColorId;
    private Long prodSpecId;
    private String whName;
    private String prodColorName;
    private String prodSpecName;
    /**
     * 色号
     */
    private String colorNumber;

    /**
     * Stored and returned by reference, so changes made through the getter's result show up in
     * this object.
     */
    private InventorySnVO inventorySnVO;

    /**
     * Primitive like available, so it defaults to false.
     */
    private boolean dimAvailable;

    public String getColorNumber() {
        return colorNumber;
    }

    public Long getId() {
        return id;
    }

    public InventorySnVO getInventorySnVO() {
        return inventorySnVO;
    }

    public Long getProdColorId() {
        return prodColorId;
    }

    public String getProdColorName() {
        return prodColorName;
    }

    public Long getProdId() {
        return prodId;
    }

    public String getProdName() {
        return prodName;
    }

    public Long getProdSpecId() {
        return prodSpecId;
    }

    public String getProdSpecName() {
        return prodSpecName;
    }

    public String getProdType() {
        return prodType;
    }

    public String getProduceDate() {
        return produceDate;
    }

    public Long getProduceDateId() {
        return produceDateId;
    }

    public String getSku() {
        return sku;
    }

    public Long getWhId() {
        return whId;
    }

    public String getWhName() {
        return whName;
    }

    public boolean isAvailable() {
        return available;
    }

    public boolean isDimAvailable() {
        return dimAvailable;
    }

    public void setAvailable(boolean available) {
        this.available = available;
    }

    public void setColorNumber(String colorNumber) {
        this.colorNumber = colorNumber;
    }

    public void setDimAvailable(boolean dimAvailable) {
        this.dimAvailable = dimAvailable;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setInventorySnVO(InventorySnVO inventorySnVO) {
        this.inventorySnVO = inventorySnVO;
    }

    public void setProdColorId(Long prodColorId) {
        this.prodColorId = prodColorId;
    }

    public void setProdColorName(String prodColorName) {
        this.prodColorName = prodColorName;
    }

    public void setProdId(Long prodId) {
        this.prodId = prodId;
    }

    public void setProdName(String prodName) {
        this.prodName = prodName;
    }

    public void setProdSpecId(Long prodSpecId) {
        this.prodSpecId = prodSpecId;
    }

    public void setProdSpecName(String prodSpecName) {
        this.prodSpecName = prodSpecName;
    }

    public void setProdType(String prodType) {
        this.prodType = prodType;
    }

    public void setProduceDate(String produceDate) {
        this.produceDate = produceDate;
    }

    public void setProduceDateId(Long produceDateId) {
        this.produceDateId = produceDateId;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public void setWhId(Long whId) {
        this.whId = whId;
    }

    public void setWhName(String whName) {
        this.whName = whName;
    }
}
