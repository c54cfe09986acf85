/*
 * Holds the per-order configuration switches and settings that order screens read: which product
 * columns show, box and area-formula options, scanning, tax, weight, approval, warehouse and unit
 * rules. Almost every member is a plain field with a getter and setter, so its state is only what
 * callers have set. Every boolean starts false except the composite-processing switch, which
 * starts true. A few getters combine fields instead of returning one: process flow, label
 * quantity, box delivery/receive and the warehouse-sync values are ANDed with a parent switch, and
 * the four direct-create getters return true unless strict mode is on. Order-type helpers map
 * strings such as "sales" or "purchase" onto those create getters, and the unit list is copied on
 * set and filtered on every get.
 */
package com.dorbelia.mobile.bean.refund;

import android.text.TextUtils;

import com.dorbelia.mobile.module.user.setting.assist.approval.vo.ApproveFlowVO;
import com.dorbelia.mobile.module.user.setting.assist.approval.vo.ApproveOrderTypeVO;
import com.zalvania.base.common.bean.crm.owner.InvQtyTypeVO;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.common.bean.crm.owner.ProdUnitExtVO;
import com.zalvania.base.common.bean.me.CustomDigitsVO;
import com.zalvania.base.widget.utils.SerializeUtils;
import com.zalvania.base.widget.utils.ParseUtils;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;

/**
 * Implements Serializable so the whole set of switches can be passed as one object, for example
 * between Android screens; every field type used here must stay serializable for that to keep
 * working.
 */
public class OrderProductFlags implements Serializable {
    //供应商编号
    private boolean isCustNoFlag = false;
    //编号
    private boolean isColorFlag = false;
    //型号规格
    private boolean isSpecFlag = false;
    //供应商自定义图片
    private boolean isBoxCustFlag = false;
    //产品主图标志
    private boolean isImgFlag = false;
    //是否有备注需求
    private boolean isRemarkFlag = false;
    //是否有单位需求
    private boolean isUnitFlag = false;
    //是否有尺寸需求
    private boolean isSize = false;
    //是否设置了重量代码
    private boolean isWeightFlag = false;
    //是否设置了长宽高代码
    private boolean isBoxFlag = false;
    //是否设置了面积公式代码
    private boolean isMeasFlag = false;
    //单据日期
    private String orderDate;
    //是否有箱规功能权限
    private boolean isOwnercfgBoxFlag = false;
    //是否有面积公式功能权限
    private boolean isOwnercfgMeasFlag = false;
    //自定义公式
    private boolean isCustFormulaFlag = false;
    //是否是缝制类型
    private boolean isYards = false;
    //是否是云工厂
    private boolean isCloudFlag = false;
    //复合加工
    private boolean isCompositeProcessingFlag = true;

    /**
     * Stored and returned as given; no method here reads it or checks its value against
     * isCompositeProcessingFlag.
     */
    private String compositeProcessingType;

    /**
     * Read through isOrderYardsBlanceFlag and written through setOrderYardsBalanceFlag; the two
     * accessor names differ, so search for both when tracing uses.
     */
    private boolean isOrderYardsBalanceFlag = false;

    public boolean isOrderYardsBlanceFlag() {
        return isOrderYardsBalanceFlag;
    }

    public void setOrderYardsBalanceFlag(boolean yardsBalanceFlag) {
        isOrderYardsBalanceFlag = yardsBalanceFlag;
    }

    /**
     * This switch starts true, unlike every other boolean here, and it gates isProcessFlowFlag; a
     * caller that never sets it leaves process flow controlled by its own flag alone.
     */
    public boolean isCompositeProcessingFlag() {

        return isCompositeProcessingFlag;
    }

    public void setCompositeProcessingFlag(boolean compositeProcessingFlag) {
        isCompositeProcessingFlag = compositeProcessingFlag;
    }

    public String getCompositeProcessingType() {
        return compositeProcessingType;
    }

    public void setCompositeProcessingType(String compositeProcessingType) {
        this.compositeProcessingType = compositeProcessingType;
    }

    /**
     * The accessors sit above the field declared below; placement does not matter in Java.
     */
    public boolean isProSkuFlag() {
        return isProSkuFlag;
    }

    public void setProSkuFlag(boolean proSkuFlag) {
        isProSkuFlag = proSkuFlag;
    }

    //工艺流程配置标志
    private boolean isProcessFlowFlag;

    private boolean isProSkuFlag;
    /**
     * Returns true only when both the stored process-flow flag and the composite-processing switch
     * are true. For example, setProcessFlowFlag(true) followed by
     * setCompositeProcessingFlag(false) makes this return false, and the stored flag itself is
     * left unchanged.
     */
    public boolean isProcessFlowFlag() {
        return isProcessFlowFlag && isCompositeProcessingFlag;
    }

    public void setProcessFlowFlag(boolean processFlowFlag) {
        isProcessFlowFlag = processFlowFlag;
    }

