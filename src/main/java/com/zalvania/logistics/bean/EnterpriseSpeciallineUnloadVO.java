/*
 * Describes one unload stop on an enterprise special line: a sequence number, load and unload
 * address ids with their full address objects, distance, estimated time and a contact. The fields
 * prefixed with local hold client-side state: a fee, a selected flag and a chosen enterprise,
 * which start null or false. Each accessor reads or writes one field. Ids and address objects are
 * set separately, so nothing here keeps them consistent.
 */
package com.zalvania.logistics.bean;

import com.zalvania.base.common.bean.AddressVO;
import com.zalvania.base.http.bean.BaseVO;
import com.zalvania.base.widget.utils.ParseUtils;

import java.math.BigDecimal;

public class EnterpriseSpeciallineUnloadVO extends BaseVO {
    /**
     * These fields have no access modifier, so classes in this package can read and write them
     * directly, bypassing the accessors.
     */
    Long enterpriseSpeciallineId;
    Long seq;
    Long loadAddressId;//提货地址
    Long unloadAddressId;//卸货地址
    /**
     * No unit or scale is enforced; the setter stores whatever BigDecimal it is given, including
     * null.
     */
    BigDecimal distance;
    AddressVO loadAddressVO;
    AddressVO unloadAddressVO;
    /**
     * A primitive, so it is never null and reads 0.0 until set.
     */
    double estimateTime;
    String contactPerson;
    String contactNo;
    private LogisticFeeVO localFeeVO;
    /**
     * Starts false, but the setter accepts null, so the getter can return null.
     */
    private Boolean localSelectFlag = false;
    private Long localEnterpriseId = null;
    private String localEnterpriseName = null;

    public String getContactNo() {
        return contactNo;
    }

    public String getContactPerson() {
        return contactPerson;
    }

    public BigDecimal getDistance() {
        return distance;
    }

    public Long getEnterpriseSpeciallineId() {
        return enterpriseSpeciallineId;
    }

    /**
     * The field is primitive, so the value passed to ParseUtils.unboxDouble is never null.
     */
    public double getEstimateTime() {
        return ParseUtils.unboxDouble( estimateTime );
    }

    public Long getLoadAddressId() {
        return loadAddressId;
    }

    public AddressVO getLoadAddressVO() {
        return loadAddressVO;
    }

    public Long getLocalEnterpriseId() {
        return localEnterpriseId;
    }

    public String getLocalEnterpriseName() {
        return localEnterpriseName;
    }

    public LogisticFeeVO getLocalFeeVO() {
        return localFeeVO;
    }

    public Boolean getLocalSelectFlag() {
        return localSelectFlag;
    }

    public Long getSeq() {
        return seq;
    }

    public Long getUnloadAddressId() {
        return unloadAddressId;
    }

    public AddressVO getUnloadAddressVO() {
        return unloadAddressVO;
    }

    public void setContactNo(String contactNo) {
        this.contactNo = contactNo;
    }

    public void setContactPerson(String contactPerson) {
        this.contactPerson = contactPerson;
    }

    public void setDistance(BigDecimal distance) {
        this.distance = distance;
    }

    public void setEnterpriseSpeciallineId(Long enterpriseSpeciallineId) {
        this.enterpriseSpeciallineId = enterpriseSpeciallineId;
    }

    public void setEstimateTime(double estimateTime) {
        this.estimateTime = estimateTime;
    }

    public void setLoadAddressId(Long loadAddressId) {
        this.loadAddressId = loadAddressId;
    }

    public void setLoadAddressVO(AddressVO loadAddressVO) {
        this.loadAddressVO = loadAddressVO;
    }

    public void setLocalEnterpriseId(Long localEnterpriseId) {
        this.localEnterpriseId = localEnterpriseId;
    }

    public void setLocalEnterpriseName(String localEnterpriseName) {
        this.localEnterpriseName = localEnterpriseName;
    }

    public void setLocalFeeVO(LogisticFeeVO localFeeVO) {
        this.localFeeVO = localFeeVO;
    }

    public void setLocalSelectFlag(Boolean localSelectFlag) {
        this.localSelectFlag = localSelectFlag;
    }

    public void setSeq(Long seq) {
        this.seq = seq;
    }

    public void setUnloadAddressId(Long unloadAddressId) {
        this.unloadAddressId = unloadAddressId;
    }

    public void setUnloadAddressVO(AddressVO unloadAddressVO) {
        this.unloadAddressVO = unloadAddressVO;
    }
}
