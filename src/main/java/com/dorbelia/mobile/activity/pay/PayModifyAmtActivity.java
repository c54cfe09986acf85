/*
 * Lets the user change an order's payment amount, pick a payment way and add a remark, then
 * returns them to the launcher as a PayModifyAmtResult. startForResult passes the order id, branch
 * id and current amount as extras. initPage reads them, prepares the number keypad popup and loads
 * payment ways. A reported way is kept only if its applyment state is empty. Tapping the amount
 * opens the keypad, and tapping the pay way opens the online pay-way list. Submit checks for a
 * positive amount, stores the result and closes.
 */
package com.dorbelia.mobile.activity.pay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.me.BaseSaveImageActivity;
import com.dorbelia.mobile.activity.me.OnlinePayWayListActivity;
import com.dorbelia.mobile.component.result.SimpleActivityResultHelper;
import com.dorbelia.mobile.deal.controller.PayWayController;
import com.zalvania.base.activity.common.callback.ResultCallback;
import com.zalvania.base.common.bean.sys.PayWayVO;
import com.zalvania.base.util.input.InputCallback;
import com.zalvania.base.view.CursorLocationEdit;
import com.zalvania.base.view.NumberKeyboardPopup;
import com.zalvania.base.view.ThousandsTextView;
import com.zalvania.base.widget.utils.BigDecimalUtils;
import com.zalvania.base.widget.utils.ToastUtils;

import java.io.Serializable;
import java.math.BigDecimal;
import java.text.DecimalFormat;

public class PayModifyAmtActivity extends BaseSaveImageActivity implements View.OnClickListener {
    ThousandsTextView amountText;
    View payWayLayout;
    TextView payCategoryText;
    TextView payWayText;
    CursorLocationEdit remarkEdit;
    View cancelButton;
    View submitButton;

    private Long branchId;
    private long orderId;
    private PayWayVO selectedPayWay;
    /**
     * Formats to exactly two decimals, e.g. 12.5 shows as 12.50 and 3 as 3.00.
     */
    private DecimalFormat amountFormat = new DecimalFormat("0.00");
    private BigDecimal payAmt;
    /**
     * Created in initPage. The input callback hides it, so both must exist before the amount is
     * tapped.
     */
    public NumberKeyboardPopup inputDialog;
    private InputCallback amountInputListener;

    /**
     * Same launch and result handling as the panel subclass, but opens this class. The callback
     * gets null whenever no result extra came back, whatever the result code.
     */
    public static void startForResult(Activity activity, Long orderId, Long branchId, BigDecimal payAmt, ResultCallback<PayModifyAmtResult> callback) {
        Intent intent = new Intent(activity, PayModifyAmtActivity.class);
        intent.putExtra("orderId", orderId);
        intent.putExtra("branchId", branchId);
        intent.putExtra("payAmt", payAmt);
        SimpleActivityResultHelper.of(activity).startActivityForResult(intent, new SimpleActivityResultHelper.OnSimpleResultListener() {
            @Override
            public void onActivityResult(int resultCode, Intent data) {
                if (data != null && data.getSerializableExtra("PayModifyAmtResult") != null) {
                    if (callback != null) {
                        callback.call((PayModifyAmtResult) data.getSerializableExtra("PayModifyAmtResult"));
                    }
                } else {
                    if (callback != null) {
                        callback.call(null);
                    }
                }
            }
        });
    }


    /**
     * All four clickable views share this activity as listener, and onClick tells them apart by
     * identity.
     */
    void bindViews() {
        amountText = findViewById(R.id.tv_amt);
        payWayLayout = findViewById(R.id.ll_pay_way);
        payCategoryText = findViewById(R.id.tv_pay_category);
        payWayText = findViewById(R.id.tv_payway);
        remarkEdit = findViewById(R.id.edit_remark);
        cancelButton = findViewById(R.id.btn_cancel);
        submitButton = findViewById(R.id.btn_submit);
        amountText.setOnClickListener(this);
        payWayLayout.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
    }
    /**
     * 初始化金额输入框的监听事件
     */
    public void initAmountInput() {
        amountInputListener = new InputCallback() {
            @Override
            public void onInput(String inputContent, String inputValueStr, int contentType) {
                // An empty entry leaves the shown amount unchanged, but the keypad closes either
                // way.
                if (!TextUtils.isEmpty(inputContent)) {
                    amountText.setText(inputContent);
                }
                inputDialog.hideKeyboard();
            }

            @Override
            public void cancel() {
                inputDialog.hideKeyboard();
            }
        };
    }
    protected void initPage() {
        bindViews();
        // Bundle.getLong returns 0 for a missing key, and branchId is boxed from that primitive,
        // so it is not null after this line.
        orderId = this.getIntent().getExtras().getLong("orderId");
        branchId = this.getIntent().getExtras().getLong("branchId");
        // payAmt has to be supplied, because DecimalFormat.format throws on a null argument when
        // it is shown below.
        payAmt = (BigDecimal) this.getIntent().getSerializableExtra("payAmt");

        // The listener is created first because the popup constructor takes it.
        initAmountInput();
        inputDialog = new NumberKeyboardPopup(
                activity,
                amountInputListener, 2);

        setTitleText(getString(R.string.reset_pay_amt_title));
        amountText.setText(amountFormat.format(payAmt));

        loadPayWay();
    }

