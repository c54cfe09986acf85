/*
 * Fills the payment totals area of a bill screen from the bill model's order: delivered, received
 * or paid, write-off, refund, outstanding and overcharge balance rows. bind must come first,
 * because it supplies the activity, binds the views, sets HALF_UP rounding and then calls
 * loadData. loadData takes the payment list and permission from the shared data store and sums the
 * payments into the order's received amount, then renders each row. showAmounts last parses the
 * texts built by AmountCalculator into orderAmt, remainAmt and originalOutPaidAmt, which
 * canOperate reads when deciding whether a payment may be added, edited or deleted. Clicking the
 * outstanding row or calling autoFillReceive hands an amount to the listener and posts a
 * NotifyStickyItem event, while updateFromNotify redraws rows from an event's texts without
 * recomputing.
 */
package com.dorbelia.pad.module.bill.viewbinding;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorbelia.mobile.bean.local.LocalOrderPermission;
import com.dorbelia.mobile.bean.order2.OrderVO;
import com.dorbelia.mobile.bean.order2.PaymentProxyVO;
import com.dorbelia.mobile.bill.moel.BillDetailModel;
import com.dorbelia.mobile.permission.OrderPricePermission;
import com.dorbelia.mobile.utility.AmountCalculator;
import com.dorbelia.pad.R;
import com.dorbelia.pad.module.bill.bean.PadBillAdapterPayment;
import com.dorbelia.pad.module.bill.bean.event.NotifyStickyItem;
import com.dorbelia.pad.module.bill.bean.event.NotifyStickyPaymentItem;
import com.zalvania.base.util.TransDataStore;
import com.zalvania.base.view.ThousandsTextView;
import com.zalvania.base.widget.utils.BigDecimalUtils;
import com.zalvania.base.widget.utils.CurrencyUtils;
import com.zalvania.base.widget.utils.ParseUtils;
import com.zalvania.base.widget.utils.ResourceUtils;
import com.zalvania.base.widget.utils.SerializeUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 开单/账单的收付款合计区域管理类
 */

public class PadBillPaymentAmountTotalController {

    /**
     * Most rows are a label, a value text and the row layout holding them; layouts are shown or
     * hidden while the texts are rewritten in place.
     */
    @BindView(R.id.tv_has_receive_pros_label)
    TextView tvHasReceiveProsLabel;
    @BindView(R.id.tv_has_receive_pros)
    TextView tvHasReceivePros;
    @BindView(R.id.ll_has_receive_pros)
    LinearLayout llHasReceivePros;
    @BindView(R.id.tv_has_receive_amt_label)
    TextView tvHasReceiveAmtLabel;
    @BindView(R.id.tv_has_receive_amt)
    TextView tvHasReceiveAmt;
    @BindView(R.id.ll_has_receive_amt)
    LinearLayout llHasReceiveAmt;
    @BindView(R.id.tv_has_against_amt)
    TextView tvHasAgainstAmt;
    @BindView(R.id.ll_has_against_amt)
    LinearLayout llHasAgainstAmt;
    @BindView(R.id.tv_refund_amt_label)
    TextView tvRefundAmtLabel;
    @BindView(R.id.tv_refund_amt)
    TextView tvRefundAmt;
    @BindView(R.id.ll_refund_amt)
    LinearLayout llRefundAmt;
    @BindView(R.id.tv_no_receive_amt_label)
    TextView tvNoReceiveAmtLabel;

    /**
     * Written through setFormattedText with optional span texts rather than setText, and its
     * colour is applied to getDisplayText.
     */
    @BindView(R.id.tv_no_receive_amt)
    ThousandsTextView tvNoReceiveAmt;

