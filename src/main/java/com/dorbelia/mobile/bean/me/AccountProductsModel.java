/*
 * Holds one sales record for a service product: product name, price, pay status, orderCreateDate
 * and orderEndDate, and the record's own create and update dates. Values are set and read through
 * plain accessors, with no checks or conversion.
 */
package com.dorbelia.mobile.bean.me;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 描述: 我的  续费升级-服务产品销售记录bean类
 */
public class AccountProductsModel implements Serializable {
    private String productName;

    /**
     * BigDecimal keeps the price exact, and it stays null until setPriceAmt is called, so callers
     * formatting it must handle null.
     */
    private BigDecimal priceAmt;

    private String payStatus;

    /**
     * Order and record dates are kept as the strings they were set with; nothing here parses,
     * validates or orders them.
     */
    private String orderCreateDate;

    private String orderEndDate;

    private String createDate;

    private String lastUpdateDate;

    public String getCreateDate() {
        return createDate;
    }

    public String getLastUpdateDate() {
        return lastUpdateDate;
    }

    public String getOrderCreateDate() {
        return orderCreateDate;
    }

    public String getOrderEndDate() {
        return orderEndDate;
    }

    public String getPayStatus() {
        return payStatus;
    }

    public BigDecimal getPriceAmt() {
        return priceAmt;
    }

    public String getProductName() {
        return productName;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setLastUpdateDate(String lastUpdateDate) {
        this.lastUpdateDate = lastUpdateDate;
    }

    public void setOrderCreateDate(String orderCreateDate) {
        this.orderCreateDate = orderCreateDate;
    }

    public void setOrderEndDate(String orderEndDate) {
        this.orderEndDate = orderEndDate;
    }

    public void setPayStatus(String payStatus) {
        this.payStatus = payStatus;
    }

    public void setPriceAmt(BigDecimal priceAmt) {
        this.priceAmt = priceAmt;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }
}
