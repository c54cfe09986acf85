package com.dorbelia.mobile.bean.client;

import java.io.Serializable;

/**
 * One bill behind a client's paid or written-off amount: its number and the amount paid or
 * refunded on it, as the server's text. Public fields, read and padded in place by the dialogs.
 */
public class ClientAmtRecordVO implements Serializable {
    public String orderNumber;
    public String paidAmt;
    public String refundAmt;
}
