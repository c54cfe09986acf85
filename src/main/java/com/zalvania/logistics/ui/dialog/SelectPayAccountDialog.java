/*
 * Bottom-sheet dialog that lets the user settle an unpaid logistics debt by combining chosen
 * vouchers, the account balance and one of three payment radio buttons. The host supplies the debt
 * through setUnpaidVO or setAmounts, plus a MessageProvider, before the view is built. initView
 * then queries the voucher count, builds the PayManager and runs refreshPayAmounts, which derives
 * the amount left to pay and the channel. On confirm, a fully covered debt goes to the empty-pay
 * listener or to submitDeduction; otherwise the chosen payment type is handed to the host with the
 * PayManager, whose callbacks read vouchers, useBalance and channel from this dialog.
 */
package com.zalvania.logistics.ui.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.http.bean.PageParams;
import com.zalvania.base.http.container.HttpContainerCallback;
import com.zalvania.base.http.container.HttpContainerFactory;
import com.zalvania.base.http.container.HttpTask;
import com.zalvania.base.http.container.RequestInfo;
import com.zalvania.base.widget.dialog.base.BaseDialogFragment;
import com.zalvania.base.widget.utils.BigDecimalUtils;
import com.zalvania.base.widget.utils.CollectionUtils;
import com.zalvania.base.widget.utils.CurrencyUtils;
import com.zalvania.base.widget.utils.ToastUtils;
import com.zalvania.logistics.R;
import com.zalvania.logistics.bean.AccountCanResLogisticVO;
import com.zalvania.logistics.bean.LogisticUnpaidVO;
import com.zalvania.base.bean.PageVO;
import com.zalvania.logistics.ui.activity.LogisticsCouponActivity;
import com.zalvania.pay.PayManager;
import com.zalvania.pay.bean.AccountOrderPayVO;
import com.zalvania.pay.bean.AccountProductDetailVO;
import com.zalvania.pay.bean.LogisticsPayVO;
import com.zalvania.pay.bean.PayOrderVO;
import com.zalvania.pay.bean.VoucherVO;

import java.io.Serializable;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Also serves as a key listener so that releasing the back key closes the dialog.
 */
public class SelectPayAccountDialog extends BaseDialogFragment implements DialogInterface.OnKeyListener {
    @BindView(R.id.ic_dialog_select_pay_account_account_balance_checked)
    AppCompatCheckBox txvAccountBalanceChecked;
    @BindView(R.id.dialog_select_pay_account_available_coupons)
    AppCompatTextView txvAvailableCoupons;
    @BindView(R.id.dialog_select_pay_account_no_available_coupons)
    AppCompatTextView txvNoAvailableCoupons;
    @BindView(R.id.dialog_select_pay_account_total_amount)
    AppCompatTextView txvTotalAmount;
    @BindView(R.id.dialog_select_pay_account_account_balance)
    AppCompatTextView txvAccountBalance;
    @BindView(R.id.dialog_select_pay_account_actually)
    AppCompatTextView txvActually;
    @BindView(R.id.ic_dialog_select_pay_account_account_wallet_checked)
    AppCompatRadioButton chkWallet;
    @BindView(R.id.ic_dialog_select_pay_account_wechat_pay_checked)
    AppCompatRadioButton chkWechatPay;
    @BindView(R.id.ic_dialog_select_pay_account_alipay_checked)
    AppCompatRadioButton chkAlipay;
    /**
     * Container of the payment-method rows; refreshPayAmounts hides it whenever nothing remains to
     * pay.
     */
    @BindView(3160)
    LinearLayout layPay;

    private OnEmptyPayListener payEmptyListener;

    /**
     * Value of the tag argument, handed to PayManager.init.
     */
    private String bundleValue;
    private LogisticUnpaidVO unpaidVO;
    private PayManager payManager;
    private MessageProvider messageProvider;
    private OnPaymentSelectedListener paymentSelectedListener;
    private OnFinishListener finishListener;
    /**
     * Vouchers returned by the coupon screen; emptied whenever a new debt is set.
     */
    private List<VoucherVO> vouchers = new ArrayList<>();
    /**
     * Either empty or deductionVoucher, the latter only when the debt ends fully covered.
     */
    private String channel;
    /**
     * Mirrors the balance checkbox and is read by the PayManager callbacks when the order is
     * built.
     */
    private boolean useBalance = true;

