/*
 * Holds one product row for a local ObjectBox store. ProdCacheDBVOCursor persists it by reading
 * every field through these getters, and ProdCacheDBVO_ describes it to the store. The class has
 * plain fields with getters and setters and no logic of its own. After each put, the cursor writes
 * the stored id back through setId.
 */
package com.zalvania.base.bean;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

import java.io.Serializable;
import java.util.List;

/**
 * 产品缓存数据表
 */
@Entity
public class ProdCacheDBVO implements Serializable {
    /**
     * Primitive long key. A put with id 0 makes the store assign a new id, and the cursor writes
     * that id back here. A later put of the same object then updates that row instead of adding
     * another.
     */
    @Id
    private long id;
    private String name;// 产品名称
    private String nameV;
    private String namePinYin;// 产品名称全拼
    private String namePY;// 产品名称拼音首字母
    private String sku;// sku
    private String spec;// 规格
    private String color;// 颜色
    private String barcode;// 条形码
    private String inventoryFormula;// 数量公式
    private String amountFormula;// 金额公式
    /**
     * Primitive flags such as this one are always written, as 1 or 0, so they have no unset state.
     */
    private boolean available;// 是否启用
    private boolean multiUnitFlag;// 是否启用多单位
    private String batchNo;// 批次号
    /**
     * Not kept as a list column: ProdCacheDBVOCursor turns it into a string with ListLongConverter
     * before writing, and only when the list is non-null.
     */
    private List<Long> photo;// 上传图片id
    private String photoStr;// 图片地址
    /**
     * Boxed so that null can mean unset: the cursor skips a null unitId, warehouseId or sequence
     * instead of writing 0.
     */
    private Long unitId;// 所属单位
    private Long warehouseId;// 所属仓库
    /**
     * Kept as a separate string next to warehouseId; the cursor stores it as text without reading
     * its contents.
     */
    private String whIdList;// 所属仓库id列表
    private boolean canSale;// 能否作为销售基础资料
    private boolean canPurchase;// 能否作为采购基础资料
    private String prodTypeName;// 产品类型名称
    /**
     * The getter is isBom() and the setter is setBom(boolean), while the store property keeps the
     * field name isBom.
     */
    private boolean isBom;// 是否bom产品
    private boolean subProdFlag;
    private Integer sequence;// 排序
    /**
     * Stored as an ordinary string column; nothing in this class fills it from the name or pinyin
     * fields, so callers must set it themselves.
     */
    private String searchTxt;// 用来查询的txt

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

    public String getProdTypeName() {
        return this.prodTypeName;
    }

    public String getSearchTxt() {
        return this.searchTxt;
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
     * Called by ProdCacheDBVOCursor.put with the id the store returns.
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

    public void setPhoto(List<Long> photo) {
        this.photo = photo;
    }

    public void setPhotoStr(String photoStr) {
        this.photoStr = photoStr;
    }

    public void setProdTypeName(String prodTypeName) {
        this.prodTypeName = prodTypeName;
    }

    public void setSearchTxt(String searchTxt) {
        this.searchTxt = searchTxt;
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

    public void setWarehouseId(Long warehouseId) {
        this.warehouseId = warehouseId;
    }

    public void setWhIdList(String whIdList) {
        this.whIdList = whIdList;
    }
}
