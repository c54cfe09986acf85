/*
 * Computes money figures for orders and client payment records and turns the resulting balance
 * into header text. ClientPaymentVO feeds the discounted, unpaid and original-contract figures.
 * OrderVO feeds the contract, delivered, refundable, tax and gross-profit figures and the two
 * receivable-text builders, which call calcContractAmt and the private formatAmtText. Most results
 * depend on the after-tax flag or the "afterTex" tax price type: when set, product or delivery
 * amounts already include tax, and otherwise taxAmt is added before the discount rate is applied.
 * The class holds no state, the last four methods only forward under alternate names, and
 * updateOtherPaidAmt is the only method that writes to its argument.
 */
package com.dorbelia.mobile.utility;

import android.text.TextUtils;
import android.util.Log;

import com.dorbelia.mobile.bean.order2.OrderVO;
import com.dorbelia.mobile.bean.order2.PaymentProxyListVO;
import com.dorbelia.mobile.bean.refund.OrderProductFlags;
import com.dorbelia.mobile.bean.util.TransformMoney;
import com.zalvania.base.common.bean.crm.client.ClientPaymentVO;
import com.zalvania.base.widget.utils.BigDecimalUtils;
import com.zalvania.base.widget.utils.DeviceInfoUtils;
import com.zalvania.base.widget.utils.ParseUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;

/**
 * 对账/应收/折合/毛利等金额计算与文案格式化工具。
 */
public class AmountCalculator {

    /**
     * 折合（折算后对账金额，应用折扣与优惠）
     */
    public static BigDecimal calcDiscountedAmt(ClientPaymentVO clientPaymentVO, String type) {
        // The discount rate multiplies the order amount before the cheap amount is taken off, e.g.
        // 100 x 0.9 - 5 = 85. Nothing is rounded, so the scale follows the operands.
        BigDecimal discountedAmt = clientPaymentVO.getOrderAmt().multiply(clientPaymentVO.getDiscountRate())
                .subtract(clientPaymentVO.getCheapAmt());

        // A negative result is made positive before the partner-expense adjustment, so the refund
        // adjustment below always starts from a magnitude.
        if (BigDecimalUtils.isNegative(discountedAmt)) {
            discountedAmt = discountedAmt.abs();
        }
        // Only the two refund order types are adjusted by partner expenses; for any other order
        // type the figure is returned as computed above.
        if ("salesRefund".equals(clientPaymentVO.getOrderType()) ||
                "purchaseRefund".equals(clientPaymentVO.getOrderType())) {
            // For the customer side expenses lower the figure, and for any other type value they
            // raise it: 85 with expenses 3 gives 82 for "customer" and 88 otherwise.
            if ("customer".equals(type)) {
                discountedAmt = discountedAmt.subtract(clientPaymentVO.getPartnerExpensesAmt());
            } else {
                discountedAmt = discountedAmt.add(clientPaymentVO.getPartnerExpensesAmt());
            }
        }
        return discountedAmt;
    }

