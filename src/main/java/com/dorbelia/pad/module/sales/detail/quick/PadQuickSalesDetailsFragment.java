/*
 * Drives a sales order detail screen: it builds or loads an order into the shared billModel, shows
 * it through a sectioned RecyclerView adapter, and offers toolbar actions to save, deliver or
 * confirm, delete, print, share, start or undo OCR conversion, and take online payment.
 * onViewReady must run initData first, because initToolbar, initRecyclerView and every action read
 * billModel; existing orders are then fetched by reloadOrder. Each successful save ends in
 * reloadOrder, which swaps in the server order, recomputes product flags and overpaid state,
 * refreshes toolbar and list, and starts the online-pay check when a payment action set
 * isQuickOnlinePay. Back navigation depends on whether the order differs from its stored snapshot
 * and on which screen opened this one.
 */
package com.dorbelia.pad.module.sales.detail.quick;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.lifecycle.Observer;
import androidx.navigation.NavOptions;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lzy.imagepicker.bean.DownImageEvent;
import com.dorbelia.mobile.activity.pay.PayQrCodeActivity;
import com.dorbelia.mobile.activity.print.BluetoothPrintPreviewActivity;
import com.dorbelia.mobile.bean.OrderProductFlagsParam;
import com.dorbelia.mobile.bean.order2.OrderVO;
import com.dorbelia.mobile.bean.order2.PaymentProxyListVO;
import com.dorbelia.mobile.bean.order2.PaymentProxyVO;
import com.dorbelia.mobile.bean.refund.OrderProductFlags;
import com.dorbelia.mobile.bill.moel.BillDetailModel;
import com.dorbelia.mobile.bill.helper.OrderProductFlagsFiller;
import com.dorbelia.mobile.client_supplier.cache.ClientCacheLoader;
import com.dorbelia.mobile.deal.DealLegitimacyChecker;
import com.dorbelia.mobile.deal.controller.PayWayController;
import com.dorbelia.mobile.fragment.client.ClientListHelper;
import com.dorbelia.mobile.session2.PrintDataManager;
import com.dorbelia.mobile.utility.AmountCalculator;
import com.dorbelia.mobile.utility.ClientSaleHelper;
import com.dorbelia.mobile.utility.DialogHelper;
import com.dorbelia.mobile.utility.OrderPermissionHelper;
import com.dorbelia.mobile.utility.ShareImageHelper;
import com.dorbelia.mzcommon.cache.MZDataCacheType;
import com.dorbelia.mzcommon.cache.UserDataCache;
import com.dorbelia.pad.R;
import com.dorbelia.pad.module.customer.detail.SaleRecordTableFragment;
import com.dorbelia.pad.module.sales.OrderDetailFiller;
import com.dorbelia.pad.module.sales.detail.quick.adapter.PadQuickSalesDetailsAdapter;
import com.dorbelia.pad.module.sales.detail.quick.order.SalesOrderRepository;
import com.dorbelia.pad.widget.dialog.PadSmartConversionDialog;
import com.dorbelia.pad.widget.dialog.PadUndoConversionDialog;
import com.dorbelia.pad.widget.dialog.PadDialogFactory;
import com.dorbelia.pad.widget.view.PadAmountMarkView;
import com.dorbelia.pad.widget.view.PadToolbarHandler;
import com.zalvania.base.activity.common.callback.ResultCallback;
import com.zalvania.base.bean.WarehouseListVO;
import com.zalvania.base.common.bean.AddressVO;
import com.zalvania.base.common.bean.ClientInfoVO;
import com.zalvania.base.common.bean.crm.owner.OwnerALLPrintVO;
import com.zalvania.base.common.bean.crm.owner.OwnerPrintVO;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.frame.base.BaseFragment;
import com.zalvania.base.frame.base.Message;
import com.zalvania.base.http.retrofit.HttpResponseObserver;
import com.zalvania.base.navigation.NavigationBuilder;
import com.zalvania.base.navigation.NavigationManager;
import com.zalvania.base.permission.OrderPermissionManager;
import com.zalvania.base.permission.PricePermissionManager;
import com.zalvania.base.service.ICacheDataMgrService;
import com.zalvania.base.service.locator.ServiceLocator;
import com.zalvania.base.util.TempDataStore;
import com.zalvania.base.widget.dialog.base.MessageDialogFactory;
import com.zalvania.base.widget.utils.BigDecimalUtils;
import com.zalvania.base.widget.utils.DensityUtils;
import com.zalvania.base.widget.utils.ParseUtils;
import com.zalvania.base.widget.utils.PrefUtils;
import com.zalvania.base.widget.utils.ToastUtils;
import com.zalvania.base.widget.utils.GsonUtils;
import com.zalvania.base.widget.utils.decoration.DividerDecoration.DividerBuilder;
import com.zalvania.base.widget.view.item.ProviderItem;
import com.zalvania.base.widget.view.toolbar.BaseToolbar;
import com.zalvania.base.widget.view.toolbar.entity.ToolbarMenu;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Every action reads and mutates the single billModel, and asynchronous results are delivered
 * through LiveData observers or HTTP callbacks that write back into that model before calling
 * reloadOrder.
 */
public class PadQuickSalesDetailsFragment extends BaseFragment {
    /**
     * Its menus come from the buildToolbar override in initToolbar; refresh is called once at
     * setup and again after every successful reload, so the menu set can follow the order's new
     * id, type and status.
     */
    @BindView(R.id.tl_toolbar)
    BaseToolbar toolbar;
    @BindView(R.id.amount_sticky)
    LinearLayout amountSticky;
    /**
     * Receives the running totals from the adapter's AmountListener; that listener null-checks it
     * before use.
     */
    @BindView(R.id.padAmountMarkView)
    PadAmountMarkView padAmountMarkView;
    @BindView(R.id.rv_list)
    RecyclerView recyclerView;
    /**
     * Created in initRecyclerView, so it is null before onViewReady; onActivityResult checks for
     * that, while reloadOrder and onDeleteAddress assume it exists.
     */
    private PadQuickSalesDetailsAdapter salesAdapter;
    /**
     * Public and left null until initData; initData returns at once when it is already non-null,
     * so a model assigned before the view is ready, or kept across view recreation, is reused
     * instead of rebuilt.
     */
    public BillDetailModel billModel = null;

    /**
     * Two modes: with isBack false it only returns a builder for the caller to carry out, and with
     * isBack true it navigates immediately and then returns an empty builder. The target depends
     * on the "from" argument: when it names SaleRecordTableFragment the route stays in the home
     * host without a container, otherwise it goes to nav_pad_home_fragment. With no arguments at
     * all an empty builder comes back and nothing is done.
     */
    private NavigationBuilder navigateToOrderList(boolean isBack) {
        Bundle arguments = getArguments();
        if (null != arguments) {
            // The default of "" makes a missing "from" key behave like any other caller, taking
            // the home-container route.
            boolean isBackToClientDetail = TextUtils.equals(
                    arguments.getString("from", ""),
                    SaleRecordTableFragment.class.getSimpleName());

            if (isBackToClientDetail) {
                // Returned to buildRequestOptions, which hands it to the toolbar's back entity;
                // setFinishCurrent(false) keeps this fragment alive while the builder is applied.
                if (!isBack) {
                    return NavigationBuilder.create()
                            .setFinishCurrent(false)
                            .setActivity(getActivity())
                            .setDestinationId(R.id.nav_home_host_fragment);
                } else {
                    // Used from the discard-changes dialog: a single popBack returns to the record
                    // table screen that opened this one.
                    NavigationManager.getInstance()
                            .bindActivity(getActivity(), R.id.nav_home_host_fragment)
                            .popBack();
                }
            } else {
                // setLaunchSingleTop makes the navigation reuse an existing home fragment on top
                // instead of stacking a second copy.
                if (!isBack) {
                    return NavigationBuilder.create()
                            .setFinishCurrent(false)
                            .setActivity(getActivity())
                            .setDestinationId(R.id.nav_home_host_fragment)
                            .setContainerId(R.id.nav_pad_home_fragment)
                            .setNavOptions(new NavOptions.Builder().setLaunchSingleTop(true).build());
                } else {
                    // Same singleTop navigation, performed immediately with an empty argument
                    // bundle because the dialog has already confirmed leaving.
                    NavigationManager.getInstance()
                            .bindActivity(getActivity(), R.id.nav_home_host_fragment)
                            .navigateWithOptions(R.id.nav_pad_home_fragment,
                                    new Bundle(),
                                    new NavOptions.Builder().setLaunchSingleTop(true).build());
                }
            }
        }
        // Reached when there are no arguments or when navigation has already been carried out
        // above.
        return NavigationBuilder.create();
    }

