/*
 * Holds one product line of a sales summary report as a plain mutable bean. Its fields cover
 * order, product, warehouse, batch, colour, spec and label identifiers, prices and costs,
 * quantities, expiry settings, and seven per-unit breakdowns held as ReportParallelMultiUnitVO
 * references. Every getter returns its field as stored, except getGift, which turns a null gift
 * flag into false. Every setter assigns without checks. No field is derived from another, so a
 * count string, its piece quantity and its parallel-unit object can disagree, and the accessors
 * can be called in any order.
 */
package com.dorbelia.mobile.bean.data2.summary;

import com.dorbelia.mobile.bean.data2.ReportParallelMultiUnitVO;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * Description :产品解析VO
 */

public class ProductSalesDetailVO implements Serializable {

    /**
     * The class uses default Java serialization and declares no serialVersionUID, so the stream
     * identifier is computed from the class shape. Adding, removing or renaming fields or
     * non-private methods therefore stops previously written instances from reading back into this
     * class.
     */
    private Long id;
    /**
     * Boxed Long ids stay null until set, so callers must tell an absent id apart from a real one
     * before unboxing.
     */
    private Long orderId;
    private Long productId;

    private String orderNumber;

    private String colorNumber;
    private String productName;
    private String sku;
    /**
     * Money values held as BigDecimal stay null until set and keep exact decimal digits, unlike
     * the double fields further down.
     */
    private BigDecimal unitPrice;
    /**
     * Kept as text and never parsed here, so whatever format the producer used reaches the reader
     * unchanged.
     */
    private String salesCount;
    private BigDecimal cost;
    private BigDecimal expense;
    /**
     * A primitive double starts at 0.0, so an unset average cost reads the same as a real zero.
     * Binary floating point also cannot hold values such as 0.1 exactly, unlike the BigDecimal
     * cost and expense.
     */
    private double avgCostPrice;
    private String avgCostPriceUnitName;
    private String produceDate;
    /**
     * Stock is held twice, as BigDecimal here and as text in displayInventoryQty, and setting one
     * leaves the other as it was.
     */
    private BigDecimal inventoryQty;
    private Long prodWHId;
    private String prodWHName;

    private Long prodWmsWHId;//仓位id
    private Boolean prodWHDefaultFlag;

    private String branchName;
    private String yards;


    private String clientSku;
    private BigDecimal inventoryPieceQty;
    /**
     * The same layout recurs for the actual deld, actual sales, group sales and refund figures: a
     * text quantity next to a BigDecimal piece quantity. Both halves are set separately and never
     * recomputed from each other.
     */
    private String deldQty;
    private BigDecimal deldPieceQty;
    private BigDecimal cartons;
    private BigDecimal weight;
    private String weightUnit;
    private BigDecimal eachCarton;

    /**
     * Declared apart from avgCostPriceUnitName, yet the two form one unit reference, and each must
     * be set on its own.
     */
    private Long avgCostPriceUnitId;
    private BigDecimal actualDeldPieceQty;
    private String actualDeldQty;
    private String actualSalesQty;
    private BigDecimal actualSalesPieceQty;
    private BigDecimal groupSalesPieceQty;
    private String groupSalesQty;

    /**
     * Three states are possible: true, false and null. getBom passes null through, while getGift
     * maps null to false.
     */
    private Boolean isBom;
    private Boolean isGift; //是否赠品
    private String giftCount; //赠品数量

    private String refundQty;
    private BigDecimal refundPieceQty;
    /**
     * Stored exactly as given; nothing here divides refundQty by salesCount, so the ratio can
     * drift from the quantities beside it.
     */
    private double refundRatio;
    /**
     * Primitive boolean, so it is false by default and never null. Its getter follows the boolean
     * naming style, isQuickFlag.
     */
    private boolean quickFlag;
    private String rawTotalAmt;

    private String expireType;
    private String expireDay;
    private String expireAdvanceDay; //到期提醒天数
    /**
     * These raw amounts are doubles that default to 0.0, while rawTotalAmt just above is text, so
     * the amounts come in two different representations.
     */
    private double rawDeldAmt;
    private double rawGrossProfitAmt;
    private double ratio;

    private String prodPhoto; //商品图片
    /**
     * The list reference is stored and returned as is, so the caller and this object share one
     * list.
     */
    private List<Long> prodPhotoIdList; //商品图片id列表
    private Boolean yardsFlag;

    /**
     * This type id is a String, while the other ids in this class are Long.
     */
    private String prodTypeId;
    private String prodTypeName;

