/*
 * Drives the switch and amount for writing prepaid advance off against an order ("冲销预收款"), plus
 * the prepay/receive button. showClientAmt receives the client balances. It works out
 * advanceBalance, enables or locks the switch, then calls resetDefaultWriteOffAmt(true). That
 * method picks the write-off flag and amount on order from advanceBalance and orderAmount, and
 * updatePayReceiveAmt shows the amounts the user may see. These methods share order, clientAmt,
 * advanceBalance, isOverchargeMode and ocrState. Tapping the share amount opens a numeric
 * keyboard, except while OCR is running.
 */
package com.dorbelia.mobile.activity.zxing;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.BaseImagePickerActivity2;
import com.dorbelia.mobile.bean.client.ClientAmt;
import com.dorbelia.mobile.bean.order2.OrderVO;
import com.dorbelia.mobile.bean.refund.OrderProductFlags;
import com.dorbelia.mobile.deal.controller.PayReceiveAmtPresenter;
import com.dorbelia.mobile.permission.OrderPricePermission;
import com.dorbelia.mobile.session2.PrintDataManager;
import com.dorbelia.mobile.view.PrePayReceiveBtn;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.view.NumberKeyboardPopup;
import com.zalvania.base.view.SlideSwitch;
import com.zalvania.base.widget.utils.BigDecimalUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;

public class QuickIncludeAgainstActivity extends BaseImagePickerActivity2 implements PayReceiveAmtPresenter.View2{
    // =============== 按扭预期付款收款 ============= //
    @BindView(R.id.id_payreceive_btn)
    protected PrePayReceiveBtn id_payreceive_btn;
    protected boolean prePayEnabled;


    // =============== 超收冲销 ===============//
    @BindView(R.id.slide_charge_against_lable)
    TextView slide_charge_against_lable;
    @BindView(R.id.slide_charge_against)
    SlideSwitch slideChargeAgainst;
    @BindView(R.id.tv_share_money)
    TextView tvShareMoney;
    @BindView(R.id.rl_share_money)
    protected LinearLayout rlShareMoney;
    @BindView(R.id.rl_charge_against)
    protected RelativeLayout rl_charge_against;
    /**
     * A one-shot flag: the next resetDefaultWriteOffAmt call clears it and returns without
     * changing anything.
     */
    protected boolean skipResetFlag = false;//实收款中表单操作 跳过（重置可用预收款余额）
    /**
     * Always two decimals and at least one integer digit, e.g. zero becomes "0.00".
     */
    protected DecimalFormat amountFormat = new DecimalFormat("################0.00");
    /**
     * Set by showClientAmt and read by resetDefaultWriteOffAmt through doubleValue.
     */
    BigDecimal advanceBalance = BigDecimal.ZERO;//可用预收款
    protected long clientId = 0;
    protected boolean isOverchargeMode = false; // 超收模式
    protected ClientAmt clientAmt;
    protected double orderAmount;
    protected Boolean writeoffFlagCache;
    /**
     * The chained assignment sets both writeoffFlagCache and writeoffFlagDefault to false.
     */
    protected Boolean writeoffFlagDefault = writeoffFlagCache = false;
    protected Boolean defaultTrueFlag = true;
    private NumberKeyboardPopup amountInputDialog;
    private long lastClickTime = 0;
    //=================end 超收冲销注释



    protected String ocrState;//ODCR识别状态
    protected OrderProductFlags productFlags = new OrderProductFlags();//记录产品改变状态
    protected BigDecimal cachedAmt = null;

    protected OrderVO order = new OrderVO();


    @Override
    protected boolean isEventCodeAllowed(String code) {
        return false;
    }


    @Override
    protected void onResult(HttpResult result) {
    }


    /**
     * 可用预收款余额：店铺余额、可用预收款 超收模式：剩余可冲销预收款
     */
    BigDecimal calcAvailableAdvance() {
        // Gives zero before any balances have arrived, and the raw advance in overcharge mode or
        // with no order.
        if (clientAmt == null)  return BigDecimal.ZERO;
        if (order == null || isOverchargeMode)  return clientAmt.advanceAmt;
        // Adds this order's existing write-off back, since it already came out of the client's
        // advance.
        BigDecimal writeoffPrepaidAmt = order.getWriteoffPrepaidAmt() == null ? BigDecimal.ZERO : order.getWriteoffPrepaidAmt();
        BigDecimal max = clientAmt.advanceAmt;
        // Because && binds tighter than ||, the overpaid amount is deducted for
        // overchargeSalesPaid, or for overchargePurchasePaid when the delivered or contract amount
        // is zero. E.g. advance 100, write-off 30, overpaid 20 gives 110; otherwise 130.
        if ((BigDecimalUtils.isEqual(order.getDeldAmt(),BigDecimal.ZERO)||BigDecimalUtils.isEqual(order.getContractAmt(),BigDecimal.ZERO))&&
                "overchargePurchasePaid".equals(order.getOrderPaidStatus()) || "overchargeSalesPaid".equals(order.getOrderPaidStatus())) {
            // A negative overpaid amount counts as zero.
            BigDecimal overpaidAmt = BigDecimalUtils.isLessThan(order.getOverpaidAmt(),BigDecimal.ZERO)?BigDecimal.ZERO:order.getOverpaidAmt();
            max = max.add(writeoffPrepaidAmt).subtract(overpaidAmt);
        } else {
            max = max.add(writeoffPrepaidAmt);
        }
        return max;
    }

