/*
 * Collects one payment or receipt against a single order and submits it. onCreate binds the views,
 * creates the pay-way controller and reads the order type, ids and starting amount from the
 * intent. initData then sets labels by order type, builds the number keyboard, date picker and
 * save controller, chooses a pay way and asks the server for the order's remaining amount. The
 * text in tv_amt is the amount that gets submitted: the submit click parses it into a
 * PaymentProxyVO for PaymentSaveController. onSaveSuccess returns that same text as the "amt"
 * result. The pay way can be replaced by a result from PayWayListActivity.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.me.PayWayListActivity;
import com.dorbelia.mobile.bean.data2.flow.SalesFlowOrderAmtVO;
import com.dorbelia.mobile.bean.order2.PaymentProxyVO;
import com.dorbelia.mobile.bean.order2.PaymentSavePostVO;
import com.dorbelia.mobile.deal.controller.PayWayController;
import com.dorbelia.mobile.deal.controller.PaymentSaveController;
import com.dorbelia.mobile.utility.OrderPermissionHelper;
import com.zalvania.base.activity.BaseActivity;
import com.zalvania.base.common.bean.sys.PayWayVO;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.http.container.HttpContainerCallback;
import com.zalvania.base.http.container.HttpContainerFactory;
import com.zalvania.base.http.container.HttpTask;
import com.zalvania.base.http.container.RequestInfo;
import com.zalvania.base.util.input.InputCallback;
import com.zalvania.base.view.NumberKeyboardPopup;
import com.zalvania.base.widget.utils.BigDecimalUtils;
import com.zalvania.base.widget.utils.LogUtils;
import com.zalvania.base.widget.utils.ParseUtils;
import com.zalvania.base.widget.utils.ToastUtils;
import com.zalvania.base.widget.view.DateView;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

/**
 * 应收款的批量收款到账填单页
 */

public class ReportBatchPayActivity extends BaseActivity implements PaymentSaveController.Callback {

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

