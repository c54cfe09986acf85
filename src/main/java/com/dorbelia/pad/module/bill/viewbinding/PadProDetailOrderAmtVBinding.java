/*
 * Drives the amount panel of an order screen: it shows order amount, whole-order discount, tax
 * rate and tax amount, preferential (cheap) amount, contract amount, other amounts, gross profit
 * and cost, and lets the user edit several of them through choice and input dialogs. Every edit
 * writes into detailModel.orderDetailVo, which is shared with the owning screen, and then asks
 * actionHandler to recalculate by dispatching a REQUEST_ACTION; the views are then reread from the
 * model. Most refreshes follow one path: setSaveEnabled calls refreshAmounts, which calls
 * refreshAmtViewsFull, which dispatches cheap amount, write-off and tax calculations before it
 * redraws the tax, discount, profit and cost rows. The instance registers itself on the default
 * EventBus when built, reacts to RefreshTotalAmtEvent, and posts NotifyStickyItem after amount
 * edits. Edits are blocked for OCR or cloud orders and gated by update, price and discount
 * permissions.
 */
package com.dorbelia.pad.module.bill.viewbinding;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorbelia.mobile.bean.client.ClientAmt;
import com.dorbelia.mobile.bean.order2.OrderVO;
import com.dorbelia.mobile.bean.order2.PaymentProxyListVO;
import com.dorbelia.mobile.bean.order2.TotalInfoBean;
import com.dorbelia.mobile.bill.base.BaseBillViewHolder;
import com.dorbelia.mobile.bill.callback.BillOrderView;
import com.dorbelia.mobile.bill.moel.BillDataModel;
import com.dorbelia.mobile.bill.moel.BillDetailModel;
import com.dorbelia.mobile.orderProduct.OrderProductUtil;
import com.dorbelia.mobile.permission.OrderPricePermission;
import com.dorbelia.mobile.process.event.RefreshTotalAmtEvent;
import com.dorbelia.mobile.report.util2.SalesFlowExpressionUtil;
import com.dorbelia.mobile.utility.AmountCalculator;
import com.dorbelia.mobile.utility.OrderPermissionHelper;
import com.dorbelia.mobile.view.TipPopup;
import com.dorbelia.pad.R;
import com.dorbelia.pad.module.bill.bean.event.NotifyStickyItem;
import com.dorbelia.pad.module.bill.controller.ProDetailOrderAmtRequestCallback;
import com.dorbelia.pad.widget.dialog.PadDialogFactory;
import com.dorbelia.pad.widget.dialog.PadInputDialog;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.permission.OrderPermissionManager;
import com.zalvania.base.util.PermissionUtil;
import com.zalvania.base.util.TransDataStore;
import com.zalvania.base.view.ThousandsTextView;
import com.zalvania.base.widget.dialog.DialogManager;
import com.zalvania.base.widget.dialog.builder.DialogBuilder;
import com.zalvania.base.widget.dialog.callback.ChooseItem;
import com.zalvania.base.widget.dialog.callback.ItemClickListener;
import com.zalvania.base.widget.utils.BigDecimalUtils;
import com.zalvania.base.widget.utils.ParseUtils;
import com.zalvania.base.widget.utils.ResourceUtils;
import com.zalvania.base.widget.utils.StringUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 订单页面 订单金额界面 Binding
 */
public class PadProDetailOrderAmtVBinding extends BaseBillViewHolder implements BillOrderView {

    /**
     * Formats tax rates and discount percentages with at most two decimals and no trailing zeros,
     * so a rate of 13.50 shows as "13.5" and 8 shows as "8".
     */
    protected DecimalFormat decimalFormat = new DecimalFormat("###0.##");
    @BindView(R.id.rl_scan)
    ImageView rlScan;
    @BindView(R.id.rl_add_product)
    ImageView rlAddProduct;
    @BindView(R.id.tv_order_amt)
    TextView tv_order_amt;
    @BindView(R.id.rl_sales_order_amt)
    LinearLayout rl_sales_order_amt;
    @BindView(R.id.tv_order_discount)
    TextView tv_order_discount;
    @BindView(R.id.rl_order_discount)
    LinearLayout rl_order_discount;
    @BindView(R.id.tv_vat_amt)
    TextView tv_vat_amt;
    @BindView(R.id.rl_vat_amt)
    LinearLayout rlVatAmt;
    @BindView(R.id.tv_vat)
    TextView tv_vat;
    @BindView(R.id.rl_vat)
    LinearLayout rl_vat;
    @BindView(R.id.tv_contract_amt)
    TextView tv_contract_amt;
    @BindView(R.id.rl_contract_order_amt)
    LinearLayout rl_contract_order_amt;
    @BindView(R.id.tv_cheap_2)
    TextView tv_cheap_2;
    @BindView(R.id.rl_cheap_2)
    LinearLayout rl_cheap_2;
    @BindView(R.id.ll_profit_amt)   // 销售订单毛利
    LinearLayout llProfitAmt;
    @BindView(R.id.tv_profit_amt)
    TextView tvProfitAmt;
    @BindView(R.id.tip_sale_profit)
    ImageView tipSaleProfit;
    @BindView(R.id.rl_order_cost)
    RelativeLayout rlOrderCost;
    @BindView(R.id.tv_order_cost)
    TextView tvOrderCost;
    @BindView(R.id.ll_yards_cut)
    LinearLayout llYardsCut;
    /**
     * Label beside the contract amount; initView replaces its text with the "sum" string for sales
     * and purchase orders.
     */
    @BindView(R.id.tv_hetongAmt)
    TextView tv_hetongAmt;
    @BindView(R.id.iv_clear)
    ImageView iv_clear;
    @BindView(R.id.iv_show_yards)
    ImageView ivShowYards;
    @BindView(R.id.tv_other_amt_2)  // 其它金额
    TextView tv_other_amt_2;
    @BindView(R.id.rl_other_amt_2)//其它金额（新版客户合作伙伴）
    LinearLayout rl_other_amt2;
    /**
     * Shows who pays the other amount (self or partner); its visibility is finally decided at the
     * end of refreshOtherAmt.
     */
    @BindView(R.id.tv_other_way)//支付方式 （新版客户合作伙伴）
            TextView tv_other_way;
    @BindView(R.id.tv_balance)
    TextView tvBalance;
    @BindView(R.id.prodetail_order_amt_view)
    LinearLayout proDetailOrderAmtView;

    /**
     * Receives every REQUEST_ACTION this panel dispatches; most call sites use it without a null
     * check, so it must be non-null before any click or refresh.
     */
    ProDetailOrderAmtRequestCallback actionHandler;

    /**
     * Runs the base holder setup first so that detailModel and activity exist when initView reads
     * orderType and the OCR and cloud flags.
     */
    protected PadProDetailOrderAmtVBinding(Activity activity, View rootView, ProDetailOrderAmtRequestCallback actionHandler, BillDetailModel billDetailModel) {
        super(activity, rootView, billDetailModel);
        // EventBus refuses a second registration of the same subscriber, so registration happens
        // only when this instance is not yet registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        this.actionHandler = actionHandler;
        initView();
    }

