/*
 * Runs the amount section of a return-order detail screen. It shows the product total, the
 * discount ("cheap") amount, the actual return amount, the refund amount, the order discount rate,
 * the extra-cost and expense rows, the offset and cash-back toggles, and the receive-method row.
 * The constructor binds views through initView, and initData then fills them from detailModel. One
 * click handler routes taps to input dialogs, a number keyboard or other activities, whose results
 * come back through onActivityResult. setSaveEnabled does the central recalculation: it rounds the
 * contract amount, adjusts the discount, writes results into detailModel.orderDetailVo and asks
 * the BillAmtCallback to refresh tax and discount figures. updateRefundState and
 * updatePrepaidState keep the toggles and receive-method row consistent with the limits delivered
 * by showDebtAmt and showClientAmt.
 */
package com.dorbelia.mobile.bill.viewbinding.amt;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.comn.SelectOtherAmtActivity3;
import com.dorbelia.mobile.activity.me.PayWayListActivity;
import com.dorbelia.mobile.bean.client.ClientAmt;
import com.dorbelia.mobile.bean.util.TransformMoney;
import com.dorbelia.mobile.bill.base.BaseBillViewHolder;
import com.dorbelia.mobile.bill.callback.BillOrderView;
import com.dorbelia.mobile.bill.handler.request.BillAmtCallback;
import com.dorbelia.mobile.bill.moel.BillDetailModel;
import com.dorbelia.mobile.deal.controller.PayWayController;
import com.dorbelia.mobile.dialog.DialogFactory;
import com.dorbelia.mobile.permission.OrderPricePermission;
import com.dorbelia.mobile.process.event.RefreshTotalAmtEvent;
import com.dorbelia.mobile.session2.PrintDataManager;
import com.dorbelia.mobile.utility.AmountCalculator;
import com.dorbelia.mobile.utility.OrderPermissionHelper;
import com.dorbelia.mobile.view.PrePayReceiveBtn;
import com.dorbelia.mobile.widget.dialog.AppInputDialog;
import com.zalvania.base.common.bean.sys.PayWayVO;
import com.zalvania.base.permission.OrderPermissionManager;
import com.zalvania.base.permission.manager.RoleManager;
import com.zalvania.base.util.PermissionUtil;
import com.zalvania.base.util.input.InputCallback;
import com.zalvania.base.view.NumberKeyboardPopup;
import com.zalvania.base.widget.dialog.base.BaseDialog;
import com.zalvania.base.widget.dialog.builder.DialogBuilder;
import com.zalvania.base.widget.dialog.DialogManager;
import com.zalvania.base.widget.utils.BigDecimalUtils;
import com.zalvania.base.widget.utils.LogUtils;
import com.zalvania.base.widget.utils.ParseUtils;
import com.zalvania.base.widget.utils.ToastUtils;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements BillOrderView so that client-balance and debt results reach showClientAmt and
 * showDebtAmt, which feed the offset and cash-back limits.
 */
public class ProDetailOrderReturnAmtVBinding extends BaseBillViewHolder implements BillOrderView {

    @BindView(R.id.tv_actual_return)
    protected TextView tv_actual_return;
    @BindView(R.id.tv_cheap)
    protected TextView tv_cheap;
    @BindView(R.id.tv_refund_amt_label)
    protected TextView tv_refund_amt_label;
    @BindView(R.id.tv_this_refund)
    protected TextView tv_this_refund;
    @BindView(R.id.tv_return_amt)
    protected TextView tv_return_amt;
    @BindView(R.id.tv_for_against)
    protected TextView tv_for_against;
    @BindView(R.id.tv_for_payreceive)
    protected TextView tv_for_payreceive;
    /**
     * Looks up pay ways when a default receive method must be picked; it is created after
     * initView, so initView must not use it.
     */
    PayWayController payWayLoader;
    @BindView(R.id.rl_receive_method)
    protected RelativeLayout rl_receive_method;
    @BindView(R.id.rl_order_refund_discount)
    protected RelativeLayout rl_order_refund_discount;
    @BindView(R.id.tv_receive_method)
    protected TextView tv_receive_method;
    @BindView(R.id.rl_return_order_amt)
    protected RelativeLayout rl_return_order_amt;
    @BindView(R.id.rl_cheap_return)
    protected RelativeLayout rl_cheap_return;
    @BindView(R.id.rl_return_actual_amt)
    protected RelativeLayout rl_return_actual_amt;
    @BindView(R.id.iv_refund_clear)
    protected ImageView iv_refund_clear;
    @BindView(R.id.tv_order_refund_discount)
    protected TextView tv_order_refund_discount;
    @BindView(R.id.rl_other_amt2)
    RelativeLayout rl_other_amt2;

    @BindView(R.id.tv_other_amt_2)
    TextView tv_other_amt_2;

    @BindView(R.id.tv_other_way)
    TextView tv_other_way;

    /**
     * Found through the activity rather than this binding's root view; updateAdvanceLimits pushes
     * the advance and unpaid limits into it.
     */
    PrePayReceiveBtn prePayReceiveBtn;
    /**
     * Starts true and is recomputed in initData; it gates the offset toggle click, and
     * updateRefundState uses it to decide whether the toggle mirrors the saved flag.
     */
    private boolean hasEditPermission = true;

    @BindView(R.id.tv_pay_way_mark)
    TextView tv_pay_way_mark;
    @BindView(R.id.tv_online_mark)
    TextView tv_online_mark;
    @BindView(R.id.tv_wait_pay_mark)
    TextView tv_wait_pay_mark;

    /**
     * Used only for editing the discount rate; its input comes back through discountListener with
     * request code 10010.
     */
    protected NumberKeyboardPopup amtKeyboard;
    /**
     * Must exist before amtKeyboard is constructed, which initView guarantees by calling
     * initDiscountListener first.
     */
    protected InputCallback discountListener;

    /**
     * Upper bound for the refund amount when offsetting. It stays zero until showDebtAmt delivers
     * the arrears, so until then offset is only enabled when the refund is exactly zero.
     */
    private BigDecimal maxRefundAmt = BigDecimal.ZERO;

    /**
     * Host callback for actions this view cannot do alone. setSaveEnabled and showClientAmt call
     * it without a null check, so it must be non-null whenever those run.
     */
    private BillAmtCallback actionHandler;

    @BindView(R.id.rl_expense)
    RelativeLayout rl_expense;
    @BindView(R.id.tv_expense)
    TextView tv_expense;
    @BindView(R.id.iv_expense_arrow)
    ImageView iv_expense_arrow;

    /**
     * Order matters here: super binds the views, the instance registers for RefreshTotalAmtEvent,
     * then initView builds the keyboard and labels, and only then is the pay-way loader created.
     */
    private ProDetailOrderReturnAmtVBinding(Activity activity, View rooot, BillAmtCallback bv, BillDetailModel data) {
        super(activity, rooot, data);
        EventBus.getDefault().register(this);
        actionHandler = bv;

        initView();
        payWayLoader = PayWayController.newInstance(activity);
    }

