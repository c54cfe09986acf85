/*
 * Gson type token that captures HttpResult<OrderVO> as the response type for the delivery/receive
 * update request built in OrderActionTask.
 */
package com.dorbelia.mobile.bill.databinding.operate;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.bean.order2.OrderVO;
import com.zalvania.base.http.bean.HttpResult;

class OrderResultTypeToken extends TypeToken<HttpResult<OrderVO>> {

    final OrderActionTask owner;

    OrderResultTypeToken(OrderActionTask owner) {
        this.owner = owner;
    }
}
