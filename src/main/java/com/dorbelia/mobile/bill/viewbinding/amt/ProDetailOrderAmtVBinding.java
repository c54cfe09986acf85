/*
 * Binds the amount section of an order detail screen: the order discount rate, the preferential
 * (cheap) amount, other fees, expense, the prepaid write-off switch and amount, and the amount,
 * number and pay way of the payment made with the order. User input arrives through click
 * handlers, number keyboards and input dialogs, and is written into the shared BillDetailModel,
 * mainly detailModel.orderDetailVo and detailModel.paymentOrderVO. Recalculation goes back through
 * BillAmtCallback.onOrderAmtAction with a REQUEST_ACTION code, then through applyAmtChange and
 * resetDefaultWriteOffAmt, and ends in autoFillPayAmt for sales orders whose owner preference asks
 * for a default receive amount. Write-off defaults cannot be computed until showClientAmt has
 * stored detailModel.clientAmt and maxAdvanceAmt, and initData must run after construction because
 * loadPayWay uses the PayWayController created in the constructor.
 */
package com.dorbelia.mobile.bill.viewbinding.amt;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.me.PayWayListActivity;
import com.dorbelia.mobile.bean.client.ClientAmt;
import com.dorbelia.mobile.bean.order2.OrderVO;
import com.dorbelia.mobile.bean.order2.PaymentProxyListVO;
import com.dorbelia.mobile.bean.order2.PaymentProxyVO;
import com.dorbelia.mobile.bill.base.BaseBillViewHolder;
import com.dorbelia.mobile.bill.callback.BillOrderView;
import com.dorbelia.mobile.bill.handler.request.BillAmtCallback;
import com.dorbelia.mobile.bill.helper.BillUtils;
import com.dorbelia.mobile.bill.moel.BillDetailModel;
import com.dorbelia.mobile.dialog.DialogFactory;
import com.dorbelia.mobile.deal.controller.PayWayController;
import com.dorbelia.mobile.permission.OrderPricePermission;
import com.dorbelia.mobile.process.event.RefreshTotalAmtEvent;
import com.dorbelia.mobile.session2.PrintDataManager;
import com.dorbelia.mobile.utility.AmountCalculator;
import com.dorbelia.mobile.utility.OrderPermissionHelper;
import com.dorbelia.mobile.view.PrePayReceiveBtn;
import com.dorbelia.mobile.widget.dialog.AppInputDialog;
import com.zalvania.base.common.bean.sys.PayWayVO;
import com.zalvania.base.transfer.TransferStore;
import com.zalvania.base.permission.OrderPermissionManager;
import com.zalvania.base.util.PermissionUtil;
import com.zalvania.base.util.input.InputCallback;
import com.zalvania.base.view.NumberKeyboardPopup;
import com.zalvania.base.view.SlideSwitch;
import com.zalvania.base.view.ThousandsTextView;
import com.zalvania.base.widget.dialog.DialogManager;
import com.zalvania.base.widget.dialog.builder.DialogBuilder;
import com.zalvania.base.widget.utils.BigDecimalUtils;
import com.zalvania.base.widget.utils.CurrencyUtils;
import com.zalvania.base.widget.utils.DeviceInfoUtils;
import com.zalvania.base.widget.utils.LogUtils;
import com.zalvania.base.widget.utils.ParseUtils;
import com.zalvania.base.widget.utils.ToastUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 订单详情中的金额区域：折扣、优惠、其他费用、预付款核销以及本次收付款信息。
 */
public class ProDetailOrderAmtVBinding extends BaseBillViewHolder implements BillOrderView {
    /**
     * Row that opens the payment list through orderPayList; initView hides it for delivery and
     * receive orders.
     */
    @BindView(R.id.rl_paid_amt)
    RelativeLayout rlPaidAmt;

    @BindView(R.id.tv_order_pay_mark)
    TextView tv_order_pay_mark;
    @BindView(R.id.img_order_pay_amt)
    ImageView yshjineClick;
    @BindView(R.id.v_order_pay_amt)
    View yshjine_click1;
    /**
     * Write-off row; its visibility decides whether rlShareMoney may be shown each time the
     * write-off switch is turned on.
     */
    @BindView(R.id.id_shouldpay_amt)
    RelativeLayout rlChargeAgainst;
    /**
     * Prepaid write-off switch; resetDefaultWriteOffAmt and refreshLogistic read its state field,
     * and its slide and touch listeners are installed in initSlideSwitch.
     */
    @BindView(R.id.user_pre_fund_ckb)
    SlideSwitch slideChargeAgainst;
    @BindView(R.id.user_pre_fund_label)
    TextView slide_charge_against_lable;
    /**
     * Row holding the write-off amount; shown only while the switch is on and rlChargeAgainst is
     * visible.
     */
    @BindView(R.id.ll_share_money)
    LinearLayout rlShareMoney;
    /**
     * Write-off amount text; the share-money dialog reads it back through parseAmtText as the
     * suggested amount.
     */
    @BindView(R.id.tv_share_money)
    TextView tvShareMoney;
    @BindView(R.id.ll_order_pay_amt)
    LinearLayout ll_money_show;
    @BindView(R.id.tv_orderAmt_text)
    TextView tv_orderAmt_text;
    @BindView(R.id.iv_clear)
    ImageView iv_clear;

    @BindView(R.id.rl_pay_way)
    RelativeLayout rl_pay_way;
    @BindView(R.id.tv_pay_way_mark)
    TextView tv_pay_way_mark;
    @BindView(R.id.tv_order_num)
    TextView tv_order_num;
    @BindView(R.id.tv_order_num_label)
    TextView tv_order_num_label;
    @BindView(R.id.tv_order_amt)
    TextView tv_order_amt;
    @BindView(R.id.tv_contract_amt)
    TextView tv_contract_amt;
    @BindView(R.id.rl_sales_order_amt)
    RelativeLayout rl_sales_order_amt;
    @BindView(R.id.rl_contract_order_amt)
    RelativeLayout rl_contract_order_amt;
    @BindView(R.id.rl_other_amt2)
    RelativeLayout rl_other_amt2;
    @BindView(R.id.rl_order_discount)
    RelativeLayout rl_order_discount;

    @BindView(R.id.rl_cheap_2)
    RelativeLayout rl_cheap_2;
    @BindView(R.id.tv_cheap_2)
    TextView tv_cheap_2;
    @BindView(R.id.tv_other_amt_2)
    TextView tv_other_amt_2;
    /**
     * Amount of the payment made with this order, set by autoFillPayAmt, by the "et_pay_amt"
     * dialog and reset to "0.00" by refreshPayment.
     */
    @BindView(R.id.tv_amt)
    TextView tv_amt;
    @BindView(R.id.tv_other_way)
    TextView tv_other_way;
    @BindView(R.id.tv_other_way_1)
    TextView tv_other_way_1;
    @BindView(R.id.rl_use_pre_fund)
    FrameLayout flUsePreFund;

    @BindView(R.id.id_action_pay)
    View id_payment_view;
    @BindView(R.id.proDetailOrderAmtView)
    LinearLayout proDetailOrderAmtView;
    @BindView(R.id.tv_paid_amt)
    TextView tv_paid_amt;
    @BindView(R.id.create_order_amt_view)
    LinearLayout create_order_amt_view;

    @BindView(R.id.rl_expense)
    RelativeLayout rl_expense;
    @BindView(R.id.tv_expense)
    TextView tv_expense;
    @BindView(R.id.iv_expense_arrow)
    ImageView iv_expense_arrow;
    @BindView(R.id.tv_payWay)
    TextView tv_payWay;

    @BindView(R.id.tv_order_discount)
    ThousandsTextView tv_order_discount;
    @BindView(R.id.tv_order_discount_label)
    TextView tv_order_discount_label;

    @BindView(R.id.tv_share_money_label)
    TextView tv_share_money_label;
    @BindView(R.id.tv_payWay_text)
    TextView tv_payWay_text;
    @BindView(R.id.tv_yijing_fukuan)
    TextView tvYijingAmt;
    @BindView(R.id.tv_hetong_fukuan)
    TextView tv_hetongAmt;
    @BindView(R.id.tv_otherAmt_text)
    TextView tv_otherAmt;
    @BindView(R.id.tv_del_pre)
    TextView tv_delAmt;

    /**
     * Looked up from the activity, not from this binding's root view, so the button must be in the
     * activity layout.
     */
    PrePayReceiveBtn prePayReceiveBtn;

    /**
     * Time of the last "no permission" toast from the switch, used to show that toast at most once
     * per 500 ms.
     */
    private long lastSlideToastTime = 0;

    /**
     * No grouping and at most two decimals, so a rate of 0.855 shown as a percent gives "85.5";
     * autoFillPayAmt also uses it to round the payment amount, e.g. 12.3456 becomes "12.35".
     */
    protected DecimalFormat percentFormat = new DecimalFormat("###0.##");
    /**
     * Keyboard for the discount percent; built in initView from discountListener, which must
     * already exist at that point.
     */
    protected NumberKeyboardPopup discountInputDialog;
    protected InputCallback discountListener;
    /**
     * Receiver of every REQUEST_ACTION; getOrderTotalMoney and getOrderMostAgainstMoney results
     * are cast to BigDecimal here, while the other actions are sent without reading a result.
     */
    BillAmtCallback billPresenter;
    private NumberKeyboardPopup amtInputDialog;
    private InputCallback amtListener;
    /**
     * Title passed to the pay way list; set in initView to the receive or pay wording.
     */
    private String payLabel;
    private PayWayController payWayHelper;