    @BindView(R.id.ll_no_receive_amt)
    LinearLayout llNoReceiveAmt;
    @BindView(R.id.tv_overcharge_amt_label)
    TextView tvOverchargeAmtLabel;
    @BindView(R.id.tv_overcharge_amt)
    TextView tvOverchargeAmt;
    @BindView(R.id.ll_overcharge_amt)
    LinearLayout llOverchargeAmt;
    private Activity activity;
    /**
     * Empty until loadData copies the order type; in most show methods any type other than
     * purchase or process takes the else branch, while onClick compares only against sales.
     */
    private String orderType = "";
    /**
     * Second value of the receivable texts, set by showAmounts and getOrderAmt, and reset to zero
     * when those texts carry the overcharge marker.
     */
    private BigDecimal orderAmt = BigDecimal.ZERO;
    /**
     * Balance shown in the overcharge row, set by showAmounts and read by canOperate's delete and
     * edit checks.
     */
    private BigDecimal remainAmt = BigDecimal.ZERO;
    /**
     * Nonzero only after showAmounts found the overcharge marker; while it is not above zero
     * canOperate applies no restriction.
     */
    private BigDecimal originalOutPaidAmt = BigDecimal.ZERO; // 超收金额
    // 金额输入监听
    private OnAmountListener listener;
    private DecimalFormat decimalFormat = new DecimalFormat("0.00");
    private BillDetailModel billDetailModel;
    /**
     * Null until setPayment; while null canOperate allows every operation.
     */
    private PadBillAdapterPayment adapterPayment; // 当前输入的收付款单
    /**
     * Refilled from the data store on each load and summed by updateReceivedAmt.
     */
    private List<PaymentProxyVO> paymentProxyList = new ArrayList<>(); // 当前订单的所有收/付款单
    /**
     * Replaced only when the store returns a permission, so an earlier value survives a load that
     * finds none.
     */
    private LocalOrderPermission permission;

    /**
     * 创建实例
     *
     * @param listener        金额汇总listener
     * @param billDetailModel 账单的VO模型
     */
    public static PadBillPaymentAmountTotalController create(PadBillPaymentAmountTotalController.OnAmountListener listener, BillDetailModel billDetailModel) {
        return new PadBillPaymentAmountTotalController(listener, billDetailModel);
    }

    public PadBillPaymentAmountTotalController(OnAmountListener listener, BillDetailModel billDetailModel) {
        this.listener = listener;
        this.billDetailModel = billDetailModel;
    }

    private void loadPayments() {
        // Clearing first means a load that finds no stored list leaves no payments instead of
        // keeping the previous ones.
        paymentProxyList.clear();
        List<PaymentProxyVO> list = TransDataStore.getInstance(false).takeList(PaymentProxyVO.class);
        if (!ParseUtils.isEmptyList(list)) {
            paymentProxyList.addAll(list);
        }
        LocalOrderPermission orderPermission = TransDataStore.getInstance(false).takeObject(LocalOrderPermission.class);
        if (orderPermission != null) {
            permission = orderPermission;
        }
    }


    private void applyRoundingMode() {
        // Two-decimal output rounds halves up, so an exact 2.345 shows as 2.35 where the default
        // half-even mode would give 2.34.
        decimalFormat.setRoundingMode(RoundingMode.HALF_UP);
    }


    // 判断是否可以新增、编辑、删除收付款单
    private boolean canCreatePayment() {
        // Managing payments needs both a nonzero contract amount and a nonzero delivery amount
        // plus the create-payment permission; canOperate treats a false result as no restriction
        // at all.
        BigDecimal contractAmt = AmountCalculator.calcContractAmt(billDetailModel.orderDetailVo, orderType);
        BigDecimal deliveryAmt = billDetailModel.orderDetailVo.getDeliveryAmt();
        boolean zero_amt = BigDecimalUtils.isEqual(contractAmt, BigDecimal.ZERO);
        boolean zero_deliveryAmt = BigDecimalUtils.isEqual(deliveryAmt, BigDecimal.ZERO);
        if (zero_amt || zero_deliveryAmt || !permission.isCreatePaymentPermission()) {
            return false;
        }
        return true;
    }

    //展示核销金额
    @SuppressLint("SetTextI18n")
    private void showAgainstAmt() {
        setAgainstAmtText(decimalFormat.format(billDetailModel.orderDetailVo.getLocalWriteoffPrepaidAmt()));
    }

    private void setAgainstAmtText(String text) {
        tvHasAgainstAmt.setText(text);
        // Colouring reads the text back from the view, so it must run after setText; the other
        // rows follow the same order.
        ResourceUtils.setColoredText(2131099759, tvHasAgainstAmt, true, tvHasAgainstAmt.getText().toString());
    }

