/*
 * Holds four values as a serializable bean: a set id, a warehouse id, a volume and an availability
 * flag. Each is a boxed type with no default, so a value never set stays null, and getAvailable
 * can return null rather than false.
 */
package com.dorbelia.mobile.module.user.meal.vo;

import java.io.Serializable;
import java.math.BigDecimal;

public class BssSetDetailQueryVO implements Serializable {
    private Boolean available;
    private Long setId;
    private BigDecimal volume;
    private Long warehouseId;

    public Boolean getAvailable() {
        return this.available;
    }

    public Long getSetId() {
        return this.setId;
    }

    public BigDecimal getVolume() {
        return this.volume;
    }

    public Long getWarehouseId() {
        return this.warehouseId;
    }

    public void setAvailable(Boolean available) {
        this.available = available;
    }

    public void setSetId(Long setId) {
        this.setId = setId;
    }

    public void setVolume(BigDecimal volume) {
        this.volume = volume;
    }

    public void setWarehouseId(Long warehouseId) {
        this.warehouseId = warehouseId;
    }
}
