/*
 * Lets the user pick non-main-business "other amounts" for an order and returns them to the caller
 * as PaymentProxyVO items. It loads the available types through PayReceiveOrderController2 and
 * ticks the types already in the incoming payments. The user can tick rows, type amounts on a
 * number keyboard, add, edit or delete types, choose a pay way, and switch between self-pay and
 * advance. Add and edit run dialog → name check → saveAmtType → presenter → onSaveSuccess. Delete
 * runs confirm → checkAmtTypeUsed → onAmtCheckResult → deleteAmtType → onSaveSuccess.
 * selectedIndex, editingAmt and isDeleting carry state between these asynchronous steps.
 */
package com.dorbelia.mobile.activity.comn;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.me.PayWayListActivity;
import com.dorbelia.mobile.adapter.comm.OtherAmtAdapter;
import com.dorbelia.mobile.bean.order2.PaymentProxyVO;
import com.dorbelia.mobile.deal.controller.PayReceiveOrderController2;
import com.dorbelia.mobile.deal.controller.PayWayController;
import com.dorbelia.mobile.session2.PrintDataManager;
import com.dorbelia.mobile.utility.DialogHelper;
import com.dorbelia.mobile.utility.swipedrag.ItemActionListener;
import com.dorbelia.mobile.utility.swipedrag.SwipeLinearLayoutManager;
import com.dorbelia.mobile.view.dialog.OtherAmountDialog;
import com.zalvania.base.activity.BaseActivity;
import com.zalvania.base.common.CustomTipDialog;
import com.zalvania.base.common.bean.sys.NonprodAmtAddVO;
import com.zalvania.base.common.bean.sys.NonprodAmtSaveVO;
import com.zalvania.base.common.bean.sys.OwnerOtherAmtVO;
import com.zalvania.base.common.bean.sys.PayWayVO;
import com.zalvania.base.common.bean.sys.PaymentAmtTypeUsedCheckVO;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.util.CallOnceGuard;
import com.zalvania.base.util.input.InputCallback;
import com.zalvania.base.view.DividerItemDecoration;
import com.zalvania.base.view.NumberKeyboardPopup;
import com.zalvania.base.view.SelectRadio;
import com.zalvania.base.view.swipemenuRecylerView.SwipeMenuRecyclerView;
import com.zalvania.base.widget.utils.CurrencyUtils;
import com.zalvania.base.widget.utils.ParseUtils;
import com.zalvania.base.widget.utils.ToastUtils;
import com.zalvania.base.widget.view.toolbar.BaseToolbar;
import com.zalvania.base.widget.view.toolbar.ToolbarConfigListener;
import com.zalvania.base.widget.view.toolbar.entity.ToolbarMenu;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 除主营业务外的其他金额开单
 */
public class SelectOtherAmtActivity3 extends BaseActivity implements PayReceiveOrderController2.PayReceiveOrderView {

    @BindView(R.id.toolbar)
    BaseToolbar toolbar;
    @BindView(R.id.tv_total_amt)
    TextView tv_total_amt;

    @BindView(R.id.tv_order_num_label)
    TextView tv_order_num_label;
    @BindView(R.id.tv_order_num)
    TextView tv_order_num;
    @BindView(R.id.id_payment_view)
    View id_payment_view;

    @BindView(R.id.iv_app_selected_self)
    SelectRadio iv_app_selected_self;
    @BindView(R.id.iv_app_selected_partner)
    SelectRadio iv_app_selected_partner;

    @BindView(R.id.recycler_other_type)
    SwipeMenuRecyclerView recycler_other_type;
    private OtherAmtAdapter otherAmtAdapter;

    @BindView(R.id.rl_other_pay_way)
    RelativeLayout rl_other_pay_way;
    @BindView(R.id.tv_other_pay_way)
    TextView tv_other_pay_way;
    @BindView(R.id.tv_pay_way_mark)
    TextView tv_pay_way_mark;

    @BindView(R.id.iv_pay_type_add)
    ImageView iv_pay_type_add;

    /**
     * This same list instance is given to OtherAmtAdapter, so it is cleared and refilled in place
     * and never reassigned; otherwise the adapter would keep showing the old list.
     */
    List<OwnerOtherAmtVO> amtList = new ArrayList<>();  //需要开单的的类型列表
    /**
     * Starts from the intent extra "otherAmtList". It marks preselected rows on load, is rebuilt
     * by collectPayments on save, and is returned unchanged by the toolbar back action.
     */
    private List<PaymentProxyVO> payments = new ArrayList<>();  //被选中的类型，存在Payment里

