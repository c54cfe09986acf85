/*
 * Links one cargo id to one order through the order's id, code, number, status and type. It has no
 * logic, and its instances are the elements that WmsStockConsumeGroupVO and WmsStockConsumeGroupVo
 * collect.
 */
package com.zalvania.base.bean.wms;

import java.io.Serializable;

public class WmsStockConsumeVO implements Serializable {
    /**
     * All numeric fields are primitives, so unset ids, status and type read as 0. The meaning of
     * each status or type code is not defined here.
     */
    private long cargoId;
    private String orderCode;
    private long orderId;
    private String orderNumber;
    private int orderStatus;
    private int orderType;

    public long getCargoId() {
        return this.cargoId;
    }

    public String getOrderCode() {
        return this.orderCode;
    }

    public long getOrderId() {
        return this.orderId;
    }

    public String getOrderNumber() {
        return this.orderNumber;
    }

    public int getOrderStatus() {
        return this.orderStatus;
    }

    public int getOrderType() {
        return this.orderType;
    }

    public void setCargoId(long cargoId) {
        this.cargoId = cargoId;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }
}
