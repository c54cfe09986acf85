package com.dorbelia.mobile.fragment.me.cloudshop.pay.vo;

import java.io.Serializable;

/**
 * A province, city or area of the bank-branch address pickers of the WeChat merchant application, by code and name.
 */
public class OpeningBankVO implements Serializable {

    private String provinceCode;
    private String provinceName;
    private String cityCode;
    private String cityName;
    private String areaCode;
    private String areaName;

    public String getProvinceCode() {
        return provinceCode;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getCityName() {
        return cityName;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public String getAreaName() {
        return areaName;
    }
}
