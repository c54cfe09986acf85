/*
 * Marks a product table block as the totals row; it adds no fields.
 */
package com.dorbelia.pad.module.bill.bean;

/**
 * @Description: PAD表格式产品Total模块
 */

public class PadBillAdapterProductTotal extends BillAdapterProductTable{

    public PadBillAdapterProductTotal(int viewType) {
        super(viewType);
    }
}
