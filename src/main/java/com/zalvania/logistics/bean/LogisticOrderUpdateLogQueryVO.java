/*
 * Carries a single order id, set through its only setter, and null until then.
 */
package com.zalvania.logistics.bean;

import java.io.Serializable;

public class LogisticOrderUpdateLogQueryVO implements Serializable {
    private Long orderId;

    public void setOrderId(Long orderId) {
        this.orderId = orderId;
    }
}
