/*
 * Holds up to three parallel quantities for one item, each paired with a unit id and a unit name
 * by the suffix 1, 2 or 3. Slot n is therefore read from getParallelQtyn, getParallelQtyUintIdn
 * and getParallelQtyUintNamen together. The quantity getters return zero when their field is null.
 * The id and name getters return the stored value, so an unset id reads as 0 and an unset name as
 * null.
 */
package com.dorbelia.mobile.bean.data2;

import java.io.Serializable;
import java.math.BigDecimal;

public class ReportParallelMultiUnitVO implements Serializable {
    /**
     * Quantity fields stay null until set, and the matching getter hides that by returning zero,
     * so callers can add or compare without a null check.
     */
    private BigDecimal parallelQty1;
    private BigDecimal parallelQty2;
    private BigDecimal parallelQty3;
    private long parallelQtyUintId1;
    private long parallelQtyUintId2;
    private long parallelQtyUintId3;
    private String parallelQtyUintName1;
    private String parallelQtyUintName2;
    private String parallelQtyUintName3;

    /**
     * Builds a new BigDecimal zero on each call when the field is null, so a caller that gets zero
     * back cannot tell an unset slot from a stored zero; the field itself stays null.
     */
    public BigDecimal getParallelQty1() {
        if (parallelQty1 == null)
            return new BigDecimal("0");
        return parallelQty1;
    }

    /**
     * Same null-to-zero rule as getParallelQty1, applied to slot 2.
     */
    public BigDecimal getParallelQty2() {
        if (parallelQty2 == null)
            return new BigDecimal("0");
        return parallelQty2;
    }

    /**
     * Same null-to-zero rule as getParallelQty1, applied to slot 3.
     */
    public BigDecimal getParallelQty3() {
        if (parallelQty3 == null)
            return new BigDecimal("0");
        return parallelQty3;
    }

    public long getParallelQtyUintId1() {
        return parallelQtyUintId1;
    }

    public long getParallelQtyUintId2() {
        return parallelQtyUintId2;
    }

    public long getParallelQtyUintId3() {
        return parallelQtyUintId3;
    }

    public String getParallelQtyUintName1() {
        return parallelQtyUintName1;
    }

    public String getParallelQtyUintName2() {
        return parallelQtyUintName2;
    }

    public String getParallelQtyUintName3() {
        return parallelQtyUintName3;
    }

    /**
     * Stores the value as given, null included; a later getParallelQty1 then reads zero rather
     * than null.
     */
    public void setParallelQty1(BigDecimal parallelQty1) {
        this.parallelQty1 = parallelQty1;
    }

    public void setParallelQty2(BigDecimal parallelQty2) {
        this.parallelQty2 = parallelQty2;
    }

    public void setParallelQty3(BigDecimal parallelQty3) {
        this.parallelQty3 = parallelQty3;
    }

    public void setParallelQtyUintId1(long parallelQtyUintId1) {
        this.parallelQtyUintId1 = parallelQtyUintId1;
    }

    public void setParallelQtyUintId2(long parallelQtyUintId2) {
        this.parallelQtyUintId2 = parallelQtyUintId2;
    }

    public void setParallelQtyUintId3(long parallelQtyUintId3) {
        this.parallelQtyUintId3 = parallelQtyUintId3;
    }

    public void setParallelQtyUintName1(String parallelQtyUintName1) {
        this.parallelQtyUintName1 = parallelQtyUintName1;
    }

    public void setParallelQtyUintName2(String parallelQtyUintName2) {
        this.parallelQtyUintName2 = parallelQtyUintName2;
    }

    public void setParallelQtyUintName3(String parallelQtyUintName3) {
        this.parallelQtyUintName3 = parallelQtyUintName3;
    }

}
