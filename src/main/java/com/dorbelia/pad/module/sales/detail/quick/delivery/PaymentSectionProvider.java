/*
 * Builds and keeps current the payment block of a sales order screen: delivered, received, prepaid
 * write-off, arrears, receivable and refund totals, plus an editable list of payment rows. convert
 * binds the views, wires the prepaid switch, the prepaid keypad and the row click handlers, loads
 * saved rows into a new PaymentAdapter and then runs refreshSummary. All of it shares the
 * BillDetailModel given to the constructor: handlers write amounts and flags into its
 * orderDetailVo, and refreshSummary reads them back to recompute and display every total. Most
 * edits follow the same order: change a row or the prepaid amount, call refreshSummary, and then,
 * if the owner preference asks for it, call applyDefaultReceiveAmt, which reads the arrears text
 * that refreshSummary has just written. appendPaymentIfNeeded keeps a blank row at the end of the
 * list while the create permission allows it.
 */
package com.dorbelia.pad.module.sales.detail.quick.delivery;

import android.app.Activity;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorbelia.mobile.bean.order2.PaymentProxyVO;
import com.dorbelia.mobile.bill.moel.BillDetailModel;
import com.dorbelia.mobile.permission.OrderPricePermission;
import com.dorbelia.mobile.utility.OrderNumberVerifier;
import com.dorbelia.pad.R;
import com.dorbelia.pad.keyboard.NumberKeypadHelper;
import com.dorbelia.pad.module.common.cost.bean.PayWayVOCheckable;
import com.dorbelia.pad.module.sales.detail.quick.adapter.PaymentAdapter;
import com.dorbelia.pad.module.sales.detail.quick.number.NumberGetter;
import com.dorbelia.pad.widget.dialog.PadDialogFactory;
import com.dorbelia.pad.widget.dialog.PadKeyboardEnglishDialog;
import com.dorbelia.pad.widget.view.PadSwitchView;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.common.bean.sys.NumberGetVO;
import com.zalvania.base.common.bean.sys.PayWayVO;
import com.zalvania.base.view.ThousandsTextView;
import com.zalvania.base.widget.dialog.base.BubbleDialog;
import com.zalvania.base.widget.dialog.callback.ItemClickListener;
import com.zalvania.base.widget.utils.BigDecimalUtils;
import com.zalvania.base.widget.utils.DateUtils2;
import com.zalvania.base.widget.utils.ParseUtils;
import com.zalvania.base.widget.utils.ToastUtils;
import com.zalvania.base.widget.view.item.ProviderItem;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 销售单 - 收付款
 */
public class PaymentSectionProvider extends com.chad.library.adapter.base.provider.BaseItemProvider<ProviderItem> {

    /**
     * Shared order state. The handlers below change its orderDetailVo in place, and refreshSummary
     * and updatePrepaidAmount read from it, so values set here are what get saved with the order.
     */
    private BillDetailModel orderDetailModel;
    private RecyclerView.Adapter parentAdapter;

    /**
     * View references are captured in convert and reused by the public refresh methods.
     * refreshSummary checks most of them for null before writing, because it can be called before
     * any bind has happened.
     */
    private PadSwitchView prepaidSwitch;
    private AppCompatTextView deliveredAmountView;
    private AppCompatTextView receivedAmountView;
    private View prepaidContainer;
    private AppCompatTextView prepaidAmountView;
    private AppCompatTextView arrearsAmountView;
    private View arrearsContainer;
    private AppCompatTextView balanceAmountView;
    private View refundContainer;
    private AppCompatTextView refundAmountView;
    private ThousandsTextView prepaidInputView;
    private RecyclerView paymentRecyclerView;
    /**
     * Replaced with a new instance on every convert and refilled from the order's saved edit list.
     * That edit list in orderDetailVo is therefore what carries rows across rebinds, and the click
     * handler and applyDefaultReceiveAmt write the adapter's data back into it after changes.
     */
    public PaymentAdapter paymentAdapter;
    /**
     * Created the first time an order number field is tapped, then reused for every later tap on
     * any row.
     */
    private OrderNumberVerifier orderNumberHelper;
    private TextView orderNumberTextView;

    /**
     * Runs before any bind. For a new order whose owner preference auto-uses advance payments, it
     * turns on the write-off flag, which convert then reads to set the initial switch state.
     */
    public PaymentSectionProvider(BillDetailModel orderDetailModel, RecyclerView.Adapter parentAdapter) {
        this.orderDetailModel = orderDetailModel;
        this.parentAdapter = parentAdapter;
        // 如果是新单且开启了自动使用预收款，核销设置为 true
        if (orderDetailModel.isNewOrder && orderDetailModel.ownerVO.getPreferencesVO().getOwnerPreferencesOrderVO().isAutoUseAdvanceFlag()) {
            orderDetailModel.orderDetailVo.setWriteoffPrepaidFlag(true);
        }
    }

    @Override
    public int getItemViewType() {
        // The parent multi-type adapter sends ProviderItem entries with this type value to this
        // provider, so the value must match what the parent assigns to the payment block.
        return 102;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_sales_quick_detail_block_5;
    }

