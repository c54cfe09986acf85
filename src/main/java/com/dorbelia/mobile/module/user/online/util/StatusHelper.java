/*
 * Maps the status keys used by the Alipay screens to string resources. It also looks up code and
 * message pairs in EnumMessageVO lists. Both lookup pairs behave the same way: a linear scan that
 * returns the first match.
 */
package com.dorbelia.mobile.module.user.online.util;

import android.content.Context;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.module.user.online.vo.EnumMessageVO;

import java.util.List;

public class StatusHelper {

    /**
     * Unknown keys fall back to the "not applied" label. A null status throws
     * NullPointerException, because a switch on a String dereferences it.
     */
    public static int getStatusResId(String status) {
        switch (status) {
            case "notApplied":
                return R.string.not_applied;
            case "underReview":
                return R.string.under_review;
            case "auditFailed":
                return R.string.audit_failed;
            case "approved":
                return R.string.examination_passed;
        }

        return R.string.not_applied;
    }

    /**
     * "underReview" and any unknown key yield an empty string, so no action text is given while a
     * review is pending. A null status throws as above.
     */
    public static String getStatusActionText(Context context, String status) {
        String action = "";
        switch (status) {
            case "notApplied":
                action = context.getString(R.string.submit_application);
                break;
            case "auditFailed":
                action = context.getString(R.string.value_reapply);
                break;
            case "approved":
                action = context.getString(R.string.modify_information);
                break;
        }

        return action;
    }

    // 通过message获取对应code
    public static String codeOfMessage(List<EnumMessageVO> vos, String message) {
        // A null or empty list, or no match, gives null. An entry whose message is null throws,
        // because equals is called on that message.
        if (vos != null && vos.size() != 0) {
            for (EnumMessageVO vo : vos) {
                if (vo.getMessage().equals(message)) {
                    return vo.getCode();
                }
            }
        }

        return null;
    }


    /**
     * Inverse of codeOfMessage: returns the message of the first entry whose code equals the
     * argument, or null otherwise.
     */
    public static String messageOfCode(List<EnumMessageVO> vos, String code) {
        if (vos != null && vos.size() != 0) {
            for (EnumMessageVO vo : vos) {
                if (vo.getCode().equals(code)) {
                    return vo.getMessage();
                }
            }
        }

        return null;
    }


    // 通过message获取对应code
    public static String lookupCodeByMessage(List<EnumMessageVO> vos, String message) {
        if (vos != null && vos.size() != 0) {
            for (EnumMessageVO vo : vos) {
                if (vo.getMessage().equals(message)) {
                    return vo.getCode();
                }
            }
        }

        return null;
    }


    public static String lookupMessageByCode(List<EnumMessageVO> vos, String code) {
        if (vos != null && vos.size() != 0) {
            for (EnumMessageVO vo : vos) {
                if (vo.getCode().equals(code)) {
                    return vo.getMessage();
                }
            }
        }

        return null;
    }
}
