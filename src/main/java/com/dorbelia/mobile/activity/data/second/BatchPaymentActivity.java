/*
 * Lets the user record one payment against a batch of orders: paying suppliers when orderType is
 * "purchase", receiving from clients otherwise. start launches it for a result with the order type
 * and branch. onCreate reads those extras and takes the batch totals from the PrintDataManager
 * singleton, then initViews relabels the screen for purchases, fills the summary, builds the date
 * picker and loads a default pay way. The pay way can be changed in PayWayListActivity, whose
 * answer arrives in onActivityResult and is rechecked in onResume. Submitting passes a
 * PaymentSavePostVO to PaymentSaveController, whose onSaveSuccess callback returns RESULT_OK and
 * closes the screen.
 */
package com.dorbelia.mobile.activity.data.second;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.me.PayWayListActivity;
import com.dorbelia.mobile.bean.data2.SalesFlowOrderAmtBatchVO;
import com.dorbelia.mobile.bean.order2.PaymentSavePostVO;
import com.dorbelia.mobile.deal.controller.PayWayController;
import com.dorbelia.mobile.deal.controller.PaymentSaveController;
import com.dorbelia.mobile.session2.PrintDataManager;
import com.dorbelia.mobile.utility.OrderPermissionHelper;
import com.zalvania.base.activity.BaseActivity;
import com.zalvania.base.common.bean.sys.PayWayVO;
import com.zalvania.base.util.input.InputCallback;
import com.zalvania.base.view.NumberKeyboardPopup;
import com.zalvania.base.view.ThousandsTextView;
import com.zalvania.base.widget.utils.CurrencyUtils;
import com.zalvania.base.widget.utils.ParseUtils;
import com.zalvania.base.widget.utils.ToastUtils;
import com.zalvania.base.widget.view.DateView;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Serves as the PaymentSaveController.Callback handed over in initViews; onSaveSuccess is the
 * callback that ends the screen.
 */
public class BatchPaymentActivity extends BaseActivity implements PaymentSaveController.Callback {

    @BindView(R.id.rl_pay_way)
    RelativeLayout rl_pay_way;
    @BindView(R.id.payway_text)
    TextView payway_text;
    @BindView(R.id.tv_pay_way_mark)
    TextView tv_pay_way_mark;
    @BindView(R.id.tv_payway)
    TextView tv_payway;
    @BindView(R.id.rl_order_date)
    RelativeLayout rl_order_date;
    @BindView(R.id.tv_orderDate)
    DateView tv_orderDate;
    @BindView(R.id.tv_amt)
    TextView tv_amt;
    @BindView(R.id.edit_remark)
    EditText edit_remark;
    @BindView(R.id.order_date_text)
    TextView order_date_text;
    @BindView(R.id.orderAmt_text)
    TextView orderAmt_text;
    @BindView(R.id.path2)
    View payWayArr;
    @BindView(R.id.ll_submit)
    View ll_submit;
    @BindView(R.id.tv_payment_tip)
    TextView tv_payment_tip;
    @BindView(R.id.tv_client_supplier)
    TextView tv_client_supplier;
    @BindView(R.id.tv_order_collection_client_supplier)
    TextView tv_order_collection_client_supplier;
    @BindView(R.id.rl_more)
    RelativeLayout rl_more;
    @BindView(R.id.tv_more)
    TextView tv_more;
    @BindView(R.id.iv_arrow)
    ImageView iv_arrow;

    //收款信息
    @BindView(R.id.tv_payment_info)
    TextView tv_payment_info;
    @BindView(R.id.tv_contract_amt)
    ThousandsTextView tv_contract_amt;
    @BindView(R.id.tv_1_amt)
    ThousandsTextView tv_1_amt;
    @BindView(R.id.tv_2_amt)
    ThousandsTextView tv_2_amt;
    @BindView(R.id.tv_3_amt)
    ThousandsTextView tv_3_amt;
    @BindView(R.id.tv_4_amt)
    ThousandsTextView tv_4_amt;
    @BindView(R.id.tv_5_amt)
    ThousandsTextView tv_5_amt;

    @BindView(R.id.tv_1_label)
    TextView tv_1_label;
    @BindView(R.id.tv_2_label)
    TextView tv_2_label;
    @BindView(R.id.tv_3_label)
    TextView tv_3_label;
    @BindView(R.id.tv_4_label)
    TextView tv_4_label;
    @BindView(R.id.tv_5_label)
    TextView tv_5_label;


