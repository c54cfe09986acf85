package com.dorbelia.mobile.module.user.setting.assist.approval.vo;

import java.io.Serializable;

/**
 * Whether bills of one order type go through approval; the title is filled in locally for display.
 */
public class ApproveOrderTypeVO implements Serializable {

    private String orderType;
    private boolean available;
    private String title;

    public String getOrderType() {
        return orderType;
    }

    public boolean getAvailable() {
        return available;
    }

    public void setAvailable(boolean available) {
        this.available = available;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
