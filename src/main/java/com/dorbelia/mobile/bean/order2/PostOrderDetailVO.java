/*
 * Carries one product line of an order in the shape sent to the server, as a mutable bean of
 * private fields with getter and setter pairs. Only three getters do more than return their field:
 * getColorId, getSpecId and getUnitId turn a nullable Long into a primitive long, reading null as
 * 0. Many quantities, prices and sizes are kept as already formatted Strings beside BigDecimal
 * values, and a block of purchase fields repeats the quantity, unit and serial fields for the
 * purchase side. Lines nest through decompdDetail, a list of this same type, and every list is
 * stored and returned by reference.
 */
package com.dorbelia.mobile.bean.order2;

import com.dorbelia.mobile.bean.refund.OrderProductFlags;
import com.dorbelia.mobile.bean.prod.ProdDimAttrQueryVO;
import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * One product line of an order as it is posted to the server (PostOrderVO.details, inDetails, outDetails): quantities, prices and sizes formatted from the line being edited (OrderDetailVO).
 */
public class PostOrderDetailVO implements Serializable {
    /**
     * The Long id stays null for a line that has not been given one. prodId below is a primitive
     * and defaults to 0 instead.
     */
    private Long id;
    /**
     * sequence and originalSequence are stored separately, and nothing here keeps one in step with
     * the other.
     */
    private Long sequence;
    private Long originalSequence;
    private String groupNo;
    private long prodId;
    /**
     * colorId, specId and unitId are held as nullable Long and read back through getters that
     * return a primitive long. A null set here stays null in the field, but every read reports it
     * as 0.
     */
    private Long colorId;
    private Long specId;
    private Long unitId;
    /**
     * Primitive long, so unlike unitId it has no null state: an unset parent unit reads as 0
     * directly from the field.
     */
    private long unitParentId;
    private String barcode;
    private String clientSku;
    private Long supplierId;
    private String remark;
    /**
     * The numeric qty and the displayQty text are separate fields, and setting one never touches
     * the other. A line with qty 12 keeps whatever displayQty was last set, or null, until that is
     * set as well.
     */
    private BigDecimal qty;
    private String displayQty;
    private String displayDeldQty;
    private String displayDelyQtyNow;
    /**
     * The delivered and now-delivering carton counts are BigDecimal, while the matching quantity
     * fields just above are Strings. Reading them together takes a parse on one side or a format
     * on the other.
     */
    private BigDecimal displayDeldCartons;
    private BigDecimal displayDelyCartonsNow;
    private BigDecimal displayDelyEachCartonsNow;
    /**
     * Primitive, so an unset label unit reads as 0. The purchase-side counterpart,
     * purchaseDisplayLabelUnitId, is a Long and reads as null instead.
     */
    private long displayLabelUnitId;
    private long displayValuationUnitId;
    /**
     * valuationUnitId is a nullable Long, but displayValuationUnitId just above is a primitive
     * defaulting to 0. The two can disagree on an unset line: null here, 0 there.
     */
    private Long valuationUnitId;
    /**
     * unitPrice, unitRate, originalPrice, discount and expense are text, while unitParentPrice and
     * rawTotalAmt are BigDecimal. No price is computed from the others in this class.
     */
    private String unitPrice;
    private BigDecimal unitParentPrice;
    private String unitRate;
    private String originalPrice;
    private String discount;
    private String expense;
    private BigDecimal rawTotalAmt;
    /**
     * Both formulas are stored as plain strings. Nothing here parses or evaluates them.
     */
    private String amountFormula;
    private String inventoryFormula;
    /**
     * cartons and eachCarton are text, and no product with qty is worked out here. Setting cartons
     * to "3" and eachCarton to "12" leaves qty as it was rather than making it 36.
     */
    private String cartons;
    private String eachCarton;
    private BigDecimal pieceQty;
    /**
     * The balance quantity, the entered balance quantity and its sign are three independent
     * fields. The sign is a String, so its allowed values are not checked on set.
     */
    private BigDecimal balanceQty;
    private BigDecimal inputBalanceQty;
    private String inputBalanceSign;
    /**
     * The label group mirrors the balance group above field for field and is stored just as
     * independently.
     */
    private BigDecimal labelQty;
    private BigDecimal labelBalanceQty;
    private BigDecimal inputLabelBalanceQty;
    private String inputLabelBalanceSign;
    private String inputYardsQtyType;
    /**
     * yards is text, yardsQty is a number and detailYards is a list. Each has its own setter, so
     * any one of them can be filled while the others stay null.
     */
    private String yards;
    private BigDecimal yardsQty;
    /**
     * detailYards and detailPurchaseYards share the element type OrderDetailYardsVO but are
     * separate lists. Either may be null while the other is set.
     */
    private List<OrderDetailYardsVO> detailYards;
    private List<OrderDetailYardsVO> detailPurchaseYards;
    /**
     * snList and parallelUnitList hold the line's serial numbers and parallel units by reference.
     * The purchase side keeps its own purchaseSnList and purchaseParallelUnitList.
     */
    private List<OrderDetailSnVO> snList;
    private List<OrderParallelUnitVO> parallelUnitList;
    /**
     * Each element is itself a PostOrderDetailVO with its own decompdDetail, so the lines form a
     * tree. Code walking it should treat both null and an empty list as a leaf.
     */
    private List<PostOrderDetailVO> decompdDetail;
    /**
     * partRate, expectedOutboundQty, lossQty and lossRate are independent BigDecimals. No loss
     * quantity is derived from a rate here.
     */
    private BigDecimal partRate;
    private BigDecimal expectedOutboundQty;
    private BigDecimal lossQty;
    private BigDecimal lossRate;
    /**
     * Sizes are text, and volume is not derived from extent, width and height. Setting those three
     * to "2", "3" and "4" leaves volume as whatever was last set, not "24".
     */
    private String extent;
    private String width;
    private String height;
    private String volume;
    private String weight;
    /**
     * gift, bomPartModified, fastPurFlag and planStatus are primitives that default to false. bom,
     * planFlag and localIsCheckFlag are Boolean wrappers with three states (null, true, false),
     * and unboxing a null one, as in if (line.getBom()), throws NullPointerException.
     */
    private boolean gift;
    private Boolean bom;
    private boolean bomPartModified;
    private boolean fastPurFlag;
    private Boolean planFlag;
    private boolean planStatus;
    /**
     * prodWHId is a primitive defaulting to 0, while prodWmsWHId is a Long defaulting to null. An
     * unset line therefore shows 0 for one and null for the other.
     */
    private long prodWHId;
    private String prodWHDescr;
    private Long prodWmsWHId;
    /**
     * The batch, inventory detail and produce date each have an id and, for batch and produce
     * date, a text value. They are set separately and never cross-checked here.
     */
    private Long invBatchId;
    private String invBatchDescr;
    private Long invDetailId;
    private Long produceDateId;
    private String produceDate;
    /**
     * Primitive int, so a line without a value reads as 0 days.
     */
    private int expireDay;
    /**
     * The links to purchase, purchase-apply, sales, sales-refund and related order lines are all
     * nullable Longs. Null means no link has been set, and several can be set at once on one line.
     */
    private Long purOrderId;
    private Long purchaseApplyOrderId;
    private Long purchaseApplyOrderDetailId;
    private Long salesOrderId;
    private Long salesOrderDetailId;
    private Long salesOrderDecompdDetailId;
    private Long salesRefundOrderDetailId;
    private Long salesRefundOrderDecompdDetailId;
    private Long relatedOrderDetailId;
    private Long relatedOrderDecompdDetailId;
    /**
     * The purchase fields repeat the quantity, price, yards, balance, label and unit fields above
     * for the purchase side. They are separate storage, so filling the sale side never fills the
     * purchase side or the reverse.
     */
    private String purchaseQty;
    private String purchasePrice;
    private String purchaseYards;
    private BigDecimal purchasePieceQty;
    private BigDecimal purchaseBalanceQty;
    private BigDecimal purchaseInputBalanceQty;
    private String purchaseInputBalanceSign;
    private BigDecimal purchaseLabelQty;
    private BigDecimal purchaseLabelBalanceQty;
    private BigDecimal purchaseInputLabelBalanceQty;
    private String purchaseInputLabelBalanceSign;
    private String purchaseInputYardsQtyType;
    private BigDecimal purchaseExpectedInboundQty;
    /**
     * These purchase unit ids are Long and read as null when unset. The sale-side
     * displayLabelUnitId and displayValuationUnitId are primitives that read as 0.
     */
    private Long purchaseDisplayLabelUnitId;
    private Long purchaseDisplayValuationUnitId;
    private Long purchaseValuationUnitId;
    private List<OrderParallelUnitVO> purchaseParallelUnitList;
    private List<OrderDetailSnVO> purchaseSnList;
    /**
     * The wms quantities and carton counts are nullable BigDecimals, unlike the String carton
     * fields earlier, so arithmetic on them must check for null first.
     */
    private BigDecimal wmsPlanQty;
    private BigDecimal wmsPlanCartons;
    private BigDecimal wmsPlanEachCarton;
    private BigDecimal wmsDeldCartons;
    private BigDecimal wmsFineQty;
    private BigDecimal wmsPoorQty;
    private Long wmsDetailId;
    /**
     * Fields prefixed local are plain members like the rest. None is marked transient, so Java
     * serialization of the line includes them.
     */
    private BigDecimal localUseQty;
    private Boolean localIsCheckFlag;
    private OrderProductFlags localOrderProductFlags;
    /**
     * Stored and returned by reference like the other object fields, so changes made through the
     * returned ProdDimAttrQueryVO show in this line.
     */
    private ProdDimAttrQueryVO prodDimUnitVO;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getSequence() {
        return sequence;
    }

