/*
 * Carries delivery and receive quantities, each as a plain value and a "Now" value, plus the two
 * warehouse ids with their descriptions and a version number. Setters store their arguments as
 * given, and values are shaped only on read. Quantity getters pass the field through
 * BigDecimalUtils.nullToZero, and description getters pass it through StringUtils.defaultIfEmpty.
 * Id and version getters hand back the stored Long, which stays null until it is set.
 */
package com.dorbelia.mobile.bean.order2;

import com.zalvania.base.http.bean.BaseVO;
import com.zalvania.base.widget.utils.BigDecimalUtils;
import com.zalvania.base.widget.utils.StringUtils;

import java.io.Serializable;
import java.math.BigDecimal;

public class PurchaseApplyOrderDetailResultTDO extends BaseVO implements Serializable, Cloneable {

    /**
     * The four BigDecimal quantities share one read rule: callers get the nullToZero result for
     * the field, never the field reference as stored.
     */
    private BigDecimal deliveryDisplayQty;
    private BigDecimal deliveryDisplayQtyNow;
    private String deliveryWHDescr;
    private Long deliveryWHId;
    private BigDecimal receiveDisplayQty;
    private BigDecimal receiveDisplayQtyNow;
    private String receiveWHDescr;
    private Long receiveWHId;
    private Long version;

    /**
     * Like the other three quantity getters, this returns what BigDecimalUtils.nullToZero yields
     * for the field; the matching setter below stores its argument unchanged.
     */
    public BigDecimal getDeliveryDisplayQty() {
        return BigDecimalUtils.nullToZero(deliveryDisplayQty);
    }

    public BigDecimal getDeliveryDisplayQtyNow() {
        return BigDecimalUtils.nullToZero(deliveryDisplayQtyNow);
    }

    /**
     * Both warehouse descriptions are read through the one-argument StringUtils.defaultIfEmpty,
     * while their ids next to them get no such treatment.
     */
    public String getDeliveryWHDescr() {
        return StringUtils.defaultIfEmpty(deliveryWHDescr);
    }

    /**
     * No default is applied to ids, so a caller that unboxes this to a long needs setDeliveryWHId
     * to have been called with a non-null value first.
     */
    public Long getDeliveryWHId() {
        return deliveryWHId;
    }

    public BigDecimal getReceiveDisplayQty() {
        return BigDecimalUtils.nullToZero(receiveDisplayQty);
    }

    public BigDecimal getReceiveDisplayQtyNow() {
        return BigDecimalUtils.nullToZero(receiveDisplayQtyNow);
    }

    public String getReceiveWHDescr() {
        return StringUtils.defaultIfEmpty(receiveWHDescr);
    }

    public Long getReceiveWHId() {
        return receiveWHId;
    }

    /**
     * Returned as stored; nothing in this class increments or compares it.
     */
    public Long getVersion() {
        return version;
    }

    public void setDeliveryDisplayQty(BigDecimal deliveryDisplayQty) {
        this.deliveryDisplayQty = deliveryDisplayQty;
    }

    public void setDeliveryDisplayQtyNow(BigDecimal deliveryDisplayQtyNow) {
        this.deliveryDisplayQtyNow = deliveryDisplayQtyNow;
    }

    public void setDeliveryWHDescr(String deliveryWHDescr) {
        this.deliveryWHDescr = deliveryWHDescr;
    }

    public void setDeliveryWHId(Long deliveryWHId) {
        this.deliveryWHId = deliveryWHId;
    }

    public void setReceiveDisplayQty(BigDecimal receiveDisplayQty) {
        this.receiveDisplayQty = receiveDisplayQty;
    }

    public void setReceiveDisplayQtyNow(BigDecimal receiveDisplayQtyNow) {
        this.receiveDisplayQtyNow = receiveDisplayQtyNow;
    }

    public void setReceiveWHDescr(String receiveWHDescr) {
        this.receiveWHDescr = receiveWHDescr;
    }

    public void setReceiveWHId(Long receiveWHId) {
        this.receiveWHId = receiveWHId;
    }

    public void setVersion(Long version) {
        this.version = version;
    }
}
