/*
 * Drives the "use advance payment" write-off switch and the receive or pay amount on a quick sales
 * or purchase bill. refreshClientInfo asks the presenter for the client's balances, and the answer
 * comes back through showClientAmt. That method stores the balance in billModel, works out the
 * usable advance and locks or unlocks the switch. resetDefaultWriteOffAmt then picks the switch
 * state and the write-off amount, and autoFillReceiveAmt recomputes the payment amount when the
 * owner preference asks for it. setMaxAgainstAmt and onDeliveryAmtChanged feed the upper limit
 * into maxAgainstAmt and rerun the same steps; initViews must run first because it creates the
 * keypad and the presenter.
 */
package com.dorbelia.mobile.activity.sales;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.BaseImagePickerActivity2;
import com.dorbelia.mobile.activity.comn.MyApplication;
import com.dorbelia.mobile.bean.client.ClientAmt;
import com.dorbelia.mobile.bean.order2.OrderVO;
import com.dorbelia.mobile.bean.order2.PaymentProxyVO;
import com.dorbelia.mobile.bill.moel.QuickBillDataModel;
import com.dorbelia.mobile.deal.controller.PayReceiveAmtPresenter;
import com.dorbelia.mobile.permission.OrderPricePermission;
import com.dorbelia.mobile.utility.AmountCalculator;
import com.dorbelia.mobile.utility.OrderPermissionHelper;
import com.dorbelia.mobile.view.PrePayReceiveBtn;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.util.input.InputCallback;
import com.zalvania.base.view.NumberKeyboardPopup;
import com.zalvania.base.view.SlideSwitch;
import com.zalvania.base.widget.utils.BigDecimalUtils;
import com.zalvania.base.widget.utils.CurrencyUtils;
import com.zalvania.base.widget.utils.ToastUtils;

import java.math.BigDecimal;

public class QuickIncludeAgainstActivity_N extends BaseImagePickerActivity2 implements PayReceiveAmtPresenter.View2 {

    @BindView(R.id.slide_charge_against)
    SlideSwitch slideChargeAgainst;
    @BindView(R.id.rl_charge_against)
    protected RelativeLayout rl_charge_against;
    @BindView(R.id.rl_shareMoney)
    protected LinearLayout rlShareMoney;
    @BindView(R.id.tv_share_money)
    TextView tvShareMoney;

    @BindView(R.id.tv_order_num)
    protected TextView tv_order_num;
    @BindView(R.id.tv_amt)
    protected TextView tv_amt;
    @BindView(R.id.slide_charge_against_lable)
    TextView slide_charge_against_lable;
    @BindView(R.id.id_payreceive_btn)
    protected PrePayReceiveBtn id_payreceive_btn;

    /**
     * Created in initViews; keypad input returns through inputCallback, is checked and applied by
     * applyWriteOffAmt, and the keypad is dismissed afterwards.
     */
    private NumberKeyboardPopup numberKeypad;
    private InputCallback inputCallback;
    PayReceiveAmtPresenter presenter;
    /**
     * Methods here read billModel and its orderDetailVo without a null check, so both must be
     * assigned before initViews or any presenter callback runs.
     */
    QuickBillDataModel billModel = null;
    /**
     * Holds the time of the last "not enough advance" toast, so the touch listener shows at most
     * one such toast every 500 ms.
     */
    private long lastClickTime = 0L;

    /**
     * Usable advance balance, set in showClientAmt. It stays zero until the first balance arrives,
     * so until then the switch touch listener treats the client as having no advance.
     */
    BigDecimal advanceAmount = BigDecimal.ZERO;
    /**
     * Upper limit for the write-off amount. A negative value skips the limit check in
     * applyWriteOffAmt and selects separate branches in resetDefaultWriteOffAmt.
     */
    protected double maxAgainstAmt;
    /**
     * While this matches the order's client id, showClientAmt adjusts the raw balances for this
     * order. At 0 it never matches, because refreshClientInfo sends no request for client id 0.
     */
    protected long lastClientId = 0L;
    protected BigDecimal writeoffAmt = null;

