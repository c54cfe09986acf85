/*
 * Maps integer status codes to Android string resource ids for display. It returns 0 when the
 * status is null or has no mapping, so callers must check for 0 before resolving the id.
 */
package com.dorbelia.mobile.module.user.meal.status;

import com.dorbelia.mobile.R;

public class ChangeStatusText {

    public static int getProcessStatusStringRes(Integer status) {
        int res = 0;
        if (status == null) {
            return res;
        }
        switch (status) {
            case 1:
                res = R.string.value_in_processing;
                break;
            case 2:
                res = R.string.change_passed;
                break;
            case 3:
                res = R.string.change_rejected;
                break;
        }
        return res;
    }

    /**
     * Codes fall into tens groups (11-14, 21-22, 31-34). Units digit 1 gives each group its apply
     * string, and 2, 3 and 4 share the passed, rejected and undone strings in groups 1 and 3. Code
     * 22 has its own processing string, and 23 or 24 return 0.
     */
    public static int getChangeStatusStringRes(Integer status) {
        int res = 0;
        if (status == null) {
            return res;
        }
        switch (status) {
            case 11:
                res = R.string.apply_volume_change;
                break;
            case 21:
                res = R.string.apply_upgrade_package;
                break;
            case 31:
                res = R.string.apply_change_amount;
                break;
            case 22:
                res = R.string.processing_upgrade_package;
                break;
            case 12:
            case 32:
                res = R.string.change_passed;
                break;
            case 13:
            case 33:
                res = R.string.change_rejected;
                break;
            case 14:
            case 34:
                res = R.string.undo_changes;
                break;
            default:
                break;
        }
        return res;
    }
}
