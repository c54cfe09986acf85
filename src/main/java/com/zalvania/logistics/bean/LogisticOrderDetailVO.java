/*
 * Holds the details of a logistic order: consignee and consignor with contact numbers, goods name,
 * quantity, volume and weight, three addresses, distance, planned dates, remark, time range,
 * system goods type and three default flags. Most fields have both a getter and a setter.
 * unloadAddressVO has only a getter, and maxPlanDelyDate and sysGoodsType have only setters. The
 * class only holds values and runs no checks, so any field may be null unless a caller fills it.
 */
package com.zalvania.logistics.bean;

import com.zalvania.base.common.bean.AddressVO;
import java.io.Serializable;
import java.math.BigDecimal;

public class LogisticOrderDetailVO implements Serializable {
    private String consignee;
    private String consigneeContactNo;
    private String consignor;
    private String consignorContactNo;
    private String goodsName;
    /**
     * The quantity is a String, unlike volume and weight, so it is not checked here as a number,
     * and text such as "3 boxes" is stored as given.
     */
    private String goodsQty;
    /**
     * Compare these BigDecimal values with compareTo, because equals also checks scale: 1.0 and
     * 1.00 are equal by compareTo but not by equals.
     */
    private BigDecimal goodsVolume;
    private BigDecimal goodsWeight;
    /**
     * The three addresses are stored by reference, so a later change to an AddressVO passed to a
     * setter shows through this object.
     */
    private AddressVO recvAddressVO;
    private AddressVO delyAddressVO;
    private AddressVO unloadAddressVO;
    private BigDecimal distance;
    /**
     * Boxed Long, so it may be null when no id was set.
     */
    private Long localLastDefaultSendAddressId;
    /**
     * A boxed Double, so it may be null and holds a binary floating-point value, unlike the
     * BigDecimal fields. Unboxing a null value throws NullPointerException.
     */
    private Double localSpecialCostTime;
    /**
     * The planned and arrival dates are plain Strings, and nothing here parses or checks their
     * format, so they are stored exactly as set.
     */
    private String minPlanDelyDate;
    private String maxPlanDelyDate;
    private String planArriveDate;
    private String remark;
    private String timeRange;
    private String sysGoodsType;
    /**
     * The three primitive flags read false until their setters run, and each has an is-getter and
     * a setter.
     */
    private boolean consignorContactNoDefault;
    private boolean consignorDefault;
    private boolean delyAddrDefault;

    public String getConsignee() {
        return consignee;
    }

    public void setConsignee(String consignee) {
        this.consignee = consignee;
    }

    public String getConsigneeContactNo() {
        return consigneeContactNo;
    }

    public void setConsigneeContactNo(String consigneeContactNo) {
        this.consigneeContactNo = consigneeContactNo;
    }

    public String getConsignor() {
        return consignor;
    }

    public void setConsignor(String consignor) {
        this.consignor = consignor;
    }

    public String getConsignorContactNo() {
        return consignorContactNo;
    }

    public void setConsignorContactNo(String consignorContactNo) {
        this.consignorContactNo = consignorContactNo;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getGoodsQty() {
        return goodsQty;
    }

    public void setGoodsQty(String goodsQty) {
        this.goodsQty = goodsQty;
    }

    public BigDecimal getGoodsVolume() {
        return goodsVolume;
    }

    public void setGoodsVolume(BigDecimal goodsVolume) {
        this.goodsVolume = goodsVolume;
    }

    public BigDecimal getGoodsWeight() {
        return goodsWeight;
    }

    public void setGoodsWeight(BigDecimal goodsWeight) {
        this.goodsWeight = goodsWeight;
    }

    public AddressVO getRecvAddressVO() {
        return recvAddressVO;
    }

    /**
     * Stores the given reference without making a copy, and passing null clears the address.
     */
    public void setRecvAddressVO(AddressVO recvAddressVO) {
        this.recvAddressVO = recvAddressVO;
    }

    public AddressVO getDelyAddressVO() {
        return delyAddressVO;
    }

    public void setDelyAddressVO(AddressVO delyAddressVO) {
        this.delyAddressVO = delyAddressVO;
    }

    public AddressVO getUnloadAddressVO() {
        return unloadAddressVO;
    }

    public BigDecimal getDistance() {
        return distance;
    }

    public void setDistance(BigDecimal distance) {
        this.distance = distance;
    }

    public Long getLocalLastDefaultSendAddressId() {
        return localLastDefaultSendAddressId;
    }

    public void setLocalLastDefaultSendAddressId(Long localLastDefaultSendAddressId) {
        this.localLastDefaultSendAddressId = localLastDefaultSendAddressId;
    }

    public Double getLocalSpecialCostTime() {
        return localSpecialCostTime;
    }

    public void setLocalSpecialCostTime(Double localSpecialCostTime) {
        this.localSpecialCostTime = localSpecialCostTime;
    }

    public String getMinPlanDelyDate() {
        return minPlanDelyDate;
    }

    public void setMinPlanDelyDate(String minPlanDelyDate) {
        this.minPlanDelyDate = minPlanDelyDate;
    }

    public void setMaxPlanDelyDate(String maxPlanDelyDate) {
        this.maxPlanDelyDate = maxPlanDelyDate;
    }

    public String getPlanArriveDate() {
        return planArriveDate;
    }

    public void setPlanArriveDate(String planArriveDate) {
        this.planArriveDate = planArriveDate;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getTimeRange() {
        return timeRange;
    }

    public void setTimeRange(String timeRange) {
        this.timeRange = timeRange;
    }

    public void setSysGoodsType(String sysGoodsType) {
        this.sysGoodsType = sysGoodsType;
    }

    public boolean isConsignorContactNoDefault() {
        return consignorContactNoDefault;
    }

    public void setConsignorContactNoDefault(boolean consignorContactNoDefault) {
        this.consignorContactNoDefault = consignorContactNoDefault;
    }

    public boolean isConsignorDefault() {
        return consignorDefault;
    }

    public void setConsignorDefault(boolean consignorDefault) {
        this.consignorDefault = consignorDefault;
    }

    public boolean isDelyAddrDefault() {
        return delyAddrDefault;
    }

    public void setDelyAddrDefault(boolean delyAddrDefault) {
        this.delyAddrDefault = delyAddrDefault;
    }
}
