/*
 * The top of a two-level structure: the group holds sub-flows, and each OrderFlowSubVO holds its
 * own step list. Steps are therefore reached through getOrderFlowSubVOList first.
 */
package com.dorbelia.mobile.bean.order2;

import java.io.Serializable;
import java.util.List;

/**
 * An order's process flow: its code and its sub-flows, each a list of steps.
 */
public class OrderFlowGroupVO implements Serializable {
    private Long id;
    private String flowCode;
    /**
     * Stored as given, and null when the response omits it.
     */
    private List<OrderFlowSubVO> orderFlowSubVOList;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getFlowCode() {
        return flowCode;
    }

    public void setFlowCode(String flowCode) {
        this.flowCode = flowCode;
    }

    public List<OrderFlowSubVO> getOrderFlowSubVOList() {
        return orderFlowSubVOList;
    }

    public void setOrderFlowSubVOList(List<OrderFlowSubVO> orderFlowSubVOList) {
        this.orderFlowSubVOList = orderFlowSubVOList;
    }
}
