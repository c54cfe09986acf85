package com.dorbelia.mobile.bill.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A bill's process flow as it is posted to /sys/processFlow/create or update: the flow code and,
 * per sub-flow, the ids of its steps.
 */
public class PostProcedureEntity implements Serializable {

    public String flowCode;
    private List<PostProcessFlowSubVOListBean> processFlowSubVOList;

    public void setProcessFlowSubVOList(List<PostProcessFlowSubVOListBean> processFlowSubVOList) {
        this.processFlowSubVOList = processFlowSubVOList;
    }
}
