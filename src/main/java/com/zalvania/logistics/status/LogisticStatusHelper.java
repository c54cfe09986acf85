/*
 * Sorts a shipment by two string codes, a logistic status and a payment status, into yes/no
 * states, picks a status icon for the pair, shows a short tip toast for some statuses, and turns
 * an order into a LogisticStatus summary. Every code is compared as "constant".equals(value), so a
 * null or unknown code fails each match instead of matching by accident. The methods are static
 * and share no state, so they can be called in any order.
 */
package com.zalvania.logistics.status;

import android.content.Context;
import android.text.TextUtils;

import com.zalvania.base.widget.utils.BigDecimalUtils;
import com.zalvania.base.widget.utils.ToastUtils;
import com.zalvania.logistics.R;
import com.zalvania.logistics.bean.LogisticOrderVO;
import com.zalvania.logistics.bean.LogisticStatus;

import java.math.BigDecimal;

public class LogisticStatusHelper {

    /**
     * With a "refund" payment status every logistic status except the two signed ones counts,
     * including an empty or "wait" status; otherwise only the four reject/cancel codes count.
     * Example: ("delivering", "refund") gives true, ("delivering", "paid") gives false.
     */
    public static boolean isRejectedOrRefundable(String logisticStatus, String paymentStatus) {
        if ("refund".equals(paymentStatus)) {
            return !"abnormalSign".equals(logisticStatus) && !"normalSign".equals(logisticStatus);
        } else {
            return "reject".equals(logisticStatus)
                    || "cancel".equals(logisticStatus)
                    || "rejectDispatch".equals(logisticStatus)
                    || "rejectPickup".equals(logisticStatus);
        }
    }

    /**
     * True for a null or empty status, "wait", "undispatch", "undelivery" or "unpickup"; any other
     * code, known or not, counts as started.
     */
    public static boolean isNotStartedStatus(String logisticStatus, String paymentStatus) {
        return TextUtils.isEmpty(logisticStatus)
                || isWaiting(logisticStatus)
                || isUndispatchedOrUndelivered(logisticStatus, paymentStatus)
                || "unpickup".equals(logisticStatus);
    }

    /**
     * Both sign outcomes count as signed, whether the signing was normal or abnormal.
     */
    public static boolean isSigned(String logisticStatus) {
        return "normalSign".equals(logisticStatus)
                || "abnormalSign".equals(logisticStatus);
    }

    /**
     * Both halves must hold: the parcel is delivering or signed, and the payment code is one of
     * the three known ones, so a null payment code always gives false.
     */
    public static boolean isShippingWithPayment(String logisticStatus, String paymentStatus) {
        return ("delivering".equals(logisticStatus)
                || "normalSign".equals(logisticStatus)
                || "abnormalSign".equals(logisticStatus))
                && (
                "unpaid".equals(paymentStatus)
                        || "paid".equals(paymentStatus)
                        || "refund".equals(paymentStatus));
    }

    public static boolean isRefundOrRejected(String logisticStatus, String paymentStatus) {
        // Like the other checks, paymentStatus may be null here. With "refund" the logistic
        // status is ignored entirely.
        if ("refund".equals(paymentStatus)) {
            return true;
        } else {
            // Same four codes as isRejectedOrRefundable, but here the refund branch above does not
            // exclude the signed statuses.
            return "reject".equals(logisticStatus)
                    || "cancel".equals(logisticStatus)
                    || "rejectDispatch".equals(logisticStatus)
                    || "rejectPickup".equals(logisticStatus);
        }
    }

    /**
     * Gives the same result as isSigned for any payment status.
     */
    public static boolean isSignedForPayment(String logisticStatus, String paymentStatus) {
        return "normalSign".equals(logisticStatus) || "abnormalSign".equals(logisticStatus);
    }

    public static boolean isWaiting(String logisticStatus) {
        return "wait".equals(logisticStatus);
    }

