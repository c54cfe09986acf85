/*
 * Holds one row as a large mutable Serializable bean. It carries product, specification, colour,
 * warehouse, batch and unit fields; quantities and amounts in several numeric and text forms; four
 * ReportParallelMultiUnitVO quantity views; and a list of RefundFlowSnDetailVO entries.
 * RefundFlowOrderVO keeps a list of these as its rows and one more as its sum, so a field added
 * here appears in both places. Each setter assigns one field and each getter returns it. Nothing
 * converts between the double, BigDecimal and String forms, so any such conversion is left to
 * callers.
 */
package com.dorbelia.mobile.bean.data2.flow;

import com.dorbelia.mobile.bean.data2.ReportParallelMultiUnitVO;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class RefundFlowDetailVO implements Serializable {
    private String branchName;
    private String sku;
    private String fullProductName;
    /**
     * unitPrice and refundAmt are primitive double and read 0.0 until set, whereas
     * rawGrossProfitAmt and purchasePrice are BigDecimal and read null, so the two kinds need
     * different empty checks.
     */
    private double unitPrice;
    private double refundAmt;
    private long id;
    /**
     * The expiry fields are plain strings; nothing here parses them or checks that expireType and
     * expireAdvanceDay agree with expireDay.
     */
    private String expireDay;
    private String expireType;
    private String expireAdvanceDay;
    private long unitId;
    private String unitName;
    /**
     * pieceQty has no access modifier, so classes in this package can read or assign it directly
     * without setPieceQty. The same holds for deldPieceQty, prodWHId, prodWHName, invBatchNumber,
     * yards and selfExpensesAmt.
     */
    BigDecimal pieceQty;
    /**
     * The text displayQty and the numeric pieceQty are set independently; setting one leaves the
     * other unchanged.
     */
    private String displayQty;//多计量单位

    /**
     * valuationUnitId is a Long that may stay null, while unitId is a primitive long that reads 0
     * until set.
     */
    private Long valuationUnitId;//计价单位id
    private double weight;//重量
    private String weightUnit;//重量单位
    private String colorNumber;//单色颜色数量
    /**
     * parallUnitFlag is a separate boolean. Setting it neither fills nor clears the four
     * ReportParallelMultiUnitVO fields, so the flag and those objects change only through their
     * own setters.
     */
    private boolean parallUnitFlag;
    /**
     * The three parallelMultiUnit fields here and parallelMultiUnitDisplayQty below are distinct
     * references, each null until set. A caller can point two of them at one object, and a change
     * made through one then shows through the other.
     */
    private ReportParallelMultiUnitVO parallelMultiUnitDisplayNoDeldQty;
    private ReportParallelMultiUnitVO parallelMultiUnitDisplayDeldQty;
    private ReportParallelMultiUnitVO parallelMultiUnitExpectedOutboundQty;

    private String prodColorName;//产品组合颜色名称
    private ReportParallelMultiUnitVO parallelMultiUnitDisplayQty;//多计量单位显示

    /**
     * prodSpecId, productId, orderId and prodColourId are primitive long and read 0 until set,
     * while orderDetailId is Long and stays null.
     */
    private long prodSpecId;
    private String prodSpecName;//规格

    private long productId;//产品
    private long orderId;
    private String productName;//产品名称

    /**
     * isBom and isGift follow the isX field style, so their bean properties are bom and gift, read
     * through isBom() and isGift() and written through setBom and setGift.
     */
    private boolean isBom;//是否组合
    /**
     * rawTotalAmt is kept as a String while rawGrossProfitAmt is BigDecimal, so the two amounts
     * cannot be combined without parsing the string first.
     */
    private String rawTotalAmt;
    private boolean isGift;//是否赠品
    private BigDecimal rawGrossProfitAmt;
    /**
     * deldPieceQty is BigDecimal like pieceQty and, like it, null until set; the two quantities
     * are not compared or combined here.
     */
    BigDecimal deldPieceQty;
    private Long orderDetailId; // 订单明细Id

    /**
     * The list is stored and returned by reference, so adding to it through the getter changes
     * this row; it is null until setRefundFlowSnDetailVOList is called.
     */
    private List<RefundFlowSnDetailVO> refundFlowSnDetailVOList;
    long prodWHId;
    String prodWHName;//仓库
    String invBatchNumber;//批号
    private String prodPhoto;
    private String produceDate;
    /**
     * cartons and eachCarton are strings, and nothing multiplies them or checks them against
     * pieceQty.
     */
    private String cartons;
    private String eachCarton;
    private BigDecimal purchasePrice;

    /**
     * yards is a String and yardsFlag a separate boolean. Setting yards does not set the flag, and
     * a flag of true says nothing about whether yards holds a value.
     */
    String yards;//码数
    private boolean yardsFlag;//是否是码数
    private long prodColourId;//产品颜色ID
    /**
     * selfExpensesAmt is text, not a number, so any arithmetic on it needs parsing first.
     */
    String selfExpensesAmt; //自家费用金额

    public String getBranchName() {
        return branchName;
    }

    public String getSku() {
        return sku;
    }

    public String getFullProductName() {
        return fullProductName;
    }

    public String getProdPhoto() {
        return prodPhoto;
    }

    public String getProduceDate() {
        return produceDate;
    }

    public String getCartons() {
        return cartons;
    }

    public String getEachCarton() {
        return eachCarton;
    }

    public double getUnitPrice() {
        return unitPrice;
    }

    public double getRefundAmt() {
        return refundAmt;
    }

    public long getId() {
        return id;
    }

    public String getExpireDay() {
        return expireDay;
    }

    public String getExpireType() {
        return expireType;
    }

    public String getExpireAdvanceDay() {
        return expireAdvanceDay;
    }

    public long getUnitId() {
        return unitId;
    }

    public String getUnitName() {
        return unitName;
    }

    public BigDecimal getPieceQty() {
        return pieceQty;
    }

    public String getDisplayQty() {
        return displayQty;
    }

    public Long getValuationUnitId() {
        return valuationUnitId;
    }

    public double getWeight() {
        return weight;
    }

    public String getWeightUnit() {
        return weightUnit;
    }

    public boolean isParallUnitFlag() {
        return parallUnitFlag;
    }

    public ReportParallelMultiUnitVO getParallelMultiUnitDisplayNoDeldQty() {
        return parallelMultiUnitDisplayNoDeldQty;
    }

    public ReportParallelMultiUnitVO getParallelMultiUnitDisplayDeldQty() {
        return parallelMultiUnitDisplayDeldQty;
    }

    public ReportParallelMultiUnitVO getParallelMultiUnitExpectedOutboundQty() {
        return parallelMultiUnitExpectedOutboundQty;
    }

    public String getProdColorName() {
        return prodColorName;
    }

    public ReportParallelMultiUnitVO getParallelMultiUnitDisplayQty() {
        return parallelMultiUnitDisplayQty;
    }

    public long getProdSpecId() {
        return prodSpecId;
    }

    public String getProdSpecName() {
        return prodSpecName;
    }

    public long getProductId() {
        return productId;
    }

    public long getOrderId() {
        return orderId;
    }

    public String getProductName() {
        return productName;
    }

    public boolean isBom() {
        return isBom;
    }

    public String getRawTotalAmt() {
        return rawTotalAmt;
    }

    public boolean isGift() {
        return isGift;
    }

    public BigDecimal getRawGrossProfitAmt() {
        return rawGrossProfitAmt;
    }

    public BigDecimal getDeldPieceQty() {
        return deldPieceQty;
    }

    public Long getOrderDetailId() {
        return orderDetailId;
    }

    public List<RefundFlowSnDetailVO> getRefundFlowSnDetailVOList() {
        return refundFlowSnDetailVOList;
    }

    public long getProdWHId() {
        return prodWHId;
    }

    public String getProdWHName() {
        return prodWHName;
    }

    public String getInvBatchNumber() {
        return invBatchNumber;
    }

    public String getYards() {
        return yards;
    }

    public boolean isYardsFlag() {
        return yardsFlag;
    }

    public long getProdColourId() {
        return prodColourId;
    }

    public String getColorNumber() {
        return colorNumber;
    }

    public String getSelfExpensesAmt() {
        return selfExpensesAmt;
    }

    public void setBranchName(String branchName) {
        this.branchName = branchName;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public void setFullProductName(String fullProductName) {
        this.fullProductName = fullProductName;
    }

    public void setProdPhoto(String prodPhoto) {
        this.prodPhoto = prodPhoto;
    }

    public void setProduceDate(String produceDate) {
        this.produceDate = produceDate;
    }

    public void setCartons(String cartons) {
        this.cartons = cartons;
    }

    public void setEachCarton(String eachCarton) {
        this.eachCarton = eachCarton;
    }

    public void setUnitPrice(double unitPrice) {
        this.unitPrice = unitPrice;
    }

    public void setRefundAmt(double refundAmt) {
        this.refundAmt = refundAmt;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setExpireDay(String expireDay) {
        this.expireDay = expireDay;
    }

    public void setExpireType(String expireType) {
        this.expireType = expireType;
    }

    public void setExpireAdvanceDay(String expireAdvanceDay) {
        this.expireAdvanceDay = expireAdvanceDay;
    }

    public void setUnitId(long unitId) {
        this.unitId = unitId;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public void setPieceQty(BigDecimal pieceQty) {
        this.pieceQty = pieceQty;
    }

    public void setDisplayQty(String displayQty) {
        this.displayQty = displayQty;
    }

    public void setValuationUnitId(Long valuationUnitId) {
        this.valuationUnitId = valuationUnitId;
    }

    public void setWeight(double weight) {
        this.weight = weight;
    }

    public void setWeightUnit(String weightUnit) {
        this.weightUnit = weightUnit;
    }

    public void setParallUnitFlag(boolean parallUnitFlag) {
        this.parallUnitFlag = parallUnitFlag;
    }

    public void setParallelMultiUnitDisplayNoDeldQty(ReportParallelMultiUnitVO parallelMultiUnitDisplayNoDeldQty) {
        this.parallelMultiUnitDisplayNoDeldQty = parallelMultiUnitDisplayNoDeldQty;
    }

    public void setParallelMultiUnitDisplayDeldQty(ReportParallelMultiUnitVO parallelMultiUnitDisplayDeldQty) {
        this.parallelMultiUnitDisplayDeldQty = parallelMultiUnitDisplayDeldQty;
    }

    public void setParallelMultiUnitExpectedOutboundQty(ReportParallelMultiUnitVO parallelMultiUnitExpectedOutboundQty) {
        this.parallelMultiUnitExpectedOutboundQty = parallelMultiUnitExpectedOutboundQty;
    }

    public void setProdColorName(String prodColorName) {
        this.prodColorName = prodColorName;
    }

    public void setParallelMultiUnitDisplayQty(ReportParallelMultiUnitVO parallelMultiUnitDisplayQty) {
        this.parallelMultiUnitDisplayQty = parallelMultiUnitDisplayQty;
    }

    public void setProdSpecId(long prodSpecId) {
        this.prodSpecId = prodSpecId;
    }

    public void setProdSpecName(String prodSpecName) {
        this.prodSpecName = prodSpecName;
    }

    public void setProductId(long productId) {
        this.productId = productId;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setBom(boolean bom) {
        isBom = bom;
    }

    public void setRawTotalAmt(String rawTotalAmt) {
        this.rawTotalAmt = rawTotalAmt;
    }

    public void setGift(boolean gift) {
        isGift = gift;
    }

    public void setDeldPieceQty(BigDecimal deldPieceQty) {
        this.deldPieceQty = deldPieceQty;
    }

    public void setOrderDetailId(Long orderDetailId) {
        this.orderDetailId = orderDetailId;
    }

    public void setRefundFlowSnDetailVOList(List<RefundFlowSnDetailVO> refundFlowSnDetailVOList) {
        this.refundFlowSnDetailVOList = refundFlowSnDetailVOList;
    }

    public void setProdWHId(long prodWHId) {
        this.prodWHId = prodWHId;
    }

    public void setProdWHName(String prodWHName) {
        this.prodWHName = prodWHName;
    }

    public void setInvBatchNumber(String invBatchNumber) {
        this.invBatchNumber = invBatchNumber;
    }

    public void setYards(String yards) {
        this.yards = yards;
    }

    public void setYardsFlag(boolean yardsFlag) {
        this.yardsFlag = yardsFlag;
    }

    public void setProdColourId(long prodColourId) {
        this.prodColourId = prodColourId;
    }

    public void setColorNumber(String colorNumber) {
        this.colorNumber = colorNumber;
    }

    public void setSelfExpensesAmt(String selfExpensesAmt) {
        this.selfExpensesAmt = selfExpensesAmt;
    }

    /**
     * setRawGrossProfitAmt and setPurchasePrice store the BigDecimal reference as given;
     * BigDecimal is immutable, so sharing it with the caller cannot change this row's amounts.
     */
    public void setRawGrossProfitAmt(BigDecimal rawGrossProfitAmt) {
        this.rawGrossProfitAmt = rawGrossProfitAmt;
    }

    public void setPurchasePrice(BigDecimal purchasePrice) {
        this.purchasePrice = purchasePrice;
    }

    public BigDecimal getPurchasePrice() {
        return purchasePrice;
    }

}