    /**
     * Saves the order in its "wait" state, the form used by the padstr094 and padstr492 actions.
     * New orders need create permission for "sales" and go through saveOrderAsWait; existing ones
     * need update permission for the creator and branch and go through resaveOrderAsWait. A failed
     * permission check returns without saving.
     */
    private void saveOrder() {
        if (billModel.isNewOrder) {
            //新建订单
            if (!OrderPermissionManager.getInstance().hasCreatePermission(getActivity(), "sales", true)) {
                return;
            }
            // A null emission means the save did not produce an order and is ignored, so
            // isNewOrder and orderId stay unchanged and the same action can be retried.
            getViewModel(SalesOrderRepository.class).saveOrderAsWait(Message.obtain(PadQuickSalesDetailsFragment.this), billModel).observeForever(new Observer<OrderVO>() {
                @Override
                public void onChanged(OrderVO data) {
                    if (data != null) {
                        // orderId must be set before reloadOrder, which fetches by
                        // billModel.orderId; the reload's success then clears isNewOrder so later
                        // saves take the resave branch.
                        billModel.orderId = String.valueOf(data.getId());
                        ToastUtils.showShortToast(getContext(), getString(R.string.padstr532));
                        reloadOrder();
                    }
                }
            });
        } else {
            //非新建订单
            if (!OrderPermissionHelper.canUpdateOrderSimple(activity, billModel.createBy, true, billModel.orderDetailVo.simpleBranchVO.getBranchId())) {
                return;
            }
            // Existing orders keep their id, so only a toast and a reload follow a successful
            // resave.
            getViewModel(SalesOrderRepository.class).resaveOrderAsWait(Message.obtain(PadQuickSalesDetailsFragment.this), billModel).observeForever(new Observer<OrderVO>() {
                @Override
                public void onChanged(OrderVO data) {
                    if (data != null) {
                        ToastUtils.showShortToast(getContext(), getString(R.string.padstr755));
                        reloadOrder();
                    }
                }
            });
        }
    }

    /**
     * Fetches billModel.orderId and rebuilds all screen state from the result. It is the common
     * end point after saves, confirmations, OCR requests and OCR cancellation, and on first
     * display of an existing order; a null result on success changes nothing.
     */
    private void reloadOrder() {
        getViewModel(SalesOrderRepository.class).fetchOrder(Message.obtain(this), billModel.orderId, new HttpResponseObserver<OrderVO>() {
            @Override
            public void onFailure(Throwable e, int code) {
                // The server message is shown for every failure; only a message containing the
                // specific marker text below also closes the screen with popBack.
                ToastUtils.showShortToastNoContext(e.getMessage());
                // getMessage is checked for null first, because a throwable without a message
                // would otherwise throw inside the failure handler.
                if (e.getMessage() != null && e.getMessage().contains("不支持此单据")) {
                    NavigationManager.getInstance()
                            .bindActivity(getActivity(), R.id.nav_home_host_fragment).popBack();
                }
            }

            @Override
            public void onSuccess(OrderVO vo) {
                if (vo != null) {
                    // From here on the toolbar and saveOrder treat the order as existing, even if
                    // it was created as new moments earlier.
                    billModel.isNewOrder = false;
                    billModel.setOrderDetailVo(vo);
                    OrderProductFlagsParam orderProductFlagsParam = new OrderProductFlagsParam();
                    orderProductFlagsParam.setNewOrder(false);
                    // The flags are rebuilt from the fetched order: setNewOrder(false), the
                    // order's own owner config rather than the session owner, and its branch, so
                    // permissions follow the branch the server stored.
                    orderProductFlagsParam.setOrderType(billModel.orderType);
                    orderProductFlagsParam.setOwnerVO(billModel.ownerVO);
                    orderProductFlagsParam.setOwnerVOCfg(billModel.orderDetailVo.getOwnerCfg());
                    // A missing branch id is passed as 0 instead of being unboxed from null.
                    orderProductFlagsParam.setBranchId(billModel.orderDetailVo.getBranchId() == null ? 0 : billModel.orderDetailVo.getBranchId());
                    // fillFlags writes into the existing billModel.orderProductFlags object, the
                    // same instance the adapter and the toolbar read.
                    OrderProductFlagsFiller.fillFlags(activity, billModel.orderProductFlags, orderProductFlagsParam);

                    // originalOutPaidAmt keeps the overpaid amount only when the paid status is
                    // one of the two overcharge values, or the order is still "wait" with a
                    // positive overpaid amount; otherwise it is zero. Example: status "wait" and
                    // overpaid 20 gives 20; status "wait" and overpaid 0 gives 0; another status
                    // with no overcharge paid status gives 0 even with overpaid 20.
                    boolean isUnSubmit = "wait".equals(billModel.orderDetailVo.getOrderStatus());
                    if ("overchargePurchasePaid".equals(billModel.orderDetailVo.getOrderPaidStatus()) ||
                            "overchargeSalesPaid".equals(billModel.orderDetailVo.getOrderPaidStatus()) ||
                            (isUnSubmit && BigDecimalUtils.isPositive(billModel.orderDetailVo.getOverpaidAmt()))) {
                        // The padstr094 and padstr492 actions compare receivedAmt with this value
                        // through getOriginalOutPaidAmt: with receivedAmt 50 and a stored 20 they
                        // ask for confirmation, with receivedAmt 10 they do not.
                        billModel.originalOutPaidAmt = billModel.orderDetailVo.getOverpaidAmt();
                    } else {
                        billModel.originalOutPaidAmt = BigDecimal.ZERO;
                    }
                    // Rebuilding the toolbar here lets the menu switch from the new-order set to
                    // the set for the fetched type and status.
                    toolbar.refresh();
                    salesAdapter.notifyDataSetChanged();

                    //重置scroll
                    recyclerView.scrollToPosition(0);
                    // scrollToPosition may only bring the first item into view;
                    // scrollToPositionWithOffset(0, 0) also aligns its top edge with the list top,
                    // clearing any partial offset left from the old content.
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    if (null != linearLayoutManager) {
                        linearLayoutManager.scrollToPositionWithOffset(0, 0);
                    }

                    // isQuickOnlinePay is raised by the payment menu actions before saving, so the
                    // reload that follows a successful save is what opens the payment flow.
                    if (billModel.isQuickOnlinePay) {
                        checkOnlinePayStatus();
                    }
                }
            }
        });
    }