    private boolean couponsEnabled = true;

    @Override
    public int getLayoutId() {
        return R.layout.dialog_select_pay_account;
    }

    /**
     * Writes the amount still to pay into unpaidVO's final amount and then updates the texts. It
     * starts from the debt, takes off the selected vouchers and, while the balance box is checked,
     * the absolute deductible balance. Channel is reset first and set again only when the debt
     * ends fully covered, so channel is only meaningful after this runs. It needs unpaidVO,
     * messageProvider and the bound views.
     */
    private void refreshPayAmounts() {
        BigDecimal accountBalance;
        String voucherType = "";
        channel = "";

        // With no vouchers the else branch applies: a debt of 40.00 and a balance of 25.00 leave
        // 15.00 to pay.
        if (vouchers != null && vouchers.size() != 0) {
            double amounts = 0;
            // 抵扣金额计算
            for (VoucherVO voucherVO : vouchers) {
                if (voucherVO.getType().equals("all")) {
                    amounts += voucherVO.getAmount();
                } else if (voucherVO.getType().equals("ordinary")) {
                    amounts += voucherVO.getAmount();
                }
                // voucherType ends as the type of the last voucher, so that one type picks the
                // branch below; a last voucher of any other type runs neither branch and leaves
                // the final amount as it was.
                voucherType = voucherVO.getType();
            }

            // Going through String.valueOf keeps the double's printed decimal text rather than its
            // exact binary value.
            BigDecimal allAmounts = new BigDecimal(String.valueOf(amounts));

            // 判断是否全部转运代金券
            if (voucherType.equals("all")) {
                // An all-type voucher set applies at full value: a debt of 80.00 with vouchers
                // worth 100.00 leaves -20.00, so nothing is left to pay.
                BigDecimal surplusTotalOrderAmount = unpaidVO.getDebtAmt().subtract(allAmounts);
                if (surplusTotalOrderAmount.compareTo(BigDecimal.ZERO) <= 0) {
                    unpaidVO.setFinalAmt(BigDecimal.ZERO);
                    channel = "deductionVoucher";
                    // In this fully covered case the WeChat radio is forced on and the other two
                    // are turned off.
                    chkAlipay.setChecked(false);
                    chkWechatPay.setChecked(true);
                    chkWallet.setChecked(false);
                } else if (txvAccountBalanceChecked.isChecked()) {
                    // The balance is applied after the vouchers; abs() makes a negative stored
                    // balance count by its magnitude.
                    accountBalance = BigDecimalUtils.nullToZero(unpaidVO.getCanDubAmt()).abs();
                    if (surplusTotalOrderAmount.subtract(accountBalance).compareTo(BigDecimal.ZERO) <= 0) {
                        unpaidVO.setFinalAmt(BigDecimal.ZERO);
                        channel = "deductionVoucher";
                    } else {
                        unpaidVO.setFinalAmt(surplusTotalOrderAmount.subtract(accountBalance));
                    }
                } else {
                    unpaidVO.setFinalAmt(surplusTotalOrderAmount);
                }
                txvAvailableCoupons.setText(String.format("%s%s%s", messageProvider.getMessage(R.string.dialog_select_pay_account_offer), CurrencyUtils.getCurrencySymbol(getContext()), new DecimalFormat("0.00").format(allAmounts)));
            } else if (voucherType.equals("ordinary")) {
                // Ordinary vouchers cover at most half the debt, rounded half-up to cents. A debt
                // of 100.00 caps the offer at 50.00, so vouchers worth 70.00 leave 50.00 and show
                // an offer of 50.00, while vouchers worth 30.00 leave 70.00 and show 30.00.
                BigDecimal totalOrderAmount = unpaidVO.getDebtAmt().divide(new BigDecimal(2)).setScale(2, BigDecimal.ROUND_HALF_UP);
                BigDecimal surplusTotalOrderAmount;
                if (totalOrderAmount.compareTo(allAmounts) <= 0) {
                    // The remainder is the debt minus the capped half: for 100.01 the half is
                    // 50.005, rounded up to 50.01, which leaves 50.00.
                    surplusTotalOrderAmount = unpaidVO.getDebtAmt().subtract(totalOrderAmount).setScale(2, BigDecimal.ROUND_HALF_DOWN);
                    txvAvailableCoupons.setText(String.format("%s%s%s", messageProvider.getMessage(R.string.dialog_select_pay_account_offer), CurrencyUtils.getCurrencySymbol(getContext()), new DecimalFormat("0.00").format(totalOrderAmount)));
                } else {
                    surplusTotalOrderAmount = unpaidVO.getDebtAmt().subtract(allAmounts);
                    txvAvailableCoupons.setText(String.format("%s%s%s", messageProvider.getMessage(R.string.dialog_select_pay_account_offer), CurrencyUtils.getCurrencySymbol(getContext()), new DecimalFormat("0.00").format(allAmounts)));
                }
                if (txvAccountBalanceChecked.isChecked()) {
                    accountBalance = BigDecimalUtils.nullToZero(unpaidVO.getCanDubAmt()).abs();
                    if (surplusTotalOrderAmount.subtract(accountBalance).compareTo(BigDecimal.ZERO) <= 0) {
                        unpaidVO.setFinalAmt(BigDecimal.ZERO);
                        channel = "deductionVoucher";
                    } else {
                        unpaidVO.setFinalAmt(surplusTotalOrderAmount.subtract(accountBalance));
                    }
                } else {
                    unpaidVO.setFinalAmt(surplusTotalOrderAmount);
                }
            }
        } else {
            // Without vouchers the coupon row shows its default label instead of an offer amount.
            txvAvailableCoupons.setText(messageProvider.getMessage(R.string.dialog_select_pay_account_available_coupons));
            if (txvAccountBalanceChecked.isChecked()) {
                BigDecimal totalOrderAmount = BigDecimalUtils.nullToZero(unpaidVO.getDebtAmt());
                accountBalance = BigDecimalUtils.nullToZero(unpaidVO.getCanDubAmt()).abs();
                if (totalOrderAmount.subtract(accountBalance).compareTo(BigDecimal.ZERO) <= 0) {
                    unpaidVO.setFinalAmt(BigDecimal.ZERO);
                    channel = "deductionVoucher";
                } else {
                    unpaidVO.setFinalAmt(totalOrderAmount.subtract(accountBalance));
                }
            } else {
                unpaidVO.setFinalAmt(BigDecimalUtils.nullToZero(unpaidVO.getDebtAmt()));
            }
        }

        // Hiding the method rows at zero leaves the deduction path as the only way forward on
        // confirm.
        if (unpaidVO.getFinalAmt().compareTo(BigDecimal.ZERO) <= 0) {
            layPay.setVisibility(View.GONE);
        } else {
            layPay.setVisibility(View.VISIBLE);
        }

        // Amounts are shown null-safe, and the balance is shown as its absolute value to match
        // what was deducted above.
        showAmounts(new DecimalFormat("0.00").format(BigDecimalUtils.nullToZero(unpaidVO.getDebtAmt())),
                new DecimalFormat("0.00").format(BigDecimalUtils.nullToZero(unpaidVO.getCanDubAmt()).abs()),
                new DecimalFormat("0.00").format(BigDecimalUtils.nullToZero(unpaidVO.getFinalAmt())));
    }

