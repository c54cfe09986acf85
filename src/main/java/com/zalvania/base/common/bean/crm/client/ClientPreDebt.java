/*
 * Carries one BigDecimal amount, read through its getter and null when it was not filled.
 */
package com.zalvania.base.common.bean.crm.client;

import java.io.Serializable;
import java.math.BigDecimal;

public class ClientPreDebt implements Serializable {

    private BigDecimal preDebt;

    public BigDecimal getPreDebt() {
        return preDebt;
    }
}
