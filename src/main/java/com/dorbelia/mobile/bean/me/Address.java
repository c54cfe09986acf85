/*
 * Address bean filled by copying from one of two other address types through the static
 * transferFrom factories, then read or edited with plain accessors. Both factories build a fresh
 * instance and copy the same thirteen fields one to one. Adding a field means updating the field
 * list, its accessors and both factories together.
 */
package com.dorbelia.mobile.bean.me;

import com.dorbelia.mobile.bean.comm.AddressHttpResult;

import java.io.Serializable;

public class Address implements Serializable {
    private String addressStr;

    private String city;

    private String createBy;

    private String createDate;

    private String district;

    /**
     * Primitive long, so an address that is never set or copied reads as 0 rather than null.
     */
    private long id;

    private String lastUpdateBy;

    private String lastUpdateDate;

    private String province;

    private String remark;

    private String shortName;

    private String street;

    private String zipCode;

    /**
     * Copies from the comm Address, whose id comes back as a string. The argument must be
     * non-null, since its getters are called directly.
     */
    public static Address transferFrom(com.dorbelia.mobile.bean.comm.Address address) {
        Address address1 = new Address();
        address1.setAddressStr(address.getAddressStr());
        address1.setCity(address.getCity());
        address1.setCreateBy(address.getCreateBy());
        address1.setCreateDate(address.getCreateDate());
        address1.setDistrict(address.getDistrict());
        // Long.parseLong turns the string id into a long, e.g. "42" becomes 42. A null, empty or
        // non-numeric id throws NumberFormatException, and no Address is returned.
        address1.setId(Long.parseLong(address.getId()));
        address1.setLastUpdateBy(address.getLastUpdateBy());
        address1.setLastUpdateDate(address.getLastUpdateDate());
        address1.setProvince(address.getProvince());
        address1.setRemark(address.getRemark());
        address1.setShortName(address.getShortName());
        address1.setStreet(address.getStreet());
        address1.setZipCode(address.getZipCode());
        return address1;
    }

    public String getAddressStr() {
        return addressStr;
    }

    public String getCity() {
        return city;
    }

    public String getCreateBy() {
        return createBy;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getDistrict() {
        return district;
    }

    public long getId() {
        return id;
    }

    public String getLastUpdateBy() {
        return lastUpdateBy;
    }

    public String getLastUpdateDate() {
        return lastUpdateDate;
    }

    public String getProvince() {
        return province;
    }

    public String getRemark() {
        return remark;
    }

    public String getShortName() {
        return shortName;
    }

    public String getStreet() {
        return street;
    }

    public String getZipCode() {
        return zipCode;
    }

    public void setAddressStr(String addressStr) {
        this.addressStr = addressStr;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setLastUpdateBy(String lastUpdateBy) {
        this.lastUpdateBy = lastUpdateBy;
    }

    public void setLastUpdateDate(String lastUpdateDate) {
        this.lastUpdateDate = lastUpdateDate;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }

    /**
     * Copies from an AddressHttpResult field by field, passing its id straight to setId with no
     * parsing. A null result throws NullPointerException on the first getter call.
     */
    public static Address transferFrom(AddressHttpResult result) {
        Address address = new Address();
        address.setAddressStr(result.getAddressStr());
        address.setCity(result.getCity());
        address.setCreateBy(result.getCreateBy());
        address.setCreateDate(result.getCreateDate());
        address.setDistrict(result.getDistrict());
        address.setId(result.getId());
        address.setLastUpdateBy(result.getLastUpdateBy());
        address.setLastUpdateDate(result.getLastUpdateDate());
        address.setProvince(result.getProvince());
        address.setRemark(result.getRemark());
        address.setShortName(result.getShortName());
        address.setStreet(result.getStreet());
        address.setZipCode(result.getZipCode());
        return address;
    }
}