    /**
     * Comes from the first incoming payment, from the pay way query in initData, or from
     * PayWayListActivity. collectPayments dereferences it for each ticked row, so saving first
     * requires the pay way label to be filled.
     */
    private PayWayVO payWay;    //平台全局的支付方式
    PayWayController payWayLoader;
    /**
     * Always prints two decimals. The rounding mode is set to HALF_UP in onCreate, so a BigDecimal
     * 12.345 prints as "12.35" and 5 prints as "5.00".
     */
    protected DecimalFormat amtFormat = new DecimalFormat("################0.00");    //格式转换

    protected CustomTipDialog deleteDialog;
    /**
     * Null until collectPayments or the toolbar back action sets it; the result intent then sends
     * "0.00" instead.
     */
    private BigDecimal totalAmt;
    /**
     * -1 means the dialog creates a new type. Any other value is the amtList position being edited
     * or deleted, and it is reset to -1 after a successful replace or delete.
     */
    public int selectedIndex = -1;

    /**
     * Holds either "selfPay" or "advance" while the screen is open; it is cleared to "" when no
     * payment is returned.
     */
    private String payBy = "selfPay";

    OtherAmountDialog amtTypeDialog;

    private NumberKeyboardPopup numberKeyboard;
    private InputCallback keyboardListener;
    private String amtText;

    /**
     * Set false by collectPayments when a ticked row has no amount. The save menu shows a toast
     * and sets it back to true so the next attempt starts clean.
     */
    boolean amtValid = true;

    /**
     * When check returns true for a view id, the click is ignored.
     */
    protected CallOnceGuard clickGuard = new CallOnceGuard();
    /**
     * The row built (create) or mutated (edit) in saveAmtType. onSaveSuccess finds the server's
     * copy by type name and carries this row's amount and payment id onto it.
     */
    private OwnerOtherAmtVO editingAmt;
    private Long branchId;

    protected boolean isReceiveOrder = true;
    protected boolean numAfterSaveFlag = false;    //是否单据保存后编号生成
    protected PayReceiveOrderController2 presenter;
    protected String orderNumber;
    protected String compareOrderNumber;

    /**
     * Set true only by onAmtCheckResult just before deleteAmtType, and cleared by saveAmtType.
     * This lets onSaveSuccess tell a delete reply from an add or update reply.
     */
    protected boolean isDeleting = false;
    private String orderId;


    /**
     * Applies the dialog's name and amount and submits an add or update request. It is called from
     * NameCheckCallback with the flag false, or from ConfirmClickListener with the flag true. When
     * editing, the amtList row is mutated at once. When creating, the row is added only later in
     * onSaveSuccess. The amount is scaled to 2 places with HALF_UP, so "3.456" becomes 3.46. A
     * non-numeric string makes the BigDecimal constructor throw NumberFormatException.
     */
    final void saveAmtType(String amtName, String amountString, boolean nonprodAmtTypeNameCheckFlag) {
        NonprodAmtSaveVO saveVO = new NonprodAmtSaveVO();
        List<NonprodAmtAddVO> addVOList = new ArrayList<>();
        NonprodAmtAddVO saveListVO = new NonprodAmtAddVO();
        // Cleared first so the reply to this save is not treated as a delete.
        isDeleting = false;

        if (selectedIndex == -1) {    //新建
            editingAmt = new OwnerOtherAmtVO();
            editingAmt.setTypeValue(amtName);
            editingAmt.setAmt(new BigDecimal(amountString).setScale(2, BigDecimal.ROUND_HALF_UP));
            //给新增的列表赋值
            saveListVO.setAmtTypeName(amtName);
            if (getBranchIds() != null) {
                saveListVO.setBranchIds(getBranchIds());
            }
            addVOList.add(saveListVO);

            saveVO.setAddList(addVOList);

            submitAmtSave(saveVO, nonprodAmtTypeNameCheckFlag);
        } else {    //更新
            // The list element itself is changed, so the adapter shows the new name and amount
            // before the server answers.
            editingAmt = this.amtList.get(selectedIndex);
            editingAmt.setAmt(new BigDecimal(amountString).setScale(2, BigDecimal.ROUND_HALF_UP));
            editingAmt.setTypeValue(amtName);
            //给修改的列表赋值
            saveListVO.setAmtTypeName(amtName);
            saveListVO.setId(editingAmt.getId());

            if (getBranchIds() != null) {
                saveListVO.setBranchIds(getBranchIds());
            }

            addVOList.add(saveListVO);

            saveVO.setUpdateList(addVOList);

            submitAmtSave(saveVO, nonprodAmtTypeNameCheckFlag);
        }

        // The list is refreshed and the dialog closed right after the request is sent, not when
        // the reply arrives.
        otherAmtAdapter.notifyDataSetChanged();
        amtTypeDialog.dismiss();

    }

