/*
 * Groups sales flow orders under one date, which is kept as text and never parsed. Both fields are
 * null until set, and the getter returns the same list reference the setter was given.
 */
package com.dorbelia.mobile.bean.data2.flow;

import com.dorbelia.mobile.bean.data2.SalesFlowOrderVO;

import java.io.Serializable;
import java.util.List;

/**
 * A date of the sales (purchase) flow report with its orders.
 */
public class SalesFlowDateVO implements Serializable {

    private String date;
    private List<SalesFlowOrderVO> orderVOs;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public List<SalesFlowOrderVO> getOrderVOs() {
        return orderVOs;
    }

    public void setOrderVOs(List<SalesFlowOrderVO> orderVOs) {
        this.orderVOs = orderVOs;
    }
}
