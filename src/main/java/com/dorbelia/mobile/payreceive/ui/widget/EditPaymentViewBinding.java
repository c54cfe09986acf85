/*
 * Runs the screen for adding, editing or deleting one payment or receipt record that belongs to an
 * order. initView reads the order, the payment list and the permissions from TransferStore and the
 * intent extras, fills the form, and creates the presenters that later report back through the
 * callback methods. A submit goes through checkAndSubmit, then an optional confirm dialog, then
 * order-number verification (or a direct onResult), then validateAndSave, checkOutPaidAmt and
 * saveWithThrottle, and ends in savePayment. For a new order, savePayment only edits the local
 * paymentList and goes back. For a saved order it calls PaymentSaveController, whose onSaveSuccess
 * leads to confirmAmount and PaymentAmtController, and finally to onAmtChecked. currentPayment,
 * position, flag and the amount fields are shared by all these steps, so initView must run before
 * any click is handled.
 */
package com.dorbelia.mobile.payreceive.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.me.PayWayListActivity;
import com.dorbelia.mobile.base.BindableController;
import com.dorbelia.mobile.base.ControllerView;
import com.dorbelia.mobile.bean.client.ClientAmt;
import com.dorbelia.mobile.bean.local.LocalOrderPermission;
import com.dorbelia.mobile.bean.order2.OrderVO;
import com.dorbelia.mobile.bean.order2.PaymentProxyListVO;
import com.dorbelia.mobile.bean.order2.PaymentProxyVO;
import com.dorbelia.mobile.bean.order2.PaymentSavePostVO;
import com.dorbelia.mobile.deal.controller.OrderListController;
import com.dorbelia.mobile.deal.controller.PaymentAmtController;
import com.dorbelia.mobile.deal.controller.PaymentSaveController;
import com.dorbelia.mobile.deal.controller.PayReceiveAmtPresenter;
import com.dorbelia.mobile.utility.AmountCalculator;
import com.dorbelia.mobile.utility.DialogHelper;
import com.dorbelia.mobile.utility.OrderNumberVerifier;
import com.dorbelia.mobile.utility.OrderPermissionHelper;
import com.dorbelia.mobile.utility.PaymentSorter;
import com.zalvania.base.bean.PayReceiveAmtEvent;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.common.bean.sys.PayWayVO;
import com.zalvania.base.transfer.TransferStore;
import com.zalvania.base.util.CallOnceGuard;
import com.zalvania.base.util.input.InputCallback;
import com.zalvania.base.view.NumberKeyboardPopup;
import com.zalvania.base.widget.dialog.base.MessageDialogFactory;
import com.zalvania.base.widget.utils.BigDecimalUtils;
import com.zalvania.base.widget.utils.CurrencyUtils;
import com.zalvania.base.widget.utils.LogUtils;
import com.zalvania.base.widget.utils.SerializeUtils;
import com.zalvania.base.widget.utils.ParseUtils;
import com.zalvania.base.widget.utils.ToastUtils;
import com.zalvania.base.widget.view.DateView;

import org.greenrobot.eventbus.EventBus;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Acts as the callback target for the order-list, amount-check, client-amount, save and
 * order-number controllers it creates in initView, so their results arrive back in this class's
 * own methods.
 */
