/*
 * Binds the payment section of a bill detail screen: receipt or payment titles, the prepaid
 * write-off switch with its amount field, and a PadBillPaymentAmountTotalController that owns the
 * unpaid and overcharge totals. Every change lands in detailModel.orderDetailVo. Keypad input,
 * switch toggles and auto-against runs (started by showClientAmt, product or logistics changes)
 * set the write-off flag and amount, then refreshAll or saveAndRefresh pushes the order into
 * TransDataStore and reloads the controller. Values owned by other sections, such as the order
 * total, the most against money and the advance button, go through actionHandler.dispatchRequest4
 * keyed by REQUEST_ACTION. Each change is mirrored to a sticky header over EventBus, and
 * onStickyPaymentItem applies such an event back to this view.
 */
package com.dorbelia.pad.module.bill.viewbinding;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.dorbelia.mobile.bean.client.ClientAmt;
import com.dorbelia.mobile.bean.order2.PaymentProxyVO;
import com.dorbelia.mobile.bill.base.BaseBillViewHolder;
import com.dorbelia.mobile.bill.callback.BillOrderView;
import com.dorbelia.mobile.bill.moel.BillDetailModel;
import com.dorbelia.mobile.permission.OrderPricePermission;
import com.dorbelia.pad.R;
import com.dorbelia.pad.keyboard.NumberKeypadHelper;
import com.dorbelia.pad.module.bill.bean.PadBillAdapterPayment;
import com.dorbelia.pad.module.bill.bean.event.NotifyStickyItem;
import com.dorbelia.pad.module.bill.bean.event.NotifyStickyPaymentItem;
import com.dorbelia.pad.module.bill.controller.PaymentRequestCallback;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.common.bean.sys.PayWayVO;
import com.zalvania.base.http.bean.BaseVO;
import com.zalvania.base.permission.OrderPermissionManager;
import com.zalvania.base.util.TransDataStore;
import com.zalvania.base.view.SlideSwitch;
import com.zalvania.base.view.ThousandsTextView;
import com.zalvania.base.widget.utils.BigDecimalUtils;
import com.zalvania.base.widget.utils.ParseUtils;
import com.zalvania.base.widget.utils.PrefUtils;
import com.zalvania.base.widget.utils.ResourceUtils;
import com.zalvania.base.widget.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Holds no amounts itself: it reads and writes detailModel, which it shares with the base holder
 * and the totals controller, so any code that edits detailModel.orderDetailVo directly should call
 * refreshAll afterwards to keep the totals in step.
 */
public class PadBillDetailPaymentViewBinding extends BaseBillViewHolder implements BillOrderView {

    // 请求回调
    private PaymentRequestCallback actionHandler;

    /**
     * Created in the constructor with a callback that forwards each newly computed unpaid amount
     * to onAmountChanged; it also keeps its own visibility flag for the against row, which
     * setChargeAgainstState updates.
     */
    private PadBillPaymentAmountTotalController amountTotalController;

    @BindView(R.id.id_payment_view)
    View id_payment_view;

    @BindView(R.id.rl_share_money)
    LinearLayout rlShareMoney;
    @BindView(R.id.tv_share_money)
    ThousandsTextView tvShareMoney;

    @BindView(R.id.payment_title)
    TextView paymentTitle;
    @BindView(R.id.tv_collect_date)
    TextView collectDate;
    @BindView(R.id.tv_collect_amt)
    TextView collectAmt;
    @BindView(R.id.tv_pay_way)
    TextView payWay;
    @BindView(R.id.tv_receive_num)
    TextView receiveNum;
    @BindView(R.id.tv_remark)
    TextView remark;
    @BindView(R.id.pay_content)
    LinearLayout pay_content;
    @BindView(R.id.table_title)
    LinearLayout tableTitle;

    @BindView(R.id.rl_charge_against)
    LinearLayout rlChargeAgainst;
    @BindView(R.id.slide_charge_against)
    SlideSwitch slideChargeAgainst;
    @BindView(R.id.slide_charge_against_lable)
    TextView slideChargeAgainstLable;

    /**
     * Set by enableStickyMode and never cleared; it picks the EventBus event sent after a
     * write-off change: a plain NotifyStickyItem when false, or a NotifyStickyPaymentItem carrying
     * the shown texts when true.
     */
    private boolean stickyMode = false;
    /**
     * Time of the last rejected-touch toast, in milliseconds, so that toast shows at most once
     * every 500 ms.
     */
    private long lastTouchTime = 0;

    // 预收冲销总开关 - 用户手动关闭了抵用总开关后, 这个变量值就会改成 true
    // 后面便不再被自动抵用计算"自动"打开了
    private boolean againstSlideOff = false;

    /**
     * Request keys passed to actionHandler.dispatchRequest4; the handler decides what each key
     * does and what it returns.
     */
    public enum REQUEST_ACTION {
        getOrderTotalMoney, getOrderMostAgainstMoney, syncUnpaidAmt,
        orderPayList, startOtherAmtActivity, createLocalStr_PostSalePurchaseBean,
        jumpPaymentRelativeActivity,
        calculateTotalReceiveCount,
        refresh_tax,
        calculateTaxAmt,
        calculateContractAmt,
        calculateCheapAmt,
        getOrderNum,
        refreshAdvanceBtn
    }

