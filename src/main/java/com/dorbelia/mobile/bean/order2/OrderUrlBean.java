/*
 * Holds the five request paths an order type is set up with: loading the entry screen, deleting,
 * creating, updating and writing off amounts. Every getter and setter copies its String straight
 * through, so any path may be null when it is not set.
 */
package com.dorbelia.mobile.bean.order2;

import java.io.Serializable;

/**
 * 订单类型配置的url列表
 */
public class OrderUrlBean implements Serializable {
    // 获取下单界面url
    private String getOrderDetail;
    // 删除单据
    private String deleteOrder;
    // 创建单据
    private String createOrder;
    // 更新单据
    private String updateOrderDetail;
    // 核销金额
    private String writeOffAmt;


    public String getCreateOrder() {
        return createOrder;
    }

    public String getDeleteOrder() {
        return deleteOrder;
    }

    /**
     * The field name already begins with get, so its getter is getGetOrderDetail and a bean mapper
     * names the property getOrderDetail.
     */
    public String getGetOrderDetail() {
        return getOrderDetail;
    }

    public String getUpdateOrderDetail() {
        return updateOrderDetail;
    }

    public String getWriteOffAmt() {
        return writeOffAmt;
    }

    public void setCreateOrder(String createOrder) {
        this.createOrder = createOrder;
    }

    public void setDeleteOrder(String deleteOrder) {
        this.deleteOrder = deleteOrder;
    }

    public void setGetOrderDetail(String getOrderDetail) {
        this.getOrderDetail = getOrderDetail;
    }

    public void setUpdateOrderDetail(String updateOrderDetail) {
        this.updateOrderDetail = updateOrderDetail;
    }

    public void setWriteOffAmt(String writeOffAmt) {
        this.writeOffAmt = writeOffAmt;
    }
}