    /**
     * Starts the balance request whose answer arrives in showClientAmt. Nothing is sent when the
     * order or its client is missing, so the switch keeps its previous state.
     */
    public void refreshClientInfo() {
        if (billModel.orderDetailVo == null
                || billModel.orderDetailVo.getClientId() == 0L) {
            return;
        }
        String clientType;
        // Receive orders query the client as a customer and all other orders as a vendor, so the
        // presenter returns the matching kind of advance.
        if (billModel.isReceiveOrder) {
            clientType = "customer";
        } else {
            clientType = "vendor";
        }
        presenter.setClientIdAndType(String.valueOf(billModel.orderDetailVo.getClientId()), clientType);
        presenter.setFallbackBranchId(billModel.orderDetailVo.getBranchId());
        presenter.getTotalAmtInfos();

    }

    /**
     * 客户预收/客户预付
     */
    BigDecimal calcAdvanceAmt() {

        // Before any balance has arrived there is nothing to use, so the advance is zero.
        if (billModel.clientAmt == null) {
            return BigDecimal.ZERO;
        }
        // New orders, and bills without order details, use the server's advance unchanged.
        if (billModel.orderDetailVo == null || billModel.isNewOrder) {
            return billModel.clientAmt.advanceAmt;
        }

        // For an existing order, the write-off it already stores is added to the balance. Example:
        // advance 100 and stored write-off 30 give 130.
        BigDecimal writeOffPrepaidAmt;
        if (billModel.orderDetailVo.getWriteoffPrepaidAmt() == null) {
            writeOffPrepaidAmt = BigDecimal.ZERO;
        } else {
            writeOffPrepaidAmt = billModel.orderDetailVo.getWriteoffPrepaidAmt();
        }
        BigDecimal voidAmt;
        BigDecimal advanceAmount;

        advanceAmount = billModel.clientAmt.advanceAmt;

        // A null or empty status cannot be "wait", so such orders count as not waiting.
        boolean isWaitingOrder = !TextUtils.isEmpty(billModel.orderDetailVo.getOrderStatus())
                && "wait".equals(billModel.orderDetailVo.getOrderStatus());

        // Because && binds tighter than ||, this is true when (delivered or contract amount is
        // zero and status is overchargePurchasePaid), or status is overchargeSalesPaid, or a
        // waiting order has a positive overpaid amount.
        if ((BigDecimalUtils.isEqual(billModel.orderDetailVo.getDeldAmt(), BigDecimal.ZERO) ||
                BigDecimalUtils.isEqual(billModel.orderDetailVo.getContractAmt(), BigDecimal.ZERO)) &&
                "overchargePurchasePaid".equals(billModel.orderDetailVo.getOrderPaidStatus())
                || "overchargeSalesPaid".equals(billModel.orderDetailVo.getOrderPaidStatus())
                || (isWaitingOrder && BigDecimalUtils.isPositive(billModel.orderDetailVo.getOverpaidAmt()))) {
            // A negative overpaid amount is clamped to zero, so it never raises the result.
            // Example: advance 100, write-off 30 and overpaid 20 give 110.
            if (BigDecimalUtils.isLessThan(billModel.orderDetailVo.getOverpaidAmt(),BigDecimal.ZERO)){
                voidAmt = BigDecimal.ZERO;
            }
            else {
                voidAmt = billModel.orderDetailVo.getOverpaidAmt();
            }
            return advanceAmount.add(writeOffPrepaidAmt).subtract(voidAmt);
        }

        return advanceAmount.add(writeOffPrepaidAmt);
    }

    /**
     * Returns 0.0 for empty or non-numeric text, so the keypad opens with a zero default instead
     * of failing.
     */
    double parseAmount(TextView textView) {
        String s = textView.getText().toString();
        if (!TextUtils.isEmpty(s)) {
            try {
                return Double.valueOf(s);
            } catch (Exception e) {
                e.printStackTrace();

            }
        }
        return 0.0;
    }

