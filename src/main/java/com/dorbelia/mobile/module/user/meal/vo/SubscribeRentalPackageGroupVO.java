package com.dorbelia.mobile.module.user.meal.vo;

import java.io.Serializable;

/**
 * A subscription's package for this month and the one booked for next month.
 */
public class SubscribeRentalPackageGroupVO implements Serializable {

    private SubscribeRentalPackageVO packageVO;
    private SubscribeRentalPackageVO nextMonthPackageVO;

    public SubscribeRentalPackageVO getPackageVO() {
        return packageVO;
    }

    public SubscribeRentalPackageVO getNextMonthPackageVO() {
        return nextMonthPackageVO;
    }
}
