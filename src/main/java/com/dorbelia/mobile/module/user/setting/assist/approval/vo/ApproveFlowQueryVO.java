/*
 * Serializable holder for an approval flow query's identifiers, names, business type and
 * availability flag, each with a plain getter and setter.
 */
package com.dorbelia.mobile.module.user.setting.assist.approval.vo;

import com.zalvania.base.widget.utils.ParseUtils;

import java.io.Serializable;

public class ApproveFlowQueryVO implements Serializable {

    private String name;
    private String ownerId;
    private Long userId;
    private Long branchId;
    private Long flowId;
    private String bizType;
    private String flowName;
    /**
     * Boxed, so it can be null as well as true or false.
     */
    private Boolean available;

    public Boolean getAvailable() {
        return available;
    }

    public void setAvailable(Boolean available) {
        this.available = available;
    }

    public String getBizType() {
        return bizType;
    }

    public void setBizType(String bizType) {
        this.bizType = bizType;
    }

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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }

    /**
     * Unlike the String and Boolean getters, this returns a primitive through
     * ParseUtils.unboxLong, so callers never receive a null Long from it.
     */
    public long getUserId() {
        return ParseUtils.unboxLong(userId);
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public long getBranchId() {
        return ParseUtils.unboxLong(branchId);
    }

    public void setBranchId(Long branchId) {
        this.branchId = branchId;
    }
}
