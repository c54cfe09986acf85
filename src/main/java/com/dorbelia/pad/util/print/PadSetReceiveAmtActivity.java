/*
 * Shows a right-docked, 600dp-wide panel where the user enters a receive amount and picks an
 * online pay way, then returns both to the caller. The amount starts from the "orderTotalMoney"
 * extra, and the pay way comes either from the "payWayVO" extra or from a lookup by "branchId".
 * When the looked-up pay way carries an application state, the panel shows that state in red,
 * hides the picker arrow and drops the Save menu. The arrow's visibility is the shared switch that
 * gates account picking, the Save menu and what Save does. Save returns a PaymentInfoVO under
 * "paymentInfoVO" with RESULT_OK, and any cancel path returns RESULT_CANCELED.
 */
package com.dorbelia.pad.util.print;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorbelia.mobile.activity.me.OnlinePayWayListActivity;
import com.dorbelia.mobile.activity.me.ReceiveAmtDialog;
import com.dorbelia.mobile.deal.controller.PayWayController;
import com.dorbelia.pad.R;
import com.dorbelia.pad.widget.view.PadToolbarHandler;
import com.zalvania.base.activity.BaseHttpActivity;
import com.zalvania.base.activity.common.callback.ResultCallback;
import com.zalvania.base.common.bean.crm.owner.PaymentInfoVO;
import com.zalvania.base.common.bean.sys.PayWayVO;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.view.ThousandCompatEditText;
import com.zalvania.base.widget.utils.BigDecimalUtils;
import com.zalvania.base.widget.utils.CurrencyUtils;
import com.zalvania.base.widget.utils.DensityUtils;
import com.zalvania.base.widget.utils.DeviceInfoUtils;
import com.zalvania.base.widget.utils.ToastUtils;
import com.zalvania.base.widget.view.toolbar.BaseToolbar;
import com.zalvania.base.widget.view.toolbar.entity.ToolbarMenu;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;

/**
 * Every result path calls setResult before finish, so the caller always gets either a payment or a
 * cancel.
 */
public class PadSetReceiveAmtActivity extends BaseHttpActivity {

    private BaseToolbar toolbar;

    private ThousandCompatEditText amountEdit;
    private TextView accountText, categoryText;
    private ImageView payWayArrow;

    /**
     * Null means no usable pay way yet; submitAmount refuses to finish while it stays null.
     */
    private PayWayVO payWayVO = null;
    private TextView currencyText;

    /**
     * Always two decimals and no grouping; with the HALF_UP mode set in onCreate, 12.345 becomes
     * "12.35" and 3 becomes "3.00".
     */
    private DecimalFormat amountFormat = new DecimalFormat("################0.00");

