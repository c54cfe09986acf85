/*
 * Shows one cost payment for an order and lets the user change its pay date, pay way, order number
 * and remark before returning it. initData reads the payment list and order flags from
 * TransferStore and works on the list returned by SerializeUtils.copyList, whose first entry
 * becomes the edited payment. Date and pay-way picks are written into the payment, or into fields,
 * as they happen. save then either publishes the list through TransferStore and closes locally, or
 * sends the payment to PaymentSaveController and publishes the list in onSaveSuccess.
 */
package com.dorbelia.mobile.activity.comn;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.me.PayWayListActivity;
import com.dorbelia.mobile.bean.order2.PaymentProxyVO;
import com.dorbelia.mobile.bean.order2.PaymentSavePostVO;
import com.dorbelia.mobile.bean.refund.OrderProductFlags;
import com.dorbelia.mobile.component.DateTimePicker;
import com.dorbelia.mobile.deal.controller.PaymentSaveController;
import com.dorbelia.mobile.utility.DialogHelper;
import com.zalvania.base.activity.BaseActivity;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.common.bean.sys.PayWayVO;
import com.zalvania.base.transfer.TransferStore;
import com.zalvania.base.util.CallOnceGuard;
import com.zalvania.base.view.CursorLocationEdit;
import com.zalvania.base.view.ThousandsTextView;
import com.zalvania.base.widget.utils.DateUtils2;
import com.zalvania.base.widget.utils.ParseUtils;
import com.zalvania.base.widget.utils.SerializeUtils;
import com.zalvania.base.widget.utils.ToastUtils;
import com.zalvania.base.widget.view.DateView;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 明细
 */
public class ExpenseDetailActivity extends BaseActivity implements PaymentSaveController.Callback, DateTimePicker.DateSelectListener {

    @BindView(R.id.title_txt)
    TextView title_txt;

    @BindView(R.id.ll_submit)
    LinearLayout ll_submit;

    @BindView(R.id.id_payment_view)
    LinearLayout id_payment_view;

    @BindView(R.id.tv_amt)
    ThousandsTextView tv_amt;

    @BindView(R.id.tv_payway)
    TextView tv_payway;

    @BindView(R.id.tv_order_num)
    TextView tv_order_num;

    @BindView(R.id.tv_orderDate)
    DateView tv_orderDate;

    @BindView(R.id.edit_remark)
    CursorLocationEdit edit_remark;

    /**
     * Created in fillPaymentView; save uses it only for payments that already have a payment id.
     */
    protected PaymentSaveController presenter;

    protected DateTimePicker picker;

    private String expense;

    private String orderId;

    private String orderType;

    /**
     * From the intent, 0 when the extra is absent; applyOrderInfo writes it into payments without
     * an id.
     */
    private Long clientId;

    /**
     * From the intent, 0 when absent; sent as the order branch on save and passed on to the
     * pay-way list.
     */
    private Long branchId;

    /**
     * Stays null until PayWayListActivity returns a choice, so save keeps the payment's own pay
     * way unless the user picked one.
     */
    private PayWayVO payWay;

    /**
     * Never null after initData: either the first entry of paymentList or a new empty
     * PaymentProxyVO, so edits made to it appear in paymentList when that list is published.
     */
    private PaymentProxyVO payment;

    private List<PaymentProxyVO> paymentList = new ArrayList<>();

    private List<PaymentProxyVO> originPaymentList = new ArrayList<>();

    /**
     * Two decimals with no grouping, and onCreate sets HALF_UP, so 1234.5 shows as "1234.50" and
     * 0.125 as "0.13".
     */
    protected DecimalFormat decimalFormat = new DecimalFormat("################0.00");

    /**
     * onViewClicked drops a click whenever this guard's check on the view id returns true.
     */
    protected CallOnceGuard clickFilter = new CallOnceGuard();

    /**
     * Starts as the loaded payment's order number and is replaced by the edit dialog;
     * compareOrderNumber keeps the loaded value, and save writes both.
     */
    protected String orderNumber;

    protected String compareOrderNumber;

    private OrderProductFlags orderProductFlags;

    private boolean clientFlag;

    /**
     * yyyy-MM-dd, used both for the date view and for the pay date stored in the payment.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * The picker reports back through onDateSelected, so this must run before showDatePicker can
     * be used.
     */
    private void initPicker() {
        picker = DateTimePicker.create();
        picker.init(getActivity2(), false, false);
        picker.setSelectListener(this);
    }