    /**
     * 应收（未结应收/应付）
     */
    public static BigDecimal calcUnpaidAmt(ClientPaymentVO clientPaymentVO, String type) {
        // Stays zero whenever no branch below assigns it, which is the case for an overpaid order.
        BigDecimal unpaidAmt = BigDecimal.ZERO;

        // Refund orders skip the whole settlement comparison and return the contract amount
        // unchanged, with no rounding and no partner-expense adjustment.
        if ("salesRefund".equals(clientPaymentVO.getOrderType()) ||
                "purchaseRefund".equals(clientPaymentVO.getOrderType())) {
            unpaidAmt = clientPaymentVO.getContractAmt();
        } else {
            // Paid plus refund, and contract plus partner expenses, are taken as two-place
            // magnitudes. They serve only as thresholds for the overpaid test, while the formulas
            // further down use the raw getters with their signs.
            BigDecimal paidAmt = clientPaymentVO.getPaidAmt().add(clientPaymentVO.getRefundAmt()).abs()
                    .setScale(2, RoundingMode.HALF_UP);
            BigDecimal contractAmt = clientPaymentVO.getContractAmt()
                    .add(clientPaymentVO.getPartnerExpensesAmt()).abs().setScale(2, RoundingMode.HALF_UP);
            // A pending order counts as nothing paid for the threshold test, so that test always
            // passes for it; the subtractions below still use getPaidAmt.
            if ("wait".equals(clientPaymentVO.getOrderStatus())) {
                paidAmt = BigDecimal.ZERO;
            }
            BigDecimal receivableAmt;
            // For non-refund orders the owner config and its biz VO are read without null checks,
            // so both must be present. With tax price type "afterTex" the delivered amount already
            // carries tax; otherwise taxAmt is added before the discount rate.
            if (!TextUtils.isEmpty(clientPaymentVO.getOwnerCfg().getOwnerBizVO().getTaxPriceType())
                    && "afterTex".equals(clientPaymentVO.getOwnerCfg().getOwnerBizVO().getTaxPriceType())) {

                // receivableAmt adds partner expenses for every type value and is used only as the
                // overpaid threshold in delivery-amount mode.
                receivableAmt = clientPaymentVO.getDeldAmt().multiply(clientPaymentVO.getDiscountRate())
                        .subtract(clientPaymentVO.getCheapAmt())
                        .add(clientPaymentVO.getPartnerExpensesAmt())
                        .abs().setScale(2, RoundingMode.HALF_UP);
            } else {
                receivableAmt = clientPaymentVO.getDeldAmt().add(clientPaymentVO.getTaxAmt())
                        .multiply(clientPaymentVO.getDiscountRate())
                        .subtract(clientPaymentVO.getCheapAmt())
                        .add(clientPaymentVO.getPartnerExpensesAmt())
                        .abs().setScale(2, RoundingMode.HALF_UP);
            }
            // 显示应收/应付总额规则
            if (!TextUtils.isEmpty(clientPaymentVO.getOwnerCfg().getOwnerBizVO().getArrearsType())
                    && "deliveryAmount".equals(clientPaymentVO
                    .getOwnerCfg().getOwnerBizVO().getArrearsType())) {

                // A pending order that still shows a paid amount is treated as having payments,
                // which keeps it out of the zero shortcut below.
                boolean isHasWaitPaid = "wait".equals(clientPaymentVO.getOrderStatus())
                        && !BigDecimalUtils.isZero(clientPaymentVO.getShowPaidAmt());
                // 无交货金额、无已付金额且不是有显示已付的待处理单时，应收为0
                if (BigDecimalUtils.isZero(clientPaymentVO.getDeldAmt())
                        && BigDecimalUtils.isZero(clientPaymentVO.getPaidAmt()) && !isHasWaitPaid) {
                    unpaidAmt = BigDecimal.ZERO;
                } else if (paidAmt.compareTo(BigDecimal.ZERO) == 0 || paidAmt.compareTo(receivableAmt) != 1) {
                    // The customer side adds partner expenses and the other side subtracts them,
                    // mirroring calcDiscountedAmt. Example with "afterTex": delivered 200, rate 1,
                    // cheap 0, paid 50, refund 0 and expenses 5 give a threshold of 205, so the
                    // result is 155 for "customer" and 145 otherwise.
                    if ("customer".equals(type)) {
                        if (!TextUtils.isEmpty(clientPaymentVO.getOwnerCfg().getOwnerBizVO().getTaxPriceType())
                                && "afterTex".equals(clientPaymentVO
                                .getOwnerCfg().getOwnerBizVO().getTaxPriceType())) {

                            unpaidAmt = clientPaymentVO.getDeldAmt().multiply(clientPaymentVO.getDiscountRate())
                                    .subtract(clientPaymentVO.getCheapAmt())
                                    .subtract(clientPaymentVO.getPaidAmt())
                                    .subtract(clientPaymentVO.getRefundAmt())
                                    .add(clientPaymentVO.getPartnerExpensesAmt());
                        } else {
                            unpaidAmt = clientPaymentVO.getDeldAmt().add(clientPaymentVO.getTaxAmt())
                                    .multiply(clientPaymentVO.getDiscountRate())
                                    .subtract(clientPaymentVO.getCheapAmt())
                                    .subtract(clientPaymentVO.getPaidAmt())
                                    .subtract(clientPaymentVO.getRefundAmt())
                                    .add(clientPaymentVO.getPartnerExpensesAmt());
                        }
                    } else {
                        if (!TextUtils.isEmpty(clientPaymentVO.getOwnerCfg().getOwnerBizVO().getTaxPriceType())
                                && "afterTex".equals(clientPaymentVO
                                .getOwnerCfg().getOwnerBizVO().getTaxPriceType())) {
                            unpaidAmt = clientPaymentVO.getDeldAmt().multiply(clientPaymentVO.getDiscountRate())
                                    .subtract(clientPaymentVO.getCheapAmt())
                                    .subtract(clientPaymentVO.getPaidAmt())
                                    .subtract(clientPaymentVO.getRefundAmt())
                                    .subtract(clientPaymentVO.getPartnerExpensesAmt());
                        } else {
                            unpaidAmt = clientPaymentVO.getDeldAmt().add(clientPaymentVO.getTaxAmt())
                                    .multiply(clientPaymentVO.getDiscountRate())
                                    .subtract(clientPaymentVO.getCheapAmt())
                                    .subtract(clientPaymentVO.getPaidAmt())
                                    .subtract(clientPaymentVO.getRefundAmt())
                                    .subtract(clientPaymentVO.getPartnerExpensesAmt());
                        }
                    }
                }
            } else if (paidAmt.compareTo(BigDecimal.ZERO) == 0 || paidAmt.compareTo(contractAmt) != 1) {
                // Contract-amount mode is used when the arrears type is not "deliveryAmount".
                // Example: contract 100, paid 30, refund 0 and expenses 5 yield 75 for "customer"
                // and 65 otherwise; paid 120 exceeds the threshold of 105 and leaves zero.
                if ("customer".equals(type)) {
                    unpaidAmt = clientPaymentVO.getContractAmt()
                            .subtract(clientPaymentVO.getPaidAmt())
                            .subtract(clientPaymentVO.getRefundAmt())
                            .add(clientPaymentVO.getPartnerExpensesAmt());
                } else {
                    unpaidAmt = clientPaymentVO.getContractAmt()
                            .subtract(clientPaymentVO.getPaidAmt())
                            .subtract(clientPaymentVO.getRefundAmt())
                            .subtract(clientPaymentVO.getPartnerExpensesAmt());
                }
            }
        }
        // Unlike the thresholds above, the result is not rounded, so callers get whatever scale
        // the operands produce.
        return unpaidAmt;
    }

