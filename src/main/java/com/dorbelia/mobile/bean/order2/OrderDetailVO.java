/*
 * Holds one product line of an order as a mutable bean: identifiers for product, spec, colour,
 * units, warehouses and linked orders, plus quantities, prices, amounts, serial numbers and print
 * state. Many getters return a default instead of a null field. Several quantity accessors mirror
 * their value into the parallelUnitList entry whose unit id equals valuationUnitId, reading from
 * it on get and writing to it on set, so that list and valuationUnitId decide which store wins.
 * Setting the unit price or the local use quantity can recompute rawTotalAmt from their product,
 * depending on two amount-backstepping flag objects and the one-shot needCalculation switch.
 * mergeSpec and mergeColor turn the row into a comparison string for merging print lines, and
 * clone gives a shallow copy.
 */
package com.dorbelia.mobile.bean.order2;

import android.text.TextUtils;

import com.dorbelia.biz.product.bean.ProdDimWarehouseQtyVO;
import com.dorbelia.biz.product.bean.ProdMultiPriceVOSubmit;
import com.dorbelia.biz.product.bean.ProdSpecVOSubmit;
import com.dorbelia.biz.product.bean.ProdVO;
import com.dorbelia.mobile.bean.print.ProdSpecColorItemBean;
import com.dorbelia.mobile.bean.prod.ProdDimAttrQueryVO;
import com.dorbelia.mobile.bean.refund.OrderProductFlags;
import com.dorbelia.mobile.orderProduct.OrderProductUtil;
import com.dorbelia.mobile.orderProduct.SerialNumberHelper;
import com.zalvania.base.bean.InventoryBatchVO;
import com.zalvania.base.bean.WarehouseListVO;
import com.zalvania.base.common.bean.crm.owner.OwnerPrintVO;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.widget.utils.BigDecimalUtils;
import com.zalvania.base.widget.utils.CollectionUtils;
import com.zalvania.base.widget.utils.LogUtils;
import com.zalvania.base.widget.utils.ParseUtils;
import com.zalvania.base.widget.utils.SerializeUtils;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * The superclass stores the delivery and receive display quantities; the overrides near the end of
 * this class route them through the matching parallel unit entry as well.
 */
public class OrderDetailVO extends PurchaseApplyOrderDetailResultTDO implements Serializable, Cloneable {


    /**
     * Identifiers are stored boxed so they can be absent; most of their getters return a primitive
     * long through ParseUtils.unboxLong, so callers rarely see the boxed field itself.
     */
    private Long prodId;
    private Long prodColorId;
    private Long prodSpecId;
    private Long unitId;
    /**
     * unitParentId and unitParentPrice end up in getUnitCompareInfo, which makes them part of
     * every merge key built by mergeSpec and mergeColor.
     */
    private Long unitParentId;
    private BigDecimal unitParentPrice;
    private Long displayValuationUnitId;
    private Long displayLabelUnitId;

    /**
     * Written only through the setUnitPrice overloads, which may recompute rawTotalAmt as
     * localUseQty times this price.
     */
    private BigDecimal unitPrice;
    /**
     * A null discount is reported as BigDecimal.ONE by getDiscount, while the merge keys read this
     * raw field and print null.
     */
    private BigDecimal discount;
    private BigDecimal originalPrice; //折前价格

    /**
     * getSmartSupplierId falls back to supplierId when this unboxes to 0.
     */
    private Long smartSupplierId;

    /**** 数量 **/
    private BigDecimal qty; //数量
    /**
     * The quantity getters below wrap these fields in BigDecimalUtils.orZero; the NoFmt variants
     * that exist for a few of them return the raw field instead.
     */
    private BigDecimal labelQty; //标签数量
    private BigDecimal inventoryQty; //库存数量
    private BigDecimal balanceQty; // 结余数量
    private BigDecimal labelBalanceQty; // 标签结余数量
    /**
     * Acts as a cache: getDisplayQty refreshes it from the valuation-unit parallel entry unless
     * isYardsFlag is set, and setDisplayQty writes it back there.
     */
    private BigDecimal displayQty;

    /**
     * Row amount; recomputed by setUnitPrice and setLocalUseQty as localUseQty times unitPrice,
     * passed through OrderProductUtil.roundTwoDecimal.
     */
    private BigDecimal rawTotalAmt; //原始总金额
    /**
     * Kept as text; getLocalRawTotalAmt parses it for the delivery and receive flags, and
     * getRawDeldAmt reports null as the string 0.00.
     */
    private String rawDeldAmt;  //原始出货总金额
    private BigDecimal pieceQty; //件数
    public BigDecimal oldPiece;
    private BigDecimal weight; //重量
    private BigDecimal volume;  //体积

    private BigDecimal eachCarton;//每箱数量
    private BigDecimal cartons;//件数
    private BigDecimal extent;//长
    private BigDecimal width;//宽
    private BigDecimal height;//高


    //本地属性值
    private BigDecimal localUseQty; // 本地计算转化后的数量
    public BigDecimal oldLocalUseQty;
    private String assistantUnit;
    private String localVolume;
    private String localCompare;
    /**
     * Snapshot of the identity string taken by the no-argument setLocalCompareReturnQty, unlike
     * localCompare, which is rebuilt on every read.
     */
    private String LocalCompareReturnQty;

    private BigDecimal localFormulaAmount; //单位换算金额字段
    private BigDecimal localFormulaAmountDivideQty;
    private BigDecimal localFormulaInventoryQty; //单位换算已出库数量字段
    private String inventoryFormula;
    private String amountFormula;

    /**
     * getUnitRate reports both null and zero as BigDecimal.ONE; the merge keys print this raw
     * field instead.
     */
    private BigDecimal unitRate;

    //单位关系
    private List<OrderParallelUnitVO> parallelUnitList;
    private List<OrderParallelUnitVO> purchaseParallelUnitList;

    //订单单位转换后的出库单位，用来计算其他出库单位数量赋值
    private BigDecimal originParallQty;

    //四舍五入后本地出库数量和采购数量的差值
    private BigDecimal localLostYardsQty;

    //四舍五入前本地计算转化后的数量
    private BigDecimal localTotalYardsQty;

    private Long produceDateId;
    private String produceDate;
    private Long sequence;
    private String snNumbers;

    private BigDecimal partRate;
    private BigDecimal processPrice;


    private boolean isChildProduct = false;
    private String groupNo;
    /**
     * Transient fields such as this one are skipped by Java serialization and come back as null,
     * false or 0 after deserialization, without running their declared initializers.
     */
    transient String tmpgroupNo;
    /**
     * Two flag objects exist, this one and LocalOrderProductFlags; either one reporting amount
     * backstepping makes the one-argument price and quantity setters recompute rawTotalAmt.
     */
    private OrderProductFlags orderProductFlags;
    private String orderType;


    private String remark;
    private Long prodWHId;
    private String prodWHDescr;
    /**
     * Explicit dynamic warehouse id; when it does not unbox to a positive value, getProdWmsWHId
     * looks one up from prodWHId in the owner's warehouse list.
     */
    private Long prodWmsWHId; // 动态仓库Id
    private Long supplierId;
    private BigDecimal expense; //费用
    private BigDecimal lossRate;//损耗率
    private BigDecimal lossQty; //损耗数
    private BigDecimal destQty;

    private BigDecimal lossPieceQty; // 转换后的 损耗件数

    private BigDecimal wmsPlanEachCarton; //仓库  平均每箱数量
    private BigDecimal wmsDeldCartons; //仓库  本次出库箱数
    private BigDecimal wmsPlanCartons; //仓库   规划箱数
    private BigDecimal wmsPlanQty; //仓库  规划数量
    private BigDecimal wmsFineQty; //仓库 良品数量
    private BigDecimal wmsPoorQty;//仓库 不良品数量
    private Long wmsDetailId;//仓库  工作单详情id
    private boolean wmsPlanStatus;//仓库 出货状态
    private boolean isGift;//是否为赠品
    private String printSpec;
    private String printColor;
    private Long deliveryOrderId;

    private Long invBatchId;
    private String invBatchDescr;
    private Long destInvBatchId;

    private ProdDimAttrQueryVO prodDimUnitVO;
    private List<ProdSpecColorItemBean> printSpecVOList;


    private Long purOrderDetailId;
    private List<InventoryBatchVO> batchVOs;

    private String barcode;
    private String clientSku;

    private List<OrderDetailVO> decompdDetail;

    /**
     * Serial number records; getSnNumbers and getPrintSnNumbers both build their strings from this
     * list on every call.
     */
    private List<OrderDetailSnVO> snList;
    private List<OrderDetailSnVO> salesOrPurLeftSnList;
    private List<OrderDetailSnVO> purchaseSnList;

    private Long salesOrderDetailId;
    private Long salesOrderId;
    private String salesOrPurOrderDate;

    private int mergeCount;//合并个数统计
    /**
     * Public and transient, so it is neither serialized nor deep-copied; clone leaves the original
     * and the copy pointing at the same object.
     */
    public transient OrderDetailVO mergeBeforeOrderDetailVO;

    private List<InventoryBatchVO> LocalAllInventoryBatchVOS;
    private List<InventoryBatchVO> LocalInventoryBatchVOS;

    /**
     * isCopy is a Boolean, so null reads as false here; it is a separate field from the transient
     * isCopyFlag.
     */
    public Boolean getCopy() {
        return isCopy == null ? false : isCopy;
    }

    public void setCopy(Boolean copy) {
        isCopy = copy;
    }

    private ProdVO product;

    private Boolean isBom;
    private boolean isBomPartModified;
    private Boolean isCopy;

    private Long destWHId;
    private Long srcWHId;
    private List<OrderDetailYardsVO> detailYards;
    private List<OrderDetailYardsVO> detailPurchaseYards;

    private BigDecimal destPieceQty;

    //仓库参数
    private Boolean wmsPlanFlag;
    private Boolean isBarcodeCanEdit;

    public boolean isProdWHAvailable() {
        return prodWHAvailable;
    }

    public void setProdWHAvailable(boolean prodWHAvailable) {
        this.prodWHAvailable = prodWHAvailable;
    }

    private boolean prodWHAvailable;

    private boolean fastPurFlag;

    public boolean isFastPurFlag() {
        return fastPurFlag;
    }

    public void setFastPurFlag(boolean fastPurFlag) {
        this.fastPurFlag = fastPurFlag;
    }

    /**
     * Starts true on construction, but after Java deserialization it reads false because the
     * initializer does not run for a transient field.
     */
    private transient boolean isNewOrderProd = true;