    /**
     * Only the first payment is shown; with an empty list the views keep their layout defaults,
     * but the title, submit button and presenter are still set up.
     */
    private void fillPaymentView() {
        ll_submit.setVisibility(View.VISIBLE);
        title_txt.setText(getString(R.string.value_cost_detail));
        presenter = new PaymentSaveController(activity, this, name);
        if (!ParseUtils.isEmptyList(paymentList)) {
            PaymentProxyVO proxyVO = paymentList.get(0);
            orderNumber = proxyVO.getOrderNumber();
            compareOrderNumber = proxyVO.getOrderNumber();
            try {
                // Parsing and re-formatting keeps only the yyyy-MM-dd part; any exception, such as
                // an unparseable pay date, is printed and leaves the date view unchanged.
                tv_orderDate.setText(dateFormat.format(dateFormat.parse(proxyVO.getPayDate())));
            } catch (Exception e) {
                e.printStackTrace();
            }
            // A null amount shows as "0.00"; otherwise decimalFormat's two-decimal HALF_UP form.
            tv_amt.setText(proxyVO.getAmt() == null ? "0.00" : decimalFormat.format(proxyVO.getAmt()));
            tv_payway.setText(proxyVO.getPayWay() == null ? "" : proxyVO.getPayWay());
            tv_order_num.setText(proxyVO.getOrderNumber() == null ? "" : proxyVO.getOrderNumber());
            edit_remark.setText(proxyVO.getRemark() == null ? "" : proxyVO.getRemark());
        }
    }

    /**
     * Copies the remark, order numbers and any picked pay way into the payment, and sets the pay
     * amount equal to the amount.
     */
    private void save() {
        String remark = edit_remark.getText().toString();
        payment.setRemark(remark);

        if (!TextUtils.isEmpty(orderNumber)) {
            payment.setOrderNumber(orderNumber);
        }
        if (!TextUtils.isEmpty(compareOrderNumber)) {
            payment.setCompareOrderNumber(compareOrderNumber);
        }

        if(payWay != null){
            payment.setPayWayId(payWay.getId());
            payment.setPayWay(payWay.getAccount());
        }
        payment.setPayAmt(payment.getAmt());

        // A payment id of 0 takes the local path: order data is filled in, the list is handed back
        // through TransferStore, and no request is sent.
        if (ParseUtils.unboxLong(payment.getPaymentId()) == 0) {
            applyOrderInfo(payment);
            payment.setMasterBranchId(OwnerVO.getOwnerVO().getMainBranchId());
            payment.setOrderBranchId(branchId);
            // An empty list means payment is the new object from initData, so it is wrapped in a
            // list before being published.
            if (ParseUtils.isEmptyList(paymentList)) {
                paymentList = new ArrayList<>();
                paymentList.add(payment);
            }
            TransferStore.getInstance(true).putData(paymentList);

            // Sets RESULT_OK before going back, so the caller sees success.
            setResult(Activity.RESULT_OK,new Intent());
            activity.onBackPressed();
            return;
        }
        // An existing payment is sent alone as an "edit" request; the result arrives in
        // onSaveSuccess.
        PaymentSavePostVO savePostVO = new PaymentSavePostVO();
        savePostVO.paymentProxyVOList = new ArrayList<>();
        payment.setShowHeader(null);
        payment.setOrderBranchId(branchId);
        savePostVO.paymentProxyVOList.add(payment);
        presenter.savePayment(null, "edit", savePostVO);
    }

    /**
     * Must run first in onCreate, since fillPaymentView and save read paymentList and payment.
     */
    private void initData() {
        orderProductFlags = TransferStore.getInstance(false).getData(OrderProductFlags.class);
        originPaymentList = TransferStore.getInstance(false).getDataList(PaymentProxyVO.class);
        paymentList = SerializeUtils.copyList(originPaymentList);
        if (!ParseUtils.isEmptyList(paymentList)) {
            payment = paymentList.get(0);
        }
        if (payment == null) {
            payment = new PaymentProxyVO();
        }
        expense = getIntent().getStringExtra("expense");
        orderId = getIntent().getStringExtra("orderId");
        // Missing long extras fall back to 0.
        branchId = getIntent().getLongExtra("branchId", 0);
        orderType = getIntent().getStringExtra("orderType");
        clientId = getIntent().getLongExtra("clientId", 0);
        clientFlag = getIntent().getBooleanExtra("clientId", false);
    }