    //展示已收金额
    @SuppressLint("SetTextI18n")
    private void showHasReceiveAmt() {
        if ("purchase".equals(orderType) || "process".equals(orderType)) {
            tvHasReceiveAmtLabel.setText(activity.getString(2131889220));
            // The shown amount leaves out originalVoHasPaidAmt, which updateReceivedAmt added into
            // the received amount; for example, payments of 300 plus an original 200 store 500 and
            // show 300.00. Both branches differ only in the label.
            tvHasReceiveAmt.setText(decimalFormat.format(billDetailModel.orderDetailVo.getReceivedAmt().subtract(billDetailModel.originalVoHasPaidAmt)));
        } else {
            tvHasReceiveAmtLabel.setText(activity.getString(2131890176));
            tvHasReceiveAmt.setText(decimalFormat.format(billDetailModel.orderDetailVo.getReceivedAmt().subtract(billDetailModel.originalVoHasPaidAmt)));
        }
        ResourceUtils.setColoredText(2131099759, tvHasReceiveAmt, true, tvHasReceiveAmt.getText().toString());
    }

    //展示已发金额
    @SuppressLint("SetTextI18n")
    private void showHasReceivePros() {
        // All three branches show the delivered amount; purchase and process share one label.
        if ("purchase".equals(orderType)) {
            tvHasReceiveProsLabel.setText(activity.getResources().getString(2131890203));
            tvHasReceivePros.setText(decimalFormat.format(this.billDetailModel.orderDetailVo.getDeliveryAmt()));
        } else if ("process".equals(orderType)) {
            tvHasReceiveProsLabel.setText(activity.getResources().getString(2131890203));
            tvHasReceivePros.setText(decimalFormat.format(this.billDetailModel.orderDetailVo.getDeliveryAmt()));
        } else {
            tvHasReceiveProsLabel.setText(activity.getResources().getString(2131887526));
            tvHasReceivePros.setText(decimalFormat.format(this.billDetailModel.orderDetailVo.getDeliveryAmt()));
        }
        String diffMoney = "";
        // The difference is formatted with the model's dfour format and dropped when that text is
        // zero, so a difference that rounds to zero shows only the delivered amount.
        if (billDetailModel.orderDetailVo.getDifferenceAmt() != null) {
            diffMoney = billDetailModel.dfour.format(billDetailModel.orderDetailVo.getDifferenceAmt());
            if (BigDecimalUtils.isZero(new BigDecimal(diffMoney))) {
                diffMoney = "";
            }
        }
        if (TextUtils.isEmpty(diffMoney)) {//展示出货金额
            ResourceUtils.setColoredText(2131099759, tvHasReceivePros, true, tvHasReceivePros.getText().toString());
        } else {//展示差额
            // Appends the difference in parentheses after the delivered amount, prefixed by a
            // label and the currency symbol, then colours the numbers of the combined text.
            StringBuffer stringBuffer = new StringBuffer();
            stringBuffer.append(tvHasReceivePros.getText().toString())
                    .append("(")
                    .append(activity.getString(2131886132) + CurrencyUtils.getCurrencySymbol(activity))
                    .append(diffMoney)
                    .append(")");
            tvHasReceivePros.setText(ResourceUtils.colorizeNumbers(activity, stringBuffer.toString(), 2131099759));
        }
    }

    //展示未收金额
    @SuppressLint("SetTextI18n")
    private void showNoReceiveAmt(CharSequence txt, CharSequence... spanTxt) {
        if ("purchase".equals(orderType) || "process".equals(orderType)) {
            tvNoReceiveAmtLabel.setText(activity.getString(2131890442));
        } else {
            tvNoReceiveAmtLabel.setText(activity.getString(2131890443));
        }
        // txt is the whole outstanding text and spanTxt are parts of it handed on to the view;
        // this row uses a different colour resource from the others.
        tvNoReceiveAmt.setFormattedText(txt, spanTxt);
        ResourceUtils.setColoredText(2131099724, tvNoReceiveAmt, true, tvNoReceiveAmt.getDisplayText().toString());
    }

    //展示预收余款或预付余款
    @SuppressLint("SetTextI18n")
    private void showOverchargeAmt(String text) {
        if ("purchase".equals(orderType) || "process".equals(orderType)) {
            tvOverchargeAmtLabel.setText(activity.getString(2131891500));
        } else {
            tvOverchargeAmtLabel.setText(activity.getString(2131891501));
        }
        // The text is shown as given, so callers format it beforehand.
        tvOverchargeAmt.setText(text);
        ResourceUtils.setColoredText(2131099759, tvOverchargeAmt, true, tvOverchargeAmt.getText().toString());
    }


