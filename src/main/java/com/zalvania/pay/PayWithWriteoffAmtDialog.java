/*
 * Shows a bottom-sheet payment confirmation for one or more orders and lets the user offset part
 * of the amount with a write-off balance before paying by Alipay or WeChat. initView reads the
 * order list and total from the arguments, then setupPayComponent sorts the orders by type, hands
 * them to SimplePayComponent and, when needed, asks it for the write-off balance. That balance
 * comes back through onAdvanceAmount and feeds refreshAmountViews, which sets section visibility,
 * payType and the displayed amounts. The confirm button passes payType and the checkbox state to
 * executePay, and onPayResult decides whether to report, close or keep the dialog open for a
 * retry.
 */
package com.zalvania.pay;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatRadioButton;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.zalvania.base.http.container.HttpContainerFactory;
import com.zalvania.base.view.ThousandsTextView;
import com.zalvania.base.widget.dialog.base.BaseDialogFragment;
import com.zalvania.base.widget.utils.BigDecimalUtils;
import com.zalvania.base.widget.utils.CurrencyUtils;
import com.zalvania.base.widget.utils.LogUtils;
import com.zalvania.base.widget.utils.ParseUtils;
import com.zalvania.base.widget.utils.ToastUtils;
import com.zalvania.pay.bean.WMSPayIntentData;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 确认支付弹窗，支持使用结算金额抵扣，并通过支付宝/微信调起支付
 */
public class PayWithWriteoffAmtDialog extends BaseDialogFragment implements DialogInterface.OnKeyListener {

    // 1>标题标签
    @BindView(R.id.btn_cancel)
    AppCompatImageButton btnCancel;

    @BindView(R.id.ll_write_off_total)
    View ll_write_off_total;

    @BindView(R.id.ll_write_off)
    View ll_write_off;

    @BindView(R.id.tv_writeoff_amt_total)
    TextView tv_writeoff_amt_total;

    @BindView(R.id.w_checkbox)
    AppCompatCheckBox wCheckbox;

    // 2>订单总金额标签
    @BindView(R.id.tv_total_amount)
    ThousandsTextView tvTotalAmount;

    // 待支付金额
    @BindView(R.id.tv_pay_amt)
    ThousandsTextView tvPayAmt;

    // 结算金额
    @BindView(R.id.tv_writeoff_amt)
    ThousandsTextView tvWriteoffAmt;

    @BindView(R.id.rl_left_pay)
    View rl_left_pay;

    // 3>支付方式标签
    @BindView(R.id.lay_dialog_select_pay)
    View lay_dialog_select_pay;

    @BindView(R.id.rb_alipay)
    AppCompatRadioButton rbAlipay;

    @BindView(R.id.rb_wechat_pay)
    AppCompatRadioButton rbWechatPay;

    @BindView(R.id.tv_notice)
    TextView tv_notice;

    private PayResultCallback callback;

    // 4>操作标签
    @BindView(R.id.btn_pay_confirm)
    AppCompatButton btnPayConfirm;

    private List<WMSPayIntentData> payIntentDataList = null;
    private BigDecimal totalUnPayAmt = null;

    /**
     * This chained assignment runs after the previous initializer, so totalUnPayAmt starts as ZERO
     * rather than null, just like writeoffAmt.
     */
    private BigDecimal writeoffAmt = totalUnPayAmt = BigDecimal.ZERO;
    /**
     * Set by the scan in setupPayComponent: the first flag means some order has type 11, the
     * second means some order has any other type; they are never cleared.
     */
    private boolean hasWriteoffOrders;
    private boolean hasOtherOrders;

    /**
     * Prints no grouping separators, at least one integer digit and exactly two decimals, for
     * example 0.5 as 0.50 and 1234567.891 as 1234567.89, using the default locale's decimal
     * symbol.
     */
    public DecimalFormat amountFormat = new DecimalFormat("################0.00");

