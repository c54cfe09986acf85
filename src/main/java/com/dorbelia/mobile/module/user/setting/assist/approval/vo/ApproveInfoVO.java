package com.dorbelia.mobile.module.user.setting.assist.approval.vo;

import java.io.Serializable;
import java.util.List;

/**
 * The approval settings of a branch: which order types need approval and the flows defined.
 */
public class ApproveInfoVO implements Serializable {

    private List<ApproveOrderTypeVO> approveOrderTypeVOList;
    private List<ApproveFlowVO> approveFlowVOList;

    public List<ApproveOrderTypeVO> getApproveOrderTypeVOList() {
        return approveOrderTypeVOList;
    }

    public List<ApproveFlowVO> getApproveFlowVOList() {
        return approveFlowVOList;
    }
}
