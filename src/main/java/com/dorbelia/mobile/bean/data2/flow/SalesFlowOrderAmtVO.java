/*
 * Holds the amount view of one sales flow line as a mutable Serializable bean. Every method only
 * reads or writes one field, with no validation and no cross-field logic. Its fields match
 * SalesFlowDetailVO in this package except that it has no serial-number lists, no valuationUnitId
 * and no parallel multi-unit objects. Neither class extends the other, so turning one into the
 * other means copying each field by hand. As in that class, only getOrderUnpaidAmt and
 * getWaitPayAmt route their value through BigDecimalUtils.nullToZero.
 */
package com.dorbelia.mobile.bean.data2.flow;

import com.zalvania.base.widget.utils.BigDecimalUtils;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * No serialVersionUID is declared, so the JVM computes one from the fields and methods. Any change
 * to them changes that value and breaks deserialization of data written before the change.
 */
public class SalesFlowOrderAmtVO implements Serializable {
    /**
     * These primitive long ids read as 0 when unset. The Long fields prodWHId, orderDetailId and
     * branchId read as null instead.
     */
    long id;
    long orderId;
    long productId;
    String productName;
    String sku;
    String skuByOwnerItem;
    long prodSpecId;
    String prodSpecName;
    /**
     * Package-private fields can be assigned directly by classes in this package, bypassing the
     * setters. colorNumber and the other private fields can be reached only through their
     * accessors.
     */
    private String colorNumber;
    long prodColourId;
    String prodColorName;
    /**
     * Money figures are split across double (unitPrice, taxAmt, purchasePrice, cheapAmt), String
     * (rawTotalAmt, deldAmt, dunitPrice) and BigDecimal (unpaidAmt, waitPayAmt). Arithmetic on the
     * double fields carries binary rounding that the BigDecimal fields avoid.
     */
    double unitPrice;
    double selfExpensesAmt;
    String invBatchNumber;
    String unitName;
    /**
     * pieceQty and displayQty are independent, so a caller that changes the count must also set
     * the text if the two are to match.
     */
    private int pieceQty;
    String displayQty;
    BigDecimal cartons;
    BigDecimal eachCarton;
    String dcartons;
    String deachCarton;
    /**
     * The deld fields form a parallel quantity and amount set, each set on its own. deldPieceQty
     * defaults to 0 and the String fields to null.
     */
    String deldUnitName;
    private int deldPieceQty;
    String displayDeldQty;
    String yards;
    double taxAmt;
    String fullRawTotalAmt;
    String rawTotalAmt;
    double purchasePrice;
    double cheapAmt;
    /**
     * Being a Long, the warehouse id stays null when unset, and callers that unbox it to long
     * would throw NullPointerException.
     */
    Long prodWHId;
    String prodWHName;
    String delyDate;
    private String produceDate;
    private String expireType;
    private String expireDay;
    private String expireAdvanceDay;
    String remark;
    String dunitPrice;
    String deldAmt;
    String fullRawTotalAmtNoSelf;
    /**
     * orderType is an unchecked String; any value, including null, is stored and returned as
     * given.
     */
    private String orderType;
    private String rawGrossProfitAmt;
    /**
     * The accessors for isGift and isBom are isGift/setGift and isBom/setBom, so accessor-based
     * binding uses the keys gift and bom while field-based binding uses isGift and isBom.
     */
    private boolean isGift;
    private boolean isBom;

    /**
     * Private, so it is read only through getOrderUnpaidAmt and its nullToZero conversion.
     */
    private BigDecimal orderUnpaidAmt;
    private boolean quickFlag;
    /**
     * Returned raw by getUnpaidAmt, so it can be null, unlike the two amounts wrapped in
     * nullToZero.
     */
    private BigDecimal unpaidAmt;
    private Long orderDetailId;
    private Long branchId;
    private boolean yardsFlag;
    private boolean parallUnitFlag;
    /**
     * Unlike the neighbouring private flags, this flag is package-private and can be set directly
     * without setLogisticsOrderFlag.
     */
    boolean logisticsOrderFlag;
    private String branchName;
    /**
     * Private and read only through getWaitPayAmt, which applies nullToZero.
     */
    private BigDecimal waitPayAmt;

    public Long getBranchId() {
        return branchId;
    }

    public String getBranchName() {
        return branchName;
    }

    public BigDecimal getCartons() {
        return cartons;
    }

    public double getCheapAmt() {
        return cheapAmt;
    }

    public String getColorNumber() {
        return colorNumber;
    }

    public String getDcartons() {
        return dcartons;
    }

