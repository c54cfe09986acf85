/*
 * Runs a wallet recharge screen on top of PayFragment: the user picks one of five preset amounts
 * or types a custom one, picks a pay channel, and taps recharge to start pay(). The totalAmount
 * string is shared state: selectMoneyOption, rechargeMoneySetter, the custom field's listeners and
 * refreshPayMoney all write it, and updateRechargeButtonState reads it together with balanceLoaded
 * and payWay to enable the button. onViewReady tags events, sets pendingState to "recharge", binds
 * listeners and then requests the balance, whose reply in onResultSuccess fills the balance view.
 * The custom field shows a space plus the unit string while idle and drops it while being edited.
 */
package com.dorbelia.pad.module.user.fragment.me;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;
import butterknife.Setter;
import butterknife.ViewCollections;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.activity.print.BluetoothPrintPreviewActivity;
import com.dorbelia.pad.R;
import com.dorbelia.pad.widget.view.PadToolbarHandler;
import com.zalvania.base.http.HttpManager;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.navigation.NavigationManager;
import com.zalvania.base.util.CallOnceGuard;
import com.zalvania.base.view.SelectRadio;
import com.zalvania.base.view.ThousandEditText;
import com.zalvania.base.view.ThousandsTextView;
import com.zalvania.base.widget.utils.DeviceInfoUtils;
import com.zalvania.base.widget.utils.KeyboardUtils;
import com.zalvania.base.widget.utils.PrefUtils;
import com.zalvania.base.widget.utils.ToastUtils;
import com.zalvania.base.widget.utils.ViewUtils;
import com.zalvania.base.widget.view.toolbar.BaseToolbar;
import com.zalvania.base.widget.view.toolbar.entity.ToolbarMenu;
import com.zalvania.pay.checkout.PayFragment;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.List;

public class PadMeRechargeFragment extends PayFragment {

    @BindView(R.id.toolbar)
    BaseToolbar toolbar;

    @BindView(R.id.tv_recharge_account)
    protected TextView tv_recharge_account;

    /**
     * Filled only from the balance reply in onResultSuccess, as "0.00" or a two-decimal figure.
     */
    @BindView(R.id.tv_recharge_yue)
    protected ThousandsTextView tv_recharge_yue;

    @BindView(R.id.iv_weixin_selected)
    SelectRadio iv_weixin_selected;

    @BindView(R.id.iv_zhifubao_selected)
    SelectRadio iv_zhifubao_selected;

    @BindView(R.id.tv_recharge)
    protected TextView tv_recharge;

    @BindView(R.id.tv_pay_money)
    protected ThousandsTextView tv_pay_money;

    @BindView(R.id.ll_container_shue)
    protected LinearLayout ll_container_shue;

    /**
     * Amounts are read through getOrigialText, while applyCurrencySuffix edits and rewrites
     * getText.
     */
    @BindView(R.id.et_recharge_custom)
    protected ThousandEditText et_recharge_custom;

    /**
     * Must be checked before the recharge click reaches pay(); it is not part of the button's
     * enabled state.
     */
    @BindView(R.id.agreement_account_recharge_check)
    AppCompatCheckBox agreementAccountRechargeCheck;

