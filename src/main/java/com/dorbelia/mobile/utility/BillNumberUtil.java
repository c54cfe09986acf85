/*
 * Decides whether an order serial number may be created, and logs each result.
 */
package com.dorbelia.mobile.utility;

import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.widget.utils.LogUtils;

public class BillNumberUtil {


    /**
     * 是否可以创建流水号
     *
     * @param canNext 是否获取流水号
     */
    public static boolean canCreateOrderNumber(boolean canNext) {
        boolean isCanCreat = false;
        if (canNext) {
            if (OwnerVO.getOwnerVO() != null) {
                boolean isCustNoFlag = OwnerVO.getOwnerVO().getOwnerBizVO().isCustNoFlag();
                boolean isNumAfterSaveFlag = OwnerVO.getOwnerVO().getPreferencesVO().getOwnerPreferencesOrderVO().isNumAfterSaveFlag();
                // This is true if the customer-number flag is set or number-after-save is off. For
                // example, custNo false with numAfterSave true gives false.
                if ((isCustNoFlag || !isNumAfterSaveFlag)) {
                    isCanCreat = true;
                }
            } else {
                isCanCreat = true;
            }
        }
        LogUtils.logTaggedEvent("BillUtil", ">>> checkCreatOrderNumber : " + isCanCreat);
        return isCanCreat;
    }
}
