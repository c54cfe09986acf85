/*
 * Plain bean that carries one posted order flow. The group holds its sub-flows, each sub-flow
 * holds its steps, and each step holds step ids, so the posted flow nests three levels deep.
 */
package com.dorbelia.mobile.bean.order2;

import java.io.Serializable;
import java.util.List;

/**
 * The process flow of an order as it is posted (PostOrderVO.orderFlowGroup).
 */
public class PostOrderFlowGroupVO implements Serializable {
    private Long id;
    private String flowCode;
    /**
     * Stored and returned by reference; null until set.
     */
    private List<PostOrderFlowSubVO> orderFlowSubVOList;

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

    public List<PostOrderFlowSubVO> getOrderFlowSubVOList() {
        return orderFlowSubVOList;
    }

    public void setOrderFlowSubVOList(List<PostOrderFlowSubVO> orderFlowSubVOList) {
        this.orderFlowSubVOList = orderFlowSubVOList;
    }
}
