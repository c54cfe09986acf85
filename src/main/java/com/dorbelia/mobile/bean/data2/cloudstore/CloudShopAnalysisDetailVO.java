/*
 * Holds one detail line of a cloud shop analysis as a mutable Serializable bean: order and cloud
 * shop order identifiers, client, branch and product details, quantities, units, cartons, costs
 * and several boolean flags. Each field is set and read through its own accessor pair, with no
 * validation and no derived values, so fields such as qty, pieceQty and unitRate are not kept
 * consistent with one another here. CloudShopAnalysisProductVO keeps instances of this class in a
 * list and also uses one as its sum.
 */
package com.dorbelia.mobile.bean.data2.cloudstore;

import com.dorbelia.mobile.bean.data2.ReportParallelMultiUnitVO;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * Implements Serializable without declaring a serialVersionUID, so the computed id changes
 * whenever a field changes, and older serialized forms then stop matching.
 */
public class CloudShopAnalysisDetailVO implements Serializable {

    private String branchName;
    /**
     * cartons and eachCarton are BigDecimal references and stay null until set, while the
     * neighbouring double and int counts default to zero.
     */
    private BigDecimal cartons;
    private long clientId;
    private String clientName;
    private long cloudShopOrderId;
    private String cloudShopOrderNumber;
    private String cloudStatus;
    private double cost;
    private String createDate;
    /**
     * deldPieceQty is a double while pieceQty is an int, so copying the first into the second
     * needs a cast that drops any fraction; for example, 2.5 becomes 2.
     */
    private double deldPieceQty;
    /**
     * The wildcard type lets the setter accept a List of any element type, but the getter yields
     * elements only as Object, so readers must cast each element to the type they expect.
     */
    private List<?> deliveryFlowSnDetailVOList;
    private int detailCount;
    /**
     * displayQty is a plain String, while parallelMultiUnitDisplayQty is a separate
     * ReportParallelMultiUnitVO. The two are set independently, and nothing here keeps them in
     * step.
     */
    private String displayQty;
    private BigDecimal eachCarton;
    private String expireType;
    private boolean isBom;
    private boolean isDel;
    private boolean isGift;
    private String orderDate;
    /**
     * orderId is a boxed Long and may be null, unlike the primitive long ids here, which default
     * to 0. Unboxing a null value into a long throws a NullPointerException.
     */
    private Long orderId;
    private String orderNumber;
    private ReportParallelMultiUnitVO parallelMultiUnitDisplayQty;
    private int pieceQty;
    private long prodColorId;
    private long prodSpecId;
    private long productId;
    private String productName;
    private double qty;
    private double selfExpensesAmt;
    private String skuByOwnerItem;
    private String telephone;
    private long unitId;
    private String unitName;
    private double unitRate;
    private String userCodeId4XS;
    private boolean parallUnitFlag;
    private boolean quickFlag;
    private boolean yardsFlag;

    /**
     * These four strings start as empty strings, so their getters return "" rather than null on a
     * fresh instance. The setters accept null, after which the getter returns null, so the empty
     * default holds only until a setter is called.
     */
    private String prodSpecName = "";
    private String colorNumber = "";
    private String prodColorName = "";
    private String invBatchNumber = "";

    public String getBranchName() {
        return branchName;
    }

    public BigDecimal getCartons() {
        return cartons;
    }

    public long getClientId() {
        return clientId;
    }

    public String getClientName() {
        return clientName;
    }

    public long getCloudShopOrderId() {
        return cloudShopOrderId;
    }

    public String getCloudShopOrderNumber() {
        return cloudShopOrderNumber;
    }

    public String getCloudStatus() {
        return cloudStatus;
    }

    public String getColorNumber() {
        return colorNumber;
    }

    public double getCost() {
        return cost;
    }

    public String getCreateDate() {
        return createDate;
    }

    public double getDeldPieceQty() {
        return deldPieceQty;
    }

    public List<?> getDeliveryFlowSnDetailVOList() {
        return deliveryFlowSnDetailVOList;
    }

    public int getDetailCount() {
        return detailCount;
    }

    public String getDisplayQty() {
        return displayQty;
    }

    public BigDecimal getEachCarton() {
        return eachCarton;
    }

    public String getExpireType() {
        return expireType;
    }

    public String getInvBatchNumber() {
        return invBatchNumber;
    }

    public String getOrderDate() {
        return orderDate;
    }