    void loadPayWay() {
        PayWayController.newInstance(this).loadPayWays(branchId, true, true, new PayWayController.PayWayCallback() {
            @Override
            public void onPayWaySelected(PayWayVO payWayVO) {
                // Ways with a non-empty applyment state are ignored, and the current selection and
                // labels stay as they were. The category label is shown when present but, unlike
                // in the list picker branch, never hidden here.
                if (payWayVO != null && TextUtils.isEmpty(payWayVO.getXsApplymentState())) {
                    selectedPayWay = payWayVO;
                    payWayText.setText(selectedPayWay.getAccount());
                    if (!TextUtils.isEmpty(selectedPayWay.getPayWayCategory())) {
                        payCategoryText.setVisibility(View.VISIBLE);
                        payCategoryText.setText(selectedPayWay.getPayWayCategory());
                    }
                }
            }
        });
    }

    protected void saveResult() {
        // Returns without setting a result when the amount is empty, not positive, or no pay way
        // is chosen. The launcher then receives null.
        if (TextUtils.isEmpty(amountText.getText().toString()) || !BigDecimalUtils.isPositive(new BigDecimal(amountText.getText().toString())) || selectedPayWay == null) {
            return;
        }
        Intent intent = new Intent();
        PayModifyAmtResult result = new PayModifyAmtResult();
        result.payAmt = new BigDecimal(amountText.getText().toString());
        result.payWayVO = selectedPayWay;
        result.remark = remarkEdit.getText().toString();
        intent.putExtra("PayModifyAmtResult", result);
        // Only records the result. Closing is left to the submit branch, which calls onBackPressed
        // next.
        setResult(Activity.RESULT_OK, intent);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    @Override
    public void onClick(View v) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Repeated taps on the same view id are dropped by the shared throttler before any branch
        // runs.
        if (throttler.isRepeatClick(v.getId())) {
            return;
        } else if (v == payWayLayout) {
            // A null reply keeps the previous selection. Here an empty category hides the label,
            // so a stale category from an earlier way is not left on screen.
            OnlinePayWayListActivity.startForResult(this, branchId, selectedPayWay, new ResultCallback<PayWayVO>() {
                @Override
                public void call(PayWayVO payWayVO) {
                    if (payWayVO != null) {
                        selectedPayWay = payWayVO;
                        payWayText.setText(selectedPayWay.getAccount());
                        if (!TextUtils.isEmpty(payWayVO.getPayWayCategory())) {
                            payCategoryText.setVisibility(View.VISIBLE);
                            payCategoryText.setText(payWayVO.getPayWayCategory());
                        } else {
                            payCategoryText.setVisibility(View.GONE);
                        }
                    }
                }
            });
        } else if (v == cancelButton) {
            onBackPressed();
        } else if (v == submitButton) {
            // A zero or negative amount shows a toast and keeps the screen open. Otherwise the
            // result is saved and the screen closes through onBackPressed.
            if (BigDecimalUtils.isNotPositive(new BigDecimal(amountText.getText().toString()))) {
                ToastUtils.showShortToastNoContext(activity.getResources().getString(R.string.qr_code_pls_input_bigger_than_zero));
                return;
            }
            saveResult();
            onBackPressed();
        } else if(v==amountText) {
            // The keypad is seeded with the hint text when no amount is shown. Otherwise it gets
            // the amount reformatted to two decimals, e.g. 7 becomes 7.00.
            String otherAmt = activity.getResources().getString(R.string.other_amt_hint);
            if(!TextUtils.isEmpty(amountText.getText().toString())){
                otherAmt = amountFormat.format(new BigDecimal(amountText.getText().toString()));
            }
            // The system keyboard is hidden first so it does not stay open over the custom keypad.
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            inputDialog.show5("", 1, "", otherAmt, 2);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A subclass returning true skips the layout and initPage here and must call initPage
        // itself after its own setContentView.
        if (skipDefaultSetup()) {
            return;
        }
        setContentView(R.layout.activity_modify_pay);
        initPage();
    }

    protected boolean skipDefaultSetup() {
        return false;
    }

    /**
     * Serializable so it can travel as an Intent extra under the key PayModifyAmtResult. Whenever
     * saveResult stores one, payAmt is positive and payWayVO is not null.
     */
    public static class PayModifyAmtResult implements Serializable {
        public BigDecimal payAmt;
        public PayWayVO payWayVO;
        public String remark;
    }
}
