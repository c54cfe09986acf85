package com.dorbelia.mobile.module.user.meal.vo;

import java.io.Serializable;

/**
 * Query of the subscription sets of an owner for a date.
 */
public class SubscribeRentalSetQueryVO implements Serializable {

    private String date;
    private Long xsOwnerId;

    public void setDate(String date) {
        this.date = date;
    }

    public void setXsOwnerId(Long xsOwnerId) {
        this.xsOwnerId = xsOwnerId;
    }
}
