/*
 * Links an account product to a price, giving a total amount for a time count. The totalAmt and
 * timeNum pair matches the same two fields in AccountOrderVO.
 */
package com.dorbelia.mobile.bean.bss;

import java.io.Serializable;

public class PriceStrategyVO implements Serializable {

    private Long id;
    private Long accountProductId;
    /**
     * totalAmt reads 0.0 when unset, while timeNum and both ids are null until set.
     */
    private double totalAmt;
    private Long timeNum;

    public Long getAccountProductId() {
        return accountProductId;
    }

    public Long getId() {
        return id;
    }

    public Long getTimeNum() {
        return timeNum;
    }

    public double getTotalAmt() {
        return totalAmt;
    }

    public void setAccountProductId(Long accountProductId) {
        this.accountProductId = accountProductId;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setTimeNum(Long timeNum) {
        this.timeNum = timeNum;
    }

    public void setTotalAmt(double totalAmt) {
        this.totalAmt = totalAmt;
    }
}