    private String invBatchNumber; //库存批号
    private Long invBatchId; //库存批号id

    private Long prodColorId;   //颜色ID
    private String prodColorName;   //颜色名称

    private Long prodSpecId;   //规格ID
    private String prodSpecName;   //规格名称

    private String displayQty; //展示单位数量
    private String displayInventoryQty; //展示单位库存量
    /**
     * All seven parallel-unit objects stay null until set and are kept by reference, so a change
     * made through a getter's result shows up in this object.
     */
    private ReportParallelMultiUnitVO parallelMultiUnitRefundQty;//对应parallelUnit 对应的退单量(stock类单据对应spot退单量)
    private ReportParallelMultiUnitVO parallelMultiUnitActualSaleQty;//对应parallelUnit 对应的实销量(stock类单据对应spot实销量)
    private ReportParallelMultiUnitVO parallelMultiUnitGroupSalesQty;//对应parallelUnit 对应的进销量
    private ReportParallelMultiUnitVO parallelMultiUnitActualDeldQty;//对应parallelUnit 对应的出库量量
    private ReportParallelMultiUnitVO parallelMultiUnitDisplayQty;//对应parallelUnit 对应展示单位的销量
    private ReportParallelMultiUnitVO parallelMultiUnitDisplayDeldQty;//对应parallelUnit 对应展示单位的出库量
    private ReportParallelMultiUnitVO parallelMultiUnitGiftCountQty;//对应parallelUnit 对应展示单位的赠品量

    private String prodLabelName; //标字名称
    private Long prodLabelId; //标字id

    public BigDecimal getActualDeldPieceQty() {
        return actualDeldPieceQty;
    }

    public String getActualDeldQty() {
        return actualDeldQty;
    }

    public BigDecimal getActualSalesPieceQty() {
        return actualSalesPieceQty;
    }

    public String getActualSalesQty() {
        return actualSalesQty;
    }

    public double getAvgCostPrice() {
        return avgCostPrice;
    }

    public Long getAvgCostPriceUnitId() {
        return avgCostPriceUnitId;
    }

    public String getAvgCostPriceUnitName() {
        return avgCostPriceUnitName;
    }

    /**
     * Returns the stored Boolean unchanged, so it can be null. Unboxing that into a primitive
     * boolean throws NullPointerException.
     */
    public Boolean getBom() {
        return isBom;
    }

    public String getBranchName() {
        return branchName;
    }

    public BigDecimal getCartons() {
        return cartons;
    }

    public String getClientSku() {
        return clientSku;
    }

    public String getColorNumber() {
        return colorNumber;
    }

    public BigDecimal getCost() {
        return cost;
    }

    public BigDecimal getDeldPieceQty() {
        return deldPieceQty;
    }

    public String getDeldQty() {
        return deldQty;
    }

    public String getDisplayInventoryQty() {
        return displayInventoryQty;
    }

    public String getDisplayQty() {
        return displayQty;
    }

    public BigDecimal getEachCarton() {
        return eachCarton;
    }