    /**
     * 抹零：按设置的位数四舍五入，返回结果金额与优惠金额。
     */
    public static TransformMoney roundAmounts(OrderProductFlags flags,
                                              BigDecimal resultAmt,
                                              BigDecimal discountAmt,
                                              boolean isMicroTrading) {
        // The defaults mean no automatic rounding and rounding to whole units ("bits"). They apply
        // when the flags or their custom-digits VO are absent.
        boolean automaticRoundedFlag = false;
        String amtRoundedDigits = "bits";
        TransformMoney transformMoney = new TransformMoney();
        if (flags != null && (flags.getCustomDigitsVO() != null)) {
            automaticRoundedFlag = flags.getCustomDigitsVO().isAutomaticRoundedFlag();
            // A null digits setting falls back to "bits", which also keeps the string switch below
            // from receiving null.
            if (flags.getCustomDigitsVO().getAmtRoundedDigits() == null) {
                amtRoundedDigits = "bits";
            } else {
                amtRoundedDigits = flags.getCustomDigitsVO().getAmtRoundedDigits();
            }
            Log.i("TAG", ">>>>> getActualAndDiscountAmt automaticRoundedFlag = " + automaticRoundedFlag +
                    "  amtRoundedDigits = " +
                    amtRoundedDigits);
        } else {
            Log.i("TAG", ">>>>> getActualAndDiscountAmt NULL");
        }
        // Without automatic rounding and outside micro trading, both inputs are passed through
        // untouched. A null resultAmt is checked only in the rounding path.
        if (!automaticRoundedFlag && !isMicroTrading) {
            transformMoney.setDiscountAmt(discountAmt); // 优惠金额
            transformMoney.setResultAmt(resultAmt); // 折合金额
        } else {
            if (resultAmt == null) {
                // A null result returns a TransformMoney with neither field set.
                return transformMoney;
            }
            // amtPow is the divisor applied before rounding to one decimal, so the unit kept is
            // amtPow / 10. Any unrecognised setting keeps this initial 10, which rounds to whole
            // units.
            int amtPow = 10;
            switch (amtRoundedDigits) {
                case "tenths": // 保留到角
                    // Zero selects the branch below that rounds the amount itself to one decimal
                    // place.
                    amtPow = 0;
                    break;
                case "bits": // 保留到元
                    amtPow = 10;
                    break;
                case "oneHundredBit": // 保留到百元
                    amtPow = 1000;
                    break;
                case "ten": // 保留到十元
                    amtPow = 100;
                    break;
            }
            // Outside micro trading the given discount is folded back into the amount first, and
            // the rounding difference then replaces discountAmt. Example with "bits": result 95.40
            // and discount 5 give 100.40, which returns 100.00 with a discount of 0.40.
            if (!isMicroTrading) {
                resultAmt = resultAmt.add(discountAmt);
            }
            BigDecimal roundedAmt;
            BigDecimal roundingDiscount;
            if (amtPow > 0) {
                // Example with "bits": 123.46 / 10 = 12.346, rounded half up to 12.3, times 10
                // gives 123.00 and a rounding discount of 0.46. The same input gives 120.00 with
                // "ten" and 100.00 with "oneHundredBit". Dividing by a power of ten always
                // terminates, so the unscaled divide does not throw.
                roundedAmt = resultAmt.divide(new BigDecimal(amtPow)).setScale(1, BigDecimal.ROUND_HALF_UP).multiply(new BigDecimal(amtPow)).setScale(2, BigDecimal.ROUND_HALF_UP); // 抹零后的金额
                roundingDiscount = resultAmt.subtract(roundedAmt)
                        .setScale(2, BigDecimal.ROUND_HALF_UP); // 抹角的优惠
            } else {
                // Example with "tenths": 123.46 becomes 123.50 and the discount is -0.04. Half-up
                // rounding can move the amount upward in every mode, so the discount may be
                // negative, e.g. 123.56 with "bits" gives 124.00 and -0.44.
                roundedAmt = resultAmt.setScale(1, BigDecimal.ROUND_HALF_UP).setScale(2, BigDecimal.ROUND_HALF_UP); // 抹零后的金额
                roundingDiscount = resultAmt.subtract(roundedAmt)
                        .setScale(2, BigDecimal.ROUND_HALF_UP); // 抹角的优惠
            }
            // In micro trading the amount was rounded as given, so the caller's discount is added
            // on top of the rounding difference: a discount of 5 with rounding 0.46 returns 5.46.
            if (isMicroTrading) {
                roundingDiscount = roundingDiscount.add(discountAmt); // 优惠
            }
            transformMoney.setResultAmt(roundedAmt);
            transformMoney.setDiscountAmt(roundingDiscount);
        }
        return transformMoney;
    }

    /**
     * 折后合计（含税前提下）
     */
    public static BigDecimal calcContractAmt(com.dorbelia.mobile.bean.order2.OrderVO order, String type) {
        // type selects the refund adjustment; calcDeliveredAmt and the text builders pass the
        // order's own type. Example: product 200 (after tax), rate 0.95 and cheap 10 give 180.00,
        // while "salesRefund" with expenses 4 gives 176.00 and "purchaseRefund" gives 184.00.
        BigDecimal contractAmt = BigDecimal.ZERO;
        if ("salesRefund".equals(type)) {                       // 销售退货单
            contractAmt = calcProductAmtWithTax(order)
                    .multiply(order.getDiscountRate()).subtract(order.getCheapAmt())
                    .subtract(order.getPartnerExpensesAmt());
        } else if ("purchaseRefund".equals(type)) {             // 采购退货单
            contractAmt = calcProductAmtWithTax(order)
                    .multiply(order.getDiscountRate()).subtract(order.getCheapAmt())
                    .add(order.getPartnerExpensesAmt());
        } else {
            contractAmt = calcProductAmtWithTax(order)
                    .multiply(order.getDiscountRate()).subtract(order.getCheapAmt());
        }
        // Only the final sum is rounded, to two places half up.
        return contractAmt.setScale(2, RoundingMode.HALF_UP);
    }

