package com.dorbelia.mobile.bill.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One posted sub-flow of a process flow: its number (from 1) and its steps.
 */
public class PostProcessFlowSubVOListBean implements Serializable {

    private Long processStepNum;
    private List<PostProdProcessStepVO> processStepVOList;

    public void setProcessStepNum(Long processStepNum) {
        this.processStepNum = processStepNum;
    }

    public void setProcessStepVOList(List<PostProdProcessStepVO> processStepVOList) {
        this.processStepVOList = processStepVOList;
    }
}