    /**
     * Asks the presenter whether the selected type is already in use. The order id is sent only
     * when present and the branch id only when positive. The answer arrives in onAmtCheckResult,
     * which decides whether deletion goes ahead. Long.valueOf throws if orderId is not numeric.
     */
    private void checkAmtTypeUsed() {
        PaymentAmtTypeUsedCheckVO item = new PaymentAmtTypeUsedCheckVO();
        item.setAmtTypeId(amtList.get(selectedIndex).getId());
        if (!TextUtils.isEmpty(orderId)) {
            item.setOrderId(Long.valueOf(orderId));
        }
        if (ParseUtils.unboxLong(branchId) > 0) {
            item.setBranchId(branchId);
        }
        presenter.checkNonProAmt(item);
        //删除完 onSaveSuccess(),更新列表 onAmtCheckResult() 判断是否被使用了
    }

    /**
     * Always returns a list with exactly one branch id. With the branch value-added service, a
     * main branch uses the branchId from the intent, which may be 0, and any other branch uses its
     * own session id. Without the service, the session branch id is always used.
     */
    final List<Long> getBranchIds() {
        List<Long> branchIds = new ArrayList<>();
        if (PrintDataManager.getInstance().hasBranchValueAdded()) {
            //总店账号
            if (PrintDataManager.getInstance().isMainBranch()) {
                branchIds.add(branchId);
            } else {
                branchIds.add(PrintDataManager.getInstance().getBranchId());
            }
        } else {
            branchIds.add(PrintDataManager.getInstance().getBranchId());
        }
        return branchIds;
    }

    /**
     * 加载返回的可用的其他金额列表
     */
    private void loadOtherAmts() {
        // True when the number is assigned after saving or is already known. This is the exact
        // opposite of the condition under which onOtherAmtTypesLoaded requests a new order number.
        if (numAfterSaveFlag || !TextUtils.isEmpty(orderNumber)) {    //单据保存后编号生成
            presenter.loadOtherAmtTypes(true, branchId);
        } else {
            presenter.loadOtherAmtTypes(false, branchId);
        }
    }


    /**
     * 勾选其他金额的对应的Item-payments
     */
    private void collectPayments() {
        // Rebuilds payments from the ticked rows, all sharing the current payWay and order
        // numbers. For example, if A is ticked with 10.00, B is unticked and C is ticked with
        // 5.50, totalAmt becomes 15.50 with two payments. On the first ticked row whose amount is
        // missing or zero, it sets amtValid false and stops, leaving payments and totalAmt partly
        // filled. With an empty amtList, totalAmt keeps its previous value.
        payments.clear();
        if (amtList.size() > 0) {
            totalAmt = BigDecimal.ZERO;
            for (int i = 0; i < amtList.size(); i++) {
                // A null select flag counts as not ticked.
                if (amtList.get(i).getLocalSelectFlag() != null && amtList.get(i).getLocalSelectFlag()) {
                    //只要是选中的，金额为必填
                    if (amtList.get(i).getAmt() == null || amtList.get(i).getAmt().compareTo(BigDecimal.ZERO) == 0) {
                        amtValid = false;
                        return;
                    }
                    totalAmt = totalAmt.add(amtList.get(i).getAmt());
                    PaymentProxyVO paymentProxyVO = new PaymentProxyVO();
                    paymentProxyVO.setAmtTypeId(amtList.get(i).getId());
                    paymentProxyVO.setAmt(amtList.get(i).getAmt());
                    paymentProxyVO.setPayBy(payBy);
                    paymentProxyVO.setAmtTypeName(amtList.get(i).getTypeValue());
                    paymentProxyVO.setPaymentId(amtList.get(i).getPaymentId());
                    //其他收支 的 支付方式相关数据
                    paymentProxyVO.setPayWayId(payWay.getId());
                    paymentProxyVO.setPayWay(payWay.getAccount());
                    paymentProxyVO.setDisplayPayWayCategory(payWay.getDisplayPayWayCategory());
                    paymentProxyVO.setPayWayChannel(payWay.getPayWayChannel());
                    paymentProxyVO.setPayWayCategory(payWay.getPayWayCategory());
                    if (!TextUtils.isEmpty(orderNumber)) {
                        paymentProxyVO.setOrderNumber(orderNumber);
                    }
                    // compareOrderNumber is set only by onOrderNumCreated, so it keeps the
                    // generated number even after the user edits orderNumber.
                    if (!TextUtils.isEmpty(compareOrderNumber)) {
                        paymentProxyVO.setCompareOrderNumber(compareOrderNumber);
                    }
                    payments.add(paymentProxyVO);
                }
            }
        }
    }