    /**
     * Decides whether approval applies to an order; only the "sales" type can yield true, and
     * every other type returns false. A new or draft order needs the approval flag, an approval
     * pay status from OwnerVO.getOwnerVO() that is not over, and an available "sales" entry in the
     * approval order-type list. An existing order with a non-empty number returns true with no
     * flag checks.
     */
    public boolean isOpenApproval(String orderType, String orderNo, boolean isNew, boolean isFormDraft) {
        if ("sales".equals(orderType)) {
            if (isNew || isFormDraft) {
                // All three conditions must hold; the OwnerVO checked here comes from the static
                // OwnerVO.getOwnerVO() call, not from this object's ownerVO field.
                if (isApprovalFlag() && !OwnerVO.getOwnerVO().getApprovalPayStatusIsOver() && isSaleApprovalOpen(orderType)) {
                    return true;
                }
            } else if (!TextUtils.isEmpty(orderNo)) {
                // An existing, non-draft order with a number gets true even when approvalFlag is
                // false. A non-draft order with an empty or null number falls through to false.
                return true;
            }
        }
        return false;
    }

    //审核配置标志
    private boolean approvalFlag;
    //审核流程配置
    private List<ApproveFlowVO> approveFlowVOList;
    //审核配置单据列表
    private List<ApproveOrderTypeVO> approveOrderTypeVOList;
    //在线支付权限标识
    private boolean onlinePaymentFlag;
    //更多价格类型
    private boolean morePriceFlag;
    //合同金额权限标识
    private boolean isContractAmt;
    //是否打印超出的其他字段
    private boolean printOfGoodsFlag;
    //是否含积分权限
    private boolean hasMZCoin;
    //新增单据标识
    private boolean isNewOrder;
    //库存状态配置
    private boolean isDisInvCountFlag;//true 准确显示实际库存， false 正常显示库存状态
    //扫描枪扫码
    private boolean scanFlag, inScanFlag, outScanFlag;
    /**
     * Each scan flag pairs with the type string declared in the same position (scanFlag with
     * scanType, inScanFlag with inScanType, outScanFlag with outScanType), and the six accessors
     * are independent of one another.
     */
    private String scanType, inScanType, outScanType;
    //自动收货/发货开关
    private boolean automaticRecDelFlag;
    //结算负库存是成本为0标识
    private boolean amountBacksteppingFlag;
    //计价方式
    private String unitPriceType;
    //默认税率
    private String defaultTax;
    //重量换算方式
    private String weightWay;
    //重量单位
    private String weightUnit;
    //快速采购开关
    private boolean isFastPurchaseFlag;
    //订单添加赠品
    private boolean orderChooseGiftFlag;
    //订单条码配置开关
    private boolean isOrderBarcodeFlag;
    //货箱开关
    private boolean isBoxDeliveryReceiveFlag;
    /**
     * Unlike isBoxDeliveryReceiveFlag, this getter returns the stored value without checking
     * isBoxFlag.
     */
    private boolean isBoxSalesPurchaseFlag;
    //属性分析配置开关
    private boolean productTypeFlag;
    //多单位配置开关
    private boolean parallUnitFlag;
    //多单位下拉框是否可用
    private boolean parallelUnitReadonlyFlag;
    //零售配置是否显示数量类型(毛坯/成品等)
    private boolean isYardsMode;
    /**
     * isDiscountFlag and isOrderDiscountFlag are separate fields with separate accessors; setting
     * one does not change the other.
     */
    private boolean isDiscountFlag; //订单折扣
    private boolean isOrderDiscountFlag; //订单折扣
    //标签打印开关
    private boolean labelQtyFlag;
    private boolean isLogisticsFlag;

    //销售出现低于采购价格
    private boolean isTipSalesPriceLessPurchasePrice;
    //出现销售单价为 0 时给出警告
    private boolean isTipOrderPriceIsZero;
    private boolean isOrderCostFlag;
    private boolean isAllDataCompute;
    //成本算法
    private boolean isAfterTax;
    private boolean isCostFlag;
    private boolean isCustomDigitsFlag;
    //是否启用面积布剪功能
    private boolean isYardsCutFlag;
    //是否启用订单布剪
    private boolean yardsOrderCutFlag;

    //库存数量类型
    private InvQtyTypeVO orderQtyTypeVO;

    //销售订单的时候是否显示本位单位的库存数量
    private boolean orderShowMinUnitRadio;

    public boolean isOrderShowMinUnitRadio() {
        return orderShowMinUnitRadio;
    }

    public void setOrderShowMinUnitRadio(boolean orderShowMinUnitRadio) {
        this.orderShowMinUnitRadio = orderShowMinUnitRadio;
    }

    /**
     * 订单中是否显示入库批号所有商品 True  false
     */
    private boolean orderShowAllBatchNoFlag;

    /**
     * Only stored and returned here; isOpenApproval reads the owner through OwnerVO.getOwnerVO()
     * instead of this field.
     */
    private OwnerVO ownerVO;

    private boolean snManagerFlag;

    private boolean shelfLifeFlag;

    private boolean prodMultiItemManagerFlag;

    //对照色号
    private boolean contrastColorNoFlag;

    //可滚动颜色
    private boolean proportionUnchanged;

    /***面积公式是否取整*/
    private boolean amountBacksteppingCount;

    /**
     * 销售订单客户运费/物流
     */
    private boolean isMzLogisticsFlag;
    private boolean isOcrFlag;//OCR识图功能标识，true表示运营已打开OCR识图
    /**
     * Stays null until it is set or first read; getCustomDigitsVO fills it lazily.
     */
    private CustomDigitsVO customDigitsVO;

    private boolean bindSalesManFlag;

    private boolean orderSyncNewAvgFlag;

    /**
     * 显示辅助计量单位开关 true  false
     */
    private boolean isShowSelectAndDeputyUnit;

    /**
     * 是否开启 业务员自定义字段
     */
    private boolean isSelectSalesManFlag;

