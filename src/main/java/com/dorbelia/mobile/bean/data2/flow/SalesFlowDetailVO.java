/*
 * Holds one sales flow line as a mutable Serializable bean. It carries product identity, spec and
 * colour, prices, and quantities both as numbers and as preformatted text, plus warehouse, expiry,
 * branch, payment amounts and flags. It also holds two lists of serial-number rows and two
 * parallel multi-unit quantity objects. Every method only reads or writes one field, with no
 * validation and no cross-field logic, so fields agree with each other only if the code that fills
 * the object makes them agree. Only getOrderUnpaidAmt and getWaitPayAmt pass the stored value
 * through BigDecimalUtils.nullToZero instead of returning it as stored.
 */
package com.dorbelia.mobile.bean.data2.flow;

import com.dorbelia.mobile.bean.data2.ReportParallelMultiUnitVO;
import com.zalvania.base.widget.utils.BigDecimalUtils;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape. Adding, removing
 * or retyping any field changes that value, and streams written before the change then fail to
 * deserialize with InvalidClassException.
 */
public class SalesFlowDetailVO implements Serializable {
    /**
     * The primitive long ids default to 0 when never set, so an unset id reads the same as 0. The
     * Long fields prodWHId, orderDetailId, branchId and valuationUnitId stay null instead.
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
     * Fields with no modifier are package-private, so other classes in this package can read or
     * assign them directly and bypass the accessors. Private fields such as this one can be
     * reached only through the accessors.
     */
    private String colorNumber;
    long prodColourId;
    String prodColorName;
    /**
     * Prices, tax, cost and expense figures are double, display amounts such as rawTotalAmt are
     * String, and carton figures are BigDecimal. Adding doubles carries binary rounding (0.1 + 0.2
     * gives 0.30000000000000004), while BigDecimal keeps exact decimals.
     */
    double unitPrice;
    double selfExpensesAmt;
    String invBatchNumber;
    String unitName;
    /**
     * The numeric pieceQty and the text displayQty are stored separately, so setting one never
     * updates the other and both must be filled to stay in step.
     */
    private int pieceQty;
    String displayQty;
    /**
     * The BigDecimal pair cartons/eachCarton and the String pair dcartons/deachCarton are
     * independent fields with independent setters. Nothing derives one pair from the other.
     */
    BigDecimal cartons;
    BigDecimal eachCarton;
    String dcartons;
    String deachCarton;
    /**
     * deldUnitName, deldPieceQty, displayDeldQty and deldAmt form a second quantity set next to
     * unitName, pieceQty and displayQty. When unset they default to null, 0, null and null.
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
    Long prodWHId;
    String prodWHName;
    /**
     * Dates and expiry values are kept as raw Strings with no parsing here, so their format is
     * whatever the filling code supplies.
     */
    String delyDate;
    private String produceDate;
    private String expireType;
    private String expireDay;
    private String expireAdvanceDay;
    String remark;
    String dunitPrice;
    String deldAmt;
    String fullRawTotalAmtNoSelf;
    private String orderType;
    /**
     * The field is named isGift, but the accessors isGift/setGift make the JavaBeans property
     * "gift". A mapper that binds by field names expects the key isGift, while one that binds by
     * accessors expects gift; the same applies to isBom.
     */
    private boolean isGift;
    private boolean isBom;
    /**
     * Because this field is private, the only read path is getOrderUnpaidAmt, which applies
     * nullToZero.
     */
    private BigDecimal orderUnpaidAmt;
    private boolean quickFlag;
    /**
     * Unlike orderUnpaidAmt and waitPayAmt, this amount is returned exactly as stored, so callers
     * can receive null.
     */
    private BigDecimal unpaidAmt;
    private Long orderDetailId;
    private Long branchId;
    private String branchName;
    /**
     * Both serial-number lists are null until a setter runs, and they are held by reference, not
     * copied.
     */
    private List<SalesFlowSnDetailVO> salesFlowSnDetailVOList;
    private List<DeliveryFlowSnDetailVO> deliveryFlowSnDetailVOList;
    private Long valuationUnitId;
    private BigDecimal waitPayAmt;
    private boolean yardsFlag;
    private boolean parallUnitFlag;
    private String rawGrossProfitAmt;
    boolean logisticsOrderFlag;
    /**
     * Both multi-unit objects stay null until set, and nothing links them to the displayQty or
     * displayDeldQty strings.
     */
    private ReportParallelMultiUnitVO parallelMultiUnitDisplayDeldQty;
    private ReportParallelMultiUnitVO parallelMultiUnitDisplayQty;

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

