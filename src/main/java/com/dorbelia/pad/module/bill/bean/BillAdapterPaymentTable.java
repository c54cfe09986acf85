/*
 * Adapter bean for a table-style payment block: the parent's view type plus an ordered list of
 * column items.
 */
package com.dorbelia.pad.module.bill.bean;

import com.dorbelia.mobile.bill.adapter.bean.BillAdapterBean;

import java.util.List;

/**
 * @Description: 表格式付款模块
 */

public class BillAdapterPaymentTable extends BillAdapterBean{

    public BillAdapterPaymentTable(int viewType) {
        super(viewType);
    }

    public List<PaymentTableItem> tableColumn;
}
