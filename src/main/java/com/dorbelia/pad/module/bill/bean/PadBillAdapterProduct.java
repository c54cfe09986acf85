/*
 * A product table row that adds the order detail it shows and the row's position to the column
 * list.
 */
package com.dorbelia.pad.module.bill.bean;

import com.dorbelia.mobile.bean.order2.OrderDetailVO;

/**
 * @Description: PAD表格式产品模块
 */

public class PadBillAdapterProduct extends BillAdapterProductTable{

    public PadBillAdapterProduct(int viewType) {
        super(viewType);
    }

    public int position;
    public OrderDetailVO orderDetailVO;
}