    /**
     * 预估毛利
     */
    public static BigDecimal calcGrossProfit(com.dorbelia.mobile.bean.order2.OrderVO order) {
        BigDecimal grossProfitAmt;
        // Only the after-tax branch also takes off taxAmt, and neither branch rounds. Example:
        // amount 500, rate 1, cheap 0, tax 50, cost 300 and self expenses 20 give 130 with the
        // after-tax flag and 180 without it.
        if (order.getLocalOrderProductFlags().isAfterTax()) {
            // 含税价: 毛利计算金额 x 折扣 - 优惠 - 税额 - 成本 - 自付费用
            grossProfitAmt = order.getLocalCalculateGrossProfitProductAmt().multiply(order.getDiscountRate())
                    .subtract(order.getCheapAmt()).subtract(order.getTaxAmt())
                    .subtract(order.getTotalCost()).subtract(order.getSelfExpensesAmt());
        } else {
            // 非含税价: 毛利计算金额 x 折扣 - 优惠 - 成本 - 自付费用
            grossProfitAmt = order.getLocalCalculateGrossProfitProductAmt().multiply(order.getDiscountRate())
                    .subtract(order.getCheapAmt()).subtract(order.getTotalCost())
                    .subtract(order.getSelfExpensesAmt());
        }
        return grossProfitAmt;
    }

    /**
     * 合计已付
     */
    public static BigDecimal sumPaidAmt(PaymentProxyListVO paymentProxyListVO) {
        // A null holder gives zero, and empty lists add nothing.
        BigDecimal paidAmt = BigDecimal.ZERO;
        if (paymentProxyListVO == null) {
            return paidAmt;
        }
        // Both the edit list and the add list are summed, skipping entries whose pay status is
        // "waitPay". For example, edit entries [50 paid, 20 waitPay] plus an add entry of 30 total
        // 80. An entry with a null status is counted.
        if (!ParseUtils.isEmptyList(paymentProxyListVO.getPaymentOrderVOEditList())) {
            for (int i = 0; i < paymentProxyListVO.getPaymentOrderVOEditList().size(); i++) {
                if (!"waitPay".equals(paymentProxyListVO.getPaymentOrderVOEditList().get(i).getPayStatus())) {
                    paidAmt = paidAmt.add(paymentProxyListVO.getPaymentOrderVOEditList().get(i).getAmt());
                }
            }
        }
        if (!ParseUtils.isEmptyList(paymentProxyListVO.getPaymentOrderVOAddList())) {
            for (int i = 0; i < paymentProxyListVO.getPaymentOrderVOAddList().size(); i++) {
                if (!"waitPay".equals(paymentProxyListVO.getPaymentOrderVOAddList().get(i).getPayStatus())) {
                    paidAmt = paidAmt.add(paymentProxyListVO.getPaymentOrderVOAddList().get(i).getAmt());
                }
            }
        }
        return paidAmt;
    }

    /**
     * 订单含税总金额（考虑含税标记）
     */
    public static BigDecimal calcProductAmtWithTax(com.dorbelia.mobile.bean.order2.OrderVO order) {
        // Under the after-tax flag the local total already includes tax and is returned as is;
        // otherwise taxAmt is added, e.g. 100 + 13 = 113.
        if (order.getLocalOrderProductFlags().isAfterTax()) {
            return order.getLocalTotalProductAmt();
        }
        return order.getLocalTotalProductAmt().add(order.getTaxAmt());
    }

    /**
     * 原合计（含税口径）。
     */
    public static BigDecimal calcOriginalContractAmt(ClientPaymentVO clientPaymentVO) {
        // Unlike calcUnpaidAmt, a missing owner config or biz VO is tolerated. It falls through to
        // the tax-added branch, as does any tax price type other than "afterTex".
        if (clientPaymentVO.getOwnerCfg() != null
                && clientPaymentVO.getOwnerCfg().getOwnerBizVO() != null
                && !TextUtils.isEmpty(clientPaymentVO.getOwnerCfg().getOwnerBizVO().getTaxPriceType())
                && "afterTex".equals(
                clientPaymentVO.getOwnerCfg().getOwnerBizVO().getTaxPriceType())) {
            return clientPaymentVO.getOriginalContractAmt();
        }
        return clientPaymentVO.getOriginalContractAmt().add(clientPaymentVO.getTaxAmt());
    }

    /**
     * 已交应收/已交应付。
     */
    public static BigDecimal calcDeliveredAmt(com.dorbelia.mobile.bean.order2.OrderVO order) {
        BigDecimal deliveredAmt = BigDecimal.ZERO;
        // In contract-amount mode the delivered figure is the rounded contract amount plus
        // advance, whatever has actually been delivered.
        if (order.isContractAmt()) {
            deliveredAmt = calcContractAmt(order, order.getOrderType()).add(order.getAdvanceAmt());
        } else {
            // With nothing delivered and nothing received the result is zero, even when an advance
            // amount is set.
            if (order.getDeliveryAmt().compareTo(BigDecimal.ZERO) == 0
                    && order.getReceivedAmt().compareTo(BigDecimal.ZERO) == 0) {
                deliveredAmt = BigDecimal.ZERO;
            } else {
                // Example without the after-tax flag: delivery 100, tax 13, rate 1, cheap 3 and
                // advance 10 give (100 + 13) x 1 - 3 + 10 = 120, left unrounded.
                if (order.getLocalOrderProductFlags().isAfterTax()) {
                    deliveredAmt = order.getDeliveryAmt()
                            .multiply(order.getDiscountRate())
                            .subtract(order.getCheapAmt())
                            .add(order.getAdvanceAmt());
                } else {
                    deliveredAmt = order.getDeliveryAmt().add(order.getTaxAmt())
                            .multiply(order.getDiscountRate())
                            .subtract(order.getCheapAmt())
                            .add(order.getAdvanceAmt());
                }
            }
        }
        return deliveredAmt;
    }