    /**
     * Runs the checks in a fixed order and stops at the first failure with a toast and false.
     * Every failure also clears isQuickOnlinePay, so a payment action that fails validation does
     * not open the payment flow on some later reload. The argument is the resource id of the
     * requested action and only changes the attachment check.
     */
    private boolean validateBeforeSubmit(int orderStatusResId) {
        //选择客户
        if (billModel.orderDetailVo.getClientId() == 0) {
            ToastUtils.showShortToast(getContext(), getResources().getString(R.string.padstr033));
            billModel.isQuickOnlinePay = false;
            return false;
        }

        //上传原图
        if (orderStatusResId != R.string.padstr094 && TextUtils.isEmpty(billModel.orderDetailVo.getFileInfoIds())) {
            ToastUtils.showShortToast(getContext(), getResources().getString(R.string.padstr533));
            billModel.isQuickOnlinePay = false;
            return false;
        }

        //交货校验
        if ((billModel.orderDetailVo.getDeliveredStatus()).equals("partialDelivered")) {
            // Only an amount equal to zero fails for a partially delivered order; any nonzero
            // amount, including a negative one, passes.
            int d = BigDecimalUtils.compare(billModel.orderDetailVo.getDeldAmt(), BigDecimal.ZERO);
            if (d == 0) {
                ToastUtils.showShortToast(getContext(), getResources().getString(R.string.padstr412));
                billModel.isQuickOnlinePay = false;
                return false;
            }
        }

        // The order-number rules apply only when the model reports that numbers must be entered
        // for this order.
        if (billModel.checkCreatOrderNumber()) {
            // 订单单号不能为空
            if (TextUtils.isEmpty(billModel.orderDetailVo.getOrderNumber())) {
                ToastUtils.showShortToast(getContext(), getResources().getString(R.string.padstr109));
                billModel.isQuickOnlinePay = false;
                return false;
            }
            //订单长度
            if (billModel.orderDetailVo.getOrderNumber().length() > 32) {
                ToastUtils.showShortToast(getContext(), getResources().getString(R.string.padstr400));
                billModel.isQuickOnlinePay = false;
                return false;
            }
        }

        // When the owner preference for numbering after save is off, every payment row with a
        // nonzero amount must carry its own number. Rows with a zero amount are skipped, and the
        // toast names the row one-based: a failing third row (i = 2) reports 3.
        if (!billModel.ownerVO.getPreferencesVO().getOwnerPreferencesOrderVO().isNumAfterSaveFlag()) {
            PaymentProxyListVO paymentSaveList = billModel.orderDetailVo.getPaymentSaveList();
            if (paymentSaveList != null) {
                List<PaymentProxyVO> paymentProxyVOList = paymentSaveList.getPaymentOrderVOEditList();
                if (paymentProxyVOList != null && paymentProxyVOList.size() != 0) {
                    for (int i = 0; i < paymentProxyVOList.size(); i++) {
                        PaymentProxyVO vo = paymentProxyVOList.get(i);
                        int d = BigDecimalUtils.compare(vo.getAmt(), BigDecimal.ZERO);
                        if (d != 0) {
                            if (TextUtils.isEmpty(vo.getOrderNumber())) {
                                ToastUtils.showShortToast(getContext(), String.format(getResources().getString(R.string.padstr157), i + 1));
                                billModel.isQuickOnlinePay = false;
                                return false;
                            }
                        }
                    }
                }
            }
        }
        return true;
    }

    /**
     * Decides whether leaving should ask for confirmation. New orders always count as modified,
     * "ocring" orders never do, and any other existing order counts as modified when its current
     * JSON serialization differs from the localOrderDetailStr snapshot held by the model.
     */
    private boolean isOrderModified() {
        //标记是否允许保存
        boolean allowSaveFlag = false;
        if (billModel.isNewOrder) {
            allowSaveFlag = true;
        } else {
            // getType is dereferenced directly, so an existing order is expected to carry a type
            // here.
            if (billModel.orderDetailVo.getType().equals("ocring")) {
                allowSaveFlag = false;
            } else {
                allowSaveFlag = !billModel.localOrderDetailStr.equals(GsonUtils.toJson2(billModel.orderDetailVo));
            }
        }
        return allowSaveFlag;
    }

