package com.dorbelia.mobile.bean.order2.refund;

import java.io.Serializable;

/**
 * The query for a client's unpaid amount that a refund may write off: the client, the refund order
 * (for an existing one) and the branch.
 */
public class ClientUnpaidPaymentVO implements Serializable {
    private Long clientId;
    private Long refundId;
    private Long branchId;

    public Long getClientId() {
        return clientId;
    }

    public void setClientId(Long clientId) {
        this.clientId = clientId;
    }

    public Long getRefundId() {
        return refundId;
    }

    public void setRefundId(Long refundId) {
        this.refundId = refundId;
    }

    public Long getBranchId() {
        return branchId;
    }

    public void setBranchId(Long branchId) {
        this.branchId = branchId;
    }
}
