/*
 * Lets the user pick a recharge amount (one of five preset labels or a custom field) and a pay
 * channel, shows the wallet balance, then hands the payment to the inherited pay flow with trade
 * type "RECHARGE". onCreate sets name and payExtra, builds the views with preset 2 selected, then
 * requests the balance through resetPayState. onResult recognises the balance reply through
 * requestUrl, which isEventCodeAllowed records, and sets balanceLoaded. The amount and payWay
 * fields are shared by the amount options, the custom field's listeners and updateSubmitButton,
 * which enables the submit button only once amount, balance and channel are all present.
 */
package com.dorbelia.mobile.activity.me;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Setter;
import butterknife.ViewCollections;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.BooleanConstants;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.pay.PayActivity2;
import com.dorbelia.mobile.session2.PrintDataManager;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.service.IActivityService;
import com.zalvania.base.service.locator.ServiceLocator;
import com.zalvania.base.util.CallOnceGuard;
import com.zalvania.base.view.SelectRadio;
import com.zalvania.base.view.ThousandEditText;
import com.zalvania.base.view.ThousandTextWatcherHost;
import com.zalvania.base.view.ThousandsTextView;
import com.zalvania.base.widget.dialog.base.MessageDialogFactory;
import com.zalvania.base.widget.utils.KeyboardUtils;
import com.zalvania.base.widget.utils.PrefUtils;
import com.zalvania.base.widget.utils.ThousandsFormatUtils;
import com.zalvania.base.widget.utils.ToastUtils;
import com.zalvania.base.widget.utils.ViewUtils;
import com.zalvania.base.widget.view.toolbar.BaseToolbar;
import com.zalvania.base.widget.view.toolbar.ToolbarConfigListener;
import com.zalvania.base.widget.view.toolbar.entity.ToolbarMenu;
import com.zalvania.pay.BasePayActivity2;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.List;
import java.util.Map;

public class RechargeActivity extends BasePayActivity2 {
    /**
     * Becomes true only after the balance reply in onResult, so the submit button stays disabled
     * until the balance has loaded.
     */
    private boolean balanceLoaded = false;

    @BindView(R.id.iv_weixin_selected)
    SelectRadio iv_weixin_selected;

    @BindView(R.id.iv_alipay_scan_selected)
    SelectRadio iv_alipay_scan_selected;

    @BindView(R.id.iv_zhifubao_selected)
    SelectRadio iv_zhifubao_selected;

    @BindView(R.id.rl_alipay_scan)
    RelativeLayout rl_alipay_scan;

    @BindView(R.id.tv_recharge_account)
    protected TextView tv_recharge_account;

    @BindView(R.id.tv_recharge_yue)
    protected ThousandsTextView tv_recharge_yue;

    @BindViews({R.id.tv_recharge_50, R.id.tv_recharge_100, R.id.tv_recharge_200, R.id.tv_recharge_300, R.id.tv_recharge_500})
    protected List<TextView> rechargeMoneyTextView;

    @BindView(R.id.tv_pay_money)
    protected TextView tv_pay_money;

    @BindView(R.id.tv_recharge)
    protected TextView tv_recharge;

    @BindView(R.id.et_recharge_custom)
    protected ThousandEditText et_recharge_custom;

    @BindView(R.id.ll_container_shue)
    protected LinearLayout ll_container_shue;

    @BindView(R.id.agreement_account_recharge_check)
    AppCompatCheckBox agreementAccountRechargeCheck;
     @BindView(R.id.tool_bar)
     BaseToolbar toolbar;
    /**
     * Always formats with exactly two decimals, for example 12.5 becomes "12.50" and 3 becomes
     * "3.00".
     */
    private DecimalFormat moneyFormat = new DecimalFormat("0.00");
    /**
     * rechargeClick ignores a click whenever check reports true for the clicked view's id.
     */
    protected CallOnceGuard clickGuard = new CallOnceGuard();
    /**
     * Read from the "jumpFrom" extra in onCreate and compared only in onPaySuccess.
     */
    private String jumpFromPage;

