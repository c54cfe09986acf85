/*
 * Decides whether saving or deleting a payment linked to an order would push the partner's advance
 * balance below zero, and returns false to block it. Both methods follow the same steps. A delete
 * is refused early when the advance cannot absorb the removed amount. Then the part of the order
 * already covered (orderPayAmt) is worked out, and only the part of paidAmt above it must fit in
 * clientAmt.advanceAmt. Comparisons use two decimal places, and a null clientAmt makes the advance
 * zero.
 */
package com.dorbelia.mobile.deal;

import android.content.Context;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.comn.MyApplication;
import com.dorbelia.mobile.bean.client.ClientAmt;
import com.dorbelia.mobile.bean.order2.OrderVO;
import com.dorbelia.mobile.utility.AmountCalculator;
import com.zalvania.base.widget.utils.BigDecimalUtils;
import com.zalvania.base.widget.utils.DeviceInfoUtils;
import com.zalvania.base.widget.utils.LogUtils;

import java.math.BigDecimal;

/**
 * 往来款项合法性检测
 */

public class DealLegitimacyChecker {

    /**
     * 检查付款后 往来款项合法性
     * @param clientAmt         客户/供应商金额数据
     * @param paidAmt           待保存金额(原始值)
     * @param orderVO           当前订单
     * @param opType            操作类型
     * @param fromDetail        为false时不做检查
     * @return 是否合法
     */
    public static boolean checkDealLegitimate(
            ClientAmt clientAmt, BigDecimal paidAmt,
            OrderVO orderVO, String opType, boolean fromDetail){
        // Checks run only for a non-null, non-zero amount on a non-null order when fromDetail is
        // true; any other input returns true at once.
        if(null != paidAmt && !BigDecimalUtils.isZero(paidAmt) && null != orderVO && fromDetail) {
            // For a delete the removed amount comes straight out of the advance: advance 50 and
            // paidAmt 80 give -30, so the delete is refused.
            if("delete".equals(opType)){
                //如果paidAmt是删除原付款金额，而删除原付款后会变成预付款
                BigDecimal advanceAmt = null != clientAmt ? clientAmt.advanceAmt.subtract(paidAmt) : BigDecimal.ZERO;
                if(BigDecimalUtils.lessThanScaled(advanceAmt, BigDecimal.ZERO, 2)){
                    LogUtils.logTaggedEvent("TAG", ">>>>>>>>  checkDealLegitimate: originalOutPaid = " + paidAmt.doubleValue() + "  advanceAmt = " + advanceAmt.doubleValue());
                    return false;
                }
            }

            BigDecimal orderPayAmt = null;
            // Wait-payment operations (on the pad) use the amount already received. Otherwise an amount is
            // taken only when the receivable text describes an overpayment, parsing the number
            // from the second text.
            if (DeviceInfoUtils.isPad() && opType != null && opType.contains("_Wait")) {
                orderPayAmt = orderVO.getReceivedAmt();
            } else {
                Context context = MyApplication.getInstance();
                String[] descAndMoney = AmountCalculator.buildReceivableTexts(orderVO,
                        context.getResources().getString(R.string.no_pay),
                        context.getResources().getString(R.string.more_pay),
                        context.getResources().getString(R.string.other_partner_amt_1));
                // The second text is parsed only when the first contains the more_first string;
                // new BigDecimal throws NumberFormatException if it is not a plain number.
                if (descAndMoney[0].contains(context.getResources().getString(R.string.more_first))) {
                    orderPayAmt = new BigDecimal(descAndMoney[1]);
                }
            }
            // orderPayAmt is reset to zero unless it compares above zero at two decimals, so only
            // a positive covered amount is subtracted below.
            if (!BigDecimalUtils.greaterThanScaled(orderPayAmt, BigDecimal.ZERO, 2)) {
                orderPayAmt = BigDecimal.ZERO;
            }

            // Only the excess over orderPayAmt draws on the advance: advance 100, paidAmt 150 and
            // orderPayAmt 20 give 100 - 130 = -30, which is rejected. A paidAmt of 20 or less
            // skips this check.
            if(BigDecimalUtils.greaterThanScaled(paidAmt, orderPayAmt, 2)){
                //加减后是预付款或现付款
                BigDecimal advanceAmt = null != clientAmt ? clientAmt.advanceAmt.subtract(paidAmt.subtract(orderPayAmt)) : BigDecimal.ZERO;
                if(BigDecimalUtils.lessThanScaled(advanceAmt, BigDecimal.ZERO, 2)){
                    LogUtils.logTaggedEvent("TAG", ">>>>>>>>  checkDealLegitimate: originalOutPaid = " + paidAmt.doubleValue() + "  advanceAmt = " + advanceAmt.doubleValue());
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * 通过具体订单进行检查
     */
    public static boolean checkDealLegitimateByOrder(ClientAmt clientAmt, BigDecimal paidAmt, OrderVO orderVO, boolean isDetail, String opType){
        // Same steps as checkDealLegitimate but with no fromDetail gate; isDetail and the order
        // status choose the covered amount instead.
        if(null != paidAmt && !BigDecimalUtils.isZero(paidAmt) && null != orderVO) {

            if("delete".equals(opType)){
                //如果paidAmt是删除原付款金额，而删除原付款后会变成预付款
                BigDecimal advanceAmt = clientAmt != null ? clientAmt.advanceAmt.subtract(paidAmt) : BigDecimal.ZERO;
                if(BigDecimalUtils.lessThanScaled(advanceAmt, BigDecimal.ZERO, 2)){
                    LogUtils.logTaggedEvent("TAG", ">>>>>>>>  checkDealLegitimate: originalOutPaid = " + paidAmt.doubleValue() + "  advanceAmt = " + advanceAmt.doubleValue());
                    return false;
                }
            }

            boolean isTO = "wait".equals(orderVO.getOrderStatus());
            BigDecimal orderPayAmt = null;
            // In detail mode the covered amount is received minus total, e.g. received 120 on a
            // total of 100 gives 20; zero or less is later reset to zero.
            if (isDetail) {
                orderPayAmt = orderVO.getReceivedAmt().subtract(orderVO.getOrderTotalMoney());
            } else {
                // Orders whose status is "wait" use the full received amount; others use the
                // receivable texts as in checkDealLegitimate.
                if (isTO) {
                    orderPayAmt = orderVO.getReceivedAmt();
                } else {
                    Context context = MyApplication.getInstance();
                    String[] descAndMoney = AmountCalculator.buildReceivableTexts(orderVO,
                            context.getResources().getString(R.string.no_pay),
                            context.getResources().getString(R.string.more_pay),
                            context.getResources().getString(R.string.other_partner_amt_1));

                    if (descAndMoney[0].contains(context.getResources().getString(R.string.more_first))) {
                        orderPayAmt = new BigDecimal(descAndMoney[1]);
                    }
                }
            }
            if(!BigDecimalUtils.greaterThanScaled(orderPayAmt, BigDecimal.ZERO, 2)){
                orderPayAmt = BigDecimal.ZERO;
            }

            if(BigDecimalUtils.greaterThanScaled(paidAmt, orderPayAmt, 2)){
                //加减后是预付款或现付款
                BigDecimal advanceAmt = null != clientAmt ? clientAmt.advanceAmt.subtract(paidAmt.subtract(orderPayAmt)) : BigDecimal.ZERO;
                if(BigDecimalUtils.lessThanScaled(advanceAmt, BigDecimal.ZERO, 2)){
                    LogUtils.logTaggedEvent("TAG", ">>>>>>>>  checkDealLegitimate: originalOutPaid = " + paidAmt.doubleValue() + "  advanceAmt = " + advanceAmt.doubleValue());
                    return false;
                }
            }
        }
        return true;
    }
}