    /**
     * Built in initViews around amtInputListener, so initAmtInput has to run first.
     */
    public NumberKeyboardPopup amtKeyboard;
    protected PaymentSaveController paymentPresenter;
    private PayWayController payWayHelper;
    /**
     * Comes from PrintDataManager in readIntentExtras and may be null; then the summary stays
     * unfilled and submit stops before saving.
     */
    private SalesFlowOrderAmtBatchVO batchOrderAmt;
    private InputCallback amtInputListener;
    private TimePickerView datePicker;
    /**
     * Current pay way; null or an id of 0 counts as none chosen and blocks submit.
     */
    private PayWayVO payWay;

    /**
     * The date string built here goes into tv_orderDate and is later sent unchanged as payDate, so
     * picker dates and the initial date share this one pattern.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Keeps up to six decimals and drops trailing zeros: 3.0 shows as "3" and 2.5 as "2.5".
     * moneyFormat always shows two decimals, so 3 becomes "3.00".
     */
    private DecimalFormat countFormat = new DecimalFormat("0.######");
    private DecimalFormat moneyFormat = new DecimalFormat("0.00");

    private String orderType;
    private Long branchId;
    /**
     * While true, the next rl_more tap lets the client list wrap; each tap flips it.
     */
    private boolean expanded = true;

