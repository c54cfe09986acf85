/*
 * Holds one set detail record as a serializable bean: a price, a container price, a discount, a
 * peak rate, in and out premium rates, a min/max volume pair, a sequence number, a usage-day
 * count, a delete flag, and creation and last-update stamps kept as plain strings. Getters hand
 * back fields unchanged, except getUseDays, which gives 0 for an unset count.
 */
package com.dorbelia.mobile.module.user.meal.vo;

import java.io.Serializable;
import java.math.BigDecimal;

public class BssSetDetailVO implements Serializable {
    private BigDecimal containerPrice;
    private String createBy;
    private String createDate;
    private BigDecimal discount;
    private Long id;
    /**
     * Exposed through getDel and setDel rather than accessors named after the field, so code that
     * finds properties by JavaBeans getter names sees a property called del.
     */
    private Boolean isDel;
    private String lastUpdateBy;
    private String lastUpdateDate;
    /**
     * The two bounds are stored independently with no ordering check between them, and either may
     * be null.
     */
    private BigDecimal maxVolume;
    private BigDecimal minVolume;
    private BigDecimal peakRate;
    private BigDecimal premiumRateIn;
    private BigDecimal premiumRateOut;
    private BigDecimal price;
    private Integer seq;
    private Long useDays;

    public BigDecimal getContainerPrice() {
        return this.containerPrice;
    }

    public String getCreateBy() {
        return this.createBy;
    }

    public String getCreateDate() {
        return this.createDate;
    }

    public Boolean getDel() {
        return this.isDel;
    }

    public BigDecimal getDiscount() {
        return this.discount;
    }

    public Long getId() {
        return this.id;
    }

    public String getLastUpdateBy() {
        return this.lastUpdateBy;
    }

    public String getLastUpdateDate() {
        return this.lastUpdateDate;
    }

    public BigDecimal getMaxVolume() {
        return this.maxVolume;
    }

    public BigDecimal getMinVolume() {
        return this.minVolume;
    }

    public BigDecimal getPeakRate() {
        return this.peakRate;
    }

    public BigDecimal getPremiumRateIn() {
        return this.premiumRateIn;
    }

    public BigDecimal getPremiumRateOut() {
        return this.premiumRateOut;
    }

    public BigDecimal getPrice() {
        return this.price;
    }

    public Integer getSeq() {
        return this.seq;
    }

    public Long getUseDays() {
        // Reads the field once; a null count becomes 0L through longValue and autoboxing, so
        // callers always get a non-null Long: an unset field reads as 0 and a stored 30 reads as
        // 30. setUseDays(null) still stores null, so later reads give 0 again.
        Long value = this.useDays;
        return value != null ? value.longValue() : 0L;
    }

    public void setContainerPrice(BigDecimal containerPrice) {
        this.containerPrice = containerPrice;
    }

    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setDel(Boolean isDel) {
        this.isDel = isDel;
    }

    public void setDiscount(BigDecimal discount) {
        this.discount = discount;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setLastUpdateBy(String lastUpdateBy) {
        this.lastUpdateBy = lastUpdateBy;
    }

    public void setLastUpdateDate(String lastUpdateDate) {
        this.lastUpdateDate = lastUpdateDate;
    }

    public void setMaxVolume(BigDecimal maxVolume) {
        this.maxVolume = maxVolume;
    }

    public void setMinVolume(BigDecimal minVolume) {
        this.minVolume = minVolume;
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

    public void setPrice(BigDecimal price) {
        this.price = price;
    }

    public void setSeq(Integer seq) {
        this.seq = seq;
    }

    public void setUseDays(Long useDays) {
        this.useDays = useDays;
    }
}