public class EditPaymentViewBinding extends BindableController<EditPaymentViewBinding.PaymentViewComponent> implements OrderListController.Callback, PaymentAmtController.Callback,
        PayReceiveAmtPresenter.View2, PaymentSaveController.Callback, OrderNumberVerifier.VerifyCallback {

    /**
     * Row holding the payment number; hidden when the owner's preference saves first and checks
     * the number afterwards.
     */
    @BindView(R.id.id_payment_view)
    View id_payment_view;
    @BindView(R.id.title_back_img)
    LinearLayout title_back_img;
    @BindView(R.id.rl_order_date)
    RelativeLayout rl_order_date;
    @BindView(R.id.rl_pay_way)
    RelativeLayout rl_pay_way;
    @BindView(R.id.edit_remark)
    EditText edit_remark;
    @BindView(R.id.tv_payway)
    TextView tv_payway;
    @BindView(R.id.tv_pay_way_mark)
    TextView tv_pay_way_mark;
    /**
     * Holds the amount as text, set only by decimalFormat output or keypad input. checkOutPaidAmt
     * and confirmAmount parse it with new BigDecimal, so it must hold a number by then;
     * validateAndSave rejects the empty and zero forms before any non-delete save.
     */
    @BindView(R.id.tv_amt)
    TextView tv_amt;
    /**
     * Shows the date as yyyy-MM-dd and is kept in step with currentPayment's pay date by the
     * picker callback.
     */
    @BindView(R.id.tv_orderDate)
    DateView tv_orderDate;
    @BindView(R.id.tv_order_pay_mark)
    TextView tv_order_pay_mark;
    @BindView(R.id.icon_yd)
    View icon_yd;
    @BindView(R.id.title_txt)
    TextView title_txt;
    @BindView(R.id.tv_order_num)
    TextView tv_order_num;
    @BindView(R.id.payWayArr)
    View payWayArr;
    @BindView(R.id.btn_delete)
    TextView btn_delete;
    @BindView(R.id.btn_submit)
    TextView btn_submit;
    @BindView(R.id.payway_text)
    TextView payway_text;
    @BindView(R.id.orderAmt_text)
    TextView orderAmt_text;
    @BindView(R.id.tv_order_num_label)
    TextView tv_order_num_label;
    @BindView(R.id.order_date_text)
    TextView order_date_text;
    /**
     * Built in initDatePicker at the end of initView and shown from the date row's click.
     */
    private TimePickerView pickerView;
    /**
     * Read from the "flag" extra. Picks between editing the record at position and creating a new
     * one. onResult also passes it on as the save action.
     */
    private String flag = "";// "add" , "edit"
    /**
     * Formats to two decimals. initView switches it to HALF_UP before first use, so 12.345 becomes
     * "12.35" rather than the HALF_EVEN default's result.
     */
    private DecimalFormat decimalFormat = new DecimalFormat("0.00");
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * Index into paymentList read from the "pos" extra. -1 means there is no existing record, and
     * the delete button then only cancels.
     */
    private int position = -1;// 当前修改收付款项目的index
    OrderVO orderVO;
    OwnerVO ownerVO;

    private PayWayVO payWay;
    private List<PaymentProxyVO> paymentList = new ArrayList<>();
    /**
     * When true, loadArguments recomputes the unpaid and payable amounts from the payment list,
     * and the one-key button fills in unpaidAmt.
     */
    private boolean fromOrder;// 是从订单处进入到付款记录
    /**
     * Set just before a delete or save is started. savePayment and onSaveSuccess branch on it to
     * remove the entry instead of replacing it.
     */
    private boolean deleting = false;// 删除状态
    private String amountText;// 输入金额

    /**
     * Checked with the clicked view's id at the top of onClick; a true result drops the click.
     */
    protected CallOnceGuard clickThrottle = new CallOnceGuard();

    String payModule;
    String createBy;

    protected PaymentSaveController paymentSavePresenter;

    public NumberKeyboardPopup loadingDialog;
    BigDecimal prepaidAmt = BigDecimal.ZERO;  // 核销预付款金额
    BigDecimal unpaidAmt = BigDecimal.ZERO; // 未付款/未收款金额
    /**
     * Filled by computeOutPaidAmt. It is positive only when the order's unpaid text carries the
     * overpaid label, and zero or negative otherwise.
     */
    BigDecimal outPaidAmt = BigDecimal.ZERO; //  可付款/可收款金额
    /**
     * Nonzero only in the overpaid case, where it equals outPaidAmt. checkOutPaidAmt checks
     * nothing while it is zero or below.
     */
    BigDecimal originalOutPaidAmt = BigDecimal.ZERO; // 编辑前的 款项金额
    BigDecimal onekeyPaymentAmt = BigDecimal.ZERO; // 一键付款金额
    /**
     * Arrives later through showClientAmt and stays null until then. While it is null,
     * checkOutPaidAmt uses a zero advance amount, which lets its check pass.
     */
    ClientAmt clientAmt;
    /**
     * Created lazily by the first confirmAmount call, which also publishes the current list and
     * order to TransferStore.
     */
    PaymentAmtController confirmHelper;
    PayReceiveAmtPresenter clientAmtHelper;

    private InputCallback amountCallback;
    List<PaymentProxyVO> editedPayments = new ArrayList<>();
    /**
     * orderNumber is the number the user may change through the number dialog. compareOrderNumber
     * keeps the number as it was loaded or generated. savePayment copies both onto currentPayment.
     */
    protected String orderNumber;
    protected String compareOrderNumber;

    /**
     * Time of the last accepted save; saveWithThrottle ignores a second save within 500 ms of it.
     */
    private long lastPostTime;

    /**
     * In edit mode this is the paymentList element itself, not a copy, so amount and date changes
     * alter the list entry directly. In add mode it is a new object that joins the list only in
     * savePayment.
     */
    private PaymentProxyVO currentPayment;
    PaymentProxyListVO paymentListVO = new PaymentProxyListVO();
    private Long clientId;
    String payDateLabel;// 付款日期 或 收款日期
    OrderNumberVerifier approvalHelper;
    private int approvalType;
    private LocalOrderPermission orderPermission;
    private OrderListController paymentListPresenter;

    /**
     * Set in initView: false for purchase and process orders, true for every other order type. It
     * picks the receive or pay labels, client type and verification type.
     */
    protected boolean isReceive = true;  // 是否是收款( 与销售相关 )
    /**
     * Returned to the caller in returnResult. It becomes true only after a server save or delete
     * succeeds, and false on cancel, back, or a local-only change.
     */
    boolean hasSyncServer;
    /**
     * Sum of all list amounts, waitPay entries included, computed once in loadArguments.
     * needWaitReceiveWarning compares the new totals against it.
     */
    private BigDecimal totalPaidAmt = BigDecimal.ZERO; // 付款记录  已付款/本次收款额/本次付款额
    /**
     * Amount of the edited record before any change. onSaveSuccess uses it to detect a changed
     * amount, and returnResult puts it back into new-order entries.
     */
    private BigDecimal originalAmt = BigDecimal.ZERO; // 原金额{编辑状态下}
    /**
     * Used both to request a default payment number and in order-number verification.
     */
    private long billAmtId;
    /**
     * Title passed to the pay way list screen. It stays null when none of the label branches in
     * initView matches.
     */
    private String paidLabel;// 付款方式页标题

    public interface PaymentViewComponent extends ControllerView {
    }

    public static EditPaymentViewBinding newInstance(PaymentViewComponent component) {
        return new EditPaymentViewBinding(component);
    }

    public EditPaymentViewBinding(PaymentViewComponent component) {
        super(component);
    }

    /**
     * Must be called before initView, which shows payWay's account for a new record and overwrites
     * its fields from an edited record.
     */
    public void setOwnerAndPayWay(OwnerVO ownerVO, PayWayVO payWay) {
        this.payWay = payWay;
        this.ownerVO = ownerVO;
    }

    /**
     * Also stores billAmtId, which initView uses when it requests a default payment number, so
     * this must run before initView.
     */
    public void setOwnerPayWayAndBillAmtId(OwnerVO ownerVO, PayWayVO payWay, long billAmtId) {
        this.payWay = payWay;
        this.ownerVO = ownerVO;
        this.billAmtId = billAmtId;
    }

    /**
     * 选择付款日期
     */
    private void initDatePicker() {

        Calendar calendar = Calendar.getInstance();
        pickerView = new com.bigkoo.pickerview.builder.TimePickerBuilder(activity, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                tv_orderDate.setText(formatDate(date));
                currentPayment.setPayDate(formatDate(date));
            }
        }).setType(new boolean[]{true, true, true, false, false, false})
                .setLabel(activity.getString(R.string.year_short), activity.getString(R.string.str_month_short), activity.getString(R.string.str_day_short),
                        activity.getString(R.string.str_hour_short), activity.getString(R.string.str_minute_short), activity.getString(R.string.str_second_short))
                .setContentTextSize(16)
                .setTitleSize(16)
                .setTitleText(payDateLabel)
                .setSubCalSize(16)
                .setTitleBgColor(0xFF00A6F5)
                .setCancelColor(0xFFFFFFFF)
                .setSubmitColor(0xFFFFFFFF)
                .setTitleColor(0xFFFFFFFF)
                .setDate(calendar)
                .build();
    }

    @OnClick({R.id.rl_order_date, R.id.btn_delete, R.id.btn_submit, R.id.title_back_img, R.id.tv_amt, R.id.orderAmt_text, R.id.rl_pay_way})
    public void onClick(View view) {
        int vid = view.getId();
        final InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);

        if (clickThrottle.check(vid)) {
            return;
        }

        // Clicks are ignored while the inherited model is null.
        if (model == null) {
            return;
        }

        if (vid == R.id.rl_order_date) {  // 选择日期
            if (currentPayment.isYDPayment()) {
                return;
            }
            pickerView.show();
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);  // 强制隐藏键盘

        } else if (vid == R.id.rl_pay_way) {  // 选择付款方式
            // Pay way changes are also refused for an online record being edited, through
            // canEditPayChannel.
            if (currentPayment.isYDPayment() || !canEditPayChannel()) {
                return;
            }
            // Request code 1 is the one onActivityResult handles. "0" is sent as payWayId when no
            // pay way has been chosen yet.
            Intent intent = new Intent(activity, PayWayListActivity.class);
            intent.putExtra(PayWayListActivity.orderFlagKey, true);
            intent.putExtra("titleStr", paidLabel);
            intent.putExtra("payWayId", payWay != null ? String.valueOf(payWay.getId()) : "0");
            if (orderVO != null) {
                intent.putExtra("branchId", orderVO.getBranchId());
            }
            activity.startActivityForResult(intent, 1);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);  // 强制隐藏键盘

        } else if (vid == R.id.btn_delete) {  // 删除或取消
            // With no saved record behind the form, delete acts as cancel and goes back without
            // marking a server sync.
            boolean noID = "add".equals(flag) || position == -1;

            if (noID) {
                hasSyncServer = false;
                activity.onBackPressed();
            } else if (orderVO.isNewOrder() || OrderPermissionHelper.canDeleteOrder(activity, createBy, payModule, true, orderVO.simpleBranchVO.getBranchId())) {
                deleting = true;
                checkAndSubmit("del");
            }
        } else if (vid == R.id.btn_submit) {
            String action;

            // Only a saved record of a saved order counts as an edit, and its amount id becomes
            // the action string. Every other case sends a null action and needs create permission
            // instead. In both cases the action is never "add" or "edit"; onResult later hands
            // validateAndSave the flag instead.
            if (!orderVO.isNewOrder() && !"add".equals(flag) && position != -1) { // 收款编辑
                action = String.valueOf(currentPayment.getOrderPaymentAmtId());
                if (!OrderPermissionHelper.canUpdateOrderWithStatus(activity, createBy, payModule, true, orderVO.simpleBranchVO.getBranchId(), OrderPermissionHelper.isWaitingSalesOrder(orderVO, orderVO.getOrderType()))) {
                    return;
                }
            } else { // 订单草稿 || 订单新增
                action = null;
                if (!OrderPermissionHelper.canCreateBranchOrder(activity, payModule, true, orderVO.simpleBranchVO.getBranchId())) {
                    return;
                }
            }

            deleting = false;
            checkAndSubmit(action);

        } else if (vid == R.id.title_back_img) {
            hasSyncServer = false;
            activity.onBackPressed();

        } else if (vid == R.id.tv_amt) {
            if (currentPayment.isYDPayment() || !canEditPayChannel()) {
                return;
            }
            // The keypad opens with either a hint text or the current amount at two decimals. The
            // entered value comes back through amountCallback.onInput.
            amountText = activity.getResources().getString(R.string.other_amt_hint);
            if (!TextUtils.isEmpty(tv_amt.getText().toString())) {
                amountText = decimalFormat.format(new BigDecimal(tv_amt.getText().toString()));
            }
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);  // 强制隐藏键盘
            loadingDialog.show(String.valueOf(position), 2, "", amountText, 2);
        } else if (vid == R.id.orderAmt_text) {
            if (currentPayment.isYDPayment() || !canEditPayChannel()) {
                return;
            }
            // From order details the unpaid amount is used. For sales it is then adjusted by
            // reduceTowardZero together with the order's pay-wait amount.
            if (fromOrder) {  // 从【订单详情】过来
                // Example: with unpaidAmt 80.00 from the order, the one-key amount becomes 80.00
                // before any sales adjustment.
                onekeyPaymentAmt = unpaidAmt;
            }
            if ("sales".equals(orderVO.getOrderType())) {  // 销售收款(合同款)
                onekeyPaymentAmt = AmountCalculator.reduceTowardZero(onekeyPaymentAmt, orderVO.getPayWaitAmt());
            }

            // A zero result means nothing is left to pay, so the form is left unchanged.
            if (onekeyPaymentAmt.compareTo(BigDecimal.ZERO) == 0) {  // 无需付款
                return;
            }

            // View and record both get the two-decimal HALF_UP value, so 99.995 is stored as
            // 100.00.
            tv_amt.setText(decimalFormat.format(onekeyPaymentAmt));
            currentPayment.setAmt(new BigDecimal(decimalFormat.format(onekeyPaymentAmt)));
        }
    }


    /**
     * 消息提示
     */
    private void checkAndSubmit(String action) {
        if ("del".equals(action)) {
            if (needWaitReceiveWarning(action)) { // 合同款提示更新
                MessageDialogFactory.createConfirmDialog(activity, (v) -> {
                    validateAndSave(action);
                }, activity.getResources().getString(R.string.str_order_wait_receive_ant)).show();
            } else {
                validateAndSave(action);
            }

        } else {
            if (needWaitReceiveWarning(action)) { // 合同款提示更新
                MessageDialogFactory.createConfirmDialog(activity, (v) -> {
                    if (orderPermission.getPreferencesVO().getOwnerPreferencesOrderVO().isNumAfterSaveFlag()) {  // 先存后验
                        onResult(true);
                    } else {
                        // The type string tells the verifier whether the number belongs to a
                        // receipt or to a payment.
                        approvalHelper.verify(action, orderNumber, isReceive ? "orderReceivePaymentAmt" : "orderPayPaymentAmt", billAmtId);  // 现用order-number验证
                    }
                }, activity.getResources().getString(R.string.str_order_wait_receive_ant)).show();
            } else {
                if (orderPermission.getPreferencesVO().getOwnerPreferencesOrderVO().isNumAfterSaveFlag()) {  // 先存后验
                    onResult(true);
                } else {
                    approvalHelper.verify(action, orderNumber, isReceive ? "orderReceivePaymentAmt" : "orderPayPaymentAmt", billAmtId);  // 现用order-number验证
                }
            }
        }
    }

    /**
     * Warns only when approval is off and a saved order is in "wait" status. Delete example: total
     * 100 and a record of -20 gives 120 > 0 and 100 < 120, so it warns; a record of +20 gives 80,
     * which is not above 100, so it does not. Add warns when the new amount and the new total are
     * both positive. Edit re-sums the list, which already holds the edited amount because
     * currentPayment is the list element: 40 changed to 60 on a total of 100 gives 120 > 100, so
     * it warns.
     */
    private boolean needWaitReceiveWarning(String action) {  // 订单审核中不需要check
        if (orderPermission.isOpenApproval()) {
            return false;
        }

        if (orderVO.isNewOrder() || TextUtils.isEmpty(orderVO.getOrderStatus()) || !"wait".equals(orderVO.getOrderStatus())) {
            return false;
        }
        if ("del".equals(action)) {
            // 付款 »»» 删除
            if (totalPaidAmt.subtract(paymentList.get(position).getAmt()).compareTo(BigDecimal.ZERO) == 1  // 剩余款项
                    && totalPaidAmt.compareTo(totalPaidAmt.subtract(paymentList.get(position).getAmt())) == -1) {  // 实际支付款项
                return true;
            }
        } else if ("add".equals(flag)) {
            // 付款 »»» 新增
            if (totalPaidAmt.add(currentPayment.getAmt()).compareTo(BigDecimal.ZERO) == 1  // 剩余款项
                    && currentPayment.getAmt().compareTo(BigDecimal.ZERO) == 1) {   // 下次实际支付款项
                return true;
            }
        } else if ("edit".equals(flag)) {
            // 付款 »»» 编辑
            BigDecimal paidAmt = BigDecimal.ZERO;
            for (PaymentProxyVO vo : paymentList) {
                paidAmt = paidAmt.add(vo.getAmt());
            }

            if (paidAmt.compareTo(BigDecimal.ZERO) == 1  // 剩余款项
                    && paidAmt.compareTo(totalPaidAmt) == 1) {   // 下次实际付款金额 > 原付款金额
                return true;
            }
        }

        return false;
    }

    /**
     * Expects orderVO and paymentListPresenter to exist already; initView sets both before calling
     * this. Values from TransferStore replace the defaults only when present. A new order takes
     * its list from the add-list of the list VO instead. The amount extras are parsed with new
     * BigDecimal, so a non-numeric string throws NumberFormatException.
     */
    private void loadArguments(Bundle arguments) {
        List<PaymentProxyVO> _paymentList = TransferStore.getInstance(false).getDataList(PaymentProxyVO.class);
        if (_paymentList != null) {
            this.paymentList = _paymentList;
        }
        PaymentProxyListVO listVO = TransferStore.getInstance(false).getData(PaymentProxyListVO.class);
        if (listVO != null) {
            this.paymentListVO = listVO;
        }

        clientId = orderVO.getClientId();

        if (paymentListVO != null && paymentListVO.getPaymentOrderVOAddList() != null && orderVO.isNewOrder()) {
            paymentList = paymentListVO.getPaymentOrderVOAddList();
        }

        LocalOrderPermission permission = TransferStore.getInstance(false).getData(LocalOrderPermission.class);
        if (permission != null) {
            this.orderPermission = permission;
        }

        flag = arguments.getString("flag");
        fromOrder = arguments.getBoolean("fromOrder");
        position = arguments.getInt("pos", -1);
        if (!ParseUtils.isEmptyList(paymentList) && position > -1 && paymentList.size() > position) {
            // The record's creator is kept for the permission checks in onClick.
            createBy = paymentList.get(position).getCreateBy();
        }

        prepaidAmt = orderVO.getLocalWriteoffPrepaidAmt();

        if (fromOrder && !orderVO.isNewOrder()) {
            // For a saved order reached from its details, a fresh list is requested. It arrives
            // later in onOrderListLoaded, which replaces paymentList and recomputes the amounts.
            paymentListPresenter.setOrderInfo(String.valueOf(orderVO.getId()), orderVO.getOrderType());
            paymentListPresenter.requestOrderList();
        }

        String unPaidAmt = arguments.getString("unPaidAmt");
        if (!TextUtils.isEmpty(unPaidAmt)) {
            unpaidAmt = new BigDecimal(unPaidAmt);
        }

        String outPaidAmtStr = arguments.getString("outPaidAmt");
        if (!TextUtils.isEmpty(outPaidAmtStr)) {
            outPaidAmt = new BigDecimal(outPaidAmtStr);
        }

        String originalOutPaidAmtStr = arguments.getString("originalOutPaidAmt");
        if (!TextUtils.isEmpty(originalOutPaidAmtStr)) {
            originalOutPaidAmt = new BigDecimal(originalOutPaidAmtStr);
        }

        String onekeyPaymentStr = arguments.getString("onekeyPayment");
        if (!TextUtils.isEmpty(onekeyPaymentStr)) {
            onekeyPaymentAmt = new BigDecimal(onekeyPaymentStr);
        }

        // 获取未付款/可付款(销售收款)
        if (fromOrder) {
            // Runs after the amount extras were read, so when fromOrder is set, the computed
            // unpaidAmt, outPaidAmt and originalOutPaidAmt replace the values passed in.
            refreshReceivedAmt();
        }


        // Unlike refreshReceivedAmt, this sum includes waitPay entries. It is taken once here and
        // not redone when the server list arrives.
        if (!ParseUtils.isEmptyList(paymentList)) {
            for (PaymentProxyVO vo : paymentList) {
                totalPaidAmt = totalPaidAmt.add(vo.getAmt());  // 付款记录  已付款/本次收款额/本次付款额
            }
        }

    }

    private String formatDate(Date date) {
        return dateFormat.format(date);
    }

    /**
     * For a non-delete action the amount text must not be one of the four literal zero or empty
     * forms, and a pay way must be shown. After that, the amount check and any delete confirmation
     * run before saveWithThrottle.
     */
    void validateAndSave(String action) {
        if (!"del".equals(action)) {
            if (tv_amt.getText().toString().equals("") || tv_amt.getText().toString().equals("0") || tv_amt.getText().toString().equals("0.0") || tv_amt.getText().toString().equals("0.00")) {
                ToastUtils.showShortToast(activity, activity.getString(R.string.tip_money_un_equal_zero));
                return;

            } else if (TextUtils.isEmpty(tv_payway.getText().toString())) {
                ToastUtils.showShortToast(activity, activity.getResources().getString(R.string.pay_way_select));
                return;
            }
        }

        // checkOutPaidAmt may show its own dialog and start the save from there, so a false result
        // only stops this path.
        if (orderPermission != null && orderPermission.isApprovalNeedCheck() && !checkOutPaidAmt(action)) {  // 需要审核 并且 超出合同金额时不能修改
            return;
        }

        // Only deletes from a saved order ask for confirmation; new-order deletes change the local
        // list straight away.
        if ("del".equals(action) && !orderVO.isNewOrder()) {
            // 订单存在，点击删除的时候，提示“确认删除”
            MessageDialogFactory.createConfirmDialog(activity, (v) -> {
                saveWithThrottle(action);

            }, activity.getString(R.string.sure_delete)).show();

        } else {
            saveWithThrottle(action);
        }
    }

    /**
     * Example: a save at t=1000 ms is accepted, and a second at t=1300 ms is only logged, because
     * 300 is not above 500.
     */
    void saveWithThrottle(String action) {
        if (System.currentTimeMillis() - lastPostTime > 500) {
            lastPostTime = System.currentTimeMillis();
            savePayment(action);
        } else {
            Log.i(tag, ">>>>>>>>>>>  lastPostTime error");
        }
    }

    /**
     * Offers the number dialog only when the owner's biz settings allow custom numbers. A number
     * already used by another list entry is refused with a toast. The record being edited is
     * skipped by matching currentPayment's number. The try only covers building the dialog, so
     * exceptions thrown later in the callback are not caught here.
     */
    void editOrderNumber() {

        try {
            if (ownerVO.getOwnerBizVO().isCustNoFlag()) {
                DialogHelper.showOrderNumberDialog(tv_order_num.getText().toString(), activity.getString(R.string.please_fix_order_number), new DialogHelper.OrderNumberListener() {
                    @Override
                    public void onOrderNumber(String content) {
                        if (!TextUtils.isEmpty(content)) {
                            if (!ParseUtils.isEmptyList(paymentList)) {
                                for (PaymentProxyVO vo : paymentList) {
                                    if (currentPayment != null && vo.getOrderNumber().equals(currentPayment.getOrderNumber())) { // 编辑状态下，自身的单号排除
                                        continue;
                                    }

                                    if (content.equals(vo.getOrderNumber())) {
                                        ToastUtils.showShortToast(getActivity(), getActivity().getString(R.string.order_number_reset));
                                        return;
                                    }
                                }
                            }
                            // Only updates the field and the view; the number reaches the record
                            // in savePayment.
                            setOrderNumber(content);
                        }
                    }
                });
            }
        } catch (Exception e) {
            Log.i(tag, ">>>>>>  showEditOrderNemberDialog() ERROR");
        }

    }


    /**
     * Order matters: rounding and the amount callback must exist before the keypad popup is given
     * that callback, and the presenters must exist before loadArguments uses the list presenter. A
     * missing order logs and returns, leaving the form unfilled and currentPayment null.
     * loadClientAmt needs the clientId set by loadArguments.
     */
    public void initView() {

        decimalFormat.setRoundingMode(RoundingMode.HALF_UP);
        initAmountCallback(); // 初始化一些 callback
        loadingDialog = new NumberKeyboardPopup(activity, amountCallback, 2);

        /******* Presenters *******/
        clientAmtHelper = new PayReceiveAmtPresenter(activity, this, tag);
        paymentListPresenter = new OrderListController(activity, this, tag);
        paymentSavePresenter = new PaymentSaveController(activity, this, tag);
        approvalHelper = new OrderNumberVerifier(activity, this);

        Bundle extras = activity.getIntent().getExtras();
        orderVO = TransferStore.getInstance(false).getData(OrderVO.class);
        if (orderVO == null) {
            LogUtils.logTaggedEvent(tag, ">>> orderVO == null");
            return;
        }

        loadArguments(extras);
        loadClientAmt();

        // Only purchase and process orders count as paying; sales and any other type count as
        // receiving.
        boolean isPurchase = orderVO.getOrderType().equals("purchase") || orderVO.getOrderType().equals("process");
        isReceive = !isPurchase;
        payModule = isReceive ? "salespay" : "purchasepay";

        if ("edit".equals(flag)) {
            // Takes the list element itself, so later edits to currentPayment change the list
            // entry.
            currentPayment = paymentList.get(position);
            try {
                // Parse then format turns a stored date-time into yyyy-MM-dd. On a parse failure
                // the first 11 characters of the raw text are shown instead.
                tv_orderDate.setText(dateFormat.format(dateFormat.parse(currentPayment.getPayDate())));
            } catch (ParseException e) {
                tv_orderDate.setText(currentPayment.getPayDate().substring(0, 11));
                e.printStackTrace();
            }
            /** 付款金额 */
            tv_amt.setText(decimalFormat.format(currentPayment.getAmt()));
            originalAmt = currentPayment.getAmt();  // 原金额
            /** 付款方式 */
            tv_payway.setText(currentPayment.getPayWay());

            if (!TextUtils.isEmpty(currentPayment.getPayWayCategory())) {
                tv_pay_way_mark.setVisibility(View.VISIBLE);
                tv_pay_way_mark.setText(currentPayment.getPayWayCategory());
            } else {
                tv_pay_way_mark.setVisibility(View.GONE);
            }

            if ("online".equals(currentPayment.getPayChannel())) {  // 在线付款
                tv_order_pay_mark.setVisibility(View.VISIBLE);
            } else {
                tv_order_pay_mark.setVisibility(View.GONE);
            }
            edit_remark.setText(currentPayment.getRemark());
            /** 付款单号 */
            compareOrderNumber = currentPayment.getOrderNumber();
            setOrderNumber(currentPayment.getOrderNumber());
            // Hides the number row for a new order whose owner saves first and checks later, and
            // only when its recycle-bin id unboxes to 0.
            if (orderVO.isNewOrder() && orderPermission.getPreferencesVO().getOwnerPreferencesOrderVO().isNumAfterSaveFlag()
                    && ParseUtils.unboxLong(orderVO.getRecycleBinId()) == 0) {  // 先存后验
                id_payment_view.setVisibility(View.GONE);
            }

            // Copies the record's pay way into the supplied payWay, so savePayment writes back the
            // same pay way unless the user picks another one.
            if (payWay != null) {
                payWay.setId(currentPayment.getPayWayId());
                payWay.setAccount(currentPayment.getPayWay());
                payWay.setPayWayChannel(currentPayment.getPayWayChannel());
                payWay.setPayWayCategory(currentPayment.getPayWayCategory());
                payWay.setDisplayPayWayCategory(currentPayment.getDisplayPayWayCategory());
            }

        } else { // 新增
            tv_order_pay_mark.setVisibility(View.GONE);
            currentPayment = new PaymentProxyVO();
            // A new record either hides the number row (save first, check later) or asks for a
            // default number, which arrives later in onNumberCreated.
            if (orderPermission.getPreferencesVO().getOwnerPreferencesOrderVO().isNumAfterSaveFlag()) {  // 先存后验
                id_payment_view.setVisibility(View.GONE);
            } else {  // 获取默认单号
                loadBillAmt(billAmtId);
            }

            if(payWay != null) {
                tv_payway.setText(payWay.getAccount());
            }

            if(payWay != null && !TextUtils.isEmpty(payWay.getPayWayCategory())) {
                tv_pay_way_mark.setVisibility(View.VISIBLE);
                tv_pay_way_mark.setText(payWay.getPayWayCategory());
            } else {
                tv_pay_way_mark.setVisibility(View.GONE);
            }
            
            // New records default to today's date in both the record and the view.
            currentPayment.setPayDate(formatDate(new Date()));
            tv_orderDate.setText(formatDate(new Date()));
        }

        /**** 内容显示 ****/
        if (currentPayment.isYDPayment()) {
            icon_yd.setVisibility(View.VISIBLE);
            // The arrow is hidden because pay way changes are refused for these records.
            payWayArr.setVisibility(View.INVISIBLE);
        } else {
            icon_yd.setVisibility(View.GONE);
        }

        // Sets the labels for each combination of order type and flag. Sales orders and purchase
        // or process orders each have an add and an edit branch. Any other combination leaves the
        // layout's labels as they are, and payDateLabel and paidLabel stay null.
        if (isPurchase && "edit".equals(flag)) {  // 采购付款 - 编辑
            payway_text.setText(activity.getResources().getString(R.string.order_purchase_way));
            orderAmt_text.setText(activity.getString(R.string.str_pay_amt));
            order_date_text.setText(activity.getString(R.string.str_pay_date));
            payDateLabel = activity.getString(R.string.str_pay_date);
            title_txt.setText(activity.getString(R.string.str_payment_record_detail));
            btn_delete.setText(activity.getString(R.string.delete));
            paidLabel = activity.getResources().getString(R.string.paid);

        } else if (isPurchase && "add".equals(flag)) { // 采购付款 - 新增
            payway_text.setText(activity.getResources().getString(R.string.order_purchase_way));
            orderAmt_text.setText(activity.getString(R.string.str_pay_amt));
            order_date_text.setText(activity.getString(R.string.str_pay_date));
            payDateLabel = activity.getString(R.string.str_pay_date);
            title_txt.setText(activity.getString(R.string.str_create_pay_date));
            btn_delete.setText(activity.getString(R.string.cancel));
            paidLabel = activity.getResources().getString(R.string.paid);

        } else if (orderVO.getOrderType().equals("sales") && "add".equals(flag)) { // 销售收款 - 新增
            payway_text.setText(activity.getResources().getString(R.string.order_sales_way));
            orderAmt_text.setText(activity.getString(R.string.payment_amount));
            order_date_text.setText(activity.getString(R.string.collections_date));
            payDateLabel = activity.getString(R.string.collections_date);
            title_txt.setText(activity.getString(R.string.str_create_collections_date));
            btn_delete.setText(activity.getString(R.string.cancel));
            paidLabel = activity.getResources().getString(R.string.shoukuan);

        } else if (orderVO.getOrderType().equals("sales") && "edit".equals(flag)) {  // 销售收款-编辑
            payway_text.setText(activity.getResources().getString(R.string.order_sales_way));
            orderAmt_text.setText(activity.getString(R.string.payment_amount));
            order_date_text.setText(activity.getString(R.string.collections_date));
            payDateLabel = activity.getString(R.string.collections_date);
            title_txt.setText(activity.getString(R.string.str_collections_detail));
            btn_delete.setText(activity.getString(R.string.delete));
            paidLabel = activity.getResources().getString(R.string.shoukuan);
        }
        /**** 初始化 */
        initDatePicker();
        initOrderNumberLabel();
    }

    /**
     * True only with the create-payment permission, and only when the order is null, has neither a
     * positive contract amount nor a positive delivery amount, or is in "wait" status. A false
     * result makes checkOutPaidAmt and confirmAmount skip their checks, so the save goes through
     * without the amount confirmation.
     */
    boolean canCreatePayment() {
        OrderVO vo = orderVO;

        return (vo == null
                || (!BigDecimalUtils.isGreater(AmountCalculator.calcContractAmt(vo, vo.getOrderType()), BigDecimal.ZERO)
                && !BigDecimalUtils.isGreater(orderVO.getDeliveryAmt(), BigDecimal.ZERO))
                || (!TextUtils.isEmpty(orderVO.getOrderStatus()) && "wait".equals(orderVO.getOrderStatus()))   // 订单审核状态
        )

                && orderPermission.isCreatePaymentPermission(); // 有"新建付款"模块权限
    }

    /**
     * Accepts only request code 1 with RESULT_OK (-1) and a "payWayVo" extra. The chosen pay way
     * replaces payWay, which savePayment then writes into the record.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1) {
            if (resultCode == -1 && data != null && data.getSerializableExtra("payWayVo") != null) {
                payWay = (PayWayVO) data.getSerializableExtra("payWayVo");

                if (payWay != null) {
                    tv_payway.setText(payWay.getAccount());
                }

                if (!TextUtils.isEmpty(payWay.getPayWayCategory())) {
                    tv_pay_way_mark.setVisibility(View.VISIBLE);
                    tv_pay_way_mark.setText(payWay.getPayWayCategory());
                } else {
                    tv_pay_way_mark.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void onAmtChecked(boolean confirmed, boolean exceeded) {
        if (!confirmed) {
            if ("add".equals(flag)) {
                ToastUtils.showShortToast(activity, activity.getString(R.string.add_ok));
            } else {
                ToastUtils.showShortToast(activity, activity.getString(R.string.warehouse_edit_ok));
            }
            hasSyncServer = true;
            activity.onBackPressed();
        } else {
            activity.finish();
        }
    }

    @Override
    public void onSaveSuccess(Boolean resultVO) {
        if (deleting) {  // 删除
            ToastUtils.showShortToast(activity, activity.getString(R.string.delete_ok));
            EventBus.getDefault().post(new PayReceiveAmtEvent(false, null));
            deleting = false;
            PaymentProxyVO deletedPayment = paymentList.get(position);

            if ("waitPay".equals(deletedPayment.getPayStatus())) {  // 未支付
                orderVO.setPayWaitAmt(new BigDecimal(decimalFormat.format(orderVO.getPayWaitAmt())).subtract(new BigDecimal(decimalFormat.format(deletedPayment.getAmt()))));
            }
            paymentList.remove(position);
            hasSyncServer = true;
            activity.onBackPressed();

        } else { // 新增/编辑
            if (position == -1) {
                EventBus.getDefault().post(new PayReceiveAmtEvent(false, null));

            } else if (currentPayment != null && originalAmt != null) {
                BigDecimal newAmt = currentPayment.getAmt();
                if (newAmt.compareTo(originalAmt) != 0) {
                    EventBus.getDefault().post(new PayReceiveAmtEvent(false, null));
                }
            }

            confirmAmount();
        }
    }

    public void loadClientAmt() {
        // Only runs for a positive client id. The result arrives in showClientAmt, so clientAmt
        // can still be null when a save starts.
        if (clientId != null && clientId > 0) {
            String clientType = isReceive ? "customer" : "vendor";
            clientAmtHelper.setClientIdAndType(String.valueOf(clientId), clientType);
            clientAmtHelper.getTotalAmtInfos();
        }
    }

    @Override
    public void showClientAmt(ClientAmt clientAmt) {
        this.clientAmt = clientAmt;
    }

    /**
     * 请求收付款单号
     *
     * @param billAmtId 流水Id
     */
    public void loadBillAmt(long billAmtId) {
        // The number comes back through onNumberCreated.
        paymentSavePresenter.requestPaymentNumber(isReceive, billAmtId);
    }

    @Override
    public void onNumberCreated(String orderNumber) {
        // Setting both fields makes the generated number also count as the compare number on save.
        // An empty number leaves the view unchanged.
        this.orderNumber = orderNumber;
        this.compareOrderNumber = orderNumber;

        if (!TextUtils.isEmpty(orderNumber)) {
            tv_order_num.setText(this.orderNumber);
        }
    }

    /**
     * Marks the record as an offline contract-amount entry linked to the order and its client.
     */
    void fillDefaults(PaymentProxyVO payment) {
        payment.setClientId(clientId);
        payment.setOrderType(orderVO.getOrderType());
        payment.setOrderId(orderVO.getId());
        payment.setOrderAmtType("contractAmt");
        payment.setPayChannel("offline");
    }

    /**
     * Copies remark, number, compare number and pay way from the form into currentPayment and sets
     * the pay amount to the entered amount. For a new order the list is changed locally: a delete
     * removes the entry, an edit replaces it at the same index, and a new record is appended. The
     * list is then re-sorted by pay date and the screen goes back without any server call. For a
     * saved order, a delete sends the record id and anything else sends the record in a post VO;
     * PaymentSaveController answers in onSaveSuccess.
     */
    private void savePayment(String action) {
        String remark = edit_remark.getText().toString();
        currentPayment.setRemark(remark);

        if (!TextUtils.isEmpty(orderNumber)) {
            currentPayment.setOrderNumber(orderNumber);
        }

        if (!TextUtils.isEmpty(compareOrderNumber)) {
            currentPayment.setCompareOrderNumber(compareOrderNumber);
        }

        if (payWay != null) {
            currentPayment.setPayWayId(payWay.getId());
            currentPayment.setPayWay(payWay.getAccount());
        }

        currentPayment.setPayAmt(currentPayment.getAmt());
        if (orderVO.isNewOrder()) { // 订单新增/草稿时 需求特殊处理
            fillDefaults(currentPayment);
            currentPayment.setMasterBranchId(OwnerVO.getOwnerVO().getMainBranchId());
            currentPayment.setOrderBranchId(orderVO.getBranchId());
            currentPayment.setPayChannel("offline");
            // This path reads payWay without a null check, so a pay way must have been supplied or
            // chosen by now.
            currentPayment.setPayWayChannel(payWay.getPayWayChannel());
            currentPayment.setDisplayPayWayCategory(payWay.getDisplayPayWayCategory());
            currentPayment.setPayWayCategory(payWay.getPayWayCategory());

            if (position >= 0) {
                if (deleting) {
                    paymentList.remove(position);
                } else {
                    paymentList.remove(position);
                    paymentList.add(position, currentPayment);
                }
            } else {
                paymentList.add(currentPayment);
            }

            PaymentSorter.sortPaymentsByPayDate(paymentList, true);
            hasSyncServer = false;
            activity.onBackPressed();
            return;
        }

        if ("del".equals(action)) {  // 删除
            // Without an id there is nothing to delete on the server. The call stops here, and no
            // callback follows.
            if (currentPayment.getId() == null) {
                Log.i(tag, "单据ID不存在");
                return;
            }
            List<Long> idList = new ArrayList<>();
            idList.add(currentPayment.getId());
            paymentSavePresenter.savePayment(idList, action, null);

        } else {  // 新增/编辑
            PaymentSavePostVO paymentSavePostVO = new PaymentSavePostVO();
            paymentSavePostVO.paymentProxyVOList = new ArrayList<>();
            // The action arrives as "add" only through onResult, which passes the flag, and then
            // fills the offline contract-amount defaults.
            if ("add".equals(action)) {
                fillDefaults(currentPayment);
            }

            currentPayment.setShowHeader(null);
            currentPayment.setOrderBranchId(orderVO.getBranchId());
            paymentSavePostVO.paymentProxyVOList.add(currentPayment);
            paymentSavePresenter.savePayment(null, action, paymentSavePostVO);
        }
    }

    /**
     * A null number updates the field but leaves the view as it was.
     */
    protected void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
        if (orderNumber != null) {
            tv_order_num.setText(orderNumber);
        }
    }

    /**
     * Example: entries of 100 (paid) and 50 (waitPay) with 20 in other paid amounts give a
     * received amount of 120, since waitPay entries are left out. AmountCalculator then returns a
     * label text at index 0 and a number at index 1, which becomes unpaidAmt; the label text is
     * what computeOutPaidAmt inspects.
     */
    private void refreshReceivedAmt() {
        if (orderVO == null) {
            return;
        }

        BigDecimal sum = BigDecimal.ZERO;

        // 计算订单关联的收款记录 & 付款记录总金额
        if (paymentList != null && paymentList.size() > 0) {
            for (int i = 0; i < paymentList.size(); i++) {
                PaymentProxyVO paymentVO = paymentList.get(i);
                if (!"waitPay".equals(paymentVO.getPayStatus())) {  //待付款, 不计入总金额
                    sum = sum.add(paymentList.get(i).getAmt());
                }
            }
        }
        orderVO.setReceivedAmt(sum.add(orderVO.getOtherPaidAmt()));

        /**
         * 设置已收款/已付款
         * 计算未收款/未付款
         */
        String[] amountTextArr;

        if ("purchase".equals(orderVO.getOrderType()) || "process".equals(orderVO.getOrderType())) {  // 采购(加工)未付款
            amountTextArr = AmountCalculator.buildReceivableTexts(orderVO,
                    activity.getResources().getString(R.string.no_pay) + CurrencyUtils.getCurrencySymbol(activity),
                    activity.getResources().getString(R.string.more_pay) + CurrencyUtils.getCurrencySymbol(activity),
                    activity.getResources().getString(R.string.other_partner_amt_1) + CurrencyUtils.getCurrencySymbol(activity));
        } else {   // 销售未收款
            amountTextArr = AmountCalculator.buildReceivableTexts(orderVO, activity.getResources().getString(R.string.no_receive) + CurrencyUtils.getCurrencySymbol(activity),
                    activity.getResources().getString(R.string.more_receive) + CurrencyUtils.getCurrencySymbol(activity),
                    activity.getResources().getString(R.string.other_partner_amt_1) + CurrencyUtils.getCurrencySymbol(activity));
        }

        String unpayReceiveText = amountTextArr[0];  // 未付款/未收款
        // Index 1 must be numeric, or new BigDecimal throws.
        unpaidAmt = new BigDecimal(amountTextArr[1]);

        computeOutPaidAmt(unpayReceiveText);
    }

    // 可付款/可收款
    private void computeOutPaidAmt(String unpayReceiveText) {
        if (orderVO == null) {
            return;
        }
        outPaidAmt = BigDecimal.ZERO;
        originalOutPaidAmt = BigDecimal.ZERO;

        if (unpayReceiveText.contains(activity.getResources().getString(R.string.more_first))) {
            outPaidAmt = unpaidAmt;
            originalOutPaidAmt = outPaidAmt;
            unpaidAmt = BigDecimal.ZERO;

        } else if ((orderVO.isContractAmt() || orderVO.isHasDelivery()) || !BigDecimalUtils.isEqual(orderVO.getReceivedAmt(), BigDecimal.ZERO)) {
            outPaidAmt = outPaidAmt.subtract(unpaidAmt);

        } else {

            OrderVO tdo2 = SerializeUtils.deepCopy(orderVO);
            tdo2.setHasDelivery(true);
            BigDecimal amt_result = new BigDecimal(AmountCalculator.buildReceivableTexts(tdo2, "", "", "")[1]);

            outPaidAmt = outPaidAmt.subtract(amt_result);
        }

    }


    /**
     * Returns true to let the caller continue. No check applies to new orders, to orders for which
     * canCreatePayment is false, or when originalOutPaidAmt is not above zero. The action must be
     * non-null, since a switch on a null String throws.
     */
    protected boolean checkOutPaidAmt(String action) {
        if (orderVO.isNewOrder()) {// 订单新增不需要check
            return true;
        }

        if (!canCreatePayment()) {
            return true;
        }
        boolean canDoNext = true;
        switch (action) {

            case "del": // 付款记录»»»删除
                // Delete example: originalOutPaidAmt 50 and outPaidAmt 50 give a remainder of 0,
                // so the advance becomes advanceAmt - 50. With advanceAmt 40 that is -10, and the
                // delete is blocked.
                if (BigDecimalUtils.isGreaterThan(originalOutPaidAmt, BigDecimal.ZERO, 2)) {
                    BigDecimalUtils.isLessThan(outPaidAmt, BigDecimal.ZERO, 2);
                    BigDecimal remainAmt;
                    if (!BigDecimalUtils.isGreaterThan(outPaidAmt, BigDecimal.ZERO, 2)) {
                        remainAmt = BigDecimal.ZERO;
                    } else {
                        if (BigDecimalUtils.isLessThan(originalOutPaidAmt, outPaidAmt, 2)) {
                            return true;
                        }
                        remainAmt = originalOutPaidAmt.subtract(outPaidAmt);
                    }

                    BigDecimal advanceAmt = clientAmt != null ? clientAmt.advanceAmt.subtract(originalOutPaidAmt.subtract(remainAmt)) : BigDecimal.ZERO;

                    canDoNext = !BigDecimalUtils.isLessThan(advanceAmt, BigDecimal.ZERO, 2);  // 已超出，不可继续
                    LogUtils.logTaggedEvent("TAG", ">>>>>>>>  del: originalOutPaidAmt = " + advanceAmt.doubleValue());
                }
                break;

            case "add": // 付款记录»»»新增
                if (BigDecimalUtils.isGreaterThan(originalOutPaidAmt, BigDecimal.ZERO, 2)) {
                    // Add example: original 50 and entered 20 give 70, and the advance becomes
                    // advanceAmt - (50 - 70) = advanceAmt + 20. Entered -80 gives -30, which is
                    // clamped to 0, so the advance is advanceAmt - 50.
                    BigDecimal outPaidAmtAdd = originalOutPaidAmt.add(new BigDecimal(tv_amt.getText().toString()));
                    if (BigDecimalUtils.isLessThan(outPaidAmtAdd, BigDecimal.ZERO, 2)) {
                        outPaidAmtAdd = BigDecimal.ZERO;
                    }

                    BigDecimal advanceAmt = clientAmt != null ? clientAmt.advanceAmt.subtract(originalOutPaidAmt.subtract(outPaidAmtAdd)) : BigDecimal.ZERO;

                    canDoNext = !BigDecimalUtils.isLessThan(advanceAmt, BigDecimal.ZERO, 2);
                    LogUtils.logTaggedEvent("TAG", ">>>>>>>>  add: originalOutPaidAmt = " + originalOutPaidAmt.doubleValue());
                }
                break;

            case "edit": // 付款记录»»»编辑
                if (BigDecimalUtils.isGreaterThan(originalOutPaidAmt, BigDecimal.ZERO, 2)) {
                    // Edit starts from outPaidAmt rather than originalOutPaidAmt, then clamps and
                    // compares in the same way as add.
                    BigDecimal outPaidAmtEdit = outPaidAmt.add(new BigDecimal(tv_amt.getText().toString()));
                    if (BigDecimalUtils.isLessThan(outPaidAmtEdit, BigDecimal.ZERO, 2)) {

                        outPaidAmtEdit = BigDecimal.ZERO;
                    }

                    BigDecimal advanceAmt = clientAmt != null ? clientAmt.advanceAmt.subtract(originalOutPaidAmt.subtract(outPaidAmtEdit)) : BigDecimal.ZERO;
                    canDoNext = !BigDecimalUtils.isLessThan(advanceAmt, BigDecimal.ZERO, 2);
                    LogUtils.logTaggedEvent("TAG", ">>>>>>>>  edit: originalOutPaidAmt = " + originalOutPaidAmt.doubleValue() + "  advanceAmt = " + advanceAmt.doubleValue());
                }
                break;

            default:
                break;
        }

        // The dialog's btn_close choice saves anyway through saveWithThrottle, skipping the rest
        // of validateAndSave; the false return stops the normal path.
        if (!canDoNext) {
            // 收款 / 付款
            String message = activity.getString(isReceive ? R.string.order_money_check_receive : R.string.order_money_check_pay);
            MessageDialogFactory.newOkCancelDialog(activity, (v) -> {
                if (v.getId() == R.id.btn_close) {
                    saveWithThrottle(action);
                }
            }, message).show();
        }
        return canDoNext;
    }

    /**
     * Runs after a successful add or edit. transAmt is the payable balance plus the entered
     * amount. Example: outPaidAmt -30 and amount 50 give 20, which is above zero and above an
     * original of 0, so 20 goes to the amount check. An amount of 20 gives -10, and the flow ends
     * at once through onAmtChecked(false, false).
     */
    void confirmAmount() {
        if (!canCreatePayment()) {
            onAmtChecked(false, false);
            return;
        }

        BigDecimal transAmt = outPaidAmt.add(new BigDecimal(tv_amt.getText().toString()));

        if (!BigDecimalUtils.isGreaterThan(transAmt, BigDecimal.ZERO, 2) || !(BigDecimalUtils.isGreaterThan(transAmt, originalOutPaidAmt, 2))) {
            onAmtChecked(false, false);
            return;
        }

        if (BigDecimalUtils.isGreaterThan(originalOutPaidAmt, BigDecimal.ZERO, 2)) {
            // In the overpaid case only the part above the earlier overpayment is checked: 70
            // minus an original of 50 leaves 20.
            transAmt = transAmt.subtract(originalOutPaidAmt);
        }

        String clientType = isReceive ? "customer" : "vendor";

        if (confirmHelper == null) {
            confirmHelper = new PaymentAmtController(activity, this, tag);
            // Publishes the current list, order and permissions before the helper is configured.
            // This happens only once, when the helper is first created.
            TransferStore.getInstance(true)
                    .putData(paymentList)
                    .putData(orderVO)
                    .putData(paymentListVO)
                    .putData(orderPermission);
            confirmHelper.setExtendedParams(String.valueOf(clientId), orderVO.getClientName(), clientType, "", hasSyncServer, approvalType, true, orderVO.getBranchId());
        }
        // The amount goes out at two decimals, HALF_UP, and the answer arrives in onAmtChecked.
        confirmHelper.requestTotalAmtInfos(transAmt.setScale(2, BigDecimal.ROUND_HALF_UP), false, orderPermission.isApprovalNeedCheck());
    }



    public void initAmountCallback() {
        // Only non-empty input from source 2 is accepted; it updates the view and sets the amount
        // rounded to two decimals. The popup closes on every input and on cancel.
        amountCallback = new InputCallback() {
            @Override
            public void onInput(String content, String key, int from) {
                if (!TextUtils.isEmpty(content) && from == 2) {
                    tv_amt.setText(content);
                    currentPayment.setAmt(new BigDecimal(decimalFormat.format(new BigDecimal(content))));
                }
                loadingDialog.dismiss();
            }

            @Override
            public void cancel() {
                loadingDialog.dismiss();
            }
        };
    }

    public void initOrderNumberLabel() {
        if (!isReceive) {  // 付款
            tv_order_num_label.setText(activity.getString(R.string.num_pay));
        } else { // 收款
            tv_order_num_label.setText(activity.getString(R.string.num_receive));
        }

        // Tapping the number opens editOrderNumber, which itself checks whether custom numbers are
        // allowed.
        tv_order_num.setOnClickListener((v) -> {
            editOrderNumber();
        });
    }

    private boolean canEditPayChannel() {
        // Returns false only when an online record is being edited; new records and offline
        // records can always change their channel and amount.
        return !"edit".equals(flag) || !"online".equals(currentPayment.getPayChannel());
    }

    public void returnResult() {
        // For an edit inside a new order, the entry at position gets its original non-zero amount
        // back before the list is handed over, unless a delete is in progress.
        if (orderVO != null && orderVO.isNewOrder() && "edit".equals(flag)
                && !ParseUtils.isEmptyList(paymentList) && !deleting && !BigDecimalUtils.isNullOrZero(originalAmt) && position >= 0) {
            paymentList.get(position).setAmt(originalAmt);
            LogUtils.logInfo(">>>  originalAmt = " + originalAmt);
        }

        // 返回修改后的付款列表
        TransferStore.getInstance(true)
                .putData(paymentList)
                .putData(orderVO)
                .putData(paymentListVO)
                .putData(orderPermission);

        // The caller receives "jumpTo" = "list" and whether a server save happened, with the
        // updated data already placed in TransferStore.
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("jumpTo", "list");
        bundle.putBoolean("hasSyncServer", hasSyncServer);
        intent.putExtras(bundle);
        activity.setResult(Activity.RESULT_OK, intent);
    }

    @Override
    public void onOrderListLoaded(List<PaymentProxyVO> list) {
        // 关联的收款列表
        paymentList.clear();
        paymentList = list;
        editedPayments.clear();
        editedPayments.addAll(list);
        paymentListVO.setPaymentOrderVOEditList(paymentList);

        // 重新获取准确的合同款已收款
        refreshReceivedAmt();
    }

    @Override
    public void onResult(boolean isOrderNumberEnabled) {
        if (isOrderNumberEnabled) {  // 可用
            validateAndSave(flag);
        } else {
            ToastUtils.showShortToast(activity, activity.getResources().getString(R.string.order_number_exist));
        }
    }

    public int getLayoutId() {
        return R.layout.activity_add_order_pay;
    }
}
