/*
 * Result holding only the payment number, readable but never set here.
 */
package com.zalvania.pay.bean;

import java.io.Serializable;

public class OnlinePayResultVO implements Serializable {
    private String orderPayNo;

    public String getOrderPayNo() {
        return orderPayNo;
    }
}