    /**
     * 是否开启 订单分析 费用收入是直接算加权平均价
     */
    private boolean expenseIncomeAveragePriceFlag;

    /**
     * 是否开启 对付辅助单位功能
     */
    private boolean isShowDeputyUnit;


    /**
     * 多属性多规格开关(默认)
     */
    private boolean isStrictModeFlag;

    /**
     * 采购创建供应商开关
     */
    private boolean purchaseDirectCreateClientFlag;

    /**
     * 采购/收货新建商品 默认开启
     */
    private boolean purchaseDirectCreateProdFlag;

    /**
     * 销售/发货创建客户 默认开启
     */
    private boolean salesDirectCreateClientFlag;

    /***
     * 销售/发货新建商品 默认开启
     */
    private boolean salesDirectCreateProdFlag;

    /**
     * The Cn/En name strings are stored and returned as set, with no fallback from one language to
     * the other. Null stays null.
     */
    private String deliveryCratonsNameCn;
    private String deliveryCratonsNameEn;
    private String receiveCratonsNameCn;
    private String receiveCratonsNameEn;

    /**
     * These two fields are separate from the receive/delivery pair above; each has its own getter
     * and setter, and neither is derived from the others.
     */
    private String receivedCratonsNameCn;
    private String deliveryedCratonsNameCn;

    //销售单价小于采购单价，点击保存或审核时，无法保存or审核，而是提示相关信息
    private boolean isSalesAbovePurchaseFlag;

    //标签新增的上级上级模块显示商品明细名称
    private String detailNameCn;
    //标签新增的上级模块显示标题名称
    private String tittltNameCn;

    /**
     * 条码查询类型
     */
    private String barCodeSearchType;

    /**
     * 托管系统同步模式
     */
    private String wmsSyncMode;
    /**
     * MA多仓是否启用
     */
    private boolean isWareHouseFlag;
    /**
     * MA分仓WMS
     */
    private boolean maWmsHouseFlag;

    /**
     * 运营是否打开单据审核开关并且购买该模块
     */
    private boolean isOpenApproval;

    public boolean isMorePriceFlag() {
        return morePriceFlag;
    }

    public void setMorePriceFlag(boolean morePriceFlag) {
        this.morePriceFlag = morePriceFlag;
    }

    public boolean isAfterTax() {
        return isAfterTax;
    }

    public void setAfterTax(boolean afterTax) {
        isAfterTax = afterTax;
    }

    public boolean isSalesAbovePurchaseFlag() {
        return isSalesAbovePurchaseFlag;
    }

    public void setSalesAbovePurchaseFlag(boolean salesAbovePurchaseFlag) {
        isSalesAbovePurchaseFlag = salesAbovePurchaseFlag;
    }

    /**
     * When strict mode is off, this returns true whatever salesDirectCreateClientFlag holds. When
     * strict mode is on, it returns the stored flag. For example, strict on with the flag false
     * returns false, and strict off with the flag false returns true.
     */
    public boolean isSalesDirectCreateClientFlag() {
        return isStrictModeFlag ? (isStrictModeFlag && salesDirectCreateClientFlag) : true;
    }

    public void setSalesDirectCreateClientFlag(boolean salesDirectCreateClientFlag) {
        this.salesDirectCreateClientFlag = salesDirectCreateClientFlag;
    }

    /**
     * Follows the same rule as the client variant: true when strict mode is off, otherwise the
     * stored sales create-product flag. isStrictModeFlag(String) negates this result for
     * sales-group order types.
     */
    public boolean isSalesDirectCreateProdFlag() {
        return isStrictModeFlag ? (isStrictModeFlag && salesDirectCreateProdFlag) : true;
    }

    public void setSalesDirectCreateProdFlag(boolean salesDirectCreateProdFlag) {
        this.salesDirectCreateProdFlag = salesDirectCreateProdFlag;
    }

    public boolean isAllDataCompute() {
        return isAllDataCompute;
    }

    public void setAllDataCompute(boolean allDataCompute) {
        isAllDataCompute = allDataCompute;
    }

    public boolean isTipSalesPriceLessPurchasePrice() {
        return isTipSalesPriceLessPurchasePrice;
    }

    public void setTipSalesPriceLessPurchasePrice(boolean tipSalesPriceLessPurchasePrice) {
        isTipSalesPriceLessPurchasePrice = tipSalesPriceLessPurchasePrice;
    }

    public boolean isTipOrderPriceIsZero() {
        return isTipOrderPriceIsZero;
    }

    public void setTipOrderPriceIsZero(boolean tipOrderPriceIsZero) {
        isTipOrderPriceIsZero = tipOrderPriceIsZero;
    }

    public boolean isOrderCostFlag() {
        return isOrderCostFlag;
    }

    public void setOrderCostFlag(boolean orderCostFlag) {
        isOrderCostFlag = orderCostFlag;
    }

    /**
     * True when strict mode is off; otherwise it returns the stored purchase create-client flag.
     * isStrictCreateClientFlag uses it for purchase-group order types.
     */
    public boolean isPurchaseDirectCreateClientFlag() {
        return isStrictModeFlag ? (isStrictModeFlag && purchaseDirectCreateClientFlag) : true;
    }

    public void setPurchaseDirectCreateClientFlag(boolean purchaseDirectCreateClientFlag) {
        this.purchaseDirectCreateClientFlag = purchaseDirectCreateClientFlag;
    }

