/*
 * Holds one entry of PurchaseApplyOrderTDO's details list. It carries product, colour and spec
 * ids, a barcode, unit ids with a unit rate and a list of OrderParallelUnitTDO, a purchase price,
 * and carton and size figures. It also has delivery and receive quantities with warehouse ids,
 * links to a sales order and a sales order detail, a sequence and a version. Every getter returns
 * its field exactly as stored and every setter stores its argument unchanged, so any field never
 * set reads as null. PurchaseApplyOrderDetailResultTDO repeats the quantity and warehouse-id
 * fields but defaults quantities on read, which this class does not.
 */
package com.dorbelia.mobile.bean.order2;

import com.zalvania.base.http.bean.BaseVO;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class PurchaseApplyOrderDetailTDO extends BaseVO
        implements Serializable, Cloneable {

    /**
     * amountFormula and inventoryFormula are plain strings; nothing in this class parses or
     * evaluates them.
     */
    private String amountFormula;
    private String barcode;
    private BigDecimal cartons;
    /**
     * These four quantities mirror those in PurchaseApplyOrderDetailResultTDO. Here their getters
     * return null when unset instead of going through nullToZero, so arithmetic on them needs a
     * null check first.
     */
    private BigDecimal deliveryDisplayQty;
    private BigDecimal deliveryDisplayQtyNow;
    private Long deliveryWHId;
    private BigDecimal displayQty;
    private BigDecimal eachCarton;
    /**
     * expense is a String, as on PurchaseApplyOrderTDO, unlike the BigDecimal price and size
     * fields.
     */
    private String expense;
    private BigDecimal extent;
    private BigDecimal height;
    private String inventoryFormula;
    /**
     * The list is held by reference. The setter keeps the caller's list and the getter returns
     * that same object, so an edit through either is seen by the other, and an unset list reads as
     * null.
     */
    private List<OrderParallelUnitTDO> parallelUnitList;
    private Long prodColorId;
    private Long prodId;
    private Long prodSpecId;
    private BigDecimal purchasePrice;
    private BigDecimal receiveDisplayQty;
    private BigDecimal receiveDisplayQtyNow;
    private Long receiveWHId;
    private String remark;
    /**
     * Both sales-order ids are stored independently of each other and of the salesOrderId on the
     * enclosing PurchaseApplyOrderTDO; this class keeps no link between them.
     */
    private Long salesOrderDetailId;
    private Long salesOrderId;
    private Long sequence;
    private Long unitId;
    private Long unitParentId;
    /**
     * unitRate is only stored next to unitId and unitParentId; no unit conversion happens in this
     * class.
     */
    private BigDecimal unitRate;
    private Long valuationUnitId;
    private Long version;
    private BigDecimal volume;
    private BigDecimal weight;
    private BigDecimal width;

    public String getAmountFormula() {
        return this.amountFormula;
    }

    public String getBarcode() {
        return this.barcode;
    }

    public BigDecimal getCartons() {
        return this.cartons;
    }

    public BigDecimal getDeliveryDisplayQty() {
        return deliveryDisplayQty;
    }

    public BigDecimal getDeliveryDisplayQtyNow() {
        return deliveryDisplayQtyNow;
    }

    public Long getDeliveryWHId() {
        return deliveryWHId;
    }

    public BigDecimal getDisplayQty() {
        return displayQty;
    }

    public BigDecimal getEachCarton() {
        return eachCarton;
    }

    public String getExpense() {
        return expense;
    }

    public BigDecimal getExtent() {
        return extent;
    }

    public BigDecimal getHeight() {
        return height;
    }

    public String getInventoryFormula() {
        return inventoryFormula;
    }

    /**
     * Null until setParallelUnitList has been called, so callers that iterate the result need a
     * null guard.
     */
    public List<OrderParallelUnitTDO> getParallelUnitList() {
        return parallelUnitList;
    }

    public Long getProdColorId() {
        return this.prodColorId;
    }

    public Long getProdId() {
        return this.prodId;
    }

    public Long getProdSpecId() {
        return this.prodSpecId;
    }

    public BigDecimal getPurchasePrice() {
        return this.purchasePrice;
    }

    public BigDecimal getReceiveDisplayQty() {
        return receiveDisplayQty;
    }

    public BigDecimal getReceiveDisplayQtyNow() {
        return receiveDisplayQtyNow;
    }

    public Long getReceiveWHId() {
        return receiveWHId;
    }

    public String getRemark() {
        return this.remark;
    }

    public Long getSalesOrderDetailId() {
        return salesOrderDetailId;
    }

    public Long getSalesOrderId() {
        return salesOrderId;
    }

    public Long getSequence() {
        return sequence;
    }

    public Long getUnitId() {
        return this.unitId;
    }

    public Long getUnitParentId() {
        return this.unitParentId;
    }

    public BigDecimal getUnitRate() {
        return this.unitRate;
    }

    public Long getValuationUnitId() {
        return this.valuationUnitId;
    }

    public Long getVersion() {
        return version;
    }

    public BigDecimal getVolume() {
        return volume;
    }

    public BigDecimal getWeight() {
        return weight;
    }

    public BigDecimal getWidth() {
        return width;
    }

    public void setAmountFormula(String amountFormula) {
        this.amountFormula = amountFormula;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    public void setCartons(BigDecimal cartons) {
        this.cartons = cartons;
    }

    public void setDeliveryDisplayQty(BigDecimal deliveryDisplayQty) {
        this.deliveryDisplayQty = deliveryDisplayQty;
    }

    public void setDeliveryDisplayQtyNow(BigDecimal deliveryDisplayQtyNow) {
        this.deliveryDisplayQtyNow = deliveryDisplayQtyNow;
    }

    public void setDeliveryWHId(Long deliveryWHId) {
        this.deliveryWHId = deliveryWHId;
    }

    public void setDisplayQty(BigDecimal displayQty) {
        this.displayQty = displayQty;
    }

    public void setEachCarton(BigDecimal eachCarton) {
        this.eachCarton = eachCarton;
    }

    public void setExpense(String expense) {
        this.expense = expense;
    }

    public void setExtent(BigDecimal extent) {
        this.extent = extent;
    }

    public void setHeight(BigDecimal height) {
        this.height = height;
    }

    public void setInventoryFormula(String inventoryFormula) {
        this.inventoryFormula = inventoryFormula;
    }

    public void setParallelUnitList(List<OrderParallelUnitTDO> parallelUnitList) {
        this.parallelUnitList = parallelUnitList;
    }

    public void setProdColorId(Long prodColorId) {
        this.prodColorId = prodColorId;
    }

    public void setProdId(Long prodId) {
        this.prodId = prodId;
    }

    public void setProdSpecId(Long prodSpecId) {
        this.prodSpecId = prodSpecId;
    }

    public void setPurchasePrice(BigDecimal purchasePrice) {
        this.purchasePrice = purchasePrice;
    }

    public void setReceiveDisplayQty(BigDecimal receiveDisplayQty) {
        this.receiveDisplayQty = receiveDisplayQty;
    }

    public void setReceiveDisplayQtyNow(BigDecimal receiveDisplayQtyNow) {
        this.receiveDisplayQtyNow = receiveDisplayQtyNow;
    }

    public void setReceiveWHId(Long receiveWHId) {
        this.receiveWHId = receiveWHId;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSalesOrderDetailId(Long salesOrderDetailId) {
        this.salesOrderDetailId = salesOrderDetailId;
    }

    public void setSalesOrderId(Long salesOrderId) {
        this.salesOrderId = salesOrderId;
    }

    /**
     * The sequence is whatever the caller passes; adding a line to a details list does not assign
     * or renumber it.
     */
    public void setSequence(Long sequence) {
        this.sequence = sequence;
    }

    /**
     * Changing unitId leaves unitParentId, unitRate and valuationUnitId unchanged.
     */
    public void setUnitId(Long unitId) {
        this.unitId = unitId;
    }

    public void setUnitParentId(Long unitParentId) {
        this.unitParentId = unitParentId;
    }

    public void setUnitRate(BigDecimal unitRate) {
        this.unitRate = unitRate;
    }

    public void setValuationUnitId(Long valuationUnitId) {
        this.valuationUnitId = valuationUnitId;
    }

    public void setVersion(Long version) {
        this.version = version;
    }

    /**
     * Volume is stored as given. Setting extent, width or height does not recompute it, and this
     * setter does not touch them or weight.
     */
    public void setVolume(BigDecimal volume) {
        this.volume = volume;
    }

    public void setWeight(BigDecimal weight) {
        this.weight = weight;
    }

    public void setWidth(BigDecimal width) {
        this.width = width;
    }
}