    // 获取可用优惠券数量别
    private void loadAvailableVouchers() {
        // Only the total count of logistics-range vouchers is used, to choose between the
        // available and no-available coupon labels; a failed request leaves both labels as the
        // layout set them.
        PageParams pageParams = new PageParams();
        pageParams.setPageNum(0);
        pageParams.setPageSize(0);
        pageParams.setUseRange("WL");

        HttpTask httpTask = new HttpTask();
        httpTask.withUrl("/bss/voucher/pageList")
                .withResponseType(new TypeToken<HttpResult<PageVO<VoucherVO>>>() {
                }.getType())
                .withTag("/bss/voucher/pageList")
                .withBody(pageParams);

        // Runs in the hosting activity's HTTP container, so the context must be an Activity; the
        // tag routes the response in onResult.
        HttpContainerFactory.getActivityContainer((Activity) getContext(), false).addTask(httpTask).execute(new HttpContainerCallback() {
            @Override
            public boolean onResult(HttpResult httpResult, RequestInfo requestInfo) {
                switch (requestInfo.tag) {
                    case "/bss/voucher/pageList":
                        PageVO<VoucherVO> data = (PageVO<VoucherVO>) httpResult.getData();
                        // The vouchers themselves are picked later on the coupon screen; here only
                        // the count decides which label is visible.
                        if (data.getTotal() > 0) {
                            txvAvailableCoupons.setVisibility(View.VISIBLE);
                            txvNoAvailableCoupons.setVisibility(View.GONE);
                        } else {
                            txvAvailableCoupons.setVisibility(View.GONE);
                            txvNoAvailableCoupons.setVisibility(View.VISIBLE);
                        }
                    // The case has no break and falls into the empty default, which does nothing.
                    default:
                }
                return false;
            }

            @Override
            public void onFailure(RequestInfo requestInfo) {

            }
        });
    }