    /**
     * True when strict mode is off; otherwise it returns the stored purchase create-product flag.
     * isStrictModeFlag(String) negates it for purchase-group order types.
     */
    public boolean isPurchaseDirectCreateProdFlag() {
        return isStrictModeFlag ? (isStrictModeFlag && purchaseDirectCreateProdFlag) : true;
    }

    public void setPurchaseDirectCreateProdFlag(boolean purchaseDirectCreateProdFlag) {
        this.purchaseDirectCreateProdFlag = purchaseDirectCreateProdFlag;
    }

    public boolean isImgFlag() {
        return isImgFlag;
    }

    public void setImgFlag(boolean imgFlag) {
        isImgFlag = imgFlag;
    }

    public boolean isRemarkFlag() {
        return isRemarkFlag;
    }

    public void setRemarkFlag(boolean remarkFlag) {
        isRemarkFlag = remarkFlag;
    }

    public boolean isColorFlag() {
        return isColorFlag;
    }

    public void setColorFlag(boolean colorFlag) {
        isColorFlag = colorFlag;
    }

    public boolean isSpecFlag() {
        return isSpecFlag;
    }

    public void setSpecFlag(boolean specFlag) {
        isSpecFlag = specFlag;
    }

    public boolean isUnitFlag() {
        return isUnitFlag;
    }

    public void setUnitFlag(boolean unitFlag) {
        isUnitFlag = unitFlag;
    }

    public boolean isCustNoFlag() {
        return isCustNoFlag;
    }

    public void setCustNoFlag(boolean isCustNoFlag) {
        this.isCustNoFlag = isCustNoFlag;
    }

    public boolean isSize() {
        return isSize;
    }

    public void setSize(boolean size) {
        isSize = size;
    }

    public void setLogisticsFlag(boolean logisticsFlag) {
        isLogisticsFlag = logisticsFlag;
    }

    public boolean isMzLogisticsFlag() {
        return isMzLogisticsFlag;
    }

    public void setMzLogisticsFlag(boolean mzLogisticsFlag) {
        isMzLogisticsFlag = mzLogisticsFlag;
    }

    public boolean isWeightFlag() {
        return isWeightFlag;
    }

    public void setWeightFlag(boolean weightFlag) {
        isWeightFlag = weightFlag;
    }

    public boolean isOwnercfgBoxFlag() {
        return isOwnercfgBoxFlag;
    }

    public void setOwnercfgBoxFlag(boolean ownercfgBoxFlag) {
        isOwnercfgBoxFlag = ownercfgBoxFlag;
    }

    public boolean isBoxFlag() {
        return isBoxFlag;
    }

    public void setBoxFlag(boolean boxFlag) {
        isBoxFlag = boxFlag;
    }

    public boolean isBoxCustFlag() {
        return isBoxCustFlag;
    }

    public void setBoxCustFlag(boolean boxCustFlag) {
        isBoxCustFlag = boxCustFlag;
    }

    public boolean isOwnercfgMeasFlag() {
        return isOwnercfgMeasFlag;
    }

    public void setOwnercfgMeasFlag(boolean ownercfgMeasFlag) {
        isOwnercfgMeasFlag = ownercfgMeasFlag;
    }

    public boolean isMeasFlag() {
        return isMeasFlag;
    }

    public void setMeasFlag(boolean measFlag) {
        isMeasFlag = measFlag;
    }

    public String getOrderDate() {
        return orderDate;
    }

    public void setOrderDate(String orderDate) {
        this.orderDate = orderDate;
    }

    public boolean isCustFormulaFlag() {
        return isCustFormulaFlag;
    }

    public void setCustFormulaFlag(boolean custFormulaFlag) {
        isCustFormulaFlag = custFormulaFlag;
    }

    public boolean isYards() {
        return isYards;
    }

    public void setYards(boolean yards) {
        isYards = yards;
    }

    public boolean isPrintOfGoodsFlag() {
        return printOfGoodsFlag;
    }

    public void setPrintOfGoodsFlag(boolean printOfGoodsFlag) {
        this.printOfGoodsFlag = printOfGoodsFlag;
    }

    public boolean isHasMZCoin() {
        return hasMZCoin;
    }

    public void setHasMZCoin(boolean hasMZCoin) {
        this.hasMZCoin = hasMZCoin;
    }

    public boolean isNewOrder() {
        return isNewOrder;
    }

    public void setNewOrder(boolean newOrder) {
        isNewOrder = newOrder;
    }

    public boolean isDisInvCountFlag() {
        return isDisInvCountFlag;
    }

    public void setDisInvCountFlag(boolean disInvCountFlag) {
        isDisInvCountFlag = disInvCountFlag;
    }

    public boolean isScanFlag() {
        return scanFlag;
    }

    public void setScanFlag(boolean scanFlag) {
        this.scanFlag = scanFlag;
    }

    public String getScanType() {
        return scanType;
    }

    public void setScanType(String scanType) {
        this.scanType = scanType;
    }

    public boolean isInScanFlag() {
        return inScanFlag;
    }

    public void setInScanFlag(boolean inScanFlag) {
        this.inScanFlag = inScanFlag;
    }

    public String getInScanType() {
        return inScanType;
    }

    public void setInScanType(String inScanType) {
        this.inScanType = inScanType;
    }

    public boolean isOutScanFlag() {
        return outScanFlag;
    }

    public void setOutScanFlag(boolean outScanFlag) {
        this.outScanFlag = outScanFlag;
    }

