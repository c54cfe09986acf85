/*
 * Turns the after-service codes that arrive as strings into things a screen can show. Status codes
 * become mipmap icon ids, and day-type and service-type codes become strings from the app
 * resources. A list of VipVO entries becomes a door-service count. All methods are static and keep
 * no state, so they can be called in any order.
 */
package com.dorbelia.mobile.module.user.after.p;

import android.content.Context;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.module.user.after.vo.VipVO;

import java.util.List;

/**
 * desc   状态内容显示工具类
 */
public class AfterServiceDisplayUtils {
    /**
     * Matching is exact and case-sensitive. A Java switch on a String throws NullPointerException
     * when orderStatus is null. The code "refused" maps to the icon named refuse, not to one named
     * after the code.
     */
    public static int getStatusIcon(String orderStatus) {
        switch (orderStatus) {
            case "withdrew":
                return R.mipmap.withdrew;
            case "finished":
                return R.mipmap.finished;
            case "toVisit":
                return R.mipmap.tovisit;
            case "visited":
                return R.mipmap.visited;
            case "unprocessed":
                return R.mipmap.unprocessed;
            case "unconfirmed":
                return R.mipmap.unconfirmed;
            case "assigned":
                return R.mipmap.assigned;
            case "refused":
                return R.mipmap.refuse;
            case "draft":
                return R.mipmap.draft;
        }

        // Any unmatched code falls through to 0. Android never assigns 0 as a resource id, so
        // callers can read it as "no icon".
        return 0;
    }

    public static String getDayTypeText(Context context, String dayType) {
        // The literal comes first in equals, so a null dayType reaches the else branch and yields
        // an empty string instead of throwing.
        if ("allDay".equals(dayType)) {
            return context.getResources().getString(R.string.allDay);
        } else if ("halfDay".equals(dayType)) {
            return context.getResources().getString(R.string.halfDay);
        } else {
            return "";
        }
    }

    public static String getServiceTypeText(Context context, String serviceType) {
        if ("doorService".equals(serviceType)) {
            return context.getResources().getString(R.string.doorService);
        } else if ("importService".equals(serviceType)) {
            return context.getResources().getString(R.string.importService);
        } else if ("exportService".equals(serviceType)) {
            return context.getResources().getString(R.string.exportService);
        } else if ("importExportService".equals(serviceType)) {
            return context.getResources().getString(R.string.importExportService);
        } else if ("dataReset".equals(serviceType)) {
            // The dataReset code takes its label from after_service_data_recovery, not from a
            // string named after the code.
            return context.getResources().getString(R.string.after_service_data_recovery);
        }
        return "";
    }

    public static int[] getDoorServiceCount(List<VipVO> vipVOS) {
        // Only index 0 is written below. Indexes 1 and 2 always stay -1, and index 0 also stays -1
        // when no entry qualifies.
        int[] doorServiceCount = {-1, -1, -1};

        for (VipVO vo : vipVOS) {
            // An entry counts only if its type is doorService and its count is non-null and above
            // zero. With several such entries the last one in list order wins: counts 2 then 5
            // give {5, -1, -1}, and a count of 0 leaves {-1, -1, -1}.
            if ("doorService".equals(vo.getServiceType()) && vo.getServiceCount() != null && vo.getServiceCount() > 0) {
                doorServiceCount[0] = vo.getServiceCount();
            }
        }
        return doorServiceCount;
    }
}
