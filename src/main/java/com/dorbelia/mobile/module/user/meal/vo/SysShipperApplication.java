package com.dorbelia.mobile.module.user.meal.vo;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * A pending application to change a subscription: its id, state (1 pending, 2-4 processed ...) and the new volume or amount.
 */
public class SysShipperApplication implements Serializable {

    private Long id;
    private Integer status;
    private BigDecimal newVolume;

    public Long getId() {
        return id;
    }

    public Integer getStatus() {
        return status;
    }

    public BigDecimal getNewVolume() {
        return newVolume;
    }
}
