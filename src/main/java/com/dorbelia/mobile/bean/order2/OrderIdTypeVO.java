package com.dorbelia.mobile.bean.order2;

import java.io.Serializable;

/**
 * An order named by its id and type, as the address look-up of a related order takes it.
 */
public class OrderIdTypeVO implements Serializable {
    private String id;
    private String orderType;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }
}