    /**
     * An empty entry keeps the keypad open and shows a toast. Any other entry goes to
     * applyWriteOffAmt, and the keypad is dismissed even if that method rejects the value.
     */
    void initInputCallback() {
        inputCallback = new InputCallback() {
            @Override
            public void onInput(String inputMessage, String remark, int id) {
                if (!TextUtils.isEmpty(inputMessage)) {
                    Log.i(name, ">>>>>>>>>>>>  flag = " + id);
                    applyWriteOffAmt(inputMessage);
                    numberKeypad.dismiss();
                } else {
                    ToastUtils.showShortToast(QuickIncludeAgainstActivity_N.this, getString(R.string.money_no_null));
                }
            }

            @Override
            public void cancel() {
                numberKeypad.dismiss();
            }
        };

    }

    /**
     * The switch starts off with the amount row hidden; balances arriving later through
     * showClientAmt can turn it on.
     */
    void initSlideSwitch() {

        rlShareMoney.setVisibility(View.GONE);
        slideChargeAgainst.setState(false);
        slideChargeAgainst.setSlideable(true);
        slideChargeAgainst.setSlideListener(new SlideSwitch.SlideListener() {
            @Override
            public void onOpen(SlideSwitch slideSwitch) {
                // The zero shown here is a placeholder; resetDefaultWriteOffAmt(true) replaces it
                // with the computed default.
                rlShareMoney.setVisibility(View.VISIBLE);
                tvShareMoney.setText(billModel.dftwo.format(BigDecimal.ZERO));

                billModel.orderDetailVo.setWriteoffPrepaidFlag(true);
                resetDefaultWriteOffAmt(true);
                if (billModel.orderProductFlags.getOwnerVO().getPreferencesVO().
                        getOwnerPreferencesOrderVO().getSalesOrderDefaultReceivePaymentAmt()) {
                    autoFillReceiveAmt();
                }


            }

            @Override
            public void onClose(SlideSwitch slideSwitch) {
                billModel.orderDetailVo.setWriteoffPrepaidFlag(false);
                rlShareMoney.setVisibility(View.GONE);
                // Closing clears the stored amount to null as well as the flag, so no stale
                // write-off stays on the order.
                billModel.orderDetailVo.setWriteoffPrepaidAmt(null);
                if (billModel.orderProductFlags.getOwnerVO().getPreferencesVO().
                        getOwnerPreferencesOrderVO().getSalesOrderDefaultReceivePaymentAmt()) {
                    autoFillReceiveAmt();
                }
            }
        });
        // In OCR mode touches are ignored, and a positive advance lets the slide proceed.
        // Otherwise a throttled toast explains that there is not enough advance to use.
        slideChargeAgainst.setTouchListener(new SlideSwitch.TouchListener() {
            @Override
            public void onTouch(View v) {
                if ("ocring".equals(billModel.ocrOrderType)) {
                    return;
                }
                if (BigDecimalUtils.isPositive(advanceAmount)) {
                    return;
                }

                Log.i(name, ">>>>>>> ------touchReject");
                if (System.currentTimeMillis() - lastClickTime > 500) {
                    lastClickTime = System.currentTimeMillis();
                    if (billModel.isReceiveOrder) {
                        ToastUtils.showShortToast(QuickIncludeAgainstActivity_N.this, getString(R.string.no_enough_receive_payment));
                    } else {
                        ToastUtils.showShortToast(QuickIncludeAgainstActivity_N.this, getString(R.string.no_enough_pay_payment));
                    }
                }

            }
        });

    }


    /**
     * Taps are ignored while billModel.ocrOrderType is "ocring". The keypad opens with the current
     * amount, and event flag 10 returns as the id in onInput, where it is only logged.
     */
    @OnClick({R.id.tv_share_money})
    public void onViewClicked(View view) {
        if ("ocring".equals(billModel.ocrOrderType)) {
            return;
        }
        if (view.getId() == com.dorbelia.mobile.R.id.tv_share_money) {
            showEditAmountDialog(parseAmount(tvShareMoney), 10);
        }
    }

