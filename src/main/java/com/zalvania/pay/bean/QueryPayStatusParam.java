/*
 * Serializable parameter bean for a payment status query. It names the payment by a gateway
 * payment id and a pay order number, with an optional source batch number and pay way. payType
 * defaults to "APP" and frontEnd to "app".
 */
package com.zalvania.pay.bean;

import java.io.Serializable;

public class QueryPayStatusParam  implements Serializable {

    /**
     * A primitive long, unlike the boxed ids in the other beans here. It is 0 when never set, so
     * an unset id looks the same as id 0.
     */
    private long paymentId; // 网关id
    private String orderPayNo; // 支付单号
    private String sourceBatchNo;
    private String payWay;
    private String payType = "APP" ;
    private String frontEnd = "app";
    public String getFrontEnd() {
        return frontEnd;
    }

    public String getOrderPayNo() {
        return orderPayNo;
    }

    public String getPayType() {
        return payType;
    }

    public String getPayWay() {
        return payWay;
    }

    public long getPaymentId() {
        return paymentId;
    }

    public String getSourceBatchNo() {
        return sourceBatchNo;
    }

    public void setFrontEnd(String frontEnd) {
        this.frontEnd = frontEnd;
    }

    public void setOrderPayNo(String orderPayNo) {
        this.orderPayNo = orderPayNo;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public void setPayWay(String payWay) {
        this.payWay = payWay;
    }

    public void setPaymentId(long paymentId) {
        this.paymentId = paymentId;
    }

    public void setSourceBatchNo(String sourceBatchNo) {
        this.sourceBatchNo = sourceBatchNo;
    }
}
