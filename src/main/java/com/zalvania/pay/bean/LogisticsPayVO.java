/*
 * Carries a logistics order id, the logistics company's name and a balance amount. Fields can be
 * set one by one through setters or together through the three-argument constructor. The Long and
 * BigDecimal fields stay null when not set.
 */
package com.zalvania.pay.bean;

import java.io.Serializable;
import java.math.BigDecimal;

public class LogisticsPayVO implements Serializable {
    private Long logisticOrderId;
    private String logisticCompName;
    /**
     * BigDecimal keeps the amount exact, avoiding double rounding.
     */
    private BigDecimal balanceAmt;

    public void setLogisticOrderId(Long logisticOrderId) {
        this.logisticOrderId = logisticOrderId;
    }

    public void setLogisticCompName(String logisticCompName) {
        this.logisticCompName = logisticCompName;
    }

    public void setBalanceAmt(BigDecimal balanceAmt) {
        this.balanceAmt = balanceAmt;
    }

    public LogisticsPayVO() {
    }

    public LogisticsPayVO(Long logisticOrderId, String logisticCompName, BigDecimal balanceAmt) {
        this.logisticOrderId = logisticOrderId;
        this.logisticCompName = logisticCompName;
        this.balanceAmt = balanceAmt;
    }
}
