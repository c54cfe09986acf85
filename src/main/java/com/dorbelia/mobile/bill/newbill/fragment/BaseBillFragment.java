/*
 * Holds the shared logic for screens that create a bill of one of several kinds, chosen by the
 * orderType string, with subclasses supplying the list adapter. onCreate builds a BillDetailModel
 * from the arguments, from any order waiting in TransferStore, and from branch settings;
 * onViewCreated then wires the presenters, views, adapter and barcode handler around that one
 * model. List and bottom-bar actions change billModel.orderDetailVo, mostly through
 * billController, and then call refreshBill, which rebuilds the rows, recomputes the totals and
 * saves a draft through OrderProductHelper. Child screens are opened with startActivityForResult
 * and get their data through TransferStore and PrintDataManager; onActivityResult merges what
 * comes back according to the request code. A JSON snapshot taken by saveLocalCache is compared
 * with the current order on exit to decide whether to ask about unsaved changes.
 */
package com.dorbelia.mobile.bill.newbill.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.biz.product.bean.ProdOwnerManager;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.client.ClientBranchPermissionManager;
import com.dorbelia.mobile.activity.client.SelectClientSupplierActivity2;
import com.dorbelia.mobile.activity.comn.MainActivity2;
import com.dorbelia.mobile.activity.delivery.BaseOrderProductActivity2;
import com.dorbelia.mobile.activity.order.SelectSalesManActivity;
import com.dorbelia.mobile.bean.Approve.BranchSettingInfoVO;
import com.dorbelia.mobile.bean.OrderProductFlagsParam;
import com.dorbelia.mobile.bean.client.ClientAmt;
import com.dorbelia.mobile.bean.event.RefreshClientAdvanceEvent;
import com.dorbelia.mobile.bean.order2.OrderDetailVO;
import com.dorbelia.mobile.bean.order2.OrderVO;
import com.dorbelia.mobile.bean.refund.OrderProductFlags;
import com.dorbelia.mobile.bean.refund.UpdateClientInfo2;
import com.dorbelia.mobile.bill.adapter.bean.BillAdapterBean;
import com.dorbelia.mobile.bill.barcode.BarcodeScanHandler;
import com.dorbelia.mobile.bill.databinding.operate.PostOrderBuilder;
import com.dorbelia.mobile.bill.databinding.operate.ProDetailBottomOperateDatabinding;
import com.dorbelia.mobile.bill.helper.OrderProductFlagsFiller;
import com.dorbelia.mobile.bill.moel.BillDetailModel;
import com.dorbelia.mobile.bill.newbill.CreateBillActivity3;
import com.dorbelia.mobile.bill.newbill.detail.BillDetailManager;
import com.dorbelia.mobile.bill.newbill.list.BaseBillDetailAdapter;
import com.dorbelia.mobile.bill.newbill.model.BillOperateListener;
import com.dorbelia.mobile.bill.newbill.SelectedBillActivity3;
import com.dorbelia.mobile.bill.newbill.viewbinding.BillBottomViewBinding;
import com.dorbelia.mobile.component.DateTimePicker;
import com.dorbelia.mobile.deal.controller.PayReceiveAmtPresenter;
import com.dorbelia.mobile.module.user.staff.ChooseShopActivity;
import com.dorbelia.mobile.orderProduct.OrderProductHelper;
import com.dorbelia.mobile.orderProduct.WarehouseFilter;
import com.dorbelia.mobile.payreceive.ui.widget.ForbiddenFrameView;
import com.dorbelia.mobile.permission.OrderPricePermission;
import com.dorbelia.mobile.process.activity.ProcessProductCombinationActivity;
import com.dorbelia.mobile.session2.PrintDataManager;
import com.dorbelia.mobile.crash.CrashDataCache;
import com.dorbelia.mobile.utility.BluetoothAutoConnector;
import com.dorbelia.mobile.utility.ClientSaleHelper;
import com.dorbelia.mobile.utility.OrderPermissionHelper;
import com.dorbelia.mobile.view.PrePayReceiveBtn;
import com.dorbelia.mobile.wms.StayConfirmProductListActivity;
import com.dorbelia.mzcommon.cache.HighRefreshDataCache;
import com.dorbelia.mzcommon.cache.MZDataCacheType;
import com.dorbelia.mzcommon.cache.UserDataCache;
import com.zalvania.base.UrlUtils;
import com.zalvania.base.activity.BaseActivity;
import com.zalvania.base.activity.common.callback.ResultCallback;
import com.zalvania.base.bean.EmployUserVO;
import com.zalvania.base.bean.WarehouseListVO;
import com.zalvania.base.common.CustomTipDialog;
import com.zalvania.base.common.bean.ClientClassifyVO;
import com.zalvania.base.common.bean.ClientInfoVO;
import com.zalvania.base.common.bean.UserInfoVO;
import com.zalvania.base.common.bean.crm.client.ClientInParamVO;
import com.zalvania.base.common.bean.crm.client.ClientInParamVOSubmit;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.common.bean.me.BranchCacheVO;
import com.zalvania.base.common.bean.me.BranchInfoListVO;
import com.zalvania.base.common.bean.sys.OwnerPreferencesVO;
import com.zalvania.base.fragment.BaseUserFragment;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.http.container.HttpContainerCallback;
import com.zalvania.base.http.container.HttpContainerFactory;
import com.zalvania.base.http.container.HttpTask;
import com.zalvania.base.http.container.RequestInfo;
import com.zalvania.base.permission.ClientPermissionManager;
import com.zalvania.base.permission.OrderPermissionManager;
import com.zalvania.base.transfer.TransferStore;
import com.zalvania.base.util.CallOnceGuard;
import com.zalvania.base.util.data.YCDecimalFormat;
import com.zalvania.base.util.app.ActivityStackManager;
import com.zalvania.base.util.SchedulerProvider;
import com.zalvania.base.view.swipemenuRecylerView.ItemDragCallback;
import com.zalvania.base.view.swipemenuRecylerView.SwipeMenuRecyclerView;
import com.zalvania.base.widget.dialog.base.MessageDialogFactory;
import com.zalvania.base.widget.dialog.builder.DialogBuilder;
import com.zalvania.base.widget.utils.CollectionUtils;
import com.zalvania.base.widget.utils.DateUtils2;
import com.zalvania.base.widget.utils.GsonUtils;
import com.zalvania.base.widget.utils.LocaleUtils;
import com.zalvania.base.widget.utils.LogUtils;
import com.zalvania.base.widget.utils.ParseUtils;
import com.zalvania.base.widget.utils.SerializeUtils;
import com.zalvania.base.widget.utils.ToastUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The T parameter lets a subclass keep its concrete adapter type in the adapter field, filled by
 * createAdapter. The implemented interfaces are the callbacks this fragment serves: bill
 * operations from the list and bottom bar, date selection, client amount results, crash-cache
 * snapshots and barcode refreshes.
 */