    protected void initViews() {
        initSlideSwitch();
        initInputCallback();
        // The keypad receives inputCallback when it is built, so initInputCallback must run before
        // this line or the keypad would get a null callback.
        numberKeypad = new NumberKeyboardPopup(activity, inputCallback, 1);
        if (billModel.isReceiveOrder) {
            slide_charge_against_lable.setText(getString(R.string.use_pre_receive));
        } else {
            slide_charge_against_lable.setText(getString(R.string.use_pre_pay));
        }
        // refreshClientInfo uses this presenter, so it must run after initViews.
        presenter = new PayReceiveAmtPresenter(activity, QuickIncludeAgainstActivity_N.this, name);
        id_payreceive_btn.setVisibility(View.GONE);
    }

    /**
     * Does nothing unless the user may create a "salespay" order for the order's branch.
     */
    protected void autoFillReceiveAmt() {
        if (!OrderPermissionHelper.canCreateBranchOrder(activity,
                "salespay",
                false,
                billModel.orderDetailVo.simpleBranchVO.getBranchId()
        )) {
            return;
        }
        // Marks the amount as filled by the app and resets the payment before recomputing it.
        billModel.isClickPayAmt = true;
        this.resetPayment();

        // buildReceivableTexts returns display texts; index 0 is the label checked below and index
        // 1 must parse as a number for new BigDecimal.
        String[] amts = AmountCalculator.buildReceivableTexts(
                billModel.orderDetailVo,
                this.getString(R.string.order_pay_no_receive) + CurrencyUtils.getCurrencySymbol(this.activity),
                this.getString(R.string.more_receive) + CurrencyUtils.getCurrencySymbol(this.activity),
                this.getString(R.string.order_pay_partner_amt) + CurrencyUtils.getCurrencySymbol(this.activity));


        // When the label holds the more_first text, the payment amount is forced to 0.00 and the
        // order number is cleared. Otherwise the receivable is limited with payWaitAmt and shown.
        if (!amts[0].contains(QuickIncludeAgainstActivity_N.this.getString(R.string.more_first))) {
            BigDecimal amt = new BigDecimal(amts[1]);

            BigDecimal payWaitAmt = billModel.orderDetailVo.getPayWaitAmt();

            amt = AmountCalculator.reduceTowardZero(amt, payWaitAmt);
            tv_amt.setText(billModel.dftwo.format(amt));
            if (billModel.paymentOrderVO == null) {
                billModel.paymentOrderVO = new PaymentProxyVO();
            }
            // The amount is stored after dftwo formatting, so the stored value matches the text on
            // screen.
            billModel.paymentOrderVO.setAmt(new BigDecimal(billModel.dftwo.format(amt)));

            // A zero amount needs no payment document, so no order number is generated for it.
            if (amt.compareTo(BigDecimal.ZERO) == 0) {
                return;
            }

            // A number is generated now only when the owner does not assign numbers at save time
            // and the payment has none yet.
            if (!billModel.orderProductFlags.getOwnerVO().getPreferencesVO().
                    getOwnerPreferencesOrderVO().isNumAfterSaveFlag() &&
                    TextUtils.isEmpty(billModel.paymentOrderVO.getOrderNumber())) {
                this.generateOrderNumber(true);
            }


        } else {
            tv_amt.setText("0.00");
            if (billModel.paymentOrderVO == null) {
                billModel.paymentOrderVO = new PaymentProxyVO();
            }
            billModel.paymentOrderVO.setAmt(BigDecimal.ZERO);
            tv_order_num.setText("");
        }
    }