    /**
     * Static factory; callers build this binding only through it because the constructor is
     * private.
     */
    public static ProDetailOrderReturnAmtVBinding create(Activity activity, View rooot, BillAmtCallback bv, BillDetailModel data) {
        return new ProDetailOrderReturnAmtVBinding(activity, rooot, bv, data);
    }

    /**
     * Populates every row from detailModel, picks or restores the receive method, applies
     * permission-based visibility and finishes with an initial recalculation.
     */
    @Override
    public void initData() {
        super.initData();
        // Fills the extra-cost row first, so the payBy value it may copy into the order is in
        // place before setSaveEnabled reads it at the end of this method.
        updateOtherAmt();
        //成本单价收支传递费用  退货单 客户不显示费用
        if (detailModel.orderProductFlags.isExpenseIncomeAveragePriceFlag() && ("purchaseRefund".equals(detailModel.orderType))
                && OrderPermissionManager.getInstance().hasOrderOtherAmtPermission(activity)) {
            // The expense row appears only for purchaseRefund orders that have the expense-average
            // flag and the other-amount permission; all other cases hide it.
            rl_expense.setVisibility(View.VISIBLE);
            tv_expense.setText(detailModel.dftwo.format(detailModel.orderDetailVo.getExpense()));
        } else {
            rl_expense.setVisibility(View.GONE);
        }
        // A new order has no stored pay way, so a default is queried for the order's branch.
        if (detailModel.isNewOrder) {
            // 尝试设置默认支付方式
            loadDefaultPayWay(true, false);
        } else {
            // Hook that does nothing here; subclasses may override it to restore a stored method
            // before the checks below.
            loadSavedPayWay();
            // Offset and cash-back orders still get a default pay way loaded, although the row is
            // hidden further down for them.
            if (detailModel.orderDetailVo.isWriteoffFlag() || detailModel.orderDetailVo.getWriteoffPrepaidFlag()) {
                loadDefaultPayWay(true, false);
            } else {
                // A missing pay way id is treated as 0, so the remark lookup below still receives
                // a primitive value.
                long payWayId;
                if (detailModel.orderDetailVo.getPayWayId() == null) {
                    payWayId = 0L;
                } else {
                    payWayId = detailModel.orderDetailVo.getPayWayId();
                }
                PayWayVO payWayVO = PayWayVO.getPayWayRemark(payWayId, detailModel.isNewOrder);
                // If the looked-up record carries a different id than the stored one (for example
                // stored 0, record id 5), the stored way is treated as unavailable. A default is
                // then loaded with isBranch true, which queries without a branch filter.
                if (payWayVO != null && payWayId != ParseUtils.unboxLong(payWayVO.getId())) {
                    loadDefaultPayWay(true, true);
                } else if (payWayVO != null) {
                    // The stored way matched, so its id is adopted and its account and category
                    // label are shown.
                    detailModel.payWayId = payWayId;
                    tv_receive_method.setText(payWayVO.getAccount());
                    if (!TextUtils.isEmpty(payWayVO.getPayWayCategory())) {
                        tv_pay_way_mark.setVisibility(View.VISIBLE);
                        tv_pay_way_mark.setText(payWayVO.getPayWayCategory());
                    } else {
                        tv_pay_way_mark.setVisibility(View.GONE);
                    }

                }
            }

            // 订单是否待付款
            if ("waitPay".equals(detailModel.orderDetailVo.getPayStatus())) {
                // The wait-pay mark follows the order's payStatus exactly; only the literal
                // "waitPay" shows it.
                tv_wait_pay_mark.setVisibility(View.VISIBLE);
            } else {
                tv_wait_pay_mark.setVisibility(View.GONE);
            }

            // 订单是否在线已支付
            if (detailModel.orderDetailVo.isOnlinePaymentFlag()) {
                tv_online_mark.setVisibility(View.VISIBLE);
            } else {
                tv_online_mark.setVisibility(View.GONE);
            }
        }
        // Both calls are hooks with empty bodies here, giving subclasses a place to render the
        // date and number.
        setOrderDate(detailModel.orderDetailVo.getOrderDate(), false);
        setOrderNumber(detailModel.orderDetailVo.getOrderNumber());

        tv_cheap.setText(detailModel.dftwo.format(detailModel.orderDetailVo.getCheapAmt()));
        tv_this_refund.setText(detailModel.dftwo.format(detailModel.orderDetailVo.getRefundAmt()));
        if (!detailModel.isNewOrder) {
            // The rate is stored as a fraction and shown as a percentage: 0.85 times 100 gives
            // "85". A null rate shows "100".
            tv_order_refund_discount.setText(detailModel.orderDetailVo.getDiscountRate() != null ? priceFormat.format(detailModel.orderDetailVo.getDiscountRate().multiply(BigDecimal.valueOf(100))) : "100");
        } else { //新建时 判断是否有关联订单 如果没有 折扣率默认是1
            // A new order without a related order always starts at full price: the text is set to
            // 100 and the model rate to 1.
            if (TextUtils.isEmpty(detailModel.orderDetailVo.getRelatedOrderNumber())) {
                tv_order_refund_discount.setText("100");
                detailModel.orderDetailVo.setDiscountRate(BigDecimal.ONE);
            } else {
                tv_order_refund_discount.setText(detailModel.orderDetailVo.getDiscountRate() != null ? priceFormat.format(detailModel.orderDetailVo.getDiscountRate().multiply(BigDecimal.valueOf(100))) : "100");
            }
        }
        // Offset and cash-back settle the refund without a payment account, so the receive method
        // is hidden for them.
        if (detailModel.orderDetailVo.isWriteoffFlag() || detailModel.orderDetailVo.getWriteoffPrepaidFlag()) {
            rl_receive_method.setVisibility(View.GONE);
        } else {
            rl_receive_method.setVisibility(View.VISIBLE);
        }

        hasEditPermission = checkEditPermission();
        // The offset toggle, and a view found outside this binding's root, are made visible when
        // edit permission is missing or the role check isEqualsTouZi passes.
        if (!hasEditPermission || RoleManager.getInstance().isEqualsTouZi()) {
            tv_for_against.setVisibility(View.VISIBLE);
            if (activity.findViewById(R.id.yshjine_click2) != null) {
                activity.findViewById(R.id.yshjine_click2).setVisibility(View.VISIBLE);
            }
        }

        boolean hasPricePermission = OrderPricePermission.getInstance().hasPricePermission(getActivity(), detailModel.orderType);
        // This only ever shows the discount row; updateViewPermissions, called next, can still
        // hide it when price permissions are missing.
        if (detailModel.orderProductFlags.isOrderDiscountFlag() && hasPricePermission) {
            rl_order_refund_discount.setVisibility(View.VISIBLE);
        }

        updateViewPermissions();

        // Re-applies toggle selection and receive-method visibility from the saved offset and
        // cash-back flags.
        updateWriteoffState();
        // Initial recalculation with false, so the host is not asked to recalculate tax before
        // totals are computed.
        setSaveEnabled(false);
    }

