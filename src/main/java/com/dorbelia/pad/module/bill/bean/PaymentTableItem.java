/*
 * One cell of the payment table. Its type is TABLE_TITLE for header cells or TABLE_PAYMENY for
 * content cells. It also holds the column key, the shown text and, for content cells, the source
 * payment.
 */
package com.dorbelia.pad.module.bill.bean;

import com.dorbelia.mobile.bean.order2.PaymentProxyVO;

import java.io.Serializable;

/**
 * @Description: 表格式付款列实体类
 */

public class PaymentTableItem implements Serializable {

    //    类型（1：Table列 2：Title）
    public int type;
    //    Table列key
    public String key;
    //   title或者Table列名称
    public String value;

    public PaymentProxyVO paymentProxyVO;

    public PaymentTableItem(int type, String key, String value, PaymentProxyVO paymentProxyVO) {
        this.type = type;
        this.key = key;
        this.value = value;
        this.paymentProxyVO = paymentProxyVO;
    }

    public static final int TABLE_PAYMENY = 1;
    public static final int TABLE_TITLE = 2;

}
