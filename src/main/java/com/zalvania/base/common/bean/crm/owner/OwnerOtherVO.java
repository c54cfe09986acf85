/*
 * Holds an owner's miscellaneous options: date and currency settings, four intelligent-record mode
 * strings, change-log and refund-price switches, and cloud print and cloud shop settings. Most
 * accessors copy a field unchanged. The four intelligent-record setters instead replace a null or
 * empty argument with the same default the field starts with, so setter calls can't leave those
 * values null or empty.
 */
package com.zalvania.base.common.bean.crm.owner;

import android.text.TextUtils;

import java.io.Serializable;

public class OwnerOtherVO implements Serializable {
    /**
     * Boxed Long, null until setId; getId returns it without unboxing.
     */
    private Long id;

    /**
     * No default, so this and currencyType stay null until their setters run.
     */
    private String dateFormat;//日期格式

    private String currencyType;//币种类型
    /**
     * The sales and purchase pairs share defaults but are stored separately, so setting one side
     * never changes the other.
     */
    private String intelligentRecordSales = "orderProductNewPrice";//智能销售记录
    private String intelligentRecordPurchase = "orderProductNewPrice";//智能采购记录
    private String intelligentRecordDimSales = "differentDimPrice";//智能销售记录客户打折方式
    private String intelligentRecordDimPurchase = "differentDimPrice";//智能采购记录供应商打折方式
    /**
     * Plain primitives starting false; no method here reads them except their own getters.
     */
    private boolean logisticsAlterFlag;//物流变更记录
    private boolean adverAlterFlag;//广告变更记录
    /**
     * Refund price switches for purchase and sales are independent; setting one leaves the other
     * as it was.
     */
    private boolean purchaseRefundPriceFlowPurchasePrice;//采购退货价格随订单价
    private boolean salesRefundPriceFlowSalesPrice;//销售退货价格随订单价
    private boolean cloudPrintFlag;//云打印标识
    private boolean cloudPrintAuthFlag;//云打印授权标识
    private boolean ocrOptFlag;

    private boolean firstOrderFlowClientFlagSales;//查找首单价格（销售）
    private boolean firstOrderFlowClientFlagPurchase;//查找首单价格（采购）


    /**
     * Read and written through isTaiLongBackFlag and setTaiLongBackFlag, whose names differ from
     * this field, so mapping by accessor names sees taiLongBackFlag while field-based mapping sees
     * taiLongBankFlag.
     */
    private boolean taiLongBankFlag;//台龙收款银行


    /**
     * The pay settings object and cloudShopFlag are set independently; the class does not tie a
     * non-null cloudShopPayVO to the flag being true.
     */
    private CloudShopPayVO cloudShopPayVO;
    /**
     * Explicit false matches the default a boolean field already has.
     */
    private boolean cloudShopFlag = false;

    /**
     * Returns null when no pay settings were set.
     */
    public CloudShopPayVO getCloudShopPayVO() {
        return cloudShopPayVO;
    }

    public String getCurrencyType() {
        return currencyType;
    }

    public String getDateFormat() {
        return dateFormat;
    }

    public Long getId() {
        return id;
    }

    public String getIntelligentRecordDimPurchase() {
        return intelligentRecordDimPurchase;
    }

    public String getIntelligentRecordDimSales() {
        return intelligentRecordDimSales;
    }

    public String getIntelligentRecordPurchase() {
        return intelligentRecordPurchase;
    }

    public String getIntelligentRecordSales() {
        return intelligentRecordSales;
    }

    public boolean isAdverAlterFlag() {
        return adverAlterFlag;
    }

    public boolean isCloudPrintAuthFlag() {
        return cloudPrintAuthFlag;
    }

    public boolean isCloudPrintFlag() {
        return cloudPrintFlag;
    }

    public boolean isCloudShopFlag() {
        return cloudShopFlag;
    }

    public boolean isFirstOrderFlowClientFlagPurchase() {
        return firstOrderFlowClientFlagPurchase;
    }

    public boolean isFirstOrderFlowClientFlagSales() {
        return firstOrderFlowClientFlagSales;
    }