    //展示退款金额
    @SuppressLint("SetTextI18n")
    private void showRefundAmt() {
        setRefundAmt(billDetailModel.orderDetailVo.getRefundAmt());
    }

    private void setRefundAmt(BigDecimal amount) {
        // The row is hidden for a zero refund, but its label and value are still written.
        llRefundAmt.setVisibility(!BigDecimalUtils.isZero(amount) ? View.VISIBLE : View.GONE);
        tvRefundAmtLabel.setText(activity.getString(2131890250));
        tvRefundAmt.setText(decimalFormat.format(amount));
        ResourceUtils.setColoredText(2131099759, tvRefundAmt, true, tvRefundAmt.getText().toString());
    }


    //展示合计金额
    private void showAmounts() {
        String[] strCutOff;
        // Index 0 of the result is the receivable text built around the three given labels, and
        // index 1 must parse as a plain number because it becomes orderAmt below.
        if ("purchase".equals(orderType) || "process".equals(orderType)) {
            //采购  包含  截止金额 无发金额 差额 加工
            strCutOff = AmountCalculator.buildReceivableTexts(billDetailModel.orderDetailVo, activity.getResources().getString(2131889094), activity.getResources().getString(2131888752), activity.getResources().getString(2131889092));
        } else {
            //销售包含  截止金额 金额待回和金额差额
            strCutOff = AmountCalculator.buildReceivableTexts(billDetailModel.orderDetailVo, activity.getResources().getString(2131889091), activity.getResources().getString(2131888753), activity.getResources().getString(2131889092));
        }
        ResourceUtils.setColoredText(2131099759, tvHasReceiveAmt, true, tvHasReceiveAmt.getText().toString());
        String strCut = strCutOff[0];

        orderAmt = new BigDecimal(strCutOff[1]);

        // Both overcharge values start at zero, so only the overcharge branch leaves
        // originalOutPaidAmt nonzero.
        remainAmt = originalOutPaidAmt = BigDecimal.ZERO;
        // 含有超额金额则 未收金额为订单金额，超额金额为超出部分的金额
        if (strCut.contains(activity.getResources().getString(2131888751))) {
            // Under the overcharge marker the parsed amount is the excess: it moves into both
            // overcharge fields and the outstanding amount becomes zero, so an excess of 50 gives
            // remainAmt 50 and outstanding 0.00.
            originalOutPaidAmt = remainAmt = orderAmt;
            orderAmt = BigDecimal.ZERO;
            setOverchargeVisible(true);
            // 截止和已回金额分割
            String afterCurcut;
            // The part after the first occurrence of the side's second label is the overcharge
            // text; split reads the label as a regular expression, and index 1 needs the label to
            // occur.
            if ("purchase".equals(orderType) || "process".equals(orderType)) {
                afterCurcut = strCut.split(activity.getResources().getString(2131888752))[1];
            } else {
                afterCurcut = strCut.split(activity.getResources().getString(2131888753))[1];
            }
            String cut = activity.getResources().getString(2131889092);
            // With the difference label, the text before the first "(" is the overcharge amount
            // and the parenthesised tail is appended to the zero outstanding amount; the span text
            // runs from after the label up to, but not including, the final character.
            if (afterCurcut.contains(cut)) {
                showOverchargeAmt(afterCurcut.substring(0, afterCurcut.indexOf("(")));
                showNoReceiveAmt(decimalFormat.format(orderAmt) + afterCurcut.substring(afterCurcut.indexOf("(")),
                        decimalFormat.format(orderAmt), afterCurcut.substring(afterCurcut.indexOf(cut) + cut.length(), afterCurcut.length() - 1));

            } else {
                showOverchargeAmt(afterCurcut);
                showNoReceiveAmt(decimalFormat.format(orderAmt));
            }
        } else {
            // A stopped order shows 0.00 outstanding and returns before the overcharge row is
            // touched, so that row keeps its previous visibility and text.
            if ("stop".equals(billDetailModel.orderDetailVo.getOrderStatus())) {
                showNoReceiveAmt("0.00");
                return;
            }
            // 非合同金额的正负单包含入库不含出库的情况，需要特殊处理
            if (!billDetailModel.orderDetailVo.isContractAmt() && !billDetailModel.orderDetailVo.isHasDelivery() &&
                    BigDecimalUtils.isLessThan(billDetailModel.orderDetailVo.getReceivedAmt(), BigDecimal.ZERO)) {
                // 根据应付款计算公式得到的是 入库单价－退款，而要求的是 完整入库单价(有出库)－退款
                OrderVO payOrder = SerializeUtils.copyBySerialization(billDetailModel.orderDetailVo);
                // Only a serialized copy gets hasDelivery set, leaving the order itself unchanged;
                // the copy's refundable amount is subtracted from zero.
                payOrder.setHasDelivery(true);
                BigDecimal receiveAmt = AmountCalculator.calcRefundableAmt(payOrder);
                remainAmt = remainAmt.subtract(receiveAmt);
            } else {
                // Otherwise remainAmt becomes the negated order amount, for example 120 becomes
                // -120.
                remainAmt = remainAmt.subtract(orderAmt);
            }
            // A waiting order shows its received amount in the overcharge row, replacing the value
            // computed above.
            if ("wait".equals(billDetailModel.orderDetailVo.getOrderStatus())) {
                setOverchargeVisible(true);
                remainAmt = billDetailModel.orderDetailVo.getReceivedAmt();
            } else {
                setOverchargeVisible(false);
            }
            // Keeps only what follows the first occurrence of the side's first label, when it is
            // present.
            if ("purchase".equals(orderType) || "process".equals(orderType)) {
                if (strCut.contains(activity.getResources().getString(2131889094))) {
                    strCut = strCut.split(activity.getResources().getString(2131889094))[1];
                }
            } else {
                if (strCut.contains(activity.getResources().getString(2131889091))) {
                    strCut = strCut.split(activity.getResources().getString(2131889091))[1];
                }
            }

            String cut = activity.getResources().getString(2131889092);
            // With the difference label, the span texts are the formatted order amount and the
            // text between the label and the final character.
            if (strCut.contains(cut)) {
                showNoReceiveAmt(strCut,
                        decimalFormat.format(orderAmt), strCut.substring(strCut.indexOf(cut) + cut.length(), strCut.length() - 1));
            } else {
                showNoReceiveAmt(strCut);
            }
            // The formatted remainAmt is written even when the overcharge row was hidden just
            // above.
            showOverchargeAmt(decimalFormat.format(remainAmt));
        }
    }


