/*
 * Holds the order-entry preferences as one Serializable bean: many flags, a few texts and numbers,
 * a default client id with its display name, and two EmptyDiffVO sub-objects. Most accessors copy
 * a field straight through. Boxed Boolean fields let a value be unset, and every Boolean getter
 * except getMergeCommonProdFlag reports unset as false. The two EmptyDiffVO getters create their
 * object on first read, and the default product quantity is returned through BigDecimalUtils.t.
 * defaultClientName is transient, so Java serialization does not write it.
 */
package com.zalvania.base.common.bean.sys;

import com.zalvania.base.widget.utils.BigDecimalUtils;

import java.io.Serializable;
import java.math.BigDecimal;

public class OwnerPreferencesOrderVO implements Serializable {
    private String inputBalanceSign;
    private boolean numAfterSaveFlag;
    private boolean batchOrderFlag;  //商品批量操作
    private boolean avgPriceFlag;    //编辑销售单时核对上次录单金额，提示是否保存上次零售价
    private boolean orderFivePriceFlag;    //订单里是否显示5种价格
    private boolean orderKeepInvRemarkFlag;    //订单是否保留库存备注
    /**
     * Kept as a raw string; nothing here parses or evaluates it, even when generatePurQtyCalFlag
     * is set, so its format is not checked in this class.
     */
    private String purChaseQtyCalculation; //进货数量计算公式
    private boolean generatePurQtyCalFlag; //实时计算实际进货数量
    /**
     * Starts true for objects built with new, but the getter maps null to false, so
     * setSelectClientShowAddress(null) flips the effective value from true to false. Java
     * deserialization does not run this initializer, so a stream without the field also leaves it
     * null and it reads false.
     */
    private Boolean selectClientShowAddress = true;  //选择客户的时候显示实际联系地址
    private boolean orderDefaultClientFlag;     //进销存时列表默认选择一个客户标识
    private boolean customProdWidthFlag;     //商品列表自适应宽度
    /**
     * The only boxed flag whose getter passes null through; code that unboxes
     * getMergeCommonProdFlag() directly throws a NullPointerException while it is unset.
     */
    private Boolean mergeCommonProdFlag;    //是否合并同款商品
    private boolean matrixOrderFlag;    //是否矩阵开单
    private boolean orderShowSizeFlag;    //是否显示尺码
    private String orderShowSizeType;    //尺码显示类型
    private boolean dealRecordFlag;    //是否显示成交记录
    /**
     * customEmptyDiffFlag and customEmptyDiffQty are independent: the flag reads false when null,
     * while the quantity string stays whatever was last set and is never parsed here.
     */
    private Boolean customEmptyDiffFlag;    //是否自定义清空差量值
    private String customEmptyDiffQty;     //自定义差量值数量
    /**
     * emptyDiffFlag and the three ThenZero flags below are primitives defaulting to false; none is
     * cross-checked with customEmptyDiffFlag or with each other here.
     */
    private boolean emptyDiffFlag;
    private boolean picToPrintCountFlag;
    private boolean yardsOrderCutFlag;
    private boolean priceSynEmptyOrderFlag;

    /**
     * appSimpleOrder and customEmptyDiffTagFlag are boxed so they can be unset; both getters
     * report that state as false.
     */
    private Boolean appSimpleOrder;     //APP简易开单
    private Boolean customEmptyDiffTagFlag;    //是否自定义清空差量值标签
    private boolean usedAndInRoadThenZeroFlag;
    private boolean usedThenZeroFlag;
    private boolean invAndInRoadThenZeroFlag;
    /**
     * Starts null; the setter takes a primitive, so once set it can no longer return to null, and
     * isSelectSalesManFlag reports null as false, matching the default named in the comment.
     */
    private Boolean selectSalesManFlag ;    //默认为false，不选择销售业务员
    private boolean noQtyNoOrderFlag;    //库存为0时，不允许开单
    private boolean remindUnitPriceZeroFlag;    //保存单据时，商品的单价小于或等于0，提醒是否继续保存
    /**
     * Unset reads as false through its getter, so a stored null and an explicit false look the
     * same to callers.
     */
    private Boolean salesOrderDefaultReceivePaymentAmt;    //销售单收款金额是否默认本次付款

