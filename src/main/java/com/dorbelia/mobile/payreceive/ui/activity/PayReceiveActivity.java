/*
 * Screen for a gathering bill when queryType is customer, or a payment bill otherwise, set up from
 * the intent extras that the static start methods write. onCreate decides the permission and
 * builds PayReceiveViewBinding and PayReveiveDataBinding. It then either resolves the client from
 * an order id or goes straight to loadIntentData. Most actions are forwarded to the data binding
 * as DealFlag dispatches, and results come back through the PayReveiveCallback methods here, since
 * the activity passes itself to PayReveiveDataBinding.create. dataModel, the current branch and
 * the selected pay way are shared state; when they are replaced, the code pushes them into both
 * bindings again.
 */
package com.dorbelia.mobile.payreceive.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.biz.product.util.AccessLogHelper;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.client.PayReceiveListActivity;
import com.dorbelia.mobile.activity.me.OnlinePayWayListActivity;
import com.dorbelia.mobile.activity.me.PayWayListActivity;
import com.dorbelia.mobile.bean.client.BatchGatheringPaymentQueryVO;
import com.dorbelia.mobile.bean.client.ClientAmt;
import com.dorbelia.mobile.bean.event.PaywayEditEvent;
import com.dorbelia.mobile.deal.controller.PayWayController;
import com.dorbelia.mobile.payreceive.data.PayReveiveDataBinding;
import com.dorbelia.mobile.payreceive.data.PayReveiveDataModel;
import com.dorbelia.mobile.payreceive.data.PayReveiveOnlinePayData;
import com.dorbelia.mobile.payreceive.ui.widget.PayReceiveViewBinding;
import com.dorbelia.mobile.session2.PrintDataManager;
import com.dorbelia.mobile.utility.OrderPermissionHelper;
import com.zalvania.base.activity.BaseActivity;
import com.zalvania.base.activity.common.callback.ResultCallback;
import com.zalvania.base.common.bean.ClientInfoVO;
import com.zalvania.base.common.bean.crm.client.ClientPaymentVO;
import com.zalvania.base.common.bean.crm.client.PayReceiveListResp;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.common.bean.me.BranchCacheVO;
import com.zalvania.base.common.bean.me.BranchInfoListVO;
import com.zalvania.base.common.bean.sys.PayWayVO;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.http.container.HttpContainerCallback;
import com.zalvania.base.http.container.HttpContainerFactory;
import com.zalvania.base.http.container.HttpTask;
import com.zalvania.base.http.container.RequestInfo;
import com.zalvania.base.permission.OrderPermissionManager;
import com.zalvania.base.widget.dialog.base.MessageDialogFactory;
import com.zalvania.base.widget.utils.LogUtils;
import com.zalvania.base.widget.utils.ParseUtils;
import com.zalvania.base.widget.utils.ToastUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 收款单/付款单
 */
public class PayReceiveActivity extends BaseActivity implements PayReveiveDataBinding.PayReveiveCallback, PayReceiveViewBinding.Presenter {


    /**
     * Set from the isPrint extra in loadIntentData, which then dispatches a print right away. It
     * is cleared once showOrderDetail has loaded an order successfully.
     */
    boolean printRequested;

    /**
     * Branch ids of the client, taken in onClientDetail only when the client has a type. They are
     * passed on when the list command opens the bill list, and the field stays null until then.
     */
    private List<Long> branchIdList;
    /**
     * Branch ids sent with every onRefresh query. Read from the queryBranchIds extra, reduced to
     * the main branch for vendor bills, and set to null once a loaded order names a master branch,
     * so later refreshes send no ids.
     */
    ArrayList<Long> queryBranchIds;
    /**
     * Read from the branchIds extra in onCreate. For vendor bills it is reduced to the main branch
     * id, and new main-branch gathering bills copy it into the data model.
     */
    ArrayList<Long> branchIds;

    /**
     * Decided once in onCreate. When false, the view's branch check is disabled.
     */
    boolean hasOrderPermission = false;
    /**
     * True when the launching intent had no orderId. It chooses create versus view permission, the
     * initial branch, online pay data, the attachment reset after a list load and the access-log
     * label.
     */
    private boolean isNewOrder;

    private String billType; //单据类型 收款单:gathering 付款单:payment
    /**
     * From the REQUEST_CODE_ORDER_PAY_LIST extra, 0 when absent. A positive value means the caller
     * waits for a result, so showResult calls setJumpResult instead of opening another screen.
     */
    private int orderPayRequestCode;
    /**
     * Copied from the intent and returned unchanged in every result bundle that setJumpResult
     * builds.
     */
    private boolean hasSyncServer;
    /**
     * Set by a branch switch so that the next showPayList zeroes the top and input money once,
     * then cleared.
     */
    boolean needResetTopInput = false;

    /**
     * Set by onOrderSaved; onResume then reopens the saved order with startWithBranch and finishes
     * this screen.
     */
    boolean needRefreshOnlinePayFlag;
    /**
     * Id of the order saved with online pay data, reopened by onResume.
     */
    String onlinePayOrderId = null;

    /**
     * Created only for customer bills. When null, interceptOnlinePay returns false, loadPayWay and
     * openPayWayPicker use offline mode, and onOrderSaved schedules nothing.
     */
    PayReveiveOnlinePayData onlinePayData;
    /**
     * Holds the current branch and the branch page list. After replacing it, the code calls
     * setDataModel and bindDataModel so both bindings use the same instance.
     */
    PayReveiveDataModel dataModel;

    /**
     * Created and bound in onCreate before loadIntentData writes into it, and released in
     * onDestroy.
     */
    PayReceiveViewBinding viewBinding;
    PayReveiveDataBinding dataBinding;

