/*
 * Models one line as flat fields with getters and setters and no behaviour, so every rule about
 * which fields are filled lives with the code that builds and reads the bean. Text fields hold
 * values that are ready to show, and BigDecimal fields hold amounts that stay exact. Serializing a
 * bean also serializes the lists and nested objects it points to, and those must be Serializable
 * too.
 */
package com.dorbelia.mobile.bean.data2.flow;

import com.dorbelia.mobile.bean.data2.ReportParallelMultiUnitVO;
import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * One product line of a flow report (delivery, receiving, purchase apply) as the server lists it; a branch total row uses the same bean.
 */
public class ReportDetailVO implements Serializable {
    /**
     * A primitive long, so a line whose id was never set reads 0.
     */
    private long orderDetailId;
    private String branchName;
    private String productName;
    private String prodSpecName;
    private String prodColorName;
    private String colorNumber;
    /**
     * Photo ids are boxed Longs; an element can be null, and unboxing it to long throws
     * NullPointerException. The list itself starts null.
     */
    private List<Long> prodPhotoIdList;
    private String prodRemark;
    private String prodWHName;
    private String invBatchNumber;
    /**
     * Produce date, expiry day and expiry type are separate strings with no parsing or
     * cross-check; no expiry date is derived from them in this class.
     */
    private String produceDate;
    private String expireDay;
    private String expireType;
    private String deliveryDate;
    private String receiveDate;
    private String remark;
    /**
     * Each of these three quantity strings has a ReportParallelMultiUnitVO field of matching name
     * below; the bean stores both forms on their own and never converts one into the other.
     */
    private String displayQty;
    private String deliveryDisplayQty;
    private String receiveDisplayQty;
    private ReportParallelMultiUnitVO parallelMultiUnitDisplayQty;
    private ReportParallelMultiUnitVO parallelMultiUnitDeliveryDisplayQty;
    private ReportParallelMultiUnitVO parallelMultiUnitReceiveDisplayQty;
    /**
     * Flags are plain booleans, false until set; nothing in the class links them to the fields of
     * similar name, e.g. yards may hold text while yardsFlag is false.
     */
    private boolean parallUnitFlag;
    private long valuationUnitId;
    private boolean yardsFlag;
    private String yards;
    /**
     * Cartons and the per-carton amount are BigDecimal and may be null; nothing multiplies them
     * here. BigDecimal.equals also compares scale, so 2.0 and 2.00 are unequal while compareTo
     * returns 0.
     */
    private BigDecimal cartons;
    private BigDecimal eachCarton;
    /**
     * An int, so it cannot be null and reads 0 when unset.
     */
    private int pieceQty;
    /**
     * cost, expense and purchasePrice are BigDecimal, yet rawTotalAmt is a String; combining them
     * needs parsing first, and new BigDecimal(String) throws NumberFormatException on text that is
     * not a plain number.
     */
    private BigDecimal cost;
    private BigDecimal expense;
    private BigDecimal purchasePrice;
    private String rawTotalAmt;
    private boolean gift;
    private boolean bom;
    /**
     * Each element's toString(qtyTitle) gives the serial number, two spaces, the title, a colon
     * and the quantity, with "" for a null part; e.g. "SN7", "Qty" and "3" give "SN7  Qty:3". The
     * list may be null.
     */
    private List<DeliveryFlowSnDetailVO> deliveryFlowSnDetailVOList;

    public String getBranchName() {
        return branchName;
    }

