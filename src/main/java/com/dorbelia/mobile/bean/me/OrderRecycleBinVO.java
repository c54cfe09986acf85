/*
 * Row with order type and number, client name, contract amount, the order's creation date and
 * creator, the row's own create date and creator, an id and an OrderRecycleRelevanceIdVO. Two
 * getters differ from plain ones: client name and contract amount go through null handling before
 * they are returned.
 */
package com.dorbelia.mobile.bean.me;

import com.zalvania.base.widget.utils.BigDecimalUtils;

import java.io.Serializable;
import java.math.BigDecimal;

public class OrderRecycleBinVO implements Serializable {
    private String orderType;
    private String clientName;
    private String orderNumber;
    private BigDecimal contractAmt;
    private String createDate;
    private String createBy;
    private String orderCreateDate;
    private String orderCreateBy;
    /**
     * Boxed Long that is null until set, unlike the primitive ids in Address and AppProduct2.
     */
    private Long id;
    private OrderRecycleRelevanceIdVO relevanceIds;

    /**
     * A null clientName comes back as an empty string, so callers can concatenate or compare it
     * without a null check.
     */
    public String getClientName() {
        return clientName == null ? "" : clientName;
    }

    /**
     * Returns the stored amount through BigDecimalUtils.nonNull instead of the raw field, while
     * setContractAmt still accepts and stores null.
     */
    public BigDecimal getContractAmt() {
        return BigDecimalUtils.nonNull(contractAmt);
    }

    public String getCreateBy() {
        return createBy;
    }

    public String getCreateDate() {
        return createDate;
    }

    public Long getId() {
        return id;
    }

    public String getOrderCreateBy() {
        return orderCreateBy;
    }

    public String getOrderCreateDate() {
        return orderCreateDate;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public String getOrderType() {
        return orderType;
    }

    public OrderRecycleRelevanceIdVO getRelevanceIds() {
        return relevanceIds;
    }

    public void setClientName(String clientName) {
        this.clientName = clientName;
    }

    public void setContractAmt(BigDecimal contractAmt) {
        this.contractAmt = contractAmt;
    }

    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setOrderCreateBy(String orderCreateBy) {
        this.orderCreateBy = orderCreateBy;
    }

    public void setOrderCreateDate(String orderCreateDate) {
        this.orderCreateDate = orderCreateDate;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public void setRelevanceIds(OrderRecycleRelevanceIdVO relevanceIds) {
        this.relevanceIds = relevanceIds;
    }
}