    /**
     * isCanUseFlag is true from showClientAmt and the switch opening, and false from the limit
     * setters. This lets the auto-use preference turn the switch on in the first branch only after
     * a balance arrives or the user opens it.
     */
    protected void resetDefaultWriteOffAmt(boolean isCanUseFlag) {
        if (billModel.clientAmt == null) {
            Log.i(name, ">>>>>>> resetDefaultWriteOffAmt Waiting...");
            return;
        }
        // forbidAutoAgainstAmt skips exactly one call and then resets itself.
        if (billModel.forbidAutoAgainstAmt) {
            billModel.forbidAutoAgainstAmt = false;
            return;
        }
        // Stopped orders keep whatever write-off state they already have.
        if (billModel.orderDetailVo != null &&
                !TextUtils.isEmpty(billModel.orderDetailVo.getOrderStatus()) &&
                "stop".equals(billModel.orderDetailVo.getOrderStatus())) {
            return;
        }
        boolean autoFlag = billModel.ownerVO.getPreferencesVO().getOwnerPreferencesOrderVO().getAutoUseAdvanceFlag();
        double max = maxAgainstAmt;
        // With no advance, a new order under the auto-use preference gets the switch on and a zero
        // amount.
        if (autoFlag && isCanUseFlag && billModel.isNewOrder && advanceAmount.doubleValue() <= 0
                && max >= 0) {
            slideChargeAgainst.setNo(false);
            slideChargeAgainst.setState(true);
            slideChargeAgainst.setSlideable(true);
            rlShareMoney.setVisibility(View.VISIBLE);
            tvShareMoney.setText(billModel.dftwo.format(BigDecimal.ZERO));
            billModel.orderDetailVo.setWriteoffPrepaidFlag(true);
            billModel.orderDetailVo.setWriteoffPrepaidAmt(BigDecimal.ZERO);
        } else if (advanceAmount.doubleValue() <= 0 && max >= 0) {

            slideChargeAgainst.setNo(false);
            slideChargeAgainst.setSlideable(true);
            if (billModel.orderDetailVo.getWriteoffPrepaidFlag()) {
                slideChargeAgainst.setState(true);
                rlShareMoney.setVisibility(View.VISIBLE);
                tvShareMoney.setText(billModel.dftwo.format(BigDecimal.ZERO));
                billModel.orderDetailVo.setWriteoffPrepaidFlag(true);
                billModel.orderDetailVo.setWriteoffPrepaidAmt(BigDecimal.ZERO);
            }
        } else if ((advanceAmount == null || advanceAmount.doubleValue() == 0) && (max < 0)) {
            slideChargeAgainst.setNo(false);
            slideChargeAgainst.setSlideable(true);
            if (autoFlag && billModel.isNewOrder) {
                billModel.orderDetailVo.setWriteoffPrepaidFlag(true);
            }
            if (billModel.orderDetailVo.getWriteoffPrepaidFlag()) {
                slideChargeAgainst.setState(true);
                tvShareMoney.setText(billModel.dftwo.format(new BigDecimal(max)));
                billModel.orderDetailVo.setWriteoffPrepaidAmt(BigDecimal.valueOf(max));
                rlShareMoney.setVisibility(View.VISIBLE);
            }
        } else if (advanceAmount.doubleValue() >= max) {
            if (autoFlag && billModel.isNewOrder && isCanUseFlag) {
                billModel.orderDetailVo.setWriteoffPrepaidFlag(true);
            }
            if (billModel.orderDetailVo.getWriteoffPrepaidFlag()) {
                tvShareMoney.setText(billModel.dftwo.format(new BigDecimal(max)));
                billModel.orderDetailVo.setWriteoffPrepaidAmt(BigDecimal.valueOf(max));
                slideChargeAgainst.setState(true);
                rlShareMoney.setVisibility(View.VISIBLE);
                billModel.orderDetailVo.setWriteoffPrepaidFlag(true);
            } else {
                slideChargeAgainst.setState(false);
                rlShareMoney.setVisibility(View.GONE);
            }
        } else if (advanceAmount != null && advanceAmount.doubleValue() > 0) {
            if (autoFlag && billModel.isNewOrder && isCanUseFlag) {
                billModel.orderDetailVo.setWriteoffPrepaidFlag(true);
                slideChargeAgainst.setState(false);
                rlShareMoney.setVisibility(View.GONE);
            }
            if (billModel.orderDetailVo.getWriteoffPrepaidFlag()) {
                tvShareMoney.setText(billModel.dftwo.format(new BigDecimal(advanceAmount.doubleValue())));
                billModel.orderDetailVo.setWriteoffPrepaidAmt(advanceAmount);
                slideChargeAgainst.setState(true);
                rlShareMoney.setVisibility(View.VISIBLE);
                billModel.orderDetailVo.setWriteoffPrepaidFlag(true);
            } else {
                slideChargeAgainst.setState(false);
                rlShareMoney.setVisibility(View.GONE);
            }
        } else {
            slideChargeAgainst.setState(false);
            rlShareMoney.setVisibility(View.GONE);
            billModel.orderDetailVo.setWriteoffPrepaidFlag(false);
            billModel.orderDetailVo.setWriteoffPrepaidAmt(null);
        }
    }

