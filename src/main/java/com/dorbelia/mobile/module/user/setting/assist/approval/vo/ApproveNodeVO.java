/*
 * Holds one approval node as it travels inside ApproveFlowVO's node list, to and from the server.
 * Each node points back to its flow by flowId and flowName, carries its level and lists its
 * approvers as ApproveUserVO.
 */
package com.dorbelia.mobile.module.user.setting.assist.approval.vo;

import java.io.Serializable;
import java.util.List;

/**
 * One level of an approval flow and the users who may approve at that level.
 */
public class ApproveNodeVO implements Serializable {

    private Long flowId;
    private String flowName;
    /**
     * Boxed, so a node read from the server may have no level.
     */
    private Integer level;
    /**
     * May be null when no approvers were sent.
     */
    private List<ApproveUserVO> approveUserVOList;

    public Long getFlowId() {
        return flowId;
    }

    public void setFlowId(Long flowId) {
        this.flowId = flowId;
    }

    public String getFlowName() {
        return flowName;
    }

    public void setFlowName(String flowName) {
        this.flowName = flowName;
    }

    public Integer getLevel() {
        return level;
    }

    public void setLevel(Integer level) {
        this.level = level;
    }

    public List<ApproveUserVO> getApproveUserVOList() {
        return approveUserVOList;
    }

    public void setApproveUserVOList(List<ApproveUserVO> approveUserVOList) {
        this.approveUserVOList = approveUserVOList;
    }
}
