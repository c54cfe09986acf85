package com.dorbelia.mobile.module.user.after.vo;

import java.io.Serializable;

/**
 * The address where the after-sales service takes place.
 */
public class ServiceAddressVO implements Serializable {

    private String province;
    private String city;
    private String district;
    private String addressDetail;
    private String fullAddress;

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return district;
    }

    public String getAddressDetail() {
        return addressDetail;
    }

    public String getFullAddress() {
        return fullAddress;
    }

    public void setFullAddress(String fullAddress) {
        this.fullAddress = fullAddress;
    }
}
