/*
 * Records a service type together with a service count, plus an optional id and ownerId.
 * AfterServiceDisplayUtils.getDoorServiceCount reads serviceType and serviceCount from a list of
 * these.
 */
package com.dorbelia.mobile.module.user.after.vo;

import java.io.Serializable;

/**
 * desc   会员服务计数
 */
public class VipVO implements Serializable {

    private Long id;
    private String serviceType;
    /**
     * A boxed Integer, so it can be null. Unboxing a null would throw, which is why
     * getDoorServiceCount checks it first.
     */
    private Integer serviceCount;
    private Long ownerId;

    public VipVO() {
    }

    /**
     * Leaves id and ownerId null, and stores serviceCount as given, including null.
     */
    public VipVO(String serviceType, Integer serviceCount) {
        this.serviceType = serviceType;
        this.serviceCount = serviceCount;
    }

    public Long getId() {
        return id;
    }

    public Long getOwnerId() {
        return ownerId;
    }

    public Integer getServiceCount() {
        return serviceCount;
    }

    public String getServiceType() {
        return serviceType;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setOwnerId(Long ownerId) {
        this.ownerId = ownerId;
    }

    public void setServiceCount(Integer serviceCount) {
        this.serviceCount = serviceCount;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }
}