    private boolean isEditExpireDay;
    private String expireType;
    private String inputBalanceSign;
    private String inputLabelBalanceSign;
    private String inputYardsQtyType;
    private String purchaseInputYardsQtyType;
    private BigDecimal purchaseInputBalanceQty;//录入单位结余数量
    private BigDecimal purchaseInputLabelBalanceQty;//录入单位物理结余数量
    private String purchaseInputBalanceSign;
    private String purchaseInputLabelBalanceSign;
    private BigDecimal inputBalanceQty;//录入单位结余数量
    private BigDecimal inputLabelBalanceQty;//录入单位物理结余数量
    private BigDecimal purchaseExpectedInboundQty;//提前请购 待入库数量
    private BigDecimal purchaseLabelQty; //进货单据物理领用数量
    private BigDecimal purchaseQty; // 进货单据领用数量
    private BigDecimal purchaseLabelBalanceQty;//剩余物理数量
    private BigDecimal purchaseBalanceQty;//剩余数量
    private Long purchaseValuationUnitId;
    private Long purchaseDisplayLabelUnitId;
    private Long purchaseDisplayValuationUnitId;
    private BigDecimal purchasePieceQty; //进货单件数
    private Long receiveOrderId;
    private Long purOrderId;

    //提前请购
    private Long purchaseApplyOrderId;
    private Long purchaseApplyOrderDetailId;

    private boolean isTagScan;
    private String yards;
    private String purchaseYards;
    private BigDecimal localRawTotalAmt;

    public void setLocalRawTotalAmt(BigDecimal localRawTotalAmt) {
        this.localRawTotalAmt = localRawTotalAmt;
    }

    /**
     * Lazily caches the local amount the first time it is read: the delivery and receive flags
     * take the parsed rawDeldAmt, and any other flag, including null, takes rawTotalAmt. Later
     * calls return the cached value whatever flag they pass, until setLocalRawTotalAmt(null)
     * clears it. For example, a first call with receive and rawDeldAmt 12.50 caches 12.50, and a
     * later call with another flag still gives 12.50.
     */
    public BigDecimal getLocalRawTotalAmt(String flag) {
        if (localRawTotalAmt == null) {
            if ("delivery".equals(flag) || "receive".equals(flag)) {
                localRawTotalAmt = BigDecimalUtils.parseDecimal(rawDeldAmt);
            } else {
                localRawTotalAmt = rawTotalAmt;
            }
        }
        // If the chosen source was itself null the cache stays null, so the next call picks a
        // source again, possibly a different one for a different flag.
        return BigDecimalUtils.orZero(localRawTotalAmt);
    }

    public Long getSmartSupplierId() {
        // Both a null and a zero smartSupplierId fall back to supplierId, which may itself be
        // null.
        if (ParseUtils.unboxLong(smartSupplierId) == 0) {
            return supplierId;
        }
        return smartSupplierId;
    }

    public void setSmartSupplierId(Long smartSupplierId) {
        this.smartSupplierId = smartSupplierId;
    }

    public void setYards(String yards) {
        this.yards = yards;
    }

    public String getYards() {
        return yards;
    }

    public String getPurchaseYards() {
        return purchaseYards;
    }

    public void setPurchaseYards(String purchaseYards) {
        this.purchaseYards = purchaseYards;
    }

    /**
     * The same trimming is applied again in getProduceDate, so a value that reached the field
     * without this setter is still shown to the day when read.
     */
    public void setProduceDate(String produceDate) {
        this.produceDate = produceDate;//无论是什么单据 所有都显示到天
        if (!TextUtils.isEmpty(produceDate) && produceDate.endsWith("00:00:00")) {
            this.produceDate = produceDate.replace(" 00:00:00", "");
        }
    }

    public boolean isTagScan() {
        return isTagScan;
    }

    public void setTagScan(boolean tagScan) {
        isTagScan = tagScan;
    }

    public String getInputBalanceSign() {
        return inputBalanceSign;
    }

    public void setInputBalanceSign(String inputBalanceSign) {
        this.inputBalanceSign = inputBalanceSign;
    }

    public String getPurchaseInputBalanceSign() {
        return purchaseInputBalanceSign;
    }

    public void setPurchaseInputBalanceSign(String purchaseInputBalanceSign) {
        this.purchaseInputBalanceSign = purchaseInputBalanceSign;
    }

    public String getInputLabelBalanceSign() {
        return inputLabelBalanceSign;
    }

    public void setInputLabelBalanceSign(String inputLabelBalanceSign) {
        this.inputLabelBalanceSign = inputLabelBalanceSign;
    }

    public BigDecimal getInputLabelBalanceQty() {
        return BigDecimalUtils.orZero(inputLabelBalanceQty);
    }

    public void setInputLabelBalanceQty(BigDecimal inputLabelBalanceQty) {
        this.inputLabelBalanceQty = inputLabelBalanceQty;
    }

    public BigDecimal getInputLabelBalanceQtyNoFmt() {
        return inputLabelBalanceQty;
    }

    public boolean isEditExpireDay() {
        return isEditExpireDay;
    }

    public void setEditExpireDay(boolean editExpireDay) {
        isEditExpireDay = editExpireDay;
    }

    public String getExpireType() {
        return expireType;
    }