    public String getOutScanType() {
        return outScanType;
    }

    public void setOutScanType(String outScanType) {
        this.outScanType = outScanType;
    }

    public boolean isAutomaticRecDelFlag() {
        return automaticRecDelFlag;
    }

    public void setAutomaticRecDelFlag(boolean automaticRecDelFlag) {
        this.automaticRecDelFlag = automaticRecDelFlag;
    }

    public boolean isAmountBacksteppingFlag() {
        return amountBacksteppingFlag;
    }

    public void setAmountBacksteppingFlag(boolean amountBacksteppingFlag) {
        this.amountBacksteppingFlag = amountBacksteppingFlag;
    }

    public String getUnitPriceType() {
        return unitPriceType;
    }

    public void setUnitPriceType(String unitPriceType) {
        this.unitPriceType = unitPriceType;
    }

    /**
     * A null tax becomes the string "0", so callers parsing the rate get zero instead of a null.
     * An empty string is not replaced and is returned as is.
     */
    public String getDefaultTax() {
        return defaultTax == null ? "0" : defaultTax;
    }

    public void setDefaultTax(String defaultTax) {
        this.defaultTax = defaultTax;
    }

    public String getWeightWay() {
        return weightWay;
    }

    public void setWeightWay(String weightWay) {
        this.weightWay = weightWay;
    }

    public String getWeightUnit() {
        return weightUnit;
    }

    public void setWeightUnit(String weightUnit) {
        this.weightUnit = weightUnit;
    }

    public boolean isCloudFlag() {
        return isCloudFlag;
    }

    public void setCloudFlag(boolean cloudFlag) {
        isCloudFlag = cloudFlag;
    }

    /**
     * The primitive field is autoboxed to pass through ParseUtils.unboxBoolean before being
     * returned.
     */
    public boolean isYardsMode() {
        return ParseUtils.unboxBoolean(isYardsMode);
    }

    public void setYardsMode(boolean yardsMode) {
        isYardsMode = yardsMode;
    }

    public boolean isFastPurchaseFlag() {
        return isFastPurchaseFlag;
    }

    public void setFastPurchaseFlag(boolean fastPurchaseFlag) {
        isFastPurchaseFlag = fastPurchaseFlag;
    }

    public boolean isOrderBarcodeFlag() {
        return isOrderBarcodeFlag;
    }

    public void setOrderBarcodeFlag(boolean orderBarcodeFlag) {
        isOrderBarcodeFlag = orderBarcodeFlag;
    }

    public boolean isYardsCutFlag() {
        return isYardsCutFlag;
    }

    public void setYardsCutFlag(boolean yardsCutFlag) {
        isYardsCutFlag = yardsCutFlag;
    }

    public boolean isYardsOrderCutFlag() {
        return yardsOrderCutFlag;
    }

    public void setYardsOrderCutFlag(boolean yardsOrderCutFlag) {
        this.yardsOrderCutFlag = yardsOrderCutFlag;
    }

    public boolean isProductTypeFlag() {
        return productTypeFlag;
    }

    public void setProductTypeFlag(boolean productTypeFlag) {
        this.productTypeFlag = productTypeFlag;
    }

    public boolean isParallUnitFlag() {
        return parallUnitFlag;
    }

    public void setParallUnitFlag(boolean parallUnitFlag) {
        this.parallUnitFlag = parallUnitFlag;
    }

    /**
     * Label quantity applies only to the sewing ("yards") type: the result is false whenever
     * isYards is false, whatever labelQtyFlag holds.
     */
    public boolean isLabelQtyFlag() {
        return labelQtyFlag && isYards;
    }

    public void setLabelQtyFlag(boolean labelQtyFlag) {
        this.labelQtyFlag = labelQtyFlag;
    }

    public boolean isOnlinePaymentFlag() {
        return onlinePaymentFlag;
    }

    public void setOnlinePaymentFlag(boolean onlinePaymentFlag) {
        this.onlinePaymentFlag = onlinePaymentFlag;
    }

    public boolean isContractAmt() {
        return isContractAmt;
    }

    public void setContractAmt(boolean contractAmt) {
        isContractAmt = contractAmt;
    }

    public boolean isDiscountFlag() {
        return isDiscountFlag;
    }

    public void setDiscountFlag(boolean discountFlag) {
        isDiscountFlag = discountFlag;
    }

    public boolean isOrderDiscountFlag() {
        return isOrderDiscountFlag;
    }

    public void setOrderDiscountFlag(boolean orderDiscountFlag) {
        isOrderDiscountFlag = orderDiscountFlag;
    }

    public boolean isOrderShowAllBatchNoFlag() {
        return orderShowAllBatchNoFlag;
    }

    public void setOrderShowAllBatchNoFlag(boolean orderShowAllBatchNoFlag) {
        this.orderShowAllBatchNoFlag = orderShowAllBatchNoFlag;
    }

    /**
     * This is the order type this object holds; it is separate from the orderType parameters that
     * isOpenApproval, isSaleApprovalOpen and the strict helpers take, and those methods do not
     * read it.
     */
    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    private String orderType;

    public boolean isContrastColorNoFlag() {
        return contrastColorNoFlag;
    }

    public void setContrastColorNoFlag(boolean contrastColorNoFlag) {
        this.contrastColorNoFlag = contrastColorNoFlag;
    }

    public boolean isProportionUnchanged() {
        return proportionUnchanged;
    }

