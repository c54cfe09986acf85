/*
 * Bundles results for one subscription and date into a single serializable object: a container
 * count, a container package, a package group and a value-volume result, together with the rental
 * type, tenant id, owner id, and a warehouse id and name. Getters return each nested object
 * exactly as stored, so any that was never set is null. Only getRentalType substitutes a default,
 * 0.
 */
package com.dorbelia.mobile.module.user.meal.vo;

import java.io.Serializable;

public class SubscribeRentalSetRstVO implements Serializable {
    /**
     * The shown nested types are mutable beans held by reference: calling a setter on such an
     * object after passing it in changes what this bean's getter returns.
     */
    private SubscribeRentalContainerCountVO containerCountVO;
    private SubscribeRentalContainerPackageVO containerPackageVO;
    private String date;
    private SubscribeRentalPackageGroupVO packageGroupVO;
    /**
     * Read back as 0 when unset, while a stored 2 is returned as 2, so null never leaves the
     * getter.
     */
    private Integer rentalType;
    private Long subscribeId;
    private Long tenantId;
    private SubscribeRentalValueVolumeVO valueVolumeVO;
    private Long wmsWarehouseId;
    private String wmsWarehouseName;
    private Long xsOwnerId;

    public SubscribeRentalContainerCountVO getContainerCountVO() {
        return this.containerCountVO;
    }

    public SubscribeRentalContainerPackageVO getContainerPackageVO() {
        return this.containerPackageVO;
    }

    public String getDate() {
        return this.date;
    }

    public SubscribeRentalPackageGroupVO getPackageGroupVO() {
        return this.packageGroupVO;
    }

    public Integer getRentalType() {
        Integer value = this.rentalType;
        return value != null ? value.intValue() : 0;
    }

    public Long getSubscribeId() {
        return this.subscribeId;
    }

    public Long getTenantId() {
        return this.tenantId;
    }

    public SubscribeRentalValueVolumeVO getValueVolumeVO() {
        return this.valueVolumeVO;
    }

    public Long getWmsWarehouseId() {
        return this.wmsWarehouseId;
    }

    public String getWmsWarehouseName() {
        return this.wmsWarehouseName;
    }

    public Long getXsOwnerId() {
        return this.xsOwnerId;
    }

    public void setContainerCountVO(SubscribeRentalContainerCountVO containerCountVO) {
        this.containerCountVO = containerCountVO;
    }

    public void setContainerPackageVO(SubscribeRentalContainerPackageVO containerPackageVO) {
        this.containerPackageVO = containerPackageVO;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setPackageGroupVO(SubscribeRentalPackageGroupVO packageGroupVO) {
        this.packageGroupVO = packageGroupVO;
    }

    public void setRentalType(Integer rentalType) {
        this.rentalType = rentalType;
    }

    public void setSubscribeId(Long subscribeId) {
        this.subscribeId = subscribeId;
    }

    public void setTenantId(Long tenantId) {
        this.tenantId = tenantId;
    }

    public void setValueVolumeVO(SubscribeRentalValueVolumeVO valueVolumeVO) {
        this.valueVolumeVO = valueVolumeVO;
    }

    public void setWmsWarehouseId(Long wmsWarehouseId) {
        this.wmsWarehouseId = wmsWarehouseId;
    }

    public void setWmsWarehouseName(String wmsWarehouseName) {
        this.wmsWarehouseName = wmsWarehouseName;
    }

    public void setXsOwnerId(Long xsOwnerId) {
        this.xsOwnerId = xsOwnerId;
    }
}
