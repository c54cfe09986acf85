/*
 * Drives the detail and edit screen shared by the bill types the code names: sales, purchase and
 * their refunds, transfer, process, purchaseApply, delivery, receive and wms_bill. onCreate first
 * builds one BillDetailModel, either from the copy saved in onSaveInstanceState or from intent
 * extras and TransferStore items. It then creates the data bindings that load and save data, the
 * view bindings, and a RecyclerView whose adapter and sections come from the subclass, and finally
 * loads or renders the order. Each binding is given this activity as its callback, so their
 * actions and responses come back through the on...Action, dispatch and response methods here.
 * Those methods branch on orderType and forward to adapter sections or start other screens.
 * Results from those screens return through onActivityResult, routed by request code, and the
 * model is cached after each result.
 */
package com.dorbelia.mobile.bill;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.dorbelia.biz.product.activity.SelectProcessProductActivity;
import com.dorbelia.biz.product.activity.SelectRequisitionProductActivity;
import com.dorbelia.biz.product.activity.SelectReturnsProductActivity;
import com.dorbelia.biz.product.activity.SelectSalePurchaseProductActivity;
import com.dorbelia.biz.product.bean.ProdOwnerManager;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.client.SelectClientSupplierActivity2;
import com.dorbelia.mobile.activity.comn.ExpenseActivity;
import com.dorbelia.mobile.activity.comn.SelectAddressActivity4;
import com.dorbelia.mobile.activity.comn.SelectOtherAmtActivity3;
import com.dorbelia.mobile.activity.delivery.BaseOrderProductActivity2;
import com.dorbelia.mobile.activity.delivery.DeliveryOrderProductActivity;
import com.dorbelia.mobile.activity.email.SendEmailActivity;
import com.dorbelia.mobile.activity.order.SelectApprovalProcessActivity;
import com.dorbelia.mobile.activity.order.SelectSalesManActivity;
import com.dorbelia.mobile.activity.refund.ReturnsOrderProductActivity;
import com.dorbelia.mobile.activity.requisition.RequisitionListActivity;
import com.dorbelia.mobile.activity.requisition.RequisitionOrderProductActivity;
import com.dorbelia.mobile.activity.sales.BillListSortActivity;
import com.dorbelia.mobile.activity.sales.EditPaymentActivity;
import com.dorbelia.mobile.activity.sales.OrderPayListActivity_N;
import com.dorbelia.mobile.activity.sales.PurchaseApplyOrderProductActivity;
import com.dorbelia.mobile.activity.sales.QuickSalesDetailActivity3_N;
import com.dorbelia.mobile.activity.sales.SalesPurchaseOrderProductActivity;
import com.dorbelia.mobile.activity.stock.consume.StockConsumeListActivity;
import com.dorbelia.mobile.activity.warehouse.WarehouseListSketchyActivity;
import com.dorbelia.mobile.bean.client.ClientAmt;
import com.dorbelia.mobile.bean.local.LocalOrderPermission;
import com.dorbelia.mobile.bean.order2.OrderDetailVO;
import com.dorbelia.mobile.bean.order2.OrderProListParam;
import com.dorbelia.mobile.bean.order2.OrderVO;
import com.dorbelia.mobile.bean.order2.PaymentProxyVO;
import com.dorbelia.mobile.bean.print.BillBluePrintContractParam;
import com.dorbelia.mobile.bean.refund.OrderProductFlags;
import com.dorbelia.mobile.bean.refund.UpdateClientInfo2;
import com.dorbelia.mobile.bill.adapter.BillAdapterApi;
import com.dorbelia.mobile.bill.adapter.BillDetailAdapter2;
import com.dorbelia.mobile.bill.adapter.BillDetailAdapter4;
import com.dorbelia.mobile.bill.adapter.BillDetailAdapter5;
import com.dorbelia.mobile.bill.adapter.bean.BillAdapterBean;
import com.dorbelia.mobile.bill.databinding.amt.ProDetailAMTDataBinding;
import com.dorbelia.mobile.bill.databinding.operate.ProDetailBottomOperateDatabinding;
import com.dorbelia.mobile.bill.databinding.product.ProDetailProductsNormalDataBinding;
import com.dorbelia.mobile.bill.databinding.product.ProDetailProduvtsDatabinding;
import com.dorbelia.mobile.bill.databinding.product.ProDetailView;
import com.dorbelia.mobile.bill.databinding.top.BillDetailTopDataBinding;
import com.dorbelia.mobile.bill.handler.request.BillActionListener2;
import com.dorbelia.mobile.bill.handler.request.BillAmtCallback;
import com.dorbelia.mobile.bill.handler.request.BillDetailActionHandler;
import com.dorbelia.mobile.bill.handler.request.BillPermissionCallback;
import com.dorbelia.mobile.bill.handler.request.BillProductCallback;
import com.dorbelia.mobile.bill.handler.request.BillRelatedListener;
import com.dorbelia.mobile.bill.handler.request.BillToBillListener;
import com.dorbelia.mobile.bill.handler.response.BillActionListener;
import com.dorbelia.mobile.bill.handler.response.BillAmtListener;
import com.dorbelia.mobile.bill.handler.response.BillPresenter;
import com.dorbelia.mobile.bill.handler.response.BillProductListener;
import com.dorbelia.mobile.bill.barcode.BarcodeScanHandler;
import com.dorbelia.mobile.bill.base.BaseBillView;
import com.dorbelia.mobile.bill.callback.BillLoadView;
import com.dorbelia.mobile.bill.moel.BillDetailModel;
import com.dorbelia.mobile.bill.newbill.CreateBillActivity3;
import com.dorbelia.mobile.bill.helper.BillUtils;
import com.dorbelia.mobile.bill.viewbinding.actbar.BillDetailTitleVBinding;
import com.dorbelia.mobile.bill.viewbinding.amt.ProDetailOrderAmtVBinding;
import com.dorbelia.mobile.bill.viewbinding.operate.SalesPurchaseDetailBottomOperateVBinding;
import com.dorbelia.mobile.bill.viewbinding.permission.PermissionViewBinding;
import com.dorbelia.mobile.bill.viewbinding.product.BillDetailProductNormalViewBinding;
import com.dorbelia.mobile.bill.viewbinding.product.BillDetailWMSProductViewBinding;
import com.dorbelia.mobile.bill.viewbinding.protop.BillDetailProductTotalInfoNormalViewBinding;
import com.dorbelia.mobile.bill.viewbinding.protop.BillDetailProductTotalinfoViewBinding;
import com.dorbelia.mobile.bill.viewbinding.protop.PROTOP_REQUEST_ACTION;
import com.dorbelia.mobile.bill.viewbinding.protop.ProtopActionHandler;
import com.dorbelia.mobile.bill.viewbinding.relative.BillBottomBillToBillViewBinding;
import com.dorbelia.mobile.bill.viewbinding.top.BillDetailTopVBinding;
import com.dorbelia.mobile.orderProduct.OrderProductHelper;
import com.dorbelia.mobile.payreceive.ui.activity.PayReceiveActivity;
import com.dorbelia.mobile.payreceive.ui.widget.ForbiddenFrameView;
import com.dorbelia.mobile.permission.OrderPricePermission;
import com.dorbelia.mobile.process.activity.ProcessInOrderProductActivity;
import com.dorbelia.mobile.process.activity.ProcessListActivity;
import com.dorbelia.mobile.process.activity.ProcessOutOrderProductActivity;
import com.dorbelia.mobile.process.activity.ProcessProductCombinationActivity;
import com.dorbelia.mobile.process.activity.ProcessingProcedureActivity;
import com.dorbelia.mobile.session2.PrintDataManager;
import com.dorbelia.mobile.utility.AmountCalculator;
import com.dorbelia.mobile.utility.BluetoothAutoConnector;
import com.dorbelia.mobile.utility.OrderPermissionHelper;
import com.dorbelia.mobile.utility.print.OrderPrinter;
import com.dorbelia.mobile.utility.print.PrintUrlBuilder;
import com.dorbelia.mobile.wms.CloudStayConfirmProductListActivity;
import com.dorbelia.mobile.wms.common.choose.WmsChooseGoodsActivity;
import com.dorbelia.mobile.yard.quantity.YardQuantityUtils;
import com.zalvania.base.activity.BaseActivity;
import com.zalvania.base.activity.common.callback.ResultCallback;
import com.zalvania.base.bean.EmployUserVO;
import com.zalvania.base.bean.WarehouseListVO;
import com.zalvania.base.bean.wms.OrderVoWmsCargoVO;
import com.zalvania.base.bean.wms.WMSCargoVO;
import com.zalvania.base.common.bean.ClientInfoVO;
import com.zalvania.base.common.bean.crm.client.ClientInParamVO;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.common.bean.crm.owner.RemotePrintUser;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.http.container.TaskFinishEvent;
import com.zalvania.base.service.IMZService;
import com.zalvania.base.service.locator.ServiceLocator;
import com.zalvania.base.transfer.TransferStore;
import com.zalvania.base.util.AppContextHolder;
import com.zalvania.base.view.swipemenuRecylerView.ItemMoveCallback;
import com.zalvania.base.view.swipemenuRecylerView.SwipeMenuRecyclerView;
import com.zalvania.base.widget.utils.LogUtils;
import com.zalvania.base.widget.utils.ParseUtils;
import com.zalvania.base.widget.utils.SerializeUtils;
import com.zalvania.base.widget.utils.ToastUtils;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Abstract base: subclasses supply the layout, the product binding, the operation binding and the
 * adapter, while this class implements the request and response listener interfaces those bindings
 * call back into. dataModel is the state the bindings and adapter sections all share.
 */
