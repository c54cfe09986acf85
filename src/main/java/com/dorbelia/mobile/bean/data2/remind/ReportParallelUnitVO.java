/*
 * Holds one parallel unit's id, its quantity and the quantity of this pass as boxed values. No
 * relation between the two quantities is enforced here, and unset fields read null.
 */
package com.dorbelia.mobile.bean.data2.remind;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * One parallel unit's quantity of a delivery/receiving remind line as it is posted back.
 */
public class ReportParallelUnitVO implements Serializable {
    private Long unitId;
    private BigDecimal qty;
    /**
     * Stored beside qty and posted with it, not computed from it.
     */
    private BigDecimal delyQtyNow;

    public Long getUnitId() {
        return unitId;
    }

    public void setUnitId(Long unitId) {
        this.unitId = unitId;
    }

    public BigDecimal getQty() {
        return qty;
    }

    public void setQty(BigDecimal qty) {
        this.qty = qty;
    }

    public BigDecimal getDelyQtyNow() {
        return delyQtyNow;
    }

    public void setDelyQtyNow(BigDecimal delyQtyNow) {
        this.delyQtyNow = delyQtyNow;
    }
}
