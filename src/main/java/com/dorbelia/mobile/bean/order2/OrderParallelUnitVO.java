/*
 * Holds one independent unit's quantities on an order line: sales, expected outbound, inbound and
 * outbound counts for both warehouse modes, issued, loss and outbound-result quantities, plus its
 * ids, a valuation flag and a version. Each setter stores its argument unchanged, null included,
 * and each quantity getter passes the stored field through BigDecimalUtils.nullToZero, so that
 * helper alone decides what callers read for an unset quantity. The id getters go through
 * ParseUtils.unboxLong and return a primitive long, while getVersion hands back the raw Long. The
 * class is Serializable, so its field names and types are part of its serialized form.
 */
package com.dorbelia.mobile.bean.order2;

import com.zalvania.base.widget.utils.BigDecimalUtils;
import com.zalvania.base.widget.utils.ParseUtils;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 独立单位对象
 */
public class OrderParallelUnitVO implements Serializable {

    // 基础id
    private Long id;
    // 独立单位id
    private Long unitId;
    // 是否计价
    private Boolean valuationFlag;
    /*---------------- 基础数量 -------------*/
    // 销售量
    private BigDecimal salesQty;
    // 预计出库数量
    private BigDecimal expectedOutboundQty;
    // 入库量（没有仓库模式）
    private BigDecimal purchasedQty;
    // 入库量（有仓库模式:采购单/退货单——入库）
    private BigDecimal receiveDisplayQty;
    // 出库量（有仓库模式:销售单/退货单——出库）
    private BigDecimal deliveryDisplayQty;
    // 已入库量（有仓库模式:采购单/退货单——入库，包括已审、已签收、已完成）
    private BigDecimal receiveDisplayQtyNow;
    // 已出库量（有仓库模式:销售单/退货单——出库，包括已审、已完成）
    private BigDecimal deliveryDisplayQtyNow;
    // 已开单量
    private BigDecimal displayQty;

    /*--------------- 附加数量 ---------------*/
    // 损耗量
    private BigDecimal lossQty;
    // 出库结果量（销售单/退货单；包括 1.未结案为已开单量 2.已完成为出库量）
    private BigDecimal displayDeldQty;
    // 当前出库量（有仓库模式:销售单/退货单——出库，包括已审、已完成；没有仓库模式根据当前状态获取出库结果量，包括 1.未结案为已开单量 2.已完成为出库量）
    private BigDecimal displayDelyQtyNow;
    // 版本
    private Long version;

    /**
     * Every BigDecimal getter in this class has this shape, and the setters accept null, so code
     * that does arithmetic on these quantities should read them through the getters rather than
     * the fields.
     */
    public BigDecimal getDeliveryDisplayQty() {
        return BigDecimalUtils.nullToZero(deliveryDisplayQty);
    }

    public BigDecimal getDeliveryDisplayQtyNow() {
        return BigDecimalUtils.nullToZero(deliveryDisplayQtyNow);
    }

    public BigDecimal getDisplayDeldQty() {
        return BigDecimalUtils.nullToZero(displayDeldQty);
    }

    public BigDecimal getDisplayDelyQtyNow() {
        return BigDecimalUtils.nullToZero(displayDelyQtyNow);
    }

    public BigDecimal getDisplayQty() {
        return BigDecimalUtils.nullToZero(displayQty);
    }

    public BigDecimal getExpectedOutboundQty() {
        return BigDecimalUtils.nullToZero(expectedOutboundQty);
    }

    /**
     * Returns a primitive long although the field and setId use Long, so a null id never comes
     * back as null from here; the value returned for it is whatever ParseUtils.unboxLong produces.
     */
    public long getId() {
        return ParseUtils.unboxLong(id);
    }

    public BigDecimal getLossQty() {
        return BigDecimalUtils.nullToZero(lossQty);
    }

    public BigDecimal getPurchasedQty() {
        return BigDecimalUtils.nullToZero(purchasedQty);
    }

    public BigDecimal getReceiveDisplayQty() {
        return BigDecimalUtils.nullToZero(receiveDisplayQty);
    }

    public BigDecimal getReceiveDisplayQtyNow() {
        return BigDecimalUtils.nullToZero(receiveDisplayQtyNow);
    }

    public BigDecimal getSalesQty() {
        return BigDecimalUtils.nullToZero(salesQty);
    }

    public long getUnitId() {
        return ParseUtils.unboxLong(unitId);
    }

    /**
     * Declared as Boolean but built from ParseUtils.unboxBoolean, so when the field is null the
     * result comes from that helper and the null is not passed through.
     */
    public Boolean getValuationFlag() {
        return ParseUtils.unboxBoolean(valuationFlag);
    }

    /**
     * The only getter here that returns its field untouched, so it yields null when no version was
     * set, and auto-unboxing that result into a long would throw NullPointerException.
     */
    public Long getVersion() {
        return version;
    }

    /**
     * Setters do no checks or conversion; a null stored here is turned into a value only when the
     * matching getter runs.
     */
    public void setDeliveryDisplayQty(BigDecimal deliveryDisplayQty) {
        this.deliveryDisplayQty = deliveryDisplayQty;
    }

    public void setDeliveryDisplayQtyNow(BigDecimal deliveryDisplayQtyNow) {
        this.deliveryDisplayQtyNow = deliveryDisplayQtyNow;
    }

    public void setDisplayDeldQty(BigDecimal displayDeldQty) {
        this.displayDeldQty = displayDeldQty;
    }

    public void setDisplayDelyQtyNow(BigDecimal displayDelyQtyNow) {
        this.displayDelyQtyNow = displayDelyQtyNow;
    }

    public void setDisplayQty(BigDecimal displayQty) {
        this.displayQty = displayQty;
    }

    public void setExpectedOutboundQty(BigDecimal expectedOutboundQty) {
        this.expectedOutboundQty = expectedOutboundQty;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setLossQty(BigDecimal lossQty) {
        this.lossQty = lossQty;
    }

    public void setPurchasedQty(BigDecimal purchasedQty) {
        this.purchasedQty = purchasedQty;
    }

    public void setReceiveDisplayQty(BigDecimal receiveDisplayQty) {
        this.receiveDisplayQty = receiveDisplayQty;
    }

    public void setReceiveDisplayQtyNow(BigDecimal receiveDisplayQtyNow) {
        this.receiveDisplayQtyNow = receiveDisplayQtyNow;
    }

    public void setSalesQty(BigDecimal salesQty) {
        this.salesQty = salesQty;
    }

    public void setUnitId(Long unitId) {
        this.unitId = unitId;
    }

    public void setValuationFlag(Boolean valuationFlag) {
        this.valuationFlag = valuationFlag;
    }

    public void setVersion(Long version) {
        this.version = version;
    }
}
