/*
 * Holds one product's stock record in the cloud warehouse: the stock quantities, the product and
 * SKU identifiers and names, and its physical size, weight and volume. Most getters return the
 * stored field unchanged. The size, weight, volume and carton getters instead pass their field
 * through BigDecimalUtils.normalize on every read, so the stored value is never altered.
 * getMeasure builds on those normalized getters to produce a size string in the caller's number
 * format. Setters store values as given, without checks.
 */
package com.dorbelia.mobile.activity.stock.stockcloud.bean;

import com.zalvania.base.widget.utils.BigDecimalUtils;

import java.io.Serializable;
import java.math.BigDecimal;
import java.text.DecimalFormat;

/**
 * 云仓商品库存VO对象
 */
public class StockInventoryProdVO implements Serializable {

    /**
     * 可用库存
     */
    private BigDecimal availableQty;

    /**
     * 公司名称
     */
    private String companyName;

    /**
     * Extent, width and height make up the size string from getMeasure, in that order, and are
     * always read back through BigDecimalUtils.normalize.
     */
    private BigDecimal extent;
    private BigDecimal height;

    /**
     * 库存数量
     */
    private BigDecimal totalQty;

    /**
     * 在途数量
     */
    private BigDecimal transportationQty;

    /**
     * 已占用量
     */
    private BigDecimal occupiedQty;

    /**
     * 库存件数
     */
    private BigDecimal inventoryCartons;

    /**
     * This is a primitive long, so if it is never set it reads as 0 rather than null; prodDimId,
     * prodId, xsOwnerId and skuId behave the same way.
     */
    private long minUnitId;

    private long prodDimId;

    /**
     * 商品图片
     */
    private String prodFileInfos;

    /**
     * 商品ID
     */
    private long prodId;

    /**
     * SKU编号
     */
    private String prodSku;

    /**
     * 商品名称
     */
    private String prodName;

    private String prodSpecName;

    private String prodColorName;

    /**
     * 体积
     */
    private BigDecimal volume;

    /**
     * 重量
     */
    private BigDecimal weight;
    /**
     * Width is the middle factor in getMeasure's output, between extent and height.
     */
    private BigDecimal width;
    private long xsOwnerId;

    /**
     * 商品国标码
     */
    private String prodBarCode;

    /**
     * SKUId
     */
    private long skuId;

    /**
     * SKU编号
     */
    private String skuCode;

    /**
     * Returned as stored, without the normalize step the size, weight, volume and carton getters
     * apply; totalQty, transportationQty and occupiedQty are also returned raw.
     */
    public BigDecimal getAvailableQty() {
        return availableQty;
    }

    public String getCompanyName() {
        return companyName;
    }

    /**
     * Normalizes on each read rather than in the setter, so setExtent keeps the exact value it was
     * given; height, inventoryCartons, volume, weight and width work the same way.
     */
    public BigDecimal getExtent() {
        return BigDecimalUtils.normalize(extent);
    }

    public BigDecimal getHeight() {
        return BigDecimalUtils.normalize(height);
    }

    public BigDecimal getInventoryCartons() {
        return BigDecimalUtils.normalize(inventoryCartons);
    }

    /**
     * Joins the normalized extent, width and height with "x" between them, each formatted by the
     * caller's DecimalFormat, so the caller controls decimals and grouping. For example, with
     * normalized values 1.5, 2 and 3 and a format using pattern "0.##", the result is "1.5x2x3".
     * The builder adds "x" only after extent and width, so the result has no trailing separator.
     */
    public String getMeasure(DecimalFormat df) {
        StringBuilder builder = new StringBuilder();
        builder.append(df.format(getExtent())).append("x");
        builder.append(df.format(getWidth())).append("x");
        builder.append(df.format(getHeight()));
        return builder.toString();
    }

    public long getMinUnitId() {
        return minUnitId;
    }

    public BigDecimal getOccupiedQty() {
        return occupiedQty;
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

    public BigDecimal getTotalQty() {
        return totalQty;
    }

    public BigDecimal getTransportationQty() {
        return transportationQty;
    }

    public BigDecimal getVolume() {
        return BigDecimalUtils.normalize(volume);
    }

    public BigDecimal getWeight() {
        return BigDecimalUtils.normalize(weight);
    }

    public BigDecimal getWidth() {
        return BigDecimalUtils.normalize(width);
    }

    public long getXsOwnerId() {
        return xsOwnerId;
    }

    public void setAvailableQty(BigDecimal availableQty) {
        this.availableQty = availableQty;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setExtent(BigDecimal extent) {
        this.extent = extent;
    }

    public void setHeight(BigDecimal height) {
        this.height = height;
    }

    public void setInventoryCartons(BigDecimal inventoryCartons) {
        this.inventoryCartons = inventoryCartons;
    }

    public void setMinUnitId(long minUnitId) {
        this.minUnitId = minUnitId;
    }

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

    public void setTotalQty(BigDecimal totalQty) {
        this.totalQty = totalQty;
    }

    public void setTransportationQty(BigDecimal transportationQty) {
        this.transportationQty = transportationQty;
    }

    public void setVolume(BigDecimal volume) {
        this.volume = volume;
    }

    public void setWeight(BigDecimal weight) {
        this.weight = weight;
    }

    public void setWidth(BigDecimal width) {
        this.width = width;
    }

    public void setXsOwnerId(long xsOwnerId) {
        this.xsOwnerId = xsOwnerId;
    }
}