    /**
     * Contract-amount orders ignore this setter; onDeliveryAmtChanged sets their limit instead.
     */
    public void setMaxAgainstAmt(double againstAmt) {
        if (!billModel.orderProductFlags.isContractAmt()) {
            maxAgainstAmt = againstAmt;
            resetDefaultWriteOffAmt(false);
            if (this.billModel.orderProductFlags.getOwnerVO().getPreferencesVO().getOwnerPreferencesOrderVO().getSalesOrderDefaultReceivePaymentAmt()) {
                autoFillReceiveAmt();
            }
        }
    }

    /**
     * Only all-delivery and contract-amount orders take the new limit here, but the payment amount
     * is refilled in every case when the preference is set.
     */
    public void onDeliveryAmtChanged(double againstAmt) {
        if (billModel.alldelivery_flag) {
            maxAgainstAmt = againstAmt;
            resetDefaultWriteOffAmt(false);
        } else if (billModel.orderProductFlags.isContractAmt()) {
            maxAgainstAmt = againstAmt;
            resetDefaultWriteOffAmt(false);
        }

        if (this.billModel.orderProductFlags.getOwnerVO().getPreferencesVO().getOwnerPreferencesOrderVO()
                .getSalesOrderDefaultReceivePaymentAmt()) {
            autoFillReceiveAmt();
        }
    }

    @Override
    protected void onResult(HttpResult result) {
    }

    @Override
    protected boolean isEventCodeAllowed(String code) {
        return false;
    }

    /**
     * For a client other than lastClientId the raw advance is used; for the same client
     * calcAdvanceAmt adjusts it for this order.
     */
    @Override
    public void showClientAmt(ClientAmt clientAmt) {
        this.billModel.clientAmt = clientAmt;
        if (lastClientId != billModel.orderDetailVo.getClientId()) {
            advanceAmount = clientAmt.advanceAmt;
        } else {
            advanceAmount = calcAdvanceAmt();
        }
        // A new order with no advance, or any order in OCR mode, gets a disabled switch that
        // cannot slide.
        if (billModel.isNewOrder && advanceAmount.doubleValue() <= 0) {
            slideChargeAgainst.setNo(true);
            slideChargeAgainst.setSlideable(false);
        } else {
            if ("ocring".equals(this.billModel.ocrOrderType)) {
                slideChargeAgainst.setNo(true);
                slideChargeAgainst.setSlideable(false);
            } else {
                slideChargeAgainst.setNo(false);
                slideChargeAgainst.setSlideable(true);
            }

        }

        resetDefaultWriteOffAmt(true);
        if (this.billModel.orderProductFlags.getOwnerVO().getPreferencesVO().getOwnerPreferencesOrderVO()
                .getSalesOrderDefaultReceivePaymentAmt()) {
            autoFillReceiveAmt();
        }

        BigDecimal debtAmount;
        debtAmount = clientAmt.unpaidAmt;


        boolean isWaitingOrder = "wait".equals(billModel.orderDetailVo.getOrderStatus());
        boolean overPaid = "overchargePurchasePaid".equals(billModel.orderDetailVo.getOrderPaidStatus())
                || "overchargeSalesPaid".equals(billModel.orderDetailVo.getOrderPaidStatus());

        // For the same client, this order's own unpaid amount is taken out of the debt unless the
        // order is waiting or overpaid. Example: client unpaid 500 and order unpaid 120 show 380.
        if (lastClientId > 0 && lastClientId == billModel.orderDetailVo.getClientId()) {
            if (!isWaitingOrder && !overPaid) {
                debtAmount = clientAmt.unpaidAmt.subtract(billModel.orderDetailVo.getUnpaidAmt());
            }
        }
        updatePayReceiveAmt(advanceAmount, debtAmount);
    }

