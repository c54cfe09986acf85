/*
 * Holds one storage location record of a SKU (warehouse, zone, storage position, layer, column and
 * row, quantities and size) and hands it back through getters and setters. The BigDecimal getters
 * pass each field through BigDecimalUtils.nullToZero, while setters store what they get, null
 * included, so the raw field and the getter result can differ. getMeasure joins the three size
 * getters through format into one text.
 */
package com.dorbelia.mobile.activity.stock.stockcloud.bean;

import com.dorbelia.biz.product.util.DecimalFormatUtil;
import com.zalvania.base.widget.utils.BigDecimalUtils;

import java.io.Serializable;
import java.math.BigDecimal;

public class SkuStorageListBean implements Serializable {
    /**
     * Primitive fields such as the ids, layer, column and rowNo read as 0 until a setter assigns
     * them.
     */
    private long storageSkuId;
    // 仓库表id
    private long warehouseId;
    // 仓库表名称
    private String warehouseName;
    // 分区表id
    private long zoneId;
    // 分区表名称
    private String zoneName;
    // 库存位置表id
    private long storageId;
    private String storageCode;
    private long skuId;
    private String skuCode;
    /**
     * produceDate and lastUpdateDate are kept as strings and returned unparsed.
     */
    private String produceDate;
    // 商品箱数
    private BigDecimal storageCartons;
    // 商品库存
    private BigDecimal storageQty;
    private String locationIndex;
    // 层数
    private int layer;
    private int column;
    // 行
    private int rowNo;
    // 长cm
    private BigDecimal extent;
    // 宽cm
    private BigDecimal width;
    // 高
    private BigDecimal height;
    // 体积
    private BigDecimal volume;
    // 每箱数量
    private BigDecimal eachCarton;
    // 每个重量
    private BigDecimal weight;
    // 最后更新时间
    private String lastUpdateDate;

    /**
     * Every size in getMeasure goes through this method; the digits shown are whatever
     * DecimalFormatUtil.formatSixDecimals returns for the value.
     */
    public String format(BigDecimal decimal) {
        return DecimalFormatUtil.formatSixDecimals(decimal);
    }

    public int getColumn() {
        return column;
    }

    /**
     * Like the other BigDecimal getters, this returns nullToZero's result rather than the raw
     * field.
     */
    public BigDecimal getEachCarton() {
        return BigDecimalUtils.nullToZero(eachCarton);
    }

    public BigDecimal getExtent() {
        return BigDecimalUtils.nullToZero(extent);
    }

    public BigDecimal getHeight() {
        return BigDecimalUtils.nullToZero(height);
    }

    public String getLastUpdateDate() {
        return lastUpdateDate;
    }

    public int getLayer() {
        return layer;
    }

    public String getLocationIndex() {
        return locationIndex;
    }

    /**
     * Builds "<extent>cmx<width>cmx<height>cm"; if format gives "30", "20" and "15" the result is
     * "30cmx20cmx15cm".
     */
    public String getMeasure() {
        return format(getExtent()) + "cm" + "x" + format(getWidth()) + "cm" + "x" + format(getHeight()) + "cm";
    }

    public String getProduceDate() {
        return produceDate;
    }

    public int getRowNo() {
        return rowNo;
    }

    public String getSkuCode() {
        return skuCode;
    }

    public long getSkuId() {
        return skuId;
    }

    public BigDecimal getStorageCartons() {
        return BigDecimalUtils.nullToZero(storageCartons);
    }

    public String getStorageCode() {
        return storageCode;
    }

    public long getStorageId() {
        return storageId;
    }

    /**
     * storageQty and storageCartons are returned separately; nothing here derives one from the
     * other or from eachCarton.
     */
    public BigDecimal getStorageQty() {
        return BigDecimalUtils.nullToZero(storageQty);
    }

    public long getStorageSkuId() {
        return storageSkuId;
    }

    /**
     * volume is stored on its own and is not computed from extent, width and height.
     */
    public BigDecimal getVolume() {
        return BigDecimalUtils.nullToZero(volume);
    }

    public long getWarehouseId() {
        return warehouseId;
    }

    public String getWarehouseName() {
        return warehouseName;
    }

    public BigDecimal getWeight() {
        return BigDecimalUtils.nullToZero(weight);
    }

    public BigDecimal getWidth() {
        return BigDecimalUtils.nullToZero(width);
    }

    public long getZoneId() {
        return zoneId;
    }

    public String getZoneName() {
        return zoneName;
    }

    public void setColumn(int column) {
        this.column = column;
    }

    /**
     * The given reference is kept as is, so a null set here still reads back through getEachCarton
     * as nullToZero's result.
     */
    public void setEachCarton(BigDecimal eachCarton) {
        this.eachCarton = eachCarton;
    }

    public void setExtent(BigDecimal extent) {
        this.extent = extent;
    }

    public void setHeight(BigDecimal height) {
        this.height = height;
    }

    public void setLastUpdateDate(String lastUpdateDate) {
        this.lastUpdateDate = lastUpdateDate;
    }

    public void setLayer(int layer) {
        this.layer = layer;
    }

    public void setLocationIndex(String locationIndex) {
        this.locationIndex = locationIndex;
    }

    public void setProduceDate(String produceDate) {
        this.produceDate = produceDate;
    }

    public void setRowNo(int rowNo) {
        this.rowNo = rowNo;
    }

    public void setSkuCode(String skuCode) {
        this.skuCode = skuCode;
    }

    public void setSkuId(long skuId) {
        this.skuId = skuId;
    }

    public void setStorageCartons(BigDecimal storageCartons) {
        this.storageCartons = storageCartons;
    }

    public void setStorageCode(String storageCode) {
        this.storageCode = storageCode;
    }

    public void setStorageId(long storageId) {
        this.storageId = storageId;
    }

    public void setStorageQty(BigDecimal storageQty) {
        this.storageQty = storageQty;
    }

    public void setStorageSkuId(long storageSkuId) {
        this.storageSkuId = storageSkuId;
    }

    public void setVolume(BigDecimal volume) {
        this.volume = volume;
    }

    public void setWarehouseId(long warehouseId) {
        this.warehouseId = warehouseId;
    }

    public void setWarehouseName(String warehouseName) {
        this.warehouseName = warehouseName;
    }

    public void setWeight(BigDecimal weight) {
        this.weight = weight;
    }

    /**
     * Setting width changes the middle part of getMeasure on the next call, since nothing is
     * cached.
     */
    public void setWidth(BigDecimal width) {
        this.width = width;
    }

    public void setZoneId(long zoneId) {
        this.zoneId = zoneId;
    }

    public void setZoneName(String zoneName) {
        this.zoneName = zoneName;
    }
}