    /**
     * Opens the screen only when the state flag is the exact string "true"; otherwise it shows the
     * buy prompt instead.
     */
    public static void startRecharge(Activity activity, Map<String, String> map, int requestCode) {
        if ("true".equals(PrintDataManager.getInstance().getStateFlag())) {
            Intent intent = new Intent();
            intent.setClass(activity, RechargeActivity.class);
            // Every map entry becomes a String extra of the same key, so callers can pass values
            // such as "jumpFrom".
            if (null != map && !map.isEmpty()) {
                for (String key : map.keySet()) {
                    intent.putExtra(key, map.get(key));
                }
            }
            // A requestCode of -1 starts the screen without expecting a result; any other value is
            // delivered back to the caller's onActivityResult.
            if (-1 == requestCode) {
                activity.startActivity(intent);
            } else {
                activity.startActivityForResult(intent, requestCode);
            }
        } else {
            showBuyPrompt(activity);
        }
    }

    /**
     * Accepts only text that parses as a double greater than zero, for example "12.5" passes while
     * "", "0", "0.00" and "abc" all fail.
     */
    private boolean isAmountValid() {
        if (TextUtils.isEmpty(amount)) {
            return false;
        }
        double amnt;
        try {
            amnt = Double.parseDouble(amount);
        } catch (Exception e) {
            return false;
        }
        if (amnt <= 0) return false;
        return true;
    }

    /**
     * Adds a single menu entry with id 1 titled with the recharge string; its clicks are consumed
     * and do nothing, and rebuild applies the configuration.
     */
    private void setupToolbar() {
        toolbar.setConfigToolbar(new ToolbarConfigListener() {
            @Override
            public boolean apply(BaseToolbar baseToolbar) {
                baseToolbar.addMenu(ToolbarMenu.build(1).setTitle(getString(R.string.me_recharge)));
                return true;
            }

            @Override
            public boolean onMenuClick(View view, ToolbarMenu menu) {
                return true;
            }
        });
        toolbar.rebuild();
    }

    private Setter<TextView, Integer> rechargeMoneySetter = new Setter<TextView, Integer>() {
        @Override
        public void set(TextView view, Integer option, int i) {
            if (i == option) {
                view.setBackgroundResource(R.drawable.selectedshape);
                view.setTextColor(getResources().getColor(R.color.color_FFBC51));
            } else {
                view.setBackgroundResource(R.drawable.whiteshape);
                view.setTextColor(getResources().getColor(R.color.color_333333));
            }
        }
    };

    // selects a preset amount (0-4) or the custom amount field (5)
    private void selectAmountOption(int option) {
        // For the custom option, the unit suffix is removed first so the user edits the bare
        // number, and amount is taken from the field's raw text.
        if (option >= 5) {
            formatCustomAmount(false);
            et_recharge_custom.setBackgroundResource(R.drawable.selectedshape);
            et_recharge_custom.setTextColor(getResources().getColor(R.color.color_FFBC51));
            amount = et_recharge_custom.getOrigialText().toString().trim();
            et_recharge_custom.setCursorVisible(true);
        } else {
            // For a preset, amount is cleared so moneyOptionFocusSetter can fill it from the
            // preset label, and the custom field gets its unit suffix back.
            et_recharge_custom.setBackgroundResource(R.drawable.whiteshape);
            et_recharge_custom.setTextColor(getResources().getColor(R.color.color_333333));
            amount = null;
            et_recharge_custom.setCursorVisible(false);
            et_recharge_custom.clearFocus();
            formatCustomAmount(true);
        }
        // Must run before updatePayMoneyText because it sets amount for presets; for option 5 no
        // index matches, so every preset is deselected and the custom amount is kept.
        ViewCollections.set(rechargeMoneyTextView, moneyOptionFocusSetter, option);
        updatePayMoneyText();
        updateSubmitButton();
    }

    /**
     * Highlights and focuses the preset whose index equals the option and resets the others; the
     * selected label's number becomes amount.
     */
    private Setter<TextView, Integer> moneyOptionFocusSetter = new Setter<TextView, Integer>() {
        @Override
        public void set(TextView view, Integer option, int i) {
            if (i == option) {
                view.requestFocus();
                view.hasFocus();
                view.setBackgroundResource(R.drawable.selectedshape);
                view.setTextColor(getResources().getColor(R.color.color_FFBC51));
                String text = view.getText().toString().trim();
                String unitCurrency = getString(R.string.me_recharge_money_unit);
                // The extra character covers the separator before the unit, so with a
                // two-character unit a label of "100 " plus unit has length 6 and yields "100"; a
                // label not ending in the unit leaves amount null.
                int unitLength = unitCurrency.length() + 1;
                getCurrentFocus();

                if (text.endsWith(unitCurrency)) {
                    amount = text.substring(0, text.length() - unitLength);
                }
            } else {
                view.clearFocus();
                view.setBackgroundResource(R.drawable.whiteshape);
                view.setTextColor(getResources().getColor(R.color.color_333333));
            }
        }
    };

