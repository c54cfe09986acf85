/*
 * Serializable bean holding the payment data for one billing entry: tenant, shipper, billing id
 * and code, order type, channel, unpaid and profit amounts, and an int pay status. Its fields
 * overlap those of WMSPayCreateParam.DetailVOListBean, but no conversion between the two is shown.
 */
package com.zalvania.pay.bean;

import java.io.Serializable;
import java.math.BigDecimal;

public class WMSPayIntentData implements Serializable {
    /**
     * Ids are boxed Longs that stay null until set. Passing a null billingId to a setter that
     * takes a primitive long, such as DetailVOListBean.setBillingId, throws a NullPointerException
     * when it is unboxed.
     */
    private Long tenantId;
    private Long shipperId;
    private Long billingId;
    private String billingCode;
    /**
     * orderType and payStatus are ints that default to 0 when not set.
     */
    private int orderType;
    private BigDecimal channelAmt;
    /**
     * BigDecimal amounts stay null until set, and unPayAmt is stored as given rather than computed
     * from the other amounts.
     */
    private BigDecimal unPayAmt;
    private BigDecimal profitAmt;
    private int payStatus;

    public String getBillingCode() {
        return billingCode;
    }

    public Long getBillingId() {
        return billingId;
    }

    public BigDecimal getChannelAmt() {
        return channelAmt;
    }

    public int getOrderType() {
        return orderType;
    }

    public int getPayStatus() {
        return payStatus;
    }

    public BigDecimal getProfitAmt() {
        return profitAmt;
    }

    public Long getShipperId() {
        return shipperId;
    }

    public Long getTenantId() {
        return tenantId;
    }

    public BigDecimal getUnPayAmt() {
        return unPayAmt;
    }

    public void setBillingCode(String billingCode) {
        this.billingCode = billingCode;
    }

    public void setBillingId(Long billingId) {
        this.billingId = billingId;
    }

    public void setChannelAmt(BigDecimal channelAmt) {
        this.channelAmt = channelAmt;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public void setPayStatus(int payStatus) {
        this.payStatus = payStatus;
    }

    public void setProfitAmt(BigDecimal profitAmt) {
        this.profitAmt = profitAmt;
    }

    public void setShipperId(Long shipperId) {
        this.shipperId = shipperId;
    }

    public void setTenantId(Long tenantId) {
        this.tenantId = tenantId;
    }

    public void setUnPayAmt(BigDecimal unPayAmt) {
        this.unPayAmt = unPayAmt;
    }
}
