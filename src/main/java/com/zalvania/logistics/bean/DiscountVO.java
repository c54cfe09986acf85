/*
 * A serializable bean for one discount: an id, a description and type string, a rate, upper and
 * lower amount bounds, and a localSelect flag, each with a plain getter and setter. Every field is
 * a boxed type and starts as null, so callers must check for null before unboxing or doing
 * BigDecimal arithmetic.
 */
package com.zalvania.logistics.bean;

import java.io.Serializable;
import java.math.BigDecimal;

public class DiscountVO implements Serializable {
    private Long id;
    private String discountDesc;
    private String discountType;
    private BigDecimal discountRate;
    private BigDecimal maxDiscountAmt;
    private BigDecimal minDiscountAmt;
    /**
     * Null here is distinct from false, and unboxing a null in a condition throws
     * NullPointerException.
     */
    private Boolean localSelect;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getDiscountDesc() {
        return discountDesc;
    }

    public void setDiscountDesc(String discountDesc) {
        this.discountDesc = discountDesc;
    }

    public String getDiscountType() {
        return discountType;
    }

    public void setDiscountType(String discountType) {
        this.discountType = discountType;
    }

    public BigDecimal getDiscountRate() {
        return discountRate;
    }

    public void setDiscountRate(BigDecimal discountRate) {
        this.discountRate = discountRate;
    }

    public BigDecimal getMaxDiscountAmt() {
        return maxDiscountAmt;
    }

    public void setMaxDiscountAmt(BigDecimal maxDiscountAmt) {
        this.maxDiscountAmt = maxDiscountAmt;
    }

    public BigDecimal getMinDiscountAmt() {
        return minDiscountAmt;
    }

    public void setMinDiscountAmt(BigDecimal minDiscountAmt) {
        this.minDiscountAmt = minDiscountAmt;
    }

    public Boolean getLocalSelect() {
        return localSelect;
    }

    public void setLocalSelect(Boolean localSelect) {
        this.localSelect = localSelect;
    }
}
