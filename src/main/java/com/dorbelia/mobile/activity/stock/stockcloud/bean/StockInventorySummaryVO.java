/*
 * Holds the carton, quantity and volume totals of a cloud-warehouse inventory summary. Setters
 * store each total as given, and every getter returns its field passed through
 * BigDecimalUtils.normalize, so callers always get the normalized form. Because BigDecimal is
 * immutable, the stored value itself stays unchanged.
 */
package com.dorbelia.mobile.activity.stock.stockcloud.bean;

import com.zalvania.base.widget.utils.BigDecimalUtils;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 云仓商品汇总VO对象
 */
public class StockInventorySummaryVO implements Serializable {
    /**
     * 件数合计
     */
    private BigDecimal totalCartons;

    /**
     * 数量合计
     */
    private BigDecimal totalQty;

    /**
     * 体积合计
     */
    private BigDecimal totalVolume;

    public BigDecimal getTotalCartons() {
        return BigDecimalUtils.normalize(totalCartons);
    }

    public BigDecimal getTotalQty() {
        return BigDecimalUtils.normalize(totalQty);
    }

    public BigDecimal getTotalVolume() {
        return BigDecimalUtils.normalize(totalVolume);
    }

    public void setTotalCartons(BigDecimal totalCartons) {
        this.totalCartons = totalCartons;
    }

    public void setTotalQty(BigDecimal totalQty) {
        this.totalQty = totalQty;
    }

    public void setTotalVolume(BigDecimal totalVolume) {
        this.totalVolume = totalVolume;
    }
}