    /**
     * Checks the single-order discount-view permission for this order's creator and role.
     */
    protected boolean hasDiscountPermission() {
        return PermissionUtil.hasPermission(activity, detailModel.roleName, "biz:single:view:discount", detailModel.createBy, false, false);
    }

    /**
     * Hides the amount rows when the user lacks both the price permission for this order type and
     * the update-price permission.
     */
    protected void updateViewPermissions() {
        if (!OrderPricePermission.getInstance().hasPricePermission(activity, detailModel.orderType) && !detailModel.hasUpdatePricePermission) {
            rl_return_actual_amt.setVisibility(View.GONE);
            rl_cheap_return.setVisibility(View.GONE);
            rl_return_order_amt.setVisibility(View.GONE);
            rl_order_refund_discount.setVisibility(View.GONE);
        }
        // 收款权限
        String payType = detailModel.orderType.contains("sales") ? "salespay" : "purchasepay";
        if (!detailModel.isNewOrder) {
            // For saved orders, the refund amount and its label become unclickable only when both
            // the pay-update check and the return-reverse check fail.
            if (!OrderPermissionHelper.canUpdateOrderWithStatus(activity, detailModel.createBy, payType, false,
                    detailModel.orderDetailVo.simpleBranchVO.getBranchId(), false) && !checkEditPermission()) {
                //无收款权限，禁止点击退款金额和已完成退款
                tv_this_refund.setEnabled(false);
                tv_refund_amt_label.setEnabled(false);
            }
        }
    }

    /**
     * Single entry point for every tappable view in the section, dispatched by view id.
     */
    @OnClick({R.id.rl_receive_method, R.id.tv_for_against, R.id.tv_for_payreceive, R.id.rl_other_amt2,
            R.id.tv_this_refund, R.id.tv_cheap, R.id.tv_order_refund_discount, R.id.iv_refund_clear, R.id.tv_refund_amt_label, R.id.rl_expense})
    protected void baseReturnBillDetailActivityClick(View view) {
        // Repeated fast taps on the same view are dropped before any state changes.
        if (antiShake.isFastClick(view.getId())) {
            return;
        }

        // Without order data, taps only show a toast; OCR orders are let through even without it.
        if (detailModel.orderDetailVo == null && !detailModel.isOCRFlag) {
            ToastUtils.showShortToast(activity, getString(R.string.order_data_no_receive));
            return;
        }
        int viewId = view.getId();
        if (viewId == R.id.rl_receive_method) {
            // Online-paid orders keep their payment method fixed.
            if (detailModel.orderDetailVo.isOnlinePaymentFlag()) {
                return;
            }

            // Opens the pay-way list with the current id as a string and the order's branch; the
            // choice returns through request code 10017 in onActivityResult.
            Intent intent = new Intent(activity, PayWayListActivity.class);
            intent.putExtra(PayWayListActivity.orderFlagKey, true);
            intent.putExtra("titleStr", activity.getString(R.string.refund_title));
            intent.putExtra("payWayId", String.valueOf(detailModel.payWayId));
            intent.putExtra("branchId", detailModel.orderDetailVo.getBranchId());
            activity.startActivityForResult(intent, 10017);
        } else if (viewId == R.id.tv_for_against) {
            if (!hasEditPermission) {
                ToastUtils.showShortToast(activity, activity.getString(R.string.str_edit_permission_no));
                return;
            }

            // 线上已支付订单，抵款不可点击修改
            if (detailModel.orderDetailVo.isOnlinePaymentFlag()) {
                return;
            }

            // Offset and cash-back are mutually exclusive: selecting offset clears the cash-back
            // flag and its toggle, in both the model and the view.
            tv_for_against.setSelected(!tv_for_against.isSelected());
            detailModel.orderDetailVo.setWriteoffFlag(tv_for_against.isSelected());
            detailModel.orderDetailVo.setWriteoffPrepaidFlag(false);
            tv_for_payreceive.setSelected(false);
            rl_receive_method.setVisibility(tv_for_against.isSelected() || tv_for_payreceive.isSelected() ? View.GONE : View.VISIBLE);
            // When either option is on, the receive method is cleared to id 0 and blank text, so
            // the order carries no payment account.
            if (rl_receive_method.getVisibility() == View.GONE) {
                tv_receive_method.setText("");
                tv_pay_way_mark.setVisibility(View.GONE);
                detailModel.payWayId = 0L;
            }
            // loadPayWay returns at once while either toggle is selected, so a default is fetched
            // only when offset has just been turned off.
            loadPayWay();
        } else if (viewId == R.id.tv_for_payreceive) {
            // Cash-back needs pay or receive permission, checked by hasPayReceivePermission for
            // new and saved orders.
            if (!hasPayReceivePermission()) {
                ToastUtils.showShortToast(activity, activity.getString(R.string.str_edit_permission_no));
                return;
            }

            // 线上已支付订单，回现不可点击修改
            if (detailModel.orderDetailVo.isOnlinePaymentFlag()) {
                return;
            }

            // A negative product means the contract and refund amounts have opposite signs, for
            // example 100 × -20 = -2000, and cash-back is refused. A zero product (either amount
            // zero) is allowed.
            if (detailModel.orderDetailVo.getContractAmt().multiply(detailModel.orderDetailVo.getRefundAmt()).compareTo(BigDecimal.ZERO) == -1) {
                if (detailModel.isReceiveOrder) {
                    ToastUtils.showShortToast(activity, activity.getString(R.string.str_click_receive));
                } else {
                    ToastUtils.showShortToast(activity, activity.getString(R.string.str_click_pay));
                }
                return;
            }
            tv_for_payreceive.setSelected(!tv_for_payreceive.isSelected());
            detailModel.orderDetailVo.setWriteoffPrepaidFlag(tv_for_payreceive.isSelected());
            detailModel.orderDetailVo.setWriteoffFlag(false);
            tv_for_against.setSelected(false);
            // After toggling, the refund and prepaid rules run again and may deselect cash-back
            // straight away if the refund exceeds the advance or contract limits.
            updateRefundState();
            updatePrepaidState();
            rl_receive_method.setVisibility(tv_for_against.isSelected() || tv_for_payreceive.isSelected() ? View.GONE : View.VISIBLE);
            if (rl_receive_method.getVisibility() == View.GONE) {
                tv_receive_method.setText("");
                tv_pay_way_mark.setVisibility(View.GONE);
                detailModel.payWayId = 0L;
            }
            loadPayWay();
        } else if (viewId == R.id.rl_other_amt2) {
            openOtherAmtSelector();
        } else if (viewId == R.id.tv_this_refund) {
            // 线上已支付订单，退款金额不可点击修改
            if (detailModel.orderDetailVo.isOnlinePaymentFlag()) {
                return;
            }
            // Opens the signed-decimal dialog; the entered value is applied in validateInput under
            // the "et_this_refund" key.
            showAmtInputDialog("et_this_refund", getString(R.string.hint_update_refund_money));
        } else if (viewId == R.id.tv_cheap) {
            // Saved orders need update permission for the order type before the discount can be
            // changed; new orders skip this check.
            if (!detailModel.isNewOrder) {
                boolean canUpdate = OrderPermissionHelper.canUpdateOrderWithStatus(activity, detailModel.createBy, detailModel.orderType, true, detailModel.orderDetailVo.simpleBranchVO.getBranchId(), false);
                if (!canUpdate) return;
            }
            // The user must also be allowed to view the preferential amount, otherwise the tap
            // does nothing.
            boolean hasPermission = OrderPricePermission.getInstance().canViewPreferentialAmount(activity, true);
            if (!hasPermission) {
                return;
            }
            showAmtInputDialog("et_cheap", getString(R.string.hint_update_cheap_money));
        } else if (viewId == R.id.tv_order_refund_discount) {

            if (!detailModel.isNewOrder) {
                boolean canUpdate = OrderPermissionHelper.canUpdateOrderWithStatus(activity, detailModel.createBy, detailModel.orderType, true, detailModel.orderDetailVo.simpleBranchVO.getBranchId(), false);
                if (!canUpdate) return;
            }
            if (!hasDiscountPermission()) {
                return;
            }
            // With no stored rate, the keyboard starts from the string resource text; otherwise it
            // starts from the rate shown as a percentage.
            String defaultRate = getString(R.string.edit_discount_per);
            if (detailModel.orderDetailVo.getDiscountRate() != null) {
                defaultRate = priceFormat.format(detailModel.orderDetailVo.getDiscountRate().multiply(new BigDecimal("100")));
            }
            // Result code 10010 lets discountListener recognise the returned value as the discount
            // rate.
            amtKeyboard.show5("", 10010, "", defaultRate, 4);
        } else if (viewId == R.id.iv_refund_clear) {
            // Setting forceRecalc makes the next setSaveEnabled re-round the discount even if the
            // contract amount has not changed. After-tax orders also ask the host to recompute tax
            // first.
            forceRecalc = true;
            if (detailModel.orderProductFlags.isAfterTax()) {
                setSaveEnabled(true);
            } else {
                setSaveEnabled(false);
            }
        } else if (viewId == R.id.tv_refund_amt_label) {
            if (detailModel.orderDetailVo.isOnlinePaymentFlag()) {
                return;
            }

            // The row's visibility is recorded before the refund changes. If offset is on and the
            // new refund exceeds maxRefundAmt, updateRefundState deselects offset and shows the
            // row, and only then is a default pay way loaded.
            int oldV = rl_receive_method.getVisibility();
            // Fills the refund with the actual return amount computed by the last setSaveEnabled
            // call.
            detailModel.orderDetailVo.setRefundAmt(detailModel.orderDetailVo.getLocalActualReturnAmt());
            tv_this_refund.setText(detailModel.dftwo.format(detailModel.orderDetailVo.getRefundAmt()));
            updateRefundState();
            updatePrepaidState();
            if (oldV == View.GONE && rl_receive_method.getVisibility() == View.VISIBLE) {
                loadPayWay();
            }
        } else if (viewId == R.id.rl_expense) {
            LogUtils.logTaggedEvent(initViewTag(), ">>> click rl_expense");
            // Delivery and receive orders, as well as OCR and cloud orders, never open the expense
            // list.
            if (detailModel.orderType.equals("delivery") || detailModel.orderType.equals("receive")) { // 不跳转
                return;
            }
            if (detailModel.isOCRFlag || detailModel.isCloudFlag) { //OCR单和云端单 不跳转
                return;
            }
            // Only a strictly positive expense opens the list; zero or negative values show the
            // empty-list toast.
            if (detailModel.orderDetailVo.getExpense().compareTo(BigDecimal.ZERO) != 1) {
                ToastUtils.showShortToastNoContext(getString(R.string.value_cost_list_empty));
                return;
            }
            if (actionHandler != null) {
                actionHandler.onOrderAmtAction(ProDetailOrderAmtVBinding.REQUEST_ACTION.startExpenseActivity);
            }
        }
    }

