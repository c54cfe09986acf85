/*
 * A plain holder for one log row. All three fields are text, so the date arrives as a string and
 * is shown or parsed by whoever reads it.
 */
package com.dorbelia.mobile.bean.order2;

import java.io.Serializable;

/**
 * One change log entry of a purchase apply order.
 */
public class OrderPurchaseApplyLogVO implements Serializable {
    /**
     * A short text describing the change, stored as received.
     */
    private String changeBrief;
    private String createBy;
    private String createDate;

    public String getChangeBrief() {
        return changeBrief;
    }

    public void setChangeBrief(String changeBrief) {
        this.changeBrief = changeBrief;
    }

    public String getCreateBy() {
        return createBy;
    }

    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }
}