    // 更新已收已付款金额
    private void updateReceivedAmt() {
        // Sums every non-waiting payment after formatting it with the model's dftwo format, adds
        // originalVoHasPaidAmt, and stores the total as the order's received amount; payments of
        // 10 and 5 plus a waiting 7, with an original 20, give 35.
        BigDecimal sumAmt = BigDecimal.ZERO;
        BigDecimal notIncludeAmt = BigDecimal.ZERO;
        if (paymentProxyList != null && paymentProxyList.size() > 0) {
            for (int i = 0; i < paymentProxyList.size(); i++) {
                if (paymentProxyList.get(i).isWaitPay()) {
                    continue;
                }
                // The quick amount keeps the last one-key payment in list order, and that payment
                // is still counted in the sum.
                if (paymentProxyList.get(i).getOneKeyPay()) {
                    notIncludeAmt = new BigDecimal(billDetailModel.dftwo.format(paymentProxyList.get(i).getAmt()));
                }
                sumAmt = sumAmt.add(new BigDecimal(billDetailModel.dftwo.format(paymentProxyList.get(i).getAmt())));
            }
        }
        if (billDetailModel != null) {
            sumAmt = sumAmt.add(billDetailModel.originalVoHasPaidAmt);
        }
        if (billDetailModel != null && billDetailModel.orderDetailVo != null) {
            billDetailModel.orderDetailVo.setReceivedAmt(sumAmt);
            billDetailModel.orderDetailVo.setQuickReceivedAmt(notIncludeAmt);
        }
    }

