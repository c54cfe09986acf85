/*
 * Holds a payment deal's id, order id, order type and amount as public fields with no accessors,
 * so nothing defaults them and the amount may be null.
 */
package com.dorbelia.mobile.bean.order2;

import java.io.Serializable;
import java.math.BigDecimal;

public class PaymentDealResp implements Serializable {
    public String id;
    public String orderId;
    public String orderType;
    public BigDecimal amt;
}