    /**
     * True appends " " plus the unit to the custom text, false removes that suffix again; empty
     * text is left untouched in both cases.
     */
    private void formatCustomAmount(boolean action) {
        String text = et_recharge_custom.getOrigialText().toString().trim();
        if (TextUtils.isEmpty(text)) return;
        if (action) {
            int unitMoneyId = R.string.me_recharge_money_unit;
            if (text.endsWith(getString(unitMoneyId))) return;
            // A trailing dot is dropped, so "12." becomes "12" before the unit is added.
            if (text.endsWith(".")) {
                text = text.substring(0, text.length() - 1);
            }
            // Truncates rather than rounds to two decimals, for example "12.345" has its dot at
            // index 2 and 3 decimals, so it becomes "12.34".
            if (text.contains(".") && text.length() - 1 - text.indexOf(".") > 2) {
                text = text.substring(0, text.indexOf(".") + 3);
            }

            // setText fires the text watchers, so the submit button is re-evaluated after this
            // call.
            et_recharge_custom.setText(text + " " + getString(unitMoneyId));
        } else {
            int unitMoneyId = R.string.me_recharge_money_unit;
            if (!text.endsWith(getString(unitMoneyId))) return;
            String moneyUnit = getString(unitMoneyId);
            // The extra character removes the space that the true branch inserts before the unit.
            int unitMoneyLength = moneyUnit.length() + 1;
            if (text.endsWith(moneyUnit)) {
                et_recharge_custom.setText(text.substring(0, text.length() - unitMoneyLength));
            }
        }
    }

    // marks the chosen pay channel
    private void selectPayChannel(String way) {
        // payWay is stored even for an unmatched string, in which case the three radios keep their
        // previous state.
        payWay = way;
        switch (way) {
            case "WECHAT":
                iv_weixin_selected.setSelected(true);
                iv_zhifubao_selected.setSelected(false);
                iv_alipay_scan_selected.setSelected(false);
                break;
            case "ALIPAY":
                iv_weixin_selected.setSelected(false);
                iv_zhifubao_selected.setSelected(true);
                iv_alipay_scan_selected.setSelected(false);
                break;
            case "SWIFT":
                iv_weixin_selected.setSelected(false);
                iv_zhifubao_selected.setSelected(false);
                iv_alipay_scan_selected.setSelected(true);
                break;
        }
    }

    @Override
    protected void onResult(HttpResult result) {
        // Only the balance reply on this recharge screen is handled here; every other reply goes
        // to the base class.
        if (requestUrl.contains("/bss/account/wallet/balance/get")) {
            if ("recharge".equals(payExtra)) {
                // The cast relies on resetPayState requesting the result as HttpResult of Double.
                Double balance = (Double) result.getData();

                // Passing through String.valueOf before BigDecimal keeps the double's short form,
                // so 3.1 shows as "3.10"; a null balance shows "0.00".
                String formatedMoney = balance == null ? "0.00" : moneyFormat.format(new BigDecimal(String.valueOf(balance)));
                tv_recharge_yue.setText(getString(R.string.recharge_yue, formatedMoney));
                balanceLoaded = true;
                // After 200 ms the container is made non-focusable, and the button is re-checked
                // now that balanceLoaded is true.
                focusResetHandler.sendEmptyMessageDelayed(1, 200);
                updateSubmitButton();
            } else {
                super.onResult(result);
            }
        } else {
            super.onResult(result);
        }
    }


