/*
 * A serializable value with a balance amount, a company name and an order id. It has getters only
 * and no constructor arguments, so its values arrive through serialization or reflection.
 */
package com.zalvania.logistics.bean;

import java.io.Serializable;
import java.math.BigDecimal;

public class AccountCanResLogisticVO implements Serializable {
    private BigDecimal balanceAmt;
    private String logisticCompName;
    private Long logisticOrderId;

    public BigDecimal getBalanceAmt() {
        return balanceAmt;
    }

    public String getLogisticCompName() {
        return logisticCompName;
    }

    public Long getLogisticOrderId() {
        return logisticOrderId;
    }
}