    /**
     * Stores id under the tag argument; initView reads it back for the PayManager.
     */
    public static SelectPayAccountDialog newInstance(String id) {
        SelectPayAccountDialog dialog = new SelectPayAccountDialog();
        Bundle bundle = new Bundle();
        bundle.putString("tag", id);
        dialog.setArguments(bundle);
        return dialog;
    }

    /**
     * Builds a PayManager only when none was injected through setPayManager. Its callback reads
     * this dialog's fields when the payment runs, not when it is built.
     */
    private void initPayManager() {
        if (payManager == null) {
            PayManager.PayCallback payCallback = new PayManager.PayCallback() {
                @Override
                public PayOrderVO adjustOrder(PayOrderVO payOrderVO) {
                    // Each unpaid logistics order becomes one pay line with its order id, company
                    // name and balance amount; a null or empty list yields an empty list.
                    List<LogisticsPayVO> logisticsPayVOList = new ArrayList<>();
                    if (!CollectionUtils.isListNullOrEmpty(unpaidVO.getUnpaidOrderIdList())) {
                        for (AccountCanResLogisticVO item : unpaidVO.getUnpaidOrderIdList()) {
                            LogisticsPayVO logisticsPayVO = new LogisticsPayVO(item.getLogisticOrderId(), item.getLogisticCompName(), item.getBalanceAmt());
                            logisticsPayVOList.add(logisticsPayVO);
                        }
                    }

                    payOrderVO.setLogisticsPayVOList(logisticsPayVOList);

                    List<AccountProductDetailVO> accountProductDetailVOList = new ArrayList<>();
                    // 写死的
                    accountProductDetailVOList.add(new AccountProductDetailVO(16L, "1", "0018"));

                    payOrderVO.setProductDetailList(accountProductDetailVOList);

                    // The deductible balance goes on the order only while the balance box is
                    // checked.
                    if (useBalance) {
                        payOrderVO.setCanDeducAmt(unpaidVO.getCanDubAmt());
                    } else {
                        payOrderVO.setCanDeducAmt(BigDecimal.ZERO);
                    }
                    // A total already set on the order is kept; the debt fills it in only when it
                    // is missing.
                    if (payOrderVO.getToPayTotalAmt() == null) {
                        payOrderVO.setToPayTotalAmt(unpaidVO.getDebtAmt());
                    }

                    payOrderVO.setVoucherList(vouchers);

                    // An empty channel leaves the order's own channel untouched.
                    if (!TextUtils.isEmpty(channel)) {
                        payOrderVO.setChannel(channel);
                    }

                    payOrderVO.setSource("xs");

                    return payOrderVO;
                }

                @Override
                public BigDecimal getPayAmount() {
                    // Reports the final amount last computed by refreshPayAmounts.
                    return getUnpaidVO().getFinalAmt();
                }

                @Override
                public void onPaid() {
                    // Notifies the host that payment is done; onPayRetry reaches this too.
                    if (finishListener != null) {
                        finishListener.onFinish();
                    }
                }

                @Override
                public void onDismissed() {
                }

                @Override
                public boolean interceptLoading(boolean b) {
                    // Returns the flag it is given, unchanged.
                    return b;
                }


                @Override
                public boolean hasDeduction() {
                    // True only when refreshPayAmounts found the debt fully covered.
                    if (channel.equals("deductionVoucher")) {
                        return true;
                    }
                    return false;
                }

                @Override
                public boolean isSkipPay(String paymentCode) {
                    return false;
                }

                @Override
                public AccountOrderPayVO adjustPayVO(AccountOrderPayVO vo) {
                    vo.setVoucherList(vouchers);
                    // This object carries doubles rather than BigDecimal; the balance part is zero
                    // while the balance box is unchecked.
                    vo.setTotalAmt(unpaidVO.getDebtAmt().doubleValue());

                    if (useBalance) {
                        vo.setAccountAmt(BigDecimalUtils.nullToZero(unpaidVO.getCanDubAmt()).doubleValue());
                    } else {
                        vo.setAccountAmt(BigDecimal.ZERO.doubleValue());
                    }

                    vo.setTradeType("LOGISTICSTRADE");

                    return vo;
                }

                @Override
                public void onPayRetry() {
                    // Shows the free-pay message, runs onPaid so the finish listener fires, then
                    // closes the dialog.
                    if (messageProvider != null) {
                        messageProvider.showMessage(R.string.str_free_pay_success);
                    }
                    onPaid();
                    dismiss();
                }

                @Override
                public void onPayFinish() {
                    // Unlike onPayRetry, this path closes the dialog without notifying the finish
                    // listener.
                    if (messageProvider != null) {
                        messageProvider.showMessage(R.string.paid_ok);
                    }
                    dismiss();
                }
            };

            // bundleValue has to be read from the arguments first, which initView does before
            // calling this.
            payManager = PayManager.create().init(payCallback, getActivity(), bundleValue).setDismissOnOutside(true);
        }
    }

