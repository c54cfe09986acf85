package com.dorbelia.mobile.bean.client;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Body of /payment/periodOrder/checkRecoi: the client whose opening balance is being changed and
 * the new amount, checked against what was already paid or written off.
 */
public class ClientWriteoffCheckParam implements Serializable {
    private Long clientId;
    private String clientType;
    private BigDecimal amt;

    public ClientWriteoffCheckParam(Long clientId, String clientType, BigDecimal amt) {
        this.clientId = clientId;
        this.clientType = clientType;
        this.amt = amt;
    }
}
