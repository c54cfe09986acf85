package com.dorbelia.mobile.bean.cloudShop;

import java.io.Serializable;

/**
 * A category that a visitor looked at.
 */
public class CloudShopViewLogDetailListVO implements Serializable {
    private String prodTypeName;

    public String getProdTypeName() {
        return prodTypeName;
    }
}