    @Override
    protected String initViewTag() {
        // Class simple name, used as the log tag for this binding.
        return ProDetailOrderReturnAmtVBinding.class.getSimpleName();
    }

    @Override
    public void handleIntent(Intent intent) {

    }

    @Override
    public void setSaveEnabled(boolean isEnabled) {

        boolean isChange = isEnabled;
        if (isEnabled) {
            actionHandler.onOrderAmtAction(ProDetailOrderAmtVBinding.REQUEST_ACTION.calculateTaxAmt);
        }

        // The product total including tax is shown before the contract amount is derived from the
        // order.
        tv_return_amt.setText(detailModel.dftwo.format(AmountCalculator.calcProductAmtWithTax(detailModel.orderDetailVo)));
        // 运费，合同金额 = 所有商品的子合计 + 运费。优惠金额先暂时从合同金额中减去。
        BigDecimal calValue = AmountCalculator.calcContractAmt(detailModel.orderDetailVo, detailModel.orderType);
        // A tiny negative contract amount such as -0.003 is clamped to exactly zero, so rounding
        // noise does not show as a negative value.
        if (calValue.compareTo(BigDecimal.ZERO) == -1 && calValue.compareTo(BigDecimal.valueOf(-0.005)) == 1) {
            calValue = BigDecimal.ZERO;
        }
        // New orders re-round the discount when the user has not just typed one and either no
        // contract amount is remembered, the amount differs at two decimals, or a recalculation is
        // forced.
        if (detailModel.isNewOrder && !detailModel.inputCheapAmt && (detailModel.lastLocalContractAmt == null || !BigDecimalUtils.equalsWithScale(calValue, detailModel.lastLocalContractAmt, 2) || forceRecalc)) {
            TransformMoney rm = AmountCalculator.roundAmounts(detailModel.orderProductFlags, calValue, detailModel.orderDetailVo.getCheapAmt(), forceRecalc);
            calValue = rm.getResultAmt();
            // isChange turns true whenever rounding produced a different discount, which later
            // triggers tax recomputation for after-tax orders.
            if (rm.getDiscountAmt().compareTo(detailModel.orderDetailVo.getCheapAmt()) != 0) {
                isChange = true;
            }
            detailModel.orderDetailVo.setCheapAmt(rm.getDiscountAmt());
            tv_cheap.setText(detailModel.dftwo.format(rm.getDiscountAmt()));
        } else if (forceRecalc) {
            TransformMoney rm = AmountCalculator.roundAmounts(detailModel.orderProductFlags, calValue, detailModel.orderDetailVo.getCheapAmt(), true);
            calValue = rm.getResultAmt();
            if (rm.getDiscountAmt().compareTo(detailModel.orderDetailVo.getCheapAmt()) != 0) {
                isChange = true;
            }
            detailModel.orderDetailVo.setCheapAmt(rm.getDiscountAmt());
            tv_cheap.setText(detailModel.dftwo.format(rm.getDiscountAmt()));
        } else if (detailModel.lastLocalContractAmt != null && !BigDecimalUtils.equalsWithScale(calValue, detailModel.lastLocalContractAmt, 2) && !detailModel.inputCheapAmt) {
            TransformMoney rm = AmountCalculator.roundAmounts(detailModel.orderProductFlags, calValue, detailModel.orderDetailVo.getCheapAmt(), false);
            calValue = rm.getResultAmt();
            if (rm.getDiscountAmt().compareTo(detailModel.orderDetailVo.getCheapAmt()) != 0) {
                isChange = true;
            }
            detailModel.orderDetailVo.setCheapAmt(rm.getDiscountAmt());
            tv_cheap.setText(detailModel.dftwo.format(rm.getDiscountAmt()));
        }

        // Both one-shot flags are reset and the contract amount is remembered. An unchanged amount
        // on the next call therefore skips rounding.
        forceRecalc = false;
        detailModel.inputCheapAmt = false;
        detailModel.lastLocalContractAmt = calValue;

        // When costs are paid in advance, the partner expense amount is appended in brackets after
        // the actual return amount.
        if (detailModel.orderDetailVo.getPayBy() != null && "advance".equals(detailModel.orderDetailVo.getPayBy())) {
            BigDecimal partnerAmt = detailModel.orderDetailVo.getPartnerExpensesAmt();
            tv_actual_return.setText(detailModel.dftwo.format(calValue) + "(" + activity.getString(R.string.other_partner_amt) + detailModel.dftwo.format(partnerAmt) + ")");
        } else {
            tv_actual_return.setText(detailModel.dftwo.format(calValue));
        }
        // The two-decimal value is stored as the local actual return amount, which the refund
        // label copies on tap.
        detailModel.orderDetailVo.setLocalActualReturnAmt(new BigDecimal(detailModel.dftwo.format(calValue)));
        detailModel.orderDetailVo.setContractAmt(calValue);
        // Tax is recomputed and the host notified only for after-tax orders whose discount or
        // inputs actually changed in this pass.
        if (detailModel.orderProductFlags.isAfterTax() && isChange) {
            detailModel.orderDetailVo.setTaxAmt(new BigDecimal(detailModel.dftwo.format(AmountCalculator.calcTaxAmt(detailModel.orderDetailVo))));
        }
        if (detailModel.orderProductFlags.isAfterTax() && isChange) {
            actionHandler.onOrderAmtAction(ProDetailOrderAmtVBinding.REQUEST_ACTION.calculateTaxAmt);
        }
        // Tax and discount displays are refreshed on every call, whatever branch ran above.
        actionHandler.onOrderAmtAction(ProDetailOrderAmtVBinding.REQUEST_ACTION.refresh_tax);
        actionHandler.onOrderAmtAction(ProDetailOrderAmtVBinding.REQUEST_ACTION.calculateCheapAmt);

        // 线上已支付订单，默认不能选
        if (!detailModel.orderDetailVo.isOnlinePaymentFlag()) {
            // After recalculation, a refund whose sign differs from the contract amount cancels
            // cash-back and zeroes its amount.
            if (detailModel.orderDetailVo.getRefundAmt().multiply(detailModel.orderDetailVo.getContractAmt()).compareTo(BigDecimal.ZERO) == -1) {
                tv_for_payreceive.setSelected(false);
                detailModel.orderDetailVo.setWriteoffPrepaidFlag(false);
                detailModel.orderDetailVo.setWriteoffPrepaidAmt(BigDecimal.ZERO);
                rl_receive_method.setVisibility(tv_for_against.isSelected() || tv_for_payreceive.isSelected() ? View.GONE : View.VISIBLE);
            }
        }
    }

