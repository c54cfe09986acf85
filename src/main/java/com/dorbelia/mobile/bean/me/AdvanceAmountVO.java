/*
 * Extends BaseVO with xsOwnerId and three money figures: the advance, locked and total amounts,
 * held as doubles.
 */
package com.dorbelia.mobile.bean.me;

import com.zalvania.base.http.bean.BaseVO;

public class AdvanceAmountVO extends BaseVO{

    private double advanceAmount;

    private double lockAmount;

    /**
     * Set on its own like the other two amounts; no method here derives it from advanceAmount or
     * lockAmount.
     */
    private double totalAmount;

    private long xsOwnerId;

    public double getAdvanceAmount() {
        return advanceAmount;
    }

    public double getLockAmount() {
        return lockAmount;
    }

    public double getTotalAmount() {
        return totalAmount;
    }

    public long getXsOwnerId() {
        return xsOwnerId;
    }

    public void setAdvanceAmount(double advanceAmount) {
        this.advanceAmount = advanceAmount;
    }

    public void setLockAmount(double lockAmount) {
        this.lockAmount = lockAmount;
    }

    public void setTotalAmount(double totalAmount) {
        this.totalAmount = totalAmount;
    }

    public void setXsOwnerId(long xsOwnerId) {
        this.xsOwnerId = xsOwnerId;
    }
}