    /**
     * Wraps the single order in an ArrayList under the same keys as newInstanceForList, so
     * initView reads both cases alike; the total is taken from that order's own unpaid amount.
     */
    public static PayWithWriteoffAmtDialog newInstance(WMSPayIntentData wmsPayIntentData, PayResultCallback callback) {
        PayWithWriteoffAmtDialog payDialog = new PayWithWriteoffAmtDialog();
        Bundle bundle = new Bundle();
        ArrayList<WMSPayIntentData> wmsPayIntentDataList = new ArrayList<>(Collections.singletonList(wmsPayIntentData));
        bundle.putSerializable("wmsPayIntentData", wmsPayIntentDataList);
        bundle.putSerializable("totalUnPayAmt", wmsPayIntentData.getUnPayAmt());
        // The callback lives only in the field, not the bundle, so a dialog re-created by the
        // framework has none and onPayResult then returns early.
        payDialog.setCallback(callback);
        payDialog.setArguments(bundle);
        return payDialog;
    }

    public static PayWithWriteoffAmtDialog newInstanceForList(
            ArrayList<WMSPayIntentData> wmsPayIntentDataList,
            BigDecimal totalUnPayAmt,
            PayResultCallback callback) {
        PayWithWriteoffAmtDialog payDialog = new PayWithWriteoffAmtDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable("wmsPayIntentData", wmsPayIntentDataList);
        bundle.putSerializable("totalUnPayAmt", totalUnPayAmt);
        payDialog.setCallback(callback);
        payDialog.setArguments(bundle);
        return payDialog;
    }

    private SimplePayComponent payComponent;

    /**
     * Null means no external payment is needed because the write-off covers the total; otherwise
     * "ALIPAY" or "WECHAT".
     */
    String payType = null;

    @Override
    public int getLayoutId() {
        return R.layout.dialog_select_pay_common;
    }

    private void setupPayComponent() {
        if (payComponent == null) {
            // Creates the component once; later calls reuse it but still rescan the orders and
            // prepare the order again.
            payComponent = SimplePayComponent.create().attach(new SimplePayComponent.IPayListener() {
                @Override
                public void onAdvanceAmount(BigDecimal amount) {
                    // The balance may arrive after the screen has gone, so views are not touched
                    // then.
                    if (getActivity() == null || getActivity().isDestroyed() || isDetached()) {
                        return;
                    }
                    PayWithWriteoffAmtDialog.this.writeoffAmt = amount;
                    tv_writeoff_amt_total.setText(CurrencyUtils.getCurrencySymbol(getContext()) + BigDecimalUtils.format(PayWithWriteoffAmtDialog.this.writeoffAmt));
                    refreshAmountViews();
                }

                @Override
                public void onPayResult(PAY_RESULT result) {
                    if (callback == null || isDetached()) {
                        return;
                    }
                    if (PayWithWriteoffAmtDialog.this.wCheckbox != null) {
                        if (result != PAY_RESULT.PAY_FAILED) {
                            // 支付未失败时回调结果并延迟关闭弹窗
                            callback.onResult(result);
                            dismissDelayed();
                        } else {
                            // A failed payment with a positive, selected write-off may already
                            // have changed balances, so the caller is told to refresh and the
                            // dialog closes.
                            if (BigDecimalUtils.isPositive(writeoffAmt) && wCheckbox.isChecked()) {
                                // 仅当结算大于0时才需要根据结算结果刷新(支付失败情况下)
                                callback.onResult(PAY_RESULT.PAY_FAILED_REFRESH);
                                dismissDelayed();
                            } else {
                                // 支付失败且无需刷新时不自动关闭对话框，支持重试调起
                                callback.onResult(PAY_RESULT.PAY_FAILED);
                            }
                        }
                    }
                }
            }, getActivity(), "PayWithWriteoffAmtDialog");
        }

        // Stops early once both flags are set, since further orders cannot change them.
        for (WMSPayIntentData wmsPayIntentData : payIntentDataList) {
            if (wmsPayIntentData.getOrderType() == 11) {
                hasWriteoffOrders = true;
            } else {
                hasOtherOrders = true;
            }
            if (hasWriteoffOrders && hasOtherOrders) {
                break;
            }
        }

        // The order is prepared before the balance is requested; with other order types present,
        // the amount views are first drawn when onAdvanceAmount fires.
        payComponent.prepareOrder(payIntentDataList, totalUnPayAmt);
        if (hasOtherOrders) {
            payComponent.fetchAdvanceAmount();
        } else {
            // 没有其他类型订单时直接刷新金额
            refreshAmountViews();
        }
    }

