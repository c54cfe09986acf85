/*
 * Holds the order's begin and end dates as plain strings, with a getter and setter for each;
 * nothing here parses or checks them.
 */
package com.dorbelia.mobile.bean.bss;

import java.io.Serializable;

/**
 * 使用优惠券后的账户订单：生效的起止时间
 */
public class AccountOrderAndProductVO implements Serializable {
    private String orderBeginDate;
    private String orderEndDate;

    public String getOrderBeginDate() {
        return orderBeginDate;
    }

    public void setOrderBeginDate(String orderBeginDate) {
        this.orderBeginDate = orderBeginDate;
    }

    public String getOrderEndDate() {
        return orderEndDate;
    }

    public void setOrderEndDate(String orderEndDate) {
        this.orderEndDate = orderEndDate;
    }
}
