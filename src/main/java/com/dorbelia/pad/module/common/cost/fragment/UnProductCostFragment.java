/*
 * Edits the non-product cost lines (other fee types with amounts) for an order and returns them as
 * payment proxies together with one pay way, a payer choice and an order number. Arguments seed
 * the earlier proxies. The presenter loads fee types, and onOtherAmtTypesLoaded merges those
 * proxies back into otherAmtList. Rows are toggled and priced in place, while add, update and
 * delete go through the server and come back in onSaveSuccess. "Next" rebuilds paymentProxies and
 * pops back with a bundle. After a successful delete, "cancel" or view teardown instead posts an
 * UnProductCostEntity event, with saveStarted and saveDone making sure it is sent at most once.
 */
package com.dorbelia.pad.module.common.cost.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorbelia.mobile.bean.order2.PaymentProxyVO;
import com.dorbelia.mobile.deal.controller.PayReceiveOrderController2;
import com.dorbelia.mobile.deal.controller.PayWayController;
import com.dorbelia.mobile.session2.PrintDataManager;
import com.dorbelia.mobile.utility.DialogHelper;
import com.dorbelia.mobile.utility.swipedrag.ItemActionListener;
import com.dorbelia.mobile.utility.swipedrag.SwipeLinearLayoutManager;
import com.dorbelia.mzcommon.cache.HighRefreshDataCache;
import com.dorbelia.mzcommon.cache.MZDataCacheType;
import com.dorbelia.pad.R;
import com.dorbelia.pad.controller.payway.PayWayCreatePresenter;
import com.dorbelia.pad.controller.payway.PayWayQueryController;
import com.dorbelia.pad.module.common.cost.bean.PayWayVOCheckable;
import com.dorbelia.pad.module.common.cost.entity.UnProductCostEntity;
import com.dorbelia.pad.widget.dialog.PadCostTypeDialog;
import com.dorbelia.pad.widget.dialog.PadDialogFactory;
import com.dorbelia.pad.widget.dialog.PadPayAccountDialog;
import com.dorbelia.pad.widget.view.PadToolbarHandler;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.common.bean.sys.NonprodAmtAddVO;
import com.zalvania.base.common.bean.sys.NonprodAmtSaveVO;
import com.zalvania.base.common.bean.sys.OwnerOtherAmtVO;
import com.zalvania.base.common.bean.sys.PayWayVO;
import com.zalvania.base.common.bean.sys.PaymentAmtTypeUsedCheckVO;
import com.zalvania.base.frame.base.BaseFragment;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.navigation.NavigationManager;
import com.zalvania.base.util.CallOnceGuard;
import com.zalvania.base.util.input.InputCallback;
import com.zalvania.base.view.DividerItemDecoration;
import com.zalvania.base.view.NumberKeyboardPopup;
import com.zalvania.base.view.SelectRadio;
import com.zalvania.base.view.swipemenuRecylerView.SwipeMenuRecyclerView;
import com.zalvania.base.widget.dialog.DialogManager;
import com.zalvania.base.widget.dialog.base.MessageDialogFactory;
import com.zalvania.base.widget.dialog.callback.ItemClickListener;
import com.zalvania.base.widget.utils.CollectionUtils;
import com.zalvania.base.widget.utils.CurrencyUtils;
import com.zalvania.base.widget.utils.DensityUtils;
import com.zalvania.base.widget.utils.EventBusHelper;
import com.zalvania.base.widget.utils.ParseUtils;
import com.zalvania.base.widget.utils.ToastUtils;
import com.zalvania.base.widget.view.toolbar.BaseToolbar;
import com.zalvania.base.widget.view.toolbar.entity.ToolbarMenu;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class UnProductCostFragment extends BaseFragment implements PayReceiveOrderController2.PayReceiveOrderView, PayWayCreatePresenter.PayWayCreateView {
    @BindView(R.id.tv_total_amt)
    TextView tv_total_amt;
    @BindView(R.id.rl_other_pay_way)
    RelativeLayout rl_other_pay_way;
    @BindView(R.id.tv_other_pay_way)
    TextView tv_other_pay_way;
    @BindView(R.id.tv_other_pay_way_mark)
    TextView tv_other_pay_way_mark;
    @BindView(R.id.recycler_other_type)
    SwipeMenuRecyclerView recycler_other_type;
    @BindView(R.id.tv_order_num_label)
    TextView tv_order_num_label;
    @BindView(R.id.tv_order_num)
    TextView tv_order_num;
    @BindView(R.id.iv_app_selected_partner)
    SelectRadio iv_app_selected_partner;
    @BindView(R.id.iv_app_selected_self)
    SelectRadio iv_app_selected_self;
    @BindView(R.id.iv_pay_type_add)
    ImageView iv_pay_type_add;
    @BindView(R.id.id_payment_view)
    View id_payment_view;
    @BindView(R.id.line_1)
    View line_1;
    @BindView(R.id.toolbar)
    BaseToolbar toolbar;

    /**
     * Serves loading fee types, saving, used-checks, deletes and order-number requests; results
     * come back through the PayReceiveOrderView callbacks on this fragment.
     */
    protected PayReceiveOrderController2 paymentPresenter;
    /**
     * Creates a new pay account; the result comes back in onPayWayCreated.
     */
    protected PayWayCreatePresenter otherAmtPresenter;
    PayWayQueryController payWayManager;
    /**
     * Row being added or updated. It is either a new object or the otherAmtList element itself,
     * and onSaveSuccess matches the server's returned rows against it by typeValue.
     */
    private OwnerOtherAmtVO editingAmt;
    /**
     * Text preloaded into the number keyboard; it holds the row's amount formatted to two
     * decimals, or a placeholder string when the amount is null.
     */
    private String amtText;
    /**
     * Fee types shown by the adapter; the adapter holds this same list, so it is only ever cleared
     * and refilled, never reassigned.
     */
    private List<OwnerOtherAmtVO> otherAmtList = new ArrayList<>();
    /**
     * Proxies passed in through the "otherAmtList" argument, later rebuilt from the checked rows.
     * This is what "next" and postResult hand back.
     */
    private List<PaymentProxyVO> paymentProxies = new ArrayList<>();
    /**
     * Every pay way loaded page by page or created here; a created one is inserted at index 0.
     */
    private List<PayWayVOCheckable> payWayCheckables = new ArrayList<>();
    /**
     * Subset of payWayCheckables with isAvailable true, rebuilt each time the pay way dropdown
     * opens.
     */
    private List<PayWayVOCheckable> selectedPayWays = new ArrayList<>();

    /**
     * The one pay way applied to every proxy built in buildPaymentProxies.
     */
    private PayWayVO payWay;
    /**
     * Only written by buildPaymentProxies and postResult; refreshTotal keeps its own local sum and
     * leaves this field alone.
     */
    private BigDecimal totalAmt;
    /**
     * Gives two fixed decimals and no grouping; onViewReady switches it to HALF_UP, so 12.345
     * becomes "12.35".
     */
    protected DecimalFormat amtFormat = new DecimalFormat("################0.00");
    /**
     * -1 means a new fee type is being added; any other value is the otherAmtList index of the row
     * being edited or deleted.
     */
    public int selectedPos = -1;
    /**
     * Either "selfPay" or "advance" after switchPayBy; it is blanked to "" when no proxies are
     * returned.
     */
    private String payBy = "selfPay";
    /**
     * Cleared by buildPaymentProxies when a checked row has a null or zero amount. The "next"
     * handler resets it to true after showing the toast.
     */
    boolean amtValid = true;
    private com.dorbelia.mobile.adapter.comm.OtherAmtAdapter otherAmtAdapter;

    private NumberKeyboardPopup amtInputDialog;
    private InputCallback amtInputListener;
    /**
     * Filters repeated clicks: a true result from check(viewId) means the click is dropped.
     */
    protected CallOnceGuard clickGuard = new CallOnceGuard();
    /**
     * Chooses the payable or receivable order-number label. readArguments sets it to false when
     * the argument key is missing.
     */
    protected boolean isReceiveOrder = true;
    private String orderId;
    protected String orderNumber;
    /**
     * Set only in onOrderNumCreated, so proxies carry it only when the order number came from the
     * server.
     */
    protected String compareOrderNumber;
    protected boolean awaitingSave = false;// 标记当前保存请求为删除其它费用类型
    /**
     * Set once "next" or "cancel" has returned the result, so postResult does not post it a second time.
     */
    private boolean saveStarted = false;
    /**
     * Set after the server confirms a delete; postResult does nothing until this is true.
     */
    private boolean saveDone = false;

    /**
     * Row callbacks from the swipe adapter. Toggling and amount entry change only local state,
     * while edit and delete record selectedPos and go through dialogs to the server.
     */
    ItemActionListener swipeListener = new ItemActionListener() {
        @Override
        public void onItemClick(final int position, View view) {
            if (clickGuard.check(view.getId())) {
                return;
            }
            int clickId = view.getId();

            // 切换条目的选中状态
            if (clickId == R.id.iv_type_check) {
                // A null select flag counts as unchecked, so the first tap sets it to true.
                if (otherAmtList.size() > 0) {
                    if (otherAmtList.get(position).getLocalSelectFlag() != null) {
                        otherAmtList.get(position).setLocalSelectFlag(!otherAmtList.get(position).getLocalSelectFlag());
                    } else {
                        otherAmtList.get(position).setLocalSelectFlag(true);
                    }
                }
                refreshTotal();
                otherAmtAdapter.notifyDataSetChanged();
            } else if (clickId == R.id.tv_type_amt) {
                amtText = getResources().getString(R.string.Thereisnoinformationyet);
                if (otherAmtList.get(position).getAmt() != null) {
                    amtText = amtFormat.format(otherAmtList.get(position).getAmt());
                }
                // The row index travels as the keepIndex string with mode 1; amtInputListener
                // parses it back to find which row to update.
                amtInputDialog.show5(String.valueOf(position), 1, "", amtText, 2);
            }
        }

        @Override
        public void onDeleteClick(int position) {
            // Deletion only happens after the confirm dialog, the server used-check and the server
            // delete, all of which read selectedPos.
            selectedPos = position;
            showDeleteConfirm();
        }

        @Override
        public void onEditClick(int position) {
            selectedPos = position;
            showAmtDialog(getResources().getString(R.string.new_add_payment_type));
        }
    };

    /**
     * Layout inflated by BaseFragment for this screen.
     */
    @Override
    public int getLayoutId() {
        return R.layout.fragment_cost_unprod;
    }

    /**
     * The new pay way goes to the front of the cached list. saveOwnerPayWays then marks it as the
     * checked one, because payWay now holds it.
     */
    @Override
    public void onPayWayCreated(PayWayVO payWayVO) {
        payWay = payWayVO;
        if (payWay != null) {
            showPayWay(payWayVO.getAccount(), payWayVO.getPayWayCategory());
            payWayVO.setAvailable(true);
        }
        payWayCheckables.add(0, new PayWayVOCheckable(payWayVO));
        saveOwnerPayWays(payWayCheckables);
    }

    /**
     * Confirming runs the server used-check, and its answer arrives in onAmtCheckResult.
     */
    protected void showDeleteConfirm() {
        MessageDialogFactory.newAlertDialog(getActivity(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkAmtTypeUsed();
            }
        }, getString(R.string.confirm_to_delete_this)).show();
    }

    /**
     * The dialog opens only when the owner's business settings allow custom numbers. Any
     * exception, such as missing owner info, is logged and the number stays unchanged.
     */
    void editOrderNumber() {
        try {
            OwnerVO ownerVO = PrintDataManager.getInstance().getOwnerInfo();
            if (ownerVO.getOwnerBizVO().isCustNoFlag()) {
                DialogHelper.showOrderNumberDialog(tv_order_num.getText().toString(), getString(R.string.newOrder), new DialogHelper.OrderNumberListener() {
                    @Override
                    public void onOrderNumber(String orderNum) {
                        if (!TextUtils.isEmpty(orderNum)) {
                            setOrderNumber(orderNum);
                        }
                    }
                });
            }
        } catch (Exception e) {
            Log.i(getClass().getSimpleName(), ">>>>>>  showEditOrderNemberDialog() ERROR");
        }
    }

    /**
     * A null number still clears the field but leaves the displayed text as it was.
     */
    protected void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
        if (orderNumber != null) {
            tv_order_num.setText(orderNumber);
        }
    }

    // 保存或删除其它费用类型的结果回调
    @Override
    public void onSaveSuccess(HttpResult result) {
        // The delete branch needs both a "200" code and awaitingSave, which onAmtCheckResult sets
        // just before deleteAmt. Every other result, including add and update, falls through to
        // the else branch.
        if ("200".equals(result.getErrorCode()) && awaitingSave) {
            ToastUtils.showShortToast(getContext(), getResources().getString(R.string.deleted_successfully));
            saveDone = true;
            // Drops the first proxy with the deleted type's id so a later postResult or "next"
            // does not return it.
            if (!ParseUtils.isEmptyList(paymentProxies)) {
                OwnerOtherAmtVO deletedAmt = otherAmtList.get(selectedPos);
                for (PaymentProxyVO proxyVO : paymentProxies) {
                    if (proxyVO.getAmtTypeId().equals(deletedAmt.getId())) {
                        paymentProxies.remove(proxyVO);
                        break;
                    }
                }
            }
            otherAmtList.remove(selectedPos);
            selectedPos = -1;
            awaitingSave = false;
        } else {
            // For add and update, the server returns the owner's fee types; the one whose
            // typeValue equals editingAmt's is taken as the saved row.
            List<OwnerOtherAmtVO> savedAmt = (List<OwnerOtherAmtVO>) result.getData();
            if (!ParseUtils.isEmptyList(savedAmt) && editingAmt != null) {
                OwnerOtherAmtVO targetAmt = null;
                for (OwnerOtherAmtVO amtVO : savedAmt) {
                    if (amtVO.getTypeValue().equals(editingAmt.getTypeValue())) {
                        targetAmt = amtVO;
                        break;
                    }
                }
                // The returned row carries the server id; amount and paymentId come from the local
                // edit, and the row is checked so it counts toward the total.
                targetAmt.setAmt(editingAmt.getAmt());
                targetAmt.setPaymentId(editingAmt.getPaymentId());
                targetAmt.setLocalSelectFlag(true);
                // With selectedPos -1 the row is appended; otherwise it replaces the edited index,
                // and selectedPos is reset so the next add is not taken as an edit.
                if (selectedPos == -1) {
                    otherAmtList.add(targetAmt);
                } else {
                    otherAmtList.remove(selectedPos);
                    otherAmtList.add(selectedPos, targetAmt);
                    selectedPos = -1;
                }
            }
        }

        refreshTotal();
        otherAmtAdapter.notifyDataSetChanged();
    }

    // 其它费用类型被使用验证结果回调
    @Override
    public void onAmtCheckResult(boolean result) {
        // false means the fee type is not in use, so the delete goes ahead; true only shows a
        // toast and keeps the row.
        if (!result) {
            awaitingSave = true;
            deleteAmt();
        } else {
            ToastUtils.showShortToast(getActivity(), getResources().getString(R.string.payment_exist));
        }
    }

    /**
     * Both payer radios call the same toggle, so a tap on either one flips between "selfPay" and
     * "advance".
     */
    @OnClick({R.id.iv_app_selected_self, R.id.iv_app_selected_partner, R.id.rl_other_pay_way, R.id.iv_pay_type_add, R.id.iv_payment_add})
    public void onClick(View v) {
        if (clickGuard.check(v.getId())) {
            return;
        }
        switch (v.getId()) {
            case R.id.iv_app_selected_self:
                switchPayBy();
                break;
            case R.id.iv_app_selected_partner:
                switchPayBy();
                break;
            case R.id.iv_payment_add:
                showPayAccountDialog();
                break;
            case R.id.iv_pay_type_add:
                selectedPos = -1;
                showAmtDialog(getResources().getString(R.string.add_payment_type));
                break;
            case R.id.rl_other_pay_way:
                // Marks the entry whose account matches the current payWay, then lists only the
                // available entries for the dropdown.
                if (!ParseUtils.isEmptyList(payWayCheckables)) {
                    for (PayWayVO category : payWayCheckables) {
                        category.setChecked(false);
                        if (!TextUtils.isEmpty(category.getAccount())) {
                            if (payWay != null && !TextUtils.isEmpty(payWay.getAccount()) && category.getAccount().equals(payWay.getAccount())) {
                                category.setChecked(true);
                            }
                        }
                    }
                    selectedPayWays.clear();
                    if (CollectionUtils.isNotEmpty(payWayCheckables)) {
                        for (PayWayVOCheckable categoryTmp : payWayCheckables) {
                            if (categoryTmp.isAvailable()) {
                                selectedPayWays.add(categoryTmp);
                            }
                        }
                    }
                }

                // Picking an item unchecks everything and then checks the cached entry with the
                // same positive id. Items with a null or non-positive id only clear the checks and
                // leave payWay unchanged.
                PadDialogFactory.createPayWayChooseDialog(getActivity(), new ItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        PayWayVO item = (PayWayVOCheckable) adapter.getItem(position);
                        if (item == null) {
                            return;
                        }

                        for (PayWayVO payWayVO : payWayCheckables) {
                            payWayVO.setChecked(false);
                        }

                        if (item.getId() != null && ParseUtils.unboxLong(item.getId()) > 0) {
                            PayWayVO targetPayWay = null;
                            for (PayWayVO payWayVO : payWayCheckables) {
                                if (payWayVO.getId() != null && ParseUtils.unboxLong(payWayVO.getId()) > 0 &&
                                        ParseUtils.unboxLong(payWayVO.getId()) == ParseUtils.unboxLong(item.getId())) {
                                    targetPayWay = payWayVO;
                                    break;
                                }
                            }

                            if (null != targetPayWay) {
                                targetPayWay.setChecked(true);
                                payWay = targetPayWay;
                                showPayWay(payWay.getAccount(), payWay.getPayWayCategory());
                            }
                        }
                    }
                }, R.string.select_pay_way, selectedPayWays).showAsDropDown(tv_other_pay_way);
                break;
            default:
        }
    }

    /**
     * The popup is dismissed and released first. postResult then runs while the fragment can still
     * post its event.
     */
    @Override
    public void onDestroyView() {
        if (amtInputDialog != null) {
            amtInputDialog.dismiss();
            amtInputDialog = null;
        }

        postResult();
        super.onDestroyView();
    }

    /**
     * Order matters: presenters must exist before initView queries through them, and the listener
     * must exist before the keyboard popup is built with it. Arguments are read before the label
     * and view setup use isReceiveOrder, paymentProxies and payBy.
     */
    @Override
    public void onViewReady(View view, Bundle savedInstanceState) {
        initToolbar();
        amtFormat.setRoundingMode(RoundingMode.HALF_UP);
        initPresenters();
        initAmtListener();
        amtInputDialog = new NumberKeyboardPopup(getActivity(), amtInputListener, 1);
        readArguments();
        initOrderNumLabel();
        initView();
    }

    /**
     * Menus 0, 1 and 2 are built from the cancel, submit and next titles, and clicks are matched
     * by comparing the menu view's id with those string resources. The submit id has no case and
     * only returns true.
     */
    private void initToolbar() {
        toolbar.setConfigToolbar(new PadToolbarHandler() {
            @Override
            protected boolean buildToolbar(BaseToolbar toolbar) {
                toolbar.addMenu(ToolbarMenu.build(0).setResTitle(R.string.cancel))
                        .addMenu(ToolbarMenu.build(1).setResTitle(R.string.submit))
                        .addMenu(ToolbarMenu.build(2).setResTitle(R.string.next));
                return true;
            }

            @Override
            protected boolean handleMenuClick(View view, ToolbarMenu option) {
                switch (view.getId()) {
                    case R.string.cancel:
                        // postResult runs before saveStarted is set, so cancel can still post a
                        // pending delete result. onDestroyView's later call then returns early.
                        postResult();
                        saveStarted = true;
                        NavigationManager.getInstance().with(view).popBackActivity(getActivity());
                        break;
                    case R.string.next:
                        // "Next" is refused until a pay way has been shown, because every proxy
                        // copies payWay's fields.
                        if (TextUtils.isEmpty(tv_other_pay_way.getText().toString())) {
                            ToastUtils.showShortToast(getActivity(), getResources().getString(R.string.payment_way_empty));
                            return false;
                        }
                        // Rebuilds the proxies from the checked rows; a checked row without a
                        // positive amount aborts through amtValid.
                        buildPaymentProxies();
                        if (!amtValid) {
                            ToastUtils.showShortToast(getActivity(), getResources().getString(R.string.payment_not_empty));
                            amtValid = true;
                            return false;
                        }

                        // 条目为零的情况下payBy无意义
                        if (paymentProxies.size() == 0) {
                            payBy = "";
                        }
                        saveStarted = true;
                        Bundle bundle = new Bundle();
                        // Totals built from formatted amounts: rows of 10.005 and 2.5 give "10.01"
                        // plus "2.50", so "12.51" is sent.
                        String amount = totalAmt == null ? "0.00" : amtFormat.format(totalAmt);
                        bundle.putSerializable("amt", amount);
                        bundle.putString("payBy", payBy);
                        bundle.putSerializable("otherAmtList", (Serializable) paymentProxies);
                        // saveStarted was set above, so the onDestroyView after this pop does not
                        // post the result again.
                        NavigationManager.getInstance().with(view).popBackInternal(getActivity(), bundle);
                        break;
                    default:
                }
                return true;
            }
        });
        toolbar.refreshMenu();
    }

    /**
     * payBy keeps its "selfPay" default unless a non-empty value is passed. The earlier proxies
     * replace the empty list only when the key is present.
     */
    private void readArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            isReceiveOrder = bundle.getBoolean("isReceiveOrder", false);
            orderId = bundle.getString("orderId");
            if (bundle.containsKey("otherAmtList")) {
                paymentProxies = (List<PaymentProxyVO>) bundle.getSerializable("otherAmtList");
            }
            if (!TextUtils.isEmpty(bundle.getString("payBy"))) {
                this.payBy = bundle.getString("payBy");
            }
        }
    }

    /**
     * Runs only when fee types are loaded. With an empty otherAmtList, both paymentProxies and
     * totalAmt keep their earlier values. Each checked row adds its rounded amount and one proxy
     * that carries the shared payWay and order numbers. A null or zero amount clears amtValid and
     * returns at once, leaving the list only partly rebuilt.
     */
    private void buildPaymentProxies() {
        if (otherAmtList.size() > 0) {
            paymentProxies.clear();
            totalAmt = BigDecimal.ZERO;
            for (int i = 0; i < otherAmtList.size(); i++) {
                if (otherAmtList.get(i).getLocalSelectFlag() != null && otherAmtList.get(i).getLocalSelectFlag()) {
                    if (otherAmtList.get(i).getAmt() == null || otherAmtList.get(i).getAmt().compareTo(BigDecimal.ZERO) == 0) {
                        amtValid = false;
                        return;
                    }
                    totalAmt = totalAmt.add(new BigDecimal(amtFormat.format(otherAmtList.get(i).getAmt())));
                    PaymentProxyVO paymentProxyVO = new PaymentProxyVO();
                    paymentProxyVO.setAmtTypeId(otherAmtList.get(i).getId());
                    paymentProxyVO.setAmt(otherAmtList.get(i).getAmt());
                    paymentProxyVO.setPayBy(payBy);
                    paymentProxyVO.setAmtTypeName(otherAmtList.get(i).getTypeValue());
                    paymentProxyVO.setPaymentId(otherAmtList.get(i).getPaymentId());
                    paymentProxyVO.setPayWayId(payWay.getId());
                    paymentProxyVO.setPayWay(payWay.getAccount());
                    paymentProxyVO.setPayWayChannel(payWay.getPayWayChannel());
                    paymentProxyVO.setPayWayCategory(payWay.getPayWayCategory());
                    paymentProxyVO.setDisplayPayWayCategory(payWay.getDisplayPayWayCategory());
                    if (!TextUtils.isEmpty(orderNumber)) {
                        paymentProxyVO.setOrderNumber(orderNumber);
                    }

                    if (!TextUtils.isEmpty(compareOrderNumber)) {
                        paymentProxyVO.setCompareOrderNumber(compareOrderNumber);
                    }
                    paymentProxies.add(paymentProxyVO);
                }
            }
        }
    }

    /**
     * Sums the checked rows, counting a null amount as zero: checked 10.5 and null shows the
     * amount label, the currency symbol and "10.50". With no rows the label is left as it was.
     */
    private void refreshTotal() {
        if (otherAmtList.size() > 0) {
            BigDecimal totalAmt = BigDecimal.ZERO;
            for (int i = 0; i < otherAmtList.size(); i++) {
                if (otherAmtList.get(i).getLocalSelectFlag() != null && otherAmtList.get(i).getLocalSelectFlag()) {
                    totalAmt = totalAmt.add(otherAmtList.get(i).getAmt() == null ? BigDecimal.ZERO : otherAmtList.get(i).getAmt());
                }
            }
            tv_total_amt.setText(getString(R.string.amount) + CurrencyUtils.getCurrencySymbol(getActivity()) + amtFormat.format(totalAmt));
        }

    }

    /**
     * The presenters report back to this fragment as their view; payWayManager serves pay way
     * queries and paging.
     */
    private void initPresenters() {
        paymentPresenter = new PayReceiveOrderController2(getActivity(), this, getClass().getSimpleName(), null);
        otherAmtPresenter = new PayWayCreatePresenter(getActivity(), this, getClass().getSimpleName());
        payWayManager = PayWayQueryController.create(getActivity());
    }

    /**
     * The adapter shares otherAmtList and reports clicks to swipeListener. Menu mode 1 is passed
     * as the adapter expects it.
     */
    private void initRecycler() {
        SwipeLinearLayoutManager linearLayoutManager = new SwipeLinearLayoutManager(getActivity());
        recycler_other_type.setLayoutManager(linearLayoutManager);
        recycler_other_type.addItemDecoration(new DividerItemDecoration(getActivity(), 0, DensityUtils.dpToPx(getContext(), 1.0F), getResources().getColor(R.color.windowBackground)));
        otherAmtAdapter = new com.dorbelia.pad.adapter.ownerother.OwnerOtherAmtDragAdapter(getActivity(), otherAmtList, swipeListener);
        otherAmtAdapter.setMenuMode(1);
        recycler_other_type.setAdapter(otherAmtAdapter);
    }

    /**
     * Mode 1 writes the typed value into the row at the parsed index. An empty result changes
     * nothing, but the total is still refreshed and the keyboard closed.
     */
    public void initAmtListener() {
        amtInputListener = new InputCallback() {
            @Override
            public void onInput(final String result, String keepIndex, int mode) {
                if (!TextUtils.isEmpty(result)) {
                    if (mode == 1) {
                        otherAmtList.get(Integer.parseInt(keepIndex)).setAmt(new BigDecimal(result));
                        otherAmtAdapter.notifyDataSetChanged();
                    }
                }

                refreshTotal();
                amtInputDialog.dismiss();
            }

            @Override
            public void cancel() {
                amtInputDialog.dismiss();
            }
        };
    }

    /**
     * With earlier proxies, the pay way and order number are rebuilt from the first one, since
     * buildPaymentProxies gives every proxy the same pay way. Otherwise the pay way comes from a
     * query. Then the pay way list, fee types and radios are set up, and the adapter last.
     */
    private void initView() {
        tv_total_amt.setText(getString(R.string.amount) + CurrencyUtils.getCurrencySymbol(getActivity()));

        if (!paymentProxies.isEmpty()) {
            payWay = new PayWayVO();
            payWay.setAccount(paymentProxies.get(0).getPayWay());
            payWay.setId(paymentProxies.get(0).getPayWayId());
            payWay.setPayWayCategory(paymentProxies.get(0).getPayWayCategory());
            payWay.setPayWayChannel(paymentProxies.get(0).getPayWayChannel());
            payWay.setDisplayPayWayCategory(paymentProxies.get(0).getDisplayPayWayCategory());
            if (!TextUtils.isEmpty(paymentProxies.get(0).getOrderNumber())) {
                orderNumber = paymentProxies.get(0).getOrderNumber();
            }
            if (payWay != null) {
                showPayWay(payWay.getAccount(), payWay.getPayWayCategory());
            }
        } else {
            // Only a pay way with a positive id is taken as the default; other callbacks leave
            // payWay null.
            payWayManager.queryPayWayList(null, new PayWayController.PayWayCallback() {
                @Override
                public void onPayWaySelected(PayWayVO payWayVO) {
                    if (ParseUtils.unboxLong(payWayVO.getId()) > 0) {
                        payWay = payWayVO;
                        if (payWay != null) {
                            showPayWay(payWay.getAccount(), payWay.getPayWayCategory());
                        }
                    }
                }
            });
        }

        // Page 0 is requested. When a batch starts at index 0 it replaces the cache, later pages
        // append, and each batch is saved again with the current choice checked.
        payWayManager.loadPayWayPage(0, new PayWayQueryController.PayWayListCallback() {
            @Override
            public void onPayWaysLoaded(List<PayWayVOCheckable> list, int newDataStartIndex) {
                if (list != null && !list.isEmpty()) {
                    if (newDataStartIndex == 0) {
                        payWayCheckables.clear();
                    }
                    payWayCheckables.addAll(list);
                    saveOwnerPayWays(payWayCheckables);
                }
            }
        });

        requestOrderNumber();

        SelectRadio.RadioFormat radioFormat = new SelectRadio.RadioFormat() {
            @Override
            public int[] getCheckIcons() {
                return new int[]{R.mipmap.app_default_selected, R.mipmap.app_default_selected_default};
            }

            @Override
            public int[] getSingleSelectIcons() {
                return new int[]{R.mipmap.app_default_selected, R.mipmap.app_default_selected_default};
            }
        };
        iv_app_selected_self.setSelected("selfPay".equals(payBy));
        iv_app_selected_self.setRadioFormat(radioFormat);
        iv_app_selected_partner.setSelected(!"selfPay".equals(payBy));
        iv_app_selected_partner.setRadioFormat(radioFormat);

        initRecycler();
    }

    /**
     * Posts only when a delete succeeded (saveDone) and neither "next" nor "cancel" has already
     * handled the result (saveStarted). The total is re-summed from the proxies' raw amounts and
     * then formatted to two decimals, or "0.00" when it was never computed.
     */
    private void postResult() {
        if (saveStarted || !saveDone) {
            return;
        }

        // 条目为零的情况下payBy无意义
        if (paymentProxies.size() == 0) {
            payBy = "";
        } else {
            this.totalAmt = BigDecimal.ZERO;
            for (PaymentProxyVO paymentProxyVO : paymentProxies) {
                this.totalAmt = this.totalAmt.add(paymentProxyVO.getAmt());
            }
        }

        UnProductCostEntity unProductCostEntity = new UnProductCostEntity();
        String amount = totalAmt == null ? "0.00" : amtFormat.format(totalAmt);
        unProductCostEntity.setAmt(amount);
        unProductCostEntity.setPayBy(payBy);
        unProductCostEntity.setOtherAmtList(paymentProxies);
        EventBusHelper.getInstance().postEvent(unProductCostEntity);
    }

    /**
     * For an edit, the dialog is prefilled with the row's type and amount, and a null amount is
     * passed as null. For an add, both are empty strings.
     */
    private void showAmtDialog(String title) {
        String type = "", amt = "";
        if (selectedPos != -1) {
            type = otherAmtList.get(selectedPos).getTypeValue();
            amt = otherAmtList.get(selectedPos).getAmt() == null ? null : String.valueOf(otherAmtList.get(selectedPos).getAmt());
        }
        PadCostTypeDialog.CostTypeListener costTypeListener = new PadCostTypeDialog.CostTypeListener() {
            @Override
            public void onConfirm(View v, DialogManager.ManagedDialog dialog, String payWayName, String amount) {
                NonprodAmtSaveVO saveVO = new NonprodAmtSaveVO();
                List<NonprodAmtAddVO> addList = new ArrayList<>();
                NonprodAmtAddVO amtAddVO = new NonprodAmtAddVO();
                // Cleared so the coming onSaveSuccess takes the add/update branch rather than the
                // delete branch.
                awaitingSave = false;
                try {
                    // Rounds to cents before saving, so "3.456" becomes 3.46. A value that does
                    // not parse throws, the catch prints it, and the dialog stays open with
                    // nothing sent.
                    BigDecimal amtObject = new BigDecimal(amount).setScale(2, BigDecimal.ROUND_HALF_UP);
                    if (selectedPos == -1) {
                        editingAmt = new OwnerOtherAmtVO();
                        editingAmt.setTypeValue(payWayName);
                        editingAmt.setAmt(amtObject);
                        amtAddVO.setAmtTypeName(payWayName);
                        addList.add(amtAddVO);
                        saveVO.setAddList(addList);
                    } else {
                        // Edits the list row in place, so the new amount shows at once, and sends
                        // an update that carries the row's id.
                        editingAmt = otherAmtList.get(selectedPos);
                        editingAmt.setAmt(amtObject);
                        editingAmt.setTypeValue(payWayName);
                        amtAddVO.setAmtTypeName(payWayName);
                        amtAddVO.setId(editingAmt.getId());
                        addList.add(amtAddVO);
                        saveVO.setUpdateList(addList);
                    }
                    saveAmts(saveVO);
                    otherAmtAdapter.notifyDataSetChanged();
                    dialog.dismiss2();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        PadDialogFactory.createCostTypeDialog(getContext(), costTypeListener, title, type, amt).show();
    }

    /**
     * Passes false to the presenter for every save, add, update and delete alike.
     */
    private void saveAmts(NonprodAmtSaveVO nonprodAmtSaveVO) {
        paymentPresenter.saveOtherAmtType(nonprodAmtSaveVO, false);
    }

    /**
     * Checks only the entry whose id equals payWay's and unchecks the rest. It then stores the
     * list on the owner info and in the refresh cache. Without owner info nothing is changed or
     * stored.
     */
    private void saveOwnerPayWays(List<PayWayVOCheckable> payWays) {
        List<PayWayVO> payWayLists = new ArrayList<>();
        OwnerVO ownerVO = OwnerVO.getOwnerVO();
        if (ownerVO != null) {
            for (PayWayVOCheckable payWayVO : payWays) {
                if (payWay != null && payWay.getId().equals(payWayVO.getId())) {
                    payWayVO.setChecked(true);
                } else {
                    payWayVO.setChecked(false);
                }
                payWayLists.add(payWayVO);
            }
            ownerVO.setPayWayList(payWayLists);
            PrintDataManager.getInstance().saveOwnerInfo(getActivity(), ownerVO);
            HighRefreshDataCache.getInstance().setValue(MZDataCacheType.payWayList, payWays);
        }
    }

    /**
     * The category mark is hidden when the category is empty.
     */
    private void showPayWay(String payWay, String payWayCategory) {
        tv_other_pay_way.setText(payWay);
        tv_other_pay_way_mark.setText(payWayCategory);
        tv_other_pay_way_mark.setVisibility(TextUtils.isEmpty(payWayCategory) ? View.GONE : View.VISIBLE);
    }

    /**
     * The submitted account, category and fee go to the presenter; the created pay way arrives in
     * onPayWayCreated.
     */
    private void showPayAccountDialog() {
        PadPayAccountDialog.SubmitListener payAccountListener = new PadPayAccountDialog.SubmitListener() {
            @Override
            public void onSubmit(View v, DialogManager.ManagedDialog dialog, String payWay, BigDecimal fee, String payWayCategory) {
                otherAmtPresenter.createPayWay(payWay, payWayCategory, fee);
                dialog.dismiss2();
            }
        };
        PadDialogFactory.createPayAccountDialog(getActivity(), payAccountListener).show();
    }

    /**
     * 检查对应类型的其它费用是否可以删除
     */
    private void checkAmtTypeUsed() {
        // Sends the row's fee type id, and the order id as a long when one was passed in.
        PaymentAmtTypeUsedCheckVO paymentAmtTypeUsedCheckVO = new PaymentAmtTypeUsedCheckVO();
        paymentAmtTypeUsedCheckVO.setAmtTypeId(otherAmtList.get(selectedPos).getId());
        if (!TextUtils.isEmpty(orderId)) {
            paymentAmtTypeUsedCheckVO.setOrderId(Long.valueOf(orderId));
        }
        paymentPresenter.checkNonProAmt(paymentAmtTypeUsedCheckVO);
    }

    /**
     * true is passed when there is no owner info, when the owner's numAfterSaveFlag is set, or
     * when an order number is already known; otherwise false.
     */
    private void requestOrderNumber() {
        if (null == OwnerVO.getOwnerVO() || (null != OwnerVO.getOwnerVO() && OwnerVO.getOwnerVO().getPreferencesVO().
                getOwnerPreferencesOrderVO().isNumAfterSaveFlag()) || !TextUtils.isEmpty(orderNumber)) {
            paymentPresenter.loadOtherAmtTypes(true, null);
        } else {
            paymentPresenter.loadOtherAmtTypes(false, null);
        }
    }

    /**
     * Replaces the rows with the server's fee types, then restores check, amount and paymentId
     * from any earlier proxy whose amtTypeId matches a row id. The order-number row is shown only
     * when a number exists. A number is requested only when owner info exists, its
     * numAfterSaveFlag is off and no number is known yet.
     */
    @Override
    public void onOtherAmtTypesLoaded(List<OwnerOtherAmtVO> otherAmts) {
        otherAmtList.clear();
        otherAmtList.addAll(otherAmts);

        // 将已选中的金额回填到列表
        if (paymentProxies.size() > 0) {
            for (int i = 0; i < otherAmtList.size(); i++) {
                OwnerOtherAmtVO ownerOtherAmtVO = otherAmtList.get(i);
                for (int j = 0; j < paymentProxies.size(); j++) {
                    if (ownerOtherAmtVO.getId().equals(paymentProxies.get(j).getAmtTypeId())) {
                        otherAmtList.get(i).setLocalSelectFlag(true);
                        otherAmtList.get(i).setAmt(paymentProxies.get(j).getAmt());
                        otherAmtList.get(i).setPaymentId(paymentProxies.get(j).getPaymentId());
                    }
                }
            }
        }

        refreshTotal();
        otherAmtAdapter.notifyDataSetChanged();

        if (!TextUtils.isEmpty(orderNumber)) {
            tv_order_num.setText(orderNumber);
            id_payment_view.setVisibility(View.VISIBLE);
            line_1.setVisibility(View.VISIBLE);
        } else {
            id_payment_view.setVisibility(View.GONE);
            line_1.setVisibility(View.GONE);
        }

        boolean isReuseOrderNum = null == OwnerVO.getOwnerVO() || OwnerVO.getOwnerVO().getPreferencesVO().getOwnerPreferencesOrderVO().isNumAfterSaveFlag();
        if (!isReuseOrderNum && TextUtils.isEmpty(orderNumber)) {
            paymentPresenter.requestOrderNum(isReceiveOrder);
        }
    }

    /**
     * isReceiveOrder must already come from the arguments; tapping the number opens the edit
     * dialog.
     */
    public void initOrderNumLabel() {
        if (!isReceiveOrder) {
            // 应付款
            tv_order_num_label.setText(getString(R.string.payable_order_num));
        } else {
            // 应收款
            tv_order_num_label.setText(getString(R.string.receivable_order_num));
        }
        tv_order_num.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editOrderNumber();
            }
        });
    }

    /**
     * Any value other than "selfPay", including one from the arguments, switches to "selfPay".
     */
    protected void switchPayBy() {
        if ("selfPay".equals(payBy)) {
            payBy = "advance";
        } else {
            payBy = "selfPay";
        }
        iv_app_selected_self.setSelected("selfPay".equals(payBy));
        iv_app_selected_partner.setSelected(!"selfPay".equals(payBy));
    }

    /**
     * Sends only the id of the row at selectedPos in the delete list; onSaveSuccess removes that
     * row when the server confirms.
     */
    protected void deleteAmt() {
        List<NonprodAmtAddVO> needDel = new ArrayList<>();
        NonprodAmtAddVO delAmt = new NonprodAmtAddVO();
        NonprodAmtSaveVO nonprodAmtSaveVO = new NonprodAmtSaveVO();
        delAmt.setId(otherAmtList.get(selectedPos).getId());
        needDel.add(delAmt);
        nonprodAmtSaveVO.setDelList(needDel);
        saveAmts(nonprodAmtSaveVO);
    }

    // 其它费用也有创建订单号的功能
    @Override
    public void onOrderNumCreated(String createdOrderNum) {
        // The generated number is also kept as compareOrderNumber. The row is shown only for a
        // non-empty number, but both fields are overwritten either way.
        this.orderNumber = createdOrderNum;
        this.compareOrderNumber = createdOrderNum;
        if (!TextUtils.isEmpty(createdOrderNum)) {
            id_payment_view.setVisibility(View.VISIBLE);
            line_1.setVisibility(View.VISIBLE);
            tv_order_num.setText(orderNumber);
        }
    }

}
