package com.dorbelia.mobile.bean.order2;

import java.io.Serializable;

/**
 * The body of a purchase apply refusal: the order and the reason given.
 */
public class OrderRefuseVO implements Serializable {
    private Long orderId;
    private String remark;

    public Long getOrderId() {
        return orderId;
    }

    public void setOrderId(Long orderId) {
        this.orderId = orderId;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