    public void setSequence(Long sequence) {
        this.sequence = sequence;
    }

    public Long getOriginalSequence() {
        return originalSequence;
    }

    public void setOriginalSequence(Long originalSequence) {
        this.originalSequence = originalSequence;
    }

    public String getGroupNo() {
        return groupNo;
    }

    public void setGroupNo(String groupNo) {
        this.groupNo = groupNo;
    }

    public long getProdId() {
        return prodId;
    }

    public void setProdId(long prodId) {
        this.prodId = prodId;
    }

    /**
     * Unboxes only after a null check, so the getter always returns a primitive. A colorId never
     * set, or set to null, reads as 0, and one set to 7 reads as 7. The setter still takes a Long,
     * so the field itself keeps the null.
     */
    public long getColorId() {
        return colorId == null ? 0L : colorId;
    }

    public void setColorId(Long colorId) {
        this.colorId = colorId;
    }

    /**
     * Same unboxing as getColorId: a null specId reads as 0.
     */
    public long getSpecId() {
        return specId == null ? 0L : specId;
    }

    public void setSpecId(Long specId) {
        this.specId = specId;
    }

    /**
     * Same unboxing as getColorId: a null unitId reads as 0, which matches how the primitive
     * unitParentId reads when it is unset.
     */
    public long getUnitId() {
        return unitId == null ? 0L : unitId;
    }

