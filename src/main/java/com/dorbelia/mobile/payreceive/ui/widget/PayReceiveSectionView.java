/*
 * Renders the payable or receivable section of an order screen: an order number, an amount typed
 * through a shared number keyboard, a prepayment toggle, and a slide switch that offsets the order
 * against the client's existing advance balance. Data comes in through bindResp (first order of a
 * response), setAmounts, and updateAgainst (client balance). The flags these set
 * (advanceForbidden, refundForbidden, waitOrder, ydPayment, paidOrder, noListData) then gate later
 * clicks and touches. Changes go back out through PayReceiveCallback. setCallback and
 * setNumberKeyboard should be called before data is bound or amounts are tapped, because
 * refreshView and showAmountKeyboard use those objects without null checks.
 */
package com.dorbelia.mobile.payreceive.ui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.client.ClientAmt;
import com.dorbelia.mobile.utility.DialogHelper;
import com.mob.tools.utils.Strings;
import com.zalvania.base.common.bean.crm.client.ClientPaymentVO;
import com.zalvania.base.common.bean.crm.client.PayReceiveListResp;
import com.zalvania.base.view.NumberKeyboardPopup;
import com.zalvania.base.view.SlideSwitch;
import com.zalvania.base.widget.utils.BigDecimalUtils;
import com.zalvania.base.widget.utils.CurrencyUtils;
import com.zalvania.base.widget.utils.LocaleUtils;
import com.zalvania.base.widget.utils.LogUtils;
import com.zalvania.base.widget.utils.ParseUtils;
import com.zalvania.base.widget.utils.ToastUtils;

import java.math.BigDecimal;
import java.util.List;

/**
 * 应付应收独立模块
 **/
public class PayReceiveSectionView extends BaseComponentView {