    /**
     * @param operation edit、add、del
     */
    public boolean canOperate(String operation) {
        // New orders, no selected payment, or payments that canCreatePayment rules out all return
        // true without further checks.
        if (billDetailModel.orderDetailVo.isNewOrder()) {
            return true;
        }
        if (adapterPayment == null) {
            return true;
        }
        if (!canCreatePayment()) {
            return true;
        }
        // Each case restricts only while originalOutPaidAmt exceeds zero at two places; the
        // operation is allowed when the client's advance amount, minus the share of the overcharge
        // it would use up, stays above zero.
        switch (operation) {
            case "add":
                if (BigDecimalUtils.isGreaterThan(originalOutPaidAmt, BigDecimal.ZERO, 2)) {
                    // afterEdit is the overcharge plus the selected payment's amount, floored at
                    // zero; differ is how much of the overcharge that removes. For an overcharge
                    // of 100 and an amount of -30, afterEdit is 70 and differ 30, so an advance of
                    // 50 leaves 20 and the add is allowed.
                    BigDecimal afterEdit = originalOutPaidAmt.add(adapterPayment.paymentProxyVO.getAmt()); // 加上剩余可输入的付款值
                    if (BigDecimalUtils.isLessOrEqual(afterEdit, BigDecimal.ZERO, 2)) {
                        // 编辑后公司打款的钱不够新增付款
                        afterEdit = BigDecimal.ZERO;
                    }
                    BigDecimal differ = originalOutPaidAmt.subtract(afterEdit);  //超收差值
                    // Without client amounts the available advance is zero, which denies the
                    // operation; the other two cases do the same.
                    BigDecimal ableAdvanceAmt = billDetailModel.clientAmt != null ? billDetailModel.clientAmt.advanceAmt.subtract(differ) : BigDecimal.ZERO;

                    Log.e("TAG", ">>>>>>>>  add: originalOutPaidAmt = " + originalOutPaidAmt.doubleValue());
                    return !BigDecimalUtils.isLessOrEqual(ableAdvanceAmt, BigDecimal.ZERO, 2);
                }
                break;

            case "del":
                if (BigDecimalUtils.isGreaterThan(originalOutPaidAmt, BigDecimal.ZERO, 2)) {
                    BigDecimalUtils.isLessOrEqual(remainAmt, BigDecimal.ZERO, 2);
                    BigDecimal afterEdit;
                    // A positive remainAmt at least as large as the overcharge allows the delete
                    // at once. A smaller positive one makes differ equal remainAmt, so an
                    // overcharge of 100, remainAmt 40 and advance 30 gives -10 and a denial. A
                    // non-positive one counts the whole overcharge as used.
                    if (BigDecimalUtils.isGreaterThan(remainAmt, BigDecimal.ZERO, 2)) {
                        if (BigDecimalUtils.isLessOrEqual(originalOutPaidAmt, remainAmt, 2)) {
                            return true;
                        }
                        afterEdit = originalOutPaidAmt.subtract(remainAmt);
                    } else {
                        afterEdit = BigDecimal.ZERO;
                    }
                    BigDecimal differ = originalOutPaidAmt.subtract(afterEdit);  //超收差值
                    BigDecimal ableAdvanceAmt = billDetailModel.clientAmt != null ? billDetailModel.clientAmt.advanceAmt.subtract(differ) : BigDecimal.ZERO;
                    Log.e("TAG", ">>>>>>>>  del: originalOutPaidAmt = " + ableAdvanceAmt.doubleValue());
                    return !BigDecimalUtils.isLessOrEqual(ableAdvanceAmt, BigDecimal.ZERO, 2);
                }
                break;

            case "edit":
                if (BigDecimalUtils.isGreaterThan(originalOutPaidAmt, BigDecimal.ZERO, 2)) {
                    // Edit starts from remainAmt instead of the overcharge, adds the selected
                    // payment's amount and floors the result at zero.
                    BigDecimal afterEdit = remainAmt.add(adapterPayment.paymentProxyVO.getAmt()); // 加上剩余可输入的付款值
                    if (BigDecimalUtils.isLessOrEqual(afterEdit, BigDecimal.ZERO, 2)) {
                        // 编辑后公司打款的钱不够修改付款
                        afterEdit = BigDecimal.ZERO;
                    }
                    BigDecimal differ = originalOutPaidAmt.subtract(afterEdit);  //超收差值
                    BigDecimal ableAdvanceAmt = billDetailModel.clientAmt != null ? billDetailModel.clientAmt.advanceAmt.subtract(differ) : BigDecimal.ZERO;

                    Log.e("TAG", ">>>>>>>>  edit: originalOutPaidAmt = " + originalOutPaidAmt.doubleValue() + "  advanceAmt = " + ableAdvanceAmt.doubleValue());
                    return !BigDecimalUtils.isLessOrEqual(ableAdvanceAmt, BigDecimal.ZERO, 2);
                }
                break;
        }
        // Other operation strings, and any case whose overcharge is not positive, end here as
        // allowed.
        return true;
    }


