package com.dorbelia.mobile.bill.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Body of the requests that make one bill from another (e.g. a purchase from a sale): the source
 * order, its type, the type to make, and the client and process type to keep, and
 * the selected lines of a process order.
 */
public class OrderGenerateParamVO implements Serializable {
    public Long clientId;
    public Long orderId;
    public String fromOrderType;
    public String toOrderType;
    public String processType;
    public List<Long> detailIdList;
}