    @BindView(R.id.tv_num_lable) TextView tvNumLable;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tv_payreceive_money_label)
    TextView tvPayreceiveMoneyLabel;
    @BindView(R.id.tv_payreceive_switch)
    TextView tvPayreceiveSwitch;
    @BindView(R.id.tv_money_symbol)
    TextView tv_money_symbol;

    @BindView(R.id.tv_payreceive_money)
    TextView tvPayreceiveMoney;
    @BindView(6884)
    RelativeLayout rlReceiveMethod;
    @BindView(R.id.tv_nowpre_against)
    TextView tvNowPreAgainst;
    @BindView(R.id.tv_receive_method_lable)
    TextView tvReceiveMethodLabel;
    @BindView(R.id.ll_return_bill_other_setting)
    LinearLayout llReturnBillOtherSetting;
    @BindView(R.id.tv_share_money_label)
    TextView tv_share_money_label;
    @BindView(R.id.tv_charge_against)
    TextView tvChargeAgainst;
    @BindView(R.id.slide_charge_against)
    SlideSwitch slideChargeAgainst;
    @BindView(R.id.yshjineClick2)
    ImageView yshjineClick2;
    @BindView(R.id.rl_share_money)
    LinearLayout rlShareMoney;
    @BindView(R.id.tv_share_money)
    TextView tvShareMoney;
    @BindView(R.id.slide_charge_against_lable)
    TextView slide_charge_against_lable;

    /**
     * Chooses the receive wording (true) or the pay wording (false), and also decides how
     * onViewClicked clears the input when advanceForbidden is set.
     */
    private boolean isReceive;
    private boolean hasPermission = true;
    boolean advanceForbidden = false;//加载数据后，是否禁止预收预付
    boolean refundForbidden = false;//关联退货禁止预收预付
    /**
     * Starts true, so updateAgainst treats the section as unbound until bindResp receives a
     * non-null response.
     */
    boolean respMissing = true;//resp为空
    /**
     * Set by bindResp from the order; while true, taps on both amount fields and on the prepayment
     * switch are ignored.
     */
    boolean ydPayment = false;
    /**
     * Set by bindResp for orders whose status is "wait". bindResp only ever sets it to true, and
     * while it is true the offset switch stays locked.
     */
    boolean waitOrder = false;
    @BindView(R.id.rl_pay_receive_number)
    View rl_pay_receive_number;
    @BindView(R.id.icon_yd)
    View icon_yd;
    private PayReceiveCallback callback;
    /**
     * Shared popup used by showAmountKeyboard; it must be supplied through setNumberKeyboard
     * before either amount field is tapped.
     */
    private NumberKeyboardPopup numberKeyboard;

    /**
     * Client balance supplied by updateAgainst. While it is null, updateAgainstState returns
     * without doing anything and the touch handler skips the insufficient-balance toast.
     */
    private ClientAmt clientAmt;
    BigDecimal currentAmt = BigDecimal.ZERO;//当前单据的待付/待收

    BigDecimal inputAmount = BigDecimal.ZERO;//输入预收预付
    /**
     * Set by lockEditing; blocks edits in onViewClicked and stops the touch handler from
     * re-enabling the prepayment switch.
     */
    private boolean paidOrder;//是否是已结清订单
    /**
     * Set by onNoListData; while true, a touch on the offset switch skips the explanatory toasts
     * and goes straight to the reset path.
     */
    boolean noListData;
    BigDecimal againstMoney = BigDecimal.ZERO;//使用预收预付
    BigDecimal orderTotal = BigDecimal.ZERO;
    BigDecimal advanceAmount = BigDecimal.ZERO;
    /**
     * Stored by setPaymentList and read only by fillInputFromUnpaid; setAmounts and updateAgainst
     * use their own list argument instead of this field.
     */
    private List<ClientPaymentVO> paymentList;
    List<String> permissions = null;

    public PayReceiveSectionView(Context context) {
        this(context, null);
    }

    public PayReceiveSectionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initListeners();
    }

    /**
     * Writes inputAmount and againstMoney into their text views and reports inputAmount through
     * the callback, which must already be set. The two caption lines are filled only when
     * advanceAmount is non-zero, by substituting the currency symbol plus the formatted amount
     * into the string resource. In both branches only the current-prepayment line becomes visible;
     * the offset caption stays hidden.
     */
    public void refreshView() {
        tvPayreceiveMoney.setText(decimalFormat.format(inputAmount));
        callback.onInputChanged(inputAmount);
        tvShareMoney.setText(decimalFormat.format(againstMoney));
        if (BigDecimalUtils.hasNonZero(advanceAmount)) {
            if (isReceive) {
                tvChargeAgainst.setText(String.format(getContext().getString(R.string.against_receive), CurrencyUtils.getCurrencySymbol(getContext()) + decimalFormat.format(orderTotal)));
                tvNowPreAgainst.setText(String.format(getContext().getString(R.string.now_pre_receive), CurrencyUtils.getCurrencySymbol(getContext()) + decimalFormat.format(advanceAmount)));
            } else {
                tvChargeAgainst.setText(String.format(getContext().getString(R.string.against_pay), CurrencyUtils.getCurrencySymbol(getContext()) + decimalFormat.format(orderTotal)));
                tvNowPreAgainst.setText(String.format(getContext().getString(R.string.now_pre_pay), CurrencyUtils.getCurrencySymbol(getContext()) + decimalFormat.format(advanceAmount)));
            }
            tvChargeAgainst.setVisibility(GONE);
            tvNowPreAgainst.setVisibility(VISIBLE);

        } else {
            tvChargeAgainst.setVisibility(GONE);
            tvNowPreAgainst.setVisibility(GONE);
        }
    }

    /**
     * Replaces the four displayed amounts and refreshes. When either forbidden flag is set, the
     * prepayment switch is disabled if any entry of the given list is selected, and enabled
     * otherwise. A null list leaves the switch's enabled state untouched, and the list is not
     * stored.
     */
    public void setAmounts(BigDecimal inputAmount, BigDecimal againstMoney, BigDecimal orderTotal, BigDecimal advanceAmount, List<ClientPaymentVO> paymentList) {
        this.inputAmount = inputAmount;
        this.againstMoney = againstMoney;
        this.orderTotal = orderTotal;
        this.advanceAmount = advanceAmount;

        refreshView();
        if (refundForbidden || advanceForbidden) {
            boolean hasSelected = false;
            if (paymentList != null) {
                for (ClientPaymentVO vo : paymentList) {
                    if (vo.isSelected()) {
                        hasSelected = true;
                        break;
                    }
                }
                tvPayreceiveSwitch.setEnabled(!hasSelected);//有选中就不能预收预付
            }
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.pay_receive_child_view;
    }


    /**
     * Turns the offset on in code and mirrors what the slide's onOpen does to the layout: it shows
     * the share row and blocks the prepayment switch. It does not call the callback itself.
     */
    public void enableAgainstMode() {
        slideChargeAgainst.setState(true);
        rlShareMoney.setVisibility(VISIBLE);
        tvPayreceiveSwitch.setEnabled(false);
    }

    public BigDecimal getAgainstMoney() {
        return againstMoney;
    }

    //当前可用应付应收
    // 1. 预收预付打开，返回输入值
    // 2. 使用预收预付打开，返回使用金额的负值
    // 3. 否则返回本单预收预付金额
    public BigDecimal getCurPayReceiveAmt() {
        // Reads the displayed text rather than the fields, so the result matches what the user
        // sees. Text that is not a plain decimal makes the BigDecimal constructor throw here,
        // unlike in parseAmount.
        if (tvPayreceiveSwitch.isSelected() && !TextUtils.isEmpty(tvPayreceiveMoney.getText().toString())) {
            return new BigDecimal(tvPayreceiveMoney.getText().toString());
        } else if (slideChargeAgainst.isOn && !TextUtils.isEmpty(tvShareMoney.getText().toString())) {
            // A share text of 30.00 returns -30.00. A negative share text skips this return and
            // falls through to advanceAmount.
            if (BigDecimalUtils.isGreaterOrEqual(new BigDecimal(tvShareMoney.getText().toString()), BigDecimal.ZERO)) {
                return BigDecimal.ZERO.subtract(new BigDecimal(tvShareMoney.getText().toString()));
            }
        }
        return advanceAmount;
    }

    //手工输入的预收预付金额
    public BigDecimal getInputPayReceiveMoney() {
        return inputAmount;
    }

    /**
     * Acts only while inputAmount is zero. It sums the unpaid amounts of the stored paymentList,
     * skipping entries that fail hasValue; for example, unpaid 20 and 15.5 make the input 35.5. A
     * null or empty list writes zero instead. The callback is not told of the new amount here.
     */
    void fillInputFromUnpaid() {
        if (BigDecimalUtils.isEqualTo(inputAmount, BigDecimal.ZERO)) {
            if (!ParseUtils.isEmptyList(paymentList)) {
                BigDecimal unPaidSum = BigDecimal.ZERO;
                for (ClientPaymentVO vo : paymentList) {
                    if (BigDecimalUtils.hasValue(vo.getUnpaidAmt())) {
                        unPaidSum = unPaidSum.add(vo.getUnpaidAmt());
                    }
                }
                if (BigDecimalUtils.isLessOrEqual(inputAmount.abs(), unPaidSum.abs())) {
                    inputAmount = unPaidSum;
                    tvPayreceiveMoney.setText(decimalFormat.format(unPaidSum));
                }
            } else {
                inputAmount = BigDecimal.ZERO;
                tvPayreceiveMoney.setText(decimalFormat.format(BigDecimal.ZERO));
            }
        }
    }

    /**
     * Stores the current order's pending amount, then applies the lock rule. If the client has a
     * positive advance balance and this order's amount is non-zero (for example advance 100 and
     * pending 40), the offset is forced off, marked, made unslideable and its row hidden.
     * Otherwise it becomes slideable only while the prepayment switch is not selected. A null
     * clientAmt returns before currentAmt is stored.
     */
    public void updateAgainstState(BigDecimal curOrderPayReceiveAmt) {
        if (clientAmt == null) {
            return;
        }
        currentAmt = curOrderPayReceiveAmt;
        if (BigDecimalUtils.isPositive(clientAmt.advanceAmt) && BigDecimalUtils.isNonZero(currentAmt)) {
            slideChargeAgainst.setState(false);
            slideChargeAgainst.setNo(true);
            slideChargeAgainst.setSlideable(false);
            rlShareMoney.setVisibility(GONE);
        } else {
            // Returning here keeps the lock that bindResp placed on "wait" orders.
            if (waitOrder) {//待需单不能点击
                return;
            }
            slideChargeAgainst.setNo(false);
            slideChargeAgainst.setSlideable(!tvPayreceiveSwitch.isSelected());
        }
    }

    /**
     * Returns zero for empty or unparsable text; the parse exception is printed and swallowed. The
     * result seeds the keyboard's starting value.
     */
    BigDecimal parseAmount(TextView view) {
        BigDecimal result = BigDecimal.ZERO;
        String content = view.getText().toString();
        if (!TextUtils.isEmpty(content)) {
            try {
                result = new BigDecimal(content);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * Puts the offset into its initial state (off, share row hidden, slideable only with
     * permission) and installs the slide and touch listeners once per instance.
     */
    void initListeners() {
        rlShareMoney.setVisibility(GONE);
        slideChargeAgainst.setState(false);
        slideChargeAgainst.setSlideable(hasPermission);//有权限能滑动
        slideChargeAgainst.setSlideListener(new SlideSwitch.SlideListener() {
            @Override
            public void onOpen(SlideSwitch slideSwitch) {
                rlShareMoney.setVisibility(VISIBLE);
                tvPayreceiveSwitch.setEnabled(false);
                if (callback != null) {
                    callback.onAgainstChanged(false);
                }
            }

            @Override
            public void onClose(SlideSwitch slideSwitch) {
                if (clientAmt != null && BigDecimalUtils.isPositive(clientAmt.advanceAmt) && BigDecimalUtils.isNonZero(currentAmt)) {
                    slideChargeAgainst.setState(false);
                    slideChargeAgainst.setNo(true);
                    slideChargeAgainst.setSlideable(false);

                }
                rlShareMoney.setVisibility(GONE);
                tvPayreceiveSwitch.setEnabled(true);
                tvPayreceiveSwitch.setSelected(false);
                if (callback != null) {
                    againstMoney = BigDecimal.ZERO;
                    tvShareMoney.setText("0.00");
                    callback.onAgainstChanged(true);
                }
            }
        });
        slideChargeAgainst.setTouchListener(new SlideSwitch.TouchListener() {
            @Override
            public void onTouch(View v) {
                if (!noListData && !tvPayreceiveSwitch.isSelected()) {
                    if (waitOrder) {//待需单不能点击
                        ToastUtils.showShortToast(getContext(), getContext().getString(R.string.forbid_use_advanceAmt_draft));
                        return;
                    }
                    if (advanceForbidden) {
                        ToastUtils.showShortToast(getContext(), getContext().getString(R.string.forbid_use_advanceAmt));
                        return;
                    }
                    if (refundForbidden) {
                        ToastUtils.showShortToast(getContext(), getContext().getString(R.string.forbid_use_advanceAmt_refund));
                        return;
                    }

                    if (!hasPermission) {
                        ToastUtils.showShortToast(getContext(), getContext().getString(R.string.tip_no_permission));
                    } else if (clientAmt != null && BigDecimalUtils.isNegative(clientAmt.originalAdvanceAmt)) {
                        //预收预付金额不足，不能使用预收预付
                        if (isReceive) {
                            ToastUtils.showShortToast(getContext(), getContext().getString(R.string.no_enough_receive_payment));
                        } else {
                            ToastUtils.showShortToast(getContext(), getContext().getString(R.string.no_enough_pay_payment));
                        }
                    }
                    return;
                }
                // A switch that is on but has no offset amount is reset. The comparison ignores
                // scale, so 0.00 matches ZERO here.
                if (slideChargeAgainst.isOn) {
                    if (againstMoney == null || againstMoney.compareTo(BigDecimal.ZERO) == 0) {
                        slideChargeAgainst.reset();
                    }
                }
                // Reached only with no list data or with the prepayment switch selected; it
                // re-enables that switch unless lockEditing has marked the order paid.
                if (!paidOrder) {
                    tvPayreceiveSwitch.setEnabled(true);
                }
            }
        });

    }

    /**
     * Swaps every label between receive and pay wording and hides both caption lines. The caption
     * templates have their placeholder stripped after the symbol is appended; a template of the
     * form "Offset %s" with symbol $ becomes "Offset $".
     */
    public void setReceiveMode(boolean isReceive) {
        this.isReceive = isReceive;
        tv_money_symbol.setText(CurrencyUtils.getCurrencySymbol(getContext()));
        if (isReceive) {
            tvNumLable.setText(getContext().getString(R.string.num_receive));
            tvPayreceiveMoneyLabel.setText(getContext().getString(R.string.pay_receive_collections_amt));
            tvPayreceiveSwitch.setText(getContext().getString(R.string.prereceivables_item));
            tvReceiveMethodLabel.setText(getContext().getString(R.string.receipt_way));
            slide_charge_against_lable.setText(getContext().getString(R.string.use_pre_receive));
            tvChargeAgainst.setText((getContext().getString(R.string.against_receive) + CurrencyUtils.getCurrencySymbol(getContext())).replace("%s", ""));
            tvNowPreAgainst.setText((getContext().getString(R.string.now_pre_receive) + CurrencyUtils.getCurrencySymbol(getContext())).replace("%s", ""));
        } else {
            tvNumLable.setText(getContext().getString(R.string.num_pay));
            tvPayreceiveMoneyLabel.setText(getContext().getString(R.string.pay_amt));
            tvPayreceiveSwitch.setText(getContext().getString(R.string.pre_pay));
            tvReceiveMethodLabel.setText(getContext().getString(R.string.pay_way));
            slide_charge_against_lable.setText(getContext().getString(R.string.use_pre_pay));
            tvChargeAgainst.setText((getContext().getString(R.string.against_pay) + CurrencyUtils.getCurrencySymbol(getContext())).replace("%s", ""));
            tvNowPreAgainst.setText((getContext().getString(R.string.now_pre_pay) + CurrencyUtils.getCurrencySymbol(getContext())).replace("%s", ""));
        }
        tvChargeAgainst.setVisibility(GONE);
        tvNowPreAgainst.setVisibility(GONE);
        if (isReceive && LocaleUtils.isNonChineseLocale(getContext(), "app")) {//应收英文切换 【使用预收款】 改为 【Applied Prepayment】
            tv_share_money_label.setText("Applied Prepayment");
        }
    }

    public boolean isAgainstOn() {
        return slideChargeAgainst.isOn;
    }

    public boolean isSwitchSelected() {
        return tvPayreceiveSwitch.isSelected();
    }


    /**
     * Once called, editing clicks are refused and the offset switch is disabled; the null check
     * covers calls made before the view is bound.
     */
    public void lockEditing() {//应收应付已操作为已支付，禁用预收预付
        paidOrder = true;
        if (slideChargeAgainst != null) {
            slideChargeAgainst.setEnabled(false);
        }
    }

    /**
     * One handler serves several ids. Payment-amount, share-amount and switch taps are ignored for
     * YD payments and paid orders. The order-number tap is gated only by permissions, and ids with
     * no branch do nothing.
     */
    @OnClick({R.id.tv_share_money, R.id.ll_payreceive_money, R.id.tv_payreceive_switch, 8383, R.id.tv_num})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.tv_share_money) {
            if (ydPayment) {
                return;
            }
            if (paidOrder) {
                LogUtils.logInfo("已支付订单不能编辑");
                return;
            }
            onShareMoneyClicked();
        } else if (view.getId() == R.id.ll_payreceive_money) {
            if (ydPayment) {
                return;
            }
            if (paidOrder) {
                LogUtils.logInfo("已支付订单不能编辑");
                return;
            }
            onPayReceiveMoneyClicked();
        } else if (view.getId() == R.id.tv_payreceive_switch) {
            if (ydPayment) {
                return;
            }
            if (paidOrder) {
                LogUtils.logInfo("已支付订单不能编辑");
                return;
            }
            // The toggle happens first, so every check below reads the new selection state.
            tvPayreceiveSwitch.setSelected(!tvPayreceiveSwitch.isSelected());

            // Forbidden and "wait" orders keep the offset locked whatever the toggle state;
            // otherwise the offset is usable only while prepayment is off.
            if (advanceForbidden || refundForbidden || waitOrder) {
                slideChargeAgainst.setSlideable(false);
                slide_charge_against_lable.setEnabled(false);
            } else {
                slideChargeAgainst.setSlideable(!tvPayreceiveSwitch.isSelected());
                slide_charge_against_lable.setEnabled(!tvPayreceiveSwitch.isSelected());
            }
            if (callback != null) {

                // When prepayment is turned off, an empty input is filled from the unpaid sum
                // before the callback hears of the switch change.
                if (!tvPayreceiveSwitch.isSelected()) {//预收预付
                    fillInputFromUnpaid();
                }
                callback.onSwitchChanged(tvPayreceiveSwitch.isSelected());
            }
            // 预收预付数量重置为 0
            if (advanceForbidden) {
                // In receive mode any non-zero input is cleared; in pay mode only a positive one
                // is. For example, -20 is kept and 20 is cleared. refreshView then reports the
                // zero through the callback.
                if (isReceive) {
                    if (BigDecimalUtils.isNonZero(inputAmount)) {
                        inputAmount = BigDecimal.ZERO;
                        refreshView();
                    }
                } else {
                    if (BigDecimalUtils.isPositive(inputAmount)) {
                        inputAmount = BigDecimal.ZERO;
                        refreshView();
                    }
                }
            }

        } else if (view.getId() == R.id.tv_num) {
            onOrderNumberClicked();

        }
    }

    /**
     * 设置 noListData 标记，并初始化按钮
     */
    protected void onNoListData() {
        // Marks the section as having no list data and locks the offset switch; the touch handler
        // then takes its reset path instead of showing toasts.
        noListData = true;
        slideChargeAgainst.setNo(true);
        slideChargeAgainst.setSlideable(false);
        LogUtils.logTaggedEvent("TAG", ">>>>>>>>>  NO LIST DATA");
    }


    /**
     * Returns this so setup calls can be chained.
     */
    public PayReceiveSectionView setCallback(PayReceiveCallback callback) {
        this.callback = callback;
        return this;
    }

    public PayReceiveSectionView setNumberKeyboard(NumberKeyboardPopup numberKeyboard) {
        this.numberKeyboard = numberKeyboard;
        return this;
    }


    /**
     * Does nothing unless the permission list is non-empty and contains "editOrderNumber". The
     * dialog opens with the current number. An empty answer is ignored; a non-empty one updates
     * the label and is then passed to the callback.
     */
    void onOrderNumberClicked() {   //改单号
        if (ParseUtils.isEmptyList(permissions)) {
            return;
        }
        if (!permissions.contains("editOrderNumber")) {
            return;
        }

        DialogHelper.showOrderNumberDialog(tvNum.getText().toString(), Strings.getString(R.string.please_fix_order_number),
                new DialogHelper.OrderNumberListener() {
                    @Override
                    public void onOrderNumber(String number) {
                        if (!TextUtils.isEmpty(number)) {
                            setOrderNumber(number);
                            if (callback != null) {
                                callback.onOrderNumberEdited(number);
                            }
                        }
                    }
                });
    }

    public void setPermissionData(List<String> permissions) {
        this.permissions = permissions;
    }

    /**
     * onAgainstChanged receives true when the offset slide closes and false when it opens;
     * onSwitchChanged receives the prepayment switch's new selection.
     */
    public interface PayReceiveCallback {
        /**
         * 应收应付改变
         */
        void onInputChanged(BigDecimal amt);

        /**
         * 预收预付开关改变
         */
        void onSwitchChanged(boolean switchOn);

        /**
         * 抵消应付应收开关改变
         */
        void onAgainstChanged(boolean switchOff);

        /**
         * 当订单编号改变时回调该方法
         */
        void onOrderNumberEdited(String number);
    }

    /**
     * Opens the shared keyboard with the current amount as its value and as a formatted hint.
     * maxPrecision is passed through: 2 for the payment amount and 5 for the share amount.
     */
    void showAmountKeyboard(BigDecimal hint, int maxPrecision) {
        numberKeyboard.setKeyboardType(2);
        numberKeyboard.show5("0", maxPrecision, String.valueOf(hint), getContext().getString(R.string.edit_jine), 2);
        numberKeyboard.setHint(decimalFormat.format(new BigDecimal(String.valueOf(hint))));
    }

    void onPayReceiveMoneyClicked() {
        showAmountKeyboard(parseAmount(tvPayreceiveMoney), 2);
    }

    void onShareMoneyClicked() {
        showAmountKeyboard(parseAmount(tvShareMoney), 5);
    }


    /**
     * 绑定 {@link PayReceiveListResp} 数据
     */
    public void bindResp(PayReceiveListResp resp) {
        // The number row is shown for any non-null response and is never hidden again here.
        respMissing = !(resp != null);
        if (!respMissing) {
            rl_pay_receive_number.setVisibility(VISIBLE);
        }

        // Only the first order of the list is used. A null or empty list leaves all amounts and
        // switches unchanged, though respMissing has already been updated.
        if (resp != null && !ParseUtils.isEmptyList(resp.orderListVOS)) {
            ClientPaymentVO vo = resp.orderListVOS.get(0);
            tvNum.setText(vo.getOrderNumber());
            inputAmount = vo.getPayAmt();
            againstMoney = vo.getWriteoffPrepaidAmt();
            orderTotal = vo.getRawTotalAmt();
            advanceAmount = vo.getAdvanceAmt();

            // An "otherAmt" order forbids advances, locks the offset and shows only the input. It
            // returns before refreshView, so the callback is not notified and the wait and YD
            // handling below is skipped.
            if ("otherAmt".equals(vo.getOrderAmtType())) {//其它金额
                advanceForbidden = true;
                slideChargeAgainst.setNo(true);
                slideChargeAgainst.setSlideable(false);
                slideChargeAgainst.setState(false);
                slide_charge_against_lable.setEnabled(false);
                rlShareMoney.setVisibility(GONE);

                tvPayreceiveMoney.setText(decimalFormat.format(inputAmount));

                tvChargeAgainst.setVisibility(GONE);
                tvNowPreAgainst.setVisibility(GONE);
                return;//只显示输入框
            }

            if ("wait".equals(vo.getOrderStatus())) { //待需单不能点击
                waitOrder = true;
                slideChargeAgainst.setNo(true);
                slideChargeAgainst.setSlideable(false);
                slideChargeAgainst.setState(false);
                slide_charge_against_lable.setEnabled(false);
            }

            // Every order type other than "otherAmt" clears advanceForbidden, so rebinding lifts
            // that restriction; waitOrder is not cleared.
            advanceForbidden = false;
            if (vo.isOpenOfAgainstSwitch()) {
                slideChargeAgainst.setState(true);
                rlShareMoney.setVisibility(VISIBLE);
                tvPayreceiveSwitch.setSelected(false);
                tvPayreceiveSwitch.setEnabled(false);
            } else {
                slideChargeAgainst.setState(false);
                tvPayreceiveSwitch.setSelected(false);
                tvPayreceiveSwitch.setEnabled(true);
            }

            // YD payments also disable the slide itself; onViewClicked reads ydPayment to refuse
            // edits.
            if (vo.isYDpayment()) {
                ydPayment = true;
                icon_yd.setVisibility(VISIBLE);
                slideChargeAgainst.setEnabled(false);
            } else {
                ydPayment = false;
                icon_yd.setVisibility(GONE);
            }

            // A stored prepayment selection overrides the offset, locking it, and notifies the
            // callback as a click would. Otherwise the offset becomes slideable again unless the
            // order is a "wait" order.
            if (vo.isSelectOfPayreceiveSwitch()) {
                tvPayreceiveSwitch.setSelected(true);
                slideChargeAgainst.setSlideable(false);
                slide_charge_against_lable.setEnabled(false);
                if (callback != null) {
                    callback.onSwitchChanged(true);
                }
            } else {
                tvPayreceiveSwitch.setSelected(false);
                if (!waitOrder) {//待需单不能点击
                    slideChargeAgainst.setSlideable(true);
                    slide_charge_against_lable.setEnabled(true);
                }
            }

            refreshView();
        }
    }

    /**
     * Stores the client balance. For forbidden orders it locks the offset and applies the same
     * selected-entry check as setAmounts, then returns. Otherwise, when no response is bound or
     * the offset is off (and the order is not "wait"), it applies the lock rule of
     * updateAgainstState using the last stored currentAmt. With the offset on and a response
     * bound, only clientAmt changes.
     */
    public void updateAgainst(ClientAmt resp, List<ClientPaymentVO> paymentList) {
        clientAmt = resp;
        if (advanceForbidden || refundForbidden) {
            slideChargeAgainst.setNo(true);
            slideChargeAgainst.setSlideable(false);
            boolean hasSelected = false;
            if ((refundForbidden || advanceForbidden) && paymentList != null) {
                for (ClientPaymentVO vo : paymentList) {
                    if (vo.isSelected()) {
                        hasSelected = true;
                        break;
                    }
                }
                tvPayreceiveSwitch.setEnabled(!hasSelected);//有选中就不能预收预付
            }
            return;
        }

        if (respMissing || !slideChargeAgainst.isOn) {
            if (waitOrder) {//待需单不能点击
                return;
            }

            if (clientAmt != null && BigDecimalUtils.isPositive(clientAmt.advanceAmt) && BigDecimalUtils.isNonZero(currentAmt)) {
                slideChargeAgainst.setState(false);
                slideChargeAgainst.setNo(true);
                slideChargeAgainst.setSlideable(false);
                rlShareMoney.setVisibility(GONE);
            } else {
                slideChargeAgainst.setNo(false);
                slideChargeAgainst.setSlideable(!tvPayreceiveSwitch.isSelected());
            }
        }
    }

    public void setOrderNumber(String number) {
        tvNum.setText(number);
    }

    public void setPaymentList(List<ClientPaymentVO> paymentItemList) {
        paymentList = paymentItemList;
    }
}
