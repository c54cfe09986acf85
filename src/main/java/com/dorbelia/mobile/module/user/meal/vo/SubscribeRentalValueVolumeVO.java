/*
 * Holds volume usage figures for one subscription id and date string: daily and monthly used
 * volumes, a unit price, and a discount with a flag for showing it. It mirrors the container count
 * bean but keeps usage as BigDecimal volumes rather than Integer counts. Every getter except those
 * for the id and date maps null to BigDecimal.ZERO or false.
 */
package com.dorbelia.mobile.module.user.meal.vo;

import java.io.Serializable;
import java.math.BigDecimal;

public class SubscribeRentalValueVolumeVO implements Serializable {
    private BigDecimal dailyUsedVolume;
    private String date;
    private BigDecimal discount;
    private BigDecimal monthlyUsedVolume;
    private Boolean showDiscountFlag;
    private Long subscribeId;
    private BigDecimal unitPrice;

    public BigDecimal getDailyUsedVolume() {
        // With dailyUsedVolume unset and monthlyUsedVolume at 12.5, the getters return 0 and 12.5,
        // so their sum is 12.5 rather than a NullPointerException.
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

    public BigDecimal getMonthlyUsedVolume() {
        BigDecimal value = this.monthlyUsedVolume;
        return value == null ? BigDecimal.ZERO : value;
    }

    public Boolean getShowDiscountFlag() {
        // Null and false look the same to callers, so the flag cannot show whether it was ever
        // set.
        Boolean value = this.showDiscountFlag;
        return value != null ? value.booleanValue() : false;
    }

    public Long getSubscribeId() {
        return this.subscribeId;
    }

    public BigDecimal getUnitPrice() {
        BigDecimal value = this.unitPrice;
        return value == null ? BigDecimal.ZERO : value;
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

    public void setMonthlyUsedVolume(BigDecimal monthlyUsedVolume) {
        this.monthlyUsedVolume = monthlyUsedVolume;
    }

    public void setShowDiscountFlag(Boolean showDiscountFlag) {
        this.showDiscountFlag = showDiscountFlag;
    }

    public void setSubscribeId(Long subscribeId) {
        this.subscribeId = subscribeId;
    }

    public void setUnitPrice(BigDecimal unitPrice) {
        this.unitPrice = unitPrice;
    }
}
