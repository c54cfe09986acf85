/*
 * Middle level of the posted flow, between PostOrderFlowGroupVO and PostOrderStepVO: an id, a
 * position, and the steps at that position.
 */
package com.dorbelia.mobile.bean.order2;

import java.io.Serializable;
import java.util.List;

/**
 * One posted sub-flow; processStepNum is its 1-based position in the order's flow.
 */
public class PostOrderFlowSubVO implements Serializable {
    private Long id;
    /**
     * Boxed, so it reads null until set; the second sub-flow carries 2.
     */
    private Long processStepNum;
    /**
     * Stored and returned by reference, so edits made through the getter reach this bean.
     */
    private List<PostOrderStepVO> orderStepVOList;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getProcessStepNum() {
        return processStepNum;
    }

    public void setProcessStepNum(Long processStepNum) {
        this.processStepNum = processStepNum;
    }

    public List<PostOrderStepVO> getOrderStepVOList() {
        return orderStepVOList;
    }

    public void setOrderStepVOList(List<PostOrderStepVO> orderStepVOList) {
        this.orderStepVOList = orderStepVOList;
    }
}
