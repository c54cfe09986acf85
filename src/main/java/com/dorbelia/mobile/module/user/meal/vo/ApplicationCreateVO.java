/*
 * Carries the values of one create request as a mutable, serializable bean: a subscription id, a
 * new volume, a type, a remark, operator and creator names, and an owner id. Every getter returns
 * its field unchanged, so anything left unset reads back as null.
 */
package com.dorbelia.mobile.module.user.meal.vo;

import java.io.Serializable;
import java.math.BigDecimal;

public class ApplicationCreateVO implements Serializable {
    private String createBy;
    /**
     * Held as BigDecimal, so a volume such as 12.50 keeps its exact scale; nothing here rejects
     * null, zero or negative values.
     */
    private BigDecimal newVolume;
    private String operator;
    private String remark;
    private Long subscribeId;
    private String type;
    private Long xsOwnerId;

    public String getCreateBy() {
        return createBy;
    }

    public BigDecimal getNewVolume() {
        return newVolume;
    }

    public String getOperator() {
        return operator;
    }

    public String getRemark() {
        return remark;
    }

    public Long getSubscribeId() {
        return subscribeId;
    }

    public String getType() {
        return type;
    }

    public Long getXsOwnerId() {
        return xsOwnerId;
    }

    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }

    public void setNewVolume(BigDecimal newVolume) {
        this.newVolume = newVolume;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSubscribeId(Long subscribeId) {
        this.subscribeId = subscribeId;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setXsOwnerId(Long xsOwnerId) {
        this.xsOwnerId = xsOwnerId;
    }
}
