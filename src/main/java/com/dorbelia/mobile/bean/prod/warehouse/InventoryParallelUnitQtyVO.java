/*
 * Holds the quantity for one parallel unit, named by unit id and name, on top of BaseVO; getQty
 * goes through BigDecimalUtils.nonNull and getUnitId through ParseUtils.unboxLong.
 */
package com.dorbelia.mobile.bean.prod.warehouse;

import com.zalvania.base.http.bean.BaseVO;
import com.zalvania.base.widget.utils.BigDecimalUtils;
import com.zalvania.base.widget.utils.ParseUtils;

import java.math.BigDecimal;

public class InventoryParallelUnitQtyVO extends BaseVO {
    private BigDecimal qty;
    private Long unitId;
    private String unitName;

    public BigDecimal getQty() {
        return BigDecimalUtils.nonNull(qty);
    }

    /**
     * The setter accepts null, so the Long field can be null; the primitive long returned here
     * comes from unboxLong rather than from direct unboxing, which would throw on null.
     */
    public long getUnitId() {
        return ParseUtils.unboxLong(unitId);
    }

    public String getUnitName() {
        return unitName;
    }

    public void setQty(BigDecimal qty) {
        this.qty = qty;
    }

    public void setUnitId(Long unitId) {
        this.unitId = unitId;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }
}