    public static boolean isUndispatchedOrUndelivered(String logisticStatus, String paymentStatus) {
        return "undispatch".equals(logisticStatus) || "undelivery".equals(logisticStatus);
    }

    /**
     * "unpickup" counts as trackable here even though isNotStartedStatus treats it as not started;
     * any other non-empty code, including an unknown one, also returns true.
     */
    public static boolean isTrackable(String logisticStatus) {
        if (TextUtils.isEmpty(logisticStatus)) {
            return false;
        }
        if (isWaiting(logisticStatus)) {
            return false;
        }
        if ("undispatch".equals(logisticStatus) || "undelivery".equals(logisticStatus)) {
            return false;
        }
        return true;
    }

    /**
     * "unpaid" is pending whatever the amount; "paid" is pending only with a positive balance.
     * Example: balance 0.01 gives true, while 0 or -5 gives false.
     */
    public static boolean isPaymentPending(String paymentStatus, BigDecimal balanceAmt) {
        if ("unpaid".equals(paymentStatus)) {
            return true;
        } else {
            return "paid".equals(paymentStatus) && balanceAmt.compareTo(BigDecimal.ZERO) > 0;
        }
    }

    /**
     * Unlike isPaymentPending, "unpaid" here also needs a nonzero balance, and the balance first
     * goes through BigDecimalUtils.orZero. Example: ("unpaid", 0) is false here but true in
     * isPaymentPending, and ("unpaid", -5) is true because the test is != 0.
     */
    public static boolean isPaymentDue(String paymentStatus, BigDecimal balanceAmt) {
        if ("unpaid".equals(paymentStatus) && BigDecimalUtils.orZero(balanceAmt).compareTo(BigDecimal.ZERO) != 0) {
            return true;
        } else {
            return "paid".equals(paymentStatus) && balanceAmt.compareTo(BigDecimal.ZERO) > 0;
        }
    }

    /**
     * "wait" wins over every payment code. Under "paid" and "unpaid", ten logistic codes each have
     * their own icon, while under "refund" only the four reject/cancel codes do. Every other pair,
     * including an unknown or null payment code, returns -1, so a caller must check for -1 before
     * using the value as a resource id.
     */
    public static int getStatusIcon(String logisticStatus, String paymentStatus) {
        if ("wait".equals(logisticStatus)) {
            return R.mipmap.v28_icon_status_logistic_wait;
        }
        if("paid".equals(paymentStatus)){
            switch (logisticStatus){
                case "normalSign":
                    return R.mipmap.v41_icon_status_logistic_paid_normal_sign;
                case "abnormalSign":
                    return R.mipmap.v41_icon_status_logistic_paid_ab_normal_sign;
                case "delivering":
                    return R.mipmap.v41_icon_status_logistic_paid_delivering;
                case "reject":
                    return R.mipmap.v41_icon_status_logistic_paid_reject;
                case "rejectDispatch":
                    return R.mipmap.v41_icon_status_logistic_paid_reject_dispatch;
                case "rejectPickup":
                    return R.mipmap.v41_icon_status_logistic_paid_reject_pickup;
                case "undelivery":
                    return R.mipmap.v41_icon_status_logistic_paid_un_delivery;
                case "undispatch":
                    return R.mipmap.v41_icon_status_logistic_paid_un_dispatch;
                case "unpickup":
                    return R.mipmap.v41_icon_status_logistic_paid_un_pickup;
                case "cancel":
                    return R.mipmap.v41_icon_status_logistic_paid_cancel;

                default:
                    return -1;
            }
        } else if("unpaid".equals(paymentStatus)){
            switch (logisticStatus){
                case "normalSign":
                    return R.mipmap.v41_icon_status_logistic_unpaid_normal_sign;
                case "abnormalSign":
                    return R.mipmap.v41_icon_status_logistic_unpaid_ab_normal_sign;
                case "delivering":
                    return R.mipmap.v41_icon_status_logistic_unpaid_delivering;
                case "reject":
                    return R.mipmap.v41_icon_status_logistic_unpaid_reject;
                case "rejectDispatch":
                    return R.mipmap.v41_icon_status_logistic_unpaid_reject_dispatch;
                case "rejectPickup":
                    return R.mipmap.v41_icon_status_logistic_unpaid_reject_pickup;
                case "undelivery":
                    return R.mipmap.v41_icon_status_logistic_unpaid_un_delivery;
                case "undispatch":
                    return R.mipmap.v41_icon_status_logistic_unpaid_un_dispatch;
                case "unpickup":
                    return R.mipmap.v41_icon_status_logistic_unpaid_un_pickup;
                case "cancel":
                    return R.mipmap.v41_icon_status_logistic_unpaid_cancel;

                default:
                    return -1;
            }
        } else if("refund".equals(paymentStatus)){
            switch (logisticStatus){
                case "reject":
                    return R.mipmap.v41_icon_status_logistic_refund_reject;
                case "rejectDispatch":
                    return R.mipmap.v41_icon_status_logistic_refund_reject_dispatch;
                case "rejectPickup":
                    return R.mipmap.v41_icon_status_logistic_refund_reject_pickup;
                case "cancel":
                    return R.mipmap.v41_icon_status_logistic_refund_cancel;

                default:
                    return -1;
            }
        }
        return -1;
    }