public abstract class BillDetailActivity extends BaseActivity
        implements BillDetailActionHandler,
        BillActionListener2,
        BillAmtCallback,
        ProtopActionHandler,
        BillProductCallback,
        com.dorbelia.mobile.bill.handler.request.BillActionListener,
        BillRelatedListener,
        BillToBillListener,
        BillPermissionCallback,
        BillProductListener,
        BillAmtListener,
        BillActionListener,
        BillPresenter,
        BarcodeScanHandler.OrderRefreshListener
{

    /**
     * Target adapter position for a second scroll pass. scrollToPosition sets it together with
     * shouldScroll when the target lies below the visible range; onScrolled consumes it once and
     * resets it to -1.
     */
    protected int scrollTargetPosition;
    BillDetailTitleVBinding titleBinding;
    BillLoadView operationView;
    PermissionViewBinding permissionBinding;
    BillDetailTopDataBinding topDataBinding;
    ProDetailAMTDataBinding amtDataBinding;
    ProDetailBottomOperateDatabinding operateDataBinding;
    ProDetailView productDataBinding;
    /**
     * Shared model handed to each binding and adapter. It stays null until restoreBillModel or
     * initBillData runs in onCreate, so no binding is created before that point.
     */
    BillDetailModel dataModel = null;
    SwipeMenuRecyclerView recyclerView;
    /**
     * Set by createAdapter inside initRecyclerView. Its create... methods hand back the section
     * bindings (detail panel, footer, product sections, log and bottom bill sections) that the
     * callbacks below update.
     */
    BillAdapterApi adapter = null;
    /**
     * WMS cargo that arrived in the intent for a new order. initBillData runs before
     * operateDataBinding exists, so the list waits here until onCreate can pass it on, and is then
     * cleared.
     */
    private List<OrderVoWmsCargoVO> pendingWmsCargoVOs;

    /**
     * Null for receive and delivery bills and after the cancelScan action; onEventSuccess,
     * onResume and onDestroy check for null before using it.
     */
    BarcodeScanHandler scanHandler;
    /**
     * Mark views for a wms bill; markExceptionSuccess switches their icon and text when the
     * billing flag changes.
     */
    protected RelativeLayout markLayout;
    protected TextView markText;
    protected ImageView markIcon;
    protected LinearLayout markContainer;
    protected boolean shouldScroll;

    /**
     * Layout passed to setContentView. It must contain the recycler_product view, and the
     * id_ForbiddenFrameView whenever a scan handler is created.
     */
    protected abstract int getLayoutId9();

    /**
     * Called from initDataBindings, before initRecyclerView has created the adapter.
     */
    public abstract ProDetailView createProductBinding();

    /**
     * Called from initViewBindings right after the title binding. onOrderRefreshed casts the
     * result to BaseBillView, so the returned object has to be one.
     */
    public abstract BillLoadView createOperateBinding();

    /**
     * Called from initRecyclerView once recyclerView and dataModel exist. The adapter's starting
     * position is chosen and only then is it attached to the list.
     */
    public abstract BillAdapterApi createAdapter();

    /**
     * Created lazily in onResume, and only when a scan handler exists. onPause disables it and
     * each onResume calls startAutoConnect again.
     */
    BluetoothAutoConnector bluetoothConnector;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // name is set before super.onCreate and later gets the order type appended. For example, a
        // subclass Foo with orderType "sales" reports "Foosales" from getPageRouteName and uses it
        // in log tags and in the throttle key of openProductEditor.
        name = this.getClass().getSimpleName();
        super.onCreate(savedInstanceState);
        finishOnClose = true;
        setContentView(getLayoutId9());
        // A non-null bundle means the activity is being recreated, so the model comes from the
        // saved copy instead of the intent.
        if (savedInstanceState != null) {
            restoreBillModel(savedInstanceState);
        } else {
            initBillData();
        }
        name += dataModel.orderType;
        // The order of these calls matters. Data bindings come first because refreshAdapters,
        // which loadOrderData reaches, needs productDataBinding. The view bindings then build the
        // recycler and adapter. Loading runs last because it uses both.
        initDataBindings();
        initViewBindings();
        loadOrderData();
        // Cargo can only be loaded once operateDataBinding exists. Clearing the field keeps it
        // from being applied a second time.
        if (pendingWmsCargoVOs != null) {
            operateDataBinding.loadWmsGoods(pendingWmsCargoVOs);
            pendingWmsCargoVOs = null;
        }
        tag = "TP_ACT_NEW_ORDER";
        // Barcode scanning is set up for every type except receive and delivery. The handler is
        // given the forbidden frame view from the layout.
        if (!"receive".equals(dataModel.orderType) && !"delivery".equals(dataModel.orderType)) {
            scanHandler = BarcodeScanHandler.createForActivity(this, this, dataModel);
            scanHandler.setForbiddenFrameView((ForbiddenFrameView) findViewById(R.id.id_ForbiddenFrameView));
        }
    }

    /**
     * Rebuilds the model after recreation. Without the isSave flag written by onSaveInstanceState
     * the screen just finishes. Otherwise a fresh model is filled by OrderProductHelper from the
     * stored copy, isReceiveOrder is recomputed for sales, delivery and salesRefund, and both
     * price permissions are read again for the order type.
     */
    protected void restoreBillModel(Bundle savedInstanceState) {
        LogUtils.logInfo(">>> " + (name) + " : restoreBillDataModel");
        boolean isSave = savedInstanceState.getBoolean("isSave", false);
        if (!isSave) {
            finish();
            return;
        }
        dataModel = BillDetailModel.build();
        dataModel.roleName = getRoleName();
        OrderProductHelper.restoreBillModel(activity, dataModel);
        boolean isReceive = "sales".equals(dataModel.orderType) || "delivery".equals(dataModel.orderType) || "salesRefund".equals(dataModel.orderType);
        dataModel.isReceiveOrder = isReceive;

        // Permissions are looked up again rather than restored, so a change in the user's rights
        // since the save takes effect.
        dataModel.hasLookMoneyPermission = OrderPricePermission.getInstance().hasPricePermission(activity, dataModel.orderType);
        dataModel.hasUpdatePricePermission = OrderPricePermission.getInstance().hasUpdatePricePermission(activity, dataModel.orderType);

        markNewOrderTag();
    }

    /**
     * Builds the model for a fresh launch from intent extras and, for a new order, from objects
     * the launching screen put into TransferStore. A missing order or missing flags finish the
     * screen. Existing orders only get empty flags here and are filled later by loadOrderDetail.
     */
    protected void initBillData() {
        dataModel = BillDetailModel.build();

        dataModel.ownerVO = SerializeUtils.copyBySerialization(OwnerVO.getOwnerVO());

        dataModel.roleName = getRoleName();
        // Both formatters round HALF_UP, so a tie rounds away from zero instead of following
        // DecimalFormat's default HALF_EVEN.
        dataModel.dftwo.setRoundingMode(RoundingMode.HALF_UP);
        dataModel.dfour.setRoundingMode(RoundingMode.HALF_UP);

        Bundle bundle = getIntent().getExtras();
        // Without extras none of the intent fields are read; only isReceiveOrder and the
        // content-view tag are set below.
        if (bundle != null) {
            dataModel.orderId = getIntent().getStringExtra("orderId");
            // 订单类型
            dataModel.orderType = getIntent().getExtras().getString("orderType", "sales");
            dataModel.userCodeId = getIntent().getStringExtra("userCodeId");
            dataModel.isOCRFlag = getIntent().getBooleanExtra("isOcrFlag", false);
            dataModel.isCloudFlag = getIntent().getBooleanExtra("isCloudFlag", false);
            dataModel.isPrintSave = getIntent().getBooleanExtra("isPrintSave", false);
            dataModel.isSalesCreatePurchase = getIntent().getBooleanExtra("isSalesOrderCreatePurchase", false);
            dataModel.fromWhere = getIntent().getExtras().getString("intent_flag_open_process", null);

            dataModel.isEditChangeClient = getIntent().getBooleanExtra("isEditChangeClient", false);

            String fromOrderType = getIntent().getStringExtra("fromOrderType");
            // isFromApprovalManage is true only when the "from" extra equals waitReviewPageList.
            dataModel.isFromApprovalManage = "waitReviewPageList".equals(getIntent().getStringExtra("from"));
            // wms_bill returns here, which also skips the isReceiveOrder assignment and
            // markNewOrderTag at the end of this method.
            if ("wms_bill".equals(dataModel.orderType)) return;
            // An empty or null orderId marks a new order. Its order, product flags and cost list
            // are taken from TransferStore, and the screen finishes if either the order or the
            // flags are absent.
            if (TextUtils.isEmpty(dataModel.orderId)) {
                dataModel.isNewOrder = true;
                dataModel.orderDetailVo = TransferStore.obtain(false).take(OrderVO.class);
                dataModel.orderProductFlags = TransferStore.obtain(false).take(OrderProductFlags.class);
                dataModel.costAmtList = TransferStore.obtain(false).takeList(PaymentProxyVO.class);
                if (dataModel.orderDetailVo == null || dataModel.orderProductFlags == null) {
                    LogUtils.logTaggedEvent(name, ">>> FINISH orderDetailVo OR orderProductFlags IS NULL");
                    finish();
                    return;
                }

                // A recycle bin id above zero turns on inputCheapAmt. It also keeps the stored tax
                // in place of the default further down.
                if (ParseUtils.unboxLong(dataModel.orderDetailVo.getRecycleBinId()) > 0L) {
                    dataModel.inputCheapAmt = true;
                }
                // For orders related to a sales or purchase bill, the incoming client id is
                // remembered as originalClientId.
                if (!TextUtils.isEmpty(dataModel.orderDetailVo.getRelatedOrderType())) {
                    if ("sales".equals(dataModel.orderDetailVo.getRelatedOrderType())
                            || ("purchase".equals(dataModel.orderDetailVo.getRelatedOrderType()))) {
                        dataModel.originalClientId = dataModel.orderDetailVo.getClientId();
                    }
                }
                // When the order's lists are null, the model keeps the lists it was built with.
                if (dataModel.orderDetailVo.getOtherAmtList() != null) {
                    dataModel.otherAmtModels = dataModel.orderDetailVo.getOtherAmtList();
                }
                if (dataModel.orderDetailVo.getPaymentSaveList() != null) {
                    dataModel.paymentProxyListVO = dataModel.orderDetailVo.getPaymentSaveList();
                }

                dataModel.fileInfoIdsStr = dataModel.orderDetailVo.getFileInfoIds();
                dataModel.wmsFileInfoIdsStr = dataModel.orderDetailVo.getWmsFileInfoIds();

                dataModel.initCountAndPriceFormat();

                // Process orders that were not started from a sales, purchase or process detail
                // screen get the current owner configuration. Converted ones keep the source's
                // configuration unless the check below finds it incomplete.
                if ("process".equals(dataModel.orderType)
                        && !"saleDetail".equals(dataModel.fromWhere)
                        && !"purchaseDetail".equals(dataModel.fromWhere)
                        && !"processDetail".equals(dataModel.fromWhere)) {
                    dataModel.orderDetailVo.setOwnerCfg(OwnerVO.getOwnerVO());
                }
                dataModel.orderDetailVo.setLocalOrderProductFlags(dataModel.orderProductFlags);
                // A missing configuration, or one lacking its biz or item part, is replaced with
                // the current owner configuration.
                if (null == dataModel.orderDetailVo.getRealOwnerCfg()
                        || null == dataModel.orderDetailVo.getRealOwnerCfg().getOwnerBizVO()
                        || null == dataModel.orderDetailVo.getRealOwnerCfg().getOwnerItemVO()) {
                    dataModel.orderDetailVo.setOwnerCfg(OwnerVO.getOwnerVO());
                }
                // A non-copied order gets the default tax rate, except for a sales-to-purchase
                // conversion from a sales or purchase bill or a recycle-bin order. Example:
                // isSalesCreatePurchase true, fromOrderType "purchase" and recycle id 0 give
                // (false || false) && true, so the incoming tax stays. A copied order keeps its
                // tax and has its copy flag cleared.
                if (!dataModel.orderDetailVo.isCopy()) {
                    boolean isGoodType = !TextUtils.isEmpty(fromOrderType) &&
                            ("sales".equals(fromOrderType) || "purchase".equals(fromOrderType));
                    if ((!dataModel.isSalesCreatePurchase || !isGoodType)
                            && ParseUtils.unboxLong(dataModel.orderDetailVo.getRecycleBinId()) == 0L) {
                        dataModel.orderDetailVo.setTaxRate(new BigDecimal(dataModel.orderProductFlags.getDefaultTax()));
                        // The computed tax amount is formatted by dftwo before it becomes a
                        // BigDecimal, so the stored value carries that formatter's HALF_UP
                        // rounding.
                        dataModel.orderDetailVo.setTaxAmt(new BigDecimal(dataModel.dftwo.format(AmountCalculator.calcTaxAmt(dataModel.orderDetailVo))));
                    }
                } else {
                    dataModel.orderDetailVo.setCopy(false);
                }
                // Only purchase, transfer, process and salesRefund take WMS cargo. A list from
                // TransferStore wins and turns on billWmsGoodsFlag; otherwise a non-empty list
                // from the intent waits in pendingWmsCargoVOs.
                if ("purchase".equals(dataModel.orderType) || "transfer".equals(dataModel.orderType)
                        || "process".equals(dataModel.orderType) || "salesRefund".equals(dataModel.orderType)) {
                    List<WMSCargoVO> wmsTransCargoVOS = TransferStore.obtain(false).takeList(WMSCargoVO.class);
                    List<OrderVoWmsCargoVO> orderWmsCargoVOs = (List<OrderVoWmsCargoVO>) getIntent().getSerializableExtra("orderVoWmsCargoVOs");
                    if (!ParseUtils.isEmptyList(wmsTransCargoVOS)) {
                        dataModel.billWmsGoodsFlag = true;
                        dataModel.wmsGoodsList = wmsTransCargoVOS;
                    } else if (!ParseUtils.isEmptyList(orderWmsCargoVOs)) {
                        pendingWmsCargoVOs = orderWmsCargoVOs;
                    }
                }
            } else {
                // Existing orders start with empty flags; the real order and flags arrive through
                // loadOrderDetail.
                dataModel.orderProductFlags = new OrderProductFlags();
            }
            // A sales order created from another bill with a repeated order number gets a toast.
            // With custom numbering it names the new number; otherwise it names both the trashed
            // and the new number. If a needed number is empty, no toast appears.
            if ("sales".equals(dataModel.orderType) && dataModel.isSalesCreatePurchase &&
                    dataModel.orderDetailVo.isOrderNumberIsRepeated()) {
                String repeatTips = "";
                if (dataModel.orderProductFlags.isCustNoFlag()) {
                    if (!TextUtils.isEmpty(dataModel.orderDetailVo.getOrderNumber())) {
                        repeatTips = activity.getString(R.string.recycle_order_number_repeat_customize, dataModel.orderDetailVo.getOrderNumber());
                    }
                } else {
                    if (!TextUtils.isEmpty(dataModel.orderDetailVo.getTrashedOrderNumber()) && !TextUtils.isEmpty(dataModel.orderDetailVo.getOrderNumber())) {
                        repeatTips = activity.getString(R.string.recycle_order_number_repeat, dataModel.orderDetailVo.getTrashedOrderNumber(), dataModel.orderDetailVo.getOrderNumber());
                    }
                }
                if (!TextUtils.isEmpty(repeatTips)) {
                    ToastUtils.showShortToast(activity, repeatTips);
                }
            }
        }
        // Receive-side bills are sales, delivery and salesRefund, the same rule restoreBillModel
        // uses.
        dataModel.isReceiveOrder = "sales".equals(dataModel.orderType) || "delivery".equals(dataModel.orderType) || "salesRefund".equals(dataModel.orderType);

        markNewOrderTag();
    }

    /**
     * Re-renders the screen from the model. Product data is reinitialised except for wms_bill,
     * then the title and operation views are refreshed. The adapter reload runs last, so it sees
     * the refreshed bindings.
     */
    void refreshAdapters() {
        if (!"wms_bill".equals(dataModel.orderType)) {
            productDataBinding.initData();
        }
        titleBinding.initData();
        operationView.initData();
        adapter.reload();
    }

    /**
     * Each binding gets this activity in both leading arguments plus the shared model. Their
     * responses come back through the response methods below.
     */
    protected void initDataBindings() {
        topDataBinding = BillDetailTopDataBinding.newInstance(this, this, dataModel);
        amtDataBinding = ProDetailAMTDataBinding.create(this, this, dataModel);
        operateDataBinding = ProDetailBottomOperateDatabinding.newInstance(this, this, dataModel);
        productDataBinding = createProductBinding();
    }

    /**
     * The recycler and adapter are built first. The permission binding and later callbacks reach
     * the list sections through adapter and recyclerView.
     */
    protected void initViewBindings() {
        initRecyclerView();
        titleBinding = BillDetailTitleVBinding.create(this, this, dataModel);
        operationView = createOperateBinding();
        permissionBinding = PermissionViewBinding.create(this, this, dataModel);
    }

    @Override
    protected String getPageRouteName() {
        return name;
    }

    /**
     * Leaving is held back for an existing, non-OCR, non-cloud order that has a cached snapshot,
     * as long as the current serialized detail differs from localOrderDetailStr;
     * operationView.refresh() runs instead. For types other than delivery, receive and transfer,
     * an entered payment also counts as a change: a non-zero amount or a payment number.
     */
    @Override
    public void onBackPressed() {
        if (dataModel.orderDetailVo != null && !dataModel.isNewOrder && !dataModel.isOCRFlag && !dataModel.isCloudFlag
                && !TextUtils.isEmpty(dataModel.localOrderDetailStr)) {
            String orderDetailStr = operateDataBinding.getOrderDetailStr();
            if (!"delivery".equals(dataModel.orderType) && !"receive".equals(dataModel.orderType)
                    && !"transfer".equals(dataModel.orderType)) {
                // compareTo ignores scale, so an amount of 0.00 counts as zero here while 0.01
                // keeps the user on the screen.
                if (!dataModel.localOrderDetailStr.equals(orderDetailStr) || dataModel.paymentOrderVO.getAmt().compareTo(BigDecimal.ZERO) != 0
                        || !TextUtils.isEmpty(dataModel.paymentOrderVO.getOrderNumber())) {
                    operationView.refresh();
                    return;
                }
            } else if (!dataModel.localOrderDetailStr.equals(orderDetailStr)) {
                operationView.refresh();
                return;
            }
        }

        // A new order is stored as the current print order, and RESULT_OK carries NEW_ORDER_BACK
        // to the caller.
        if (dataModel.isNewOrder) {
            PrintDataManager.getInstance().setCurrentOrder(dataModel.orderDetailVo);
            Intent i = new Intent();
            i.putExtra("NEW_ORDER_BACK", true);
            setResult(RESULT_OK, i);
        }
        finish();
        super.onBackPressed();
    }

    /**
     * Delivered on the main thread with priority 100, ahead of lower-priority TaskFinishEvent
     * subscribers on the same thread mode. Scanning is turned back on, and the loading closed,
     * 300 ms after a task finishes; createUpdateOrderBegin is where it is turned off.
     */
    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void onEventSuccess(TaskFinishEvent event) {
        // Receive and delivery screens, and any screen after cancelScan, have no scanner to
        // re-enable.
        if (scanHandler == null) {
            return;
        }
        LogUtils.logInfo(">>>forbidScan TaskFinishEvent....");
        // The no-argument Handler binds to the calling thread's looper. With ThreadMode.MAIN that
        // is the main thread, so the delayed runnable also runs there.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                scanHandler.setScanForbidden(false);
                ServiceLocator.getInstance().getService(IMZService.class).clearSession();
            }
        }, 300L);
    }

    @Override
    public void onPause() {
        super.onPause();

        // Auto-connect stays off while paused; onResume starts it again as long as a scan handler
        // exists.
        if (bluetoothConnector != null) {
            bluetoothConnector.setEnabled(false);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // 重新刷新打印次数
        if (!dataModel.isCloudFlag && !dataModel.isOCRFlag) {
            operateDataBinding.refreshPrintCount();
        }

        // refreshAfterAutoWriteoff asks for one order reload on the next resume and is cleared
        // right after.
        if (dataModel.refreshAfterAutoWriteoff) {
            operateDataBinding.loadOrderDetail();
            dataModel.refreshAfterAutoWriteoff = false;
        }
        // Each resume clears the scanner's busy state and restarts Bluetooth auto-connect. The
        // connector is created the first time it is needed.
        if (scanHandler != null) {
            if (bluetoothConnector == null) {
                bluetoothConnector = new BluetoothAutoConnector();
            }
            scanHandler.resetScanBusy();
            bluetoothConnector.startAutoConnect();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // restoreBillModel checks this flag. The model itself is written by OrderProductHelper so
        // that it can be rebuilt when the activity is recreated.
        outState.putSerializable("isSave", Boolean.TRUE);
        OrderProductHelper.saveBillModel(activity, dataModel);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Clears the model stored by onSaveInstanceState before the activity goes away.
        OrderProductHelper.clearBillModel(activity);
        super.onDestroy();
        // Bindings are nulled after super.onDestroy; the scroll listener's titleBinding check
        // relies on this. The operate binding and scanner are released before their references go.
        titleBinding = null;
        operationView = null;

        permissionBinding = null;
        topDataBinding = null;
        amtDataBinding = null;
        if (null != operateDataBinding) {
            operateDataBinding.release();
        }
        operateDataBinding = null;
        productDataBinding = null;

        if (null != scanHandler) scanHandler.release();
    }

    /**
     * Routes results from the screens this activity starts. The first block handles redirect
     * codes, after which OCR and cloud bills stop. Bottom-bill codes go to that section whatever
     * the result code. Successful results are dispatched by code, and a non-OK 10006 goes to the
     * detail panel. Anything not returned earlier reaches titleBinding. The finally block caches
     * the order on every path.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            if (resultCode == Activity.RESULT_OK) {
                // 10022 finishes the screen, but the method carries on, so the cache in finally
                // still runs.
                if (requestCode == 10022) {
                    finish();
                } else if (requestCode == 10023) {
                    openQuickSalesDetail(data);
                } else if (requestCode == 10026) {
                    titleBinding.onActivityResult(requestCode, resultCode, data);
                }
            }

            // OCR and cloud bills handle no further results, yet finally still caches their order.
            if (dataModel.isOCRFlag || dataModel.isCloudFlag) return;

            super.onActivityResult(requestCode, resultCode, data);
            // These codes reach the bottom bill section even when the result is not OK, so that
            // section also sees cancellations.
            if (requestCode == 10018 || requestCode == 10019 || requestCode == 10021 || requestCode == 10020
                    || requestCode == 10004 || requestCode == 10005 || requestCode == 10034 || requestCode == 10035
                    || requestCode == 10009 || requestCode == 10010) {
                adapter.createBottomBillBinding(recyclerView).onActivityResult(requestCode, resultCode, data);
                return;
            }
            if (Activity.RESULT_OK == resultCode) {
                if (requestCode == 18) {
                    // Cargo picked in the WMS chooser (request 18) is appended to the list, which
                    // is created on first use. Nothing here removes duplicates; WMS_AddGoods
                    // passes the ids already present to the chooser.
                    if (data.getSerializableExtra("wmsCargoVOS") != null) {
                        ArrayList<WMSCargoVO> cargoList = (ArrayList<WMSCargoVO>) data.getSerializableExtra("wmsCargoVOS");
                        if (dataModel.wmsGoodsList == null) {
                            dataModel.wmsGoodsList = new ArrayList<>();
                        }
                        dataModel.wmsGoodsList.addAll(cargoList);
                        adapter.reload();
                    }
                } else if (requestCode == 1041) {
                    titleBinding.onActivityResult(requestCode, resultCode, data);
                } else if (requestCode == 10044) {
                    data.getBooleanExtra("isShare", false);
                    long templateId = data.getLongExtra("excelTmplFileId", 0L);
                    data.getBooleanExtra("remotePrint", false);
                    List<RemotePrintUser> remoteUsers = (List<RemotePrintUser>) data.getSerializableExtra("remoteUsers");
                    // The 10044 result prints at once with the chosen template and remote users;
                    // unlike 10015 it has no share branch.
                    OrderPrinter.newInstance(this, buildPrintParam())
                            .enableFastPrint()
                            .setTemplateId(templateId)
                            .setRemoteUsers(remoteUsers)
                            .printOrder();
                } else if (requestCode == 10048 || requestCode == 10001 || requestCode == 10011) {
                    // Product picks (10011 from openSelectProduct and openSelectProcessProduct),
                    // line edits (10001 from openProductEditor) and WMS confirmation (10048) go to
                    // the product section that matches the bill type.
                    if ("process".equals(dataModel.orderType)) {
                        adapter.createProductAdapter(recyclerView).onActivityResult(requestCode, resultCode, data);
                    } else if ("purchaseApply".equals(dataModel.orderType)) {
                        adapter.createPurchaseApplyBinding(recyclerView).onActivityResult(requestCode, resultCode, data);
                    } else {
                        adapter.createSubProductAdapter(recyclerView).onActivityResult(requestCode, resultCode, data);
                    }
                } else {
                    // The remaining successful codes each go to one section. The method returns
                    // after the switch, so none of these reach titleBinding.
                    switch (requestCode) {
                        case 10002:
                        case 10003:
                        case 10007:
                        case 10013:
                        case 10024:
                        case 10025:
                        case 10027:
                        case 10028:
                        case 10029:
                        case 10030:
                            // Results from the address chooser (10002), client chooser (10003),
                            // warehouse chooser (10007), procedure screen (10013), vendor picks
                            // (10027, 10028) and salesman chooser (10030) land in the footer
                            // section, along with the other listed codes.
                            adapter.createFooterAdapter(recyclerView).onActivityResult(requestCode, resultCode, data);
                            break;
                        case 10053:
                            if (Activity.RESULT_OK == resultCode) {
                                // The cost list from the expense screen replaces the model's only
                                // when TransferStore holds one. Totals are then refreshed by bill
                                // type.
                                List<PaymentProxyVO> costList = TransferStore.obtain(false).takeList(PaymentProxyVO.class);
                                if (costList != null)
                                    dataModel.costAmtList = costList;
                                if ("process".equals(dataModel.orderType)) {
                                    ((ProDetailProduvtsDatabinding) productDataBinding).refreshCostInfo();
                                    ((BillDetailAdapter2) adapter).createProductAdapter(recyclerView).refreshTotalInfo();
                                } else if ("purchaseApply".equals(dataModel.orderType)) {
                                    productDataBinding.reloadData();
                                    adapter.createPurchaseApplyBinding(recyclerView).refreshTotal();
                                } else {
                                    productDataBinding.reloadData();
                                    adapter.createSubProductAdapter(recyclerView).refreshTotal();
                                }
                            }
                            break;
                        case 10006:
                            // Successful payment results (10006 from openPayList and the payment
                            // jumps) go to the detail panel's handleIntent.
                            adapter.createDetailPanel(recyclerView).handleIntent(data);
                            break;
                        case 10008:
                            adapter.createSubProductAdapter(recyclerView).onActivityResult(requestCode, resultCode, data);
                            break;
                        case 10012:
                            // After other-amount edits (10012) the detail panel updates first,
                            // then the totals. Process bills refresh cost info and stop there;
                            // delivery and receive skip the product refresh.
                            adapter.createDetailPanel(recyclerView).onActivityResult(requestCode, resultCode, data);
                            if ("process".equals(dataModel.orderType)) {
                                ((ProDetailProduvtsDatabinding) productDataBinding).refreshCostInfo();
                                ((BillDetailAdapter2) adapter).createProductAdapter(recyclerView).refreshTotalInfo();
                                break;
                            }
                            if (!"delivery".equals(dataModel.orderType) && !"receive".equals(dataModel.orderType)) {
                                productDataBinding.reloadData();
                                if ("purchaseApply".equals(dataModel.orderType)) {
                                    adapter.createPurchaseApplyBinding(recyclerView).refreshTotal();
                                } else {
                                    adapter.createSubProductAdapter(recyclerView).refreshTotal();
                                }
                            }
                            break;
                        case 10014:
                            // Print data from 10014 goes to the operate binding together with the
                            // model.
                            operateDataBinding.printOrder(data, dataModel, this);
                            break;
                        case 10015:
                            // Share produces a PDF share. Otherwise the remote flag is set on the
                            // printer before printOrder.
                            boolean isShare = data.getBooleanExtra("isShare", false);
                            long templateId = data.getLongExtra("excelTmplFileId", 0L);
                            boolean remotePrint = data.getBooleanExtra("remotePrint", false);
                            List<RemotePrintUser> remoteUsers = (List<RemotePrintUser>) data.getSerializableExtra("remoteUsers");
                            OrderPrinter printer = OrderPrinter.newInstance(this, buildPrintParam())
                                    .enableFastPrint()
                                    .setTemplateId(templateId)
                                    .setRemoteUsers(remoteUsers);
                            if (isShare) {
                                printer.shareOrderPdf();
                            } else {
                                printer.setRemotePrint(remotePrint);
                                printer.printOrder();
                            }
                            break;
                        case 10016:
                            adapter.createProductAdapter(recyclerView).onActivityResult(requestCode, resultCode, data);
                            break;
                        case 10017:
                            adapter.createDetailPanel(recyclerView).onActivityResult(requestCode, resultCode, data);
                            break;
                        case 10031:
                            adapter.createOrderProcessBinding(recyclerView).onActivityResult(requestCode, resultCode, data);
                            break;
                        default:
                            break;
                    }
                    return;
                }
            } else if (requestCode == 10006) {
                // A non-OK 10006 result is still passed to the detail panel, and handling ends
                // there.
                adapter.createDetailPanel(recyclerView).onActivityResult(requestCode, resultCode, data);
                return;
            }
            // Reached by non-OK results other than 10006 and by OK results for 18, 1041, 10044,
            // 10048, 10001 and 10011, so the title binding sees those codes too.
            titleBinding.onActivityResult(requestCode, resultCode, data);
        } finally {
            // Runs on every exit, including the early returns and after finish(), so changes any
            // section made to the model are cached.
            dataModel.cacheOrder();
        }
    }

    /**
     * Opens the quick sales detail for the id carried in the 10023 result and closes this screen.
     */
    private void openQuickSalesDetail(Intent data) {
        String orderId = data.getStringExtra("id");
        Intent i = new Intent(activity, QuickSalesDetailActivity3_N.class);
        i.putExtra("orderId", orderId);
        startActivity(i);
        finish();
    }

    /**
     * Only the exact flag "Y" adds isPrintSave; null, empty or any other value opens the detail
     * without it. This screen then closes.
     */
    private void openSaleDetail(String isPrint) {
        Intent i = new Intent(activity, SalePurchaseDetailActivity3.class);
        Bundle b = new Bundle();
        b.putString("orderId", String.valueOf(dataModel.orderId));
        if (!TextUtils.isEmpty(isPrint) && isPrint.equals("Y")) {
            b.putBoolean("isPrintSave", true);
        }
        i.putExtras(b);
        startActivity(i);
        finish();
    }

    /**
     * Shows the order's applied message when present, otherwise the default accept tip, then
     * reopens the order as a sales detail. The same "Y" rule decides isPrintSave.
     */
    private void openReceivedSaleDetail(String isPrint) {
        if (dataModel.orderDetailVo != null && !TextUtils.isEmpty(dataModel.orderDetailVo.getAppliedMessage())) {
            ToastUtils.showToast(dataModel.orderDetailVo.getAppliedMessage());
        } else {
            ToastUtils.showShortToast(activity, getResources().getString(R.string.cloud_shop_accept_tip));
        }
        Intent i = new Intent(activity, SalePurchaseDetailActivity3.class);
        i.putExtra("orderType", "sales");
        Bundle b = new Bundle();
        b.putString("orderId", dataModel.orderId);
        if (!TextUtils.isEmpty(isPrint) && isPrint.equals("Y")) {
            b.putBoolean("isPrintSave", true);
        }
        i.putExtras(b);
        startActivity(i);
        finish();
    }

    /**
     * Opens the purchase application detail after it was received, with the same "Y" rule for
     * isPrintSave, and closes this screen.
     */
    private void openPurchaseApplyDetail(String isPrint) {
        Intent i = new Intent(activity, PurchaseApplyDetailActivity3.class);
        i.putExtra("orderType", "purchaseApply");
        Bundle b = new Bundle();
        b.putString("orderId", dataModel.orderId);
        if (!TextUtils.isEmpty(isPrint) && isPrint.equals("Y")) {
            b.putBoolean("isPrintSave", true);
        }
        i.putExtras(b);
        startActivity(i);
        finish();
    }

    /**
     * Starts a return bill from a converted order. Sales leads to salesRefund, purchase and
     * salesRefund lead to purchaseRefund, and any other type passes no orderType. The order goes
     * through TransferStore and client details travel as UpdateClientInfo2, so the client's user
     * info and classify objects must be present.
     */
    private void openCreateReturn(OrderVO orderVO) {
        orderVO.setLocalReturnClientId(dataModel.orderDetailVo.getClientId());
        Intent intent = new Intent(this, CreateBillActivity3.class);
        intent.putExtra("salesReturnId", dataModel.orderDetailVo.getId());
        TransferStore.obtain(true).put(orderVO);
        intent.putExtra("isSalesOrderCreatePurchase", true);
        intent.putExtra("fromOrderType", dataModel.orderType);
        if ("sales".equals(dataModel.orderType)) {
            intent.putExtra("orderType", "salesRefund");
        } else if ("purchase".equals(dataModel.orderType)) {
            intent.putExtra("orderType", "purchaseRefund");
        } else if ("salesRefund".equals(dataModel.orderType)) {
            intent.putExtra("orderType", "purchaseRefund");
        }
        if (orderVO.getClient() != null) {
            UpdateClientInfo2 updateClientInfo2 = new UpdateClientInfo2();
            updateClientInfo2.setClientName(orderVO.getClient().getUserInfoVO().getName());
            updateClientInfo2.setId(orderVO.getClientId());
            updateClientInfo2.setType(orderVO.getClient().getClientType());
            updateClientInfo2.setClientType(orderVO.getClient().getClientClassifyVO().getClientClassify());
            intent.putExtra("UpdateClientInfo2", updateClientInfo2);
        }

        startActivity(intent);
        finish();
    }

    /**
     * Continues with a purchase from this bill. The passed order only receives the product flags,
     * while TransferStore gets this screen's own order. orderId must be numeric, because
     * Long.valueOf throws NumberFormatException otherwise. The client's advance amount must also
     * be non-null.
     */
    private void openContinuePurchase(OrderVO orderVO) {
        Intent intent = new Intent(activity, CreateBillActivity3.class);
        Bundle bundle = new Bundle();
        orderVO.setLocalOrderProductFlags(dataModel.orderProductFlags);
        TransferStore.obtain(true).put(dataModel.orderDetailVo);
        if (dataModel.orderDetailVo.getClient() != null) {
            UpdateClientInfo2 updateClientInfo2 = new UpdateClientInfo2();
            updateClientInfo2.setClientName(dataModel.orderDetailVo.getClient().getUserInfoVO().getName());
            updateClientInfo2.setId(dataModel.orderDetailVo.getClientId());
            updateClientInfo2.setType(dataModel.orderDetailVo.getClient().getClientType());
            updateClientInfo2.setAdvanceAmt(dataModel.orderDetailVo.getClient().getAdvanceAmt().doubleValue());
            updateClientInfo2.setClientType(dataModel.orderDetailVo.getClient().getClientClassifyVO().getClientClassify());
            bundle.putSerializable("UpdateClientInfo2", updateClientInfo2);
        }
        bundle.putLong("salesReturnId", Long.valueOf(dataModel.orderId));

        bundle.putBoolean("isSalesOrderCreatePurchase", true);
        bundle.putString("orderType", "purchase");
        intent.putExtras(bundle);
        startActivity(intent);

        finish();
    }

    /**
     * Starts a purchase application from the converted order, with this bill's id as salesReturnId
     * and its type as fromOrderType.
     */
    private void openCreatePurchaseApply(OrderVO orderVO) {
        Intent intent = new Intent(this, CreateBillActivity3.class);
        intent.putExtra("salesReturnId", dataModel.orderDetailVo.getId());

        TransferStore.obtain(true).put(orderVO);

        intent.putExtra("isSalesOrderCreatePurchase", true);
        intent.putExtra("fromOrderType", dataModel.orderType);
        intent.putExtra("orderType", "purchaseApply");
        startActivity(intent);
        finish();
    }

    /**
     * Copies this order into a new transfer: salesReturnId is 0 and the current type goes along as
     * returnOrderType.
     */
    private void openTransferBill() {
        Intent intent = new Intent(activity, CreateBillActivity3.class);
        intent.putExtra("orderType", "transfer");
        Bundle bundle = new Bundle();
        TransferStore.obtain(true).put(dataModel.orderDetailVo);

        bundle.putLong("salesReturnId", 0L);
        bundle.putString("returnOrderType", dataModel.orderType);
        intent.putExtras(bundle);
        startActivity(intent);
        finish();
    }

    /**
     * Opens a new process bill without closing any screen. fromPage becomes the
     * intent_flag_open_process extra, which initBillData reads back as fromWhere when it decides
     * whether to replace the owner configuration. A null order puts nothing into TransferStore.
     */
    void openProcessBill(Activity activity, OrderVO orderVo, String fromPage) {
        Intent intent = new Intent(activity, CreateBillActivity3.class);
        if (!TextUtils.isEmpty(fromPage)) {
            intent.putExtra("intent_flag_open_process", fromPage);
        }
        intent.putExtra("orderType", "process");
        if (null != orderVo) {
            TransferStore.obtain(true).put(orderVo);
            if (orderVo.getClient() != null) {
                UpdateClientInfo2 updateClientInfo2 = new UpdateClientInfo2();
                updateClientInfo2.setClientName(orderVo.getClient().getUserInfoVO().getName());
                updateClientInfo2.setId(orderVo.getClientId());
                updateClientInfo2.setType(orderVo.getClient().getClientType());
                updateClientInfo2.setClientType(orderVo.getClient().getClientClassifyVO().getClientClassify());
                intent.putExtra("UpdateClientInfo2", updateClientInfo2);
            }
        }
        activity.startActivity(intent);
    }

    /**
     * Copies a refund bill through putOrderBundle. Unlike the sales and purchase copies, it leaves
     * this screen open.
     */
    private void openCopyRefund() {
        List productIds = new ArrayList<>();
        if (dataModel.orderDetailVo != null && dataModel.orderDetailVo.getDetails() != null && !dataModel.orderDetailVo.getDetails().isEmpty()) {
            for (OrderDetailVO od : dataModel.orderDetailVo.getDetails()) {
                productIds.add(od.getProduct().getId());
            }
        }

        Intent intent = new Intent(this, CreateBillActivity3.class);
        Bundle bundle = new Bundle();
        putOrderBundle(bundle);

        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Copies a sales bill through putOrderBundle and closes this screen; openCopyPurchase does the
     * same for purchase bills.
     */
    private void openCopySales() {
        Intent intent = new Intent(activity, CreateBillActivity3.class);
        Bundle bundle = new Bundle();
        putOrderBundle(bundle);
        intent.putExtras(bundle);

        startActivity(intent);
        finish();
    }

    private void openCopyPurchase() {
        Intent intent = new Intent(activity, CreateBillActivity3.class);
        Bundle bundle = new Bundle();
        putOrderBundle(bundle);

        intent.putExtras(bundle);
        startActivity(intent);
        finish();
    }

    /**
     * A purchase application copy passes only the type and the stored order; no client info and no
     * return id are added.
     */
    private void openCopyPurchaseApply() {
        Intent intent = new Intent(activity, CreateBillActivity3.class);
        intent.putExtra("orderType", "purchaseApply");
        Bundle bundle = new Bundle();
        TransferStore.obtain(true).put(dataModel.orderDetailVo);
        intent.putExtras(bundle);
        startActivity(intent);
        finish();
    }

    /**
     * Fills a copy bundle with client info when the order has a client, plus the order type and
     * isSalesOrderCreatePurchase false. salesReturnId is set to 0 and then replaced by the order
     * id when one exists, e.g. 57 for order 57 and 0 for an unsaved order.
     */
    private void putOrderBundle(Bundle bundle) {
        if (dataModel.orderDetailVo.getClient() != null) {
            UpdateClientInfo2 updateClientInfo2 = new UpdateClientInfo2();
            updateClientInfo2.setClientName(dataModel.orderDetailVo.getClient().getUserInfoVO().getName());
            updateClientInfo2.setId(dataModel.orderDetailVo.getClientId());
            updateClientInfo2.setType(dataModel.orderDetailVo.getClient().getClientType());
            updateClientInfo2.setAdvanceAmt(dataModel.orderDetailVo.getClient().getAdvanceAmt().doubleValue());
            updateClientInfo2.setClientType(dataModel.orderDetailVo.getClient().getClientClassifyVO().getClientClassify());
            bundle.putSerializable("UpdateClientInfo2", updateClientInfo2);
        }
        bundle.putLong("salesReturnId", 0L);
        bundle.putString("orderType", dataModel.orderType);
        TransferStore.obtain(true).put(dataModel.orderDetailVo);
        if (dataModel.orderDetailVo.getId() != null) {
            bundle.putLong("salesReturnId", dataModel.orderDetailVo.getId());
        }

        bundle.putBoolean("isSalesOrderCreatePurchase", false);

    }

    /**
     * Clears the shared model and opens a fresh bill of the same type. The type is put into the
     * intent before clear() runs. This screen is not finished here.
     */
    void openNewBill() {
        Intent intent = new Intent(activity, CreateBillActivity3.class);
        intent.putExtra("orderType", dataModel.orderType);
        dataModel.clear();
        startActivity(intent);
    }

    /**
     * Opens the list for the bill type. Transfer and process have their own list screens and
     * refunds use createOrderTypeIntent; purchaseApply passes true as the last flag and other
     * types pass false.
     */
    protected void openListPage() {
        if ("transfer".equals(dataModel.orderType)) {
            startActivity(new Intent(this, RequisitionListActivity.class));
            return;
        }
        if ("process".equals(dataModel.orderType)) {
            startActivity(new Intent(this, ProcessListActivity.class));
            return;
        }
        if (!"salesRefund".equals(dataModel.orderType) && !"purchaseRefund".equals(dataModel.orderType)) {
            if ("purchaseApply".equals(dataModel.orderType)) {
                BillListSortActivity.startWithOrderType(activity, dataModel.orderType, dataModel.orderType, true);
                return;
            }
            BillListSortActivity.startWithOrderType(activity, dataModel.orderType, dataModel.orderType, false);
            return;
        }
        startActivity(BillListSortActivity.createOrderTypeIntent(activity, dataModel.orderType));
    }

    /**
     * Delivery and receive bills open no product chooser. Other types get buildEditIntent with the
     * chooser for their type, and results return as 10011. Transfers also pass the source
     * warehouse when it is above 0.
     */
    protected void openSelectProduct() {
        if (!"delivery".equals(dataModel.orderType) && !"receive".equals(dataModel.orderType)) {
            Intent intent = buildEditIntent();
            if ("sales".equals(dataModel.orderType) || "purchase".equals(dataModel.orderType)) {
                intent.setClass(activity, SelectSalePurchaseProductActivity.class);
            } else if ("salesRefund".equals(dataModel.orderType) || "purchaseRefund".equals(dataModel.orderType)) {
                intent.setClass(activity, SelectReturnsProductActivity.class);
            } else if ("transfer".equals(dataModel.orderType)) {
                intent.setClass(activity, SelectRequisitionProductActivity.class);
                if (dataModel.orderDetailVo.getSrcWHId() > 0L) {
                    intent.putExtra("warehouseId", dataModel.orderDetailVo.getSrcWHId());
                }
            } else if ("purchaseApply".equals(dataModel.orderType)) {
                intent.setClass(activity, SelectSalePurchaseProductActivity.class);
            }
            startActivityForResult(intent, 10011);
        }
    }

    /**
     * Process bills pick products through buildEditIntent with process_flag forwarded; results
     * also return as 10011.
     */
    protected void openSelectProcessProduct(int processFlag) {
        Intent intent = buildEditIntent();
        intent.setClass(activity, SelectProcessProductActivity.class);
        intent.putExtra("process_flag", processFlag);
        startActivityForResult(intent, 10011);
    }

    /**
     * View permission for the related type and branch is checked first, and nothing happens if it
     * fails. Only a sales or purchase relation with a positive id opens a detail, after which this
     * screen closes.
     */
    void openRelatedOrder() {
        String relatedOrderType = dataModel.orderDetailVo.getRelatedOrderType();
        Long relatedOrderId = dataModel.orderDetailVo.getRelatedOrderId();
        if (!OrderPermissionHelper.canViewOrder(this.activity, dataModel.createBy, relatedOrderType, true,
                dataModel.orderDetailVo.simpleBranchVO != null ? dataModel.orderDetailVo.simpleBranchVO.getBranchId() : null)) {
            return;
        }
        if (dataModel.orderDetailVo != null && relatedOrderType != null && relatedOrderId != null) {
            if ("sales".equals(relatedOrderType)
                    && relatedOrderId > 0L) {
                Intent intent;
                intent = new Intent(this, SalePurchaseDetailActivity3.class);
                intent.putExtra("orderType", "sales");
                intent.putExtra("orderId", String.valueOf(relatedOrderId));
                startActivity(intent);
                finish();
            }

            if ("purchase".equals(relatedOrderType)
                    && relatedOrderId > 0L) {
                String orderId = String.valueOf(relatedOrderId);
                Intent intent = new Intent(this, SalePurchaseDetailActivity3.class);
                intent.putExtra("orderType", "purchase");
                intent.putExtra("orderId", orderId);
                startActivity(intent);
                finish();
            }
        }
    }

    /**
     * Opens the other-amount editor with the current list, amount, payer and the save-numbering
     * preference; results return as 10012. With the branch add-on, the head branch sends the
     * order's branch and other branches send their own.
     */
    protected void openOtherAmt() {
        Intent intent = new Intent(this, SelectOtherAmtActivity3.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("otherAmtList", (Serializable) dataModel.otherAmtModels);
        bundle.putString("otherAmt", String.valueOf(dataModel.orderDetailVo.getSelfExpensesAmt()));
        bundle.putString("payBy", dataModel.orderDetailVo.getPayBy());
        bundle.putBoolean("isReceiveOrder", dataModel.isReceiveOrder);
        bundle.putBoolean("numAfterSaveFlag",
                dataModel.orderProductFlags.getOwnerVO().getPreferencesVO().getOwnerPreferencesOrderVO().isNumAfterSaveFlag());
        bundle.putString("orderId", dataModel.orderId);
        if (PrintDataManager.getInstance().hasBranchValueAdded()) {
            if (PrintDataManager.getInstance().isHeadBranch()) {
                bundle.putLong("branchId", dataModel.orderDetailVo.getBranchId());
            } else {
                bundle.putLong("branchId", PrintDataManager.getInstance().getBranchId());
            }
        }
        intent.putExtras(bundle);
        startActivityForResult(intent, 10012);
    }

    /**
     * The procedure step id is sent as text; the result returns as 10013 and goes to the footer
     * section.
     */
    void openProcessingProcedure() {
        Intent intent = new Intent(this, ProcessingProcedureActivity.class);
        intent.putExtra("stepId", String.valueOf(dataModel.orderDetailVo.getProcessStepId()));
        startActivityForResult(intent, 10013);
    }

    /**
     * Without the branch add-on the user's own branch is sent; with it the order's branch is sent.
     * The flow id and order type go along.
     */
    void openApprovalProcess() {
        SelectApprovalProcessActivity.start(this, 10054,
                !PrintDataManager.getInstance().hasBranchValueAdded()
                        ? PrintDataManager.getInstance().getBranchId().longValue()
                        : dataModel.orderDetailVo.getBranchId().longValue(),
                dataModel.orderDetailVo.getFlowId(), dataModel.orderType);
    }

    /**
     * The purchase create-client flag is used unless the order is sales or salesRefund and the
     * type is not "purchase". The expression reads (!sales && !salesRefund) || purchase, so a
     * sales order picking with type "purchase" still uses the purchase flag. A branch filter is
     * added only for sales-family orders at the head branch with the add-on and a non-purchase
     * type. Request 10003 also sends the current client id.
     */
    protected void openClientSelect(int reqnum, String type) {
        Map<String, String> tempMap = new HashMap<>();
        tempMap.put("from", type);

        if (!"sales".equals(dataModel.orderType) && !"salesRefund".equals(dataModel.orderType) || "purchase".equals(type)) {
            tempMap.put("isCreate", String.valueOf(dataModel.orderProductFlags.isPurchaseDirectCreateClientFlag()));
        } else {
            tempMap.put("isCreate", String.valueOf(dataModel.orderProductFlags.isSalesDirectCreateClientFlag()));
        }

        if (dataModel.orderType.contains("sales") &&
                PrintDataManager.getInstance().hasBranchValueAdded() &&
                PrintDataManager.getInstance().isHeadBranch() &&
                dataModel.orderDetailVo.simpleBranchVO != null &&
                !type.contains("purchase")) {
            tempMap.put("branchId", String.valueOf(dataModel.orderDetailVo.simpleBranchVO.getBranchId()));
        }

        if (10003 == reqnum) {
            tempMap.put("clientId", String.valueOf(dataModel.orderDetailVo.getClientId()));
        }

        SelectClientSupplierActivity2.startSelectFromActivity(activity, tempMap, reqnum);
    }

    /**
     * Prepares the order for the payment screens, then stores the order, the payment list and the
     * permission in TransferStore. Both targets return 10006.
     */
    void openPayList() {
        dataModel.orderDetailVo.setOrderType(dataModel.orderType);
        dataModel.orderDetailVo.setNewOrder(dataModel.isNewOrder);
        dataModel.orderDetailVo.setHasDelivery(dataModel.allDeliveryFlag);
        // The delivery total is rounded to two places HALF_UP, e.g. 12.345 becomes 12.35.
        if (dataModel.totalDeliveryAmt != null) {
            dataModel.orderDetailVo.setDeliveryAmt(dataModel.totalDeliveryAmt.setScale(2, RoundingMode.HALF_UP));
        }
        // When the first other amount is paid by "advance", sales orders take the partner expenses
        // as advance and other types take the negated value, e.g. 30 becomes -30. Otherwise the
        // advance is cleared to null.
        if (dataModel.otherAmtModels != null && dataModel.otherAmtModels.size() > 0 && "advance".equals(dataModel.otherAmtModels.get(0).getPayBy())) {
            if (dataModel.orderType.equals("sales")) {
                dataModel.orderDetailVo.setAdvanceAmt(dataModel.orderDetailVo.getPartnerExpensesAmt());
            } else {
                dataModel.orderDetailVo.setAdvanceAmt(BigDecimal.ZERO.subtract(dataModel.orderDetailVo.getPartnerExpensesAmt()));
            }
        } else {
            dataModel.orderDetailVo.setAdvanceAmt(null);
        }

        dataModel.orderDetailVo.setContractAmt(dataModel.orderProductFlags.isContractAmt());

        dataModel.orderDetailVo.setLocalWriteoffPrepaidAmt(dataModel.orderDetailVo.getWriteoffPrepaidAmt());

        // The permission object carries the preferences, whether approval needs a check, and
        // whether approval is open for this type, state and new, OCR or cloud status.
        dataModel.localOrderPermission.setPreferencesVO(dataModel.orderProductFlags.getOwnerVO().getPreferencesVO());
        dataModel.localOrderPermission.setApprovalNeedCheck(BillUtils.needApprovalCheck(dataModel));

        dataModel.localOrderPermission.setOpenApproval(dataModel.orderProductFlags.isOpenApproval(dataModel.orderType, dataModel.orderDetailVo.getState(), dataModel.isNewOrder, dataModel.isCloudFlag || dataModel.isOCRFlag));

        TransferStore.obtain(true).put(dataModel.orderDetailVo).put(dataModel.paymentProxyListVO).put(dataModel.localOrderPermission);
        // Receive, delivery and refund bills go straight to the payment editor with fixed add-mode
        // arguments and the order's branch; other types open the pay list.
        if ("receive".equals(dataModel.orderType) || "delivery".equals(dataModel.orderType) ||
                "salesRefund".equals(dataModel.orderType) || "purchaseRefund".equals(dataModel.orderType)) {
            EditPaymentActivity.startWithBranch(activity,
                    true,
                    "0",
                    "add",
                    -1,
                    "0",
                    "0",
                    "0",
                    dataModel.orderDetailVo.getBranchId(),
                    10006);
        } else {
            OrderPayListActivity_N.startForResult(this, false, 10006);
        }
    }

    /**
     * purchaseApply at the head branch shows its delivery warehouse with the owner's branch,
     * elsewhere its receive warehouse with the order's branch. Other types use the product
     * warehouse. Results return as 10007.
     */
    protected void openWarehouseSelect() {
        if ("purchaseApply".equals(dataModel.orderType)) {
            if (PrintDataManager.getInstance().isHeadBranch()) {
                WarehouseListSketchyActivity.startWarehouseSelectFull(activity, 10007,
                        0L, 0L, String.valueOf(dataModel.orderDetailVo.getDeliveryWHId()), dataModel.orderType, OwnerVO.getOwnerVO().getBranchId(), dataModel.orderDetailVo.getOwnerCfg());
            } else {
                WarehouseListSketchyActivity.startWarehouseSelectFull(activity, 10007,
                        0L, 0L, String.valueOf(dataModel.orderDetailVo.getReceiveWHId()), dataModel.orderType, dataModel.orderDetailVo.getBranchId(), dataModel.orderDetailVo.getOwnerCfg());
            }
        } else {

            WarehouseListSketchyActivity.startWarehouseSelectFull(activity, 10007,
                    0L, 0L, String.valueOf(dataModel.orderDetailVo.getProdWHId()), dataModel.orderType, dataModel.orderDetailVo.getBranchId(), dataModel.orderDetailVo.getOwnerCfg());
        }
    }

    protected void openAddressSelect() {
        // Nothing opens until the order has a client (id not 0). The branch id is sent only when
        // positive, and results return as 10002.
        if (dataModel.orderDetailVo != null && dataModel.orderDetailVo.getClientId() != 0L) {
            Intent intent = new Intent(this, SelectAddressActivity4.class);
            Bundle bundle = new Bundle();
            bundle.putString("orderType", dataModel.orderType);
            bundle.putSerializable("addressList", (Serializable) dataModel.addresses);
            bundle.putSerializable("allAddress", (Serializable) dataModel.allAddresses);
            bundle.putLong("userInfoId", dataModel.userInfoId);
            bundle.putLong("salesClientUserInfoId", dataModel.orderDetailVo.getSalesClientUserInfoId());
            if (dataModel.orderDetailVo.getBranchId() > 0L) {
                bundle.putLong("branchId", dataModel.orderDetailVo.getBranchId());
            }
            intent.putExtras(bundle);
            startActivityForResult(intent, 10002);
        }
    }

    /**
     * Preselects the order's owner and limits the list to one branch: the order's branch with the
     * add-on, the user's branch without it. purchaseApply clears both and preselects the head or
     * branch owner instead. Bound salesmen for sales and salesRefund go through
     * startForResultWithParam, while the other paths pass a branch. Every path returns 10030.
     */
    void openSalesManSelect() {
        EmployUserVO userInfo = new EmployUserVO();
        ClientInParamVO clientInParamVO = new ClientInParamVO();

        if (dataModel.orderDetailVo != null) {
            userInfo = new EmployUserVO();
            if (dataModel.orderDetailVo.getOwnByName() != null) {
                userInfo.setName(dataModel.orderDetailVo.getOwnByName());
                userInfo.setUsername(dataModel.orderDetailVo.getOwnBy());
            }

            List<Long> branchIdList = new ArrayList<>();
            if (PrintDataManager.getInstance().hasBranchValueAdded()) {
                if (dataModel.orderDetailVo != null && dataModel.orderDetailVo.simpleBranchVO != null && ParseUtils.unboxLong(dataModel.orderDetailVo.simpleBranchVO.getBranchId()) > 0L) {
                    branchIdList.add(dataModel.orderDetailVo.simpleBranchVO.getBranchId());
                    clientInParamVO.setBranchIdList(branchIdList);
                }
            } else {
                if (ParseUtils.unboxLong(dataModel.ownerVO.getBranchId()) > 0L) {
                    branchIdList.add(dataModel.ownerVO.getBranchId());
                    clientInParamVO.setBranchIdList(branchIdList);
                }
            }

            if ("purchaseApply".equals(dataModel.orderType)) {
                userInfo.setName(null);
                userInfo.setUsername(null);
                clientInParamVO.setBranchIdList(null);
                if (PrintDataManager.getInstance().isHeadBranch()) {
                    if (dataModel.orderDetailVo.getHeadOwnByName() != null) {
                        userInfo.setName(dataModel.orderDetailVo.getHeadOwnByName());
                        userInfo.setUsername(dataModel.orderDetailVo.getHeadOwnBy());
                    }
                } else {
                    if (dataModel.orderDetailVo.getBranchOwnByName() != null) {
                        userInfo.setName(dataModel.orderDetailVo.getBranchOwnByName());
                        userInfo.setUsername(dataModel.orderDetailVo.getBranchOwnBy());
                    }
                }
            }
        }
        // A client id of 0 is sent as null, and new orders send no order id.
        clientInParamVO.setId(dataModel.orderDetailVo.getClientId() == 0L ? null : Long.valueOf(dataModel.orderDetailVo.getClientId()));
        clientInParamVO.setOrderId(dataModel.isNewOrder ? null : dataModel.orderDetailVo.getId());
        clientInParamVO.setOrderType(dataModel.orderType);
        clientInParamVO.setBindClientSalesType(dataModel.isNewOrder ? "createOrder" : "editOrder");
        if (dataModel.orderProductFlags.isBindSalesManFlag() &&
                ("salesRefund".equals(dataModel.orderType)
                        || "sales".equals(dataModel.orderType))) {
            SelectSalesManActivity.startForResultWithParam(this, clientInParamVO, dataModel.orderType, userInfo, 10030);
        } else {
            // With the add-on, a positive order branch goes straight to the chooser and the method
            // returns, so the fallbacks below are skipped.
            if (PrintDataManager.getInstance().hasBranchValueAdded() && !"purchaseApply".equals(dataModel.orderType)) {
                if (dataModel.orderDetailVo != null && dataModel.orderDetailVo.simpleBranchVO != null && ParseUtils.unboxLong(dataModel.orderDetailVo.simpleBranchVO.getBranchId()) > 0L) {
                    SelectSalesManActivity.startForResultWithBranch(this, dataModel.orderType, userInfo, dataModel.orderDetailVo.simpleBranchVO.getBranchId(), 10030);
                    return;
                }
            }

            if ("purchaseApply".equals(dataModel.orderType)) {
                if (PrintDataManager.getInstance().isHeadBranch()) {
                    SelectSalesManActivity.startForResultWithBranch(this, dataModel.orderType, userInfo, OwnerVO.getOwnerVO().getMainBranchId(), 10030);
                } else {
                    SelectSalesManActivity.startForResultWithBranch(this, dataModel.orderType, userInfo, dataModel.orderDetailVo.simpleBranchVO.getBranchId(), 10030);
                }
            } else {
                SelectSalesManActivity.startForResultWithBranch(this, dataModel.orderType, userInfo, dataModel.ownerVO.getBranchId(), 10030);
            }
        }
    }

    /**
     * Builds the print intent, then adds the email data, the PDF title and the HTML URL for this
     * order and type.
     */
    void openEmailPdf() {
        Intent intent = operateDataBinding.buildPrintIntent(dataModel);
        intent.putExtra("emailData", operateDataBinding.buildEmailData(dataModel));
        intent.putExtra("pdfName", PrintUrlBuilder.getPdfTitle(dataModel.orderType, dataModel.orderDetailVo));
        intent.putExtra("pdfUrl", PrintUrlBuilder.buildOrderHtmlUrl(dataModel.orderId, dataModel.orderType));
        startActivity(intent);
    }

    /**
     * Opens the cost editor with the expense formatted by dftwo. Flags and the cost list travel
     * through TransferStore, and the 10053 result replaces costAmtList. The branch rule matches
     * openOtherAmt.
     */
    protected void openExpense() {
        Intent intent = new Intent(this, ExpenseActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("expense", dataModel.dftwo.format(dataModel.orderDetailVo.getExpense()));
        TransferStore.obtain(true).put(dataModel.orderProductFlags).put(dataModel.costAmtList);
        bundle.putString("orderId", dataModel.orderId);
        bundle.putString("orderType", dataModel.orderType);
        bundle.putLong("clientId", dataModel.orderDetailVo.getClientId());
        if (PrintDataManager.getInstance().hasBranchValueAdded()) {
            if (PrintDataManager.getInstance().isHeadBranch()) {
                bundle.putLong("branchId", dataModel.orderDetailVo.getBranchId());
            } else {
                bundle.putLong("branchId", PrintDataManager.getInstance().getBranchId());
            }
        }
        intent.putExtras(bundle);
        startActivityForResult(intent, 10053);
    }

    /**
     * For saved sales, purchase and process bills where checkOrderChanged reports changes, nothing
     * opens here. In every other case the pay list opens at once. The openPayListFinished response
     * is the other route to openPayList.
     */
    void checkPayList() {
        if (!dataModel.isNewOrder && operateDataBinding.checkOrderChanged() && ("sales".equals(dataModel.orderType) || "purchase".equals(dataModel.orderType)
                || "process".equals(dataModel.orderType))) {
            return;
        }
        openPayList();
    }

    /**
     * Handles title-bar actions; the save, submit and print-draft actions call adapter.commitEdits
     * before the operate binding runs. Returns null in every case.
     */
    @Override
    public Object onTitleAction(BillDetailTitleVBinding.REQUEST_ACTION action, Object... args) {
        switch (action) {
            case print:
                LogUtils.logTaggedEvent(name, ">>> dispatchVBrequestAction print");
                // Print commits list edits only for new bills other than receive, delivery and
                // transfer.
                if (!"receive".equals(dataModel.orderType) && !"delivery".equals(dataModel.orderType) && !"transfer".equals(dataModel.orderType) && dataModel.isNewOrder) {
                    adapter.commitEdits();
                }
                operateDataBinding.printOrder2();
                break;
            case saveAndPay:
                LogUtils.logTaggedEvent(name, ">>> dispatchVBrequestAction saveAndPay");
                adapter.commitEdits();
                operateDataBinding.saveAndPayOrder(false);
                break;
            case sendEmail:
                LogUtils.logTaggedEvent(name, ">>> dispatchVBrequestAction sendEmail");
                // Transfers with fast print send the email directly and otherwise open the PDF
                // email screen. Other types share a custom order through OrderPrinter.
                if ("transfer".equals(dataModel.orderType)) {
                    if (PrintDataManager.getInstance().getPrintInfo(this.activity).getSales().isFastPrintFlag()) {
                        sendEmail();
                    } else {
                        openEmailPdf();
                    }
                } else {
                    OrderPrinter.newInstance(this, buildPrintParam()).shareCustomOrder();
                }
                break;
            case shareOrder:
                operateDataBinding.shareOrder();
                break;
            case createSharePicture:
                operateDataBinding.createOrderShare();
                break;
            case saveAndCreate:
                operateDataBinding.saveAndCreateOrder();
                break;
            case sharePicture:
                operateDataBinding.sharePicture();
                break;
            case jumpListActivity:
                LogUtils.logTaggedEvent(name, ">>> dispatchVBrequestAction jumpListActivity");
                openListPage();
                break;
            case cancelOcr:
                // cancelOcr expects a String in args[0].
                operateDataBinding.cancelOcr((String) args[0]);
                break;
            case passAndPrintOcr:
                operateDataBinding.confirmOcrOrder("Y");
                break;
            case passAndPrintCloud:
                operateDataBinding.requestCloudShopOrder(null, "Y");
                break;
            case salesWaitPrint:
                adapter.commitEdits();
                operateDataBinding.draftPrint();
                break;
            case clickTabBasicInfo:
                // Tab clicks map fixed section indexes to adapter positions through getWmsIndex
                // and scroll there, e.g. index 1 for basic info.
                scrollToPosition(recyclerView, adapter.getWmsIndex(1));
                break;
            case clickTabProductInfo:
                // Process bills toggle each of the two product sections whose index
                // isHeaderPosition rejects, then scroll to index 2. Other types toggle the product
                // section when it is not collapsed and scroll to index 9.
                if ("process".equals(dataModel.orderType)) {
                    if (!adapter.isHeaderPosition(1)) {
                        ((BillDetailProductTotalinfoViewBinding) adapter.createProductAdapter(recyclerView)).onIvUpdownClicked();
                    }
                    if (!adapter.isHeaderPosition(2)) {
                        ((BillDetailProductTotalinfoViewBinding) adapter.createDetailAdapter(recyclerView)).onIvUpdownClicked();
                    }
                    scrollToPosition(recyclerView, adapter.getWmsIndex(2));
                } else {
                    if (!adapter.isCollapsed()) {
                        if ("purchaseApply".equals(dataModel.orderType)) {
                            adapter.createPurchaseApplyBinding(recyclerView).onIvUpdownClicked();
                        } else {
                            ((BillDetailProductTotalInfoNormalViewBinding) adapter.createSubProductAdapter(recyclerView)).onIvUpdownClicked();
                        }
                    }
                    scrollToPosition(recyclerView, adapter.getWmsIndex(9));
                }
                break;
            case clickTabAmtInfo:
                // The amount tab uses index 6, 12 for refunds and 26 for wms_bill.
                int amtPosition = 6;
                if ("salesRefund".equals(dataModel.orderType) || "purchaseRefund".equals(dataModel.orderType)) {
                    amtPosition = 12;
                } else if ("wms_bill".equals(dataModel.orderType)) {
                    amtPosition = 26;
                }
                scrollToPosition(recyclerView, adapter.getWmsIndex(amtPosition));
                break;
            case getOrderDetail:
                operateDataBinding.loadOrderDetail();
                break;
            // 接收打印
            case receivePrint:
                operateDataBinding.approvePurchaseApply("Y");
                break;
            case createApplyOrder:
                adapter.commitEdits();
                operateDataBinding.createOrderApply();
                break;
            case createPassOrder:
                adapter.commitEdits();
                operateDataBinding.createOrderPass();
                break;
            case updateApplyOrder:
                adapter.commitEdits();
                operateDataBinding.updateOrderApply();
                break;
            case updatePassOrder:
                adapter.commitEdits();
                operateDataBinding.updateOrderPass();
                break;
            default:
                break;
        }
        return null;
    }

    /**
     * Handles top-section actions; returns null in every case.
     */
    @Override
    public Object onTopAction(BillDetailTopVBinding.REQUEST_ACTION action, Object... args) {
        switch (action) {
            case selectClient:
                // contains("sales") already matches salesRefund, so both open the client chooser
                // with type "sales". The 10003 result goes to the footer section.
                if (dataModel.orderType.contains("sales") || "salesRefund".equals(dataModel.orderType)) {
                    openClientSelect(10003, "sales");
                } else {
                    openClientSelect(10003, "purchase");
                }
                break;
            case getClientJson:
                topDataBinding.loadClientInfo();
                break;
            case getReplacementMsg:
                topDataBinding.fetchReplacementMsg(String.valueOf(args[0]));
                break;
            case selectAddress:
                openAddressSelect();
                break;
            case updateClientAmtByClientInfo:
                amtDataBinding.loadClientStatistics();
                break;
            case processingProcedure:
                openProcessingProcedure();
                break;
            case selectWarehouse:
                openWarehouseSelect();
                break;
            case selectVendorToPurchase:
                // Chooses the conversion by type. Process continues processing, refunds become a
                // purchase refund and purchaseApply becomes a purchase. A purchase with a purchase
                // application id continues it, and everything else converts sales into purchase.
                ClientInfoVO clientInfoVO = (ClientInfoVO) args[0];
                if ("process".equals(dataModel.orderType)) {
                    operateDataBinding.convertBill(ProDetailBottomOperateDatabinding.BillForBillType.continueProcess, clientInfoVO);
                } else if ("salesRefund".equals(dataModel.orderType) || "purchaseRefund".equals(dataModel.orderType)) {
                    operateDataBinding.convertBill(ProDetailBottomOperateDatabinding.BillForBillType.saleRefundToPurchaseRefund, clientInfoVO);
                } else if ("purchaseApply".equals(dataModel.orderType)) {
                    operateDataBinding.convertBill(ProDetailBottomOperateDatabinding.BillForBillType.purchaseApplyToPurchase, clientInfoVO);
                } else {
                    if ("purchase".equals(dataModel.orderType)
                            && ParseUtils.unboxLong(dataModel.orderDetailVo.getPurchaseApplyOrderId()) > 0L) {
                        // 基于采购申请续开采购订单
                        operateDataBinding.convertBill(ProDetailBottomOperateDatabinding.BillForBillType.purchaseApplyContinuePurchase, clientInfoVO);
                    } else {
                        operateDataBinding.convertBill(ProDetailBottomOperateDatabinding.BillForBillType.saleToPurchase, clientInfoVO);
                    }
                }
                break;
            case selectVendorToCreateProcess:
                ClientInfoVO clientInfoVO3 = (ClientInfoVO) args[0];
                operateDataBinding.convertBill(ProDetailBottomOperateDatabinding.BillForBillType.processToProcess, clientInfoVO3);
                break;
            case selectVendorToProcess:
                ClientInfoVO clientInfoVO2 = (ClientInfoVO) args[0];
                // fromWhere is set before converting, so that continueProcessFinished can pass it
                // to openProcessBill for non-process bills. Types other than purchase, sales and
                // process do nothing here.
                if ("purchase".equals(dataModel.orderType)) {
                    dataModel.fromWhere = "purchaseDetail";
                    operateDataBinding.convertBill(ProDetailBottomOperateDatabinding.BillForBillType.saleOrPurchaseToProcess, clientInfoVO2);
                }
                if ("sales".equals(dataModel.orderType)) {
                    dataModel.fromWhere = "saleDetail";
                    operateDataBinding.convertBill(ProDetailBottomOperateDatabinding.BillForBillType.saleOrPurchaseToProcess, clientInfoVO2);
                }
                if ("process".equals(dataModel.orderType)) {
                    dataModel.fromWhere = "processDetail";
                    operateDataBinding.convertBill(ProDetailBottomOperateDatabinding.BillForBillType.continueProcess, clientInfoVO2);
                }
                break;
            case selectSalseMan:
                openSalesManSelect();
                break;
            case refreshPage:
                refreshAdapters();
                break;
            case refreshProduct:
                adapter.reload();
                break;
            default:
                break;
        }
        return null;
    }

    /**
     * Handles bottom-bar actions; the actions that save edits call commitEdits first. saveAndPay
     * passes false and saveWaitAndPay passes true to the same call. Returns null.
     */
    @Override
    public Object onBottomAction(SalesPurchaseDetailBottomOperateVBinding.REQUEST_ACTION action, Object... args) {
        switch (action) {
            case onCancel:
                onBackPressed();
                break;
            case saveWait:
                adapter.commitEdits();
                operateDataBinding.createOrderWithPayCheck();
                break;
            case postData:
                adapter.commitEdits();
                operateDataBinding.createOrder();
                break;
            case saveAndPay:
                adapter.commitEdits();
                LogUtils.logTaggedEvent(name, ">>> dispatchVBrequestAction saveAndPay");
                operateDataBinding.saveAndPayOrder(false);
                break;
            case saveWaitAndPay:
                adapter.commitEdits();
                LogUtils.logTaggedEvent(name, ">>> dispatchVBrequestAction saveAndPay");
                operateDataBinding.saveAndPayOrder(true);
                break;
            case salesPurchaseDeleteOrder:
                operateDataBinding.deleteOrder2(String.valueOf(args[0]));
                break;
            case salesPurchaseCopyAddOrder:
                adapter.commitEdits();
                operateDataBinding.copyOrder2();
                break;
            case salesPurchaseOneKeyReceive:
                adapter.commitEdits();
                operateDataBinding.oneKeyReceiveOrder();
                break;
            case salesPurchaseCreateProcess:
                adapter.commitEdits();
                // The vendor is picked first; results for 10028 and 10027 go to the footer
                // section.
                openClientSelect(10028, "purchase");
                break;
            case salesCreatePurchase:
            case purchaseContinuePurchase:
            case purchaseApplyContinuePurchase:
                openClientSelect(10027, "purchase");
                break;
            case salesCreateSalesReturn:
                // Return conversions pass no client, unlike the vendor-based conversions in
                // onTopAction.
                operateDataBinding.convertBill(ProDetailBottomOperateDatabinding.BillForBillType.saleToSaleReturn, null);
                break;
            case purchaseCreatePurchaseReturn:
                operateDataBinding.convertBill(ProDetailBottomOperateDatabinding.BillForBillType.purchaseToPurchaseReturn, null);
                break;
            case salesWaitSave:
                adapter.commitEdits();
                // Saving a waiting sales bill requires update permission for its branch, so the
                // order's branch info must be present.
                if (OrderPermissionHelper.canUpdateOrderWithStatus(activity, dataModel.createBy, dataModel.orderType, true,
                        dataModel.orderDetailVo.simpleBranchVO.getBranchId(), true)) {
                    operateDataBinding.createOrderWithPayCheck();
                }
                break;
            case salesPurchaseSave:
                adapter.commitEdits();
                // isSaveToPayList is cleared before each plain update.
                dataModel.isSaveToPayList = false;
                operateDataBinding.updateOrder();
                break;
            case salesWaitPrint:
                adapter.commitEdits();
                dataModel.isLabelPrintSave = false;
                operateDataBinding.draftPrint();
                break;
            case salesWaitSaveSales:
                adapter.commitEdits();
                dataModel.isSaveToPayList = false;
                operateDataBinding.updateOrder();
                break;
            case ocrReject:
                operateDataBinding.startOcrRejectWithUserCode();
                break;
            case ocrPass:
            case ocrPassApprovalApply:
            case ocrPassApprovalPass:
                // The three OCR pass variants share one call, which receives the action itself.
                operateDataBinding.confirmOcrOrder(action);
                break;
            case cloudShopOrderReject:
                operateDataBinding.startOcrReject();
                break;
            case cloudShopOrderAccept:
            case cloudShopOrderApplyAccept:
            case cloudShopOrderPassAccept:
                operateDataBinding.requestCloudShopOrder(action, "N");
                break;
            case deliveryReceiveDelete:
                // Delivery and receive deletes pass an empty reason.
                operateDataBinding.deleteOrder2("");
                break;
            case deliveryReceiveSave:
                dataModel.isSaveToPayList = false;
                operateDataBinding.updateOrder();
                break;
            case salesCreatePurchaseApply:
                operateDataBinding.convertBill(ProDetailBottomOperateDatabinding.BillForBillType.saleToPurchaseApply, null);
                break;
            case updateApply:
                adapter.commitEdits();
                operateDataBinding.updateOrderApply();
                break;
            case updatePass:
                adapter.commitEdits();
                operateDataBinding.updateOrderPass();
                break;
            default:
                break;
        }
        return null;
    }

    /**
     * Handles amount-section actions. getOrderTotalMoney, getOrderMostAgainstMoney and
     * calculateTotalReceiveCount return a value; every other case returns null.
     */
    @Override
    public Object onOrderAmtAction(ProDetailOrderAmtVBinding.REQUEST_ACTION action, Object... args) {

        switch (action) {
            case orderPayList:
                checkPayList();
                break;
            case orderPayData:
                amtDataBinding.applyOrderFields();
                break;
            case getOrderTotalMoney:
                return amtDataBinding.getPrepaidWriteoffAmt();
            case startOtherAmtActivity:
                openOtherAmt();
                break;
            case startExpenseActivity:
                openExpense();
                break;
            case getOrderMostAgainstMoney:
                return amtDataBinding.getAdvanceBalance();
            case createLocalStr_PostSalePurchaseBean:
                operateDataBinding.cacheLocalOrderDetail();
                break;
            case jumpPaymentRelativeActivity:
                ProDetailOrderAmtVBinding.OrderIntentExtras extras = (ProDetailOrderAmtVBinding.OrderIntentExtras) args[0];
                // "list" opens the pay list, "pay" the pay and receive screen, and "editPay" the
                // payment editor; all three return 10006. Any other jumpTo value does nothing. The
                // branch is passed only for receive-side bills.
                if ("list".equals(extras.jumpTo)) {
                    OrderPayListActivity_N.startForResult(this, extras.hasSyncServer, 10006);
                } else if ("pay".equals(extras.jumpTo)) {
                    Long branchId = dataModel.isReceiveOrder ? dataModel.orderDetailVo.getBranchId() : null;
                    // BigDecimal.valueOf(double) goes through Double.toString, so a pay
                    // amount of 0.1 arrives as 0.1.
                    PayReceiveActivity.startForResultWithBranch(this, String.valueOf(dataModel.orderDetailVo.getClientId()),
                            dataModel.orderDetailVo.getClientName(), dataModel.orderDetailVo.getClient().getClientType(),
                            BigDecimal.valueOf(extras.autoWriteoffAmt.doubleValue()), dataModel.createBy, extras.hasSyncServer, 10006,
                            extras.orderId, extras.isPrint, branchId);
                } else if ("editPay".equals(extras.jumpTo)) {
                    EditPaymentActivity.startWithBranch(this,
                            false,
                            extras.unPaidAmt, extras.payType, extras.position, extras.onekeyPayment, extras.outPaidAmt, extras.originalOutPaidAmt,
                            dataModel.orderDetailVo.getBranchId(),
                            10006);
                }
                break;
            case calculateTotalReceiveCount:
                // This case casts the product binding to ProDetailProduvtsDatabinding, so it works
                // only with that binding.
                return ((ProDetailProduvtsDatabinding) productDataBinding).buildDeliveryContent();
            case refresh_tax:
                if ("process".equals(dataModel.orderType)) {
                    adapter.createProductAdapter(recyclerView).refreshTax();
                } else {
                    adapter.createSubProductAdapter(recyclerView).refreshTax();
                }
                break;
            case calculateTaxAmt:
                // Tax is recomputed first, then totals are refreshed by type; delivery and receive
                // stop after the recompute.
                amtDataBinding.recalcTaxAmt();
                if ("delivery".equals(dataModel.orderType) ||
                        "receive".equals(dataModel.orderType)) {
                } else {
                    if ("purchaseApply".equals(dataModel.orderType)) {
                        productDataBinding.reloadData();
                        adapter.createPurchaseApplyBinding(recyclerView).refreshTotal();
                    } else if ("process".equals(dataModel.orderType)) {
                        ((ProDetailProduvtsDatabinding) productDataBinding).refreshCostInfo();
                        ((BillDetailAdapter2) adapter).createProductAdapter(recyclerView).refreshTotalInfo();
                    } else {
                        productDataBinding.reloadData();
                        adapter.createSubProductAdapter(recyclerView).refreshTotal();
                    }
                }
                break;
            case calculateContractAmt:
                amtDataBinding.recalcContractAmt();
                break;
            case calculateCheapAmt:
                // A cheap-amount change is recomputed through recalcContractAmt, then totals are
                // refreshed as in the tax case.
                amtDataBinding.recalcContractAmt();
                if ("delivery".equals(dataModel.orderType) ||
                        "receive".equals(dataModel.orderType)) {
                } else {
                    if ("purchaseApply".equals(dataModel.orderType)) {
                        productDataBinding.reloadData();
                        adapter.createPurchaseApplyBinding(recyclerView).refreshTotal();
                    } else if ("process".equals(dataModel.orderType)) {
                        ((ProDetailProduvtsDatabinding) productDataBinding).refreshCostInfo();
                        ((BillDetailAdapter2) adapter).createProductAdapter(recyclerView).refreshTotalInfo();
                    } else {
                        productDataBinding.reloadData();
                        adapter.createSubProductAdapter(recyclerView).refreshTotal();
                    }
                }
                break;
            case getOrderNum:
                // args[0] must be a Boolean; it is unboxed for loadPaymentNumber.
                amtDataBinding.loadPaymentNumber((Boolean) args[0]);
                break;
            default:
                break;
        }
        return null;
    }

    /**
     * Opens the email screen with data built from the model, without the PDF extras that
     * openEmailPdf adds.
     */
    void sendEmail() {
        Intent intent = new Intent(getApplicationContext(), SendEmailActivity.class);

        intent.putExtra("emailData", operateDataBinding.buildEmailData(dataModel));
        startActivity(intent);
    }

    /**
     * Handles product row actions. args[0] is the adapter position, which getItemOffset turns into
     * a product-list index. ITEM_CLICK and ITEM_CHILD read the line from args[1], and ITEM_GIFT
     * also reads a gift position from args[2].
     */
    @Override
    public Object onProductItemAction(BillDetailProductNormalViewBinding.REQUEST_ACTION action, Object... args) {
        int realPosition = adapter.getItemOffset((Integer) args[0]);
        switch (action) {
            case ITEM_CLICK:
                // An offset of -1 means the row has no product index, so the click is logged and
                // ignored.
                if (realPosition == -1) {
                    LogUtils.logTaggedEvent(name, ">>>  ITEM_CLICK realPosition == -1");
                    return null;
                }
                openProductEditor((OrderDetailVO) args[1], realPosition);
                break;
            case ITEM_CHILD:
                openProductCombination((OrderDetailVO) args[1], realPosition);
                break;
            case ITEM_COPY:
                productDataBinding.editItem(realPosition);
                break;
            case ITEM_DELETE:
                productDataBinding.showPage(realPosition);
                break;
            case ITEM_GIFT:
                OrderDetailVO orderDetail = (OrderDetailVO) args[1];
                int giftPosition = (Integer) args[2];
                productDataBinding.updateItem(orderDetail, realPosition, giftPosition);
                break;
            default:
                break;
        }
        return null;
    }

    /**
     * Opens the editor for one line. A throttle keyed on name plus position, e.g. "Foosales3",
     * drops repeated taps, and nothing opens when a product editor is already the top activity.
     * Yards are cached and details refreshed first; the editor class then follows the bill type.
     */
    void openProductEditor(OrderDetailVO orderDetailVO, int realPosition) {
        String key = this.name + realPosition;
        if (throttler.check(key)) {
            return;
        }
        Activity topActivity = AppContextHolder.getInstance().getTopActivity();
        if (topActivity != null && (topActivity instanceof BaseOrderProductActivity2)) {
            return;
        }
        YardQuantityUtils.cacheModelYards(this, dataModel, true);
        OrderProductHelper.refreshOrderDetails(this, dataModel);
        Intent intent = new Intent();
        switch (dataModel.orderType) {
            case "purchaseApply":
                intent.setClass(this, PurchaseApplyOrderProductActivity.class);
                break;
            case "process":
                // processFlag 1 opens the in-product editor and any other value opens the
                // out-product editor; the flag is forwarded either way.
                if (dataModel.processFlag == 1) {
                    intent.setClass(this, ProcessInOrderProductActivity.class);
                } else {
                    intent.setClass(this, ProcessOutOrderProductActivity.class);
                }
                intent.putExtra("process_flag", dataModel.processFlag);
                break;
            case "sales":
            case "purchase":
                intent.setClass(this, SalesPurchaseOrderProductActivity.class);
                break;
            case "delivery":
            case "receive":
                intent.setClass(this, DeliveryOrderProductActivity.class);
                break;
            case "transfer":
                intent.setClass(this, RequisitionOrderProductActivity.class);
                break;
            case "salesRefund":
            case "purchaseRefund":
                intent.setClass(this, ReturnsOrderProductActivity.class);
                break;
            default:
                break;
        }
        Bundle b = new Bundle();
        b.putSerializable("orderProductFlags", dataModel.orderProductFlags);
        // The line, flags, order and bundle travel through TransferStore. position tells the
        // editor which line it edits, and the result returns as 10001.
        TransferStore.obtain(true).put(orderDetailVO).put(dataModel.orderProductFlags).put(dataModel.orderDetailVo).put(b);

        intent.putExtra("position", realPosition);
        intent.putExtra("createBy", dataModel.createBy);
        intent.putExtra("orderType", dataModel.orderType);
        PrintDataManager.getInstance().setCurrentOrder(dataModel.orderDetailVo);
        intent.putExtra("localOrderPermission", dataModel.localOrderPermission);
        intent.putExtra("isOCRFlag", dataModel.isOCRFlag);
        intent.putExtra("isCloudFlag", dataModel.isCloudFlag);

        intent.putExtra("hasLookBillMoneyPermission", OrderPricePermission.getInstance().hasPricePermission(activity, dataModel.orderType));
        intent.putExtra("hasUpdatePricePermission", OrderPricePermission.getInstance().hasUpdatePricePermission(activity, dataModel.orderType));

        // Main-branch users also pass the bill's branch and a warehouse: the source warehouse for
        // transfers, the product warehouse otherwise.
        if (ProdOwnerManager.isMainBranch() && dataModel.orderDetailVo.simpleBranchVO != null) {
            intent.putExtra("branchIdFromBill", dataModel.orderDetailVo.simpleBranchVO.getBranchId());
            intent.putExtra("warehouseIdFromBill", dataModel.orderType.equals("transfer") ?
                    dataModel.orderDetailVo.getSrcWHId() : dataModel.orderDetailVo.getProdWHId().longValue());
        }
        startActivityForResult(intent, 10001);
    }

    /**
     * Builds the intent shared by the product choosers. First, a non-transfer bill that needs a
     * warehouse but has no product warehouse id above zero gets the user's common warehouse,
     * provided that id is in the warehouse list; otherwise the order is left as it is.
     */
    protected Intent buildEditIntent() {
        if (!"transfer".equals(dataModel.orderType)) {
            if (dataModel.orderProductFlags.isWareHouseFlag() && dataModel.orderDetailVo.getProdWHId() <= 0L) {
                String descr = "";
                // With the branch add-on, the common warehouse is looked up for the order's branch
                // in the flags' owner list. Without it, the global owner list and the single
                // common id are used.
                if (PrintDataManager.getInstance().hasBranchValueAdded()) {
                    if (PrintDataManager.getInstance().getUserToken() != null && PrintDataManager.getInstance().getUserToken().getSelfBizDataJson() != null
                            && PrintDataManager.getInstance().getUserToken().getSelfBizDataJson().getCommonWarehouseId(dataModel.orderDetailVo.getBranchId()) > 0L
                            && dataModel.orderProductFlags.getOwnerVO().getWarehouseList() != null && dataModel.orderProductFlags.getOwnerVO().getWarehouseList().size() > 0) {
                        for (WarehouseListVO vo : dataModel.orderProductFlags.getOwnerVO().getWarehouseList()) {
                            // The first warehouse whose id equals the common id supplies the WMS
                            // id and the name. With no match, descr stays empty and no warehouse
                            // id is written.
                            if (vo.getId().longValue() == PrintDataManager.getInstance().getUserToken().getSelfBizDataJson().getCommonWarehouseId(dataModel.orderDetailVo.getBranchId())) {
                                dataModel.orderDetailVo.setProdWmsWHId(vo.getWmsWHId());
                                descr = vo.getName();
                                break;
                            }
                        }
                        if (!TextUtils.isEmpty(descr)) {
                            // purchaseApply stores the match as its receive warehouse; other types
                            // store it as the product warehouse.
                            if ("purchaseApply".equals(dataModel.orderType)) {
                                dataModel.orderDetailVo.setReceiveWHId(PrintDataManager.getInstance().getUserToken().getSelfBizDataJson().getCommonWarehouseId(dataModel.orderDetailVo.getBranchId()));
                                dataModel.orderDetailVo.setReceiveWHDescr(descr);
                            } else {
                                dataModel.orderDetailVo.setProdWHId(PrintDataManager.getInstance().getUserToken().getSelfBizDataJson().getCommonWarehouseId(dataModel.orderDetailVo.getBranchId()));
                                dataModel.orderDetailVo.setProdWHDescr(descr);
                            }
                        }
                    }
                } else {
                    OwnerVO ownerCfg = OwnerVO.getOwnerVO();
                    if (PrintDataManager.getInstance().getUserToken() != null && PrintDataManager.getInstance().getUserToken().getSelfBizDataJson() != null
                            && PrintDataManager.getInstance().getUserToken().getSelfBizDataJson().getCommonWarehouseId() > 0L && ownerCfg.getWarehouseList() != null && ownerCfg.getWarehouseList().size() > 0) {
                        for (WarehouseListVO vo : ownerCfg.getWarehouseList()) {
                            if (vo.getId().longValue() == PrintDataManager.getInstance().getUserToken().getSelfBizDataJson().getCommonWarehouseId()) {
                                dataModel.orderDetailVo.setProdWmsWHId(vo.getWmsWHId());
                                descr = vo.getName();
                                break;
                            }
                        }
                        if (!TextUtils.isEmpty(descr)) {
                            if ("purchaseApply".equals(dataModel.orderType)) {
                                dataModel.orderDetailVo.setReceiveWHId(PrintDataManager.getInstance().getUserToken().getSelfBizDataJson().getCommonWarehouseId());
                                dataModel.orderDetailVo.setReceiveWHDescr(descr);
                            } else {
                                dataModel.orderDetailVo.setProdWHId(PrintDataManager.getInstance().getUserToken().getSelfBizDataJson().getCommonWarehouseId());
                                dataModel.orderDetailVo.setProdWHDescr(descr);
                            }
                        }
                    }
                }

            }
        }

        Intent intent = new Intent();
        intent.putExtra("from", dataModel.orderType);
        Bundle b = new Bundle();
        b.putSerializable("orderProductFlags", dataModel.orderProductFlags);
        // Flags, order, the whole model and the bundle go to TransferStore, and the order becomes
        // the current print order.
        TransferStore.obtain(true).put(dataModel.orderProductFlags).put(dataModel.orderDetailVo).put(dataModel).put(b);
        PrintDataManager.getInstance().setCurrentOrder(dataModel.orderDetailVo);
        intent.putExtra("state", "edit");
        intent.putExtra("clientId", dataModel.orderDetailVo.getClientId());
        intent.putExtra("orderType", dataModel.orderType);

        if (ProdOwnerManager.isMainBranch() && dataModel.orderDetailVo.simpleBranchVO != null) {
            intent.putExtra("branchIdFromBill", dataModel.orderDetailVo.simpleBranchVO.getBranchId());
            intent.putExtra("warehouseIdFromBill", dataModel.orderType.equals("transfer") ?
                    dataModel.orderDetailVo.getSrcWHId() : dataModel.orderDetailVo.getProdWHId().longValue());
        }

        intent.putExtra("localOrderPermission", dataModel.localOrderPermission);
        return intent;
    }

    /**
     * Opens the combination screen for one line after copying the bill's type, client and
     * warehouses onto it. Existing bills use the order's own owner configuration, and new bills
     * keep the flags' configuration.
     */
    void openProductCombination(OrderDetailVO orderDetailVO, int realPosition) {
        dataModel.orderProductFlags.setOrderType(dataModel.orderType);
        dataModel.orderProductFlags.setNewOrder(dataModel.isNewOrder);
        if (!dataModel.isNewOrder) {
            dataModel.orderProductFlags.setOwnerVO(dataModel.orderDetailVo.getOwnerCfg());
        }
        dataModel.orderProductFlags.setOrderDate(dataModel.orderDetailVo.getOrderDate());

        PrintDataManager.getInstance().setCurrentOrder(dataModel.orderDetailVo);
        orderDetailVO.setOrderProductFlags(dataModel.orderProductFlags);
        orderDetailVO.setClientId(dataModel.orderDetailVo.getClientId());
        orderDetailVO.setOrderType(dataModel.orderType);
        orderDetailVO.setSrcWHId(dataModel.orderDetailVo.getSrcWHId());
        orderDetailVO.setDestWHId(dataModel.orderDetailVo.getDestWHId());
        dataModel.localOrderPermission.setCloudPermission(dataModel.isCloudFlag);

        // For a stopped sales order, edit permission is turned off on the shared
        // localOrderPermission, so it stays off for screens opened later from this bill.
        boolean stopSales = "sales".equals(dataModel.orderType) && !TextUtils.isEmpty(dataModel.orderDetailVo.getOrderStatus()) &&
                "stop".equals(dataModel.orderDetailVo.getOrderStatus());
        LocalOrderPermission localOrderPermission = dataModel.localOrderPermission;
        localOrderPermission.setEditOrderPermission(localOrderPermission.isEditOrderPermission() && !stopSales);

        Intent intent = ProcessProductCombinationActivity.createIntent(this, orderDetailVO);
        Bundle b = new Bundle();
        b.putSerializable("localOrderPermission", dataModel.localOrderPermission);
        // A "wait" status adds isWait. The result returns as 10008 and goes to the sub product
        // section.
        if (!TextUtils.isEmpty(dataModel.orderDetailVo.getOrderStatus()) && "wait".equals(dataModel.orderDetailVo.getOrderStatus())) {
            b.putBoolean("isWait", true);
        }
        b.putSerializable("orderId", dataModel.orderId);
        b.putBoolean("isCloudFlag", dataModel.isCloudFlag);
        intent.putExtras(b);
        startActivityForResult(intent, 10008);
    }

    /**
     * Collects the data printing needs. A delivery date that sdf cannot parse only prints the
     * stack trace and leaves the date unset.
     */
    public BillBluePrintContractParam buildPrintParam() {
        BillBluePrintContractParam param = new BillBluePrintContractParam();
        param.setAddresses(dataModel.addresses);
        try {
            if (dataModel.orderDetailVo.getDelyDate() != null) {
                param.setDeliveryDate(dataModel.sdf.parse(dataModel.orderDetailVo.getDelyDate()));
            } else {
                param.setDeliveryDate(null);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        param.setHasViewUpdatePricePermission(OrderPricePermission.getInstance().hasPricePermission(activity, dataModel.orderType));

        param.setOrderDetailVo(dataModel.orderDetailVo);
        param.setOrderType(dataModel.orderType);
        param.setOrderProductFlags(dataModel.orderProductFlags);
        param.setOwnerVO(PrintDataManager.getInstance().getOwnerInfo());
        param.setLogisticOrderListAll(dataModel.logisticOrderListAll);
        return param;
    }

    /**
     * Handles product-data responses; returns null in every case.
     */
    @Override
    public Object onProductDataResponse(ProDetailProductsNormalDataBinding.RESPONSE_ACTION action, Object... args) {
        switch (action) {
            case refreshCalculateOrderAmt:
                adapter.createDetailPanel(recyclerView).setSaveEnabled((Boolean) args[0]);
                break;
            case updateAdapter:
                adapter.reload();
                if ("purchaseApply".equals(dataModel.orderType)) {
                    adapter.createPurchaseApplyBinding(recyclerView).initData();
                } else {
                    adapter.createSubProductAdapter(recyclerView).initData();
                }
                break;
            case refreshView:
                refreshAdapters();
                break;
            default:
                break;
        }
        return null;
    }

    /**
     * Handles product-header actions. List_hidden and WMS_List_hidden return a Boolean; every
     * other case returns null.
     */
    @Override
    public Object dispatchAction(PROTOP_REQUEST_ACTION action, Object... param) {
        switch (action) {
            case AddGoods:
                openSelectProduct();
                break;
            case ScanAddGoods:
                scanHandler.resumeScan(dataModel);
                break;
            case List_hidden:
                // The collapsed state read before the change is passed to setExpanded and returned
                // to the caller.
                boolean isCollapsed = adapter.isCollapsed();
                adapter.setExpanded(isCollapsed);
                adapter.reload();
                return isCollapsed;
            case Adapter_datachanged:
                adapter.reload();
                break;
            case RefreshCalculateOrderAmt:
                // Transfers return at once. Delivery and receive always enable save; other types
                // take param[0] for save and refresh totals by type.
                if ("transfer".equals(dataModel.orderType)) return null;
                if ("delivery".equals(dataModel.orderType) ||
                        "receive".equals(dataModel.orderType)) {
                    adapter.createDetailPanel(recyclerView).setSaveEnabled(true);
                } else {
                    adapter.createDetailPanel(recyclerView).setSaveEnabled((Boolean) param[0]);

                    if ("delivery".equals(dataModel.orderType) ||
                            "receive".equals(dataModel.orderType)) {
                    } else {
                        if ("purchaseApply".equals(dataModel.orderType)) {
                            productDataBinding.reloadData();
                            adapter.createPurchaseApplyBinding(recyclerView).refreshTotal();
                        } else if ("process".equals(dataModel.orderType)) {
                            ((ProDetailProduvtsDatabinding) productDataBinding).refreshCostInfo();
                            ((BillDetailAdapter2) adapter).createProductAdapter(recyclerView).refreshTotalInfo();
                        } else {
                            productDataBinding.reloadData();
                            adapter.createSubProductAdapter(recyclerView).refreshTotal();
                        }
                    }
                }
                break;
            case resetDetails:
                // Without arguments the order is always reloaded, with arguments only when the
                // first one is true. The product section is reinitialised either way.
                if (param != null && param.length > 0) {
                    boolean needRefreshPrice = (Boolean) param[0];
                    if (needRefreshPrice) {
                        productDataBinding.getOrder();
                        adapter.reload();
                    }
                } else {
                    productDataBinding.getOrder();
                    adapter.reload();
                }
                if ("purchaseApply".equals(dataModel.orderType)) {
                    adapter.createPurchaseApplyBinding(recyclerView).initData();
                } else {
                    adapter.createSubProductAdapter(recyclerView).initData();
                }
                break;
            case calculateTaxAmt:
                amtDataBinding.recalcTaxAmt();
                if ("delivery".equals(dataModel.orderType) ||
                        "receive".equals(dataModel.orderType)) {
                } else {
                    productDataBinding.reloadData();
                }
                break;
            case costFlagChange:
                boolean isSelected = (Boolean) param[0];
                dataModel.orderProductFlags.setOrderCostFlag(isSelected);
                break;
            case balanceFlagChange:
                boolean flag = (Boolean) param[0];
                dataModel.orderProductFlags.setOrderYardsBalanceFlag(flag);
                break;
            case balanceEdit:
                // Weight values are parsed with new BigDecimal, so non-numeric text throws
                // NumberFormatException. The meter values stay strings, and param[4] is the
                // balance flag.
                BigDecimal weights = new BigDecimal((String) param[0]);
                String meterStr = (String) param[1];
                BigDecimal perWeight = new BigDecimal((String) param[2]);
                String perMeterStr = (String) param[3];
                boolean balanceFlag = (Boolean) param[4];
                productDataBinding.updateAmounts(weights, meterStr, perWeight, perMeterStr, balanceFlag);
                adapter.reload();
                adapter.createSubProductAdapter(recyclerView).initData();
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
            case WMS_AddGoods:
                Intent cargoIntent = new Intent(this, WmsChooseGoodsActivity.class);
                // The ids of existing cargo and their distinct warehouse ids go to the chooser.
                // For example, three cargo in warehouses 4, 4 and 9 give three ids and the
                // warehouses 4 and 9. Results return as 18.
                if (!ParseUtils.isEmptyList(dataModel.wmsGoodsList)) {
                    ArrayList<String> cargoIdList = new ArrayList<>();
                    Set<Long> warehouseIdSet = new HashSet<>();
                    for (WMSCargoVO cargo : dataModel.wmsGoodsList) {
                        cargoIdList.add(String.valueOf(cargo.getId()));
                        warehouseIdSet.add(cargo.getWarehouseId());
                    }
                    cargoIntent.putExtra("cargoIdList", cargoIdList);
                    cargoIntent.putExtra("warehouseIdList", new ArrayList<>(warehouseIdSet));
                }
                startActivityForResult(cargoIntent, 18);
                break;
            case WMS_List_hidden:
                // Same pattern as List_hidden, applied to the WMS goods list.
                boolean isGoodVisible = adapter.isGoodsVisible();
                adapter.setGoodsHidden(isGoodVisible);
                adapter.reload();
                return isGoodVisible;
            case Refresh_ave_price:

                // After the average price refresh, the selection is cleared and the list reloaded;
                // the callback ignores its Boolean.
                operateDataBinding.confirmRefreshAvePrice(new ResultCallback<Boolean>() {
                    @Override
                    public void call(Boolean o) {
                        productDataBinding.clearSelection();
                        adapter.reload();
                        if ("purchaseApply".equals(dataModel.orderType)) {
                            adapter.createPurchaseApplyBinding(recyclerView).initData();
                        } else {
                            adapter.createSubProductAdapter(recyclerView).initData();
                        }
                    }
                }, -1);
                break;
            case cancelScan:
                // After releasing and nulling, onEventSuccess, onResume and onDestroy skip the
                // scanner.
                if (scanHandler != null) {
                    scanHandler.release();
                    scanHandler = null;
                }
                break;
            default:
                break;
        }
        return null;
    }

    /**
     * Handles bill-to-bill actions from the bottom relation section.
     */
    @Override
    public void onRelatedBillAction(BillBottomBillToBillViewBinding.REQUEST_ACTION action, Object... args) {
        switch (action) {
            case relativeSalPurchaseBill:
                openRelatedOrder();
                break;
            case getOrderDetail:
                operateDataBinding.loadOrderDetail();
                break;
            case initData:
                refreshAdapters();
                break;
            case getClientJson:
                topDataBinding.loadClientInfo();
                break;
            case reject_success:
                // After a rejection the caller gets RESULT_OK. The response's order replaces the
                // model's before the detail handling runs again.
                setResult(RESULT_OK);
                dataModel.orderDetailVo = (OrderVO) ((HttpResult) args[0]).getData();
                operateDataBinding.handleOrderDetailResult(null, null);
                break;
            default:
                break;
        }
    }

    /**
     * Blocks clicks on the operation view for 300 ms after a scan refresh, then shows the scan
     * result in the matching product section. operationView must be a BaseBillView.
     */
    @Override
    public void onOrderRefreshed() {
        ((BaseBillView) operationView).setForbidClick(true);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ((BaseBillView) operationView).setForbidClick(false);
            }
        }, 300L);
        if ("purchaseApply".equals(dataModel.orderType)) {
            adapter.createPurchaseApplyBinding(recyclerView).refreshScanResult();
        } else {
            adapter.createSubProductAdapter(recyclerView).refreshScanResult();
        }
    }

    @Override
    public void onPermissionAction(PermissionViewBinding.REQUEST_ACTION action) {
        switch (action) {
            case no_editOrderPermission:
                // Process bills skip the full refresh but still refresh the payment area.
                if (!"process".equals(dataModel.orderType)) {
                    refreshAdapters();
                }
                adapter.createDetailPanel(recyclerView).refreshPayment();
                break;
            default:
                break;
        }
    }

    /**
     * Handles amount-data responses, each shown on the detail panel; returns null.
     */
    @Override
    public Object onAction(ProDetailAMTDataBinding.RESPONSE_ACTION action, Object... args) {
        switch (action) {
            case loadClientAmtSuccess:
                ClientAmt clientAmt = (ClientAmt) args[0];
                adapter.createDetailPanel(recyclerView).showClientAmt(clientAmt);
                break;
            case getNumSuccess:
                adapter.createDetailPanel(recyclerView).reset();
                break;
            case getClientUnPaiedMoney_success:
                adapter.createDetailPanel(recyclerView).showDebtAmt(BigDecimal.valueOf(((Double) args[0]).doubleValue()));
                break;
            default:
                break;
        }
        return null;
    }

    /**
     * Handles top-data responses; returns null in every case.
     */
    @Override
    public Object onTopDataAction(BillDetailTopDataBinding.RESPONSE_ACTION action, Object... args) {
        switch (action) {
            case setAddressList:
                adapter.createFooterAdapter(recyclerView).refreshAddressList();
                break;
            case handleOrderClient:
                // The footer dialog needs at least four arguments; with fewer, the response is
                // only logged.
                if (args != null && args.length >= 4) {
                    adapter.createFooterAdapter(recyclerView).showDialog(args);
                } else {
                    LogUtils.logTaggedEvent(name, ">>> handleOrderClient ERORR");
                }
                break;
            case handleOrderNumber:
                adapter.createFooterAdapter(recyclerView).refreshButtons();
                break;
            case createLocalStr_PostSalePurchaseBean:
                operateDataBinding.cacheLocalOrderDetail();
                break;
            case replacementMsg:
                adapter.createFooterAdapter(recyclerView).showMessage(args);
                break;
            case getClientUnPaiedMoney:
                amtDataBinding.loadUnpaidMoney((Long) args[0]);
                break;
            default:
                break;
        }
        return null;
    }

    /**
     * Handles operate-binding responses. getOrderTotalMoney and getAllProductIdList return values;
     * the rest return null. emptyFlag is used when no String argument came, so the detail screens
     * open without the print flag.
     */
    @Override
    public Object onBottomOperateResponse(ProDetailBottomOperateDatabinding.RESPONSE_ACTION action, Object... p) {
        String emptyFlag = "";
        switch (action) {
            case getClientAmt:
                if (amtDataBinding != null) {
                    amtDataBinding.loadClientStatistics();
                }
                break;
            case initData:
                refreshAdapters();
                break;
            // Existing bills bind their permission views here after loading.
            // adapter.scrollToPosition then gets -1 or -2 depending on the state, or stays
            // unchanged.
            case initYCButterKnife:
                LogUtils.logTaggedEvent(name, ">>>  initYCButterKnife");

                bindPermissionViews();

                if ("receive".equals(dataModel.orderType) || "delivery".equals(dataModel.orderType) || "purchaseApply".equals(dataModel.orderType)) {
                    // purchaseApply keeps its position only for a non-head branch with an
                    // editable, not read-only, undelivered and unreceived application; otherwise
                    // it gets -1.
                    if ("purchaseApply".equals(dataModel.orderType)) {
                        if (!PrintDataManager.getInstance().isHeadBranch() && !dataModel.orderDetailVo.isParallelUnitReadonlyFlag() && dataModel.localOrderPermission.isEditOrderPermission()
                                && "unDelivered".equals(dataModel.orderDetailVo.getDeliveryStatus()) && "unReceived".equals(dataModel.orderDetailVo.getReceiveStatus())) {
                        } else {
                            adapter.scrollToPosition(-1);
                        }
                    } else {
                        // Reads as (editable && !readOnly) || rejected. Rejected delivery or
                        // receive bills get -2, editable ones stay unchanged, and the rest get -1.
                        if (dataModel.localOrderPermission.isEditOrderPermission() && !dataModel.orderDetailVo.isParallelUnitReadonlyFlag() || dataModel.orderDetailVo.isRejectFlag()) {
                            if (dataModel.orderDetailVo.isRejectFlag()) {
                                adapter.scrollToPosition(-2);
                            }
                        } else {
                            adapter.scrollToPosition(-1);
                        }
                    }
                } else {
                    // Other types stay unchanged only when editable, not read-only, not past
                    // approval and not stopped; otherwise they get -1.
                    if (dataModel.localOrderPermission.isEditOrderPermission() && !dataModel.orderDetailVo.isParallelUnitReadonlyFlag()
                            && !dataModel.localOrderPermission.isAfterApproval()
                            && !"stop".equals(dataModel.orderDetailVo.getOrderStatus())) {

                    } else {
                        adapter.scrollToPosition(-1);
                    }

                }
                break;
            case setClientAndAddress:
                topDataBinding.applyClientInfo((ClientInfoVO) p[0]);
                break;
            case updateWriteoffInfor:
                if ("purchaseRefund".equals(dataModel.orderType) || "salesRefund".equals(dataModel.orderType)) {
                    // Refund bills update the write-off state on their own panel; every other type
                    // except transfer resets the detail panel form.
                    BillDetailAdapter4 billDetailAdapter4 = (BillDetailAdapter4) adapter;
                    billDetailAdapter4.createDetailPanel(recyclerView).updateWriteoffState();
                } else if (!"transfer".equals(dataModel.orderType)) {
                    adapter.createDetailPanel(recyclerView).resetForm();
                }
                break;
            case getOrderTotalMoney:
                return amtDataBinding.getPrepaidWriteoffAmt();
            case getClientJson:
                topDataBinding.loadClientInfo();
                break;
            case copyOrderFinished:
                // Opens the copy screen for the bill type; process copies open with
                // "processDetail" as their source page.
                if ("sales".equals(dataModel.orderType)) {
                    openCopySales();
                } else if ("purchase".equals(dataModel.orderType)) {
                    openCopyPurchase();
                } else if ("transfer".equals(dataModel.orderType)) {
                    openTransferBill();
                } else if ("process".equals(dataModel.orderType)) {
                    openProcessBill(this, dataModel.orderDetailVo, "processDetail");
                } else if ("salesRefund".equals(dataModel.orderType) || "purchaseRefund".equals(dataModel.orderType)) {
                    openCopyRefund();
                } else if ("purchaseApply".equals(dataModel.orderType)) {
                    openCopyPurchaseApply();
                }
                break;
            case printContinue:
                // p[0] must be a prepared BillBluePrintContractParam.
                OrderPrinter.newInstance(this, (BillBluePrintContractParam) p[0]).printOrder();
                break;
            case openPayListFinished:
                openPayList();
                break;
            case oneKeyReceiveFinished:
                if (!"purchaseApply".equals(dataModel.orderType)) {
                    adapter.createDetailPanel(recyclerView).refreshLogistic();
                }
                break;
            case saveAndcreateFinished:
                openNewBill();
                break;
            case deleteFinished:
                // The launching intent itself is returned as the result data.
                activity.setResult(Activity.RESULT_OK, activity.getIntent());
                finish();
                break;
            case salesRefundToPurchaseRefund:
                openCreateReturn((OrderVO) p[0]);
                break;
            case continuePurchase:
                openContinuePurchase((OrderVO) p[0]);
                break;
            case loadDataError:
                finish();
                break;
            case continueProcessFinished:
                // Process bills continue from "processDetail"; others use the fromWhere set by the
                // selectVendorToProcess action.
                if ("process".equals(dataModel.orderType)) {
                    openProcessBill(this.activity, (OrderVO) p[0], "processDetail");
                } else {
                    openProcessBill(this.activity, (OrderVO) p[0], dataModel.fromWhere);
                }
                break;
            case receiveOrderFinish:
                openReceivedSaleDetail(p != null && p.length > 0 && p[0] instanceof String ? (String) p[0] : emptyFlag);
                break;
            case ocrPassFinish:
                openSaleDetail("");
                break;
            case onGetOcrLog_success:
                adapter.createLogBinding(recyclerView).showOcrLog((List) p[0]);
                break;
            case onGetCloudLog_success:
                adapter.createLogBinding(recyclerView).showCloudLog();
                break;
            case onGetPurchaseApplyLog_success:
                adapter.createLogBinding(recyclerView).showPurchaseApplyLog();
                break;
            case cancelOcr_success:
                // == works because an autoboxed true is the cached Boolean.TRUE instance. Any
                // other value does nothing.
                if (p[0] == Boolean.TRUE) {
                    ToastUtils.showShortToast(this.activity, getResources().getString(R.string.revert_ok));
                    Intent i = new Intent(this.activity, QuickSalesDetailActivity3_N.class);
                    i.putExtra("orderId", String.valueOf(dataModel.orderId));
                    startActivity(i);
                    finish();
                }
                break;
            case passOcr_success:
                openSaleDetail(p != null && p.length > 0 && p[0] instanceof String ? (String) p[0] : emptyFlag);
                break;
            case refresh_print_count:
                adapter.createFooterAdapter(recyclerView).refreshClient();
                break;
            case getAllProductIdList:
                return productDataBinding.getProListParam();
            case changeOrderAllProducts:
                // Replaces the product binding's list parameters with the ones the operate binding
                // built.
                OrderProListParam orderProListParam = (OrderProListParam) p[0];
                productDataBinding.setProListParam(orderProListParam);
                break;
            case displayProcess:
                adapter.createOrderProcessBinding(recyclerView).initData();
                break;
            case createSaleReturn:
                openCreateReturn((OrderVO) p[0]);
                break;
            case createPurchaseReturn:
                openCreateReturn((OrderVO) p[0]);
                break;
            case createPurchaseApply:
                openCreatePurchaseApply((OrderVO) p[0]);
                break;
            case saveAndCreateSuccess:
                // Sales, purchase and process refresh the payment area; every type except transfer
                // reinitialises the bottom bill section.
                if ("sales".equals(dataModel.orderType)
                        || "purchase".equals(dataModel.orderType)
                        || "process".equals(dataModel.orderType)) {
                    adapter.createDetailPanel(recyclerView).refreshPayment();
                }
                if (!"transfer".equals(dataModel.orderType)) {
                    adapter.createBottomBillBinding(recyclerView).initData();
                }
                break;
            case createUpdateOrderBegin:
                if (null != scanHandler) {
                    // Scanning stays off until onEventSuccess turns it back on after the task
                    // finishes.
                    scanHandler.setScanForbidden(true);
                }
                break;
            case refreshView:
                refreshAdapters();
                // After a refresh, bills that are not editable, are read-only or are stopped get
                // -1.
                if (dataModel.localOrderPermission.isEditOrderPermission()
                        && !dataModel.orderDetailVo.isParallelUnitReadonlyFlag()
                        && !"stop".equals(dataModel.orderDetailVo.getOrderStatus())) {
                } else {
                    adapter.scrollToPosition(-1);
                }
                break;
            case produceProcessFinished:
                openProcessBill(this, (OrderVO) p[0], "processDetail");
                break;
            case getClientUnPaiedMoney:
                amtDataBinding.loadUnpaidMoney(dataModel.orderDetailVo.getClientId());
                break;
            case loadWMSGoodsSuccess:
                adapter.updateWmsProducts();
                break;
            case wms_stay_confirm:
                // p[0] travels with the order and flags to the confirmation screen; the result
                // returns as 10048 to the product section.
                TransferStore.obtain(true).put(dataModel.orderDetailVo).put(dataModel.orderProductFlags).put(p[0]);
                Intent intent = new Intent(this, CloudStayConfirmProductListActivity.class);
                intent.putExtra("orderType", dataModel.orderType);
                startActivityForResult(intent, 10048);
                break;
            case markExceptionSuccess:
                // A billing flag of 0 becomes 1 with the abnormal icon and text, and 1 becomes 0
                // with the normal ones. Any other value changes nothing, and the operation view is
                // reinitialised either way.
                if (dataModel.wmsBillOrderVO.getChargingBillingResultVO().getBillingFlag().intValue() == 0) {
                    dataModel.wmsBillOrderVO.getChargingBillingResultVO().setBillingFlag(1);
                    ToastUtils.showShortToast(activity, activity.getString(R.string.confirm_mark_exception_success));
                    markIcon.setImageResource(R.mipmap.icon_exception_mark);
                    markText.setText(getString(R.string.wms_bill_list_item_bill_abnormal));
                } else if (dataModel.wmsBillOrderVO.getChargingBillingResultVO().getBillingFlag().intValue() == 1) {
                    dataModel.wmsBillOrderVO.getChargingBillingResultVO().setBillingFlag(0);
                    ToastUtils.showShortToast(activity, activity.getString(R.string.confirm_undo_exception_success));
                    markIcon.setImageResource(R.mipmap.icon_normal_mark);
                    markText.setText(getString(R.string.wms_bill_list_item_bill_normal));
                }
                operationView.initData();
                break;
            case setAddressList:
                adapter.createFooterAdapter(recyclerView).refreshAddressList();
                break;
            case purchaseApply_reject_success:
                finish();
                break;
            case purchaseApply_receive_success:
                openPurchaseApplyDetail(p != null && p.length > 0 && p[0] instanceof String ? (String) p[0] : emptyFlag);
                break;
            default:
                break;
        }
        return null;
    }

    /**
     * Tags the content view with the new-order flag as a Boolean; both init paths call this last.
     */
    protected void markNewOrderTag() {
        View decorView = getWindow().findViewById(android.R.id.content);
        if (decorView != null) {
            decorView.setTag(Boolean.valueOf(dataModel.isNewOrder));
        }
    }

    /**
     * Existing bills load through loadOrderDetail, and its responses drive rendering and
     * permission binding. A new bill without an order does nothing. A new bill with an order
     * renders at once, disables save, and loads client info and statistics before binding
     * permissions.
     */
    protected void loadOrderData() {
        if (!dataModel.isNewOrder) {
            operateDataBinding.loadOrderDetail();
        } else {
            if (dataModel.orderDetailVo == null) {
                return;
            }
            refreshAdapters();
            // the amounts (contract amount) as the amount panel works them out, drawn or not yet
            adapter.createDetailPanel(recyclerView).setSaveEnabled(false);
            topDataBinding.loadClientInfo();
            amtDataBinding.loadClientStatistics();
            bindPermissionViews();
        }
    }

    /**
     * Sets up the list. Drag moves are passed to the product binding, the adapter from
     * createAdapter gets its starting position, change animations are turned off, and scrolling
     * keeps the title tabs in step.
     */
    public void initRecyclerView() {
        recyclerView = (SwipeMenuRecyclerView) findViewById(R.id.recycler_product);
        LinearLayoutManager layoutManager =
                new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);

        ItemMoveCallback callback = new ItemMoveCallback() {

            @Override
            public void onMove(RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
                // Only moves that canMoveItem allows reach the model. Adapter positions become
                // product-list indexes through getItemOffset.
                if (adapter.canMoveItem(source, target)) {
                    if (!"process".equals(dataModel.orderType)) {
                        int realSourcePosition = adapter.getItemOffset(source.getAdapterPosition());
                        int realEndItemPosition = adapter.getItemOffset(target.getAdapterPosition());
                        productDataBinding.moveItem(realSourcePosition, realEndItemPosition);
                    } else {
                        // Item type 5 maps to productType 2 and any other type to 1; swapProducts
                        // receives that value with both indexes.
                        int productType = ((BillAdapterBean) adapter.getData().get(source.getAdapterPosition())).itemType == 5 ? 2 : 1;
                        int realSourcePosition = adapter.getItemOffset(source.getAdapterPosition());
                        int realEndItemPosition = adapter.getItemOffset(target.getAdapterPosition());
                        ((ProDetailProduvtsDatabinding) productDataBinding).swapProducts(realSourcePosition, realEndItemPosition, productType);
                    }
                }
            }

            @Override
            public void onDragEnd() {
            }
        };
        // Dragging is enabled for the whole list, while canMoveItem decides which rows actually
        // move.
        callback.setDragEnabled(true);
        new ItemTouchHelper(callback).attachToRecyclerView(recyclerView);

        adapter = createAdapter();

        // Starting value for adapter.scrollToPosition: 0 for delivery and receive, 1 for transfer,
        // process and refunds, -2 for cloud, -1 for OCR and stopped bills, and 1 otherwise. The
        // type checks come first, so a cloud transfer still gets 1.
        if ("delivery".equals(dataModel.orderType) || "receive".equals(dataModel.orderType)) {
            adapter.scrollToPosition(0);
        } else if ("transfer".equals(dataModel.orderType) || "process".equals(dataModel.orderType) || "salesRefund".equals(dataModel.orderType) || "purchaseRefund".equals(dataModel.orderType)) {
            adapter.scrollToPosition(1);
        } else if (dataModel.isCloudFlag) {
            adapter.scrollToPosition(-2);
        } else if (dataModel.isOCRFlag) {
            adapter.scrollToPosition(-1);
        } else {
            if (dataModel.orderDetailVo != null && "stop".equals(dataModel.orderDetailVo.getOrderStatus())) {
                adapter.scrollToPosition(-1);
            } else {
                adapter.scrollToPosition(1);
            }
        }
        recyclerView.setAdapter((RecyclerView.Adapter) adapter);
        SimpleItemAnimator itemAnimator = (SimpleItemAnimator) recyclerView.getItemAnimator();
        // With change animations off, refreshed items redraw in place without the default
        // cross-fade.
        itemAnimator.setSupportsChangeAnimations(false);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView view, int newState) {
                super.onScrollStateChanged(view, newState);
                // Tab sync runs only when scrolling stops (state 0 is SCROLL_STATE_IDLE) and while
                // the title binding is still alive.
                if (titleBinding != null && newState == 0) {
                    int firstPosition = ((LinearLayoutManager) recyclerView
                            .getLayoutManager()).findFirstVisibleItemPosition();
                    titleBinding.updateTabByRange(firstPosition, adapter.getSelectedPositions());
                }
            }

            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                super.onScrolled(view, dx, dy);
                // shouldScroll makes this pass run once, and the target is reset to -1 so later
                // scroll events do nothing.
                if (shouldScroll && scrollTargetPosition > -1) {
                    shouldScroll = false;
                    LogUtils.logInfo(">>>  onScrolled");
                    scrollToPosition(recyclerView, scrollTargetPosition);
                    scrollTargetPosition = -1;
                }
            }
        });
    }

    /**
     * Ignores negative positions and layouts that are not linear. A target after firstItem and up
     * to lastItem is aligned by scrolling by its child's top offset; e.g. with firstItem 3,
     * position 5 uses child 2. A target at or before firstItem, or beyond lastItem, goes to smoothScrollToPosition,
     * and a target beyond lastItem also arms the second pass in onScrolled.
     */
    public void scrollToPosition(RecyclerView mRecyclerView, int position) {
        if (mRecyclerView == null || position < 0) {
            return;
        }
        if (!(mRecyclerView.getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }
        int firstItem = ((LinearLayoutManager) mRecyclerView.
                getLayoutManager()).findFirstVisibleItemPosition();
        int lastItem = ((LinearLayoutManager) mRecyclerView.
                getLayoutManager()).findLastVisibleItemPosition();
        if (position <= firstItem) {
            mRecyclerView.smoothScrollToPosition(position);
        } else if (position <= lastItem) {
            int top = mRecyclerView.getChildAt(position - firstItem).getTop();
            mRecyclerView.scrollBy(0, top);
        } else {
            // 目标在可见区域之后，滚动结束后再二次定位
            mRecyclerView.smoothScrollToPosition(position);
            scrollTargetPosition = position;
            shouldScroll = true;
        }
    }

    /**
     * Applies permission rules to each section's root view: the detail panel except for
     * purchaseApply, the product sections by type, the footer, and the order process section
     * except for receive, delivery, refunds and purchaseApply.
     */
    void bindPermissionViews() {
        if (!"purchaseApply".equals(dataModel.orderType)) {
            permissionBinding.applyAllPermissions(adapter.createDetailPanel(recyclerView).getRootView());
        }

        if ("process".equals(dataModel.orderType)) {
            permissionBinding.applyAllPermissions(adapter.createProductAdapter(recyclerView).getRootView());
            permissionBinding.applyAllPermissions(adapter.createDetailAdapter(recyclerView).getRootView());
        } else if ("purchaseApply".equals(dataModel.orderType)) {
            permissionBinding.applyAllPermissions(adapter.createPurchaseApplyBinding(recyclerView).getRootView());
        } else {
            permissionBinding.applyAllPermissions(adapter.createSubProductAdapter(recyclerView).getRootView());
        }

        permissionBinding.applyAllPermissions(adapter.createFooterAdapter(recyclerView).getRootView());

        if (!"receive".equals(dataModel.orderType) && !"delivery".equals(dataModel.orderType)
                && !"salesRefund".equals(dataModel.orderType) && !"purchaseRefund".equals(dataModel.orderType)
                && !"purchaseApply".equals(dataModel.orderType)
        ) {
            permissionBinding.applyAllPermissions(adapter.createOrderProcessBinding(recyclerView).itemView);
        }
    }

    /**
     * Handles WMS cargo row actions; returns null in every case.
     */
    @Override
    public Object onWmsProductAction(BillDetailWMSProductViewBinding.REQUEST_ACTION action, Object... p) {
        switch (action) {
            case ITEM_DELETE:
                int deleteItem = (Integer) p[0];
                // The adapter position is turned into a wmsGoodsList index before the removal, and
                // the list is then reloaded.
                int realPosition = adapter.toWmsPosition(deleteItem);
                dataModel.wmsGoodsList.remove(realPosition);
                adapter.reload();
                break;
            case RELATEDORDER_CLICK:
                // Opens the stock consume list for the cargo's id, passed as text.
                StockConsumeListActivity.start(this, String.valueOf(((WMSCargoVO) p[0]).getId()));
                break;
            default:
                break;
        }
        return null;
    }


}
