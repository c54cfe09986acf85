/*
 * Describes one past price record: client id and name, order date and number, original and unit
 * price, discount and a discount flag, plus a selection flag. It extends the picker library's
 * MultiWheelInfo, so it can be handed to code that takes that type. Numeric getters go through
 * BigDecimalUtils.nullToZero or ParseUtils.unboxLong, the name through StringUtils.defaultIfEmpty,
 * and the date and number are returned raw.
 */
package com.dorbelia.mobile.bean.order2;

import com.bigkoo.pickerview.utils.MultiWheelInfo;
import com.zalvania.base.widget.utils.BigDecimalUtils;
import com.zalvania.base.widget.utils.ParseUtils;
import com.zalvania.base.widget.utils.StringUtils;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 最近价格VO
 */
public class OrderRecentPriceVO extends MultiWheelInfo implements Serializable {
    // 基础id
    private Long id;

    // 客户id
    private Long clientId;
    // 是否打折
    private Boolean discountFlag;
    // 单据日期
    private String orderDate;
    // 单号
    private String orderNumber;
    // 原价
    private BigDecimal originalPrice;
    // 单价
    private BigDecimal unitPrice;
    // 折扣
    private BigDecimal discount;


    // 客户，供应商名称
    private String clientName;

    // 是否选中
    private transient boolean isSelected;

    /**
     * Returns a primitive long, so a null client id is turned into a value by ParseUtils.unboxLong
     * instead of reaching the caller.
     */
    public long getClientId() {
        return ParseUtils.unboxLong(clientId);
    }

    /**
     * The raw name goes through StringUtils.defaultIfEmpty before being returned, so the caller
     * sees that helper's result rather than the stored value when the name is null or empty.
     */
    public String getClientName() {
        return StringUtils.defaultIfEmpty(clientName);
    }

    public BigDecimal getDiscount() {
        return BigDecimalUtils.nullToZero(discount);
    }

    public long getId() {
        return ParseUtils.unboxLong(id);
    }

    public String getOrderDate() {
        return orderDate;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public BigDecimal getOriginalPrice() {
        return BigDecimalUtils.nullToZero(originalPrice);
    }

    public BigDecimal getUnitPrice() {
        return BigDecimalUtils.nullToZero(unitPrice);
    }

    /**
     * Boolean field read as a primitive through ParseUtils.unboxBoolean, so the result is never
     * null.
     */
    public boolean isDiscountFlag() {
        return ParseUtils.unboxBoolean(discountFlag);
    }

    /**
     * The selection flag is transient, so Java serialization skips it and a deserialized copy
     * always starts with false, whatever was selected before.
     */
    public boolean isSelected() {
        return isSelected;
    }

    public void setClientId(Long clientId) {
        this.clientId = clientId;
    }

    public void setClientName(String clientName) {
        this.clientName = clientName;
    }

    public void setDiscount(BigDecimal discount) {
        this.discount = discount;
    }

    public void setDiscountFlag(Boolean discountFlag) {
        this.discountFlag = discountFlag;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setOrderDate(String orderDate) {
        this.orderDate = orderDate;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public void setOriginalPrice(BigDecimal originalPrice) {
        this.originalPrice = originalPrice;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setUnitPrice(BigDecimal unitPrice) {
        this.unitPrice = unitPrice;
    }
}