    public BigDecimal getExpense() {
        return expense;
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

    /**
     * Replaces a null flag with false, so this never returns null. For example, an unset isGift
     * yields false and TRUE yields TRUE, which means setGift(null) and setGift(false) look the
     * same from here.
     */
    public Boolean getGift() {
        return isGift != null ? isGift : false;
    }

    public String getGiftCount() {
        return giftCount;
    }

    /**
     * Reads a field declared near the end of the class; Java resolves field names anywhere in the
     * class body.
     */
    public BigDecimal getGiftPieceQty() {
        return giftPieceQty;
    }

    public BigDecimal getGroupSalesPieceQty() {
        return groupSalesPieceQty;
    }

    public String getGroupSalesQty() {
        return groupSalesQty;
    }

    public Long getId() {
        return id;
    }

    public Long getInvBatchId() {
        return invBatchId;
    }

    public String getInvBatchNumber() {
        return invBatchNumber;
    }

    public BigDecimal getInventoryPieceQty() {
        return inventoryPieceQty;
    }

    public BigDecimal getInventoryQty() {
        return inventoryQty;
    }

    /**
     * Returns a field declared after the methods, which is null until setOrderDetailId runs.
     */
    public Long getOrderDetailId() {
        return orderDetailId;
    }

    public Long getOrderId() {
        return orderId;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    /**
     * The flag is a Boolean that starts as null, and nothing in this class links it to the
     * parallelMultiUnit fields.
     */
    public Boolean getParallUnitFlag() {
        return parallUnitFlag;
    }

    public ReportParallelMultiUnitVO getParallelMultiUnitActualDeldQty() {
        return parallelMultiUnitActualDeldQty;
    }

    public ReportParallelMultiUnitVO getParallelMultiUnitActualSaleQty() {
        return parallelMultiUnitActualSaleQty;
    }

    public ReportParallelMultiUnitVO getParallelMultiUnitDisplayDeldQty() {
        return parallelMultiUnitDisplayDeldQty;
    }

    public ReportParallelMultiUnitVO getParallelMultiUnitDisplayQty() {
        return parallelMultiUnitDisplayQty;
    }

    public ReportParallelMultiUnitVO getParallelMultiUnitGiftCountQty() {
        return parallelMultiUnitGiftCountQty;
    }

    public ReportParallelMultiUnitVO getParallelMultiUnitGroupSalesQty() {
        return parallelMultiUnitGroupSalesQty;
    }

    public ReportParallelMultiUnitVO getParallelMultiUnitRefundQty() {
        return parallelMultiUnitRefundQty;
    }

    /**
     * Another read of a late-declared BigDecimal that stays null until setPieceQty is called.
     */
    public BigDecimal getPieceQty() {
        return pieceQty;
    }

    public Long getProdColorId() {
        return prodColorId;
    }

    public String getProdColorName() {
        return prodColorName;
    }

    public Long getProdLabelId() {
        return prodLabelId;
    }

    public String getProdLabelName() {
        return prodLabelName;
    }

    public String getProdPhoto() {
        return prodPhoto;
    }

    /**
     * Hands out the stored list itself, so adding to or clearing the result also changes this
     * object.
     */
    public List<Long> getProdPhotoIdList() {
        return prodPhotoIdList;
    }

    public String getProdRemark() {
        return prodRemark;
    }

    public Long getProdSpecId() {
        return prodSpecId;
    }

    public String getProdSpecName() {
        return prodSpecName;
    }

    public String getProdTypeId() {
        return prodTypeId;
    }

    public String getProdTypeName() {
        return prodTypeName;
    }

    public Boolean getProdWHDefaultFlag() {
        return prodWHDefaultFlag;
    }

    public Long getProdWHId() {
        return prodWHId;
    }

    public String getProdWHName() {
        return prodWHName;
    }

    public Long getProdWmsWHId() {
        return prodWmsWHId;
    }

    public String getProduceDate() {
        return produceDate;
    }

    public Long getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public double getRatio() {
        return ratio;
    }

    public double getRawDeldAmt() {
        return rawDeldAmt;
    }

    public double getRawGrossProfitAmt() {
        return rawGrossProfitAmt;
    }

    public String getRawTotalAmt() {
        return rawTotalAmt;
    }

    public BigDecimal getRefundPieceQty() {
        return refundPieceQty;
    }

    public String getRefundQty() {
        return refundQty;
    }

    public double getRefundRatio() {
        return refundRatio;
    }

    /**
     * The sales client count is text, like salesCount, and is returned without parsing.
     */
    public String getSalesClientCount() {
        return salesClientCount;
    }

    public String getSalesCount() {
        return salesCount;
    }

    public BigDecimal getSelfExpensesAmt() {
        return selfExpensesAmt;
    }

    public String getSku() {
        return sku;
    }

    public BigDecimal getUnitPrice() {
        return unitPrice;
    }

    public BigDecimal getWeight() {
        return weight;
    }

    public String getWeightUnit() {
        return weightUnit;
    }

    public String getYards() {
        return yards;
    }

    public Boolean getYardsFlag() {
        return yardsFlag;
    }

    /**
     * With a primitive field, this reports false for an object that never had the flag set.
     */
    public boolean isQuickFlag() {
        return quickFlag;
    }

    public void setActualDeldPieceQty(BigDecimal actualDeldPieceQty) {
        this.actualDeldPieceQty = actualDeldPieceQty;
    }

    public void setActualDeldQty(String actualDeldQty) {
        this.actualDeldQty = actualDeldQty;
    }

    public void setActualSalesPieceQty(BigDecimal actualSalesPieceQty) {
        this.actualSalesPieceQty = actualSalesPieceQty;
    }

    public void setActualSalesQty(String actualSalesQty) {
        this.actualSalesQty = actualSalesQty;
    }

    public void setAvgCostPrice(double avgCostPrice) {
        this.avgCostPrice = avgCostPrice;
    }

    public void setAvgCostPriceUnitId(Long avgCostPriceUnitId) {
        this.avgCostPriceUnitId = avgCostPriceUnitId;
    }

    public void setAvgCostPriceUnitName(String avgCostPriceUnitName) {
        this.avgCostPriceUnitName = avgCostPriceUnitName;
    }

    /**
     * The accessor pair is named getBom/setBom while the field is isBom, so a mapper that reads
     * accessors sees a property called bom and one that reads fields sees isBom.
     */
    public void setBom(Boolean bom) {
        isBom = bom;
    }

    public void setBranchName(String branchName) {
        this.branchName = branchName;
    }

    public void setCartons(BigDecimal cartons) {
        this.cartons = cartons;
    }

    public void setClientSku(String clientSku) {
        this.clientSku = clientSku;
    }

    public void setColorNumber(String colorNumber) {
        this.colorNumber = colorNumber;
    }

    public void setCost(BigDecimal cost) {
        this.cost = cost;
    }

    public void setDeldPieceQty(BigDecimal deldPieceQty) {
        this.deldPieceQty = deldPieceQty;
    }

    public void setDeldQty(String deldQty) {
        this.deldQty = deldQty;
    }

    public void setDisplayInventoryQty(String displayInventoryQty) {
        this.displayInventoryQty = displayInventoryQty;
    }

    public void setDisplayQty(String displayQty) {
        this.displayQty = displayQty;
    }

    public void setEachCarton(BigDecimal eachCarton) {
        this.eachCarton = eachCarton;
    }

    public void setExpense(BigDecimal expense) {
        this.expense = expense;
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

    /**
     * Stores null as given; only getGift turns it into false on the way out. The accessor pair
     * exposes a property named gift, while the field is isGift.
     */
    public void setGift(Boolean gift) {
        isGift = gift;
    }

    public void setGiftCount(String giftCount) {
        this.giftCount = giftCount;
    }

    public void setGiftPieceQty(BigDecimal giftPieceQty) {
        this.giftPieceQty = giftPieceQty;
    }

    public void setGroupSalesPieceQty(BigDecimal groupSalesPieceQty) {
        this.groupSalesPieceQty = groupSalesPieceQty;
    }

    public void setGroupSalesQty(String groupSalesQty) {
        this.groupSalesQty = groupSalesQty;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setInvBatchId(Long invBatchId) {
        this.invBatchId = invBatchId;
    }

    public void setInvBatchNumber(String invBatchNumber) {
        this.invBatchNumber = invBatchNumber;
    }

    public void setInventoryPieceQty(BigDecimal inventoryPieceQty) {
        this.inventoryPieceQty = inventoryPieceQty;
    }

    public void setInventoryQty(BigDecimal inventoryQty) {
        this.inventoryQty = inventoryQty;
    }

    public void setOrderDetailId(Long orderDetailId) {
        this.orderDetailId = orderDetailId;
    }

    public void setOrderId(Long orderId) {
        this.orderId = orderId;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public void setParallUnitFlag(Boolean parallUnitFlag) {
        this.parallUnitFlag = parallUnitFlag;
    }

    public void setParallelMultiUnitActualDeldQty(ReportParallelMultiUnitVO parallelMultiUnitActualDeldQty) {
        this.parallelMultiUnitActualDeldQty = parallelMultiUnitActualDeldQty;
    }

    public void setParallelMultiUnitActualSaleQty(ReportParallelMultiUnitVO parallelMultiUnitActualSaleQty) {
        this.parallelMultiUnitActualSaleQty = parallelMultiUnitActualSaleQty;
    }

    public void setParallelMultiUnitDisplayDeldQty(ReportParallelMultiUnitVO parallelMultiUnitDisplayDeldQty) {
        this.parallelMultiUnitDisplayDeldQty = parallelMultiUnitDisplayDeldQty;
    }

    public void setParallelMultiUnitDisplayQty(ReportParallelMultiUnitVO parallelMultiUnitDisplayQty) {
        this.parallelMultiUnitDisplayQty = parallelMultiUnitDisplayQty;
    }

    public void setParallelMultiUnitGiftCountQty(ReportParallelMultiUnitVO parallelMultiUnitGiftCountQty) {
        this.parallelMultiUnitGiftCountQty = parallelMultiUnitGiftCountQty;
    }

    public void setParallelMultiUnitGroupSalesQty(ReportParallelMultiUnitVO parallelMultiUnitGroupSalesQty) {
        this.parallelMultiUnitGroupSalesQty = parallelMultiUnitGroupSalesQty;
    }

    public void setParallelMultiUnitRefundQty(ReportParallelMultiUnitVO parallelMultiUnitRefundQty) {
        this.parallelMultiUnitRefundQty = parallelMultiUnitRefundQty;
    }

    public void setPieceQty(BigDecimal pieceQty) {
        this.pieceQty = pieceQty;
    }

    public void setProdColorId(Long prodColorId) {
        this.prodColorId = prodColorId;
    }

    public void setProdColorName(String prodColorName) {
        this.prodColorName = prodColorName;
    }

    public void setProdLabelId(Long prodLabelId) {
        this.prodLabelId = prodLabelId;
    }

    public void setProdLabelName(String prodLabelName) {
        this.prodLabelName = prodLabelName;
    }

    public void setProdPhoto(String prodPhoto) {
        this.prodPhoto = prodPhoto;
    }

    /**
     * Keeps the caller's list rather than a copy, so later edits to that list show up here.
     */
    public void setProdPhotoIdList(List<Long> prodPhotoIdList) {
        this.prodPhotoIdList = prodPhotoIdList;
    }

    public void setProdRemark(String prodRemark) {
        this.prodRemark = prodRemark;
    }

    public void setProdSpecId(Long prodSpecId) {
        this.prodSpecId = prodSpecId;
    }

    public void setProdSpecName(String prodSpecName) {
        this.prodSpecName = prodSpecName;
    }

    public void setProdTypeId(String prodTypeId) {
        this.prodTypeId = prodTypeId;
    }

    public void setProdTypeName(String prodTypeName) {
        this.prodTypeName = prodTypeName;
    }

    public void setProdWHDefaultFlag(Boolean prodWHDefaultFlag) {
        this.prodWHDefaultFlag = prodWHDefaultFlag;
    }

    public void setProdWHId(Long prodWHId) {
        this.prodWHId = prodWHId;
    }

    public void setProdWHName(String prodWHName) {
        this.prodWHName = prodWHName;
    }

    public void setProdWmsWHId(Long prodWmsWHId) {
        this.prodWmsWHId = prodWmsWHId;
    }

    public void setProduceDate(String produceDate) {
        this.produceDate = produceDate;
    }

    public void setProductId(Long productId) {
        this.productId = productId;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setQuickFlag(boolean quickFlag) {
        this.quickFlag = quickFlag;
    }

    public void setRatio(double ratio) {
        this.ratio = ratio;
    }

    public void setRawDeldAmt(double rawDeldAmt) {
        this.rawDeldAmt = rawDeldAmt;
    }

    public void setRawGrossProfitAmt(double rawGrossProfitAmt) {
        this.rawGrossProfitAmt = rawGrossProfitAmt;
    }

    public void setRawTotalAmt(String rawTotalAmt) {
        this.rawTotalAmt = rawTotalAmt;
    }

    public void setRefundPieceQty(BigDecimal refundPieceQty) {
        this.refundPieceQty = refundPieceQty;
    }

    public void setRefundQty(String refundQty) {
        this.refundQty = refundQty;
    }

    public void setRefundRatio(double refundRatio) {
        this.refundRatio = refundRatio;
    }

    public void setSalesClientCount(String salesClientCount) {
        this.salesClientCount = salesClientCount;
    }

    public void setSalesCount(String salesCount) {
        this.salesCount = salesCount;
    }

    public void setSelfExpensesAmt(BigDecimal selfExpensesAmt) {
        this.selfExpensesAmt = selfExpensesAmt;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public void setUnitPrice(BigDecimal unitPrice) {
        this.unitPrice = unitPrice;
    }

    public void setWeight(BigDecimal weight) {
        this.weight = weight;
    }

    public void setWeightUnit(String weightUnit) {
        this.weightUnit = weightUnit;
    }

    public void setYards(String yards) {
        this.yards = yards;
    }

    public void setYardsFlag(Boolean yardsFlag) {
        this.yardsFlag = yardsFlag;
    }

    /**
     * These fields sit after the methods but behave like the others: they start as null and are
     * part of the default serialized form.
     */
    private BigDecimal pieceQty;
    private Long orderDetailId;
    private String salesClientCount;
    private BigDecimal giftPieceQty;
    private BigDecimal selfExpensesAmt;
    private String prodRemark;

    /**
     * A Boolean that is null until set, so callers that unbox it must check for null first.
     */
    private Boolean parallUnitFlag;
}
