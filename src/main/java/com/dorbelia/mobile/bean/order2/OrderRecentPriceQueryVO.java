/*
 * Carries the lookup fields for a recent-price query: client or supplier, product, color, spec and
 * unit ids, owner, branch and process-step ids, a purchase unit, and flags for purchase prices and
 * fast entry, plus the order type. Client, product and unit ids are primitive longs, so they
 * default to 0 and cannot be null. Color and spec are stored as Long but read as long through
 * ParseUtils.unboxLong. Every other Long, Boolean and String field is returned raw, so it may come
 * back null, and a serializer that drops nulls would leave those fields out.
 */
package com.dorbelia.mobile.bean.order2;

import com.zalvania.base.widget.utils.ParseUtils;

import java.io.Serializable;

/**
 * 获取最近价格
 */
public class OrderRecentPriceQueryVO implements Serializable {

    // 客户/供应商id
    private long clientId;
    // 产品id
    private long prodId;
    // 颜色id
    private Long colorId;
    // 规格id
    private Long specId;
    // 单位id
    private long unitId;
    // 供应商id
    private Long supplierId;


    private Long ownerId;
    private Long processStepId;
    // 生产步骤
    private String processStepIds;

    // 采购单位id
    private Long purchaseUnitId;
    // 是否返回采购价格
    private Boolean purchasePriceFlag;
    private Long branchId;
    // 单据类型
    private String orderType;
    // 是否快速入库/开单
    private Boolean fastPurchaseFlag;

    public Long getBranchId() {
        return branchId;
    }

    /**
     * Primitive field, so an object built with no setter call reports 0 here rather than null.
     */
    public long getClientId() {
        return clientId;
    }

    /**
     * The field can hold null, but callers always get a long from ParseUtils.unboxLong, so a null
     * color and whatever value that helper gives for it look the same after this call.
     */
    public long getColorId() {
        return ParseUtils.unboxLong(colorId);
    }

    public Boolean getFastPurchaseFlag() {
        return fastPurchaseFlag;
    }

    public String getOrderType() {
        return orderType;
    }

    /**
     * Unlike color and spec, these boxed ids are handed back as stored, so callers must handle
     * null themselves.
     */
    public Long getOwnerId() {
        return ownerId;
    }

    public Long getProcessStepId() {
        return processStepId;
    }

    /**
     * Holds several process steps in a single String, separate from the single-step Long field;
     * the code here does not parse it.
     */
    public String getProcessStepIds() {
        return processStepIds;
    }

    public long getProdId() {
        return prodId;
    }

    public Boolean getPurchasePriceFlag() {
        return purchasePriceFlag;
    }

    public Long getPurchaseUnitId() {
        return purchaseUnitId;
    }

    public long getSpecId() {
        return ParseUtils.unboxLong(specId);
    }

    public Long getSupplierId() {
        return supplierId;
    }

    public long getUnitId() {
        return unitId;
    }

    public void setBranchId(Long branchId) {
        this.branchId = branchId;
    }

    /**
     * Takes a primitive long, so passing a null Long here auto-unboxes and throws
     * NullPointerException at the call site.
     */
    public void setClientId(long clientId) {
        this.clientId = clientId;
    }

    public void setColorId(Long colorId) {
        this.colorId = colorId;
    }

    public void setFastPurchaseFlag(Boolean fastPurchaseFlag) {
        this.fastPurchaseFlag = fastPurchaseFlag;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public void setOwnerId(Long ownerId) {
        this.ownerId = ownerId;
    }

    public void setProcessStepId(Long processStepId) {
        this.processStepId = processStepId;
    }

    public void setProcessStepIds(String processStepIds) {
        this.processStepIds = processStepIds;
    }

    public void setProdId(long prodId) {
        this.prodId = prodId;
    }

    public void setPurchasePriceFlag(Boolean purchasePriceFlag) {
        this.purchasePriceFlag = purchasePriceFlag;
    }

    public void setPurchaseUnitId(Long purchaseUnitId) {
        this.purchaseUnitId = purchaseUnitId;
    }

    public void setSpecId(Long specId) {
        this.specId = specId;
    }

    public void setSupplierId(Long supplierId) {
        this.supplierId = supplierId;
    }

    public void setUnitId(long unitId) {
        this.unitId = unitId;
    }
}
