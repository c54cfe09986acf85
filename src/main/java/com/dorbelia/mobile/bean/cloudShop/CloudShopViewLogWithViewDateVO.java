package com.dorbelia.mobile.bean.cloudShop;

import java.io.Serializable;
import java.util.List;

/**
 * What a visitor looked at on one day: categories per level and products. up is the row's
 * expanded state on screen.
 */
public class CloudShopViewLogWithViewDateVO implements Serializable {
    private String viewDate;
    private List<CloudShopViewLogWithProdTypeLevelVO> viewLogWithProdTypeLevelCommands;
    private List<CloudShopViewLogWithProdNameVO> viewLogWithProdCommands;
    private transient boolean up;

    public String getViewDate() {
        return viewDate;
    }

    public List<CloudShopViewLogWithProdTypeLevelVO> getViewLogWithProdTypeLevelCommands() {
        return viewLogWithProdTypeLevelCommands;
    }

    public List<CloudShopViewLogWithProdNameVO> getViewLogWithProdCommands() {
        return viewLogWithProdCommands;
    }

    public boolean isUp() {
        return up;
    }

    public void setUp(boolean up) {
        this.up = up;
    }
}
