/*
 * Carries three region codes as strings, each with a plain getter and setter and no checks, so
 * each reads null until it is set. Because the class is Serializable, it can be passed in an
 * Intent or Bundle extra.
 */
package com.dorbelia.mobile.bean.cloudShop;

import java.io.Serializable;

/**
 * Region codes of the settlement bank's address in the merchant application.
 */
public class BankAddressCodeVO implements Serializable {
    private String provinceCode;
    private String cityCode;
    private String areaCode;

    public String getProvinceCode() {
        return provinceCode;
    }

    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }
}
