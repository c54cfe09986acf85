/*
 * Holds one cached product entry, extending CommonItem. It carries name variants, SKU, barcode,
 * batch, spec, colour, type name, sequence, units, warehouse data, formulas, photos and BOM parts.
 * The flags available, canPurchase, canSale, isBom, multiUnitFlag, subProdFlag and wmsWhFlag are
 * primitives and start false, id starts at 0, and every reference field starts null. Accessors
 * only store and return fields; nothing links unitId to unitList or isBom to prodBomPartVOList.
 */
package com.dorbelia.biz.product.bean;

import com.zalvania.base.widget.dialog.entity.CommonItem;

import java.io.Serializable;
import java.util.List;

public class ProdCacheVO extends CommonItem implements Serializable {
    private String amountFormula;   // 库存金额公式
    private boolean available;
    private String barcode;
    private String batchNo;
    private boolean canPurchase; // 是否可采购
    private boolean canSale; // 是否可销售
    private String color;
    /**
     * A primitive long, unlike the Long ids elsewhere, so an unset id reads as 0 instead of null
     * and cannot express absence.
     */
    private long id;
    private String inventoryFormula;
    /**
     * The isBom/setBom accessor pair exposes a JavaBeans property named bom, while the field
     * itself is named isBom.
     */
    private boolean isBom;
    private boolean multiUnitFlag; //多单位
    private String name;
    /**
     * namePY and namePinYin are separate fields with their own accessors; setting one does not
     * fill the other.
     */
    private String namePY;
    // 品名拼音
    private String namePinYin;
    private String nameV;
    /**
     * Photo ids as a list of Long, kept alongside the separate photoStr text; the two are not kept
     * in step here.
     */
    private List<Long> photo;
    private String photoStr;
    private List<ProdBomPartVO> prodBomPartVOList;
    private String prodTypeName;
    /**
     * An Integer here, whereas ProdBomPartVOSubmit keeps its sequence as a String, so copying
     * between the two needs a conversion.
     */
    private Integer sequence;
    private String sku;
    private String spec;
    private boolean subProdFlag; // 子产品标识
    /**
     * A wrapper Long, so unlike the primitive id it may be null.
     */
    private Long unitId;

    private List<ProdUnitVO> unitList;

    private Long warehouseId;

    /**
     * A single String despite the List in its name; this class does not split it into ids.
     */
    private String whIdList;

    // 是否 wms 产品
    private boolean wmsWhFlag;

    public ProdCacheVO() {
    }

    public String getAmountFormula() {
        return this.amountFormula;
    }

    public String getBarcode() {
        return this.barcode;
    }

    public String getBatchNo() {
        return this.batchNo;
    }

    public String getColor() {
        return this.color;
    }

    public long getId() {
        return this.id;
    }

    public String getInventoryFormula() {
        return this.inventoryFormula;
    }

    public String getName() {
        return this.name;
    }

    public String getNamePY() {
        return this.namePY;
    }

    public String getNamePinYin() {
        return this.namePinYin;
    }

    public String getNameV() {
        return this.nameV;
    }

    public List<Long> getPhoto() {
        return this.photo;
    }

    public String getPhotoStr() {
        return this.photoStr;
    }

    public List<ProdBomPartVO> getProdBomPartVOList() {
        return this.prodBomPartVOList;
    }

    public String getProdTypeName() {
        return this.prodTypeName;
    }

    public Integer getSequence() {
        return this.sequence;
    }

    public String getSku() {
        return this.sku;
    }

    public String getSpec() {
        return this.spec;
    }

    public Long getUnitId() {
        return this.unitId;
    }

    public List<ProdUnitVO> getUnitList() {
        return this.unitList;
    }

    public Long getWarehouseId() {
        return this.warehouseId;
    }

    public String getWhIdList() {
        return this.whIdList;
    }

    public boolean isAvailable() {
        return this.available;
    }

    public boolean isBom() {
        return this.isBom;
    }

    public boolean isCanPurchase() {
        return this.canPurchase;
    }

    public boolean isCanSale() {
        return this.canSale;
    }

    public boolean isMultiUnitFlag() {
        return this.multiUnitFlag;
    }

    public boolean isSubProdFlag() {
        return this.subProdFlag;
    }

    public void setAmountFormula(String amountFormula) {
        this.amountFormula = amountFormula;
    }

    public void setAvailable(boolean available) {
        this.available = available;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    public void setBatchNo(String batchNo) {
        this.batchNo = batchNo;
    }

    public void setBom(boolean bom) {
        this.isBom = bom;
    }

    public void setCanPurchase(boolean canPurchase) {
        this.canPurchase = canPurchase;
    }

    public void setCanSale(boolean canSale) {
        this.canSale = canSale;
    }

    public void setColor(String color) {
        this.color = color;
    }

    /**
     * Takes a primitive long, so passing a null Long throws NullPointerException on unboxing
     * before the call runs.
     */
    public void setId(long id) {
        this.id = id;
    }

    public void setInventoryFormula(String inventoryFormula) {
        this.inventoryFormula = inventoryFormula;
    }

    public void setMultiUnitFlag(boolean multiUnitFlag) {
        this.multiUnitFlag = multiUnitFlag;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNamePY(String namePY) {
        this.namePY = namePY;
    }

    public void setNamePinYin(String namePinYin) {
        this.namePinYin = namePinYin;
    }

    public void setNameV(String nameV) {
        this.nameV = nameV;
    }

    /**
     * Keeps the caller's list reference, so later changes to that list appear through getPhoto.
     */
    public void setPhoto(List<Long> photo) {
        this.photo = photo;
    }

    public void setPhotoStr(String photoStr) {
        this.photoStr = photoStr;
    }

    public void setProdBomPartVOList(List<ProdBomPartVO> prodBomPartVOList) {
        this.prodBomPartVOList = prodBomPartVOList;
    }

    public void setProdTypeName(String prodTypeName) {
        this.prodTypeName = prodTypeName;
    }

    public void setSequence(Integer sequence) {
        this.sequence = sequence;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public void setSpec(String spec) {
        this.spec = spec;
    }

    public void setSubProdFlag(boolean subProdFlag) {
        this.subProdFlag = subProdFlag;
    }

    public void setUnitId(Long unitId) {
        this.unitId = unitId;
    }

    public void setUnitList(List<ProdUnitVO> unitList) {
        this.unitList = unitList;
    }

    public void setWarehouseId(Long warehouseId) {
        this.warehouseId = warehouseId;
    }

    public void setWhIdList(String whIdList) {
        this.whIdList = whIdList;
    }
}