    public String getDeachCarton() {
        return deachCarton;
    }

    public String getDeldAmt() {
        return deldAmt;
    }

    public int getDeldPieceQty() {
        return deldPieceQty;
    }

    public String getDeldUnitName() {
        return deldUnitName;
    }

    public String getDelyDate() {
        return delyDate;
    }

    public String getDisplayDeldQty() {
        return displayDeldQty;
    }

    public String getDisplayQty() {
        return displayQty;
    }

    public String getDunitPrice() {
        return dunitPrice;
    }

    public BigDecimal getEachCarton() {
        return eachCarton;
    }

    public String getExpireAdvanceDay() {
        return expireAdvanceDay;
    }

    public String getExpireDay() {
        return expireDay;
    }

    public String getExpireType() {
        return expireType;
    }

    public String getFullRawTotalAmt() {
        return fullRawTotalAmt;
    }

    public String getFullRawTotalAmtNoSelf() {
        return fullRawTotalAmtNoSelf;
    }

    public long getId() {
        return id;
    }

    public String getInvBatchNumber() {
        return invBatchNumber;
    }

    public Long getOrderDetailId() {
        return orderDetailId;
    }

    public long getOrderId() {
        return orderId;
    }

    public String getOrderType() {
        return orderType;
    }

    /**
     * Wraps the stored amount in nullToZero, so a null set through setOrderUnpaidAmt is not
     * returned as null by this getter.
     */
    public BigDecimal getOrderUnpaidAmt() {
        return BigDecimalUtils.nullToZero(orderUnpaidAmt);
    }

    public int getPieceQty() {
        return pieceQty;
    }

    public String getProdColorName() {
        return prodColorName;
    }

    public long getProdColourId() {
        return prodColourId;
    }

    public long getProdSpecId() {
        return prodSpecId;
    }

    public String getProdSpecName() {
        return prodSpecName;
    }

    public Long getProdWHId() {
        return prodWHId;
    }

    public String getProdWHName() {
        return prodWHName;
    }

    public String getProduceDate() {
        return produceDate;
    }

    public long getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public double getPurchasePrice() {
        return purchasePrice;
    }

    public String getRawGrossProfitAmt() {
        return rawGrossProfitAmt;
    }

    public String getRawTotalAmt() {
        return rawTotalAmt;
    }

    public String getRemark() {
        return remark;
    }

    public double getSelfExpensesAmt() {
        return selfExpensesAmt;
    }

    public String getSku() {
        return sku;
    }

    public String getSkuByOwnerItem() {
        return skuByOwnerItem;
    }

    public double getTaxAmt() {
        return taxAmt;
    }

    public String getUnitName() {
        return unitName;
    }

    public double getUnitPrice() {
        return unitPrice;
    }

    /**
     * Returns the stored reference directly, so a null stored value reaches the caller.
     */
    public BigDecimal getUnpaidAmt() {
        return unpaidAmt;
    }

    /**
     * Same nullToZero wrapping as getOrderUnpaidAmt, applied on every read rather than when the
     * value is set.
     */
    public BigDecimal getWaitPayAmt() {
        return BigDecimalUtils.nullToZero(waitPayAmt);
    }

    public String getYards() {
        return yards;
    }

    public boolean isBom() {
        return isBom;
    }

    public boolean isGift() {
        return isGift;
    }

    public boolean isLogisticsOrderFlag() {
        return logisticsOrderFlag;
    }

    public boolean isParallUnitFlag() {
        return parallUnitFlag;
    }

    public boolean isQuickFlag() {
        return quickFlag;
    }

    public boolean isYardsFlag() {
        return yardsFlag;
    }

    /**
     * Assigns the isBom field, since the parameter is named bom.
     */
    public void setBom(boolean bom) {
        isBom = bom;
    }

    public void setBranchId(Long branchId) {
        this.branchId = branchId;
    }

    public void setBranchName(String branchName) {
        this.branchName = branchName;
    }

    public void setCartons(BigDecimal cartons) {
        this.cartons = cartons;
    }

    public void setCheapAmt(double cheapAmt) {
        this.cheapAmt = cheapAmt;
    }

    public void setColorNumber(String colorNumber) {
        this.colorNumber = colorNumber;
    }

    public void setDcartons(String dcartons) {
        this.dcartons = dcartons;
    }

    public void setDeachCarton(String deachCarton) {
        this.deachCarton = deachCarton;
    }

    public void setDeldAmt(String deldAmt) {
        this.deldAmt = deldAmt;
    }

    public void setDeldPieceQty(int deldPieceQty) {
        this.deldPieceQty = deldPieceQty;
    }