    /**
     * Opens only when the order flags allow editing the customer number. Empty input is ignored,
     * and a number equal to the loaded first payment's number only shows a toast. Any exception
     * here is logged at info level and swallowed.
     */
    private void showEditOrderNumberDialog() {
        try {
            if (orderProductFlags.isCustNoFlag()) {
                DialogHelper.showOrderNumberDialog(tv_order_num.getText().toString(), activity.getString(R.string.please_fix_order_number), new DialogHelper.OrderNumberListener() {
                    @Override
                    public void onOrderNumber(String orderNumber) {
                        if (!TextUtils.isEmpty(orderNumber)) {
                            if (!ParseUtils.isEmptyList(paymentList) && orderNumber.equals(paymentList.get(0).getOrderNumber())) {
                                ToastUtils.showShortToast(getActivity2(), getActivity2().getString(R.string.order_number_reset));
                                return;
                            }
                            updateOrderNumber(orderNumber);
                        }
                    }
                });
            }
        } catch (Exception e) {
            Log.i(name, ">>>>>>  showEditOrderNemberDialog() ERROR");
        }
    }

    private String formatDate(Date date){
        return dateFormat.format(date);
    }

    /**
     * 显示时间选择器
     */
    public void showDatePicker() {
        // Starts the picker on the stored pay date parsed with DateUtils2.dateFormat; a missing or
        // unparseable date passes null instead.
        Date date = null;
        if (payment != null && payment.getPayDate() != null) {
            try {
                date = DateUtils2.dateFormat.parse(payment.getPayDate());
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        picker.show("", date, activity.getString(R.string.str_pay_date));
    }

    @Override
    public void onNumberCreated(String number) {

    }

    /**
     * Ignores flag. On this path payment came from paymentList, so the published list holds the
     * edited payment.
     */
    @Override
    public void onSaveSuccess(Boolean flag) {
        ToastUtils.showShortToast(activity, activity.getString(R.string.warehouse_edit_ok));
        TransferStore.getInstance(true).putData(paymentList);
        setResult(Activity.RESULT_OK,new Intent());
        finish();
    }

    /**
     * Changes only the field and the label; the payment receives the number when save runs.
     */
    protected void updateOrderNumber(String number) {
        this.orderNumber = number;
        if (orderNumber != null) {
            tv_order_num.setText(orderNumber);
        }
    }

    /**
     * Writes straight into payment, so the new date is kept even before save.
     */
    @Override
    public void onDateSelected(String tag, Date date) {
        tv_orderDate.setText(formatDate(date));
        payment.setPayDate(formatDate(date));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 matches the pay-way list started in onViewClicked.
        if (requestCode == 1) {
            if (resultCode == RESULT_OK && data != null && data.getSerializableExtra("payWayVo") != null) {
                PayWayVO payWayVo = (PayWayVO) data.getSerializableExtra("payWayVo");
                payWay = payWayVo;
                if (payWay != null) {
                    tv_payway.setText(payWay.getAccount());
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        name = ExpenseDetailActivity.class.getSimpleName();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_expense);
        // Set before fillPaymentView formats the amount, so the first display already uses
        // HALF_UP.
        decimalFormat.setRoundingMode(RoundingMode.HALF_UP);
        ButterKnife.bind(this);
        // activity must be assigned before initData, initPicker and fillPaymentView, which pass it
        // to the presenter and the picker.
        activity = this;
        initData();
        initPicker();
        fillPaymentView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @OnClick({R.id.title_back_img, R.id.ll_submit, R.id.rl_order_date, R.id.rl_pay_way, R.id
            .tv_order_num})
    public void onViewClicked(View view) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // A filtered click is consumed whatever view it came from.
        if (clickFilter.check(view.getId())) {
            return;
        } else if (view.getId() == R.id.title_back_img) {
            finish();
        } else if (view.getId() == R.id.ll_submit) {
            save();
        } else if (view.getId() == R.id.rl_order_date) {
            showDatePicker();
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        } else if (view.getId() == R.id.rl_pay_way) {
            Intent payWayListIntent = new Intent(activity, PayWayListActivity.class);
            payWayListIntent.putExtra(PayWayListActivity.orderFlagKey, true);
            payWayListIntent.putExtra("titleStr", activity.getResources().getString(R.string.paid));
            // Passes the current pay way id as a string so the list can show the current choice.
            payWayListIntent.putExtra("payWayId", payment != null ? String.valueOf(payment.getPayWayId()) : "0");
            payWayListIntent.putExtra("branchId", branchId);
            activity.startActivityForResult(payWayListIntent, 1);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        } else if (view.getId() == R.id.tv_order_num) {
            showEditOrderNumberDialog();
        }
    }

    /**
     * Fills in the order data for a payment that has no id; an orderId that cannot be parsed gives
     * 0L, and the amount type is always "costAmt".
     */
    void applyOrderInfo(PaymentProxyVO data) {
        data.setClientId(clientId);
        data.setOrderType(orderType);
        data.setOrderId(ParseUtils.parseLong(orderId, 0L));
        data.setOrderAmtType("costAmt");
    }
}