    public void setProportionUnchanged(boolean proportionUnchanged) {
        this.proportionUnchanged = proportionUnchanged;
    }

    public boolean isOrderChooseGiftFlag() {
        return orderChooseGiftFlag;
    }

    public void setOrderChooseGiftFlag(boolean orderChooseGiftFlag) {
        this.orderChooseGiftFlag = orderChooseGiftFlag;
    }

    public InvQtyTypeVO getOrderQtyTypeVO() {
        return orderQtyTypeVO;
    }

    public void setOrderQtyTypeVO(InvQtyTypeVO orderQtyTypeVO) {
        this.orderQtyTypeVO = orderQtyTypeVO;
    }

    public boolean isAmountBacksteppingCount() {
        return amountBacksteppingCount;
    }

    public void setAmountBacksteppingCount(boolean amountBacksteppingCount) {
        this.amountBacksteppingCount = amountBacksteppingCount;
    }

    /**
     * This is the plain approval switch; isOpenApproval combines it with OwnerVO's pay status and
     * the approval order-type list.
     */
    public boolean isApprovalFlag() {
        return approvalFlag;
    }

    public void setApprovalFlag(boolean approvalFlag) {
        this.approvalFlag = approvalFlag;
    }

    public List<ApproveFlowVO> getApproveFlowVOList() {
        return approveFlowVOList;
    }

    public void setApproveFlowVOList(List<ApproveFlowVO> approveFlowVOList) {
        this.approveFlowVOList = approveFlowVOList;
    }

    /**
     * isSaleApprovalOpen scans the list returned here. A null or empty list makes that check
     * return false.
     */
    public List<ApproveOrderTypeVO> getApproveOrderTypeVOList() {
        return approveOrderTypeVOList;
    }

    public void setApproveOrderTypeVOList(List<ApproveOrderTypeVO> approveOrderTypeVOList) {
        this.approveOrderTypeVOList = approveOrderTypeVOList;
    }

    public boolean isOcrFlag() {
        return isOcrFlag;
    }

    public void setOcrFlag(boolean ocrFlag) {
        isOcrFlag = ocrFlag;
    }

    public boolean isWareHouseFlag() {
        return isWareHouseFlag;
    }

    public void setWareHouseFlag(boolean wareHouseFlag) {
        isWareHouseFlag = wareHouseFlag;
    }

    /**
     * The WMS split-warehouse flag counts only when multi-warehouse is also on. For example,
     * maWmsHouseFlag true with isWareHouseFlag false returns false, which in turn makes
     * getWmsSyncMode return an empty string.
     */
    public boolean isMaWmsHouseFlag() {
        return isWareHouseFlag && maWmsHouseFlag;
    }

    public void setMaWmsHouseFlag(boolean maWmsHouseFlag) {
        this.maWmsHouseFlag = maWmsHouseFlag;
    }

    public boolean isCostFlag() {
        return isCostFlag;
    }

    public void setCostFlag(boolean costFlag) {
        isCostFlag = costFlag;
    }

    public boolean isOrderSyncNewAvgFlag() {
        return orderSyncNewAvgFlag;
    }

    public void setOrderSyncNewAvgFlag(boolean orderSyncNewAvgFlag) {
        this.orderSyncNewAvgFlag = orderSyncNewAvgFlag;
    }

    /**
     * Never returns null: when no value is held, a new CustomDigitsVO is created, stored and
     * returned, so later calls get that same instance. After setCustomDigitsVO(null), the next
     * read creates a fresh object again.
     */
    public CustomDigitsVO getCustomDigitsVO() {
        if (customDigitsVO == null) {
            customDigitsVO = new CustomDigitsVO();
            return customDigitsVO;
        }

        return customDigitsVO;
    }

    public void setCustomDigitsVO(CustomDigitsVO customDigitsVO) {
        this.customDigitsVO = customDigitsVO;
    }

    public boolean isCustomDigitsFlag() {
        return isCustomDigitsFlag;
    }

    public void setCustomDigitsFlag(boolean customDigitsFlag) {
        isCustomDigitsFlag = customDigitsFlag;
    }

    public boolean isBindSalesManFlag() {
        return bindSalesManFlag;
    }

    public void setBindSalesManFlag(boolean bindSalesManFlag) {
        this.bindSalesManFlag = bindSalesManFlag;
    }

    public boolean isExpenseIncomeAveragePriceFlag() {
        return expenseIncomeAveragePriceFlag;
    }

    public void setExpenseIncomeAveragePriceFlag(boolean expenseIncomeAveragePriceFlag) {
        this.expenseIncomeAveragePriceFlag = expenseIncomeAveragePriceFlag;
    }

    public boolean isShowDeputyUnit() {
        return isShowDeputyUnit;
    }

    public void setShowDeputyUnit(boolean showDeputyUnit) {
        isShowDeputyUnit = showDeputyUnit;
    }

    public boolean isSelectSalesManFlag() {
        return isSelectSalesManFlag;
    }

    public void setSelectSalesManFlag(boolean selectSalesManFlag) {
        isSelectSalesManFlag = selectSalesManFlag;
    }

    /**
     * This no-argument form returns the stored strict-mode switch; isStrictModeFlag(String)
     * instead derives a per-order-type answer from the direct-create-product getters.
     */
    public boolean isStrictModeFlag() {
        return isStrictModeFlag;
    }

    public void setStrictModeFlag(boolean strictModeFlag) {
        isStrictModeFlag = strictModeFlag;
    }

