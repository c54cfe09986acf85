/*
 * Holds one inventory log entry for display. The entry records which order moved stock, what kind
 * of event it was and when, the quantity moved and the stock level afterwards. It also carries the
 * branch, the product's color and spec, and who created the entry. Numeric and display values are
 * kept apart, and the show* strings are set by callers rather than derived here. Every member is a
 * plain getter or setter except getParallelType, which returns the stored value passed through
 * ParseUtils.unboxInt. The class is Serializable so entries can be passed or stored whole; it is
 * not Cloneable.
 */
package com.dorbelia.mobile.bean.prod;

import com.zalvania.base.widget.utils.ParseUtils;

import java.io.Serializable;
import java.util.List;

public class InventoryLogVO implements Serializable {

    private long id;
    private long orderId;
    private String orderType;   //描述 枚举类型
    private String orderNumber;
    private String eventType;   //操作类型
    private String eventDate;
    /**
     * qty and pieceQty are the amounts for this event and are independent fields. Nothing here
     * converts between the normal unit and the piece count.
     */
    private double qty;
    private double pieceQty; // 计件
    /**
     * stockQty is a boxed Double and may be null when unset, while stockPieceQty is a primitive
     * that defaults to 0. Callers must null-check the first before unboxing.
     */
    private Double stockQty;
    private double stockPieceQty; // 计件
    private String branchName;
    /**
     * branchId is a boxed Long, so a missing branch is null here, not 0 as with the primitive id
     * fields.
     */
    private Long branchId;
    private String prodName;
    private String colorName;
    private String specName;
    private String produceDate;
    private String createByName;
    private String createBy;
    /**
     * Its accessors are isOrderDeleted() and setOrderDeleted(), so the bean-style property name is
     * orderDeleted while the field keeps the is prefix.
     */
    private boolean isOrderDeleted;
    private String bomProdName;
    private String ioType;
    private Integer parallelType; //为空则不是工序单、组合品订单

    private String showEventType; // 转译后的单据类型
    private String showUnitName;

    public String getShowStockQty() {
        return showStockQty;
    }

    public void setShowStockQty(String showStockQty) {
        this.showStockQty = showStockQty;
    }

    public String getShowStockAvgCost() {
        return showStockAvgCost;
    }

    public void setShowStockAvgCost(String showStockAvgCost) {
        this.showStockAvgCost = showStockAvgCost;
    }

    /**
     * These display strings are declared after their accessors. Field order has no effect; the
     * strings are only stored, not computed from stockQty.
     */
    private String showStockQty;
    private String showStockAvgCost;

    /**
     * Like every List here, this is stored by reference, so changes a caller makes to the passed
     * list show through the getter.
     */
    private List<InventoryLogDetailVO> inventoryLogDetailVOList;  //工序用的

    public List<InventoryLogDetailVO> getInventoryLogDetailVOList() {
        return inventoryLogDetailVOList;
    }

    public void setInventoryLogDetailVOList(List<InventoryLogDetailVO> inventoryLogDetailVOList) {
        this.inventoryLogDetailVOList = inventoryLogDetailVOList;
    }

    public String getBomProdName() {
        return bomProdName;
    }

    public void setBomProdName(String bomProdName) {
        this.bomProdName = bomProdName;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getOrderId() {
        return orderId;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public String getEventType() {
        return eventType;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public String getEventDate() {
        return eventDate;
    }

    public void setEventDate(String eventDate) {
        this.eventDate = eventDate;
    }

    public double getQty() {
        return qty;
    }

    public void setQty(double qty) {
        this.qty = qty;
    }

    public double getPieceQty() {
        return pieceQty;
    }

    public void setPieceQty(double pieceQty) {
        this.pieceQty = pieceQty;
    }

    public Double getStockQty() {
        return stockQty;
    }

    public void setStockQty(Double stockQty) {
        this.stockQty = stockQty;
    }

    public double getStockPieceQty() {
        return stockPieceQty;
    }

    public void setStockPieceQty(double stockPieceQty) {
        this.stockPieceQty = stockPieceQty;
    }

    public String getBranchName() {
        return branchName;
    }

    public void setBranchName(String branchName) {
        this.branchName = branchName;
    }

    public String getProdName() {
        return prodName;
    }

    public void setProdName(String prodName) {
        this.prodName = prodName;
    }

    public String getColorName() {
        return colorName;
    }

    public void setColorName(String colorName) {
        this.colorName = colorName;
    }

    public String getSpecName() {
        return specName;
    }

    public void setSpecName(String specName) {
        this.specName = specName;
    }

    public String getProduceDate() {
        return produceDate;
    }

    public void setProduceDate(String produceDate) {
        this.produceDate = produceDate;
    }

    public String getCreateByName() {
        return createByName;
    }

    public void setCreateByName(String createByName) {
        this.createByName = createByName;
    }

    public String getCreateBy() {
        return createBy;
    }

    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }

    public boolean isOrderDeleted() {
        return isOrderDeleted;
    }

    /**
     * The parameter name drops the is prefix, which is why the assignment needs no this.
     * qualifier.
     */
    public void setOrderDeleted(boolean orderDeleted) {
        isOrderDeleted = orderDeleted;
    }


    public String getIoType() {
        return ioType;
    }

    public void setIoType(String ioType) {
        this.ioType = ioType;
    }

    public String getShowEventType() {
        return showEventType;
    }

    public void setShowEventType(String showEventType) {
        this.showEventType = showEventType;
    }

    public String getShowUnitName() {
        return showUnitName;
    }

    public void setShowUnitName(String showUnitName) {
        this.showUnitName = showUnitName;
    }

    /**
     * Returns the field passed through ParseUtils.unboxInt rather than the raw Integer. The result
     * for a null parallelType therefore depends on that helper, so callers relying on null to mean
     * a non-process order should check what it gives.
     */
    public Integer getParallelType() {
        return ParseUtils.unboxInt(parallelType);
    }

    public void setParallelType(Integer parallelType) {
        this.parallelType = parallelType;
    }
}
