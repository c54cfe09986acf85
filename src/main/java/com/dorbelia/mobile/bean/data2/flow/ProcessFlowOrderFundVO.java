/*
 * Groups six money amounts as BigDecimal in a mutable Serializable bean. The setters store the
 * values as given, and nothing here computes one amount from another, so any relation among them
 * is left to whoever fills the object.
 */
package com.dorbelia.mobile.bean.data2.flow;

import java.io.Serializable;
import java.math.BigDecimal;

public class ProcessFlowOrderFundVO implements Serializable {
    /**
     * Every amount is null until its setter is called, so readers must handle null before calling
     * BigDecimal methods such as add or compareTo.
     */
    private BigDecimal contractAmt;
    private BigDecimal paidAmt;
    private BigDecimal unpaidAmt;
    private BigDecimal overPaidAmt;
    private BigDecimal partnerExpensesAmt;
    private BigDecimal deldAmt;

    public BigDecimal getContractAmt() {
        return contractAmt;
    }

    public BigDecimal getPaidAmt() {
        return paidAmt;
    }

    public BigDecimal getUnpaidAmt() {
        return unpaidAmt;
    }

    public BigDecimal getOverPaidAmt() {
        return overPaidAmt;
    }

    public BigDecimal getPartnerExpensesAmt() {
        return partnerExpensesAmt;
    }

    public BigDecimal getDeldAmt() {
        return deldAmt;
    }

    public void setContractAmt(BigDecimal contractAmt) {
        this.contractAmt = contractAmt;
    }

    public void setPaidAmt(BigDecimal paidAmt) {
        this.paidAmt = paidAmt;
    }

    public void setUnpaidAmt(BigDecimal unpaidAmt) {
        this.unpaidAmt = unpaidAmt;
    }

    public void setOverPaidAmt(BigDecimal overPaidAmt) {
        this.overPaidAmt = overPaidAmt;
    }

    public void setPartnerExpensesAmt(BigDecimal partnerExpensesAmt) {
        this.partnerExpensesAmt = partnerExpensesAmt;
    }

    public void setDeldAmt(BigDecimal deldAmt) {
        this.deldAmt = deldAmt;
    }
}
