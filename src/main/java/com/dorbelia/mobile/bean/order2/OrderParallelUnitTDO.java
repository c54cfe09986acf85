/*
 * Carries one auxiliary unit's quantities for a line as plain values. Each quantity is a
 * BigDecimal, so decimal amounts keep their exact value. Any quantity may be null, because none
 * has a default.
 */
package com.dorbelia.mobile.bean.order2;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * One parallel (auxiliary) unit of an order line as sent with a purchase apply, delivery or receipt: the ordered, shipped and received quantities in that unit and the quantities of this time.
 */
public class OrderParallelUnitTDO implements Serializable {
    /**
     * Primitive long, so an absent unit id reads as 0 rather than null.
     */
    private long unitId;
    /**
     * Boxed and left null unless set; it travels along with the quantities.
     */
    private Long version;
    private BigDecimal displayQty;
    /**
     * The running totals for delivery and receive sit beside their Now fields. The Now fields hold
     * only the quantity of the current delivery or receipt, not the sum.
     */
    private BigDecimal deliveryDisplayQty;
    private BigDecimal deliveryDisplayQtyNow;
    private BigDecimal receiveDisplayQty;
    /**
     * Like the other quantities, it is stored without rounding or a scale check.
     */
    private BigDecimal receiveDisplayQtyNow;

    public long getUnitId() {
        return unitId;
    }

    public void setUnitId(long unitId) {
        this.unitId = unitId;
    }

    public Long getVersion() {
        return version;
    }

    public void setVersion(Long version) {
        this.version = version;
    }

    public BigDecimal getDisplayQty() {
        return displayQty;
    }

    public void setDisplayQty(BigDecimal displayQty) {
        this.displayQty = displayQty;
    }

    public BigDecimal getDeliveryDisplayQty() {
        return deliveryDisplayQty;
    }

    public void setDeliveryDisplayQty(BigDecimal deliveryDisplayQty) {
        this.deliveryDisplayQty = deliveryDisplayQty;
    }

    public BigDecimal getDeliveryDisplayQtyNow() {
        return deliveryDisplayQtyNow;
    }

    public void setDeliveryDisplayQtyNow(BigDecimal deliveryDisplayQtyNow) {
        this.deliveryDisplayQtyNow = deliveryDisplayQtyNow;
    }

    public BigDecimal getReceiveDisplayQty() {
        return receiveDisplayQty;
    }

    public void setReceiveDisplayQty(BigDecimal receiveDisplayQty) {
        this.receiveDisplayQty = receiveDisplayQty;
    }

    public BigDecimal getReceiveDisplayQtyNow() {
        return receiveDisplayQtyNow;
    }

    public void setReceiveDisplayQtyNow(BigDecimal receiveDisplayQtyNow) {
        this.receiveDisplayQtyNow = receiveDisplayQtyNow;
    }
}
