package com.dorbelia.mobile.bean.cloudShop;

import java.io.Serializable;
import java.util.List;

/**
 * The categories of one level ("1" to "5") that a visitor looked at on a day.
 */
public class CloudShopViewLogWithProdTypeLevelVO implements Serializable {
    private String prodTypeLevel;
    private List<CloudShopViewLogDetailListVO> viewDetailLogListCommands;

    public String getProdTypeLevel() {
        return prodTypeLevel;
    }

    public List<CloudShopViewLogDetailListVO> getViewDetailLogListCommands() {
        return viewDetailLogListCommands;
    }
}
