package com.dorbelia.mobile.module.user.online.vo;

import java.io.Serializable;

/**
 * A region (province, city, district) of the payment application's address pickers.
 */
public class OpeningBankAreaVO implements Serializable {

    private String regionCode;
    private String regionName;

    public String getRegionCode() {
        return regionCode;
    }

    public String getRegionName() {
        return regionName;
    }
}
