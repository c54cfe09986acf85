/*
 * Adds a public selection flag to the order list item; PadOrderListVO copies it in its
 * constructor.
 */
package com.dorbelia.pad.module.sales.bean;

import com.dorbelia.mobile.bean.order2.OrderListVO;

public class OrderListVOCheckable extends OrderListVO {

    public boolean isChecked;
}
