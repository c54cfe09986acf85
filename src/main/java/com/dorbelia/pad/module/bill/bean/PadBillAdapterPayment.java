/*
 * A payment table row that also carries its payment; fillPaymentTable adds no cells when that
 * payment is null.
 */
package com.dorbelia.pad.module.bill.bean;

import com.dorbelia.mobile.bean.order2.PaymentProxyVO;

/**
 * @Description: PAD表格式付款模块
 */

public class PadBillAdapterPayment extends BillAdapterPaymentTable{
    public PadBillAdapterPayment(int viewType) {
        super(viewType);
    }

    public PaymentProxyVO paymentProxyVO;
}
