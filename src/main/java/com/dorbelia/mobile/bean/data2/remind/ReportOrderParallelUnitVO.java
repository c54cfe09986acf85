/*
 * Holds the quantity delivered now for one unit, keyed by an id and a unit id. The id getters
 * return primitive longs through ParseUtils.unboxLong, and the setters take primitives, so each id
 * field is non-null once set. Unlike the other beans in this package, it does not implement
 * Serializable.
 */
package com.dorbelia.mobile.bean.data2.remind;

import com.zalvania.base.widget.utils.ParseUtils;

import java.math.BigDecimal;

public class ReportOrderParallelUnitVO {
    private Long id;
    private BigDecimal delyQtyNow;
    private Long unitId;

    public BigDecimal getDelyQtyNow() {
        return delyQtyNow;
    }

    public long getId() {
        return ParseUtils.unboxLong(id);
    }

    public long getUnitId() {
        return ParseUtils.unboxLong(unitId);
    }

    public void setDelyQtyNow(BigDecimal delyQtyNow) {
        this.delyQtyNow = delyQtyNow;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setUnitId(long unitId) {
        this.unitId = unitId;
    }
}
