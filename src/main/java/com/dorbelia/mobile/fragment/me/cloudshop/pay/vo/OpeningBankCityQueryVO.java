package com.dorbelia.mobile.fragment.me.cloudshop.pay.vo;

import java.io.Serializable;

/**
 * Query of the cities of a province.
 */
public class OpeningBankCityQueryVO implements Serializable {

    private String provinceCode;

    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }
}
