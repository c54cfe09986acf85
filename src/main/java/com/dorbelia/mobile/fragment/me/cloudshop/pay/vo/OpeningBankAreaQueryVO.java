/*
 * Holds a province code and a city code through its two setters; the class has no getters.
 */
package com.dorbelia.mobile.fragment.me.cloudshop.pay.vo;

import java.io.Serializable;

/**
 * Query of the areas of a city.
 */
public class OpeningBankAreaQueryVO implements Serializable {

    private String provinceCode;
    private String cityCode;

    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }
}
