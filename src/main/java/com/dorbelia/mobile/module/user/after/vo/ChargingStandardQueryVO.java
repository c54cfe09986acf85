/*
 * Collects the filters for a charging-standard lookup: day type, service type, owner id, city name
 * and a flag for a count query. Each accessor reads or writes one field unchanged.
 */
package com.dorbelia.mobile.module.user.after.vo;

import java.io.Serializable;

/**
 * desc   收费标准请求参数
 */
public class ChargingStandardQueryVO implements Serializable{
    private String dayType;
    private String serviceType;
    /**
     * A primitive long, so an owner that was never set reads as 0, not null.
     */
    private long ownerId;  // 商家id
    private String city;  //城市名
    /**
     * Stays false until setCountQuery(true) is called.
     */
    private boolean countQuery;

    public String getCity() {
        return city;
    }

    public String getDayType() {
        return dayType;
    }

    public long getOwnerId() {
        return ownerId;
    }

    public String getServiceType() {
        return serviceType;
    }

    public boolean isCountQuery() {
        return countQuery;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCountQuery(boolean countQuery) {
        this.countQuery = countQuery;
    }

    public void setDayType(String dayType) {
        this.dayType = dayType;
    }

    public void setOwnerId(long ownerId) {
        this.ownerId = ownerId;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }
}
