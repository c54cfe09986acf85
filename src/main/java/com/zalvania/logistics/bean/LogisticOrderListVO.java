/*
 * Holds one order's summary values: amounts, client and enterprise names, consignee, delivery and
 * order numbers, file info ids, order date, scenario, order and payment statuses, address
 * description, related order id and source. Every field has a getter. Only id, orderNo and
 * selectedLogisticItemConvertSalesChecked have setters, so these three are the only values a
 * holder can change through the class's methods.
 */
package com.zalvania.logistics.bean;

import java.io.Serializable;
import java.math.BigDecimal;

public class LogisticOrderListVO implements Serializable {
    /**
     * The amounts are BigDecimal, so compare them with compareTo: 5.0 and 5.00 are equal by
     * compareTo but not by equals.
     */
    private BigDecimal actualAmt;
    private BigDecimal balanceAmt;
    private String clientName;
    private String consignee;
    private String consigneeContactNo;
    private String deliveryNo;
    private String enterpriseName;
    private Long id;
    /**
     * The ids are kept as one String, not a list, and nothing here splits or checks them.
     */
    private String logisticFileInfoIds;
    private String orderDate;
    private String orderNo;
    /**
     * Primitive int, so it reads 0 until filled.
     */
    private int orderScenario;
    private String orderStatus;
    private BigDecimal payAmt;
    private String paymentStatus;
    private String recvAddrDescr;
    /**
     * Boxed Long, so it is null when no related order is set.
     */
    private Long relateOrderId;
    private String source;
    /**
     * Primitive boolean, so it is false until setSelectedLogisticItemConvertSalesChecked runs.
     */
    private boolean selectedLogisticItemConvertSalesChecked;

    public BigDecimal getActualAmt() {
        return actualAmt;
    }

    public BigDecimal getBalanceAmt() {
        return balanceAmt;
    }

    public String getClientName() {
        return clientName;
    }

    public String getConsignee() {
        return consignee;
    }

    public String getConsigneeContactNo() {
        return consigneeContactNo;
    }

    public String getDeliveryNo() {
        return deliveryNo;
    }

    public String getEnterpriseName() {
        return enterpriseName;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getLogisticFileInfoIds() {
        return logisticFileInfoIds;
    }

    public String getOrderDate() {
        return orderDate;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public int getOrderScenario() {
        return orderScenario;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public BigDecimal getPayAmt() {
        return payAmt;
    }

    public String getPaymentStatus() {
        return paymentStatus;
    }

    public String getRecvAddrDescr() {
        return recvAddrDescr;
    }

    public Long getRelateOrderId() {
        return relateOrderId;
    }

    public String getSource() {
        return source;
    }

    public boolean isSelectedLogisticItemConvertSalesChecked() {
        return selectedLogisticItemConvertSalesChecked;
    }

    public void setSelectedLogisticItemConvertSalesChecked(boolean selectedLogisticItemConvertSalesChecked) {
        this.selectedLogisticItemConvertSalesChecked = selectedLogisticItemConvertSalesChecked;
    }
}