    public boolean isLogisticsAlterFlag() {
        return logisticsAlterFlag;
    }

    public boolean isOcrOptFlag() {
        return ocrOptFlag;
    }

    public boolean isPurchaseRefundPriceFlowPurchasePrice() {
        return purchaseRefundPriceFlowPurchasePrice;
    }

    public boolean isSalesRefundPriceFlowSalesPrice() {
        return salesRefundPriceFlowSalesPrice;
    }

    public boolean isTaiLongBackFlag() {
        return taiLongBankFlag;
    }

    public void setAdverAlterFlag(boolean adverAlterFlag) {
        this.adverAlterFlag = adverAlterFlag;
    }

    public void setCloudPrintAuthFlag(boolean cloudPrintAuthFlag) {
        this.cloudPrintAuthFlag = cloudPrintAuthFlag;
    }

    public void setCloudPrintFlag(boolean cloudPrintFlag) {
        this.cloudPrintFlag = cloudPrintFlag;
    }

    public void setCloudShopFlag(boolean cloudShopFlag) {
        this.cloudShopFlag = cloudShopFlag;
    }

    public void setCloudShopPayVO(CloudShopPayVO cloudShopPayVO) {
        this.cloudShopPayVO = cloudShopPayVO;
    }

    public void setCurrencyType(String currencyType) {
        this.currencyType = currencyType;
    }

    public void setDateFormat(String dateFormat) {
        this.dateFormat = dateFormat;
    }

    public void setFirstOrderFlowClientFlagPurchase(boolean firstOrderFlowClientFlagPurchase) {
        this.firstOrderFlowClientFlagPurchase = firstOrderFlowClientFlagPurchase;
    }

    public void setFirstOrderFlowClientFlagSales(boolean firstOrderFlowClientFlagSales) {
        this.firstOrderFlowClientFlagSales = firstOrderFlowClientFlagSales;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setIntelligentRecordDimPurchase(String intelligentRecordDimPurchase) {
        // TextUtils.isEmpty is true for null and for a zero-length string, so both map to
        // "differentDimPrice"; a blank " " has length one and is kept as is.
        this.intelligentRecordDimPurchase = TextUtils.isEmpty(intelligentRecordDimPurchase) ? "differentDimPrice" : intelligentRecordDimPurchase;
    }

    public void setIntelligentRecordDimSales(String intelligentRecordDimSales) {
        this.intelligentRecordDimSales = TextUtils.isEmpty(intelligentRecordDimSales) ? "differentDimPrice" : intelligentRecordDimSales;
    }

    public void setIntelligentRecordPurchase(String intelligentRecordPurchase) {
        // Same fallback rule as the dimension setters but with "orderProductNewPrice"; for
        // example, setIntelligentRecordPurchase(null) leaves the field at that default.
        this.intelligentRecordPurchase = TextUtils.isEmpty(intelligentRecordPurchase) ? "orderProductNewPrice" : intelligentRecordPurchase;
    }

    public void setIntelligentRecordSales(String intelligentRecordSales) {
        this.intelligentRecordSales = TextUtils.isEmpty(intelligentRecordSales) ? "orderProductNewPrice" : intelligentRecordSales;
    }

    public void setLogisticsAlterFlag(boolean logisticsAlterFlag) {
        this.logisticsAlterFlag = logisticsAlterFlag;
    }

    public void setOcrOptFlag(boolean ocrOptFlag) {
        this.ocrOptFlag = ocrOptFlag;
    }

    public void setPurchaseRefundPriceFlowPurchasePrice(boolean purchaseRefundPriceFlowPurchasePrice) {
        this.purchaseRefundPriceFlowPurchasePrice = purchaseRefundPriceFlowPurchasePrice;
    }

    public void setSalesRefundPriceFlowSalesPrice(boolean salesRefundPriceFlowSalesPrice) {
        this.salesRefundPriceFlowSalesPrice = salesRefundPriceFlowSalesPrice;
    }

    public void setTaiLongBackFlag(boolean taiLongBackFlag) {
        this.taiLongBankFlag = taiLongBackFlag;
    }
}