    @Override
    public void onBackPressed() {
        // An empty Intent is still passed, so the caller receives a non-null data object on
        // cancel.
        setResult(Activity.RESULT_CANCELED, new Intent());
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        name = PadSetReceiveAmtActivity.class.getSimpleName();
        // The ActivityInfo taken here, before super.onCreate, is handed back to setActivityInfo
        // only after the layout is set.
        ActivityInfo activityInfo = DeviceInfoUtils.unlockActivityOrientation(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pad_set_receive_amount_activity);

        DeviceInfoUtils.setActivityInfo(activityInfo, this);
        Window window = getWindow();
        window.setGravity(Gravity.RIGHT);
        // Gravity RIGHT plus a fixed 600dp width and full height make the window a side panel
        // rather than a full screen.
        window.setLayout(DensityUtils.dp2px(this, 600), ViewGroup.LayoutParams.MATCH_PARENT);
        amountFormat.setRoundingMode(RoundingMode.HALF_UP);

        // initToolbar runs before initViews, so payWayArrow is still null here and the first build
        // always includes Save.
        initToolbar();
        initViews();
        // initViews has already copied the "payWayVO" extra, so this test sees the caller's value,
        // not the field's initial null.
        if (payWayVO == null) {
            // Both this lookup and the account picker read "branchId" with a default of 0 when the
            // extra is absent.
            Long branchId = getIntent().getLongExtra("branchId", 0);
            PayWayController.newInstance(activity).loadPayWays(branchId, true, true, new PayWayController.PayWayCallback() {
                @Override
                public void onPayWaySelected(PayWayVO payWay) {
                    if (payWay != null) {
                        // A non-empty application state means the pay way cannot be used yet;
                        // payWayVO stays null, so submitting stays blocked.
                        if (!TextUtils.isEmpty(payWay.getXsApplymentState())) {
                            showApplyStatus(getApplyStateText(activity, payWay.getXsApplymentState()));
                        } else {
                            payWayVO = payWay;
                            accountText.setText(payWayVO.getAccount());
                            categoryText.setText(payWayVO.getPayWayCategory());
                            categoryText.setVisibility(View.VISIBLE);
                        }
                    }
                    // Rebuilt after every callback, including a null pay way, so the Save menu
                    // follows the arrow's current visibility.
                    initToolbar();
                }
            });
        } else {
            // A pay way passed in by the caller is kept only if isAvailable; otherwise the field
            // and both texts are cleared and the user must pick again.
            if (payWayVO.isAvailable()) {
                accountText.setText(payWayVO.getAccount());
                categoryText.setText(payWayVO.getPayWayCategory());
                categoryText.setVisibility(View.VISIBLE);
            } else {
                payWayVO = null;
                accountText.setText("");
                categoryText.setText("");
                categoryText.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected boolean isEventCodeAllowed(String eventCode) {
        return false;
    }

    @Override
    protected void onResult(HttpResult result) {

    }

    private void initViews() {
        amountEdit = (ThousandCompatEditText) findViewById(R.id.amount_edit);
        accountText = (TextView) findViewById(R.id.account_text);
        categoryText = (TextView) findViewById(R.id.payway_category_text);
        payWayArrow = (ImageView) findViewById(R.id.payway_arrow);

        payWayVO = (PayWayVO) getIntent().getSerializableExtra("payWayVO");
        currencyText = (TextView) findViewById(R.id.currency_text);
        currencyText.setText(CurrencyUtils.getCurrencySymbol(this));
        String orderTotalMoney = getIntent().getStringExtra("orderTotalMoney");
        // The hint shows only when no order total was passed; otherwise the field is prefilled.
        amountEdit.setHint(TextUtils.isEmpty(orderTotalMoney) ? getString(R.string.please_input_amount1) : "");
        BigDecimal amount = BigDecimalUtils.parseDecimal(orderTotalMoney);
        // The parsed total is shown through amountFormat, so a passed "12.345" appears as "12.35".
        amountEdit.setText(amountFormat.format(amount));
        currencyText.setVisibility(TextUtils.isEmpty(orderTotalMoney) ? View.GONE : View.VISIBLE);
        amountEdit.addTextChangedListener(new ReceiveAmtDialog.AmountTextWatcher(amountEdit, currencyText));
        amountEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(final View v, boolean hasFocus) {
                if (hasFocus) {
                    // The cursor move is posted with a delay instead of run at once inside the
                    // focus callback; the editable is re-read then and null-checked.
                    v.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Editable etext = amountEdit.getEditableText();
                            if (etext != null) {
                                amountEdit.setSelection(etext.toString().length());
                            }
                        }
                    }, 88);
                }
            }
        });
        ((View) accountText.getParent()).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // showApplyStatus hides the arrow, which also disables this picker for a pay way
                // that is still under application.
                if (payWayArrow.getVisibility() != View.VISIBLE) {
                    return;
                }
                // 实来加载在线交易账户列表
                OnlinePayWayListActivity.startForResult(PadSetReceiveAmtActivity.this, getIntent().getLongExtra("branchId", 0), payWayVO, new ResultCallback<PayWayVO>() {
                    @Override
                    public void call(PayWayVO payWay) {
                        // A null result, such as backing out of the list, keeps the current
                        // selection unchanged.
                        if (payWay != null) {
                            payWayVO = payWay;
                            accountText.setText(payWay.getAccount());
                            categoryText.setText(payWay.getPayWayCategory());
                            categoryText.setVisibility(View.VISIBLE);
                        }
                    }
                });
            }
        });
        TextView amountLabelTv = (TextView) findViewById(R.id.amount_label_tv);
        TextView accountMathTv = (TextView) findViewById(R.id.account_math_label_tv);
        // The shared label strings carry a colon that this layout does not show, so it is
        // stripped.
        amountLabelTv.setText(getString(R.string.label_amount).replace(":", ""));
        accountMathTv.setText(getString(R.string.label_transaction_account).replace(":", ""));
    }

    private void submitAmount() {
        // Validation runs in order, empty text first, then non-positive amount, then missing pay
        // way; the first failure shows a toast and keeps the panel open.
        String amt = amountEdit.getOrigialText().toString();
        if (TextUtils.isEmpty(amt)) {
            ToastUtils.showToast(getResources().getString(R.string.money_cant_null));
            return;
        }
        // The amount is parsed from getOrigialText rather than the displayed text.
        BigDecimal ba = BigDecimalUtils.toBigDecimal(amt);
        if (BigDecimalUtils.isNotPositive(ba)) {
            ToastUtils.showToast(getResources().getString(R.string.money_must_more_than_0));
            return;
        }
        if (payWayVO == null) {
            ToastUtils.showToast(getResources().getString(R.string.please_select_pay_ways));
            return;
        }
        // The returned object pairs the validated positive amount with the current pay way.
        PaymentInfoVO paymentInfoVO = new PaymentInfoVO();
        paymentInfoVO.setPayAmt(ba);
        paymentInfoVO.setPayWayVO(payWayVO);

        Intent data = new Intent();
        data.putExtra("paymentInfoVO", paymentInfoVO);

        setResult(RESULT_OK, data);
        finish();
    }

    /**
     * Maps the three known application states to messages; any other state gives empty text.
     */
    private String getApplyStateText(Context context, String state) {
        switch (state) {
            case "notApplied":
                return context.getString(R.string.mz_txt_no_open_payment);
            case "underReview":
                return context.getString(R.string.mz_txt_payment_auditing);
            case "auditFailed":
                return context.getString(R.string.mz_txt_payment_auditing_failed);
            default:
                return "";
        }
    }

    private void showApplyStatus(String text) {
        // Hiding the arrow here is what removes Save on the next toolbar rebuild and turns the
        // toolbar's Save into a plain cancel.
        categoryText.setVisibility(View.GONE);
        payWayArrow.setVisibility(View.GONE);
        accountText.setText(text);
        accountText.setTextColor(getResources().getColor(R.color.color_ff4e4e));
        accountText.setPadding(0, 0, 0, 0);
    }

    private void initToolbar() {
        // Called again after the pay way loads, so every call reconfigures the same toolbar and
        // ends in rebuild.
        toolbar = (BaseToolbar) findViewById(R.id.toolbar);
        toolbar.setConfigToolbar(new PadToolbarHandler() {
            @Override
            protected boolean buildToolbar(BaseToolbar toolbar) {
                toolbar
                        .addMenu(ToolbarMenu.build(0)
                                .setResTitle(R.string.cancel)
                                .setLeftMargin(20))
                        .addMenu(ToolbarMenu.build(1)
                                .setResTitle(R.string.color_payment));
                // Save appears while the arrow is not built yet or is visible, and disappears once
                // showApplyStatus has hidden it.
                if (payWayArrow == null || payWayArrow.getVisibility() == View.VISIBLE) {
                    toolbar.addMenu(ToolbarMenu.build(2)
                            .setResTitle(R.string.save)
                            .setRightMargin(20));
                }

                return true;
            }

            @Override
            protected boolean handleMenuClick(View v, ToolbarMenu menu) {
                switch (v.getId()) {
                    case R.string.cancel:
                        onBackPressed();
                        break;
                    case R.string.save:
                        // With the arrow hidden no pay way can be chosen, so Save falls back to
                        // the cancel path instead of validating.
                        if (payWayArrow.getVisibility() != View.VISIBLE) {
                            onBackPressed();
                        } else submitAmount();
                        break;
                    default:
                        break;
                }
                return true;
            }
        });
        // rebuild applies the configuration just set, so the menu set changes only after this
        // call.
        toolbar.rebuild();
    }
}