    public void setDeldUnitName(String deldUnitName) {
        this.deldUnitName = deldUnitName;
    }

    public void setDelyDate(String delyDate) {
        this.delyDate = delyDate;
    }

    public void setDisplayDeldQty(String displayDeldQty) {
        this.displayDeldQty = displayDeldQty;
    }

    public void setDisplayQty(String displayQty) {
        this.displayQty = displayQty;
    }

    public void setDunitPrice(String dunitPrice) {
        this.dunitPrice = dunitPrice;
    }

    public void setEachCarton(BigDecimal eachCarton) {
        this.eachCarton = eachCarton;
    }

    public void setExpireAdvanceDay(String expireAdvanceDay) {
        this.expireAdvanceDay = expireAdvanceDay;
    }

    public void setExpireDay(String expireDay) {
        this.expireDay = expireDay;
    }

    public void setExpireType(String expireType) {
        this.expireType = expireType;
    }

    public void setFullRawTotalAmt(String fullRawTotalAmt) {
        this.fullRawTotalAmt = fullRawTotalAmt;
    }

    public void setFullRawTotalAmtNoSelf(String fullRawTotalAmtNoSelf) {
        this.fullRawTotalAmtNoSelf = fullRawTotalAmtNoSelf;
    }

    /**
     * Assigns the isGift field, since the parameter is named gift.
     */
    public void setGift(boolean gift) {
        isGift = gift;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setInvBatchNumber(String invBatchNumber) {
        this.invBatchNumber = invBatchNumber;
    }

    public void setLogisticsOrderFlag(boolean logisticsOrderFlag) {
        this.logisticsOrderFlag = logisticsOrderFlag;
    }

    public void setOrderDetailId(Long orderDetailId) {
        this.orderDetailId = orderDetailId;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    /**
     * Stores null unchanged; the conversion happens only later in getOrderUnpaidAmt.
     */
    public void setOrderUnpaidAmt(BigDecimal orderUnpaidAmt) {
        this.orderUnpaidAmt = orderUnpaidAmt;
    }

    public void setParallUnitFlag(boolean parallUnitFlag) {
        this.parallUnitFlag = parallUnitFlag;
    }

    public void setPieceQty(int pieceQty) {
        this.pieceQty = pieceQty;
    }

    public void setProdColorName(String prodColorName) {
        this.prodColorName = prodColorName;
    }

    public void setProdColourId(long prodColourId) {
        this.prodColourId = prodColourId;
    }

    public void setProdSpecId(long prodSpecId) {
        this.prodSpecId = prodSpecId;
    }

    public void setProdSpecName(String prodSpecName) {
        this.prodSpecName = prodSpecName;
    }

    public void setProdWHId(Long prodWHId) {
        this.prodWHId = prodWHId;
    }

    public void setProdWHName(String prodWHName) {
        this.prodWHName = prodWHName;
    }

    public void setProduceDate(String produceDate) {
        this.produceDate = produceDate;
    }

    public void setProductId(long productId) {
        this.productId = productId;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setPurchasePrice(double purchasePrice) {
        this.purchasePrice = purchasePrice;
    }

    public void setQuickFlag(boolean quickFlag) {
        this.quickFlag = quickFlag;
    }

    public void setRawGrossProfitAmt(String rawGrossProfitAmt) {
        this.rawGrossProfitAmt = rawGrossProfitAmt;
    }

    public void setRawTotalAmt(String rawTotalAmt) {
        this.rawTotalAmt = rawTotalAmt;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSelfExpensesAmt(double selfExpensesAmt) {
        this.selfExpensesAmt = selfExpensesAmt;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public void setSkuByOwnerItem(String skuByOwnerItem) {
        this.skuByOwnerItem = skuByOwnerItem;
    }

    public void setTaxAmt(double taxAmt) {
        this.taxAmt = taxAmt;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public void setUnitPrice(double unitPrice) {
        this.unitPrice = unitPrice;
    }

    /**
     * Stores null unchanged, and getUnpaidAmt hands it back as null.
     */
    public void setUnpaidAmt(BigDecimal unpaidAmt) {
        this.unpaidAmt = unpaidAmt;
    }

    /**
     * Stores null unchanged; getWaitPayAmt converts it each time it is read.
     */
    public void setWaitPayAmt(BigDecimal waitPayAmt) {
        this.waitPayAmt = waitPayAmt;
    }

    public void setYards(String yards) {
        this.yards = yards;
    }

    public void setYardsFlag(boolean yardsFlag) {
        this.yardsFlag = yardsFlag;
    }
}