    /**
     * Posts the order to the deduction endpoint for debts settled without an outside payment. Any
     * result shows the paid toast, notifies the finish listener and dismisses; a failure leaves
     * the dialog open and shows nothing.
     */
    public void submitDeduction(PayOrderVO data) {
        HttpTask httpTask = new HttpTask();
        httpTask.withUrl("/bss/account/order/deducted").withBody(data).withResponseType(new TypeToken<HttpResult<PayOrderVO>>() {
        }.getType());
        HttpContainerFactory.getActivityContainer((Activity) getContext(), false).addTask(httpTask).execute(new HttpContainerCallback() {
            @Override
            public boolean onResult(HttpResult httpResult, RequestInfo requestInfo) {
                ToastUtils.showShortToastWithFallback(getContext(), getActivity().getString(R.string.paid_ok));
                if (finishListener != null) {
                    finishListener.onFinish();
                }
                dismiss();
                return false;
            }

            @Override
            public void onFailure(RequestInfo requestInfo) {

            }
        });
    }

    @Override
    protected Params createParams() {
        // Full-width, content-height window anchored at the bottom with a push-up animation;
        // touching outside cancels it.
        return new Params()
                .width(-1)
                .height(-2)
                .gravity(Gravity.BOTTOM)
                .canceledOnTouchOutside(true)
                .windowAnimations(R.style.DialogPushUpAnimation);
    }

    public LogisticUnpaidVO getUnpaidVO() {
        return unpaidVO;
    }

    public String getChannel() {
        return channel;
    }

    /**
     * Returns the live list, so changes made by the caller reach the pay order.
     */
    public List<VoucherVO> getVouchers() {
        return vouchers;
    }

