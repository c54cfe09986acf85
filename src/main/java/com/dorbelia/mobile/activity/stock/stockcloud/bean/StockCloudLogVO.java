/*
 * Records one stock change entry: which operation and order caused it, who did it and when, the
 * product and SKU involved, where the stock sits, and the quantity and carton counts before the
 * change along with the change itself. The five BigDecimal getters (before and change cartons and
 * quantities, and eachCarton) pass through BigDecimalUtils.nullToZero, while every other getter
 * returns its field as stored. Setters store what they get, null included.
 */
package com.dorbelia.mobile.activity.stock.stockcloud.bean;

import com.zalvania.base.widget.utils.BigDecimalUtils;

import java.io.Serializable;
import java.math.BigDecimal;

public class StockCloudLogVO implements Serializable {

    /**
     * operateType is an int code returned as stored; this class gives its values no meaning and
     * does no range check.
     */
    private int operateType;
    // 操作日期
    private String operateDate;

    /**
     * orderNo and orderNumber are two separate strings with their own getters and setters; nothing
     * here copies one into the other.
     */
    private String orderNo;
    // 操作人
    private String operator;
    // 位置索引
    private String locationIndex;
    // 对应订单类型形态
    private int stockOrderType;
    // 对应宝贝条码
    private String prodBarCode;
    // 对应宝贝颜色
    private String prodColorName;
    // 产品id
    private long prodId;
    // 对应宝贝名称
    private String prodName;
    // 对应属性名称
    private String prodSpecName;
    // 所属元公司
    private String companyName;
    /**
     * prodSku and skuCode are two separate strings, each with its own accessors.
     */
    private String prodSku;
    // 变更库存箱数
    private BigDecimal changeCartons;
    private String orderNumber;
    /**
     * xsOrderId and stockOrderId, like the other long ids, read as 0 until set.
     */
    private long xsOrderId;
    private long stockOrderId;
    // 计量单位
    private String minUnitName;
    // 每箱数量
    private BigDecimal eachCarton;
    private String skuCode;
    /**
     * Only the before values and the change are stored; no after value is kept or computed in this
     * class.
     */
    private BigDecimal beforeQty;
    /**
     * xsOrderType and stockOrderType are separate int codes, both 0 until set.
     */
    private int xsOrderType;
    // 库存位置
    private String storageName;
    // 仓库名称
    private String warehouseName;
    private BigDecimal beforeCartons;
    private long skuId;
    // 变更库存
    private BigDecimal changeQty;

    /**
     * For a null beforeCartons this returns nullToZero's result instead of null, as do the other
     * four BigDecimal getters.
     */
    public BigDecimal getBeforeCartons() {
        return BigDecimalUtils.nullToZero(beforeCartons);
    }

    public BigDecimal getBeforeQty() {
        return BigDecimalUtils.nullToZero(beforeQty);
    }

    public BigDecimal getChangeCartons() {
        return BigDecimalUtils.nullToZero(changeCartons);
    }

    public BigDecimal getChangeQty() {
        return BigDecimalUtils.nullToZero(changeQty);
    }

    public String getCompanyName() {
        return companyName;
    }

    public BigDecimal getEachCarton() {
        return BigDecimalUtils.nullToZero(eachCarton);
    }

    public String getLocationIndex() {
        return locationIndex;
    }

    public String getMinUnitName() {
        return minUnitName;
    }

    /**
     * operateDate is kept as text and returned unparsed.
     */
    public String getOperateDate() {
        return operateDate;
    }

    public int getOperateType() {
        return operateType;
    }

    /**
     * operator is returned as stored and may be null.
     */
    public String getOperator() {
        return operator;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public String getProdBarCode() {
        return prodBarCode;
    }

    public String getProdColorName() {
        return prodColorName;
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

    public long getStockOrderId() {
        return stockOrderId;
    }

    public int getStockOrderType() {
        return stockOrderType;
    }

    /**
     * storageName and locationIndex are independent strings; neither is derived from
     * warehouseName.
     */
    public String getStorageName() {
        return storageName;
    }

    public String getWarehouseName() {
        return warehouseName;
    }

    public long getXsOrderId() {
        return xsOrderId;
    }

    public int getXsOrderType() {
        return xsOrderType;
    }

    /**
     * Setters keep the given reference as is, null included; nullToZero is applied only on the way
     * out.
     */
    public void setBeforeCartons(BigDecimal beforeCartons) {
        this.beforeCartons = beforeCartons;
    }

    public void setBeforeQty(BigDecimal beforeQty) {
        this.beforeQty = beforeQty;
    }

    public void setChangeCartons(BigDecimal changeCartons) {
        this.changeCartons = changeCartons;
    }

    /**
     * changeQty is stored whatever its sign; no check is made here.
     */
    public void setChangeQty(BigDecimal changeQty) {
        this.changeQty = changeQty;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setEachCarton(BigDecimal eachCarton) {
        this.eachCarton = eachCarton;
    }

    public void setLocationIndex(String locationIndex) {
        this.locationIndex = locationIndex;
    }

    public void setMinUnitName(String minUnitName) {
        this.minUnitName = minUnitName;
    }

    public void setOperateDate(String operateDate) {
        this.operateDate = operateDate;
    }

    public void setOperateType(int operateType) {
        this.operateType = operateType;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public void setProdBarCode(String prodBarCode) {
        this.prodBarCode = prodBarCode;
    }

    public void setProdColorName(String prodColorName) {
        this.prodColorName = prodColorName;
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

    public void setStockOrderId(long stockOrderId) {
        this.stockOrderId = stockOrderId;
    }

    public void setStockOrderType(int stockOrderType) {
        this.stockOrderType = stockOrderType;
    }

    public void setStorageName(String storageName) {
        this.storageName = storageName;
    }

    public void setWarehouseName(String warehouseName) {
        this.warehouseName = warehouseName;
    }

    public void setXsOrderId(long xsOrderId) {
        this.xsOrderId = xsOrderId;
    }

    public void setXsOrderType(int xsOrderType) {
        this.xsOrderType = xsOrderType;
    }
}
