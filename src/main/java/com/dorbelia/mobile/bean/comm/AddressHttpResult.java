/*
 * Holds one address with a primitive long id and twelve string fields, each with a plain getter
 * and setter and no checks or derived values. Because the id is a primitive, an unset id reads 0
 * rather than null, while every string field reads null until it is set. The full addressStr and
 * the separate parts are set independently, and the creation and last-change fields record who
 * made the change and when, as text.
 */
package com.dorbelia.mobile.bean.comm;

import java.io.Serializable;

/**
 * An address as one address request returns it (numeric id).
 */
public class AddressHttpResult implements Serializable {
    /**
     * A primitive long, unlike the String id of Address, so converting between the two needs
     * Long.toString or Long.parseLong.
     */
    private long id;
    private String addressStr;
    private String province;
    private String city;
    private String district;
    private String street;
    private String zipCode;
    private String shortName;
    private String remark;
    private String createBy;
    /**
     * The dates stay strings as the server sends them; nothing here parses them.
     */
    private String createDate;
    private String lastUpdateBy;
    private String lastUpdateDate;

    public long getId() {
        return id;
    }

    /**
     * The parameter is a primitive, so passing a null Long here throws a NullPointerException when
     * it is unboxed.
     */
    public void setId(long id) {
        this.id = id;
    }

    public String getAddressStr() {
        return addressStr;
    }

    public void setAddressStr(String addressStr) {
        this.addressStr = addressStr;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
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

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public String getZipCode() {
        return zipCode;
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }

    public String getShortName() {
        return shortName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getCreateBy() {
        return createBy;
    }

    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getLastUpdateBy() {
        return lastUpdateBy;
    }

    public void setLastUpdateBy(String lastUpdateBy) {
        this.lastUpdateBy = lastUpdateBy;
    }

    public String getLastUpdateDate() {
        return lastUpdateDate;
    }

    public void setLastUpdateDate(String lastUpdateDate) {
        this.lastUpdateDate = lastUpdateDate;
    }
}