    /**
     * Opens the screen knowing only an order. The noClientId flag makes onCreate look up the
     * client before loading. FLAG_ACTIVITY_NEW_TASK allows a start from a context that is not an
     * activity.
     */
    public static void startForOrderId(Context context, String typeId, String orderId) {
        Intent intent = new Intent(context, PayReceiveActivity.class);
        intent.putExtra("noClientId", true);
        intent.putExtra("queryType", typeId);
        intent.putExtra("orderId", orderId);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Starts a new bill for a client. No orderId is sent, so isNewOrder is true and a default pay
     * way is loaded.
     */
    public static void startWithObject(Context context, String objectId, String objectName, String typeId, String ClientCreateBy) {
        Intent intent = new Intent(context, PayReceiveActivity.class);
        intent.putExtra("objectName", objectName);
        intent.putExtra("objectId", objectId);
        intent.putExtra("queryType", typeId);
        intent.putExtra("createBy", ClientCreateBy);
        context.startActivity(intent);
    }

    /**
     * Opens an existing order without a branch; the branchId extra then reads as 0.
     */
    public static void startWithOrder(Context context, String objectId, String objectName, String typeId, String orderId, String ClientCreateBy) {
        Intent intent = new Intent(context, PayReceiveActivity.class);
        intent.putExtra("objectName", objectName);
        intent.putExtra("objectId", objectId);
        intent.putExtra("queryType", typeId);
        intent.putExtra("orderId", orderId);
        intent.putExtra("createBy", ClientCreateBy);
        context.startActivity(intent);
    }

    /**
     * Like startWithOrder, plus a branch id that initCurrentBranch uses and that openPayWayPicker
     * reads for online pay ways.
     */
    public static void startWithBranch(Context context, String objectId, String objectName, String typeId, String orderId, String ClientCreateBy, Long branchId) {
        Intent intent = new Intent(context, PayReceiveActivity.class);
        intent.putExtra("objectName", objectName);
        intent.putExtra("objectId", objectId);
        intent.putExtra("queryType", typeId);
        intent.putExtra("orderId", orderId);
        intent.putExtra("createBy", ClientCreateBy);
        intent.putExtra("branchId", branchId);
        context.startActivity(intent);
    }

    /**
     * Also sends a branch id list, stored under the queryBranchIds key and used by every onRefresh
     * query.
     */
    public static void startWithBranchList(Context context, String objectId, String objectName, String typeId, String orderId, String ClientCreateBy, ArrayList<Long> branchIds, Long branchId) {
        Intent intent = new Intent(context, PayReceiveActivity.class);
        intent.putExtra("objectName", objectName);
        intent.putExtra("objectId", objectId);
        intent.putExtra("queryType", typeId);
        intent.putExtra("orderId", orderId);
        intent.putExtra("queryBranchIds", branchIds);
        intent.putExtra("createBy", ClientCreateBy);
        intent.putExtra("branchId", branchId);
        context.startActivity(intent);
    }

    /**
     * With isPrint true, loadIntentData dispatches a print as soon as the screen is bound.
     */
    public static void startForPrint(Context context, String objectId, String objectName, String typeId, String orderId, boolean isPrint, String ClientCreateBy, Long branchId) {
        Intent intent = new Intent(context, PayReceiveActivity.class);
        intent.putExtra("objectName", objectName);
        intent.putExtra("objectId", objectId);
        intent.putExtra("queryType", typeId);
        intent.putExtra("orderId", orderId);
        intent.putExtra("isPrint", isPrint);
        intent.putExtra("createBy", ClientCreateBy);
        intent.putExtra("branchId", branchId);
        context.startActivity(intent);
    }

    /**
     * overPaid must not be null. It travels as a string and is parsed back into a BigDecimal that
     * becomes the client's advance amount and the initial total.
     */
    public static void startWithOverPaid(Context context, String objectId, String objectName, String typeId, BigDecimal overPaid, String ClientCreateBy, boolean hasSyncServer, Long branchId) {
        Intent intent = new Intent(context, PayReceiveActivity.class);
        intent.putExtra("objectName", objectName);
        intent.putExtra("objectId", objectId);
        intent.putExtra("queryType", typeId);
        intent.putExtra("overPaidAmt", overPaid.toString());
        intent.putExtra("createBy", ClientCreateBy);
        intent.putExtra("hasSyncServer", hasSyncServer);
        intent.putExtra("branchId", branchId);

        context.startActivity(intent);
    }

    /**
     * Casts context to Activity, so it must be called from one. The request code is also sent as
     * an extra, which tells the screen to return a result rather than open new screens after
     * saving.
     */
    public static void startForResult(Context context, String objectId, String objectName, String typeId, BigDecimal overPaid, String ClientCreateBy, boolean hasSyncServer, int requestCode, String orderId, boolean isPrint) {
        Intent intent = new Intent(context, PayReceiveActivity.class);
        intent.putExtra("objectName", objectName);
        intent.putExtra("objectId", objectId);
        intent.putExtra("queryType", typeId);
        intent.putExtra("overPaidAmt", overPaid.toString());
        intent.putExtra("createBy", ClientCreateBy);
        intent.putExtra("hasSyncServer", hasSyncServer);
        intent.putExtra("REQUEST_CODE_ORDER_PAY_LIST", requestCode);
        intent.putExtra("orderId", orderId);
        intent.putExtra("isPrint", isPrint);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }


    /**
     * Same as startForResult with a branch id added; it casts the context to Activity as well.
     */
    public static void startForResultWithBranch(Context context, String objectId, String objectName, String typeId, BigDecimal overPaid, String ClientCreateBy, boolean hasSyncServer, int requestCode, String orderId, boolean isPrint, Long branchId) {
        Intent intent = new Intent(context, PayReceiveActivity.class);
        intent.putExtra("objectName", objectName);
        intent.putExtra("objectId", objectId);
        intent.putExtra("queryType", typeId);
        intent.putExtra("overPaidAmt", overPaid.toString());
        intent.putExtra("createBy", ClientCreateBy);
        intent.putExtra("hasSyncServer", hasSyncServer);
        intent.putExtra("REQUEST_CODE_ORDER_PAY_LIST", requestCode);
        intent.putExtra("orderId", orderId);
        intent.putExtra("isPrint", isPrint);
        intent.putExtra("branchId", branchId);

        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    /**
     * 跳转
     * jumpTo:  list  返回单据列表Activity， pay 刷新应付信息
     */
    private void setJumpResult(String jumpTo, String orderId, boolean isPrint) {
        // Only records the result intent for the caller. Finishing is left to the calling code:
        // showResult and showMessage call finish, and onBackPressed goes through the back
        // handling.
        Intent mIntent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("jumpTo", jumpTo);
        bundle.putString("orderId", orderId);
        bundle.putBoolean("hasSyncServer", hasSyncServer);
        bundle.putBoolean("isPrint", isPrint);
        mIntent.putExtras(bundle);
        activity.setResult(RESULT_OK, mIntent);
    }

    @Override
    protected String getPageRouteName() {
        return "PayReceiveActivity";
    }

    /**
     * Permission is decided before the bindings exist. The view binding is created, given the
     * layout and bound before any data work, because loadIntentData writes into it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        name = PayReceiveActivity.class.getSimpleName();
        // Computed before loadClientByOrderId can write orderId back into the intent. An
        // order-only launch always carries orderId, so it counts as an existing bill.
        isNewOrder = TextUtils.isEmpty(getIntent().getStringExtra("orderId"));
        branchIds = (ArrayList) getIntent().getSerializableExtra("branchIds");
        // New bills need a branch-order or branch-payment create right and must also pass
        // hasMainBranchCreateRight. Existing bills only need the branch-order view right.
        if (isNewOrder) {
            //  新建订单需要包含分店订单创建权限或者分店收付款单创建权限
            hasOrderPermission = OrderPermissionManager.getInstance().hasCreateBranchOrderPermission(activity, null)
                    || OrderPermissionManager.getInstance().hasCreateBranchPaymentOrderPermission(activity, false);

            //  如果拥有权限  还要看是不是总店 如果是分店 则直接没有权限
            if (hasOrderPermission) {
                hasOrderPermission = OrderPermissionHelper.hasMainBranchCreateRight();
            }
        } else {
            hasOrderPermission = OrderPermissionManager.getInstance().hasViewBranchOrderPermission(activity, null);
        }
        viewBinding = PayReceiveViewBinding.create(this);
        dataBinding = PayReveiveDataBinding.create(this, name, this);

        setContentView(viewBinding.getLayoutId());
        viewBinding.bind(this);

        if (!hasOrderPermission) {
            //添加分店权限控制
            viewBinding.disableBranchCheck();
        }

        // Order-only launch. The client is fetched first, and loadIntentData runs from that
        // request's callback instead of here. The request is posted with a 100 ms delay, so it
        // starts after onCreate returns. If orderId or queryType is empty, the code falls through
        // to loadIntentData directly.
        if (getIntent().getBooleanExtra("noClientId", false)) {
            String orderId = getIntent().getStringExtra("orderId");
            String typeId = getIntent().getExtras().getString("queryType", "customer");
            if (!TextUtils.isEmpty(orderId) && !TextUtils.isEmpty(typeId)) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadClientByOrderId(orderId, typeId);
                    }
                }, 100);
                return;
            }
        }
        loadIntentData();
    }


    /**
     * Looks up the order's payment record by id and copies the first record's client name, client
     * id, created branch, branch ids and creator into the intent. loadIntentData then reads them
     * as if the screen had been opened with startWithBranchList. If the request fails,
     * loadIntentData still runs with the intent as it was.
     */
    void loadClientByOrderId(String orderId, String clientType) {
        BatchGatheringPaymentQueryVO paymentQueryVO = new BatchGatheringPaymentQueryVO();
        paymentQueryVO.setPageNum("0");
        paymentQueryVO.setPageSize("0");
        paymentQueryVO.setClientType(clientType);
        paymentQueryVO.setId(orderId);
        paymentQueryVO.setClientFlag(true);

        HttpTask httpTask = new HttpTask();
        httpTask.withUrl("/payment/orderPaymentAmt/query")
                .withBody(paymentQueryVO)
                .withResponseType(new TypeToken<HttpResult<PayReceiveListResp>>() {
                }.getType());
        HttpContainerFactory.getActivityContainer(activity, true)
                .withTask(httpTask)
                .start(new HttpContainerCallback() {
                    @Override
                    public boolean onResult(HttpResult result, RequestInfo requestInfo) {
                        PayReceiveListResp listResp = (PayReceiveListResp) result.getData();
                        if (listResp != null && !ParseUtils.isEmptyList(listResp.orderListVOS)) {
                            ClientPaymentVO vo = listResp.orderListVOS.get(0);
                            Long clientId = vo.getClientId();
                            String clientName = vo.getClientName();
                            Long branchId = vo.getClientCreatedBranchId();
                            // Copied into a new ArrayList so it can go into the intent as a
                            // Serializable extra. A null list stays null, and loadIntentData then
                            // keeps queryBranchIds as it is.
                            ArrayList<Long> queryBranchIds = vo.getClientBranchIds() != null ? new ArrayList<>(vo.getClientBranchIds()) : null;
                            String clientCreateBy = vo.getCreateBy();

                            getIntent().putExtra("objectName", clientName);
                            getIntent().putExtra("objectId", String.valueOf(clientId));
                            getIntent().putExtra("queryType", clientType);
                            getIntent().putExtra("orderId", orderId);
                            getIntent().putExtra("branchId", branchId);
                            getIntent().putExtra("queryBranchIds", queryBranchIds);
                            getIntent().putExtra("createBy", clientCreateBy);
                            loadIntentData();
                        }
                        return true;
                    }

                    @Override
                    public void onFailure(RequestInfo requestInfo) {
                        LogUtils.logTaggedEvent(name, "loadClientByOrderId >>>>>> onFailed");
                        loadIntentData();
                    }
                });

    }

    /**
     * Reads the launch extras and builds the screen. It parses the over-paid amount, derives
     * billType and the title, creates online pay data for customers, and initialises the data
     * binding and client amounts. It then picks the current branch and configures and binds the
     * view. It is reached from onCreate or from loadClientByOrderId, and ends by dispatching a
     * print when requested and loading a default pay way for new bills.
     */
    void loadIntentData() {
        final String objectId = getIntent().getStringExtra("objectId");
        String objectName = getIntent().getStringExtra("objectName");
        String typeId = getIntent().getStringExtra("queryType");
        String orderId = getIntent().getStringExtra("orderId");
        String clientCreateBy = getIntent().getStringExtra("createBy");
        String overPaidAmt = getIntent().getStringExtra("overPaidAmt");
        hasSyncServer = getIntent().getBooleanExtra("hasSyncServer", false);
        orderPayRequestCode = getIntent().getIntExtra("REQUEST_CODE_ORDER_PAY_LIST", 0);
        // The list is overwritten only when the extra is present; otherwise any earlier value is
        // kept.
        if (getIntent().getSerializableExtra("queryBranchIds") != null) {
            queryBranchIds = (ArrayList) getIntent().getSerializableExtra("queryBranchIds");
        }
        // A missing or null branchId extra reads as 0, which initCurrentBranch treats as having no
        // client branch.
        Long branchId = getIntent().getLongExtra("branchId", 0L);

        // Vendor bills query under the main branch only. A non-empty list such as [5, 7] becomes
        // [main branch id], while empty or null lists are left unchanged.
        if ("vendor".equals(typeId)) {
            if (!ParseUtils.isEmptyList(queryBranchIds)) {
                queryBranchIds.clear();
                queryBranchIds.add(OwnerVO.getOwnerVO().getMainBranchId());
            }
            if (!ParseUtils.isEmptyList(branchIds)) {
                branchIds.clear();
                branchIds.add(OwnerVO.getOwnerVO().getMainBranchId());
            }
        }

        BigDecimal overPaid;
        // An absent or empty overPaidAmt means zero; any other value must be a decimal string,
        // such as the ones the start methods write.
        if (TextUtils.isEmpty(overPaidAmt)) {
            overPaid = BigDecimal.ZERO;
        } else {
            overPaid = new BigDecimal(overPaidAmt);
        }
        billType = "customer".equals(typeId) ? "gathering" : "payment";

        String sectionTitle = "customer".equals(typeId) ? getResources().getString(R.string.new_order_payment) : (getString(R.string.paid_title));
        // Online pay data exists only for customer bills; isNewOrder is passed so it knows whether
        // the bill is new.
        if ("customer".equals(typeId)) {
            onlinePayData = new PayReveiveOnlinePayData(isNewOrder);
        }

        OwnerVO ownerVO = PrintDataManager.getInstance().getOwnerInfo();
        dataBinding.dispatch(PayReveiveDataBinding.DealFlag.Deal_initData, PayReveiveDataBinding.PayReceiveParams.create()
                .setClientId(typeId)
                .setOrderIdAndNumber(objectId, objectName)
                .setBranchId(orderId)
                .setOnlinePayCode(clientCreateBy));

        // The over-paid value becomes the client's advance amount. For example, overPaidAmt
        // "25.50" gives advanceAmt 25.50 here and a view total of 25.50 below.
        ClientAmt clientAmt = new ClientAmt();
        clientAmt.advanceAmt = overPaid;
        dataBinding.dispatch(PayReveiveDataBinding.DealFlag.DEAL_ClientAmt, PayReveiveDataBinding.PayReceiveParams.create().setClientAmt(clientAmt));
        // initCurrentBranch replaces dataModel, so the model is handed to the bindings only after
        // this call.
        initCurrentBranch(branchId);
        // The view's discount flag comes from canSubmit with the biz:single:view:discount key.
        boolean hasDiscount = canSubmit("biz:single:view:discount", "", false);

        viewBinding.setParams(objectId, billType, sectionTitle, objectName, null, hasDiscount, isNewOrder, clientCreateBy)
                .setTotalAmt(overPaid);
        viewBinding.setDataModel(dataModel).setOnlinePayData(onlinePayData);
        dataBinding.bindDataModel(dataModel)
                .bindOnlinePayData(onlinePayData);

        viewBinding.bindView(true);
        List<String> permissions = new ArrayList<>();
        // The editOrderNumber permission is granted only when the owner's business settings have
        // isCustNoFlag.
        if (ownerVO.getOwnerBizVO().isCustNoFlag()) {
            permissions.add("editOrderNumber");
        }
        viewBinding.setPermissionList(permissions);

        printRequested = getIntent().getBooleanExtra("isPrint", false);
        if (printRequested) {
            dataBinding.dispatch(PayReveiveDataBinding.DealFlag.Deal_print, null);
        }

        // New bills load a default pay way now; existing bills take theirs from the order in
        // showOrderDetail.
        if (TextUtils.isEmpty(orderId)) {
            loadPayWay(false);
        }
    }

    /**
     * Creates a fresh dataModel with an empty current branch and fills it only for new bills
     * opened from the main branch. A gathering bill for a client of another branch takes that
     * branch's id and name from the cache. Otherwise it gets the main branch, marked with the main
     * flag. A new payment bill gets only the main branch id. For example, branchId 12 with 12 in
     * the cache gives current branch 12 and a page list holding just 12.
     */
    void initCurrentBranch(Long branchId) {
        dataModel = new PayReveiveDataModel();
        dataModel.currentBranchVO = new BranchInfoListVO();
        if (isNewOrder && "gathering".equals(billType) && OwnerVO.getOwnerVO().isMainBranch()) {
            //新建订单并且是总店
            if (branchId != null && branchId > 0 && branchId != OwnerVO.getOwnerVO().getMainBranchId()) {
                //分店客户,新建分店单据
                List<BranchCacheVO> branchCacheVOList = OwnerVO.getOwnerVO().getBranchCacheVOList();
                // If the id is not in the cache, the current branch keeps no id or name, but the
                // page list is still reset to hold it.
                if (!ParseUtils.isEmptyList(branchCacheVOList)) {
                    for (BranchCacheVO vo : branchCacheVOList) {
                        if (branchId.equals(vo.getId())) {
                            dataModel.currentBranchVO.setBranchId(vo.getId());
                            dataModel.currentBranchVO.setShortName(vo.getShortName());
                            break;
                        }
                    }
                }
                resetBranchList(false);
            } else {
                //总店客户
                dataModel.currentBranchVO.setBranchId(OwnerVO.getOwnerVO().getMainBranchId());
                dataModel.currentBranchVO.setShortName("总店");
                dataModel.currentBranchVO.setMainFlag(true);
                resetBranchList(true);
            }
            dataModel.setBranchIds(branchIds);
        } else if (isNewOrder && !"gathering".equals(billType) && OwnerVO.getOwnerVO().isMainBranch()) {
            //新建供应商单据 branch置为总店
            dataModel.currentBranchVO.setBranchId(OwnerVO.getOwnerVO().getMainBranchId());
        }
    }

    /**
     * A branch switch resets the top input, then reloads totals, pay way, order number and client
     * info, in that order. Any other reload only reruns the refresh query with queryBranchIds.
     */
    void reloadAll(boolean isSwitchBranch) {
        if (isSwitchBranch) {
            needResetTopInput = true;
            onAmountsChanged();
            loadPayWay(false);
            onPrepaymentDue();
            loadOrderDetail();
        } else {
            //刷新重新加载
            onRefresh();
        }
    }

    /**
     * 线上支付开关切换
     */
    @Override
    public void onOnlinePaySwitched() {
        // Online mode changes which pay ways loadPayWay asks for, so the section amount is
        // refreshed and a pay way is loaded with check set.
        viewBinding.updateSectionAmount();
        loadPayWay(true);
    }

    /**
     * 显示客户详情
     *
     * @param clientInfoVO
     */
    @Override
    public void onClientDetail(ClientInfoVO clientInfoVO) {
        // A client without a type is treated as available and needing client info. For a typed
        // client, its availability decides both, and only then are its branch ids kept for the
        // list command. A null client only marks the view available.
        if (clientInfoVO != null) {
            viewBinding.setBranchIds(clientInfoVO);
            if (TextUtils.isEmpty(clientInfoVO.getClientType())) {
                viewBinding.setClientAvailable(true);
                dataBinding.dispatch(PayReveiveDataBinding.DealFlag.Deal_setClientInfos, PayReveiveDataBinding.PayReceiveParams.create()
                        .setNeedClientInfo(true));
            } else {
                dataBinding.dispatch(PayReveiveDataBinding.DealFlag.Deal_setClientInfos, PayReveiveDataBinding.PayReceiveParams.create()
                        .setNeedClientInfo(clientInfoVO.isAvaliable()));
                viewBinding.setClientAvailable(clientInfoVO.isAvaliable());
                branchIdList = clientInfoVO.getBranchIdList();
            }
        } else {
            viewBinding.setClientAvailable(true);
        }
    }

    /**
     * Handles view commands by name; unknown commands are ignored.
     */
    @Override
    public void onCommand(String command) {
        switch (command) {
            case "back":
                onBackPressed();
                break;
            case "save_print":
                dataBinding.dispatch(PayReveiveDataBinding.DealFlag.Deal_print, null);
                break;
            case "save_create":
                // Branch 0 is used when there is no current branch.
                long branchId = 0;
                if (dataModel != null && dataModel.currentBranchVO != null) {
                    branchId = dataModel.currentBranchVO.getBranchId();
                }
                // The create right is checked as salespay for gathering bills and purchasepay
                // otherwise; without it the command ends here.
                boolean hasAuth = OrderPermissionHelper.canCreateBranchOrder(activity, "gathering".equals(billType) ? "salespay" : "purchasepay", true, branchId);
                if (!hasAuth) return;

                PayReveiveDataBinding.PayReceiveParams params = PayReveiveDataBinding.PayReceiveParams.create();
                // The dispatch fills params.calcResult and onlinePayCode, which are read right
                // after to open a fresh screen, in the same argument order that showResult uses.
                dataBinding.dispatch(PayReveiveDataBinding.DealFlag.Deal_createNewOrderInfo, params);
                startWithObject(this, params.calcResult.orderNo, viewBinding.getClientName(), params.calcResult.clientName, params.onlinePayCode);
                break;
            case "share_picture":
                dataBinding.dispatch(PayReveiveDataBinding.DealFlag.Deal_shareImage, null);
                break;
            case "email":
                dataBinding.dispatch(PayReveiveDataBinding.DealFlag.Deal_sendEmail, null);
                break;
            case "list":
                // The client values from Deal_getClientType, together with branchIdList, open the
                // bill list.
                PayReveiveDataBinding.PayReceiveParams clientParams = PayReveiveDataBinding.PayReceiveParams.create();
                dataBinding.dispatch(PayReveiveDataBinding.DealFlag.Deal_getClientType, clientParams);
                PayReveiveDataBinding.PayReceiveParams.CalcResult result = clientParams.calcResult;
                PayReceiveListActivity.start(this, result.clientName,
                        result.orderNo, branchIdList);
                break;
        }
    }

    /**
     * 应付款
     *
     * @param payment
     * @return
     */
    @Override
    public BigDecimal calcReceiptAmount(ClientPaymentVO payment) {
        // The result is read from calcResult right after the dispatch, so the dispatch has to fill
        // it before returning.
        PayReveiveDataBinding.PayReceiveParams param = PayReveiveDataBinding.PayReceiveParams.create().setPayment(payment);
        dataBinding.dispatch(PayReveiveDataBinding.DealFlag.Deal_calNoReceivedPrepaidAmt, param);
        return param.calcResult.prepaidAmt;
    }

    /**
     * 刷新统计
     */
    @Override
    public void onAmountsChanged() {
        dataBinding.dispatch(PayReveiveDataBinding.DealFlag.Deal_getTotalInfos, null);
    }

    /**
     * 刷新订单信息
     */
    @Override
    public void onRefresh() {
        // The query sends the current queryBranchIds, which may be null after an order with a
        // master branch was shown.
        dataBinding.dispatch(PayReveiveDataBinding.DealFlag.Deal_getPayReceiveData, PayReveiveDataBinding.PayReceiveParams.create().setPayReceiveIds(queryBranchIds));
    }

    @Override
    public void onPrepaymentDue() {
        dataBinding.dispatch(PayReveiveDataBinding.DealFlag.Deal_getOrderNum, null);
    }

    /**
     * 删除订单
     */
    @Override
    public void deletePayment() {
        dataBinding.dispatch(PayReveiveDataBinding.DealFlag.Deal_deleteOrder, null);
    }

    /**
     * 加载客户信息
     */
    @Override
    public void loadOrderDetail() {
        dataBinding.dispatch(PayReveiveDataBinding.DealFlag.Deal_getClientInfos, null);
    }

    @Override
    public void onHeadViewAction(String flag) {
        dataBinding.dispatch(PayReveiveDataBinding.DealFlag.Deal_setNewOrderNumber, PayReveiveDataBinding.PayReceiveParams.create().setNewOrderNumber(flag));
    }

    /**
     * 保存订单
     *
     * @param createOrderKey
     * @param seed
     * @param topInputMoney
     */
    @Override
    public void submitPayment(String createOrderKey, String seed, BigDecimal topInputMoney) {
        // The photo ids are updated before the create step, so the order is created with the
        // current attachments.
        dataBinding.dispatch(PayReveiveDataBinding.DealFlag.Deal_updatePhotoIds, PayReveiveDataBinding.PayReceiveParams.create()
                .setPhotoIds(viewBinding.getAttachmentIds()));

        dataBinding.dispatch(PayReveiveDataBinding.DealFlag.Deal_createOrder, PayReveiveDataBinding.PayReceiveParams.create()
                .setCreateOrderKey(createOrderKey)
                .setOrderSeed(seed)
                .setInputMoney(topInputMoney));
    }

    /**
     * 选中账户
     */
    @Override
    public void openPayWayPicker(String title) {
        // With online pay on, the online pay-way list opens for the branchId launch extra, and its
        // choice is applied through the callback. Otherwise the normal pay-way list starts with
        // request code 3, and its choice comes back to onActivityResult as payWayVo.
        if (onlinePayData != null && onlinePayData.showOnlinePay() && onlinePayData.isOnlinePay()) {
            long branchId = getIntent().getLongExtra("branchId", 0);
            OnlinePayWayListActivity.startForResult(this, branchId, viewBinding.getPayWay(), new ResultCallback<PayWayVO>() {
                @Override
                public void call(PayWayVO payWayVO) {
                    if (payWayVO != null) {
                        viewBinding.setPayWay(payWayVO);
                        dataBinding.setPayWay(payWayVO);

                        dataBinding.dispatch(PayReveiveDataBinding.DealFlag.Deal_updatePayWayId, PayReveiveDataBinding.PayReceiveParams.create().setPayWayId(payWayVO.getId()));
                    }
                }
            });
            return;
        }
        Intent intent = new Intent(activity, PayWayListActivity.class);
        intent.putExtra(PayWayListActivity.orderFlagKey, true);
        intent.putExtra("titleStr", title);
        intent.putExtra("payReceiveFlag", true);
        // An empty payWayId string means no pay way is selected yet.
        intent.putExtra("payWayId", viewBinding.getPayWay() == null ? "" : String.valueOf(viewBinding.getPayWay().getId()));
        // For gathering bills, notSettingSelectBranchIds holds the current branch when its id is
        // above 0. For payment bills it always holds the main branch.
        if ("gathering".equals(billType)) {
            if (dataModel != null && dataModel.currentBranchVO != null && dataModel.currentBranchVO.getBranchId() > 0) {
                ArrayList<Long> notSettingSelectBranchIds = new ArrayList<>();
                notSettingSelectBranchIds.add(dataModel.currentBranchVO.getBranchId());
                intent.putExtra("notSettingSelectBranchIds", notSettingSelectBranchIds);
            }
        } else {
            ArrayList<Long> notSettingSelectBranchIds = new ArrayList<>();
            notSettingSelectBranchIds.add(OwnerVO.getOwnerVO().getMainBranchId());
            intent.putExtra("notSettingSelectBranchIds", notSettingSelectBranchIds);
        }
        startActivityForResult(intent, 3);
    }

    @Override
    public void onOrderSaved(String orderId) {
        // Only bills with online pay data and a non-empty order id schedule the reopen in
        // onResume.
        if (onlinePayData != null && !TextUtils.isEmpty(orderId)) {
            onlinePayOrderId = orderId;
            needRefreshOnlinePayFlag = true;
        }
    }


    @Override
    public void showResult(String msg, String orderId) {
        // An empty msg means success. After the view-right check, the bill is reopened according
        // to the save mode: print after save, save and create, or an existing order id. When a
        // caller waits for a result (orderPayRequestCode > 0), a pay result is set instead. The
        // screen then finishes; without view right it finishes before any of this.
        if (TextUtils.isEmpty(msg)) {
            //操作成功
            PayReveiveDataBinding.PayReceiveParams params = PayReveiveDataBinding.PayReceiveParams.create();
            // Reads queryType from the intent, so customer maps to salespay and any other type to
            // purchasepay, matching the billType rule.
            String authType = "customer".equals(getIntent().getStringExtra("queryType")) ? "salespay" : "purchasepay";
            long branchId = 0;
            if (dataModel != null && dataModel.currentBranchVO != null) {
                branchId = dataModel.currentBranchVO.getBranchId();
            }
            boolean hasAuth = OrderPermissionHelper.canViewOrder(activity, "", authType, true, branchId);
            if (!hasAuth) {
                activity.finish();
                return;
            }
            if (viewBinding.isPrintAfterSave) {
                //新建打印
                dataBinding.dispatch(PayReveiveDataBinding.DealFlag.Deal_createNewOrderInfo, params);
                if (orderPayRequestCode > 0) {
                    setJumpResult("pay", orderId, true);
                } else {
                    startForPrint(this, params.calcResult.orderNo, viewBinding.getClientName(), params.calcResult.clientName, orderId, true, params.onlinePayCode, branchId);
                }
            } else if (viewBinding.isSaveCreate) {
                //保存并新建
                dataBinding.dispatch(PayReveiveDataBinding.DealFlag.Deal_createNewOrderInfo, params);
                if (orderPayRequestCode > 0) {
                    setJumpResult("pay", orderId, false);
                } else {
                    startWithObject(this, params.calcResult.orderNo, viewBinding.getClientName(), params.calcResult.clientName, params.onlinePayCode);
                }
            } else if (!TextUtils.isEmpty(orderId)) {
                //不是新建单据则跳回应付单刷新应付信息
                dataBinding.dispatch(PayReveiveDataBinding.DealFlag.Deal_createNewOrderInfo, params);
                if (orderPayRequestCode > 0) {
                    setJumpResult("pay", orderId, false);
                } else {
                    startWithBranch(this, params.calcResult.orderNo, viewBinding.getClientName(), params.calcResult.clientName, orderId, params.onlinePayCode, branchId);
                }
            }
            finish();
        } else {
            // A %s in the message is filled with the view's type name. After a failure both save
            // modes are cleared, so the next plain save does not reopen a screen.
            if (msg.contains("%s")) {
                ToastUtils.showShortToast(activity, String.format(msg, viewBinding.getTypeName()));
            } else {
                ToastUtils.showShortToast(activity, msg);
            }
            if (viewBinding.isSaveCreate) {
                viewBinding.isSaveCreate = false;
            }
            if (viewBinding.isPrintAfterSave) {
                viewBinding.isPrintAfterSave = false;
            }
        }
    }

    /**
     * On success, the first order's pay way is rebuilt when it has a pay way id. The model moves
     * to the order's master branch for main-branch gathering bills. The response is then passed
     * on, and the list, attachments and print count are bound, with printRequested cleared. On
     * failure the view is bound with null.
     */
    @Override
    public void showOrderDetail(PayReceiveListResp listResp, boolean isSuccess) {
        if (isSuccess) {
            if (listResp != null && !ParseUtils.isEmptyList(listResp.orderListVOS)) {
                ClientPaymentVO vo = listResp.orderListVOS.get(0);
                if (!TextUtils.isEmpty(vo.getPayWayId())) {
                    PayWayVO payWayVO = new PayWayVO();
                    // The pay way id arrives as a string and must parse as a long.
                    payWayVO.setId(Long.parseLong(vo.getPayWayId()));
                    payWayVO.setAccount(vo.getPayWay());
                    payWayVO.setPayWayChannel(vo.getPayWayChannel());
                    payWayVO.setPayWayCategory(vo.getPayWayCategory());
                    payWayVO.setDisplayPayWayCategory(vo.getDisplayPayWayCategory());
                    viewBinding.setPayWay(payWayVO);

                    dataBinding.setPayWay(payWayVO);
                    dataBinding.dispatch(PayReveiveDataBinding.DealFlag.Deal_updatePayWayId, PayReveiveDataBinding.PayReceiveParams.create().setPayWayId(payWayVO.getId()));
                }
                //总店新建收款单从收款单列表跳详情
                if ("gathering".equals(billType) && vo.getMasterBranchId() > 0 && !TextUtils.isEmpty(vo.getMasterBranchName()) && OwnerVO.getOwnerVO().isMainBranchFlag()) {
                    LogUtils.logInfo(">>> new PayReveiveDataModel");
                    if (dataModel == null) {
                        dataModel = new PayReveiveDataModel();
                    }
                    queryBranchIds = null;
                    dataModel.currentBranchVO = new BranchInfoListVO();
                    dataModel.currentBranchVO.setBranchId(vo.getMasterBranchId());
                    dataModel.currentBranchVO.setShortName(vo.getMasterBranchName());

                    List<BranchCacheVO> branchCacheVOList = OwnerVO.getOwnerVO().getBranchCacheVOList();
                    // The page list keeps the order's branch ids in order, each looked up in the
                    // cache, and skips ids that are not cached. For example, ids [4, 9] with only
                    // 9 cached give a one-branch list holding 9. With an empty cache the old list
                    // is kept.
                    if (!ParseUtils.isEmptyList(vo.getBranchIds())) {
                        if (!ParseUtils.isEmptyList(branchCacheVOList)) {
                            dataModel.pageListBranchVOs = new ArrayList<>();
                            for (int i = 0; i < vo.getBranchIds().size(); i++) {
                                Long brachId = vo.getBranchIds().get(i);
                                for (BranchCacheVO branchCacheVO : branchCacheVOList) {
                                    if (brachId.equals(branchCacheVO.getId())) {
                                        BranchInfoListVO branchInfoListVO = new BranchInfoListVO();
                                        branchInfoListVO.setBranchId(branchCacheVO.getId());
                                        branchInfoListVO.setShortName(branchCacheVO.getShortName());
                                        dataModel.pageListBranchVOs.add(branchInfoListVO);
                                        break;
                                    }
                                }
                            }
                        }
                    } else {
                        // Without branch ids on the order, the list holds only the master branch,
                        // when it is cached.
                        if (!ParseUtils.isEmptyList(branchCacheVOList)) {
                            dataModel.pageListBranchVOs = new ArrayList<>();
                            for (BranchCacheVO branchCacheVO : branchCacheVOList) {
                                if (vo.getMasterBranchId().equals(branchCacheVO.getId())) {
                                    BranchInfoListVO branchInfoListVO = new BranchInfoListVO();
                                    branchInfoListVO.setBranchId(branchCacheVO.getId());
                                    branchInfoListVO.setShortName(branchCacheVO.getShortName());
                                    dataModel.pageListBranchVOs.add(branchInfoListVO);
                                    break;
                                }
                            }
                        }
                    }
                    // Both bindings get the replaced model.
                    viewBinding.setDataModel(dataModel);
                    dataBinding.bindDataModel(dataModel);
                }
            }
            dataBinding.dispatch(PayReveiveDataBinding.DealFlag.Deal_initDataAfterLoadDetail, PayReveiveDataBinding.PayReceiveParams.create().setDetailResp(listResp));
            viewBinding.bindListResp(listResp, true);
            viewBinding.bindAttachments(listResp.fileInfoIds);
            viewBinding.setPrintNumber(listResp.getPrintCount());
            printRequested = false;
        } else {
            viewBinding.bindListResp(null, false);
        }
    }

    @Override
    public void showOrderInfo(PayReceiveListResp listResp, boolean isSuccess) {
        if (isSuccess) {
            if (listResp != null && !ParseUtils.isEmptyList(listResp.orderListVOS)) {
                List<ClientPaymentVO> listVOS = listResp.orderListVOS;
                ClientPaymentVO vo = listVOS.get(0);
                //总店新建收款单从收款单列表跳详情
                if ("gathering".equals(billType) && vo.getMasterBranchId() > 0 && !TextUtils.isEmpty(vo.getMasterBranchName()) && OwnerVO.getOwnerVO().isMainBranchFlag()) {
                    LogUtils.logInfo(">>> new PayReveiveDataModel");
                    if (dataModel == null) {
                        dataModel = new PayReveiveDataModel();
                    }
                    queryBranchIds = null;
                    dataModel.currentBranchVO = new BranchInfoListVO();
                    dataModel.currentBranchVO.setBranchId(vo.getMasterBranchId());
                    dataModel.currentBranchVO.setShortName(vo.getMasterBranchName());

                    List<BranchCacheVO> branchCacheVOList = OwnerVO.getOwnerVO().getBranchCacheVOList();
                    if (!ParseUtils.isEmptyList(vo.getBranchIds())) {
                        if (!ParseUtils.isEmptyList(branchCacheVOList)) {
                            dataModel.pageListBranchVOs = new ArrayList<>();
                            for (int i = 0; i < vo.getBranchIds().size(); i++) {
                                Long brachId = vo.getBranchIds().get(i);
                                for (BranchCacheVO branchCacheVO : branchCacheVOList) {
                                    if (brachId.equals(branchCacheVO.getId())) {
                                        BranchInfoListVO branchInfoListVO = new BranchInfoListVO();
                                        branchInfoListVO.setBranchId(branchCacheVO.getId());
                                        branchInfoListVO.setShortName(branchCacheVO.getShortName());
                                        dataModel.pageListBranchVOs.add(branchInfoListVO);
                                        break;
                                    }
                                }
                            }
                        }
                    } else {
                        if (!ParseUtils.isEmptyList(branchCacheVOList)) {
                            dataModel.pageListBranchVOs = new ArrayList<>();
                            for (BranchCacheVO branchCacheVO : branchCacheVOList) {
                                if (vo.getMasterBranchId().equals(branchCacheVO.getId())) {
                                    BranchInfoListVO branchInfoListVO = new BranchInfoListVO();
                                    branchInfoListVO.setBranchId(branchCacheVO.getId());
                                    branchInfoListVO.setShortName(branchCacheVO.getShortName());
                                    dataModel.pageListBranchVOs.add(branchInfoListVO);
                                    break;
                                }
                            }
                        }
                    }
                    viewBinding.setDataModel(dataModel);
                    dataBinding.bindDataModel(dataModel);
                }
            }
        }
    }

    @Override
    public void showOrderNumber(String number) {
        //  拿到订单编号后
        if (!TextUtils.isEmpty(number)) {
            viewBinding.setSectionText(number);
        } else {
            ToastUtils.showShortToast(this, getString(R.string.create_num_faile));
            finish();   //  如果获取订单编号失败就别再停留在当前页面
        }
    }

    /**
     * When sections are not all hidden, the current receive input is spread with auto apply. A pay
     * way is then loaded if none with an account is set, unless online pay intercepts, in which
     * case the check-value update below is skipped as well. Finally the check values are updated
     * with the select-all flag and topInputMoney.
     */
    @Override
    public void onAgainstChanged(boolean isAllHide, BigDecimal topInputMoney) {
        if (!isAllHide) {
            BigDecimal inputMoney = viewBinding.getInputReceiveMoney();
            dataBinding.dispatch(PayReveiveDataBinding.DealFlag.Deal_dispatchTopInputMoney, PayReveiveDataBinding.PayReceiveParams.create()
                    .setInputMoney(inputMoney)
                    .setAutoApply(true));

            if (viewBinding.getPayWay() == null || TextUtils.isEmpty(viewBinding.getPayWay().getAccount())) {
                if (interceptOnlinePay()) {
                    return;
                }
                loadPayWay(true);
            } else {
                viewBinding.refreshPayWayDisplay();
            }
        }
        dataBinding.dispatch(PayReveiveDataBinding.DealFlag.Deal_updateCheckValue, PayReveiveDataBinding.PayReceiveParams.create().setSelectAll(isAllHide).setInputMoney(topInputMoney));
    }

    /**
     * Creates the controller on first use, then loads pay ways for the current branch. It falls
     * back to the owner's branch when there is no current branch or its id is 0 or less. The
     * callback updates both bindings and the data binding's pay way id.
     */
    void loadPayWay(boolean check) {
        if (payWayHelper == null) {
            payWayHelper = PayWayController.newInstance(this);
        }

        // Captured at call time, so the callback applies the mode that was in effect when loading
        // started.
        boolean isOnlinePay = (onlinePayData != null && onlinePayData.showOnlinePay() && onlinePayData.isOnlinePay());
        Long branchId;
        if (dataModel == null || dataModel.currentBranchVO == null || dataModel.currentBranchVO.getBranchId() <= 0) {
            branchId = OwnerVO.getOwnerVO().getBranchId();
        } else {
            branchId = dataModel.currentBranchVO.getBranchId();
        }
        payWayHelper.loadPayWays(branchId, isOnlinePay, check, new PayWayController.PayWayCallback() {
            @Override
            public void onPayWaySelected(PayWayVO payWayVO) {
                // In online mode, a pay way with an applyment state only updates the status and
                // the pay way id; the selected pay way is left as it was.
                if (isOnlinePay && payWayVO != null && !TextUtils.isEmpty(payWayVO.getXsApplymentState())) {
                    viewBinding.setPayWayStatus(payWayVO.getXsApplymentState());
                    dataBinding.dispatch(PayReveiveDataBinding.DealFlag.Deal_updatePayWayId,
                            PayReveiveDataBinding.PayReceiveParams.create().setPayWayId(payWayVO.getId())
                    );
                    return;
                }
                // Otherwise a null result becomes an empty PayWayVO, so both bindings get a
                // non-null pay way on this path.
                if (payWayVO == null) {
                    payWayVO = new PayWayVO();
                }
                viewBinding.setPayWay(payWayVO);
                dataBinding.setPayWay(payWayVO);
                dataBinding.dispatch(PayReveiveDataBinding.DealFlag.Deal_updatePayWayId,
                        PayReveiveDataBinding.PayReceiveParams.create().setPayWayId(payWayVO.getId())
                );
            }
        });
    }

    /**
     * Created by the first loadPayWay call and reused after that.
     */
    PayWayController payWayHelper;

    @Override
    public void onPayWayMissing() {
        // Does nothing when a pay way is already set or online pay intercepts.
        if (viewBinding.getPayWay() != null) return;
        if (interceptOnlinePay()) return;
        loadPayWay(false);
    }


    /**
     * A result carrying payWayVo applies that pay way whatever the request code. Code 10049
     * returns one branch: a different branch is switched to through a confirm dialog posted with a
     * 222 ms delay, and the same branch is ignored. Code 10050 returns a list of branches that
     * becomes the page list, followed by a refresh. Other results go to the view binding first and
     * then to the base class.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (intent != null && intent.getSerializableExtra("payWayVo") != null) {
            PayWayVO payWayVO = (PayWayVO) intent.getSerializableExtra("payWayVo");
            viewBinding.setPayWay(payWayVO);
            dataBinding.setPayWay(payWayVO);
            dataBinding.dispatch(PayReveiveDataBinding.DealFlag.Deal_updatePayWayId, PayReveiveDataBinding.PayReceiveParams.create().setPayWayId(payWayVO.getId()));
        } else if (resultCode == RESULT_OK && requestCode == 10049) {
            if (intent.getSerializableExtra("key_checked") != null) {
                if (dataModel == null) {
                    dataModel = new PayReveiveDataModel();
                }

                BranchInfoListVO branchInfoListVO = (BranchInfoListVO) intent.getSerializableExtra("key_checked");
                if (dataModel.currentBranchVO != null && dataModel.currentBranchVO.getBranchId().equals(branchInfoListVO.getBranchId())) {
                    LogUtils.logInfo(">>> branch 重复了");
                } else {
                    // BranchSwitchTask only shows the dialog; the switch happens in its click
                    // listener.
                    new android.os.Handler().postDelayed(new BranchSwitchTask(this, branchInfoListVO), 222L);
                }
            }
        } else if (resultCode == RESULT_OK && requestCode == 10050) {
            if (intent.getSerializableExtra("key_checked") != null) {
                if (dataModel == null) {
                    dataModel = new PayReveiveDataModel();
                } else {
                    // On an existing model, the selected bills are recorded before the branch list
                    // is replaced.
                    dataModel.recordSelectBill();
                }

                List<BranchInfoListVO> pageList = (List<BranchInfoListVO>) intent.getSerializableExtra("key_checked");
                dataModel.pageListBranchVOs = pageList;
                reloadAll(false);
                viewBinding.setDataModel(dataModel);
                dataBinding.bindDataModel(dataModel);
            }

        } else {
            viewBinding.onActivityResult(requestCode, resultCode, intent);
            super.onActivityResult(requestCode, resultCode, intent);
        }

    }

    /**
     * Needs a non-null dataModel. Replaces the page list with a one-element list holding the
     * current branch object itself, so later changes to currentBranchVO also show in the list.
     */
    void resetBranchList(boolean showDetail) {
        dataModel.pageListBranchVOs = new ArrayList<>();
        dataModel.pageListBranchVOs.add(dataModel.currentBranchVO);
    }

    /**
     * A list result is set first. The submit fields then go to the data binding to check whether
     * the bill changed; fields 0 to 3 are key, seed, input money and top input money, and the last
     * two must parse as decimals. If hasPrepaid is set, a dialog asks for confirmation and
     * finishes on confirm. Otherwise, or when anything throws (such as a bad number or too few
     * fields), normal back handling runs.
     */
    @Override
    public void onBackPressed() {
        setJumpResult("list", "", false);
        try {
            dataBinding.dispatch(PayReveiveDataBinding.DealFlag.Deal_updatePhotoIds, PayReveiveDataBinding.PayReceiveParams.create()
                    .setPhotoIds(viewBinding.getAttachmentIds()));

            List<String> fields = viewBinding.getSubmitFields();
            PayReveiveDataBinding.PayReceiveParams calcParams = PayReveiveDataBinding.PayReceiveParams.create()
                    .setCreateOrderKey(fields.get(0))
                    .setOrderSeed(fields.get(1))
                    .setInputMoney(new BigDecimal(fields.get(2)))
                    .setTopInputMoney(new BigDecimal(fields.get(3)));

            dataBinding.dispatch(PayReveiveDataBinding.DealFlag.Deal_checkOrderChanged, calcParams);

            if (calcParams.calcResult.hasPrepaid) {
                MessageDialogFactory.newAlertDialog(this, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                }, getString(R.string.info_sure_save)).show();
            } else {
                super.onBackPressed();
            }
        } catch (Exception ex) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        viewBinding.release();
        // The access log records the gathering or payment label and whether the bill was new or
        // edited.
        long endTime = System.currentTimeMillis();
        AccessLogHelper.postAccessLog(activity, endTime, "gathering".equals(billType) ? "收款单" : "付款单", isNewOrder ? "新建" : "编辑", 15L);
    }

    @Override
    protected void onResume() {
        // The print count is requested on every resume. After an online-pay save, coming back here
        // reopens the saved order for the current branch and finishes, which requires dataModel
        // and its current branch to be set.
        super.onResume();
        dataBinding.dispatch(PayReveiveDataBinding.DealFlag.Deal_requeest_printcount, null);

        if (needRefreshOnlinePayFlag) {
            LogUtils.logInfo(">>>>>  refreshAfterOnlinePay");
            PayReveiveDataBinding.PayReceiveParams params = PayReveiveDataBinding.PayReceiveParams.create();
            dataBinding.dispatch(PayReveiveDataBinding.DealFlag.Deal_createNewOrderInfo, params);
            startWithBranch(this, params.calcResult.orderNo, viewBinding.getClientName(),
                    params.calcResult.clientName, onlinePayOrderId, params.onlinePayCode, dataModel.currentBranchVO.getBranchId());
            finish();
        }
    }

    /**
     * EventBus delivers pay-way edits on the main thread. Only an edit of the selected pay way,
     * matched by id, replaces it in both bindings.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void payWayChanged(PaywayEditEvent event) {
        if (event != null && event.payWayVO != null && viewBinding.getPayWay() != null) {
            Log.i(name, event.payWayVO.getId() + "   " + viewBinding.getPayWay().getId());
            if (event.payWayVO.getId().equals(viewBinding.getPayWay().getId())) {
                viewBinding.setPayWay(event.payWayVO);
                dataBinding.setPayWay(event.payWayVO);
            }
        }
    }

    /**
     * 当单品明细打开又隐藏
     *
     * @param isShow
     */
    @Override
    public void onListShown(boolean isShow) {
        // isShow is sent as the force-refresh flag for the check values.
        dataBinding.dispatch(PayReveiveDataBinding.DealFlag.Deal_updateCheckValue, PayReveiveDataBinding.PayReceiveParams.create().setForceRefresh(isShow));
    }

    /**
     * 勾选了某项
     *
     * @param isHide
     */
    @Override
    public void onSelectionChanged(boolean isHide) {
        // The hide flag is passed as select-all when the total pay is recalculated.
        dataBinding.dispatch(PayReveiveDataBinding.DealFlag.Deal_calTotalPay, PayReveiveDataBinding.PayReceiveParams.create().setSelectAll(isHide));
    }

    /**
     * 输入确认，type 区分优惠券、收付款、折扣率及金额输入
     *
     * @param inputValue
     * @param errorMsgValue
     * @param type
     */
    @Override
    public void onInputConfirmed(String inputValue, String errorMsgValue, int type) {

        // For types 0, 1 and 4, errorMsgValue carries the mode and must be an integer string, and
        // type 4's input must parse as a double. Type 2 sends the entered money, with empty
        // meaning zero. It goes as against money when other sections exist, or else as the input,
        // with the current against money as top input. Type 5 reverses the roles: the entry is the
        // top input and the current receive money is the input. Other types are ignored.
        if (type == 0) {
            //优惠券确定
            boolean isHide = viewBinding.hasValidSectionInput();
            dataBinding.dispatch(PayReveiveDataBinding.DealFlag.Deal_calCouponMoney, PayReveiveDataBinding.PayReceiveParams.create()
                    .setMode(Integer.parseInt(errorMsgValue))
                    .setCouponCode(inputValue)
                    .setSelectAll(isHide));
        } else if (1 == type) {
            boolean isHide = viewBinding.hasValidSectionInput();
            dataBinding.dispatch(PayReveiveDataBinding.DealFlag.Deal_calReceiptPayment, PayReveiveDataBinding.PayReceiveParams.create()
                    .setMode(Integer.parseInt(errorMsgValue))
                    .setCouponCode(inputValue)
                    .setSelectAll(isHide));
        } else if (4 == type) {
            boolean isHide = viewBinding.hasValidSectionInput();
            dataBinding.dispatch(PayReveiveDataBinding.DealFlag.Deal_calDiscountRate, PayReveiveDataBinding.PayReceiveParams.create()
                    .setMode(Integer.parseInt(errorMsgValue))
                    .setDiscountRate(Double.parseDouble(inputValue))
                    .setSelectAll(isHide));
        } else if (2 == type) {
            //实付金额
            BigDecimal inputMoney;
            if (TextUtils.isEmpty(inputValue)) {
                inputMoney = BigDecimal.ZERO;
            } else {
                inputMoney = new BigDecimal(inputValue);
            }
            BigDecimal originValue = viewBinding.getAgainstMoney();

            if (viewBinding.hasOtherSection()) {
                dataBinding.dispatch(PayReveiveDataBinding.DealFlag.Deal_select_AgainstMoney, PayReveiveDataBinding.PayReceiveParams.create()
                        .setInputMoney(inputMoney));
            } else {
                dataBinding.dispatch(PayReveiveDataBinding.DealFlag.Deal_dispatchTopInputMoney, PayReveiveDataBinding.PayReceiveParams.create()
                        .setInputMoney(inputMoney)
                        .setTopInputMoney(originValue));
            }
        } else if (5 == type) {
            BigDecimal originValue = viewBinding.getInputReceiveMoney();
            BigDecimal inputMoney = TextUtils.isEmpty(inputValue) ? BigDecimal.ZERO : new BigDecimal(inputValue);
            dataBinding.dispatch(PayReveiveDataBinding.DealFlag.Deal_dispatchTopInputMoney, PayReveiveDataBinding.PayReceiveParams.create()
                    .setTopInputMoney(inputMoney)
                    .setInputMoney(originValue));
        }
    }

    @Override
    public void showUnpaidNotice(BigDecimal noAmount, String msg) {
        // A message takes priority: it is toasted and the amount is not shown.
        if (!TextUtils.isEmpty(msg)) {
            ToastUtils.showShortToast(this, msg);
        } else {
            viewBinding.updateNoAmount(noAmount);
        }
    }

    @Override
    public void showDiscountNotice(BigDecimal discountAmount, String msg) {
        // Same rule as showUnpaidNotice; the discount amount goes to the same updateNoAmount view
        // call.
        if (!TextUtils.isEmpty(msg)) {
            ToastUtils.showShortToast(this, msg);
        } else {
            viewBinding.updateNoAmount(discountAmount);
        }
    }

    @Override
    public void showSummary(BigDecimal totalAmount, BigDecimal totalPaid, BigDecimal unPaid, BigDecimal discount, String errorMsg) {
        // An error message is only toasted; the amounts are refreshed only when there is none.
        if (!TextUtils.isEmpty(errorMsg)) {

            ToastUtils.showShortToast(this, errorMsg);
            if (errorMsg.equals(getString(R.string.input_error_negative)) || errorMsg.equals(getString(R.string.notice_input_minus_error2))) {

            } else if (errorMsg.equals(getString(R.string.notice_input_minus_error))) {

            }
        } else {
            viewBinding.refreshAmounts(totalAmount, totalPaid, unPaid, discount);
        }
    }

    @Override
    public void showPayList(List<ClientPaymentVO> clientPaymentVOS, BigDecimal CompletePrepaymentAmt, BigDecimal PrepaymentAmt) {
        Log.i(name, ">>>>>>>>  loadPageListSuccess  <<<<<<<");
        // Binds the list and hands the same payments to the data binding. After a branch switch,
        // the top and input money are reset to zero once. New bills clear the attachments 200 ms
        // later.
        viewBinding.bindPaymentList(clientPaymentVOS, CompletePrepaymentAmt, PrepaymentAmt);
        dataBinding.dispatch(PayReveiveDataBinding.DealFlag.Deal_updateListData, PayReveiveDataBinding.PayReceiveParams.create()
                .setSelectedPayments(clientPaymentVOS));
        if (needResetTopInput) {
            dataBinding.dispatch(PayReveiveDataBinding.DealFlag.Deal_dispatchTopInputMoney, PayReveiveDataBinding.PayReceiveParams.create()
                    .setTopInputMoney(BigDecimal.ZERO)
                    .setInputMoney(BigDecimal.ZERO));
            needResetTopInput = false;
        }
        if (isNewOrder) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    viewBinding.bindAttachments("");
                }
            }, 200);
        }
    }

    @Override
    public void showClientAmt(ClientAmt clientAmt) {
        // Shows the client's amounts and passes the same object back to the data binding, as
        // loadIntentData does with the initial advance amount.
        viewBinding.setClientAmt(clientAmt);
        dataBinding.dispatch(PayReveiveDataBinding.DealFlag.DEAL_ClientAmt, PayReveiveDataBinding.PayReceiveParams.create()
                .setClientAmt(clientAmt));
    }

    @Override
    public void showPrintCount(int printCount) {
        viewBinding.setPrintNumber(printCount);
    }

    @Override
    public void showMessage(String msg) {
        if (TextUtils.isEmpty(msg)) {//服务器回调为空为删除成功
            ToastUtils.showShortToast(activity, getResources().getString(R.string.delete_ok));
            setJumpResult("list", "", false);
            finish();//删除成功去finish
        } else {
            ToastUtils.showShortToast(activity, msg);
        }

    }

    boolean interceptOnlinePay() {
        // Online pay blocks automatic pay-way loading while the view shows the pay-way status.
        // Without online pay data it returns false.
        boolean intercept = (onlinePayData != null && onlinePayData.showOnlinePay() && onlinePayData.isOnlinePay()) && !viewBinding.isPayWayStatusHidden();
        if (intercept) {
            LogUtils.logInfo("线上支付拦截");
        }
        return intercept;
    }

}