    /**
     * Public entry point for building the panel, since the constructor is protected.
     */
    public static PadProDetailOrderAmtVBinding newInstance(Activity activity, View rootView, ProDetailOrderAmtRequestCallback actionHandler, BillDetailModel billDetailModel) {
        PadProDetailOrderAmtVBinding binding = new PadProDetailOrderAmtVBinding(activity, rootView, actionHandler, billDetailModel);
        return binding;
    }

    @OnClick(R.id.rl_scan)
    public void onRlScanClicked() {
        // Scanning is delegated entirely to the handler through scanAddProducts.
        actionHandler.dispatchRequest3(REQUEST_ACTION.scanAddProducts);
    }

    @OnClick(R.id.rl_add_product)
    public void onRlAddProductClicked() {

    }

    @OnClick(R.id.rl_vat_amt)
    public void onRlVatAmtClicked() {
        // Update permission is checked against the order type, except for a waiting sales order,
        // which is checked under the "wait" category instead; the same substitution repeats in
        // every edit handler below.
        String permissionType = detailModel.orderType;
        if (OrderPermissionHelper.isWaitingSalesOrder(detailModel.orderDetailVo, detailModel.orderType)) {
            permissionType = "wait";
        }
        if (!detailModel.isOCRFlag && !detailModel.isCloudFlag) { // OCR单据不可二次编辑
            // The tax amount dialog opens only when the current user has update permission on an
            // order created by createBy.
            if (OrderPermissionManager.getInstance().hasUpdatePermission(activity, this.detailModel.createBy, permissionType, true)) {
                editVatAmount();
            }
        }
    }

