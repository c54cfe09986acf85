/*
 * Runs the tablet detail screen of a sales, purchase or related bill. onViewCreated builds a
 * BillDetailModel from the fragment arguments and from objects handed over through TransDataStore
 * or TempDataStore, then wires one RecyclerView whose adapter, product binding and presenter come
 * from factory methods a subclass supplies. The bindings call back into this fragment through the
 * listener interfaces it implements, and each callback is a switch that forwards the action to
 * another binding or to a section made by listAdapter, so billModel is the state they all share.
 * Activity and dialog results are routed by request code to the matching section, and EventBus
 * events refresh sticky headers or pass in shared images, deleted addresses and other-amount
 * entries; setup must follow the order onViewCreated uses, and onDestroyView nulls the bindings so
 * late callbacks stop early.
 */
package com.dorbelia.pad.module.bill;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.navigation.NavOptions;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.lzy.imagepicker.bean.DownImageEvent;
import com.dorbelia.biz.product.activity.SelectSalePurchaseProductActivity;
import com.dorbelia.mobile.activity.me.RechargeActivity;
import com.dorbelia.mobile.activity.order.SelectSalesManActivity;
import com.dorbelia.mobile.activity.sales.BillListSortActivity;
import com.dorbelia.mobile.activity.sales.EditPaymentActivity;
import com.dorbelia.mobile.activity.sales.OrderPayListActivity_N;
import com.dorbelia.mobile.activity.warehouse.WarehouseListSketchyActivity;
import com.dorbelia.mobile.bean.OrderProductFlagsParam;
import com.dorbelia.mobile.bean.client.ClientAmt;
import com.dorbelia.mobile.bean.event.ClientChangeEvent;
import com.dorbelia.mobile.bean.order2.OrderDetailVO;
import com.dorbelia.mobile.bean.order2.OrderProListParam;
import com.dorbelia.mobile.bean.order2.OrderVO;
import com.dorbelia.mobile.bean.order2.PaymentProxyListVO;
import com.dorbelia.mobile.bean.order2.PaymentProxyVO;
import com.dorbelia.mobile.bean.print.BillBluePrintContractParam;
import com.dorbelia.mobile.bean.refund.OrderProductFlags;
import com.dorbelia.mobile.bean.refund.UpdateClientInfo2;
import com.dorbelia.mobile.bill.SalePurchaseDetailActivity3;
import com.dorbelia.mobile.bill.handler.response.BillAmtListener;
import com.dorbelia.mobile.bill.handler.response.BillActionListener;
import com.dorbelia.mobile.bill.handler.response.BillPresenter;
import com.dorbelia.mobile.bill.handler.response.BillProductListener;
import com.dorbelia.mobile.bill.handler.request.BillPermissionCallback;
import com.dorbelia.mobile.bill.handler.request.BillDetailActionHandler;
import com.dorbelia.mobile.bill.handler.request.BillToBillListener;
import com.dorbelia.mobile.bill.handler.request.BillActionListener2;
import com.dorbelia.mobile.bill.handler.request.BillRelatedListener;
import com.dorbelia.mobile.bill.databinding.amt.ProDetailAMTDataBinding;
import com.dorbelia.mobile.bill.databinding.operate.ProDetailBottomOperateDatabinding;
import com.dorbelia.mobile.bill.databinding.product.ProDetailProductsNormalDataBinding;
import com.dorbelia.mobile.bill.databinding.top.BillDetailTopDataBinding;
import com.dorbelia.mobile.bill.moel.BillDetailModel;
import com.dorbelia.mobile.bill.callback.BillLoadView;
import com.dorbelia.mobile.bill.viewbinding.actbar.BillDetailTitleVBinding;
import com.dorbelia.mobile.bill.viewbinding.amt.ProDetailOrderAmtVBinding;
import com.dorbelia.mobile.bill.viewbinding.operate.SalesPurchaseDetailBottomOperateVBinding;
import com.dorbelia.mobile.bill.viewbinding.permission.PermissionViewBinding;
import com.dorbelia.mobile.bill.viewbinding.protop.PROTOP_REQUEST_ACTION;
import com.dorbelia.mobile.bill.viewbinding.protop.ProtopActionHandler;
import com.dorbelia.mobile.bill.viewbinding.relative.BillBottomBillToBillViewBinding;
import com.dorbelia.mobile.bill.viewbinding.top.BillDetailTopVBinding;
import com.dorbelia.mobile.bill.helper.OrderProductFlagsFiller;
import com.dorbelia.mobile.deal.controller.PayWayController;
import com.dorbelia.mobile.fragment.client.ClientListHelper;
import com.dorbelia.mobile.client_supplier.cache.ClientCacheLoader;
import com.dorbelia.mobile.payreceive.ui.activity.PayReceiveActivity;
import com.dorbelia.mobile.permission.OrderPricePermission;
import com.dorbelia.mobile.process.activity.ProcessProductCombinationActivity;
import com.dorbelia.mobile.process.activity.ProcessingProcedureActivity;
import com.dorbelia.mobile.session2.PrintDataManager;
import com.dorbelia.mobile.utility.AmountCalculator;
import com.dorbelia.mobile.utility.ClientSaleHelper;
import com.dorbelia.mobile.utility.DialogHelper;
import com.dorbelia.mobile.utility.ShareImageHelper;
import com.dorbelia.mobile.utility.print.OrderPrinter;
import com.dorbelia.mobile.view.PrePayReceiveBtn;
import com.dorbelia.mobile.wms.common.choose.WmsChooseGoodsActivity;
import com.dorbelia.pad.R;
import com.dorbelia.pad.main.MainActivity;
import com.dorbelia.pad.module.bill.adapter.BillDetailAdapter;
import com.dorbelia.pad.module.bill.adapter.BillViewBindings;
import com.dorbelia.pad.module.bill.bean.ProTableItem;
import com.dorbelia.pad.module.bill.bean.event.NotifyStickyItem;
import com.dorbelia.pad.module.bill.bean.event.NotifyStickyPaymentItem;
import com.dorbelia.pad.module.bill.controller.PaymentRequestCallback;
import com.dorbelia.pad.module.bill.controller.ProDetailOrderAmtRequestCallback;
import com.dorbelia.pad.module.bill.controller.ProductNormalRequestCallback;
import com.dorbelia.pad.module.bill.response.ClientResponseCallback;
import com.dorbelia.pad.module.bill.response.PaymentResponseCallback;
import com.dorbelia.pad.module.bill.databinding.ClientDataBinding;
import com.dorbelia.pad.module.bill.databinding.PadBillDetailDatabinding;
import com.dorbelia.pad.module.bill.databinding.PaymentDataBinding;
import com.dorbelia.pad.module.bill.databinding.ProTableItemListener;
import com.dorbelia.pad.module.bill.databinding.ProductScanDataBinding;
import com.dorbelia.pad.module.bill.helper.SoftKeyboardHelper;
import com.dorbelia.pad.module.bill.view.AmountStickyDecoration;
import com.dorbelia.pad.module.bill.view.HeaderScrollListener;
import com.dorbelia.pad.module.bill.view.HeaderVisibilityListener;
import com.dorbelia.pad.module.bill.view.LayoutChildCatchLinearLayoutManager;
import com.dorbelia.pad.module.bill.view.PaymentStickyDecoration;
import com.dorbelia.pad.module.bill.view.StickyHeaderDecoration;
import com.dorbelia.pad.module.bill.viewbinding.PadBillDetailPaymentViewBinding;
import com.dorbelia.pad.module.bill.viewbinding.PadBillDetailProductNormalViewBinding;
import com.dorbelia.pad.module.bill.viewbinding.PadBillDetailTitleVBinding;
import com.dorbelia.pad.module.bill.viewbinding.PadProDetailOrderAmtVBinding;
import com.dorbelia.pad.module.common.cost.entity.UnProductCostEntity;
import com.dorbelia.pad.module.common.unit.fragment.PadUnitTypeManageFragment;
import com.dorbelia.pad.module.sales.OrderDetailFiller;
import com.dorbelia.pad.widget.dialog.PadDialogFactory;
import com.dorbelia.pad.widget.view.NestHorizontalScrollView;
import com.zalvania.base.activity.BaseActivity;
import com.zalvania.base.activity.common.callback.ResultCallback;
import com.zalvania.base.bean.EmployUserVO;
import com.zalvania.base.bean.WarehouseListVO;
import com.zalvania.base.bean.wms.WMSCargoVO;
import com.zalvania.base.common.bean.ClientInfoVO;
import com.zalvania.base.common.bean.crm.client.ClientInfoVoSubmit;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.common.bean.sys.PayWayVO;
import com.zalvania.base.frame.base.BaseSupportActivity;
import com.zalvania.base.fragment.BaseHttpFragment;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.inject.binding.InjectorRegistry;
import com.zalvania.base.navigation.NavigationBuilder;
import com.zalvania.base.navigation.NavigationManager;
import com.zalvania.base.permission.ClientPermissionManager;
import com.zalvania.base.permission.OrderPermissionManager;
import com.zalvania.base.util.CallOnceGuard;
import com.zalvania.base.util.TempDataStore;
import com.zalvania.base.util.TransDataStore;
import com.zalvania.base.util.SchedulerProvider;
import com.zalvania.base.view.swipemenuRecylerView.ItemMoveCallback;
import com.zalvania.base.view.swipemenuRecylerView.SwipeMenuRecyclerView;
import com.zalvania.base.widget.dialog.base.BaseDialogActivity;
import com.zalvania.base.widget.dialog.base.MessageDialogFactory;
import com.zalvania.base.widget.fragment.fragment.ActivityResultRequest;
import com.zalvania.base.widget.utils.BigDecimalUtils;
import com.zalvania.base.widget.utils.DateUtils2;
import com.zalvania.base.widget.utils.LogUtils;
import com.zalvania.base.widget.utils.ParseUtils;
import com.zalvania.base.widget.utils.PrefUtils;
import com.zalvania.base.widget.utils.ToastUtils;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Subclasses supply the list adapter, the product table binding and the presenter. Most listener
 * methods return null; only actions that ask for a value return one, such as BACK,
 * getOrderTotalMoney, getAllProductIdList or List_hidden.
 */