public abstract class BaseBillFragment<T extends BaseBillDetailAdapter> extends BaseUserFragment implements BillOperateListener,
        DateTimePicker.DateSelectListener, PayReceiveAmtPresenter.View2, CrashDataCache.CrashData, BarcodeScanHandler.OrderRefreshListener {

    /**
     * Found in the fragment's own view in initViewsAndBinding; a drag helper and the adapter are
     * attached to it in initRecyclerView.
     */
    SwipeMenuRecyclerView recyclerView;
    ForbiddenFrameView     forbiddenView;
    /**
     * Found in the host activity's layout by bindViews, not in the fragment view.
     * loadClientAdvance hides it when there is no client, and updateAdvanceView fills it with the
     * advance and debt amounts.
     */
    PrePayReceiveBtn       prePayBtn;

    /**
     * Both views come from the host activity. Their clicks go to clickListener: confirmLayout
     * opens the list of unconfirmed goods, and billListView calls the onEmptyAction hook.
     */
    LinearLayout confirmLayout;
    View         billListView;
    /**
     * Created in onCreate before initData runs. getLocalOrderData uses it to build the post-order
     * object whose JSON is compared on exit.
     */
    protected PostOrderBuilder           operateBinding;
    /**
     * The one state object that every method reads. reloadOrder replaces it as a whole after a
     * commit, so every holder of the old instance (billHelper and the adapter) has to be given the
     * new one with setBillDetail, as the commit result branch does.
     */
    protected BillDetailModel            billModel;
    /**
     * Created in initPresenters with whatever billModel exists at that moment. It edits, swaps and
     * removes detail lines, loads replacement orders and builds the fresh model used after a
     * commit.
     */
    protected BillDetailManager          billController = null;
    /**
     * Asked for a client's advance and unpaid amounts by loadClientAdvance; the answer arrives in
     * showClientAmt.
     */
    PayReceiveAmtPresenter               dataLoader;
    /**
     * Holds the DateTimePicker. onRemarkChanged shows it, and the chosen value comes back to
     * onDateSelected because this fragment is its select listener.
     */
    protected DateTimePicker             paymentHelper;
    /**
     * Keeps a data model of its own, separate from billModel. onResume and switchTab copy fields
     * into it, and onOrderRefreshed reads the refreshed order back out of it.
     */
    protected BarcodeScanHandler         billHelper;
    protected BillBottomViewBinding      bottomBinding = null;
    /**
     * Built once on first use and then reused for every confirmation type. The type travels
     * through setExtra and comes back as the listener's argument.
     */
    protected CustomTipDialog            confirmDialog;
    T                                    adapter;
    /**
     * Keyed by eventTag plus the row position in updateProductPrice, so that repeated taps on the
     * same row do not open the detail screen twice.
     */
    protected CallOnceGuard              clickGuard = new CallOnceGuard();
    /**
     * Created lazily in onResume and started there; onPause only disables it.
     */
    private BluetoothAutoConnector clientInfoTracker;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate, so any use of eventTag during the base class's onCreate
        // already sees this class's simple name. The same tag is passed to the presenter and goes
        // into crash-cache entries and click-guard keys.
        eventTag = getClass().getSimpleName();
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        operateBinding = PostOrderBuilder.create(activity);

        // recoverOrderData is called first so that a cached draft it finds can be put into
        // TransferStore, where initData takes the order from. This only helps if its callback has
        // run before initData reads the store.
        if (bundle != null && bundle.getString("orderType") != null) {
            recoverOrderData(bundle.getString("orderType"));
            initData(bundle);
        } else {
            // Without an orderType no model can be built, so the host activity is closed instead
            // of showing an empty bill.
            LogUtils.logDebug(">>> onCreate error, bundle or orderType = null");
            if (getActivity() != null && !isDetached()) {
                getActivity().finish();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout comes from getLayoutId11, which a subclass in the same package can override.
        // Because the inflater is given a null parent, the root's XML layout parameters are not
        // applied.
        return inflater.inflate(getLayoutId11(), null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The order matters here. The presenters need billModel from onCreate; refreshList needs
        // the adapter and bottomBinding created in initViewsAndBinding; initBillHelper needs
        // forbiddenView. refreshList(true) skips the draft save, so merely opening the screen
        // writes nothing to the cache.
        initPresenters();
        initViewsAndBinding(view);
        //刷新
        refreshList(true);

        initBillHelper();
        handleReplacement();
        //保存本地单据快照
        saveLocalCache();
        //请求客户预收款金额
        loadClientAdvance(billModel.orderDetailVo.getClientId());
        //默认客户
        checkDefaultClient();

        // In pressure-test mode the barcode handler is called with a null value two seconds (2000
        // ms) after the view appears, and a toast announces the start.
        if (billHelper.isPressureTest()) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    billHelper.onValue(null);
                }
            }, 2000);
            ToastUtils.showToastSafely(getActivity(), "2秒后开始压力测试快速扫码");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Exceptions during release are swallowed so that teardown never fails; the billHelper
        // release sits inside the same try as the picker release.
        try {
            if (billHelper != null) {
                billHelper.release();
            }
            paymentHelper.release();
        } catch (Exception e) {
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only disables the tracker; onResume calls startAutoConnect on the same instance again.
        if (clientInfoTracker != null) {
            clientInfoTracker.setEnabled(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The two refund types run the resume work only while the fragment is the visible page
        // (getUserVisibleHint); every other type runs it on each resume. For example, a
        // "salesRefund" page that is not visible does nothing here.
        if ((!"purchaseRefund".equals(billModel.orderType) && !"salesRefund".equals(billModel.orderType)) || getUserVisibleHint()) {
            LogUtils.logDebug(">>>  onResume " + billModel.orderType);
            // onGlobalEvent only sets this flag. The amounts are reloaded here once and the flag
            // is cleared, so several events before a resume cause a single request.
            if (billModel.refreshClientAdvanceSumDebt) {
                billModel.refreshClientAdvanceSumDebt = false;
                loadClientAdvance(billModel.orderDetailVo.getClientId());
            }
            billHelper.resume();
            if (clientInfoTracker == null) {
                clientInfoTracker = new BluetoothAutoConnector();
            }
            clientInfoTracker.startAutoConnect();
            try {
                // The barcode handler's model is pointed at the current order, type and flags,
                // because onActivityResult and reloadOrder may have replaced them since the
                // handler was created. A failure here is ignored.
                billHelper.getDataModel().orderDetailVo = billModel.orderDetailVo;
                billHelper.getDataModel().orderType = billModel.orderType;
                billHelper.getDataModel().orderProductFlags = billModel.orderProductFlags;
            } catch (Exception e) {
            }
        }
    }

    private void bindViews() {
        // The views are looked up in the host activity, so nothing is bound while the fragment is
        // detached or has no activity.
        if (getActivity() == null || !isAdded()) return;
        prePayBtn = getActivity().findViewById(R.id.id_payreceive_btn);
        confirmLayout = getActivity().findViewById(R.id.ll_confirm);
        billListView = getActivity().findViewById(R.id.ll_bill_list);

        if (null != confirmLayout) {
            if (!"purchaseRefund".equals(billModel.orderType))
                confirmLayout.setOnClickListener(clickListener);
        }
        bindClickListeners();
    }

    private void initPresenters() {
        dataLoader = new PayReceiveAmtPresenter(getActivity(), this, eventTag);
        // The cast requires the host activity to be a BaseActivity. init is called right away
        // because later steps such as handleReplacement and refreshList rely on the controller.
        billController = BillDetailManager.create((BaseActivity) getActivity(), billModel);
        billController.init();
    }

    private void initBillHelper() {
        // This fragment is passed both as the owner and as the OrderRefreshListener, so a finished
        // scan comes back to onOrderRefreshed; the handler also gets the current billModel and the
        // overlay view.
        billHelper = BarcodeScanHandler.createForFragment(this, this, billModel);
        billHelper.setForbiddenFrameView(forbiddenView);
    }

    private void initPaymentHelper() {
        paymentHelper = DateTimePicker.create();
        paymentHelper.init(getActivity(), false, false);
        // Dates chosen in the picker arrive in onDateSelected.
        paymentHelper.setSelectListener(this);
    }

    private void initViewsAndBinding(View view) {
        recyclerView = view.findViewById(R.id.rv_product_data);
        forbiddenView = view.findViewById(R.id.id_ForbiddenFrameView);
        // bindViews runs before initRecyclerView and before the bottom binding; the bottom binding
        // gets this fragment as its listener, and its refreshAmount is what refreshList updates.
        bindViews();
        initRecyclerView();
        bottomBinding = BillBottomViewBinding.create(getActivity(), billModel, this, view);
        initPaymentHelper();
    }

    private void handleReplacement() {
        // Everything here depends on confirmLayout being present in the host layout. The layout is
        // hidden first and shown again only when a loaded replacement order leaves unconfirmed
        // details.
        if (confirmLayout != null) {
            confirmLayout.setVisibility(View.GONE);
            // initData sets these ids from the arguments only for purchase, transfer, process and
            // salesRefund, with a default of -1, so for other types and for plain new bills no
            // replacement order is loaded.
            if (billModel.replacementMsgId > 0) {
                billModel.orderDetailVo.setReplacementMsgId(billModel.replacementMsgId);
                billModel.orderDetailVo.setReplacementOrderId(billModel.replacementOrderId);
                billController.loadReplacementOrder(new ResultCallback<OrderVO>() {
                    @Override
                    public void call(OrderVO orderVO) {
                        if (orderVO != null) {
                            updateConfirmVisibility();
                            refreshBill();
                        }
                    }
                });
            }
            // A WMS goods list passed in the arguments becomes the order's cargo list;
            // saveLocalOrder writes the same list onto the order before each draft save.
            if (!ParseUtils.isEmptyList(billModel.wmsGoodsList)) {
                billModel.orderDetailVo.setCargoList(billModel.wmsGoodsList);
            }
        }
    }

    private void updateCartons(OrderDetailVO item) {
        // A zero quantity or a zero carton size leaves the cartons untouched, which also avoids
        // dividing by zero.
        if (item.getLocalUseQty().compareTo(BigDecimal.ZERO) != 0 &&
                item.getEachCarton().compareTo(BigDecimal.ZERO) != 0) {
            // The quotient is kept to 6 decimals with half-up rounding and then passed through
            // dfCount's format, so the stored value has the order's count precision. For example,
            // 25 units at 12 per carton gives 2.083333 before formatting.
            BigDecimal cartons = item.getLocalUseQty().divide(item.getEachCarton(), 6, BigDecimal.ROUND_HALF_UP);
            item.setCartons(new BigDecimal(billModel.dfCount.format(cartons)));
        }
    }

    private void checkSalesMan() {
        // Runs only when a client is set, binding a sales person is enabled, and the order has no
        // owner name yet, so an owner that is already set is never replaced here.
        if (billModel.orderDetailVo.getClientId() > 0 && billModel.orderProductFlags.isBindSalesManFlag()
                && TextUtils.isEmpty(billModel.orderDetailVo.getOwnByName())) {
            ClientSaleHelper.assignOrderOwner(getActivity(), billModel.orderDetailVo, true, billModel.orderType, new ResultCallback<Boolean>() {
                @Override
                public void call(Boolean object) {
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                    // saveLocalCache, not saveLocalOrder, is called here, so an owner assigned
                    // automatically moves the exit baseline and is not reported as an unsaved
                    // change by onPrepare.
                    saveLocalCache();
                }
            });
        }
    }

    private void exitToMain() {
        Intent provideIntent = new Intent(getActivity(), MainActivity2.class);
        startActivity(provideIntent);
        // PrintDataManager's order is cleared, and any OrderVO and OrderProductFlags still waiting
        // in TransferStore (the store initData reads) are taken out before leaving.
        PrintDataManager.getInstance().setOrder(null);
        TransferStore transferStore = TransferStore.obtain(false);
        transferStore.take(OrderVO.class);
        transferStore.take(OrderProductFlags.class);
        getActivity().finish();
    }

    private void showConfirmDialog(final String type) {
        if (confirmDialog == null) {
            confirmDialog = new CustomTipDialog(getActivity());
            // The listener reads the type from its own parameter, which shadows the outer type,
            // because the dialog is reused and the type captured on the first call would be stale
            // for later calls.
            confirmDialog.setListener(new CustomTipDialog.ConfirmListener() {
                @Override
                public void onConfirm(Dialog dialog, boolean isConfirm, String type) {
                    if (isConfirm) {
                        if ("clearCart".equals(type)) {
                            //清空购物车
                            if (billModel.orderDetailVo.getDetails() != null) {
                                billModel.orderDetailVo.getDetails().clear();
                            }
                            // A process bill also holds input lines, so they and the local total
                            // are cleared as well. refreshBill afterwards saves the now-empty
                            // order as the draft.
                            if ("process".equals(billModel.orderType) && billModel.orderDetailVo.getInDetails() != null) {
                                billModel.orderDetailVo.getInDetails().clear();
                                billModel.orderDetailVo.setLocalTotalProductAmt(BigDecimal.ZERO);
                            }
                            OrderProductHelper.clearOrderCache(billModel.orderType);
                            refreshBill();//刷新页面
                            // Process bills total their input lines, the other types total their
                            // detail lines, with a total of zero in both cases.
                            if("process".equals(billModel.orderType)) {
                                bottomBinding.refreshAmount(billModel.orderDetailVo.getInDetails(), BigDecimal.ZERO);
                            }else{
                                bottomBinding.refreshAmount(billModel.orderDetailVo.getDetails(), BigDecimal.ZERO);
                            }
                            dialog.dismiss();
                        } else if ("clearCache".equals(type) || "noSave".equals(type)) {
                            //清空缓存并退出
                            dialog.dismiss();
                            OrderProductHelper.clearOrderCache(billModel.orderType);
                            exitToMain();
                        } else if ("repeatBarcode".endsWith(type)) {
                            dialog.dismiss();
                            onCheckChanged(true, -1);
                        }
                        // Runs after every confirmed type, including "barcode", which has no
                        // branch of its own above, so any order and flags waiting in TransferStore
                        // are taken out.
                        TransferStore transferStore = TransferStore.obtain(false);
                        transferStore.take(OrderVO.class);
                        transferStore.take(OrderProductFlags.class);
                    } else {
                        dialog.dismiss();
                    }
                }
            });
            confirmDialog.setCancelable(false);
        }

        // The title depends on the type. Under strict mode a "barcode" dialog becomes a single
        // acknowledgement button with cancel hidden; otherwise it asks about a scanned product
        // that does not exist.
        if (!confirmDialog.isShowing()) {
            confirmDialog.show();
            confirmDialog.setExtra(type);//回传的标识
            if ("clearCart".equals(type)) {
                confirmDialog.setTitleText(getString(R.string.sure_clear_shopping_car));//标题
            } else if ("clearCache".equals(type)) {
                confirmDialog.setTitleText(getString(R.string.info_no_save_click_sure_clear));//标题
            } else if ("noSave".equals(type)) {
                confirmDialog.setTitleText(getString(R.string.info_sure_save));//标题
            } else if ("barcode".equals(type)) {
                if (billModel.orderProductFlags.isStrictModeFlag(billModel.orderType)) {
                    confirmDialog.setButtonText(getResources().getString(R.string.str_i_know), "");
                    confirmDialog.setCancelVisible(false);
                    confirmDialog.setTitleText(getString(R.string.order_create_product));
                } else {
                    confirmDialog.setTitleText(getString(R.string.dialog_message_product_scanned_not_exist));//标题
                }
            } else if ("repeatBarcode".endsWith(type)) {
                confirmDialog.setTitleText(getString(R.string.tip_barcode_repeat));
            }
        }
    }

    /**
     * 切换分店Dialog
     */
    private void showBranchSelectDialog(final String title) {
        // On confirmation, ChooseShopActivity opens in single-select mode with the current branch
        // id, and show_main_branch tells it whether the user may create this order type at the
        // main branch.
        MessageDialogFactory.newAlertDialog(getActivity(), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), ChooseShopActivity.class);
                intent.putExtra("key_multi", false);
                intent.putExtra("key_type", 1);
                intent.putExtra("from", 1);
                intent.putExtra("key_ids", billModel.orderDetailVo.getBranchId());
                intent.putExtra("show_main_branch", OrderPermissionManager.getInstance().hasCreatePermission(getContext(), billModel.orderType, false));

                // Started from the host activity, not from this fragment, so the 10049 branch of
                // onActivityResult here sees the result only if the activity passes it on.
                getActivity().startActivityForResult(intent, 10049);
            }
        }, title).show();
    }

    private void moveItem(RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        // Rows of different item types are never swapped. orderingType is -1 by default and 1 for
        // process bills, and it becomes 2 when the dragged process row has adapter item type 5.
        if (adapter.areItemTypesEqual(source, target)) {
            int orderingType = -1;//顺序指定
            if ("process".equals(billModel.orderType)) {
                orderingType = 1;
                if (((BillAdapterBean) adapter.getItems().get(source.getAdapterPosition())).itemType == 5) {
                    orderingType = 2;
                }
            }

            // Adapter positions include non-detail rows, so they are converted to detail indexes
            // before the controller swaps the lines in the model. The adapter is then told about
            // the move so the row animates, and onDragEnd rebuilds the rows.
            int startIndex = adapter.toDetailIndex(source.getAdapterPosition());
            int endIndex = adapter.toDetailIndex(target.getAdapterPosition());
            billController.swapDetails(startIndex, endIndex, orderingType);
            adapter.notifyItemMoved(source.getAdapterPosition(), target.getAdapterPosition());
        }
    }

    private void checkDefaultClient() {
        // A default client is applied only to sales bills whose owner preference enables it and
        // that do not come from the recycle bin, where a recycle-bin id of null counts as zero.
        if ("sales".equals(billModel.orderType) && billModel.ownerVO.getPreferencesVO().getOwnerPreferencesOrderVO().isOrderDefaultClientFlag()
                && ParseUtils.unboxLong(billModel.orderDetailVo.getRecycleBinId()) == 0) {
            Long branchId = null;
            if (billModel.orderDetailVo != null && billModel.orderDetailVo.simpleBranchVO != null && billModel.orderDetailVo.simpleBranchVO.getBranchId() != null) {
                branchId = billModel.orderDetailVo.simpleBranchVO.getBranchId();
            }

            // The ternary binds looser than the && chain, so the branch permission check is used
            // only when the branch id is positive and names another branch. For example, a null
            // branch id falls through to the general customer view permission.
            boolean hasPermission = branchId != null && branchId > 0 && OrderPermissionHelper.isOtherBranch(
                    branchId) ? ClientBranchPermissionManager.instance.hasViewBranchPermission(
                    activity, "customer", true) : ClientPermissionManager.getInstance().hasViewPermission(activity, "", "customer", true);
            Long clientId = billModel.ownerVO.getPreferencesVO().getOwnerPreferencesOrderVO().getOrderDefaultClientId();
            if (hasPermission && billModel.orderDetailVo.getClient() == null && clientId != null && clientId > 0) {
                // fetchClient calls checkSalesMan itself after the client arrives, so the sales
                // person is bound after the default client, not before it.
                fetchClient(clientId);
            } else {
                checkSalesMan();
            }
        } else {
            checkSalesMan();
        }
    }

    /**
     * 刷新单据中所有商品的箱数信息
     */
    private void refreshBoxingDetails() {
        if ("process".equals(billModel.orderType)) {
            // Process bills keep input and output lines in separate lists, and both carry carton
            // counts.
            refreshDetailCartons(billModel.orderDetailVo.getInDetails());
            refreshDetailCartons(billModel.orderDetailVo.getOutDetails());
        } else {
            refreshDetailCartons(billModel.orderDetailVo.getDetails());
        }
    }

    /**
     * 刷新指定商品的箱数信息
     */
    private void refreshDetailCartons(List<OrderDetailVO> details) {
        if (!CollectionUtils.isListEmpty(details)) {
            for (OrderDetailVO item : details) {
                updateCartons(item);
                if (!CollectionUtils.isListEmpty(item.getDecompdDetail())) {
                    for (OrderDetailVO itemDetail : item.getDecompdDetail()) {
                        // A decomposed sub-line takes its display quantity as its use quantity
                        // before its cartons are recomputed.
                        itemDetail.setLocalUseQty(itemDetail.getDisplayQty());
                        updateCartons(itemDetail);
                    }
                }
            }
        }
    }

    protected void onProductsChanged(List<OrderDetailVO> data, BigDecimal totalAmt) {
        // The controller updates the lines and the total first, and refreshBill then shows them
        // and saves the draft.
        billController.processProductList(data, totalAmt);

        refreshBill();

        // When the product screen was closed with its select-OK action and the simple-order
        // preference is on, commit starts on its own 100 ms later. The flag is cleared on every
        // call, so one selection can cause at most one automatic commit.
        if (billModel.isClickSelectOK && billModel.ownerVO.getPreferencesVO().getOwnerPreferencesOrderVO().getAppSimpleOrder()) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    onCommitClick();
                }
            }, 100);
        }
        billModel.isClickSelectOK = false;
    }

    protected void updateConfirmVisibility() {
        // The layout is shown exactly when the order still has unconfirmed details.
        if (ParseUtils.isEmptyList(billModel.orderDetailVo.getUnconfirmedDetails())) {
            confirmLayout.setVisibility(View.GONE);
        } else {
            confirmLayout.setVisibility(View.VISIBLE);
        }
    }

    int getLayoutId11() {
        return R.layout.fragment_sales_return_bill;
    }

    @Override
    public void onDateSelected(String label, Date value) {
        // Formatted with DateUtils2.dateFormat, the same format onRemarkChanged parses, so the
        // picker reopens on the stored date. The date is also copied into the flags, which
        // onProcessItemClick hands to each line.
        billModel.orderDetailVo.setOrderDate(DateUtils2.dateFormat.format(value));
        billModel.orderProductFlags.setOrderDate(billModel.orderDetailVo.getOrderDate());
        adapter.notifyDataSetChanged();
        saveLocalOrder();
    }

    @Override
    public void onClearCart() {
        // An empty bill asks nothing; otherwise the clearCart confirmation decides whether the
        // lines are removed.
        if (isProductEmpty()) return;
        showConfirmDialog("clearCart");
    }

    protected void initOrderFlags(OwnerPreferencesVO preVO, OrderProductFlags flags) {
        OrderProductFlagsParam param = new OrderProductFlagsParam();
        param.setNewOrder(true);
        // Branch-specific preferences, when given, replace the owner preferences on
        // billModel.ownerVO before the flags are filled from them. A null branch id is sent as 0.
        if (preVO != null) {
            billModel.ownerVO.setPreferencesVO(preVO);
        }
        param.setOrderType(billModel.orderType);
        param.setOwnerVO(billModel.ownerVO);
        param.setOwnerVOCfg(billModel.ownerVO);
        param.setBranchId(billModel.orderDetailVo.getBranchId() == null ? 0 : billModel.orderDetailVo.getBranchId());

        OrderProductFlagsFiller.fillFlags(getActivity(), flags, param);
        // dfCount's count precision comes from the flags' custom digits, so it has to be set here
        // before updateCartons formats any carton count.
        billModel.dfCount.setNumberFormatType(YCDecimalFormat.TYPE_NUMBER_FORMATTER.TYPE_ORDER_COUNT)
                .setOrderDecimalFormat(flags.getCustomDigitsVO());

        if (billModel.ownerVO != null && billModel.ownerVO.getOwnerItemVO() != null) {
            billModel.orderDetailVo.setBoxingFlag(billModel.ownerVO.getOwnerItemVO().isBoxFlag());
            billModel.orderDetailVo.setMeasFlag(billModel.ownerVO.getOwnerItemVO().isMeasFlag());
            billModel.isBarCodeFlag = billModel.ownerVO.getOwnerItemVO().isBarcodeFlag();
        }

        // The logistics and separate-warehouse flags come from the owner configuration only for
        // non-refund types; refund bills keep whatever fillFlags set.
        if (!"purchaseRefund".equals(billModel.orderType) && !"salesRefund".equals(billModel.orderType) && billModel
                .ownerVO != null) {
            flags.setLogisticsFlag(billModel.ownerVO.getOwnerBizVO().isLogisticsFlag());
            flags.setWareHouseFlag(billModel.ownerVO.getOwnerBizVO().isSeparateWareFlag());
        }
        billModel.orderProductFlags = flags;
    }

    protected void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        ItemDragCallback touchCallback = new ItemDragCallback() {
            @Override
            public void onItemMove(final RecyclerView.ViewHolder source, final RecyclerView.ViewHolder target) {
                // The move is posted 100 ms later while the RecyclerView is computing its layout,
                // because RecyclerView throws if it is told about item changes during a layout
                // pass.
                if (recyclerView.isComputingLayout()) {
                    recyclerView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            moveItem(source, target);
                        }
                    }, 100);
                } else {
                    moveItem(source, target);
                }
            }

            @Override
            public void onDragEnd() {
                adapter.rebuildItems();
            }
        };
        touchCallback.setDragEnabled(true);
        new ItemTouchHelper(touchCallback).attachToRecyclerView(recyclerView);

        // The adapter is created after the touch helper is attached. The drag callbacks read the
        // adapter field only when a drag happens, so this order is enough.
        adapter = createAdapter();
        adapter.setListMode(1);
        adapter.setSwipeEnabled(true);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void refreshAdapter() {
        adapter.notifyDataSetChanged();
    }

    protected abstract T createAdapter();

    @Override
    protected OwnerVO loadCurrentOwner() {
        // The in-memory owner from PrintDataManager is used first, with the cached preference copy
        // as fallback; initData deep-copies the result so edits to the bill's owner stay inside
        // this bill.
        OwnerVO current = PrintDataManager.getInstance().getOwnerInfo();
        if (current == null) {
            current = UserDataCache.getInstance().getObject(MZDataCacheType.sp_ownerInfo, OwnerVO.class);
        }
        return current;
    }

    protected void refreshBill() {
        refreshList(false);
    }

    protected void refreshList(boolean init) {
        adapter.rebuildItems();
        // Process bills total their input lines and the other types their detail lines. Only
        // refreshList(true) at startup skips the draft save; every later refresh writes the draft.
        billModel.setOriginalDataList();
        List<OrderDetailVO> list = "process".equals(billModel.orderType)
                ? billModel.orderDetailVo.getInDetails()
                : billModel.orderDetailVo.getDetails();
        bottomBinding.refreshAmount(list, billModel.orderDetailVo.getLocalTotalProductAmt());
        if (!init) {
            saveLocalOrder();
        }

        // The current order is published to PrintDataManager except for salesRefund, so the other
        // screens read the latest order from there.
        if (!"salesRefund".equals(billModel.orderType) && !"salesRefund".equals(billModel.orderType)) {
            PrintDataManager.getInstance().setOrder(billModel.orderDetailVo);
        }
    }

    protected void initData(Bundle bundle) {
        billModel = BillDetailModel.build();
        billModel.orderType = bundle.getString("orderType");
        // Bundle.getLong returns 0 when the key is missing and is then autoboxed, so this value is
        // never null and only the positive check further down decides anything.
        Long clientBranchId = bundle.getLong("clientBranchId");

        billModel.ownerVO = SerializeUtils.deepCopy(loadCurrentOwner());
        if (null != billModel.dftwo) {
            billModel.dftwo.setRoundingMode(RoundingMode.HALF_UP);
        }
        if (null != billModel.dfour) {
            billModel.dfour.setRoundingMode(RoundingMode.HALF_UP);
        }
        // Both values are taken from TransferStore: a draft put there by recoverOrderData, and
        // branch settings put there by loadBranchSettings just before it restarts this screen.
        OrderVO order = TransferStore.obtain(false).take(OrderVO.class);
        BranchSettingInfoVO branchVO = TransferStore.obtain(false).take(BranchSettingInfoVO.class);

        if (order == null) { //setOrderVO为空，创建新
            // A new order gets its own deep copy of the owner configuration, so later changes to
            // the owner do not reach the order's stored configuration.
            billModel.orderDetailVo = new OrderVO();
            billModel.orderDetailVo.setOrderType(billModel.orderType);
            billModel.orderDetailVo.setOwnerCfg(SerializeUtils.deepCopy(billModel.ownerVO));

            billModel.orderProductFlags = new OrderProductFlags();
            if (branchVO != null) {
                billModel.orderProductFlags.setApproveFlowVOList(branchVO.getApproveFlowVOList());
                billModel.orderProductFlags.setApproveOrderTypeVOList(branchVO.getApproveOrderTypeVOList());
                initOrderFlags(branchVO.getOwnerPreferencesVO(), billModel.orderProductFlags);
            } else {
                initOrderFlags(null, billModel.orderProductFlags);
            }
        } else { //存在场合
            // A restored order brings its file ids, its stored flags, its box and measure settings
            // and its owner's barcode setting. The flags take the order's owner configuration when
            // they have no owner of their own.
            billModel.orderDetailVo = order;
            billModel.wmsFileInfoIdsStr = order.getWmsFileInfoIds();//wms文件ID
            billModel.fileInfoIdsStr = order.getFileInfoIds();//erp文件ID

            billModel.orderProductFlags = order.getLocalOrderProductFlags();
            billModel.orderProductFlags.setBoxFlag(order.isBoxingFlag());
            billModel.orderProductFlags.setMeasFlag(order.isMeasFlag());
            billModel.isBarCodeFlag = billModel.orderDetailVo.getOwnerCfg().getOwnerItemVO().isBarcodeFlag();

            if (billModel.orderProductFlags.getOwnerVO() == null) {
                billModel.orderProductFlags.setOwnerVO(billModel.orderDetailVo.getOwnerCfg());
            }
        }
        // A bill counts as having its client changed by hand when it has no client addresses and
        // is not a copy; buildNewReturnIntent passes this flag on to the commit screen.
        if (ParseUtils.isEmptyList(billModel.orderDetailVo.getClientAddrIdList()) && !billModel.orderDetailVo.isCopy()) {
            billModel.isEditChangeClient = true;
        }

        // On the branch version, a main-branch user whose order has no branch yet gets the main
        // branch when allowed to create this type there; otherwise, with branch-order create
        // permission (the transfer permission for transfers), the order gets the main order
        // branch.
        if (PrintDataManager.getInstance().isBranchVersion() && PrintDataManager.getInstance().isMainBranch() && ParseUtils.unboxLong(billModel.orderDetailVo.getBranchId()) == 0) {
            boolean hasBranchBillCreatePermission = (OrderPermissionManager.getInstance().hasCreatePermission(getContext(), billModel.orderType, false));
            boolean hasOtherBranchBillCreatePermission = "transfer".equals(billModel.orderType) ? OrderPermissionManager.getInstance().hasCreateTransferBranchOrderPermission(getContext(), false) : OrderPermissionManager.getInstance().hasCreateBranchOrderPermission(getContext(), false);
            if (hasBranchBillCreatePermission) {//总店权限,默认单据所属于总店
                BranchInfoListVO branchInfo = new BranchInfoListVO();
                branchInfo.setBranchId(billModel.ownerVO.getMainBranchId());
                branchInfo.setShortName(getString(R.string.str_main_branch));
                branchInfo.setMainFlag(true);
                billModel.orderDetailVo.simpleBranchVO = branchInfo;
                billModel.orderDetailVo.setBranchId(billModel.orderDetailVo.simpleBranchVO.getBranchId());
            } else if (hasOtherBranchBillCreatePermission) {//分店权限,默认单据所属于主营仓
                BranchCacheVO tempBranchCacheVO = OrderPermissionHelper.findMainOrderBranch();
                if (tempBranchCacheVO != null) {
                    BranchInfoListVO branchInfo = new BranchInfoListVO();
                    branchInfo.setBranchId(tempBranchCacheVO.getId());
                    branchInfo.setShortName(tempBranchCacheVO.getShortName());
                    branchInfo.setMainFlag(false);
                    billModel.orderDetailVo.simpleBranchVO = branchInfo;
                    billModel.orderDetailVo.setBranchId(billModel.orderDetailVo.simpleBranchVO.getBranchId());
                }
            }
        } else if (PrintDataManager.getInstance().isBranchVersion() && ParseUtils.unboxLong(billModel.orderDetailVo.getBranchId()) > 0) {//有branchId就使用
            BranchInfoListVO branchInfo = new BranchInfoListVO();
            branchInfo.setBranchId(billModel.orderDetailVo.getBranchId());
            branchInfo.setShortName(OwnerVO.getOwnerVO().getStoreName(billModel.orderDetailVo.getBranchId()));
            billModel.orderDetailVo.simpleBranchVO = branchInfo;
            billModel.orderDetailVo.setBranchId(billModel.orderDetailVo.simpleBranchVO.getBranchId());
        } else if (PrintDataManager.getInstance().isBranchVersion() && !PrintDataManager.getInstance().isMainBranch() && ParseUtils.unboxLong(billModel.orderDetailVo.getBranchId()) == 0) {
            BranchInfoListVO branchInfo = new BranchInfoListVO();
            branchInfo.setBranchId(OwnerVO.getOwnerVO().getBranchId());
            branchInfo.setShortName(OwnerVO.getOwnerVO().getStoreName(billModel.orderDetailVo.getBranchId()));
            branchInfo.setMainFlag(false);
            billModel.orderDetailVo.simpleBranchVO = branchInfo;
            billModel.orderDetailVo.setBranchId(billModel.orderDetailVo.simpleBranchVO.getBranchId());

            if(branchVO == null){
                loadBranchSettings(billModel.orderDetailVo.simpleBranchVO, false);
            }
        } else {
            if (PrintDataManager.getInstance().isBranchVersion() && PrintDataManager.getInstance().isMainBranch() && ParseUtils.unboxLong(billModel.orderDetailVo.getBranchId()) == 0) {
                BranchInfoListVO branchInfo = new BranchInfoListVO();
                branchInfo.setBranchId(billModel.ownerVO.getMainBranchId());
                branchInfo.setShortName(getString(R.string.str_main_branch));
                branchInfo.setMainFlag(true);
                billModel.orderDetailVo.simpleBranchVO = branchInfo;
                billModel.orderDetailVo.setBranchId(billModel.orderDetailVo.simpleBranchVO.getBranchId());
            } else if (PrintDataManager.getInstance().isBranchVersion() && ParseUtils.unboxLong(billModel.orderDetailVo.getBranchId()) > 0) {
                BranchInfoListVO branchInfo = new BranchInfoListVO();
                branchInfo.setBranchId(billModel.orderDetailVo.getBranchId());
                branchInfo.setShortName(OwnerVO.getOwnerVO().getStoreName(billModel.orderDetailVo.getBranchId()));
                billModel.orderDetailVo.simpleBranchVO = branchInfo;
                billModel.orderDetailVo.setBranchId(billModel.orderDetailVo.simpleBranchVO.getBranchId());
            } else if (PrintDataManager.getInstance().isBranchVersion() && !PrintDataManager.getInstance().isMainBranch() && ParseUtils.unboxLong(billModel.orderDetailVo.getBranchId()) == 0) {
                BranchInfoListVO branchInfo = new BranchInfoListVO();
                branchInfo.setBranchId(OwnerVO.getOwnerVO().getBranchId());
                branchInfo.setShortName(OwnerVO.getOwnerVO().getStoreName(billModel.orderDetailVo.getBranchId()));
                branchInfo.setMainFlag(false);
                billModel.orderDetailVo.simpleBranchVO = branchInfo;
                billModel.orderDetailVo.setBranchId(billModel.orderDetailVo.simpleBranchVO.getBranchId());
            } else if (!PrintDataManager.getInstance().isBranchVersion()) {
                // Outside the branch version the order takes the user's branch id with no display
                // name.
                BranchInfoListVO branchInfo = new BranchInfoListVO();
                branchInfo.setBranchId(OwnerVO.getOwnerVO().getBranchId());
                billModel.orderDetailVo.simpleBranchVO = branchInfo;
                billModel.orderDetailVo.setBranchId(billModel.orderDetailVo.simpleBranchVO.getBranchId());
            }
            //缓存数据为空或者是复制单据就重新请求分店配置
            if (order == null || order.isCopy() || branchVO == null) {
                loadBranchSettings(billModel.orderDetailVo.simpleBranchVO, false);
            }
        }
        if(PrintDataManager.getInstance().isBranchVersion() && !PrintDataManager.getInstance().isMainBranch()){
            // After the steps above, a sub-branch purchaseApply bill that still has no branch id
            // takes the owner's branch id.
            if("purchaseApply".equals(billModel.orderType) && billModel.orderDetailVo.getBranchId()==null){
                billModel.orderDetailVo.setBranchId(billModel.ownerVO.getBranchId());
            }
        }
        // 切换分店入参
        if (bundle.getSerializable("key_checked") != null) {
            billModel.orderDetailVo.simpleBranchVO = (BranchInfoListVO) bundle.getSerializable("key_checked");
            billModel.orderDetailVo.setBranchId(billModel.orderDetailVo.simpleBranchVO.getBranchId());
        }
        // With approval enabled, an approval payment not over and approval order types present,
        // the settings are requested again so the approval lists are current for this branch.
        if (billModel.orderProductFlags.isApprovalFlag() && !OwnerVO.getOwnerVO().getApprovalPayStatusIsOver() &&
                !CollectionUtils.isListNullOrEmpty(billModel.orderProductFlags.getApproveOrderTypeVOList())) {
            loadBranchSettings(billModel.orderDetailVo.simpleBranchVO, false);
        }
        // A positive client branch id from the arguments wins over the earlier choices unless
        // REQ_BRANCH_CFG_FAIL is present. An id equal to the owner's main branch id gets the
        // main-branch label and flag.
        if (clientBranchId != null && clientBranchId > 0 && bundle.get("REQ_BRANCH_CFG_FAIL") == null) {
            BranchInfoListVO branchInfo = new BranchInfoListVO();
            branchInfo.setBranchId(clientBranchId);
            if(ParseUtils.unboxLong(clientBranchId) == billModel.ownerVO.getMainBranchId()){
                branchInfo.setShortName(getString(R.string.str_main_branch));
                branchInfo.setMainFlag(true);
            }else{
                branchInfo.setShortName(OwnerVO.getOwnerVO().getStoreName(clientBranchId));
                branchInfo.setMainFlag(false);
            }
            billModel.orderDetailVo.simpleBranchVO = branchInfo;
            billModel.orderDetailVo.setBranchId(clientBranchId);
        }

        if(PrintDataManager.getInstance().isBranchVersion() && PrintDataManager.getInstance().isMainBranch()) {
            if (billModel.orderDetailVo.simpleBranchVO != null) {
                // Main-branch users refresh the cached pay-way list for the branch the bill now
                // belongs to.
                HighRefreshDataCache.getInstance().refreshById(billModel.orderDetailVo.simpleBranchVO.getBranchId(), MZDataCacheType.payWayList);
            }
        }

        //加入分支店内的仓库缓存
        if (PrintDataManager.getInstance().isBranchVersion()) {
            BranchInfoListVO simpleBranchVO = billModel.orderDetailVo.simpleBranchVO;
            if (simpleBranchVO != null) {
                // Only the warehouses of the bill's branch are offered, falling back to
                // PrintDataManager's branch id when no branch was chosen. The filtered list
                // replaces the list on the flags' owner.
                List<WarehouseListVO> tmpList = WarehouseFilter.filterWarehousesByBranch(billModel.orderType, simpleBranchVO.getBranchId());
                billModel.orderProductFlags.getOwnerVO().setWarehouseList(tmpList);
            } else {
                List<WarehouseListVO> tmpList = WarehouseFilter.filterWarehousesByBranch(billModel.orderType, PrintDataManager.getInstance().getBranchId());
                billModel.orderProductFlags.getOwnerVO().setWarehouseList(tmpList);
            }
        }

        if (bundle.getSerializable("UpdateClientInfo2") != null && bundle.getString("REQ_BRANCH_CFG_FAIL") == null) {
            UpdateClientInfo2 client = (UpdateClientInfo2) bundle.getSerializable("UpdateClientInfo2");
            // Only the fields the bill needs are rebuilt: id, type, advance amount, name and
            // classification. new BigDecimal(double) keeps the double's exact binary value, so 0.1
            // becomes 0.1000000000000000055511151231257827021181583404541015625.
            ClientInfoVO clientInfoVO = new ClientInfoVO();
            clientInfoVO.setId(client.getId());
            clientInfoVO.setClientType(client.getType());
            clientInfoVO.setAdvanceAmt(new BigDecimal(client.getAdvanceAmt()));
            UserInfoVO userInfoVO = new UserInfoVO();
            userInfoVO.setName(client.getClientName());
            clientInfoVO.setUserInfoVO(userInfoVO);
            ClientClassifyVO classifyVO = new ClientClassifyVO();
            classifyVO.setClientClassify(client.getClientType());
            clientInfoVO.setClientClassifyVO(classifyVO);
            billModel.orderDetailVo.setClientId(clientInfoVO.getId());
            billModel.orderDetailVo.setClient(clientInfoVO);
        }
        billModel.fromOrderType = bundle.getString("fromOrderType");

        if ("purchase".equals(billModel.orderType)
                || "transfer".equals(billModel.orderType)
                || "process".equals(billModel.orderType)
                || "salesRefund".equals(billModel.orderType)) {
            // The -1 defaults keep handleReplacement from loading anything when the arguments
            // carry no replacement.
            billModel.replacementMsgId = bundle.getLong("replacementMsgId", -1);
            billModel.replacementOrderId = bundle.getLong("replacementOrderId", -1);
            billModel.wmsGoodsList = (ArrayList) bundle.getSerializable("wmsCargoVOS");
        }
        billModel.isSalesOrderCreatePurchase = bundle.getBoolean("isSalesOrderCreatePurchase");
        billModel.fromWhere = bundle.getString("intent_flag_open_process");

        if ("sales".equals(billModel.orderType)) {
            billModel.logisticIds = bundle.getLongArray("logisticIds");//物流企业
            billModel.logistics = (List) bundle.getSerializable("logistics");//物流企业
            billModel.clientInfo = (ClientInfoVO) bundle.getSerializable("clientInfo");//客户信息
            billModel.selectedAddressVOS = (List) bundle.getSerializable("selectedAddressVOS");//选择的地址
            // A client passed in the arguments is used only when the order has none yet.
            if (billModel.orderDetailVo.getClient() == null && billModel.clientInfo != null) {
                billModel.orderDetailVo.setClient(billModel.clientInfo);
                billModel.orderDetailVo.setClientId(billModel.clientInfo.getId());
            }
        }
    }

    @Override
    public BigDecimal calculateTotalAmt(List<OrderDetailVO> dataList) {
        return billController.calculateTotal(dataList);
    }

    @Override
    public void onPrepare() {
        // A null order exits at once. Process bills look at output lines first and at input lines
        // when there are none.
        if (billModel.orderDetailVo != null) {
            List<OrderDetailVO> list = null;
            if ("process".equals(billModel.orderType)) {
                list = billModel.orderDetailVo.getOutDetails();
                if (ParseUtils.isEmptyList(list)) {
                    list = billModel.orderDetailVo.getInDetails();
                }
            } else {
                list = billModel.orderDetailVo.getDetails();
            }
            // The local flags are cleared before the comparison, just as saveLocalCache clears
            // them while building its snapshot, so both JSON strings are built the same way.
            billModel.orderDetailVo.setLocalOrderProductFlags(null);
            // A bill with lines always asks before its cache is cleared; an empty bill exits
            // silently only when its JSON still equals the snapshot, and otherwise asks whether to
            // leave without saving.
            if (!ParseUtils.isEmptyList(list)) {
                showConfirmDialog("clearCache");
            } else {
                if (GsonUtils.toJson2(getLocalOrderData()).equals(billModel.localOrderDetailStr)) {
                    exitToMain();
                } else {
                    showConfirmDialog("noSave");
                }
            }
        } else {
            exitToMain();
        }
    }

    void saveLocalCache() {
        // The snapshot is built on a background scheduler. The flags are detached while the JSON
        // is built and attached again afterwards. If building fails, the old snapshot stays as the
        // baseline.
        SchedulerProvider.getInstance().execute("", new Runnable() {
            @Override
            public void run() {
                try {
                    billModel.orderDetailVo.setLocalOrderProductFlags(null);
                    billModel.localOrderDetailStr = GsonUtils.toJson2(getLocalOrderData());
                    billModel.orderDetailVo.setLocalOrderProductFlags(billModel.orderProductFlags);
                } catch (Exception e) {
                }
            }
        });
    }

    @Override
    public BillDetailModel getBillDetailModel() {
        return billModel;
    }

    /**
     * The scan action: only a positive flag is stored, and the camera scan opens for the helper's model in every case.
     */
    @Override
    public void switchTab(int processFlag) {
        if (processFlag > 0) {
            billModel.processFlag = processFlag;
            billHelper.getDataModel().processFlag = processFlag;
        }
        billHelper.resumeScan(billHelper.getDataModel());
    }

    /**
     * 恢复缓存的单据数据
     */
    protected void recoverOrderData(final String orderType) {
        LogUtils.logDebug(">>>  recoverData : " + orderType);
        // The cached draft, if any, goes into TransferStore for initData. For non-transfer types
        // the client is copied into an UpdateClientInfo2; an order without a client only logs the
        // exception and is still restored.
        OrderProductHelper.loadCachedOrder(getActivity(), orderType, new ResultCallback<OrderVO>() {
            @Override
            public void call(final OrderVO orderVO) {
                if (orderVO != null) {
                    TransferStore.obtain(true).put(orderVO);
                    if (!"transfer".equals(orderType)) {
                        try {
                            UpdateClientInfo2 client = new UpdateClientInfo2();
                            client.setClientName(orderVO.getClient().getUserInfoVO().getName());
                            client.setId(orderVO.getClientId());
                            client.setType(orderVO.getClient().getClientType());
                            client.setAdvanceAmt(orderVO.getClient().getAdvanceAmt().doubleValue());
                            if (orderVO.getClient().getClientClassifyVO() != null) {
                                client.setClientType(orderVO.getClient().getClientClassifyVO().getClientClassify());
                            }
                            getActivity().getIntent().getExtras().putSerializable("UpdateClientInfo2", client);
                        } catch (Exception e) {
                            LogUtils.logException(e);
                        }
                    }
                    //恢复wms货物信息
                    if (!ParseUtils.isEmptyList(orderVO.getCargoList())) {
                        getActivity().getIntent().getExtras().putSerializable("wmsCargoVOS", new ArrayList<>(orderVO.getCargoList()));
                    }
                    if (orderVO.getReplacementMsgId() > 0) {
                        getActivity().getIntent().getExtras().putLong("replacementMsgId", orderVO.getReplacementMsgId());
                        getActivity().getIntent().getExtras().putLong("replacementOrderId", orderVO.getReplacementOrderId());
                    }
                }
            }
        });
    }

    /**
     * 请求分店业务设置
     * @param branch 分店
     * @param isCreateBill 是否跳转新建单据页
     */
    public void loadBranchSettings(final BranchInfoListVO branch, final boolean isCreateBill) {
        // The settings are requested without a loading indicator, and a failed request does
        // nothing. branch must not be null, because its id is read when the path is built.
        HttpTask httpTask = new HttpTask<>();
        String dispatchUrlVO = UrlUtils.format("/crm/owner/settings/info/{branchId}/get",
                String.valueOf(branch.getBranchId()));
        httpTask.setUrl(dispatchUrlVO).setType(new TypeToken<HttpResult<BranchSettingInfoVO>>() {
        }.getType()).setLoading(false);
        HttpContainerFactory.create(getActivity(), false).addTask(httpTask).request(new HttpContainerCallback() {
            @Override
            public boolean onResult(HttpResult data, RequestInfo info) {
                BranchSettingInfoVO infoVO = (BranchSettingInfoVO) data.getData();
                // The approval lists are replaced on the current flags whether or not a new bill
                // is started.
                billModel.orderProductFlags.setApproveFlowVOList(infoVO.getApproveFlowVOList());
                billModel.orderProductFlags.setApproveOrderTypeVOList(infoVO.getApproveOrderTypeVOList());
                // For a branch switch, the draft is cleared and this screen restarts with the new
                // branch under key_checked and the settings in TransferStore, which is where
                // initData reads both.
                if (isCreateBill) {
                    OrderProductHelper.clearOrderCache(billModel.orderType);
                    Intent intent = new Intent(getActivity(), CreateBillActivity3.class);
                    Bundle extras = new Bundle();
                    extras.putSerializable("key_checked", branch);
                    extras.putSerializable("orderType", billModel.orderType);
                    TransferStore.obtain(true).put(infoVO);
                    intent.putExtras(extras);
                    intent.putExtra("isNewOrder", true);
                    startActivity(intent);
                    getActivity().finish();
                }
                return false;
            }

            @Override
            public void onFailure(RequestInfo info) {
            }
        });
    }

    @Override
    public void onRemarkChanged(String remark) {
        // The stored date is parsed with the same format onDateSelected writes. A missing or
        // unparseable date leaves it null when the picker is shown.
        Date orderDate = null;
        if (billModel.orderDetailVo != null && billModel.orderDetailVo.getOrderDate() != null) {
            try {
                orderDate = DateUtils2.dateFormat.parse(billModel.orderDetailVo.getOrderDate());
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        paymentHelper.show("", orderDate, remark);
    }

    /**
     * A subclass can override this to bind more views. bindViews calls it after the views are
     * looked up.
     */
    protected void bindClickListeners() {
        if (confirmLayout != null) {
            confirmLayout.setOnClickListener(clickListener);
        }
        if (billListView != null) {
            billListView.setOnClickListener(clickListener);
        }
    }

    @Override
    public void onAddProduct() {
        // Only the rows are rebuilt; the totals and the draft are left as they are.
        adapter.rebuildItems();
    }

    @Override
    public void onCommitClick() {
        //判断是否选择了客户
        if ("transfer".equals(billModel.orderType)) {
            if (null == billModel.orderDetailVo || billModel.orderDetailVo.getSrcWHId() == 0) {//单据未选择仓库
                ToastUtils.showShortToast(getActivity(), getString(R.string.select_warehouse_out));
                return;
            } else if (null == billModel.orderDetailVo || billModel.orderDetailVo.getDestWHId() == 0) {
                ToastUtils.showShortToast(getActivity(), getString(R.string.select_warehouse_enter));
                return;
            }
        } else if ("purchaseApply".equals(billModel.orderType)) {
            if (billModel.orderProductFlags.isWareHouseFlag() && (null == billModel.orderDetailVo || ParseUtils.unboxLong(billModel.orderDetailVo.getReceiveWHId()) == 0)) {//单据未选择优先仓库
                ToastUtils.showShortToast(getActivity(), getString(R.string.select_priority_receive_warehouse));
                return;
            }
        } else if (null == billModel.orderDetailVo || billModel.orderDetailVo.getClientId() == 0) {
            // For a non-Chinese locale the label is chosen by comparing getClientLabel's text with
            // "customer"; otherwise the label text itself is appended.
            boolean isEnglish = LocaleUtils.isNonChineseLocale(getActivity(), "app");//根据不同的名字提示
            String clientTypeStr = getClientLabel();
            ToastUtils.showShortToast(getActivity(), getString(R.string.select_priority2) + (isEnglish ? (clientTypeStr.equals("customer") ? "Customer" : "Vendor") : clientTypeStr));
            return;
        } else if (billModel.orderProductFlags.isWareHouseFlag() && (null == billModel.orderDetailVo || billModel.orderDetailVo
                .getProdWHId() == 0)) {
            ToastUtils.showShortToast(getActivity(), getString(R.string.select_priority_defaults_warehouse));
            return;
        }

        // A process bill also needs a process step before the product check.
        if ("process".equals(billModel.orderType) &&
                TextUtils.isEmpty(billModel.orderDetailVo.getProcessStepName())) {
            ToastUtils.showShortToast(getActivity(), getString(R.string.process_flows_select));
            return;
        }
        if (isProductEmpty()) {
            ToastUtils.showShortToast(getActivity(), getString(R.string.please_select_product));
        } else {
            // If goods are still unconfirmed, the user either drops them and goes on to the commit
            // screen (request 3), or opens the confirmation list from the activity with request
            // 10047.
            if (!ParseUtils.isEmptyList(billModel.orderDetailVo.getUnconfirmedDetails())) {
                DialogBuilder builder = DialogBuilder.newDialogBuilder()
                        .setSubTitle(getString(R.string.notice_confirm_goods))
                        .setMessage(getString(R.string.confirm_goods_content))
                        .setDarker(true)
                        .setGravity(Gravity.CENTER)
                        .setNegativeButtonResText(R.string.btn_confirm_no)
                        .setPositiveButtonResText(R.string.btn_confirm_go)
                        .setOnClickNegativeListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                billModel.orderDetailVo.getUnconfirmedDetails().clear();
                                confirmLayout.setVisibility(View.GONE);
                                startActivityForResult(buildNewReturnIntent(), 3);
                            }
                        })
                        .setOnClickPositiveListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                TransferStore.obtain(true).put(billModel.orderDetailVo);
                                Intent intent = new Intent(getActivity(), StayConfirmProductListActivity.class);
                                intent.putExtra("orderType", billModel.orderType);
                                getActivity().startActivityForResult(intent, 10047);
                            }
                        });
                MessageDialogFactory.newDialog(getActivity(), builder).show();
            } else {
                startActivityForResult(buildNewReturnIntent(), 3);
            }
        }
    }

    protected void onClientSelected(ClientInfoVO client, boolean load) {
        // The id and client are set first, so loadClientAdvance and the owner assignment both see
        // the new client.
        long id = client.getId();
        billModel.orderDetailVo.setClientId(id);
        billModel.orderDetailVo.setClient(client);
        loadClientAdvance(id);
        if (billModel.orderDetailVo != null) {
            //对于销售、销售退货单绑定业务员
            if (billModel.orderProductFlags.isBindSalesManFlag() && ("salesRefund".equals(billModel.orderType) || "sales".equals(billModel.orderType))) {
                ClientSaleHelper.assignOrderOwner(getActivity(), billModel.orderDetailVo, true, billModel.orderType, new ResultCallback<Boolean>() {
                    @Override
                    public void call(Boolean object) {
                        adapter.notifyDataSetChanged();
                        saveLocalOrder();
                    }
                });
            } else {
                adapter.notifyDataSetChanged();
                saveLocalOrder();
            }
        }
    }


    @Override
    public void updateField(String tag, boolean load) {
        // Each tag flips one setting on both the flags and the order. Turning boxing on
        // recalculates every line's cartons; for example, a bill with boxing off ends with boxing
        // on and fresh carton counts.
        if ("ORDER_BOX".equals(tag)) {
            if (null != billModel.orderDetailVo) {
                boolean isBoxChecked = billModel.orderProductFlags.isBoxFlag();
                billModel.orderProductFlags.setBoxFlag(!isBoxChecked);
                billModel.orderDetailVo.setBoxingFlag(!isBoxChecked);
                if (billModel.orderProductFlags.isBoxFlag()) {
                    refreshBoxingDetails();
                }
            }
        } else if ("ORDER_MEAS".equals(tag)) {
            if (null != billModel.orderDetailVo) {
                boolean isMeasChecked = billModel.orderProductFlags.isMeasFlag();
                billModel.orderProductFlags.setMeasFlag(!isMeasChecked);
                billModel.orderDetailVo.setMeasFlag(!isMeasChecked);
            }
        } else if ("ORDER_CLIENT_SKU".equals(tag)) {
            if (null != billModel.orderDetailVo) {
                boolean isClientSKU = billModel.orderProductFlags.isPrintOfGoodsFlag();
                billModel.orderProductFlags.setPrintOfGoodsFlag(!isClientSKU);
                billModel.orderDetailVo.setClientSkuFlag(!isClientSKU);
            }
        } else if ("ORDER_COST".equals(tag)) {
            // The cost and yards tags each read one flag and write two, so the pair stays in step.
            // An unknown tag changes nothing but still saves the draft.
            boolean isCost = billModel.orderProductFlags.isOrderCostFlag();
            billModel.orderProductFlags.setCostFlag(!isCost);
            billModel.orderProductFlags.setOrderCostFlag(!isCost);
        } else if ("ORDER_YARDS".equals(tag)) {
            boolean isBalance = billModel.orderProductFlags.isOrderYardsBlanceFlag();
            billModel.orderProductFlags.setYardsCutFlag(!isBalance);
            billModel.orderProductFlags.setOrderYardsBalanceFlag(!isBalance);
        }
        saveLocalOrder();
    }

    @Override
    public void clearData() {
        ClientInParamVO inParamVO = new ClientInParamVO();
        // The current owner is passed so the picker can mark it. purchaseApply bills use the
        // branch owner fields; without an order no owner is passed.
        EmployUserVO employUserVO = null;
        if (null != billModel.orderDetailVo) {
            employUserVO = new EmployUserVO();
            if ("purchaseApply".equals(billModel.orderType)) {
                employUserVO.setName(billModel.orderDetailVo.getBranchOwnByName());
                employUserVO.setUsername(billModel.orderDetailVo.getBranchOwnBy());
            } else {
                employUserVO.setName(billModel.orderDetailVo.getOwnByName());
                employUserVO.setUsername(billModel.orderDetailVo.getOwnBy());
            }

        }
        // A client id of 0 is sent as null, meaning no client filter.
        inParamVO.setId(billModel.orderDetailVo.getClientId() != 0L ? billModel.orderDetailVo.getClientId() : null);
        inParamVO.setOrderType(billModel.orderType);
        inParamVO.setBindClientSalesType("createOrder");
        // The sales-person search is limited to the bill's branch on the branch version, and to
        // the owner's branch otherwise; a branch id that is not positive adds no filter.
        if (PrintDataManager.getInstance().isBranchVersion()) {
            if (null != billModel.orderDetailVo && null != billModel.orderDetailVo.simpleBranchVO) {
                if (ParseUtils.unboxLong(billModel.orderDetailVo.simpleBranchVO.getBranchId())>0) {
                    List<Long> branchIdList = new ArrayList<>();
                    branchIdList.add(billModel.orderDetailVo.simpleBranchVO.getBranchId());
                    inParamVO.setBranchIdList(branchIdList);
                }
            }
        } else {
            if(ParseUtils.unboxLong(billModel.ownerVO.getBranchId())>0){
                List<Long> branchIdList = new ArrayList<>();
                branchIdList.add(billModel.ownerVO.getBranchId());
                inParamVO.setBranchIdList(branchIdList);
            }
        }
        // Every path opens the sales-person picker with request 10030, whose result sets the owner
        // or branch owner in onActivityResult.
        if (billModel.orderProductFlags.isBindSalesManFlag() && ("sales".equals(billModel.orderType) || "salesRefund".equals(billModel.orderType))) {
            SelectSalesManActivity.startForResultWithParam(getActivity(), inParamVO, billModel.orderType, employUserVO, 10030);
        } else {
            if (PrintDataManager.getInstance().isBranchVersion()  && !"purchaseApply".equals(billModel.orderType)) {
                if (null != billModel.orderDetailVo && null != billModel.orderDetailVo.simpleBranchVO) {
                    if(ParseUtils.unboxLong(billModel.orderDetailVo.simpleBranchVO.getBranchId())>0) {
                        SelectSalesManActivity.startForResultFromFragment(currentFragment, billModel.orderType, employUserVO, billModel.orderDetailVo.simpleBranchVO
                                .getBranchId(), 10030);
                        return;
                    }
                }
            }
            if("purchaseApply".equals(billModel.orderType)){
                SelectSalesManActivity.startForResultFromFragment(this, billModel.orderType, employUserVO, billModel.orderDetailVo.simpleBranchVO.getBranchId(), 10030);
            }else{
                SelectSalesManActivity.startForResultFromFragment(currentFragment, billModel.orderType, employUserVO, billModel.ownerVO.getBranchId(), 10030);
            }
        }
    }

    protected void onWarehouseSelected(boolean product, boolean out, WarehouseListVO warehouse) {
        // The product and out flags are not read here, so requests 10024, 10025 and 1012 all set
        // the product warehouse; a subclass can override this to tell them apart.
        billModel.orderDetailVo.setProdWHId(warehouse.getId());
        billModel.orderDetailVo.setProdWHDescr(warehouse.getName());
        billModel.orderDetailVo.setProdWmsWHId(warehouse.getWmsWHId());
        adapter.notifyDataSetChanged();
    }

    @Override
    public String[] getCacheEntry() {
        try {
            // Only unsaved new bills (id null or 0) that have lines are recorded. A process bill
            // counts when either its input or its output list is non-empty.
            if (billModel.orderDetailVo != null && ParseUtils.unboxLong(billModel.orderDetailVo.getId()) == 0) {
                List<OrderDetailVO> itemList;
                if ("process".equals(billModel.orderType)) {
                    itemList = billModel.orderDetailVo.getInDetails();
                    if (!ParseUtils.isEmptyList(itemList) ||
                            !ParseUtils.isEmptyList(billModel.orderDetailVo.getOutDetails())) {
                        LogUtils.logTaggedEvent("ch_data", ">>>>>>>>>>>>>>>>>>> getOrderData CacheDataManager >> ");
                        // The second element joins the current milliseconds, eventTag and the
                        // order's JSON with no separator; null means there is nothing to record.
                        return new String[]{billModel.orderType, System.currentTimeMillis() + eventTag + GsonUtils.toJson2(billModel.orderDetailVo)};
                    }
                } else if (!ParseUtils.isEmptyList(billModel.orderDetailVo.getDetails())) {
                    LogUtils.logTaggedEvent("ch_data", ">>>>>>>>>>>>>>>>>>> getOrderData CacheDataManager >> ");
                    return new String[]{billModel.orderType, System.currentTimeMillis() + eventTag + GsonUtils.toJson2(billModel.orderDetailVo)};
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    @Override
    public void onProcessItemClick(int position) {
        // Out-of-range positions do nothing. The chosen position is remembered so the request-10
        // result can replace that same line.
        if (ParseUtils.isEmptyList(billModel.orderDetailVo.getDetails())) return;

        OrderDetailVO item = null;
        if (billModel.orderDetailVo.getDetails().size() > position && position >= 0) {
            billModel.selectPosition = position;
            item = (OrderDetailVO) billModel.orderDetailVo.getDetails().get(position);

            billModel.orderProductFlags.setOrderType(billModel.orderType);
            billModel.orderProductFlags.setNewOrder(true);
            billModel.orderProductFlags.setOrderDate(billModel.orderDetailVo.getOrderDate());
            // The line carries the bill's flags, client, type and warehouses so the combination
            // screen can work on it alone.
            item.setOrderProductFlags(billModel.orderProductFlags);
            item.setClientId(billModel.orderDetailVo.getClientId());
            item.setOrderType(billModel.orderType);
            item.setSrcWHId(billModel.orderDetailVo.getSrcWHId());
            item.setDestWHId(billModel.orderDetailVo.getDestWHId());

            PrintDataManager.getInstance().setOrder(billModel.orderDetailVo);

            Intent intent = ProcessProductCombinationActivity.buildIntent(getActivity(), item);
            startActivityForResult(intent, 10);
        }
    }

    @Override
    public void removeProductAt(int pos, int style) {
        // style 1 removes from the input lines, style 2 from the output lines and any other value
        // from the detail lines; pos has to be a valid index into that list.
        billController.removeDetail((1 == style ? billModel.orderDetailVo.getInDetails() : 2 == style ? billModel.orderDetailVo.getOutDetails() : billModel.orderDetailVo.getDetails()).get(pos), style);
        refreshBill();
    }

    @Override
    public void onSaveDraft() {
        saveLocalOrder();
    }

    @Override
    public void onDataChanged() {
        // A salesRefund bill linked to a related order keeps its branch; any other bill asks
        // before switching.
        if ("salesRefund".equals(billModel.orderType)
                && ParseUtils.unboxLong(billModel.orderDetailVo.getRelatedOrderId()) > 0) {
            return;
        }

        showBranchSelectDialog(getActivity().getString(R.string.select_branch_tip));
    }

    protected void saveLocalOrder() {
        // Bills made from a sales order to create a purchase are never saved as drafts. The flags
        // and cargo list are attached first so that a restored draft brings them back through
        // initData and recoverOrderData.
        if (billModel.orderDetailVo != null && !billModel.isSalesOrderCreatePurchase) {
            billModel.orderDetailVo.setLocalOrderProductFlags(billModel.orderProductFlags);
            billModel.orderDetailVo.setCargoList(billModel.wmsGoodsList);
            OrderProductHelper.saveOrder(billModel.orderType, billModel.orderDetailVo);
        }
    }

    @Override
    public void onOrderRefreshed() {
        // The barcode handler's order becomes the bill's order before it goes through the normal
        // product-change path.
        billModel.orderDetailVo = billHelper.getDataModel().orderDetailVo;
        onProductsChanged(billModel.orderDetailVo.getDetails(), billModel.orderDetailVo.getLocalTotalProductAmt());
    }

    protected void updateAdvanceView(BigDecimal advance, BigDecimal debt) {
        prePayBtn.setAmounts(billModel.isReceiveOrder, advance, debt);
    }

    boolean isProductEmpty() {
        // A process bill is empty only when both its input and its output lists are empty.
        if ("process".equals(billModel.orderType)) {
            if (ParseUtils.isEmptyList(billModel.orderDetailVo.getInDetails())
                    && ParseUtils.isEmptyList(billModel.orderDetailVo.getOutDetails())) {
                return true;
            }
        } else if (ParseUtils.isEmptyList(billModel.orderDetailVo.getDetails())) {
            return true;
        }
        return false;
    }

    @Override
    public void editProduct(OrderDetailVO orderDetailVO, int productQty) {
        // Refreshes right after the controller call, while setProductCount below waits for the
        // controller's callback before refreshing.
        billController.updateProduct(orderDetailVO, productQty);
        refreshBill();
    }

    @Override
    public void setProductCount(OrderDetailVO orderDetailVO, int position, int flag) {
        billController.editProduct(orderDetailVO, position, flag, new ResultCallback<Object>() {
            @Override
            public void call(Object object) {
                refreshBill();
            }
        });
    }

    @Override
    public OrderDetailVO copyProduct(OrderDetailVO orderDetailVO, int position) {
        // The controller changes the product in place and the bill is refreshed; this method
        // always returns null.
        billController.changeProduct(orderDetailVO, position);
        refreshBill();
        return null;
    }

    protected void reloadOrder(Intent intent) {
        // The refresh-advance flag is carried over, since a client event that came before the
        // commit should still reload the amounts on the next resume.
        boolean updateClientAdvance = billModel.refreshClientAdvanceSumDebt;
        billModel = billController.createNewModel(billModel.orderType, billModel.ownerVO);
        billModel.refreshClientAdvanceSumDebt = updateClientAdvance;
        //默认客户
        checkDefaultClient();

        if ("purchaseApply".equals(billModel.orderType)) {
            billModel.orderDetailVo.setBranchId(billModel.ownerVO.getBranchId());
        }

        // The fresh model is snapshotted so an untouched new bill exits without a prompt.
        saveLocalCache();
        // salesReturnCreatePurchaseDetail keeps this screen open and marks the activity's result
        // OK; salesReturnCreatePurchase closes the activity.
        if (intent != null && intent.getBooleanExtra("salesReturnCreatePurchaseDetail", false)) {
            //停留在当前页面的情况
            getActivity().setResult(Activity.RESULT_OK);
        } else if (intent != null && intent.getBooleanExtra("salesReturnCreatePurchase", false)) {
            getActivity().finish();
        }
    }

    @Override
    public void onRejectClick() {
        // The bill is rejected only after the user confirms the alert.
        MessageDialogFactory.newAlertDialog(getActivity(), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                billController.reject();
            }
        }, getString(R.string.reject_confirm_notice)).show();
    }

    /**
     * 构造详情页面的intent
     */
    protected Intent buildDetailIntent(OrderDetailVO item, int position) {
        Intent intent = new Intent();
        intent.putExtra("position", position);
        intent.putExtra("orderType", billModel.orderType);

        // Holds only extras here; the line, flags, order and extras bundle go through
        // TransferStore, and the order is also published to PrintDataManager.
        Bundle extras = new Bundle();
        extras.putSerializable("orderProductFlags", billModel.orderProductFlags);

        TransferStore.obtain(true).put(item).put(billModel.orderProductFlags).put(billModel.orderDetailVo).put(extras);
        PrintDataManager.getInstance().setOrder(billModel.orderDetailVo);
        return intent;
    }

    protected Intent buildNewReturnIntent() {
        Intent intent = new Intent();
        Bundle extras = new Bundle();
        extras.putSerializable("orderProductFlags", billModel.orderProductFlags);
        // The commit screen gets the order, flags, WMS goods list, extras bundle and cost list
        // through TransferStore; its result comes back as request 3.
        TransferStore.obtain(true).put(billModel.orderDetailVo)
                .put(billModel.orderProductFlags).put(billModel.wmsGoodsList).put(extras).put(billModel.costAmtList);
        intent.putExtra("from", billModel.orderType);
        PrintDataManager.getInstance().setOrder(billModel.orderDetailVo);
        intent.putExtra("isNewReturnOrder", true);
        intent.putExtra("isEditChangeClient", billModel.isEditChangeClient);//是否初次手动选择过客户
        intent.putExtra("isSalesOrderCreatePurchase", billModel.isSalesOrderCreatePurchase);
        return intent;
    }

    protected Intent buildBillIntent() {
        Intent intent = new Intent();
        intent.putExtra("from", billModel.orderType);
        TransferStore store = TransferStore.obtain(true);
        Bundle extras = new Bundle();
        extras.putSerializable("orderProductFlags", billModel.orderProductFlags);
        // Only the extras bundle and the order are put at this point; billModel itself is added at
        // the end.
        store.put(extras).put(billModel.orderDetailVo);
        intent.putExtra("orderType", billModel.orderType);
        PrintDataManager.getInstance().setOrder(billModel.orderDetailVo);
        // For main-branch users the product screen gets the bill's branch and warehouse, using the
        // source warehouse for transfers and the product warehouse otherwise.
        if(ProdOwnerManager.isMainBranch()) {
            BranchInfoListVO branchInfoListVO = billModel.orderDetailVo.simpleBranchVO;
            if(branchInfoListVO != null) {
                intent.putExtra("branchIdFromBill", branchInfoListVO.getBranchId());
                intent.putExtra("warehouseIdFromBill", billModel.orderType.equals("transfer")?billModel.orderDetailVo.getSrcWHId():billModel.orderDetailVo.getProdWHId());
            }
        }
        store.put(billModel);
        return intent;
    }

    public void loadClientAdvance(long id) {
        if (id <= 0) {
            prePayBtn.setVisibility(View.GONE);
            return;
        }
        // Receive orders query customer amounts and the others vendor amounts, with the bill's
        // branch as the fallback branch; the answer arrives in showClientAmt.
        String clientType = billModel.isReceiveOrder ? "customer" : "vendor";
        dataLoader.setClientIdAndType(String.valueOf(id), clientType);
        dataLoader.setFallbackBranchId(billModel.orderDetailVo.getBranchId());
        dataLoader.getTotalAmtInfos();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without data is ignored, and so is an OK result for request 1025. Here -1 is
        // Activity.RESULT_OK and 0 is RESULT_CANCELED.
        if (data == null || (1025 == requestCode && -1 == resultCode))
            return;
        if (1005 == requestCode && -1 == resultCode) {//客户选择界面
            ClientInfoVO client = (ClientInfoVO) data.getSerializableExtra("clientModel");
            // Picking a client counts as a manual change only for sales, purchaseRefund and
            // process bills.
            if ("sales".equals(billModel.orderType) || "purchaseRefund".equals(billModel.orderType) || "process".equals(billModel.orderType)) {
                billModel.isEditChangeClient = true;
            }
            onClientSelected(client, true);
        } else if (10011 == requestCode && -1 == resultCode) { //产品选择界面
            // The product screen returns its order through PrintDataManager. A bill made from a
            // sales order to create a purchase keeps its own order and takes only the lines and
            // total.
            OrderVO curOrder = PrintDataManager.getInstance().getOrder();
            if (billModel.isSalesOrderCreatePurchase) {
                billModel.orderDetailVo.setDetails(curOrder.getDetails());
                billModel.orderDetailVo.setLocalTotalProductAmt(curOrder.getLocalTotalProductAmt());
            } else {
                billModel.orderDetailVo = curOrder;
            }
            billModel.isClickSelectOK = data.getBooleanExtra("isClickSelectOK",false);
            onProductsChanged(billModel.orderDetailVo.getDetails(), billModel.orderDetailVo.getLocalTotalProductAmt());
        } else if (4 == requestCode && -1 == resultCode) {
            OrderVO orderVO = PrintDataManager.getInstance().getOrder();
            if (orderVO != null && orderVO.getDetails() != null) {
                billModel.orderDetailVo.setLocalTotalProductAmt(orderVO.getLocalTotalProductAmt());
                billModel.orderDetailVo.setDetails(orderVO.getDetails());
                // Transfers in yards mode also take back the source warehouse picked on the detail
                // screen.
                if ("transfer".equals(billModel.orderType) && billModel.orderProductFlags.isYards() && billModel.orderProductFlags.isYardsMode()) {
                    billModel.orderDetailVo.setSrcWHId(orderVO.getSrcWHId());
                    billModel.orderDetailVo.setSrcWHDescr(orderVO.getSrcWHDescr());
                }
                onProductsChanged(orderVO.getDetails(), orderVO.getLocalTotalProductAmt());
            }
        } else if (3 == requestCode && -1 == resultCode) {
            // NEW_ORDER_BACK means the user came back without committing, so the order is taken
            // back and shown without saving a draft.
            if (data.getBooleanExtra("NEW_ORDER_BACK", false)) {
                if (PrintDataManager.getInstance().getOrder() != null) {
                    billModel.orderDetailVo = PrintDataManager.getInstance().getOrder();
                }
                adapter.rebuildItems();
                List<OrderDetailVO> list = "process".equals(billModel.orderType)
                        ? billModel.orderDetailVo.getInDetails()
                        : billModel.orderDetailVo.getDetails();
                bottomBinding.refreshAmount(list, billModel.orderDetailVo.getLocalTotalProductAmt());

            } else {
                // The approval lists are copied before reloadOrder replaces billModel, and are
                // written back onto the new model's flags afterwards.
                List approveOrderTypeList = null;//订单中的审批配置
                List approveFlowVOS = null;
                if (billModel.orderProductFlags.getApproveOrderTypeVOList() != null) {
                    approveOrderTypeList = SerializeUtils.copyList(billModel.orderProductFlags.getApproveOrderTypeVOList());
                    approveFlowVOS = SerializeUtils.copyList(billModel.orderProductFlags.getApproveFlowVOList());
                }

                CrashDataCache.getInstance().clearCache();
                reloadOrder(data);
                updateConfirmVisibility();
                billHelper.setBillDetail(billModel);
                adapter.setBillDetail(billModel);

                // Main-branch users on the branch version start a fresh screen after committing
                // instead of reusing this one.
                boolean hideBranchFlagOpen = PrintDataManager.getInstance().isBranchVersion() && PrintDataManager.getInstance().isMainBranch();
                if (hideBranchFlagOpen) {
                    OrderProductHelper.clearOrderCache(billModel.orderType);
                    Intent intent = new Intent(getActivity(), CreateBillActivity3.class);
                    Bundle extras = new Bundle();
                    extras.putSerializable("orderType", billModel.orderType);
                    intent.putExtras(extras);
                    intent.putExtra("isNewOrder", true);
                    startActivity(intent);
                    getActivity().finish();
                    return;
                }

                if (!getActivity().isDestroyed())
                    refreshBill();

                if (approveOrderTypeList != null) {
                    billModel.orderProductFlags.setApproveFlowVOList(approveFlowVOS);
                    billModel.orderProductFlags.setApproveOrderTypeVOList(approveOrderTypeList);
                }
            }

        } else if (10011 == requestCode && 0 == resultCode) {
            // A cancelled product selection still returns its order in the "list" extra, and it is
            // applied the same way as an OK result.
            OrderVO orderVO = (OrderVO) data.getSerializableExtra("list");
            if (billModel.isSalesOrderCreatePurchase) {
                billModel.orderDetailVo.setDetails(orderVO.getDetails());
            } else {
                billModel.orderDetailVo = orderVO;
            }
            onProductsChanged(billModel.orderDetailVo.getDetails(), billModel.orderDetailVo.getLocalTotalProductAmt());

        } else if (10024 == requestCode && -1 == resultCode) {//仓库选择
            WarehouseListVO warehouse = (WarehouseListVO) data.getSerializableExtra("warehouseListVO");
            onWarehouseSelected(true, true, warehouse);
        } else if (10025 == requestCode && -1 == resultCode) {//仓库选择
            WarehouseListVO warehouse = (WarehouseListVO) data.getSerializableExtra("warehouseListVO");
            onWarehouseSelected(true, false, warehouse);
        } else if (1012 == requestCode && -1 == resultCode) {//仓库选择
            WarehouseListVO warehouse = (WarehouseListVO) data.getSerializableExtra("warehouseListVO");
            onWarehouseSelected(false, false, warehouse);
            // Of the three warehouse results, only this one saves the draft right away.
            saveLocalOrder();
        } else if (10 == requestCode && -1 == resultCode) {  //切换选择产品
            OrderDetailVO orderDetailVO = TransferStore.obtain(false).take(OrderDetailVO.class);
            if (orderDetailVO != null && billModel.selectPosition != -1) {
                billModel.orderDetailVo.getDetails().set(billModel.selectPosition, orderDetailVO);
                onProductsChanged(billModel.orderDetailVo.getDetails(), billModel.orderDetailVo.getLocalTotalProductAmt());
            }
        } else if (10030 == requestCode && -1 == resultCode) {  //切换人员选择后回调
            EmployUserVO employUserVO = (EmployUserVO) data.getSerializableExtra("employUserVO");
            if (employUserVO != null && billModel.orderDetailVo != null) {
                // For purchaseApply, a main-branch user sets the head owner and a sub-branch user
                // sets the branch owner; every other type sets the order owner.
                if ("purchaseApply".equals(billModel.orderType)) {
                    if(PrintDataManager.getInstance().isMainBranch()){
                        billModel.orderDetailVo.setHeadOwnBy(employUserVO.getUsername());
                        billModel.orderDetailVo.setHeadOwnByName(employUserVO.getName());
                    }else {
                        billModel.orderDetailVo.setBranchOwnBy(employUserVO.getUsername());
                        billModel.orderDetailVo.setBranchOwnByName(employUserVO.getName());
                    }
                } else {
                    billModel.orderDetailVo.setOwnBy(employUserVO.getUsername());
                    billModel.orderDetailVo.setOwnByName(employUserVO.getName());
                }
                adapter.notifyDataSetChanged();
                saveLocalOrder();
            }
        } else if (5 == requestCode && -1 == resultCode) { //购物车修改返回
            // The cart works on a copy set by onChartClick; only an OK result brings that copy
            // back as the bill's order.
            billModel.orderDetailVo = PrintDataManager.getInstance().getOrderCopy();
            onProductsChanged(billModel.orderDetailVo.getDetails(), billModel.orderDetailVo.getLocalTotalProductAmt());
        } else if (10047 == requestCode && -1 == resultCode) {
            updateConfirmVisibility();
            // After the confirmation list closes, the lines are processed again with a null total.
            onProductsChanged(billModel.orderDetailVo.getDetails(), null);
        }else if (10049 == requestCode && -1 == resultCode){//切换分店
            if(resultCode == -1){
                if (data.getSerializableExtra("key_checked") != null) {
                    BranchInfoListVO branch = (BranchInfoListVO) data.getSerializableExtra("key_checked");
                    BranchInfoListVO old = billModel.orderDetailVo.simpleBranchVO;
                    // The branch settings are reloaded, and the screen restarted, only when both
                    // branches are known and their ids differ.
                    if(old != null && branch != null && ParseUtils.unboxLong(old.getBranchId()) != ParseUtils.unboxLong(branch.getBranchId())) {
                        loadBranchSettings(branch, true);
                    }
                }
            }
        }
    }

    /**
     * 获取本地订单的数据，在离开时比较是否有数据调整
     */
    Object getLocalOrderData() {
        // The same per-type post-order is built as for a plain record action. The contains check
        // catches both refund types, since "sales" and "purchase" are matched exactly first; types
        // without a builder give "", whose JSON becomes the comparison value.
        if ("process".equals(billModel.orderType)) {
            return operateBinding.buildProcessPostOrder(ProDetailBottomOperateDatabinding.OrderAction.Just_record_str, billModel);
        } else if ("sales".equals(billModel.orderType)
                || "purchase".equals(billModel.orderType)) {
            return operateBinding.buildSalesPostOrder(ProDetailBottomOperateDatabinding.OrderAction.Just_record_str, billModel);
        } else if (billModel.orderType.contains("Refund")) {
            return operateBinding.buildRefundPostOrder(ProDetailBottomOperateDatabinding.OrderAction.Just_record_str, billModel);
        } else if ("transfer".equals(billModel.orderType)) {
            return operateBinding.buildTransferPostOrder(ProDetailBottomOperateDatabinding.OrderAction.Just_record_str, billModel);
        } else if ("delivery".equals(billModel.orderType)
                || "receive".equals(billModel.orderType)) {
            return operateBinding.buildLogisticsOrder(billModel);
        }
        return "";
    }

    /**
     * The reload itself is left to onResume so that hidden pages do not make requests.
     */
    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void onGlobalEvent(RefreshClientAdvanceEvent event) {
        LogUtils.logDebug("---------->>>>>  refreshClientAdvanceSumDebt " + eventTag);
        billModel.refreshClientAdvanceSumDebt = true;
    }

    @Override
    public void showClientAmt(ClientAmt amt) {
        // Amounts the user may not view are replaced with zero before they are stored on the
        // model, and the button shows them only while the page is visible.
        boolean advancePayFlag = OrderPricePermission.getInstance().hasArrearsPermission(getActivity(), "advance",
                "", getClientType2());
        boolean sumDebtFlag = OrderPricePermission.getInstance().hasArrearsPermission(getActivity(), "sumDebt",
                "", getClientType2());

        BigDecimal advanceAmt = advancePayFlag ? amt.advanceAmt : BigDecimal.ZERO;
        BigDecimal unpaidAmt = sumDebtFlag ? amt.unpaidAmt : BigDecimal.ZERO;
        billModel.advanceAmt = advanceAmt;
        billModel.sumDebt = unpaidAmt;
        if (getUserVisibleHint()) {
            updateAdvanceView(advanceAmt, unpaidAmt);
        }
    }

    @Override
    public void onCheckChanged(boolean valid, int processFlag) {
        // A positive process flag is stored on both models; valid opens product selection as
        // request 10011.
        if (processFlag > 0) {
            billModel.processFlag = processFlag;
            billHelper.getDataModel().processFlag = processFlag;
        }
        if (valid) {
            startActivityForResult(buildBillIntent(), 10011);
        }
    }

    @Override
    public void updateProductPrice(OrderDetailVO orderDetail, int position, int processFlag) {
        String guard = eventTag + position;
        // A repeated tap on the same row, or a tap while a product activity is already on top,
        // opens nothing.
        if (clickGuard.check(guard)) {
            return;
        }

        if (ActivityStackManager.getInstance().getTopActivity() instanceof BaseOrderProductActivity2) {
            return;
        }
        billModel.processFlag = processFlag;
        startActivityForResult(buildDetailIntent(orderDetail, position), 4);
    }

    protected String getClientLabel() {
        // Process bills use the processing-company label; the others use client or supplier
        // depending on isReceiveOrder.
        if("process".equals(billModel.orderType))
            return getString(R.string.process_company);
        return getString(billModel.isReceiveOrder ? R.string.client : R.string.supplier);
    }

    @Override
    public void onScanCode() {
        Map<String, String> params = new HashMap<>();
        // Any type containing "sales", salesRefund included, searches clients and honours the
        // direct-create setting for sales. Main-branch users on the branch version also pass the
        // bill's branch.
        if (billModel.orderType.contains("sales")) {
            params.put("from", "sales");
            params.put("isCreate", String.valueOf(billModel.orderProductFlags.isSalesDirectCreateClientFlag()));
            if (PrintDataManager.getInstance().isBranchVersion() && PrintDataManager.getInstance().isMainBranch()) {
                BranchInfoListVO branchInfoListVO = billModel.orderDetailVo.simpleBranchVO;
                if (branchInfoListVO != null) {
                    params.put("branchId", String.valueOf(branchInfoListVO.getBranchId()));
                }
            }

        } else {
            params.put("from", "purchase");
            params.put("isCreate", String.valueOf(billModel.orderProductFlags.isPurchaseDirectCreateClientFlag()));
        }
        if (billModel.orderDetailVo != null) {
            params.put("clientId", String.valueOf(billModel.orderDetailVo.getClientId()));
        }
        // The picker's result comes back as request 1005; simpleBranchVO must not be null here,
        // because its id is read directly.
        SelectClientSupplierActivity2.startSelectFromFragment(this, params, 1005, billModel.orderDetailVo.simpleBranchVO.getBranchId());
    }

    @Override
    public void refreshView() {

    }

    /**
     * A hook run when billListView is tapped; it does nothing here.
     */
    protected void onEmptyAction() {

    }

    /**
     * The bottom bar's cart: the selected products open in SelectedBillActivity3, which reads this
     * bill model from the TransferStore (as OrderVOService.openOrderEdit hands it on) and its lines
     * from a copy of the order (as OrderVOService.resetOrderState sets it), so the bill keeps its own
     * until the cart's ok hands the changed copy back (request 5, as BaseSelectProductActivity.openCartDetail).
     */
    @Override
    public void onChartClick() {
        TransferStore.getInstance(true).clear().putData(billModel);
        PrintDataManager.getInstance().setOrderCopy(billModel.orderDetailVo);
        Intent intent = new Intent(getContext(), SelectedBillActivity3.class);
        intent.putExtra("orderType", billModel.orderType);
        startActivityForResult(intent, 5);
    }

    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Started from this fragment, so the 10047 result comes straight back to this
            // onActivityResult.
            if (view == confirmLayout) {
                TransferStore.obtain(true).put(billModel.orderDetailVo);
                Intent intent = new Intent(getContext(), StayConfirmProductListActivity.class);
                intent.putExtra("orderType", billModel.orderType);
                startActivityForResult(intent, 10047);
            } else if (view == billListView) {
                onEmptyAction();
            }
        }
    };

    /**
     * 请求默认客户信息
     */
    public void fetchClient(Long clientId) {
        HttpTask httpTask = new HttpTask<>();
        // The client is always requested as a customer, which matches checkDefaultClient calling
        // this only for sales bills.
        ClientInParamVOSubmit requestModel = new ClientInParamVOSubmit();
        requestModel.setId(clientId);
        requestModel.setClientType("customer");

        httpTask.setUrl("/crm/client/get").setType(new TypeToken<HttpResult<ClientInfoVO>>() {
        }.getType()).setBody(requestModel);
        HttpContainerFactory.create(activity, false).addTask(httpTask).request(new HttpContainerCallback() {
            @Override
            public boolean onResult(HttpResult data, RequestInfo info) {
                ClientInfoVO clientInfoVO = (ClientInfoVO) data.getData();
                // Only an available client is applied; a missing or unavailable one, or a failed
                // request, leaves the bill without a client.
                if (clientInfoVO != null && clientInfoVO.isAvaliable()) {
                    billController.applyClient(clientInfoVO);

                    //客户绑定业务员
                    checkSalesMan();
                    // The snapshot is taken again so that the default client and owner do not
                    // count as unsaved changes.
                    saveLocalCache();
                    loadClientAdvance(billModel.orderDetailVo.getClientId());
                    adapter.notifyDataSetChanged();
                }
                return false;
            }

            @Override
            public void onFailure(RequestInfo info) {
            }
        });
    }
}
