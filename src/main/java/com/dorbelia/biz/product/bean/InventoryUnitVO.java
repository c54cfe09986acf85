/*
 * Holds stock figures for one measuring unit of a product: current, available, in-transit and cut
 * quantities, warning bounds, the unit's id and name, and preformatted display strings including a
 * sale price. All quantities are doubles, so fractional amounts are kept, unlike the int fields of
 * InventoryExtVO.
 */
package com.dorbelia.biz.product.bean;

import java.io.Serializable;

/**
 * 多计量单位库存对象信息
 */

public class InventoryUnitVO implements Serializable {

    // 当前数量
    private double qty;
    // 可用数量
    private double availableQty;
    // 运输中数量
    private double transportationQty;
    /**
     * Formatted text kept apart from the numeric fields; the setters for one never touch the
     * other.
     */
    private String showQty;
    private String showAvailableQty;//可用库存格式化
    private String showTransportationQty;
    /**
     * Sale price as display text only; there is no numeric price field in this class.
     */
    private String showSalePrice;
    // 库存最大值
    private double warnMaxQty;
    // 库存最小值
    private double warnMinQty;

    private double cutQty;

    /**
     * Primitive long, so an unset unit id reads as 0 rather than null.
     */
    private long unitId;
    private String unitName;
    public double getAvailableQty() {
        return availableQty;
    }
    public double getCutQty() {
        return cutQty;
    }
    public double getQty() {
        return qty;
    }

    public String getShowAvailableQty() {
        return showAvailableQty;
    }

    public String getShowQty() {
        return showQty;
    }

    public String getShowSalePrice() {
        return showSalePrice;
    }

    public String getShowTransportationQty() {
        return showTransportationQty;
    }

    public double getTransportationQty() {
        return transportationQty;
    }

    public long getUnitId() {
        return unitId;
    }

    /**
     * The only getter here with a fallback: a null name comes back as an empty string, so callers
     * can display or concatenate it without a null check. The show strings still return null when
     * unset.
     */
    public String getUnitName() {
        return unitName == null ? "" : unitName;
    }

    public double getWarnMaxQty() {
        return warnMaxQty;
    }

    public double getWarnMinQty() {
        return warnMinQty;
    }

    public void setAvailableQty(double availableQty) {
        this.availableQty = availableQty;
    }

    public void setCutQty(double cutQty) {
        this.cutQty = cutQty;
    }

    public void setQty(double qty) {
        this.qty = qty;
    }

    public void setShowAvailableQty(String showAvailableQty) {
        this.showAvailableQty = showAvailableQty;
    }

    public void setShowQty(String showQty) {
        this.showQty = showQty;
    }

    public void setShowSalePrice(String showSalePrice) {
        this.showSalePrice = showSalePrice;
    }

    public void setShowTransportationQty(String showTransportationQty) {
        this.showTransportationQty = showTransportationQty;
    }

    public void setTransportationQty(double transportationQty) {
        this.transportationQty = transportationQty;
    }

    public void setUnitId(long unitId) {
        this.unitId = unitId;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public void setWarnMaxQty(double warnMaxQty) {
        this.warnMaxQty = warnMaxQty;
    }

    public void setWarnMinQty(double warnMinQty) {
        this.warnMinQty = warnMinQty;
    }
}