    /**
     * Clears isQuickOnlinePay before the asynchronous check so each trigger produces at most one
     * request. The branch's online-pay status decides the outcome: an empty status does nothing,
     * "disabled" shows a long toast and stops, the three listed review states open an
     * informational alert, and any other non-empty status opens the payment QR code.
     */
    private void checkOnlinePayStatus() {
        if (billModel.isQuickOnlinePay) {
            billModel.isQuickOnlinePay = false;
            PayWayController.newInstance(getActivity()).checkOnlinePay(billModel.orderDetailVo.getBranchId(), new ResultCallback<String>() {
                @Override
                public void call(String status) {
                    if (!TextUtils.isEmpty(status)) {
                        String content = getActivity().getString(R.string.str_online_payment);
                        String detail = "";
                        // Only the three listed states assign a non-empty detail; that value
                        // decides between the alert and the QR code, while the alert itself shows
                        // only content with a single acknowledge button.
                        switch (status) {
                            //未申请
                            case "notApplied":
                                content = getActivity().getString(R.string.str_credit_not_applied);
                                detail = getActivity().getString(R.string.str_goto_apply);
                                break;
                            //审核不通过
                            case "auditFailed":
                                content = getActivity().getString(R.string.str_credit_not_approved);
                                detail = getActivity().getString(R.string.str_view_details);
                                break;
                            //审核中
                            case "underReview":
                                content = getActivity().getString(R.string.str_credit_under_review);
                                detail = getActivity().getString(R.string.str_goto_view);
                                break;
                            //已停用
                            case "disabled":
                                ToastUtils.showLongToastNoContext(getString(R.string.payment_client_disabled));
                                return;
                        }
                        if (!TextUtils.isEmpty(detail)) {
                            MessageDialogFactory.newAlertResButtonSingleDialog(getActivity(), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                }
                            }, content, true, R.string.iknow).show();
                        } else {
                            // Passing false makes showPayQrCode use the full unpaid amount rather
                            // than the variant that subtracts payments made since the order was
                            // loaded.
                            showPayQrCode(false);
                        }
                    }
                }
            });
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.module_sales_quick_detail_fragment;
    }

    /**
     * initData has to come first because initToolbar and initRecyclerView both read billModel.
     * Existing orders are then fetched; new orders are already filled by initData and need no
     * request.
     */
    @Override
    public void onViewReady(View view, Bundle savedInstanceState) {
        initData();
        initToolbar();
        initRecyclerView();

        ClientCacheLoader.getInstance().applySortByCreateDate(getActivity(), true);

        if (!billModel.isNewOrder) {
            reloadOrder();
        } else {
            // A zero client id or a missing client object marks the new order with
            // isEditChangeClient, so one without a usable client is flagged even when an id is
            // present.
            long clientId = ParseUtils.unboxLong(billModel.orderDetailVo.getClientId());
            if (clientId == 0 || billModel.orderDetailVo.getClient() == null) {
                billModel.isEditChangeClient = true;
            }
        }
    }

    /**
     * Back-press handling: an unmodified order returns the navigation builder from
     * navigateToOrderList; a modified order opens a discard dialog whose confirm navigates
     * directly, and the method returns a builder with setFinishCurrent(true). Called without a
     * back press, it returns a builder whose finish flag equals the modified state.
     */
    @Override
    public NavigationBuilder buildRequestOptions(boolean onBackPressed) {
        // Computed once up front so the branch below and the returned builder agree on the same
        // state.
        boolean modified = isOrderModified();
        if (onBackPressed) {
            if (!modified) {
                return navigateToOrderList(false);
            } else {
                MessageDialogFactory.newAlertDialog(getContext(), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        navigateToOrderList(true);
                    }
                }, getString(R.string.padstr134)).show();
            }
        }
        return NavigationBuilder.create().setFinishCurrent(modified);
    }

    /**
     * Builds the model only once. Arguments give orderId and orderType (default "sales"); an empty
     * orderId starts the new-order setup of flags, default salesman, default client, warehouse,
     * print settings and any stashed draft, while an existing id gets an empty order and empty
     * flags that reloadOrder replaces. Payment permissions for "salespay" are computed in both
     * cases.
     */
    void initData() {
        if (billModel != null) return;
        billModel = BillDetailModel.build();
        billModel.ownerVO = OwnerVO.getOwnerVO();
        Bundle args = getArguments();
        if (null != args) {
            billModel.orderId = args.getString("orderId");
            billModel.orderType = args.getString("orderType", "sales");
            // isReceiveOrder is true only for the "sales" order type.
            billModel.isReceiveOrder = "sales".equals(billModel.orderType);

            if (TextUtils.isEmpty(billModel.orderId)) {
                billModel.isNewOrder = true;
                // The block runs when either the order or the flags are missing; in that case a
                // fresh OrderVO replaces whatever order the model held.
                if (billModel.orderDetailVo == null
                        || billModel.orderProductFlags == null) {
                    billModel.orderDetailVo = new OrderVO();

                    OwnerVO ownerCache = ServiceLocator.getInstance().getService(ICacheDataMgrService.class).getOwner();
                    if (ownerCache == null) {
                        if (null != getActivity()) {
                            ownerCache = UserDataCache.getInstance().getObject(MZDataCacheType.sp_ownerInfo, OwnerVO.class);
                        }
                    }

                    // Flags are created only when absent, so an existing flags object is reused
                    // and refilled.
                    if (billModel.orderProductFlags == null) {
                        billModel.orderProductFlags = new OrderProductFlags();
                    }
                    //获取当前商户权限
                    OrderProductFlagsParam orderProductFlagsParam = new OrderProductFlagsParam();
                    orderProductFlagsParam.setNewOrder(true);
                    orderProductFlagsParam.setOrderType(billModel.orderType);
                    orderProductFlagsParam.setOwnerVO(billModel.ownerVO);
                    // A new order has no order-level owner config yet, so the session owner serves
                    // as both owner and config; reloadOrder passes the order's getOwnerCfg
                    // instead.
                    orderProductFlagsParam.setOwnerVOCfg(billModel.ownerVO);
                    // A fresh OrderVO normally carries no branch, so this usually passes 0.
                    orderProductFlagsParam.setBranchId(billModel.orderDetailVo.getBranchId() == null ? 0 : billModel.orderDetailVo.getBranchId());
                    OrderProductFlagsFiller.fillFlags(getContext(), billModel.orderProductFlags, orderProductFlagsParam);

                    // The logged-in user from stored preferences becomes the salesman only when no
                    // salesman name is set and the flags do not bind the salesman to the client;
                    // the bound case is handled through ClientSaleHelper when a default client is
                    // applied.
                    if (TextUtils.isEmpty(billModel.orderDetailVo.getOwnByName()) && !billModel.orderProductFlags.isBindSalesManFlag()) {
                        //新建默认成登录人
                        billModel.orderDetailVo.setOwnBy(PrefUtils.getStoredString(getActivity(), "userName"));//业务员id
                        billModel.orderDetailVo.setOwnByName(PrefUtils.getStoredString(getActivity(), "Name"));//业务员name
                    }

                }

                // The computed flags are copied onto the order so that the order object carries
                // the boxing, measure, client SKU and cost display settings itself.
                billModel.initCountAndPriceFormat();
                billModel.orderDetailVo.setLocalOrderProductFlags(billModel.orderProductFlags);
                billModel.orderDetailVo.setBoxingFlag(billModel.orderProductFlags.isBoxFlag());//分装
                billModel.orderDetailVo.setMeasFlag(billModel.orderProductFlags.isMeasFlag());
                billModel.orderDetailVo.setClientSkuFlag(billModel.orderProductFlags.isPrintOfGoodsFlag());
                billModel.orderDetailVo.getPageDisplayFlagJson().setAvgPriceFlag(billModel.orderProductFlags.isCostFlag());

                // Keeps an owner config that is already present and defaults to the session owner
                // only when none exists.
                if (null == billModel.orderDetailVo.getOwnerCfg()) {
                    billModel.orderDetailVo.setOwnerCfg(billModel.ownerVO);
                }

                // A default client is considered only when no client is set, the owner preference
                // is on, and the preferred id is non-null and positive.
                if (billModel.orderDetailVo.getClientId() == 0
                        && billModel.ownerVO.getPreferencesVO().getOwnerPreferencesOrderVO().isOrderDefaultClientFlag()
                        && null != billModel.ownerVO.getPreferencesVO().getOwnerPreferencesOrderVO().getOrderDefaultClientId()
                        && billModel.ownerVO.getPreferencesVO().getOwnerPreferencesOrderVO().getOrderDefaultClientId() > 0) {
                    ClientInfoVO defaultClientInfoVO = ClientListHelper
                            .getCustomerById(billModel.ownerVO.getPreferencesVO().getOwnerPreferencesOrderVO().getOrderDefaultClientId());

                    if (defaultClientInfoVO != null) {
                        Long selectedClientId = defaultClientInfoVO.getId();
                        // The client is assigned only when its id is positive and it is available;
                        // the salesman step below still runs for any client found, available or
                        // not.
                        if (selectedClientId != null && selectedClientId > 0 && defaultClientInfoVO.isAvaliable()) {
                            billModel.orderDetailVo.setClientId(selectedClientId);
                            billModel.orderDetailVo.setClient(defaultClientInfoVO);
                        }

                        // Only sales and sales-refund orders with bound salesmen run the
                        // assignment; its result callback takes no action.
                        if (billModel.orderProductFlags.isBindSalesManFlag() &&
                                ("sales".equals(billModel.orderType) || "salesRefund".equals(billModel.orderType))) {
                            ClientSaleHelper.assignOrderOwner(getActivity(), billModel.orderDetailVo, billModel.isNewOrder,
                                    billModel.orderType, new ResultCallback<Boolean>() {
                                        @Override
                                        public void call(Boolean aBoolean) {

                                        }
                                    });
                        }

                    }

                }
                // Taken after the default client step, so a default client counts as the order's
                // original client.
                billModel.originalClientId = billModel.orderDetailVo.getClientId();

                //新建开启仓库 选择仓库
                if (billModel.orderProductFlags.isWareHouseFlag() && billModel.orderDetailVo.getProdWHId() <= 0) {
                    OwnerVO ownerCache = ServiceLocator.getInstance().getService(ICacheDataMgrService.class).getOwner();
                    if (ownerCache == null) {
                        if (null != getActivity()) {
                            ownerCache = UserDataCache.getInstance().getObject(MZDataCacheType.sp_ownerInfo, OwnerVO.class);
                        }
                    }
                    // The user token's common warehouse is used only when it is positive and the
                    // owner has a non-empty warehouse list.
                    if (PrintDataManager.getInstance().getUserToken() != null && null != PrintDataManager.getInstance().getUserToken().getSelfBizDataJson()
                            && PrintDataManager.getInstance().getUserToken().getSelfBizDataJson().getCommonWarehouseId() > 0
                            && ownerCache.getWarehouseList() != null && ownerCache.getWarehouseList().size() > 0) {
                        String name = "";
                        // The name is looked up by id and the first match wins. Example: common id
                        // 7 with list ids 3 and 7 sets warehouse 7 with its name; a list of 3 and
                        // 5 leaves the order without a warehouse.
                        for (WarehouseListVO warehouseListVO : ownerCache.getWarehouseList()) {
                            if (warehouseListVO.getId() == PrintDataManager.getInstance().getUserToken().getSelfBizDataJson().getCommonWarehouseId()) {
                                name = warehouseListVO.getName();
                                break;
                            }
                        }
                        // An empty name, whether no match or a blank entry, leaves the warehouse
                        // fields untouched.
                        if (!TextUtils.isEmpty(name)) {
                            billModel.orderDetailVo.setProdWHId(PrintDataManager.getInstance().getUserToken().getSelfBizDataJson().getCommonWarehouseId());
                            billModel.orderDetailVo.setProdWHDescr(name);
                        }
                    }
                }

                // Sales print settings come from the cached print info; without it a fresh
                // OwnerPrintVO with print size "A4" is used.
                OwnerPrintVO printMode;
                OwnerALLPrintVO printInfo = PrintDataManager.getInstance().getPrintInfo(getContext());
                if (printInfo != null) {
                    printMode = PrintDataManager.getInstance().getPrintInfo(getContext()).getSales().getOwnerPrintVO();
                } else {
                    printMode = new OwnerPrintVO();
                    printMode.setPrintSize("A4");
                }
                billModel.orderDetailVo.setPrint(printMode);

                // remoteUsers stays null when there is no print info, and that null is stored on
                // the order.
                List remoteUsers = null;
                if (printInfo != null) {
                    remoteUsers = PrintDataManager.getInstance().getPrintInfo(getContext()).getSales().getRemoteUsers();
                }
                billModel.orderDetailVo.setRemoteUsers(remoteUsers);

                // 暂存的订单数据存在则直接使用
                OrderVO tmpOrderVO = TempDataStore.with(PadQuickSalesDetailsFragment.class.getSimpleName()).peek(OrderVO.class);
                if (null != tmpOrderVO) {
                    billModel.orderDetailVo = tmpOrderVO;
                }
                // needRefreshSalesMan is true exactly when fillOrderDetail returns false.
                billModel.needRefreshSalesMan = !OrderDetailFiller.fillOrderDetail(billModel, "SaleDetailFragment");
            } else {
                if (billModel.orderDetailVo == null) {
                    billModel.setOrderDetailVo(new OrderVO());
                }
                // Empty flags for an existing order; reloadOrder fills this same object once the
                // order arrives.
                billModel.orderProductFlags = new OrderProductFlags();
            }
            // Set on both paths; for existing orders reloadOrder later swaps in the server's order
            // with its real status.
            billModel.orderDetailVo.setOrderStatus("unDelivered");
        }

        // Evaluated once, when the model is first built, so later changes to createBy made by
        // reloadOrder do not update these four payment permissions.
        boolean viewFlag = OrderPermissionManager.getInstance().hasViewPermission(getContext(),
                PrefUtils.getStoredString(getContext(), "env_username"), "salespay", false);
        boolean createFlag = OrderPermissionManager.getInstance().hasCreatePermission(getContext(),
                "salespay", false);
        boolean updateFlag = OrderPermissionManager.getInstance().hasUpdatePermission(getContext(),
                billModel.createBy, "salespay", false);
        boolean deleteFlag = OrderPermissionManager.getInstance().hasDeletePermission(getContext(),
                billModel.createBy, "salespay", false);
        billModel.localOrderPermission.setCreatePaymentPermission(createFlag);
        billModel.localOrderPermission.setEditPaymentPermission(updateFlag);
        billModel.localOrderPermission.setViewPaymentPermission(viewFlag);
        billModel.localOrderPermission.setDeletePaymentPermission(deleteFlag);
    }

    /**
     * Installs the handler that both builds the menus and reacts to their clicks, then refreshes
     * once to show the initial set.
     */
    private void initToolbar() {
        toolbar.setConfigToolbar(new PadToolbarHandler(3) {

            // Menus are chosen from orderId, the order type and the status. With an id:
            // "enclosure" orders get one set for "wait" and another for other statuses, "ocring"
            // and "kfocr" get their own sets, and any other type adds nothing. Without an id the
            // new-order set is shown. Online-payment entries appear only when the owner enables
            // online payment and the user has price create access for this order type.
            @Override
            protected boolean buildToolbar(BaseToolbar toolbar) {
                // 编辑
                if (!TextUtils.isEmpty(billModel.orderId)) {
                    if (!TextUtils.isEmpty(billModel.orderDetailVo.getType())) {
                        // 快速录单
                        if (billModel.orderDetailVo.getType().equals("enclosure")) {
                            toolbar.addMenu(ToolbarMenu.build(1).setResTitle(R.string.padstr204));

                            // getOrderStatus is dereferenced directly, so "enclosure" orders need
                            // a status here.
                            if (billModel.orderDetailVo.getOrderStatus().equals("wait")) {
                                toolbar.addMenu(ToolbarMenu.build(2).setResTitle(R.string.padstr021).setTextSize(13).setColor(R.color.color_base));
                                toolbar.addMenu(ToolbarMenu.build(2).setResTitle(R.string.padstr094).setTextSize(13).setColor(R.color.color_base));
                                toolbar.addMenu(ToolbarMenu.build(2).setResTitle(R.string.padstr102).setTextSize(13).setColor(R.color.color_disabled));
                                if (OwnerVO.getOwnerVO().getOwnerBizVO().isOnlinePaymentFlag()
                                        && PricePermissionManager.getInstance().hasCreateAccess(getActivity(), billModel.orderType)) {
                                    // The "wait" set uses the padstr492 payment action, which
                                    // saves the order in its wait state; the other sets use
                                    // padstr490, which delivers a new order or confirms an
                                    // existing one.
                                    toolbar.addMenu(ToolbarMenu.build(2).setResTitle(R.string.padstr492).setTextSize(13).setLinkId(R.drawable.module_sales_detail_more_selector));
                                    toolbar.addMenu(ToolbarMenu.build(2).setIcon(R.drawable.module_sales_detail_more_selector));
                                }
                            } else {
                                toolbar.addMenu(ToolbarMenu.build(2).setResTitle(R.string.padstr482).setTextSize(13).setColor(R.color.color_base));
                                toolbar.addMenu(ToolbarMenu.build(2).setResTitle(R.string.padstr081).setTextSize(13).setColor(R.color.color_base));
                                if (billModel.orderProductFlags.isHasMZCoin()) {
                                    toolbar.addMenu(ToolbarMenu.build(2).setResTitle(R.string.padstr270).setTextSize(13).setColor(R.color.color_disabled));
                                }
                                if (OwnerVO.getOwnerVO().getOwnerBizVO().isOnlinePaymentFlag()
                                        && PricePermissionManager.getInstance().hasCreateAccess(getActivity(), billModel.orderType)) {
                                    toolbar.addMenu(ToolbarMenu.build(2).setResTitle(R.string.padstr490).setTextSize(13).setLinkId(R.drawable.module_sales_detail_more_selector));
                                }
                                toolbar.addMenu(ToolbarMenu.build(2).setResTitle(R.string.padstr021).setTextSize(13).setLinkId(R.drawable.module_sales_detail_more_selector));
                                toolbar.addMenu(ToolbarMenu.build(2).setIcon(R.drawable.module_sales_detail_more_selector));
                            }
                        }
                        // ocr转化
                        else if (billModel.orderDetailVo.getType().equals("ocring")) {
                            toolbar.addMenu(ToolbarMenu.build(1).setResTitle(R.string.padstr204));
                            toolbar.addMenu(ToolbarMenu.build(2).setResTitle(R.string.padstr265).setTextSize(13).setColor(R.color.color_disabled));
                        }
                        // kfocr
                        else if (billModel.orderDetailVo.getType().equals("kfocr")) {
                            toolbar.addMenu(ToolbarMenu.build(1).setResTitle(R.string.padstr204));
                            toolbar.addMenu(ToolbarMenu.build(2).setResTitle(R.string.padstr081).setTextSize(13).setColor(R.color.color_base));
                            toolbar.addMenu(ToolbarMenu.build(2).setResTitle(R.string.padstr265).setTextSize(13).setColor(R.color.color_base));
                            if (billModel.orderProductFlags.isHasMZCoin()) {
                                toolbar.addMenu(ToolbarMenu.build(2).setResTitle(R.string.padstr270).setTextSize(13).setColor(R.color.color_disabled));
                            }
                        }
                    }
                } else {
                    // New orders offer share, padstr094 (save as wait), padstr466 (save
                    // delivered), optional padstr270 and optional padstr490.
                    toolbar.addMenu(ToolbarMenu.build(1).setResTitle(R.string.padstr540));
                    toolbar.addMenu(ToolbarMenu.build(1).setIcon(R.drawable.module_sales_detail_share_selector).setJoinTab(false));
                    toolbar.addMenu(ToolbarMenu.build(2).setResTitle(R.string.padstr094).setTextSize(13).setColor(R.color.color_base));
                    toolbar.addMenu(ToolbarMenu.build(2).setResTitle(R.string.padstr466).setTextSize(13).setColor(R.color.color_base));
                    if (billModel.orderProductFlags.isHasMZCoin()) {
                        toolbar.addMenu(ToolbarMenu.build(2).setResTitle(R.string.padstr270).setColor(R.color.color_disabled).setTextSize(13));
                    }
                    if (OwnerVO.getOwnerVO().getOwnerBizVO().isOnlinePaymentFlag()
                            && PricePermissionManager.getInstance().hasCreateAccess(getActivity(), billModel.orderType)) {
                        toolbar.addMenu(ToolbarMenu.build(2).setResTitle(R.string.padstr490).setTextSize(13).setLinkId(R.drawable.module_sales_detail_more_selector));
                        toolbar.addMenu(ToolbarMenu.build(2).setIcon(R.drawable.module_sales_detail_more_selector));
                    }
                }
                return true;
            }

            // Cases are matched against the string or drawable resource ids passed to addMenu.
            // Actions that save first validate, may ask for confirmation, and end in reloadOrder
            // on success; the back entry is the only case that returns something other than true.
            @Override
            protected boolean handleMenuClick(final View v, ToolbarMenu menu) {
                switch (menu.getId()) {
                    case R.drawable.module_sales_detail_share_selector: {
                        // The current order and its payment list are stashed so that initData can
                        // restore the order when this fragment rebuilds a new order after the
                        // share screen.
                        TempDataStore.with(PadQuickSalesDetailsFragment.class.getSimpleName())
                                .put(billModel.orderDetailVo)
                                .put(billModel.orderDetailVo.getPaymentSaveList());
                        Bundle bundle = new Bundle();
                        bundle.putString("from", "quick_sales");
                        bundle.putString("orderType", "sales");
                        bundle.putString("orderNumber", billModel.orderDetailVo.getOrderNumber());
                        NavigationManager.getInstance()
                                .bindActivity(getActivity(), R.id.nav_home_host_fragment)
                                .navigateWithArgs(R.id.orderShareFragment, bundle);
                        break;
                    }
                    case R.string.padstr482: {//打印
                        // Clearing the store discards the draft stashed by the share action before
                        // printing.
                        TempDataStore.clear();

                        Bundle bundle = new Bundle();
                        bundle.putString("orderType", "sales");
                        NavigationManager.getInstance()
                                .bindActivity(getActivity(), R.id.nav_home_host_fragment)
                                .navigateWithOptions(R.id.printPrintFragment, bundle, new NavOptions.Builder().setLaunchSingleTop(true).build());
                        break;
                    }
                    case R.string.padstr270: {//智能转化
                        // Smart conversion saves the order delivered (created or resaved) and then
                        // submits an OCR request; type 1 from the dialog is sent as "emergency",
                        // any other value as "general".
                        if (validateBeforeSubmit(R.string.padstr270)) {
                            PadDialogFactory.createSmartConversionDialog(getContext(), new PadSmartConversionDialog.ConversionCallback() {
                                @Override
                                public void onTermsClick() {
                                    // The terms link opens a local PDF asset in the print preview
                                    // activity rather than a web page.
                                    Intent intent = new Intent(getContext(), BluetoothPrintPreviewActivity.class);
                                    intent.putExtra("displayLocalAssetPdfName",
                                            "IntelligentTransformationServiceProtocol.pdf");
                                    startActivity(intent);
                                }

                                @Override
                                public void onConversionConfirm(int type) {
                                    //AI转化
                                    if (billModel.isNewOrder) {
                                        getViewModel(SalesOrderRepository.class).saveOrderDelivered(Message.obtain(PadQuickSalesDetailsFragment.this), billModel).observeForever(new Observer<OrderVO>() {
                                            @Override
                                            public void onChanged(OrderVO data) {
                                                if (data != null) {
                                                    // The new id is stored before the OCR request so
                                                    // that the reload after it fetches the saved order.
                                                    billModel.orderId = String.valueOf(data.getId());
                                                    ToastUtils.showShortToast(getContext(), getString(R.string.padstr532));
                                                    getViewModel(SalesOrderRepository.class).submitOcrRequest(Message.obtain(PadQuickSalesDetailsFragment.this), data.getId(), type == 1 ? "emergency" : "general").observeForever(new Observer<Boolean>() {
                                                        @Override
                                                        public void onChanged(Boolean ocrResult) {
                                                            // The toast depends on a non-null result, but the
                                                            // reload runs in every case so the screen shows the
                                                            // saved order even when the OCR request returns
                                                            // nothing.
                                                            if (ocrResult != null) {
                                                                ToastUtils.showShortToast(getContext(), getResources().getString(R.string.str_order_savetoocronmessage));
                                                            }
                                                            reloadOrder();
                                                        }
                                                    });
                                                }
                                            }
                                        });
                                    } else {
                                        // Existing orders are resaved delivered, and the OCR
                                        // request uses the id returned by the resave.
                                        getViewModel(SalesOrderRepository.class).resaveOrderDelivered(Message.obtain(PadQuickSalesDetailsFragment.this), billModel).observeForever(new Observer<OrderVO>() {
                                            @Override
                                            public void onChanged(OrderVO data) {
                                                if (data != null) {
                                                    ToastUtils.showShortToast(getContext(), getString(R.string.padstr755));
                                                    getViewModel(SalesOrderRepository.class).submitOcrRequest(Message.obtain(PadQuickSalesDetailsFragment.this), data.getId(), type == 1 ? "emergency" : "general").observeForever(new Observer<Boolean>() {
                                                        @Override
                                                        public void onChanged(Boolean ocrResult) {
                                                            if (ocrResult != null) {
                                                                ToastUtils.showShortToast(getContext(), getResources().getString(R.string.str_order_savetoocronmessage));
                                                            }
                                                            reloadOrder();
                                                        }
                                                    });
                                                }
                                            }
                                        });

                                    }
                                }
                            }).showAt(v);
                        }

                        break;
                    }
                    case R.string.padstr081: {
                        // A write-off warning is inserted before confirming only when
                        // needsWriteoffConfirm reports that the confirm would break the write-off
                        // rules.
                        if (validateBeforeSubmit(R.string.padstr081)) {
                            if (needsWriteoffConfirm(false, false)) {
                                MessageDialogFactory.newAlertWidthDialog(getContext(), new View.OnClickListener() {
                                    @Override
                                    public void onClick(View vv) {
                                        confirmOrder();
                                    }
                                }, getString(R.string.padstr307), 400).show();
                            } else {
                                confirmOrder();
                            }
                        }

                        break;
                    }
                    case R.string.padstr094: {
                        // Saving as wait skips the attachment check in validateBeforeSubmit.
                        if (validateBeforeSubmit(R.string.padstr094)) {
                            // When received money is positive and larger than the stored overpaid
                            // amount the user confirms first; the early return means the write-off
                            // warning is not shown on this path.
                            if (BigDecimalUtils.compare(billModel.orderDetailVo.getReceivedAmt(), BigDecimal.ZERO) == 1
                                    && BigDecimalUtils.compare(billModel.orderDetailVo.getReceivedAmt(),
                                    billModel.getOriginalOutPaidAmt()) == 1) {
                                // 收款金额大于原超收金额时需确认
                                MessageDialogFactory.newAlertWidthDialog(getContext(), new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        saveOrder();
                                    }
                                }, getString(R.string.padstr285), 400).show();
                                return true;
                            }
                            if (needsWriteoffConfirm(false, false)) {
                                MessageDialogFactory.newAlertWidthDialog(getContext(), new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        saveOrder();
                                    }
                                }, getString(R.string.padstr307), 400).show();
                            } else {
                                saveOrder();
                            }
                        }

                        break;
                    }
                    // Same flow as padstr081 except that needsWriteoffConfirm is called with
                    // byOrder true.
                    case R.string.padstr102: {
                        if (validateBeforeSubmit(R.string.padstr102)) {
                            if (needsWriteoffConfirm(false, true)) {
                                MessageDialogFactory.newAlertWidthDialog(getContext(), new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        confirmOrder();
                                    }
                                }, getString(R.string.padstr307), 400).show();
                            } else {
                                confirmOrder();
                            }
                        }
                        break;
                    }
                    case R.string.padstr021: { //删除
                        // Deletion always asks once: the write-off warning when required,
                        // otherwise the plain confirmation. Both paths delete by orderId and go
                        // home with singleTop only on a true result; null or false keeps the
                        // screen.
                        if (needsWriteoffConfirm(true, false)) {
                            MessageDialogFactory.newAlertWidthDialog(getContext(), new View.OnClickListener() {
                                @Override
                                public void onClick(View willNotCloseView) {
                                    getViewModel(SalesOrderRepository.class).deleteOrderById(Message.obtain(PadQuickSalesDetailsFragment.this), billModel.orderId).observeForever(new Observer<Boolean>() {
                                        @Override
                                        public void onChanged(Boolean data) {
                                            if (data != null && data) {
                                                ToastUtils.showShortToast(getContext(), getResources().getString(R.string.str_order_deletesuccess));
                                                NavigationManager.getInstance()
                                                        .bindActivity(getActivity(), R.id.nav_home_host_fragment)
                                                        .navigateWithOptions(R.id.nav_pad_home_fragment,
                                                                new Bundle(),
                                                                new NavOptions.Builder().setLaunchSingleTop(true).build());
                                            }
                                        }
                                    });
                                }
                            }, getString(R.string.padstr307), 400).show();
                        } else {//删除确认框
                            MessageDialogFactory.newAlertDialog(getContext(), new View.OnClickListener() {
                                @Override
                                public void onClick(View willNotCloseView) {
                                    getViewModel(SalesOrderRepository.class).deleteOrderById(Message.obtain(PadQuickSalesDetailsFragment.this), billModel.orderId).observeForever(new Observer<Boolean>() {
                                        @Override
                                        public void onChanged(Boolean data) {
                                            if (data != null && data) {
                                                ToastUtils.showShortToast(getContext(), getResources().getString(R.string.str_order_deletesuccess));
                                                NavigationManager.getInstance()
                                                        .bindActivity(getActivity(), R.id.nav_home_host_fragment)
                                                        .navigateWithOptions(R.id.nav_pad_home_fragment,
                                                                new Bundle(),
                                                                new NavOptions.Builder().setLaunchSingleTop(true).build());
                                            }
                                        }
                                    });
                                }
                            }, getString(R.string.padstr446)).show();

                        }

                        break;
                    }
                    case R.string.padstr466:
                    {
                        // Shown only for new orders: saves delivered, stores the returned id and
                        // reloads, which switches the toolbar to the existing-order set.
                        if (validateBeforeSubmit(R.string.padstr466)) {
                            getViewModel(SalesOrderRepository.class).saveOrderDelivered(Message.obtain(PadQuickSalesDetailsFragment.this), billModel).observeForever(new Observer<OrderVO>() {
                                @Override
                                public void onChanged(OrderVO data) {
                                    if (data != null) {
                                        billModel.orderId = String.valueOf(data.getId());
                                        ToastUtils.showShortToast(getContext(), getString(R.string.padstr532));
                                        reloadOrder();
                                    }
                                }
                            });
                        }
                        break;
                    }
                    case R.string.padstr492://收款
                    {
                        // The flag is raised before validation because validateBeforeSubmit clears
                        // it on failure; after a successful saveOrder the reload opens the payment
                        // flow.
                        billModel.isQuickOnlinePay = true;
                        if (validateBeforeSubmit(R.string.padstr094)) {
                            if (BigDecimalUtils.compare(billModel.orderDetailVo.getReceivedAmt(), BigDecimal.ZERO) == 1
                                    && BigDecimalUtils.compare(billModel.orderDetailVo.getReceivedAmt(),
                                    billModel.getOriginalOutPaidAmt()) == 1) {
                                // 收款金额大于原超收金额时需确认
                                MessageDialogFactory.newTitledGravityDialog(getContext(), new View.OnClickListener() {
                                    @Override
                                    public void onClick(View vv) {
                                        // The same listener receives any button of this dialog, so
                                        // every click other than confirm_btn lowers the flag and
                                        // no payment starts later.
                                        if (vv.getId() == R.id.confirm_btn) {
                                            saveOrder();
                                        } else {
                                            billModel.isQuickOnlinePay = false;
                                        }
                                    }
                                }, getString(R.string.padstr285), "", 400).show();
                                return true;
                            }
                            if (needsWriteoffConfirm(false, false)) {
                                MessageDialogFactory.newTitledGravityDialog(getContext(), new View.OnClickListener() {
                                    @Override
                                    public void onClick(View vv) {
                                        if (vv.getId() == R.id.confirm_btn) {
                                            saveOrder();
                                        } else {
                                            billModel.isQuickOnlinePay = false;
                                        }
                                    }
                                }, getString(R.string.padstr307), "", 400).show();
                            } else {
                                saveOrder();
                            }
                        }
                        break;
                    }
                    case R.string.padstr490://收款
                    {
                        // As with padstr492, the flag is raised first so the reload after a
                        // successful save or confirm starts the payment check.
                        billModel.isQuickOnlinePay = true;
                        if (billModel.isNewOrder) {
                            // A new order is validated as padstr466 and saved delivered, while an
                            // existing one is validated as padstr081 and confirmed; confirmOrder
                            // always resaves, so new orders cannot take that path.
                            if (validateBeforeSubmit(R.string.padstr466)) {
                                getViewModel(SalesOrderRepository.class).saveOrderDelivered(Message.obtain(PadQuickSalesDetailsFragment.this), billModel).observeForever(new Observer<OrderVO>() {
                                    @Override
                                    public void onChanged(OrderVO data) {
                                        if (data != null) {
                                            billModel.orderId = String.valueOf(data.getId());
                                            ToastUtils.showShortToast(getContext(), getString(R.string.padstr532));
                                            reloadOrder();
                                        }
                                    }
                                });
                            }
                        } else if (validateBeforeSubmit(R.string.padstr081)) {
                            if (needsWriteoffConfirm(false, false)) {
                                MessageDialogFactory.newTitledGravityDialog(getContext(), new View.OnClickListener() {
                                    @Override
                                    public void onClick(View vv) {
                                        if (vv.getId() == R.id.confirm_btn) {
                                            confirmOrder();
                                        } else {
                                            billModel.isQuickOnlinePay = false;
                                        }
                                    }
                                }, getString(R.string.padstr307), "", 400).show();
                            } else {
                                confirmOrder();
                            }
                        }
                        break;
                    }
                    case R.string.padstr265://撤销OCR转化
                    {
                        // Undo needs two steps: only the positive button of the first dialog opens
                        // the reason dialog, anchored to the tapped menu view, and the reason is
                        // sent with the order's id.
                        MessageDialogFactory.newAlertNegativeDialog(getContext(), new View.OnClickListener() {
                            @Override
                            public void onClick(View vv) {
                                if (vv.getId() == R.id.btn_positive) {
                                    PadDialogFactory
                                            .createUndoConversionDialog(getContext(), new PadUndoConversionDialog.UndoConversionListener() {
                                                @Override
                                                public void onConfirm(String reason) {
                                                    getViewModel(SalesOrderRepository.class).cancelOcrRequest(Message.obtain(PadQuickSalesDetailsFragment.this),
                                                            billModel.orderDetailVo.getId(), reason).observeForever(new Observer<Boolean>() {
                                                        @Override
                                                        public void onChanged(Boolean b) {
                                                            // A null result leaves the screen as is; a non-null
                                                            // result toasts and reloads to show the reverted
                                                            // order.
                                                            if (b != null) {
                                                                ToastUtils.showShortToast(getContext(), getResources().getString(R.string.str_order_undoocronmessage));
                                                                reloadOrder();
                                                            }
                                                        }
                                                    });
                                                }
                                            })
                                            .showAt(v);
                                }
                            }
                        }, getString(R.string.str_undo_ocr_tip), R.string.str_cancel, R.string.padstr265).show();
                        break;
                    }
                    case R.drawable.ic_back://返回
                        // The builder from buildRequestOptions(true) becomes the back entity; the
                        // method returns the negation of isUseDefault, so the handler's return
                        // value reflects whether default back handling applies.
                        boolean handled = menu.setBackEntity(buildRequestOptions(true)).isUseDefault();
                        return !handled;
                }
                return true;
            }
        });
        toolbar.refresh();
    }

    /**
     * Confirms an existing order by resaving it delivered, after a permission check chosen by
     * status: "wait" orders use the simple creator-and-branch check, other statuses the check that
     * also takes the order type. A failed check returns without saving.
     */
    private void confirmOrder() {
        if ("wait".equals(billModel.orderDetailVo.getOrderStatus())) {
            if (!OrderPermissionHelper.canUpdateOrderSimple(activity, billModel.createBy, true, billModel.orderDetailVo.simpleBranchVO.getBranchId())) {
                return;
            }
        } else {
            if (!OrderPermissionHelper.canUpdateOrderByBranch(activity, billModel.createBy, billModel.orderType, true, billModel.orderDetailVo.simpleBranchVO.getBranchId())) {
                return;
            }
        }

        getViewModel(SalesOrderRepository.class).resaveOrderDelivered(Message.obtain(PadQuickSalesDetailsFragment.this), billModel).observeForever(new Observer<OrderVO>() {
            @Override
            public void onChanged(OrderVO data) {
                if (data != null) {
                    ToastUtils.showShortToast(getContext(), getString(R.string.padstr755));
                    reloadOrder();
                }
            }
        });

    }

    /**
     * 是否需要提示“核销条件不允许核销”
     *
     * @param isDelete 删除/更新
     * @param byOrder  传给核销校验的标记
     */
    boolean needsWriteoffConfirm(boolean isDelete, boolean byOrder) {
        // True only when all four hold: the order is not new, its total money is positive, the
        // model requires write-off checking, and the legitimacy checker rejects the change for the
        // given action ("delete" or "update"). Example: a new order, or a total of 0, always gives
        // false, so no warning dialog appears.
        String actionName = isDelete ? "delete" : "update";
        return !billModel.isNewOrder
                && !BigDecimalUtils.isNonPositive(billModel.orderDetailVo.getOrderTotalMoney())
                && billModel.isCheckWriteoff()
                && !DealLegitimacyChecker.checkDealLegitimateByOrder(
                billModel.clientAmt, billModel.orderDetailVo.getOverpaidAmt(),
                billModel.orderDetailVo, byOrder, actionName);
    }

    /**
     * Builds a vertical list with five provider items, ids 100 to 104, rendered by the adapter
     * from the shared billModel.
     */
    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayout.VERTICAL, false));
        List<ProviderItem> compShow = new ArrayList<>();
        compShow.add(ProviderItem.create(100));
        compShow.add(ProviderItem.create(101));
        compShow.add(ProviderItem.create(102));
        compShow.add(ProviderItem.create(103));
        compShow.add(ProviderItem.create(104));

        // The adapter reports total and other amounts through this listener, and the sticky amount
        // view is updated only while it still exists.
        salesAdapter = new PadQuickSalesDetailsAdapter(PadQuickSalesDetailsFragment.this, compShow, billModel, new PadAmountMarkView.AmountListener() {
            @Override
            public void onAmountsChanged(BigDecimal totalAmount, BigDecimal totalOtherAmount) {
                if (padAmountMarkView != null) {
                    padAmountMarkView.setAmounts(billModel.ownerVO, true, totalAmount, totalOtherAmount);
                }
            }
        });
        recyclerView.setAdapter(salesAdapter);
        // Sections are separated by 10 dp gaps in the page background color.
        recyclerView.addItemDecoration(new DividerBuilder(getContext())
                .setDividerColor(getResources().getColor(R.color.page_bg_color))
                .setDividerSize(DensityUtils.dp2px(getContext(), 10f)).build());
    }

    /**
     * Opens the sales QR payment screen for the saved order. The amount comes from
     * AmountCalculator.reduceTowardZero over the unpaid and payment-waiting amounts, is clamped to
     * zero when not positive, and is rounded through the model's dftwo format. orderId is parsed
     * as a long, so the order must already be saved; the only caller runs after a successful
     * reload.
     */
    void showPayQrCode(boolean ignorePreCredit) {
        // A client with an empty name is shown as "".
        String clientName = TextUtils.isEmpty(billModel.orderDetailVo.getClient().getUserInfoVO().getName()) ? "" : billModel.orderDetailVo.getClient().getUserInfoVO().getName();
        // 当前业务操作的金额封装
        BigDecimal operatePayAmt;
        if (ignorePreCredit) {
            // With ignorePreCredit, payments made since loading are removed from the unpaid amount
            // first: unpaid 100, paid 30 and originalPaidAmt 10 give 100 - (30 - 10) = 80.
            operatePayAmt = AmountCalculator.reduceTowardZero(
                    billModel.orderDetailVo.getUnpaidAmt()
                            .subtract(billModel.orderDetailVo.getPaidAmt()
                                    .subtract(billModel.originalPaidAmt)),
                    billModel.orderDetailVo.getPayWaitAmt());
        } else {
            operatePayAmt = AmountCalculator.reduceTowardZero(
                    billModel.orderDetailVo.getUnpaidAmt(),
                    billModel.orderDetailVo.getPayWaitAmt());
        }

        // A zero or negative result is sent as 0 rather than as a negative charge.
        if (BigDecimalUtils.isNonPositive(operatePayAmt)) {
            operatePayAmt = BigDecimal.ZERO;
        }
        PayQrCodeActivity.startSalesQrCode(getActivity(), clientName, Long.parseLong(billModel.orderId),
                new BigDecimal(billModel.dftwo.format(operatePayAmt)), billModel.orderDetailVo.getBranchId());
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results are forwarded to the adapter, whose sections start the activities that produce
        // them; the null check covers a result arriving before initRecyclerView.
        super.onActivityResult(requestCode, resultCode, data);
        if (null != salesAdapter) {
            salesAdapter.dispatchActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * EventBus subscriber run on the main thread with priority 100. The bundle's "address" list is
     * required, and a null list leaves the model untouched.
     */
    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void onDeleteAddress(Bundle bundle) {
        if (bundle != null) {
            List<AddressVO> useAddresses = (List<AddressVO>) bundle.getSerializable("address");
            if (null == useAddresses) {
                return;
            }
            List<AddressVO> addresses = (List<AddressVO>) bundle.getSerializable("allAddress");
            // Both lists are cleared and refilled rather than replaced, so every holder of these
            // same list objects sees the new contents.
            billModel.addresses.clear();
            billModel.allAddresses.clear();
            billModel.allAddresses.addAll(addresses);
            billModel.addresses.addAll(useAddresses);
            // The address adapter is notified and visibility recomputed after the lists change, so
            // the section matches the new addresses.
            salesAdapter.getAmountProvider().addressAdapter.notifyDataSetChanged();
            salesAdapter.getAmountProvider().refreshAddressVisibility();
            // With exactly one address left, the adapter's RecyclerView is told not to let its
            // parents intercept touch events.
            if (billModel.addresses != null && billModel.addresses.size() == 1) {
                salesAdapter.getRecyclerView().requestDisallowInterceptTouchEvent(true);
            }
        }
    }

    /**
     * Handles only events tagged "downImage": a loading dialog is shown while the image at the
     * event's path is shared, and it is dismissed on both the error and the completion callback.
     */
    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void onDownImage(DownImageEvent downImageEvent) {
        if (downImageEvent != null) {
            if ("downImage".equals(downImageEvent.getEventTag())) {
                DialogHelper.getInstance().showLoadingDialogOnActivity(false, getActivity());
                ShareImageHelper.shareImage(downImageEvent.getImagePath(),getActivity(), new ShareImageHelper.ShareCallback() {
                    @Override
                    public void onError() {
                        DialogHelper.getInstance().dismissLoadingDialog();
                    }

                    @Override
                    public void onComplete() {
                        DialogHelper.getInstance().dismissLoadingDialog();
                    }
                });
            }
        }
    }
}
