package com.dorbelia.mobile.module.user.setting.assist.approval.vo;

import java.io.Serializable;
import java.util.List;

/**
 * An approval flow of the branch settings: its name, the bill type it serves (bizType), whether it
 * is in use and whether it is the default flow (commonFlag), and its approval nodes.
 */
public class ApproveFlowVO implements Serializable {

    private Long id;
    private String flowName;
    private String bizType;
    private String orderType;
    private boolean available;
    private boolean commonFlag;
    private String createBy;
    private String createDate;
    private List<ApproveNodeVO> nodeList;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getFlowName() {
        return flowName;
    }

    public void setFlowName(String flowName) {
        this.flowName = flowName;
    }

    public String getBizType() {
        return bizType;
    }

    public void setBizType(String bizType) {
        this.bizType = bizType;
    }

    public String getOrderType() {
        return orderType;
    }

    public boolean getAvailable() {
        return available;
    }

    public void setAvailable(boolean available) {
        this.available = available;
    }

    public boolean getCommonFlag() {
        return commonFlag;
    }

    public String getCreateBy() {
        return createBy;
    }

    public String getCreateDate() {
        return createDate;
    }

    public List<ApproveNodeVO> getNodeList() {
        return nodeList;
    }

    public void setNodeList(List<ApproveNodeVO> nodeList) {
        this.nodeList = nodeList;
    }
}
