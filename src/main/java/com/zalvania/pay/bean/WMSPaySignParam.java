/*
 * Sign parameters for a payment, set only through setters. tenantId is a primitive long defaulting
 * to 0, while xsOwnerId is a Long that stays null when unset.
 */
package com.zalvania.pay.bean;

import java.io.Serializable;

public class WMSPaySignParam implements Serializable {
    private String orderPayNo;
    private String payWay;
    private String sourceBatchNo;
    private long tenantId;
    private Long xsOwnerId;

    public void setOrderPayNo(String orderPayNo) {
        this.orderPayNo = orderPayNo;
    }

    public void setPayWay(String payWay) {
        this.payWay = payWay;
    }

    public void setSourceBatchNo(String sourceBatchNo) {
        this.sourceBatchNo = sourceBatchNo;
    }

    public void setTenantId(long tenantId) {
        this.tenantId = tenantId;
    }

    public void setXsOwnerId(Long xsOwnerId) {
        this.xsOwnerId = xsOwnerId;
    }
}