    public boolean isShowSelectAndDeputyUnit() {
        return isShowSelectAndDeputyUnit;
    }

    public void setShowSelectAndDeputyUnit(boolean showSelectAndDeputyUnit) {
        isShowSelectAndDeputyUnit = showSelectAndDeputyUnit;
    }

    /**
     * 按单据类型判断是否允许直接新建客户/供应商（空或未知类型时允许）
     *
     * @param orderType
     * @return
     */
    public boolean isStrictCreateClientFlag(String orderType) {
        // An empty or null order type allows direct client creation.
        if (TextUtils.isEmpty(orderType)) {
            return true;
        }

        // Sales-side types are "sales", "salesRefund", "transfer" and "delivery"; all four use the
        // sales create-client getter. For example, "transfer" with strict mode on and
        // salesDirectCreateClientFlag false returns false.
        if ("sales".equals(orderType) ||
                "salesRefund".equals(orderType) ||
                "transfer".equals(orderType) ||
                "delivery".equals(orderType)) {
            return isSalesDirectCreateClientFlag();
        } else if ("purchase".equals(orderType) ||
                "purchaseApply".equals(orderType) ||
                "purchaseRefund".equals(orderType) ||
                "receive".equals(orderType) ||
                "process".equals(orderType)) {
            // Purchase-side types are "purchase", "purchaseApply", "purchaseRefund", "receive" and
            // "process"; all five use the purchase create-client getter.
            return isPurchaseDirectCreateClientFlag();
        }
        // Any type outside both groups allows creation, so a new order type gets true until it is
        // added to a group.
        return true;
    }

    /**
     * Returns true when direct product creation is blocked for the order type, which is the
     * negation of the matching create-product getter. Because those getters return true while
     * strict mode is off, this returns false for every type in that case. For example, strict mode
     * on with salesDirectCreateProdFlag false makes "delivery" return true.
     */
    public boolean isStrictModeFlag(String orderType) {
        if (TextUtils.isEmpty(orderType)) {
            // An empty or null type is treated as not strict, which is the opposite default from
            // isStrictCreateClientFlag, where a missing type means creation is allowed.
            return false;
        }

        if ("sales".equals(orderType) ||
                "salesRefund".equals(orderType) ||
                "transfer".equals(orderType) ||
                "delivery".equals(orderType)) {
            // The sales-side group here is the same four types as in isStrictCreateClientFlag;
            // keep both lists in step when adding a type.
            return !isSalesDirectCreateProdFlag();
        } else if ("purchase".equals(orderType) ||
                "purchaseApply".equals(orderType) ||
                "purchaseRefund".equals(orderType) ||
                "receive".equals(orderType) ||
                "process".equals(orderType)) {
            return !isPurchaseDirectCreateProdFlag();
        }
        // Unknown types are not strict, which matches the allow-by-default rule of the client
        // helper.
        return false;
    }

    public String getReceiveCratonsNameCn() {
        return receiveCratonsNameCn;
    }

    public void setReceiveCratonsNameCn(String receiveCratonsNameCn) {
        this.receiveCratonsNameCn = receiveCratonsNameCn;
    }

    public String getDeliveryCratonsNameCn() {
        return deliveryCratonsNameCn;
    }

    public void setDeliveryCratonsNameCn(String deliveryCratonsNameCn) {
        this.deliveryCratonsNameCn = deliveryCratonsNameCn;
    }

    public String getReceivedCratonsNameCn() {
        return receivedCratonsNameCn;
    }

    public void setReceivedCratonsNameCn(String receivedCratonsNameCn) {
        this.receivedCratonsNameCn = receivedCratonsNameCn;
    }

    public String getDeliveryedCratonsNameCn() {
        return deliveryedCratonsNameCn;
    }

    public void setDeliveryedCratonsNameCn(String deliveryedCratonsNameCn) {
        this.deliveryedCratonsNameCn = deliveryedCratonsNameCn;
    }

    public String getReceiveCratonsNameEn() {
        return receiveCratonsNameEn;
    }

    public void setReceiveCratonsNameEn(String receiveCratonsNameEn) {
        this.receiveCratonsNameEn = receiveCratonsNameEn;
    }

    public String getDeliveryCratonsNameEn() {
        return deliveryCratonsNameEn;
    }

    public void setDeliveryCratonsNameEn(String deliveryCratonsNameEn) {
        this.deliveryCratonsNameEn = deliveryCratonsNameEn;
    }

    public String getDetailNameCn() {
        return detailNameCn;
    }

    public void setDetailNameCn(String detailNameCn) {
        this.detailNameCn = detailNameCn;
    }

    public String getTittltNameCn() {
        return tittltNameCn;
    }

    public void setTittltNameCn(String tittltNameCn) {
        this.tittltNameCn = tittltNameCn;
    }

    public String getBarCodeSearchType() {
        return barCodeSearchType;
    }

    public void setBarCodeSearchType(String barCodeSearchType) {
        this.barCodeSearchType = barCodeSearchType;
    }

    /**
     * Returned as stored. Only the delivery/receive box getter below is tied to isBoxFlag.
     */
    public boolean isBoxSalesPurchaseFlag() {
        return isBoxSalesPurchaseFlag;
    }

    public void setBoxSalesPurchaseFlag(boolean boxSalesPurchaseFlag) {
        isBoxSalesPurchaseFlag = boxSalesPurchaseFlag;
    }