    public void setBranchName(String branchName) {
        this.branchName = branchName;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProdSpecName() {
        return prodSpecName;
    }

    public void setProdSpecName(String prodSpecName) {
        this.prodSpecName = prodSpecName;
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

    /**
     * Returns the stored list itself, so a caller's changes to it change this bean.
     */
    public List<Long> getProdPhotoIdList() {
        return prodPhotoIdList;
    }

    public void setProdPhotoIdList(List<Long> prodPhotoIdList) {
        this.prodPhotoIdList = prodPhotoIdList;
    }

    public String getProdRemark() {
        return prodRemark;
    }

    public void setProdRemark(String prodRemark) {
        this.prodRemark = prodRemark;
    }

    public String getProdWHName() {
        return prodWHName;
    }

    public void setProdWHName(String prodWHName) {
        this.prodWHName = prodWHName;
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

    public String getDeliveryDate() {
        return deliveryDate;
    }

    public void setDeliveryDate(String deliveryDate) {
        this.deliveryDate = deliveryDate;
    }

    public String getReceiveDate() {
        return receiveDate;
    }

    public void setReceiveDate(String receiveDate) {
        this.receiveDate = receiveDate;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getDisplayQty() {
        return displayQty;
    }

    public void setDisplayQty(String displayQty) {
        this.displayQty = displayQty;
    }

    public String getDeliveryDisplayQty() {
        return deliveryDisplayQty;
    }

    public void setDeliveryDisplayQty(String deliveryDisplayQty) {
        this.deliveryDisplayQty = deliveryDisplayQty;
    }

    public String getReceiveDisplayQty() {
        return receiveDisplayQty;
    }

    public void setReceiveDisplayQty(String receiveDisplayQty) {
        this.receiveDisplayQty = receiveDisplayQty;
    }

    public ReportParallelMultiUnitVO getParallelMultiUnitDisplayQty() {
        return parallelMultiUnitDisplayQty;
    }

    public void setParallelMultiUnitDisplayQty(ReportParallelMultiUnitVO parallelMultiUnitDisplayQty) {
        this.parallelMultiUnitDisplayQty = parallelMultiUnitDisplayQty;
    }

    public ReportParallelMultiUnitVO getParallelMultiUnitDeliveryDisplayQty() {
        return parallelMultiUnitDeliveryDisplayQty;
    }

    public void setParallelMultiUnitDeliveryDisplayQty(ReportParallelMultiUnitVO parallelMultiUnitDeliveryDisplayQty) {
        this.parallelMultiUnitDeliveryDisplayQty = parallelMultiUnitDeliveryDisplayQty;
    }

    public ReportParallelMultiUnitVO getParallelMultiUnitReceiveDisplayQty() {
        return parallelMultiUnitReceiveDisplayQty;
    }

    public void setParallelMultiUnitReceiveDisplayQty(ReportParallelMultiUnitVO parallelMultiUnitReceiveDisplayQty) {
        this.parallelMultiUnitReceiveDisplayQty = parallelMultiUnitReceiveDisplayQty;
    }

    public boolean isParallUnitFlag() {
        return parallUnitFlag;
    }

    public void setParallUnitFlag(boolean parallUnitFlag) {
        this.parallUnitFlag = parallUnitFlag;
    }

    public long getValuationUnitId() {
        return valuationUnitId;
    }

    public void setValuationUnitId(long valuationUnitId) {
        this.valuationUnitId = valuationUnitId;
    }

    public boolean isYardsFlag() {
        return yardsFlag;
    }

    public void setYardsFlag(boolean yardsFlag) {
        this.yardsFlag = yardsFlag;
    }

    public String getYards() {
        return yards;
    }

    public void setYards(String yards) {
        this.yards = yards;
    }

    /**
     * BigDecimal is immutable, so callers cannot alter the stored amount through the returned
     * value, unlike the lists.
     */
    public BigDecimal getCartons() {
        return cartons;
    }

    public void setCartons(BigDecimal cartons) {
        this.cartons = cartons;
    }

    public BigDecimal getEachCarton() {
        return eachCarton;
    }

    public void setEachCarton(BigDecimal eachCarton) {
        this.eachCarton = eachCarton;
    }

    public int getPieceQty() {
        return pieceQty;
    }

    public void setPieceQty(int pieceQty) {
        this.pieceQty = pieceQty;
    }

    public BigDecimal getCost() {
        return cost;
    }

    public void setCost(BigDecimal cost) {
        this.cost = cost;
    }

    public BigDecimal getExpense() {
        return expense;
    }

    public void setExpense(BigDecimal expense) {
        this.expense = expense;
    }

    public BigDecimal getPurchasePrice() {
        return purchasePrice;
    }

    public void setPurchasePrice(BigDecimal purchasePrice) {
        this.purchasePrice = purchasePrice;
    }

    public String getRawTotalAmt() {
        return rawTotalAmt;
    }

    public void setRawTotalAmt(String rawTotalAmt) {
        this.rawTotalAmt = rawTotalAmt;
    }

    public boolean isGift() {
        return gift;
    }

    public void setGift(boolean gift) {
        this.gift = gift;
    }

    public long getOrderDetailId() {
        return orderDetailId;
    }

    public void setOrderDetailId(long orderDetailId) {
        this.orderDetailId = orderDetailId;
    }

    public boolean isBom() {
        return bom;
    }

    public void setBom(boolean bom) {
        this.bom = bom;
    }

    /**
     * A null result means no entries were set; iterating it without a check throws
     * NullPointerException.
     */
    public List<DeliveryFlowSnDetailVO> getDeliveryFlowSnDetailVOList() {
        return deliveryFlowSnDetailVOList;
    }

    public void setDeliveryFlowSnDetailVOList(List<DeliveryFlowSnDetailVO> deliveryFlowSnDetailVOList) {
        this.deliveryFlowSnDetailVOList = deliveryFlowSnDetailVOList;
    }
}
