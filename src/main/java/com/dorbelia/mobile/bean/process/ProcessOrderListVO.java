package com.dorbelia.mobile.bean.process;

import com.dorbelia.mobile.bean.order2.OrderListVO;
import com.zalvania.base.bean.PageVO;

/**
 * One page of process orders.
 */
public class ProcessOrderListVO extends PageVO<OrderListVO> {
}