    /**
     * Only the id is serialized state; the matching name lives in the transient defaultClientName
     * field.
     */
    private Long orderDefaultClientId;  //默认选择客户id
    /**
     * Stored as given even when orderDefaultProdQtyFlag is false; the flag and the quantity are
     * not tied together here.
     */
    private BigDecimal orderDefaultProdQty;  //默认商品数量
    private boolean orderDefaultProdQtyFlag;  //是否使用默认商品数量
    private String scanCodeType;  //扫码类型
    private boolean orderDefaultScanCodeFlag;   //新增订单默认扫码标识
    private boolean orderSearchScopeYardsFlag;    //颜色尺码匹配搜索范围
    private boolean orderShowAllBatchNoFlag;    //订单是否显示商品库存所有批次
    private boolean orderShowEffectiveSpecColorFlag;    //订单显示无下单量的规格颜色，默认是关闭状态
    private boolean orderSyncNewAvgFlag;

    private boolean autoUseAdvanceFlag;     //默认使用预收款标识
    private boolean showAdvanceFlag;     //显示预收款
    private boolean showSumDebtFlag;     //显示欠款
    /**
     * Boxed, but setMatrixOrderPrice takes a primitive, so it is null only before the first set,
     * and isMatrixOrderPrice turns that null into false. Example: new object, no set,
     * isMatrixOrderPrice() is false; after setMatrixOrderPrice(true) it stays true unless set
     * false again.
     */
    private Boolean matrixOrderPrice;  //是否显示矩阵价格
    private boolean traditionalBouncedFlag;  //传统订单新增弹框标识
    private boolean clientSkuFlag;
    private boolean showMinUnitAndRadioFlag;  //显示最小单位和换算值
    /**
     * Both EmptyDiffVO fields start null and are filled lazily by their getters; the setters may
     * store null, which only lasts until the next get.
     */
    private EmptyDiffVO customEmptyDiffTagVO;    // 用于代表清空差量值标签的vo
    private EmptyDiffVO customEmptyDiffVO; // 用于代表清空差量值的vo

    /**
     * Package-private and transient: Java serialization skips it, so after a round trip it is null
     * even when orderDefaultClientId is still set, and nothing here restores it from the id.
     */
    transient String defaultClientName;  //默认客户名称

    /**
     * Null reads as false, so callers always get a non-null Boolean even while the field is unset.
     */
    public Boolean getAppSimpleOrder() {
        return appSimpleOrder == null ? false : appSimpleOrder;
    }

    /**
     * Returns the same field as isAutoUseAdvanceFlag, so either name gives the same answer.
     */
    public boolean getAutoUseAdvanceFlag() {
        return autoUseAdvanceFlag;
    }

    public boolean getClientSkuFlag() {
        return clientSkuFlag;
    }

    /**
     * Written with && instead of a ternary, but the result matches: true only when the field is
     * non-null and true.
     */
    public Boolean getCustomEmptyDiffFlag() {
        return customEmptyDiffFlag != null && customEmptyDiffFlag;
    }

    public String getCustomEmptyDiffQty() {
        return customEmptyDiffQty;
    }

    public Boolean getCustomEmptyDiffTagFlag() {
        return customEmptyDiffTagFlag != null && customEmptyDiffTagFlag;
    }

    /**
     * Reading mutates state: a null field is replaced by a new EmptyDiffVO and stored, so later
     * calls return the same instance and changes made to it stay in this object.
     */
    public EmptyDiffVO getCustomEmptyDiffTagVO() {
        if (customEmptyDiffTagVO == null) {
            customEmptyDiffTagVO = new EmptyDiffVO();
        }
        return customEmptyDiffTagVO;
    }

    /**
     * Works like getCustomEmptyDiffTagVO for the other field; the two objects are separate, so
     * editing one never affects the other.
     */
    public EmptyDiffVO getCustomEmptyDiffVO() {
        if (customEmptyDiffVO == null) {
            customEmptyDiffVO = new EmptyDiffVO();
        }
        return customEmptyDiffVO;
    }

    public boolean getCustomProdWidthFlag() {
        return customProdWidthFlag;
    }

    public boolean getDealRecordFlag() {
        return dealRecordFlag;
    }

    /**
     * Returns null when never set or after deserialization, since the field is transient and has
     * no default.
     */
    public String getDefaultClientName() {
        return defaultClientName;
    }

    public String getInputBalanceSign() {
        return inputBalanceSign;
    }

    public boolean getMatrixOrderFlag() {
        return matrixOrderFlag;
    }