    /**
     * Returns this so it can be chained straight after create.
     */
    public PadBillDetailPaymentViewBinding enableStickyMode() {
        this.stickyMode = true;
        return this;
    }

    /**
     * The constructor is private, so create is the only way to build an instance; initView runs
     * inside it.
     */
    public static PadBillDetailPaymentViewBinding create(Activity activity, View view, PaymentRequestCallback actionHandler, BillDetailModel billDetailModel) {
        return new PadBillDetailPaymentViewBinding(activity, view, actionHandler, billDetailModel);
    }

    private PadBillDetailPaymentViewBinding(Activity activity, View view, PaymentRequestCallback actionHandler, BillDetailModel billDetailModel) {
        super(activity, view, billDetailModel);

        this.actionHandler = actionHandler;

        // The controller is created before initView because the switch and keypad listeners set up
        // there call into amountTotalController; it is bound to the
        // stick_bill_payment_amount_total child of the given view.
        this.amountTotalController = PadBillPaymentAmountTotalController.create(newNoPay -> onAmountChanged(newNoPay), detailModel);
        amountTotalController.bind(activity, view.findViewById(R.id.stick_bill_payment_amount_total));

        initView();
    }

    /**
     * Unpaid changes are pushed on only when the user may create payments; otherwise the
     * controller's new value stays local.
     */
    private void onAmountChanged(BigDecimal newNoPay) {
        if (detailModel.localOrderPermission.isCreatePaymentPermission()) {
            // 同步 "未付款" 数据
            actionHandler.dispatchRequest4(REQUEST_ACTION.syncUnpaidAmt, newNoPay);
        }
    }

    /**
     * Sets the switch, the controller's against row and the share-money row together so the three
     * never disagree; it does not touch orderDetailVo's flag.
     */
    private void setChargeAgainstState(boolean open) {
        slideChargeAgainst.setState(open);
        amountTotalController.setAgainstVisible(open);
        setShareMoneyVisible(open);
    }

    /**
     * An empty value is shown as 0.00, so callers pass "" for a zero amount.
     */
    private void setShareMoneyText(String text) {
        if (TextUtils.isEmpty(text)) {
            text = "0.00";
        }
        tvShareMoney.setText(text);
        ResourceUtils.setColoredText(R.color.app_tab_normal, tvShareMoney, true, text);
    }

    /**
     * The writeOffPrepaid argument is the isProductChanged value from autoAgainstAdvance. The flag
     * is forced on only for a new order whose owner preference auto-uses advance; otherwise the
     * stored flag is kept. The amount is written only while the flag is on. For example, 12.345 is
     * shown as 12.35 but stored unrounded as 12.345, and a zero shows as 0.00.
     */
    private void applyPrepaidState(boolean writeOffPrepaid, BigDecimal amount) {
        // 允许操作
        slideChargeAgainst.setNo(false);
        // The switch can be dragged only for orders that are neither OCR nor cloud and only with
        // edit-payment permission; the same rule is repeated wherever the switch is unlocked.
        slideChargeAgainst.setSlideable((!detailModel.isOCRFlag && !detailModel.isCloudFlag) && detailModel.localOrderPermission.isEditPaymentPermission());

        // 新增时，进入抵用
        if (detailModel.ownerVO.getPreferencesVO().getOwnerPreferencesOrderVO().getAutoUseAdvanceFlag() && writeOffPrepaid && detailModel.isNewOrder) {
            detailModel.orderDetailVo.setWriteoffPrepaidFlag(true);
        }

        setChargeAgainstState(detailModel.orderDetailVo.getWriteoffPrepaidFlag());

        if (detailModel.orderDetailVo.getWriteoffPrepaidFlag()) {
            BigDecimal bgWriteAmt = amount.setScale(2, RoundingMode.HALF_UP);
            setShareMoneyText(BigDecimalUtils.isZero(bgWriteAmt) ? "" : bgWriteAmt.toString());
            detailModel.orderDetailVo.setWriteoffPrepaidAmt(amount);
        }
    }

