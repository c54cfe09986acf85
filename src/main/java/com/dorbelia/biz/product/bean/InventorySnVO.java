/*
 * Holds one serial-number inventory entry: its id, its number, and BigDecimal quantities for
 * opening, current, detail, available and in-transit stock.
 */
package com.dorbelia.biz.product.bean;

import com.zalvania.base.widget.utils.BigDecimalUtils;
import com.zalvania.base.widget.utils.ParseUtils;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 库存Sn码
 *
 */

public class InventorySnVO implements Serializable {
    // 库存
    private BigDecimal initQty;
    /**
     * Current quantity, with no default, so it stays null until set.
     */
    private BigDecimal qty;
    private BigDecimal detailQty;
    // 可用
    private BigDecimal availableQty;
    // 在途
    private BigDecimal transportationQty;

    // 号码
    private String number;
    // sn id
    private Long id;

    public BigDecimal getAvailableQty() {
        return availableQty;
    }

    /**
     * Passes detailQty through BigDecimalUtils.safeValue, whereas the other BigDecimal getters
     * return their field as is and so give back null when it was never set.
     */
    public BigDecimal getDetailQty() {
        return BigDecimalUtils.safeValue(detailQty);
    }

    /**
     * Routes the stored Long through ParseUtils.unboxLong instead of returning the field directly,
     * as ClientVendorSkuVO does for its ids.
     */
    public Long getId() {
        return ParseUtils.unboxLong(id);
    }

    public BigDecimal getInitQty() {
        return initQty;
    }

    public String getNumber() {
        return number;
    }

    public BigDecimal getQty() {
        return qty;
    }

    public BigDecimal getTransportationQty() {
        return transportationQty;
    }

    public void setAvailableQty(BigDecimal availableQty) {
        this.availableQty = availableQty;
    }

    public void setDetailQty(BigDecimal detailQty) {
        this.detailQty = detailQty;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setInitQty(BigDecimal initQty) {
        this.initQty = initQty;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setQty(BigDecimal qty) {
        this.qty = qty;
    }

    public void setTransportationQty(BigDecimal transportationQty) {
        this.transportationQty = transportationQty;
    }
}