    /**
     * Returns the raw field, null included, unlike the other Boolean getters in this class.
     */
    public Boolean getMergeCommonProdFlag() {
        return mergeCommonProdFlag;
    }

    public Long getOrderDefaultClientId() {
        return orderDefaultClientId;
    }

    /**
     * Returns what BigDecimalUtils.t yields for the stored quantity rather than the field itself,
     * so the value read back may differ from the one passed to setOrderDefaultProdQty.
     */
    public BigDecimal getOrderDefaultProdQty() {
        return BigDecimalUtils.t(orderDefaultProdQty);
    }

    public String getOrderShowSizeType() {
        return orderShowSizeType;
    }

    public boolean getPriceSynEmptyOrderFlag() {
        return priceSynEmptyOrderFlag;
    }

    public String getPurChaseQtyCalculation() {
        return purChaseQtyCalculation;
    }

    public Boolean getSalesOrderDefaultReceivePaymentAmt() {
        return salesOrderDefaultReceivePaymentAmt == null ? false : salesOrderDefaultReceivePaymentAmt;
    }

    public String getScanCodeType() {
        return scanCodeType;
    }

    public Boolean getSelectClientShowAddress() {
        return selectClientShowAddress == null ? false : selectClientShowAddress;
    }

    public boolean getShowAdvanceFlag() {
        return showAdvanceFlag;
    }

    public boolean getShowSumDebtFlag() {
        return showSumDebtFlag;
    }

    public boolean getTraditionalBouncedFlag() {
        return traditionalBouncedFlag;
    }

    public boolean isAutoUseAdvanceFlag() {
        return autoUseAdvanceFlag;
    }

    public boolean isAvgPriceFlag() {
        return avgPriceFlag;
    }

    public boolean isBatchOrderFlag() {
        return batchOrderFlag;
    }

    public boolean isEmptyDiffFlag() {
        return emptyDiffFlag;
    }

    public boolean isGeneratePurQtyCalFlag() {
        return generatePurQtyCalFlag;
    }

    public boolean isInvAndInRoadThenZeroFlag() {
        return invAndInRoadThenZeroFlag;
    }

    public boolean isMatrixOrderPrice() {
        return matrixOrderPrice == null ? false : matrixOrderPrice;
    }

    public boolean isNoQtyNoOrderFlag() {
        return noQtyNoOrderFlag;
    }

    public boolean isNumAfterSaveFlag() {
        return numAfterSaveFlag;
    }

    public boolean isOrderDefaultClientFlag() {
        return orderDefaultClientFlag;
    }

    public boolean isOrderDefaultProdQtyFlag() {
        return orderDefaultProdQtyFlag;
    }

    public boolean isOrderDefaultScanCodeFlag() {
        return orderDefaultScanCodeFlag;
    }

    public boolean isOrderFivePriceFlag() {
        return orderFivePriceFlag;
    }

    public boolean isOrderKeepInvRemarkFlag() {
        return orderKeepInvRemarkFlag;
    }

    public boolean isOrderSearchScopeYardsFlag() {
        return orderSearchScopeYardsFlag;
    }

    public boolean isOrderShowAllBatchNoFlag() {
        return orderShowAllBatchNoFlag;
    }

    public boolean isOrderShowEffectiveSpecColorFlag() {
        return orderShowEffectiveSpecColorFlag;
    }

    public boolean isOrderShowSizeFlag() {
        return orderShowSizeFlag;
    }

    public boolean isOrderSyncNewAvgFlag() {
        return orderSyncNewAvgFlag;
    }

    public boolean isPicToPrintCountFlag() {
        return picToPrintCountFlag;
    }

    public boolean isRemindUnitPriceZeroFlag() {
        return remindUnitPriceZeroFlag;
    }

    /**
     * Return type is primitive though the field is boxed; the null check avoids an unboxing
     * NullPointerException before setSelectSalesManFlag is first called.
     */
    public boolean isSelectSalesManFlag() {
        return selectSalesManFlag == null ? false : selectSalesManFlag;
    }

    public boolean isShowMinUnitAndRadioFlag() {
        return showMinUnitAndRadioFlag;
    }

    public boolean isUsedAndInRoadThenZeroFlag() {
        return usedAndInRoadThenZeroFlag;
    }

    public boolean isUsedThenZeroFlag() {
        return usedThenZeroFlag;
    }

    public boolean isYardsOrderCutFlag() {
        return yardsOrderCutFlag;
    }

