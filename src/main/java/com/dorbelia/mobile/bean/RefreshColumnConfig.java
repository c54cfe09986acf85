package com.dorbelia.mobile.bean;

/**
 * EventBus event telling the pad's list screens that their column layout must be laid out again:
 * refreshData true after the column settings were loaded, false when only the side menu's width
 * (leftMenuWidth, in dp) changed.
 */
public class RefreshColumnConfig {
    public boolean refreshData;
    public int leftMenuWidth;

    public RefreshColumnConfig(boolean refreshData) {
        this.refreshData = refreshData;
    }
}
