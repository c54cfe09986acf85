/*
 * Wraps a client page record with a selection flag and a create-order permission flag for one
 * table row. The constructor derives the paid status, the telephone and the paid amount from the
 * record. The record and its getPaidAmt() must be non-null, since both are dereferenced here.
 */
package com.dorbelia.pad.module.customer.bean;

import android.text.TextUtils;

import com.zalvania.base.common.bean.crm.client.ClientInfoPageVO;

import java.io.Serializable;

public class ClientInfoPageVOCheckable implements Serializable {
    public ClientInfoPageVO clientInfoPageVO;
    public boolean isChecked;
    public boolean hasCreateSalesPermission;
    private String orderPaidStatus;
    private String telephone;
    private double paidAmt;
    private String unpaidAmy;

    public ClientInfoPageVOCheckable(ClientInfoPageVO clientInfoPageVO, boolean hasCreatePermission) {
        this.clientInfoPageVO = clientInfoPageVO;
        // An empty status code falls back to the status name, and an empty telephone falls back to
        // the backup number.
        this.orderPaidStatus = TextUtils.isEmpty(clientInfoPageVO.getOrderPaidStatus()) ?
                clientInfoPageVO.getOrderPaidStatusName() :
                clientInfoPageVO.getOrderPaidStatus();
        this.telephone = TextUtils.isEmpty(clientInfoPageVO.getTelephone()) ?
                clientInfoPageVO.getBackupTelephone() :
                clientInfoPageVO.getTelephone();
        this.hasCreateSalesPermission = hasCreatePermission;
        // The written-off prepaid amount is added unless the status is "advanceReceive". For
        // example, paid 100 and write-off 30 give 130, or 100 under "advanceReceive".
        this.paidAmt = clientInfoPageVO.getPaidAmt().doubleValue() + ("advanceReceive".equals(orderPaidStatus) ? 0 : clientInfoPageVO.getWriteoffPrepaidAmt());
    }

    public String getOrderPaidStatus() {
        return orderPaidStatus;
    }

    public void setUnpaidAmy(String unpaidAmy) {
        this.unpaidAmy = unpaidAmy;
    }
}