    public Long getOrderId() {
        return orderId;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public ReportParallelMultiUnitVO getParallelMultiUnitDisplayQty() {
        return parallelMultiUnitDisplayQty;
    }

    public int getPieceQty() {
        return pieceQty;
    }

    public long getProdColorId() {
        return prodColorId;
    }

    public String getProdColorName() {
        return prodColorName;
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

    public String getProductName() {
        return productName;
    }

    public double getQty() {
        return qty;
    }

    public double getSelfExpensesAmt() {
        return selfExpensesAmt;
    }

    public String getSkuByOwnerItem() {
        return skuByOwnerItem;
    }

    public String getTelephone() {
        return telephone;
    }

    public long getUnitId() {
        return unitId;
    }

    public String getUnitName() {
        return unitName;
    }

    public double getUnitRate() {
        return unitRate;
    }

    public String getUserCodeId4XS() {
        return userCodeId4XS;
    }

    /**
     * Under JavaBeans naming, this getter and setIsBom expose a property named isBom, keeping the
     * is prefix. isIsDel and isIsGift work the same way, while the three flag getters further down
     * expose parallUnitFlag, quickFlag and yardsFlag.
     */
    public boolean isIsBom() {
        return isBom;
    }

    public boolean isIsDel() {
        return isDel;
    }

    public boolean isIsGift() {
        return isGift;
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

    public void setBranchName(String branchName) {
        this.branchName = branchName;
    }

    public void setCartons(BigDecimal cartons) {
        this.cartons = cartons;
    }

    public void setClientId(long clientId) {
        this.clientId = clientId;
    }

    public void setClientName(String clientName) {
        this.clientName = clientName;
    }

    public void setCloudShopOrderId(long cloudShopOrderId) {
        this.cloudShopOrderId = cloudShopOrderId;
    }

    public void setCloudShopOrderNumber(String cloudShopOrderNumber) {
        this.cloudShopOrderNumber = cloudShopOrderNumber;
    }

    public void setCloudStatus(String cloudStatus) {
        this.cloudStatus = cloudStatus;
    }

    public void setColorNumber(String colorNumber) {
        this.colorNumber = colorNumber;
    }

    public void setCost(double cost) {
        this.cost = cost;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setDeldPieceQty(double deldPieceQty) {
        this.deldPieceQty = deldPieceQty;
    }

    /**
     * Keeps the caller's list reference, so later changes to that list show through
     * getDeliveryFlowSnDetailVOList.
     */
    public void setDeliveryFlowSnDetailVOList(List<?> deliveryFlowSnDetailVOList) {
        this.deliveryFlowSnDetailVOList = deliveryFlowSnDetailVOList;
    }

    public void setDetailCount(int detailCount) {
        this.detailCount = detailCount;
    }

    public void setDisplayQty(String displayQty) {
        this.displayQty = displayQty;
    }

    public void setEachCarton(BigDecimal eachCarton) {
        this.eachCarton = eachCarton;
    }

    public void setExpireType(String expireType) {
        this.expireType = expireType;
    }

    public void setInvBatchNumber(String invBatchNumber) {
        this.invBatchNumber = invBatchNumber;
    }

    /**
     * Pairs with isIsBom. Renaming only one of the two splits the isBom property into a read-only
     * half and a write-only half.
     */
    public void setIsBom(boolean isBom) {
        this.isBom = isBom;
    }

    public void setIsDel(boolean isDel) {
        this.isDel = isDel;
    }

    public void setIsGift(boolean isGift) {
        this.isGift = isGift;
    }

    public void setOrderDate(String orderDate) {
        this.orderDate = orderDate;
    }

    /**
     * Accepts null, which clears the id. The other id setters take primitives and cannot clear
     * their ids this way.
     */
    public void setOrderId(Long orderId) {
        this.orderId = orderId;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public void setParallUnitFlag(boolean parallUnitFlag) {
        this.parallUnitFlag = parallUnitFlag;
    }

    public void setParallelMultiUnitDisplayQty(ReportParallelMultiUnitVO parallelMultiUnitDisplayQty) {
        this.parallelMultiUnitDisplayQty = parallelMultiUnitDisplayQty;
    }

    public void setPieceQty(int pieceQty) {
        this.pieceQty = pieceQty;
    }

    public void setProdColorId(long prodColorId) {
        this.prodColorId = prodColorId;
    }

    public void setProdColorName(String prodColorName) {
        this.prodColorName = prodColorName;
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

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setQty(double qty) {
        this.qty = qty;
    }

    public void setQuickFlag(boolean quickFlag) {
        this.quickFlag = quickFlag;
    }

    public void setSelfExpensesAmt(double selfExpensesAmt) {
        this.selfExpensesAmt = selfExpensesAmt;
    }

    public void setSkuByOwnerItem(String skuByOwnerItem) {
        this.skuByOwnerItem = skuByOwnerItem;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public void setUnitId(long unitId) {
        this.unitId = unitId;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    /**
     * Stores any double, including 0, negative values or NaN, without checking it. Nothing here
     * recomputes qty or pieceQty from the rate.
     */
    public void setUnitRate(double unitRate) {
        this.unitRate = unitRate;
    }

    public void setUserCodeId4XS(String userCodeId4XS) {
        this.userCodeId4XS = userCodeId4XS;
    }

    public void setYardsFlag(boolean yardsFlag) {
        this.yardsFlag = yardsFlag;
    }

}