    public void setAppSimpleOrder(Boolean appSimpleOrder) {
        this.appSimpleOrder = appSimpleOrder;
    }

    public void setAutoUseAdvanceFlag(boolean autoUseAdvanceFlag) {
        this.autoUseAdvanceFlag = autoUseAdvanceFlag;
    }

    public void setAvgPriceFlag(boolean avgPriceFlag) {
        this.avgPriceFlag = avgPriceFlag;
    }

    public void setBatchOrderFlag(boolean batchOrderFlag) {
        this.batchOrderFlag = batchOrderFlag;
    }

    public void setClientSkuFlag(boolean clientSkuFlag) {
        this.clientSkuFlag = clientSkuFlag;
    }

    public void setCustomEmptyDiffFlag(Boolean customEmptyDiffFlag) {
        this.customEmptyDiffFlag = customEmptyDiffFlag;
    }

    public void setCustomEmptyDiffQty(String customEmptyDiffQty) {
        this.customEmptyDiffQty = customEmptyDiffQty;
    }

    public void setCustomEmptyDiffTagFlag(final Boolean customEmptyDiffTagFlag) {
        this.customEmptyDiffTagFlag = customEmptyDiffTagFlag;
    }

    /**
     * Storing null here is undone on the next getCustomEmptyDiffTagVO call, which creates a fresh
     * EmptyDiffVO and drops any settings the old one held.
     */
    public void setCustomEmptyDiffTagVO(EmptyDiffVO customEmptyDiffTagVO) {
        this.customEmptyDiffTagVO = customEmptyDiffTagVO;
    }

    public void setCustomEmptyDiffVO(EmptyDiffVO customEmptyDiffVO) {
        this.customEmptyDiffVO = customEmptyDiffVO;
    }

    public void setCustomProdWidthFlag(boolean customProdWidthFlag) {
        this.customProdWidthFlag = customProdWidthFlag;
    }

    public void setDealRecordFlag(boolean dealRecordFlag) {
        this.dealRecordFlag = dealRecordFlag;
    }

    /**
     * Only sets the name; it is not checked against orderDefaultClientId.
     */
    public void setDefaultClientName(String defaultClientName) {
        this.defaultClientName = defaultClientName;
    }

    public void setEmptyDiffFlag(boolean emptyDiffFlag) {
        this.emptyDiffFlag = emptyDiffFlag;
    }

    public void setGeneratePurQtyCalFlag(boolean generatePurQtyCalFlag) {
        this.generatePurQtyCalFlag = generatePurQtyCalFlag;
    }

    public void setInputBalanceSign(String inputBalanceSign) {
        this.inputBalanceSign = inputBalanceSign;
    }

    public void setInvAndInRoadThenZeroFlag(boolean invAndInRoadThenZeroFlag) {
        this.invAndInRoadThenZeroFlag = invAndInRoadThenZeroFlag;
    }

    public void setMatrixOrderFlag(boolean matrixOrderFlag) {
        this.matrixOrderFlag = matrixOrderFlag;
    }

    /**
     * Takes a primitive, so the boxed field can be set to true or false but never cleared back to
     * null from outside.
     */
    public void setMatrixOrderPrice(boolean matrixOrderPrice) {
        this.matrixOrderPrice = matrixOrderPrice;
    }

    public void setMergeCommonProdFlag(Boolean mergeCommonProdFlag) {
        this.mergeCommonProdFlag = mergeCommonProdFlag;
    }

    public void setNoQtyNoOrderFlag(boolean noQtyNoOrderFlag) {
        this.noQtyNoOrderFlag = noQtyNoOrderFlag;
    }

    public void setNumAfterSaveFlag(boolean numAfterSaveFlag) {
        this.numAfterSaveFlag = numAfterSaveFlag;
    }

    public void setOrderDefaultClientFlag(boolean orderDefaultClientFlag) {
        this.orderDefaultClientFlag = orderDefaultClientFlag;
    }

    public void setOrderDefaultClientId(Long orderDefaultClientId) {
        this.orderDefaultClientId = orderDefaultClientId;
    }

    /**
     * Stores the argument as is, null included; only the getter passes the value through
     * BigDecimalUtils.t.
     */
    public void setOrderDefaultProdQty(BigDecimal orderDefaultProdQty) {
        this.orderDefaultProdQty = orderDefaultProdQty;
    }