    /**
     * Action codes sent through BillAmtCallback.onOrderAmtAction, some with an extra argument such
     * as OrderIntentExtras or the receive-order flag.
     */
    public enum REQUEST_ACTION {
        getOrderTotalMoney,
        getOrderMostAgainstMoney,
        orderPayList,
        startOtherAmtActivity,
        createLocalStr_PostSalePurchaseBean,
        jumpPaymentRelativeActivity,
        calculateTotalReceiveCount,
        refresh_tax,
        calculateTaxAmt,
        calculateContractAmt,
        calculateCheapAmt, getOrderNum, orderPayData, startExpenseActivity
    }

    /**
     * Sets billPresenter before initView because the switch listeners and later calls depend on
     * it; the EventBus registration lets refreshTotalAmt receive RefreshTotalAmtEvent.
     */
    private ProDetailOrderAmtVBinding(Activity activity, View rootView, BillAmtCallback callback, BillDetailModel model) {
        super(activity, rootView, model);
        EventBus.getDefault().register(this);
        this.billPresenter = callback;
        initView();
        payWayHelper = PayWayController.newInstance(activity);
    }

    /**
     * Sole way to build the binding, since the constructor is private.
     */
    public static ProDetailOrderAmtVBinding create(Activity activity, View rootView, BillAmtCallback callback, BillDetailModel model) {
        return new ProDetailOrderAmtVBinding(activity, rootView, callback, model);
    }

    @Override
    protected String initViewTag() {
        // Tag string returned to the base class for this binding.
        return "ProDetailOrderAmtVBinding";
    }


    @OnClick({R.id.tv_order_discount, R.id.tv_cheap_2, R.id.iv_clear, R.id.tv_contract_amt,
            R.id.rl_other_amt2, R.id.tv_share_money, R.id.rl_paid_amt, R.id.rl_pay_way,
            R.id.tv_orderAmt_text, R.id.tv_amt, R.id.tv_order_num, R.id.rl_expense})
    public void onViewClicked(View view) {
        // Stops here when antiShake.check reports this view id, with the depth set in initView.
        if (antiShake.check(view.getId())) return;
        switch (view.getId()) {
            case R.id.tv_order_discount:
                LogUtils.logTaggedEvent(viewTag, ">>> click tv_order_discount");
                // OCR and cloud orders never accept discount edits.
                if (detailModel.isOCRFlag || detailModel.isCloudFlag) {
                    return;
                }
                // Existing orders need update permission for their creator, type and branch; new
                // orders skip this check.
                if (!detailModel.isNewOrder && !OrderPermissionHelper.canUpdateOrderWithStatus(activity, detailModel.createBy, detailModel.orderType, true,
                        detailModel.orderDetailVo.simpleBranchVO.getBranchId(),
                        OrderPermissionHelper.isWaitingSalesOrder(detailModel.orderDetailVo, detailModel.orderType))) {
                    return;
                }
                if (!hasDiscountPermission()) {
                    return;
                }
                // Prefills the keyboard with the current rate as a percent, e.g. 0.85 becomes
                // "85"; without a rate the hint string is shown instead.
                String text = getString5(R.string.edit_discount_per);
                if (detailModel.orderDetailVo.getDiscountRate() != null) {
                    text = percentFormat.format(detailModel.orderDetailVo.getDiscountRate().multiply(new BigDecimal("100")));
                }
                // The flag 10011 is echoed back to discountListener.onInput, which applies the
                // value only when the flag matches.
                discountInputDialog.show5("", 10011, "", text, 4);
                break;
            case R.id.tv_cheap_2:
                LogUtils.logTaggedEvent(viewTag, ">>> click rl_cheap_2");
                if (detailModel.isOCRFlag || detailModel.isCloudFlag) {
                    return;
                }
                // Unlike the discount case, the update permission is checked for new orders as
                // well.
                if (!OrderPermissionHelper.canUpdateOrderWithStatus(activity, detailModel.createBy, detailModel.orderType, true,
                        detailModel.orderDetailVo.simpleBranchVO.getBranchId(),
                        OrderPermissionHelper.isWaitingSalesOrder(detailModel.orderDetailVo, detailModel.orderType))) {
                    return;
                }
                if (!OrderPricePermission.getInstance().canViewPreferentialAmount(activity, true)) {
                    return;
                }
                // The "et_cheap" tag falls into the final branches of showAmtInputDialog, which
                // edit the cheap amount.
                showAmtInputDialog("et_cheap", getString5(R.string.modify_sale_price));
                break;
            case R.id.iv_clear:
                LogUtils.logTaggedEvent(viewTag, ">>> click iv_clear");
                if (!detailModel.isNewOrder && !OrderPermissionHelper.canUpdateOrderWithStatus(activity, detailModel.createBy, detailModel.orderType, true,
                        detailModel.orderDetailVo.simpleBranchVO.getBranchId(),
                        OrderPermissionHelper.isWaitingSalesOrder(detailModel.orderDetailVo, detailModel.orderType))) {
                    return;
                }
                // The after-tax flag becomes taxChanged in applyAmtChange and is stored through
                // setResetTax; isClearAmt true marks the order as a one-key deal.
                if (detailModel.orderProductFlags.isAfterTax()) {
                    applyAmtAfterClear(tv_order_amt, tv_contract_amt, tv_cheap_2, true, true);
                } else {
                    applyAmtAfterClear(tv_order_amt, tv_contract_amt, tv_cheap_2, true, false);
                }
                break;
            case R.id.rl_other_amt2:
                LogUtils.logTaggedEvent(viewTag, ">>> click tv_other_amt_2");

                // Other fees are closed to delivery and receive orders, OCR and cloud orders, and
                // orders in the underReview or disuse state.
                if (detailModel.orderType.equals("delivery") || detailModel.orderType.equals("receive")
                        || detailModel.isOCRFlag || detailModel.isCloudFlag || "underReview".equals(detailModel.orderDetailVo.getState()) || "disuse".equals(detailModel.orderDetailVo.getState())) {
                    return;
                }
                // 启动其他费用页面
                if (billPresenter != null) {
                    billPresenter.onOrderAmtAction(REQUEST_ACTION.startOtherAmtActivity);
                }
                break;
            case R.id.rl_expense:
                LogUtils.logTaggedEvent(viewTag, ">>> click rl_expense");
                if (detailModel.orderType.equals("delivery") || detailModel.orderType.equals("receive")
                        || detailModel.isOCRFlag || detailModel.isCloudFlag) {
                    return;
                }
                // compareTo returning anything but 1 means the expense is zero or negative, so the
                // user gets the empty-list toast instead of the expense page.
                BigDecimal expense = detailModel.orderDetailVo.getExpense();
                if (expense.compareTo(BigDecimal.ZERO) != 1) {
                    ToastUtils.showShortToastNoContext(getString5(R.string.value_cost_list_empty));
                    return;
                }
                if (billPresenter != null) {
                    billPresenter.onOrderAmtAction(REQUEST_ACTION.startExpenseActivity);
                }
                break;
            case R.id.tv_share_money:
                LogUtils.logTaggedEvent(viewTag, ">>> click tv_share_money");
                // Flag 10 reaches amtListener, which ignores it and always hands the value to
                // checkAndApplyWriteOff.
                showShareMoneyDialog(parseAmtText(tvShareMoney), 10);
                break;
            case R.id.rl_paid_amt:
                LogUtils.logTaggedEvent(viewTag, ">>> click rl_paid_amt");
                if (detailModel.isOCRFlag || detailModel.isCloudFlag || "underReview".equals(detailModel.orderDetailVo.getState()) || "disuse".equals(detailModel.orderDetailVo.getState())) {
                    return;
                }
                if (billPresenter != null) {
                    billPresenter.onOrderAmtAction(REQUEST_ACTION.orderPayList);
                }
                break;
            case R.id.rl_pay_way:
                // The pay way list is opened with request code 10017, handled in onActivityResult;
                // the current payWayId is sent as text, "0" when none is chosen.
                Intent intent = new Intent(activity, PayWayListActivity.class);
                intent.putExtra(PayWayListActivity.orderFlagKey, true);
                intent.putExtra("titleStr", payLabel);
                intent.putExtra("payWayId", String.valueOf(detailModel.payWayId));
                intent.putExtra("branchId", detailModel.orderDetailVo.getBranchId());
                activity.startActivityForResult(intent, 10017);
                break;
            case R.id.tv_orderAmt_text:
                // Tapping the amount label recomputes and fills the payment amount.
                autoFillPayAmt();
                break;
            case R.id.tv_amt:
                showAmtInputDialog("et_pay_amt", getString5(detailModel.isReceiveOrder ? R.string.input_receive_amt : R.string.input_pay_amt));
                break;
            case R.id.tv_order_num:
                LogUtils.logTaggedEvent(viewTag, ">>> click et_order_number");
                // The payment number can be typed only when the owner's custNoFlag is set.
                if (!detailModel.ownerVO.getOwnerBizVO().isCustNoFlag()) {
                    break;
                }
                showAmtInputDialog("tv_number", getString5(R.string.please_fix_order_number));
                break;
        }

    }

    /**
     * Clearing never asks for the auto-use-advance override, so recalcTax is always false here.
     */
    private void applyAmtAfterClear(TextView tvOrderAmt, TextView tvContractAmt, TextView tvCheapAmt, boolean isClearAmt, boolean isReset) {
        applyAmtChange(tvOrderAmt, tvContractAmt, tvCheapAmt, isClearAmt, isReset, false);
    }