    /**
     * Recomputes the on-screen total for ticked rows, counting a missing amount as zero. The local
     * totalAmt shadows the field, so the displayed total never changes the value returned to the
     * caller.
     */
    private void refreshTotal() {

        BigDecimal totalAmt = BigDecimal.ZERO;
        if (amtList.size() > 0) {
            for (int i = 0; i < amtList.size(); i++) {
                if (amtList.get(i).getLocalSelectFlag() != null && amtList.get(i).getLocalSelectFlag()) {
                    totalAmt = totalAmt.add(amtList.get(i).getAmt() == null ? BigDecimal.ZERO : amtList.get(i).getAmt());
                }
            }
        }
        tv_total_amt.setText(getResources().getString(R.string.other_total_amt) + CurrencyUtils.getCurrencySymbol(activity) + amtFormat.format(totalAmt));
    }

    private void dismissDeleteDialog() {
        // The reference is cleared only when the dialog was showing; a hidden dialog stays cached.
        if (deleteDialog != null && deleteDialog.isShowing()) {
            deleteDialog.dismiss();
            deleteDialog = null;
        }
    }


    private void initRecycler() {
        SwipeLinearLayoutManager layoutManager = new SwipeLinearLayoutManager(this);
        recycler_other_type.setLayoutManager(layoutManager); // 布局管理器。
        recycler_other_type.addItemDecoration(new DividerItemDecoration(activity, 0, 4, getResources().getColor(R.color.default_back)));
        // The adapter shares amtList, so every change to that list must be followed by
        // notifyDataSetChanged.
        otherAmtAdapter = new OtherAmtAdapter(activity, amtList, adapterListener);
        otherAmtAdapter.setMenuMode(1);
        recycler_other_type.setAdapter(otherAmtAdapter);
    }


