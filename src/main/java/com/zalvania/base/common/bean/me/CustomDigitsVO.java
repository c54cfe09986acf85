/*
 * Holds one digit setting (a type with quantity, amount-rounding and price digit values as
 * strings, an auto-round switch and an id) and can be shown as an item on a wheel picker through
 * the IPickerViewData interface.
 */
package com.zalvania.base.common.bean.me;

import com.contrarywind.interfaces.IPickerViewData;

import java.io.Serializable;

public class CustomDigitsVO implements Serializable, IPickerViewData {

    private String digitType;
    /**
     * The digit settings are strings, so a numeric value must be parsed by whoever uses it.
     */
    private String qtyMinDigits;
    private String amtRoundedDigits;
    private String priceMinDigits;
    /**
     * Primitive, so auto-rounding is off on a new object.
     */
    private boolean automaticRoundedFlag;
    private Long id;
    /**
     * The picker label, separate from the digit setting fields; it is null, and the wheel shows
     * nothing useful, until setDigit runs.
     */
    private String digit;

    public String getDigitType() {
        return digitType;
    }

    public void setDigitType(String digitType) {
        this.digitType = digitType;
    }

    public String getQtyMinDigits() {
        return qtyMinDigits;
    }

    public void setQtyMinDigits(String qtyMinDigits) {
        this.qtyMinDigits = qtyMinDigits;
    }

    public String getAmtRoundedDigits() {
        return amtRoundedDigits;
    }

    public void setAmtRoundedDigits(String amtRoundedDigits) {
        this.amtRoundedDigits = amtRoundedDigits;
    }

    public String getPriceMinDigits() {
        return priceMinDigits;
    }

    public void setPriceMinDigits(String priceMinDigits) {
        this.priceMinDigits = priceMinDigits;
    }

    public boolean isAutomaticRoundedFlag() {
        return automaticRoundedFlag;
    }

    public void setAutomaticRoundedFlag(boolean automaticRoundedFlag) {
        this.automaticRoundedFlag = automaticRoundedFlag;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setDigit(String digit) {
        this.digit = digit;
    }

    /**
     * The digits picker's wheels show the label that CustomDigitsDialog sets.
     */
    @Override
    public String getPickerViewText() {
        return digit;
    }
}
