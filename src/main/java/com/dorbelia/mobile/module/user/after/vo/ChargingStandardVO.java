package com.dorbelia.mobile.module.user.after.vo;

import java.io.Serializable;

/**
 * One fee of the after-sales charging standard: the service type (doorService or another), the day
 * type (halfDay/allDay), the tier and the fee.
 */
public class ChargingStandardVO implements Serializable {

    private String serviceType;
    private String dayType;
    private String tier;
    private String fee;

    public String getServiceType() {
        return serviceType;
    }

    public String getDayType() {
        return dayType;
    }

    public String getTier() {
        return tier;
    }

    public String getFee() {
        return fee;
    }
}
