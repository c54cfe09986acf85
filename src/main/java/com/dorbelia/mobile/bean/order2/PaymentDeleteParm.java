/*
 * A request body with one public list of payment order ids to delete.
 */
package com.dorbelia.mobile.bean.order2;

import java.io.Serializable;
import java.util.List;

/**
 * 删除收付款单的参数：单据 id 列表
 */
public class PaymentDeleteParm implements Serializable {
    public List<Long> paymentOrderIdList;
}
