/*
 * Mirrors a DiscountVO with six fields: id, description, type, rate, and maximum and minimum
 * amounts. transformFrom builds an instance from a DiscountVO, and transformTo builds a new
 * DiscountVO from an instance, so the two methods convert in both directions.
 */
package com.zalvania.logistics.bean;

import java.io.Serializable;
import java.math.BigDecimal;

public class LogisticOrderDiscountVO implements Serializable {
    private String discountDesc;
    private Long discountId;
    private BigDecimal discountRate;
    private String discountType;
    private BigDecimal maxDiscountAmt;
    private BigDecimal minDiscountAmt;

    public String getDiscountDesc() {
        return discountDesc;
    }

    public Long getDiscountId() {
        return discountId;
    }

    public BigDecimal getDiscountRate() {
        return discountRate;
    }

    public String getDiscountType() {
        return discountType;
    }

    public BigDecimal getMaxDiscountAmt() {
        return maxDiscountAmt;
    }

    public BigDecimal getMinDiscountAmt() {
        return minDiscountAmt;
    }

    /**
     * Copies the six fields from discount, and a null argument throws NullPointerException at the
     * first getter call.
     */
    public static LogisticOrderDiscountVO transformFrom(DiscountVO discount) {
        LogisticOrderDiscountVO vo = new LogisticOrderDiscountVO();
        vo.discountId = discount.getId();
        vo.discountDesc = discount.getDiscountDesc();
        vo.discountType = discount.getDiscountType();
        vo.discountRate = discount.getDiscountRate();
        vo.maxDiscountAmt = discount.getMaxDiscountAmt();
        vo.minDiscountAmt = discount.getMinDiscountAmt();
        return vo;
    }

    /**
     * Copies the six fields back into a fresh DiscountVO, and a null vo throws
     * NullPointerException at the first field read.
     */
    public static DiscountVO transformTo(LogisticOrderDiscountVO vo) {
        DiscountVO discount = new DiscountVO();
        discount.setId(vo.discountId);
        discount.setDiscountDesc(vo.discountDesc);
        discount.setDiscountType(vo.discountType);
        discount.setDiscountRate(vo.discountRate);
        discount.setMaxDiscountAmt(vo.maxDiscountAmt);
        discount.setMinDiscountAmt(vo.minDiscountAmt);
        // localSelect is not held in this class, so every DiscountVO built by this method reads
        // true for it, whatever value the DiscountVO given to transformFrom held.
        discount.setLocalSelect(true);
        return discount;
    }
}
