package com.dorbelia.mobile.bean.cloudShop;

import java.io.Serializable;

/**
 * A product that a visitor looked at.
 */
public class CloudShopViewLogWithProdNameVO implements Serializable {
    private String prodName;

    public String getProdName() {
        return prodName;
    }
}