    /**
     * 已收金额/已付金额头部文案与数据构造。
     *
     * @param currencySymbol 未结清时的文案前缀
     * @param zeroText       多收（多付）时的文案前缀
     * @param appendPrefix   往来费用金额前的文案
     * @return [receivedText, unSettledAmt]
     */
    public static String[] buildReceivableTexts(com.dorbelia.mobile.bean.order2.OrderVO order,
                                                String currencySymbol,
                                                String zeroText,
                                                String appendPrefix) {
        // The pattern prints no grouping separators, at least one integer digit and exactly two
        // decimals, e.g. 1234.5 becomes "1234.50".
        DecimalFormat fmt = new DecimalFormat("################0.00");
        // The received figure combines received, refund and the locally written-off prepaid
        // amount. Its two-place magnitude receivedAmtNew is used only for comparisons, while
        // receivedAmt enters the subtractions with its sign.
        BigDecimal receivedAmt = order.getReceivedAmt().add(order.getRefundAmt())
                .add(order.getLocalWriteoffPrepaidAmt());
        BigDecimal receivedAmtNew = receivedAmt.abs().setScale(2, RoundingMode.HALF_UP);
        // Each of the three thresholds is a two-place magnitude: contract plus advance for
        // contract mode, delivered value less the cheap amount plus advance for orders with
        // deliveries or receipts, and the same without the cheap amount for the remaining case.
        BigDecimal produceAmtAddAdvance = calcContractAmt(order, order.getOrderType())
                .add(order.getAdvanceAmt()).abs().setScale(2, RoundingMode.HALF_UP);
        BigDecimal deliveredAmtAddAdvance = order.getLocalOrderProductFlags().isAfterTax()
                ? order.getDeliveryAmt()
                .multiply(order.getDiscountRate())
                .subtract(order.getCheapAmt())
                .add(order.getAdvanceAmt())
                .abs().setScale(2, RoundingMode.HALF_UP)
                : order.getDeliveryAmt().add(order.getTaxAmt())
                .multiply(order.getDiscountRate())
                .subtract(order.getCheapAmt())
                .add(order.getAdvanceAmt())
                .abs().setScale(2, RoundingMode.HALF_UP);
        BigDecimal orderAmtAddAdvanceNoTax = order.getLocalOrderProductFlags().isAfterTax()
                ? order.getDeliveryAmt()
                .multiply(order.getDiscountRate())
                .add(order.getAdvanceAmt())
                .abs().setScale(2, RoundingMode.HALF_UP)
                : order.getDeliveryAmt().add(order.getTaxAmt())
                .multiply(order.getDiscountRate())
                .add(order.getAdvanceAmt())
                .abs().setScale(2, RoundingMode.HALF_UP);
        BigDecimal unSettledAmt = BigDecimal.ZERO;
        String receivedAmtText;
        // A pending order ignores recorded receipts: on a pad only the written-off prepaid amount
        // counts, and on other devices nothing does.
        if ("wait".equals(order.getOrderStatus())) {
            if (DeviceInfoUtils.isPad()) {
                receivedAmt = order.getLocalWriteoffPrepaidAmt();
                receivedAmtNew = order.getLocalWriteoffPrepaidAmt();
            } else {
                receivedAmt = BigDecimal.ZERO;
                receivedAmtNew = BigDecimal.ZERO;
            }
        }
        // Each branch picks one of two outcomes. While received is zero or not above the
        // threshold, unSettledAmt is what remains due and the text uses currencySymbol; once
        // received exceeds it, unSettledAmt is the excess and the text uses zeroText. Example:
        // contract 100, advance 0 and received 30 give 70 and currencySymbol + "70.00", while
        // received 120 gives 20 and zeroText + "20.00".
        if (order.isContractAmt()) {
            if (receivedAmtNew.compareTo(BigDecimal.ZERO) == 0
                    || receivedAmtNew.compareTo(produceAmtAddAdvance) != 1) {
                unSettledAmt = calcContractAmt(order, order.getOrderType()).subtract(receivedAmt).add(order.getAdvanceAmt());
                receivedAmtText = formatAmtText(order, currencySymbol, appendPrefix, fmt, unSettledAmt);
            } else {
                unSettledAmt = receivedAmt.subtract(calcContractAmt(order, order.getOrderType()).add(order.getAdvanceAmt()));
                receivedAmtText = formatAmtText(order, zeroText, appendPrefix, fmt, unSettledAmt);
            }
        } else {
            // This zero test reads the raw getReceivedAmt, not the combined received figure. A
            // refund or write-off alone therefore does not lift the order out of this case, and
            // unSettledAmt stays zero.
            if (order.getDeliveryAmt().compareTo(BigDecimal.ZERO) == 0 && order.getReceivedAmt().compareTo(BigDecimal.ZERO) == 0) {
                receivedAmtText = formatAmtText(order, currencySymbol, appendPrefix, fmt, BigDecimal.ZERO);
            } else {
                // Orders with a delivery or any raw receipt are measured against the delivered
                // value less the cheap amount.
                if (order.isHasDelivery() || order.getReceivedAmt().compareTo(BigDecimal.ZERO) != 0) {
                    if (receivedAmtNew.compareTo(BigDecimal.ZERO) == 0
                            || receivedAmtNew.compareTo(deliveredAmtAddAdvance) != 1) {
                        if (order.getLocalOrderProductFlags().isAfterTax()) {
                            // Here the discounted delivery amount is rounded to two places before
                            // the cheap amount and receipts are taken off. Example: delivery 100
                            // (after tax), rate 0.955, cheap 5, received 50 and advance 0 give
                            // 95.50 - 5 - 50 = 40.50.
                            unSettledAmt = order.getDeliveryAmt().multiply(order.getDiscountRate())
                                    .setScale(2, RoundingMode.HALF_UP)
                                    .subtract(order.getCheapAmt())
                                    .subtract(receivedAmt)
                                    .add(order.getAdvanceAmt());
                        } else {
                            unSettledAmt = order.getDeliveryAmt().add(order.getTaxAmt())
                                    .multiply(order.getDiscountRate())
                                    .setScale(2, RoundingMode.HALF_UP)
                                    .subtract(order.getCheapAmt())
                                    .subtract(receivedAmt)
                                    .add(order.getAdvanceAmt());
                        }
                        receivedAmtText = formatAmtText(order, currencySymbol, appendPrefix, fmt, unSettledAmt);
                    } else {
                        if (order.getLocalOrderProductFlags().isAfterTax()) {
                            unSettledAmt = receivedAmt.subtract(order.getDeliveryAmt().multiply(order.getDiscountRate())
                                    .subtract(order.getCheapAmt()).add(order.getAdvanceAmt()));
                        } else {
                            unSettledAmt = receivedAmt.subtract(order.getDeliveryAmt().add(order.getTaxAmt())
                                    .multiply(order.getDiscountRate()).subtract(order.getCheapAmt()).add(order.getAdvanceAmt()));
                        }
                        receivedAmtText = formatAmtText(order, zeroText, appendPrefix, fmt, unSettledAmt);
                    }
                } else {
                    // The remaining case, with no delivery flag and no raw receipt, compares
                    // against the threshold without the cheap amount, and the formulas here also
                    // leave the cheap amount out.
                    if (receivedAmtNew.compareTo(BigDecimal.ZERO) == 0
                            || receivedAmtNew.compareTo(orderAmtAddAdvanceNoTax) != 1) {
                        if (order.getLocalOrderProductFlags().isAfterTax()) {
                            unSettledAmt = order.getDeliveryAmt().multiply(order.getDiscountRate())
                                    .subtract(receivedAmt).add(order.getAdvanceAmt());
                        } else {
                            unSettledAmt = order.getDeliveryAmt().add(order.getTaxAmt())
                                    .multiply(order.getDiscountRate())
                                    .subtract(receivedAmt).add(order.getAdvanceAmt());
                        }
                        receivedAmtText = formatAmtText(order, currencySymbol, appendPrefix, fmt, unSettledAmt);
                    } else {
                        if (order.getLocalOrderProductFlags().isAfterTax()) {
                            unSettledAmt = receivedAmt.subtract(order.getDeliveryAmt().multiply(order.getDiscountRate()).add(order.getAdvanceAmt()));
                        } else {
                            unSettledAmt = receivedAmt.subtract(order.getDeliveryAmt().add(order.getTaxAmt())
                                    .multiply(order.getDiscountRate()).add(order.getAdvanceAmt()));
                        }
                        receivedAmtText = formatAmtText(order, zeroText, appendPrefix, fmt, unSettledAmt);
                    }
                }
            }
        }
        // The second element is unSettledAmt.toString() at the scale the arithmetic produced, not
        // the two-place text; when the zero shortcut ran it is "0".
        return new String[]{receivedAmtText, unSettledAmt.toString()};
    }