    /**
     * Shows only year, month and day, starts at the current date, and writes each confirmed date
     * into tv_orderDate through formatDate. It is called from initViews, after ButterKnife has
     * bound tv_orderDate.
     */
    private void initDatePicker() {
        Calendar selectedDate = Calendar.getInstance();
        datePicker = new TimePickerBuilder(activity, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                tv_orderDate.setText(formatDate(date));
            }
        }).setType(new boolean[]{true, true, true, false, false, false})// 只显示年月日
                .setLabel(activity.getString(R.string.year_short), activity.getString(R.string.str_month_short), activity.getString(R.string.str_day_short), activity.getString(R.string.str_hour_short),
                        activity.getString(R.string.str_minute_short), activity.getString(R.string.str_second_short))
                .setContentTextSize(16)
                .setTitleSize(16)
                .setTitleText(activity.getString(R.string.collections_date))
                .setSubCalSize(16)
                .setTitleBgColor(Color.parseColor("#00A6F5"))
                .setCancelColor(-1)
                .setSubmitColor(-1)
                .setTitleColor(-1)
                .setDate(selectedDate)
                .build();
    }

    /**
     * Needs a non-null batchOrderAmt. Money values get the currency symbol prefix, except tv_amt,
     * which holds the bare number. The two order counts use countFormat. Rounding follows the
     * HALF_UP mode set in readIntentExtras.
     */
    private void refreshAmounts() {
        tv_amt.setText(moneyFormat.format(batchOrderAmt.getPayAmt()));
        tv_contract_amt.setText(CurrencyUtils.getCurrencySymbol(activity) + moneyFormat.format(batchOrderAmt.getOrderContractAmt()));
        tv_1_amt.setText(CurrencyUtils.getCurrencySymbol(activity) + moneyFormat.format(batchOrderAmt.getOrderDeldAmt()));
        tv_2_amt.setText(CurrencyUtils.getCurrencySymbol(activity) + moneyFormat.format(batchOrderAmt.getOrderPaidAmt()));
        tv_3_amt.setText(CurrencyUtils.getCurrencySymbol(activity) + moneyFormat.format(batchOrderAmt.getOrderUnpaidAmt()));
        tv_4_amt.setText(countFormat.format(batchOrderAmt.getSalesOrderCount()));
        tv_5_amt.setText(countFormat.format(batchOrderAmt.getRefundOrderCount()));
    }

    /**
     * Passing a Long selects putExtra(String, Serializable). A null branchId is still stored, and
     * Bundle.getLong returns 0 for it, so readIntentExtras then takes the no-branch path.
     */
    public static void start(Activity context, String orderType, Long branchId, int REQUESTCODE) {
        Intent starter = new Intent(context, BatchPaymentActivity.class);
        starter.putExtra("orderType", orderType);
        starter.putExtra("branchId", branchId);
        context.startActivityForResult(starter, REQUESTCODE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // name is set before initViews because PaymentSaveController receives it there.
        super.onCreate(savedInstanceState);
        name = getClass().getSimpleName();
        setContentView(R.layout.activity_batch_payment);
        ButterKnife.bind(this);

        // Created before readIntentExtras and initViews, which queries pay ways through it.
        payWayHelper = PayWayController.newInstance(this);

        // Without extras, initViews is skipped. The layout then keeps its default text, and the
        // picker, keyboard and controller stay unset.
        if (readIntentExtras()) {
            initViews();
        }
    }

    private String formatDate(Date date) {
        return dateFormat.format(date);
    }

    /**
     * Must run before NumberKeyboardPopup is built, because the listener is passed in. Empty input
     * leaves tv_amt as it was, and both confirm and cancel close the keyboard.
     */
    public void initAmtInput() {
        amtInputListener = new InputCallback() {
            @Override
            public void onInput(String value, String inputBarCode, int inputState) {
                if (!TextUtils.isEmpty(value)) {
                    tv_amt.setText(value);
                }
                amtKeyboard.dismiss();
            }

            @Override
            public void cancel() {
                amtKeyboard.dismiss();
            }
        };
    }

    /**
     * Only the "purchase" type relabels the screen. Any other value keeps the layout's
     * receive-side text and just sets the receive title.
     */
    void initViews() {
        if ("purchase".equals(orderType)) {
            setTitleText(getString(R.string.str_batch_pay_payment));
            order_date_text.setText(activity.getString(R.string.str_pay_date));
            orderAmt_text.setText(activity.getString(R.string.str_pay_amt));
            payway_text.setText(activity.getResources().getString(R.string.order_purchase_way));
            tv_payment_tip.setText(activity.getResources().getString(R.string.batch_pay_payment_tip));
            tv_client_supplier.setText(activity.getResources().getString(R.string.str_supplier_label));
            tv_1_label.setText(activity.getResources().getString(R.string.received_cn));
            tv_2_label.setText(activity.getResources().getString(R.string.paidAmt_tip));
            tv_3_label.setText(activity.getResources().getString(R.string.unpayAmt_tip));
            tv_4_label.setText(activity.getResources().getString(R.string.purchase_order_count));
            tv_5_label.setText(activity.getResources().getString(R.string.purchase_refund_order_count));
            tv_payment_info.setText(activity.getResources().getString(R.string.pad_payment_title_pay));
        } else {
            setTitleText(getString(R.string.str_batch_receive_payment));
        }

        if (batchOrderAmt != null) {
            tv_order_collection_client_supplier.setText(batchOrderAmt.getClientNames());
            refreshAmounts();
        }
        ll_submit.setVisibility(View.VISIBLE);

        //金额输入键盘
        initAmtInput();
        amtKeyboard = new NumberKeyboardPopup(activity, amtInputListener, 2);
        paymentPresenter = new PaymentSaveController(activity, this, name);
        //初始化时间选择器
        initDatePicker();

        // Starts the payment date at today, in the same format the picker writes.
        tv_orderDate.setText(formatDate(new Date()));

        if (ParseUtils.unboxLong(branchId) > 0) {
            // Only a pay way with a positive id is taken from this query; any other result leaves
            // payWay untouched.
            payWayHelper.queryPayWayList(branchId, new PayWayController.PayWayCallback() {
                @Override
                public void onPayWaySelected(PayWayVO payWayVo) {
                    if (ParseUtils.unboxLong(payWayVo.getId()) > 0) {
                        payWay = payWayVo;
                        refreshPayWay();
                    }
                }
            });
        } else {
            // With no positive branch, no query is made. The pay way comes from getPayWayRemark
            // and is shown at once.
            payWay = PayWayVO.getPayWayRemark(0L, true);
            refreshPayWay();
        }
    }

    /**
     * Returns false only when the intent has no extras, and then nothing here is read.
     */
    boolean readIntentExtras() {
        if (getIntent().getExtras() == null) {
            return false;
        }

        // DecimalFormat rounds HALF_EVEN by default. With HALF_UP, 0.125 shows as "0.13" rather
        // than "0.12". This must be set before refreshAmounts runs.
        moneyFormat.setRoundingMode(RoundingMode.HALF_UP);
        countFormat.setRoundingMode(RoundingMode.HALF_UP);

        // Takes the batch totals prepared by the launching screen, then clears the singleton's
        // order copy.
        batchOrderAmt = PrintDataManager.getInstance().getSalesFlowAmt();
        PrintDataManager.getInstance().setOrderCopy(null);

        // getLong yields 0 when the key is missing or null, so branchId is never null after this.
        branchId = getIntent().getExtras().getLong("branchId");

        orderType = getIntent().getExtras().getString("orderType");
        return true;
    }

    /**
     * Shows the account and a category badge only when each is non-empty. A pay way with an empty
     * account is shown like null: blank text and no badge.
     */
    void refreshPayWay() {
        if (payWay != null && !TextUtils.isEmpty(payWay.getAccount())) {
            tv_payway.setText(payWay.getAccount());
            if (!TextUtils.isEmpty(payWay.getPayWayCategory())) {
                tv_pay_way_mark.setVisibility(View.VISIBLE);
                tv_pay_way_mark.setText(payWay.getPayWayCategory());
            } else {
                tv_pay_way_mark.setVisibility(View.GONE);
            }
        } else {
            tv_payway.setText("");
            tv_pay_way_mark.setVisibility(View.GONE);
        }
    }

    @Override
    public void onSaveSuccess(Boolean aBoolean) {
        ToastUtils.showToast(!"purchase".equals(orderType) ? getString(R.string.batch_receive_amt_success) : getString(R.string.batch_pay_amt_success));
        // Returns the launching intent as result data, so the caller gets its own extras back.
        setResult(Activity.RESULT_OK, getIntent());
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is not checked. Any OK result carrying a "payWayVo" extra replaces
        // payWay, while a cancelled pick keeps the current one.
        if (resultCode == Activity.RESULT_OK && data.getExtras() != null) {
            if (data.getSerializableExtra("payWayVo") != null) {
                PayWayVO payWayVo = (PayWayVO) data.getSerializableExtra("payWayVo");
                payWay = payWayVo;
                refreshPayWay();
            }
        }
    }

    /**
     * The ButterKnife listeners already drop rapid repeats; throttler adds a per-view repeat
     * check on top.
     */
    @OnClick({R.id.rl_order_date, R.id.tv_amt, R.id.rl_pay_way, R.id.ll_submit, R.id.rl_more})
    public void onClick(View view) {
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (throttler.isRepeatClick(view.getId())) {
            return;
        }

        if (view.getId() == R.id.rl_order_date) {
            datePicker.show();
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        } else if (view.getId() == R.id.rl_pay_way) {
            // Sends the current id as a string ("0" when none) and the branch only when it is
            // positive. The choice comes back in onActivityResult.
            Intent intent = new Intent(activity, PayWayListActivity.class);
            intent.putExtra(PayWayListActivity.orderFlagKey, true);
            intent.putExtra("titleStr", "purchase".equals(orderType) ? getString(R.string.pay_way) : getString(R.string.receipt_way));
            intent.putExtra("payWayId", payWay != null ? String.valueOf(payWay.getId()) : "0");
            if (branchId != null && branchId > 0) {
                intent.putExtra("branchId", branchId);
            }
            activity.startActivityForResult(intent, 1);
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        } else if (view.getId() == R.id.ll_submit) {
            // Submit checks three things in order: a pay way with a non-zero id, permission for
            // the trade type on this branch, and batch data present. Any failure returns without
            // saving.
            if (payWay == null || ParseUtils.unboxLong(payWay.getId()) == 0) {
                if ("purchase".equals(orderType)) {
                    ToastUtils.showShortToast(activity, activity.getResources().getString(R.string.pay_way_select));
                } else {
                    ToastUtils.showShortToast(activity, activity.getResources().getString(R.string.receive_way_select));
                }

                return;
            }

            //权限判断
            String tradeType = "purchase".equals(orderType) ? "purchasepay" : "salespay";
            if (!OrderPermissionHelper.canCreateBranchOrder(activity, tradeType, true, branchId)) {
                return;
            }

            if (batchOrderAmt == null) {
                return;
            }

            // The payload is the batch's proxy list, the multi-client flag, the chosen pay way id,
            // the date text as formatted by dateFormat, and the remark.
            PaymentSavePostVO vo = new PaymentSavePostVO();
            vo.paymentProxyVOList = batchOrderAmt.getPaymentProxyVOList();
            vo.isMultiClient = true;
            vo.payWayId = payWay.getId();
            vo.payDate = tv_orderDate.getText().toString();
            vo.remark = edit_remark.getText().toString();
            // Saved as a "batchAdd" with a null first argument; success comes back through
            // onSaveSuccess.
            paymentPresenter.savePayment(null, "batchAdd", vo);
        } else if (view.getId() == R.id.tv_amt) {
            return;
        } else if (view.getId() == R.id.rl_more) {
            // With expanded true, the client names may wrap to five lines and the collapse label
            // with the up arrow is shown. Otherwise they go back to a single line with the expand
            // label.
            if (expanded) {
                tv_order_collection_client_supplier.setSingleLine(false);
                tv_order_collection_client_supplier.setMaxLines(5);
                tv_more.setText(activity.getString(R.string.list_more_close));
                iv_arrow.setImageResource(R.mipmap.uparrow);
            } else {
                tv_order_collection_client_supplier.setSingleLine(true);
                tv_more.setText(activity.getString(R.string.list_more_open));
                iv_arrow.setImageResource(R.mipmap.downarrow);
            }

            expanded = !expanded;
        }
    }

    /**
     * Because Android delivers onActivityResult before onResume, a pay way just picked is also
     * rechecked here.
     */
    @Override
    protected void onResume() {
        super.onResume();

        if (payWay != null && ParseUtils.unboxLong(payWay.getId()) > 0) {
            // payWay is replaced by the checked result, but the view is redrawn only when that
            // result has id 0. Otherwise the shown text stays as before.
            payWay = PayWayVO.checkPayWay(payWay.getId());
            if (payWay.getId().equals(0L)) {
                refreshPayWay();
            }
        }
    }

    @Override
    public void onNumberCreated(String orderId) {

    }
}
