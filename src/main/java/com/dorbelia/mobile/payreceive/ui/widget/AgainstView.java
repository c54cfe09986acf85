/*
 * Shows a switch with its label and a shared-amount field that opens a numeric keypad popup.
 * Tapping the field parses its current text as a BigDecimal. If a ClientAmt has been supplied
 * through setClientAmt, that amount is compared with the client's advance amount. When it is
 * above, one of two toast messages, chosen by isSharing, is shown and the keypad stays closed;
 * otherwise the keypad opens seeded with the amount. The keypad callback writes the entered text
 * back into the field, and the comparison runs only on the next tap.
 */
package com.dorbelia.mobile.payreceive.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.comn.MyApplication;
import com.dorbelia.mobile.bean.client.ClientAmt;
import com.zalvania.base.util.input.InputCallback;
import com.zalvania.base.view.NumberKeyboardPopup;
import com.zalvania.base.view.SlideSwitch;
import com.zalvania.base.widget.utils.BigDecimalUtils;
import com.zalvania.base.widget.utils.ToastUtils;

import java.math.BigDecimal;

public class AgainstView extends BaseComponentView {

    @BindView(R.id.slide_charge_against_lable)
    TextView slide_charge_against_lable;
    @BindView(R.id.slide_charge_against)
    SlideSwitch slideChargeAgainst;
    @BindView(R.id.tv_share_money)
    TextView tvShareMoney;

    @BindView(R.id.rl_share_money)
    LinearLayout rlShareMoney;

    /**
     * Null until setClientAmt is called; while it is null no limit is applied and each tap opens
     * the keypad.
     */
    private ClientAmt clientAmt;
    private NumberKeyboardPopup inputKeyboard;
    /**
     * Chooses which of the two over-limit messages the toast shows.
     */
    private boolean isSharing;

    public void setClientAmt(ClientAmt clientAmt) {
        this.clientAmt = clientAmt;
    }

    public AgainstView(Context context) {
        this(context, null);
    }

    public AgainstView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Requires an Activity context, since the cast throws ClassCastException otherwise. The
        // callback uses inputKeyboard only after the popup is shown, by which time the field has
        // been assigned.
        inputKeyboard = new NumberKeyboardPopup((Activity) context, new InputCallback() {
            @Override
            public void onInput(String content, String extra, int type) {
                tvShareMoney.setText(content);
                inputKeyboard.dismiss();
            }

            @Override
            public void cancel() {
                inputKeyboard.dismiss();
            }
        }, 2);
    }

    @Override
    public int getLayoutId() {
        return R.layout.against_view;
    }

    /**
     * Empty or non-numeric text gives BigDecimal.ZERO; "abc" logs its stack trace and returns
     * zero, and "12.50" keeps its scale of two.
     */
    BigDecimal readAmount(TextView v) {
        String str = v.getText().toString();
        if (!TextUtils.isEmpty(str)) {
            try {
                return new BigDecimal(str);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return BigDecimal.ZERO;
    }

    void showAmountInput(BigDecimal value, int code) {
        inputKeyboard.setKeyboardType(2);
        inputKeyboard.show5("0", code, String.valueOf(value), getContext().getString(R.string.edit_jine), 2);
        // The value is turned to a string and parsed back, so the hint shows it with two decimals,
        // for example 7 as "7.00".
        inputKeyboard.setHint(decimalFormat.format(new BigDecimal(String.valueOf(value))));
    }

    void checkAndShowInput() {
        BigDecimal money = readAmount(tvShareMoney);
        // Compare the entered amount with the client's advance amount before opening the input
        if (clientAmt != null && BigDecimalUtils.isGreaterThan(money, clientAmt.advanceAmt, 2)) {
            if (isSharing) {
                ToastUtils.showShortToast(MyApplication.getInstance(), getContext().getString(R.string.notice_input_error4));
            } else {
                ToastUtils.showShortToast(MyApplication.getInstance(), getContext().getString(R.string.notice_input_error5));
            }
        } else {
            showAmountInput(money, 5);
        }
    }

    @OnClick(R.id.tv_share_money)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_share_money:
                checkAndShowInput();
                break;
        }
    }

}
