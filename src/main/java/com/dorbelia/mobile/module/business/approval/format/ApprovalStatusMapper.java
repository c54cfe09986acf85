/*
 * Turns approval status codes and business type codes into display text and a display color for
 * the approval screens. Each method matches the code string exactly and case-sensitively in a
 * switch. Each uses 0 as the no-match marker, since Android resource ids are never 0, and only
 * then resolves a resource through the given Context. Null, empty and unknown codes never throw:
 * the two text methods return an empty string and the color method falls back to color_333333.
 */
package com.dorbelia.mobile.module.business.approval.format;

import android.content.Context;
import android.text.TextUtils;

import com.dorbelia.mobile.R;

/**
 * 功能描述：审核单据的格式化帮助类
 */
public class ApprovalStatusMapper {

    /**
     * Example: "refuse" resolves approval_refusal through context.getString, while "Refuse" or
     * null leaves labelId at 0 and returns "" without touching the context.
     */
    public static String getStateName(Context context, String status) {

        int labelId = 0;
        if (!TextUtils.isEmpty(status)) {
            switch (status) {
                case "notApplied":
                    labelId = R.string.wait_refer_approval;
                    break;
                case "underReview":
                    labelId = R.string.wait_approval;
                    break;
                case "approval":
                    labelId = R.string.approval_agree;
                    break;
                case "refuse":
                    labelId = R.string.approval_refusal;
                    break;
                case "disuse":
                    labelId = R.string.have_been_invalid;
                    break;
                default:
                    break;
            }
        }
        return labelId == 0 ? "" : context.getString(labelId);
    }

    /**
     * Returns a resolved color value from Resources, not a resource id, so it can go straight to a
     * view's text color. "notApplied" and "underReview" share one color, and "disuse" uses the
     * same color as the fallback, so an unknown code looks the same as a voided one.
     */
    public static int getStateColor(Context context, String status) {

        int color = 0;
        if (!TextUtils.isEmpty(status)) {
            switch (status) {
                case "notApplied":
                    color = R.color.color_00479D;
                    break;
                case "underReview":
                    color = R.color.color_00479D;
                    break;
                case "approval":
                    color = R.color.color_23A198;
                    break;
                case "refuse":
                    color = R.color.color_E50000;
                    break;
                case "disuse":
                    color = R.color.color_333333;
                    break;
                default:
                    break;
            }
        }
        int colorCode = (context.getResources().getColor(color == 0 ? R.color.color_333333 : color));
        return colorCode;
    }

   /**
    * Uses the same lookup as getStateName for business document type codes; an unlisted type such
    * as "transfer" yields an empty string.
    */
   public static String getTypeLabel(Context context, String type) {

        int labelId = 0;
        if (!TextUtils.isEmpty(type)) {
            switch (type) {
                case "sales":
                    labelId = R.string.menu_xiaoshoudan;    // 销售单
                    break;
                case "salesRefund":
                    labelId = R.string.company_setting_salesRefund;    // 销售退货单
                    break;
                case "purchase":
                    labelId = R.string.menu_caigoudan;  // 采购单
                    break;
                case "purchaseRefund":
                    labelId = R.string.company_setting_purchaseRefund;  // 采购退货单
                    break;
                case "orderReceivePaymentAmt":
                    labelId = R.string.pay_receive_receive_title;  // 销售单收款单
                    break;
                case "orderPayPaymentAmt":
                    labelId = R.string.pay_receive_pay_title;  // 采购单付款单
                    break;
                case "delivery":
                    labelId = R.string.print_send_order;    // 送货单
                    break;
                case "receive":
                    labelId = R.string.print_receive_order; // 收货单
                    break;
                case "process":
                    labelId = R.string.menu_process;    // 加工单
                    break;
                default:
                    break;
            }
        }
        return labelId == 0 ? "" : context.getString(labelId);
    }

}
