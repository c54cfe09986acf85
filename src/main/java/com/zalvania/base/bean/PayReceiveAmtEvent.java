package com.zalvania.base.bean;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Posted on the EventBus when a client's balance is loaded for an order (advance and unpaid
 * amounts), or when an order was created. TAG names the screen or order type it is meant for.
 */
public class PayReceiveAmtEvent implements Serializable {

    public String TAG;
    public BigDecimal advanceAmt;
    public BigDecimal unpaidAmt;
    public long clientId;
    public boolean forceRefresh;
    public boolean createOrdersuccess;

    public PayReceiveAmtEvent(BigDecimal advanceAmt, BigDecimal unpaidAmt, String tag, Long clientId, boolean forceRefresh) {
        this.advanceAmt = advanceAmt;
        this.unpaidAmt = unpaidAmt;
        this.TAG = tag;
        this.clientId = clientId == null ? 0 : clientId;
        this.forceRefresh = forceRefresh;
    }

    public PayReceiveAmtEvent(boolean createOrdersuccess, String tag) {
        this.createOrdersuccess = createOrdersuccess;
        this.TAG = tag;
    }
}