    @OnClick(R.id.rl_vat)
    public void onRlVatClicked() {

        // Tax rate editing follows the same gates as tax amount editing: not OCR or cloud, and
        // update permission under the possibly substituted "wait" category.
        String permissionType = detailModel.orderType;
        if (OrderPermissionHelper.isWaitingSalesOrder(detailModel.orderDetailVo, detailModel.orderType)) {
            permissionType = "wait";
        }
        if (!detailModel.isOCRFlag && !detailModel.isCloudFlag) { // OCR单据不可二次编辑
            if (OrderPermissionManager.getInstance().hasUpdatePermission(activity, this.detailModel.createBy, permissionType, true)) {
                // Shows the preset rates from pro_order_vat_array anchored to rl_vat, passing the
                // current tv_vat text so the dialog knows the present choice.
                PadDialogFactory.createStringArrayChooseDialog(
                        activity,
                        new ItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View v, int position) {
                                ChooseItem item = (ChooseItem) adapter.getItem(position);
                                if (item != null) {
                                    // The last entry of the list is the "other" choice; passing an
                                    // empty rate makes updateVatRate open a free input dialog
                                    // instead of applying a preset.
                                    if (position == adapter.getItemCount() - 1) {
                                        // 最后一项其它
                                        updateVatRate("");
                                    } else {
                                        // Preset titles carry a percent sign, so "13%" becomes
                                        // "13" before it is applied as the rate.
                                        String vatRate = item.getItemTitle().replace("%", "");
                                        updateVatRate(vatRate);
                                    }
                                }
                            }
                        },
                        R.array.pro_order_vat_array,
                        tv_vat.getText().toString())
                        .showAt(rl_vat, 2);
            }
        }
    }

    @OnClick({R.id.rl_order_discount, R.id.rl_cheap_2, R.id.iv_clear, R.id.tv_contract_amt, R.id.rl_other_amt_2, R.id.rl_sales_order_amt, R.id.ll_profit_amt})
    public void onViewClicked(View view) {
        // Repeated taps on the same view id within the antiShake window are dropped, so a double
        // tap cannot open two dialogs.
        if (antiShake.isFastClick(view.getId())) { // 防抖
            return;
        }
        switch (view.getId()) {
            case R.id.rl_order_discount: // 整单折扣
                Log.e(viewTag, ">>> click tv_order_discount");
                String permissionType = detailModel.orderType;
                if (OrderPermissionHelper.isWaitingSalesOrder(detailModel.orderDetailVo, detailModel.orderType)) {
                    permissionType = "wait";
                }
                if (!detailModel.isOCRFlag && !detailModel.isCloudFlag) { // OCR单据不可二次编辑
                    // A new order skips the update-permission check; an existing one must pass it,
                    // and in both cases the discount permission below is still required.
                    if (detailModel.isNewOrder || OrderPermissionManager.getInstance().hasUpdatePermission(activity, this.detailModel.createBy, permissionType, true)) {
                        if (!checkDiscountPermission(true)) {
                            return;
                        }
                        showEditDialog("edit_discount", getString(R.string.pro_order_detail_order_discount), getString(R.string.common_input_discount_hint));
                    }
                }
                break;
            case R.id.rl_cheap_2: // 优惠金额
                Log.e(viewTag, ">>> click rl_cheap_2");
                permissionType = detailModel.orderType;
                if (OrderPermissionHelper.isWaitingSalesOrder(detailModel.orderDetailVo, detailModel.orderType)) {
                    permissionType = "wait";
                }
                if (!detailModel.isOCRFlag && !detailModel.isCloudFlag) { // OCR单据不可二次编辑
                    if (detailModel.isNewOrder || OrderPermissionManager.getInstance().hasUpdatePermission(activity, this.detailModel.createBy, permissionType, true)) {
                        // Editing the preferential amount also requires permission to view it;
                        // without it the click ends silently after the check.
                        if (!OrderPricePermission.getInstance().canViewPreferentialAmount(activity, true)) {
                            return;
                        }
                        showEditDialog("et_cheap", getString(R.string.prodetailorderamtview_tvCheapAmt), getString(R.string.prodetailorderamtview_cheapAmt));
                    }
                }
                break;
            case R.id.iv_clear: // 清零
                Log.e(viewTag, ">>> click iv_clear");
                // Clearing on an existing order needs update permission; a new order is cleared
                // without any check.
                if (!detailModel.isNewOrder) {
                    permissionType = detailModel.orderType;
                    if (OrderPermissionHelper.isWaitingSalesOrder(detailModel.orderDetailVo, detailModel.orderType)) {
                        permissionType = "wait";
                    }
                    if (!OrderPermissionManager.getInstance().hasUpdatePermission(activity, this.detailModel.createBy, permissionType, true)) {
                        return;
                    }
                }
                // 清零 == 金额编辑
                detailModel.isWaitPay = false;
                // Clearing always sets the one-key flag; the reset-tax flag follows isAfterTax, so
                // tax is recalculated after clearing only on after-tax orders.
                if(detailModel.orderProductFlags.isAfterTax()){
                    refreshAmtViews(tv_order_amt, tv_contract_amt, tv_cheap_2, true, true);
                }else {
                    refreshAmtViews(tv_order_amt, tv_contract_amt, tv_cheap_2, true, false);
                }
                // Other sticky list items are told to refresh because the totals they may show
                // have changed.
                EventBus.getDefault().post(new NotifyStickyItem());
                break;
            case R.id.rl_other_amt_2: // 其它金额
                Log.e(viewTag, ">>> click tv_other_amt_2");
                // Delivery and receive orders show other amounts read-only; refreshOtherAmt fills
                // them from the expense fields instead.
                if (this.detailModel.orderType.equals("delivery") || this.detailModel.orderType.equals("receive")) {
                    return;
                }
                if (detailModel.isOCRFlag || detailModel.isCloudFlag) { // OCR单据不可二次编辑其它金额、折扣、优惠金额、备注
                    return;
                }
                permissionType = detailModel.orderType;
                if (OrderPermissionHelper.isWaitingSalesOrder(detailModel.orderDetailVo, detailModel.orderType)) {
                    permissionType = "wait";
                }
                // New orders may always open the other amount screen; existing orders need both
                // the edit-payment permission and update permission.
                if (detailModel.isNewOrder || (detailModel.localOrderPermission.isEditPaymentPermission() && OrderPermissionManager.getInstance().hasUpdatePermission(activity, this.detailModel.createBy, permissionType, true))) {
                    if (actionHandler != null) {
                        actionHandler.dispatchRequest3(REQUEST_ACTION.startOtherAmtActivity);
                    }
                }
                break;
            default:
                break;
        }
    }

    // 展示金额编辑弹窗
    private void showEditDialog(final String type, final String title, final String subTitle) {
        // The type key selects one of four behaviours: "edit_discount" (percent 0–1000),
        // "et_cheap" (preferential amount), "modifyVat" (tax rate 0–100) and "modifyVatAmt" (tax
        // amount). setup builds hint, keyboard and a live watcher; validateInput writes the value
        // into orderDetailVo and refreshes, returning true after every error toast and false after
        // a successful write.
        PadInputDialog.InputCallbackAdapter callback = new PadInputDialog.InputCallbackAdapter() {
            @Override
            public void setup(Context context, DialogBuilder builder) {
                String hint = null;
                // Discount and tax rate use an unsigned decimal keyboard; tax amount and
                // preferential amount add the sign flag so negative values can be typed.
                int inputType = InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL;
                if ("modifyVatAmt".equals(type) || "et_cheap".equals(type)) {
                    inputType = InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL;
                }
                // Each hint shows the current value when there is one, otherwise a prompt string;
                // a zero tax rate or tax amount counts as absent and keeps the prompt.
                if ("modifyVat".equals(type)) {
                    hint = getString(R.string.pro_order_detail_vat_hint);
                    if (detailModel.orderDetailVo.getTaxRate() != null && detailModel.orderDetailVo.getTaxRate().compareTo(BigDecimal.ZERO) != 0) {
                        hint = decimalFormat.format(detailModel.orderDetailVo.getTaxRate());
                    }
                } else if ("modifyVatAmt".equals(type)) {
                    hint = getString(R.string.pro_order_detail_vat_amt_hint);
                    if (detailModel.orderDetailVo.getTaxAmt() != null && detailModel.orderDetailVo.getTaxAmt().compareTo(BigDecimal.ZERO) != 0) {
                        hint = detailModel.dftwo.format(detailModel.orderDetailVo.getTaxAmt());
                    }
                } else if ("et_cheap".equals(type)) {
                    // The preferential amount hint always shows the current amount, including
                    // zero, with no prompt fallback.
                    hint = detailModel.dftwo.format(detailModel.orderDetailVo.getCheapAmt());
                } else if ("edit_discount".equals(type)) {
                    hint = getString(R.string.pro_order_detail_order_discount_hint);
                    // The discount rate is stored as a fraction, so the hint shows it as a
                    // percent: a stored 0.85 becomes "85".
                    if (detailModel.orderDetailVo.getDiscountRate() != null) {
                        hint = decimalFormat.format(detailModel.orderDetailVo.getDiscountRate().multiply(new BigDecimal("100")));
                    }
                }

                builder
                        .setTitle(title)
                        .setSubTitle(subTitle)
                        .setHint(hint)
                        .setTextWatcher(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {

                            }

                            @Override
                            public void afterTextChanged(Editable s) {
                                // Only the discount dialog gets live correction; the other types
                                // are checked only in validateInput.
                                if ("edit_discount".equals(type)) {
                                    //去除输入时所有空格
                                    String discountStr = s.toString().trim().replaceAll("\\s*", "");
                                    int discountStrLength = discountStr.length();
                                    int operatorIndex = discountStr.indexOf(".");
                                    // Replacing the Editable inside afterTextChanged fires this
                                    // watcher again. A leading point gets a "0" in front of it, and
                                    // the nested pass checks the new text, so this pass stops here.
                                    if (operatorIndex == 0) {
                                        discountStr = "0" + discountStr;
                                        s.clear();
                                        s.append(discountStr);
                                        return;
                                    }

                                    double discount = 0.0;
                                    // The numeric value is parsed from the raw text with commas
                                    // removed, since the dialog enables thousands grouping; an
                                    // empty field counts as 0.
                                    if (!TextUtils.isEmpty(s.toString())) {
                                        discount = Double.valueOf(s.toString().replaceAll(",", ""));
                                    }
                                    if (discountStr.contains(".")) {
                                        // More than two digits after the point are cut back to two
                                        // with a toast: "12.345" has length 6 and the point at 2,
                                        // 6 − 2 = 4 > 3, so the text becomes substring(0, 5) =
                                        // "12.34".
                                        if ((discountStrLength - operatorIndex) > 3) {
                                            showToast(getString(R.string.prorderdetail_details));
                                            String str = discountStr.substring(0,
                                                    operatorIndex + 1 + 2);
                                            s.clear();
                                            s.append(str);
                                        }
                                        // Values above 1000 are wiped with a toast, so "1200"
                                        // empties the field; 1000 itself is kept.
                                        if (discount > 1000) {
                                            showToast(getString(R.string.pro_detail_toast3));
                                            s.clear();
                                        }
                                    } else {
                                        if (discount > 1000) {
                                            showToast(getString(R.string.pro_detail_toast3));
                                            s.clear();
                                        }
                                    }
                                }
                            }
                        })
                        .setInputType(inputType)
                        .setNeedThousands(true);
            }

            @Override
            public boolean validateInput(AppCompatEditText et, DialogManager.ManagedDialog dialog, String inputString) {
                // Empty input is rejected with a prompt toast and true.
                if (!TextUtils.isEmpty(inputString)) {
                    //去除输入时所有空格
                    inputString = inputString.trim().replaceAll("\\s*", "");
                    if (TextUtils.isEmpty(inputString)) {
                        showToast(getString(R.string.co_product_select_input_prompt_text));
                        return true;
                    }
                    if ("et_cheap".equals(type)) { // 优惠金额
                        // A lone sign is accepted by the signed keyboard but cannot be parsed, so
                        // it is rejected before new BigDecimal.
                        if ("-".equals(inputString) || "+".equals(inputString)) {
                            showToast(getString(R.string.co_product_select_input_prompt_text));
                            return true;
                        }
                        BigDecimal cheapAmt = new BigDecimal(inputString);
                        // The amount is formatted with the model's dftwo pattern and parsed back,
                        // then scaled to two decimals with half-up rounding before it is stored.
                        BigDecimal decimalCheapAmt = new BigDecimal(detailModel.dftwo.format(cheapAmt));

                        // compareTo returns 1 only when strictly greater, so exactly 1E17 is still
                        // accepted.
                        if (decimalCheapAmt.compareTo(BigDecimal.valueOf(1E17)) == 1) {// 优惠金额不能大于1E17
                            showToast(getString(R.string.pro_order_detail_cheap_amt_limit_tip));
                            return true;
                        }
                        // Marks the amount as typed by the user before the recalculation below
                        // runs.
                        detailModel.inputCheapAmt = true;    // 表示是点击输入框输入的
                        detailModel.orderDetailVo.setCheapAmt(decimalCheapAmt.setScale(2, BigDecimal.ROUND_HALF_UP));

                        tv_cheap_2.setText(detailModel.dftwo.format(detailModel.orderDetailVo.getCheapAmt()));
                        detailModel.isWaitPay = false;   // 优惠金额修改
                        // setSaveEnabled(true) recomputes tax before redrawing, so only after-tax
                        // orders get their tax amount recalculated from the new preferential
                        // amount.
                        if (detailModel.orderProductFlags.isAfterTax()) {
                            setSaveEnabled(true);
                        } else {
                            setSaveEnabled(false);
                        }
                        EventBus.getDefault().post(new NotifyStickyItem());
                    } else if ("modifyVat".equals(type)) { // 税率
                        // The rate is normalised to two decimals; an empty result means the text
                        // was not a usable number.
                        String vatRate = StringUtils.formatDecimal(inputString, 2);
                        if (TextUtils.isEmpty(vatRate)) {
                            showToast(getString(R.string.co_product_select_input_prompt_text));
                            return true;
                        }
                        double vat = Double.valueOf(inputString).doubleValue();
                        // The range check uses the raw input and is inclusive: 0 and 100 pass,
                        // 100.5 fails.
                        if (vat < 0 || vat > 100) { // 税率0-100之间
                            showToast(getString(R.string.pro_order_detail_vat_error_tip));
                            return true;
                        }
                        // A non-empty rate goes straight to setVatRate, which stores it and
                        // recalculates tax.
                        updateVatRate(vatRate);
                        EventBus.getDefault().post(new NotifyStickyItem());
                    } else if ("modifyVatAmt".equals(type)) { // 税额
                        if ("-".equals(inputString) || "+".equals(inputString)) {
                            showToast(getString(R.string.co_product_select_input_prompt_text));
                            return true;
                        }
                        // A tax amount whose normalised form is empty is rejected with a prompt
                        // toast.
                        String vatAmt = StringUtils.formatDecimal(inputString, 2);
                        if (TextUtils.isEmpty(vatAmt)) {
                            showToast(getString(R.string.co_product_select_input_prompt_text));
                            return true;
                        } else {
                            // The integer part is capped at 17 characters: with a point, the first
                            // 17 characters are kept and the fraction re-attached, so a 20-digit
                            // integer with ".50" keeps 17 digits plus ".50"; without a point the
                            // text is cut to 17 characters and a toast is shown.
                            if (vatAmt.contains(".")) {
                                int vatAmtLength = vatAmt.indexOf(".");
                                if (vatAmtLength > 17) {
                                    vatAmt = vatAmt.substring(0, 17) + vatAmt.substring(vatAmtLength, vatAmt.length());
                                }
                            } else {
                                if (vatAmt.length() > 17) {
                                    showToast(getString(R.string.pad_020));
                                    vatAmt = vatAmt.substring(0, 17);
                                }
                            }
                        }
                        detailModel.orderDetailVo.setTaxAmt(new BigDecimal(vatAmt));
                        detailModel.isWaitPay = false;   // 税额修改
                        // Passing false refreshes without recomputing tax, so the hand-entered tax
                        // amount is kept.
                        notifyAmtChanged(false);
                        EventBus.getDefault().post(new NotifyStickyItem());
                    } else if ("edit_discount".equals(type)) { // 输入的整单折扣
                        // The discount is normalised to two decimals; the range check below treats
                        // it as a percent from 0 to 1000 inclusive.
                        String discount = StringUtils.formatNumber(inputString, 2);
                        if (TextUtils.isEmpty(discount)) {
                            showToast(getString(R.string.co_product_select_input_prompt_text));
                            return true;
                        }
                        double discountD = Double.valueOf(discount).doubleValue();
                        if (discountD < 0 || discountD > 1000) { // 折扣0-1000之间
                            showToast(getString(R.string.pro_detail_toast3));
                            return true;
                        }

                        tv_order_discount.setText(discount);
                        ResourceUtils.setColoredText(R.color.color_blue, tv_order_discount, true, tv_order_discount.getText().toString());
                        // Dividing by 100 always gives a terminating decimal, so the scale-less
                        // divide cannot throw: "85" is stored as 0.85 and "85.5" as 0.855.
                        detailModel.orderDetailVo.setDiscountRate(new BigDecimal(discount).divide(BigDecimal.valueOf(100)));// 录入时使用该方法不会丢失精度
                        detailModel.isWaitPay = false;   // 输入的整单折扣修改
                        // As with the preferential amount, only after-tax orders recompute tax
                        // after a discount change.
                        if (detailModel.orderProductFlags.isAfterTax()) {
                            setSaveEnabled(true);
                        } else {
                            setSaveEnabled(false);
                        }
                        EventBus.getDefault().post(new NotifyStickyItem());
                    }
                } else {
                    showToast(getString(R.string.co_product_select_input_prompt_text));
                    return true;
                }
                // Reached only after one of the four types wrote its value successfully.
                return false;
            }
        };
        PadDialogFactory.createInputDialog(activity, callback).show();
    }

    @Override
    public View getRootView() {
        return itemView;
    }

    @Override
    public void initData() {
        super.initData();
        checkPermissionViews();
        // The plain tag and the keyed view_name tag are separate slots, so setting "AMT" under
        // view_name leaves the true plain tag in place.
        itemView.setTag(true);
        itemView.setTag(R.id.view_name, "AMT");
        // Automatic use of advance payment is allowed only for a new order whose owner preference
        // enables it; every other case sets forbidAutoAgainstAmt to true.
        detailModel.forbidAutoAgainstAmt = detailModel.isNewOrder && detailModel.ownerVO.getPreferencesVO().getOwnerPreferencesOrderVO().getAutoUseAdvanceFlag() ? false : true;

        // Refreshes with no tax recomputation, using notRefreshWriteOffFlag as it stands before
        // the counter below changes it.
        setSaveEnabled(false);

        // Each initData consumes one count; once it reaches zero or below the flag clears, so
        // later refreshes recalculate write-off. Starting from 2, the first call leaves 1 and
        // keeps the flag, and the second leaves 0 and clears it.
        --detailModel.resetNotRefreshWriteOffCount;
        if (detailModel.resetNotRefreshWriteOffCount <= 0) {
            detailModel.notRefreshWriteOffFlag = false;
        }

        refreshOtherAmt();
    }

    @Override
    public void initView() {
        super.initView();
        rlAddProduct.setVisibility(View.GONE); // 隐藏新增产品
        // Sales and purchase orders label the contract amount with the "sum" string; other types
        // keep the layout's text.
        if (detailModel.orderType.equals("sales") || detailModel.orderType.equals("purchase")) {//合同金额
            tv_hetongAmt.setText(getString(R.string.sum));
        }

        // OCR and cloud orders cannot be cleared, so the clear icon is hidden for them.
        if (detailModel.isOCRFlag || detailModel.isCloudFlag) { // OCR、云单据不可清零
            iv_clear.setVisibility(View.GONE);
        }

        llYardsCut.setVisibility(View.GONE);
    }

    // 编辑税额
    protected void editVatAmount() {
        // BigDecimal.compareTo returns 1 only when the tax rate is above zero; a zero or negative
        // rate shows a toast instead of the tax amount dialog.
        double rate = detailModel.orderDetailVo.getTaxRate().compareTo(BigDecimal.ZERO);
        if (rate == 1) { // 税率大于0
            showEditDialog("modifyVatAmt", getString(R.string.pro_order_detail_vat_amt), getString(R.string.pro_order_detail_vat_amt_edit));
        } else {
            showToast(getString(R.string.pro_000_22));
        }
    }

    // 输入税率成功，更新税率
    public void updateVatRate(String vatRate) {
        // An empty rate is the "other" signal from the preset list and opens the free rate input
        // dialog.
        if (!TextUtils.isEmpty(vatRate)) {
            setVatRate(vatRate);
        } else {
            // 输入其它
            showEditDialog("modifyVat", getString(R.string.pro_order_detail_vat), getString(R.string.pro_order_detail_vat_edit));
        }
    }

    // 根据输入税率计算税额、折扣、优惠
    private void setVatRate(String vatRate) {
        // Shows the rate in red with a percent sign, stores it on the order, and then recalculates
        // with tax recomputation.
        ResourceUtils.setColoredText(R.color.color_red, tv_vat, true, vatRate);
        tv_vat.append("%");
        detailModel.orderDetailVo.setTaxRate(new BigDecimal(vatRate));
        detailModel.isWaitPay = false;
        notifyAmtChanged(true);
    }

    //权限
    protected void checkPermissionViews() {
        // 无金额查看和修改权限时隐藏金额相关项
        boolean hasPricePermission = OrderPricePermission.getInstance().hasPricePermission(activity, detailModel.orderType);
        boolean hasUpdatePricePermission = OrderPricePermission.getInstance().hasUpdatePricePermission(activity, detailModel.orderType);
        // Price rows are hidden only when the user has neither view nor update price permission;
        // having either one keeps them visible.
        if (!hasPricePermission && !hasUpdatePricePermission) {
            rl_cheap_2.setVisibility(View.GONE);

            rl_sales_order_amt.setVisibility(View.GONE);
            rl_contract_order_amt.setVisibility(View.GONE);
            rl_vat.setVisibility(View.GONE);
            rlVatAmt.setVisibility(View.GONE);
        }
    }

    // 刷新订单金额、优惠金额和合同金额
    protected void refreshAmtViews(TextView tvOrderAmt, TextView hetongje, TextView tv_cheap, boolean isClearZero, boolean isReset) {
        // Shortcut used by the clear action: no preferential edit flag and no write-off skip.
        refreshAmtViewsFull(tvOrderAmt, hetongje, tv_cheap, isClearZero, isReset, false, false);
    }

    /**
     * Redraws the order, preferential and contract amounts in that order while dispatching
     * calculations in between. The one-key and reset-tax flags are on the order object when
     * calculateCheapAmt is dispatched; write-off is recalculated unless
     * refreshWriteOffSkipCalculate is set; tax is recalculated only for after-tax orders whose
     * reset flag is still on. It then refreshes the tax, discount, profit and cost rows.
     */
    protected void refreshAmtViewsFull(TextView tvOrderAmt, TextView hetongje, TextView tv_cheap, boolean isClearZero, boolean isReset, boolean isEditCheap, boolean refreshWriteOffSkipCalculate) {
        // The order amount is computed from the products including tax and shown in red.
        tvOrderAmt.setText(detailModel.dftwo.format(AmountCalculator.calcProductAmtWithTax(detailModel.orderDetailVo)));
        ResourceUtils.setColoredText(R.color.color_red, tvOrderAmt, true, tvOrderAmt.getText().toString());
        detailModel.orderDetailVo.setOneKeyDeal(isClearZero);
        detailModel.orderDetailVo.setResetTax(isReset);

        // 计算优惠金额, 更新层级，刷新面板优惠金额
        actionHandler.dispatchRequest3(REQUEST_ACTION.calculateCheapAmt);
        // The reset flag is read after calculateCheapAmt returns, so any change made during that
        // calculation decides whether tax is recalculated below.
        boolean tmpResetFlag = detailModel.orderDetailVo.isResetTax(); //表示是否需要重新计算税额
        tv_cheap.setText(detailModel.dftwo.format(detailModel.orderDetailVo.getCheapAmt()));
        ResourceUtils.setColoredText(R.color.color_blue, tv_cheap, true, tv_cheap.getText().toString());

        //合同金额
        hetongje.setText(detailModel.dftwo.format(detailModel.orderDetailVo.getContractAmt()));
        ResourceUtils.setColoredText(R.color.color_main_theme, hetongje, true, hetongje.getText().toString());

        // 计算核销金额
        if (!refreshWriteOffSkipCalculate) {
            // isEditCheap is forwarded to the write-off calculation; callers pass the
            // refreshWriteoff flag of refreshAmounts here.
            actionHandler.dispatchRequest3(REQUEST_ACTION.refreshWriteOff, false, isEditCheap);
        }
        // 含税且需要重算时计算税额
        if (detailModel.orderProductFlags.isAfterTax() && tmpResetFlag) {
            actionHandler.dispatchRequest3(REQUEST_ACTION.calculateTaxAmt);
        }
        refreshVatAmt();
        refreshOrderDiscount();

        updateAmounts();

        // Once payment is no longer pending, sales orders whose owner preference sets a default
        // receive amount trigger a quick collection.
        if (!detailModel.isWaitPay) {
            if ("sales".equals(detailModel.orderType) && OwnerVO.getOwnerVO().getPreferencesVO().getOwnerPreferencesOrderVO().getSalesOrderDefaultReceivePaymentAmt()) {
                actionHandler.dispatchRequest3(REQUEST_ACTION.quickCollection);
            }
        }
    }

    // 刷新整单折扣
    void refreshOrderDiscount() {
        // The discount row appears only when the order-discount switch is on and the user has
        // price permission; the stored fraction is shown as a percent, so 0.9 becomes "90".
        boolean hasPricePermission = OrderPricePermission.getInstance().hasPricePermission(getActivity(), detailModel.orderType);
        if (detailModel.orderProductFlags.isOrderDiscountFlag() && hasPricePermission) {// 如果存在金额权限和整单折扣开关存在且开启，则显示
            rl_order_discount.setVisibility(View.VISIBLE);
            tv_order_discount.setText(decimalFormat.format(detailModel.orderDetailVo.getDiscountRate().multiply(BigDecimal.valueOf(100))));
            ResourceUtils.setColoredText(R.color.color_blue, tv_order_discount, true, tv_order_discount.getText().toString());// 蓝色

        } else {
            rl_order_discount.setVisibility(View.GONE);
        }
    }

    /**
     * computeTax is used twice: it dispatches calculateTaxAmt before the redraw and is passed on
     * as the reset-tax flag. refreshWriteoff becomes isEditCheap, and refreshWriteOffSkipCalculate
     * can suppress the write-off calculation.
     */
    public void refreshAmounts(boolean computeTax, boolean refreshWriteoff, boolean refreshWriteOffSkipCalculate) {

        if (computeTax) {
            actionHandler.dispatchRequest3(REQUEST_ACTION.calculateTaxAmt);
        }
        refreshAmtViewsFull(tv_order_amt, tv_contract_amt, tv_cheap_2, false, computeTax, refreshWriteoff, refreshWriteOffSkipCalculate);

        // Process orders also refresh allDeliveryFlag, which becomes true whenever the total
        // received count is non-zero; the handler must return a BigDecimal for
        // calculateTotalReceiveCount or the cast fails.
        if ("process".equals(detailModel.orderType)) {
            //生产单合计完成数量
            BigDecimal totalReceiveCount = (BigDecimal) actionHandler.dispatchRequest3(REQUEST_ACTION.calculateTotalReceiveCount);
            boolean allDeliveryFlag = !BigDecimalUtils.isEqual(totalReceiveCount, BigDecimal.ZERO);
            detailModel.allDeliveryFlag = allDeliveryFlag;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 10012 carries the other amount result: a "selfPay" payer fills the
        // self-paid field, any other non-empty payer fills the partner field, and an empty payer
        // clears both and hides the payer label. The "amt" extra must be a plain number for new
        // BigDecimal.
        if (requestCode == 10012 && data != null) { // 其它金额返回
            String amt = data.getStringExtra("amt");
            String payBy = data.getStringExtra("payBy");
            detailModel.orderDetailVo.setPayBy(payBy);
            if (!TextUtils.isEmpty(payBy)) {
                tv_other_way.setVisibility(View.VISIBLE);
                if ("selfPay".equals(payBy)) {
                    tv_other_amt_2.setText(amt);
                    ResourceUtils.setColoredText(R.color.color_blue, tv_other_amt_2, true, tv_other_amt_2.getText().toString());
                    detailModel.orderDetailVo.setSelfExpensesAmt(new BigDecimal(amt));
                    detailModel.orderDetailVo.setPartnerExpensesAmt(null);
                    tv_other_way.setText(getString(R.string.order_category_other_payBy_self));
                } else {
                    tv_other_amt_2.setText(amt);
                    ResourceUtils.setColoredText(R.color.color_blue, tv_other_amt_2, true, tv_other_amt_2.getText().toString());
                    detailModel.orderDetailVo.setPartnerExpensesAmt(new BigDecimal(amt));
                    detailModel.orderDetailVo.setSelfExpensesAmt(null);
                    tv_other_way.setText(getString(R.string.order_category_other_payBy_partner));
                }
            } else {
                tv_other_amt_2.setText(amt);
                ResourceUtils.setColoredText(R.color.color_blue, tv_other_amt_2, true, tv_other_amt_2.getText().toString());
                detailModel.orderDetailVo.setPartnerExpensesAmt(null);
                detailModel.orderDetailVo.setSelfExpensesAmt(null);
                tv_other_way.setVisibility(View.INVISIBLE);
            }
            // The model list is cleared and refilled from the "otherAmtList" extra, and the order
            // object is given the same extra as its list.
            detailModel.otherAmtModels.clear();
            detailModel.otherAmtModels.addAll((List) data.getSerializableExtra("otherAmtList"));
            detailModel.orderDetailVo.setOtherAmtList((List) data.getSerializableExtra("otherAmtList"));
            // Only process orders recalculate amounts here, passing refreshWriteoff true and no
            // tax recomputation.
            if ("process".equals(detailModel.orderType)) {
                refreshAmounts(false, true, false);
            }
            // Write-off is reset after every other amount change, for all order types.
            actionHandler.dispatchRequest3(REQUEST_ACTION.resetWriteOff, Boolean.TRUE);
            EventBus.getDefault().post(new NotifyStickyItem());
        } else if (requestCode == 10006) {
            handleIntent(data);
        }
    }

    // 刷新税额和税率
    void refreshVatAmt() {
        // Transfer, delivery and receive orders hide the tax rate row; every other type shows the
        // tax amount rounded half-up to two decimals (12.345 becomes "12.35") and the rate
        // followed by a percent sign.
        if ("transfer".equals(detailModel.orderType) || "delivery".equals(detailModel.orderType) || "receive".equals(detailModel.orderType)) { // 调拨、发货、收货单不显示税率
            rl_vat.setVisibility(View.GONE);
        } else {
            // 转化精度
            tv_vat_amt.setText(String.valueOf(detailModel.orderDetailVo.getTaxAmt().setScale(2, BigDecimal.ROUND_HALF_UP)));
            ResourceUtils.setColoredText(R.color.color_blue, tv_vat_amt, true, tv_vat_amt.getText().toString());
            ResourceUtils.setColoredText(R.color.color_blue, tv_vat, true, decimalFormat.format(detailModel.orderDetailVo.getTaxRate()));
            tv_vat.append("%");
        }
    }

    /**
     * updateAmounts runs inside setSaveEnabled and again after orderAmtChanged, so the profit and
     * cost rows reflect anything the handler changed in response.
     */
    public void notifyAmtChanged(boolean isProllCollect) {
        setSaveEnabled(isProllCollect);
        actionHandler.dispatchRequest3(REQUEST_ACTION.orderAmtChanged, isProllCollect);
        updateAmounts();
    }


    @Override
    public void setSaveEnabled(boolean isProllCollect) {
        refreshAmounts(isProllCollect, false, detailModel.notRefreshWriteOffFlag);
    }

    public void refreshOtherAmt() {
        // Nothing is drawn when the order object is not loaded yet.
        if (detailModel.orderDetailVo == null) {
            return;
        }
        // For receive and delivery orders the payer label follows which expense is positive (both
        // positive shows self), and the shown amount is the sum of the self-paid and partner-paid
        // expenses.
        if ("receive".equals(detailModel.orderType) || "delivery".equals(detailModel.orderType)) {
            if (detailModel.orderDetailVo.getSelfExpensesAmt().compareTo(BigDecimal.ZERO) == 1 &&
                    detailModel.orderDetailVo.getPartnerExpensesAmt().compareTo(BigDecimal.ZERO) == 1) {

                tv_other_way.setVisibility(View.VISIBLE);
                tv_other_way.setText(getString(R.string.order_category_other_payBy_self));
            } else if (detailModel.orderDetailVo.getSelfExpensesAmt().compareTo(BigDecimal.ZERO) == 1
                    && detailModel.orderDetailVo.getPartnerExpensesAmt().compareTo(BigDecimal.ZERO) == 0) {
                tv_other_way.setVisibility(View.VISIBLE);
                tv_other_way.setText(getString(R.string.order_category_other_payBy_self));
            } else if (detailModel.orderDetailVo.getSelfExpensesAmt().compareTo(BigDecimal.ZERO) == 0
                    && detailModel.orderDetailVo.getPartnerExpensesAmt().compareTo(BigDecimal.ZERO) == 1) {
                tv_other_way.setVisibility(View.VISIBLE);
                tv_other_way.setText(getString(R.string.order_category_other_payBy_partner));
            }
            tv_other_amt_2.setText(detailModel.dftwo.format(detailModel.orderDetailVo.getSelfExpensesAmt().add(detailModel.orderDetailVo.getPartnerExpensesAmt())));
            ResourceUtils.setColoredText(R.color.color_blue, tv_other_amt_2, true, tv_other_amt_2.getText().toString());
        } else {
            // For other types (process excluded from the first case) the priority is: a single
            // other amount object, then the first entry of the other amount list, then a default
            // of "0.00" with the self label.
            if (detailModel.orderDetailVo.getOtherAmtVO() != null && (!detailModel.orderType.equals("process"))) {
                String payBy = detailModel.orderDetailVo.getOtherAmtVO().getPayBy();
                tv_other_amt_2.setText(detailModel.dftwo.format(detailModel.orderDetailVo.getOtherAmt()));

                ResourceUtils.setColoredText(R.color.color_blue, tv_other_amt_2, true, tv_other_amt_2.getText().toString());

                if (!TextUtils.isEmpty(payBy)) {
                    tv_other_way.setVisibility(View.VISIBLE);
                    if ("selfPay".equals(payBy)) {
                        tv_other_way.setText(getString(R.string.order_category_other_payBy_self));
                    } else {
                        tv_other_way.setText(getString(R.string.order_category_other_payBy_partner));
                    }
                } else {
                    tv_other_way.setVisibility(View.GONE);
                }
            } else if (!ParseUtils.isEmptyList(detailModel.orderDetailVo.getOtherAmtList())) {
                // The model now holds the same list instance as the order, and the first entry's
                // payer becomes the order's payer.
                detailModel.otherAmtModels = detailModel.orderDetailVo.getOtherAmtList();
                tv_other_way.setVisibility(View.VISIBLE);
                String payBy = detailModel.otherAmtModels.get(0).getPayBy();
                detailModel.orderDetailVo.setPayBy(detailModel.otherAmtModels.get(0).getPayBy());
                if ("selfPay".equals(payBy)) {
                    tv_other_amt_2.setText(detailModel.dftwo.format(detailModel.orderDetailVo.getSelfExpensesAmt()));
                    ResourceUtils.setColoredText(R.color.color_blue, tv_other_amt_2, true, tv_other_amt_2.getText().toString());
                    tv_other_way.setText(getString(R.string.order_category_other_payBy_self));
                } else {
                    tv_other_amt_2.setText(detailModel.dftwo.format(detailModel.orderDetailVo.getPartnerExpensesAmt()));
                    ResourceUtils.setColoredText(R.color.color_blue, tv_other_amt_2, true, tv_other_amt_2.getText().toString());
                    tv_other_way.setText(getString(R.string.order_category_other_payBy_partner));
                }
            } else {
                tv_other_way.setVisibility(View.VISIBLE);
                tv_other_amt_2.setText("0.00");
                ResourceUtils.setColoredText(R.color.color_blue, tv_other_amt_2, true, tv_other_amt_2.getText().toString());
                tv_other_way.setText(getString(R.string.order_category_other_payBy_self));
            }
            // OCR、云单据其它金额为空时显示0.00
            String otherAmtText = tv_other_amt_2.getText().toString();
            // OCR and cloud orders fall back to "0.00" when the amount text is still empty.
            if ((detailModel.isOCRFlag || detailModel.isCloudFlag) && TextUtils.isEmpty(otherAmtText)) {
                tv_other_amt_2.setText("0.00");
                ResourceUtils.setColoredText(R.color.color_blue, tv_other_amt_2, true, tv_other_amt_2.getText().toString());
            }
        }

        // 其它金额不为0时显示支付方式
        if (!TextUtils.isEmpty(tv_other_amt_2.getText()) && BigDecimal.ZERO.compareTo(new BigDecimal(tv_other_amt_2.getText().toString())) != 0) {
            tv_other_way.setVisibility(View.VISIBLE);
        } else {
            tv_other_way.setVisibility(View.GONE);
        }

    }

    /**
     * Delivered on the main thread, so the view updates inside are safe to run directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshTotalAmt(RefreshTotalAmtEvent event) {
        Log.i("TAG", ">>>>>>>>>>>> RefreshTotalAmtEvent ");
        // Only events arriving after a local product total has been stored take effect; the totals
        // are copied into the model and amounts are refreshed with tax recalculation.
        if (detailModel.orderDetailVo.getLocalTotalProductAmt() != null) {
            detailModel.totalProductsAmt = detailModel.orderDetailVo.getLocalTotalProductAmt();
            detailModel.totalDeliveryAmt = detailModel.orderDetailVo.getLocalTotalDeliveryAmt();
            detailModel.isWaitPay = false;       // 汇总金额从详情页返回

            setSaveEnabled(true);
        }
    }

    @OnClick(R.id.rl_other_amt_2)
    public void onRlOtherAmt2Clicked() {

    }

    @OnClick({R.id.iv_show_yards})
    public void onIvShowYardsClicked() {

    }

    @OnClick(R.id.ll_yards_cut)
    public void onLlYardsCutClicked() {

    }

    //处理从其它界面返回时传过来的结果
    @Override
    public void handleIntent(Intent intent) {
        // 处理返回
        JumpParams params = new JumpParams();
        // Absent string extras come back as null and overwrite the "" defaults; with a null intent
        // every default is kept and the else branch below runs.
        if (intent != null) {
            params.jumpTo = intent.getStringExtra("jumpTo");
            params.unPaidAmt = intent.getStringExtra("unPaidAmt");
            params.onekeyPayment = intent.getStringExtra("onekeyPayment");
            params.type = intent.getStringExtra("type");
            params.originalOutPaidAmt = intent.getStringExtra("originalOutPaidAmt");
            params.outPaidAmt = intent.getStringExtra("outPaidAmt");
            params.position = intent.getIntExtra("position", -1);
            params.orderId = intent.getStringExtra("orderId");
            params.autoWriteoffAmt = intent.getDoubleExtra("autoWriteoffAmt", 0);
            params.hasSyncServer = intent.getBooleanExtra("hasSyncServer", false);
            params.hasSyncServer = intent.getBooleanExtra("hasSyncServer", false);
            params.isPrint = intent.getBooleanExtra("isPrint", false);
        }
        Log.e("zy_jump", "" + params.jumpTo);
        // Payment-related results are passed on to the handler with the collected parameters;
        // anything else is read as a returned order.
        if ("list".equals(params.jumpTo) || "pay".equals(params.jumpTo) || "editPay".equals(params.jumpTo)) {
            actionHandler.dispatchRequest3(REQUEST_ACTION.jumpPaymentRelativeActivity, params);
        } else {
            // The returned order and payment list are taken from TransDataStore; the payment list
            // is stored on the model even when no order came back.
            OrderVO tempOrderVO = TransDataStore.getInstance(false).takeObject(OrderVO.class);
            detailModel.paymentProxyListVO = TransDataStore.getInstance(false).takeObject(PaymentProxyListVO.class);
            if (tempOrderVO != null) {
                tempOrderVO.setPaymentSaveList(detailModel.paymentProxyListVO);
                // The paid amount is taken from the returned received amount, rounded half-up to
                // two decimals.
                detailModel.orderDetailVo.setPaidAmt(tempOrderVO.getReceivedAmt().setScale(2, RoundingMode.HALF_UP));
                detailModel.originalOutPaidAmt = tempOrderVO.getCurrentOutPaidAmt();
            }
            // Existing orders rebuild their local bean through the handler after the payment data
            // changes.
            if (!detailModel.isNewOrder) {
                actionHandler.dispatchRequest3(REQUEST_ACTION.createLocalStr_PostSalePurchaseBean);
            }
        }
    }

    @Override
    public void refreshPayment() {

    }

    @Override
    public void refreshLogistic() {

    }

    @Override
    public void resetForm() {

    }

    @Override
    protected String initViewTag() {
        return "ProDetailOrderAmtVBinding";
    }

    @Override
    public void reset() {

    }

    @Override
    public void showClientAmt(ClientAmt clientAmt) {

    }

    @Override
    public void updateAmounts() {
        // The profit row needs all five conditions; when costInfoList has no "order_profit_type"
        // entry the row is still shown, with whatever text it already had.
        if ("sales".equals(detailModel.orderType)
                && this.checkAvePricePermission()
                && detailModel.orderProductFlags.isCostFlag()
                && !detailModel.isOCRFlag // 导入OCR销售单不可能有毛利
                && OrderPricePermission.getInstance().hasGrossProfitPermission(activity, detailModel.orderDetailVo.getCreateBy())) {
            if (!ParseUtils.isEmptyList(detailModel.costInfoList)) {
                for (TotalInfoBean orderCostInfo : detailModel.costInfoList) {
                    if ("order_profit_type".equals(orderCostInfo.getType())) {
                        String value = orderCostInfo.getContent();
                        if (!TextUtils.isEmpty(orderCostInfo.getUnit())) {
                            value += orderCostInfo.getUnit();
                        }
                        ((ThousandsTextView) tvProfitAmt).setMutilNumberFormat(true);
                        tvProfitAmt.setText(value);
                        ResourceUtils.setColoredText(R.color.color_red, tvProfitAmt, true, tvProfitAmt.getText().toString());
                        break;
                    }
                }
            }
            SalesFlowExpressionUtil.fetchGrossProfitFormula(detailModel.orderDetailVo.getOwnerCfg());
            // The tip listener is replaced on each call and builds its text on tap from the
            // current owner configuration.
            tipSaleProfit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new TipPopup(activity, v, SalesFlowExpressionUtil.buildGrossProfitText(getActivity(), detailModel.orderDetailVo.getOwnerCfg(), "order")).show();
                }
            });
            llProfitAmt.setVisibility(View.VISIBLE);
        } else {
            llProfitAmt.setVisibility(View.GONE);
        }

        // Purchase and purchase refund orders show the cost row when the average-price switch and
        // the other-amount permission are both present; the value is the first "order_cost_type"
        // entry with its unit appended.
        if (("purchase".equals(detailModel.orderType) || "purchaseRefund".equals(detailModel.orderType))
                && detailModel.orderProductFlags.isExpenseIncomeAveragePriceFlag()
                && OrderProductUtil.hasOtherAmountPermission()) {
            rlOrderCost.setVisibility(View.VISIBLE);
            if (!ParseUtils.isEmptyList(detailModel.costInfoList)) {
                for (TotalInfoBean orderCostInfo : detailModel.costInfoList) {
                    if ("order_cost_type".equals(orderCostInfo.getType())) {
                        String value = orderCostInfo.getContent();
                        if (!TextUtils.isEmpty(orderCostInfo.getUnit())) {
                            value += orderCostInfo.getUnit();
                        }
                        ((ThousandsTextView) tvOrderCost).setMutilNumberFormat(true);
                        tvOrderCost.setText(value);
                        ResourceUtils.setColoredText(R.color.color_blue, tvOrderCost, true, value);
                        break;
                    }
                }
            }
        } else {
            rlOrderCost.setVisibility(View.GONE);
        }
    }

    /**
     * Either viewing or updating the inventory average price is enough for the profit row.
     */
    protected boolean checkAvePricePermission() {
        String roleName = OrderPermissionManager.getInstance().getRoleName(activity);
        // 更新库存单价或查看库存单价 其一有权限便可继续判断
        boolean hasViewAvePricePermission = PermissionUtil.checkPermission(activity, roleName, "biz:inventory:view:avePrice", "", false, false, false, "", "");
        boolean hasUpdateAvePricePermission = PermissionUtil.checkPermission(activity, roleName, "biz:inventory:update:avePrice", "", false, false, false, "", "");
        return hasViewAvePricePermission || hasUpdateAvePricePermission;
    }

    @Override
    public void showDebtAmt(BigDecimal debtAmt) {

    }

    /**
     * The flag is forwarded as the check's view-update argument, and the check is made against the
     * order creator.
     */
    protected boolean checkDiscountPermission(boolean viewUpdatePermission) {
        return PermissionUtil.checkPermission(activity, detailModel.roleName, "biz:single:view:discount", detailModel.createBy, false, viewUpdatePermission, false, "", "");
    }

    /**
     * Carries the result extras read in handleIntent to the handler for
     * jumpPaymentRelativeActivity.
     */
    public static class JumpParams {
        public String jumpTo = "";
        public String unPaidAmt = "";
        public String onekeyPayment = "";
        public String type = "";
        public String originalOutPaidAmt = "";
        public String outPaidAmt = "";
        public int position = -1;
        public String orderId = "";
        public Double autoWriteoffAmt = 0d;
        public Boolean hasSyncServer = false;
        public Boolean isPrint = false;
    }

    /**
     * Requests understood by actionHandler; the handler decides what each does, and some return
     * values, such as the BigDecimal for calculateTotalReceiveCount.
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
        calculateTaxAmt, // 计算税额
        calculateContractAmt,
        calculateCheapAmt,
        getOrderNum,
        orderAmtChanged,
        refreshWriteOff,
        resetWriteOff,
        scanAddProducts,//扫码添品
        quickCollection// 一键收款
    }
}