public abstract class PadBillDetailFragment extends BaseHttpFragment implements BillDetailActionHandler, BillActionListener2,
        ProDetailOrderAmtRequestCallback, ProtopActionHandler, ProductNormalRequestCallback, BillRelatedListener, BillToBillListener,
        BillPermissionCallback, PaymentRequestCallback, BillProductListener, BillAmtListener, BillActionListener, BillPresenter, PaymentResponseCallback, ClientResponseCallback {

    /**
     * Holds the product and payment sticky headers above the list. initStickyViews adds and
     * removes them, and hides this container while the order amount header is shown.
     */
    LinearLayout topContainer;
    /**
     * Holds the order amount sticky header. While it has a child, topContainer is set to GONE.
     */
    LinearLayout stickyContainer;
    /**
     * Looked up in onViewReady. When the layout has no printCount view it stays null, and
     * refresh_print_count falls back to the footer section.
     */
    TextView printCountView;
    /**
     * Created by the subclass in initViewBindings. refreshData calls its initData before the
     * product data is rebuilt, and onDestroyView nulls it.
     */
    BillLoadView presenter;
    /**
     * Model shared by every binding and callback here. loadOrderArguments replaces it with a fresh
     * instance each time the view is created, so no binding may be built before that call.
     */
    public BillDetailModel billModel = null;
    PadBillDetailTitleVBinding titleViewBinding;
    PermissionViewBinding permissionBinding;
    BillDetailTopDataBinding topDataBinding;
    /**
     * Always created through PadBillDetailDatabinding.create, which the reject_success branch
     * relies on when it casts. onResume pops back when it is null.
     */
    public ProDetailBottomOperateDatabinding bottomOperateBinding;
    public SwipeMenuRecyclerView recyclerView;
    /**
     * Built in initDataBindings. Amount requests are routed to it, and onBottomOperateResponse
     * returns early while it is null.
     */
    public ProductScanDataBinding amtDataBinding;

    PadProDetailOrderAmtVBinding orderAmtViewBinding2;

    PaymentDataBinding paymentDataBinding;

    ClientDataBinding clientDataBinding;
    /**
     * Comes from createProductDataBinding. refreshData and EDIT_PRODUCT do nothing while it is
     * null, and onDestroyView nulls it.
     */
    ProTableItemListener productDataBinding;
    /**
     * Set by createListAdapter in initRecyclerView. Most callbacks reach the screen's sections
     * through its create and inflate methods, always passing recyclerView.
     */
    public BillViewBindings listAdapter = null;

    PrePayReceiveBtn prePayBtn;
    /**
     * Set to true when the handed-over order is a copy, or when it came from the
     * SaleDetailFragment store. initDataBindings then has the bottom binding fill its product
     * flags from that order and from the flags already on billModel.
     */
    private boolean copyFlag = false;

    StickyHeaderDecoration stickyPaymentView = null;
    AmountStickyDecoration stickyProductView = null;
    PaymentStickyDecoration stickyOrderAmtView = null;
    /**
     * Last y applied to topContainer by the order amount header listener, so setY runs only when
     * the offset changes.
     */
    float stickyOffset = -10000f;
    protected CallOnceGuard helper2 = new CallOnceGuard();

    /**
     * Starts from the PaymentProxyVO list left in TransDataStore, or from an empty list. If a
     * PaymentProxyListVO with an add list is also stored, and orderDetailVo exists, that add list
     * replaces the content, but only when isNewOrder is set. Example: a handed-over payment list
     * holding two added payments returns exactly those two.
     */
    private List<PaymentProxyVO> loadPaymentList() {
        List paymentProxyList = new ArrayList<>();
        List storedList = TransDataStore.getInstance(false).takeList(PaymentProxyVO.class);
        if (storedList != null) {
            paymentProxyList = storedList;
        }

        //处理从订单列表过来
        PaymentProxyListVO paylistVO = TransDataStore.getInstance(false).takeObject(PaymentProxyListVO.class);
        if (paylistVO != null && billModel.orderDetailVo != null && paylistVO.getPaymentOrderVOAddList() != null) {
            if (PadBillDetailFragment.this.billModel.isNewOrder) {
                paymentProxyList.clear();
                paymentProxyList.addAll(paylistVO.getPaymentOrderVOAddList());
            }

        }

        return paymentProxyList;
    }

    @Override
    public int getLayoutId() {
        return R.layout.pad_bill_detail_activity;
    }

    /**
     * Must run after loadOrderArguments, because the start position depends on billModel flags. It
     * must also run before initViewBindings, which asks listAdapter for the detail panel.
     */
    public void initRecyclerView(View root) {
        recyclerView = (SwipeMenuRecyclerView) root.findViewById(R.id.ptr_recycler_view);
        recyclerView.setFocusableInTouchMode(false);
        topContainer = (LinearLayout) root.findViewById(R.id.sticky_top);
        stickyContainer = (LinearLayout) root.findViewById(R.id.sticky_bottom);
        LayoutChildCatchLinearLayoutManager linearLayoutManager = new LayoutChildCatchLinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
        // initStickyViews reads recyclerView, topContainer and stickyContainer, so it must follow
        // the three lookups above.
        initStickyViews();
        ItemMoveCallback callback = new ItemMoveCallback() {
            @Override
            public void onMoveItem(RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                // A row moves only where the adapter allows it. Adapter positions are turned into
                // item offsets first, because productDataBinding moves items by offset, not by
                // adapter position.
                if (listAdapter.canMoveItem(viewHolder, target)) {

                    int originPos = listAdapter.getItemOffset(viewHolder.getAdapterPosition());
                    int targetPos = listAdapter.getItemOffset(target.getAdapterPosition());

                    productDataBinding.moveItem(originPos, targetPos);

                }
            }

            @Override
            public void onDragEnd() {


            }
        };
        // Dragging starts disabled. The touch helper below is still attached, so the callback is
        // in place once dragging is enabled.
        callback.setDragEnabled(false);


        ItemTouchHelper mItemTouchHelper = new ItemTouchHelper(callback);
        mItemTouchHelper.attachToRecyclerView(recyclerView);

        listAdapter = createListAdapter();
        // The start position is chosen by flags. The cloud flag wins over the OCR flag, and a bill
        // with neither flag gets the third value.
        if (billModel.isCloudFlag) {
            listAdapter.scrollToPosition(-2);
        } else if (billModel.isOCRFlag) {
            listAdapter.scrollToPosition(-1);
        } else {
            listAdapter.scrollToPosition(-3);
        }
        recyclerView.setAdapter((RecyclerView.Adapter) listAdapter);
        /**
         * 同步横向滚动
         */
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // On every vertical scroll, each row's horizontal scroller is put back to its
                // scrollX, so rebound rows line up with the rest.
                if (listAdapter instanceof BillDetailAdapter) {
                    List<NestHorizontalScrollView> scrollViews = ((BillDetailAdapter) listAdapter).getScrollViews();
                    if (scrollViews != null) {
                        for (int i = 0; i < scrollViews.size(); i++) {
                            scrollViews.get(i).scrollTo(scrollViews.get(i).scrollX, 0);
                        }
                    }
                }
            }
        });

        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);

    }

    /**
     * refreshAdvanceButton writes to prePayBtn, so the button is looked up in onViewCreated before
     * any binding exists to ask for refreshAdvanceBtn.
     */
    void bindPrePayButton(View root) {
        prePayBtn = (PrePayReceiveBtn) root.findViewById(R.id.prePayReceiveBtn);

    }

    /**
     * Needs listAdapter and recyclerView from initRecyclerView, because the order amount view
     * binding is built on the detail panel's root view. The presenter made here must exist before
     * initOrderState calls refreshData, which calls presenter.initData.
     */
    protected void initViewBindings() {
        titleViewBinding = PadBillDetailTitleVBinding.create(this, this, this, billModel);
        orderAmtViewBinding2 = PadProDetailOrderAmtVBinding.newInstance(getActivity(), listAdapter.createDetailPanel(recyclerView).getRootView(), this, billModel);
        presenter = createPresenter();
        permissionBinding = PermissionViewBinding.create(getActivity(), this, billModel);

    }

    /**
     * Builds the data bindings that report back through this fragment's listeners. The payment and
     * client bindings get the concrete subclass's simple name. For a copied order, the bottom
     * binding fills product flags from the order and the flags already on billModel.
     */
    protected void initDataBindings() {
        topDataBinding = BillDetailTopDataBinding.newInstance((BaseActivity) getActivity(), this, billModel);
        amtDataBinding = ProductScanDataBinding.create(getActivity(), this, billModel);
        bottomOperateBinding = PadBillDetailDatabinding.create((BaseActivity) getActivity(), this, billModel);
        paymentDataBinding = PaymentDataBinding.create(getActivity(), this, billModel, PadBillDetailFragment.this.getClass().getSimpleName());
        clientDataBinding = ClientDataBinding.create(getActivity(), this, this.getClass().getSimpleName());
        productDataBinding = createProductDataBinding();
        if (copyFlag) {
            bottomOperateBinding.initProductFlags(billModel.orderDetailVo, billModel.orderProductFlags, billModel.orderType);
        }
    }

    /**
     * Fills orderProductFlags, creating it when missing, as for a new order of the current type
     * and owner. orderDetailVo must already exist because its branch id is read; a null branch id
     * becomes 0.
     */
    protected void initOrderFlags() {

        if (billModel.orderProductFlags == null) {
            billModel.orderProductFlags = new OrderProductFlags();
        }
        OrderProductFlagsParam param = new OrderProductFlagsParam();
        param.setNewOrder(true);
        param.setOrderType(billModel.orderType);
        param.setOwnerVO(billModel.ownerVO);
        param.setOwnerVOCfg(billModel.ownerVO);
        param.setBranchId(billModel.orderDetailVo.getBranchId() == null ? 0L : billModel.orderDetailVo.getBranchId().longValue());
        OrderProductFlagsFiller.fillFlags(getContext(), billModel.orderProductFlags, param);
    }

    /**
     * Starts an empty order with an empty payment list, four blank detail rows for entry, flags
     * from initOrderFlags, the owner config and today's date. initOrderFlags is called after the
     * order is set because it reads the branch id.
     */
    void initNewOrderDetail() {
        billModel.orderDetailVo = new OrderVO();
        billModel.orderDetailVo.setPaymentSaveList(new PaymentProxyListVO());
        List<OrderDetailVO> orderDetailVOS = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            orderDetailVOS.add(new OrderDetailVO());
        }
        billModel.orderDetailVo.setDetails(orderDetailVOS);
        initOrderFlags();
        billModel.orderDetailVo.setOwnerCfg(billModel.ownerVO);
        billModel.orderDetailVo.setOrderDate(DateUtils2.dateFormat.format(new Date()));

        // 业务员改为使用ownByName来判断是否选择了业务员
        if (TextUtils.isEmpty(billModel.orderDetailVo.getOwnByName()) && (!billModel.orderProductFlags.isBindSalesManFlag()
                || !"sales".equals(billModel.orderType) && !"salesRefund".equals(billModel.orderType))) {
            // The current user becomes the salesman unless a salesman name is already set. The one
            // other exception is a sales or salesRefund bill with salesman binding on; there,
            // setClientFromInfo calls assignOrderOwner instead. Example: a purchase bill with
            // binding on still gets the current user, while a sales bill with binding on is left
            // empty.
            billModel.orderDetailVo.setOwnBy(getUserName());
            billModel.orderDetailVo.setOwnByName(getRealName());
        }

    }


    /**
     * Payment permissions follow the bill side: sales and salesRefund check the salespay role, and
     * every other type checks purchasepay. The view check uses the stored user name, update and
     * delete use the bill's creator, and create uses neither. All four results are stored in
     * localOrderPermission.
     */
    protected void refreshPaymentPermission() {
        String role = this.billModel.isReceiveOrder ? "salespay" : "purchasepay";
        boolean viewPermission = OrderPermissionManager.getInstance().hasViewPermission(getActivity(), PrefUtils.getStoredString(getActivity(), "env_username"), role, false);
        boolean createPermission = OrderPermissionManager.getInstance().hasCreatePermission(getActivity(), role, false);
        boolean updatePermission = OrderPermissionManager.getInstance().hasUpdatePermission(getActivity(), billModel.createBy, role, false);
        boolean deletePermission = OrderPermissionManager.getInstance().hasDeletePermission(getActivity(), billModel.createBy, role, false);
        billModel.localOrderPermission.setCreatePaymentPermission(createPermission);
        billModel.localOrderPermission.setEditPaymentPermission(updatePermission);
        billModel.localOrderPermission.setViewPaymentPermission(viewPermission);
        billModel.localOrderPermission.setDeletePaymentPermission(deletePermission);

    }

    /**
     * Only a missing edit permission acts: the screen data is rebuilt and the payment section
     * redraws its permission view. Other actions are ignored.
     */
    @Override
    public void onPermissionAction(PermissionViewBinding.REQUEST_ACTION action) {
        switch (action) {
            case no_editOrderPermission:
                this.refreshData();
                listAdapter.inflatePayment(recyclerView).updatePermissionView();
                break;
            default:
                break;
        }
    }

    /**
     * Applies the user's common warehouse only when the warehouse flag is on and the order has no
     * warehouse yet. That id must also be found in the owner's warehouse list with a non-empty
     * name. Example: common id 7 with list ids 3 and 7 sets id 7 and its name, but a list without
     * 7 leaves the order unchanged.
     */
    public void setDefaultWarehouse() {
        if (!billModel.orderProductFlags.isWareHouseFlag() || billModel.orderDetailVo.getProdWHId() > 0) {
            return;
        }
        OwnerVO ownerVO = loadCurrentOwner();
        if (PrintDataManager.getInstance().getUserToken() != null &&
                PrintDataManager.getInstance().getUserToken().getSelfBizDataJson() != null
                && PrintDataManager.getInstance().getUserToken().getSelfBizDataJson().getCommonWarehouseId() > 0
                && ownerVO.getWarehouseList() != null && ownerVO.getWarehouseList().size() > 0) {
            String wareHouseName = "";
            for (WarehouseListVO warehouseListVO : ownerVO.getWarehouseList()) {
                if (warehouseListVO.getId().longValue() == PrintDataManager.getInstance().getUserToken().getSelfBizDataJson().getCommonWarehouseId()) {
                    wareHouseName = warehouseListVO.getName();
                    break;
                }
            }
            if (!TextUtils.isEmpty(wareHouseName)) {
                billModel.orderDetailVo.setProdWHId(PrintDataManager.getInstance().getUserToken().getSelfBizDataJson().getCommonWarehouseId());
                billModel.orderDetailVo.setProdWHDescr(wareHouseName);
            }
        }
    }

    /**
     * The picker's result returns as request 10011, and onActivityResult hands it to the sub
     * product section.
     */
    protected void openProductSelect() {
        Intent intent = buildEditProductIntent();
        intent.setClass(getActivity(), SelectSalePurchaseProductActivity.class);
        startActivityForResult(intent, 10011);
    }

    /**
     * 加载业务参数
     */
    void loadOrderArguments() {

        // A fresh model is built each time the view is created. Both decimal formats are switched
        // to HALF_UP, so amounts formatted with them, such as the tax amount below, round halves
        // up.
        billModel = BillDetailModel.build();
        billModel.ownerVO = OwnerVO.getOwnerVO();
        billModel.roleName = this.getClientType2();

        billModel.dftwo.setRoundingMode(RoundingMode.HALF_UP);
        billModel.dfour.setRoundingMode(RoundingMode.HALF_UP);

        Bundle bundle = this.getArguments();
        // Without arguments, only payment permissions, the average cost entry and the content view
        // tag are set.
        if (bundle != null) {
            // 先从bundle读取Id
            billModel.orderId = bundle.getString("orderId");
            // orderType defaults to sales. isReceiveOrder is then true for sales and salesRefund
            // only.
            billModel.orderType = bundle.getString("orderType", "sales");
            billModel.userCodeId = bundle.getString("userCodeId");
            billModel.isOCRFlag = bundle.getBoolean("isOcrFlag", false);
            billModel.isCloudFlag = bundle.getBoolean("isCloudFlag", false);
            billModel.isPrintSave = bundle.getBoolean("isPrintSave", false);
            billModel.isSalesCreatePurchase = bundle.getBoolean("isSalesOrderCreatePurchase", false);
            billModel.isReceiveOrder = "sales".equals(billModel.orderType) || "salesRefund".equals(billModel.orderType);
            //读取是否新订单的标记
            if (TextUtils.isEmpty(billModel.orderId)) {
                // An empty or missing orderId means a new order. Its order and flags are taken
                // from TransDataStore, where openSalesCreate and openPurchaseCreate put them.
                billModel.isNewOrder = true;
                billModel.orderDetailVo = TransDataStore.getInstance(false).takeObject(OrderVO.class);
                billModel.orderProductFlags = TransDataStore.getInstance(false).takeObject(OrderProductFlags.class);

                copyFlag = billModel.orderDetailVo != null && billModel.orderDetailVo.isCopy();
                boolean isFromSalesDetailFragment = false;
                // When either is missing, the SaleDetailFragment store is tried. An order found
                // there is filled for PadQuickSalesDetailsFragment and treated as a copy.
                // Otherwise, a copy peeked in the PadQuickSalesDetailsFragment store starts a
                // blank order that is then filled. needRefreshSalesMan is the negation of the fill
                // result.
                if (billModel.orderDetailVo == null || billModel.orderProductFlags == null) {
                    // 从tempdatastore中读取
                    billModel.orderDetailVo = TempDataStore.forKey("SaleDetailFragment").take(OrderVO.class);
                    billModel.orderProductFlags = TempDataStore.forKey("SaleDetailFragment").take(OrderProductFlags.class);
                    billModel.paymentProxyListVO = TempDataStore.forKey("SaleDetailFragment").take(PaymentProxyListVO.class);
                    if (billModel.orderDetailVo != null) {
                        billModel.needRefreshSalesMan = !OrderDetailFiller.fillOrderDetail(billModel, "PadQuickSalesDetailsFragment");
                        copyFlag = true;
                        isFromSalesDetailFragment = true;
                    } else {
                        OrderVO insideCopy = (OrderVO) TempDataStore.forKey("PadQuickSalesDetailsFragment").peek(OrderVO.class);
                        if (insideCopy != null) {
                            initNewOrderDetail();
                            billModel.needRefreshSalesMan = !OrderDetailFiller.fillOrderDetail(billModel, "PadQuickSalesDetailsFragment");
                        }

                    }
                    // The handed-over payment list is put back into TransDataStore, so
                    // loadPaymentList can take it the same way as on the order-list path.
                    if (billModel.paymentProxyListVO != null) {
                        TransDataStore.getInstance(true).putData(billModel.paymentProxyListVO);
                        billModel.paymentList = loadPaymentList();
                    }
                }

                // Both maps are taken by the same class. The first read goes into productAttrMap
                // and the second into originalDetailMap, which is the order openSalesCreate puts
                // them in. They are merged only when an order was handed over.
                LinkedHashMap orderDetailProdLogicFlagTempMap = TransDataStore.getInstance(false).takeObject(LinkedHashMap.class);
                LinkedHashMap orderDetailProdLogicSpecFlagTempMap = TransDataStore.getInstance(false).takeObject(LinkedHashMap.class);
                if (billModel.orderDetailVo != null) {
                    if (orderDetailProdLogicFlagTempMap != null) {
                        billModel.getPadBillBundDataModel().prodController.productAttrMap.putAll(orderDetailProdLogicFlagTempMap);
                    }
                    if (orderDetailProdLogicSpecFlagTempMap != null) {
                        billModel.getPadBillBundDataModel().prodController.originalDetailMap.putAll(orderDetailProdLogicSpecFlagTempMap);
                    }
                }


                // With no usable order or flags, a blank order is started. Otherwise, a known
                // client triggers assignOrderOwner unless filling asked not to, and its callback
                // refreshes the footer section; when assignment is skipped, needRefreshSalesMan is
                // reset to true.
                if (billModel.orderDetailVo == null || billModel.orderProductFlags == null) {
                    initNewOrderDetail();
                } else {
                    if (billModel.orderDetailVo.getClientId() > 0 && billModel.needRefreshSalesMan) {
                        ClientSaleHelper.assignOrderOwner(getActivity(), billModel.orderDetailVo, billModel.isNewOrder, billModel.orderType, new ResultCallback<Boolean>() {
                            @Override
                            public void call(Boolean result) {
                                listAdapter.createFooterAdapter(recyclerView).onCreateOrder();
                            }
                        });
                    } else {
                        billModel.needRefreshSalesMan = true;
                    }
                }
                // This step needs payment create permission and a non-empty payment list whose
                // last entry has a non-zero amount. One blank contractAmt entry is then appended,
                // with today's date, the default pay way and the order's client, type and id.
                // Example: payments of 50 and 20 get a third, empty entry, while a list already
                // ending in a zero entry gets none.
                if (OrderPermissionManager.getInstance().hasCreatePermission(getActivity(), billModel.isReceiveOrder ? "salespay" : "purchasepay", false)
                        && !ParseUtils.isEmptyList(billModel.paymentList)) {
                    if (!BigDecimalUtils.isZero(billModel.paymentList.get(billModel.paymentList.size() - 1).getAmt())) {
                        PaymentProxyVO payProxy = new PaymentProxyVO();
                        PayWayVO model = PayWayVO.getPayWayRemark(0L, true);
                        payProxy.setPayDate(DateUtils2.dateFormat.format(new Date()));
                        payProxy.setPayWayId(model.getId());
                        payProxy.setPayWay(model.getAccount());
                        payProxy.setClientId(billModel.orderDetailVo.getClientId());
                        payProxy.setOrderType(billModel.orderDetailVo.getOrderType());
                        payProxy.setOrderId(billModel.orderDetailVo.getId());
                        payProxy.setOrderAmtType("contractAmt");
                        billModel.paymentList.add(payProxy);

                    }
                }


                // Yards balance starts off for every new order. The order cost flag is cleared
                // here and set again from the flags' cost flag further down.
                billModel.orderProductFlags.setOrderYardsBalanceFlag(false);
                billModel.orderProductFlags.setOrderCostFlag(false);

                // The handed-over order's other amounts and payment save list replace the model's
                // lists only when present.
                if (billModel.orderDetailVo.getOtherAmtList() != null) {
                    billModel.otherAmtModels = billModel.orderDetailVo.getOtherAmtList();
                }
                if (billModel.orderDetailVo.getPaymentSaveList() != null) {
                    billModel.paymentProxyListVO = billModel.orderDetailVo.getPaymentSaveList();
                }
                billModel.fileInfoIdsStr = billModel.orderDetailVo.getFileInfoIds();
                billModel.initCountAndPriceFormat();
                // The order carries the flags, takes its boxing, measure and client sku settings
                // from them, and shows average price when the cost flag is on.
                billModel.orderDetailVo.setLocalOrderProductFlags(billModel.orderProductFlags);
                billModel.orderDetailVo.setBoxingFlag(billModel.orderProductFlags.isBoxFlag());
                billModel.orderDetailVo.setMeasFlag(billModel.orderProductFlags.isMeasFlag());
                billModel.orderDetailVo.setClientSkuFlag(billModel.orderProductFlags.isPrintOfGoodsFlag());
                billModel.orderProductFlags.setCostFlag(billModel.orderProductFlags.isCostFlag());
                billModel.orderProductFlags.setOrderCostFlag(billModel.orderProductFlags.isCostFlag());
                billModel.orderDetailVo.getPageDisplayFlagJson().setAvgPriceFlag(billModel.orderProductFlags.isCostFlag());
                if (billModel.orderDetailVo.getOwnerCfg() == null) {
                    billModel.orderDetailVo.setOwnerCfg(OwnerVO.getOwnerVO());
                }

                // Only a fresh new order gets the default tax rate and a tax amount computed from
                // it. A copied order or one from the SaleDetailFragment store keeps its own tax,
                // and its copy mark is cleared instead.
                if (!billModel.orderDetailVo.isCopy() && !isFromSalesDetailFragment) {

                    //设置新单税率和税金
                    billModel.orderDetailVo.setTaxRate(new BigDecimal(billModel.orderProductFlags.getDefaultTax()));
                    billModel.orderDetailVo.setTaxAmt(new BigDecimal(billModel.dftwo.format(AmountCalculator.calcTaxAmt(billModel.orderDetailVo))));


                } else {

                    billModel.orderDetailVo.setCopy(false);
                }

                // A sales bill with no client takes the default client, but only when that
                // preference is on and its id is above 0.
                if ("sales".equals(billModel.orderType) && (billModel.orderDetailVo.getClientId() == 0L)) {
                    if (OwnerVO.getOwnerVO().getPreferencesVO().getOwnerPreferencesOrderVO().isOrderDefaultClientFlag()
                            && OwnerVO.getOwnerVO().getPreferencesVO()
                            .getOwnerPreferencesOrderVO().getOrderDefaultClientId() != null && OwnerVO.getOwnerVO().getPreferencesVO()
                            .getOwnerPreferencesOrderVO().getOrderDefaultClientId() > 0) {
                        selectDefaultClient();
                    }
                }

                // A client passed in the arguments is applied after the default client, so it
                // wins. originalClientId records whichever client is set at this point.
                if (getArguments().getSerializable("clientInfoVO") != null) {   // 从用户维护界面带出客户信息跳转过来
                    ClientInfoVO clientInfoVO = (ClientInfoVO) getArguments().getSerializable("clientInfoVO");
                    billModel.isEditChangeClient = true;
                    setClientFromInfo(clientInfoVO);
                }
                billModel.originalClientId = billModel.orderDetailVo.getClientId();

                setDefaultWarehouse();

                // An orderNumber argument overrides whatever number the handed-over order carried.
                String orderNumber = bundle.getString("orderNumber");
                if (!TextUtils.isEmpty(orderNumber)) {
                    billModel.orderDetailVo.setOrderNumber(orderNumber);
                }


            } else {
                // For an existing order the flags start empty and only the stored payment list is
                // read. The order itself is loaded later, when initOrderState calls
                // loadOrderDetail.
                billModel.orderProductFlags = new OrderProductFlags();

                billModel.paymentList = loadPaymentList();

            }
        }
        // Runs on every path, after isReceiveOrder is known, because the permission role depends
        // on it.
        refreshPaymentPermission();

        //添加平均成本的支出
        addAveragePriceCost();
        markNewOrderView();
    }

    /**
     * An existing order is loaded by bottomOperateBinding, and its permission views are bound when
     * the initYCButterKnife response arrives. A new order is drawn at once with refreshData. Then,
     * if it has no client id and no client, client change is allowed; a known client loads client
     * info and statistics; otherwise an order number is requested.
     */
    void initOrderState() {
        if (!billModel.isNewOrder) {
            bottomOperateBinding.loadOrderDetail();
        } else {
            if (this.billModel.orderDetailVo == null) {
                return;
            }
            refreshData();
            if (ParseUtils.unboxLong(Long.valueOf(this.billModel.orderDetailVo.getClientId())) == 0L
                    && this.billModel.orderDetailVo.getClient() == null) {
                this.billModel.isEditChangeClient = true;
            }
            if (this.billModel.orderDetailVo.getClientId() > 0) {
                this.topDataBinding.loadClientInfo();
                this.amtDataBinding.loadClientStatistics();
            } else {
                this.topDataBinding.requestOrderNumber();
            }
            bindPermissionViews();
        }
    }

    /**
     * Synchronized on this fragment, so calls from several threads do not overlap the part run on
     * the calling thread; the background part finishes after the method returns. Title and
     * presenter data are prepared first, then productDataBinding.initData runs on the shared
     * executor and completion is observed on the main thread.
     */
    synchronized void refreshData() {
        if (productDataBinding == null) {
            return;
        }
        titleViewBinding.initData();
        presenter.initData();
        DialogHelper.getInstance().showLoadingDialogOnActivity(true, getActivity());
        // 产品数据在后台线程初始化，完成后回到主线程刷新列表
        Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                productDataBinding.initData();
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.from(SchedulerProvider.getInstance().getExecutor()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onCompleted() {
                        // If all three are still present on completion, the page load status
                        // becomes 2 and selection is cleared. If any was nulled by onDestroyView,
                        // the loading dialog is dismissed instead.
                        if (titleViewBinding != null && presenter != null && listAdapter != null) {
                            billModel.setPageLoadStatus(2);
                            listAdapter.clearSelection();
                            return;
                        }
                        DialogHelper.getInstance().dismissLoadingDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        DialogHelper.getInstance().dismissLoadingDialog();
                        Log.e(eventTag, ">>>> PadBillDetailFragment error = " + e.toString());
                    }

                    @Override
                    public void onNext(Boolean result) {
                    }
                });
    }

    /**
     * Routes actions from the bill-to-bill section. reject_success passes the HttpResult from
     * params[0] to the bottom binding with a null second argument.
     */
    @Override
    public void onRelatedBillAction(BillBottomBillToBillViewBinding.REQUEST_ACTION action, Object... params) {
        switch (action) {
            case relativeSalPurchaseBill:
                this.openRelatedOrder();
                break;

            case getOrderDetail:
                bottomOperateBinding.loadOrderDetail();
                break;
            case initData:
                refreshData();
                break;
            case getClientJson:
                topDataBinding.loadClientInfo();
                break;
            case reject_success:
                bottomOperateBinding.handleOrderDetailResult((HttpResult<?>) params[0], null);
                break;
            default:
                break;
        }
    }

    /**
     * Only BACK returns a value, the NavigationBuilder from buildRequestOptions(true); the other
     * actions return null.
     */
    @Override
    public Object onTitleAction(BillDetailTitleVBinding.REQUEST_ACTION action, Object... params) {
        switch (action) {
            case print:
                //新订单时，需要更新明细列表信息
                Log.e(eventTag, ">>> dispatchVBrequestAction print");
                // A new order reloads the adapter before printing, the same step the bottom save
                // actions take.
                if (billModel.isNewOrder) {
                    listAdapter.reload();
                }
                bottomOperateBinding.printOrder();
                break;
            case jumpListActivity:
                Log.e(eventTag, ">>> dispatchVBrequestAction jumpListActivity");
                this.openBillListSort();
                break;
            case BACK:
                return this.buildRequestOptions(true);
            case cancelOcr:
                bottomOperateBinding.cancelOcr(((String) params[0]));
                break;
            case passAndPrintOcr:
                bottomOperateBinding.confirmOcrOrder("Y");
                break;
            case passAndPrintCloud:
                // Accepts a cloud shop order with Y, while the bottom accept button sends N.
                bottomOperateBinding.requestCloudShopOrder(SalesPurchaseDetailBottomOperateVBinding.REQUEST_ACTION.cloudShopOrderAccept, "Y");
                break;
            case sendEmail:
                Log.e(eventTag, ">>> dispatchVBrequestAction sendEmail");
                // Sharing uses the same parameters that printing uses, built by buildPrintParam.
                // The context is cast to BaseActivity.
                BaseActivity baseActivity = (BaseActivity) this.getContext();
                BillBluePrintContractParam param = buildPrintParam();

                OrderPrinter.newInstance(baseActivity, param).shareCustomOrder();
                break;
            case rejectReceive:
                bottomOperateBinding.rejectReceiveOrder();
                break;
            case createSharePicture:
                bottomOperateBinding.createOrderShare();
                break;
            case shareOrder:
                bottomOperateBinding.shareOrder();
                break;
            case saveAndCreate:
                bottomOperateBinding.saveAndCreateOrder();
                break;
            case sharePicture:
                bottomOperateBinding.sharePicture();
                break;
            default:
                break;
        }
        return null;
    }

    @Override
    public Object onTopAction(BillDetailTopVBinding.REQUEST_ACTION action, Object... params) {
        switch (action) {

            case selectClient:
                // contains matches salesRefund too, so it opens the customer picker just as sales
                // does; all other types open vendors. The picker result returns under request
                // 10003.
                if (this.billModel.orderType.contains("sales")) {
                    openClientSelect(10003, "sales");
                } else {
                    openClientSelect(10003, "purchase");

                }
                break;
            case getClientJson:
                this.topDataBinding.loadClientInfo();
                break;
            case getReplacementMsg:
                this.topDataBinding.fetchReplacementMsg(String.valueOf(params[0]));
                break;
            case selectAddress:
                openAddressSelect();
                break;
            case updateClientAmtByClientInfo:
                amtDataBinding.loadClientStatistics();
                break;
            case processingProcedure:
                this.openProcessingProcedure();
                break;
            case selectWarehouse:
                this.openWarehouseSelect();
                break;
            case selectVendorToPurchase:
                // The vendor or client chosen in a picker arrives as params[0] and is turned into
                // a new bill of the named conversion type.
                ClientInfoVO clientInfoPurchase = (ClientInfoVO) params[0];
                bottomOperateBinding.convertBill(ProDetailBottomOperateDatabinding.BillForBillType.saleToPurchase, clientInfoPurchase);
                break;
            case selectVendorToProcess:
                ClientInfoVO clientInfoProcess = (ClientInfoVO) params[0];
                // fromWhere is set only for purchase and sales bills; other types keep the earlier
                // value.
                if ("purchase".equals(billModel.orderType)) {
                    billModel.fromWhere = "purchaseDetail";
                }
                if ("sales".equals(billModel.orderType)) {
                    billModel.fromWhere = "saleDetail";
                }
                bottomOperateBinding.convertBill(ProDetailBottomOperateDatabinding.BillForBillType.saleOrPurchaseToProcess, clientInfoProcess);
                break;
            case selectSalseMan:
                selectSalesMan();
                break;
            case selectClientToReturn:
                ClientInfoVO clientInfo1 = (ClientInfoVO) params[0];
                bottomOperateBinding.convertBill(ProDetailBottomOperateDatabinding.BillForBillType.saleToSaleReturn, clientInfo1);
                break;
            case selectVendorToReturn:
                ClientInfoVO clientInfo2 = (ClientInfoVO) params[0];
                bottomOperateBinding.convertBill(ProDetailBottomOperateDatabinding.BillForBillType.purchaseToPurchaseReturn, clientInfo2);
                break;
            case createClient:
                clientDataBinding.saveClient((ClientInfoVoSubmit) params[0]);
                break;
            case refreshAdvanceBtn:
                // Both amounts arrive as BigDecimal in params[0] and params[1].
                // refreshAdvanceButton may zero either one by permission.
                refreshAdvanceButton((BigDecimal) params[0], (BigDecimal) params[1]);
                break;
            case refreshSalesMan://重获业务员
                listAdapter.createFooterAdapter(recyclerView).onCreateOrder();
                break;
            default:
                break;

        }
        return null;

    }

    /**
     * Ignored once the fragment is detached, or once onDestroyView has nulled the amount or top
     * binding, so late responses do nothing. Values are returned for getOrderTotalMoney and
     * getAllProductIdList; all other actions return null.
     */
    @Override
    public Object onBottomOperateResponse(ProDetailBottomOperateDatabinding.RESPONSE_ACTION action, Object... params) {
        if (this.isDetached()) {
            return null;
        }

        if (amtDataBinding == null || topDataBinding == null) {
            return null;
        }

        switch (action) {
            case initData:
            case resetData:
                this.refreshData();
                break;
            case initYCButterKnife:
                Log.e(eventTag, ">>>  initYCButterKnife");
                this.bindPermissionViews();

                if (!this.billModel.localOrderPermission.isEditOrderPermission()) {
                    // Without edit permission the list is moved to the same start position that an
                    // OCR bill gets.
                    listAdapter.scrollToPosition(-1);
                }
                break;
            case setClientAndAddress:
                topDataBinding.applyClientInfo((ClientInfoVO) params[0]);
                break;
            case updateWriteoffInfor:
                listAdapter.inflatePayment(recyclerView).resetForm();
                break;
            case getOrderTotalMoney:
                return amtDataBinding.getPrepaidWriteoffAmt();
            case getClientAmt:
                if (amtDataBinding == null || this.isDetached()) {
                    return null;
                }
                this.amtDataBinding.loadClientStatistics();
                break;
            case getClientJson:
                this.topDataBinding.loadClientInfo();
                break;
            // A finished copy hands the order to a new create screen: openSalesCreate for sales,
            // openPurchaseCreate for every other type.
            case copyOrderFinished:
                if ("sales".equals(billModel.orderType)) {
                    openSalesCreate();
                } else {
                    openPurchaseCreate();
                }

                break;
            case printContinue:
                OrderPrinter.newInstance((BaseActivity) getContext(), (BillBluePrintContractParam) params[0]).printOrder();
                break;
            case openPayListFinished:
                this.prepareOrderSave();
                break;
            case oneKeyReceiveFinished:
                listAdapter.inflatePayment(recyclerView).refreshLogistic();
                break;
            case saveAndcreateFinished:
                this.clearOrderModel();
                break;

            case saveAndCreateSuccess:
                titleViewBinding.refreshToolbar();
                // Type 2 makes refreshStickyItem refresh only the payment header.
                EventBus.getDefault().post(new NotifyStickyItem(2));
                break;

            case deleteFinished:
                // After a delete, and likewise after a load error, the screen is left by popping
                // the navigation stack.
                NavigationManager.getInstance().bindActivity(getActivity(), R.id.a_main_frame).popBack();
                break;
            case continuePurchase:
                this.startContinuePurchase((OrderVO) params[0]);
                break;
            case loadDataError:
                NavigationManager.getInstance().bindActivity(getActivity(), R.id.a_main_frame).popBack();
                break;
            case receiveOrderFinish:
                // Y in params[0] opens the sales detail with isPrintSave set; any other value, or
                // none, opens it without that flag.
                String recvAndPrint = "";
                if (params != null && params.length > 0 && params[0] instanceof String) {
                    recvAndPrint = (String) params[0];
                }
                this.openSalesDetail(recvAndPrint);
                break;
            case ocrPassFinish:
                // Any non-null result opens the sales order without print.
                if (params[0] != null) {
                    this.navigateToSalesOrder("");
                }
                break;


            case onGetOcrLog_success:
                listAdapter.createLogBinding(recyclerView).setOcrLogs((List) params[0]);

                break;
            case onGetCloudLog_success:
                listAdapter.createLogBinding(recyclerView).refreshCloudLog();
                break;
            case cancelOcr_success:

                // On success, the same bill detail destination is opened again for this orderId as
                // a sales bill.
                if (params[0] == Boolean.TRUE) {
                    ToastUtils.showShortToast(getActivity(), getResources().getString(R.string.string_cancel_success));
                    Bundle bundle = new Bundle();
                    bundle.putString("orderType", "sales");
                    bundle.putString("orderId", String.valueOf(billModel.orderId));
                    NavigationManager.getInstance().bindActivity(this.getActivity(), R.id.a_main_frame)
                            .navigateWithArgs(R.id.action_bill_detail_to_bill_detail, bundle);
                }
                break;
            case passOcr_success:
                String isPrint = "";
                if (params != null && params.length > 0 && params[0] instanceof String) {
                    isPrint = (String) params[0];
                }
                this.navigateToSalesOrder(isPrint);
                break;
            case Ocr_failure:
                MessageDialogFactory.newAlertNegativeDialog(getContext(),
                        view -> {
                            if (view.getId() == R.id.choose_btn_ok) {
                                RechargeActivity.startRecharge(getActivity(), null, -1);
                            }
                        }, getString(R.string.insufficient_balance), R.string.button_cancel, R.string.recharge_immediately).show();
                break;
            case refresh_print_count:
                // printCountView exists only when the layout has that view; otherwise the footer
                // section refreshes its client.
                if (printCountView != null) {
                    printCountView.setText(String.valueOf(this.billModel.orderDetailVo.getPrintCount()));
                } else {
                    listAdapter.createFooterAdapter(recyclerView).refreshClient();
                }
                break;

            case getAllProductIdList:
                return this.productDataBinding.getProListParam();
            case changeOrderAllProducts:
                OrderProListParam param = (OrderProListParam) params[0];
                productDataBinding.setProListParam(param);
                break;

            case displayProcess:
                listAdapter.createOrderProcessBinding(recyclerView).initData();
                break;
            case createSaleReturn:
                startCreateReturn((OrderVO) params[0]);
                break;
            case createPurchaseReturn:
                startCreateReturn((OrderVO) params[0]);
                break;
            case saveAndCreateFinished:
                listAdapter.inflatePayment(recyclerView).saveAndRefresh();
                break;
            case submitShownOrder:
                // the bill's check and save take the lines without their blank entry rows, so that an order without
                // products is refused; a refused order keeps the rows shown
                List<OrderDetailVO> shown = new ArrayList<>(billModel.orderDetailVo.getDetails());
                productDataBinding.onProductsChanged();
                ((Runnable) params[0]).run();
                // Example: four blank rows and no products leave an empty list after a refused
                // save, so the four copied rows are added back. A list that still holds rows is
                // not touched.
                if (ParseUtils.isEmptyList(billModel.orderDetailVo.getDetails())) {
                    billModel.orderDetailVo.getDetails().addAll(shown);
                }
                break;
            case reject_success:
                // The cast holds because initDataBindings creates bottomOperateBinding with
                // PadBillDetailDatabinding.create.
                bottomOperateBinding.handleOrderDetailResult((HttpResult<?>) params[0], null);
                ((PadBillDetailDatabinding) bottomOperateBinding).bindOrderDetail();
                break;
            default:
                break;
        }
        return null;
    }

    /**
     * After a client is created, the customer cache is refreshed for the customer type and the
     * vendor cache for any other non-empty type. The footer receives the client even when it is
     * null or has no type.
     */
    @Override
    public Object dispatchResponse(ClientDataBinding.RESPONSE_ACTION action, Object... params) {
        switch (action) {
            case CREATE_CLIENT:
                ClientInfoVO clientInfoVO = (ClientInfoVO) params[0];
                if (null != clientInfoVO && !TextUtils.isEmpty(clientInfoVO.getClientType())) {
                    // 刷新本地客户商家数据
                    if ("customer".equals(clientInfoVO.getClientType())) {
                        ClientCacheLoader.getInstance().refreshCustomers();
                    } else {
                        ClientCacheLoader.getInstance().refreshVendors();
                    }
                }

                listAdapter.createFooterAdapter(recyclerView).setClientInfo(clientInfoVO);
                break;
            default:
                break;
        }
        return null;
    }

    /**
     * handleOrderClient needs at least four params, which the footer's showDialog receives as a
     * whole; fewer are logged and dropped.
     */
    @Override
    public Object onTopDataAction(BillDetailTopDataBinding.RESPONSE_ACTION action, Object... params) {
        switch (action) {
            case handleOrderNumber:
                listAdapter.createFooterAdapter(recyclerView).refreshButtons();
                break;
            case setAddressList:
                listAdapter.createFooterAdapter(recyclerView).refreshAddressList();
                break;
            case handleOrderClient:
                if (params == null || params.length < 4) {
                    Log.e(eventTag, ">>> handleOrderClient ERORR");
                    return null;
                }
                listAdapter.createFooterAdapter(recyclerView).showDialog(params);
                break;
            case createLocalStr_PostSalePurchaseBean:
                bottomOperateBinding.cacheLocalOrderDetail();
                break;
            case replacementMsg:
                listAdapter.createFooterAdapter(recyclerView).showMessage(params);
                break;
            default:
                break;
        }
        return null;
    }

    /**
     * Amount results go to the payment or product sections. getNumSuccessWithBean saves the
     * payment from params[0] through savePaymentProxy, using the order number of
     * billModel.paymentOrderVO.
     */
    @Override
    public Object onAction(ProDetailAMTDataBinding.RESPONSE_ACTION action, Object... params) {
        ClientAmt clientAmt;
        switch (action) {
            case loadClientAmtSuccess:
                clientAmt = (ClientAmt) params[0];
                listAdapter.inflatePayment(recyclerView).showClientAmt(clientAmt);
                break;
            case getNumSuccess:
                listAdapter.inflatePayment(recyclerView).reset();
                break;
            case showScanProduct:
                List orderDetailList = (List) params[0];
                listAdapter.createProductBinding(recyclerView).addScannedProduct(orderDetailList);
                break;
            case getNumSuccessWithBean:
                this.savePaymentProxy((PaymentProxyVO) params[0], this.billModel.paymentOrderVO.getOrderNumber());
                break;
            default:
                break;
        }
        return null;
    }

    /**
     * Only QUERY_PAY_LIST acts, by rebuilding the screen data.
     */
    @Override
    public Object dispatchPaymentResponse(PaymentDataBinding.RESPONSE_ACTION action, Object... params) {
        switch (action) {
            case QUERY_PAY_LIST:
                refreshData();
                break;
            default:
                break;
        }
        return null;
    }

    /**
     * Requests from the payment view are accepted and ignored.
     */
    @Override
    public Object dispatchRequest4(PadBillDetailPaymentViewBinding.REQUEST_ACTION action, Object... params) {
        return null;
    }

    /**
     * Handles the order amount section. getOrderTotalMoney and getOrderMostAgainstMoney return
     * amounts from amtDataBinding, and the other actions return null.
     */
    @Override
    public Object dispatchRequest3(PadProDetailOrderAmtVBinding.REQUEST_ACTION action, Object... params) {
        switch (action) {
            case orderPayList:
                openPayListOrRefresh();
                break;
            case getOrderTotalMoney:
                return amtDataBinding.getPrepaidWriteoffAmt();
            case getOrderMostAgainstMoney:
                return amtDataBinding.getAdvanceBalance();
            case startOtherAmtActivity:
                this.openOtherAmtDialog();
                break;
            case createLocalStr_PostSalePurchaseBean:
                bottomOperateBinding.cacheLocalOrderDetail();
                break;
            case jumpPaymentRelativeActivity:
                // All three targets use request 10006, which onActivityResult sends to the detail
                // panel: handleIntent on RESULT_OK, its onActivityResult otherwise. The pay target
                // reads the client's type, so it needs a client on the order.
                ProDetailOrderAmtVBinding.OrderIntentExtras extras = (ProDetailOrderAmtVBinding.OrderIntentExtras) params[0];
                if ("list".equals(extras.jumpTo)) {
                    OrderPayListActivity_N.start(getActivity(), extras.hasSyncServer, 10006);
                } else if ("pay".equals(extras.jumpTo)) {

                    PayReceiveActivity.startForResult(getActivity(),
                            String.valueOf(this.billModel.orderDetailVo.getClientId()),
                            this.billModel.orderDetailVo.getClientName(),
                            this.billModel.orderDetailVo.getClient().getClientType(),
                            BigDecimal.valueOf(extras.autoWriteoffAmt.doubleValue()),
                            this.billModel.createBy,
                            extras.hasSyncServer,
                            10006,
                            extras.orderId,
                            extras.isPrint);
                } else if ("editPay".equals(extras.jumpTo)) {
                    EditPaymentActivity.start(getActivity(), false,
                            extras.unPaidAmt,
                            extras.payType,
                            extras.position,
                            extras.onekeyPayment,
                            extras.outPaidAmt,
                            extras.originalOutPaidAmt,
                            10006);

                }

                break;
            case resetWriteOff:

                listAdapter.inflatePayment(recyclerView).autoAgainstOnSelect((Boolean) params[0]);
                break;
            case refreshWriteOff:

                listAdapter.inflatePayment(recyclerView).refreshAutoAgainst((Boolean) params[0], (Boolean) params[1]);

                break;
            case orderAmtChanged:
                productDataBinding.reloadData();
                break;
            case calculateCheapAmt:
                // Discount and tax changes both recalculate in amtDataBinding, reload the product
                // data and then update the sub product amounts.
                amtDataBinding.recalcContractAmt();
                productDataBinding.reloadData();
                listAdapter.createSubProductAdapter(recyclerView).updateAmounts();

                break;
            case calculateTaxAmt:
                amtDataBinding.recalcTaxAmt();
                productDataBinding.reloadData();
                listAdapter.createSubProductAdapter(recyclerView).updateAmounts();
                break;


            case calculateContractAmt:
                amtDataBinding.recalcContractAmt();
                break;

            case refresh_tax:
                listAdapter.createSubProductAdapter(recyclerView).refreshTax();
                break;
            case scanAddProducts:
                amtDataBinding.startScan();
                break;
            case quickCollection:
                // Quick receive runs only when the owner preference for the default receive
                // payment amount is on.
                if (OwnerVO.getOwnerVO().getPreferencesVO().getOwnerPreferencesOrderVO()
                        .getSalesOrderDefaultReceivePaymentAmt()) {
                    listAdapter.inflatePayment(recyclerView).quickReceive();
                }
                break;
            default:
                break;
        }
        return null;
    }

    /**
     * Handles requests from the product table. Where a row is involved, params[0] carries its
     * position as an Integer.
     */
    @Override
    public Object dispatchRequest2(PadBillDetailProductNormalViewBinding.REQUEST_ACTION action, Object... params) {
        switch (action) {
            case ITEM_CHILD: {
                int position = (Integer) params[0];
                openProductCombination((OrderDetailVO) params[1], position);
                break;
            }
            case ITEM_COPY: {
                int position = (Integer) params[0];
                productDataBinding.editItem(position);
                break;
            }
            case ITEM_DELETE: {
                int position = (Integer) params[0];
                productDataBinding.showPage(position);
                break;
            }
            case EDIT_PRODUCT: {
                // Editing a product on a wait order clears isWaitPay.
                if ("wait".equals(billModel.orderDetailVo.getOrderStatus())) {
                    billModel.isWaitPay = false;
                }
                ProTableItem item = (ProTableItem) params[0];
                String field = (String) params[1];
                if (productDataBinding == null) {
                    return null;
                }
                productDataBinding.updateTableItem(item, field);
                // Totals are copied and saving is enabled only when the order has a local product
                // total. Sticky headers are then refreshed by an event, and with
                // notRefreshWriteOffFlag set the reset count becomes 2.
                if (billModel.orderDetailVo.getLocalTotalProductAmt() != null) {
                    billModel.totalProductsAmt = billModel.orderDetailVo.getLocalTotalProductAmt();
                    billModel.totalDeliveryAmt = billModel.orderDetailVo.getLocalTotalDeliveryAmt();
                    listAdapter.createDetailPanel(recyclerView).setSaveEnabled(true);
                }
                listAdapter.clearSelection();
                EventBus.getDefault().post(new NotifyStickyItem());
                if (billModel.notRefreshWriteOffFlag) {
                    billModel.resetNotRefreshWriteOffCount = 2;
                }
                break;
            }
            case EDIT_UNIT:
                // The unit dialog returns as request 10039, and its callback only logs.
                new BaseDialogActivity.Builder().navigationId(R.navigation.pad_main_navigation).startDestination(R.id.unit_type_manage).callBack(new ActivityResultRequest.Callback() {
                    @Override
                    public void onActivityResult(int requestCode, int resultCode, Intent data) {
                        if (data != null) {
                            Log.d(PadUnitTypeManageFragment.class.getSimpleName(), "unit_call_back");
                        }
                    }
                }).show(this, new Bundle(), 10039);
                break;
            case ITEM_GIFT: {
                int position = (Integer) params[0];
                OrderDetailVO orderDetailVO = (OrderDetailVO) params[1];
                int giftPosition = (Integer) params[2];
                productDataBinding.updateItem(orderDetailVO, position, giftPosition);
                break;
            }
            case List_Sort_positive:
                productDataBinding.refreshTotals();
                listAdapter.clearSelection();
                break;
            case List_Sort_inverted:
                productDataBinding.saveOrder();
                listAdapter.clearSelection();
                break;
            case List_Sort_reset:
                productDataBinding.finishPage();
                listAdapter.clearSelection();
                break;
            case add_scan_product:
                listAdapter.clearSelection();
                break;
            case Refresh_ave_price:
                // The last argument is -1. When the callback runs, selection is cleared in both
                // places and the sub product section is rebuilt.
                bottomOperateBinding.recalcAveragePrice(new ResultCallback<Boolean>() {
                    @Override
                    public void call(Boolean result) {
                        productDataBinding.clearSelection();
                        listAdapter.clearSelection();
                        listAdapter.createSubProductAdapter(recyclerView).initData();
                    }
                }, -1);
                break;
            default:
                break;
        }
        return null;
    }

    @Override
    public Object onProductDataResponse(ProDetailProductsNormalDataBinding.RESPONSE_ACTION action, Object... params) {
        switch (action) {
            case refreshCalculateOrderAmt:
                // params[0] is a Boolean passed straight to setSaveEnabled on the detail panel.
                listAdapter.createDetailPanel(recyclerView).setSaveEnabled((Boolean) params[0]);
                break;
            case updateAdapter:
                listAdapter.clearSelection();
                listAdapter.createSubProductAdapter(recyclerView).initData();
                break;
            default:
                break;
        }
        return null;
    }

    /**
     * Every save, post, copy, receive and wait-print path calls listAdapter.reload() before it
     * delegates to bottomOperateBinding. Delete and the OCR and cloud actions do not.
     */
    @Override
    public Object onBottomAction(SalesPurchaseDetailBottomOperateVBinding.REQUEST_ACTION action, Object... params) {
        switch (action) {
            case onCancel:
                // The returned builder is dropped. With unsaved changes, the call still shows the
                // exit dialog.
                buildRequestOptions(true);
                break;
            case saveWait:
                listAdapter.reload();
                bottomOperateBinding.saveWaitOrder();
                break;
            case postData:
                listAdapter.reload();
                bottomOperateBinding.postOrder();
                break;
            case saveAndPay:
                listAdapter.reload();
                Log.e(eventTag, ">>> dispatchVBrequestAction saveAndPay");
                bottomOperateBinding.saveAndPay(false);
                break;
            case saveWaitAndPay:
                listAdapter.reload();
                Log.e(eventTag, ">>> dispatchVBrequestAction saveAndPay");
                bottomOperateBinding.saveAndPay(true);
                break;
            case salesPurchaseDeleteOrder:
                // A Boolean second parameter selects deleteOrderWithFlag; otherwise only the id in
                // params[0] is used.
                if (params.length > 1) {
                    if (params[1] instanceof Boolean) {
                        bottomOperateBinding.deleteOrderWithFlag(String.valueOf(params[0]), (Boolean) params[1]);
                        break;
                    }
                    bottomOperateBinding.deleteOrder(String.valueOf(params[0]));
                    break;
                }
                bottomOperateBinding.deleteOrder(String.valueOf(params[0]));
                break;
            case salesPurchaseCopyAddOrder:
                listAdapter.reload();
                bottomOperateBinding.copyAddOrder();
                break;
            case salesPurchaseOneKeyReceive:
                listAdapter.reload();
                bottomOperateBinding.oneKeyReceive();
                break;
            case salesPurchaseCreateProcess:
                listAdapter.reload();
                // Each conversion picks a client under its own request code: 10028, 10027, 10037
                // or 10038. openClientSelect passes the result to the footer section under that
                // same code.
                openClientSelect(10028, "purchase");
                break;
            case salesCreatePurchase:
            case purchaseContinuePurchase:
                openClientSelect(10027, "purchase");
                break;
            case salesCreateSalesReturn:
                openClientSelect(10037, "sales");
                break;
            case purchaseCreatePurchaseReturn:
                openClientSelect(10038, "purchase");
                break;
            case salesWaitSave:
                listAdapter.reload();
                bottomOperateBinding.saveWaitOrder();
                break;
            case salesCreateWaitPrint:
                listAdapter.reload();
                bottomOperateBinding.saveWaitAndPrint();
                break;
            case salesPurchaseSave:
                listAdapter.reload();
                bottomOperateBinding.saveOrder();
                break;
            case salesWaitPrint:
                listAdapter.reload();
                bottomOperateBinding.printWaitOrder();
                break;
            case salesWaitSaveSales:
                listAdapter.reload();
                bottomOperateBinding.saveOrder();
                break;
            case ocrReject:
                PadDialogFactory.createRejectDialog(getActivity(), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        returnToSalesOrder();
                    }
                }, billModel.orderId).show();
                break;
            case ocrPass:
                bottomOperateBinding.passOcrOrder(SalesPurchaseDetailBottomOperateVBinding.REQUEST_ACTION.ocrPass);
                break;
            case cloudShopOrderReject:
                bottomOperateBinding.rejectCloudShopOrder();
                break;
            case cloudShopOrderAccept:
                bottomOperateBinding.requestCloudShopOrder(SalesPurchaseDetailBottomOperateVBinding.REQUEST_ACTION.cloudShopOrderAccept, "N");
                break;
            case createNewOrder: {
                // Creating needs create permission for the current bill's type, checked with true
                // as the last argument. The new screen gets an empty orderId, so its
                // loadOrderArguments treats it as a new order.
                if (!OrderPermissionManager.getInstance().hasCreatePermission(getActivity(), billModel.orderType, true)) {
                    return null;
                }
                NavOptions navOptions = new NavOptions.Builder().setLaunchSingleTop(true).build();
                Bundle bundle = new Bundle();
                bundle.putString("orderType", "sales");
                bundle.putString("orderId", "");
                NavigationManager.getInstance().bindActivity(getActivity(), R.id.a_main_frame)
                        .navigateWithOptions(R.id.create_sales, bundle, navOptions);
                break;
            }
            case createNewPurchaseOrder: {
                // Same steps as createNewOrder, but for the purchase create destination.
                if (!OrderPermissionManager.getInstance().hasCreatePermission(getActivity(), billModel.orderType, true)) {
                    return null;
                }
                NavOptions navOptions = new NavOptions.Builder().setLaunchSingleTop(true).build();
                Bundle bundle = new Bundle();
                bundle.putString("orderType", "purchase");
                bundle.putString("orderId", "");
                NavigationManager.getInstance().bindActivity(getActivity(), R.id.a_main_frame)
                        .navigateWithOptions(R.id.create_purchase, bundle, navOptions);
                break;
            }
            default:
                break;
        }
        return null;
    }

    /**
     * A resultCode of -1 is Activity.RESULT_OK. Requests 10023 and 10026 are handled first, ahead
     * of the OCR and cloud return; OCR and cloud bills then stop before super and before all
     * routing below.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (resultCode == -1 && requestCode != 10022) {
            if (requestCode == 10023) {
                returnToSalesOrder();
            } else if (requestCode == 10026) {
                titleViewBinding.onActivityResult(requestCode, resultCode, data);
            }
        }
        if (billModel.isOCRFlag || billModel.isCloudFlag) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        // These codes go to the bottom bill section whatever the result, and stop there.
        if (requestCode == 10018 || requestCode == 10019 || requestCode == 10021 || requestCode == 10020
                || requestCode == 10004 || requestCode == 10005 || requestCode == 10009 || requestCode == 10010) {
            this.listAdapter.createBottomBillBinding(recyclerView).onActivityResult(requestCode, resultCode, data);
            return;
        }

        if (-1 == resultCode) {

            // These codes come from this fragment's pickers: 10002 from openAddressSelect, 10003
            // and the conversion codes from openClientSelect, 10007 from openWarehouseSelect,
            // 10013 from openProcessingProcedure and 10030 from selectSalesMan.
            if (requestCode == 10002 || requestCode == 10003 || requestCode == 10007 || requestCode == 10013
                    || requestCode == 10027 || requestCode == 10028 || requestCode == 10030
                    || requestCode == 10037 || requestCode == 10038) {
                this.listAdapter.createFooterAdapter(recyclerView).onActivityResult(requestCode, resultCode, data);
            } else if (requestCode == 10031) {
                this.listAdapter.createOrderProcessBinding(recyclerView).onActivityResult(requestCode, resultCode, data);
            } else if (requestCode == 10001 || requestCode == 10011 || requestCode == 10008 || requestCode == 10016) {
                this.listAdapter.createSubProductAdapter(recyclerView).onActivityResult(requestCode, resultCode, data);
            } else if (requestCode == 10006) {
                this.listAdapter.createDetailPanel(recyclerView).handleIntent(data);
            } else if (requestCode == 10012) {
                // Other amounts return as 10012 here, from openOtherAmtDialog and onUnProductCost
                // alike, and each case is followed by a product reload and an amount update.
                this.listAdapter.createDetailPanel(recyclerView).onActivityResult(requestCode, resultCode, data);
                productDataBinding.reloadData();
                listAdapter.createDetailPanel(recyclerView).updateAmounts();
            } else if (requestCode == 10014) {
                bottomOperateBinding.handleSharedResult(data, billModel, (MainActivity) getActivity());
            } else if (requestCode == 10015) {
                // The extras choose between sharing a PDF and printing, locally or remotely, with
                // the template id given and fast print on.
                boolean isShare = data.getBooleanExtra("isShare", false);
                long excelTmplFileId = data.getLongExtra("excelTmplFileId", 0L);
                boolean remotePrint = data.getBooleanExtra("remotePrint", false);
                List remoteUsers = (List) data.getSerializableExtra("remoteUsers");
                OrderPrinter printer = OrderPrinter.newInstance((BaseActivity) getContext(), buildPrintParam())
                        .enableFastPrint().setTemplateId(excelTmplFileId).setRemoteUsers(remoteUsers);
                if (isShare) {
                    printer.shareOrderPdf();
                } else {
                    printer.setRemotePrint(remotePrint);
                    printer.printOrder();
                }
            } else if (requestCode == 10017) {
                this.listAdapter.createDetailPanel(recyclerView).onActivityResult(requestCode, resultCode, data);
            } else if (requestCode == 10039) {
                Log.d(PadUnitTypeManageFragment.class.getSimpleName(), "unit_call_back");
            }
        } else if (requestCode == 10006) {
            // A 10006 result that is not OK still goes to the detail panel, and nothing else runs.
            this.listAdapter.createDetailPanel(recyclerView).onActivityResult(requestCode, resultCode, data);
            return;
        }
        // Every result that reaches this point, whether handled above or not, is also passed to
        // the payment section.
        this.listAdapter.inflatePayment(recyclerView).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Priority 100 runs this handler ahead of lower-priority subscribers. Only events tagged
     * downImage are handled, and the loading dialog closes on either outcome of the share.
     */
    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void onDownImage(DownImageEvent event) {
        if (event == null || !"downImage".equals(event.getEventTag())) {
            return;
        }
        LogUtils.logInfo(">>>  DownImageEvent -- DownImageEvent");
        DialogHelper.getInstance().showLoadingDialogOnActivity(false, getActivity());
        ShareImageHelper.shareImage(event.getImagePath(), getActivity(), new ShareImageHelper.ShareCallback() {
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

    /**
     * Any Bundle posted on the bus is treated as an address result and given to the footer as
     * request 10002 with RESULT_OK.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeleteAddress(Bundle bundle) {
        if (bundle == null) {
            return;
        }
        Intent intent = new Intent();
        intent.putExtras(bundle);
        listAdapter.createFooterAdapter(recyclerView).onActivityResult(10002, -1, intent);
    }

    /**
     * Repackages the entity as the extras of an other-amount result (amt, payBy and otherAmtList)
     * and runs the same 10012 steps as onActivityResult. An entity without an other-amount list is
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUnProductCost(UnProductCostEntity unProductCostEntity) {
        if (unProductCostEntity == null) {
            return;
        }
        if (unProductCostEntity.getOtherAmtList() == null) {
            return;
        }
        Intent data = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("amt", unProductCostEntity.getAmt());
        bundle.putString("payBy", unProductCostEntity.getPayBy());
        bundle.putSerializable("otherAmtList", (Serializable) unProductCostEntity.getOtherAmtList());
        data.putExtras(bundle);
        this.listAdapter.createDetailPanel(recyclerView).onActivityResult(10012, -1, data);
        productDataBinding.reloadData();
        listAdapter.createDetailPanel(recyclerView).updateAmounts();
    }

    /**
     * Clears the owner preferences' stored column widths and looks up the optional print count
     * view.
     */
    @Override
    public void onViewReady(View rootView, Bundle savedInstanceState) {
        super.onViewReady(rootView, savedInstanceState);
        OwnerVO.getOwnerVO().getPreferencesVO().clearColumnWidth();
        printCountView = (TextView) rootView.findViewById(R.id.printCount);
    }

    /**
     * The order of steps matters. loadOrderArguments creates billModel, which every later step
     * reads, and initRecyclerView creates listAdapter, which initViewBindings needs.
     * initDataBindings and initViewBindings must both come before initOrderState, which uses the
     * top, amount and bottom bindings and, through refreshData, the title binding and presenter.
     */
    @Override
    public void onViewCreated(View rootView, Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);
        loadOrderArguments();

        // eventTag gets the order type appended; the log lines written here use it.
        eventTag += billModel.orderType;

        // Client lists are sorted by creation date with true for sales bills and false for all
        // other types.
        ClientCacheLoader.getInstance().applySortByCreateDate(getActivity(), "sales".equals(billModel.orderType));
        bindPrePayButton(rootView);
        initRecyclerView(rootView);
        initDataBindings();
        initViewBindings();
        refreshPurchaseTop();
        initOrderState();
        SoftKeyboardHelper.getInstance().attach(getActivity());

    }

    /**
     * Only purchase bills refresh addresses, and only once topDataBinding exists.
     */
    public void refreshPurchaseTop() {
        if (topDataBinding != null && "purchase".equals(this.billModel.orderType)) {
            topDataBinding.refreshAddresses();
        }
    }

    /**
     * Called by initDataBindings; refreshData does nothing until this has returned a binding.
     */
    public abstract ProTableItemListener createProductDataBinding();

    /**
     * Called by initRecyclerView. The result is cast to RecyclerView.Adapter there, and to
     * BillDetailAdapter in onDestroyView.
     */
    public abstract BillViewBindings createListAdapter();

    /**
     * Called by initViewBindings; refreshData calls the result's initData.
     */
    public abstract BillLoadView createPresenter();

    /**
     * isEditChangeClient is set even when no customer matches the default id, because
     * setClientFromInfo then returns early.
     */
    protected void selectDefaultClient() {
        setClientFromInfo(ClientListHelper.getCustomerById(OwnerVO.getOwnerVO().getPreferencesVO().getOwnerPreferencesOrderVO().getOrderDefaultClientId()));
        billModel.isEditChangeClient = true;
    }

    /**
     * A client is applied only when its id is above 0, it is available and the activity is a
     * BaseActivity; a ClientChangeEvent carrying the activity name is posted first. Salesman
     * assignment for sales and salesRefund bills with binding on runs whether or not the client
     * was applied, and it refreshes the footer when done.
     */
    private void setClientFromInfo(ClientInfoVO clientInfo) {
        if (clientInfo == null) {
            return;
        }
        Long selectedClientId = clientInfo.getId();
        if (selectedClientId != null && selectedClientId > 0 && clientInfo.isAvaliable() && getActivity() instanceof BaseActivity) {
            BaseSupportActivity baseActivity = (BaseActivity) getActivity();
            EventBus.getDefault().post(new ClientChangeEvent(baseActivity.name, selectedClientId));
            this.billModel.orderDetailVo.setClientId(selectedClientId);
            this.billModel.orderDetailVo.setClient(clientInfo);

        }
        if (billModel.orderProductFlags.isBindSalesManFlag() && billModel.orderProductFlags.isBindSalesManFlag() && (("sales".equals(billModel.orderType)) || ("salesRefund".equals(billModel.orderType)))) {
            ClientSaleHelper.assignOrderOwner(getActivity(), billModel.orderDetailVo, billModel.isNewOrder, billModel.orderType, new ResultCallback<Boolean>() {
                @Override
                public void call(Boolean result) {
                    listAdapter.createFooterAdapter(recyclerView).onCreateOrder();
                }
            });
        }
    }

    /**
     * Type 0 refreshes the order amount header, type 2 the payment header, and any other type
     * refreshes all three decorations.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshStickyItem(NotifyStickyItem item) {
        Log.i("TAG", ">>>>>>>>>>>> NotifyStickyItem ");

        switch (item.notify_type) {

            case 0:
                stickyOrderAmtView.refresh();
                break;
            case 2:
                stickyPaymentView.refresh();
                break;
            default:
                stickyProductView.refresh();
                stickyPaymentView.refresh();
                stickyOrderAmtView.refresh();
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshStickyPaymentItem(NotifyStickyPaymentItem item) {
        Log.i("TAG", ">>>>>>>>>>>> NotifyStickyPaymentItem ");
        listAdapter.inflatePayment(recyclerView).onStickyPaymentItem(item);
    }

    /**
     * View permission is checked for the related bill's type and this bill's creator. Only sales
     * or purchase bills with an id above 0 open a detail activity; other types do nothing.
     */
    void openRelatedOrder() {

        String orderType = billModel.orderDetailVo.getRelatedOrderType();
        Long relatedOrderId = billModel.orderDetailVo.getRelatedOrderId();
        if (!OrderPermissionManager.getInstance().hasViewPermission(getContext(), billModel.createBy, orderType, true)) {
            return;
        }
        if (null != this.billModel.orderDetailVo && null != orderType && null != relatedOrderId) {

            if ("sales".equals(orderType) && relatedOrderId > 0) {

                Intent intent = new Intent(getContext(), SalePurchaseDetailActivity3.class);
                intent.putExtra("orderType", "sales");
                intent.putExtra("orderId", String.valueOf(relatedOrderId));
                startActivity(intent);
            }

            if ("purchase".equals(orderType) && relatedOrderId > 0) {

                String purchaseOrderId = String.valueOf(relatedOrderId);
                Intent intent = new Intent(getContext(), SalePurchaseDetailActivity3.class);
                intent.putExtra("orderType", "purchase");
                intent.putExtra("orderId", purchaseOrderId);
                startActivity(intent);
            }

        }
    }

    /**
     * The three decorations share topContainer and stickyContainer, so their add and remove rules
     * depend on each other's child counts.
     */
    void initStickyViews() {
        stickyProductView = new AmountStickyDecoration(new HeaderVisibilityListener() {
            @Override
            public void setHeaderVisible(final View stickyHeader, boolean visible) {
                // The product header is added only into an empty container. Hiding it removes all
                // children, the payment header included.
                if (visible && topContainer.getChildCount() == 0) {
                    topContainer.addView(stickyHeader);
                } else if (!visible && topContainer.getChildCount() != 0) {
                    topContainer.removeAllViews();
                }

            }
        });
        recyclerView.addItemDecoration(stickyProductView);

        stickyPaymentView = new StickyHeaderDecoration(new HeaderVisibilityListener() {

            @Override
            public void setHeaderVisible(View stickyHeader, boolean visible) {
                // The payment header is added only when the container holds one child, the product
                // header, so it stacks below it. It is removed only when the product header hides.
                if (visible && topContainer.getChildCount() == 1) {
                    topContainer.addView(stickyHeader);
                }
            }
        });
        recyclerView.addItemDecoration(stickyPaymentView);

        stickyOrderAmtView = new PaymentStickyDecoration(new HeaderScrollListener() {
            @Override
            public void onHeaderScrolled(View stickyHeader, boolean visible, float y) {
                // While the order amount header sits in the bottom container, the top container is
                // hidden; it returns when that header leaves.
                if (visible && stickyContainer.getChildCount() == 0) {
                    topContainer.setVisibility(View.GONE);
                    stickyContainer.addView(stickyHeader);
                } else if (!visible && stickyContainer.getChildCount() != 0) {
                    topContainer.setVisibility(View.VISIBLE);
                    stickyContainer.removeAllViews();
                }
                // 该值表示没有偏移数据
                if (y == 2.1474836E9F) {
                    return;
                }
                // Positive offsets are clamped to 0, so the top container only moves up. Example:
                // -12 moves it 12 pixels up and 5 leaves it at 0; the same value twice in a row
                // calls setY only once.
                if (y > 0) {
                    y = 0;
                }
                if (stickyOffset != y) {
                    topContainer.setY(y);
                }
                stickyOffset = y;
            }
        });
        recyclerView.addItemDecoration(stickyOrderAmtView);
    }

    /**
     * Records a payment entry in paymentProxyListVO, creating the list holder when missing. A
     * non-empty order number is set on the entry first.
     */
    protected void savePaymentProxy(PaymentProxyVO paymentProxyVO, String orderNumber) {
        if (!TextUtils.isEmpty(orderNumber)) {
            paymentProxyVO.setOrderNumber(orderNumber);
        }
        if (this.billModel.paymentProxyListVO == null) {
            this.billModel.paymentProxyListVO = new PaymentProxyListVO();
        }

        // An entry without an id is new, and null or zero amounts are dropped. A one-key entry
        // replaces every one-key entry already in the add list, or is appended when none exists;
        // any other entry is appended. Example: [one-key 50] plus a new one-key 80 gives [one-key
        // 80], and a normal 30 then gives [one-key 80, 30].
        if (paymentProxyVO.getId() == null) { // 新增

            if (this.billModel.paymentProxyListVO.getPaymentOrderVOAddList() == null) {
                this.billModel.paymentProxyListVO.setPaymentOrderVOAddList(new ArrayList<>());
            }
            if (paymentProxyVO.getAmt() != null && BigDecimal.ZERO.compareTo(paymentProxyVO.getAmt()) != 0) {
                if (paymentProxyVO.getOneKeyPay()) {
                    if (!ParseUtils.isEmptyList(this.billModel.paymentProxyListVO.getPaymentOrderVOAddList())) {
                        boolean contains = false;
                        for (int i = 0; i < this.billModel.paymentProxyListVO.getPaymentOrderVOAddList().size(); i++) {
                            if (((PaymentProxyVO) this.billModel.paymentProxyListVO.getPaymentOrderVOAddList().get(i)).getOneKeyPay()) {
                                this.billModel.paymentProxyListVO.getPaymentOrderVOAddList().set(i, paymentProxyVO);
                                contains = true;
                            }
                        }
                        if (!contains) {
                            this.billModel.paymentProxyListVO.getPaymentOrderVOAddList().add(paymentProxyVO);
                        }

                    } else {
                        this.billModel.paymentProxyListVO.getPaymentOrderVOAddList().add(paymentProxyVO);
                    }
                } else {
                    this.billModel.paymentProxyListVO.getPaymentOrderVOAddList().add(paymentProxyVO);
                }
            }

        } else { // 修改
            // An entry with an id replaces the edit-list entry with the same id, or is appended if
            // none matches. When there is no edit list, the entry is not recorded. The loop breaks
            // right after remove, so the for-each iterator is not advanced after the list changes.
            if (this.billModel.paymentProxyListVO.getPaymentOrderVOEditList() != null) {
                List<PaymentProxyVO> list = this.billModel.paymentProxyListVO.getPaymentOrderVOEditList();
                for (PaymentProxyVO proxyVO : list) {
                    if (paymentProxyVO.getId().equals(proxyVO.getId())) {
                        list.remove(proxyVO);
                        break;
                    }
                }
                list.add(paymentProxyVO);
            }

        }

        listAdapter.clearSelection();
    }


    /**
     * Handles the product top bar. List_hidden and WMS_List_hidden return the value they read
     * before passing it to the adapter; the other actions return null.
     */
    @Override
    public Object dispatchAction(PROTOP_REQUEST_ACTION action, Object... params) {
        switch (action) {
            case AddGoods:
                openProductSelect();
                break;
            case List_hidden:
                boolean collapsed = listAdapter.isCollapsed();
                listAdapter.setExpanded(collapsed);
                listAdapter.clearSelection();
                return collapsed;
            case Adapter_datachanged: {
                listAdapter.clearSelection();
                break;
            }
            case RefreshCalculateOrderAmt:
                productDataBinding.reloadData();
                listAdapter.createSubProductAdapter(recyclerView).updateAmounts();

                break;
            case costFlagChange:

                // The cost and balance toggles only change the order flags; nothing is redrawn
                // here.
                boolean value = (Boolean) params[0];
                this.billModel.orderProductFlags.setOrderCostFlag(value);
                break;

            case balanceFlagChange:
                boolean balanceFlag = (Boolean) params[0];
                this.billModel.orderProductFlags.setOrderYardsBalanceFlag(balanceFlag);
                break;

            case List_Sort_positive:
                productDataBinding.refreshTotals();
                break;
            case List_Sort_inverted:
                productDataBinding.saveOrder();
                break;
            case List_Sort_reset:
                productDataBinding.finishPage();
                break;

            case balanceEdit:
                // Quantity and price arrive as strings parsed with new BigDecimal, which throws
                // NumberFormatException on non-numeric text. The last argument passed on is false.
                BigDecimal countQty = new BigDecimal((String) params[0]);
                String countUnitId = (String) params[1];
                BigDecimal contractPrice = new BigDecimal((String) params[2]);
                String priceId = (String) params[3];
                productDataBinding.updateAmounts(countQty, countUnitId, contractPrice, priceId, false);
                listAdapter.clearSelection();
                listAdapter.createSubProductAdapter(recyclerView).initData();

                break;

            case calculateTaxAmt:
                amtDataBinding.recalcTaxAmt();
                productDataBinding.reloadData();
                break;

            case resetDetails:
                // With no params the details are fetched again; with params, only a true first
                // value fetches them. The sub product section is rebuilt in every case.
                if (params != null && params.length > 0) {
                    boolean reset = (Boolean) params[0];
                    if (reset) {
                        productDataBinding.getOrder();
                        listAdapter.clearSelection();
                    }
                } else {
                    productDataBinding.getOrder();
                    listAdapter.clearSelection();
                }
                listAdapter.createSubProductAdapter(recyclerView).initData();
                break;

            case WMS_AddGoods:
                Intent intent = new Intent(getContext(), WmsChooseGoodsActivity.class);
                // The WMS picker gets the ids of goods already chosen and their distinct warehouse
                // ids. The warehouse ids are collected in a HashSet, so duplicates collapse and
                // order is not kept. The result returns as request 18.
                if (!ParseUtils.isEmptyList(billModel.wmsGoodsList)) {
                    ArrayList<String> list = new ArrayList<>();
                    Set warehouseList = new HashSet<>();
                    for (WMSCargoVO wc : billModel.wmsGoodsList) {
                        list.add(String.valueOf(wc.getId()));
                        warehouseList.add(wc.getWarehouseId());
                    }
                    intent.putExtra("cargoIdList", list);
                    intent.putExtra("warehouseIdList", new ArrayList(warehouseList));
                }
                startActivityForResult(intent, 18);
                break;
            case WMS_List_hidden:
                boolean goodsHidden = listAdapter.isGoodsVisible();
                listAdapter.setGoodsHidden(goodsHidden);
                listAdapter.clearSelection();
                return goodsHidden;
            default:
                break;
        }

        return null;
    }

    void clearOrderModel() {
        this.billModel.clear();
    }

    /**
     * For an existing bill not in wait status, a change found by checkOrderChanged stops here. New
     * bills and wait bills go straight on to prepareOrderSave.
     */
    void openPayListOrRefresh() {
        if (!this.billModel.isNewOrder && (TextUtils.isEmpty(this.billModel.orderDetailVo.getOrderStatus()) || !"wait".equals(this.billModel.orderDetailVo.getOrderStatus()))) {
            if (bottomOperateBinding.checkOrderChanged()) {
                return;
            }
        }

        prepareOrderSave();
    }

    /**
     * A wait bill is always marked new; others follow isNewOrder.
     */
    void prepareOrderSave() {
        this.billModel.orderDetailVo.setOrderType(this.billModel.orderType);
        if (!TextUtils.isEmpty(this.billModel.orderDetailVo.getOrderStatus()) && "wait".equals(this.billModel.orderDetailVo.getOrderStatus())) {
            this.billModel.orderDetailVo.setNewOrder(true);
        } else {
            this.billModel.orderDetailVo.setNewOrder(this.billModel.isNewOrder);
        }

        this.billModel.orderDetailVo.setHasDelivery(this.billModel.allDeliveryFlag);
        // The delivery total is rounded to two places, half up: 12.345 becomes 12.35.
        if (billModel.totalDeliveryAmt != null) {
            this.billModel.orderDetailVo.setDeliveryAmt(billModel.totalDeliveryAmt.setScale(2, RoundingMode.HALF_UP));
        }

        // When the first other-amount entry is paid by advance, the advance amount is the partner
        // expenses on a sales bill and their negation otherwise, so 30 gives 30 on a sales bill
        // and -30 on a purchase bill. Without that entry the advance amount is null.
        if (this.billModel.otherAmtModels != null && this.billModel.otherAmtModels.size() > 0 && "advance".equals(this.billModel.otherAmtModels.get(0).getPayBy())) {
            if (this.billModel.orderType.equals("sales")) {
                billModel.orderDetailVo.setAdvanceAmt(billModel.orderDetailVo.getPartnerExpensesAmt());
            } else {
                billModel.orderDetailVo.setAdvanceAmt(BigDecimal.ZERO.subtract(billModel.orderDetailVo.getPartnerExpensesAmt()));
            }
        } else {
            this.billModel.orderDetailVo.setAdvanceAmt(null);
        }
        this.billModel.orderDetailVo.setContractAmt(this.billModel.orderProductFlags.isContractAmt());
        this.billModel.orderDetailVo.setLocalWriteoffPrepaidAmt(this.billModel.orderDetailVo.getWriteoffPrepaidAmt());

        // The order, the payment list and the local permission are put into TransDataStore in one
        // chain.
        TransDataStore.getInstance(true).putData(this.billModel.orderDetailVo)
                .putData(this.billModel.paymentProxyListVO)
                .putData(this.billModel.localOrderPermission);
    }

    /**
     * Purchase pickers list vendors and all others list customers, and only with client view
     * permission. isCreate follows the bill's own type, not the orderType argument.
     */
    protected void openClientSelect(int type, String orderType) {

        String roleType = "purchase".equals(orderType) ? "vendor" : "customer";
        if (ClientPermissionManager.getInstance().hasViewPermission(getActivity(), "", roleType, false)) {

            Bundle bundle = new Bundle();


            bundle.putString("from", orderType);
            bundle.putString("isCreate", String.valueOf(billModel.orderProductFlags.isStrictCreateClientFlag(billModel.orderType)));
            // Only 10003 preselects the current client. The dialog's result is passed on to the
            // client view under the type passed in.
            if (10003 == type) {
                bundle.putString("clientId", String.valueOf(billModel.orderDetailVo.getClientId()));
            }
            new BaseDialogActivity.Builder().navigationId(R.navigation.pad_main_navigation).startDestination(R.id.select_client).callBack(new ActivityResultRequest.Callback() {
                @Override
                public void onActivityResult(int requestCode, int resultCode, Intent data) {
                    if (data != null) {
                        listAdapter.createFooterAdapter(recyclerView).onActivityResult(type, resultCode, data);
                    }
                }
            }).show(this, bundle, 10003);

        } else {
            ToastUtils.showShortToastWithFallback(getContext(), this.getString(R.string.no_client_operate_permission));
        }


    }

    protected void openBillListSort() {
        BillListSortActivity.startWithOrderType(getActivity(), this.billModel.orderType, this.billModel.orderType, false);
    }

    // 选择业务员
    void selectSalesMan() {
        // The current salesman is passed by name only. The result returns as 10030 to the footer
        // section.
        EmployUserVO selectedEmpoy = new EmployUserVO();
        selectedEmpoy.setName(billModel.orderDetailVo.getOwnByName());

        SelectSalesManActivity.startForResult((BaseActivity) getActivity(), this.billModel.orderType, selectedEmpoy, 10030);
    }

    protected void openAddressSelect() {

        OrderVO orderDetailVo = this.billModel.orderDetailVo;
        // Operator precedence reads this as "an order with a client, or not a sales bill".
        // Purchase bills therefore always open the address picker, while sales bills open it only
        // once a client is chosen. Results with data go to the footer as 10002.
        if (orderDetailVo != null && orderDetailVo.getClientId() != 0L || !"sales".equals(this.billModel.orderType)) {
            Bundle bundle = new Bundle();
            bundle.putString("orderType", this.billModel.orderType);
            bundle.putSerializable("addressList", (Serializable) this.billModel.addresses);
            bundle.putSerializable("allAddress", (Serializable) this.billModel.allAddresses);
            bundle.putLong("userInfoId", billModel.userInfoId);
            bundle.putLong("salesClientUserInfoId", this.billModel.orderDetailVo.getSalesClientUserInfoId());

            new BaseDialogActivity.Builder().navigationId(R.navigation.pad_main_navigation).startDestination(R.id.select_destination).callBack(new ActivityResultRequest.Callback() {
                @Override
                public void onActivityResult(int requestCode, int resultCode, Intent data) {
                    if (data == null) {
                        return;
                    }
                    listAdapter.createFooterAdapter(recyclerView).onActivityResult(10002, resultCode, data);
                }
            }).show(this, bundle, 10002);
            return;
        }
        ToastUtils.showShortToast(getContext(), getString(R.string.string_select_client));

    }

    protected void openWarehouseSelect() {
        // The current warehouse id and the order's branch are passed, and the result returns as
        // 10007 to the footer section.
        WarehouseListSketchyActivity.startWarehouseSelectWithType(getActivity(), 10007, 0L, 0L,
                String.valueOf(billModel.orderDetailVo.getProdWHId()), "sales", this.billModel.orderDetailVo.getBranchId());
    }

    /**
     * Hands the current order, flags and both product maps to the purchase create screen through
     * TransDataStore. The empty orderId there makes loadOrderArguments take them as a new order.
     */
    private void openPurchaseCreate() {
        TransDataStore.getInstance(true).putData(this.billModel.orderDetailVo)
                .putData(this.billModel.orderProductFlags)
                .putData(this.billModel.padBillBundDataModel.prodController.productAttrMap)
                .putData(this.billModel.padBillBundDataModel.prodController.originalDetailMap);

        NavOptions navOptions = new NavOptions.Builder().setLaunchSingleTop(true).build();
        Bundle bundle = new Bundle();
        bundle.putString("orderType", "purchase");
        bundle.putString("orderId", "");
        NavigationManager.getInstance().bindActivity(getActivity(), R.id.a_main_frame)
                .navigateWithOptions(R.id.create_purchase, bundle, navOptions);

    }

    /**
     * The same hand-over as openPurchaseCreate, for the sales create destination.
     */
    private void openSalesCreate() {
        TransDataStore.getInstance(true).putData(this.billModel.orderDetailVo)
                .putData(this.billModel.orderProductFlags)
                .putData(this.billModel.padBillBundDataModel.prodController.productAttrMap)
                .putData(this.billModel.padBillBundDataModel.prodController.originalDetailMap);

        NavOptions navOptions = new NavOptions.Builder().setLaunchSingleTop(true).build();
        Bundle bundle = new Bundle();
        bundle.putString("orderType", "sales");
        bundle.putString("orderId", "");
        NavigationManager.getInstance().bindActivity(getActivity(), R.id.a_main_frame)
                .navigateWithOptions(R.id.create_sales, bundle, navOptions);
    }

    /**
     * The step id is passed as text, and the result returns as 10013 to the footer section.
     */
    void openProcessingProcedure() {
        Intent intent = new Intent(getActivity(), ProcessingProcedureActivity.class);
        intent.putExtra("stepId", String.valueOf(this.billModel.orderDetailVo.getProcessStepId()));
        startActivityForResult(intent, 10013);
    }

    /**
     * Copies the order's type, client and warehouses and the flags onto the line, and sets the
     * order on PrintDataManager, before opening the combination screen. The result returns as
     * 10008 to the sub product section.
     */
    void openProductCombination(OrderDetailVO orderDetailVO, int position) {
        billModel.orderProductFlags.setOrderType(billModel.orderType);
        billModel.orderProductFlags.setNewOrder(billModel.isNewOrder);
        PrintDataManager.getInstance().setOrder(billModel.orderDetailVo);
        orderDetailVO.setOrderProductFlags(billModel.orderProductFlags);
        orderDetailVO.setClientId(billModel.orderDetailVo.getClientId());
        orderDetailVO.setOrderType(billModel.orderType);
        orderDetailVO.setSrcWHId(billModel.orderDetailVo.getSrcWHId());
        orderDetailVO.setDestWHId(billModel.orderDetailVo.getDestWHId());
        billModel.localOrderPermission.setCloudPermission(billModel.isCloudFlag);
        Intent intent = ProcessProductCombinationActivity.buildIntent(getActivity(), orderDetailVO);
        Bundle bundle = new Bundle();
        bundle.putSerializable("localOrderPermission", billModel.localOrderPermission);
        bundle.putSerializable("orderId", billModel.orderId);
        bundle.putBoolean("isCloudFlag", billModel.isCloudFlag);
        intent.putExtras(bundle);
        startActivityForResult(intent, 10008);
    }

    /**
     * Each amount is zeroed when its arrears permission is missing, and a cloud bill shows zero
     * for both. Example: advance 100 and debt 40 without debt permission show 100 and 0.
     */
    public void refreshAdvanceButton(BigDecimal advanceAmt, BigDecimal sumDebtAmt) {

        boolean advance = OrderPricePermission.getInstance().hasArrearsPermission(getActivity(), "advance", "", billModel.roleName);
        boolean sumDebt = OrderPricePermission.getInstance().hasArrearsPermission(getActivity(), "sumDebt", "", billModel.roleName);
        if (!advance) {
            advanceAmt = BigDecimal.ZERO;
        }
        if (!sumDebt) {
            sumDebtAmt = BigDecimal.ZERO;
        }

        if (billModel.isCloudFlag) {
            prePayBtn.setAmounts(this.billModel.isReceiveOrder, BigDecimal.ZERO, BigDecimal.ZERO);
        } else {
            prePayBtn.setAmounts(this.billModel.isReceiveOrder, advanceAmt, sumDebtAmt);

        }
    }

    /**
     * Applies the same common-warehouse default as setDefaultWarehouse, except on transfer bills.
     * It then builds an intent carrying the type, flags, client id and edit state;
     * openProductSelect sets the target class.
     */
    protected Intent buildEditProductIntent() {
        if (!"transfer".equals(billModel.orderType)
                && billModel.orderProductFlags.isWareHouseFlag() && billModel.orderDetailVo.getProdWHId() <= 0) {
            OwnerVO ownerVO = OwnerVO.getOwnerVO();
            if (PrintDataManager.getInstance().getUserToken() != null &&
                    PrintDataManager.getInstance().getUserToken().getSelfBizDataJson() != null
                    && PrintDataManager.getInstance().getUserToken().getSelfBizDataJson().getCommonWarehouseId() > 0
                    && ownerVO.getWarehouseList() != null && ownerVO.getWarehouseList().size() > 0) {
                String wareHouseName = "";
                for (WarehouseListVO warehouseListVO : ownerVO.getWarehouseList()) {
                    if (warehouseListVO.getId().longValue() == PrintDataManager.getInstance().getUserToken().getSelfBizDataJson().getCommonWarehouseId()) {
                        wareHouseName = warehouseListVO.getName();
                        break;
                    }
                }
                if (!TextUtils.isEmpty(wareHouseName)) {
                    billModel.orderDetailVo.setProdWHId(PrintDataManager.getInstance().getUserToken().getSelfBizDataJson().getCommonWarehouseId());
                    billModel.orderDetailVo.setProdWHDescr(wareHouseName);
                }
            }
        }
        Intent intent = new Intent();
        intent.putExtra("from", billModel.orderType);
        PrintDataManager.getInstance().setOrder(billModel.orderDetailVo);
        intent.putExtra("orderProductFlags", this.billModel.orderProductFlags);
        intent.putExtra("state", "edit");
        intent.putExtra("clientId", billModel.orderDetailVo.getClientId());
        intent.putExtra("orderType", billModel.orderType);
        return intent;


    }

    /**
     * A delivery date that fails to parse with billModel.sdf leaves the date unset and only prints
     * the stack trace; the rest of the parameters are still filled.
     */
    public BillBluePrintContractParam buildPrintParam() {
        BillBluePrintContractParam param = new BillBluePrintContractParam();
        param.setAddresses(billModel.addresses);
        try {
            if (billModel.orderDetailVo.getDelyDate() != null) {
                param.setDeliveryDate(billModel.sdf.parse(billModel.orderDetailVo.getDelyDate()));
            } else {
                param.setDeliveryDate(null);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        param.setHasViewUpdatePricePermission(OrderPricePermission.getInstance().hasPricePermission(getActivity(), billModel.orderType));
        param.setOrderDetailVo(billModel.orderDetailVo);
        param.setOrderType(billModel.orderType);
        param.setOrderProductFlags(billModel.orderProductFlags);
        param.setOwnerVO(PrintDataManager.getInstance().getOwnerVO());
        param.setLogisticOrderListAll(billModel.logisticOrderListAll);
        return param;
    }

    /**
     * The success toast is shown first. Y adds isPrintSave to the detail extras.
     */
    private void openSalesDetail(String py) {
        ToastUtils.showShortToast(getActivity(), getResources().getString(R.string.string_add_success));
        Intent intent = new Intent(getActivity(), SalePurchaseDetailActivity3.class);
        intent.putExtra("orderType", "sales");
        Bundle bundle = new Bundle();
        bundle.putString("orderId", this.billModel.orderId);
        if (!TextUtils.isEmpty(py) && py.equals("Y")) {
            bundle.putBoolean("isPrintSave", true);
        }
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * The latest purchase order carries the current flags. When the order has a client, its name,
     * id, type, advance amount and classification go along as UpdateClientInfo2. orderId is parsed
     * with Long.valueOf, so it must be numeric text.
     */
    private void startContinuePurchase(OrderVO lastestPurOrderVO) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();

        lastestPurOrderVO.setLocalOrderProductFlags(this.billModel.orderProductFlags);
        bundle.putSerializable("purchaseReturnModel", lastestPurOrderVO);
        if (this.billModel.orderDetailVo.getClient() != null) {
            UpdateClientInfo2 client = new UpdateClientInfo2();
            client.setClientName(this.billModel.orderDetailVo.getClient().getUserInfoVO().getName());
            client.setId(this.billModel.orderDetailVo.getClientId());
            client.setType(this.billModel.orderDetailVo.getClient().getClientType());
            client.setAdvanceAmt(this.billModel.orderDetailVo.getClient().getAdvanceAmt().doubleValue());
            client.setClientType(this.billModel.orderDetailVo.getClient().getClientClassifyVO().getClientClassify());
            bundle.putSerializable("UpdateClientInfo2", client);
        }

        bundle.putLong("salesReturnId", Long.valueOf(this.billModel.orderId));
        bundle.putBoolean("isSalesOrderCreatePurchase", true);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * The return type is salesRefund for sales bills and purchaseRefund for all others. The client
     * info is taken from the given order, not from the current one.
     */
    private void startCreateReturn(OrderVO orderVO) {
        Intent intent = new Intent();
        intent.putExtra("salesReturnId", this.billModel.orderDetailVo.getId());
        intent.putExtra("purchaseReturnModel", orderVO);
        intent.putExtra("isSalesOrderCreatePurchase", true);

        if ("sales".equals(this.billModel.orderType)) {
            intent.putExtra("returnOrderType", "salesRefund");
        } else {
            intent.putExtra("returnOrderType", "purchaseRefund");
        }
        if (orderVO.getClient() != null) {
            UpdateClientInfo2 client = new UpdateClientInfo2();
            client.setClientName(orderVO.getClient().getUserInfoVO().getName());
            client.setId(orderVO.getClientId());
            client.setType(orderVO.getClient().getClientType());
            client.setClientType(orderVO.getClient().getClientClassifyVO().getClientClassify());
            intent.putExtra("UpdateClientInfo2", client);

        }
        startActivity(intent);
    }

    /**
     * Injects the same permission binding into the root views of the detail panel, sub product,
     * footer and order process sections.
     */
    void bindPermissionViews() {

        InjectorRegistry.inject(this.permissionBinding, listAdapter.createDetailPanel(recyclerView).getRootView(), PermissionViewBinding.class.getName());
        InjectorRegistry.inject(this.permissionBinding, listAdapter.createSubProductAdapter(recyclerView).getRootView(), PermissionViewBinding.class.getName());
        InjectorRegistry.inject(this.permissionBinding, listAdapter.createFooterAdapter(recyclerView).getRootView(), PermissionViewBinding.class.getName());
        InjectorRegistry.inject(this.permissionBinding, listAdapter.createOrderProcessBinding(recyclerView).itemView, PermissionViewBinding.class.getName());
    }

    /**
     * Passes the current other amounts, self expenses, payBy and bill side. Only a result that
     * carries otherAmtList is applied, through the same 10012 steps as onActivityResult.
     */
    protected void openOtherAmtDialog() {
        Bundle bundle = new Bundle();
        bundle.putSerializable("otherAmtList", (Serializable) this.billModel.otherAmtModels);
        bundle.putString("otherAmt", String.valueOf(this.billModel.orderDetailVo.getSelfExpensesAmt()));
        bundle.putString("payBy", this.billModel.orderDetailVo.getPayBy());
        bundle.putBoolean("isReceiveOrder", this.billModel.isReceiveOrder);
        bundle.putString("orderId", this.billModel.orderId);

        new BaseDialogActivity.Builder().navigationId(R.navigation.pad_main_navigation).startDestination(R.id.other_amount).callBack(new ActivityResultRequest.Callback() {
            @Override
            public void onActivityResult(int requestCode, int resultCode, Intent data) {

                if (data != null && (data.getSerializableExtra("otherAmtList") != null)) {
                    listAdapter.createDetailPanel(recyclerView).onActivityResult(10012, resultCode, data);
                    productDataBinding.reloadData();
                    listAdapter.createDetailPanel(recyclerView).updateAmounts();
                }
            }
        }).show(this, bundle, 10012);
    }

    @Override
    public void onDestroyView() {
        // The bindings are nulled before super, so late callbacks see null and return early:
        // refreshData, onBottomOperateResponse and EDIT_PRODUCT.
        titleViewBinding = null;
        presenter = null;
        permissionBinding = null;
        topDataBinding = null;
        amtDataBinding = null;
        if (null != bottomOperateBinding) {
            // The bottom binding is released before its field is dropped.
            bottomOperateBinding.release();
        }
        bottomOperateBinding = null;
        productDataBinding = null;
        // The product helper, when present, is cancelled before super runs.
        if (((BillDetailAdapter) listAdapter).getProductHelper() != null) {
            ((BillDetailAdapter) listAdapter).getProductHelper().cancel();
        }
        super.onDestroyView();
    }

    /**
     * With isPop and unsaved changes, a confirm dialog is shown and the returned builder gets
     * setFinishCurrent(true). On confirm, CLIENT_MODEL arguments pop back, a sales bill goes to
     * the sales list, a purchase bill goes to the purchase list, and other types stay. Without
     * changes, a quick_sales origin returns a builder for the sales list with
     * setFinishCurrent(false).
     */
    @Override
    public NavigationBuilder buildRequestOptions(boolean isPop) {
        boolean isChanged = hasUnsavedChanges();
        if (isPop) {
            if (isChanged) {
                MessageDialogFactory.newAlertDialog(getContext(), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (getArguments() != null && getArguments().getString("from", "").equals("CLIENT_MODEL")) {
                            NavigationManager.getInstance().bindActivity(PadBillDetailFragment.this.getActivity(), R.id.a_main_frame)
                                    .popBack();
                        } else if ("sales".equals(billModel.orderType)) {

                            NavigationManager.getInstance().bindActivity(PadBillDetailFragment.this.getActivity(), R.id.a_main_frame)
                                    .navigateWithOptions(R.id.sales_order_list, new Bundle(),
                                            new NavOptions.Builder().setLaunchSingleTop(true).build());
                        } else if ("purchase".equals(billModel.orderType)) {

                            NavigationManager.getInstance().bindActivity(PadBillDetailFragment.this.getActivity(), R.id.a_main_frame)
                                    .navigateWithOptions(R.id.purchase_order_list, new Bundle(),
                                            new NavOptions.Builder().setLaunchSingleTop(true).build());
                        }
                    }
                }, this.getString(R.string.message_exit_edit)).show();
            } else {
                if (getArguments() != null && getArguments().getString("from", "").equals("quick_sales")) {
                    return NavigationBuilder.create().setFinishCurrent(false).setActivity(getActivity())
                            .setDestinationId(R.id.a_main_frame)
                            .setContainerId(R.id.sales_order_list)
                            .setNavOptions(new NavOptions.Builder().setLaunchSingleTop(true).build());

                }
            }
        }
        return NavigationBuilder.create().setFragment(this).setFinishCurrent(isChanged);

    }

    /**
     * No order, an OCR or cloud bill, or an empty stored snapshot all count as unchanged. A new
     * order with a snapshot always counts as changed; an existing one compares the snapshot with
     * the bottom binding's current string. Example: snapshot A with current A is unchanged, while
     * current B is changed.
     */
    private boolean hasUnsavedChanges() {
        boolean isChanged = false;

        if (!(this.billModel.orderDetailVo == null || this.billModel.isOCRFlag || this.billModel.isCloudFlag || TextUtils.isEmpty(this.billModel.localOrderDetailStr))) {
            if (this.billModel.isNewOrder) {
                isChanged = true;
            } else {
                if (bottomOperateBinding != null) {
                    String localOrderDetailStr = this.bottomOperateBinding.getOrderDetailStr();
                    if (!this.billModel.localOrderDetailStr.equals(localOrderDetailStr)) {
                        isChanged = true;
                    }
                }
            }
        }
        return isChanged;

    }

    /**
     * Opens the sales create destination for this orderId as single top; Y adds isPrintSave.
     */
    private void navigateToSalesOrder(String isPrint) {
        NavOptions navOptions = new NavOptions.Builder().setLaunchSingleTop(true).build();
        Bundle bundle = new Bundle();
        bundle.putString("orderType", "sales");

        bundle.putString("orderId", String.valueOf(this.billModel.orderId));
        if (!TextUtils.isEmpty(isPrint) && isPrint.equals("Y")) {
            bundle.putBoolean("isPrintSave", true);
        }
        NavigationManager.getInstance().bindActivity(getActivity(), R.id.a_main_frame)
                .navigateWithOptions(R.id.create_sales, bundle, navOptions);
    }

    /**
     * Reopens the bill detail destination for this orderId as a sales bill, without single-top
     * options.
     */
    private void returnToSalesOrder() {
        Bundle bundle = new Bundle();
        bundle.putString("orderType", "sales");
        bundle.putString("orderId", this.billModel.orderId);
        NavigationManager.getInstance().bindActivity(getActivity(), R.id.a_main_frame)
                .navigateWithArgs(R.id.action_bill_detail_to_bill_detail, bundle);
    }

    /**
     * Tags the activity's content view with a Boolean of isNewOrder; if the view is missing, no
     * tag is set.
     */
    private void markNewOrderView() {
        View decorView = getActivity().getWindow().findViewById(android.R.id.content);
        if (decorView != null) {
            decorView.setTag(Boolean.valueOf(this.billModel.isNewOrder));
        }
    }

    /**
     * Applies to new purchase, purchaseRefund, process and transfer bills with the average price
     * expense flag. For these, the expense becomes 0 and one costAmt entry with that amount and
     * today's date is added to costAmtList. Its pay way is set only inside the callback, when a
     * pay way is delivered.
     */
    private void addAveragePriceCost() {
        if (this.billModel.isNewOrder && this.billModel.orderProductFlags.isExpenseIncomeAveragePriceFlag()
                && ("purchase".equals(this.billModel.orderType) || "purchaseRefund".equals(this.billModel.orderType)
                || "process".equals(this.billModel.orderType) || "transfer".equals(this.billModel.orderType))) {
            billModel.orderDetailVo.setExpense(BigDecimal.ZERO);
            PaymentProxyVO costPayment = new PaymentProxyVO();
            costPayment.setOrderAmtType("costAmt");
            PayWayController.newInstance(getActivity()).queryPayWayList(billModel.orderDetailVo.getBranchId(), new PayWayController.PayWayCallback() {
                @Override
                public void onPayWaySelected(PayWayVO payWay) {
                    if (payWay != null) {
                        costPayment.setPayWay(payWay.getAccount());
                        costPayment.setPayWayId(payWay.getId());
                        listAdapter.clearSelection();
                    }
                }
            });
            costPayment.setAmt(this.billModel.orderDetailVo.getExpense());
            costPayment.setPayDate(DateUtils2.dateFormat.format(new Date()));
            if (this.billModel.costAmtList == null) {
                this.billModel.costAmtList = new ArrayList<>();
            }
            this.billModel.costAmtList.add(costPayment);
            this.billModel.orderDetailVo.setCostAmtList(this.billModel.costAmtList);
        }
    }

    /**
     * Resets the keyboard helper attached in onViewCreated.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        SoftKeyboardHelper.getInstance().reset();
    }

    @Override
    public void onPause() {
        super.onPause();
        SelectionCallbackHolder.clearInstance();
    }

    /**
     * A screen without a bottom binding pops back. Otherwise, bills that are neither cloud nor OCR
     * refresh the print count.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (bottomOperateBinding == null) {
            NavigationManager.getInstance().bindActivity(getActivity(), R.id.a_main_frame).popBack();
        } else {
            if (!billModel.isCloudFlag && !billModel.isOCRFlag) {
                bottomOperateBinding.refreshPrintCount();
            }
        }
    }
}
