/*
 * Holds three BigDecimal amounts, each with a getter and a setter, and a list of
 * AccountCanResLogisticVO entries that is read through a getter only.
 */
package com.zalvania.logistics.bean;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class LogisticUnpaidVO implements Serializable {
    private BigDecimal canDubAmt;
    private BigDecimal debtAmt;
    private BigDecimal finalAmt;
    /**
     * Returned as held, not copied, and null until filled, and the three amounts likewise start
     * null.
     */
    private List<AccountCanResLogisticVO> unpaidOrderIdList;

    public BigDecimal getCanDubAmt() {
        return canDubAmt;
    }

    public void setCanDubAmt(BigDecimal canDubAmt) {
        this.canDubAmt = canDubAmt;
    }

    public BigDecimal getDebtAmt() {
        return debtAmt;
    }

    public void setDebtAmt(BigDecimal debtAmt) {
        this.debtAmt = debtAmt;
    }

    public BigDecimal getFinalAmt() {
        return finalAmt;
    }

    public void setFinalAmt(BigDecimal finalAmt) {
        this.finalAmt = finalAmt;
    }

    public List<AccountCanResLogisticVO> getUnpaidOrderIdList() {
        return unpaidOrderIdList;
    }
}