    // 获取合同金额
    public BigDecimal getOrderAmt() {
        // Recomputes the received amount from the payments first, then builds the texts with the
        // quick variant; this overwrites orderAmt but leaves the overcharge fields alone.
        updateReceivedAmt();
        String[] strCutOff;
        if ("purchase".equals(orderType) || "process".equals(orderType)) {
            //采购  包含  截止金额 无发金额 差额 加工
            strCutOff = AmountCalculator.buildReceivableTextsWithQuick(billDetailModel.orderDetailVo, activity.getResources().getString(2131889094), activity.getResources().getString(2131888752), activity.getResources().getString(2131889092));
        } else {
            //销售包含  截止金额 金额待回和金额差额
            strCutOff = AmountCalculator.buildReceivableTextsWithQuick(billDetailModel.orderDetailVo, activity.getResources().getString(2131889091), activity.getResources().getString(2131888753), activity.getResources().getString(2131889092));
        }
        ResourceUtils.setColoredText(2131099759, tvHasReceiveAmt, true, tvHasReceiveAmt.getText().toString());
        String strCut = strCutOff[0];
        orderAmt = new BigDecimal(strCutOff[1]);
        // Zero comes back under the overcharge marker or for a stopped order, otherwise the parsed
        // amount.
        if (strCut.contains(activity.getResources().getString(2131888751))) {
            // 剩余
            return BigDecimal.ZERO;
        } else if ("stop".equals(billDetailModel.orderDetailVo.getOrderStatus())) {
            return BigDecimal.ZERO;
        }
        return orderAmt;
    }


    public String getNoReceiveAmtText() {
        return tvNoReceiveAmt.getText().toString();
    }


    public String getOverchargeAmtText() {
        // Null when the overcharge row is hidden, so a hidden row differs from an empty text.
        if (llOverchargeAmt.getVisibility() == View.VISIBLE) {
            return tvOverchargeAmt.getText().toString();
        }
        return null;
    }


    public void loadData() {
        // Without a model and order nothing is refreshed. The order of the steps below matters:
        // payments are loaded and summed before any row reads the received amount, and showAmounts
        // runs last because it sets the fields canOperate uses.
        if (billDetailModel == null || billDetailModel.orderDetailVo == null) {
            return;
        }
        orderType = billDetailModel.orderDetailVo.getOrderType();
        loadPayments();
        updateReceivedAmt();
        showHasReceivePros();
        showHasReceiveAmt();
        showAgainstAmt();
        showRefundAmt();
        showAmounts();
    }


    @OnClick(R.id.ll_no_receive_amt)
    public void onClick(View view) {
        // Ignored for other views and when the model's OCR flag is set.
        if (view.getId() != R.id.ll_no_receive_amt || billDetailModel.isOCRFlag) {
            return;
        }
        String noReceiveStr = tvNoReceiveAmt.getText().toString().trim();
        BigDecimal noReceiveAmt;
        if (TextUtils.isEmpty(noReceiveStr)) {
            noReceiveAmt = BigDecimal.ZERO;
        } else {
            // The text goes through a double, and unparsable text gives 0.0; the dftwo reformat
            // below fixes the value's form before the zero check.
            noReceiveAmt = new BigDecimal(ParseUtils.parseDouble(noReceiveStr, 0.0));
        }
        // For sales, the amount and the order's pay-wait amount go through reduceTowardZero.
        if ("sales".equals(orderType)) {
            noReceiveAmt = AmountCalculator.reduceTowardZero(noReceiveAmt, billDetailModel.orderDetailVo.getPayWaitAmt());
        }
        noReceiveAmt = new BigDecimal(billDetailModel.dftwo.format(noReceiveAmt));
        // Zero is never passed on; a nonzero amount goes to the listener and a NotifyStickyItem
        // event follows.
        if (BigDecimal.ZERO.compareTo(noReceiveAmt) != 0 && listener != null) {
            listener.onAmountSelected(noReceiveAmt);
            EventBus.getDefault().post(new NotifyStickyItem());
        }
    }

