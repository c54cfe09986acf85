package com.zalvania.base.common.bean.crm.owner;

import java.io.Serializable;

/**
 * The login token's activityInfoVO: which promotion notices the main screen shows.
 */
public class ActivityInfoVO implements Serializable {

    private boolean discountFlag;
    private boolean showHornFlag;
    private boolean firstAnnouncementFlag;

    public boolean isDiscountFlag() {
        return discountFlag;
    }

    public boolean isShowHornFlag() {
        return showHornFlag;
    }

    public boolean isFirstAnnouncementFlag() {
        return firstAnnouncementFlag;
    }
}