    /**
     * 扣除快捷收款后的已收文案/差额计算。
     */
    public static String[] buildReceivableTextsWithQuick(com.dorbelia.mobile.bean.order2.OrderVO order,
                                                         String currencySymbol,
                                                         String zeroText,
                                                         String appendPrefix) {
        DecimalFormat fmt = new DecimalFormat("################0.00");
        // The flow matches buildReceivableTexts except that quick-received amounts are first taken
        // off the received figure. For example, received 80, quick 30, refund 0 and write-off 0
        // leave 50.
        BigDecimal receivedAmt = order.getReceivedAmt().subtract(order.getQuickReceivedAmt()).add(order.getRefundAmt())
                .add(order.getLocalWriteoffPrepaidAmt());
        BigDecimal receivedAmtNew = receivedAmt.abs().setScale(2, RoundingMode.HALF_UP);
        BigDecimal produceAmtAddAdvance = calcContractAmt(order, order.getOrderType())
                .add(order.getAdvanceAmt()).abs().setScale(2, RoundingMode.HALF_UP);
        BigDecimal deliveredAmtAddAdvance = order.getLocalOrderProductFlags().isAfterTax()
                ? order.getDeliveryAmt()
                .multiply(order.getDiscountRate())
                .subtract(order.getCheapAmt())
                .add(order.getAdvanceAmt())
                .abs().setScale(2, RoundingMode.HALF_UP)
                : order.getDeliveryAmt().add(order.getTaxAmt())
                .multiply(order.getDiscountRate())
                .subtract(order.getCheapAmt())
                .add(order.getAdvanceAmt())
                .abs().setScale(2, RoundingMode.HALF_UP);
        BigDecimal orderAmtAddAdvanceNoTax = order.getLocalOrderProductFlags().isAfterTax()
                ? order.getDeliveryAmt()
                .multiply(order.getDiscountRate())
                .add(order.getAdvanceAmt())
                .abs().setScale(2, RoundingMode.HALF_UP)
                : order.getDeliveryAmt().add(order.getTaxAmt())
                .multiply(order.getDiscountRate())
                .add(order.getAdvanceAmt())
                .abs().setScale(2, RoundingMode.HALF_UP);
        BigDecimal unSettledAmt = BigDecimal.ZERO;
        String receivedAmtText;
        // For a pending order the replacement below also drops the quick deduction, so both
        // builders use the same received figure for pending orders.
        if ("wait".equals(order.getOrderStatus())) {
            if (DeviceInfoUtils.isPad()) {
                receivedAmt = order.getLocalWriteoffPrepaidAmt();
                receivedAmtNew = order.getLocalWriteoffPrepaidAmt();
            } else {
                receivedAmt = BigDecimal.ZERO;
                receivedAmtNew = BigDecimal.ZERO;
            }
        }
        if (order.isContractAmt()) {
            if (receivedAmtNew.compareTo(BigDecimal.ZERO) == 0
                    || receivedAmtNew.compareTo(produceAmtAddAdvance) != 1) {
                unSettledAmt = calcContractAmt(order, order.getOrderType())
                        .subtract(receivedAmt).add(order.getAdvanceAmt());
                receivedAmtText = formatAmtText(order, currencySymbol, appendPrefix, fmt, unSettledAmt);
            } else {
                unSettledAmt = receivedAmt.subtract(calcContractAmt(order, order.getOrderType())
                        .add(order.getAdvanceAmt()));
                receivedAmtText = formatAmtText(order, zeroText, appendPrefix, fmt, unSettledAmt);
            }
        } else {
            // As in the other builder, the zero test reads the raw getReceivedAmt, which still
            // includes quick receipts.
            if (order.getDeliveryAmt().compareTo(BigDecimal.ZERO) == 0
                    && order.getReceivedAmt().compareTo(BigDecimal.ZERO) == 0) {
                receivedAmtText = formatAmtText(order, currencySymbol, appendPrefix, fmt, BigDecimal.ZERO);
            } else {
                if (order.isHasDelivery() || order.getReceivedAmt().compareTo(BigDecimal.ZERO) != 0) {
                    if (receivedAmtNew.compareTo(BigDecimal.ZERO) == 0
                            || receivedAmtNew.compareTo(deliveredAmtAddAdvance) != 1) {
                        if (order.getLocalOrderProductFlags().isAfterTax()) {
                            // Unlike the other builder, the discounted delivery amount is not
                            // rounded before the cheap amount is taken off, so unSettledAmt here
                            // may carry more than two decimals.
                            unSettledAmt = order.getDeliveryAmt().multiply(order.getDiscountRate())
                                    .subtract(order.getCheapAmt()).subtract(receivedAmt).add(order.getAdvanceAmt());
                        } else {
                            unSettledAmt = order.getDeliveryAmt().add(order.getTaxAmt())
                                    .multiply(order.getDiscountRate())
                                    .subtract(order.getCheapAmt()).subtract(receivedAmt).add(order.getAdvanceAmt());
                        }
                        receivedAmtText = formatAmtText(order, currencySymbol, appendPrefix, fmt, unSettledAmt);
                    } else {
                        if (order.getLocalOrderProductFlags().isAfterTax()) {
                            unSettledAmt = receivedAmt.subtract(order.getDeliveryAmt().multiply(order.getDiscountRate())
                                    .subtract(order.getCheapAmt()).add(order.getAdvanceAmt()));
                        } else {
                            unSettledAmt = receivedAmt.subtract(order.getDeliveryAmt().add(order.getTaxAmt())
                                    .multiply(order.getDiscountRate()).subtract(order.getCheapAmt()).add(order.getAdvanceAmt()));
                        }
                        receivedAmtText = formatAmtText(order, zeroText, appendPrefix, fmt, unSettledAmt);
                    }
                } else {
                    if (receivedAmtNew.compareTo(BigDecimal.ZERO) == 0
                            || receivedAmtNew.compareTo(orderAmtAddAdvanceNoTax) != 1) {
                        if (order.getLocalOrderProductFlags().isAfterTax()) {
                            unSettledAmt = order.getDeliveryAmt().multiply(order.getDiscountRate()).subtract(receivedAmt).add(order.getAdvanceAmt());
                        } else {
                            unSettledAmt = order.getDeliveryAmt().add(order.getTaxAmt())
                                    .multiply(order.getDiscountRate()).subtract(receivedAmt).add(order.getAdvanceAmt());
                        }
                        receivedAmtText = formatAmtText(order, currencySymbol, appendPrefix, fmt, unSettledAmt);
                    } else {
                        if (order.getLocalOrderProductFlags().isAfterTax()) {
                            unSettledAmt = receivedAmt.subtract(order.getDeliveryAmt().multiply(order.getDiscountRate()).add(order.getAdvanceAmt()));
                        } else {
                            unSettledAmt = receivedAmt.subtract(order.getDeliveryAmt().add(order.getTaxAmt())
                                    .multiply(order.getDiscountRate()).add(order.getAdvanceAmt()));
                        }
                        receivedAmtText = formatAmtText(order, zeroText, appendPrefix, fmt, unSettledAmt);
                    }
                }
            }
        }
        // The result has the same shape as in buildReceivableTexts: the formatted text first, then
        // the unrounded unSettledAmt as a string.
        return new String[]{receivedAmtText, unSettledAmt.toString()};
    }

