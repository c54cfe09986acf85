package com.dorbelia.mobile.module.user.setting.assist.approval.vo;

import java.io.Serializable;
import java.util.List;

/**
 * One node (level) of an approval flow and the users who approve at it.
 */
public class ApproveNodeVO implements Serializable {
    private Long flowId;
    private String flowName;
    private int level;
    private List<ApproveUserVO> approveUserVOList;

    public void setFlowId(Long flowId) {
        this.flowId = flowId;
    }

    public String getFlowName() {
        return flowName;
    }

    public void setFlowName(String flowName) {
        this.flowName = flowName;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public List<ApproveUserVO> getApproveUserVOList() {
        return approveUserVOList;
    }

    public void setApproveUserVOList(List<ApproveUserVO> approveUserVOList) {
        this.approveUserVOList = approveUserVOList;
    }
}
