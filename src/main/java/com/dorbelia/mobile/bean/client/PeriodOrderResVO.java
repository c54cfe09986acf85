package com.dorbelia.mobile.bean.client;

import java.io.Serializable;
import java.util.List;

/**
 * The opening balance of a client at a branch (/payment/periodOrder/{clientId}/{branchId}/get):
 * the payments and the write-offs made against it.
 */
public class PeriodOrderResVO implements Serializable {
    private List<ClientAmtRecordVO> paymentOrders;
    private List<ClientAmtRecordVO> writeOffOrders;

    public List<ClientAmtRecordVO> getPaymentOrders() {
        return paymentOrders;
    }

    public List<ClientAmtRecordVO> getWriteOffOrders() {
        return writeOffOrders;
    }
}
