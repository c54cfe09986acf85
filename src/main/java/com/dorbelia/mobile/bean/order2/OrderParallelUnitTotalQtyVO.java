/*
 * Holds quantity totals for one unit (unitId, unitName, valuationFlag) as a Serializable bean.
 * Every BigDecimal getter passes its field through BigDecimalUtils.nullToZero, and getUnitId
 * passes through ParseUtils.unboxLong, while unitName and valuationFlag come back as stored.
 */
package com.dorbelia.mobile.bean.order2;

import com.zalvania.base.widget.utils.BigDecimalUtils;
import com.zalvania.base.widget.utils.ParseUtils;

import java.io.Serializable;
import java.math.BigDecimal;

public class OrderParallelUnitTotalQtyVO implements Serializable {
    /**
     * Its name starts with a capital letter, unlike the accessors getInventoryChangeQty and
     * setInventoryChangeQty. Tools that map by field name therefore see InventoryChangeQty, while
     * those that map by bean property see inventoryChangeQty.
     */
    private BigDecimal InventoryChangeQty;
    private BigDecimal displayDeldQty;
    private BigDecimal displayPurchaseApplyDeldQty;
    private BigDecimal displayPurchaseApplyReceiveQty;
    private BigDecimal displayQty;
    private BigDecimal expectedOutboundQty;
    private Long unitId;
    private String unitName;
    /**
     * A Boolean wrapper returned without substitution, so getValuationFlag may give null, and
     * unboxing that throws NullPointerException.
     */
    private Boolean valuationFlag;

    public BigDecimal getDisplayDeldQty() {
        return BigDecimalUtils.nullToZero(this.displayDeldQty);
    }

    public BigDecimal getDisplayPurchaseApplyDeldQty() {
        return BigDecimalUtils.nullToZero(this.displayPurchaseApplyDeldQty);
    }

    public BigDecimal getDisplayPurchaseApplyReceiveQty() {
        return BigDecimalUtils.nullToZero(this.displayPurchaseApplyReceiveQty);
    }

    public BigDecimal getDisplayQty() {
        return BigDecimalUtils.nullToZero(this.displayQty);
    }

    public BigDecimal getExpectedOutboundQty() {
        return BigDecimalUtils.nullToZero(this.expectedOutboundQty);
    }

    public BigDecimal getInventoryChangeQty() {
        return BigDecimalUtils.nullToZero(this.InventoryChangeQty);
    }

    public Long getUnitId() {
        // Unlike the Long getters in OrderLogisticsVO and OrderLogisticsDetailVO, this read goes
        // through ParseUtils.unboxLong rather than returning the field directly.
        return ParseUtils.unboxLong(this.unitId);
    }

    public String getUnitName() {
        return this.unitName;
    }

    public Boolean getValuationFlag() {
        return this.valuationFlag;
    }

    public void setDisplayDeldQty(BigDecimal displayDeldQty) {
        this.displayDeldQty = displayDeldQty;
    }

    public void setDisplayPurchaseApplyDeldQty(BigDecimal displayPurchaseApplyDeldQty) {
        this.displayPurchaseApplyDeldQty = displayPurchaseApplyDeldQty;
    }

    public void setDisplayPurchaseApplyReceiveQty(BigDecimal displayPurchaseApplyReceiveQty) {
        this.displayPurchaseApplyReceiveQty = displayPurchaseApplyReceiveQty;
    }

    public void setDisplayQty(BigDecimal displayQty) {
        this.displayQty = displayQty;
    }

    public void setExpectedOutboundQty(BigDecimal expectedOutboundQty) {
        this.expectedOutboundQty = expectedOutboundQty;
    }

    public void setInventoryChangeQty(BigDecimal inventoryChangeQty) {
        // The only setter whose parameter name differs in case from its field; it writes
        // InventoryChangeQty.
        this.InventoryChangeQty = inventoryChangeQty;
    }

    public void setUnitId(Long unitId) {
        this.unitId = unitId;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public void setValuationFlag(Boolean valuationFlag) {
        this.valuationFlag = valuationFlag;
    }
}
