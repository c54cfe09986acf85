package com.dorbelia.mobile.module.user.meal.vo;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * A change-log entry of a cloud-warehouse subscription: when and by whom, the log type (11 volume change, 31 amount change ...), old and new values, the month it takes effect and remarks.
 */
public class ShipperApplicationLogVO implements Serializable {

    private String wmsWarehouseName;
    private String logDate;
    private Integer logType;
    private String operator;
    private String effectiveMonth;
    private BigDecimal newVolume;
    private BigDecimal oldVolume;
    private String remark;

    public String getWmsWarehouseName() {
        return wmsWarehouseName;
    }

    public String getLogDate() {
        return logDate;
    }

    public Integer getLogType() {
        return logType;
    }

    public String getOperator() {
        return operator;
    }

    public String getEffectiveMonth() {
        return effectiveMonth;
    }

    public BigDecimal getNewVolume() {
        return newVolume;
    }

    public BigDecimal getOldVolume() {
        return oldVolume;
    }

    public String getRemark() {
        return remark;
    }
}
