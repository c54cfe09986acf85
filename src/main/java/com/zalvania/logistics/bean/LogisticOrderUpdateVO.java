/*
 * Holds an order id and a consignee name and contact number, each set through its own setter, and
 * a field whose setter is not called stays null.
 */
package com.zalvania.logistics.bean;

import java.io.Serializable;

public class LogisticOrderUpdateVO implements Serializable {
    private Long orderId;
    private String consignee;
    private String consigneeContactNo;

    public void setOrderId(Long orderId) {
        this.orderId = orderId;
    }

    public void setConsignee(String consignee) {
        this.consignee = consignee;
    }

    public void setConsigneeContactNo(String consigneeContactNo) {
        this.consigneeContactNo = consigneeContactNo;
    }
}