    /**
     * The inputKey value chooses which field the dialog edits: "et_this_refund" targets the
     * refund, and any other key targets the discount.
     */
    private void showAmtInputDialog(String inputKey, String title) {
        DialogFactory.showInputDialog(activity, new AppInputDialog.InputListenerAdapter() {
            @Override
            public void setup(Context context, DialogBuilder builder) {
                builder.setResToast(R.string.input_no_empty);
                // 12290: 带符号的小数输入
                if ("et_this_refund".equals(inputKey)) {
                    builder.setInputType(12290);
                    // The current value serves as the hint, so the user sees what they are
                    // replacing.
                    builder.setHint(detailModel.dftwo.format(detailModel.orderDetailVo.getRefundAmt()));
                } else {
                    builder.setInputType(12290);
                    builder.setHint(detailModel.dftwo.format(detailModel.orderDetailVo.getCheapAmt()));
                }
                builder.setTitle(title);
            }

            @Override
            public boolean validateInput(AppCompatEditText editText, DialogManager.ManagedDialog dialog, String input) {
                BigDecimal inputAmt;
                try {
                    // Text that does not parse as a number is rejected without a toast.
                    inputAmt = new BigDecimal(input);
                } catch (NumberFormatException e) {
                    return true;
                }
                // Any amount above 1E16 is rejected with a limit toast.
                if (inputAmt.compareTo(BigDecimal.valueOf(1E16)) == 1) {
                    ToastUtils.showShortToast(activity, getString(R.string.tip_input_money_limit));
                    return true;
                }
                if ("et_this_refund".equals(inputKey)) {
                    BigDecimal refundAmt = new BigDecimal(input);
                    if (refundAmt.compareTo(BigDecimal.valueOf(1E16)) == 1) {
                        ToastUtils.showShortToast(activity, getString(R.string.tip_refund_money_limit));
                        return true;
                    }
                    // Same visibility trick as the refund label: a pay way is fetched only if the
                    // new refund re-enabled the receive method row.
                    int oldV = rl_receive_method.getVisibility();
                    detailModel.orderDetailVo.setRefundAmt(refundAmt);
                    tv_this_refund.setText(detailModel.dftwo.format(detailModel.orderDetailVo.getRefundAmt()));
                    updateRefundState();
                    updatePrepaidState();
                    if (oldV == View.GONE && rl_receive_method.getVisibility() == View.VISIBLE) {
                        loadPayWay();
                    }
                } else {
                    BigDecimal cheapAmt = new BigDecimal(input);
                    // The discount is rounded half-up to two decimals, so 12.345 becomes 12.35.
                    detailModel.orderDetailVo.setCheapAmt(cheapAmt.setScale(2, BigDecimal.ROUND_HALF_UP));
                    tv_cheap.setText(detailModel.dftwo.format(detailModel.orderDetailVo.getCheapAmt()));
                    // Setting inputCheapAmt stops the recalculation below from overwriting the
                    // typed discount; setSaveEnabled clears the flag again at its end.
                    detailModel.inputCheapAmt = true;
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

    /**
     * Fetches a pay way for the order's branch unless offset or cash-back is selected. Results
     * with an id not above zero are ignored.
     */
    private void loadPayWay() {
        if (tv_for_against.isSelected() || tv_for_payreceive.isSelected()) {
            return;
        }
        payWayLoader.queryPayWayList(detailModel.orderDetailVo.getBranchId(), new PayWayController.PayWayCallback() {
            @Override
            public void onPayWaySelected(PayWayVO payWay) {
                if (ParseUtils.unboxLong(payWay.getId()) > 0) {
                    detailModel.payWayId = payWay.getId();
                    tv_receive_method.setText(payWay.getAccount());
                    if (!TextUtils.isEmpty(payWay.getPayWayCategory())) {
                        tv_pay_way_mark.setVisibility(View.VISIBLE);
                        tv_pay_way_mark.setText(payWay.getPayWayCategory());
                    } else {
                        tv_pay_way_mark.setVisibility(View.GONE);
                    }

                }
            }
        });
    }

    private void loadDefaultPayWay(boolean defaultMatch, boolean isBranch) {
        // An existing choice with visible account text is kept, so defaults never overwrite a
        // restored or picked method.
        if (detailModel.payWayId > 0 && !TextUtils.isEmpty(tv_receive_method.getText().toString())) {
            return;
        }
        // When isBranch is true, the query gets a null branch instead of the order's branch.
        payWayLoader.queryPayWayList(isBranch ? null : detailModel.orderDetailVo.getBranchId(), new PayWayController.PayWayCallback() {
            @Override
            public void onPayWaySelected(PayWayVO payWay) {
                if (ParseUtils.unboxLong(payWay.getId()) > 0) {
                    detailModel.payWayId = payWay.getId();
                    tv_receive_method.setText(payWay.getAccount());
                    if (!TextUtils.isEmpty(payWay.getPayWayCategory())) {
                        tv_pay_way_mark.setVisibility(View.VISIBLE);
                        tv_pay_way_mark.setText(payWay.getPayWayCategory());
                    } else {
                        tv_pay_way_mark.setVisibility(View.GONE);
                    }

                }
            }
        });
    }

    /**
     * Hook with an empty body here; initData calls it for saved orders before checking the stored
     * pay way.
     */
    protected void loadSavedPayWay() {

    }

    @Override
    public void showClientAmt(ClientAmt amount) {
        detailModel.clientAmt = amount;
        // 客户未变化时，采用在途值作为可预收款计算值
        if (detailModel.originalClientId != detailModel.orderDetailVo.getClientId()) {
            detailModel.maxAdvanceAmt = amount.advanceAmt;
        } else {
            detailModel.maxAdvanceAmt = (BigDecimal) actionHandler.onOrderAmtAction(ProDetailOrderAmtVBinding.REQUEST_ACTION.getOrderMostAgainstMoney);
        }

        BigDecimal orderTotalMoney = (BigDecimal) actionHandler.onOrderAmtAction(ProDetailOrderAmtVBinding.REQUEST_ACTION.getOrderTotalMoney);
        // A new order with a null or zero advance falls back to the order total, or zero if that
        // is null.
        if (detailModel.isNewOrder && BigDecimalUtils.isNullOrZero(detailModel.maxAdvanceAmt)) {
            detailModel.maxAdvanceAmt = BigDecimalUtils.toNonNull(orderTotalMoney);
        }

        BigDecimal unpaidValue = amount.unpaidAmt;
        // For a saved order of the same client, this order's own amount is added back. For
        // example, unpaid 300 plus an offset refund of 50 gives 350.
        if (detailModel.originalClientId == detailModel.orderDetailVo.getClientId() && !detailModel.isNewOrder) {
            if ("notRefund".equals(detailModel.orderDetailVo.getRefundStatus())) { // 未退款
                // 未核销退货单要计算上合同总额
                unpaidValue = amount.unpaidAmt.add(detailModel.orderDetailVo.getSrcContractAmt());
            } else if (detailModel.orderDetailVo.isWriteoffFlag()) {
                unpaidValue = amount.unpaidAmt.add(detailModel.orderDetailVo.getRefundAmt());
            }
        }
        updateAdvanceLimits(detailModel.maxAdvanceAmt, unpaidValue);
    }

    @Override
    public void showDebtAmt(BigDecimal arrearsAmt) {
        // The arrears become the cap for offsetting, and the offset toggle is re-evaluated at
        // once.
        maxRefundAmt = arrearsAmt;
        updateRefundState();
    }

    @Override
    public void reset() {
    }

    @Override
    public void resetForm() {

    }

    @Override
    public void initView() {
        super.initView();

        prePayReceiveBtn = (PrePayReceiveBtn) activity.findViewById(R.id.id_payreceive_btn);
        // Must run before the keyboard is created, because the keyboard keeps this listener.
        initDiscountListener();
        amtKeyboard = new NumberKeyboardPopup(activity, discountListener, 1);
        if (detailModel.isReceiveOrder) {
            tv_for_payreceive.setText(getString(R.string.to_payreceive));
        } else {
            tv_for_payreceive.setText(getString(R.string.to_payment));
        }
    }

    @Override
    public void updateAmounts() {

    }

    @Override
    public void refreshPayment() {

    }

    @Override
    public void refreshLogistic() {


    }

    @Override
    public View getRootView() {
        // itemView is the layout root that was passed through the factory to the base holder.
        return itemView;
    }

    protected boolean checkEditPermission() {
        // With no order data, a toast is shown and true is returned; otherwise the return-reverse
        // permission for the role decides.
        if (detailModel.orderDetailVo == null) {
            ToastUtils.showShortToast(activity, getString(R.string.order_data_no_receive));
            return true;
        }
        return OrderPricePermission.getInstance().hasReturnReversePermission(activity, detailModel.orderType, "", detailModel.roleName);
    }

    /**
     * Empty hook; initData passes the order date with isUpdate false.
     */
    protected void setOrderDate(String date, boolean isUpdate) {

    }

    protected void setOrderNumber(String orderNumber) {

    }

    /**
     * Builds the keyboard callback that applies a new discount rate and recalculates totals.
     */
    public void initDiscountListener() {
        discountListener = new InputCallback() {
            @Override
            public void onInput(String value, String unit, int requestCode) {
                // Empty values and other request codes leave the rate unchanged, but the keyboard
                // is dismissed in every case.
                if (!TextUtils.isEmpty(value) && requestCode == 10010) {
                    tv_order_refund_discount.setText(value);
                    // The percentage is converted to a fraction, so "85" becomes 0.85. Division by
                    // 100 always terminates, so no rounding context is needed.
                    detailModel.orderDetailVo.setDiscountRate(new BigDecimal(value).divide(BigDecimal.valueOf(100)));
                    if (detailModel.orderProductFlags.isAfterTax()) {
                        setSaveEnabled(true);
                    } else {
                        setSaveEnabled(false);
                    }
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
     * New orders need create permission for the pay type. Saved orders accept either create or
     * update permission.
     */
    protected boolean hasPayReceivePermission() {
        boolean hasPermission = false;
        // Unlike updateViewPermissions, the pay type here follows isReceiveOrder instead of the
        // order type string.
        String payType = detailModel.isReceiveOrder ? "salespay" : "purchasepay";
        if (detailModel.isNewOrder) {
            hasPermission = OrderPermissionHelper.canCreateBranchOrder(activity, payType, false, detailModel.orderDetailVo.simpleBranchVO.getBranchId());
        } else {
            if (OrderPermissionHelper.canCreateBranchOrder(activity, payType, false, detailModel.orderDetailVo.simpleBranchVO.getBranchId())) { //有新建权限 就有编辑权限
                hasPermission = true;
            } else {
                hasPermission = OrderPermissionHelper.canUpdateOrderWithStatus(activity, detailModel.createBy, payType, false, detailModel.orderDetailVo.simpleBranchVO.getBranchId(), false);
            }
        }
        return hasPermission;
    }

    public void updateWriteoffState() {
        /**
         * 按抵款/回现状态设置选中状态
         * 如果是抵款或回现，收款方式不显示
         */
        // 是否已抵款
        if (detailModel.orderDetailVo.isWriteoffFlag()) {
            // If both flags are set, offset wins and cash-back is shown unselected.
            tv_for_against.setSelected(true);
            tv_for_payreceive.setSelected(false);
            rl_receive_method.setVisibility(View.GONE);
        } else if (detailModel.orderDetailVo.getWriteoffPrepaidFlag()) { // 是否已回现
            tv_for_payreceive.setSelected(true);
            tv_for_against.setSelected(false);
            rl_receive_method.setVisibility(View.GONE);
        } else {
            tv_for_payreceive.setSelected(false);
            tv_for_against.setSelected(false);
            rl_receive_method.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Offset is allowed only when 0 ≤ refund ≤ maxRefundAmt. With a cap of 200, a refund of 150
     * enables it; 250 or -10 disables it and clears the offset flag.
     */
    protected void updateRefundState() {
        // 是否可以抵款
        if (maxRefundAmt.compareTo(detailModel.orderDetailVo.getRefundAmt()) != -1
                && detailModel.orderDetailVo.getRefundAmt().compareTo(BigDecimal.valueOf(0)) != -1) {
            tv_for_against.setEnabled(true);
            rl_receive_method.setVisibility(tv_for_against.isSelected() || tv_for_payreceive.isSelected() ? View.GONE : View.VISIBLE);
        } else {
            tv_for_against.setEnabled(false);
            tv_for_against.setSelected(false);
            detailModel.orderDetailVo.setWriteoffFlag(false);
            rl_receive_method.setVisibility(tv_for_against.isSelected() || tv_for_payreceive.isSelected() ? View.GONE : View.VISIBLE);
        }
        // Without edit permission, and unless the isEqualsTouZi check passes, the toggle simply
        // mirrors the stored offset flag.
        if (!hasEditPermission && !RoleManager.getInstance().isEqualsTouZi()) {
            tv_for_against.setSelected(detailModel.orderDetailVo.isWriteoffFlag());
        }
    }

    /**
     * Cancels cash-back when the refund cannot be covered, and cancels it for opposite-signed
     * amounts.
     */
    protected void updatePrepaidState() {
        // 处理已经回现的情况
        if (tv_for_payreceive.isSelected() && detailModel.clientAmt != null) {
            // This applies to a negative refund with client amounts loaded. For example, a refund
            // of -80 with an advance of 50 exceeds the limit, so cash-back is cleared and the
            // refund is reset to zero.
            if (detailModel.orderDetailVo.getRefundAmt().compareTo(BigDecimal.ZERO) == -1 && (
                    detailModel.orderDetailVo.getRefundAmt().abs().compareTo(detailModel.maxAdvanceAmt) == 1 ||
                            detailModel.orderDetailVo.getRefundAmt().abs().compareTo(detailModel.orderDetailVo.getContractAmt().abs()) == 1)) {
                tv_for_payreceive.setSelected(false);
                detailModel.orderDetailVo.setWriteoffPrepaidFlag(false);
                detailModel.orderDetailVo.setWriteoffPrepaidAmt(BigDecimal.ZERO);
                detailModel.orderDetailVo.setRefundAmt(BigDecimal.ZERO);
                tv_this_refund.setText(detailModel.dftwo.format(detailModel.orderDetailVo.getRefundAmt()));
                if (detailModel.isReceiveOrder) {
                    ToastUtils.showShortToast(activity, getString(R.string.str_prepaid_fee));
                } else {
                    ToastUtils.showShortToast(activity, getString(R.string.str_prepaid_fee_1));
                }
                tv_for_against.setEnabled(true);
                rl_receive_method.setVisibility(tv_for_against.isSelected() || tv_for_payreceive.isSelected() ? View.GONE : View.VISIBLE);
                // Returns early because the refund is now zero, which makes the sign check below
                // irrelevant.
                return; // 已回现false, 终止继续检查
            }
        }
        // A product below zero means the refund and contract amounts have opposite signs, which
        // rules out cash-back.
        if (detailModel.orderDetailVo.getRefundAmt().multiply(detailModel.orderDetailVo.getContractAmt()).compareTo(BigDecimal.ZERO) == -1) {
            tv_for_payreceive.setSelected(false);
            detailModel.orderDetailVo.setWriteoffPrepaidFlag(false);
            detailModel.orderDetailVo.setWriteoffPrepaidAmt(BigDecimal.ZERO);
            rl_receive_method.setVisibility(tv_for_against.isSelected() || tv_for_payreceive.isSelected() ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Shows the extra-cost amount and who bears it, taken from the order's other-amount record or,
     * when that is null, from the first cost model.
     */
    private void updateOtherAmt() {
        if (detailModel.orderDetailVo == null) {
            return;
        }
        //只承担多项费用
        //多项费用 显示选择的项
        if (detailModel.orderDetailVo.getOtherAmtVO() == null) {
            if (detailModel.otherAmtModels.size() > 0) {
                tv_other_way.setVisibility(View.VISIBLE);
                String payBy = detailModel.otherAmtModels.get(0).getPayBy();
                // The first model's payBy is copied into the order, so later calculations see the
                // same bearer that the label shows.
                detailModel.orderDetailVo.setPayBy(detailModel.otherAmtModels.get(0).getPayBy());
                if ("selfPay".equals(payBy)) {
                    tv_other_amt_2.setText(detailModel.dftwo.format(detailModel.orderDetailVo.getSelfExpensesAmt()));
                    tv_other_way.setText(getString(R.string.other_amt_self));
                } else {
                    tv_other_amt_2.setText(detailModel.dftwo.format(detailModel.orderDetailVo.getPartnerExpensesAmt()));
                    tv_other_way.setText(getString(R.string.other_amt_partner));
                }
            } else {
                // An empty cost list hides only the bearer label and keeps its space in the
                // layout.
                tv_other_way.setVisibility(View.INVISIBLE);
            }
        } else {
            String payBy = detailModel.orderDetailVo.getOtherAmtVO().getPayBy();
            tv_other_amt_2.setText(detailModel.dftwo.format(detailModel.orderDetailVo.getOtherAmt()));
            if (!TextUtils.isEmpty(payBy)) {
                tv_other_way.setVisibility(View.VISIBLE);
                if ("selfPay".equals(payBy)) {
                    tv_other_way.setText(getString(R.string.other_amt_self));
                } else {
                    tv_other_way.setText(getString(R.string.other_amt_partner));
                }
            } else {
                tv_other_way.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 10012) {
            if (resultCode == Activity.RESULT_CANCELED || data == null) {
                return;
            }
            String otherAmt2 = data.getStringExtra("amt");
            String payBy = data.getStringExtra("payBy");
            detailModel.orderDetailVo.setPayBy(payBy);
            if (!TextUtils.isEmpty(payBy)) {
                tv_other_way.setVisibility(View.VISIBLE);
                if ("selfPay".equals(payBy)) {
                    tv_other_amt_2.setText(otherAmt2);
                    // Exactly one of the self and partner amounts is set from the returned string,
                    // and the other is nulled.
                    detailModel.orderDetailVo.setSelfExpensesAmt(new BigDecimal(otherAmt2));
                    detailModel.orderDetailVo.setPartnerExpensesAmt(null);
                    tv_other_way.setText(getString(R.string.other_amt_self));
                } else {
                    tv_other_amt_2.setText(otherAmt2);
                    detailModel.orderDetailVo.setPartnerExpensesAmt(new BigDecimal(otherAmt2));
                    detailModel.orderDetailVo.setSelfExpensesAmt(null);
                    tv_other_way.setText(getString(R.string.other_amt_partner));
                }
            } else {
                tv_other_amt_2.setText(otherAmt2);
                detailModel.orderDetailVo.setPartnerExpensesAmt(null);
                detailModel.orderDetailVo.setSelfExpensesAmt(null);
                tv_other_way.setVisibility(View.INVISIBLE);
            }
            // The cost models are replaced, not merged, with the returned list, and the same list
            // is stored on the order.
            detailModel.otherAmtModels.clear();
            detailModel.otherAmtModels.addAll((List) data.getSerializableExtra("otherAmtList"));
            detailModel.orderDetailVo.setOtherAmtList((List) data.getSerializableExtra("otherAmtList"));
            // Process orders do not recalculate totals after a cost change.
            if (!"process".equals(detailModel.orderType)) {
                setSaveEnabled(false);
            }
        } else if (10017 == requestCode && Activity.RESULT_OK == resultCode) {
            // Cancelled or empty pay-way results leave the current receive method untouched.
            if (data != null && data.getSerializableExtra("payWayVo") != null) {
                PayWayVO payWayVO = (PayWayVO) data.getSerializableExtra("payWayVo");
                detailModel.payWayId = payWayVO.getId();
                tv_receive_method.setText(payWayVO.getAccount());
                if (!TextUtils.isEmpty(payWayVO.getPayWayCategory())) {
                    tv_pay_way_mark.setVisibility(View.VISIBLE);
                    tv_pay_way_mark.setText(payWayVO.getPayWayCategory());
                } else {
                    tv_pay_way_mark.setVisibility(View.GONE);
                }

            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Runs on the main thread because it updates views; it recalculates only once a local product
     * total exists.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshTotalAmt(RefreshTotalAmtEvent event) {
        Log.i("TAG", ">>>>>>>>>>>> RefreshTotalAmtEvent ");
        // 本地总产品金额
        if (detailModel.orderDetailVo.getLocalTotalProductAmt() != null) {
            // The product and delivery totals are copied into the model before
            // setSaveEnabled(true) recomputes tax and totals.
            detailModel.totalProductsAmt = detailModel.orderDetailVo.getLocalTotalProductAmt();
            // 本地总运费金额
            detailModel.totalDeliveryAmt = detailModel.orderDetailVo.getLocalTotalDeliveryAmt();

            setSaveEnabled(true);
        }
    }

    protected void openOtherAmtSelector() {
        // Sends the current cost list, bearer and order flags to the selector; the result returns
        // with code 10012.
        Intent intent = new Intent(activity, SelectOtherAmtActivity3.class);
        Bundle b = new Bundle();
        b.putSerializable("otherAmtList", (Serializable) detailModel.otherAmtModels);//只承担-多项费用
        b.putString("otherAmt", String.valueOf(detailModel.orderDetailVo.getSelfExpensesAmt()));
        b.putString("payBy", detailModel.orderDetailVo.getPayBy());
        b.putBoolean("isReceiveOrder", detailModel.isReceiveOrder);
        b.putString("orderId", detailModel.orderId);
        b.putBoolean("numAfterSaveFlag", detailModel.orderProductFlags.getOwnerVO().getPreferencesVO().getOwnerPreferencesOrderVO().isNumAfterSaveFlag());
        // A branch id is sent only when the branch add-on is active: the main branch sends the
        // order's branch, and other branches send their own.
        if (PrintDataManager.getInstance().hasBranchValueAdded()) {
            if (PrintDataManager.getInstance().isMainBranch()) {
                b.putLong("branchId", detailModel.orderDetailVo.getBranchId());
            } else {
                b.putLong("branchId", PrintDataManager.getInstance().getBranchId());
            }
        }
        intent.putExtras(b);
        activity.startActivityForResult(intent, 10012);
    }

    public void updateAdvanceLimits(BigDecimal advanceAmt, BigDecimal unpaidAmt) {
        // Each limit is zeroed when the role lacks the matching advance or debt permission, so the
        // button shows zero instead of the real figure.
        boolean enableAdvance = OrderPricePermission.getInstance().hasArrearsPermission(activity, "advance", "", detailModel.roleName);
        boolean enableArrears = OrderPricePermission.getInstance().hasArrearsPermission(activity, "sumDebt", "", detailModel.roleName);

        if (!enableAdvance) {
            advanceAmt = BigDecimal.ZERO;
        }

        if (!enableArrears) {
            unpaidAmt = BigDecimal.ZERO;
        }
        prePayReceiveBtn.setAmounts(detailModel.isReceiveOrder, advanceAmt, unpaidAmt);
    }

    /**
     * One-shot flag set by the clear icon and reset by setSaveEnabled after each recalculation.
     */
    private boolean forceRecalc = false;
}
