/*
 * Holds one product line of an order: identity and naming fields, dates kept as text, the quantity
 * in display, piece and parallel multi-unit forms, prices and amounts as BigDecimal, and flags.
 * Its serial numbers are entries of a subclass of the sales flow serial type, so each can render
 * itself with toString(title). No field is derived from another here.
 */
package com.dorbelia.mobile.bean.data2.summary;

import com.dorbelia.mobile.bean.data2.ReportParallelMultiUnitVO;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * A product line of an order in the sales performance report.
 */
public class SalesPerformanceDetailVO implements Serializable {

    /**
     * Primitive long, so an unset id reads 0, not null.
     */
    private long orderDetailId;
    private String orderDate;
    private String productName;
    private String prodColorName;
    private String colorNumber;
    private String prodSpecName;
    private String invBatchNumber;
    /**
     * Production and expiry data are stored as unparsed strings, so any date math must parse them
     * first.
     */
    private String produceDate;
    private String expireDay;
    /**
     * expireType is free text here, and this class does not decide how it qualifies expireDay.
     */
    private String expireType;
    /**
     * The same quantity can be carried as display text, as pieceQty and as
     * parallelMultiUnitDisplayQty. No conversion between them happens here.
     */
    private String displayQty;
    private BigDecimal pieceQty;
    private ReportParallelMultiUnitVO parallelMultiUnitDisplayQty;
    /**
     * These flags default to false when unset, so a missing value reads as a line without parallel
     * units or yards.
     */
    private boolean parallUnitFlag;
    private boolean yardsFlag;
    private BigDecimal unitPrice;
    /**
     * With purchasePrice beside unitPrice, a gross profit could be derived: a unit price of 10 and
     * a purchase price of 7 over 5 pieces gives 15. Here rawGrossProfitAmt is only stored, never
     * computed.
     */
    private BigDecimal purchasePrice;
    /**
     * BigDecimal, so an unset amount reads null rather than zero, and callers that sum lines must
     * guard for that.
     */
    private BigDecimal rawTotalAmt;
    private BigDecimal rawGrossProfitAmt;
    /**
     * bom and gift default to false like the other flags.
     */
    private boolean bom;
    private boolean gift;
    /**
     * Each entry inherits toString(qtyTitle) from SalesFlowSnDetailVO. With snNumber "A1",
     * displayQty "2" and title "Qty" it yields "A1  Qty:2", and a null number or quantity is
     * printed as an empty string.
     */
    private List<SalesPerformanceSnDetailVO> salesPerformanceSnDetailVOList;

    public long getOrderDetailId() {
        return orderDetailId;
    }

    public void setOrderDetailId(long orderDetailId) {
        this.orderDetailId = orderDetailId;
    }

    public String getOrderDate() {
        return orderDate;
    }

    public void setOrderDate(String orderDate) {
        this.orderDate = orderDate;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProdColorName() {
        return prodColorName;
    }

    public void setProdColorName(String prodColorName) {
        this.prodColorName = prodColorName;
    }

    public String getColorNumber() {
        return colorNumber;
    }

    public void setColorNumber(String colorNumber) {
        this.colorNumber = colorNumber;
    }

    public String getProdSpecName() {
        return prodSpecName;
    }

    public void setProdSpecName(String prodSpecName) {
        this.prodSpecName = prodSpecName;
    }

    public String getInvBatchNumber() {
        return invBatchNumber;
    }

    public void setInvBatchNumber(String invBatchNumber) {
        this.invBatchNumber = invBatchNumber;
    }

    public String getProduceDate() {
        return produceDate;
    }

    public void setProduceDate(String produceDate) {
        this.produceDate = produceDate;
    }

    public String getExpireDay() {
        return expireDay;
    }

    public void setExpireDay(String expireDay) {
        this.expireDay = expireDay;
    }

    public String getExpireType() {
        return expireType;
    }

    public void setExpireType(String expireType) {
        this.expireType = expireType;
    }

    public String getDisplayQty() {
        return displayQty;
    }

    public void setDisplayQty(String displayQty) {
        this.displayQty = displayQty;
    }

    public BigDecimal getPieceQty() {
        return pieceQty;
    }

    public void setPieceQty(BigDecimal pieceQty) {
        this.pieceQty = pieceQty;
    }

    public ReportParallelMultiUnitVO getParallelMultiUnitDisplayQty() {
        return parallelMultiUnitDisplayQty;
    }

    public void setParallelMultiUnitDisplayQty(ReportParallelMultiUnitVO parallelMultiUnitDisplayQty) {
        this.parallelMultiUnitDisplayQty = parallelMultiUnitDisplayQty;
    }

    public boolean isParallUnitFlag() {
        return parallUnitFlag;
    }

    public void setParallUnitFlag(boolean parallUnitFlag) {
        this.parallUnitFlag = parallUnitFlag;
    }

    public boolean isYardsFlag() {
        return yardsFlag;
    }

    public void setYardsFlag(boolean yardsFlag) {
        this.yardsFlag = yardsFlag;
    }

    public BigDecimal getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(BigDecimal unitPrice) {
        this.unitPrice = unitPrice;
    }

    public BigDecimal getPurchasePrice() {
        return purchasePrice;
    }

    public void setPurchasePrice(BigDecimal purchasePrice) {
        this.purchasePrice = purchasePrice;
    }

    public BigDecimal getRawTotalAmt() {
        return rawTotalAmt;
    }

    public void setRawTotalAmt(BigDecimal rawTotalAmt) {
        this.rawTotalAmt = rawTotalAmt;
    }

    public BigDecimal getRawGrossProfitAmt() {
        return rawGrossProfitAmt;
    }

    public void setRawGrossProfitAmt(BigDecimal rawGrossProfitAmt) {
        this.rawGrossProfitAmt = rawGrossProfitAmt;
    }

    public boolean isBom() {
        return bom;
    }

    public void setBom(boolean bom) {
        this.bom = bom;
    }

    public boolean isGift() {
        return gift;
    }

    public void setGift(boolean gift) {
        this.gift = gift;
    }

    public List<SalesPerformanceSnDetailVO> getSalesPerformanceSnDetailVOList() {
        return salesPerformanceSnDetailVOList;
    }

    public void setSalesPerformanceSnDetailVOList(List<SalesPerformanceSnDetailVO> salesPerformanceSnDetailVOList) {
        this.salesPerformanceSnDetailVOList = salesPerformanceSnDetailVOList;
    }
}
