/*
 * Represents one serial-numbered row of an order detail, with its requested, shipped, stock,
 * available and transport quantities. BigDecimal getters route through
 * BigDecimalUtils.valueOrZero. Long ids come back as primitive long through ParseUtils.unboxLong,
 * while the setters store null as given. Equality and hashing look only at snNumber and treat null
 * and "" as the same serial, so list and set operations match rows by serial alone.
 */
package com.dorbelia.mobile.bean.order2;

import com.zalvania.base.http.bean.BaseVO;
import com.zalvania.base.widget.utils.BigDecimalUtils;
import com.zalvania.base.widget.utils.ParseUtils;

import java.math.BigDecimal;

public class OrderDetailSnVO extends BaseVO {

    // 要货数量
    private BigDecimal displayQty;
    // 已发货数量
    private BigDecimal displayDeldQty;
    // 出库后实际数量
    private BigDecimal destStockQty;
    // 超要货数量未发货数量
    private BigDecimal aboveCurrentUnDeldQty;
    // 库存数量
    private BigDecimal stockQty;
    // 本次发货数量
    private BigDecimal displayDelyQtyNow;

    /**
     * Nullable here, but the getter returns a primitive long, so callers never see null. The same
     * holds for orderDecompdDetailId, snId and orderId.
     */
    private Long orderDetailId;

    private Long orderDecompdDetailId;

    private String snNumber;
    private Long snId;
    /**
     * Set as a Boolean but read as a primitive boolean through getChecked.
     */
    private Boolean checked;
    private Long orderId;
    private Long sequence;
    /**
     * 可用数量
     */
    private BigDecimal availableQty;
    private BigDecimal transportationQty;

    /**
     * Compares only snNumber and ignores every quantity and id. For example, two rows with serial
     * "A1" but different displayQty are equal, so List.remove or contains picks whichever row
     * comes first with that serial.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof OrderDetailSnVO) {
            // This row has no serial, so it matches a row whose serial is null or "". Any other
            // serial makes the result false.
            if (getSnNumber() == null) {
                return (((OrderDetailSnVO) obj).getSnNumber() == null || ((OrderDetailSnVO) obj).getSnNumber().equals(""));
            } else if (((OrderDetailSnVO) obj).getSnNumber() == null) {
                return (getSnNumber() == null || getSnNumber().equals(""));
            }
            // Both serials are non-null, so ordinary String equality decides. "" equals "", and
            // "A1" does not equal "a1".
            return getSnNumber().equals(((OrderDetailSnVO) obj).getSnNumber());
        }
        // Objects that are not OrderDetailSnVO fall back to BaseVO's equals.
        return super.equals(obj);
    }

    /**
     * Must stay consistent with equals. If equals starts comparing other fields, this must change
     * with it, or HashSet and HashMap lookups of these rows go wrong.
     */
    @Override
    public int hashCode() {
        // null and "" hash alike (0), matching equals.
        return getSnNumber() == null ? 0 : getSnNumber().hashCode();
    }

    /**
     * Each BigDecimal getter here passes its field through BigDecimalUtils.valueOrZero instead of
     * returning it raw.
     */
    public BigDecimal getAboveCurrentUnDeldQty() {
        return BigDecimalUtils.valueOrZero(aboveCurrentUnDeldQty);
    }

    public BigDecimal getAvailableQty() {
        return BigDecimalUtils.valueOrZero(availableQty);
    }

    /**
     * Returns a primitive, so callers never receive null even when setChecked(null) was called.
     */
    public boolean getChecked() {
        return ParseUtils.unboxBoolean(checked);
    }

    public BigDecimal getDestStockQty() {
        return BigDecimalUtils.valueOrZero(destStockQty);
    }

    public BigDecimal getDisplayDeldQty() {
        return BigDecimalUtils.valueOrZero(displayDeldQty);
    }

    public BigDecimal getDisplayDelyQtyNow() {
        return BigDecimalUtils.valueOrZero(displayDelyQtyNow);
    }

    public BigDecimal getDisplayQty() {
        return BigDecimalUtils.valueOrZero(displayQty);
    }

    public long getOrderDecompdDetailId() {
        return ParseUtils.unboxLong(orderDecompdDetailId);
    }

    public long getOrderDetailId() {
        return ParseUtils.unboxLong(orderDetailId);
    }

    public long getOrderId() {
        return ParseUtils.unboxLong(orderId);
    }

    /**
     * Unlike the id getters, this returns the raw Long, so it can be null.
     */
    public Long getSequence() {
        return sequence;
    }

    public long getSnId() {
        return ParseUtils.unboxLong(snId);
    }

    /**
     * This value is the row's identity for equals and hashCode.
     */
    public String getSnNumber() {
        return snNumber;
    }

    public BigDecimal getStockQty() {
        return BigDecimalUtils.valueOrZero(stockQty);
    }

    public BigDecimal getTransportationQty() {
        return BigDecimalUtils.valueOrZero(transportationQty);
    }

    public void setAboveCurrentUnDeldQty(BigDecimal aboveCurrentUnDeldQty) {
        this.aboveCurrentUnDeldQty = aboveCurrentUnDeldQty;
    }

    public void setAvailableQty(BigDecimal availableQty) {
        this.availableQty = availableQty;
    }

    public void setChecked(Boolean checked) {
        this.checked = checked;
    }

    public void setDestStockQty(BigDecimal destStockQty) {
        this.destStockQty = destStockQty;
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

    public void setOrderDecompdDetailId(Long orderDecompdDetailId) {
        this.orderDecompdDetailId = orderDecompdDetailId;
    }

    public void setOrderDetailId(Long orderDetailId) {
        this.orderDetailId = orderDetailId;
    }

    public void setOrderId(Long orderId) {
        this.orderId = orderId;
    }

    public void setSequence(Long sequence) {
        this.sequence = sequence;
    }

    public void setSnId(Long snId) {
        this.snId = snId;
    }

    /**
     * Changing the serial of a row while it is held in a HashSet or used as a HashMap key leaves
     * it in the wrong bucket. Remove the row, change the serial, then re-add it.
     */
    public void setSnNumber(String snNumber) {
        this.snNumber = snNumber;
    }

    public void setStockQty(BigDecimal stockQty) {
        this.stockQty = stockQty;
    }

    public void setTransportationQty(BigDecimal transportationQty) {
        this.transportationQty = transportationQty;
    }
}