    public void autoFillReceive() {
        // Permission is always checked for the sales side, whatever the order type.
        if (!OrderPricePermission.getInstance().hasPayPermission(activity, "sales")) {
            return; // 无收付款权限
        }
        if (billDetailModel.isOCRFlag) {
            return;
        }
        BigDecimal noReceiveAmt = billDetailModel.orderDetailVo.getNotIncludedQuickReceivedAmt(); // 0.9922 >> 0.99，整
        // The stored amount is taken and reset to zero before any early return below, so each
        // stored value is used once.
        billDetailModel.orderDetailVo.setNotIncludedQuickReceivedAmt(BigDecimal.ZERO);
        BigDecimal noIncludeAmt = BigDecimal.ZERO;
        List<PaymentProxyVO> paymentList = billDetailModel.paymentList;
        for (PaymentProxyVO proxy : paymentList) {
            if (proxy.getOneKeyPay()) {
                noIncludeAmt = new BigDecimal(billDetailModel.dftwo.format(proxy.getAmt()));
                break;
            }
        }
        // When the first one-key payment already holds exactly this amount after dftwo formatting,
        // nothing changes.
        if (noIncludeAmt.compareTo(BigDecimal.ZERO) != 0 &&
                noIncludeAmt.compareTo(new BigDecimal(billDetailModel.dftwo.format(noReceiveAmt))) == 0) {
            return;
        }
        if ("sales".equals(orderType)) {
            noReceiveAmt = AmountCalculator.reduceTowardZero(noReceiveAmt, billDetailModel.orderDetailVo.getPayWaitAmt());
        }
        noReceiveAmt = new BigDecimal(billDetailModel.dftwo.format(noReceiveAmt));
        // Only the first one-key payment is zeroed before the listener receives the new amount.
        for (PaymentProxyVO proxy : paymentList) {
            if (proxy.getOneKeyPay()) {
                proxy.setAmt(BigDecimal.ZERO);
                break;
            }
        }
        if (BigDecimal.ZERO.compareTo(noReceiveAmt) != 0 && listener != null) {
            listener.onAmountSelected(noReceiveAmt);
            EventBus.getDefault().post(new NotifyStickyItem());
        } else if (BigDecimal.ZERO.compareTo(noReceiveAmt) == 0 && !ParseUtils.isEmptyList(billDetailModel.paymentList)) {
            for (PaymentProxyVO proxy : billDetailModel.paymentList) {
                if (proxy.getOneKeyPay() && proxy.getAmt().compareTo(BigDecimal.ZERO) == 0) {
                    listener.onAmountSelected(BigDecimal.ZERO);
                    break;
                }
            }
        }
    }


    public void bind(Activity activity, View root) {
        // Every label lookup reads this activity, so bind must precede the other public calls; the
        // views are bound before loadData writes to them.
        this.activity = activity;
        ButterKnife.bind(this, root);
        applyRoundingMode();
        loadData();
    }

    public void setAgainstVisible(boolean isVisible) {
        llHasAgainstAmt.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    public void setOverchargeVisible(boolean isVisible) {
        llOverchargeAmt.setVisibility(isVisible ? View.VISIBLE : View.GONE);

    }

    public void updateFromNotify(NotifyStickyPaymentItem item) {
        // 核销金额
        if (item.againstOpened) {
            // Rows are redrawn from the event's texts with no recalculation; a closed write-off
            // shows 0.00 and an empty overcharge text hides that row.
            setAgainstAmtText(item.againstTxt);
        } else {
            setAgainstAmtText("0.00");
        }
        // 未收
        showNoReceiveAmt(item.noPayText);
        // 超收
        if (TextUtils.isEmpty(item.overPayTxt)) {
            setOverchargeVisible(false);
        } else {
            setOverchargeVisible(true);
            showOverchargeAmt(item.overPayTxt);
        }
    }


    // 确定当前应该编辑的是那张收付款单
    public void setPayment(PadBillAdapterPayment payment) {
        this.adapterPayment = payment;
        // A payment without an id counts as an add and any other as an edit; the full reload then
        // refreshes the fields canOperate reads.
        canOperate(payment.paymentProxyVO.getId() == null ? "add" : "edit");
        loadData();
    }


    // 金额输入时的监听
    public interface OnAmountListener {
        /**
         * Receives the amount taken from the outstanding row or from autofill; only the autofill
         * path can pass zero.
         */
        void onAmountSelected(BigDecimal amount);
    }

}
