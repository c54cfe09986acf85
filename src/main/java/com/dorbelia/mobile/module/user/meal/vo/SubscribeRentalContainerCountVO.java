/*
 * Holds container usage figures for one subscription id and date string: daily and monthly used
 * counts, a unit price, and a discount with a flag for showing it. The getters for the counts,
 * price, discount and flag never return null; an unset value reads as 0, BigDecimal.ZERO or false.
 * The id and date pass through as stored.
 */
package com.dorbelia.mobile.module.user.meal.vo;

import java.io.Serializable;
import java.math.BigDecimal;

public class SubscribeRentalContainerCountVO implements Serializable {
    private Integer dailyUsedContainerNum;
    private String date;
    private BigDecimal discount;
    private Integer monthlyUsedContainerNum;
    private Boolean showDiscountFlag;
    private Long subscribeId;
    private BigDecimal unitPrice;

    public Integer getDailyUsedContainerNum() {
        // A null count becomes 0 through intValue and autoboxing; a stored 7 comes back as 7.
        Integer value = this.dailyUsedContainerNum;
        return value != null ? value.intValue() : 0;
    }

    public String getDate() {
        return this.date;
    }

    public BigDecimal getDiscount() {
        // Returns the shared BigDecimal.ZERO constant when unset. A stored 0.00 is returned
        // unchanged; it is equal to that constant under compareTo but not under equals.
        BigDecimal value = this.discount;
        return value == null ? BigDecimal.ZERO : value;
    }

    public Integer getMonthlyUsedContainerNum() {
        Integer value = this.monthlyUsedContainerNum;
        return value != null ? value.intValue() : 0;
    }

    public Boolean getShowDiscountFlag() {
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

    public void setDailyUsedContainerNum(Integer dailyUsedContainerNum) {
        this.dailyUsedContainerNum = dailyUsedContainerNum;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDiscount(BigDecimal discount) {
        this.discount = discount;
    }

    public void setMonthlyUsedContainerNum(Integer monthlyUsedContainerNum) {
        this.monthlyUsedContainerNum = monthlyUsedContainerNum;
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
