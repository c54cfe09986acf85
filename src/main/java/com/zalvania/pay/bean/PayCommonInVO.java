/*
 * Carries a payment number in a public field.
 */
package com.zalvania.pay.bean;

import java.io.Serializable;

public class PayCommonInVO implements Serializable {
    public String orderPayNo;
}