    private Long branchId;//客户的销售机构id
    private Long orderId;//订单id,用来查询待付款，待收款金额
    private Long clientId;//客户id
    private String orderType;//sales,purchase
    /**
     * Created in onCreate before parseIntentData runs, because initData queries pay ways through
     * it.
     */
    private PayWayController payWayManager;
    private PayWayVO payWay;
    /**
     * Built in initData from keyboardCallback, so initAmtInputCallback has to run first or the
     * popup would get a null callback.
     */
    public NumberKeyboardPopup keyboardDialog;
    private InputCallback keyboardCallback;
    /**
     * Built once in initData; tapping the date row only shows this instance again.
     */
    private TimePickerView datePicker;
    /**
     * Starts at zero or at the passed amount, which a failed amount request before any success
     * shows again.
     */
    private BigDecimal payAmt = BigDecimal.ZERO;
    /**
     * US symbols keep the dot as the decimal separator, so text such as "12.50" can be parsed back
     * with new BigDecimal. A zero amount shows as "0.00", which is the exact text the submit check
     * compares against.
     */
    private DecimalFormat decimalFormat = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));
    protected PaymentSaveController payPresenter;
    /**
     * Uses the default locale. The same pattern formats the initial date and every picked date,
     * and the resulting text is sent as payDate.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

    private String formatDate(Date reportDate) {
        return dateFormat.format(reportDate);
    }

    /**
     * Builds the picker without showing it; onClick shows it when the date row is tapped. The
     * boolean array enables only year, month and day, and the picker opens on the current date.
     */
    private void showDatePicker() {
        Calendar nowCalendar = Calendar.getInstance();
        //需要重新写年月日时分秒menu中的text
        datePicker = new TimePickerBuilder(activity, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // A picked date replaces the date text, and that text is what submit reads.
                tv_orderDate.setText(formatDate(date));
            }
        }).setType(new boolean[]{true, true, true, false, false, false})//是否显示年月日时分秒
                .setLabel(activity.getString(R.string.year_short), activity.getString(R.string.str_month_short),
                        activity.getString(R.string.str_day_short), activity.getString(R.string.str_hour_short),
                        activity.getString(R.string.str_minute_short), activity.getString(R.string.str_second_short)).setContentTextSize(16)
                .setTitleSize(16).setTitleText(activity.getString(R.string.collections_date)).setSubCalSize(16)
                .setTitleBgColor(Color.parseColor("#00A6F5")).setCancelColor(Color.WHITE).setSubmitColor(Color.WHITE).setTitleColor(Color.WHITE)
                .setDate(nowCalendar).build();
    }


    /**
     * @param orderType purchase,sales
     * @param payAmt    应收款总金额
     * @param branchId  订单的销售机构Id
     */
    public static void start(Activity activity, String orderType, Long clientId, Long orderId, BigDecimal payAmt, Long branchId, int requestCode) {
        // These extra keys must match the ones parseIntentData reads. payAmt travels as a
        // Serializable, and the caller matches the returned "amt" result by requestCode.
        Intent intent = new Intent(activity, ReportBatchPayActivity.class);
        intent.putExtra("orderType", orderType);
        intent.putExtra("clientId", clientId);
        intent.putExtra("orderId", orderId);
        intent.putExtra("payAmt", payAmt);
        intent.putExtra("branchId", branchId);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 加载应收款的总金额
     */
    public void loadOrderAmt() {
        // The request is skipped when no order type was passed or orderId is 0, which is what
        // getLong gives when the extra is missing. In that case the amount already shown stays.
        if (TextUtils.isEmpty(orderType) || ParseUtils.unboxLong(orderId) == 0) {
            LogUtils.logInfo(">>> error orderType or orderId is null");
            return;
        }

        HttpTask task = new HttpTask<HttpResult<SalesFlowOrderAmtVO>>();
        HashMap<String, Object> body = new HashMap<>();
        body.put("id", orderId);
        body.put("orderType", orderType);
        task.withUrl("/order/getOrderAmt")
                .withResponseType(new TypeToken<HttpResult<SalesFlowOrderAmtVO>>() {
                }.getType())
                .withBody(body);
        HttpContainerFactory.getActivityContainer(this, true).withTask(task).execute(new HttpContainerCallback() {
            @Override
            public boolean onResult(HttpResult result, RequestInfo requestInfo) {
                if (result.getData() != null) {
                    SalesFlowOrderAmtVO salesFlowOrderAmtVO = (SalesFlowOrderAmtVO) result.getData();
                    // The offered amount is the order's unpaid amount minus the amount already
                    // waiting. For example, 100.00 unpaid with 30.00 waiting gives 70.00.
                    BigDecimal orderUnpaidAmt = salesFlowOrderAmtVO.getOrderUnpaidAmt().subtract(salesFlowOrderAmtVO.getWaitPayAmt());
                    // If the subtraction flips the sign, the result is zero. For example, 100
                    // unpaid with 120 waiting gives -20, which becomes 0; -50 unpaid with -80
                    // waiting gives 30, which also becomes 0.
                    if (BigDecimalUtils.isPositive(salesFlowOrderAmtVO.getOrderUnpaidAmt()) && BigDecimalUtils.isNegative(orderUnpaidAmt)) {
                        orderUnpaidAmt = BigDecimal.ZERO;
                    }
                    if (BigDecimalUtils.isNegative(salesFlowOrderAmtVO.getOrderUnpaidAmt())
                            && BigDecimalUtils.isPositive(orderUnpaidAmt)) {
                        orderUnpaidAmt = BigDecimal.ZERO;
                    }
                    // A successful load overwrites payAmt, so any later failure shows this value.
                    payAmt = orderUnpaidAmt;
                    tv_amt.setText(decimalFormat.format(payAmt));
                }
                return false;
            }

            @Override
            public void onFailure(RequestInfo requestInfo) {
                // On failure the last known payAmt is shown again, the passed amount or "0.00" if
                // no load has succeeded.
                tv_amt.setText(decimalFormat.format(payAmt));
            }
        });

    }

    public void initAmtInputCallback() {
        // A confirmed non-empty number replaces the amount text, while an empty one keeps the old
        // amount. Both confirm and cancel close the popup, which is looked up when called because
        // keyboardDialog is assigned after this callback is made.
        keyboardCallback = new InputCallback() {

            @Override
            public void onInput(String num, String remark, int status) {
                if (!TextUtils.isEmpty(num)) {
                    tv_amt.setText(num);
                }
                keyboardDialog.dismiss();
            }

            @Override
            public void cancel() {
                keyboardDialog.dismiss();
            }
        };
    }


    @Override
    public void onSaveSuccess(Boolean aBoolean) { //收款/付款成功
        // Any order type other than "purchase" is treated as a receipt.
        ToastUtils.showShortToastNoContext(!"purchase".equals(orderType) ? getString(R.string.receive_amt_success) : getString(R.string.pay_amt_success));
        Intent intent = getIntent();
        // The result reuses the launching intent, so the caller gets its own extras back plus
        // "amt" as the displayed text.
        intent.putExtra("amt", tv_amt.getText().toString());
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public void onNumberCreated(String arrayId) {

    }

    void initData() {
        Activity activity = this.activity;
        // For "purchase" the title, date, amount and pay-way labels are all replaced. Other order
        // types change only the title and keep the layout's labels.
        if ("purchase".equals(orderType)) {
            setTitleText(getString(R.string.pay_amt_s));
            order_date_text.setText(activity.getString(R.string.str_pay_date));
            orderAmt_text.setText(activity.getString(R.string.str_pay_amt));
            payway_text.setText(activity.getResources().getString(R.string.order_purchase_way));
        } else {
            setTitleText(getString(R.string.receive_amt));
        }
        ll_submit.setVisibility(View.VISIBLE);

        initAmtInputCallback();// 初始化填单神器
        keyboardDialog = new NumberKeyboardPopup(activity, keyboardCallback, 2);

        // name is assigned in onCreate before initData is called, so the controller receives the
        // class's simple name.
        payPresenter = new PaymentSaveController(activity, this, name);

        showDatePicker();
        tv_orderDate.setText(formatDate(new Date()));
        // With a positive branch id, the query's callback keeps only a pay way with a positive id;
        // otherwise the row stays empty until the user picks one. Without a branch id, the pay way
        // comes from PayWayVO.getPayWayRemark(0L, true) and no query is made.
        if (ParseUtils.unboxLong(branchId) > 0) {
            payWayManager.queryPayWayList(branchId, new PayWayController.PayWayCallback() {
                @Override
                public void onPayWaySelected(PayWayVO payWayVO) {
                    if (ParseUtils.unboxLong(payWayVO.getId()) > 0) {
                        payWay = payWayVO;
                        refreshPayWayView();
                    }
                }
            });
        } else {
            payWay = PayWayVO.getPayWayRemark(0L, true);
            refreshPayWayView();
        }
        // The passed amount, or 0.00, is shown at once; a successful loadOrderAmt reply replaces
        // it later.
        tv_amt.setText(decimalFormat.format(payAmt));
        loadOrderAmt();
    }

    /**
     * 解析传入的订单参数
     */
    boolean parseIntentData() {
        // When there are no extras, onCreate finishes the activity without calling initData.
        if (getIntent().getExtras() == null) {
            return false;
        }
        // getLong returns 0 for a missing key, so these ids are never null after parsing. The ">
        // 0" checks elsewhere are what tell that an id is absent.
        branchId = getIntent().getExtras().getLong("branchId");
        orderId = getIntent().getExtras().getLong("orderId");
        clientId = getIntent().getExtras().getLong("clientId");
        orderType = getIntent().getExtras().getString("orderType");
        // If no amount was passed, payAmt keeps its initial zero.
        BigDecimal passedAmt = (BigDecimal) getIntent().getExtras().getSerializable("payAmt");
        if (passedAmt != null) {
            payAmt = passedAmt;
        }
        return true;
    }

    void refreshPayWayView() {
        // Nothing is shown when there is no pay way or it has no account name. The category mark
        // appears only when the pay way also has a category.
        if (payWay == null || TextUtils.isEmpty(payWay.getAccount())) {
            tv_payway.setText("");
            tv_pay_way_mark.setVisibility(View.GONE);
        } else {
            tv_payway.setText(payWay.getAccount());
            if (!TextUtils.isEmpty(payWay.getPayWayCategory())) {
                tv_pay_way_mark.setVisibility(View.VISIBLE);
                tv_pay_way_mark.setText(payWay.getPayWayCategory());
            } else {
                tv_pay_way_mark.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Any OK result that carries a "payWayVo" extra replaces the pay way; the request code is
        // not checked.
        if (resultCode == Activity.RESULT_OK && intent.getExtras() != null && intent.getSerializableExtra("payWayVo") != null) {
            payWay = (PayWayVO) intent.getSerializableExtra("payWayVo");
            refreshPayWayView();
        }
    }

    /**
     * 监听点击事件
     */
    @OnClick({R.id.rl_order_date,R.id.tv_amt, R.id.rl_pay_way, R.id.ll_submit})
    public void onClick(View v) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Repeated clicks on the same view id are dropped here, in addition to the debouncing
        // listener in the binding.
        if (throttler.isRepeatClick(v.getId())) {
            return;
        }
        switch (v.getId()) {
            case R.id.rl_pay_way:
                // Opens the pay-way list with request code 1 and passes the current pay way id, or
                // "0" when there is none. The branch id is added only when it is positive.
                Intent intent = new Intent(this.activity, PayWayListActivity.class);
                intent.putExtra(PayWayListActivity.orderFlagKey, true);
                intent.putExtra("titleStr", "purchase".equals(orderType) ? getString(R.string.pay_way) : getString(R.string.receipt_way));
                intent.putExtra("payWayId", payWay != null ? String.valueOf(payWay.getId()) : "0");
                if (branchId != null && branchId > 0) {
                    intent.putExtra("branchId", branchId);
                }
                activity.startActivityForResult(intent, 1);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                return;
            case R.id.rl_order_date:
                datePicker.show();
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                break;
            case R.id.tv_amt:
                // When the amount has text, the popup gets it reformatted to two decimals;
                // otherwise it gets the hint string.
                String hintAmt = activity.getResources().getString(R.string.other_amt_hint);
                String payAmtText = hintAmt;
                if (!TextUtils.isEmpty(tv_amt.getText().toString())) {
                    payAmtText = decimalFormat.format(new BigDecimal(tv_amt.getText().toString()));
                }
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                keyboardDialog.show5("1", 1, "", payAmtText, 2);
                break;
            case R.id.ll_submit: //收款按钮
                // The zero check compares the text with "0.00", the form decimalFormat produces
                // for zero.
                if ("0.00".equals(tv_amt.getText().toString())) {
                    String remind = "purchase".equals(orderType) ? String.format(getString(R.string.money_un_equal_zero), getString(R.string.paid)) :
                            String.format(getString(R.string.money_un_equal_zero), getString(R.string.shoukuan));
                    ToastUtils.showShortToast(activity, remind);
                    return;
                }
                // A pay way whose id is 0 counts as no pay way at all.
                if (payWay == null || ParseUtils.unboxLong(payWay.getId()) == 0) {
                    if ("purchase".equals(orderType)) {
                        ToastUtils.showShortToast(activity, activity.getResources().getString(R.string.pay_way_select));
                    } else {
                        ToastUtils.showShortToast(activity, activity.getResources().getString(R.string.receive_way_select));
                    }
                    return;
                }
                // Both branches build the same single-entry save request and differ only in the
                // permission category checked first. Purchases use "purchasepay"; the else branch
                // always ends up with "salespay".
                if ("purchase".equals(orderType)) {
                    String orderCategory = "purchasepay";
                    if (!OrderPermissionHelper.canCreateBranchOrder(activity, orderCategory, true, branchId)) {
                        return;
                    }
                    PaymentSavePostVO postVO = new PaymentSavePostVO();
                    postVO.paymentProxyVOList = new ArrayList<>();
                    PaymentProxyVO fundVO = new PaymentProxyVO();
                    fundVO.setRemark(edit_remark.getText().toString());
                    fundVO.setPayWayId(payWay.getId());
                    fundVO.setPayWay(payWay.getAccount());
                    // The displayed amount text is parsed twice and used for both payAmt and amt.
                    fundVO.setPayAmt(new BigDecimal(tv_amt.getText().toString()));
                    fundVO.setAmt(new BigDecimal(tv_amt.getText().toString()));
                    fundVO.setClientId(clientId);
                    fundVO.setOrderType(orderType);
                    fundVO.setOrderId(orderId);
                    fundVO.setPayDate(tv_orderDate.getText().toString());
                    fundVO.setOrderAmtType("contractAmt");
                    fundVO.setShowHeader(null);
                    if (branchId != null && branchId > 0) {
                        fundVO.setOrderBranchId(branchId);// 设置订单所属机构
                    }
                    postVO.paymentProxyVOList.add(fundVO);
                    postVO.checkOrderNumber = false;
                    // payPresenter was built with this activity as its callback, and onSaveSuccess
                    // is declared on that callback.
                    payPresenter.savePayment(null, "add", postVO);


                } else {
                    String orderCategory = !"purchase".equals(orderType) ? "salespay" : "purchasepay";
                    if (!OrderPermissionHelper.canCreateBranchOrder(activity, orderCategory, true, branchId)) {
                        return;
                    }
                    PaymentSavePostVO postVO = new PaymentSavePostVO();
                    postVO.paymentProxyVOList = new ArrayList<>();
                    PaymentProxyVO fundVO = new PaymentProxyVO();
                    fundVO.setRemark(edit_remark.getText().toString());
                    fundVO.setPayWayId(payWay.getId());
                    fundVO.setPayWay(payWay.getAccount());
                    fundVO.setPayAmt(new BigDecimal(tv_amt.getText().toString()));
                    fundVO.setAmt(new BigDecimal(tv_amt.getText().toString()));
                    fundVO.setClientId(clientId);
                    fundVO.setOrderType(orderType);
                    fundVO.setOrderId(orderId);
                    fundVO.setPayDate(tv_orderDate.getText().toString());
                    fundVO.setOrderAmtType("contractAmt");
                    fundVO.setShowHeader(null);
                    if (branchId != null && branchId > 0) {
                        fundVO.setOrderBranchId(branchId);// 设置订单所属机构
                    }
                    postVO.paymentProxyVOList.add(fundVO);
                    postVO.checkOrderNumber = false;
                    payPresenter.savePayment(null, "add", postVO);
                }
                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // name must be set before initData creates PaymentSaveController with it.
        name = this.getClass().getSimpleName();
        setContentView(R.layout.activity_report_receive_amt);
        ButterKnife.bind(this);

        payWayManager = PayWayController.newInstance(this);
        if (parseIntentData()) {
            initData();
        } else {
            LogUtils.logInfo("error >>> pareseIntentData null");
            // The activity finishes without setting any result.
            this.finish();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume re-checks a pay way with a positive id through PayWayVO.checkPayWay and
        // keeps whatever that returns. The row is redrawn only when the returned pay way has id 0.
        if (payWay != null && ParseUtils.unboxLong(payWay.getId()) > 0) {
            payWay = PayWayVO.checkPayWay(payWay.getId());
            if (payWay.getId().equals(0L)) {
                refreshPayWayView();
            }
        }

    }
}