    /**
     * Returns 0 for empty or unparsable text, so the keyboard always gets a number.
     */
    double parseAmount(TextView tvAmount) {
        String textAmount = tvAmount.getText().toString();
        if (!TextUtils.isEmpty(textAmount)) {
            try {
                return Double.valueOf(textAmount);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return 0;
    }


    /**
     * 重置默认冲销预收款金额 forceUpdate = true
     */
    protected void resetDefaultWriteOffAmt(boolean forceUpdate) {
        // Does nothing until showClientAmt has stored balances, and that call runs it again.
        if (clientAmt == null) {
            Log.i(name, ">>>>>>> resetDefaultWriteOffAmt Waiting...");
            return;
        }
        if (skipResetFlag) {
            skipResetFlag = false;
            return;
        }
        if (order != null) {
            // Stopped orders keep their write-off untouched.
            if (!TextUtils.isEmpty(order.getOrderStatus()) && "stop".equals(order.getOrderStatus())) {
                return;
            }
        }
        // Owner preference for applying the advance automatically.
        boolean autoUseAdv = PrintDataManager.getInstance().getOwnerInfo()
                .getPreferencesVO().getOwnerPreferencesOrderVO().getAutoUseAdvanceFlag();
        double oAmt = orderAmount;
        //自动使用可用预收款 且 超收模式
        if (autoUseAdv && forceUpdate && isOverchargeMode && advanceBalance.doubleValue() <= 0 && oAmt >= 0) {
            //超收模式(手动点击过超收),冲销属性可点,金额为0
            slideChargeAgainst.setNo(false);
            slideChargeAgainst.setState(true);
            slideChargeAgainst.setSlideable(true);
            rlShareMoney.setVisibility(View.VISIBLE);
            //金额的显示
            tvShareMoney.setText(amountFormat.format(BigDecimal.ZERO));
            order.setWriteoffPrepaidFlag(true);
            order.setWriteoffPrepaidAmt(BigDecimal.ZERO);
            return;
        }

        // With no balance and a non-negative total, the switch is only enabled. A write-off that
        // is already on is kept but its amount is zeroed.
        if (advanceBalance.doubleValue() <= 0 && oAmt >= 0) {
            slideChargeAgainst.setNo(false);
            slideChargeAgainst.setSlideable(true);
            if (order.getWriteoffPrepaidFlag()) {
                slideChargeAgainst.setState(true);
                rlShareMoney.setVisibility(View.VISIBLE);
                tvShareMoney.setText(amountFormat.format(BigDecimal.ZERO));
                order.setWriteoffPrepaidFlag(true);
                order.setWriteoffPrepaidAmt(BigDecimal.ZERO);
            }
            return;
        }

        //2.2 可用余额为0，总金额小于0
        else if ((advanceBalance == null || advanceBalance.doubleValue() == 0) && oAmt < 0) {
            slideChargeAgainst.setNo(false);
            slideChargeAgainst.setSlideable(true);
            if (autoUseAdv && isOverchargeMode) order.setWriteoffPrepaidFlag(true);
            if (order.getWriteoffPrepaidFlag()) {
                slideChargeAgainst.setState(true);
                tvShareMoney.setText(amountFormat.format(new BigDecimal(oAmt)));
                order.setWriteoffPrepaidAmt(new BigDecimal(oAmt));
                rlShareMoney.setVisibility(View.VISIBLE);
            }
        }

        //2.3 可用余额大于等于总金额：
        else if (advanceBalance.doubleValue() >= oAmt) {
            if (autoUseAdv && isOverchargeMode && forceUpdate) order.setWriteoffPrepaidFlag(true);
            //修改状态为开的时候 才能重置冲销预收,否则置为 false
            if (order.getWriteoffPrepaidFlag()) {
                tvShareMoney.setText(amountFormat.format(new BigDecimal(oAmt)));
                order.setWriteoffPrepaidAmt(new BigDecimal(oAmt));
                slideChargeAgainst.setState(true);
                rlShareMoney.setVisibility(View.VISIBLE);
                order.setWriteoffPrepaidFlag(true);
            } else {
                slideChargeAgainst.setState(false);
                rlShareMoney.setVisibility(View.GONE);
            }
        }

        // 2.4 可用预收款大于0，小于总金额：
        else if (advanceBalance.doubleValue() > 0) {
            if (autoUseAdv && isOverchargeMode && forceUpdate) {
                order.setWriteoffPrepaidFlag(true);
                slideChargeAgainst.setState(false);
                rlShareMoney.setVisibility(View.GONE);
            }
            //修改状态为开的时候 才能重置冲销预收,否则置为 false
            if (order.getWriteoffPrepaidFlag()) {
                tvShareMoney.setText(amountFormat.format(new BigDecimal(advanceBalance.doubleValue())));
                order.setWriteoffPrepaidAmt(advanceBalance);
                slideChargeAgainst.setState(true);
                rlShareMoney.setVisibility(View.VISIBLE);
                order.setWriteoffPrepaidFlag(true);
            } else {
                slideChargeAgainst.setState(false);
                rlShareMoney.setVisibility(View.GONE);
            }
        }

        // 2.5 可用预收款小于总金额且不大于0：关闭冲销
        else {
            slideChargeAgainst.setState(false);
            rlShareMoney.setVisibility(View.GONE);
            order.setWriteoffPrepaidFlag(false);
            order.setWriteoffPrepaidAmt(null);
        }
    }

    /**
     * Opens the keyboard with the current amount as the start value and as the hint. saveTo is
     * passed through so the result can be routed; the share-amount click passes 10.
     */
    void showAmountInputDialog(double editableAmt, int saveTo) {
        amountInputDialog.setKeyboardType(2);
        amountInputDialog.show5("0", saveTo, String.valueOf(editableAmt), getString(R.string.edit_jine), 2);
        amountInputDialog.setHint(amountFormat.format(new BigDecimal(String.valueOf(editableAmt))));
    }


    /**
     * Does nothing when both amounts are null. Each amount shows as zero unless the user holds the
     * matching "advance" or "sumDebt" permission for this order's creator.
     */
    public void updatePayReceiveAmt(BigDecimal advanceAmtNetwork, BigDecimal prepaidAmtNetwork) {
        if (advanceAmtNetwork != null || prepaidAmtNetwork != null) {
            Log.i(name, ">>>>>>>>    updatePayReceiveAmt Network = " + (advanceAmtNetwork != null ? advanceAmtNetwork.doubleValue() : null));
            boolean arrearsPermission = OrderPricePermission.getInstance().hasArrearsPermission(activity, "advance", order.getCreateBy(), getRoleName());
            boolean arrearsPermission1 = OrderPricePermission.getInstance().hasArrearsPermission(activity, "sumDebt", order.getCreateBy(), getRoleName());
            BigDecimal arrearAmt = arrearsPermission ? advanceAmtNetwork : BigDecimal.ZERO;
            BigDecimal prepaidAmt = arrearsPermission1 ? prepaidAmtNetwork : BigDecimal.ZERO;
            id_payreceive_btn.setAmounts(prePayEnabled, arrearAmt, prepaidAmt);
        }
    }

    @OnClick({R.id.tv_share_money})
    public void onViewClicked(View view) {
        // Amount edits are ignored while OCR is running.
        if ("ocring".equals(ocrState)) {
            return;
        }
        if (view.getId() == R.id.tv_share_money) {
            // 分摊金额点击
            showAmountInputDialog(parseAmount(tvShareMoney), 10);
        }
    }

    @Override
    public void showClientAmt(ClientAmt clientAmt) {
        this.clientAmt = clientAmt;
        // For another client the raw advance is used. For the order's own client,
        // calcAvailableAdvance adds this order's write-off back.
        if (clientId != order.getClientId()) {
            advanceBalance = clientAmt.advanceAmt;
        } else {
            advanceBalance = calcAvailableAdvance();
        }

        // The switch is locked in overcharge mode with no balance, and during OCR.
        if (isOverchargeMode && advanceBalance.doubleValue() <= 0) {//超收模式
            slideChargeAgainst.setNo(true);
            slideChargeAgainst.setSlideable(false);
        } else if (!"ocring".equals(ocrState)) {//非扫描
            slideChargeAgainst.setNo(false);
            slideChargeAgainst.setSlideable(true);
        } else {//扫描中
            slideChargeAgainst.setNo(true);
            slideChargeAgainst.setSlideable(false);
        }

        //重置默认冲销预收款金额，会影响是否显示prepaidLayout
        resetDefaultWriteOffAmt(true);

        // 同一客户的已发货非超收单据：欠款扣除本单未付金额
        BigDecimal unpaidAmt = clientAmt.unpaidAmt;
        boolean isWaitOrder = "wait".equals(order.getOrderStatus());
        boolean isOverchargeOrder = "overchargePurchasePaid".equals(order.getOrderPaidStatus()) || "overchargeSalesPaid".equals(order.getOrderPaidStatus());
        // For a shipped, non-overcharge order of the same client, this order's unpaid amount is
        // taken off the client's debt, e.g. 500 - 120 gives 380.
        unpaidAmt = clientId > 0 && clientId == order.getClientId() && !isWaitOrder && !isOverchargeOrder ? clientAmt.unpaidAmt.subtract(order.getUnpaidAmt()) : unpaidAmt;
        // 更新预收款、欠款金额
        updatePayReceiveAmt(advanceBalance, unpaidAmt);
    }

}
