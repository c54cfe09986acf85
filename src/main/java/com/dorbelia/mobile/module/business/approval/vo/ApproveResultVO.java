/*
 * Result of an approve or refuse submission, carrying a message and an order; ApproveViewModel
 * posts it unchanged, or null on failure.
 */
package com.dorbelia.mobile.module.business.approval.vo;

import com.dorbelia.mobile.bean.order2.OrderVO;
import com.zalvania.base.http.bean.BaseVO;

public class ApproveResultVO extends BaseVO {
    private String message;
    private OrderVO orderVO;

    public String getMessage() {
        return message;
    }

    public OrderVO getOrderVO() {
        return orderVO;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setOrderVO(OrderVO orderVO) {
        this.orderVO = orderVO;
    }
}