    /**
     * The account label uses the stored "userDetailName" preference, and the scan-pay row is shown
     * only when BooleanConstants.falseAlias is true.
     */
    protected void initViews() {
        tv_recharge_account.setText(getString(R.string.recharge_account, PrefUtils.getStoredString(getApplicationContext(), "userDetailName")));
        if (BooleanConstants.falseAlias) {
            rl_alipay_scan.setVisibility(View.VISIBLE);
        }

        // Starts with the third preset selected; the button is then explicitly disabled because
        // the balance has not loaded yet.
        selectAmountOption(2);
        tv_recharge.setEnabled(false);

        et_recharge_custom.setCursorVisible(false);
        et_recharge_custom.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Pressing Done commits the custom text as amount, restores the unit suffix,
                // refreshes the shown total and the button, and hides the keyboard.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    amount = et_recharge_custom.getOrigialText().toString().trim();
                    et_recharge_custom.setCursorVisible(false);
                    et_recharge_custom.clearFocus();
                    formatCustomAmount(true);
                    updatePayMoneyText();
                    updateSubmitButton();
                    KeyboardUtils.hideKeyboard(activity);
                }
                // Returns true for every editor action, so no action falls through to the default
                // handling.
                return true;
            }
        });

        et_recharge_custom.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // amount and the shown total follow the typed text only when validateMoneyInput
                // returns false for the new characters.
                if (!ViewUtils.validateMoneyInput(activity, charSequence, et_recharge_custom)) {
                    amount = et_recharge_custom.getOrigialText().toString().trim();
                    updatePayMoneyText();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Runs after every change, including programmatic setText from formatCustomAmount.
                updateSubmitButton();
            }
        });
        // Gives the thousands watcher the field's raw text.
        et_recharge_custom.setThousandTextWatcherApply(new ThousandTextWatcherHost.OrigialTextProvider() {
            @Override
            public String getOriginalText() {
                return et_recharge_custom.getOrigialText().toString();
            }
        });

        // Gaining focus selects the custom option; losing focus changes nothing.
        et_recharge_custom.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    selectAmountOption(5);
                }
            }
        });
    }

    /**
     * Any message, whatever its what value, makes the container non-focusable; the no-argument
     * Handler is bound to the looper of the thread creating the activity.
     */
    private Handler focusResetHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            ll_container_shue.setFocusable(false);
            ll_container_shue.setFocusableInTouchMode(false);
        }
    };

    /**
     * All three conditions must hold: a positive parseable amount, a loaded balance and a chosen
     * channel.
     */
    protected void updateSubmitButton() {
        if (isAmountValid() && balanceLoaded && payWay != null) {
            tv_recharge.setEnabled(true);
        } else {
            tv_recharge.setEnabled(false);
        }
    }

    @Override
    protected void resetPayState() {
        // Requests the balance using name as the request tag; the reply is handled in onResult.
        httpClient.request("/bss/account/wallet/balance/get", new TypeToken<HttpResult<Double>>() {
        }.getType(), name);
    }

    @OnClick({R.id.rl_pay_weixin, R.id.rl_pay_zhifubao, R.id.rl_alipay_scan, R.id.tv_recharge, R.id.tv_recharge_50, R.id.tv_recharge_100, R.id.tv_recharge_200, R.id.tv_recharge_300, R.id.tv_recharge_500, R.id.et_recharge_custom, R.id.agreement_account_recharge})
    public void rechargeClick(View view) {
        // The id is checked before any branch, so a click the guard rejects has no effect at all.
        if (clickGuard.check(view.getId())) return;
        int viewId = view.getId();
        // Each channel row selects its channel, puts the unit back on the custom text and drops
        // its focus.
        if (viewId == R.id.rl_pay_weixin) {
            selectPayChannel("WECHAT");
            formatCustomAmount(true);
            updateSubmitButton();
            et_recharge_custom.clearFocus();
        } else if (viewId == R.id.rl_pay_zhifubao) {
            selectPayChannel("ALIPAY");
            formatCustomAmount(true);
            updateSubmitButton();
            et_recharge_custom.clearFocus();
        } else if (viewId == R.id.tv_recharge_50) {
            selectAmountOption(0);
        } else if (viewId == R.id.rl_alipay_scan) {
            selectPayChannel("SWIFT");
            formatCustomAmount(true);
            updateSubmitButton();
            et_recharge_custom.clearFocus();
        } else if (viewId == R.id.tv_recharge_100) {
            selectAmountOption(1);
        } else if (viewId == R.id.tv_recharge_200) {
            selectAmountOption(2);
        } else if (viewId == R.id.tv_recharge_300) {
            selectAmountOption(3);
        } else if (viewId == R.id.tv_recharge_500) {
            selectAmountOption(4);
        } else if (viewId == R.id.et_recharge_custom) {
            selectAmountOption(5);
        } else if (viewId == R.id.agreement_account_recharge) {
            ServiceLocator.getInstance().getService(IActivityService.class).openUrl(this, "investServiceAgreement");
        } else if (viewId == R.id.tv_recharge) {
            // The unit is restored first, then the amount is checked before the agreement box, so
            // an invalid amount is reported even when the box is unticked.
            formatCustomAmount(true);
            if (!isAmountValid()) {
                ToastUtils.showShortToast(activity, getString(R.string.me_recharge_please_input_correct));
            } else if (!agreementAccountRechargeCheck.isChecked()) {
                ToastUtils.showShortToast(activity, getString(R.string.public_please_tick) + getString(R.string.agreement_account_recharge));
            } else {
                submitPay();
            }
        }
    }

    private void updatePayMoneyText() {
        // Writes "0.00" into the shared amount when it is empty, which isAmountValid later rejects
        // because it is not above zero.
        if (TextUtils.isEmpty(amount)) amount = "0.00";

        String unitCurrency = getString(R.string.me_recharge_money_unit);
        int unitLength = unitCurrency.length() + 1;
        // Strips the unit and its separator, then any trailing dot, so "12." is shown as "12".
        if (amount.endsWith(unitCurrency)) {
            amount = amount.substring(0, amount.length() - unitLength);
        }
        if (amount.endsWith(".")) {
            amount = amount.substring(0, amount.length() - 1);
        }
        String leadText = getString(R.string.pay_money);
        String thousandAmount = leadText + amount + activity.getString(R.string.yuan);

        // The owner's global setting decides whether digits in the whole text get thousands
        // grouping.
        boolean shouldFormatThousands = OwnerVO.getOwnerVO().getPreferencesVO().getGlobalSettingVO().getMicrOperatorShowFlag();
        if (shouldFormatThousands) {
            thousandAmount = ThousandsFormatUtils.formatNumbersInText(this, thousandAmount, -1);
        }
        // Everything after the lead text, that is the number and the currency word, is coloured.
        int leadTextLength = leadText.length();
        SpannableString mSpanString = new SpannableString(thousandAmount);
        //fe3824
        ForegroundColorSpan fcs = new ForegroundColorSpan(Color.parseColor("#fe3824"));
        mSpanString.setSpan(fcs, leadTextLength, mSpanString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        tv_pay_money.setText(mSpanString);
    }

    @Override
    protected void onPaySuccess(){
        // When started from the logistics detail screen, success returns RESULT_OK to the caller
        // and closes; otherwise the base success handling runs.
        if("LogisticsDetailActivity".equals(jumpFromPage)){
            ToastUtils.showShortToast(activity, getString(R.string.paid_ok));
            setResult(Activity.RESULT_OK);
            finish();
        }
        else
            super.onPaySuccess();
    }

    @Override
    protected void fillAccountOrderPay(){
        super.fillAccountOrderPay();
        // Set after the base fills the order so the base cannot overwrite the trade type.
        accountPayOrder.setTradeType("RECHARGE");
    }

    @Override
    protected void showQrCode(String qrCode) {
        // The QR screen gets the code and the current order number and answers on request code
        // 104.
        Intent intent = new Intent(this, AlipayQrcodeActivity.class);
        intent.putExtra("qr_code_url", qrCode);
        intent.putExtra("order_number", orderCode);

        startActivityForResult(intent, 104);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK from the QR screen (104) closes this screen; other results leave it
        // open.
        if (104 == requestCode && resultCode == Activity.RESULT_OK) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so it is already available there and later serves as the
        // request tag in resetPayState.
        name = RechargeActivity.class.getSimpleName();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge);
        ButterKnife.bind(this);
        setupToolbar();
        // payExtra must be "recharge" before resetPayState, or onResult would pass the balance
        // reply to the base class.
        payExtra = "recharge";
        payStep = 0;
        // initViews needs the views bound above, and resetPayState runs after it so the balance
        // reply finds the views ready.
        initViews();
        resetPayState();
        // Read last because it is used only when a payment succeeds.
        jumpFromPage = getIntent().getStringExtra("jumpFrom");
    }

    private static void showBuyPrompt(Activity activity) {
        // The confirm action opens PayActivity2 with no parameters and a request code of -1.
        MessageDialogFactory.newAlertDialog(activity, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PayActivity2.startPayActivity(activity, null, -1);

            }
        }, activity.getString(R.string.please_buy_mz)).show();
    }

    @Override
    protected boolean isEventCodeAllowed(String eventCode) {
        // Records the event code in requestUrl before delegating, so onResult can tell which
        // request a reply belongs to.
        this.requestUrl = eventCode;
        return super.isEventCodeAllowed(eventCode);
    }
}
