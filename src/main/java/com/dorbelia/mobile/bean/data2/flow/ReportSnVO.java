/*
 * Carries one serial number's quantities as plain serializable state: two ids, the number and four
 * BigDecimal amounts, with no checks or arithmetic between them. Every field is an object type, so
 * any value never set reads back as null rather than zero.
 */
package com.dorbelia.mobile.bean.data2.flow;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * One serial number of a delivery/receiving remind line as it is posted back: its quantity, the quantity already done and the quantity of this time.
 */
public class ReportSnVO implements Serializable {
    /**
     * Boxed Long, so an unset id stays null and can be told apart from zero.
     */
    private Long snId;
    private Long sequence;
    private String snNumber;
    private BigDecimal qty;
    /**
     * The three display amounts are held apart from qty, and none is derived from another here, so
     * whoever fills the object must keep them consistent.
     */
    private BigDecimal displayQty;
    private BigDecimal displayDeldQty;
    private BigDecimal displayDelyQtyNow;

    public Long getSnId() {
        return snId;
    }

    public void setSnId(Long snId) {
        this.snId = snId;
    }

    public Long getSequence() {
        return sequence;
    }

    public void setSequence(Long sequence) {
        this.sequence = sequence;
    }

    public String getSnNumber() {
        return snNumber;
    }

    public void setSnNumber(String snNumber) {
        this.snNumber = snNumber;
    }

    public BigDecimal getQty() {
        return qty;
    }

    public void setQty(BigDecimal qty) {
        this.qty = qty;
    }

    public BigDecimal getDisplayQty() {
        return displayQty;
    }

    public void setDisplayQty(BigDecimal displayQty) {
        this.displayQty = displayQty;
    }

    public BigDecimal getDisplayDeldQty() {
        return displayDeldQty;
    }

    public void setDisplayDeldQty(BigDecimal displayDeldQty) {
        this.displayDeldQty = displayDeldQty;
    }

    public BigDecimal getDisplayDelyQtyNow() {
        return displayDelyQtyNow;
    }

    public void setDisplayDelyQtyNow(BigDecimal displayDelyQtyNow) {
        this.displayDelyQtyNow = displayDelyQtyNow;
    }
}
