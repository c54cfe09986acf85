/*
 * Holds one product's delivery quantities (cartons, per-carton count and display quantity), the
 * titles shown next to them and an edit flag. The three BigDecimal getters pass their fields
 * through BigDecimalUtils.normalize, so a read can differ from what was set. The String and
 * boolean accessors return their fields exactly as stored.
 */
package com.dorbelia.mobile.bean.order2.refund;

import com.zalvania.base.widget.utils.BigDecimalUtils;

import java.io.Serializable;
import java.math.BigDecimal;

public class OrderDetailProdDeliveryVO implements Serializable, Cloneable {
    private BigDecimal cartons;
    private BigDecimal displayQty;
    private BigDecimal eachCarton;
    private String type;

    private String mEachCartonTitle;
    private String mTotalCartonTitle;
    private String mCountTitle;

    /**
     * Defaults to false until setmEditEnable is called, and nothing in this class reads it.
     */
    private boolean mEditEnable;


    /**
     * Normalization runs on every read because the setter stores the raw value, so the field
     * itself keeps whatever was passed in.
     */
    public BigDecimal getCartons() {
        return BigDecimalUtils.normalize(cartons);
    }

    public BigDecimal getDisplayQty() {
        return BigDecimalUtils.normalize(displayQty);
    }

    public BigDecimal getEachCarton() {
        return BigDecimalUtils.normalize(eachCarton);
    }

    public String getType() {
        return type;
    }

    public String getmCountTitle() {
        return mCountTitle;
    }

    public String getmEachCartonTitle() {
        return mEachCartonTitle;
    }

    public String getmTotalCartonTitle() {
        return mTotalCartonTitle;
    }

    public boolean ismEditEnable() {
        return mEditEnable;
    }

    /**
     * Stores the argument unchanged, with no null check or rounding; any adjustment happens only
     * when the getter reads it.
     */
    public void setCartons(BigDecimal cartons) {
        this.cartons = cartons;
    }

    public void setDisplayQty(BigDecimal displayQty) {
        this.displayQty = displayQty;
    }

    public void setEachCarton(BigDecimal eachCarton) {
        this.eachCarton = eachCarton;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setmCountTitle(String mCountTitle) {
        this.mCountTitle = mCountTitle;
    }

    public void setmEachCartonTitle(String mEachCartonTitle) {
        this.mEachCartonTitle = mEachCartonTitle;
    }

    public void setmEditEnable(boolean mEditEnable) {
        this.mEditEnable = mEditEnable;
    }

    public void setmTotalCartonTitle(String mTotalCartonTitle) {
        this.mTotalCartonTitle = mTotalCartonTitle;
    }
}