    /**
     * Returns zero for empty text and for text that BigDecimal cannot parse, e.g. "abc" gives 0
     * after the stack trace is printed.
     */
    BigDecimal parseAmtText(TextView tv) {
        BigDecimal value = BigDecimal.ZERO;
        String numStr = tv.getText().toString();
        if (!TextUtils.isEmpty(numStr)) {
            try {
                value = new BigDecimal(numStr);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return value;
    }

    /**
     * Process orders check machining permission; every other type checks price permission for its
     * order type.
     */
    boolean hasPayWayPermission() {
        if ("process".equals(detailModel.orderType)) {
            return OrderPricePermission.getInstance().hasMachiningPermission(activity, "process");
        }
        return OrderPricePermission.getInstance().hasPricePermission(activity, detailModel.orderType);
    }

    /**
     * Runs on the main thread; copies the local product and delivery totals only when the product
     * total is set, then recalculates with taxChanged true.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshTotalAmt(RefreshTotalAmtEvent event) {
        Log.i("TAG", ">>>>>>>>>>>> RefreshTotalAmtEvent ");
        if (detailModel.orderDetailVo.getLocalTotalProductAmt() != null) {
            detailModel.totalProductsAmt = detailModel.orderDetailVo.getLocalTotalProductAmt();
            detailModel.totalDeliveryAmt = detailModel.orderDetailVo.getLocalTotalDeliveryAmt();
            setSaveEnabled(true);
        }
    }

    /**
     * The cheap, sales amount and contract amount rows are hidden only when the user lacks both
     * view-price and update-price permission.
     */
    protected void hideUnavailableAmtRows() {
        boolean showSaleAmt = OrderPricePermission.getInstance().hasPricePermission(activity, detailModel.orderType);
        boolean updatePriceAmt = OrderPricePermission.getInstance().hasUpdatePricePermission(activity, detailModel.orderType);
        if (!showSaleAmt && !updatePriceAmt) {
            rl_cheap_2.setVisibility(View.GONE);
            rl_sales_order_amt.setVisibility(View.GONE);
            rl_contract_order_amt.setVisibility(View.GONE);
        }
    }

    protected boolean hasDiscountPermission() {
        return PermissionUtil.hasPermission(activity, detailModel.roleName, "biz:single:view:discount", detailModel.createBy, false, false);
    }

    /**
     * Reads the payment-related extras, falling back to the defaults below when the intent is
     * null; a null intent or a missing jumpTo takes the else branch.
     */
    @Override
    public void handleIntent(Intent intent) {
        String jumpTo = "";
        String unPaidAmt = "";
        String onekeyPayment = "";
        String payType = "";
        String originalOutPaidAmt = "";
        String outPaidAmt = "";
        int position = -1;
        String orderId = "";
        Double autoWriteoffAmt = 0.0;
        Boolean hasSyncServer = false;
        Boolean isPrint = false;
        if (intent != null) {
            jumpTo = intent.getStringExtra("jumpTo");
            unPaidAmt = intent.getStringExtra("unPaidAmt");
            onekeyPayment = intent.getStringExtra("onekeyPayment");
            payType = intent.getStringExtra("type");
            originalOutPaidAmt = intent.getStringExtra("originalOutPaidAmt");
            outPaidAmt = intent.getStringExtra("outPaidAmt");
            position = intent.getIntExtra("position", -1);
            orderId = intent.getStringExtra("orderId");
            // getDoubleExtra returns a primitive, boxed into the Double local.
            autoWriteoffAmt = intent.getDoubleExtra("autoWriteoffAmt", 0.0);
            hasSyncServer = intent.getBooleanExtra("hasSyncServer", false);
            hasSyncServer = intent.getBooleanExtra("hasSyncServer", false);
            isPrint = intent.getBooleanExtra("isPrint", false);
        }
        OrderIntentExtras orderIntentExtras = new OrderIntentExtras();
        orderIntentExtras.jumpTo = jumpTo;
        orderIntentExtras.unPaidAmt = unPaidAmt;
        orderIntentExtras.onekeyPayment = onekeyPayment;
        orderIntentExtras.payType = payType;
        orderIntentExtras.originalOutPaidAmt = originalOutPaidAmt;
        orderIntentExtras.outPaidAmt = outPaidAmt;
        orderIntentExtras.position = position;
        orderIntentExtras.orderId = orderId;
        orderIntentExtras.autoWriteoffAmt = autoWriteoffAmt;
        orderIntentExtras.hasSyncServer = hasSyncServer;
        orderIntentExtras.hasSyncServer = hasSyncServer;
        orderIntentExtras.isPrint = isPrint;
        LogUtils.logTaggedEvent("zy_jump", orderIntentExtras.jumpTo + "");
        // Navigation requests for list, pay or editPay are passed on whole to the presenter as
        // OrderIntentExtras.
        if ("list".equals(orderIntentExtras.jumpTo)
                || "pay".equals(orderIntentExtras.jumpTo)
                || "editPay".equals(orderIntentExtras.jumpTo)) {
            billPresenter.onOrderAmtAction(REQUEST_ACTION.jumpPaymentRelativeActivity, orderIntentExtras);
        } else {
            // Otherwise the updated order and payment list are read from TransferStore; a missing
            // OrderVO would fail at the next line.
            OrderVO orderVO = TransferStore.getInstance(false).getData(OrderVO.class);
            detailModel.paymentProxyListVO = TransferStore.getInstance(false).getData(PaymentProxyListVO.class);
            detailModel.orderDetailVo.setPayWaitAmt(orderVO.getPayWaitAmt());
            orderVO.setPaymentSaveList(detailModel.paymentProxyListVO);
            // The shown paid amount is the sum of the payment list, while the stored paid amount
            // is receivedAmt rounded HALF_UP to two places, e.g. 10.005 becomes 10.01.
            tv_paid_amt.setText(detailModel.dftwo.format(AmountCalculator.sumPaidAmt(detailModel.paymentProxyListVO)));
            detailModel.orderDetailVo.setPaidAmt(orderVO.getReceivedAmt().setScale(2, RoundingMode.HALF_UP));
            // Only on non-pad devices are the current and original out-paid amounts both set from
            // the order's current out-paid amount.
            if (!DeviceInfoUtils.isPad()) {
                detailModel.currentOutPaidAmt = orderVO.getCurrentOutPaidAmt();
                detailModel.originalOutPaidAmt = orderVO.getCurrentOutPaidAmt();
            }
            // Existing orders also ask the presenter for createLocalStr_PostSalePurchaseBean after
            // the payment data changes.
            if (!detailModel.isNewOrder) {
                billPresenter.onOrderAmtAction(REQUEST_ACTION.createLocalStr_PostSalePurchaseBean);
            }
        }
    }

    /**
     * Recomputes the default write-off without the auto-use-advance override, then refills the
     * payment amount for sales orders with the default-receive preference.
     */
    protected void resetWriteOffDefault(boolean showToast) {
        resetDefaultWriteOffAmt(showToast, false);
        if ("sales".equals(detailModel.orderType) && detailModel.orderProductFlags.getOwnerVO().getPreferencesVO().getOwnerPreferencesOrderVO().getSalesOrderDefaultReceivePaymentAmt()) {
            autoFillPayAmt();
        }
    }

    /**
     * Chooses the write-off state and amount from the owner's auto-use-advance preference, the
     * switch state, maxAdvanceAmt and the order total. It waits until clientAmt is set, skips stop
     * orders, skips when neither the preference nor the switch is on, and skips once when
     * forbidAutoAgainstAmt is set. With isAutoUseAdvance true on a new order, the switch state is
     * finally forced to the preference.
     */
    protected void resetDefaultWriteOffAmt(boolean showToast, boolean isAutoUseAdvance) {

        // Owner preference for using the advance automatically; it also decides the new-order
        // default in every branch below.
        boolean check = detailModel.ownerVO.getPreferencesVO().getOwnerPreferencesOrderVO().getAutoUseAdvanceFlag();
        if (detailModel.clientAmt == null) {
            Log.i(viewTag, ">>>>>>> resetDefaultWriteOffAmt Waiting...");
            return;
        }

        if (detailModel.orderDetailVo != null && !TextUtils.isEmpty(detailModel.orderDetailVo.getOrderStatus())) {
            if ("stop".equals(detailModel.orderDetailVo.getOrderStatus())) {
                // 状态为 stop 的单据不在此处自动核销
                return;
            }
        }
        // 未开启自动使用预付款且开关未打开时不处理
        if (!check && !slideChargeAgainst.state) {
            return;
        }
        // One-shot guard: the flag is cleared and this call is skipped, so only the next call
        // applies defaults.
        if (detailModel.forbidAutoAgainstAmt) {
            detailModel.forbidAutoAgainstAmt = false;
            return;
        }
        BigDecimal orderTotalAmt = (BigDecimal) billPresenter.onOrderAmtAction(REQUEST_ACTION.getOrderTotalMoney);
        // New order with the preference on, no usable advance and an amount to settle: the switch
        // is shown on with a zero write-off.
        if (check && showToast && detailModel.isNewOrder && BigDecimalUtils.isNullOrZero(detailModel.maxAdvanceAmt) && BigDecimalUtils.hasAmount(orderTotalAmt)) {
            enableAutoWriteOffUi();
            return;
        }
        // Taken when there is a non-zero advance or the total is not negative; a negative total
        // with no advance falls to the last branch.
        if ((detailModel.maxAdvanceAmt != null && !BigDecimalUtils.isZero(detailModel.maxAdvanceAmt))
                || !BigDecimalUtils.isNegative(orderTotalAmt)) {
            // Advance covers the total, so the whole total is written off, e.g. advance 500 and
            // total 300 give 300.00.
            if (BigDecimalUtils.greaterOrEqual(detailModel.maxAdvanceAmt, orderTotalAmt)) {
                slideChargeAgainst.setNo(false);
                slideChargeAgainst.setSlideable(!detailModel.isOCRFlag && !detailModel.isCloudFlag && detailModel.localOrderPermission.isEditOrderPermission());
                // 开单默认
                if (check && showToast && detailModel.isNewOrder) {
                    detailModel.orderDetailVo.setWriteoffPrepaidFlag(true);
                }
                // 编辑回显设值
                if (detailModel.orderDetailVo.getWriteoffPrepaidFlag()) {
                    tvShareMoney.setText(detailModel.dftwo.format(orderTotalAmt));
                    detailModel.orderDetailVo.setWriteoffPrepaidAmt(orderTotalAmt);
                    slideChargeAgainst.setState(true);
                    if (rlChargeAgainst.getVisibility() == View.VISIBLE) {
                        rlShareMoney.setVisibility(View.VISIBLE);
                    }
                } else {
                    slideChargeAgainst.setState(false);
                    rlShareMoney.setVisibility(View.GONE);
                }
            } else if (BigDecimalUtils.isPositive(detailModel.maxAdvanceAmt)) {
                slideChargeAgainst.setNo(false);
                slideChargeAgainst.setSlideable(!detailModel.isOCRFlag && !detailModel.isCloudFlag && detailModel.localOrderPermission.isEditOrderPermission());
                // 开单默认
                if (check && showToast && detailModel.isNewOrder) {
                    detailModel.orderDetailVo.setWriteoffPrepaidFlag(true);
                }
                // 编辑回显设值
                if (detailModel.orderDetailVo.getWriteoffPrepaidFlag()) {
                    tvShareMoney.setText(detailModel.dftwo.format(detailModel.maxAdvanceAmt));
                    detailModel.orderDetailVo.setWriteoffPrepaidAmt(detailModel.maxAdvanceAmt);
                    slideChargeAgainst.setState(true);
                    if (rlChargeAgainst.getVisibility() == View.VISIBLE) {
                        rlShareMoney.setVisibility(View.VISIBLE);
                    }
                } else {
                    slideChargeAgainst.setState(false);
                    rlShareMoney.setVisibility(View.GONE);
                }
            } else {
                // No positive advance here, so the write-off is switched off and its flag and
                // amount are cleared.
                slideChargeAgainst.setState(false);
                rlShareMoney.setVisibility(View.GONE);
                detailModel.orderDetailVo.setWriteoffPrepaidFlag(false);
                detailModel.orderDetailVo.setWriteoffPrepaidAmt(null);
            }
        } else {
            // Negative total with no advance: the write-off amount is the negative total, shown
            // with HALF_UP to two places, e.g. -80.005 shows as -80.01.
            slideChargeAgainst.setNo(false);
            slideChargeAgainst.setSlideable(!detailModel.isOCRFlag && !detailModel.isCloudFlag && detailModel.localOrderPermission.isEditOrderPermission());
            if (check && showToast && detailModel.isNewOrder) {
                detailModel.orderDetailVo.setWriteoffPrepaidFlag(true);
            }
            if (detailModel.orderDetailVo.getWriteoffPrepaidFlag()) {
                slideChargeAgainst.setState(true);
                tvShareMoney.setText(orderTotalAmt.setScale(2, RoundingMode.HALF_UP).toString());
                detailModel.orderDetailVo.setWriteoffPrepaidAmt(orderTotalAmt);
                if (rlChargeAgainst.getVisibility() == View.VISIBLE) {
                    rlShareMoney.setVisibility(View.VISIBLE);
                }
            }
        }
        // Overrides the switch state chosen above, but not the amount or flag already stored.
        if (isAutoUseAdvance && detailModel.isNewOrder) {
            slideChargeAgainst.setState(detailModel.ownerVO.getPreferencesVO().getOwnerPreferencesOrderVO().getAutoUseAdvanceFlag());
        }
    }

    /**
     * 打开核销开关，新单的核销金额置为 0
     */
    private void enableAutoWriteOffUi() {
        // Shows the switch on and enabled only when edit permission holds and the order is neither
        // OCR nor cloud.
        slideChargeAgainst.setNo(false);
        slideChargeAgainst.setState(true);
        slideChargeAgainst.setSlideable(!detailModel.isOCRFlag && !detailModel.isCloudFlag && detailModel.localOrderPermission.isEditOrderPermission());
        if (rlChargeAgainst.getVisibility() == View.VISIBLE) {
            rlShareMoney.setVisibility(View.VISIBLE);
        }
        // New orders start the write-off at zero with the flag on, so the user enters the amount.
        if (detailModel.isNewOrder) {
            tvShareMoney.setText(detailModel.dftwo.format(BigDecimal.ZERO));
            detailModel.orderDetailVo.setWriteoffPrepaidFlag(true);
            detailModel.orderDetailVo.setWriteoffPrepaidAmt(BigDecimal.ZERO);
        }
        if ("sales".equals(detailModel.orderType) && detailModel.orderProductFlags.getOwnerVO().getPreferencesVO().getOwnerPreferencesOrderVO().getSalesOrderDefaultReceivePaymentAmt()) {
            autoFillPayAmt();
        }
    }

    @Override
    public void initView() {
        // Listeners are built before the two keyboards below because each keyboard receives its
        // listener when constructed.
        super.initView();
        if (antiShake != null) {
            // A longer anti-shake depth makes repeated clicks within that window be dropped by
            // onViewClicked.
            antiShake.setDepth(1000);
        }
        prePayReceiveBtn = activity.findViewById(R.id.id_payreceive_btn);
        initSlideSwitch();
        initDiscountListener();
        initAmtListener();
        discountInputDialog = new NumberKeyboardPopup(activity, discountListener, 1);
        amtInputDialog = new NumberKeyboardPopup(activity, amtListener, 1);
        // Receive orders use receive wording for the switch, amount, pay way and number labels;
        // other orders use pay wording.
        if (detailModel.isReceiveOrder) {
            slide_charge_against_lable.setText(getString5(R.string.use_pre_receive));
            tv_orderAmt_text.setText(getString5(R.string.this_amount_received));
            tv_payWay_text.setText(getString5(R.string.receipt_way));
            tv_order_num_label.setText(getString5(R.string.num_receive));
            payLabel = getString5(R.string.shoukuan);
        } else {
            slide_charge_against_lable.setText(getString5(R.string.use_pre_pay));
            tv_orderAmt_text.setText(getString5(R.string.this_amount_paid));
            tv_payWay_text.setText(getString5(R.string.pay_way));
            tv_order_num_label.setText(getString5(R.string.num_pay));
            payLabel = getString5(R.string.paid);
        }

        // The payment block shows only with pay-way permission; the prepay/receive button always
        // starts hidden.
        ll_money_show.setVisibility(hasPayWayPermission() ? View.VISIBLE : View.GONE);
        prePayReceiveBtn.setVisibility(View.GONE);
        // Delivery and receive orders take no payment, so the payment block, write-off and paid
        // rows are hidden.
        if (detailModel.orderType.equals("delivery") || detailModel.orderType.equals("receive")) {
            ll_money_show.setVisibility(View.GONE);
            flUsePreFund.setVisibility(View.GONE);
            rlPaidAmt.setVisibility(View.GONE);
            yshjine_click1.setVisibility(View.GONE);

        }

        if (detailModel.orderType.equals("sales") || detailModel.orderType.equals("purchase")) {
            tv_hetongAmt.setText(getString5(R.string.contract_amt));
        }


        // OCR and cloud orders lose their edit controls, and the other-fee row loses its right
        // padding because its arrow is hidden.
        if (detailModel.isOCRFlag || detailModel.isCloudFlag) {
            yshjine_click1.setVisibility(View.GONE);
            iv_clear.setVisibility(View.GONE);
            rl_other_amt2.setPadding(rl_other_amt2.getPaddingLeft(), rl_other_amt2.getPaddingTop(), 0, rl_other_amt2.getPaddingBottom());
            iv_clear.setVisibility(View.GONE);
            iv_expense_arrow.setVisibility(View.GONE);
        }
        // Purchase orders use their own label for the write-off amount.
        if ("purchase".equals(detailModel.orderType)) {
            tv_share_money_label.setText(getString5(R.string.purchase_share_money));
        }
        if (detailModel.isReceiveOrder) {
            tvYijingAmt.setText(getString5(R.string.amount_received));
        }
    }

    /**
     * Clears the one-shot guard so the reset is not skipped, passes false as showToast and the
     * argument as isAutoUseAdvance, so the new-order preference defaults do not apply but the
     * final switch override can.
     */
    protected void resetWriteOffAndRefresh(boolean showToast) {
        if (detailModel.forbidAutoAgainstAmt) {
            detailModel.forbidAutoAgainstAmt = false;
        }
        resetDefaultWriteOffAmt(false, showToast);
        if ("sales".equals(detailModel.orderType) && detailModel.orderProductFlags.getOwnerVO().getPreferencesVO().getOwnerPreferencesOrderVO().getSalesOrderDefaultReceivePaymentAmt()) {
            autoFillPayAmt();
        }
    }

    /**
     * Shows the other fee from one of three sources: self plus partner expenses for receive and
     * delivery orders, otherAmtVO for other non-process orders, or else the first entry of
     * otherAmtModels.
     */
    public void refreshOtherAmt() {
        if (detailModel.orderDetailVo == null) {
            return;
        }

        if ("receive".equals(detailModel.orderType) || "delivery".equals(detailModel.orderType)) {
            // Both amounts positive, e.g. self 20 and partner 30, show both labels and a total of
            // 50.00; when both are zero the labels are left as they were.
            if (detailModel.orderDetailVo.getSelfExpensesAmt().compareTo(BigDecimal.ZERO) == 1
                    && detailModel.orderDetailVo.getPartnerExpensesAmt().compareTo(BigDecimal.ZERO) == 1) {
                tv_other_way.setVisibility(View.VISIBLE);
                tv_other_way_1.setVisibility(View.VISIBLE);
                tv_other_way.setText(getString5(R.string.other_amt_self));
                tv_other_way_1.setText(getString5(R.string.other_amt_partner));
            } else if (detailModel.orderDetailVo.getSelfExpensesAmt().compareTo(BigDecimal.ZERO) == 1
                    && detailModel.orderDetailVo.getPartnerExpensesAmt().compareTo(BigDecimal.ZERO) == 0) {
                tv_other_way.setVisibility(View.VISIBLE);
                tv_other_way_1.setVisibility(View.GONE);
                tv_other_way.setText(getString5(R.string.other_amt_self));
            } else if (detailModel.orderDetailVo.getSelfExpensesAmt().compareTo(BigDecimal.ZERO) == 0
                    && detailModel.orderDetailVo.getPartnerExpensesAmt().compareTo(BigDecimal.ZERO) == 1) {
                tv_other_way.setVisibility(View.VISIBLE);
                tv_other_way_1.setVisibility(View.GONE);
                tv_other_way.setText(getString5(R.string.other_amt_partner));
            }
            tv_other_amt_2.setText(detailModel.dftwo.format(detailModel.orderDetailVo.getSelfExpensesAmt().add(detailModel.orderDetailVo.getPartnerExpensesAmt())));
        }else if (detailModel.orderDetailVo.getOtherAmtVO() != null && !detailModel.orderType.equals("process")) {
            // 1. 设置其他费用
            String payBy = detailModel.orderDetailVo.getOtherAmtVO().getPayBy();
            tv_other_amt_2.setText(detailModel.dftwo.format(detailModel.orderDetailVo.getOtherAmt()));

            // 2. 设置付款方式
            if (!TextUtils.isEmpty(payBy)) {
                tv_other_way.setVisibility(View.VISIBLE);

                if ("selfPay".equals(payBy)) {
                    tv_other_way.setText(getString5(R.string.other_amt_self));

                } else {
                    tv_other_way.setText(getString5(R.string.other_amt_partner));
                }
            } else {
                tv_other_way.setVisibility(View.GONE);
            }
        } else {
            // Only the first model's payBy is used and copied into the order, and the amount shown
            // is the self or partner expense that matches it.
            if (!ParseUtils.isEmptyList(detailModel.otherAmtModels)) {
                tv_other_way.setVisibility(View.VISIBLE);
                String payBy = detailModel.otherAmtModels.get(0).getPayBy();
                detailModel.orderDetailVo.setPayBy(detailModel.otherAmtModels.get(0).getPayBy());
                // 2. 设置付款方式
                if ("selfPay".equals(payBy)) {
                    tv_other_amt_2.setText(detailModel.dftwo.format(detailModel.orderDetailVo.getSelfExpensesAmt()));
                    tv_other_way.setText(getString5(R.string.other_amt_self));
                } else {
                    tv_other_amt_2.setText(detailModel.dftwo.format(detailModel.orderDetailVo.getPartnerExpensesAmt()));
                    tv_other_way.setText(getString5(R.string.other_amt_partner));
                }
            } else {
                tv_other_way.setVisibility(View.INVISIBLE);
            }
        }
        // OCR and cloud orders show "0.00" instead of an empty fee.
        String amtStr = tv_other_amt_2.getText().toString();
        if ((detailModel.isOCRFlag||detailModel.isCloudFlag) && TextUtils.isEmpty(amtStr)) {
            tv_other_amt_2.setText("0.00");
        }
    }

    /**
     * Opens the keyboard with the suggested amount as its hint; the flag is echoed back to
     * amtListener.
     */
    void showShareMoneyDialog(BigDecimal suggestAmd, int flag) {
        amtInputDialog.setKeyboardType(2);
        String defaultText = "0";
        amtInputDialog.show5(defaultText, flag, String.valueOf(suggestAmd), getString5(R.string.edit_jine), 2);
        amtInputDialog.setHint(detailModel.dftwo.format(new BigDecimal(String.valueOf(suggestAmd))));
    }

    /**
     * Validates a typed write-off amount before storing it; any rejection shows a toast and leaves
     * the previous amount in place. The checks run in order: not above maxAdvanceAmt, same sign as
     * the order total, total not zero, and not above the total in magnitude. E.g. with advance 500
     * and total 120, an input of 150 passes the first check and fails the positive-total check.
     * Text that is not a number throws at the first line.
     */
    void checkAndApplyWriteOff(String assetsValue) {
        BigDecimal inputValue = new BigDecimal(assetsValue);
        if (BigDecimalUtils.greaterThan(inputValue, detailModel.maxAdvanceAmt, 2)) {
            String errMsg = null;
            if (detailModel.isReceiveOrder) {
                errMsg = getString5(R.string.notice_input_error4);
            } else {
                errMsg = getString5(R.string.notice_input_error5);
            }
            showToast(errMsg);
            return;
        }
        BigDecimal orderTotalMoney = (BigDecimal) billPresenter.onOrderAmtAction(REQUEST_ACTION.getOrderTotalMoney);
        // A negative product means opposite signs, e.g. total 100 and input -5.
        if (BigDecimalUtils.isNegative(orderTotalMoney.multiply(inputValue))) {
            showToast(getString5(R.string.notice_input_error6));
            return;
        }
        if (BigDecimalUtils.isZero(orderTotalMoney)) {
            String errMsg = null;
            if (detailModel.isReceiveOrder) {
                errMsg = getString5(R.string.unpaid_zero_receive);
            } else {
                errMsg = getString5(R.string.unpaid_zero_pay);
            }
            showToast(errMsg);
            return;
        }
        if (BigDecimalUtils.isPositive(orderTotalMoney)) {
            if (BigDecimalUtils.greaterThan(inputValue, orderTotalMoney, 2)) {
                String errMsg = null;
                if (detailModel.isReceiveOrder) {
                    errMsg = getString5(R.string.notice_against_receive_error);
                } else {
                    errMsg = getString5(R.string.notice_against_pay_error);
                }
                showToast(errMsg);
                return;
            }
        }
        if (BigDecimalUtils.isNegative(orderTotalMoney)) {
            if (BigDecimalUtils.greaterThan(inputValue.abs(), orderTotalMoney.abs(), 2)) {
                showToast(getString5(R.string.str_writeoff_outbound));
                return;
            }
        }
        // The typed text is shown as entered, while the model keeps the parsed value.
        tvShareMoney.setText(assetsValue);
        detailModel.orderDetailVo.setWriteoffPrepaidAmt(inputValue);
        if ("sales".equals(detailModel.orderType) && detailModel.orderProductFlags.getOwnerVO().getPreferencesVO().getOwnerPreferencesOrderVO().getSalesOrderDefaultReceivePaymentAmt()) {
            autoFillPayAmt();
        }
    }

    /**
     * Amounts the role may not view are replaced by zero; cloud orders always show zeros.
     */
    public void refreshPrePayReceiveBtn(BigDecimal advanceAmt, BigDecimal debtAmt) {
        boolean hasAdvance = OrderPricePermission.getInstance().hasArrearsPermission(activity, "advance", "", detailModel.roleName);
        boolean hasDebt = OrderPricePermission.getInstance().hasArrearsPermission(activity, "sumDebt", "", detailModel.roleName);
        if (!hasAdvance) {
            advanceAmt = BigDecimal.ZERO;
        }
        if (!hasDebt) {
            debtAmt = BigDecimal.ZERO;
        }
        if (detailModel.isCloudFlag) {
            prePayReceiveBtn.setAmounts(detailModel.isReceiveOrder, BigDecimal.ZERO, BigDecimal.ZERO);
        } else {
            prePayReceiveBtn.setAmounts(detailModel.isReceiveOrder, advanceAmt, debtAmt);
        }
    }

    @Override
    public View getRootView() {
        return itemView;
    }

    // 重置表单
    @Override
    public void resetForm() {
        // Restores the switch and write-off amount from the order's stored flag and amount, then
        // refills the sales payment amount.
        OrderVO orderVO = detailModel.orderDetailVo;
        if (orderVO == null) {
            return;
        }

        BigDecimal writeoffPrepaidAmt = orderVO.getWriteoffPrepaidAmt();
        boolean writeoffPrepaidFlag = detailModel.orderDetailVo.getWriteoffPrepaidFlag();
        slideChargeAgainst.setState(writeoffPrepaidFlag);
        if (writeoffPrepaidFlag) {
            if (rlChargeAgainst.getVisibility() == View.VISIBLE) {
                rlShareMoney.setVisibility(View.VISIBLE);
            }
            tvShareMoney.setText(detailModel.dftwo.format(writeoffPrepaidAmt));
        } else {
            rlShareMoney.setVisibility(View.GONE);
        }
        if ("sales".equals(detailModel.orderType) && detailModel.orderProductFlags.getOwnerVO().getPreferencesVO().getOwnerPreferencesOrderVO().getSalesOrderDefaultReceivePaymentAmt()) {
            autoFillPayAmt();
        }
    }

    /**
     * Turns the write-off off in the UI and clears the flag, keeping any stored amount.
     */
    void resetWriteOffState() {
        slideChargeAgainst.setState(false);
        rlShareMoney.setVisibility(View.GONE);
        if (detailModel.orderDetailVo != null) {
            detailModel.orderDetailVo.setWriteoffPrepaidFlag(false);
        }
    }

    /**
     * Resolves the default pay way and applies it either as part of a full payment reset or only
     * when no pay way is chosen yet. Always clears isNeedChangePayWay at the end.
     */
    @Override
    public void refreshPayment() {
        PayWayVO defaultPayWayVO = PayWayVO.getPayWayRemark(0L, true);
        // 默认付款方式限定了分支机构时，只在当前单据的分支机构内生效
        boolean b = PrintDataManager.getInstance().hasBranchValueAdded();
        // With branch value-added service on, a default pay way limited to branches is dropped
        // unless the order's branch is among them.
        if (b && defaultPayWayVO != null && !ParseUtils.isEmptyList(defaultPayWayVO.getBranchIds())) {
            boolean flag = false;
            for (Long temp : defaultPayWayVO.getBranchIds()) {
                // The loop never breaks, but once a match sets the flag it stays true.
                if (ParseUtils.unboxLong(temp) == ParseUtils.unboxLong(detailModel.orderDetailVo.getBranchId())) {
                    flag = true;
                }
            }
            if (!flag) {
                defaultPayWayVO = null;
            }
        }

        // When a pay way change is pending and the amount was not filled by autoFillPayAmt, the
        // payment is replaced by an empty PaymentProxyVO and its amount and number are reset.
        if (detailModel.isNeedChangePayWay && !detailModel.isClickPayAmt) {
            detailModel.paymentOrderVO = new PaymentProxyVO();
            if (defaultPayWayVO != null) {
                detailModel.payWayId = defaultPayWayVO.getId();
                tv_payWay.setText(defaultPayWayVO.getAccount());
                if (!TextUtils.isEmpty(defaultPayWayVO.getPayWayCategory())) {
                    tv_pay_way_mark.setVisibility(View.VISIBLE);
                    tv_pay_way_mark.setText(defaultPayWayVO.getPayWayCategory());
                } else {
                    tv_pay_way_mark.setVisibility(View.GONE);
                }
            }
            tv_order_pay_mark.setVisibility(View.GONE);
            tv_amt.setText("0.00");
            tv_order_num.setText("");
        } else {
            // Otherwise the default is applied only when no pay way has been chosen, i.e. payWayId
            // is 0.
            if (detailModel.payWayId == 0 && defaultPayWayVO != null) {
                detailModel.payWayId = defaultPayWayVO.getId();
                tv_payWay.setText(defaultPayWayVO.getAccount());
                if (!TextUtils.isEmpty(defaultPayWayVO.getPayWayCategory())) {
                    tv_pay_way_mark.setVisibility(View.VISIBLE);
                    tv_pay_way_mark.setText(defaultPayWayVO.getPayWayCategory());
                } else {
                    tv_pay_way_mark.setVisibility(View.GONE);
                }
            }
        }
        detailModel.isNeedChangePayWay = false;
    }

    @Override
    public void updateAmounts() {

    }

    /**
     * Clears the one-shot guard and sets the flag before the reset, so the write-off branches fill
     * an amount instead of turning it off.
     */
    public void enableAutoWriteOff() {
        if (detailModel.forbidAutoAgainstAmt) {
            detailModel.forbidAutoAgainstAmt = false;
        }
        detailModel.orderDetailVo.setWriteoffPrepaidFlag(true);
        resetWriteOffDefault(false);
    }

    void initSlideSwitch() {
        rlShareMoney.setVisibility(View.GONE);
        slideChargeAgainst.setState(false);
        // At setup the switch also needs create-payment permission; later calls that enable it
        // check only edit permission.
        slideChargeAgainst.setSlideable(!detailModel.isOCRFlag && !detailModel.isCloudFlag && detailModel.localOrderPermission.isEditOrderPermission()
                && detailModel.localOrderPermission.isCreatePaymentPermission());

        slideChargeAgainst.setSlideListener(new SlideSwitch.SlideListener() {
            @Override
            public void onOpen(SlideSwitch slideSwitch) {
                // Opening is ignored without a presenter, since the reset needs it for the order
                // total.
                if (billPresenter == null) return;
                enableAutoWriteOff();
            }

            @Override
            public void onClose(SlideSwitch slideSwitch) {
                // Closing clears the flag and amount and hides the amount row, then refills the
                // sales payment amount.
                detailModel.orderDetailVo.setWriteoffPrepaidFlag(false);
                rlShareMoney.setVisibility(View.GONE);
                detailModel.orderDetailVo.setWriteoffPrepaidAmt(null);
                if ("sales".equals(detailModel.orderType) && detailModel.orderProductFlags.getOwnerVO().getPreferencesVO().getOwnerPreferencesOrderVO().getSalesOrderDefaultReceivePaymentAmt()) {
                    autoFillPayAmt();
                }
            }
        });
        slideChargeAgainst.setTouchListener(new SlideSwitch.TouchListener() {
            @Override
            public void onTouch(View target) {
                Log.i(viewTag, ">>>>>>> ------touchReject");
                // 处理滑动开关无权限
                if ((System.currentTimeMillis() - lastSlideToastTime) > 500) {
                    lastSlideToastTime = System.currentTimeMillis();
                    if (detailModel.isReceiveOrder) {
                        showToast(getString5(R.string.no_enough_receive_payment));
                    } else {
                        showToast(getString5(R.string.no_enough_pay_payment));
                    }
                }
            }
        });

        // New orders always start with the write-off off.
        if (detailModel.isNewOrder) {
            resetWriteOffState();
        }
    }

    @Override
    public void reset() {
        // Shows the payment number currently held in paymentOrderVO.
        tv_order_num.setText(detailModel.paymentOrderVO.getOrderNumber());
    }

    /**
     * Fills the section from the loaded order: row visibility, other fees, pay way, expense and
     * discount rows, discount and cheap texts and the paid amount. Then sets the one-shot
     * write-off guard and runs a recalculation through setSaveEnabled(false); the guard is
     * consumed by the first resetDefaultWriteOffAmt call that gets as far as checking it.
     */
    @Override
    public void initData() {
        super.initData();

        hideUnavailableAmtRows();
        //初始化各项费用
        refreshOtherAmt();
        loadPayWay(true);
        // The expense row needs the expense/income average-price flag, a purchase or process order
        // and other-amount permission.
        if (detailModel.orderProductFlags.isExpenseIncomeAveragePriceFlag()
                && ("purchase".equals(detailModel.orderType) || "process".equals(detailModel.orderType))
                && OrderPermissionManager.getInstance().hasOrderOtherAmtPermission(activity)) {
            rl_expense.setVisibility(View.VISIBLE);
            tv_expense.setText(detailModel.dftwo.format(detailModel.orderDetailVo.getExpense()));
        } else {
            rl_expense.setVisibility(View.GONE);
        }
        boolean hasPrice = OrderPricePermission.getInstance().hasPricePermission(getActivity(), detailModel.orderType);
        if (detailModel.orderProductFlags.isOrderDiscountFlag() && hasPrice) {
            rl_order_discount.setVisibility(View.VISIBLE);
        } else {
            rl_order_discount.setVisibility(View.GONE);
        }

        // When numbers are assigned after saving, the payment entry view is hidden.
        if (detailModel.orderProductFlags.getOwnerVO().getPreferencesVO().getOwnerPreferencesOrderVO().isNumAfterSaveFlag()) {
            id_payment_view.setVisibility(View.GONE);
        }

        tv_order_discount.setMutilNumberFormat(false);
        // The rate is shown as a percent, e.g. 0.9 gives "90".
        tv_order_discount.setText(percentFormat.format(detailModel.orderDetailVo.getDiscountRate().multiply(BigDecimal.valueOf(100L))));
        tv_cheap_2.setText(detailModel.dftwo.format(detailModel.orderDetailVo.getCheapAmt()));
        if (detailModel.orderDetailVo == null || detailModel.orderDetailVo.getPaidAmt() == null) {
            tv_paid_amt.setText(detailModel.dftwo.format(BigDecimal.ZERO));
        } else {
            // OCR orders show the order's received amount; other orders show the sum of the
            // payment list.
            if (detailModel.isOCRFlag) {
                tv_paid_amt.setText(detailModel.dftwo.format(detailModel.orderDetailVo.getReceivedAmt()));
            } else {
                tv_paid_amt.setText(detailModel.dftwo.format(AmountCalculator.sumPaidAmt(detailModel.paymentProxyListVO)));
            }
        }
        //只有新单且开启了自动使用预付款时才允许自动核销
        boolean autoInput = (!detailModel.isNewOrder || !detailModel.ownerVO.getPreferencesVO().getOwnerPreferencesOrderVO().getAutoUseAdvanceFlag());
        detailModel.forbidAutoAgainstAmt = autoInput;
        setSaveEnabled(false);
    }

    /**
     * Turns the typed percent into a rate by dividing by 100, e.g. "12.5" becomes 0.125. Values
     * come through only when the flag is 10011 and the text is not empty; the keyboard is
     * dismissed either way. After-tax orders recalculate tax first through setSaveEnabled(true).
     */
    public void initDiscountListener() {
        discountListener = new InputCallback() {
            @Override
            public void onInput(String result, String pinyin, int flag) {
                if (!TextUtils.isEmpty(result) && flag == 10011) {
                    tv_order_discount.setText(result);
                    detailModel.orderDetailVo.setDiscountRate(new BigDecimal(result).divide(BigDecimal.valueOf(100L)));

                    // 计算各项费用
                    if (detailModel.orderProductFlags.isAfterTax()) {
                        setSaveEnabled(true);
                    } else {
                        setSaveEnabled(false);
                    }
                }
                discountInputDialog.dismiss();
            }

            @Override
            public void cancel() {
                discountInputDialog.dismiss();

            }
        };

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other-fee result: the fee is stored on the self or partner side named by payBy and the
        // other side is set to null; with no payBy both are null and the label is hidden.
        if (requestCode == 10012) {
            String amt = data.getStringExtra("amt");
            String payBy = data.getStringExtra("payBy");
            detailModel.orderDetailVo.setPayBy(payBy);
            if (!TextUtils.isEmpty(payBy)) {
                tv_other_way.setVisibility(View.VISIBLE);
                if ("selfPay".equals(payBy)) {
                    tv_other_amt_2.setText(amt);
                    // amt must be a plain number here, or the BigDecimal constructor throws.
                    detailModel.orderDetailVo.setSelfExpensesAmt(new BigDecimal(amt));
                    detailModel.orderDetailVo.setPartnerExpensesAmt(null);
                    tv_other_way.setText(getString5(R.string.other_amt_self));
                } else {
                    tv_other_amt_2.setText(amt);
                    detailModel.orderDetailVo.setPartnerExpensesAmt(new BigDecimal(amt));
                    detailModel.orderDetailVo.setSelfExpensesAmt(null);
                    tv_other_way.setText(getString5(R.string.other_amt_partner));
                }
            } else {
                tv_other_amt_2.setText(amt);
                detailModel.orderDetailVo.setPartnerExpensesAmt(null);
                detailModel.orderDetailVo.setSelfExpensesAmt(null);
                tv_other_way.setVisibility(View.INVISIBLE);
            }

            // The model list is cleared and refilled, and the order also gets the list read from
            // the same extra.
            detailModel.otherAmtModels.clear();
            detailModel.otherAmtModels.addAll((List) data.getSerializableExtra("otherAmtList"));

            detailModel.orderDetailVo.setOtherAmtList((List) data.getSerializableExtra("otherAmtList"));

            // Non-process orders recalculate the cheap amount with recalcTax true, then the
            // write-off is reset with the auto-use-advance override allowed.
            if (!"process".equals(detailModel.orderType)) {
                recalcCheapAmt(false, true);
            }
            resetWriteOffAndRefresh(true);
        } else if (requestCode == 10006) {
            handleIntent(data);
        } else if (10017 == requestCode && Activity.RESULT_OK == resultCode
                && data != null && data.getSerializableExtra("payWayVo") != null) {
            PayWayVO payWayVO = (PayWayVO) data.getSerializableExtra("payWayVo");
            detailModel.payWayId = payWayVO.getId();
            tv_payWay.setText(payWayVO.getAccount());
            if (!TextUtils.isEmpty(payWayVO.getPayWayCategory())) {
                tv_pay_way_mark.setVisibility(View.VISIBLE);
                tv_pay_way_mark.setText(payWayVO.getPayWayCategory());
            } else {
                tv_pay_way_mark.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 重新计算优惠金额
     */
    private void recalcCheapAmt(boolean taxChanged, boolean recalcTax) {
        // When tax changed, tax is recalculated before the cheap amount.
        if (taxChanged) {
            billPresenter.onOrderAmtAction(REQUEST_ACTION.calculateTaxAmt);
        }
        applyAmtChange(tv_order_amt, tv_contract_amt, tv_cheap_2, false, taxChanged, recalcTax);
    }

    /**
     * Shared recalculation step. It shows the product amount with tax, stores the one-key and
     * reset-tax flags on the order for calculateCheapAmt, then shows the new cheap and contract
     * amounts. After that it resets the write-off, recalculates tax again when the order is
     * after-tax and the reset-tax flag is still set, refreshes tax, and refills the sales payment
     * amount.
     */
    private void applyAmtChange(TextView tvOrderAmt, TextView tvContractAmt, TextView tvCheapAmt,
                                boolean isClearAmt, boolean taxChanged, boolean recalcTax) {
        tvOrderAmt.setText(detailModel.dftwo.format(AmountCalculator.calcProductAmtWithTax(detailModel.orderDetailVo)));
        detailModel.orderDetailVo.setOneKeyDeal(isClearAmt);
        detailModel.orderDetailVo.setResetTax(taxChanged);
        billPresenter.onOrderAmtAction(REQUEST_ACTION.calculateCheapAmt);
        // Read back after calculateCheapAmt, so a change made during that call decides the second
        // tax pass.
        boolean after = detailModel.orderDetailVo.isResetTax();
        tvCheapAmt.setText(detailModel.dftwo.format(detailModel.orderDetailVo.getCheapAmt()));
        tvContractAmt.setText(detailModel.dftwo.format(detailModel.orderDetailVo.getContractAmt()));
        // recalcTax is passed as isAutoUseAdvance, so only callers asking for it let the
        // preference set the final switch state.
        resetDefaultWriteOffAmt(false, recalcTax);
        if (detailModel.orderProductFlags.isAfterTax() && after) {
            billPresenter.onOrderAmtAction(REQUEST_ACTION.calculateTaxAmt);
        }
        billPresenter.onOrderAmtAction(REQUEST_ACTION.refresh_tax);
        // 销售单开启默认收款金额时自动填入收款
        if ("sales".equals(detailModel.orderType)
                && detailModel.orderProductFlags.getOwnerVO().getPreferencesVO().getOwnerPreferencesOrderVO().getSalesOrderDefaultReceivePaymentAmt()) {
            autoFillPayAmt();
        }
    }

    /**
     * Skips the query when a pay way is already chosen and shown; otherwise the query's callback
     * applies the default through refreshPayment.
     */
    private void loadPayWay(boolean isFirst) {
        if (detailModel.payWayId > 0 && !TextUtils.isEmpty(tv_payWay.getText().toString())) {
            return;
        }
        payWayHelper.queryPayWayList(detailModel.orderDetailVo.getBranchId(), new PayWayController.PayWayCallback() {
            @Override
            public void onPayWaySelected(PayWayVO payWayVO) {
                refreshPayment();
            }
        });
    }

    @Override
    public void refreshLogistic() {
        // Reapplies the write-off defaults only while the switch is on.
        if (slideChargeAgainst.state) {
            enableAutoWriteOff();
        }
    }

    /**
     * Fills the payment amount with what is still to be received or paid. OCR and cloud orders,
     * users without salespay create permission and stop orders are skipped. Setting isClickPayAmt
     * first keeps a later refreshPayment from wiping the amount. buildReceivableTexts returns a
     * label and a value; a label with the "more" wording means overpayment, so the amount and
     * number are cleared.
     */
    public void autoFillPayAmt() {
        if (detailModel.isOCRFlag || detailModel.isCloudFlag || !OrderPermissionHelper.canCreatePaymentOrder(activity, "salespay", detailModel.orderDetailVo.simpleBranchVO.getBranchId())) {
            return;
        }
        if ("stop".equals(detailModel.orderDetailVo.getOrderStatus())) {
            // 状态为 stop 的单据不自动输入
            return;
        }

        detailModel.isClickPayAmt = true;
        // 收款金额
        billPresenter.onOrderAmtAction(REQUEST_ACTION.orderPayData);
        String receivableRemain = getString5(R.string.order_pay_no_receive) + CurrencyUtils.getCurrencySymbol(activity);
        String receivableMore = getString5(R.string.more_receive) + CurrencyUtils.getCurrencySymbol(activity);
        String receivableTips = getString5(R.string.order_pay_partner_amt) + CurrencyUtils.getCurrencySymbol(activity);


        String[] receivableText = AmountCalculator.buildReceivableTexts(detailModel.orderDetailVo,
                receivableRemain, receivableMore, receivableTips);
        String receivableFlag = receivableText[0];
        String receivableValue = receivableText[1];
        System.out.print(receivableFlag + "---------" + receivableValue);

        if (!receivableFlag.contains(getString5(R.string.more_first))) {

            // Sales orders bring the value toward zero by the pay-wait amount through
            // reduceTowardZero.
            BigDecimal overAmt = new BigDecimal(receivableValue);
            if ("sales".equals(detailModel.orderType)) {
                overAmt = AmountCalculator.reduceTowardZero(overAmt, detailModel.orderDetailVo.getPayWaitAmt());
            }

            tv_amt.setText(detailModel.dftwo.format(overAmt));
            // The model amount goes through percentFormat, so it keeps at most two decimals.
            detailModel.paymentOrderVO.setAmt(new BigDecimal(percentFormat.format(overAmt)));
            // A zero amount needs no payment number, so the method stops here.
            if (overAmt.compareTo(BigDecimal.ZERO) == 0) {
                return;
            }
            // Unless numbers are assigned after saving, a number is requested when none exists,
            // else the existing one is shown.
            if (!detailModel.orderProductFlags.getOwnerVO().getPreferencesVO().getOwnerPreferencesOrderVO().isNumAfterSaveFlag()) {

                if (TextUtils.isEmpty(detailModel.paymentOrderVO.getOrderNumber())) {
                    billPresenter.onOrderAmtAction(REQUEST_ACTION.getOrderNum, detailModel.isReceiveOrder);
                } else {
                    tv_order_num.setText(detailModel.paymentOrderVO.getOrderNumber());
                }
            }
        } else {
            tv_amt.setText("0.00");
            detailModel.paymentOrderVO.setAmt(BigDecimal.ZERO);
            tv_order_num.setText("");
        }

    }

    /**
     * Opens a text input dialog whose setup and validation depend on tag: "et_this_refund",
     * "tv_number", "et_pay_amt", or any other tag, which edits the cheap amount. validateInput
     * returns true for each rejected input and false after a value is applied.
     */
    private void showAmtInputDialog(final String tag, String title) {
        DialogFactory.showInputDialog(activity, new AppInputDialog.InputListenerAdapter() {
            @Override
            public void setup(final Context context, DialogBuilder builder) {
                builder.setResToast(R.string.input_no_empty);
                if ("et_this_refund".equals(tag)) {
                    builder.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                    builder.setHint(detailModel.dftwo.format(detailModel.orderDetailVo.getRefundAmt()));
                } else if ("tv_number".equals(tag)) {
                    // Number input is limited to the characters in the order_number string.
                    builder.setDigits(getString5(R.string.order_number));
                    builder.setHint(detailModel.paymentOrderVO.getOrderNumber());
                    if (!TextUtils.isEmpty(tv_order_num.getText().toString())) {
                        builder.setMessage(tv_order_num.getText().toString());
                    }
                } else if ("et_pay_amt".equals(tag)) {
                    builder.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                    builder.setHint(detailModel.dftwo.format(detailModel.paymentOrderVO.getAmt()));
                } else {
                    builder.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                    builder.setHint(detailModel.dftwo.format(detailModel.orderDetailVo.getCheapAmt()));
                }
                builder.setTitle(title);

            }

            @Override
            public boolean validateInput(final AppCompatEditText editText, final DialogManager.ManagedDialog dialog, final String input) {
                if ("tv_number".equals(tag)) {
                    // Numbers longer than 32 characters are rejected.
                    if (input.length() > 32) {
                        showToast(getString5(R.string.order_number_length_hints));
                        return true;
                    } else {
                        detailModel.paymentOrderVO.setOrderNumber(input);
                        tv_order_num.setText(input);
                    }
                } else if ("et_pay_amt".equals(tag)) {
                    BigDecimal bigDecimal;
                    try {
                        bigDecimal = new BigDecimal(input);
                    } catch (NumberFormatException e) {
                        return true;
                    }
                    // The value is rounded through dftwo and parsed again, so the model holds what
                    // the screen shows.
                    bigDecimal = new BigDecimal(detailModel.dftwo.format(bigDecimal));
                    // BigDecimal.valueOf(1E17) is 1.0E+17; amounts above 100000000000000000 are
                    // rejected, an equal amount passes.
                    if (bigDecimal.compareTo(BigDecimal.valueOf(1E17)) == 1) {
                        showToast(getString5(R.string.tip_input_money_limit));
                        return true;
                    }
                    detailModel.paymentOrderVO.setAmt(bigDecimal);
                    tv_amt.setText(detailModel.dftwo.format(bigDecimal));
                    // A nonzero amount needs a payment number when numbers are not assigned after
                    // saving, so one is requested if missing.
                    if (!(bigDecimal.compareTo(BigDecimal.ZERO) == 0) && !detailModel.orderProductFlags.getOwnerVO().getPreferencesVO().getOwnerPreferencesOrderVO().isNumAfterSaveFlag()) {

                        if (TextUtils.isEmpty(detailModel.paymentOrderVO.getOrderNumber())) {
                            billPresenter.onOrderAmtAction(REQUEST_ACTION.getOrderNum, detailModel.isReceiveOrder);
                        }
                    }
                } else {
                    BigDecimal bigDecimal;
                    try {
                        bigDecimal = new BigDecimal(input);
                    } catch (NumberFormatException e) {
                        return true;
                    }
                    bigDecimal = new BigDecimal(detailModel.dftwo.format(bigDecimal));
                    if (bigDecimal.compareTo(BigDecimal.valueOf(1E17)) == 1) {
                        showToast(getString5(R.string.limit_sale));
                        return true;
                    }
                    // Marks the cheap amount as entered by hand before it is stored at two places
                    // HALF_UP, e.g. 3.456 becomes 3.46.
                    detailModel.inputCheapAmt = true;
                    detailModel.orderDetailVo.setCheapAmt(bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP));
                    tv_cheap_2.setText(detailModel.dftwo.format(detailModel.orderDetailVo.getCheapAmt()));

                    // 计算各项费用
                    if (detailModel.orderProductFlags.isAfterTax()) {
                        setSaveEnabled(true);
                    } else {
                        setSaveEnabled(false);
                    }

                }
                return false;
            }
        }).show();
    }

    @Override
    public void setSaveEnabled(boolean b) {
        // Runs the cheap-amount recalculation, with the argument used as taxChanged and recalcTax
        // false.
        recalcCheapAmt(b, false);
    }

    @Override
    public void showClientAmt(ClientAmt amt) {
        detailModel.clientAmt = amt;
        if (detailModel.originalClientId != (long) detailModel.orderDetailVo.getClientId()) {
            detailModel.maxAdvanceAmt = amt.advanceAmt;
        } else {
            detailModel.maxAdvanceAmt = (BigDecimal) billPresenter.onOrderAmtAction(REQUEST_ACTION.getOrderMostAgainstMoney);
        }
        BigDecimal orderTotalMoney = (BigDecimal) billPresenter.onOrderAmtAction(REQUEST_ACTION.getOrderTotalMoney);
        if (detailModel.isNewOrder && BigDecimalUtils.isNullOrZero(detailModel.maxAdvanceAmt) && BigDecimalUtils.hasAmount(orderTotalMoney)) {
            slideChargeAgainst.setState(false);
            slideChargeAgainst.setNo(true);
            slideChargeAgainst.setSlideable(false);
        } else {
            slideChargeAgainst.setNo(false);
            slideChargeAgainst.setSlideable(!detailModel.isOCRFlag && !detailModel.isCloudFlag && detailModel.localOrderPermission.isEditOrderPermission());
            slideChargeAgainst.setState(detailModel.orderDetailVo.getWriteoffPrepaidFlag());
            if (detailModel.orderDetailVo.getWriteoffPrepaidFlag()) {
                if (rlChargeAgainst.getVisibility() == View.VISIBLE) {
                    rlShareMoney.setVisibility(View.VISIBLE);
                }
            } else {
                rlShareMoney.setVisibility(View.GONE);
            }
        }
        // Refund orders keep their write-off as it is; other types get the defaults applied.
        if (!"purchaseRefund".equals(detailModel.orderType) && !"salesRefund".equals(detailModel.orderType)) {
            resetWriteOffDefault(true);
        }
        BigDecimal unpaidAmt = amt.unpaidAmt;
        boolean isWaitOrder = "wait".equals(detailModel.orderDetailVo.getOrderStatus())
                || "overchargePurchasePaid".equals(detailModel.orderDetailVo.getOrderPaidStatus())
                || "overchargeSalesPaid".equals(detailModel.orderDetailVo.getOrderPaidStatus());
        // For the same original client and a counted unpaid order that is not waiting or
        // overcharged, the order's own unpaid amount is removed from the client's total, e.g. 1000
        // - 200 = 800.
        if (detailModel.originalClientId > 0 && detailModel.originalClientId == (long) detailModel.orderDetailVo.getClientId()
                && !isWaitOrder
                && BillUtils.isUnpaidCounted(detailModel)) {
            unpaidAmt = amt.unpaidAmt.subtract(detailModel.orderDetailVo.getUnpaidAmt());
        }
        refreshPrePayReceiveBtn(detailModel.maxAdvanceAmt, unpaidAmt);
    }

    @Override
    public void showDebtAmt(BigDecimal amt) {

    }

    /**
     * Every non-empty keyboard result goes to checkAndApplyWriteOff whatever the flag, and the
     * keyboard closes even when the value is rejected; an empty result leaves it open with a
     * toast.
     */
    void initAmtListener() {
        amtListener = new InputCallback() {
            @Override
            public void onInput(String result, String pinyin, int flag) {
                if (!TextUtils.isEmpty(result)) {
                    Log.i(viewTag, ">>>>>>>>>>>>  flag = " + flag);
                    checkAndApplyWriteOff(result);
                    amtInputDialog.dismiss();
                } else {
                    showToast(getString5(R.string.money_no_null));
                }
            }

            @Override
            public void cancel() {
                amtInputDialog.dismiss();
            }
        };
    }

    /**
     * Carrier for the extras read in handleIntent, passed to the presenter with
     * jumpPaymentRelativeActivity; its defaults match the ones handleIntent uses when the intent
     * is null.
     */
    public static class OrderIntentExtras {
        public String jumpTo = "";
        public String unPaidAmt = "";
        public String onekeyPayment = "";
        public String payType = "";
        public String originalOutPaidAmt = "";
        public String outPaidAmt = "";
        public int position = -1;
        public String orderId = "";
        public Boolean hasSyncServer = Boolean.FALSE;
        public Double autoWriteoffAmt = 0.0;
        public Boolean isPrint = Boolean.FALSE;
    }
}