    public void setOrderDefaultProdQtyFlag(boolean orderDefaultProdQtyFlag) {
        this.orderDefaultProdQtyFlag = orderDefaultProdQtyFlag;
    }

    public void setOrderDefaultScanCodeFlag(boolean orderDefaultScanCodeFlag) {
        this.orderDefaultScanCodeFlag = orderDefaultScanCodeFlag;
    }

    public void setOrderFivePriceFlag(boolean orderFivePriceFlag) {
        this.orderFivePriceFlag = orderFivePriceFlag;
    }

    public void setOrderKeepInvRemarkFlag(boolean orderKeepInvRemarkFlag) {
        this.orderKeepInvRemarkFlag = orderKeepInvRemarkFlag;
    }

    public void setOrderSearchScopeYardsFlag(boolean orderSearchScopeYardsFlag) {
        this.orderSearchScopeYardsFlag = orderSearchScopeYardsFlag;
    }

    public void setOrderShowAllBatchNoFlag(boolean orderShowAllBatchNoFlag) {
        this.orderShowAllBatchNoFlag = orderShowAllBatchNoFlag;
    }

    public void setOrderShowEffectiveSpecColorFlag(boolean orderShowEffectiveSpecColorFlag) {
        this.orderShowEffectiveSpecColorFlag = orderShowEffectiveSpecColorFlag;
    }

    public void setOrderShowSizeFlag(boolean orderShowSizeFlag) {
        this.orderShowSizeFlag = orderShowSizeFlag;
    }

    public void setOrderShowSizeType(String orderShowSizeType) {
        this.orderShowSizeType = orderShowSizeType;
    }

    public void setOrderSyncNewAvgFlag(boolean orderSyncNewAvgFlag) {
        this.orderSyncNewAvgFlag = orderSyncNewAvgFlag;
    }

    public void setPicToPrintCountFlag(boolean picToPrintCountFlag) {
        this.picToPrintCountFlag = picToPrintCountFlag;
    }

    public void setPriceSynEmptyOrderFlag(boolean priceSynEmptyOrderFlag) {
        this.priceSynEmptyOrderFlag = priceSynEmptyOrderFlag;
    }

    public void setPurChaseQtyCalculation(String purChaseQtyCalculation) {
        this.purChaseQtyCalculation = purChaseQtyCalculation;
    }

    public void setRemindUnitPriceZeroFlag(boolean remindUnitPriceZeroFlag) {
        this.remindUnitPriceZeroFlag = remindUnitPriceZeroFlag;
    }

    public void setSalesOrderDefaultReceivePaymentAmt(Boolean salesOrderDefaultReceivePaymentAmt) {
        this.salesOrderDefaultReceivePaymentAmt = salesOrderDefaultReceivePaymentAmt;
    }

    public void setScanCodeType(String scanCodeType) {
        this.scanCodeType = scanCodeType;
    }

    public void setSelectClientShowAddress(Boolean selectClientShowAddress) {
        this.selectClientShowAddress = selectClientShowAddress;
    }

    /**
     * Autoboxes the argument, so after this call isSelectSalesManFlag no longer relies on its null
     * fallback.
     */
    public void setSelectSalesManFlag(boolean selectSalesManFlag) {
        this.selectSalesManFlag = selectSalesManFlag;
    }

    public void setShowAdvanceFlag(boolean showAdvanceFlag) {
        this.showAdvanceFlag = showAdvanceFlag;
    }

    public void setShowMinUnitAndRadioFlag(boolean showMinUnitAndRadioFlag) {
        this.showMinUnitAndRadioFlag = showMinUnitAndRadioFlag;
    }

    public void setShowSumDebtFlag(boolean showSumDebtFlag) {
        this.showSumDebtFlag = showSumDebtFlag;
    }

    public void setTraditionalBouncedFlag(boolean traditionalBouncedFlag) {
        this.traditionalBouncedFlag = traditionalBouncedFlag;
    }

    public void setUsedAndInRoadThenZeroFlag(boolean usedAndInRoadThenZeroFlag) {
        this.usedAndInRoadThenZeroFlag = usedAndInRoadThenZeroFlag;
    }

    public void setUsedThenZeroFlag(boolean usedThenZeroFlag) {
        this.usedThenZeroFlag = usedThenZeroFlag;
    }

    public void setYardsOrderCutFlag(boolean yardsOrderCutFlag) {
        this.yardsOrderCutFlag = yardsOrderCutFlag;
    }
}
