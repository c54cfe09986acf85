/*
 * Carries an owner's service display switches for logistics and warehouse, plus a warehouse sync
 * mode string, with plain getters and setters and no required call order.
 */
package com.zalvania.base.common.bean.crm.owner;

import java.io.Serializable;

public class OwnerMZServiceVO implements Serializable {
    /**
     * Boxed Long, so it stays null until setId; callers unboxing it must check first.
     */
    private Long id;

    private boolean mzLogisticsFlag;//显示物流服务

    private boolean mzWmsHouseFlag;//显示仓库服务

    private String wmsSyncMode;//仓库同步方式

    public Long getId() {
        return id;
    }

    public String getWmsSyncMode() {
        return wmsSyncMode;
    }

    public boolean isMzLogisticsFlag() {
        return mzLogisticsFlag;
    }

    public boolean isMzWmsHouseFlag() {
        return mzWmsHouseFlag;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setMzLogisticsFlag(boolean mzLogisticsFlag) {
        this.mzLogisticsFlag = mzLogisticsFlag;
    }

    public void setMzWmsHouseFlag(boolean mzWmsHouseFlag) {
        this.mzWmsHouseFlag = mzWmsHouseFlag;
    }

    public void setWmsSyncMode(String wmsSyncMode) {
        this.wmsSyncMode = wmsSyncMode;
    }
}
