package com.dorbelia.mobile.module.common.vo;

import java.io.Serializable;

/**
 * Whether the shipper's billing period needs attention (billingPeriodStatus 1) and the message to show.
 */
public class ShipperBillingPeriodStatusVO implements Serializable {

    private Integer billingPeriodStatus;
    private String information;

    public Integer getBillingPeriodStatus() {
        return billingPeriodStatus;
    }

    public String getInformation() {
        return information;
    }
}