    /**
     * Restores the state passed in by the caller. When payments arrived, the pay way and order
     * number are rebuilt from the first payment, since collectPayments gives every payment the
     * same pay way. Otherwise the pay way list is queried, and only a result with a positive id is
     * accepted. The account text comes from the payment's stored pay way text, or else from the
     * remark looked up by pay way id.
     */
    private void initData() {
        tv_total_amt.setText(activity.getString(R.string.other_total_amt) + CurrencyUtils.getCurrencySymbol(activity));
        Bundle extras = getIntent().getExtras();
        if (extras.getSerializable("otherAmtList") != null) {
            payments = (List<PaymentProxyVO>) extras.getSerializable("otherAmtList");
        }
        if (!payments.isEmpty()) {
            payWay = new PayWayVO();
            payWay.setDisplayPayWayCategory(payments.get(0).getDisplayPayWayCategory());
            payWay.setPayWayCategory(payments.get(0).getPayWayCategory());
            payWay.setPayWayChannel(payments.get(0).getPayWayChannel());
            if (!TextUtils.isEmpty(payments.get(0).getPayWay())) {
                payWay.setAccount(payments.get(0).getPayWay());
            } else if (ParseUtils.unboxLong(payments.get(0).getPayWayId()) > 0 && PayWayVO.getPayWayRemark(payments.get(0).getPayWayId(), false) != null) {
                payWay.setAccount(PayWayVO.getPayWayRemark(payments.get(0).getPayWayId(), false).getAccount());
            }
            payWay.setId(payments.get(0).getPayWayId());

            if (!TextUtils.isEmpty(payments.get(0).getOrderNumber())) {
                orderNumber = payments.get(0).getOrderNumber();
            }

            if (payWay != null) {
                tv_other_pay_way.setText(payWay.getAccount());
                if (!TextUtils.isEmpty(payWay.getPayWayCategory())) {
                    tv_pay_way_mark.setVisibility(View.VISIBLE);
                    tv_pay_way_mark.setText(payWay.getPayWayCategory());
                } else {
                    tv_pay_way_mark.setVisibility(View.GONE);
                }
            }
        } else {
            payWayLoader.queryPayWayList(branchId, new PayWayController.PayWayCallback() {
                @Override
                public void onPayWaySelected(PayWayVO payWayVO) {
                    if (ParseUtils.unboxLong(payWayVO.getId()) > 0) {
                        payWay = payWayVO;
                        tv_other_pay_way.setText(payWay.getAccount());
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

        if (!TextUtils.isEmpty(extras.getString("payBy"))) {
            payBy = extras.getString("payBy");
        }
        loadOtherAmts();
        // Any payBy value other than "selfPay" shows the partner option as selected.
        iv_app_selected_self.setSelected("selfPay".equals(payBy));
        iv_app_selected_partner.setSelected(!"selfPay".equals(payBy));
        initRecycler();
    }


    /**
     * Reuses one dialog instance and fills it empty for a new type, or with the selected row's
     * name and amount. The amount is passed as BigDecimal text, which keeps its scale: 3.50 is
     * passed as "3.50", and a missing amount as null. A fresh listener is attached on each call so
     * it sees the current state.
     */
    private void showAmtTypeDialog(String title) {
        if (amtTypeDialog == null) {
            amtTypeDialog = new OtherAmountDialog(activity);
        }
        if (selectedIndex == -1) {
            amtTypeDialog.setData(activity, "", "", selectedIndex);
        } else {
            //传入String类型的
            amtTypeDialog.setData(activity, amtList.get(selectedIndex).getTypeValue(), amtList.get(selectedIndex).getAmt() == null ? null : String.valueOf(amtList.get(selectedIndex).getAmt()), selectedIndex);
        }
        amtTypeDialog.setTitleText(title);

        amtTypeDialog.setListener(new AmtTypeDialogListener(this));
        if (!amtTypeDialog.isShowing()) {
            amtTypeDialog.show();
        }

    }

    /**
     * The reply to this request is handled in onSaveSuccess.
     */
    private void submitAmtSave(NonprodAmtSaveVO vo, boolean nonprodAmtTypeNameCheckFlag) {
        presenter.saveOtherAmtType(vo, nonprodAmtTypeNameCheckFlag);
    }

    private void initToolbar() {
        toolbar.setConfigToolbar(new ToolbarConfigListener() {
            @Override
            public boolean apply(BaseToolbar mToolbar) {
                mToolbar.addMenu(ToolbarMenu.build(1).setResTitle(R.string.other_amt_title))
                        .addMenu(ToolbarMenu.build(2).setIcon(R.drawable.v26_icon_order_goods_save));
                return true;
            }

            @Override
            public boolean onMenuClick(View v, ToolbarMenu menu) {
                // The save action returns the ticked rows. It needs a pay way label, and it aborts
                // with a toast when a ticked row has no amount.
                if (menu.getId() == R.drawable.v26_icon_order_goods_save) {  //保存：选中
                    if (TextUtils.isEmpty(tv_other_pay_way.getText().toString())) {
                        ToastUtils.showShortToast(activity, getResources().getString(R.string.pay_way_select));
                        return false;
                    }
                    collectPayments();  //把勾选的其他金额转换一下，把类型名称也存进去

                    if (!amtValid) {
                        ToastUtils.showShortToast(activity, getResources().getString(R.string.other_amt_select));
                        amtValid = true;
                        return false;
                    }

                    if (payments.size() == 0) {
                        // With nothing selected, payBy is sent as "" so the caller sees no pay
                        // mode.
                        payBy = "";
                    }
                    Intent intent = new Intent();
                    intent.putExtra("amt", totalAmt == null ? "0.00" : amtFormat.format(totalAmt));
                    intent.putExtra("payBy", payBy);
                    intent.putExtra("otherAmtList", (Serializable) payments);
                    setResult(RESULT_OK, intent);
                    finish();
                } else if (menu.getId() == R.drawable.app_toolbar_ic_back) { //返回：选中
                    // The back action returns payments as they currently stand, either the
                    // incoming list or the last collected one. It recomputes the total from their
                    // amounts, each of which must be non-null.
                    if (payments.size() == 0) {
                        payBy = "";
                    } else {
                        totalAmt = BigDecimal.ZERO;
                        for (PaymentProxyVO payment : payments) {
                            totalAmt = totalAmt.add(payment.getAmt());
                        }
                    }

                    Intent intent = new Intent();
                    intent.putExtra("amt", totalAmt == null ? "0.00" : amtFormat.format(totalAmt));
                    intent.putExtra("payBy", payBy);
                    intent.putExtra("otherAmtList", (Serializable) payments);
                    setResult(RESULT_OK, intent);
                    finish();
                }
                return true;
            }

        });
        toolbar.rebuild();
    }

    ItemActionListener adapterListener = new ItemActionListener() {

        @Override
        public void onItemClick(int position, View childView) {
            // Shared by all row actions. Tapping the tick toggles the row's flag, with null
            // treated as unticked. Tapping the amount opens the number keyboard and passes the row
            // position as text; the keyboard callback parses it back, so position 3 travels as
            // "3".
            if (clickGuard.check(childView.getId())) {
                return;
            }
            int viewId = childView.getId();
            if (viewId == R.id.iv_type_check) {
                if (amtList.size() > 0) {
                    if (amtList.get(position).getLocalSelectFlag() != null) {
                        amtList.get(position).setLocalSelectFlag(!amtList.get(position).getLocalSelectFlag());
                    } else {
                        amtList.get(position).setLocalSelectFlag(true);
                    }
                }
                refreshTotal();
                otherAmtAdapter.notifyDataSetChanged();
            } else if (viewId == R.id.tv_type_amt) {
                //金额作为一列
                amtText = getResources().getString(R.string.other_amt_hint);
                if (amtList.get(position).getAmt() != null) {
                    amtText = amtFormat.format(amtList.get(position).getAmt());
                }
                numberKeyboard.show5(String.valueOf(position), 1, "", amtText, 2);
            }
        }

        @Override
        public void onDeleteClick(int position) {
            // Edit and delete store the row position first, because the dialog, the in-use check
            // and onSaveSuccess all read selectedIndex.
            selectedIndex = position;
            showDeleteDialog();
        }

        @Override
        public void onEditClick(int position) {
            selectedIndex = position;
            showAmtTypeDialog(getResources().getString(R.string.update_other_type));
        }
    };

    /**
     * 切换各自支付和垫付、新增类型、选择支付方式
     */
    @OnClick({R.id.rl_other_self, R.id.rl_other_partner, R.id.rl_other_pay_way, R.id.iv_pay_type_add})
    public void onViewClicked(View v) {
        // Both pay-mode rows call togglePayBy, so tapping either one flips the choice.
        if (clickGuard.check(v.getId())) {
            return;
        }
        if (v.getId() == R.id.rl_other_self) {
            togglePayBy();
        } else if (v.getId() == R.id.rl_other_partner) {
            togglePayBy();
        } else if (v.getId() == R.id.iv_pay_type_add) {
            // Reset to -1 so the dialog and saveAmtType treat this as a new type.
            selectedIndex = -1;
            showAmtTypeDialog(getResources().getString(R.string.create_other_type));
        } else if (v.getId() == R.id.rl_other_pay_way) {
            Intent payWayIntent = new Intent(activity, PayWayListActivity.class);
            payWayIntent.putExtra(PayWayListActivity.orderFlagKey, true);
            // Sends "0" when no pay way is chosen yet. Request code 2 is the one onActivityResult
            // waits for.
            payWayIntent.putExtra("payWayId", payWay == null ? "0" : String.valueOf(payWay.getId()));
            if (ParseUtils.unboxLong(branchId) > 0) {
                payWayIntent.putExtra("branchId", branchId);
            }
            startActivityForResult(payWayIntent, 2);
        }
    }

    protected void togglePayBy() {
        if ("selfPay".equals(payBy)) {
            payBy = "advance";
        } else {
            payBy = "selfPay";
        }
        iv_app_selected_self.setSelected("selfPay".equals(payBy));
        iv_app_selected_partner.setSelected(!"selfPay".equals(payBy));
    }


    /**
     * Sends a delete list holding the selected row's id with the name-check flag false. isDeleting
     * is already true from onAmtCheckResult, so onSaveSuccess removes the row.
     */
    protected void deleteAmtType() {
        List<NonprodAmtAddVO> deleteList = new ArrayList<>();
        NonprodAmtAddVO saveListVO = new NonprodAmtAddVO();
        NonprodAmtSaveVO saveVO = new NonprodAmtSaveVO();
        saveListVO.setId(amtList.get(selectedIndex).getId());
        if (getBranchIds() != null) {
            saveListVO.setBranchIds(getBranchIds());
        }
        deleteList.add(saveListVO);
        saveVO.setDelList(deleteList);
        submitAmtSave(saveVO, false);
    }

    /**
     * The dialog is created once and reused. OK starts the in-use check, and the dialog is
     * dismissed whether or not OK was pressed. The content text is set after show.
     */
    protected void showDeleteDialog() {
        if (deleteDialog == null) {
            deleteDialog = new CustomTipDialog(activity).setConfirmListener(new CustomTipDialog.ConfirmListener() {
                @Override
                public void onConfirm(Dialog dialog, boolean ok, String param) {
                    if (ok) {
                        //校验是否 被使用
                        checkAmtTypeUsed();
                    }
                    deleteDialog.dismiss();
                }
            });
        }
        if (!deleteDialog.isShowing()) {
            deleteDialog.show();
            deleteDialog.setContentAndGravity(getResources().getString(R.string.sure_delete));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only handles the pay way chosen on PayWayListActivity; the label and category mark are
        // updated the same way as in initData.
        if (requestCode == 2 && resultCode == RESULT_OK && data != null) {
            if (data.getSerializableExtra("payWayVo") != null) {
                payWay = (PayWayVO) data.getSerializableExtra("payWayVo");
                tv_other_pay_way.setText(payWay.getAccount());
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
    protected void onCreate(Bundle savedInstanceState) {
        // The call order matters. initKeyboard must run before the NumberKeyboardPopup is built,
        // or a null listener would be passed. The presenter needs branchId, which is read from the
        // intent first. initData runs last because it uses the presenter, payWayLoader, branchId
        // and the bound views.
        name = SelectOtherAmtActivity3.class.getSimpleName();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_other_amt3);
        amtFormat.setRoundingMode(RoundingMode.HALF_UP);
        ButterKnife.bind(this);
        initToolbar();
        activity = this;
        payWayLoader = PayWayController.newInstance(this);
        initKeyboard();
        numberKeyboard = new NumberKeyboardPopup(activity, keyboardListener, 1);

        Intent intent = getIntent();
        isReceiveOrder = intent.getBooleanExtra("isReceiveOrder", false);
        // Defaults to 0 when absent; later checks treat a value of 0 or less as no branch.
        branchId = intent.getLongExtra("branchId", 0L);
        numAfterSaveFlag = intent.getBooleanExtra("numAfterSaveFlag", false);
        orderId = intent.getStringExtra("orderId");
        presenter = new PayReceiveOrderController2(activity, this, name, branchId);
        initOrderNumView();
        initData();
    }

    @Override
    protected void onDestroy() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }

        if (numberKeyboard != null) {
            numberKeyboard.dismiss();
            numberKeyboard = null;
        }
        dismissDeleteDialog();
        super.onDestroy();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key returns RESULT_CANCELED with flag "false" and drops any changes.
        // The toolbar back action returns RESULT_OK with the payments instead.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent();
            intent.putExtra("flag", "false");
            setResult(RESULT_CANCELED, intent);
            finish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Replaces the rows in place, then ticks each row whose id matches an incoming payment's type
     * id and copies that payment's amount and payment id. For example, a payment for type 7 with
     * 20.00 ticks row 7 and shows 20.00. Every row id must be non-null for equals. Finally it
     * shows the known order number or requests a new one.
     */
    @Override
    public void onOtherAmtTypesLoaded(List<OwnerOtherAmtVO> list) {    //默认没选中的其他金额
        amtList.clear();
        amtList.addAll(list);
        if (payments.size() > 0) {
            for (int i = 0; i < amtList.size(); i++) {
                OwnerOtherAmtVO otherAmtVO = amtList.get(i);
                for (int j = 0; j < payments.size(); j++) {
                    if (otherAmtVO.getId().equals(payments.get(j).getAmtTypeId())) {    //选中的ID列表与其他金额列表做匹配
                        amtList.get(i).setLocalSelectFlag(true);
                        amtList.get(i).setAmt(payments.get(j).getAmt()); //BigDecimal
                        amtList.get(i).setPaymentId(payments.get(j).getPaymentId());
                    }
                }
            }
        }
        refreshTotal();
        otherAmtAdapter.notifyDataSetChanged();
        if (!TextUtils.isEmpty(orderNumber)) {    //单据保存后编号生成
            tv_order_num.setText(orderNumber);
            id_payment_view.setVisibility(View.VISIBLE);
        } else {
            id_payment_view.setVisibility(View.GONE);
        }

        //获取订单号
        if (!numAfterSaveFlag && TextUtils.isEmpty(orderNumber)) {
            presenter.requestOrderNum(isReceiveOrder);
        }
    }

    @Override
    public void onOrderNumCreated(String orderNumber) {
        this.orderNumber = orderNumber;
        // Both fields get the generated number; setOrderNumber later changes only orderNumber.
        this.compareOrderNumber = orderNumber;
        if (!TextUtils.isEmpty(orderNumber)) {
            id_payment_view.setVisibility(View.VISIBLE);
            tv_order_num.setText(this.orderNumber);
        }
    }

    @Override
    public void onSaveSuccess(HttpResult result) {
        // A delete is recognised only when errorCode is "200" and isDeleting is set; any other
        // reply takes the add or update path.
        if ("200".equals(result.getErrorCode()) && isDeleting) {
            ToastUtils.showShortToast(activity, getResources().getString(R.string.delete_ok));
            if (!ParseUtils.isEmptyList(payments)) {
                OwnerOtherAmtVO selectedOtherAmtVO = amtList.get(selectedIndex);
                for (PaymentProxyVO paymentProxyVO : payments) {
                    if (paymentProxyVO.getAmtTypeId().equals(selectedOtherAmtVO.getId())) {
                        // The loop breaks right after removing, because continuing a for-each over
                        // a list it has just changed would throw ConcurrentModificationException.
                        payments.remove(paymentProxyVO);
                        break;
                    }
                }
            }
            this.amtList.remove(selectedIndex);
            selectedIndex = -1;
            isDeleting = false;
        } else {
            // For add and update, the data is read as the server's list of types. The saved type
            // is matched by name, since a new type has no local id. It is ticked, given the
            // pending amount and payment id, then appended (new) or put back at selectedIndex
            // (edit).
            List<OwnerOtherAmtVO> otherAmtVOS = (List<OwnerOtherAmtVO>) result.getData();
            if (!ParseUtils.isEmptyList(otherAmtVOS) && editingAmt != null) {
                OwnerOtherAmtVO editedOtherAmtVO = null;
                for (OwnerOtherAmtVO item : otherAmtVOS) {
                    if (item.getTypeValue().equals(editingAmt.getTypeValue())) {
                        editedOtherAmtVO = item;
                        break;
                    }
                }
                editedOtherAmtVO.setAmt(editingAmt.getAmt());
                editedOtherAmtVO.setPaymentId(editingAmt.getPaymentId());
                editedOtherAmtVO.setLocalSelectFlag(true);
                if (selectedIndex == -1) {
                    this.amtList.add(editedOtherAmtVO);
                } else {
                    this.amtList.remove(selectedIndex);
                    this.amtList.add(selectedIndex, editedOtherAmtVO);
                    selectedIndex = -1;
                }
            }

        }
        refreshTotal();
        otherAmtAdapter.notifyDataSetChanged();
    }

    /**
     * Handles the keyboard reply. indexText is the row position given to show5, and a non-empty
     * value of input type 1 becomes that row's amount, unscaled. The total is refreshed and the
     * keyboard closed whether or not a value was entered.
     */
    public void initKeyboard() {
        keyboardListener = new InputCallback() {
            @Override
            public void onInput(String value, String indexText, int inputType) {

                if (!TextUtils.isEmpty(value) && inputType == 1) {
                    amtList.get(Integer.parseInt(indexText)).setAmt(new BigDecimal(value));
                    otherAmtAdapter.notifyDataSetChanged();
                }
                refreshTotal();
                numberKeyboard.dismiss();
            }

            @Override
            public void cancel() {
                numberKeyboard.dismiss();
            }

        };
    }

    /**
     * Opens the edit dialog only when the owner's customer-number flag is set. Any exception on
     * the way, such as missing owner info, is logged and dropped.
     */
    void showEditOrderNumberDialog() {
        try {
            if (PrintDataManager.getInstance().getOwnerInfo().getOwnerBizVO().isCustNoFlag()) {
                DialogHelper.showOrderNumberDialog(
                        tv_order_num.getText().toString(),
                        getString(R.string.please_fix_order_number),
                        new DialogHelper.OrderNumberListener() {
                            @Override
                            public void onOrderNumber(String orderNumber) {
                                if (!TextUtils.isEmpty(orderNumber)) {
                                    setOrderNumber(orderNumber);
                                }
                            }
                        });
            }
        } catch (Exception e) {
            Log.i(name, ">>>>>>  showEditOrderNemberDialog() ERROR");
        }
    }

    protected void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
        // A null number changes the field but leaves the shown text as it was.
        if (orderNumber != null) {
            tv_order_num.setText(orderNumber);
        }
    }

    public void initOrderNumView() {
        // The label reads as a pay or receive number depending on isReceiveOrder; tapping the
        // number opens the edit dialog.
        if (!isReceiveOrder) {
            tv_order_num_label.setText(getString(R.string.num_pay));
        } else {
            tv_order_num_label.setText(getString(R.string.num_receive));
        }
        tv_order_num.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showEditOrderNumberDialog();
            }
        });
    }

    @Override
    public void onAmtCheckResult(boolean isUsed) {
        // isDeleting is set before the request so the reply is handled as a delete; a type in use
        // is kept and a toast is shown.
        if (!isUsed) {
            isDeleting = true;
            deleteAmtType();
        } else {
            ToastUtils.showShortToast(activity, getResources().getString(R.string.not_delete));
        }
    }
}
