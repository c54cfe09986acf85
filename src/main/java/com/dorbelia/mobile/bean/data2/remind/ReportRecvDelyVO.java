/*
 * Wraps a list of ReportDetailVO lines with three flags that share names with flags on
 * DeliveryRemindOrderVO. The flag getters pass the Boolean fields through ParseUtils.unboxBoolean,
 * and the setters take primitive booleans. So a flag is non-null once set, and only a never-set
 * flag reaches the helper as null.
 */
package com.dorbelia.mobile.bean.data2.remind;

import com.zalvania.base.widget.utils.ParseUtils;

import java.io.Serializable;
import java.util.List;

public class ReportRecvDelyVO implements Serializable {
    private List<ReportDetailVO> details;
    private Boolean syncInvDetailIdFlag;
    private Boolean syncDeliveryFlag;
    private Boolean togetherReceiveFlag;

    /**
     * Returns the stored list itself, so changes made through it alter this object, and it is null
     * until setDetails runs.
     */
    public List<ReportDetailVO> getDetails() {
        return details;
    }

    public boolean isSyncDeliveryFlag() {
        return ParseUtils.unboxBoolean(syncDeliveryFlag);
    }

    public boolean isSyncInvDetailIdFlag() {
        return ParseUtils.unboxBoolean(syncInvDetailIdFlag);
    }

    public boolean isTogetherReceiveFlag() {
        return ParseUtils.unboxBoolean(togetherReceiveFlag);
    }

    public void setDetails(List<ReportDetailVO> details) {
        this.details = details;
    }

    public void setSyncDeliveryFlag(boolean syncDeliveryFlag) {
        this.syncDeliveryFlag = syncDeliveryFlag;
    }

    public void setSyncInvDetailIdFlag(boolean syncInvDetailIdFlag) {
        this.syncInvDetailIdFlag = syncInvDetailIdFlag;
    }

    public void setTogetherReceiveFlag(boolean togetherReceiveFlag) {
        this.togetherReceiveFlag = togetherReceiveFlag;
    }
}