    private void setShareMoneyVisible(boolean visible) {
        rlShareMoney.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Both permissions are checked for the current role. Advance and debt go out as zero when the
     * matching permission is missing or the order is a cloud order, so the button never shows
     * amounts the role may not see.
     */
    private void refreshAdvanceButton(BigDecimal totalAdvance, BigDecimal unpaidAmt) {
        boolean hasAdvancePermission = OrderPricePermission.getInstance().hasArrearsPermission(activity, "advance", "", detailModel.roleName);
        boolean hasArrearsPermission = OrderPricePermission.getInstance().hasArrearsPermission(activity, "sumDebt", "", detailModel.roleName);
        BigDecimal advance = (hasAdvancePermission && !detailModel.isCloudFlag) ? totalAdvance : BigDecimal.ZERO;
        BigDecimal debt = (hasArrearsPermission && !detailModel.isCloudFlag) ? unpaidAmt : BigDecimal.ZERO;
        actionHandler.dispatchRequest4(REQUEST_ACTION.refreshAdvanceBtn, advance, debt);
    }

    /**
     * Opens write-off with a zero amount (shown as 0.00), used when a new order has no advance to
     * draw on yet but the preference asks for auto-use.
     */
    private void applyDefaultPrepaid() {
        setChargeAgainstState(true);
        slideChargeAgainst.setNo(false);
        slideChargeAgainst.setSlideable((!detailModel.isOCRFlag && !detailModel.isCloudFlag) && detailModel.localOrderPermission.isEditPaymentPermission());

        setShareMoneyText("");
        detailModel.orderDetailVo.setWriteoffPrepaidFlag(true);
        detailModel.orderDetailVo.setWriteoffPrepaidAmt(BigDecimal.ZERO);
    }

    /**
     * The checks run in order and the first failure shows its toast and returns false. First, the
     * input may not exceed maxAdvanceAmt at 2 decimals. A negative product of total and input
     * means opposite signs, e.g. total -100 with input 20 gives -2000 and is rejected. A zero
     * total is rejected. A positive total caps the input, e.g. 80 rejects 90. A negative total
     * caps the absolute value, e.g. -50 rejects -60. The input must parse as a BigDecimal, and the
     * caller turns an empty value into "0".
     */
    private boolean validateAgainstAmount(String input) {
        if (BigDecimalUtils.isGreaterThan(new BigDecimal(input), detailModel.maxAdvanceAmt, 2)) {
            if (detailModel.isReceiveOrder) {
                showToast(getString5(R.string.str_prepaid_exceed));
            } else {
                showToast(getString5(R.string.str_advance_exceed));
            }
            return false;
        }
        // The sign check comes before the zero check, so with a zero total the product is zero and
        // control reaches the zero-total toast.
        BigDecimal totalAmt = (BigDecimal) actionHandler.dispatchRequest4(REQUEST_ACTION.getOrderTotalMoney);
        BigDecimal target = totalAmt.multiply(new BigDecimal(input));
        if (BigDecimalUtils.isNegative(target)) {
            showToast(getString5(R.string.str_writeoff_amt_cannot_greater_than_amt));
            return false;
        }
        if (BigDecimalUtils.isZero(totalAmt)) {
            if (detailModel.isReceiveOrder) {
                showToast(getString5(R.string.str_receive_sales_amt_0));
            } else {
                showToast(getString5(R.string.str_pay_purchase_amt_0));
            }
            return false;
        }
        if (BigDecimalUtils.isPositive(totalAmt) && BigDecimalUtils.isGreaterThan(new BigDecimal(input), totalAmt, 2)) {
            if (detailModel.isReceiveOrder) {
                showToast(getString5(R.string.str_max_prepaid_0));
            } else {
                showToast(getString5(R.string.str_max_advance_0));
            }
            return false;
        }
        if (BigDecimalUtils.isNegative(totalAmt) && BigDecimalUtils.isGreaterThan(new BigDecimal(input).abs(), totalAmt.abs(), 2)) {
            showToast(getString5(R.string.str_less_than_order_amt));
            return false;
        }
        return true;
    }

    /**
     * The key is salespay for receive orders and purchasepay otherwise. A new order needs create
     * permission. An existing order passes with view permission for the stored env_username,
     * create permission, or update permission for the order's creator.
     */
    private boolean hasPaymentPermission() {
        String permissionKey = detailModel.isReceiveOrder ? "salespay" : "purchasepay";

        boolean hasPermission;
        if (detailModel.isNewOrder) {
            hasPermission = OrderPermissionManager.getInstance().hasCreatePermission(activity, permissionKey, false);
        } else {
            hasPermission = OrderPermissionManager.getInstance().hasViewPermission(
                    activity,
                    PrefUtils.getStoredString(activity, "env_username"),
                    permissionKey,
                    false
            )
                    || OrderPermissionManager.getInstance().hasCreatePermission(activity, permissionKey, false)
                    || OrderPermissionManager.getInstance().hasUpdatePermission(activity, detailModel.createBy, permissionKey, false);
        }
        return hasPermission;
    }

    /**
     * Public entry point: recalculates the write-off and then reloads the totals, which
     * autoAgainstAdvance alone does not do.
     */
    public void refreshAutoAgainst(boolean isProductChanged, boolean shouldToggleSlide) {
        autoAgainstAdvance(isProductChanged, shouldToggleSlide);
        refreshAll();
    }

    /**
     * Clearing forbidAutoAgainstAmt first stops autoAgainstAdvance from using up the flag and
     * returning early, so a selection always recalculates; no refresh follows, so callers refresh
     * themselves.
     */
    public void autoAgainstOnSelect(boolean autoSwitch) {
        if (detailModel.forbidAutoAgainstAmt) {
            detailModel.forbidAutoAgainstAmt = false;
        }
        autoAgainstAdvance(false, autoSwitch);
    }

    /**
     * The guards return, in this order, when there is no client amount yet, the user closed the
     * switch, the order is stopped, or view and create payment permissions are not both held.
     * After the guards, the branches below pick which amount to write off.
     */
    private void autoAgainstAdvance(boolean isProductChanged, boolean shouldToggleSlide) {
        if (detailModel.clientAmt == null) {
            return;
        }

        // 手动关闭抵用总开关之后, 后面便不再自动打开
        if (againstSlideOff) {
            return;
        }

        if (detailModel.orderDetailVo != null && "stop".equals(detailModel.orderDetailVo.getOrderStatus())) {
            return;
        }

        if (!detailModel.localOrderPermission.isViewPaymentPermission() || !detailModel.localOrderPermission.isCreatePaymentPermission()) {
            return;
        }

        // forbidAutoAgainstAmt is a one-shot skip: the first call that sees it clears it and does
        // nothing else.
        if (detailModel.forbidAutoAgainstAmt) {
            detailModel.forbidAutoAgainstAmt = false;
            return;
        }

        // 是否自动使用预收
        boolean isOtherPaymentOn = detailModel.ownerVO.getPreferencesVO().getOwnerPreferencesOrderVO().getAutoUseAdvanceFlag();
        // 订单总额
        BigDecimal totalAmt = (BigDecimal) actionHandler.dispatchRequest4(REQUEST_ACTION.getOrderTotalMoney);

        // New order, product changed, auto-use preference on, no advance available and a non-zero
        // total: open write-off at zero instead of the amount cases below.
        if (isOtherPaymentOn && isProductChanged && detailModel.isNewOrder && BigDecimalUtils.isNullOrZero(detailModel.maxAdvanceAmt) && BigDecimalUtils.isNotZero(totalAmt)) {
            applyDefaultPrepaid();
            return;
        }

        // Cases, with maxAdvanceAmt and totalAmt: 0 and -30 writes off -30. 100 and 80 writes off
        // the full 80. 50 and 80 writes off only the available 50. 0 and 80 falls to the last
        // branch, which closes the switch and clears the flag and amount.
        if (BigDecimalUtils.isZero(detailModel.maxAdvanceAmt) && BigDecimalUtils.isNegative(totalAmt)) {
            applyPrepaidState(isProductChanged, totalAmt);
        } else if (BigDecimalUtils.isGreaterOrEqual(detailModel.maxAdvanceAmt, totalAmt)) {
            applyPrepaidState(isProductChanged, totalAmt);
        } else if (BigDecimalUtils.isPositive(detailModel.maxAdvanceAmt)) {
            applyPrepaidState(isProductChanged, detailModel.maxAdvanceAmt);
        } else {
            setChargeAgainstState(false);
            detailModel.orderDetailVo.setWriteoffPrepaidFlag(false);
            detailModel.orderDetailVo.setWriteoffPrepaidAmt(null);
        }

        // On a new order a toggle request keeps the switch open if the preference is on or it is
        // already open; this sets only the switch, not the controller's against row.
        if (shouldToggleSlide && detailModel.isNewOrder) {
            boolean shouldExpand = detailModel.ownerVO.getPreferencesVO().getOwnerPreferencesOrderVO().getAutoUseAdvanceFlag() || slideChargeAgainst.isOpen;
            slideChargeAgainst.setState(shouldExpand);
        }
    }

    /**
     * The write-off row needs view permission plus create or edit permission; without them it
     * becomes INVISIBLE, which keeps its space, rather than GONE.
     */
    public void updatePermissionView() {
        boolean hasPermission = (detailModel.localOrderPermission.isCreatePaymentPermission() || detailModel.localOrderPermission.isEditPaymentPermission()) &&
                detailModel.localOrderPermission.isViewPaymentPermission();

        rlChargeAgainst.setVisibility(hasPermission ? View.VISIBLE : View.INVISIBLE);

        slideChargeAgainstLable.setText(getString5(detailModel.isReceiveOrder ? R.string.str_total_charge_against_sales : R.string.str_total_charge_against_purchases));
        slideChargeAgainstLable.setText(getString5(detailModel.isReceiveOrder ? R.string.str_total_charge_against_sales : R.string.str_total_charge_against_purchases));
    }

    /**
     * Receive orders show collection wording and other orders show payment wording; only the label
     * texts change.
     */
    private void updateTitles() {
        if (detailModel.isReceiveOrder) {
            paymentTitle.setText(R.string.str_cash_receipt_bill);
            collectDate.setText(R.string.str_receive_date);
            collectAmt.setText(R.string.str_collect_amt);
            payWay.setText(R.string.str_receive_payway);
            receiveNum.setText(R.string.str_receive_number);
        } else {
            paymentTitle.setText(R.string.str_cash_paid_bill);
            collectDate.setText(R.string.str_pay_date);
            collectAmt.setText(R.string.str_pay_amt);
            payWay.setText(R.string.str_pay_payway);
            receiveNum.setText(R.string.str_pay_number);
        }
    }

    private void initListeners() {

        // 分摊金额
        tvShareMoney.setInputType(12290);
        tvShareMoney.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The keypad does not open for OCR or cloud orders or without edit-payment
                // permission, which matches the switch's slideable rule.
                if (detailModel.isOCRFlag || detailModel.isCloudFlag || !detailModel.localOrderPermission.isEditPaymentPermission()) {
                    return;
                }
                NumberKeypadHelper.showKeypadNoIndex(activity,
                        false, false, tvShareMoney, new NumberKeypadHelper.ValueCallback2() {
                            @Override
                            public void accept(String s) {
                                // A stopped order ignores keypad results.
                                if ("stop".equals(detailModel.orderDetailVo.getOrderStatus())) {
                                    return;
                                }
                                // An empty entry counts as zero, which also lets
                                // validateAgainstAmount parse it.
                                if (TextUtils.isEmpty(s)) {
                                    s = "0";
                                }
                                // 校验
                                if (validateAgainstAmount(s)) {
                                    detailModel.orderDetailVo.setWriteoffPrepaidAmt(new BigDecimal(s));
                                    refreshAll();
                                }
                                setShareMoneyText(detailModel.dftwo.format(detailModel.orderDetailVo.getWriteoffPrepaidAmt()));

                                // 通知 粘性头部 执行相关更新
                                if (!stickyMode) {
                                    NotifyStickyItem stickyItem = new NotifyStickyItem();
                                    stickyItem.notify_type = 0;
                                    EventBus.getDefault().post(stickyItem);
                                } else {
                                    NotifyStickyPaymentItem srcNotify = new NotifyStickyPaymentItem();
                                    srcNotify.againstOpened = true;
                                    srcNotify.againstTxt = tvShareMoney.getText().toString();
                                    srcNotify.noPayText = amountTotalController.getNoReceiveAmtText();
                                    srcNotify.overPayTxt = amountTotalController.getOverchargeAmtText();
                                    EventBus.getDefault().post(srcNotify);
                                }

                                // Every payment row marked one-key pay goes back to zero and
                                // isWaitPay is cleared, because the write-off amount changed the
                                // amount still owed; saveAndRefresh may set isWaitPay again for
                                // wait orders.
                                if (!ParseUtils.isEmptyList(detailModel.paymentList)) {
                                    for (PaymentProxyVO vo : detailModel.paymentList) {
                                        if (vo.getOneKeyPay()) {
                                            vo.setAmt(BigDecimal.ZERO);
                                        }
                                    }
                                }
                                detailModel.isWaitPay = false;
                                // Saving and reloading here happens only when the owner preference
                                // getSalesOrderDefaultReceivePaymentAmt is on; otherwise the
                                // earlier refreshAll already updated the totals.
                                if (OwnerVO.getOwnerVO().getPreferencesVO().getOwnerPreferencesOrderVO()
                                        .getSalesOrderDefaultReceivePaymentAmt()) {
                                    saveAndRefresh();
                                }
                            }
                        });
            }
        });

        // Limits typed text to at most 17 integer digits and 2 decimals. A leading dot becomes
        // "0.". Each clear and append calls this watcher again on the new text, and text that
        // already meets the rules is left as it is.
        tvShareMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                String chars = editable.toString();
                int length = chars.length();
                int dotIndex = chars.indexOf(".");
                if (dotIndex == 0) {
                    editable.clear();
                    editable.append("0.");
                }
                if (chars.contains(".")) {
                    // The count includes the dot, so a value above 3 means more than two decimals:
                    // "1.234" has length 5 and its dot at index 1, which gives 4, so it is cut to
                    // "1.23".
                    int decimalLength = length - dotIndex;
                    if (decimalLength > 3) {
                        ToastUtils.showShortToast(getActivity(), getString5(R.string.str_limit_of_3_decimal));
                        String substring = chars.substring(0, dotIndex + 3);
                        editable.clear();
                        editable.append(substring);
                    }
                    int roundNumber = dotIndex;
                    // The text is read again after any decimal cut, which ends at the old dot, so
                    // dotIndex is still right; "123456789012345678.5" has 18 integer digits and
                    // becomes "12345678901234567.5".
                    if (roundNumber > 17) {
                        ToastUtils.showShortToast(getActivity(), getString5(R.string.str_integer_cannot_exceed_17));
                        chars = editable.toString();
                        String roundString = chars.substring(dotIndex);
                        chars = chars.substring(0, 17);
                        editable.clear();
                        editable.append(chars);
                        editable.append(roundString);
                    }
                } else {
                    // Without a dot the whole text is the integer part and is cut to its first 17
                    // characters.
                    if (length > 17) {
                        ToastUtils.showShortToast(getActivity(), getString5(R.string.str_integer_cannot_exceed_17));
                        chars = chars.substring(0, 17);
                        editable.clear();
                        editable.append(chars);
                    }
                }
            }
        });
    }

    /**
     * 开关状态变化监听.
     * 滑块在打开与关闭状态变化时触发.
     */
    private void setupSlide(boolean refreshSlide) {
        // With refreshSlide false, only the switch's enabled state is updated (off without edit
        // permission or for stopped orders); initView calls this once with true to install the
        // listeners, and initData calls it with false.
        if (!refreshSlide) {
            if (!detailModel.localOrderPermission.isEditPaymentPermission()||"stop".equals(detailModel.orderDetailVo.getOrderStatus())) {
                slideChargeAgainst.setEnabled(false);
            }
            return;
        }

        // A new order under the auto-use preference starts with write-off on at zero if it was not
        // already on.
        if (detailModel.orderDetailVo != null) {
            boolean autoAssociationFlag = detailModel.ownerVO.getPreferencesVO().getOwnerPreferencesOrderVO().getAutoUseAdvanceFlag();
            if (detailModel.isNewOrder && autoAssociationFlag) {
                if (!detailModel.orderDetailVo.getWriteoffPrepaidFlag()) {
                    detailModel.orderDetailVo.setWriteoffPrepaidFlag(true);
                    detailModel.orderDetailVo.setWriteoffPrepaidAmt(BigDecimal.ZERO);
                }
            }
        }

        slideChargeAgainst.setSlideable(!detailModel.isOCRFlag && !detailModel.isCloudFlag && detailModel.localOrderPermission.isEditPaymentPermission());

        slideChargeAgainst.setSlideListener(new SlideSwitch.SlideListener() {
            @Override
            public void onOpen(SlideSwitch mSlideSwitch) {
                // The flag is set to true before tryAutoAgainst so that applyPrepaidState keeps
                // the switch open and writes the computed amount; clearing againstSlideOff allows
                // automatic recalculation again.
                againstSlideOff = false;
                detailModel.orderDetailVo.setWriteoffPrepaidFlag(Boolean.TRUE);
                setShareMoneyVisible(true);
                setShareMoneyText("");
                amountTotalController.setAgainstVisible(true);

                if (detailModel.forbidAutoAgainstAmt) {
                    detailModel.forbidAutoAgainstAmt = false;
                }
                // 重新计算抵用
                tryAutoAgainst(false);
                refreshAll();

                // 打开抵用总开关, 控制器内持有 抵用显隐状态, 需要更新一下贴头
                notifyStickyState(true);

                // 清零一键支付的金额
                if (!ParseUtils.isEmptyList(detailModel.paymentList)) {
                    for (PaymentProxyVO vo : detailModel.paymentList) {
                        if (vo.getOneKeyPay()) {
                            vo.setAmt(BigDecimal.ZERO);
                        }
                    }
                }
                detailModel.isWaitPay = false;
                if (OwnerVO.getOwnerVO().getPreferencesVO().getOwnerPreferencesOrderVO()
                        .getSalesOrderDefaultReceivePaymentAmt()) {
                    saveAndRefresh();
                }
            }

            @Override
            public void onClose(SlideSwitch mSlideSwitch) {
                // Marking the switch as manually closed stops later autoAgainstAdvance runs from
                // reopening it; the amount becomes null rather than zero.
                againstSlideOff = true;
                detailModel.orderDetailVo.setWriteoffPrepaidFlag(Boolean.FALSE);
                detailModel.orderDetailVo.setWriteoffPrepaidAmt(null);
                setShareMoneyVisible(false);
                amountTotalController.setAgainstVisible(false);

                refreshAll();
                // 关闭抵用总开关, 控制器内持有 抵用显隐状态, 需要更新一下贴头
                notifyStickyState(false);

                if (!ParseUtils.isEmptyList(detailModel.paymentList)) {
                    for (PaymentProxyVO vo : detailModel.paymentList) {
                        if (vo.getOneKeyPay()) {
                            vo.setAmt(BigDecimal.ZERO);
                        }
                    }
                }
                detailModel.isWaitPay = false;

                if (OwnerVO.getOwnerVO().getPreferencesVO().getOwnerPreferencesOrderVO()
                        .getSalesOrderDefaultReceivePaymentAmt()) {
                    saveAndRefresh();
                }
            }

            // When closed, againstOpened and againstTxt are not set, so the receiver treats the
            // event as closed and only updates the totals texts.
            private void notifyStickyState(boolean epanded) {
                if (!PadBillDetailPaymentViewBinding.this.stickyMode) {
                    // 通知一下表头刷新
                    EventBus.getDefault().post(new NotifyStickyItem());
                } else {
                    NotifyStickyPaymentItem srcNotify = new NotifyStickyPaymentItem();
                    // 打开时才带上抵用金额
                    if (epanded) {
                        srcNotify.againstOpened = true;
                        srcNotify.againstTxt = tvShareMoney.getText().toString();
                    }
                    srcNotify.noPayText = amountTotalController.getNoReceiveAmtText();
                    srcNotify.overPayTxt = amountTotalController.getOverchargeAmtText();
                    EventBus.getDefault().post(srcNotify);
                }
            }
        });
        // Shows the disabled-switch toast matching the order kind, at most once per 500 ms counted
        // from the last toast.
        slideChargeAgainst.setTouchListener(new SlideSwitch.TouchListener() {
            @Override
            public void onTouch(View v) {
                Log.i(viewTag, ">>>>>>> ------touchReject");

                if (System.currentTimeMillis() - lastTouchTime > 500) {
                    lastTouchTime = System.currentTimeMillis();
                    if (detailModel.isReceiveOrder) {
                        showToast(getString5(R.string.str_total_charge_against_disable_sales));
                    } else {
                        showToast(getString5(R.string.str_total_charge_against_disable_purchases));
                    }
                }
            }
        });
    }

    /**
     * Passes its argument as autoAgainstAdvance's isProductChanged and never asks for a switch
     * toggle.
     */
    private void tryAutoAgainst(boolean autoSwitch) {
        autoAgainstAdvance(autoSwitch, false);
    }

    /**
     * Copies delivery flag and amount (rounded HALF_UP to 2 places), advance amount, contract flag
     * and a local copy of the write-off amount into orderDetailVo. It then puts the payment list,
     * order, payment proxy list and permissions into TransDataStore, so every path that saves or
     * refreshes calls this first.
     */
    public void syncOrderDetail() {
        // 同步发货信息到订单vo
        detailModel.orderDetailVo.setHasDelivery(detailModel.allDeliveryFlag);
        if (detailModel.totalDeliveryAmt != null) {
            detailModel.orderDetailVo.setDeliveryAmt(detailModel.totalDeliveryAmt.setScale(2, RoundingMode.HALF_UP));
        }

        // The advance amount is used only when the first other-amount entry is paid by advance.
        // Sales orders keep the partner expenses sign and other types negate it, e.g. expenses of
        // 30 give 30.00 on sales and -30.00 on purchase. OCR orders read it from the order's own
        // other amount. In every other case it is null.
        if (detailModel.otherAmtModels != null && detailModel.otherAmtModels.size() > 0 && "advance".equals(detailModel.otherAmtModels.get(0).getPayBy())) {
            if (detailModel.orderType.equals("sales")) {
                detailModel.orderDetailVo.setAdvanceAmt(new BigDecimal(detailModel.dftwo.format(detailModel.orderDetailVo.getPartnerExpensesAmt())));
            } else {
                detailModel.orderDetailVo.setAdvanceAmt(new BigDecimal(detailModel.dftwo.format(BigDecimal.ZERO.subtract(detailModel.orderDetailVo.getPartnerExpensesAmt()))));
            }
        } else if (detailModel.isOCRFlag &&
                detailModel.orderDetailVo.getOtherAmtVO() != null &&
                "advance".equals(detailModel.orderDetailVo.getOtherAmtVO().getPayBy())) {
            detailModel.orderDetailVo.setAdvanceAmt(new BigDecimal(detailModel.dftwo.format(detailModel.orderDetailVo.getOtherAmt())));
        } else {
            detailModel.orderDetailVo.setAdvanceAmt(null);
        }

        detailModel.orderDetailVo.setContractAmt(detailModel.orderProductFlags.isContractAmt());

        // 本地保存抵用金额
        detailModel.orderDetailVo.setLocalWriteoffPrepaidAmt(detailModel.orderDetailVo.getWriteoffPrepaidAmt());

        final TransDataStore trans = TransDataStore.getInstance(true);

        trans.putData(detailModel.paymentList).putData(detailModel.orderDetailVo)
                .putData(detailModel.paymentProxyListVO)
                .putData(detailModel.localOrderPermission);
    }

    /**
     * Wait orders set isWaitPay again after the listeners cleared it. isPadUpdatePaymentInfo is a
     * one-shot: while it is set the totals reload only for wait orders, and then it is cleared so
     * the next call always reloads.
     */
    public void saveAndRefresh() {
        if ("wait".equals(detailModel.orderDetailVo.getOrderStatus())) {
            detailModel.isWaitPay = true;
        }
        syncOrderDetail();

        detailModel.orderDetailVo.setNotIncludedQuickReceivedAmt(amountTotalController.getOrderAmt());

        if (detailModel.isPadUpdatePaymentInfo) {
            if ("wait".equals(detailModel.orderDetailVo.getOrderStatus())) {
                amountTotalController.loadData();
            }
            detailModel.isPadUpdatePaymentInfo = false;
        } else {
            amountTotalController.loadData();
        }
    }

    /**
     * 一键收款: fills the one-key payment with the amount the order still has to receive.
     */
    public void quickReceive() {
        // Does the same sync and amount capture as saveAndRefresh, then ends with autoFillReceive
        // instead of loadData and skips the wait-status handling.
        syncOrderDetail();
        detailModel.orderDetailVo.setNotIncludedQuickReceivedAmt(amountTotalController.getOrderAmt());
        amountTotalController.autoFillReceive();
    }

    @Override
    public void initView() {
        // Runs once from the constructor. The payment object and pay way are reset first, and the
        // listeners are attached here only, so later data loads never stack duplicate listeners.
        refreshPayment();
        updatePermissionView();
        setupSlide(true);
        initListeners();
        updateTitles();
    }

    @Override
    public View getRootView() {
        return itemView;
    }

    /**
     * 初始化业务数据, 填充订单数据
     */
    @Override
    public void initData() {
        // Both an untagged tag and a tag_view_type tag of "Payment" are set on the root view.
        itemView.setTag(true);
        itemView.setTag(R.id.tag_view_type, "Payment");
        updatePermissionView();
        setupSlide(false);
        // The totals reload runs before resetForm, so the share-money field then shows the stored
        // write-off amount.
        refreshAll();
        resetForm();

        // 权限判断, 整个付款页签的显隐
        boolean visible = hasPaymentPermission();
        id_payment_view.setVisibility(visible ? View.VISIBLE : View.GONE);
        tableTitle.setVisibility(ParseUtils.isEmptyList(detailModel.paymentList) ? View.GONE : View.VISIBLE);
        // The whole item is hidden only when both the payment block and the table title are
        // hidden.
        if (id_payment_view.getVisibility() == View.GONE && tableTitle.getVisibility() == View.GONE) {
            itemView.setVisibility(View.GONE);
        }
    }

    @Override
    protected String initViewTag() {
        return "PadBillDetailProductNormalViewBinding";
    }

    // --------------- api ---------------

    public void refreshAll() {
        syncOrderDetail();
        amountTotalController.loadData();
    }

    /**
     * Hands the single changed row to the controller instead of reloading all totals.
     */
    public void onPaymentItemChanged(PadBillAdapterPayment adapterPayment) {
        syncOrderDetail();
        amountTotalController.setPayment(adapterPayment);
    }

    // ---------------- api ------------------------

    public void onStickyPaymentItem(NotifyStickyPaymentItem srcNotify) {
        // 打开状态
        if (srcNotify.againstOpened) {
            setChargeAgainstState(true);
            this.tvShareMoney.setText(srcNotify.againstTxt);
        } else {
            // 关闭状态
            setChargeAgainstState(false);
        }
        // 同步控制器的显隐与展示金额
        amountTotalController.updateFromNotify(srcNotify);
    }

    /**
     * The check is done entirely by the controller on the given amount text.
     */
    public boolean checkAgainst(String targetAmt) {
        return amountTotalController.canOperate(targetAmt);
    }

    // ====== interface ======

    @Override
    public void showClientAmt(ClientAmt clientAmt) {
        detailModel.clientAmt = clientAmt;

        if (detailModel.originalClientId != detailModel.orderDetailVo.getClientId()) {
            detailModel.maxAdvanceAmt = clientAmt.advanceAmt;
        } else {
            detailModel.maxAdvanceAmt = (BigDecimal) actionHandler.dispatchRequest4(REQUEST_ACTION.getOrderMostAgainstMoney);
        }

        BigDecimal orderTotal = (BigDecimal) actionHandler.dispatchRequest4(REQUEST_ACTION.getOrderTotalMoney);

        // For a new order with no advance and a positive total the switch is closed and locked
        // (setNo true, not slideable). Otherwise it follows the stored flag and the usual
        // slideable rule.
        if (detailModel.isNewOrder && BigDecimalUtils.isNullOrZero(detailModel.maxAdvanceAmt) && BigDecimalUtils.isPositive(orderTotal)) {
            setChargeAgainstState(false);
            slideChargeAgainst.setNo(true);
            slideChargeAgainst.setSlideable(false);
            refreshAll();
        } else {
            setChargeAgainstState(detailModel.orderDetailVo.getWriteoffPrepaidFlag());
            slideChargeAgainst.setNo(false);
            slideChargeAgainst.setSlideable((!detailModel.isOCRFlag && !detailModel.isCloudFlag) && detailModel.localOrderPermission.isEditPaymentPermission());
        }

        // Refund order types skip automatic write-off; the others recalculate with
        // isProductChanged true and reload.
        if (!"purchaseRefund".equals(detailModel.orderType) && !"salesRefund".equals(detailModel.orderType)) {
            tryAutoAgainst(true);
            refreshAll();
        }

        BigDecimal unpaidAmt = clientAmt.unpaidAmt;
        boolean isWaitOrder = "wait".equals(detailModel.orderDetailVo.getOrderStatus());
        boolean isOverCharge = "overchargePurchasePaid".equals(detailModel.orderDetailVo.getOrderPaidStatus()) ||
                "overchargeSalesPaid".equals(detailModel.orderDetailVo.getOrderPaidStatus());

        // For an existing order of the same client that is neither waiting nor overcharged, this
        // order's own unpaid amount is taken out, e.g. a client unpaid of 500 with 120 on this
        // order gives 380.
        if (detailModel.originalClientId > 0 &&
                detailModel.originalClientId == detailModel.orderDetailVo.getClientId() &&
                !isWaitOrder &&
                !isOverCharge) {
            unpaidAmt = clientAmt.unpaidAmt.subtract(detailModel.orderDetailVo.getUnpaidAmt());
        }
        refreshAdvanceButton(detailModel.maxAdvanceAmt, unpaidAmt);
    }

    @Override
    public void resetForm() {
        // A zero write-off shows as 0.00 through setShareMoneyText; with no order nothing changes.
        if (detailModel.orderDetailVo != null) {
            BigDecimal writeoffPrepaidAmt = detailModel.orderDetailVo.getWriteoffPrepaidAmt();
            setChargeAgainstState(detailModel.orderDetailVo.getWriteoffPrepaidFlag());
            setShareMoneyText(BigDecimalUtils.isZero(writeoffPrepaidAmt) ? "" : detailModel.dftwo.format(writeoffPrepaidAmt));
        }
    }

    @Override
    public void refreshPayment() {
        // Starts a new empty payment object and takes the pay way id from
        // PayWayVO.getPayWayRemark(0l, true).
        BaseVO payWay = PayWayVO.getPayWayRemark(0l, true);
        detailModel.paymentOrderVO = new PaymentProxyVO();
        detailModel.payWayId = payWay.getId();
    }

    @Override
    public void refreshLogistic() {
        // Runs only while the switch is open: it clears the one-shot skip and forces the flag on
        // before recalculating. It does not reload the totals itself.
        if (slideChargeAgainst.isOpen) {
            if (detailModel.forbidAutoAgainstAmt) {
                detailModel.forbidAutoAgainstAmt = false;
            }
            detailModel.orderDetailVo.setWriteoffPrepaidFlag(true);
            tryAutoAgainst(false);
        }
    }

    @Override
    public void updateAmounts() {
    }

    @Override
    public void showDebtAmt(BigDecimal debtAmt) {
    }

    @Override
    public void reset() {
    }

    @Override
    public void setSaveEnabled(boolean enable) {
    }

    @Override
    public void handleIntent(Intent intent) {
    }
}
