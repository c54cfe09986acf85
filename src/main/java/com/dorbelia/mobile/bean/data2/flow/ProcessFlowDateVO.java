/*
 * Pairs a date string with the orders listed under it; both start null, and the setter keeps the
 * caller's list, so later changes to that list appear here.
 */
package com.dorbelia.mobile.bean.data2.flow;

import java.io.Serializable;
import java.util.List;

/**
 * A date of the process flow report with its orders.
 */
public class ProcessFlowDateVO implements Serializable {

    /**
     * The date is text and is neither parsed nor checked.
     */
    private String orderDate;
    private List<ProcessFlowOrderVO> processFlowOrderVOS;

    public String getOrderDate() {
        return orderDate;
    }

    public void setOrderDate(String orderDate) {
        this.orderDate = orderDate;
    }

    public List<ProcessFlowOrderVO> getProcessFlowOrderVOS() {
        return processFlowOrderVOS;
    }

    public void setProcessFlowOrderVOS(List<ProcessFlowOrderVO> processFlowOrderVOS) {
        this.processFlowOrderVOS = processFlowOrderVOS;
    }
}