    /**
     * The default passes through String.valueOf before new BigDecimal, so the hint shows the
     * decimal text rather than the binary expansion of the double.
     */
    void showEditAmountDialog(double defaultAmount, int eventFlag) {
        numberKeypad.setKeyboardType(2);
        numberKeypad.show5("0", eventFlag,
                String.valueOf(defaultAmount), getString(R.string.edit_jine), 2);
        numberKeypad.setHint(billModel.dftwo.format(new BigDecimal(String.valueOf(defaultAmount))));
    }

    /**
     * The entry must not exceed the advance, nor a non-negative limit. Example: advance 100, max
     * 60 and entry 70 show the limit toast and store nothing.
     */
    void applyWriteOffAmt(String amt) {
        if (Double.parseDouble(amt) > this.advanceAmount.doubleValue()) {
            if (billModel.isReceiveOrder) {
                ToastUtils.showShortToast(MyApplication.getInstance(), getString(R.string.notice_input_error4));
            } else {
                ToastUtils.showShortToast(MyApplication.getInstance(), getString(R.string.notice_input_error5));
            }
            return;
        }
        double max = maxAgainstAmt;
        if (max >= 0 && Double.parseDouble(amt) > max) {
            if (billModel.isReceiveOrder) {
                ToastUtils.showShortToast(MyApplication.getInstance(), getString(R.string.notice_against_receive_error));
            } else {
                ToastUtils.showShortToast(MyApplication.getInstance(), getString(R.string.notice_against_pay_error));
            }
            return;
        }
        tvShareMoney.setText(amt);
        // Built from the entered text rather than the parsed double, so the stored amount keeps
        // the exact decimal digits.
        billModel.orderDetailVo.setWriteoffPrepaidAmt(new BigDecimal(amt));
        if (this.billModel.orderProductFlags.getOwnerVO().getPreferencesVO().getOwnerPreferencesOrderVO()
                .getSalesOrderDefaultReceivePaymentAmt()) {
            autoFillReceiveAmt();
        }
    }

    /**
     * Returns only when both amounts are null. Each amount the user lacks the "advance" or
     * "sumDebt" permission for, judged by the order creator and role, is shown as zero.
     */
    public void updatePayReceiveAmt(BigDecimal netAmt, BigDecimal oweAmt) {
        if (netAmt == null && oweAmt == null) {
            return;
        }
        Log.i(name, ">>>>>>>>    updatePayReceiveAmt Network = " + netAmt.doubleValue());
        boolean isGone1 = !OrderPricePermission.getInstance().hasArrearsPermission(activity, "advance", billModel.orderDetailVo.getCreateBy(), getRoleName());
        boolean isGone2 = !OrderPricePermission.getInstance().hasArrearsPermission(activity, "sumDebt", billModel.orderDetailVo.getCreateBy(), getRoleName());

        if (isGone1) {
            netAmt = BigDecimal.ZERO;
        }
        if (isGone2) {
            oweAmt = BigDecimal.ZERO;
        }
        id_payreceive_btn.setAmounts(billModel.isReceiveOrder, netAmt, oweAmt);
    }

    /**
     * Restores only the switch and the displayed amount from the saved order; orderDetailVo is not
     * written here. The amount row appears only when the saved flag is true.
     */
    public void restoreWriteOffState(OrderVO delegateVO) {
        if (delegateVO == null) {
            return;
        }
        BigDecimal writeoffPrepaidAmt = delegateVO.getWriteoffPrepaidAmt();
        Boolean writeoffPrepaidFlag = delegateVO.getWriteoffPrepaidFlag();
        slideChargeAgainst.setState(writeoffPrepaidFlag);
        if (writeoffPrepaidFlag) {
            rlShareMoney.setVisibility(View.VISIBLE);
            tvShareMoney.setText(billModel.dftwo.format(writeoffPrepaidAmt));
        } else {
            rlShareMoney.setVisibility(View.GONE);
        }
        if (this.billModel.orderProductFlags.getOwnerVO().getPreferencesVO().getOwnerPreferencesOrderVO()
                .getSalesOrderDefaultReceivePaymentAmt()) {
            autoFillReceiveAmt();
        }
    }


    public interface AgainstCallback {
        void onAgainstChanged();
    }

    public void resetPayment() {

    }

    public void generateOrderNumber(boolean inner) {

    }
}
