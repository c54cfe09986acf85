/*
 * Holds the quantities and display strings for one serial-number line and renders them as a
 * localized summary through toString(Context, boolean). Each quantity has two backing fields.
 * getQty, getDeldQty, getNoDeldQty and their plain setters read and write the sub-prefixed fields.
 * setPostQty, setPostDeldQty and setPostNoDeldQty write the unprefixed fields, which no getter
 * returns. getId and setId map onto snId.
 */
package com.dorbelia.mobile.bean.data2.remind;

import android.content.Context;
import android.text.TextUtils;

import com.dorbelia.mobile.R;

import java.io.Serializable;
import java.math.BigDecimal;

public class DeliveryRemindSnDetailVO implements Serializable {
    /**
     * Written only by setPostDeldQty; getDeldQty reads subDeldQty instead, so a value set here
     * cannot be read back through the getters. qty and noDeldQty follow the same pattern with
     * their setPost methods.
     */
    private BigDecimal deldQty;

    private BigDecimal qty;

    private BigDecimal noDeldQty;

    private BigDecimal subDeldQty;

    private BigDecimal subQty;

    private BigDecimal subNoDeldQty;

    private Long sequence;

    private Long snId;

    private String snNumber;

    private String displayQty;

    private String displayDeldQty;

    private String displayNoDeldQty;

    private BigDecimal delyQtyNow;

    public BigDecimal getDeldQty() {
        return subDeldQty;
    }

    public BigDecimal getDelyQtyNow() {
        return delyQtyNow;
    }

    public String getDisplayDeldQty() {
        return displayDeldQty;
    }

    public String getDisplayNoDeldQty() {
        return displayNoDeldQty;
    }

    public String getDisplayQty() {
        return displayQty;
    }

    public Long getId() {
        return snId;
    }

    public BigDecimal getNoDeldQty() {
        return subNoDeldQty;
    }

    public BigDecimal getQty() {
        return subQty;
    }

    public Long getSequence() {
        return sequence;
    }

    public String getSnNumber() {
        return snNumber;
    }

    public void setDeldQty(BigDecimal deldQty) {
        this.subDeldQty = deldQty;
    }

    public void setDelyQtyNow(BigDecimal delyQtyNow) {
        this.delyQtyNow = delyQtyNow;
    }

    public void setDisplayDeldQty(String displayDeldQty) {
        this.displayDeldQty = displayDeldQty;
    }

    public void setDisplayNoDeldQty(String displayNoDeldQty) {
        this.displayNoDeldQty = displayNoDeldQty;
    }

    public void setDisplayQty(String displayQty) {
        this.displayQty = displayQty;
    }

    public void setId(Long snId) {
        this.snId = snId;
    }

    public void setNoDeldQty(BigDecimal noDeldQty) {
        this.subNoDeldQty = noDeldQty;
    }

    public void setPostDeldQty(BigDecimal deldQty) {
        this.deldQty = deldQty;
    }

    public void setPostNoDeldQty(BigDecimal noDeldQty) {
        this.noDeldQty = noDeldQty;
    }

    public void setPostQty(BigDecimal qty) {
        this.qty = qty;
    }

    public void setQty(BigDecimal qty) {
        this.subQty = qty;
    }

    public void setSequence(Long sequence) {
        this.sequence = sequence;
    }

    public void setSnNumber(String snNumber) {
        this.snNumber = snNumber;
    }

    /**
     * An overload, not an override of Object.toString, so string concatenation or logging of this
     * object does not call it. isSale picks the sale and delivery resource strings, otherwise the
     * purchase and receive ones. Each title is placed directly before its value, and a null or
     * empty value renders as nothing because TextUtils.isEmpty covers both. With snNumber SN1,
     * values 5, 3 and 2, and titles A, B and C, the result is "SN1 (A5)  (B3) (C2)". The first
     * group's trailing space plus the next group's leading space give two spaces there.
     */
    public String  toString(Context   context, boolean isSale){
        String titleSum=context.getString( isSale?R.string.sale_sum: R.string.purchase_sum);
        String titleDeldQty=context.getString( isSale?R.string.already_delivery_qty: R.string.already_receive_qty);
        String titleNoDeldQty=context.getString( isSale?R.string.not_delivery_sum_tip_no_dot: R.string.str_display_no_inQty);
        return (TextUtils.isEmpty(snNumber)?"": snNumber)+" ("+titleSum+(TextUtils.isEmpty(displayQty)?"": displayQty)+") "
                + " ("+titleDeldQty+(TextUtils.isEmpty(displayDeldQty)?"": displayDeldQty)+")"
                + " ("+titleNoDeldQty+(TextUtils.isEmpty(displayNoDeldQty)?"": displayNoDeldQty)+")";
    }
}
