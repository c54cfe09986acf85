/*
 * Asks the user for a received amount and a payment way, and hands both back as a PaymentInfoVO.
 * The constructor screens the initial pay way. onCreate binds the views, pre-fills the amount from
 * the text given to setAmountText, and then either preselects the initial pay way or, when that
 * pay way carries an applyment state, switches the dialog into a notice that leads to online
 * payment setup. The arrow icon's visibility doubles as the mode flag: while it is hidden, the
 * pay-way row does not open the picker and confirm only closes the dialog. The confirmed field
 * decides on dismiss whether the dismiss callback runs, and setAmountText must be called before
 * the dialog is first shown because the amount is read only in onCreate.
 */
package com.dorbelia.mobile.activity.me;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.module.user.online.OnlinePaymentActivity;
import com.dorbelia.mobile.orderProduct.OrderProductHelper;
import com.dorbelia.mobile.session2.PrintDataManager;
import com.zalvania.base.activity.common.callback.ResultCallback;
import com.zalvania.base.common.bean.crm.owner.PaymentInfoVO;
import com.zalvania.base.common.bean.sys.PayWayVO;
import com.zalvania.base.util.AppContextHolder;
import com.zalvania.base.view.ThousandCompatEditText;
import com.zalvania.base.widget.utils.BigDecimalUtils;
import com.zalvania.base.widget.utils.CurrencyUtils;
import com.zalvania.base.widget.utils.DensityUtils;
import com.zalvania.base.widget.utils.DeviceInfoUtils;
import com.zalvania.base.widget.utils.KeyboardUtils;
import com.zalvania.base.widget.utils.ParseUtils;
import com.zalvania.base.widget.utils.ToastUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;

public class ReceiveAmtDialog extends Dialog {
    /**
     * selectedPayWay is what confirm submits. It starts as the initial pay way only when that pay
     * way has no applyment state, and it is replaced by picks from the list.
     */
    private PayWayVO selectedPayWay = null;
    private PayWayVO initialPayWay = null;
    private String amountText;
    private ResultCallback<PaymentInfoVO> paymentCallback;
    private Runnable dismissCallback;
    /**
     * Set just before each button-driven dismiss. It stays false when the dialog is closed in any
     * other way, so dismissCallback runs in those cases too.
     */
    private boolean confirmed = false;
    private ThousandCompatEditText amountEdit;
    private TextView symbolText;
    private TextView payWayText;
    private TextView payWayRemarkText;
    private ImageView arrowIcon;
    /**
     * Uses no grouping, always two decimals and at least one integer digit, e.g. 12.5 formats as
     * "12.50" and 0 as "0.00". Rounding is set to HALF_UP in the constructor.
     */
    private DecimalFormat decimalFormat = new DecimalFormat("################0.00");
    private Long branchId;

    public ReceiveAmtDialog(Context context, PayWayVO initialPay, Long branchId) {
        super(context, com.zalvania.base.R.style.Dialog);
        initialPayWay = initialPay;
        this.branchId = branchId;
        // The availability check runs first so that isAvailable reflects this branch. An
        // unavailable pay way that has an account is then dropped, while one without an account is
        // kept.
        OrderProductHelper.applyPayWayAvailable(initialPayWay, branchId);
        // 不显示无效的账户
        if (initialPayWay != null && !initialPayWay.isAvailable() && !TextUtils.isEmpty(initialPayWay.getAccount())) {
            initialPayWay = null;
        }
        decimalFormat.setRoundingMode(RoundingMode.HALF_UP);
    }

    /**
     * Only called with a non-empty state, and any state other than the three listed yields an
     * empty message.
     */
    private String getApplymentStateMessage(Context context, String state) {
        switch (state) {
            case "notApplied":
                return context.getString(R.string.tip_online_payment_un_open);
            case "underReview":
                return context.getString(R.string.tip_online_payment_wait_check);
            case "auditFailed":
                return context.getString(R.string.tip_online_payment_reject);
        }
        return "";
    }

