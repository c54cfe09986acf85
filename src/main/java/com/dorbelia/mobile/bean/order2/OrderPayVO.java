/*
 * Carries the payment side of one order: id, number, type and state, the contract amount with a
 * flag for showing it as the contract amount, a discount rate, tax, prepaid write-off, cash or
 * rounding, advance, received, refund and delivered amounts, plus client and delivery or new-order
 * flags. Setters store values unchanged. Most amount getters pass through
 * BigDecimalUtils.nullToZero, but the discount rate reads as 1 when null and the write-off reads
 * as BigDecimal.ZERO through an inline check. String and client fields are returned raw and may be
 * null.
 */
package com.dorbelia.mobile.bean.order2;

import com.zalvania.base.widget.utils.BigDecimalUtils;

import java.io.Serializable;
import java.math.BigDecimal;

public class OrderPayVO implements Serializable {

    // 单据id
    private String id;
    // 单号
    private String orderNumber;
    // 单据类型
    private String orderType;
    // 金额
    private BigDecimal contractAmt;
    // 是否显示为合同金额
    private boolean isContractAmt;

    // 单据状态
    private String orderState;
    // 折扣
    private BigDecimal discountRate;
    private BigDecimal taxAmt;
    //已冲预付
    private BigDecimal writeoffPrepaidAmt;


    // 现金/抹零
    private BigDecimal cleanAmt;
    // 预付款
    private BigDecimal advanceAmt;
    // 已收款
    private BigDecimal receivedAmt;
    // 退款
    private BigDecimal refundAmt;
    private boolean hasDelivery;
    private Long clientId;
    private String clientName;
    private boolean isNewOrder;
    // 已发货
    private BigDecimal deliveryAmt;

    public BigDecimal getAdvanceAmt() {
        return BigDecimalUtils.nullToZero(advanceAmt);
    }

    public BigDecimal getCleanAmt() {
        return BigDecimalUtils.nullToZero(cleanAmt);
    }

    /**
     * Returned as the boxed value, so null when no client was set; unboxing it directly would
     * throw NullPointerException.
     */
    public Long getClientId() {
        return clientId;
    }

    public String getClientName() {
        return clientName;
    }

    public BigDecimal getContractAmt() {
        return BigDecimalUtils.nullToZero(contractAmt);
    }

    public BigDecimal getDeliveryAmt() {
        return BigDecimalUtils.nullToZero(deliveryAmt);
    }

    /**
     * An unset rate reads as BigDecimal.ONE, not zero like the amount getters, so a product of an
     * amount and this rate leaves the amount unchanged when no rate was stored.
     */
    public BigDecimal getDiscountRate() {
        return discountRate == null ? BigDecimal.ONE : discountRate;
    }

    public String getId() {
        return id;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public String getOrderState() {
        return orderState;
    }

    public String getOrderType() {
        return orderType;
    }

    public BigDecimal getReceivedAmt() {
        return BigDecimalUtils.nullToZero(receivedAmt);
    }

    public BigDecimal getRefundAmt() {
        return BigDecimalUtils.nullToZero(refundAmt);
    }

    public BigDecimal getTaxAmt() {
        return BigDecimalUtils.nullToZero(taxAmt);
    }

    /**
     * Handles null inline instead of through BigDecimalUtils; a null field returns the
     * BigDecimal.ZERO constant.
     */
    public BigDecimal getWriteoffPrepaidAmt() {
        return writeoffPrepaidAmt == null ? BigDecimal.ZERO : writeoffPrepaidAmt;
    }

    /**
     * Reads the boolean flag, not the amount; getContractAmt is the BigDecimal accessor for the
     * same-named property.
     */
    public boolean isContractAmt() {
        return isContractAmt;
    }

    public boolean isHasDelivery() {
        return hasDelivery;
    }

    public boolean isNewOrder() {
        return isNewOrder;
    }

    public void setAdvanceAmt(BigDecimal advanceAmt) {
        this.advanceAmt = advanceAmt;
    }

    public void setCleanAmt(BigDecimal cleanAmt) {
        this.cleanAmt = cleanAmt;
    }

    public void setClientId(Long clientId) {
        this.clientId = clientId;
    }

    public void setClientName(String clientName) {
        this.clientName = clientName;
    }

    /**
     * This overload writes the display flag; the BigDecimal overload below writes the amount. A
     * literal null can only bind to the BigDecimal overload, while a Boolean argument is unboxed
     * to reach this one, and a null Boolean then throws NullPointerException.
     */
    public void setContractAmt(boolean contractAmt) {
        isContractAmt = contractAmt;
    }

    public void setDeliveryAmt(BigDecimal deliveryAmt) {
        this.deliveryAmt = deliveryAmt;
    }

    public void setDiscountRate(BigDecimal discountRate) {
        this.discountRate = discountRate;
    }

    public void setHasDelivery(boolean hasDelivery) {
        this.hasDelivery = hasDelivery;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Writes the isNewOrder field; the boolean primitive means it cannot be left null and defaults
     * to false.
     */
    public void setNewOrder(boolean newOrder) {
        isNewOrder = newOrder;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public void setOrderState(String orderState) {
        this.orderState = orderState;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public void setReceivedAmt(BigDecimal receivedAmt) {
        this.receivedAmt = receivedAmt;
    }

    public void setRefundAmt(BigDecimal refundAmt) {
        this.refundAmt = refundAmt;
    }

    public void setTaxAmt(BigDecimal taxAmt) {
        this.taxAmt = taxAmt;
    }

    public void setWriteoffPrepaidAmt(BigDecimal writeoffPrepaidAmt) {
        this.writeoffPrepaidAmt = writeoffPrepaidAmt;
    }

    /**
     * Stores the amount, null included; getContractAmt then routes a null through
     * BigDecimalUtils.nullToZero.
     */
    public void setContractAmt(BigDecimal contractAmt) {
        this.contractAmt = contractAmt;
    }
}
