package com.dorbelia.mobile.module.user.setting.assist.approval.vo;

import java.io.Serializable;
import java.util.List;

/**
 * The owner's approval settings: the flows and the order types that need approval.
 */
public class ApproveInfoVO implements Serializable {
    private List<ApproveFlowVO> approveFlowVOList;
    private List<ApproveOrderTypeVO> approveOrderTypeVOList;

    public List<ApproveFlowVO> getApproveFlowVOList() {
        return approveFlowVOList;
    }

    public List<ApproveOrderTypeVO> getApproveOrderTypeVOList() {
        return approveOrderTypeVOList;
    }
}
