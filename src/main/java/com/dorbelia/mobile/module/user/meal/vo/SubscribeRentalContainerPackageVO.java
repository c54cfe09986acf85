/*
 * Holds container package figures for one subscription id and date string, with every count kept
 * as BigDecimal: a container number, a monthly set number, daily and monthly used numbers, and a
 * unit price. Each BigDecimal getter swaps null for BigDecimal.ZERO, so arithmetic on the results
 * never meets a null. With a monthly set number of 100 and no monthly used number recorded,
 * subtracting used from set gives 100.
 */
package com.dorbelia.mobile.module.user.meal.vo;

import java.io.Serializable;
import java.math.BigDecimal;

public class SubscribeRentalContainerPackageVO implements Serializable {
    private BigDecimal containerNum;
    private BigDecimal dailyUsedContainerNum;
    private String date;
    private BigDecimal monthlySetContainerNum;
    private BigDecimal monthlyUsedContainerNum;
    private Long subscribeId;
    private BigDecimal unitPrice;

    public BigDecimal getContainerNum() {
        // Reads the field once into a local and returns it as stored when present; since
        // BigDecimal is immutable, the caller cannot change the stored value through the returned
        // instance.
        BigDecimal value = this.containerNum;
        return value == null ? BigDecimal.ZERO : value;
    }

    public BigDecimal getDailyUsedContainerNum() {
        BigDecimal value = this.dailyUsedContainerNum;
        return value == null ? BigDecimal.ZERO : value;
    }

    public String getDate() {
        return this.date;
    }

    public BigDecimal getMonthlySetContainerNum() {
        BigDecimal value = this.monthlySetContainerNum;
        return value == null ? BigDecimal.ZERO : value;
    }

    public BigDecimal getMonthlyUsedContainerNum() {
        BigDecimal value = this.monthlyUsedContainerNum;
        return value == null ? BigDecimal.ZERO : value;
    }

    public Long getSubscribeId() {
        return this.subscribeId;
    }

    /**
     * A unit price never set reads as zero, so multiplying it by a count also yields zero instead
     * of throwing.
     */
    public BigDecimal getUnitPrice() {
        BigDecimal value = this.unitPrice;
        return value == null ? BigDecimal.ZERO : value;
    }

    public void setContainerNum(BigDecimal containerNum) {
        this.containerNum = containerNum;
    }

    public void setDailyUsedContainerNum(BigDecimal dailyUsedContainerNum) {
        this.dailyUsedContainerNum = dailyUsedContainerNum;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setMonthlySetContainerNum(BigDecimal monthlySetContainerNum) {
        this.monthlySetContainerNum = monthlySetContainerNum;
    }

    public void setMonthlyUsedContainerNum(BigDecimal monthlyUsedContainerNum) {
        this.monthlyUsedContainerNum = monthlyUsedContainerNum;
    }

    public void setSubscribeId(Long subscribeId) {
        this.subscribeId = subscribeId;
    }

    public void setUnitPrice(BigDecimal unitPrice) {
        this.unitPrice = unitPrice;
    }
}