    public boolean isUseBalance() {
        return useBalance;
    }

    public void setCouponsEnabled(boolean value) {
        this.couponsEnabled = value;
    }

    public void setPayEmptyListener(OnEmptyPayListener listener) {
        payEmptyListener = listener;
    }

    public interface OnEmptyPayListener {
        void onEmptyPay();
    }

    /**
     * refreshPayAmounts and onClick call getMessage without a null check, so this must be set
     * before the view is built.
     */
    public interface MessageProvider {
        String getMessage(int resourceId);

        void showMessage(int resId);
    }

    public void setMessageProvider(MessageProvider value) {
        this.messageProvider = value;
    }

    public void setPaymentSelectedListener(OnPaymentSelectedListener value) {
        this.paymentSelectedListener = value;
    }

    /**
     * Replaces the debt and drops the vouchers and channel left from an earlier debt; nothing is
     * recomputed until initView or a later refresh.
     */
    public void setUnpaidVO(LogisticUnpaidVO value) {
        unpaidVO = value;
        if (vouchers != null) {
            vouchers.clear();
        }
        channel = "";
    }

    /**
     * Creates or overwrites the debt from three raw amounts with the same reset; the given final
     * amount stands until refreshPayAmounts recomputes it.
     */
    public void setAmounts(BigDecimal totalAmt, BigDecimal balanceAmt, BigDecimal finalAmt) {
        if (unpaidVO == null) {
            unpaidVO = new LogisticUnpaidVO();
        }
        unpaidVO.setDebtAmt(totalAmt);
        unpaidVO.setCanDubAmt(balanceAmt);
        unpaidVO.setFinalAmt(finalAmt);

        if (vouchers != null) {
            vouchers.clear();
        }
        channel = "";
    }

    /**
     * Setting this before the view is built keeps initPayManager from creating its own.
     */
    public void setPayManager(PayManager value) {
        this.payManager = value;
    }

    public interface OnPaymentSelectedListener {
        // @param paymentType 1-alipay,2-wechat,3-wallet
        void onPaymentSelected(int paymentType, PayManager payManager);
    }

    public interface OnFinishListener {
        void onFinish();
    }

    public void setFinishListener(OnFinishListener value) {
        this.finishListener = value;
    }

    /**
     * Prefixes each preformatted amount with the current currency symbol.
     */
    public void showAmounts(String totalAmount, String accountBalance, String actually) {
        txvTotalAmount.setText(String.format("%s%s", CurrencyUtils.getCurrencySymbol(getContext()), totalAmount));
        txvAccountBalance.setText(String.format("%s%s", CurrencyUtils.getCurrencySymbol(getContext()), accountBalance));
        txvActually.setText(String.format("%s%s", CurrencyUtils.getCurrencySymbol(getContext()), actually));
    }

