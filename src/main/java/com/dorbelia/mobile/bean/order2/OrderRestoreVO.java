/*
 * Holds the server's answer after an order is restored from the recycle bin. It has no logic of
 * its own.
 */
package com.dorbelia.mobile.bean.order2;

import java.io.Serializable;

/**
 * 回收站还原单据的结果：还原出的单据、提示信息、单号是否已被占用及原单号
 */
public class OrderRestoreVO implements Serializable {
    /**
     * Null if the response carries no order.
     */
    private OrderVO order;
    private String message;
    /**
     * True when the order's number is already taken. Read it together with trashedOrderNumber, the
     * number the order had before.
     */
    private boolean orderNumberIsRepeated;
    private String trashedOrderNumber;

    public OrderVO getOrder() {
        return order;
    }

    public void setOrder(OrderVO order) {
        this.order = order;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public boolean isOrderNumberIsRepeated() {
        return orderNumberIsRepeated;
    }

    public void setOrderNumberIsRepeated(boolean orderNumberIsRepeated) {
        this.orderNumberIsRepeated = orderNumberIsRepeated;
    }

    public String getTrashedOrderNumber() {
        return trashedOrderNumber;
    }

    public void setTrashedOrderNumber(String trashedOrderNumber) {
        this.trashedOrderNumber = trashedOrderNumber;
    }
}
