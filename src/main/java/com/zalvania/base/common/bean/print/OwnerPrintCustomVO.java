/*
 * Describes one custom print template: its template file id, order type, show name and a
 * commonly-used marker.
 */
package com.zalvania.base.common.bean.print;

import java.io.Serializable;

public class OwnerPrintCustomVO implements Serializable {

    /**
     * A boxed Long with no setter in this class, so it is null unless the value is filled from
     * outside these methods.
     */
    private Long excelTmplFileId;
    private String orderType;
    private String showName;
    /**
     * Primitive, so false on a new object until setCommonUsedFlag runs.
     */
    private boolean commonUsedFlag;

    public Long getExcelTmplFileId() {
        return excelTmplFileId;
    }

    public String getOrderType() {
        return orderType;
    }

    public String getShowName() {
        return showName;
    }

    public boolean isCommonUsedFlag() {
        return commonUsedFlag;
    }

    public void setCommonUsedFlag(boolean commonUsedFlag) {
        this.commonUsedFlag = commonUsedFlag;
    }

    public void setShowName(String showName) {
        this.showName = showName;
    }
}