    public void setExpireType(String expireType) {
        this.expireType = expireType;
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

    public BigDecimal getPurchaseInputBalanceQty() {
        return purchaseInputBalanceQty;
    }

    public String getInputYardsQtyType() {
        return inputYardsQtyType;
    }

    public void setInputYardsQtyType(String inputYardsQtyType) {
        this.inputYardsQtyType = inputYardsQtyType;
    }

    public String getPurchaseInputYardsQtyType() {
        return purchaseInputYardsQtyType;
    }

    public void setPurchaseInputYardsQtyType(String purchaseInputYardsQtyType) {
        this.purchaseInputYardsQtyType = purchaseInputYardsQtyType;
    }

    public void setPurchaseInputBalanceQty(BigDecimal purchaseInputBalanceQty) {
        this.purchaseInputBalanceQty = purchaseInputBalanceQty;
    }

    public BigDecimal getInputBalanceQty() {
        return BigDecimalUtils.orZero(inputBalanceQty);
    }

    public void setInputBalanceQty(BigDecimal inputBalanceQty) {
        this.inputBalanceQty = inputBalanceQty;
    }

    public BigDecimal getInputBalanceQtyNoFmt() {
        return inputBalanceQty;
    }

    public Long getPurOrderId() {
        return purOrderId;
    }

    public void setPurOrderId(Long purOrderId) {
        this.purOrderId = purOrderId;
    }

    public Boolean getBarcodeCanEdit() {
        return ParseUtils.unboxBoolean(isBarcodeCanEdit);

    }

    public void setBarcodeCanEdit(Boolean barcodeCanEdit) {
        this.isBarcodeCanEdit = barcodeCanEdit;
    }

    public Long getReceiveOrderId() {
        return receiveOrderId;
    }

    public void setReceiveOrderId(Long receiveOrderId) {
        this.receiveOrderId = receiveOrderId;
    }

    public BigDecimal getPurchasePieceQty() {
        return purchasePieceQty;
    }

    public void setPurchasePieceQty(BigDecimal purchasePieceQty) {
        this.purchasePieceQty = purchasePieceQty;
    }

    public Long getPurchaseValuationUnitId() {
        return purchaseValuationUnitId;
    }

    public void setPurchaseValuationUnitId(Long purchaseValuationUnitId) {
        this.purchaseValuationUnitId = purchaseValuationUnitId;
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

    public BigDecimal getPurchaseLabelQty() {
        return purchaseLabelQty;
    }

    public void setPurchaseLabelQty(BigDecimal purchaseLabelQty) {
        this.purchaseLabelQty = purchaseLabelQty;
    }

    public BigDecimal getPurchaseQty() {
        return BigDecimalUtils.orZero(purchaseQty);
    }

    public void setPurchaseQty(BigDecimal purchaseQty) {
        this.purchaseQty = purchaseQty;
    }

    public BigDecimal getPurchaseLabelBalanceQty() {
        return purchaseLabelBalanceQty;
    }

    public void setPurchaseLabelBalanceQty(BigDecimal purchaseLabelBalanceQty) {
        this.purchaseLabelBalanceQty = purchaseLabelBalanceQty;
    }

    public BigDecimal getPurchaseBalanceQty() {
        return purchaseBalanceQty;
    }

    public void setPurchaseBalanceQty(BigDecimal purchaseBalanceQty) {
        this.purchaseBalanceQty = purchaseBalanceQty;
    }

    public BigDecimal getPurchaseExpectedInboundQty() {
        return purchaseExpectedInboundQty;
    }

    public void setPurchaseExpectedInboundQty(BigDecimal purchaseExpectedInboundQty) {
        this.purchaseExpectedInboundQty = purchaseExpectedInboundQty;
    }

    public List<OrderParallelUnitVO> getPurchaseParallelUnitList() {
        return purchaseParallelUnitList;
    }

    public void setPurchaseParallelUnitList(List<OrderParallelUnitVO> purchaseParallelUnitList) {
        this.purchaseParallelUnitList = purchaseParallelUnitList;
    }

    public Long getPurOrderDetailId() {
        return purOrderDetailId;
    }

    public void setPurOrderDetailId(Long purOrderDetailId) {
        this.purOrderDetailId = purOrderDetailId;
    }

    public List<InventoryBatchVO> getBatchVOs() {
        return batchVOs;
    }

    public void setBatchVOs(List<InventoryBatchVO> batchVOs) {
        this.batchVOs = batchVOs;
    }

    public Long getRefundOrderId() {
        return refundOrderId;
    }

    public void setRefundOrderId(Long refundOrderId) {
        this.refundOrderId = refundOrderId;
    }

    /**
     * Transient, unlike isCopy, so it does not survive serialization and reads false afterwards.
     */
    transient boolean isCopyFlag = false;

    private Long clientId;

    private Long refundOrderId;
    private Long relatedOrderDetailId;
    private Long relatedOrderDecompdDetailId;

    /**
     * One-shot switch: when true, the next setLocalUseQty call recomputes rawTotalAmt regardless
     * of its other conditions and then clears it.
     */
    private boolean needCalculation;//是否在值改变时计算行金额

    public boolean isCopyFlag() {
        return isCopyFlag;
    }

    public void setCopyFlag(boolean copyFlag) {
        isCopyFlag = copyFlag;
    }

    public boolean isNeedCalculation() {
        return needCalculation;
    }

    public void setNeedCalculation(boolean needCalculation) {
        this.needCalculation = needCalculation;
    }

    public List<ProdDimWarehouseQtyVO> getProdDimWarehouseQtyVOList() {
        return prodDimWarehouseQtyVOList;
    }

    public void setProdDimWarehouseQtyVOList(List<ProdDimWarehouseQtyVO> prodDimWarehouseQtyVOList) {
        this.prodDimWarehouseQtyVOList = prodDimWarehouseQtyVOList;
    }

    private List<ProdDimWarehouseQtyVO> prodDimWarehouseQtyVOList;

    /**
     * Rebuilds the identity string from product, spec, colour, unit and formatted weight on every
     * call and overwrites the field, so a previously stored value is never returned. Two rows with
     * the same ids, unit and formatted weight give equal strings.
     */
    public String getLocalCompare() {
        localCompare = "";
        localCompare = "OrderDetailVO [prodId=" + ParseUtils.unboxLong(prodId) + ", specId=" + ParseUtils.unboxLong(prodSpecId) + ", colorId=" +
                ParseUtils.unboxLong(prodColorId) + ", unitId=" + unitId + ", weight=" + BigDecimalUtils.formatWeight(weight) + "]";
        return localCompare;
    }

    public String getLocalCompareReturnQty() {
        return TextUtils.isEmpty(LocalCompareReturnQty) ? "" : LocalCompareReturnQty;
    }

    /**
     * Captures the same identity string as getLocalCompare at the moment of the call; later
     * changes to the ids or weight are not reflected until it is called again.
     */
    public void setLocalCompareReturnQty() {
        setLocalCompareReturnQty("OrderDetailVO [prodId=" + ParseUtils.unboxLong(prodId) + ", specId=" + ParseUtils.unboxLong(prodSpecId) + ", colorId=" +
                ParseUtils.unboxLong(prodColorId) + ", unitId=" + unitId + ", weight=" + BigDecimalUtils.formatWeight(weight) + "]");
    }

    public void setLocalCompareReturnQty(String localCompareReturnQty) {
        LocalCompareReturnQty = localCompareReturnQty;
    }

    public String getGroupNo() {
        return groupNo;
    }

    public void setGroupNo(String groupNo) {
        this.groupNo = groupNo;
    }

    public String getTmpgroupNo() {
        return tmpgroupNo;
    }

    public void setTmpgroupNo(String tmpgroupNo) {
        this.tmpgroupNo = tmpgroupNo;
    }

    /**
     * Creates and keeps an empty ProdVO on first access, so this getter does not return null and
     * its result can be changed in place.
     */
    public ProdVO getProduct() {
        if (product == null) {
            product = new ProdVO();
        }
        return product;
    }

    public void setProduct(ProdVO product) {
        this.product = product;
    }

    public OrderProductFlags getOrderProductFlags() {
        return orderProductFlags;
    }

    public void setOrderProductFlags(OrderProductFlags orderProductFlags) {
        this.orderProductFlags = orderProductFlags;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public Long getClientId() {
        return clientId;
    }

    public void setClientId(Long clientId) {
        this.clientId = clientId;
    }

    /**
     * Reads and writes go to the attribute object reached through getProdDimUnitVO, which is
     * created on demand, not to the barcode field of this row.
     */
    public String getBarcode() {
        return getProdDimUnitVO().getProdDimAttrVO().getBarcode();
    }

    public void setBarcode(String barcode) {
        getProdDimUnitVO().getProdDimAttrVO().setBarcode(barcode);
    }

    public String getClientSku() {
        return clientSku;
    }

    public void setClientSku(String clientSku) {
        this.clientSku = clientSku;
    }

    public List<OrderDetailVO> getDecompdDetail() {
        return decompdDetail;
    }

    public void setDecompdDetail(List<OrderDetailVO> decompdDetail) {
        this.decompdDetail = decompdDetail;
    }

    public List<OrderDetailSnVO> getSnList() {
        return snList;
    }

    public void setSnList(List<OrderDetailSnVO> snList) {
        this.snList = snList;
    }

    public List<OrderDetailSnVO> getSalesOrPurLeftSnList() {
        return salesOrPurLeftSnList;
    }

    public void setSalesOrPurLeftSnList(List<OrderDetailSnVO> salesOrPurLeftSnList) {
        this.salesOrPurLeftSnList = salesOrPurLeftSnList;
    }

    public List<OrderDetailSnVO> getPurchaseSnList() {
        return purchaseSnList;
    }

    public void setPurchaseSnList(List<OrderDetailSnVO> purchaseSnList) {
        this.purchaseSnList = purchaseSnList;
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

    /**
     * Built from snList through SerialNumberHelper on each call; the string given to setSnNumbers
     * is not what this returns.
     */
    public String getSnNumbers() {
        return SerialNumberHelper.joinSnNumbers(snList);
    }

    public void setSnNumbers(String snNumbers) {
        this.snNumbers = snNumbers;
    }

    public boolean isGift() {
        return isGift;
    }

    public void setGift(boolean gift) {
        isGift = gift;
    }

    public long getProdId() {

        return ParseUtils.unboxLong(prodId);
    }

    public void setProdId(Long prodId) {
        this.prodId = prodId;
    }

    public long getSpecId() {
        return ParseUtils.unboxLong(prodSpecId);
    }

    public void setSpecId(Long prodSpecId) {
        this.prodSpecId = prodSpecId;
    }

    public List<ProdSpecVOSubmit> getSpecList() {
        return specList;
    }

    public void setSpecList(List<ProdSpecVOSubmit> specList) {
        this.specList = specList;
    }

    public List<ProdSpecVOSubmit> getColorList() {
        return colorList;
    }

    public void setColorList(List<ProdSpecVOSubmit> colorList) {
        this.colorList = colorList;
    }

    /**
     * One is the neutral factor, so an unset discount behaves as no discount for code multiplying
     * by it.
     */
    public BigDecimal getDiscount() {
        return discount == null ? BigDecimal.ONE : discount;
    }

    public void setDiscount(BigDecimal discount) {
        this.discount = discount;
    }

    public BigDecimal getQty() {
        if (qty == null) {// avoid NPE
            return BigDecimal.ZERO;
        } else {
            return qty;
        }
    }

    public void setQty(BigDecimal qty) {
        this.qty = qty;
    }

    public BigDecimal getLabelQty() {
        return BigDecimalUtils.orZero(labelQty);
    }

    public void setLabelQty(BigDecimal labelQty) {
        this.labelQty = labelQty;
    }

    //结余数量label
    public BigDecimal getLabelBalanceQty() {
        return BigDecimalUtils.orZero(labelBalanceQty);
    }

    public void setLabelBalanceQty(BigDecimal labelBalanceQty) {
        this.labelBalanceQty = labelBalanceQty;
    }

    public BigDecimal getInventoryQty() {
        return BigDecimalUtils.orZero(inventoryQty);
    }

    public void setInventoryQty(BigDecimal inventoryQty) {
        this.inventoryQty = inventoryQty;
    }

    //结余数量
    public BigDecimal getBalanceQty() {
        return BigDecimalUtils.orZero(balanceQty);
    }

    public void setBalanceQty(BigDecimal balanceQty) {
        this.balanceQty = balanceQty;
    }


    public BigDecimal getUnitPrice() {
        return BigDecimalUtils.orZero(unitPrice);
    }

    /**
     * Reads the raw displayQty field, not getDisplayQty, so it reflects the value last cached or
     * set rather than a fresh read from the parallel unit entry.
     */
    public String getDisplayQtySymbol() {
        return BigDecimalUtils.isNonNegative(displayQty) ? "+" : "-";
    }

    /**
     * When a valuation-unit parallel entry exists and isYardsFlag is false, that entry is the
     * source and its value replaces the cached field; otherwise the cached field is returned. For
     * example, a cached 4 with an entry holding 6 returns 6 and leaves 6 in the field.
     */
    public BigDecimal getDisplayQty() {
        OrderParallelUnitVO orderParallelUnitVO = getCalculateQtyUnitVO();
        if (orderParallelUnitVO != null && !isYardsFlag) {
            displayQty = orderParallelUnitVO.getDisplayQty();
        }
        return BigDecimalUtils.orZero(displayQty);
    }

    public void setDisplayQty(BigDecimal displayQty) {
        this.displayQty = displayQty;
        // The write to the parallel entry happens even when isYardsFlag is set, whereas the read
        // path in getDisplayQty ignores the entry in that case.
        OrderParallelUnitVO orderParallelUnitVO = getCalculateQtyUnitVO();
        if (orderParallelUnitVO != null) {
            orderParallelUnitVO.setDisplayQty(this.displayQty);
        }
    }

    //获取比较时使用的单位信息
    String getUnitCompareInfo() {
        // Appended to the DisplayQtySymbol item of the merge keys, so rows that differ only in
        // parent unit or parent unit price produce different keys.
        return ", unitParentId = " + getUnitParentId() + ", unitParentPrice = " + getUnitParentPrice();
    }

    public long getUnitParentId() {
        return ParseUtils.unboxLong(unitParentId);
    }

    public void setUnitParentId(Long unitParentId) {
        this.unitParentId = unitParentId;
    }

    public BigDecimal getUnitParentPrice() {
        return BigDecimalUtils.orZero(unitParentPrice);
    }

    public void setUnitParentPrice(BigDecimal unitParentPrice) {
        this.unitParentPrice = unitParentPrice;
    }

    /**
     * Compares old and new price before storing, so recomputation only happens on a real change;
     * the old field passed to isEqual may be null. When calculateAmount is true and the price
     * changed, rawTotalAmt becomes localUseQty times the new price, for example 3 times 2.50
     * giving 7.50. getLocalUseQty runs after the price is stored and may itself refresh
     * localUseQty from the parallel entry and recompute the amount first.
     */
    public void setUnitPrice(BigDecimal unitPrice, boolean calculateAmount) {
        boolean change = !BigDecimalUtils.isEqual(this.unitPrice, unitPrice);
        this.unitPrice = unitPrice;
        if (calculateAmount && change) {
            LogUtils.logDebug("Set UnitPrice And Calculate Row Total Amt");
            setRawTotalAmt(OrderProductUtil.roundTwoDecimal(getLocalUseQty().multiply(getUnitPrice())));
        } else {
            LogUtils.logDebug("Set UnitPrice");
        }
    }

    public void setUnitPrice(BigDecimal unitPrice) {
        // Java gives && higher precedence than ||, so this reads as (local flags present and
        // backstepping) or (order flags present and backstepping); either object alone enables
        // recalculation.
        setUnitPrice(unitPrice, LocalOrderProductFlags != null &&
                LocalOrderProductFlags.isAmountBacksteppingFlag() || (orderProductFlags != null &&
                orderProductFlags.isAmountBacksteppingFlag()));
    }

    /**
     * Stores the price without touching rawTotalAmt, whatever the backstepping flags say.
     */
    public void setUnitPriceNoCalculateAmt(BigDecimal unitPrice) {
        setUnitPrice(unitPrice, false);
    }


    public BigDecimal getRawTotalAmt() {
        return BigDecimalUtils.orZero(rawTotalAmt);
    }

    public void setRawTotalAmt(BigDecimal rawTotalAmt) {
        this.rawTotalAmt = rawTotalAmt;
    }

    public BigDecimal getPieceQty() {
        return BigDecimalUtils.orZero(pieceQty);
    }

    public void setPieceQty(BigDecimal pieceQty) {
        this.pieceQty = pieceQty;
    }

    public BigDecimal getEachCarton() {
        return BigDecimalUtils.orZero(eachCarton);
    }

    public void setEachCarton(BigDecimal eachCarton) {
        this.eachCarton = eachCarton;
    }


    public BigDecimal getCartons() {
        return BigDecimalUtils.orZero(cartons);
    }

    public void setCartons(BigDecimal cartons) {
        this.cartons = cartons;
    }


    public BigDecimal getExtent() {
        return BigDecimalUtils.orZero(extent);
    }

    public void setExtent(BigDecimal extent) {
        this.extent = extent;
    }

    /**
     * Like getDisplayQty, the valuation-unit parallel entry overrides the cached field, but here
     * isYardsFlag does not bypass the entry.
     */
    public BigDecimal getLossQty() {
        OrderParallelUnitVO orderParallelUnitVO = getCalculateQtyUnitVO();
        if (orderParallelUnitVO != null) {
            this.lossQty = orderParallelUnitVO.getLossQty();
        }
        return BigDecimalUtils.orZero(lossQty);
    }

    /**
     * Writes the cached field and the parallel entry together so the next getLossQty returns the
     * same value.
     */
    public void setLossQty(BigDecimal lossQty) {
        this.lossQty = lossQty;
        OrderParallelUnitVO orderParallelUnitVO = getCalculateQtyUnitVO();
        if (orderParallelUnitVO != null) {
            orderParallelUnitVO.setLossQty(this.lossQty);
        }
    }

    public BigDecimal getWidth() {
        return BigDecimalUtils.orZero(width);
    }

    public void setWidth(BigDecimal width) {
        this.width = width;
    }

    public BigDecimal getHeight() {
        return BigDecimalUtils.orZero(height);
    }

    public void setHeight(BigDecimal height) {
        this.height = height;
    }


    /**
     * Null is reported as the text 0.00; getLocalRawTotalAmt reads the field directly and parses
     * it instead.
     */
    public String getRawDeldAmt() {
        return rawDeldAmt == null ? "0.00" : rawDeldAmt;
    }

    public void setRawDeldAmt(String rawDeldAmt) {
        this.rawDeldAmt = rawDeldAmt;
    }

    /**
     * Same null-to-0.00 rule as getRawDeldAmt, applied to the print amount string.
     */
    public String getPrintRawTotalAmt() {
        return printRawTotalAmt == null ? "0.00" : printRawTotalAmt;
    }

    public void setPrintRawTotalAmt(String printRawTotalAmt) {
        this.printRawTotalAmt = printRawTotalAmt;
    }

    private String printRawTotalAmt;

    public long getUnitId() {
        return ParseUtils.unboxLong(unitId);
    }

    public BigDecimal getOldPiece() {
        return BigDecimalUtils.orZero(oldPiece);
    }

    public void setOldPiece(BigDecimal oldPiece) {
        this.oldPiece = oldPiece;
    }

    public void setUnitId(Long unitId) {
        this.unitId = unitId;
    }

    public String getPrintSpec() {
        return printSpec;
    }

    public void setPrintSpec(String printSpec) {
        this.printSpec = printSpec;
    }

    public String getPrintColor() {
        return printColor;
    }

    public void setPrintColor(String printColor) {
        this.printColor = printColor;
    }

    /**
     * Not a plain getter: with a valuation-unit parallel entry and isYardsFlag false, it pushes
     * that entry's display quantity through setLocalUseQty, which can recompute rawTotalAmt and
     * clear needCalculation. Reading the quantity can therefore change the row amount.
     */
    public BigDecimal getLocalUseQty() {
        OrderParallelUnitVO orderParallelUnitVO = getCalculateQtyUnitVO();
        if (orderParallelUnitVO != null && !isYardsFlag) {
            setLocalUseQty(orderParallelUnitVO.getDisplayQty());
        }
        return BigDecimalUtils.orZero(localUseQty);
    }

    /**
     * Central write path for the quantity that drives the row amount: it stores the value, mirrors
     * it into the valuation-unit parallel entry and decides whether to recompute rawTotalAmt.
     */
    public void setLocalUseQty(BigDecimal localUseQty, boolean calculateAmount) {
        // True only when the quantity has never been set and the row already shows a non-zero
        // display quantity, so the first assignment onto such a row does not overwrite its amount.
        // The getDisplayQty call here may itself refresh displayQty from the parallel entry.
        boolean oldQtyIsZero = this.localUseQty == null && getDisplayQty().compareTo(BigDecimal.ZERO) != 0;
        // Judged against the previous field, captured before the assignment that follows.
        boolean change = !BigDecimalUtils.isEqual(this.localUseQty, localUseQty);
        this.localUseQty = localUseQty;
        // Mirroring the new value into the parallel entry keeps the next getDisplayQty and
        // getLocalUseQty reads consistent with what was just set.
        OrderParallelUnitVO orderParallelUnitVO = getCalculateQtyUnitVO();
        if (orderParallelUnitVO != null) {
            orderParallelUnitVO.setDisplayQty(this.localUseQty);
        }
        // Recompute when asked, the value really changed and this is not the first fill of a
        // displayed row, or unconditionally when needCalculation is set. Trace: field null,
        // display 5, flag true gives no recomputation; a later change from 5 to 6 with unit price
        // 2 gives rawTotalAmt 12.00.
        if ((calculateAmount && change && !oldQtyIsZero) || needCalculation) {
            // Cleared before computing, so a forced recalculation happens once per request.
            needCalculation = false;
            LogUtils.logDebug("Set LocalUseQty And Calculate Row Total Amt");
            // Multiplies the stored argument directly, so a null quantity reaching this branch
            // throws NullPointerException; the price side goes through getUnitPrice.
            setRawTotalAmt(OrderProductUtil.roundTwoDecimal(this.localUseQty.multiply(getUnitPrice())));
        } else {
            LogUtils.logDebug("Set LocalUseQty");
        }
    }

    /**
     * Same precedence rule as the one-argument setUnitPrice: either flag object with backstepping
     * enables recalculation.
     */
    public void setLocalUseQty(BigDecimal localUseQty) {
        setLocalUseQty(localUseQty, LocalOrderProductFlags != null &&
                LocalOrderProductFlags.isAmountBacksteppingFlag() || (orderProductFlags != null &&
                orderProductFlags.isAmountBacksteppingFlag()));
    }

    /**
     * Passing false still allows a recalculation when needCalculation is true, because that switch
     * is checked on its own.
     */
    public void setLocalUseQtyNoCalculateAmt(BigDecimal localUseQty) {
        setLocalUseQty(localUseQty, false);
    }


    public OrderProductFlags getLocalOrderProductFlags() {
        return LocalOrderProductFlags;
    }

    public void setLocalOrderProductFlags(OrderProductFlags localOrderProductFlags) {
        LocalOrderProductFlags = localOrderProductFlags;
    }

    /**
     * Second flag object consulted by the one-argument price and quantity setters alongside
     * orderProductFlags; the merge keys do not read it and take their flags as a parameter.
     */
    private OrderProductFlags LocalOrderProductFlags;

    /**
     * isLocalProductSelected maps null to false, while getLocalProductSelected returns the raw
     * Boolean, which can be null.
     */
    public Boolean isLocalProductSelected() {
        return localProductSelected == null ? false : localProductSelected;
    }

    public Boolean getLocalProductSelected() {
        return localProductSelected;
    }

    public void setLocalProductSelected(Boolean localProductSelected) {
        this.localProductSelected = localProductSelected;
    }

    private Boolean localProductSelected;

    public String getLocalVolume() {
        return localVolume;
    }

    public void setLocalVolume(String localVolume) {
        this.localVolume = localVolume;
    }

    public BigDecimal getVolume() {
        return BigDecimalUtils.orZero(volume);
    }

    public void setVolume(BigDecimal volume) {
        this.volume = volume;
    }

    public BigDecimal getWeight() {
        return BigDecimalUtils.orZero(weight);
    }

    public void setWeight(BigDecimal weight) {
        this.weight = weight;
    }

    /**
     * Zero is treated like an unset rate, so the result is never zero or null.
     */
    public BigDecimal getUnitRate() {
        if (unitRate == null || unitRate.compareTo(BigDecimal.ZERO) == 0) {
            return BigDecimal.ONE;
        } else {
            return unitRate;
        }
    }

    public void setUnitRate(BigDecimal unitRate) {
        this.unitRate = unitRate;
    }

    public BigDecimal getLocalFormulaAmount() {
        return BigDecimalUtils.orZero(localFormulaAmount);
    }

    public void setLocalFormulaAmount(BigDecimal localFormulaAmount) {
        this.localFormulaAmount = localFormulaAmount;
    }

    public BigDecimal getLocalFormulaAmountDivideQty() {
        return BigDecimalUtils.orZero(localFormulaAmountDivideQty);
    }

    public void setLocalFormulaAmountDivideQty(BigDecimal localFormulaAmountDivideQty) {
        this.localFormulaAmountDivideQty = localFormulaAmountDivideQty;
    }


    public BigDecimal getLocalFormulaInventoryQty() {
        return BigDecimalUtils.orZero(localFormulaInventoryQty);
    }

    public void setLocalFormulaInventoryQty(BigDecimal localFormulaInventoryQty) {
        this.localFormulaInventoryQty = localFormulaInventoryQty;
    }

    public String getInventoryFormula() {
        return inventoryFormula;
    }

    public void setInventoryFormula(String inventoryFormula) {
        this.inventoryFormula = inventoryFormula;
    }


    public String getAmountFormula() {
        return amountFormula;
    }

    public void setAmountFormula(String amountFormula) {
        this.amountFormula = amountFormula;
    }

    public String getAssistantUnit() {
        return assistantUnit;
    }

    public void setAssistantUnit(String assistantUnit) {
        this.assistantUnit = assistantUnit;
    }

    public BigDecimal getOriginParallQty() {
        return originParallQty;
    }

    public void setOriginParallQty(BigDecimal originParallQty) {
        this.originParallQty = originParallQty;
    }

    /**
     * When the field is null a fresh empty list is returned and not stored, so adding to the
     * result does not attach anything to this row; use setParallelUnitList instead.
     */
    public List<OrderParallelUnitVO> getParallelUnitList() {
        if (parallelUnitList == null) {
            return new ArrayList<>();
        }
        return parallelUnitList;
    }

    public void setParallelUnitList(List<OrderParallelUnitVO> parallelUnitList) {
        this.parallelUnitList = parallelUnitList;
    }

    public BigDecimal getLocalLostYardsQty() {
        return BigDecimalUtils.orZero(localLostYardsQty);
    }

    public void setLocalLostYardsQty(BigDecimal localLostYardsQty) {
        this.localLostYardsQty = localLostYardsQty;
    }

    public BigDecimal getLocalTotalYardsQty() {
        return BigDecimalUtils.orZero(localTotalYardsQty);
    }

    public void setLocalTotalYardsQty(BigDecimal localTotalYardsQty) {
        this.localTotalYardsQty = localTotalYardsQty;
    }

    public boolean isYardsFlag() {
        return isYardsFlag;
    }

    public void setYardsFlag(boolean yardsFlag) {
        isYardsFlag = yardsFlag;
    }

    /**
     * When true, getDisplayQty and getLocalUseQty stop reading from the parallel entry and return
     * their own fields, while their setters still write to it.
     */
    private boolean isYardsFlag = false; //标记是否码单转码洋

    public BigDecimal getSalesQty() {
        return salesQty;
    }

    public void setSalesQty(BigDecimal salesQty) {
        this.salesQty = salesQty;
    }

    public Long getSalesOrderDecompdDetailId() {
        return salesOrderDecompdDetailId;
    }

    public void setSalesOrderDecompdDetailId(Long salesOrderDecompdDetailId) {
        this.salesOrderDecompdDetailId = salesOrderDecompdDetailId;
    }

    public Long getSalesRefundOrderDecompdDetailId() {
        return salesRefundOrderDecompdDetailId;
    }

    public void setSalesRefundOrderDecompdDetailId(Long salesRefundOrderDecompdDetailId) {
        this.salesRefundOrderDecompdDetailId = salesRefundOrderDecompdDetailId;
    }

    public Long getSalesRefundOrderDetailId() {
        return salesRefundOrderDetailId;
    }

    public void setSalesRefundOrderDetailId(Long salesRefundOrderDetailId) {
        this.salesRefundOrderDetailId = salesRefundOrderDetailId;
    }

    public Long getSalesOrderDetailId() {
        return salesOrderDetailId;
    }

    public void setSalesOrderDetailId(Long salesOrderDetailId) {
        this.salesOrderDetailId = salesOrderDetailId;
    }

    public Long getSalesOrderId() {
        return salesOrderId;
    }

    public void setSalesOrderId(Long salesOrderId) {
        this.salesOrderId = salesOrderId;
    }

    public String getSalesOrPurOrderDate() {
        return salesOrPurOrderDate;
    }

    public void setSalesOrPurOrderDate(String salesOrPurOrderDate) {
        this.salesOrPurOrderDate = salesOrPurOrderDate;
    }


    private BigDecimal salesQty;
    private Long salesOrderDecompdDetailId;
    private Long salesRefundOrderDetailId;
    private Long salesRefundOrderDecompdDetailId;

    public long getDisplayValuationUnitId() {
        return ParseUtils.unboxLong(displayValuationUnitId);
    }

    public void setDisplayValuationUnitId(Long displayValuationUnitId) {
        this.displayValuationUnitId = displayValuationUnitId;
    }

    public long getDisplayLabelUnitId() {
        return ParseUtils.unboxLong(displayLabelUnitId);
    }

    public void setDisplayLabelUnitId(Long displayLabelUnitId) {
        this.displayLabelUnitId = displayLabelUnitId;
    }

    public long getValuationUnitId() {
        return ParseUtils.unboxLong(valuationUnitId);
    }

    public void setValuationUnitId(Long valuationUnitId) {
        this.valuationUnitId = valuationUnitId;
    }

    private Long valuationUnitId;

    public Long getProdDimId() {
        return ParseUtils.unboxLong(prodDimId);
    }

    private Long prodDimId;

    public boolean isChildProduct() {
        return isChildProduct;
    }

    public void setChildProduct(boolean childProduct) {
        isChildProduct = childProduct;
    }

    public Long getSequence() {
        return sequence;
    }

    public void setSequence(Long sequence) {
        this.sequence = sequence;
    }

    public long getColorId() {
        return ParseUtils.unboxLong(prodColorId);
    }

    public void setColorId(Long prodColorId) {
        this.prodColorId = prodColorId;
    }


    private List<ProdSpecVOSubmit> specList;
    private List<ProdSpecVOSubmit> colorList;

    public BigDecimal getLocalCost() {
        return BigDecimalUtils.orZero(localCost);
    }

    public void setLocalCost(BigDecimal localCost) {
        this.localCost = localCost;
    }

    private BigDecimal localCost;

    public BigDecimal getProcessPrice() {
        return processPrice;
    }

    public void setProcessPrice(BigDecimal processPrice) {
        this.processPrice = processPrice;
    }

    public BigDecimal getPartRate() {
        return BigDecimalUtils.orZero(partRate);
    }

    public void setPartRate(BigDecimal partRate) {
        this.partRate = partRate;
    }

    public BigDecimal getWmsDeldCartons() {
        return BigDecimalUtils.orZero(wmsDeldCartons);
    }

    public void setWmsDeldCartons(BigDecimal wmsDeldCartons) {
        this.wmsDeldCartons = wmsDeldCartons;
    }

    /**
     * getWmsPlanEachCarton applies the zero default, while getWmsPlanEachCartonNoFmt and
     * getWmsEachCarton return the raw field so an unset value stays null.
     */
    public BigDecimal getWmsPlanEachCarton() {
        return BigDecimalUtils.orZero(wmsPlanEachCarton);
    }

    public BigDecimal getWmsPlanEachCartonNoFmt() {
        return wmsPlanEachCarton;
    }

    public void setWmsPlanEachCarton(BigDecimal wmsPlanEachCarton) {
        this.wmsPlanEachCarton = wmsPlanEachCarton;
    }

    public BigDecimal getWmsPlanCartons() {
        return BigDecimalUtils.orZero(wmsPlanCartons);
    }

    public void setWmsPlanCartons(BigDecimal wmsPlanCartons) {
        this.wmsPlanCartons = wmsPlanCartons;
    }

    public BigDecimal getWmsFineQty() {
        return BigDecimalUtils.orZero(wmsFineQty);
    }

    public void setWmsFineQty(BigDecimal wmsFineQty) {
        this.wmsFineQty = wmsFineQty;
    }

    public BigDecimal getWmsPoorQty() {
        return BigDecimalUtils.orZero(wmsPoorQty);
    }

    public void setWmsPoorQty(BigDecimal wmsPoorQty) {
        this.wmsPoorQty = wmsPoorQty;
    }

    public BigDecimal getWmsPlanQty() {
        return BigDecimalUtils.orZero(wmsPlanQty);
    }

    public void setWmsPlanQty(BigDecimal wmsPlanQty) {
        this.wmsPlanQty = wmsPlanQty;
    }

    public Long getWmsDetailId() {
        return wmsDetailId;
    }

    public void setWmsDetailId(Long wmsDetailId) {
        this.wmsDetailId = wmsDetailId;
    }

    /**
     * These accessors work on wmsPlanStatus despite their shorter names; getPlanFlag and
     * setPlanFlag likewise work on wmsPlanFlag.
     */
    public boolean isPlanStatus() {
        return wmsPlanStatus;
    }

    public void setPlanStatus(boolean wmsPlanStatus) {
        this.wmsPlanStatus = wmsPlanStatus;
    }

    /**
     * Returns the boxed wmsPlanFlag, which may be null.
     */
    public Boolean getPlanFlag() {
        return wmsPlanFlag;
    }

    public void setPlanFlag(Boolean wmsPlanFlag) {
        this.wmsPlanFlag = wmsPlanFlag;
    }

    public long getProdWHId() {
        return ParseUtils.unboxLong(prodWHId);
    }

    public void setProdWHId(Long prodWHId) {
        this.prodWHId = prodWHId;
    }

    public String getProdWHDescr() {
        return prodWHDescr;
    }

    public void setProdWHDescr(String prodWHDescr) {
        this.prodWHDescr = prodWHDescr;
    }

    /**
     * Resolves the dynamic warehouse id in two steps: a positive prodWmsWHId wins; otherwise a
     * positive prodWHId is matched against the owner's warehouse list and the first entry with
     * that id supplies its wmsWHId. Example: prodWmsWHId unset, prodWHId 7 and a list entry with
     * id 7 and wmsWHId 30 give 30. No match gives 0L.
     */
    public Long getProdWmsWHId() {
        if (ParseUtils.unboxLong(prodWmsWHId) > 0) {
            return ParseUtils.unboxLong(prodWmsWHId);
        } else if (getProdWHId() > 0) {
            // 根据仓库id从仓库列表中查找动态仓库id
            List<WarehouseListVO> warehouseListVOS = OwnerVO.getOwnerVO().getWarehouseList();
            if (!SerializeUtils.isEmpty(warehouseListVOS)) {
                for (int j = 0; j < warehouseListVOS.size(); j++) {
                    // getProdWHId returns a primitive long, so the entry's Long id is unboxed and
                    // compared by value, not by reference; a null id in the list would throw on
                    // unboxing.
                    if (getProdWHId() == warehouseListVOS.get(j).getId()) {
                        // The matched entry's wmsWHId is returned as it is, so it can be null even
                        // though the fallbacks return 0L.
                        return warehouseListVOS.get(j).getWmsWHId();
                    }
                }
            }

        }
        return 0L;
    }

    /**
     * Looks up the dynamic warehouse id for the destination (isdest true) or source warehouse of a
     * transfer, returning 0 when unset or not listed. A null id is treated as unset.
     */
    public Long getTransferWmsWHId(boolean isdest) {
        // The destination and source branches are identical except for which stored warehouse id
        // they look up.
        if (isdest) {
            if (ParseUtils.unboxLong(getDestWHId()) > 0) {
                List<WarehouseListVO> warehouseListVOS = OwnerVO.getOwnerVO().getWarehouseList();
                if (!SerializeUtils.isEmpty(warehouseListVOS)) {
                    for (int j = 0; j < warehouseListVOS.size(); j++) {
                        // getDestWHId returns a boxed Long, but comparing it with the primitive
                        // from longValue unboxes it, so ids are compared by value.
                        if (getDestWHId() == warehouseListVOS.get(j).getId().longValue()) {
                            return warehouseListVOS.get(j).getWmsWHId();
                        }
                    }
                }
            }
            return 0L;
        } else {
            if (ParseUtils.unboxLong(getSrcWHId()) > 0) {
                List<WarehouseListVO> warehouseListVOS = OwnerVO.getOwnerVO().getWarehouseList();
                if (!SerializeUtils.isEmpty(warehouseListVOS)) {
                    for (int j = 0; j < warehouseListVOS.size(); j++) {
                        if (getSrcWHId() == warehouseListVOS.get(j).getId().longValue()) {
                            return warehouseListVOS.get(j).getWmsWHId();
                        }
                    }
                }
            }
            return 0L;
        }
    }

    public void setProdWmsWHId(Long prodWmsWHId) {
        this.prodWmsWHId = prodWmsWHId;
    }

    public Long getSupplierId() {
        return supplierId;
    }

    public void setSupplierId(Long supplierId) {
        this.supplierId = supplierId;
    }

    public BigDecimal getExpense() {
        return BigDecimalUtils.orZero(expense);
    }

    public void setExpense(BigDecimal expense) {
        this.expense = expense;
    }

    public BigDecimal getLossRate() {
        return BigDecimalUtils.orZero(lossRate);
    }

    public void setLossRate(BigDecimal lossRate) {
        this.lossRate = lossRate;
    }

    public BigDecimal getDestQty() {
        return BigDecimalUtils.orZero(destQty);
    }

    public void setDestQty(BigDecimal destQty) {
        this.destQty = destQty;
    }

    public BigDecimal getLossPieceQty() {
        return lossPieceQty;
    }

    public void setLossPieceQty(BigDecimal lossPieceQty) {
        this.lossPieceQty = lossPieceQty;
    }

    /**
     * Joins serial numbers with the Chinese enumeration comma; an empty or null number still gets
     * its separator, so numbers A, null and C give A、、C.
     */
    public String getPrintSnNumbers() {
        if (snList == null || snList.size() == 0) {
            return "";
        }
        StringBuilder snNumberStr = new StringBuilder();
        for (int i = 0; i < snList.size(); i++) {
            OrderDetailSnVO orderDetailSnVO = snList.get(i);
            snNumberStr.append(TextUtils.isEmpty(orderDetailSnVO.getSnNumber()) ? "" : orderDetailSnVO.getSnNumber());
            if (i != snList.size() - 1) {
                snNumberStr.append("、");//中文顿号
            }
        }
        return snNumberStr.toString();
    }

    /**
     * Returned boxed but already passed through ParseUtils.unboxLong, like getDestInvBatchId.
     */
    public Long getInvBatchId() {
        return ParseUtils.unboxLong(invBatchId);

    }

    public void setInvBatchId(Long invBatchId) {
        this.invBatchId = invBatchId;
    }

    /**
     * A null description reads as an empty string.
     */
    public String getInvBatchDescr() {
        return invBatchDescr == null ? "" : invBatchDescr;
    }

    public void setInvBatchDescr(String invBatchDescr) {
        this.invBatchDescr = invBatchDescr;
    }

    public Long getDestInvBatchId() {
        return ParseUtils.unboxLong(destInvBatchId);
    }

    public void setDestInvBatchId(Long destInvBatchId) {
        this.destInvBatchId = destInvBatchId;
    }

    /**
     * Created on first access and kept, so the barcode and expiry accessors always have an object
     * to delegate to.
     */
    public ProdDimAttrQueryVO getProdDimUnitVO() {
        if (prodDimUnitVO == null) {
            prodDimUnitVO = new ProdDimAttrQueryVO();
        }
        return prodDimUnitVO;

    }

    public List<ProdSpecColorItemBean> getPrintSpecVOList() {
        return printSpecVOList;
    }

    public void setPrintSpecVOList(List<ProdSpecColorItemBean> printSpecVOList) {
        this.printSpecVOList = printSpecVOList;
    }

    public void setProdDimUnitVO(ProdDimAttrQueryVO prodDimUnitVO) {
        this.prodDimUnitVO = prodDimUnitVO;
    }

    /**
     * Expiry days are not stored on this row; they are read from and written to the dimension
     * attribute object, so replacing prodDimUnitVO also replaces them.
     */
    public int getExpireDay() {
        return getProdDimUnitVO().getProdDimAttrVO().getExpireDay();
    }

    public void setExpireDay(int expireDay) {
        getProdDimUnitVO().getProdDimAttrVO().setExpireDay(expireDay);
    }

    public int getExpireAdvanceDay() {
        return getProdDimUnitVO().getProdDimAttrVO().getExpireAdvanceDay();
    }

    public void setExpireAdvanceDay(int expireAdvanceDay) {
        getProdDimUnitVO().getProdDimAttrVO().setExpireAdvanceDay(expireAdvanceDay);
    }

    public Long getDeliveryOrderId() {
        return deliveryOrderId;
    }

    public void setDeliveryOrderId(Long deliveryOrderId) {
        this.deliveryOrderId = deliveryOrderId;
    }

    public BigDecimal getDestPieceQty() {
        return BigDecimalUtils.orZero(destPieceQty);
    }

    public void setDestPieceQty(BigDecimal destPieceQty) {
        this.destPieceQty = destPieceQty;
    }

    /**
     * Unlike getEachCarton, returns the raw field, so an unset carton size stays null.
     */
    public BigDecimal getPostEachCarton() {
        return eachCarton;
    }

    public Long getDestWHId() {
        return destWHId;
    }

    public void setDestWHId(Long destWHId) {
        this.destWHId = destWHId;
    }

    public Long getSrcWHId() {
        return srcWHId;
    }

    public void setSrcWHId(Long srcWHId) {
        this.srcWHId = srcWHId;
    }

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

    /**
     * Recomputed from the raw displayQty field on every call, so a value passed to setNumberMark
     * is replaced the next time this is read; mergeSpec and mergeColor take their sign mark from
     * here.
     */
    public String getNumberMark() {
        if (displayQty != null && displayQty.compareTo(BigDecimal.ZERO) == -1) {
            numberMark = "-";
        } else if (displayQty != null && displayQty.compareTo(BigDecimal.ZERO) != 1) {
            numberMark = "+";
        } else {
            numberMark = "";
        }
        return numberMark;
    }

    public void setNumberMark(String numberMark) {
        this.numberMark = numberMark;
    }

    private String numberMark;

    /**
     * Print unit name and id are transient; getCurrentPrintUnitName reads null as an empty string
     * and getCurrentPrintUnitId reads null as -1.
     */
    transient String currentPrintUnitName;

    public Long getCurrentPrintUnitId() {
        return currentPrintUnitId == null ? -1 : currentPrintUnitId;
    }

    public void setCurrentPrintUnitId(Long currentPrintUnitId) {
        this.currentPrintUnitId = currentPrintUnitId;
    }

    public String getCurrentPrintUnitName() {
        return currentPrintUnitName == null ? "" : currentPrintUnitName;
    }

    public void setCurrentPrintUnitName(String currentPrintUnitName) {
        this.currentPrintUnitName = currentPrintUnitName;
    }

    transient Long currentPrintUnitId;
    /**
     * Public transient flag starting true; after Java deserialization it reads false.
     */
    public transient boolean isFristHandle = true;

    transient boolean printLine;

    public Long getProduceDateId() {
        return ParseUtils.unboxLong(produceDateId);
    }

    public void setProduceDateId(Long produceDateId) {
        this.produceDateId = produceDateId;
    }

    /**
     * Null and empty both read as an empty string; a value ending in 00:00:00 is trimmed to the
     * day.
     */
    public String getProduceDate() {
        if (!TextUtils.isEmpty(produceDate)) {
            if (produceDate.endsWith("00:00:00")) {//显示到天
                return produceDate.replace(" 00:00:00", "");
            } else return produceDate;
        }
        return "";
    }

    public boolean isPrintLine() {
        return printLine;
    }

    public void setPrintLine(boolean printLine) {
        this.printLine = printLine;
    }

    public boolean isIn() {
        return isIn;
    }

    public void setIn(boolean in) {
        isIn = in;
    }

    private boolean isIn;

    public boolean isBomPartModified() {
        return isBomPartModified;
    }

    public void setBomPartModified(boolean bomPartModified) {
        isBomPartModified = bomPartModified;
    }

    public boolean isNewOrderProd() {
        return isNewOrderProd;
    }

    public void setNewOrderProd(boolean newOrderProd) {
        isNewOrderProd = newOrderProd;
    }

    public int getMergeCount() {
        return mergeCount;
    }

    public void setMergeCount(int mergeCount) {
        this.mergeCount = mergeCount;
    }

    public OrderDetailVO getMergeBeforeOrderDetailVO() {
        return mergeBeforeOrderDetailVO;
    }

    public void setMergeBeforeOrderDetailVO(OrderDetailVO mergeBeforeOrderDetailVO) {
        this.mergeBeforeOrderDetailVO = mergeBeforeOrderDetailVO;
    }

    public boolean isMatrixSelected() {
        return isMatrixSelected;
    }

    public void setMatrixSelected(boolean matrixSelected) {
        isMatrixSelected = matrixSelected;
    }

    /**
     * Both flags are transient, so they are lost on serialization and read false afterwards.
     */
    transient boolean isMatrixSelected = false;
    transient boolean isInit = false;

    private boolean isDelivered;
    private boolean isInputPrice = false;
    private boolean isMatrix = false;
    private Boolean hasSetYardInfo;

    public boolean isInit() {
        return isInit;
    }

    public void setInit(boolean init) {
        isInit = init;
    }

    public boolean isDelivered() {
        return isDelivered;
    }

    public void setDelivered(boolean delivered) {
        isDelivered = delivered;
    }

    public boolean isInputPrice() {
        return isInputPrice;
    }

    public void setInputPrice(boolean inputPrice) {
        isInputPrice = inputPrice;
    }

    public boolean isMatrix() {
        return isMatrix;
    }

    public void setMatrix(boolean matrix) {
        isMatrix = matrix;
    }

    /**
     * Null counts as false.
     */
    public Boolean hasSetYardInfo() {
        return hasSetYardInfo != null && hasSetYardInfo;
    }

    public void setHasSetYardInfo(Boolean hasSetYardInfo) {
        this.hasSetYardInfo = hasSetYardInfo;
    }

    public Boolean getBom() {
        return ParseUtils.unboxBoolean(isBom);
    }

    public void setBom(Boolean bom) {
        isBom = bom;
    }


    /**
     * 合并打印(要打印则保留信息)
     */
    public String mergeSpec(OwnerPrintVO ownerPrintVO, OrderProductFlags flags, String funcType) {
        // Builds the key for merging print lines by spec. Product, partRate, sign mark, unit price
        // and the quantity sign with parent unit info are always present; the other items are
        // added only when the matching flag on flags is set. With null flags only the
        // always-present items and, for a process funcType, lossRate remain. Two rows compare
        // equal under this scheme exactly when their keys match as strings.
        String numberMark1 = getNumberMark();
        BigDecimal discount1 = this.discount;
        BigDecimal unitPrice1 = this.unitPrice;
        Long unitId1;
        // With parallel units enabled and a print configuration given, the key uses the unit
        // chosen for printing instead of the row's own unitId.
        if (flags != null && ownerPrintVO != null && flags.isParallUnitFlag()) {
            unitId1 = currentPrintUnitId;
        } else {
            unitId1 = this.unitId;
        }

        // A null unit id prints as 0 in the key.
        unitId1 = unitId1 == null ? 0 : unitId1;
        // Side effect: null display unit ids on the row itself are replaced with 0, so the fields
        // change from null to 0 just by building a key.
        displayValuationUnitId = displayValuationUnitId == null ? 0 : displayValuationUnitId;
        displayLabelUnitId = displayLabelUnitId == null ? 0 : displayLabelUnitId;

        // Each item is name=value followed by a comma and space; values use toString, so null
        // prints as null and BigDecimal scale matters, for example 1.0 and 1.00 give different
        // keys and keep rows apart.
        return "OrderDetailVO [" +
                pckMergeItem(true, "prodId", prodId) +
                pckMergeItem(true, "partRate", partRate) +
                pckMergeItem(true, "numberMark", numberMark1) +
                pckMergeProdWHItem(funcType, flags) +
                pckMergeItem(flags != null && flags.isSpecFlag(), "specId", prodSpecId) +
                pckMergeItem(flags != null && flags.isPrintOfGoodsFlag(), "clientSku", clientSku) +
                pckMergeItem(flags != null && flags.isShelfLifeFlag(), "produceDate", produceDate) +
                pckMergeItem(true, "unitPrice", unitPrice1) +
                pckMergeItem(flags != null && flags.isDiscountFlag(), "discount", discount1) +
                pckMergeItem(flags != null && flags.isDiscountFlag(), "originalPrice", originalPrice) +
                pckMergeItem(flags != null && flags.isUnitFlag(), "unitId", unitId1) +
                pckMergeItem(flags != null && flags.isUnitFlag(), "unitRate", unitRate) +
                pckMergeItem(flags != null && flags.isParallUnitFlag(), "displayValuationUnitId", displayValuationUnitId) +
                pckMergeItem(flags != null && flags.isParallUnitFlag() && flags.isYards(), "displayLabelUnitId", displayLabelUnitId) +

                // box
                pckMergeItem(flags != null && flags.isBoxFlag(), "eachCarton", eachCarton) +

                // measurement
                pckMergeItem(flags != null && flags.isMeasFlag() && flags.isSize(), "extent", extent) +
                pckMergeItem(flags != null && flags.isMeasFlag() && flags.isSize(), "width", width) +
                pckMergeItem(flags != null && flags.isMeasFlag() && flags.isSize(), "height", height) +
                pckMergeItem(flags != null && flags.isMeasFlag() && !flags.isSize(), "volume", volume) +
                pckMergeItem(flags != null && flags.isWeightFlag(), "weight", weight) +
                pckMergeItem(!TextUtils.isEmpty(funcType) && funcType.contains("process"), "lossRate", lossRate) +
                pckMergeItem(true, "DisplayQtySymbol", getDisplayQtySymbol() + getUnitCompareInfo())
                + "]" + ((!"process".equals(funcType) && flags != null && flags.isParallUnitFlag() && originParallQty != null) ? "displayQty=" + (originParallQty.compareTo(BigDecimal.ZERO) >= 0 ? ">=" : "<") : "");
    }

    /**
     * Same key as mergeSpec except that colorId under the colour flag takes the place of specId
     * under the spec flag, including the same zeroing of null display unit ids.
     */
    public String mergeColor(OwnerPrintVO ownerPrintVO, OrderProductFlags flags, String funcType) {
        String numberMark1 = getNumberMark();
        BigDecimal discount1 = this.discount;
        BigDecimal unitPrice1 = this.unitPrice;
        Long unitId1;
        if (flags != null && ownerPrintVO != null && flags.isParallUnitFlag()) {
            unitId1 = currentPrintUnitId;
        } else {
            unitId1 = this.unitId;
        }

        unitId1 = unitId1 == null ? 0 : unitId1;
        displayValuationUnitId = displayValuationUnitId == null ? 0 : displayValuationUnitId;
        displayLabelUnitId = displayLabelUnitId == null ? 0 : displayLabelUnitId;


        // The trailing displayQty sign is omitted only when funcType equals process exactly,
        // whereas lossRate is included for any funcType containing process, so a longer process
        // type gets both.
        return "OrderDetailVO [" +
                pckMergeItem(true, "prodId", prodId) +
                pckMergeItem(true, "partRate", partRate) +
                pckMergeItem(true, "numberMark", numberMark1) +
                pckMergeProdWHItem(funcType, flags) +
                pckMergeItem(flags != null && flags.isColorFlag(), "colorId", prodColorId) +
                pckMergeItem(flags != null && flags.isPrintOfGoodsFlag(), "clientSku", clientSku) +
                pckMergeItem(flags != null && flags.isShelfLifeFlag(), "produceDate", produceDate) +
                pckMergeItem(true, "unitPrice", unitPrice1) +
                pckMergeItem(flags != null && flags.isDiscountFlag(), "discount", discount1) +
                pckMergeItem(flags != null && flags.isDiscountFlag(), "originalPrice", originalPrice) +
                pckMergeItem(flags != null && flags.isUnitFlag(), "unitId", unitId1) +
                pckMergeItem(flags != null && flags.isUnitFlag(), "unitRate", unitRate) +
                pckMergeItem(flags != null && flags.isParallUnitFlag(), "displayValuationUnitId", displayValuationUnitId) +
                pckMergeItem(flags != null && flags.isParallUnitFlag() && flags.isYards(), "displayLabelUnitId", displayLabelUnitId) +

                // box
                pckMergeItem(flags != null && flags.isBoxFlag(), "eachCarton", eachCarton) +

                // measurement
                pckMergeItem(flags != null && flags.isMeasFlag() && flags.isSize(), "extent", extent) +
                pckMergeItem(flags != null && flags.isMeasFlag() && flags.isSize(), "width", width) +
                pckMergeItem(flags != null && flags.isMeasFlag() && flags.isSize(), "height", height) +
                pckMergeItem(flags != null && flags.isMeasFlag() && !flags.isSize(), "volume", volume) +
                pckMergeItem(flags != null && flags.isWeightFlag(), "weight", weight) +
                pckMergeItem(!TextUtils.isEmpty(funcType) && funcType.contains("process"), "lossRate", lossRate) +
                pckMergeItem(true, "DisplayQtySymbol", getDisplayQtySymbol() + getUnitCompareInfo())
                + "]" + ((!"process".equals(funcType) && flags != null && flags.isParallUnitFlag() && originParallQty != null) ? "displayQty=" + (originParallQty.compareTo(BigDecimal.ZERO) >= 0 ? ">=" : "<") : "");


    }


    /**
     * Returns the empty string when c is false, so a disabled item leaves no trace in the key.
     */
    public String pckMergeItem(boolean c, String name, Object val) {
        return c ? (name + "=" + val + ", ") : "";
    }

    /**
     * Adds warehouse items only when the warehouse flag is on and funcType is non-empty;
     * purchase-apply function types key on delivery and receive warehouses instead of prodWHId.
     */
    public String pckMergeProdWHItem(String funcType, OrderProductFlags flags) {
        StringBuilder builder = new StringBuilder();

        if (flags != null && flags.isWareHouseFlag() && !TextUtils.isEmpty(funcType)) {
            if (funcType.contains("purchaseApply")) {
                // Only the main branch keys on the delivery warehouse, so for other owners rows
                // differing only in it can produce equal keys.
                if (OwnerVO.getOwnerVO().isMainBranch()) {
                    builder.append(pckMergeItem(true, "deliveryWHId", getDeliveryWHId()));
                }
                builder.append(pckMergeItem(true, "receiveWHId", getReceiveWHId()));
            } else {
                builder.append(pckMergeItem(true, "prodWHId", prodWHId));
            }
        }
        return builder.toString();

    }


    public BigDecimal getLocalDisplayDelyEachCartons() {
        return localDisplayDelyEachCartons;
    }

    public void setLocalDisplayDelyEachCartons(BigDecimal localDisplayDelyEachCartons) {
        this.localDisplayDelyEachCartons = localDisplayDelyEachCartons;
    }

    private BigDecimal localDisplayDelyEachCartons;//箱规格时，本次出货箱量（显示用）

    private BigDecimal purchasePrice;//采购价
    private List<ProdMultiPriceVOSubmit> purchasePriceJson;
    private BigDecimal purchasedQty;
    private BigDecimal remainQty;
    private List<Long> prodLabelIdList;

    public BigDecimal getPurchasePrice() {
        return BigDecimalUtils.orZero(purchasePrice);
    }



    public void setPurchasePrice(BigDecimal purchasePrice) {
        this.purchasePrice = purchasePrice;
    }

    public List<ProdMultiPriceVOSubmit> getPurchasePriceJson() {
        return purchasePriceJson;
    }

    public void setPurchasePriceJson(List<ProdMultiPriceVOSubmit> purchasePriceJson) {
        this.purchasePriceJson = purchasePriceJson;
    }

    public BigDecimal getPurchasedQty() {
        return purchasedQty;
    }

    public void setPurchasedQty(BigDecimal purchasedQty) {
        this.purchasedQty = purchasedQty;
    }

    public BigDecimal getRemainQty() {
        return remainQty;
    }

    public void setRemainQty(BigDecimal remainQty) {
        this.remainQty = remainQty;
    }

    public List<Long> getProdLabelIdList() {
        return prodLabelIdList;
    }

    public void setProdLabelIdList(List<Long> prodLabelIdList) {
        this.prodLabelIdList = prodLabelIdList;
    }

    /**
     * getOriginalPrice gives the defaulted value and getSrcOriginalPrice the raw field, which can
     * be null; the merge keys use the raw field.
     */
    public BigDecimal getOriginalPrice() {
        return BigDecimalUtils.orZero(originalPrice);
    }

    public BigDecimal getSrcOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(BigDecimal originalPrice) {
        this.originalPrice = originalPrice;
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

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    //使用订单的单位转换数来转换对应的出货单显示的qty
    @Override
    public BigDecimal getDeliveryDisplayQty() {
        // Pulls the delivery display quantity from the valuation-unit parallel entry into the
        // superclass field before returning it, so the entry wins whenever it exists.
        OrderParallelUnitVO orderParallelUnitVO = getCalculateQtyUnitVO();
        if (orderParallelUnitVO != null) {
            super.setDeliveryDisplayQty(orderParallelUnitVO.getDeliveryDisplayQty());
        }
        return BigDecimalUtils.orZero(super.getDeliveryDisplayQty());
    }

    /**
     * Writes the superclass field and the parallel entry together, keeping both stores in step;
     * the delivery-now and receive overrides follow the same pull-on-read, push-on-write pattern.
     */
    @Override
    public void setDeliveryDisplayQty(BigDecimal deliveryDisplayQty) {
        super.setDeliveryDisplayQty(deliveryDisplayQty);
        OrderParallelUnitVO orderParallelUnitVO = getCalculateQtyUnitVO();
        if (orderParallelUnitVO != null) {
            orderParallelUnitVO.setDeliveryDisplayQty(deliveryDisplayQty);
        }
    }

    @Override
    public BigDecimal getDeliveryDisplayQtyNow() {
        OrderParallelUnitVO orderParallelUnitVO = getCalculateQtyUnitVO();
        if (orderParallelUnitVO != null) {
            super.setDeliveryDisplayQtyNow(orderParallelUnitVO.getDeliveryDisplayQtyNow());
        }
        return BigDecimalUtils.orZero(super.getDeliveryDisplayQtyNow());
    }

    @Override
    public void setDeliveryDisplayQtyNow(BigDecimal deliveryDisplayQtyNow) {
        super.setDeliveryDisplayQtyNow(deliveryDisplayQtyNow);
        OrderParallelUnitVO orderParallelUnitVO = getCalculateQtyUnitVO();
        if (orderParallelUnitVO != null) {
            orderParallelUnitVO.setDeliveryDisplayQtyNow(deliveryDisplayQtyNow);
        }
    }

    /**
     * Receive counterpart of the delivery overrides; none of these overrides skip the parallel
     * entry when isYardsFlag is set, unlike getDisplayQty.
     */
    @Override
    public BigDecimal getReceiveDisplayQty() {
        OrderParallelUnitVO orderParallelUnitVO = getCalculateQtyUnitVO();
        if (orderParallelUnitVO != null) {
            super.setReceiveDisplayQty(orderParallelUnitVO.getReceiveDisplayQty());
        }
        return BigDecimalUtils.orZero(super.getReceiveDisplayQty());
    }

    @Override
    public void setReceiveDisplayQty(BigDecimal receiveDisplayQty) {
        super.setReceiveDisplayQty(receiveDisplayQty);
        OrderParallelUnitVO orderParallelUnitVO = getCalculateQtyUnitVO();
        if (orderParallelUnitVO != null) {
            orderParallelUnitVO.setReceiveDisplayQty(receiveDisplayQty);
        }
    }

    @Override
    public BigDecimal getReceiveDisplayQtyNow() {
        OrderParallelUnitVO orderParallelUnitVO = getCalculateQtyUnitVO();
        if (orderParallelUnitVO != null) {
            super.setReceiveDisplayQtyNow(orderParallelUnitVO.getReceiveDisplayQtyNow());
        }
        return BigDecimalUtils.orZero(super.getReceiveDisplayQtyNow());
    }

    @Override
    public void setReceiveDisplayQtyNow(BigDecimal receiveDisplayQtyNow) {
        super.setReceiveDisplayQtyNow(receiveDisplayQtyNow);
        OrderParallelUnitVO orderParallelUnitVO = getCalculateQtyUnitVO();
        if (orderParallelUnitVO != null) {
            orderParallelUnitVO.setReceiveDisplayQtyNow(receiveDisplayQtyNow);
        }
    }

    //使用订单的单位转换数来转换对应的出货单显示的已出货数量
    public BigDecimal getDisplayDeldQty() {
        // Delivered quantity follows the same rule: the parallel entry overrides the cached field
        // when present, and setDisplayDeldQty writes both.
        OrderParallelUnitVO orderParallelUnitVO = getCalculateQtyUnitVO();
        if (orderParallelUnitVO != null) {
            displayDeldQty = orderParallelUnitVO.getDisplayDeldQty();
        }
        return BigDecimalUtils.orZero(displayDeldQty);
    }

    public void setDisplayDeldQty(BigDecimal displayDeldQty) {
        this.displayDeldQty = displayDeldQty;
        OrderParallelUnitVO orderParallelUnitVO = getCalculateQtyUnitVO();
        if (orderParallelUnitVO != null) {
            orderParallelUnitVO.setDisplayDeldQty(this.displayDeldQty);
        }
    }

    public BigDecimal getDisplayDeldCartons() {
        return BigDecimalUtils.orZero(displayDeldCartons);
    }

    public void setDisplayDeldCartons(BigDecimal displayDeldCartons) {
        this.displayDeldCartons = displayDeldCartons;
    }

    private BigDecimal displayDeldCartons;//显示已出货箱数
    private BigDecimal displayDeldQty;
    private BigDecimal displayDelyQtyNow;
    private BigDecimal displayDelyCartonsNow;
    private BigDecimal displayDelyEachCartonsNow;
    private BigDecimal expectedOutboundQty;

    //使用订单的单位转换数来转换对应的出货单显示的待出库数量
    public BigDecimal getExpectedOutboundQty() {

        // Expected outbound quantity is likewise taken from the parallel entry when it exists and
        // otherwise from the cached field.
        OrderParallelUnitVO orderParallelUnitVO = getCalculateQtyUnitVO();
        if (orderParallelUnitVO != null) {
            expectedOutboundQty = orderParallelUnitVO.getExpectedOutboundQty();
        }
        return BigDecimalUtils.orZero(expectedOutboundQty);
    }

    public void setExpectedOutboundQty(BigDecimal expectedOutboundQty) {

        this.expectedOutboundQty = expectedOutboundQty;
        OrderParallelUnitVO orderParallelUnitVO = getCalculateQtyUnitVO();
        if (orderParallelUnitVO != null) {
            orderParallelUnitVO.setExpectedOutboundQty(this.expectedOutboundQty);
        }
    }

    //使用订单的单位转换数来转换显示的待出货的数量
    public BigDecimal getDisplayDelyQtyNow() {
        // Quantity still to deliver uses the same pull-on-read, push-on-write rule as the other
        // mirrored quantities.
        OrderParallelUnitVO orderParallelUnitVO = getCalculateQtyUnitVO();
        if (orderParallelUnitVO != null) {
            displayDelyQtyNow = orderParallelUnitVO.getDisplayDelyQtyNow();
        }
        return BigDecimalUtils.orZero(displayDelyQtyNow);
    }

    public void setDisplayDelyQtyNow(BigDecimal displayDelyQtyNow) {
        this.displayDelyQtyNow = displayDelyQtyNow;
        OrderParallelUnitVO orderParallelUnitVO = getCalculateQtyUnitVO();
        if (orderParallelUnitVO != null) {
            orderParallelUnitVO.setDisplayDelyQtyNow(this.displayDelyQtyNow);
        }
    }

    public BigDecimal getDisplayDelyCartonsNow() {
        return BigDecimalUtils.orZero(displayDelyCartonsNow);
    }

    public void setDisplayDelyCartonsNow(BigDecimal displayDelyCartonsNow) {
        this.displayDelyCartonsNow = displayDelyCartonsNow;
    }

    public BigDecimal getDisplayDelyEachCartonsNow() {
        return BigDecimalUtils.orZero(displayDelyEachCartonsNow);
    }

    /**
     * Returns the raw field so callers can tell an unset value from zero.
     */
    public BigDecimal getDisplayDelyEachCartonsNowNoFmt() {
        return displayDelyEachCartonsNow;
    }

    public void setDisplayDelyEachCartonsNow(BigDecimal displayDelyEachCartonsNow) {
        this.displayDelyEachCartonsNow = displayDelyEachCartonsNow;
    }

    public BigDecimal getWmsEachCarton() {
        return wmsPlanEachCarton;
    }

    public boolean isSelectLabel() {
        return isSelectLabel;
    }

    public void setSelectLabel(boolean selectLabel) {
        isSelectLabel = selectLabel;
    }

    private boolean isSelectLabel;


    public boolean isHaveMerges() {
        return haveMerges;
    }

    public void setHaveMerges(boolean haveMerges) {
        this.haveMerges = haveMerges;
    }

    public BigDecimal getOldLocalUseQty() {
        return BigDecimalUtils.orZero(oldLocalUseQty);
    }

    public void setOldLocalUseQty(BigDecimal oldLocalUseQty) {
        this.oldLocalUseQty = oldLocalUseQty;
    }

    private boolean haveMerges;

    public boolean isChangeSpecrOrColor() {
        return isChangeSpecrOrColor;
    }

    public void setChangeSpecrOrColor(boolean changeSpecrOrColor) {
        isChangeSpecrOrColor = changeSpecrOrColor;
    }

    private boolean isChangeSpecrOrColor = false;// 是否切换了规格和颜色

    /**
     * Null reads as false.
     */
    public Boolean getPrintFormHeader() {
        return printFormHeader == null ? false : printFormHeader;
    }

    public void setPrintFormHeader(Boolean printFormHeader) {
        this.printFormHeader = printFormHeader;
    }

    private Boolean printFormHeader; //表头合并

    public List<InventoryBatchVO> getLocalAllInventoryBatchVOS() {
        return LocalAllInventoryBatchVOS;
    }

    public void setLocalAllInventoryBatchVOS(List<InventoryBatchVO> localAllInventoryBatchVOS) {
        LocalAllInventoryBatchVOS = localAllInventoryBatchVOS;
    }

    public List<InventoryBatchVO> getLocalInventoryBatchVOS() {
        return LocalInventoryBatchVOS;
    }

    public void setLocalInventoryBatchVOS(List<InventoryBatchVO> localInventoryBatchVOS) {
        LocalInventoryBatchVOS = localInventoryBatchVOS;
    }

    // 查找计价单位对应的单位关系
    private OrderParallelUnitVO getCalculateQtyUnitVO() {
        // Linear scan for the first entry whose unit id equals valuationUnitId as unboxed by
        // ParseUtils; with duplicates the first wins, and a null or empty list or no match returns
        // null, which makes every mirroring accessor fall back to its own field.
        if (!CollectionUtils.isListNullOrEmpty(parallelUnitList)) {
            for (OrderParallelUnitVO orderParallelUnitVO : parallelUnitList) {
                if (orderParallelUnitVO.getUnitId() == ParseUtils.unboxLong(valuationUnitId)) {
                    return orderParallelUnitVO;
                }
            }
        }
        return null;
    }

    /**
     * Shallow copy through Object.clone: lists such as parallelUnitList, snList and decompdDetail,
     * and objects such as product and prodDimUnitVO, are shared with the original, so changing a
     * quantity through a shared parallel entry affects both rows.
     */
    @Override
    public Object clone() {
        OrderDetailVO orderDetailVO;
        try {
            orderDetailVO = (OrderDetailVO) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
            // If cloning is refused the stack trace is printed and null is returned, so callers
            // must check the result before use.
            orderDetailVO = null;
        }
        return orderDetailVO;
    }


}
