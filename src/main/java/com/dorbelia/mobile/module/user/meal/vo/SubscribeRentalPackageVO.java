/*
 * Holds the pricing and volume figures of one rental package for a subscription: unit and
 * container prices, a discount with a special-discount flag, peak and in/out premium rates, a
 * guaranteed amount, monthly set, monthly used, daily used, locked and over volumes, a rental
 * type, a set id, a usage-day count, a date string and a nested SysShipperApplication. Most
 * getters replace an unset value with BigDecimal.ZERO, 0 or false. getOverVolume, getApplyDataVO,
 * getSetId, getSubscribeId and getDate pass null through.
 */
package com.dorbelia.mobile.module.user.meal.vo;

import java.io.Serializable;
import java.math.BigDecimal;

public class SubscribeRentalPackageVO implements Serializable {
    /**
     * Stored and returned by reference, with no fallback when null.
     */
    private SysShipperApplication applyDataVO;
    private BigDecimal containerPrice;
    private BigDecimal dailyUsedVolume;
    private String date;
    private BigDecimal discount;
    private BigDecimal guaranteedAmt;
    private BigDecimal lockVolume;
    private BigDecimal monthlySetVolume;
    private BigDecimal monthlyUsedVolume;
    /**
     * Unlike the other volumes, getOverVolume has no zero fallback, so an unset over volume reads
     * as null, and adding it to, say, monthlyUsedVolume throws a NullPointerException.
     */
    private BigDecimal overVolume;
    private BigDecimal peakRate;
    private BigDecimal premiumRateIn;
    private BigDecimal premiumRateOut;
    /**
     * Kept as Integer, but getRentalType maps null to 0, so through the getter an unset type
     * cannot be told apart from an explicit 0.
     */
    private Integer rentalType;
    private Long setId;
    private Boolean specialDiscountFlag;
    private Long subscribeId;
    private BigDecimal unitPrice;
    private Integer useDays;

    public SysShipperApplication getApplyDataVO() {
        return this.applyDataVO;
    }

    public BigDecimal getContainerPrice() {
        BigDecimal value = this.containerPrice;
        // Returns BigDecimal.ZERO when unset; the same pattern repeats for every later BigDecimal
        // getter in this class except getOverVolume.
        return value == null ? BigDecimal.ZERO : value;
    }

    public BigDecimal getDailyUsedVolume() {
        BigDecimal value = this.dailyUsedVolume;
        return value == null ? BigDecimal.ZERO : value;
    }

    public String getDate() {
        return this.date;
    }

    public BigDecimal getDiscount() {
        BigDecimal value = this.discount;
        return value == null ? BigDecimal.ZERO : value;
    }

    public BigDecimal getGuaranteedAmt() {
        BigDecimal value = this.guaranteedAmt;
        return value == null ? BigDecimal.ZERO : value;
    }

    public BigDecimal getLockVolume() {
        BigDecimal value = this.lockVolume;
        return value == null ? BigDecimal.ZERO : value;
    }

    public BigDecimal getMonthlySetVolume() {
        BigDecimal value = this.monthlySetVolume;
        return value == null ? BigDecimal.ZERO : value;
    }

    public BigDecimal getMonthlyUsedVolume() {
        BigDecimal value = this.monthlyUsedVolume;
        return value == null ? BigDecimal.ZERO : value;
    }

    public BigDecimal getOverVolume() {
        return this.overVolume;
    }

    public BigDecimal getPeakRate() {
        BigDecimal value = this.peakRate;
        return value == null ? BigDecimal.ZERO : value;
    }

    public BigDecimal getPremiumRateIn() {
        BigDecimal value = this.premiumRateIn;
        return value == null ? BigDecimal.ZERO : value;
    }

    public BigDecimal getPremiumRateOut() {
        BigDecimal value = this.premiumRateOut;
        return value == null ? BigDecimal.ZERO : value;
    }

    public Integer getRentalType() {
        Integer value = this.rentalType;
        return value != null ? value.intValue() : 0;
    }

    public Long getSetId() {
        return this.setId;
    }

    public Boolean getSpecialDiscountFlag() {
        Boolean value = this.specialDiscountFlag;
        // A null flag reads as false, so to callers an unset special-discount flag and an explicit
        // false look the same.
        return value != null ? value.booleanValue() : false;
    }

    public Long getSubscribeId() {
        return this.subscribeId;
    }

    public BigDecimal getUnitPrice() {
        BigDecimal value = this.unitPrice;
        return value == null ? BigDecimal.ZERO : value;
    }

    public Integer getUseDays() {
        // Here useDays is an Integer, while the set detail bean keeps its day count as a Long; in
        // both, a null reads as 0.
        Integer value = this.useDays;
        return value != null ? value.intValue() : 0;
    }

    public void setApplyDataVO(SysShipperApplication applyDataVO) {
        this.applyDataVO = applyDataVO;
    }

    public void setContainerPrice(BigDecimal containerPrice) {
        this.containerPrice = containerPrice;
    }

    public void setDailyUsedVolume(BigDecimal dailyUsedVolume) {
        this.dailyUsedVolume = dailyUsedVolume;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDiscount(BigDecimal discount) {
        this.discount = discount;
    }

    public void setGuaranteedAmt(BigDecimal guaranteedAmt) {
        this.guaranteedAmt = guaranteedAmt;
    }

    public void setLockVolume(BigDecimal lockVolume) {
        this.lockVolume = lockVolume;
    }

    public void setMonthlySetVolume(BigDecimal monthlySetVolume) {
        this.monthlySetVolume = monthlySetVolume;
    }

    public void setMonthlyUsedVolume(BigDecimal monthlyUsedVolume) {
        this.monthlyUsedVolume = monthlyUsedVolume;
    }

    public void setOverVolume(BigDecimal overVolume) {
        this.overVolume = overVolume;
    }

    public void setPeakRate(BigDecimal peakRate) {
        this.peakRate = peakRate;
    }

    public void setPremiumRateIn(BigDecimal premiumRateIn) {
        this.premiumRateIn = premiumRateIn;
    }

    public void setPremiumRateOut(BigDecimal premiumRateOut) {
        this.premiumRateOut = premiumRateOut;
    }

    public void setRentalType(Integer rentalType) {
        this.rentalType = rentalType;
    }

    public void setSetId(Long setId) {
        this.setId = setId;
    }

    public void setSpecialDiscountFlag(Boolean specialDiscountFlag) {
        this.specialDiscountFlag = specialDiscountFlag;
    }

    public void setSubscribeId(Long subscribeId) {
        this.subscribeId = subscribeId;
    }

    public void setUnitPrice(BigDecimal unitPrice) {
        this.unitPrice = unitPrice;
    }

    public void setUseDays(Integer useDays) {
        this.useDays = useDays;
    }
}
