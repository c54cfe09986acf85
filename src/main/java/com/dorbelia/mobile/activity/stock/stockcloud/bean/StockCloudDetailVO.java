/*
 * Carries one product's stock summary (product and SKU identity, total, available, in-transit and
 * occupied quantities, carton count and creation data) together with the per-location
 * SkuStorageListBean entries for that SKU. The four BigDecimal quantity getters pass through
 * BigDecimalUtils.nullToZero, while every other getter returns its field as stored.
 */
package com.dorbelia.mobile.activity.stock.stockcloud.bean;

import com.zalvania.base.widget.utils.BigDecimalUtils;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class StockCloudDetailVO implements Serializable {
    private long prodId;
    private long prodDimId;
    private String prodName;
    private String prodColorName;
    private String prodSku;
    private String prodSpecName;
    private String prodBarCode;
    /**
     * prodFileInfos is returned as the raw string; no parsing into ids happens in this class.
     */
    private String prodFileInfos;
    private long minUnitId;
    private String companyName;
    // 总库存数
    private BigDecimal totalQty;
    private String minUnitName;
    // 可用库存数
    private BigDecimal availableQty;
    // 运输中数量
    private BigDecimal transportationQty;
    // 已占用
    private BigDecimal occupiedQty;
    // 创建时间
    private String createDate;
    /**
     * xsOwnerId, skuId, prodId and the other long ids read as 0 until set.
     */
    private long xsOwnerId;
    private String createBy;
    // 商品箱数
    private double inventoryCartons;
    private long skuId;
    // 仓库id
    private long warehouseId;
    /**
     * xsProduceDate and createDate are plain strings, returned without parsing or formatting.
     */
    private String xsProduceDate;
    // 商品SKU
    private String skuCode;
    // 商品位置对象
    private List<SkuStorageListBean> skuStorageList;

    public BigDecimal getAvailableQty() {
        return BigDecimalUtils.nullToZero(availableQty);
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getCreateBy() {
        return createBy;
    }

    public String getCreateDate() {
        return createDate;
    }

    public double getInventoryCartons() {
        return inventoryCartons;
    }

    public long getMinUnitId() {
        return minUnitId;
    }

    public String getMinUnitName() {
        return minUnitName;
    }

    public BigDecimal getOccupiedQty() {
        return BigDecimalUtils.nullToZero(occupiedQty);
    }

    public String getProdBarCode() {
        return prodBarCode;
    }

    public String getProdColorName() {
        return prodColorName;
    }

    public long getProdDimId() {
        return prodDimId;
    }

    public String getProdFileInfos() {
        return prodFileInfos;
    }

    public long getProdId() {
        return prodId;
    }

    public String getProdName() {
        return prodName;
    }

    public String getProdSku() {
        return prodSku;
    }

    public String getProdSpecName() {
        return prodSpecName;
    }

    public String getSkuCode() {
        return skuCode;
    }

    public long getSkuId() {
        return skuId;
    }

    /**
     * Returns the stored list reference itself, which is null if setSkuStorageList was never
     * called; changes made through it change this object.
     */
    public List<SkuStorageListBean> getSkuStorageList() {
        return skuStorageList;
    }

    /**
     * Total, available, in-transit and occupied are separate stored values; this class does not
     * check that they add up.
     */
    public BigDecimal getTotalQty() {
        return BigDecimalUtils.nullToZero(totalQty);
    }

    public BigDecimal getTransportationQty() {
        return BigDecimalUtils.nullToZero(transportationQty);
    }

    public long getWarehouseId() {
        return warehouseId;
    }

    public long getXsOwnerId() {
        return xsOwnerId;
    }

    public String getXsProduceDate() {
        return xsProduceDate;
    }

    /**
     * Setters store the reference given, null included; the getter, not the setter, applies
     * nullToZero.
     */
    public void setAvailableQty(BigDecimal availableQty) {
        this.availableQty = availableQty;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setInventoryCartons(double inventoryCartons) {
        this.inventoryCartons = inventoryCartons;
    }

    public void setMinUnitId(long minUnitId) {
        this.minUnitId = minUnitId;
    }

    public void setMinUnitName(String minUnitName) {
        this.minUnitName = minUnitName;
    }

    /**
     * An occupiedQty set to null still reads back through getOccupiedQty as nullToZero's result.
     */
    public void setOccupiedQty(BigDecimal occupiedQty) {
        this.occupiedQty = occupiedQty;
    }

    public void setProdBarCode(String prodBarCode) {
        this.prodBarCode = prodBarCode;
    }

    public void setProdColorName(String prodColorName) {
        this.prodColorName = prodColorName;
    }

    public void setProdDimId(long prodDimId) {
        this.prodDimId = prodDimId;
    }

    public void setProdFileInfos(String prodFileInfos) {
        this.prodFileInfos = prodFileInfos;
    }

    public void setProdId(long prodId) {
        this.prodId = prodId;
    }

    public void setProdName(String prodName) {
        this.prodName = prodName;
    }

    public void setProdSku(String prodSku) {
        this.prodSku = prodSku;
    }

    public void setProdSpecName(String prodSpecName) {
        this.prodSpecName = prodSpecName;
    }

    public void setSkuCode(String skuCode) {
        this.skuCode = skuCode;
    }

    public void setSkuId(long skuId) {
        this.skuId = skuId;
    }

    /**
     * Stores the caller's list reference as is, so later changes to that list show up in
     * getSkuStorageList.
     */
    public void setSkuStorageList(List<SkuStorageListBean> skuStorageList) {
        this.skuStorageList = skuStorageList;
    }

    public void setTotalQty(BigDecimal totalQty) {
        this.totalQty = totalQty;
    }

    public void setTransportationQty(BigDecimal transportationQty) {
        this.transportationQty = transportationQty;
    }

    public void setWarehouseId(long warehouseId) {
        this.warehouseId = warehouseId;
    }

    public void setXsOwnerId(long xsOwnerId) {
        this.xsOwnerId = xsOwnerId;
    }

    public void setXsProduceDate(String xsProduceDate) {
        this.xsProduceDate = xsProduceDate;
    }
}
