/*
 * Holds three client preferences: a flag enabling a custom start date, that date as text, and a
 * flag for the quick-add screen; accessors only copy values.
 */
package com.zalvania.base.common.bean.sys;

import java.io.Serializable;

public class OwnerPreferencesClientVO implements Serializable {
    private boolean customBeginDateFlag;  //客户往来开始日期自定义标识
    /**
     * Stored as an unparsed string and kept even when customBeginDateFlag is false; this class
     * never checks the two against each other.
     */
    private String customBeginDate;      //往来开始日期
    private boolean orderQuickAddClientFlag;     //快速新增界面显示客户标识

    public String getCustomBeginDate() {
        return customBeginDate;
    }

    public boolean getCustomBeginDateFlag() {
        return customBeginDateFlag;
    }

    public boolean isOrderQuickAddClientFlag() {
        return orderQuickAddClientFlag;
    }

    public void setCustomBeginDate(String customBeginDate) {
        this.customBeginDate = customBeginDate;
    }

    public void setCustomBeginDateFlag(boolean customBeginDateFlag) {
        this.customBeginDateFlag = customBeginDateFlag;
    }

    public void setOrderQuickAddClientFlag(boolean orderQuickAddClientFlag) {
        this.orderQuickAddClientFlag = orderQuickAddClientFlag;
    }
}