    /**
     * The Runnable keeps a reference to the dialog until the 300 ms delay ends.
     */
    void dismissDelayed() {
        // 延迟300毫秒关闭弹窗
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                PayWithWriteoffAmtDialog.this.dismiss();
            }
        }, 300);
    }

    void refreshAmountViews() {

        if (BigDecimalUtils.isZero(writeoffAmt)) {
            ll_write_off_total.setVisibility(View.GONE);
            ll_write_off.setVisibility(View.GONE);
            tv_notice.setVisibility(View.GONE);
        } else {
            ll_write_off_total.setVisibility(View.VISIBLE);
            ll_write_off.setVisibility(View.VISIBLE);
            // 根据是否勾选使用结算金额决定是否显示提示
            tv_notice.setVisibility(wCheckbox.isChecked() ? View.VISIBLE : View.GONE);
        }

        // The pay section can only be hidden when every order is of a type other than 11; with any
        // type 11 order something is always left to pay. Example: total 130, balance 150, checked,
        // so 150 is not less than 130 and no payment method is needed.
        if (wCheckbox.isChecked() && !hasWriteoffOrders) {
            if (!BigDecimalUtils.isLessThan(writeoffAmt, totalUnPayAmt)) {
                // 结算金额足以覆盖总金额，则无需支付
                lay_dialog_select_pay.setVisibility(View.GONE);
                rl_left_pay.setVisibility(View.GONE);
                payType = null;
            } else {
                lay_dialog_select_pay.setVisibility(View.VISIBLE);
                if (BigDecimalUtils.isZero(writeoffAmt)) {
                    // 根据结算金额隐藏剩余支付行
                    rl_left_pay.setVisibility(View.GONE);
                } else {
                    rl_left_pay.setVisibility(View.VISIBLE);
                }
                // Reads the radio state here because onClickChecked only updates payType when a
                // radio button changes.
                payType = rbAlipay.isChecked() ? "ALIPAY" : "WECHAT";
            }
        } else {
            lay_dialog_select_pay.setVisibility(View.VISIBLE);

            if (BigDecimalUtils.isZero(writeoffAmt)) {
                // 根据结算金额隐藏剩余支付行
                rl_left_pay.setVisibility(View.GONE);
            } else {
                rl_left_pay.setVisibility(View.VISIBLE);
            }

            payType = rbAlipay.isChecked() ? "ALIPAY" : "WECHAT";
        }

        tvTotalAmount.setText(String.format("%s%s", CurrencyUtils.getCurrencySymbol(getContext()), amountFormat.format(totalUnPayAmt)));

        // With only type 11 orders no balance is fetched, so the pay and write-off amounts keep
        // their layout text.
        if (!hasOtherOrders) {
            return;
        }
        // Unchecked, the full total is due and the write-off amount line is not updated.
        BigDecimal payAmt = totalUnPayAmt;
        if (wCheckbox.isChecked()) {
            BigDecimal unPayAmt = BigDecimal.ZERO;
            BigDecimal unWriteoffUnpayAmt = BigDecimal.ZERO;
            // Example: a type 5 order owing 100 and a type 11 order owing 30 give unPayAmt 100 and
            // unWriteoffUnpayAmt 30.
            for (WMSPayIntentData wmsPayIntentData : payIntentDataList) {
                if (wmsPayIntentData.getOrderType() == 11) {
                    unWriteoffUnpayAmt = unWriteoffUnpayAmt.add(wmsPayIntentData.getUnPayAmt());
                } else {
                    unPayAmt = unPayAmt.add(wmsPayIntentData.getUnPayAmt());
                }
            }
            BigDecimal writeoff;
            // The balance only offsets orders of types other than 11, so it is capped at their
            // sum; a balance of 150 against 100 applies 100.
            if (BigDecimalUtils.isGreaterThan(writeoffAmt, unPayAmt)) {
                // 全部结算
                writeoff = unPayAmt;
            } else {
                writeoff = writeoffAmt;
            }
            tvWriteoffAmt.setText(String.format("%s%s", CurrencyUtils.getCurrencySymbol(getContext()), amountFormat.format(writeoff)));

            // Clamped at zero, then the type 11 amount is added back: 100 − 100 = 0, plus 30 gives
            // 30.00 to pay.
            BigDecimal paramBigDeciaml = unPayAmt.subtract(writeoff);
            payAmt = BigDecimalUtils.isNegative(paramBigDeciaml) ? BigDecimal.ZERO : paramBigDeciaml;
            payAmt = payAmt.add(unWriteoffUnpayAmt);              // 排除了欠款后需要支付的金额
        }

        tvPayAmt.setText(String.format("%s%s", CurrencyUtils.getCurrencySymbol(getContext()), amountFormat.format(payAmt)));
    }

    public void setCallback(PayResultCallback callback) {
        this.callback = callback;
    }

    @OnClick({R.id.btn_cancel,
            R.id.btn_pay_confirm})

    public void onClick(View view) {
        if (view.getId() == R.id.btn_cancel) {
            dismiss();
        } else if (view.getId() == R.id.btn_pay_confirm) {
            // The notice toast is informational only; payment still proceeds below.
            if (tv_notice.getVisibility() == View.VISIBLE && lay_dialog_select_pay.getVisibility() == View.VISIBLE) {
                ToastUtils.showToast(getString(R.string.dialog_select_pay_notice_mtx));
            }
            // The last argument is true exactly when refreshAmountViews hid the payment methods,
            // meaning the write-off alone covers the total.
            payComponent.executePay(payType, wCheckbox.isChecked(), lay_dialog_select_pay.getVisibility() == View.GONE);
        }
    }

    @OnCheckedChanged({R.id.w_checkbox, R.id.rb_alipay, R.id.rb_wechat_pay})
    public void onClickChecked(CompoundButton compoundButton, boolean ischecked) {
        int id = compoundButton.getId();
        // Toggling the write-off checkbox changes visibility and amounts, so everything is
        // recalculated.
        if (id == R.id.w_checkbox) {
            refreshAmountViews();
        } else if (id == R.id.rb_alipay) {
            // The two radio buttons are kept exclusive by hand; unchecking the other fires this
            // listener again with false, which changes nothing.
            if (ischecked) {
                payType = "ALIPAY";
                rbWechatPay.setChecked(false);
            }
        } else if (id == R.id.rb_wechat_pay) {
            if (ischecked) {
                payType = "WECHAT";
                rbAlipay.setChecked(false);
            }
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // 释放当前页面的容器
        HttpContainerFactory.getActivityContainer(getActivity(), true).release();
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Acting on ACTION_UP alone keeps the key's down and up events from closing the dialog
        // twice; returning false leaves the event unconsumed.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_UP) {
            dismiss();
        }
        return false;
    }

    @Override
    public void initView(Bundle savedInstanceState, View root) {
        Bundle bundle = getArguments();
        // Without arguments payIntentDataList stays null, the empty check below returns, and no
        // pay component is created.
        if (bundle != null && bundle.getSerializable("wmsPayIntentData") != null) {
            payIntentDataList = (List<WMSPayIntentData>) bundle.getSerializable("wmsPayIntentData");
            totalUnPayAmt = (BigDecimal) bundle.getSerializable("totalUnPayAmt");
            // The amount is rounded to two decimals with the same half-even rounding as amountFormat,
            // e.g. 1234.567 → 1234.57 and 12.3 → 12.30. No string round trip is involved, so the
            // device locale does not matter.
            totalUnPayAmt = totalUnPayAmt.setScale(2, RoundingMode.HALF_EVEN);
            LogUtils.logInfo(">>> wmsPayIntentDataList.size = " + payIntentDataList.size() + "  totalUnPayAmt = " + BigDecimalUtils.format(totalUnPayAmt));
        }
        if (ParseUtils.isEmptyList(payIntentDataList)) {
            LogUtils.logInfo("error wmsPayIntentData null");
            return;
        }
        // Runs only after totalUnPayAmt has been rounded, since prepareOrder and the comparisons
        // use that value.
        setupPayComponent();
    }

    @Override
    protected BaseDialogFragment.Params createParams() {
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full width, content height, anchored to the
        // bottom.
        return new Params()
                .width(-1)
                .height(-2)
                .gravity(Gravity.BOTTOM)
                .canceledOnTouchOutside(true)
                .windowAnimations(R.style.DialogPushUpAnimation);
    }

    /**
     * Receives every reported outcome, including PAY_FAILED_REFRESH after a failure that used the
     * write-off balance.
     */
    public interface PayResultCallback {
        void onResult(SimplePayComponent.IPayListener.PAY_RESULT result);
    }
}
