/*
 * Gives the cut and usable quantities of one parallel unit. It is the element type of
 * OrderInvDetailUseVO's parallel-unit list. Quantity getters pass through
 * BigDecimalUtils.valueOrZero, and getUnitId returns a primitive long, so it never returns null.
 */
package com.dorbelia.mobile.bean.order2;

import com.zalvania.base.http.bean.BaseVO;
import com.zalvania.base.widget.utils.BigDecimalUtils;
import com.zalvania.base.widget.utils.ParseUtils;

import java.math.BigDecimal;

public class OrderInvDetailUseParallelUnitVO extends BaseVO {

    private Long unitId;
    private BigDecimal cutQty;
    private BigDecimal usableQty;

    public BigDecimal getCutQty() {
        return BigDecimalUtils.valueOrZero(cutQty);
    }

    public long getUnitId() {
        return ParseUtils.unboxLong(unitId);
    }

    public BigDecimal getUsableQty() {
        return BigDecimalUtils.valueOrZero(usableQty);
    }

    public void setCutQty(BigDecimal cutQty) {
        this.cutQty = cutQty;
    }

    public void setUnitId(Long unitId) {
        this.unitId = unitId;
    }

    public void setUsableQty(BigDecimal usableQty) {
        this.usableQty = usableQty;
    }
}