    /**
     * 交货金额（按含税标记）折后扣除优惠与退款，再加预收。
     */
    public static BigDecimal calcRefundableAmt(com.dorbelia.mobile.bean.order2.OrderVO order) {
        BigDecimal refundableAmt = BigDecimal.ZERO;
        // Example with the after-tax flag: delivery 100, rate 1, cheap 5, refund 20 and advance 10
        // give 85, left unrounded.
        if (order.getLocalOrderProductFlags().isAfterTax()) {
            refundableAmt = order.getDeliveryAmt()
                    .multiply(order.getDiscountRate())
                    .subtract(order.getCheapAmt())
                    .subtract(order.getRefundAmt())
                    .add(order.getAdvanceAmt());
        } else {
            refundableAmt = order.getDeliveryAmt().add(order.getTaxAmt())
                    .multiply(order.getDiscountRate())
                    .subtract(order.getCheapAmt())
                    .subtract(order.getRefundAmt())
                    .add(order.getAdvanceAmt());
        }
        return refundableAmt;
    }

    /**
     * 从非零金额中扣减 deductAmt，结果越过 0 时取 0。
     */
    public static BigDecimal reduceTowardZero(BigDecimal amount, BigDecimal deductAmt) {
        // Examples: (50, 20) gives 30 and (50, 80) clamps to 0. For a negative amount the
        // deduction is still subtracted, so (-50, -20) gives -30, (-50, -80) clamps to 0, and
        // (-50, 20) gives -70 with no clamp. A zero amount is returned untouched whatever
        // deductAmt is.
        if (amount.compareTo(BigDecimal.ZERO) == 1) {
            amount = amount.subtract(deductAmt);
            if (amount.compareTo(BigDecimal.ZERO) == -1) {
                amount = BigDecimal.ZERO;
            }
        } else if (amount.compareTo(BigDecimal.ZERO) == -1) {
            amount = amount.subtract(deductAmt);
            if (amount.compareTo(BigDecimal.ZERO) == 1) {
                amount = BigDecimal.ZERO;
            }
        }
        return amount;
    }