    public void setUnitId(Long unitId) {
        this.unitId = unitId;
    }

    public long getUnitParentId() {
        return unitParentId;
    }

    public void setUnitParentId(long unitParentId) {
        this.unitParentId = unitParentId;
    }

    public String getBarcode() {
        return barcode;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    public String getClientSku() {
        return clientSku;
    }

    public void setClientSku(String clientSku) {
        this.clientSku = clientSku;
    }

    public Long getSupplierId() {
        return supplierId;
    }

    public void setSupplierId(Long supplierId) {
        this.supplierId = supplierId;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public BigDecimal getQty() {
        return qty;
    }

    public void setQty(BigDecimal qty) {
        this.qty = qty;
    }

    public String getDisplayQty() {
        return displayQty;
    }

    public void setDisplayQty(String displayQty) {
        this.displayQty = displayQty;
    }

    public String getDisplayDeldQty() {
        return displayDeldQty;
    }

    public void setDisplayDeldQty(String displayDeldQty) {
        this.displayDeldQty = displayDeldQty;
    }

    public String getDisplayDelyQtyNow() {
        return displayDelyQtyNow;
    }

    public void setDisplayDelyQtyNow(String displayDelyQtyNow) {
        this.displayDelyQtyNow = displayDelyQtyNow;
    }

    public BigDecimal getDisplayDeldCartons() {
        return displayDeldCartons;
    }

    public void setDisplayDeldCartons(BigDecimal displayDeldCartons) {
        this.displayDeldCartons = displayDeldCartons;
    }

    public BigDecimal getDisplayDelyCartonsNow() {
        return displayDelyCartonsNow;
    }

    public void setDisplayDelyCartonsNow(BigDecimal displayDelyCartonsNow) {
        this.displayDelyCartonsNow = displayDelyCartonsNow;
    }

    public BigDecimal getDisplayDelyEachCartonsNow() {
        return displayDelyEachCartonsNow;
    }

    public void setDisplayDelyEachCartonsNow(BigDecimal displayDelyEachCartonsNow) {
        this.displayDelyEachCartonsNow = displayDelyEachCartonsNow;
    }

    public long getDisplayLabelUnitId() {
        return displayLabelUnitId;
    }

    public void setDisplayLabelUnitId(long displayLabelUnitId) {
        this.displayLabelUnitId = displayLabelUnitId;
    }

    public long getDisplayValuationUnitId() {
        return displayValuationUnitId;
    }

    public void setDisplayValuationUnitId(long displayValuationUnitId) {
        this.displayValuationUnitId = displayValuationUnitId;
    }

    public Long getValuationUnitId() {
        return valuationUnitId;
    }

    public void setValuationUnitId(Long valuationUnitId) {
        this.valuationUnitId = valuationUnitId;
    }

    public String getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(String unitPrice) {
        this.unitPrice = unitPrice;
    }

    public BigDecimal getUnitParentPrice() {
        return unitParentPrice;
    }

    public void setUnitParentPrice(BigDecimal unitParentPrice) {
        this.unitParentPrice = unitParentPrice;
    }

    public String getUnitRate() {
        return unitRate;
    }

    public void setUnitRate(String unitRate) {
        this.unitRate = unitRate;
    }

    public String getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(String originalPrice) {
        this.originalPrice = originalPrice;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getExpense() {
        return expense;
    }

    public void setExpense(String expense) {
        this.expense = expense;
    }

    public BigDecimal getRawTotalAmt() {
        return rawTotalAmt;
    }

    public void setRawTotalAmt(BigDecimal rawTotalAmt) {
        this.rawTotalAmt = rawTotalAmt;
    }

    public String getAmountFormula() {
        return amountFormula;
    }

    public void setAmountFormula(String amountFormula) {
        this.amountFormula = amountFormula;
    }

    public String getInventoryFormula() {
        return inventoryFormula;
    }

    public void setInventoryFormula(String inventoryFormula) {
        this.inventoryFormula = inventoryFormula;
    }

    public String getCartons() {
        return cartons;
    }

    public void setCartons(String cartons) {
        this.cartons = cartons;
    }

    public String getEachCarton() {
        return eachCarton;
    }

    public void setEachCarton(String eachCarton) {
        this.eachCarton = eachCarton;
    }

    public BigDecimal getPieceQty() {
        return pieceQty;
    }

    public void setPieceQty(BigDecimal pieceQty) {
        this.pieceQty = pieceQty;
    }

    public BigDecimal getBalanceQty() {
        return balanceQty;
    }

    public void setBalanceQty(BigDecimal balanceQty) {
        this.balanceQty = balanceQty;
    }

    public BigDecimal getInputBalanceQty() {
        return inputBalanceQty;
    }

    public void setInputBalanceQty(BigDecimal inputBalanceQty) {
        this.inputBalanceQty = inputBalanceQty;
    }

    public String getInputBalanceSign() {
        return inputBalanceSign;
    }

    public void setInputBalanceSign(String inputBalanceSign) {
        this.inputBalanceSign = inputBalanceSign;
    }

    public BigDecimal getLabelQty() {
        return labelQty;
    }

    public void setLabelQty(BigDecimal labelQty) {
        this.labelQty = labelQty;
    }

    public BigDecimal getLabelBalanceQty() {
        return labelBalanceQty;
    }

    public void setLabelBalanceQty(BigDecimal labelBalanceQty) {
        this.labelBalanceQty = labelBalanceQty;
    }

    public BigDecimal getInputLabelBalanceQty() {
        return inputLabelBalanceQty;
    }

    public void setInputLabelBalanceQty(BigDecimal inputLabelBalanceQty) {
        this.inputLabelBalanceQty = inputLabelBalanceQty;
    }

    public String getInputLabelBalanceSign() {
        return inputLabelBalanceSign;
    }

    public void setInputLabelBalanceSign(String inputLabelBalanceSign) {
        this.inputLabelBalanceSign = inputLabelBalanceSign;
    }

    public String getInputYardsQtyType() {
        return inputYardsQtyType;
    }

    public void setInputYardsQtyType(String inputYardsQtyType) {
        this.inputYardsQtyType = inputYardsQtyType;
    }

    public String getYards() {
        return yards;
    }

    public void setYards(String yards) {
        this.yards = yards;
    }

    public BigDecimal getYardsQty() {
        return yardsQty;
    }

    public void setYardsQty(BigDecimal yardsQty) {
        this.yardsQty = yardsQty;
    }

    /**
     * Returns the stored list itself, not a copy. Callers that add or remove entries change this
     * line's yards directly.
     */
    public List<OrderDetailYardsVO> getDetailYards() {
        return detailYards;
    }

    public void setDetailYards(List<OrderDetailYardsVO> detailYards) {
        this.detailYards = detailYards;
    }

    public List<OrderDetailYardsVO> getDetailPurchaseYards() {
        return detailPurchaseYards;
    }

    public void setDetailPurchaseYards(List<OrderDetailYardsVO> detailPurchaseYards) {
        this.detailPurchaseYards = detailPurchaseYards;
    }

    public List<OrderDetailSnVO> getSnList() {
        return snList;
    }

    public void setSnList(List<OrderDetailSnVO> snList) {
        this.snList = snList;
    }

    public List<OrderParallelUnitVO> getParallelUnitList() {
        return parallelUnitList;
    }

    public void setParallelUnitList(List<OrderParallelUnitVO> parallelUnitList) {
        this.parallelUnitList = parallelUnitList;
    }

    /**
     * Returns the nested lines by reference. A null result and an empty list both mean the line
     * has no sub-lines.
     */
    public List<PostOrderDetailVO> getDecompdDetail() {
        return decompdDetail;
    }

    public void setDecompdDetail(List<PostOrderDetailVO> decompdDetail) {
        this.decompdDetail = decompdDetail;
    }

    public BigDecimal getPartRate() {
        return partRate;
    }

    public void setPartRate(BigDecimal partRate) {
        this.partRate = partRate;
    }

    public BigDecimal getExpectedOutboundQty() {
        return expectedOutboundQty;
    }

    public void setExpectedOutboundQty(BigDecimal expectedOutboundQty) {
        this.expectedOutboundQty = expectedOutboundQty;
    }

    public BigDecimal getLossQty() {
        return lossQty;
    }

    public void setLossQty(BigDecimal lossQty) {
        this.lossQty = lossQty;
    }

    public BigDecimal getLossRate() {
        return lossRate;
    }

    public void setLossRate(BigDecimal lossRate) {
        this.lossRate = lossRate;
    }

    public String getExtent() {
        return extent;
    }

    public void setExtent(String extent) {
        this.extent = extent;
    }

    public String getWidth() {
        return width;
    }

    public void setWidth(String width) {
        this.width = width;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getVolume() {
        return volume;
    }

    public void setVolume(String volume) {
        this.volume = volume;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public boolean getGift() {
        return gift;
    }

    public void setGift(boolean gift) {
        this.gift = gift;
    }

    /**
     * May return null, because the field is a Boolean wrapper. Compare with
     * Boolean.TRUE.equals(...) rather than unboxing it.
     */
    public Boolean getBom() {
        return bom;
    }

    public void setBom(Boolean bom) {
        this.bom = bom;
    }

    public boolean getBomPartModified() {
        return bomPartModified;
    }

    public void setBomPartModified(boolean bomPartModified) {
        this.bomPartModified = bomPartModified;
    }

    public boolean getFastPurFlag() {
        return fastPurFlag;
    }

    public void setFastPurFlag(boolean fastPurFlag) {
        this.fastPurFlag = fastPurFlag;
    }

    /**
     * Like getBom, this can return null. planStatus next to it is a primitive and never does.
     */
    public Boolean getPlanFlag() {
        return planFlag;
    }

    public void setPlanFlag(Boolean planFlag) {
        this.planFlag = planFlag;
    }

    public boolean getPlanStatus() {
        return planStatus;
    }

    public void setPlanStatus(boolean planStatus) {
        this.planStatus = planStatus;
    }

    public long getProdWHId() {
        return prodWHId;
    }

    public void setProdWHId(long prodWHId) {
        this.prodWHId = prodWHId;
    }

    public String getProdWHDescr() {
        return prodWHDescr;
    }

    public void setProdWHDescr(String prodWHDescr) {
        this.prodWHDescr = prodWHDescr;
    }

    public Long getProdWmsWHId() {
        return prodWmsWHId;
    }

    public void setProdWmsWHId(Long prodWmsWHId) {
        this.prodWmsWHId = prodWmsWHId;
    }

    public Long getInvBatchId() {
        return invBatchId;
    }

    public void setInvBatchId(Long invBatchId) {
        this.invBatchId = invBatchId;
    }

    public String getInvBatchDescr() {
        return invBatchDescr;
    }

    public void setInvBatchDescr(String invBatchDescr) {
        this.invBatchDescr = invBatchDescr;
    }

    public Long getInvDetailId() {
        return invDetailId;
    }

    public void setInvDetailId(Long invDetailId) {
        this.invDetailId = invDetailId;
    }

    public Long getProduceDateId() {
        return produceDateId;
    }

    public void setProduceDateId(Long produceDateId) {
        this.produceDateId = produceDateId;
    }

    public String getProduceDate() {
        return produceDate;
    }

    public void setProduceDate(String produceDate) {
        this.produceDate = produceDate;
    }

    public int getExpireDay() {
        return expireDay;
    }

    public void setExpireDay(int expireDay) {
        this.expireDay = expireDay;
    }

    public Long getPurOrderId() {
        return purOrderId;
    }

    public void setPurOrderId(Long purOrderId) {
        this.purOrderId = purOrderId;
    }

    public Long getPurchaseApplyOrderId() {
        return purchaseApplyOrderId;
    }

    public void setPurchaseApplyOrderId(Long purchaseApplyOrderId) {
        this.purchaseApplyOrderId = purchaseApplyOrderId;
    }

    public Long getPurchaseApplyOrderDetailId() {
        return purchaseApplyOrderDetailId;
    }

    public void setPurchaseApplyOrderDetailId(Long purchaseApplyOrderDetailId) {
        this.purchaseApplyOrderDetailId = purchaseApplyOrderDetailId;
    }

    public Long getSalesOrderId() {
        return salesOrderId;
    }

    public void setSalesOrderId(Long salesOrderId) {
        this.salesOrderId = salesOrderId;
    }

    public Long getSalesOrderDetailId() {
        return salesOrderDetailId;
    }

    public void setSalesOrderDetailId(Long salesOrderDetailId) {
        this.salesOrderDetailId = salesOrderDetailId;
    }

    public Long getSalesOrderDecompdDetailId() {
        return salesOrderDecompdDetailId;
    }

    public void setSalesOrderDecompdDetailId(Long salesOrderDecompdDetailId) {
        this.salesOrderDecompdDetailId = salesOrderDecompdDetailId;
    }

    public Long getSalesRefundOrderDetailId() {
        return salesRefundOrderDetailId;
    }

    public void setSalesRefundOrderDetailId(Long salesRefundOrderDetailId) {
        this.salesRefundOrderDetailId = salesRefundOrderDetailId;
    }

    public Long getSalesRefundOrderDecompdDetailId() {
        return salesRefundOrderDecompdDetailId;
    }

    public void setSalesRefundOrderDecompdDetailId(Long salesRefundOrderDecompdDetailId) {
        this.salesRefundOrderDecompdDetailId = salesRefundOrderDecompdDetailId;
    }

    public Long getRelatedOrderDetailId() {
        return relatedOrderDetailId;
    }

    public void setRelatedOrderDetailId(Long relatedOrderDetailId) {
        this.relatedOrderDetailId = relatedOrderDetailId;
    }

    public Long getRelatedOrderDecompdDetailId() {
        return relatedOrderDecompdDetailId;
    }

    public void setRelatedOrderDecompdDetailId(Long relatedOrderDecompdDetailId) {
        this.relatedOrderDecompdDetailId = relatedOrderDecompdDetailId;
    }

    public String getPurchaseQty() {
        return purchaseQty;
    }

    public void setPurchaseQty(String purchaseQty) {
        this.purchaseQty = purchaseQty;
    }

    public String getPurchasePrice() {
        return purchasePrice;
    }

    public void setPurchasePrice(String purchasePrice) {
        this.purchasePrice = purchasePrice;
    }

    public String getPurchaseYards() {
        return purchaseYards;
    }

    public void setPurchaseYards(String purchaseYards) {
        this.purchaseYards = purchaseYards;
    }

    public BigDecimal getPurchasePieceQty() {
        return purchasePieceQty;
    }

    public void setPurchasePieceQty(BigDecimal purchasePieceQty) {
        this.purchasePieceQty = purchasePieceQty;
    }

    public BigDecimal getPurchaseBalanceQty() {
        return purchaseBalanceQty;
    }

    public void setPurchaseBalanceQty(BigDecimal purchaseBalanceQty) {
        this.purchaseBalanceQty = purchaseBalanceQty;
    }

    public BigDecimal getPurchaseInputBalanceQty() {
        return purchaseInputBalanceQty;
    }

    public void setPurchaseInputBalanceQty(BigDecimal purchaseInputBalanceQty) {
        this.purchaseInputBalanceQty = purchaseInputBalanceQty;
    }

    public String getPurchaseInputBalanceSign() {
        return purchaseInputBalanceSign;
    }

    public void setPurchaseInputBalanceSign(String purchaseInputBalanceSign) {
        this.purchaseInputBalanceSign = purchaseInputBalanceSign;
    }

    public BigDecimal getPurchaseLabelQty() {
        return purchaseLabelQty;
    }

    public void setPurchaseLabelQty(BigDecimal purchaseLabelQty) {
        this.purchaseLabelQty = purchaseLabelQty;
    }

    public BigDecimal getPurchaseLabelBalanceQty() {
        return purchaseLabelBalanceQty;
    }

    public void setPurchaseLabelBalanceQty(BigDecimal purchaseLabelBalanceQty) {
        this.purchaseLabelBalanceQty = purchaseLabelBalanceQty;
    }

    public BigDecimal getPurchaseInputLabelBalanceQty() {
        return purchaseInputLabelBalanceQty;
    }

    public void setPurchaseInputLabelBalanceQty(BigDecimal purchaseInputLabelBalanceQty) {
        this.purchaseInputLabelBalanceQty = purchaseInputLabelBalanceQty;
    }

    public String getPurchaseInputLabelBalanceSign() {
        return purchaseInputLabelBalanceSign;
    }

    public void setPurchaseInputLabelBalanceSign(String purchaseInputLabelBalanceSign) {
        this.purchaseInputLabelBalanceSign = purchaseInputLabelBalanceSign;
    }

    public String getPurchaseInputYardsQtyType() {
        return purchaseInputYardsQtyType;
    }

    public void setPurchaseInputYardsQtyType(String purchaseInputYardsQtyType) {
        this.purchaseInputYardsQtyType = purchaseInputYardsQtyType;
    }

    public BigDecimal getPurchaseExpectedInboundQty() {
        return purchaseExpectedInboundQty;
    }

    public void setPurchaseExpectedInboundQty(BigDecimal purchaseExpectedInboundQty) {
        this.purchaseExpectedInboundQty = purchaseExpectedInboundQty;
    }

    public Long getPurchaseDisplayLabelUnitId() {
        return purchaseDisplayLabelUnitId;
    }

    public void setPurchaseDisplayLabelUnitId(Long purchaseDisplayLabelUnitId) {
        this.purchaseDisplayLabelUnitId = purchaseDisplayLabelUnitId;
    }

    public Long getPurchaseDisplayValuationUnitId() {
        return purchaseDisplayValuationUnitId;
    }

    public void setPurchaseDisplayValuationUnitId(Long purchaseDisplayValuationUnitId) {
        this.purchaseDisplayValuationUnitId = purchaseDisplayValuationUnitId;
    }

    public Long getPurchaseValuationUnitId() {
        return purchaseValuationUnitId;
    }

    public void setPurchaseValuationUnitId(Long purchaseValuationUnitId) {
        this.purchaseValuationUnitId = purchaseValuationUnitId;
    }

    public List<OrderParallelUnitVO> getPurchaseParallelUnitList() {
        return purchaseParallelUnitList;
    }

    public void setPurchaseParallelUnitList(List<OrderParallelUnitVO> purchaseParallelUnitList) {
        this.purchaseParallelUnitList = purchaseParallelUnitList;
    }

    public List<OrderDetailSnVO> getPurchaseSnList() {
        return purchaseSnList;
    }

    public void setPurchaseSnList(List<OrderDetailSnVO> purchaseSnList) {
        this.purchaseSnList = purchaseSnList;
    }

    public BigDecimal getWmsPlanQty() {
        return wmsPlanQty;
    }

    public void setWmsPlanQty(BigDecimal wmsPlanQty) {
        this.wmsPlanQty = wmsPlanQty;
    }

    public BigDecimal getWmsPlanCartons() {
        return wmsPlanCartons;
    }

    public void setWmsPlanCartons(BigDecimal wmsPlanCartons) {
        this.wmsPlanCartons = wmsPlanCartons;
    }

    public BigDecimal getWmsPlanEachCarton() {
        return wmsPlanEachCarton;
    }

    public void setWmsPlanEachCarton(BigDecimal wmsPlanEachCarton) {
        this.wmsPlanEachCarton = wmsPlanEachCarton;
    }

    public BigDecimal getWmsDeldCartons() {
        return wmsDeldCartons;
    }

    public void setWmsDeldCartons(BigDecimal wmsDeldCartons) {
        this.wmsDeldCartons = wmsDeldCartons;
    }

    public BigDecimal getWmsFineQty() {
        return wmsFineQty;
    }

    public void setWmsFineQty(BigDecimal wmsFineQty) {
        this.wmsFineQty = wmsFineQty;
    }

    public BigDecimal getWmsPoorQty() {
        return wmsPoorQty;
    }

    public void setWmsPoorQty(BigDecimal wmsPoorQty) {
        this.wmsPoorQty = wmsPoorQty;
    }

    public Long getWmsDetailId() {
        return wmsDetailId;
    }

    public void setWmsDetailId(Long wmsDetailId) {
        this.wmsDetailId = wmsDetailId;
    }

    public BigDecimal getLocalUseQty() {
        return localUseQty;
    }

    public void setLocalUseQty(BigDecimal localUseQty) {
        this.localUseQty = localUseQty;
    }

    /**
     * Can be null as well as true or false. Unboxing it directly throws NullPointerException when
     * unset.
     */
    public Boolean getLocalIsCheckFlag() {
        return localIsCheckFlag;
    }

    public void setLocalIsCheckFlag(Boolean localIsCheckFlag) {
        this.localIsCheckFlag = localIsCheckFlag;
    }

    public OrderProductFlags getLocalOrderProductFlags() {
        return localOrderProductFlags;
    }

    public void setLocalOrderProductFlags(OrderProductFlags localOrderProductFlags) {
        this.localOrderProductFlags = localOrderProductFlags;
    }

    public ProdDimAttrQueryVO getProdDimUnitVO() {
        return prodDimUnitVO;
    }

    public void setProdDimUnitVO(ProdDimAttrQueryVO prodDimUnitVO) {
        this.prodDimUnitVO = prodDimUnitVO;
    }
}
