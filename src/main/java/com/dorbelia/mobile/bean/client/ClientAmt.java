/*
 * Carries a client's amounts as BigDecimal fields that start at zero, plus a Boolean flag that
 * starts null; toString prints only the unpaid and advance amounts.
 */
package com.dorbelia.mobile.bean.client;

import java.io.Serializable;
import java.math.BigDecimal;

public class ClientAmt implements Serializable {
    public BigDecimal unpaidAmt = BigDecimal.ZERO;
    public BigDecimal advanceAmt = BigDecimal.ZERO;
    public BigDecimal originalAdvanceAmt = BigDecimal.ZERO;
    /**
     * Boxed, so besides true and false it can stay null, a third state that readers must handle
     * before unboxing.
     */
    public Boolean forceRefreshAdvanceAmt = null;

    @Override
    public String toString() {
        return "ClientAmt = { unpaidAmt = " + unpaidAmt + " ; advanceAmt = " + advanceAmt + " }";
    }
}