    /**
     * True in two cases: a "paid" order with a positive balance (BigDecimal.compareTo returns
     * exactly 1 for greater) that is delivering, signed or "unpickup"; or an "unpaid" order that
     * is delivering. Example: ("unpickup", "paid", 5) gives true, ("normalSign", "unpaid", 5)
     * gives false.
     */
    public static boolean isDeliveringUnpaid(String logisticStatus, String paymentStatus, BigDecimal balanceAmt) {
        if ("delivering".equals(logisticStatus)
                || "normalSign".equals(logisticStatus)
                || "abnormalSign".equals(logisticStatus)
                || "unpickup".equals(logisticStatus)
        ) {
            if ("paid".equals(paymentStatus) && balanceAmt.compareTo(BigDecimal.ZERO) == 1) {
                return true;
            }
        }
        if ("delivering".equals(logisticStatus) && "unpaid".equals(paymentStatus)) {
            return true;
        }
        return false;
    }

    /**
     * Only five statuses have a tip, and both sign outcomes share one message; for any other code
     * tip stays null and nothing is shown.
     */
    public static void showStatusTip(Context context, String logisticStatus) {
        String tip = null;

        if ("undispatch".equals(logisticStatus)) {
            tip = context.getString(R.string.str_undispatch_tip);
        } else if ("unpickup".equals(logisticStatus)) {
            tip = context.getString(R.string.str_unpickup_tip);
        } else if ("undelivery".equals(logisticStatus)) {
            tip = context.getString(R.string.str_undelivery_tip);
        } else if ("delivering".equals(logisticStatus)) {
            tip = context.getString(R.string.str_delivering_tip);
        } else if (("normalSign".equals(logisticStatus) || "abnormalSign".equals(logisticStatus))) {
            tip = context.getString(R.string.str_sign_tip);
        }

        // Keeps a toast from showing when no branch above matched.
        if (!TextUtils.isEmpty(tip)) {
            ToastUtils.showShortToastWithFallback(context, tip);
        }
    }

    /**
     * The order and payment codes are copied as they are, and the balance becomes a flag: true for
     * any nonzero amount, positive or negative, and false only for exactly zero (compareTo ignores
     * scale, so 0.00 also counts as zero).
     */
    public static LogisticStatus toLogisticStatus(LogisticOrderVO orderVO) {
        LogisticStatus result = new LogisticStatus();
        result.setOrderStatus(orderVO.getOrderStatus());
        result.setPaymentStatus(orderVO.getPaymentStatus());
        if (orderVO.getBalanceAmt().compareTo(BigDecimal.ZERO) != 0) {
            result.setBalanceAmt(true);
        } else {
            result.setBalanceAmt(false);
        }

        return result;
    }
}
