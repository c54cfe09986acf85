/*
 * Holds two display permission flags, average cost and stock difference, and each getter turns a
 * null field into Boolean.FALSE, so a flag that is missing reads the same as one turned off.
 */
package com.dorbelia.mobile.bean.order2;

import com.zalvania.base.http.bean.BaseVO;

/**
 * 全局详情页权限
 */
public class PageDisplayFlagJsonVO extends BaseVO {

    // 平均成本
    private Boolean avgPriceFlag;
    // 库存差异
    private Boolean emptyDiffFlag;

    /**
     * Only an explicit TRUE enables the flag; null and FALSE both return Boolean.FALSE.
     */
    public Boolean getAvgPriceFlag() {
        return avgPriceFlag == null ? Boolean.FALSE : avgPriceFlag;
    }

    public Boolean getEmptyDiffFlag() {
        return emptyDiffFlag == null ? Boolean.FALSE : emptyDiffFlag;
    }

    public void setAvgPriceFlag(Boolean avgPriceFlag) {
        this.avgPriceFlag = avgPriceFlag;
    }

    public void setEmptyDiffFlag(Boolean emptyDiffFlag) {
        this.emptyDiffFlag = emptyDiffFlag;
    }
}