    /**
     * Puts the dialog in notice mode. Hiding the arrow makes the row ignore the picker and makes
     * confirm just dismiss, and the only button left reads as an acknowledgement.
     */
    private void showApplymentError(String tip) {
        payWayRemarkText.setVisibility(View.GONE);
        arrowIcon.setVisibility(View.GONE);
        payWayText.setText(tip);
        payWayText.setTextColor(getContext().getResources().getColor(R.color.color_00A6F5));
        payWayText.setTextSize(12);
        ((TextView) findViewById(R.id.negativeButton)).setText(getContext().getResources().getString(R.string.dialog_default_bottom_i_know));
        ((TextView) findViewById(R.id.negativeButton)).setTextColor(getContext().getResources().getColor(R.color.color_01A5F6));
        ((TextView) findViewById(R.id.negativeButton)).setTextSize(18);
        findViewById(R.id.line).setVisibility(View.GONE);
        findViewById(R.id.positiveButton).setVisibility(View.GONE);
        payWayText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 多分支时需到主分支申请
                if (PrintDataManager.getInstance().isMultiBranch()) {
                    if (!PrintDataManager.getInstance().isMainBranch()) {
                        ToastUtils.showShortToastNoContext(getContext().getResources().getString(R.string.please_goto_main_branch_apply));
                        return;
                    } else {
                        if (PrintDataManager.getInstance().getMainBranchId() != ParseUtils.unboxLong(branchId)) {
                            ToastUtils.showShortToastNoContext(getContext().getResources().getString(R.string.please_goto_main_branch_apply));
                            return;
                        }
                    }
                }

                // Closing goes through the cancel button so that confirmed stays false and
                // dismissCallback runs; the online payment screen is then opened from the top
                // activity.
                findViewById(R.id.negativeButton).performClick();
                Activity activity = AppContextHolder.getInstance().getTopActivity();
                Intent intent = new Intent(activity, OnlinePaymentActivity.class);
                activity.startActivity(intent);
            }
        });
    }

    @Override
    public void dismiss() {
        // Hides the soft keyboard from the amount field before the window goes away.
        KeyboardUtils.hideKeyboard((EditText) findViewById(R.id.set_receive_amt));
        super.dismiss();
    }

    public void setDismissCallback(Runnable callback) {
        dismissCallback = callback;
    }

    public void setPaymentCallback(ResultCallback<PaymentInfoVO> callback) {
        paymentCallback = callback;
    }

    public void setAmountText(String text) {
        amountText = text;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.dialog_set_receive_amt_layout);
        setCanceledOnTouchOutside(false);

        amountEdit = (ThousandCompatEditText) findViewById(R.id.set_receive_amt);
        payWayText = (TextView) findViewById(R.id.set_receive_amt_payway);
        payWayRemarkText = (TextView) findViewById(R.id.set_receive_amt_payway_remark);
        arrowIcon = (ImageView) findViewById(R.id.set_receive_amt_right_arrow);
        symbolText = (TextView) findViewById(R.id.set_receive_amt_symbol);
        symbolText.setText(CurrencyUtils.getCurrencySymbol(getContext()));
        // The pre-filled amount is parsed and re-formatted to two decimals. The symbol shows only
        // when amountText was non-empty.
        amountEdit.setText(decimalFormat.format(BigDecimalUtils.parseDecimal(amountText)));
        symbolText.setVisibility(TextUtils.isEmpty(amountText) ? View.GONE : View.VISIBLE);
        amountEdit.addTextChangedListener(new AmountTextWatcher(amountEdit, symbolText));

        payWayText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignored in notice mode.
                if (arrowIcon.getVisibility() != View.VISIBLE) {
                    return;
                }
                Activity activity = AppContextHolder.getInstance().getTopActivity();
                OnlinePayWayListActivity.startForResult(activity,
                        branchId,
                        selectedPayWay,
                        new ResultCallback<PayWayVO>() {
                            @Override
                            public void call(PayWayVO data) {
                                // A null result leaves the earlier selection and its labels
                                // unchanged.
                                if (data != null) {
                                    selectedPayWay = data;
                                    payWayText.setText(data.getAccount());
                                    payWayRemarkText.setText(data.getPayWayCategory());
                                    payWayRemarkText.setVisibility(View.VISIBLE);
                                }
                            }
                        });
            }
        });

        findViewById(R.id.positiveButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In notice mode, confirm closes without paying and counts as a cancel.
                if (arrowIcon.getVisibility() != View.VISIBLE) {
                    confirmed = false;
                    dismiss();
                    return;
                }

                // Checks run in order: non-empty text, then a positive amount, then a chosen pay
                // way. Each failure shows a toast and keeps the dialog open.
                String amtString = amountEdit.getOrigialText().toString();
                if (TextUtils.isEmpty(amtString)) {
                    ToastUtils.showShortToastNoContext(getContext().getResources().getString(R.string.tip_receive_amt_empty));
                    return;
                }

                BigDecimal amount = BigDecimalUtils.parseAmount(amtString);
                if (BigDecimalUtils.isNotPositive(amount)) {
                    ToastUtils.showShortToastNoContext(getContext().getResources().getString(R.string.tip_receive_amt_above_zero));
                    return;
                }

                if (selectedPayWay == null) {
                    ToastUtils.showShortToastNoContext(getContext().getResources().getString(R.string.tip_receive_pay_way_empty));
                    return;
                }

                PaymentInfoVO payment = new PaymentInfoVO();
                payment.setPayAmt(amount);
                payment.setPayWayVO(selectedPayWay);
                // The callback runs before confirmed is set and the dialog is dismissed, so it
                // sees the dialog still showing.
                if (paymentCallback != null) {
                    paymentCallback.call(payment);
                }
                confirmed = true;
                dismiss();
            }
        });

        findViewById(R.id.negativeButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmed = false;
                dismiss();
            }
        });

        this.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Runs the dismiss callback only for closes that did not submit a payment.
                if (!confirmed && dismissCallback != null) {
                    dismissCallback.run();
                }
            }
        });

        // A pay way with no applyment state is preselected, and any state switches the dialog to
        // notice mode with the matching message. With no initial pay way, the row is left blank.
        if (initialPayWay != null) {
            if (TextUtils.isEmpty(initialPayWay.getXsApplymentState())) {
                selectedPayWay = initialPayWay;
                payWayText.setText(selectedPayWay.getAccount());
                payWayRemarkText.setText(initialPayWay.getPayWayCategory());
                payWayRemarkText.setVisibility(View.VISIBLE);
            } else {
                showApplymentError(getApplymentStateMessage(getContext(), initialPayWay.getXsApplymentState()));
            }
        } else {
            payWayText.setText("");
            payWayRemarkText.setText("");
            payWayRemarkText.setVisibility(View.GONE);
        }
    }

    /**
     * Normalizes the typed amount in place: at most one decimal point, at most two decimals and at
     * most 17 integer digits. It then updates the currency symbol and either the padding or the
     * hint.
     */
    public static class AmountTextWatcher implements TextWatcher {

        private EditText editText;
        private TextView symbolView;

        public AmountTextWatcher(EditText editText, TextView symbolView) {
            this.editText = editText;
            this.symbolView = symbolView;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Detached while editing so that its own clear and append calls do not re-enter this
            // method. It is attached again before the layout updates below.
            editText.removeTextChangedListener(this);
            String editStr = s.toString();
            String deleteStr = editStr.replace("\u00a5", "");
            int currentLength = deleteStr.length();
            // Text starting with a dot gets a "0" in front of it.
            if (deleteStr.indexOf(".") == 0) {
                deleteStr = "0" + deleteStr;
                s.clear();
                s.append(deleteStr);
            }
            if (deleteStr.contains(".")) {
                // With a second dot, a dot typed at the end is dropped, e.g. "1.2." becomes "1.2".
                // A dot inserted elsewhere is removed instead, e.g. "1.2.3" becomes "1.23".
                if (deleteStr.indexOf(".") != deleteStr.lastIndexOf(".")) {
                    if (deleteStr.lastIndexOf(".") == deleteStr.length() - 1) {
                        String newDeleteStr = deleteStr.substring(0, deleteStr.length() - 1);
                        s.clear();
                        s.append(newDeleteStr);
                    } else {
                        String newDeleteStr = deleteStr.substring(0, deleteStr.lastIndexOf("."));
                        String newDeleteEndStr = deleteStr.substring(deleteStr.lastIndexOf(".") + 1);
                        s.clear();
                        s.append(newDeleteStr);
                        s.append(newDeleteEndStr);
                    }
                }
                editStr = s.toString();
                currentLength = editStr.length();
                int targetIndex1;
                targetIndex1 = editStr.indexOf(".");
                // More than two characters after the dot are cut. For "1.234", the length is 5 and
                // the dot is at 1, and 5 − 1 = 4 > 3, so the text becomes "1.23".
                if (currentLength - targetIndex1 > 3) {
                    String newDeleteStr = editStr.substring(0, targetIndex1 + 3);
                    s.clear();
                    s.append(newDeleteStr);
                }
                // The dot position is taken before the decimal cut, which never moves the dot, so
                // the tail from targetIndex1 still starts at the dot. For example, 18 digits
                // followed by ".5" keep the first 17 digits plus ".5".
                if (targetIndex1 > 17) {
                    editStr = s.toString();
                    String newDeleteEndStr = editStr.substring(targetIndex1);
                    String newDeleteStr = editStr.substring(0, 17);
                    //整数部分最多保留17位
                    s.clear();
                    s.append(newDeleteStr).append(newDeleteEndStr);
                }
            } else {
                // Without a dot, the whole text is capped at 17 characters.
                if (currentLength > 17) {
                    String newDeleteStr = deleteStr.substring(0, 17);
                    s.clear();
                    s.append(newDeleteStr);
                }
            }
            editText.addTextChangedListener(this);

            // Symbol visibility follows the final text. On phones the left padding widens from 6
            // dp to 14 dp to make room for the symbol, and on tablets the hint is shown only while
            // the field is empty.
            symbolView.setVisibility(TextUtils.isEmpty(s.toString()) ? View.GONE : View.VISIBLE);
            if (!DeviceInfoUtils.isPad()) {
                int padding = DensityUtils.dp2px(editText.getContext(), symbolView.getVisibility() == View.VISIBLE ? 14 : 6);
                editText.setPadding(padding, 0, 0, 0);
            } else {
                editText.setHint(TextUtils.isEmpty(s.toString()) ? editText.getContext().getString(R.string.input_receive_amt) : "");
            }
        }
    }

    /**
     * Keeps only the first 64 characters of any text it watches. Clearing and appending re-enter
     * afterTextChanged, which then finds the text within the limit and stops.
     */
    private final TextWatcher amountWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            String amount = s.toString();
            int max = 64;
            if (amount.length() > max) {
                String newDeleteStr = amount.substring(0, max);
                s.clear();
                s.append(newDeleteStr);
            }
        }
    };
}
