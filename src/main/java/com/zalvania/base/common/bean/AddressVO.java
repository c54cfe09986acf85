package com.zalvania.base.common.bean;

import android.text.TextUtils;

import com.zalvania.base.http.bean.BaseVO;
import com.zalvania.base.widget.utils.ParseUtils;

import java.io.Serializable;

/**
 * Address entry; it can hold its text as separate parts (province, city, district, detail) or as
 * one fullAddress string, and the getters below fall back from one form to the other.
 */
public class AddressVO extends BaseVO implements Serializable, Cloneable {
    //定义不同地址所有者的类型
    public static final long TYPE_CLIENT = 1L;//客户
    public static final long TYPE_VENDOR = 2L;//供应商
    public static final long TYPE_BUSINESS = 3L;//商家

    public static final long TYPE_LOGISTIC = 4L;//物流

    private boolean isDel;

    private String flag;// '1：物流地址'

    private String destination;// '物流去向'

    private Boolean localIsCheckFlag;//本地用的字段，地址是否选中

    private String addressType;

    private String zipCode;

    String fullAddress;//与服务端同步的详细地址字段,仅仅用于APP端使用

    private Long branchId;// '分公司ID'

    private String district;// '区'

    private Long logisticAddrId;//物流地址ID

    private String remark;//备注

    private Long addrOwnerType;

    private String contact;// '联系人'

    private Long userInfoId;// '客户ID'

    private String areaTypeId;// '客户自定义分区类型'

    private String province;// '省'

    private String city;// '市'

    private String stationContactNo;// '物流站-联系电话'

    private String addressDetail;// '详细地址'

    private String addressStr;// '地址编码'

    private Long potentialId;

    private String logisticsCompany;// '物流站-名称'

    private String telephone; //客户联系电话

    private Boolean refresh;//APP本地用的字段

    public AddressVO() {
    }

    public Long getAddrOwnerType() {
        return addrOwnerType;
    }

    public String getAddressDetail() {
        return addressDetail;
    }

    public String getAddressStr() {
        return addressStr;
    }

    public String getAddressType() {
        return addressType;
    }

    public String getAreaTypeId() {
        return areaTypeId;
    }

    /**
     * Returns a primitive long, so the nullable field goes through ParseUtils.unboxLong instead of
     * plain auto-unboxing.
     */
    public long getBranchId() {
        return ParseUtils.unboxLong(branchId);
    }

    public String getCity() {
        return city;
    }

    public String getContact() {
        return contact;
    }

    public String getDestination() {
        return destination;
    }

    /**
     * Prefers the stored fullAddress and builds from the parts only when that is empty.
     * getFullAddress works the other way round, so the two can return different text for the same
     * object.
     */
    public String getDirectAddress() {
        if (!TextUtils.isEmpty(fullAddress)) {
            return fullAddress;
        } else {
            return getFullAddress();
        }
    }

    public String getDistrict() {
        return district;
    }

    public String getFlag() {
        return flag;
    }

    /**
     * Joins the parts with no separator and skips empty ones. For example, province "A", city
     * null, district "C" and detail "D" give "ACD". If every part is empty, the stored fullAddress
     * is returned as is and may be null.
     */
    public String getFullAddress() {
        StringBuilder stringBuilder = new StringBuilder("");
        if (!TextUtils.isEmpty(province)) {
            stringBuilder.append(province);
        }
        if (!TextUtils.isEmpty(city)) {
            stringBuilder.append(city);
        }
        if (!TextUtils.isEmpty(district)) {
            stringBuilder.append(district);
        }
        if (!TextUtils.isEmpty(addressDetail)) {
            stringBuilder.append(addressDetail);
        }
        if (TextUtils.isEmpty(stringBuilder.toString())) {
            return fullAddress;
        } else {
            return stringBuilder.toString();
        }
    }

    /**
     * An unset (null) flag reads as false.
     */
    public Boolean getLocalIsCheckFlag() {
        return localIsCheckFlag != null ? localIsCheckFlag : false;
    }

    public Long getLogisticAddrId() {
        return logisticAddrId;
    }

    public String getLogisticsCompany() {
        return logisticsCompany;
    }

    public Long getPotentialId() {
        return potentialId;
    }

    public String getProvince() {
        return province;
    }

    public Boolean getRefresh() {
        return refresh;
    }

    public String getRemark() {
        return remark;
    }

    public String getStationContactNo() {
        return stationContactNo;
    }

    public String getTelephone() {
        return telephone;
    }

    public Long getUserInfoId() {
        return userInfoId;
    }

    public String getZipCode() {
        return zipCode;
    }

    public boolean isDel() {
        return isDel;
    }

    public void setAddrOwnerType(Long addrOwnerType) {
        this.addrOwnerType = addrOwnerType;
    }

    public void setAddressDetail(String addressDetail) {
        this.addressDetail = addressDetail;
    }

    public void setAddressStr(String addressStr) {
        this.addressStr = addressStr;
    }

    public void setAddressType(String addressType) {
        this.addressType = addressType;
    }

    public void setAreaTypeId(String areaTypeId) {
        this.areaTypeId = areaTypeId;
    }

    public void setBranchId(Long branchId) {
        this.branchId = branchId;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public void setDel(boolean del) {
        isDel = del;
    }

    public void setDestination(String destination) {
        this.destination = destination;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public void setFullAddress(String fullAddress) {
        this.fullAddress = fullAddress;
    }

    public void setLocalIsCheckFlag(Boolean localIsCheckFlag) {
        this.localIsCheckFlag = localIsCheckFlag;
    }

    public void setLogisticAddrId(Long logisticAddrId) {
        this.logisticAddrId = logisticAddrId;
    }

    public void setLogisticsCompany(String logisticsCompany) {
        this.logisticsCompany = logisticsCompany;
    }

    public void setPotentialId(Long potentialId) {
        this.potentialId = potentialId;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setRefresh(Boolean refresh) {
        this.refresh = refresh;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setStationContactNo(String stationContactNo) {
        this.stationContactNo = stationContactNo;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public void setUserInfoId(Long userInfoId) {
        this.userInfoId = userInfoId;
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }

    /**
     * Sets only fullAddress. With every part empty, both getDirectAddress and getFullAddress
     * return this string.
     */
    public AddressVO(String fullAddress) {
        this.fullAddress = fullAddress;
    }

    /**
     * super.clone() copies each field by reference. All fields declared here are Strings, boxed
     * values or primitives, so changing a field on the copy does not change the original. On
     * failure the trace is printed and null is returned.
     */
    @Override
    public AddressVO clone() throws CloneNotSupportedException {
        AddressVO clone = null;
        try {
            clone = (AddressVO) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return clone;
    }

    public Long getId() {
        return super.getId();
    }

    public void setId(Long id) {
        super.setId(id);
    }
}