    @Override
    public void initView(Bundle savedInstanceState, View view) {
        // Arguments are read first because initPayManager passes bundleValue on.
        Bundle bundle = getArguments();
        if (bundle != null) {
            bundleValue = bundle.getString("tag");
        }

        // Asynchronous; the coupon labels change when the count arrives.
        loadAvailableVouchers();

        initPayManager();

        // Without a debt the amount texts stay as the layout set them.
        if (unpaidVO != null) {
            refreshPayAmounts();

            // Hides the method rows again in case the recomputed final amount is zero or less.
            if (BigDecimalUtils.nullToZero(unpaidVO.getFinalAmt()).compareTo(BigDecimal.ZERO) <= 0) {
                layPay.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 88 is the request code used when the coupon row opens the coupon screen; the extra under
        // the same key holds the chosen vouchers, which replace the current list before
        // recomputing.
        if (requestCode == 88 && data != null) {
            Serializable serializable = data.getSerializableExtra("LogisticsCouponActivity");
            if (serializable != null) {
                vouchers = (List<VoucherVO>) serializable;
                refreshPayAmounts();
            }
        }
    }

    @Override
    public void onDismiss(DialogInterface di) {
        super.onDismiss(di);
        // Cancels requests on the activity's HTTP container once the dialog closes.
        HttpContainerFactory.getActivityContainer(getActivity(), true).cancel();
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Acts on the back-key release only; returning false lets the event continue to default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            dismiss();
        }

        return false;
    }

    @OnClick({R.id.dialog_select_pay_account_cancel, R.id.dialog_select_pay_account_available_coupons,
            R.id.dialog_select_pay_account_sure})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.dialog_select_pay_account_cancel) {
            dismiss();
        } else if (id == R.id.dialog_select_pay_account_available_coupons) {
            // Opens the coupon screen unless the row shows the no-available text, passing along
            // the vouchers already chosen.
            if (!txvAvailableCoupons.getText().toString().equals(messageProvider.getMessage(R.string.dialog_select_pay_account_no_available_coupons))) {
                Intent intent = new Intent(getContext(), LogisticsCouponActivity.class);
                if (vouchers != null) {
                    intent.putExtra("LogisticsCouponActivity", (Serializable) vouchers);
                }
                startActivityForResult(intent, 88);
            }
        } else if (id == R.id.dialog_select_pay_account_sure) {
            // 余额足以抵扣且未选优惠券时直接提交抵扣，否则跳转支付
            if ((vouchers == null || vouchers.size() == 0) && txvAccountBalanceChecked.isChecked() && unpaidVO.getFinalAmt().compareTo(BigDecimal.ZERO) <= 0) {
                // An empty-pay listener, when set, takes over this zero-due case; otherwise a
                // zero-amount order is built and sent for deduction.
                if (payEmptyListener != null) {
                    payEmptyListener.onEmptyPay();
                } else {
                    PayOrderVO vo = payManager.buildPayOrderVO(null, BigDecimal.ZERO);

                    // The built order's deductible and total amounts are overwritten with the
                    // current debt values.
                    vo.setCanDeducAmt(unpaidVO.getCanDubAmt());
                    vo.setToPayTotalAmt(unpaidVO.getDebtAmt());

                    submitDeduction(vo);
                }
            } else {
                // Maps the checked radio to its type code; with no radio checked no call is made,
                // yet the dialog still closes.
                if (paymentSelectedListener != null) {
                    if (chkAlipay.isChecked()) {
                        paymentSelectedListener.onPaymentSelected(1, payManager);
                    } else if (chkWechatPay.isChecked()) {
                        paymentSelectedListener.onPaymentSelected(2, payManager);
                    } else if (chkWallet.isChecked()) {
                        paymentSelectedListener.onPaymentSelected(3, payManager);
                    }
                }
                dismiss();
            }
        }
    }

    @OnCheckedChanged({R.id.ic_dialog_select_pay_account_account_balance_checked, R.id.ic_dialog_select_pay_account_alipay_checked,
            R.id.ic_dialog_select_pay_account_wechat_pay_checked, R.id.ic_dialog_select_pay_account_account_wallet_checked})
    public void onClickChecked(CompoundButton view, boolean isChecked) {
        int id = view.getId();
        // useBalance is updated before recomputing because the PayManager callbacks read that
        // flag.
        if (id == R.id.ic_dialog_select_pay_account_account_balance_checked) {
            useBalance = isChecked;
            refreshPayAmounts();
        } else if (id == R.id.ic_dialog_select_pay_account_alipay_checked) {
            // The three radios are separate views, so exclusivity is kept by hand; each
            // setChecked(false) re-enters this handler with isChecked false, which does nothing.
            if (isChecked) {
                chkWechatPay.setChecked(false);
                chkWallet.setChecked(false);
            }
        } else if (id == R.id.ic_dialog_select_pay_account_wechat_pay_checked) {
            if (isChecked) {
                chkAlipay.setChecked(false);
                chkWallet.setChecked(false);
            }
        } else if (id == R.id.ic_dialog_select_pay_account_account_wallet_checked) {
            if (isChecked) {
                chkAlipay.setChecked(false);
                chkWechatPay.setChecked(false);
            }
        }
    }
}