    /**
     * Box delivery/receive counts only when the box-code flag is also set. For example,
     * setBoxDeliveryReceiveFlag(true) with isBoxFlag false returns false.
     */
    public boolean isBoxDeliveryReceiveFlag() {
        return isBoxFlag && isBoxDeliveryReceiveFlag;
    }

    public void setBoxDeliveryReceiveFlag(boolean boxDeliveryReceiveFlag) {
        isBoxDeliveryReceiveFlag = boxDeliveryReceiveFlag;
    }

    public boolean isParallelUnitReadonlyFlag() {
        return parallelUnitReadonlyFlag;
    }

    public void setParallelUnitReadonlyFlag(boolean parallelUnitReadonlyFlag) {
        this.parallelUnitReadonlyFlag = parallelUnitReadonlyFlag;
    }

    /**
     * 撤销权限
     */
    private boolean orderCancelFlag;

    public boolean isOrderCancelFlag() {
        return orderCancelFlag;
    }

    public void setOrderCancelFlag(boolean orderCancelFlag) {
        this.orderCancelFlag = orderCancelFlag;
    }

    /**
     * 该单据类型是否已配置并启用审核
     *
     * @return
     */
    public boolean isSaleApprovalOpen(String orderType) {
        // Walks the approval order-type list and returns true on the first entry whose type equals
        // orderType and that is marked available. When the list is non-empty, orderType must be
        // non-null because equals is called on it.
        if (!ParseUtils.isEmptyList(approveOrderTypeVOList)) {
            for (ApproveOrderTypeVO approveOrderTypeVO : approveOrderTypeVOList) {
                // An entry with the matching type but not available is skipped, so a later
                // available entry with the same type can still produce true.
                if (orderType.equals(approveOrderTypeVO.getOrderType()) && approveOrderTypeVO.getAvailable()) {//可用
                    return true;
                }
            }
        }

        // Reached for a null or empty list and when no entry both matches and is available.
        return false;
    }

    /**
     * The getter sits here while its setter is near the top of the accessors; it returns the plain
     * stored flag and does not depend on isMzLogisticsFlag.
     */
    public boolean isLogisticsFlag() {
        return isLogisticsFlag;
    }

    public boolean isProdMultiItemManagerFlag() {
        return prodMultiItemManagerFlag;
    }

    public void setProdMultiItemManagerFlag(boolean prodMultiItemManagerFlag) {
        this.prodMultiItemManagerFlag = prodMultiItemManagerFlag;
    }

    public boolean isShelfLifeFlag() {
        return shelfLifeFlag;
    }

    public void setShelfLifeFlag(boolean shelfLifeFlag) {
        this.shelfLifeFlag = shelfLifeFlag;
    }

    public boolean isSnManagerFlag() {
        return snManagerFlag;
    }

    public void setSnManagerFlag(boolean snManagerFlag) {
        this.snManagerFlag = snManagerFlag;
    }

    public OwnerVO getOwnerVO() {
        return ownerVO;
    }

    public void setOwnerVO(OwnerVO ownerVO) {
        this.ownerVO = ownerVO;
    }

    /**
     * Stores the list produced by SerializeUtils.copyList, so later filtering in the getter works
     * on that result rather than on the caller's list. If copying throws, it stores the caller's
     * list itself and prints the stack trace, and from then on the getter's removals change the
     * caller's list.
     */
    public void setParallUnitList(List<ProdUnitExtVO> parallUnitList) {
        try {
            this.parallUnitList = SerializeUtils.copyList(parallUnitList);
        } catch (Exception e) {
            // In this fallback the stored reference and the caller's reference are the same list.
            this.parallUnitList = parallUnitList;
            e.printStackTrace();
        }
    }

    /**
     * Each call removes units that are not available from the stored list in place and returns
     * that same list, so the removal is permanent and the list shrinks over calls. For example,
     * three units with one unavailable leave two stored after the first read. The list must
     * support removal through its iterator.
     */
    public List<ProdUnitExtVO> getParallUnitList() {
        //过滤掉不可用的单位
        if (!SerializeUtils.isEmpty(parallUnitList)) {
            // Removes elements through the Iterator because calling remove on the list inside a
            // for-each loop throws ConcurrentModificationException.
            Iterator<ProdUnitExtVO> it = parallUnitList.iterator();
            while (it.hasNext()) {
                ProdUnitExtVO f = it.next();
                if (!f.isAvailable()) {
                    // Units marked available again after being removed here do not come back; only
                    // a new setParallUnitList restores them.
                    it.remove();
                }
            }
        }
        // Returns the stored reference, not a copy, so changes a caller makes to the returned list
        // change this object's list.
        return parallUnitList;
    }

    /**
     * Holds the units given to setParallUnitList, or null if it was never called;
     * getParallUnitList strips unavailable units from it in place.
     */
    private List<ProdUnitExtVO> parallUnitList;

    /**
     * Returns the stored sync mode only when both the multi-warehouse and WMS split-warehouse
     * flags are on; otherwise it returns an empty string. The stored value itself is kept, so
     * turning both flags on later brings it back.
     */
    public String getWmsSyncMode() {
        //没启用分仓，分仓模式清空
        if (!isMaWmsHouseFlag()) {
            // Callers get an empty string rather than null here, but they can still get null when
            // both flags are on and no mode has been set.
            return "";
        }
        return wmsSyncMode;
    }

    public void setWmsSyncMode(String wmsSyncMode) {
        this.wmsSyncMode = wmsSyncMode;
    }
}