    public List<DeliveryFlowSnDetailVO> getDeliveryFlowSnDetailVOList() {
        return deliveryFlowSnDetailVOList;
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
     * Returns BigDecimalUtils.nullToZero(orderUnpaidAmt) rather than the raw field, so an unset
     * amount comes back as that helper's result, unlike getUnpaidAmt.
     */
    public BigDecimal getOrderUnpaidAmt() {
        return BigDecimalUtils.nullToZero(orderUnpaidAmt);
    }

    public ReportParallelMultiUnitVO getParallelMultiUnitDisplayDeldQty() {
        return parallelMultiUnitDisplayDeldQty;
    }

    public ReportParallelMultiUnitVO getParallelMultiUnitDisplayQty() {
        return parallelMultiUnitDisplayQty;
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

    /**
     * Returns the stored list itself, so any change a caller makes to it is visible through this
     * object and to every other holder of the list.
     */
    public List<SalesFlowSnDetailVO> getSalesFlowSnDetailVOList() {
        return salesFlowSnDetailVOList;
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
     * Returns the field unchanged, so the result is null when setUnpaidAmt was never called or was
     * given null.
     */
    public BigDecimal getUnpaidAmt() {
        return unpaidAmt;
    }

    public Long getValuationUnitId() {
        return valuationUnitId;
    }

    /**
     * Wraps waitPayAmt in nullToZero, in the same way as getOrderUnpaidAmt.
     */
    public BigDecimal getWaitPayAmt() {
        return BigDecimalUtils.nullToZero(waitPayAmt);
    }

    public String getYards() {
        return yards;
    }

    /**
     * Because of the "is" prefix, JavaBeans tooling reads this as property "bom", paired with
     * setBom.
     */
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
     * Writes the isBom field; the parameter name bom differs from the field, so no this qualifier
     * is needed.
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

    /**
     * Stores the caller's list reference without copying, so later edits to that list show up
     * here.
     */
    public void setDeliveryFlowSnDetailVOList(List<DeliveryFlowSnDetailVO> deliveryFlowSnDetailVOList) {
        this.deliveryFlowSnDetailVOList = deliveryFlowSnDetailVOList;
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
     * Null is accepted and stored as is; the getter applies nullToZero only when reading.
     */
    public void setOrderUnpaidAmt(BigDecimal orderUnpaidAmt) {
        this.orderUnpaidAmt = orderUnpaidAmt;
    }

    public void setParallUnitFlag(boolean parallUnitFlag) {
        this.parallUnitFlag = parallUnitFlag;
    }

    public void setParallelMultiUnitDisplayDeldQty(ReportParallelMultiUnitVO parallelMultiUnitDisplayDeldQty) {
        this.parallelMultiUnitDisplayDeldQty = parallelMultiUnitDisplayDeldQty;
    }

    public void setParallelMultiUnitDisplayQty(ReportParallelMultiUnitVO parallelMultiUnitDisplayQty) {
        this.parallelMultiUnitDisplayQty = parallelMultiUnitDisplayQty;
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

    public void setSalesFlowSnDetailVOList(List<SalesFlowSnDetailVO> salesFlowSnDetailVOList) {
        this.salesFlowSnDetailVOList = salesFlowSnDetailVOList;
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
     * Null is accepted, and getUnpaidAmt passes it straight back to the caller.
     */
    public void setUnpaidAmt(BigDecimal unpaidAmt) {
        this.unpaidAmt = unpaidAmt;
    }

    public void setValuationUnitId(Long valuationUnitId) {
        this.valuationUnitId = valuationUnitId;
    }

    /**
     * Null is stored unchanged; getWaitPayAmt converts it through nullToZero on each read.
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