    /**
     * The amount is rounded half up to two places before formatting, so DecimalFormat's own
     * rounding never changes it, and a negative amount keeps its minus sign. Non-zero partner
     * expenses are appended as appendPrefix, their absolute value and a closing parenthesis, e.g.
     * currencySymbol + "12.00" + appendPrefix + "3.00" + ")".
     */
    private static String formatAmtText(com.dorbelia.mobile.bean.order2.OrderVO order,
                                        String currencySymbol,
                                        String appendPrefix,
                                        DecimalFormat fmt,
                                        BigDecimal unSettledAmt) {
        BigDecimal scaledAmt = unSettledAmt.setScale(2, BigDecimal.ROUND_HALF_UP);
        String amtText = currencySymbol + fmt.format(scaledAmt);
        if (order.getPartnerExpensesAmt().compareTo(BigDecimal.ZERO) != 0) {
            amtText = amtText + appendPrefix + fmt.format(order.getPartnerExpensesAmt().abs()) + ")";
        }
        return amtText;
    }

    /**
     * 根据含税标记计算税额
     */
    public static BigDecimal calcTaxAmt(com.dorbelia.mobile.bean.order2.OrderVO order) {
        // discountAmt is the discounted total less the cheap amount; only the after-tax branch
        // uses it.
        BigDecimal discountAmt = order.getLocalTotalProductAmt().multiply(order.getDiscountRate()).subtract(order
                .getCheapAmt());
        BigDecimal taxAmt = BigDecimal.ZERO;
        // The tax is backed out of the tax-inclusive amount at six decimals. Example: 113 at rate
        // 13 gives 113 / 1.13 = 100.000000, so the tax is 13.000000.
        if (order.getLocalOrderProductFlags().isAfterTax()) { // 考虑含税
            // 含税金额 - 含税金额 / (1 + 税率)
            taxAmt = discountAmt.subtract
                    (discountAmt.divide(BigDecimal.ONE.add(order.getTaxRate().divide(BigDecimal.valueOf(100))), 6,
                            BigDecimal.ROUND_HALF_UP));
        } else {
            // This branch applies the rate to the undiscounted local total, ignoring the discount
            // rate and the cheap amount, e.g. 100 at rate 13 gives 13.000000.
            taxAmt = order.getLocalTotalProductAmt().multiply(order.getTaxRate()
                    .divide(BigDecimal.valueOf(100))).setScale(6, BigDecimal.ROUND_HALF_UP);
        }
        return taxAmt;
    }

    /**
     * 更新其他已付金额。
     */
    public static void updateOtherPaidAmt(com.dorbelia.mobile.bean.order2.OrderVO order) {
        // Only the edit list is deducted, not the add list that sumPaidAmt also counts. Example:
        // paid 100 with edit entries of 40 (paid) and 10 ("waitPay") sets otherPaidAmt to 60.
        if (order != null && order.getPaymentSaveList() != null && !ParseUtils.isEmptyList(order.getPaymentSaveList().getPaymentOrderVOEditList())) {
            BigDecimal totalPaymentProxyAmt = BigDecimal.ZERO;
            for (int i = 0; i < order.getPaymentSaveList().getPaymentOrderVOEditList().size(); i++) {
                if (!"waitPay".equals(order.getPaymentSaveList()
                        .getPaymentOrderVOEditList().get(i).getPayStatus())) {
                    totalPaymentProxyAmt = totalPaymentProxyAmt.add(order.getPaymentSaveList()
                            .getPaymentOrderVOEditList().get(i).getAmt());
                }
            }
            BigDecimal otherPaidAmt = order.getPaidAmt().subtract(totalPaymentProxyAmt);
            order.setOtherPaidAmt(otherPaidAmt);
        } else if (order != null && (order.getPaymentSaveList() == null || ParseUtils.isEmptyList(
                order.getPaymentSaveList().getPaymentOrderVOEditList()))) {
            // With no save list or an empty edit list, the whole paid amount counts as other paid.
            // A null order is left alone and nothing is set.
            BigDecimal otherPaidAmt = order.getPaidAmt();
            order.setOtherPaidAmt(otherPaidAmt);
        }
    }

    // the names the bill, payment and quick-sales screens call these by
    public static BigDecimal subtract(BigDecimal amount, BigDecimal deductAmt) {
        return reduceTowardZero(amount, deductAmt);
    }

    /**
     * Applies the same clamp as subtract, with the waiting-to-pay amount as the deduction.
     */
    public static BigDecimal calcPayableAmt(BigDecimal amount, BigDecimal payWaitAmt) {
        return reduceTowardZero(amount, payWaitAmt);
    }

    /**
     * Forwards type unchanged, so it must be an order type string such as "salesRefund" for a
     * refund adjustment to apply.
     */
    public static BigDecimal calcOrderAmt(com.dorbelia.mobile.bean.order2.OrderVO order, String type) {
        return calcContractAmt(order, type);
    }

    /**
     * Covers both lists and skips "waitPay" entries, exactly as sumPaidAmt does.
     */
    public static BigDecimal sumPaymentAmt(PaymentProxyListVO paymentProxyListVO) {
        return sumPaidAmt(paymentProxyListVO);
    }
}
