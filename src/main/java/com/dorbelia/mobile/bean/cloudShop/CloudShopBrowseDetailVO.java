package com.dorbelia.mobile.bean.cloudShop;

import java.io.Serializable;
import java.util.List;

/**
 * One visitor of the cloud shop (/crm/cloudshop/browseDetail): who it is, how often they looked
 * today, yesterday and in the last 7 days, and what they looked at per day.
 */
public class CloudShopBrowseDetailVO implements Serializable {
    private String userName;
    private String telePhone;
    private String todayViewNum;
    private String yesterdayNum;
    private String last7dayViewNum;
    private List<CloudShopViewLogWithViewDateVO> viewDateCommands;

    public String getUserName() {
        return userName;
    }

    public String getTelePhone() {
        return telePhone;
    }

    public String getTodayViewNum() {
        return todayViewNum;
    }

    public String getYesterdayNum() {
        return yesterdayNum;
    }

    public String getLast7dayViewNum() {
        return last7dayViewNum;
    }

    public List<CloudShopViewLogWithViewDateVO> getViewDateCommands() {
        return viewDateCommands;
    }
}
