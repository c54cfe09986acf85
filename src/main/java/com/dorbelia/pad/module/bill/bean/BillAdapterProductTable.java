/*
 * Adapter bean for a table-style product block, pairing the parent's view type with an ordered
 * list of product columns.
 */
package com.dorbelia.pad.module.bill.bean;

import com.dorbelia.mobile.bill.adapter.bean.BillAdapterBean;

import java.util.List;

/**
 * @Description: 表格式产品模块
 */

public class BillAdapterProductTable extends BillAdapterBean {

    public BillAdapterProductTable(int viewType) {
        super(viewType);
    }
    public List<ProTableItem> tableColumn;
}
