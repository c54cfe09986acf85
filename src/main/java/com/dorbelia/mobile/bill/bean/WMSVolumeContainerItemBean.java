/*
 * Per-charge-date record of container counts and occupied volumes with plain accessors. Every
 * BigDecimal getter passes its field through BigDecimalUtils.nonNull instead of returning it
 * directly, while chargeDate and rentalId come back exactly as stored. Setters store whatever they
 * receive, null included, so this normalization happens only when reading.
 */
package com.dorbelia.mobile.bill.bean;

import com.zalvania.base.widget.utils.BigDecimalUtils;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 库存体积容器数量bean
 */
public class WMSVolumeContainerItemBean implements Serializable {

    private BigDecimal addedCount;
    private BigDecimal adjustCount;//调整总租箱数
    private BigDecimal adjustVolume;//调整仓用体积
    private BigDecimal amortizationCount;//累计摊销箱数
    private String chargeDate;//计租日期
    private BigDecimal consumedCount;//累计消耗箱数
    private BigDecimal extraContainerVolume;//超出箱数产生的总租仓用体积
    private BigDecimal initialCount;//日初总租箱数
    private BigDecimal initialVolume;//日初总租仓用体积
    private Long rentalId;//主键ID
    private BigDecimal totalCount;//日终总租箱数
    private BigDecimal totalInVolume;//债权租费累计体积
    private BigDecimal totalOutVolume;//债务租费累计体积
    private BigDecimal totalVolume;//日终总租仓用体积

    /**
     * Reading through nonNull means callers see the helper's result for an unset field rather than
     * the raw null kept in the field.
     */
    public BigDecimal getAddedCount() {
        return BigDecimalUtils.nonNull(addedCount);
    }

    public BigDecimal getAdjustCount() {
        return BigDecimalUtils.nonNull(adjustCount);
    }

    public BigDecimal getAdjustVolume() {
        return BigDecimalUtils.nonNull(adjustVolume);
    }

    public BigDecimal getAmortizationCount() {
        return BigDecimalUtils.nonNull(amortizationCount);
    }

    /**
     * Returned as stored, so this is null when never set, unlike the numeric getters.
     */
    public String getChargeDate() {
        return chargeDate;
    }

    public BigDecimal getConsumedCount() {
        return BigDecimalUtils.nonNull(consumedCount);
    }

    public BigDecimal getExtraContainerVolume() {
        return BigDecimalUtils.nonNull(extraContainerVolume);
    }

    public BigDecimal getInitialCount() {
        return BigDecimalUtils.nonNull(initialCount);
    }

    public BigDecimal getInitialVolume() {
        return BigDecimalUtils.nonNull(initialVolume);
    }

    /**
     * The boxed Long is null until set; assigning that result to a primitive long throws
     * NullPointerException on unboxing.
     */
    public Long getRentalId() {
        return rentalId;
    }

    public BigDecimal getTotalCount() {
        return BigDecimalUtils.nonNull(totalCount);
    }

    /**
     * The in and out cumulative volumes are separate fields with separate setters; nothing here
     * keeps them consistent with totalVolume.
     */
    public BigDecimal getTotalInVolume() {
        return BigDecimalUtils.nonNull(totalInVolume);
    }

    public BigDecimal getTotalOutVolume() {
        return BigDecimalUtils.nonNull(totalOutVolume);
    }

    public BigDecimal getTotalVolume() {
        return BigDecimalUtils.nonNull(totalVolume);
    }

    /**
     * Stores the argument as given with no copy or null check; BigDecimal is immutable, so the
     * shared instance cannot be changed through this bean.
     */
    public void setAddedCount(BigDecimal addedCount) {
        this.addedCount = addedCount;
    }

    public void setAdjustCount(BigDecimal adjustCount) {
        this.adjustCount = adjustCount;
    }

    public void setAdjustVolume(BigDecimal adjustVolume) {
        this.adjustVolume = adjustVolume;
    }

    public void setAmortizationCount(BigDecimal amortizationCount) {
        this.amortizationCount = amortizationCount;
    }

    public void setChargeDate(String chargeDate) {
        this.chargeDate = chargeDate;
    }

    public void setConsumedCount(BigDecimal consumedCount) {
        this.consumedCount = consumedCount;
    }

    public void setExtraContainerVolume(BigDecimal extraContainerVolume) {
        this.extraContainerVolume = extraContainerVolume;
    }

    public void setInitialCount(BigDecimal initialCount) {
        this.initialCount = initialCount;
    }

    public void setInitialVolume(BigDecimal initialVolume) {
        this.initialVolume = initialVolume;
    }

    /**
     * Accepts null, which getRentalId then returns unchanged.
     */
    public void setRentalId(Long rentalId) {
        this.rentalId = rentalId;
    }

    public void setTotalCount(BigDecimal totalCount) {
        this.totalCount = totalCount;
    }

    public void setTotalInVolume(BigDecimal totalInVolume) {
        this.totalInVolume = totalInVolume;
    }

    public void setTotalOutVolume(BigDecimal totalOutVolume) {
        this.totalOutVolume = totalOutVolume;
    }

    public void setTotalVolume(BigDecimal totalVolume) {
        this.totalVolume = totalVolume;
    }
}