    /**
     * Called each time the block is bound. It re-reads every view, sets a new adapter on the
     * payment list and ends with refreshSummary, so the totals on screen always match the model
     * after a bind.
     */
    @Override
    public void convert(BaseViewHolder helper, ProviderItem item) {

        deliveredAmountView = helper.getView(R.id.tv_delivery_amount);
        receivedAmountView = helper.getView(R.id.tv_received_amount);
        prepaidContainer = helper.getView(R.id.cl_prepaid_amount);
        prepaidAmountView = helper.getView(R.id.tv_prepaid_amount);
        arrearsAmountView = helper.getView(R.id.tv_arrears_amount);
        // Tapping the to-be-paid area puts the current arrears into a one-key payment row through
        // applyDefaultReceiveAmt.
        LinearLayout defaultReceiveView = helper.getView(R.id.layout_to_be_paid);
        defaultReceiveView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                applyDefaultReceiveAmt();
            }
        });
        arrearsContainer = helper.getView(R.id.cl_arrears_amount);
        balanceAmountView = helper.getView(R.id.tv_balance_amount);
        refundContainer = helper.getView(R.id.cl_refund_amount);
        refundAmountView = helper.getView(R.id.tv_refund_amount);

        prepaidSwitch = helper.getView(R.id.sw_prepaid_amount);
        // The switch starts from the order's stored write-off flag, and the prepaid container's
        // visibility follows it straight away.
        prepaidSwitch.updateChecked(orderDetailModel.orderDetailVo.getWriteoffPrepaidFlag(), false);
        prepaidContainer.setVisibility(prepaidSwitch.isChecked() ? View.VISIBLE : View.GONE);
        prepaidSwitch.setOnSwitchListener(new PadSwitchView.OnSwitchListener() {
            @Override
            public void onSwitch(boolean isOn) {
                // Acts only once the client balance has been loaded. Before that, the write-off
                // flag and the prepaid views are left as they were.
                if (orderDetailModel.clientAmt != null) { // 客户余额查询到了
                    orderDetailModel.orderDetailVo.setWriteoffPrepaidFlag(isOn);
                    if (isOn) {
                        prepaidInputView.setVisibility(View.VISIBLE);
                        // The input is reset to a formatted zero. refreshSummary later overwrites
                        // it with the computed prepaid amount while the flag is on.
                        prepaidInputView.setText(BigDecimalUtils.amountFormat.format(BigDecimal.ZERO));
                        // Clears the first one-key row so that applyDefaultReceiveAmt, which adds
                        // arrears onto that row, starts from zero. For example, if the row held
                        // 300 and the new arrears is 800, the row ends at 800 instead of 1100.
                        List<PaymentProxyVO> paymentList = paymentAdapter.getData();
                        if (!ParseUtils.isEmptyList(paymentList) && paymentList.size() > 0) {
                            for (int i = 0; i < paymentList.size(); i++) {
                                PaymentProxyVO payment = paymentList.get(i);
                                if (payment.getOneKeyPay()) {
                                    payment.setAmt(BigDecimal.ZERO);
                                    break;
                                }
                            }
                        }
                        // Computes the write-off amount into orderDetailVo before refreshSummary
                        // reads it for the totals.
                        updatePrepaidAmount();
                    } else {
                        // Turning the switch off only hides the input. The stored write-off amount
                        // is left as it is here, and refreshSummary ignores it while the flag is
                        // off.
                        prepaidInputView.setVisibility(View.GONE);
                    }
                    refreshSummary();
                    if (OwnerVO.getOwnerVO().getPreferencesVO().getOwnerPreferencesOrderVO().getSalesOrderDefaultReceivePaymentAmt()) {
                        applyDefaultReceiveAmt();
                    }
                }
            }
        });
        prepaidInputView = helper.getView(R.id.et_prepaid_amount);
        prepaidInputView.setVisibility(prepaidSwitch.isChecked() ? View.VISIBLE : View.GONE);
        // Signed decimal input, so a negative prepaid amount can be entered for orders whose base
        // amount is negative.
        prepaidInputView.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED);
        prepaidInputView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Orders of type ocring never open the keypad, which matches the disabled state
                // set at the end of convert.
                if (!orderDetailModel.orderDetailVo.getType().equals("ocring")) {
                    NumberKeypadHelper.showKeypadNoIndex((Activity) getContext(), false, false,
                            prepaidInputView, new NumberKeypadHelper.ValueCallback2() {
                                @Override
                                public void accept(String number) {
                                    // A new order reads the arrears type from the current owner
                                    // settings. An existing order reads it from the owner config
                                    // stored with the order.
                                    String arrearsType = orderDetailModel.isNewOrder ?
                                            orderDetailModel.ownerVO.getOwnerBizVO().getArrearsType() :
                                            orderDetailModel.orderDetailVo.getOwnerCfg().getOwnerBizVO().getArrearsType();
                                    // 欠款类型 contractAmount 按合同金额    deliveryAmount 按交货金额
                                    BigDecimal stampAmount = BigDecimal.ZERO;
                                    // stampAmount is the base that the prepaid amount is checked
                                    // against: the contract amount when the type is
                                    // contractAmount, otherwise the delivered amount. An empty
                                    // type leaves it at zero.
                                    if (!TextUtils.isEmpty(arrearsType)) {
                                        if (arrearsType.equals("contractAmount")) {
                                            stampAmount = orderDetailModel.orderDetailVo.getContractAmt();
                                        } else {
                                            stampAmount = orderDetailModel.orderDetailVo.getDeldAmt();
                                        }
                                    }
                                    boolean isCanSave = true;
                                    // The signs are compared through the text of two booleans, and
                                    // zero counts as non-negative. An input of -50 against a base
                                    // of 1000 gives false against true and is rejected.
                                    String prepaidIsOverZero = String.valueOf(BigDecimalUtils.compare(BigDecimalUtils.toBigDecimal(number), BigDecimal.ZERO) > -1);
                                    String arrearsIsOverZero = String.valueOf(BigDecimalUtils.compare(stampAmount, BigDecimal.ZERO) > -1);
                                    if (!prepaidIsOverZero.equals(arrearsIsOverZero)) {
                                        isCanSave = false;
                                        ToastUtils.showShortToast(getContext(), getContext().getString(R.string.tip_191122));
                                    } else if (BigDecimalUtils.compare(orderDetailModel.orderDetailVo.getMaxAdvanceAmt(), BigDecimalUtils.toBigDecimal(number)) == -1) {
                                        isCanSave = false;
                                        ToastUtils.showShortToast(getContext(), getContext().getString(R.string.tip_191120));
                                    } else if (BigDecimalUtils.compare(stampAmount, BigDecimal.ZERO) == -1) { // 欠款负数，预收款的绝对值应小于等于欠款的绝对值
                                        if (BigDecimalUtils.compare(BigDecimalUtils.toBigDecimal(number), stampAmount) == -1) {
                                            isCanSave = false;
                                            ToastUtils.showShortToast(getContext(), getContext().getString(R.string.tip_191117));
                                        }
                                    } else { // 欠款正数，预收款的绝对值应小于等于欠款的绝对值
                                        // With a zero or positive base, the input may not exceed
                                        // it. With a base of 1000, an input of 1200 is rejected.
                                        if (BigDecimalUtils.compare(BigDecimalUtils.toBigDecimal(number), stampAmount) == 1) {
                                            isCanSave = false;
                                            ToastUtils.showShortToast(getContext(), getContext().getString(R.string.tip_191117));
                                        }
                                    }
                                    // An accepted value becomes the stored write-off amount. A
                                    // rejected one restores the field to the previously stored
                                    // amount, so the display and the model stay in step.
                                    if (isCanSave) {
                                        orderDetailModel.orderDetailVo.setWriteoffPrepaidAmt(BigDecimalUtils.toBigDecimal(number));
                                    } else {
                                        prepaidInputView.setText(BigDecimalUtils.format(orderDetailModel.orderDetailVo.getWriteoffPrepaidAmt()));
                                    }
                                    // The one-key row is cleared whether or not the input was
                                    // accepted, so the default receive step below rebuilds it from
                                    // the new arrears.
                                    List<PaymentProxyVO> paymentList = paymentAdapter.getData();
                                    if (!ParseUtils.isEmptyList(paymentList) && paymentList.size() > 0) {
                                        for (int i = 0; i < paymentList.size(); i++) {
                                            PaymentProxyVO payment = paymentList.get(i);
                                            if (payment.getOneKeyPay()) {
                                                payment.setAmt(BigDecimal.ZERO);
                                                break;
                                            }
                                        }
                                    }
                                    refreshSummary();
                                    if (OwnerVO.getOwnerVO().getPreferencesVO().getOwnerPreferencesOrderVO().getSalesOrderDefaultReceivePaymentAmt()) {
                                        applyDefaultReceiveAmt();
                                    }
                                }
                            });
                    // This is a static flag on the keypad helper, shared by every keypad opened in
                    // the app, and it is set after the keypad has been shown.
                    NumberKeypadHelper.allowEmptyValue = true;
                }
            }
        });

        paymentRecyclerView = helper.getView(R.id.rv_payment);
        paymentRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        // A fresh adapter on every bind, so row state not yet copied into orderDetailVo's edit
        // list would be lost on the next bind.
        paymentRecyclerView.setAdapter(paymentAdapter = new PaymentAdapter());
        paymentAdapter.setEditableChecker(new PaymentAdapter.EditableChecker() {
            @Override
            public boolean isLocked(PaymentProxyVO paymentVO) {
                boolean lock = false;
                // 从OCR识别单上 带过来的所有收付款，都不可编辑
                if (orderDetailModel.orderDetailVo.getType().equals("ocring")) {
                    lock = true;
                } else { // 权限管控
                    // 已存在但无修改权限 或 为新建但无新建权限
                    lock = (!orderDetailModel.localOrderPermission.isEditPaymentPermission() && paymentVO.getId() != null) ||
                            (!orderDetailModel.localOrderPermission.isCreatePaymentPermission() && paymentVO.getId() == null);
                }
                return lock;
            }
        });
        // Every child click, handled or not, ends by storing the adapter's current list as the
        // order's edit list.
        paymentAdapter.setOnItemChildClickListener(new com.chad.library.adapter.base.listener.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                PaymentProxyVO payment = (PaymentProxyVO) adapter.getItem(position);
                if (payment != null) {
                    switch (view.getId()) {
                        case R.id.tv_mode:
                            // Rows whose pay channel is online keep their pay way. The picker
                            // opens only for other channels.
                            if (!"online".equals(payment.getPayChannel())) {
                                List<PayWayVOCheckable> checkableList = new ArrayList<>();
                                // A row without a pay way id is looked up with -1. The way that is
                                // found, if any, is the one shown as checked in the picker.
                                PayWayVO originalWay = PayWayVO.getPayWayRemark(payment.getPayWayId() == null ? -1 : payment.getPayWayId(), false);
                                // Only available pay ways are offered in the picker.
                                for (PayWayVO payWayVO : PayWayVO.getPayWayList()) {
                                    if (payWayVO.isAvailable()) {
                                        PayWayVOCheckable v = new PayWayVOCheckable(payWayVO);
                                        v.setChecked(originalWay != null && payWayVO.getId().equals(originalWay.getId()));
                                        checkableList.add(v);
                                    }
                                }
                                PadDialogFactory.createPayWayChooseDialog(getContext(), new ItemClickListener() {
                                    @Override
                                    public void onItemClick(BaseQuickAdapter adapter, View view, int index) {
                                        // The chosen way's account, id, category, channel and
                                        // display category are all copied onto the row, so these
                                        // fields always change together.
                                        PayWayVOCheckable payWayVO = (PayWayVOCheckable) adapter.getItem(index);
                                        if (payWayVO != null) {
                                            for (PayWayVOCheckable vo : checkableList) {
                                                vo.setChecked(false);
                                            }
                                            checkableList.get(index).setChecked(true);
                                            payment.setPayWay(payWayVO.getAccount());
                                            payment.setPayWayId(payWayVO.getId());
                                            payment.setPayWayCategory(payWayVO.getPayWayCategory());
                                            payment.setPayWayChannel(payWayVO.getPayWayChannel());
                                            payment.setDisplayPayWayCategory(payWayVO.getDisplayPayWayCategory());
                                            paymentAdapter.notifyItemChanged(position);
                                            // Choosing a pay way on the last row may add a new
                                            // blank row after it, following the rules in
                                            // appendPaymentIfNeeded.
                                            appendPaymentIfNeeded(position);
                                        }
                                    }
                                }, R.string.receive_payway, checkableList).showAsDropDown(view);
                            }
                            break;
                        case R.id.tv_date:
                            // The picker opens at the row's current date, and the chosen date is
                            // stored as text in DateUtils2.dateFormat.
                            PadDialogFactory.createPickerDialog(getContext(), null, view, new OnTimeSelectListener() {
                                @Override
                                public void onTimeSelect(Date date, View v) {
                                    String transactionDate = DateUtils2.dateFormat.format(date);
                                    payment.setPayDate(transactionDate);
                                    paymentAdapter.notifyItemChanged(position);
                                    appendPaymentIfNeeded(position);
                                }
                            }, null, BubbleDialog.Position.RIGHT).showWithDate(DateUtils2.parseNonEmptyDate(DateUtils2.dateFormat, payment.getPayDate()));
                            break;
                        case R.id.et_amount:
                            if (!"online".equals(payment.getPayChannel())) {
                                // The keypad is anchored to the parent of the amount field.
                                NumberKeypadHelper.showKeypad((Activity) getContext(), (View) view.getParent(),
                                        (TextView) view, new NumberKeypadHelper.ValueCallback2() {
                                            @Override
                                            public void accept(String number) {
                                                // amt and payAmt always get the same entered value.
                                                payment.setAmt(BigDecimalUtils.toBigDecimal(number));
                                                payment.setPayAmt(payment.getAmt());
                                                // 如果输入的金额为 0 时，不生成单号，不满足【当订单编号为空 且 未勾选保存后再生成单号】时，不生成单号；
                                                if (BigDecimalUtils.compare(BigDecimalUtils.toBigDecimal(number), BigDecimal.ZERO) != 0) {
                                                    if (!TextUtils.isEmpty(payment.getOrderNumber()) || orderDetailModel.ownerVO.getPreferencesVO().getOwnerPreferencesOrderVO().isNumAfterSaveFlag()) {
                                                        paymentAdapter.notifyItemChanged(position);
                                                    } else {
                                                        // A receipt number is requested for every order type
                                                        // except purchase and process, which get a payment
                                                        // number.
                                                        generateOrderNumber(!"purchase".equals(orderDetailModel.orderType) && !"process".equals(orderDetailModel.orderType), payment, adapter, position);
                                                    }
                                                } else {
                                                    paymentAdapter.notifyItemChanged(position);
                                                }
                                                // The totals are refreshed first. A last row that
                                                // now holds an amount then causes a new blank row to
                                                // be added.
                                                refreshSummary();
                                                appendPaymentIfNeeded(position);
                                            }
                                        });
                                NumberKeypadHelper.allowEmptyValue = true;
                            }
                            break;
                        case R.id.btn_add:
                            // The add button only appends when the clicked row is the last one and
                            // it has a nonzero amount or is a one-key row.
                            appendPaymentIfNeeded(position);
                            break;
                        case R.id.btn_delete:
                            // The row leaves the adapter first. A saved row, meaning one with a
                            // nonzero id, is also queued in the delete list so the server removes
                            // it.
                            paymentAdapter.removeAt(position);
                            if (payment.getId() != null && payment.getId() != 0) {
                                orderDetailModel.orderDetailVo.getPaymentSaveList().getPaymentOrderVODelList().add(payment.getId());
                                // For a row that is waiting to be paid, its amount is taken off
                                // the order's waiting total. Both values are rounded through the
                                // model's dftwo formatter first: a total of 150.00 and a row of 50
                                // leave 100.00.
                                if (payment.isWaitPay()) {
                                    BigDecimal payWaitAmt = new BigDecimal(orderDetailModel.dftwo.format(orderDetailModel.orderDetailVo.getPayWaitAmt()));
                                    BigDecimal payAmt = new BigDecimal(orderDetailModel.dftwo.format(payment.getAmt()));
                                    orderDetailModel.orderDetailVo.setPayWaitAmt(payWaitAmt.subtract(payAmt));
                                }
                            }
                            refreshSummary();
                            paymentAdapter.notifyDataSetChanged();
                            break;
                        case R.id.et_order_id:  //收款单号、 付款单号
                            // Order numbers can be edited by hand only when the owner's cust-no
                            // flag is on. Otherwise the tap only goes on to the append check.
                            if (orderDetailModel.ownerVO.getOwnerBizVO().isCustNoFlag()) {
                                TextView textView = (TextView) view;
                                // The verifier is created once and reused for later clicks. Its
                                // callback writes to the text view of the row clicked last.
                                orderNumberTextView = textView;
                                if (orderNumberHelper == null) {
                                    orderNumberHelper = new OrderNumberVerifier((Activity) getContext(), new OrderNumberVerifier.VerifyCallback() {
                                        @Override
                                        public void onResult(boolean isRepeat) {
                                            orderNumberTextView.setText(orderNumberHelper.getNumber());
                                        }
                                    });
                                }
                                // The verifier is given the number shown before editing, which is
                                // restored if the typed number turns out to be a duplicate.
                                orderNumberHelper.setNumber(textView.getText().toString());
                                new PadKeyboardEnglishDialog(getContext())
                                        .setInitialText(textView.getText().toString())
                                        .setListener(new PadKeyboardEnglishDialog.KeyboardListener() {
                                            @Override
                                            public void onSubmit(CharSequence text) {
                                                // On submit, the row keeps the verifier's held
                                                // number while the field shows the typed text.
                                                // onDismiss then sees the difference and checks the
                                                // new text.
                                                payment.setOrderNumber(orderNumberHelper.getNumber());
                                                textView.setText(text.toString());
                                            }

                                            @Override
                                            public void onEmptySubmit() {
                                            }

                                            @Override
                                            public void onDismiss() {
                                                String number = textView.getText().toString();
                                                // Runs only when the field is non-empty and differs
                                                // from the row's stored number. It scans every row
                                                // in the list for the typed number.
                                                if (!TextUtils.isEmpty(textView.getText()) && !textView.getText().toString().equals(payment.getOrderNumber())) {
                                                    boolean isSave = false;
                                                    if (adapter.getData().size() != 0) {
                                                        for (PaymentProxyVO vo2 : (List<PaymentProxyVO>) adapter.getData()) {
                                                            if (number.equals(vo2.getOrderNumber())) {
                                                                isSave = true;
                                                                break;
                                                            }
                                                        }
                                                    }
                                                    // A duplicate shows a toast and puts the held number
                                                    // back on both the row and the field.
                                                    if (isSave) {
                                                        ToastUtils.showShortToast(getContext(), getContext().getString(R.string.tip_1911291));
                                                        //单号重复，单号恢复修改前的单号
                                                        payment.setOrderNumber(orderNumberHelper.getNumber());
                                                        textView.setText(orderNumberHelper.getNumber());
                                                    }
                                                    // Verification uses the row's amount id, the typed
                                                    // number and a kind that depends on the order type:
                                                    // purchase and process orders use
                                                    // orderPayPaymentAmt, and all others use
                                                    // orderReceivePaymentAmt. Its callback writes the
                                                    // verifier's number into the field that was tapped
                                                    // last.
                                                    orderNumberHelper.verify(String.valueOf(payment.getOrderPaymentAmtId()), number, !"purchase".equals(orderDetailModel.orderType) &&
                                                            !"process".equals(orderDetailModel.orderType) ? "orderReceivePaymentAmt" : "orderPayPaymentAmt", 0);
                                                }
                                            }
                                        }).showAt(view);
                            }
                            // Runs on every tap of the number field, including when the owner flag
                            // blocks manual entry.
                            appendPaymentIfNeeded(position);
                            break;
                        default:
                            break;
                    }
                }
                orderDetailModel.orderDetailVo.getPaymentSaveList().setPaymentOrderVOEditList(paymentAdapter.getData());
            }
        });
        // Saved rows are loaded first, and the check then runs on the last index. An empty or
        // missing list uses -1, which adds a blank row only to an empty list.
        if (orderDetailModel.orderDetailVo.getPaymentSaveList() != null && !ParseUtils.isEmptyList(orderDetailModel.orderDetailVo.getPaymentSaveList().getPaymentOrderVOEditList())) {
            paymentAdapter.setList(orderDetailModel.orderDetailVo.getPaymentSaveList().getPaymentOrderVOEditList());
            appendPaymentIfNeeded(paymentAdapter.getData().size() - 1);
        } else {
            appendPaymentIfNeeded(-1);
        }

        // Totals must be computed before applyDefaultReceiveAmt, because it reads the arrears
        // value from the view that refreshSummary fills in.
        refreshSummary();
        if (OwnerVO.getOwnerVO().getPreferencesVO().getOwnerPreferencesOrderVO().getSalesOrderDefaultReceivePaymentAmt()) {
            applyDefaultReceiveAmt();
        }

        // 从OCR识别单上 带过来的所有收付款，都不可编辑
        if (orderDetailModel.orderDetailVo.getType().equals("ocring")) {
            defaultReceiveView.setEnabled(false);
            prepaidSwitch.setEnabled(false);
            prepaidInputView.setEnabled(false);
        } else {
            defaultReceiveView.setEnabled(true);
            prepaidSwitch.setEnabled(true);
            prepaidInputView.setEnabled(true);
        }
    }

    /**
     * 列表为空，或最后一项已填金额/为一键收款时，追加一行收付款
     */
    private void appendPaymentIfNeeded(int checkPosition) {
        // Without the create permission, no row is ever added, so the list can end up with no
        // blank row.
        if (orderDetailModel.localOrderPermission.isCreatePaymentPermission()) { // 权限校验，新增收付款
            List<PaymentProxyVO> paymentList = paymentAdapter.getData();
            boolean appendNow = false;
            // A position of -1 means there is nothing to check, and a row is added only when the
            // list is empty.
            if (checkPosition == -1) { // 没有任何一项
                appendNow = paymentList.size() == 0;
            } else if (paymentList.size() - 1 == checkPosition) { // 在最后一项
                if (BigDecimalUtils.compare(paymentList.get(paymentList.size() - 1).getAmt(), BigDecimal.ZERO) != 0 || paymentList.get(paymentList.size() - 1).getOneKeyPay())
                    appendNow = true;
            }
            if (appendNow) {
                // A new row gets today's date, the pay way that getPayWayRemark returns for 0, the
                // order's client, type and id, and the contractAmt amount type. It has no id, so
                // isLocked treats it as a new row.
                PaymentProxyVO payment = new PaymentProxyVO();
                payment.setPayDate(DateUtils2.formatNow(DateUtils2.dateFormat));
                PayWayVO payWayVO = PayWayVO.getPayWayRemark(0L, true);
                payment.setPayWayId(payWayVO.getId());
                payment.setPayWay(payWayVO.getAccount());
                payment.setPayWayCategory(payWayVO.getPayWayCategory());
                payment.setPayWayChannel(payWayVO.getPayWayChannel());
                payment.setDisplayPayWayCategory(payWayVO.getDisplayPayWayCategory());
                payment.setClientId(orderDetailModel.orderDetailVo.getClientId());
                payment.setOrderType(orderDetailModel.orderDetailVo.getOrderType());
                payment.setOrderId(orderDetailModel.orderDetailVo.getId());
                payment.setOrderAmtType("contractAmt");
                paymentAdapter.addData(payment);
            }
        }
    }

    /**
     * Asks NumberGetter for a four-character number with a prefix that depends on sk. The result
     * arrives in a callback, which writes it to both the order number and the compare number and
     * redraws the row at the position captured when the call was made. A null result leaves the
     * row unchanged.
     */
    public void generateOrderNumber(boolean sk, PaymentProxyVO paymentVO, BaseQuickAdapter adapter, int position) {
        // SK-收款, FK-付款
        NumberGetVO numberGetVO = new NumberGetVO();
        numberGetVO.setLength("4");
        if (sk) {
            numberGetVO.setPrefix("SK");
        } else {
            numberGetVO.setPrefix("FK");
        }
        NumberGetter.create().setCallback(new NumberGetter.NumberCallback() {
            @Override
            public void onResult(String number) {
                if (number == null) {
                    return;
                }
                paymentVO.setOrderNumber(number);
                paymentVO.setCompareOrderNumber(number);
                adapter.notifyItemChanged(position);
            }
        }).fetchNumber(getContext(), numberGetVO);
    }

    /**
     * 默认的 应收款金额
     */
    public void applyDefaultReceiveAmt() {
        // Users without the sales pay permission get no default amount, and nothing changes.
        if (!OrderPricePermission.getInstance().hasPayPermission((Activity) getContext(), "sales")) {
            return;
        }
        // The arrears value is parsed from the view, so it reflects the most recent
        // refreshSummary. When it is zero, the list is only redrawn.
        if (BigDecimalUtils.compare(BigDecimalUtils.toBigDecimal(arrearsAmountView.getText().toString()), BigDecimal.ZERO) == 0) { // 欠款金额为 0 时
            List<PaymentProxyVO> paymentList = paymentAdapter.getData();
            paymentAdapter.notifyDataSetChanged();
        } else { // 欠款金额不为 0 时
            PaymentProxyVO payment = null;
            for (int i = 0; paymentAdapter.getData() != null && i < paymentAdapter.getData().size(); i++) {
                PaymentProxyVO paymentProxyVO = paymentAdapter.getData().get(i);
                if (paymentProxyVO.getOneKeyPay()) {
                    payment = paymentProxyVO;
                    break;
                }
            }
            // An existing one-key row gets the arrears added to its amount: a row of 200 with an
            // arrears of 300 becomes 500.
            if (payment != null) { // 已存在一键收款，金额累加一下
                payment.setAmt(payment.getAmt().add(BigDecimalUtils.toBigDecimal(arrearsAmountView.getText().toString())));
                paymentAdapter.notifyDataSetChanged();
            } else { // 将欠款金额填入最后一行，作为一键收款
                // With no one-key row, the last row takes the arrears as its amount, becomes
                // one-key and requests a receipt number. A new blank row is then added after it.
                // An empty list is left untouched.
                if (!ParseUtils.isEmptyList(paymentAdapter.getData())) {
                    ((PaymentProxyVO) paymentAdapter.getData().get(paymentAdapter.getData().size() - 1)).setAmt(BigDecimalUtils.toBigDecimal(arrearsAmountView.getText().toString()));
                    ((PaymentProxyVO) paymentAdapter.getData().get(paymentAdapter.getData().size() - 1)).setOneKeyPay(true);
                    paymentAdapter.notifyItemChanged(paymentAdapter.getData().size() - 1);
                    generateOrderNumber(true, (PaymentProxyVO) paymentAdapter.getData().get(paymentAdapter.getData().size() - 1), paymentAdapter, paymentAdapter.getData().size() - 1);
                    appendPaymentIfNeeded(paymentAdapter.getData().size() - 1);
                }
            }
            // Stores the updated list and recomputes the totals. For a contract of 1000 with
            // nothing received, the one-key row becomes 1000 and the recomputed arrears becomes 0.
            orderDetailModel.orderDetailVo.getPaymentSaveList().setPaymentOrderVOEditList(paymentAdapter.getData());
            refreshSummary();
        }
    }

    /**
     * 刷新收付款汇总
     */
    public void refreshSummary() {
        String arrearsType = orderDetailModel.isNewOrder ?
                orderDetailModel.ownerVO.getOwnerBizVO().getArrearsType() :
                orderDetailModel.orderDetailVo.getOwnerCfg().getOwnerBizVO().getArrearsType();

        // 交货金额
        BigDecimal deliveredAmount = BigDecimal.ZERO;
        // Delivered amount by status: allDelivered uses the contract amount, partialDelivered uses
        // the delivered amount, and any other status gives zero. A null amount counts as zero.
        switch (orderDetailModel.orderDetailVo.getDeliveredStatus()) {
            case "allDelivered":
                deliveredAmount = orderDetailModel.orderDetailVo.getContractAmt() != null ? orderDetailModel.orderDetailVo.getContractAmt() : BigDecimal.ZERO;
                break;
            case "partialDelivered":
                deliveredAmount = orderDetailModel.orderDetailVo.getDeldAmt() != null ? orderDetailModel.orderDetailVo.getDeldAmt() : BigDecimal.ZERO;
                break;
            default:
                deliveredAmount = BigDecimal.ZERO;
                break;
        }
        if (deliveredAmountView != null) {
            deliveredAmountView.setText(BigDecimalUtils.format(deliveredAmount));
        }

        // 已收金额（不含待收款）
        BigDecimal receivedAmount = BigDecimal.ZERO;
        // Sums every row not marked as waiting to be paid, with a null amount counted as zero.
        // Rows of 100, 50 (waiting) and 30 give 130.
        if (paymentAdapter != null) {
            for (PaymentProxyVO p : paymentAdapter.getData()) {
                if(!p.isWaitPay()){ // 排除待收款产生的金额
                    receivedAmount = receivedAmount.add(p.getAmt() != null ? p.getAmt() : BigDecimal.ZERO);
                }
            }
        }
        if (receivedAmountView != null) {
            // The received total is written back to the order only when the view is bound.
            orderDetailModel.orderDetailVo.setReceivedAmt(receivedAmount);
            receivedAmountView.setText(BigDecimalUtils.format(receivedAmount));
        }

        // 预收款
        BigDecimal prepaidAmount = BigDecimal.ZERO;
        boolean writeoffPrepaidFlag = orderDetailModel.orderDetailVo.getWriteoffPrepaidFlag();
        // The prepaid container follows the write-off flag every time the totals are refreshed.
        prepaidContainer.setVisibility(writeoffPrepaidFlag ? View.VISIBLE : View.GONE);
        if (writeoffPrepaidFlag) {
            // Starts from the stored write-off amount. Each branch below may replace it, and the
            // amount computed here is only displayed: the stored write-off amount is not changed
            // by this method.
            prepaidAmount = orderDetailModel.orderDetailVo.getWriteoffPrepaidAmt();
            BigDecimal maxAdvanceAmt = orderDetailModel.orderDetailVo.getMaxAdvanceAmt();
            BigDecimal zero = BigDecimal.ZERO;
            if (!TextUtils.isEmpty(arrearsType)) {
                if (arrearsType.equals("contractAmount")) {
                    // In contract mode, the prepaid amount defaults to the contract amount. It
                    // switches to the maximum advance when that is positive but smaller than the
                    // contract, for example 600 for a contract of 1000, and in other failing cases
                    // it falls back to the stored write-off amount. A maximum of 1500 keeps 1000.
                    prepaidAmount = orderDetailModel.orderDetailVo.getContractAmt();
                    BigDecimal autoUseAdvanceAmt = orderDetailModel.orderDetailVo.getWriteoffPrepaidAmt();
                    // 默认按合同金额，条件不满足时改用可用预收款或已核销金额
                    if ((!BigDecimalUtils.isNegative(maxAdvanceAmt) || !BigDecimalUtils.isNotPositive(prepaidAmount)) &&
                            !BigDecimalUtils.isGreaterOrEqual(maxAdvanceAmt, prepaidAmount)) {
                        if (BigDecimalUtils.isPositive(maxAdvanceAmt)) {
                            prepaidAmount = maxAdvanceAmt;
                        } else {
                            prepaidAmount = autoUseAdvanceAmt;
                        }
                    }
                } else {
                    // In delivery mode, an undelivered order shows zero prepaid, and every other
                    // status keeps the stored write-off amount.
                    switch (orderDetailModel.orderDetailVo.getDeliveredStatus()) {
                        case "unDelivered":
                            prepaidAmount = BigDecimal.ZERO;
                            break;
                        default:
                            break;
                    }
                }
            }
        }
        if (prepaidInputView != null && writeoffPrepaidFlag) {
            prepaidInputView.setText(BigDecimalUtils.format(prepaidAmount));
        }
        if (prepaidAmountView != null) {
            prepaidAmountView.setText(BigDecimalUtils.format(prepaidAmount));
        }

        // 若为待生效订单，已收按 0 参与计算
        boolean isWaitOrder = "wait".equals(orderDetailModel.orderDetailVo.getOrderStatus());
        // receivedTotal keeps the real sum so that orders waiting to take effect can show it as
        // the receivable. Only their arrears calculation uses zero.
        BigDecimal receivedTotal = receivedAmount;
        receivedAmount = isWaitOrder ? BigDecimal.ZERO : receivedAmount;


        // 欠款 = 合同金额或交货金额 - (已收 + 应退 + 预收)
        BigDecimal arrearsAmount = BigDecimal.ZERO;
        // The paid total is received plus refund plus prepaid, for example 300, 0 and 200 giving
        // 500. Its absolute value, rounded to two places, is used for the comparisons, while the
        // subtractions below use the signed value.
        BigDecimal actualPaidAmt = receivedAmount.add(orderDetailModel.orderDetailVo.getRefundAmt()).add(prepaidAmount);
        BigDecimal actualPayAmt = actualPaidAmt.abs().setScale(2, RoundingMode.HALF_UP);
        if (!TextUtils.isEmpty(arrearsType)) {
            if (arrearsType.equals("contractAmount")) { // 若设置 欠款计入 -以合同总额
                // A paid total above the absolute contract amount makes the arrears zero.
                // Otherwise the arrears is the contract minus the signed total: 1000 and 500 give
                // 500, and -1000 and -400 give -600.
                BigDecimal contractAmt = orderDetailModel.orderDetailVo.getContractAmt().abs().setScale(2, RoundingMode.HALF_UP);
                // 已收应退预收总额超过合同总额时欠款为 0
                if ((actualPayAmt.compareTo(BigDecimal.ZERO) != 0) && (actualPayAmt.compareTo(contractAmt) == 1)) {
                    arrearsAmount = BigDecimal.ZERO;
                } else {
                    arrearsAmount = orderDetailModel.orderDetailVo.getContractAmt().subtract(actualPaidAmt);
                }
            } else { // 若设置 欠款计入 -以交货金额
                // When both the delivered and received amounts are zero, the arrears stays zero.
                if (BigDecimalUtils.compare(deliveredAmount, BigDecimal.ZERO) == 0 &&
                        BigDecimalUtils.compare(receivedAmount, BigDecimal.ZERO) == 0) {
                } else {
                    BigDecimal deliveredAmt = deliveredAmount.abs().setScale(2, RoundingMode.HALF_UP);
                    // 未交货且已收为 0 时，仅在已收应退预收总额为 0 时计欠款
                    if (!orderDetailModel.orderDetailVo.getDeliveredStatus().equals("partialDelivered") &&
                            !orderDetailModel.orderDetailVo.getDeliveredStatus().equals("allDelivered") &&
                            receivedAmount.compareTo(BigDecimal.ZERO) == 0) {
                        if (actualPayAmt.compareTo(BigDecimal.ZERO) == 0) {
                            arrearsAmount = deliveredAmount.subtract(actualPaidAmt);
                        }
                    } else {
                        // 已收应退预收总额超过交货金额时欠款为 0
                        if (actualPayAmt.compareTo(BigDecimal.ZERO) != 0 &&
                                actualPayAmt.compareTo(deliveredAmt) == 1) {
                            arrearsAmount = BigDecimal.ZERO;
                        } else {
                            arrearsAmount = deliveredAmount.subtract(actualPaidAmt);
                        }
                    }
                }
            }
        }
        if (arrearsAmountView != null) {
            arrearsAmountView.setText(BigDecimalUtils.format(arrearsAmount));
        }

        // 应收款 = （已收应退预收总额 - 交货金额总额）>0 ? 大于则应收：小于等于则应收0；
        BigDecimal receivableAmount = BigDecimal.ZERO;
        // An empty arrears type leaves the receivable at zero. Orders waiting to take effect skip
        // the calculation and show the received total.
        if (!TextUtils.isEmpty(arrearsType)) {
            if (!isWaitOrder) {
                if (arrearsType.equals("contractAmount")) { // 若设置 欠款计入 -以合同总额
                    BigDecimal contractAmt = orderDetailModel.orderDetailVo.getContractAmt().abs().setScale(2, RoundingMode.HALF_UP);
                    // 已收应退预收总额超过合同总额时，超出部分为应收款
                    if ((actualPayAmt.compareTo(BigDecimal.ZERO) != 0) && (actualPayAmt.compareTo(contractAmt) == 1)) {
                        receivableAmount = actualPaidAmt.subtract(orderDetailModel.orderDetailVo.getContractAmt());
                    }
                } else { // 若设置 欠款计入 -以交货金额
                    if (BigDecimalUtils.compare(deliveredAmount, BigDecimal.ZERO) == 0 &&
                            BigDecimalUtils.compare(receivedAmount, BigDecimal.ZERO) == 0) {
                    } else {
                        BigDecimal deliveredAmt = deliveredAmount.abs().setScale(2, RoundingMode.HALF_UP);
                        // 未交货且已收为 0 时，已收应退预收总额不为 0 即计应收款
                        if (!orderDetailModel.orderDetailVo.getDeliveredStatus().equals("partialDelivered") &&
                                !orderDetailModel.orderDetailVo.getDeliveredStatus().equals("allDelivered") &&
                                receivedAmount.compareTo(BigDecimal.ZERO) == 0) {
                            // Reached only when the order is neither partially nor fully delivered
                            // and nothing has been received. Any nonzero paid total then becomes
                            // receivable, after subtracting the delivered amount.
                            if (actualPayAmt.compareTo(BigDecimal.ZERO) != 0) {
                                receivableAmount = actualPaidAmt.subtract(deliveredAmount);
                            }
                        } else {
                            // 已收应退预收总额不超过交货金额时应收款为 0
                            if (actualPayAmt.compareTo(BigDecimal.ZERO) == 0 ||
                                    actualPayAmt.compareTo(deliveredAmt) == -1 ||
                                    actualPayAmt.compareTo(deliveredAmt) == 0) {
                                receivableAmount = BigDecimal.ZERO;
                            } else {
                                receivableAmount = actualPaidAmt.subtract(deliveredAmount);
                            }
                        }
                    }
                }
            } else {
                // 待生效订单显示已收合计
                receivableAmount = receivedTotal;
            }
        }
        if (balanceAmountView != null) {
            // arrearsContainer is hidden when the receivable is zero and shown otherwise, even
            // though the view it wraps displays the receivable.
            if (BigDecimalUtils.compare(receivableAmount, BigDecimal.ZERO) == 0) {
                arrearsContainer.setVisibility(View.GONE);
            } else {
                arrearsContainer.setVisibility(View.VISIBLE);
            }
            balanceAmountView.setText(BigDecimalUtils.format(receivableAmount));
        }

        //应退款
        BigDecimal refundAmt = orderDetailModel.orderDetailVo.getRefundAmt();
        if (refundAmountView != null) {
            if (BigDecimalUtils.compare(refundAmt, BigDecimal.ZERO) == 0) {
                refundContainer.setVisibility(View.GONE);
            } else {
                refundContainer.setVisibility(View.VISIBLE);
            }
            refundAmountView.setText(BigDecimalUtils.format(refundAmt));
        }
    }

    /**
     * 预收款更新
     */
    public void updatePrepaidAmount() {
        // Uses the same source for the arrears type as refreshSummary and the keypad check.
        String arrearsType = orderDetailModel.isNewOrder ?
                orderDetailModel.ownerVO.getOwnerBizVO().getArrearsType() :
                orderDetailModel.orderDetailVo.getOwnerCfg().getOwnerBizVO().getArrearsType();
        BigDecimal amount = BigDecimal.ZERO;
        // Base amount: the contract amount in contractAmount mode. In deliveryAmount mode it is
        // zero, the delivered amount or the contract amount for unDelivered, partialDelivered and
        // allDelivered respectively. Unlike refreshSummary, only the exact value deliveryAmount
        // selects the delivery branch, so any other non-empty type leaves the base at zero.
        if (!TextUtils.isEmpty(arrearsType)) {
            if (arrearsType.equals("contractAmount")) { // 若设置 欠款计入 -以合同总额
                amount = orderDetailModel.orderDetailVo.getContractAmt();
            } else if (arrearsType.equals("deliveryAmount")) { // 若设置 欠款计入 -以交货金额
                if (orderDetailModel.orderDetailVo.getDeliveredStatus().equals("unDelivered")
                        || orderDetailModel.orderDetailVo.getDeliveredStatus().equals("partialDelivered")
                        || orderDetailModel.orderDetailVo.getDeliveredStatus().equals("allDelivered")) {
                    switch (orderDetailModel.orderDetailVo.getDeliveredStatus()) {
                        case "unDelivered":
                            amount = BigDecimal.ZERO;
                            break;
                        case "partialDelivered":
                            amount = orderDetailModel.orderDetailVo.getDeldAmt();
                            break;
                        case "allDelivered":
                            amount = orderDetailModel.orderDetailVo.getContractAmt();
                            break;
                        default:
                            break;
                    }
                }
            }
        }

        BigDecimal writeoffPrepaidAmt;
        // writeoffPrepaidAmt设置规则：
        // 1. 自动计算的预收款不能超过账单总含税金额；
        // 2. 如果客户的预收款大于账单总含税金额，预收款自动匹配为账单总含税金额；
        if (BigDecimalUtils.compare(orderDetailModel.orderDetailVo.getMaxAdvanceAmt(), BigDecimal.ZERO) < 1 &&
                BigDecimalUtils.compare(amount, BigDecimal.ZERO) > -1) { // 客户预收款不足，若账单总含税>=0，则为零。
            writeoffPrepaidAmt = BigDecimal.ZERO;
        } else if (BigDecimalUtils.compare(orderDetailModel.orderDetailVo.getMaxAdvanceAmt(), BigDecimal.ZERO) == 0 &&
                BigDecimalUtils.compare(amount, BigDecimal.ZERO) == -1) { // 客户无预收款，若账单总含税<0，按照账单金额。
            writeoffPrepaidAmt = amount;
        } else if (BigDecimalUtils.compare(orderDetailModel.orderDetailVo.getMaxAdvanceAmt(), amount) <= -1) { // 客户预收款不足，按照maxAdvanceAmt。
            if (BigDecimalUtils.compare(orderDetailModel.orderDetailVo.getMaxAdvanceAmt(), BigDecimal.ZERO) == 1) {
                writeoffPrepaidAmt = orderDetailModel.orderDetailVo.getMaxAdvanceAmt();
            } else {
                writeoffPrepaidAmt = BigDecimal.ZERO;
            }
        } else { // 客户预收款超过账单总含税，按照账单金额。
            writeoffPrepaidAmt = amount;
        }
        // With the flag off, the amount is always stored as zero, whatever the rules above
        // produced.
        if (!orderDetailModel.orderDetailVo.getWriteoffPrepaidFlag()) {
            writeoffPrepaidAmt = BigDecimal.ZERO;
        }
        orderDetailModel.orderDetailVo.setWriteoffPrepaidAmt(writeoffPrepaidAmt);
    }

    // 刷新预收款开关状态及预收款输入框是否显示
    public void refreshPrepaidSwitch(boolean notUpdatePrepaidAmount) {
        // For a new order, the switch turns on only when a client is chosen, its balance has
        // loaded, the user has both the view and create payment permissions, and the owner prefers
        // to use advances automatically.
        if (orderDetailModel.isNewOrder) {
            boolean checked = orderDetailModel.orderDetailVo.getClientId() != 0 &&
                    orderDetailModel.clientAmt != null &&
                    orderDetailModel.localOrderPermission.isViewPaymentPermission() &&
                    orderDetailModel.localOrderPermission.isCreatePaymentPermission() &&
                    orderDetailModel.ownerVO.getPreferencesVO().getOwnerPreferencesOrderVO().isAutoUseAdvanceFlag();
            if (prepaidSwitch != null) {
                prepaidSwitch.updateChecked(checked, false);
            }
        } else {
            // An existing order simply shows its stored flag.
            if (prepaidSwitch != null) {
                prepaidSwitch.updateChecked(orderDetailModel.orderDetailVo.getWriteoffPrepaidFlag(), false);
            }
        }

        // The flag is written from the switch only when the switch is bound. Before the first
        // bind, the stored flag is left unchanged.
        if (prepaidSwitch != null) {
            orderDetailModel.orderDetailVo.setWriteoffPrepaidFlag(prepaidSwitch.isChecked());
            if (prepaidSwitch.isChecked()) {
                prepaidInputView.setVisibility(View.VISIBLE);
            } else {
                prepaidInputView.setVisibility(View.GONE);
            }
        }

        // Passing true keeps the stored write-off amount. In either case refreshSummary is not
        // called here, so callers must refresh the totals themselves for the change to show.
        if (!notUpdatePrepaidAmount) {
            // 预收款更新
            updatePrepaidAmount();
        }
    }


}