    /**
     * Taken from the "jumpFrom" argument in onViewReady; stays null without arguments, and is only
     * compared in onPaySuccess.
     */
    private String jumpFrom;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_me_recharge;
    }

    /**
     * The order of these ids gives the indices 0 to 4 that selectMoneyOption passes to
     * rechargeMoneySetter.
     */
    @BindViews({R.id.tv_recharge_50, R.id.tv_recharge_100, R.id.tv_recharge_200, R.id.tv_recharge_500, R.id.tv_recharge_other})
    protected List<TextView> rechargeMoneyTextView;

    /**
     * ViewCollections.set calls this once per preset view with the chosen index as value, so
     * exactly the matching view is highlighted and all others reset; an index of 5 or more matches
     * none and resets all five.
     */
    private Setter<TextView, Integer> rechargeMoneySetter = new Setter<TextView, Integer>() {
        @Override
        public void set(TextView view, Integer value, int index) {
            if (index == value) {
                view.requestFocus();
                view.hasFocus();
                view.setBackgroundResource(R.drawable.select_bg_purchase_select);
                view.setTextColor(getResources().getColor(R.color.c_ffffff));
                // The selected label supplies the amount: with a unit string of length n, a label
                // "100" + " " + unit loses its last n+1 characters and yields "100". A label
                // without the suffix leaves totalAmount unchanged.
                String amountText = view.getText().toString().trim();
                String units = getString(R.string.monty_unit);
                int unitsLength = units.length() + 1;
                if (amountText.endsWith(units)) {
                    totalAmount = amountText.substring(0, amountText.length() - unitsLength);
                }
            } else {
                view.clearFocus();
                view.setBackgroundResource(R.drawable.fillet_bg_stroke_left_top);
                view.setTextColor(getResources().getColor(R.color.black_262626));

            }
        }
    };

    /**
     * Stays false until the first balance reply, which keeps the recharge button disabled.
     */
    private boolean balanceLoaded = false;

    private DecimalFormat decimalFormat = new DecimalFormat("0.00");

    /**
     * Called once from onViewReady; it preselects index 2 and disables the button before any
     * listener can fire.
     */
    private void bindInputListeners() {
        tv_recharge_account.setText(PrefUtils.getStoredString(DeviceInfoUtils.getAppContext(), "userDetailName"));
        selectMoneyOption(2);

        tv_recharge.setEnabled(false);
        et_recharge_custom.setCursorVisible(false);
        // On the Done action the typed amount is taken, the field is shown as idle with the suffix
        // re-added, and the keyboard is hidden; every action returns true, so the keyboard never
        // handles one itself.
        et_recharge_custom.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    totalAmount = et_recharge_custom.getOrigialText().toString().trim();
                    et_recharge_custom.setCursorVisible(false);
                    et_recharge_custom.clearFocus();
                    et_recharge_custom.setBackgroundResource(R.drawable.select_bg_purchase_select);
                    applyCurrencySuffix(true);
                    refreshPayMoney();
                    updateRechargeButtonState();
                    KeyboardUtils.hideKeyboard(getActivity());
                }
                return true;
            }
        });

        // Also fires for programmatic setText calls, including those in applyCurrencySuffix, so
        // those calls re-run the amount and button updates.
        textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // totalAmount and the pay label follow the typed text only when validateMoneyInput
                // returns false.
                if (!ViewUtils.validateMoneyInput(getActivity(), s, et_recharge_custom)) {
                    totalAmount = et_recharge_custom.getOrigialText().toString().trim();
                    refreshPayMoney();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateRechargeButtonState();
            }
        };
        et_recharge_custom.addTextChangedListener(textWatcher);

        // Tapping into the field also selects it as the custom option, even without a click event.
        et_recharge_custom.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    selectMoneyOption(5);
                }
            }
        });
    }

    /**
     * Accepts only a parseable number above zero: null, "", "abc" and "0" give false, "12.5" gives
     * true.
     */
    private boolean hasValidAmount() {
        if (TextUtils.isEmpty(totalAmount)) {
            return false;
        }
        try {
            double d = Double.parseDouble(totalAmount);
            if (d <= 0) {
                return false;
            }
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    private TextWatcher textWatcher;
    protected CallOnceGuard clickGuard = new CallOnceGuard();

    // Indices 0-4 are the preset amounts, 5 and above the custom input field.
    private void selectMoneyOption(int payType) {
        // The custom field sheds its suffix so it can be edited and takes its amount from its raw
        // text.
        if (payType >= 5) {
            applyCurrencySuffix(false);
            et_recharge_custom.setBackgroundResource(R.drawable.fillet_bg_blue);
            et_recharge_custom.setTextColor(getResources().getColor(R.color.c_ffffff));
            totalAmount = et_recharge_custom.getOrigialText().toString().trim();
            et_recharge_custom.setCursorVisible(true);
        } else {
            et_recharge_custom.setBackgroundResource(R.drawable.fillet_bg_stroke_left_top);
            et_recharge_custom.setTextColor(getResources().getColor(R.color.black_262626));
            // The preset branch clears the amount first; rechargeMoneySetter runs afterwards and
            // refills it from the chosen preset's label.
            totalAmount = null;
            et_recharge_custom.setCursorVisible(false);
            et_recharge_custom.clearFocus();
            applyCurrencySuffix(true);
        }
        // This must follow the branch above so a preset label, not the custom text, sets the final
        // amount before the pay label and button are refreshed.
        ViewCollections.set(rechargeMoneyTextView, rechargeMoneySetter, payType);
        refreshPayMoney();
        updateRechargeButtonState();
    }

    /**
     * Adds or removes " " + unit on the custom field's display text; empty text is left alone.
     * Appending to "100." first drops the dot, giving "100 " + unit.
     */
    private void applyCurrencySuffix(boolean append) {
        String content = et_recharge_custom.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            return;
        }
        String units = getString(R.string.monty_unit);
        // The extra character is the space placed before the unit.
        int unitsLength = units.length() + 1;
        if (append) {
            if (content.endsWith(units)) {
                return;
            }
            if (content.endsWith(".")) {
                content = content.substring(0, content.length() - 1);
            }
            et_recharge_custom.setText(content + " " + units);
        } else {
            if (!content.endsWith(units)) {
                return;
            }
            if (content.endsWith(units)) {
                et_recharge_custom.setText(content.substring(0, content.length() - unitsLength));
            }
        }
    }

    /**
     * Records the channel in payWay and marks the matching radio; any other string only sets
     * payWay.
     */
    private void selectPayChannel(String type) {
        payWay = type;
        switch (type) {
            case "WECHAT":
                iv_weixin_selected.setSelected(true);
                iv_zhifubao_selected.setSelected(false);
                break;

            case "ALIPAY":
                iv_weixin_selected.setSelected(false);
                iv_zhifubao_selected.setSelected(true);
                break;
        }
    }

    /**
     * Normalises totalAmount before display: empty or null becomes "0.00", a trailing " " + unit
     * is cut, and "50." becomes "50", then the RMB suffix is appended for tv_pay_money.
     */
    private void refreshPayMoney() {
        if (TextUtils.isEmpty(totalAmount)) {
            totalAmount = "0.00";
        }
        String units = getString(R.string.monty_unit);
        int unitsLength = units.length() + 1;
        if (totalAmount.endsWith(units)) {
            totalAmount = totalAmount.substring(0, totalAmount.length() - unitsLength);
        }
        if (totalAmount.endsWith(".")) {
            totalAmount = totalAmount.substring(0, totalAmount.length() - 1);
        }
        tv_pay_money.setText(totalAmount + getString(R.string.money_rmb));
    }

    /**
     * eventTag is set before finishPaying so the balance request carries this fragment's tag.
     */
    @Override
    public void onViewReady(View view, Bundle savedInstanceState) {
        eventTag = PadMeRechargeFragment.class.getSimpleName();
        setUpToolbar();
        // pendingState "recharge" routes the balance reply to this class's handling in
        // onResultSuccess.
        pendingState = "recharge";
        payStep = 0;
        bindInputListeners();
        finishPaying();
        if (getArguments() != null) {
            jumpFrom = getArguments().getString("jumpFrom");
        }
    }

    private void setUpToolbar() {
        // The toolbar gets one extra menu entry, built with id 1 and the bill query title.
        toolbar.setConfigToolbar(new PadToolbarHandler(3) {

            @Override
            protected boolean buildToolbar(BaseToolbar toolbar) {
                toolbar.addMenu(ToolbarMenu.build(1).setResTitle(R.string.menu_bill_query));
                return true;
            }

            @Override
            protected boolean handleMenuClick(View view, ToolbarMenu item) {
                // The listed id opens the right-hand container and returns false; every other id
                // returns true.
                switch (item.getId()) {
                    case 2131230846:
                        NavigationManager.getInstance()
                                .with(getActivity(), R.id.fl_container_right)
                                .open();
                        return false;
                }
                return true;
            }
        });
        toolbar.build();
    }

    @Override
    protected void fillAccountPayOrder() {
        super.fillAccountPayOrder();
        accountPayOrder.setTradeType("RECHARGE");
    }

    @Override
    protected void showQrCode(String qrCodeUrl) {
        Bundle bundle = new Bundle();
        bundle.putString("qr_code_url", qrCodeUrl);
        bundle.putString("order_number", orderCode);
        NavigationManager.getInstance()
                .with(getActivity(), R.id.fl_container_right)
                .navigate(R.id.fl_container, bundle);
    }

    @Override
    protected void onPaySuccess() {
        // Returns to the root unless the screen was opened with jumpFrom
        // "LogisticsDetailActivity"; a null jumpFrom also returns to the root.
        if (!"LogisticsDetailActivity".equals(jumpFrom)) {
            navigateToRoot();
        }
    }

    @Override
    protected void finishPaying() {
        if (httpManager == null) {
            httpManager = HttpManager.getInstance();
        }
        getHttpManager().request("/bss/account/wallet/balance/get",
                new TypeToken<HttpResult<Double>>() {
                }.getType(), eventTag);
    }

    @Override
    protected boolean isMyEvent(String category) {
        requestUrl = category;
        return super.isMyEvent(category);
    }

    @Override
    protected void onResultSuccess(HttpResult result) {
        if (requestUrl.contains("/bss/account/wallet/balance/get")) {
            // Balance replies are handled here only while pendingState is "recharge"; other states
            // and other URLs go to the base class.
            if ("recharge".equals(pendingState)) {
                Double balance = (Double) result.getData();
                // A null balance shows "0.00"; otherwise it is formatted with "0.00", so 12.5
                // shows as "12.50".
                tv_recharge_yue.setText(balance == null || TextUtils.isEmpty(String.valueOf(balance)) ? "0.00" : decimalFormat.format(new BigDecimal(String.valueOf(balance))));
                balanceLoaded = true;
                // The 200 ms delayed message lets focusHandler drop the container's focus after
                // the balance is shown.
                focusHandler.sendEmptyMessageDelayed(1, 200);
                updateRechargeButtonState();
            } else {
                super.onResultSuccess(result);
            }
        } else {
            super.onResultSuccess(result);
        }
    }

    /**
     * Enabled only when the amount is valid, the balance has loaded and a pay channel is set.
     */
    protected void updateRechargeButtonState() {
        if (!hasValidAmount() || !balanceLoaded || payWay == null) {
            tv_recharge.setEnabled(false);
        } else {
            tv_recharge.setEnabled(true);
        }
    }

    // Drops the container's focus shortly after the balance has loaded.
    private Handler focusHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            ll_container_shue.setFocusable(false);
            ll_container_shue.setFocusableInTouchMode(false);
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroyView() {
        if (textWatcher != null) {
            et_recharge_custom.removeTextChangedListener(textWatcher);
        }
        et_recharge_custom.setOnFocusChangeListener(null);
        KeyboardUtils.hideKeyboard(getActivity());
        super.onDestroyView();
    }

    @OnClick({R.id.iv_weixin, R.id.iv_zhifubao, R.id.tv_recharge,
            R.id.tv_recharge_50, R.id.tv_recharge_100, R.id.tv_recharge_200,
            R.id.tv_recharge_500, R.id.tv_recharge_other, R.id.et_recharge_custom, R.id.agreement_print})
    public void onViewClicked(View view) {
        // A click is dropped when clickGuard.check reports true for the view's id.
        if (clickGuard.check(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_recharge_50:
                selectMoneyOption(0);
                break;
            case R.id.tv_recharge_100:
                selectMoneyOption(1);
                break;
            case R.id.tv_recharge_200:
                selectMoneyOption(2);
                break;
            case R.id.tv_recharge_500:
                selectMoneyOption(3);
                break;
            case R.id.tv_recharge_other:
                selectMoneyOption(4);
                break;
            // A click on the custom field selects index 5, as gaining focus does.
            case R.id.et_recharge_custom:
                selectMoneyOption(5);
                break;
            // Picking a channel restores the suffix and clears the custom field's focus, so the
            // field shows as idle.
            case R.id.iv_weixin:
                selectPayChannel("WECHAT");
                applyCurrencySuffix(true);
                updateRechargeButtonState();
                et_recharge_custom.clearFocus();
                break;
            case R.id.iv_zhifubao:
                selectPayChannel("ALIPAY");
                applyCurrencySuffix(true);
                updateRechargeButtonState();
                et_recharge_custom.clearFocus();
                break;
            case R.id.tv_recharge:
                // The suffix is applied first; its setText runs the text watcher before the amount
                // is checked.
                applyCurrencySuffix(true);
                if (!hasValidAmount()) {
                    ToastUtils.showShortToast(getActivity(), getString(R.string.hint_input_or_select_amount));
                    return;
                }
                // The amount check comes before the agreement check, so an empty amount shows the
                // amount hint first.
                if (!agreementAccountRechargeCheck.isChecked()) {
                    ToastUtils.showShortToast(getActivity(), getString(R.string.reminder_read) + getString(R.string.recharge_automatic_agreement_en));
                    return;
                }
                pay();
                break;
            case R.id.agreement_print:
                // Opens the print preview on the bundled agreement PDF named in the extra.
                Intent intent = new Intent(getActivity(), BluetoothPrintPreviewActivity.class);
                intent.putExtra("displayLocalAssetPdfName", "mzinvestserviceAgreement.pdf");
                startActivity(intent);
                break;
        }
    }
}
