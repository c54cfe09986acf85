/*
 * Parameters for a check on an amount type's use: the amount type id, an order id and a branch id,
 * all boxed Longs written through setters only.
 */
package com.zalvania.base.common.bean.sys;

import java.io.Serializable;

public class PaymentAmtTypeUsedCheckVO implements Serializable {

    private Long amtTypeId;
    private Long orderId;
    private Long branchId;

    public void setAmtTypeId(Long amtTypeId) {
        this.amtTypeId = amtTypeId;
    }

    public void setOrderId(Long orderId) {
        this.orderId = orderId;
    }

    public void setBranchId(Long branchId) {
        this.branchId = branchId;
    }
}
