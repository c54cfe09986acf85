/*
 * Shows a refund amount field that opens a numeric keypad popup when tapped. The tap reads the
 * field's current text as a double and opens the keypad seeded with it, with a two-decimal hint.
 * The keypad callback writes the entered text back into the same field. Layout inflation and view
 * binding run in the base class constructor, so the bound fields exist before this constructor
 * builds the popup.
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
import com.zalvania.base.util.input.InputCallback;
import com.zalvania.base.view.NumberKeyboardPopup;

import java.math.BigDecimal;

public class AgainstRefundView extends BaseComponentView  {
    @BindView(R.id.tv_money_symbol)
    TextView tvMoneySymbol;
    @BindView(R.id.tv_payreceive_money)
    TextView tvPayreceiveMoney;
    @BindView(R.id.tv_for_against)
    TextView tvForAgainst;
    @BindView(R.id.tv_for_payreceive)
    TextView tvForPayreceive;
    private NumberKeyboardPopup inputKeyboard;
    @BindView(R.id.ll_return_bill_other_setting)
    LinearLayout llReturnBillOtherSetting;


    public AgainstRefundView(Context context) {
        this(context, null);
    }

    public AgainstRefundView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The context is cast to Activity, so creating this view from any other Context throws
        // ClassCastException. The callback reads inputKeyboard, which is assigned once this
        // expression returns; it fires only after the popup has been shown, so the field is set by
        // then.
        inputKeyboard = new NumberKeyboardPopup((Activity) context, new InputCallback() {
            @Override
            public void onInput(String content, String extra, int type) {
                tvPayreceiveMoney.setText(content);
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
        return R.layout.against_refund;
    }

    /**
     * Returns 0 for empty text and for text Double.valueOf rejects: "12.5" gives 12.5, while "abc"
     * logs its stack trace and gives 0.
     */
    double readAmount(TextView v){
        String str = v.getText().toString();
        if (!TextUtils.isEmpty(str)) {
            try {
                return Double.valueOf(str);
            } catch (Exception e){
                e.printStackTrace();
            }
        }
        return 0;
    }

    void showAmountInput( double amount, int code) {
        inputKeyboard.setKeyboardType(2);
        inputKeyboard.show5("0",code, String.valueOf(amount), getContext().getString(R.string.edit_jine),2);
        // String.valueOf(12.5) is "12.5", shown as the hint "12.50"; a large value prints as
        // "1.0E7", which BigDecimal still parses, so the hint becomes "10000000.00".
        inputKeyboard.setHint(decimalFormat.format(new BigDecimal(String.valueOf(amount))));
    }

    void showPayreceiveInput() {
        showAmountInput(readAmount(tvPayreceiveMoney), 5);
    }

    @OnClick({R.id.tv_payreceive_money, R.id.tv_for_against, R.id.tv_for_payreceive})
    public void onViewClicked(View view) {
        switch (view.getId()){
            case R.id.tv_payreceive_money:
                showPayreceiveInput();
                break;
            case R.id.tv_for_against:
                break;
        }
    }


}
