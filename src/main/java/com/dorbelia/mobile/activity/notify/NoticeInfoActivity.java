/*
 * Shows one category of server messages as a refreshable list and routes each tapped or acted-on
 * message to the matching order, fee, stock or logistics screen. The category comes from the
 * "informationType" extra, read while the toolbar is configured. The list layout comes from the
 * "flag" extra. All requests go through httpClient with this activity's tag, and every response
 * comes back to onResult. onResult decides what to do from requestUrl7, the event code last
 * recorded by isEventCodeAllowed. A successful "mark read" response reloads the list.
 * selectedPosition carries the row index from the moment a request is sent until its response
 * arrives.
 */
package com.dorbelia.mobile.activity.notify;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.biz.product.util.AccessLogHelper;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.fee.FeelistDetailActivity;
import com.dorbelia.mobile.activity.sales.QuickSalesDetailActivity3_N;
import com.dorbelia.mobile.notice.adapter.NoticeAdapter;
import com.dorbelia.mobile.bean.order2.OrderVO;
import com.dorbelia.mobile.bill.DeliveryDetailActivity3;
import com.dorbelia.mobile.bill.ProcessDetailActivity3;
import com.dorbelia.mobile.bill.PurchaseApplyDetailActivity3;
import com.dorbelia.mobile.bill.RefundDetailActivity3;
import com.dorbelia.mobile.bill.SalePurchaseDetailActivity3;
import com.dorbelia.mobile.bill.WMSBillDetailActivity;
import com.dorbelia.mobile.bill.helper.OrderCreateNavigator;
import com.dorbelia.mobile.module.business.stock.cargo.InOutStocksActivity;
import com.dorbelia.mobile.module.user.meal.CloudWarehouseChangeLogActivity;
import com.dorbelia.mobile.module.user.meal.CloudWarehouseMealActivity;
import com.dorbelia.mobile.payreceive.ui.activity.PayReceiveActivity;
import com.dorbelia.mobile.permission.CostPermissionManager;
import com.dorbelia.mobile.receiver.NotificationBadger;
import com.dorbelia.mobile.report.deliveryremind_receivingremind.base.DeliveryReceivingRemindReportActivity_N2;
import com.dorbelia.mobile.utility.ViewIdRegistry;
import com.dorbelia.mobile.view.dialog.OrderTypeDialog;
import com.zalvania.base.UrlUtils;
import com.zalvania.base.activity.BaseRefreshListActivity;
import com.zalvania.base.common.bean.UserInfoVO;
import com.zalvania.base.common.bean.sys.MessageCenterVO;
import com.zalvania.base.common.bean.sys.MessageListVO;
import com.zalvania.base.common.bean.sys.MessageVO;
import com.zalvania.base.common.bean.sys.MsgQueryVO;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.http.focus.bean.MZResponsePacking;
import com.zalvania.base.permission.OrderPermissionManager;
import com.zalvania.base.permission.manager.RoleManager;
import com.zalvania.base.service.IActivityService;
import com.zalvania.base.service.locator.ServiceLocator;
import com.zalvania.base.view.SwipeListView;
import com.zalvania.base.view.orderType.OrderTypeModel;
import com.zalvania.base.widget.utils.GsonUtils;
import com.zalvania.base.widget.utils.ToastUtils;
import com.zalvania.base.widget.utils.ViewUtils;
import com.zalvania.base.widget.view.toolbar.BaseToolbar;
import com.zalvania.base.widget.view.toolbar.ToolbarConfigListener;
import com.zalvania.base.widget.view.toolbar.entity.ToolbarMenu;
import com.zalvania.logistics.bean.LocalLogisticsParam;
import com.zalvania.logistics.ui.activity.LogisticsDetailActivity;

import java.lang.reflect.Type;

/**
 * Paged list of MessageVO items built on BaseRefreshListActivity. It sets requestUrl, responseType
 * and queryParams for the base class, and turns list clicks and adapter actions into HTTP calls or
 * navigation.
 */
public class NoticeInfoActivity extends BaseRefreshListActivity<MessageVO> {
    @BindView(R.id.toolbar)
    BaseToolbar toolbar;
    @BindView(R.id.iv_no_data)
    protected ImageView iv_no_data;
    /**
     * Gson cannot see generic parameters at runtime, so each anonymous TypeToken subclass captures
     * a full HttpResult<...> type for decoding one kind of response.
     */
    private Type booleanResultType = new TypeToken<HttpResult<Boolean>>() {
    }.getType();

    private Type userInfoResultType = new TypeToken<HttpResult<UserInfoVO>>() {
    }.getType();
    protected Type orderResultType = new TypeToken<HttpResult<OrderVO>>() {
    }.getType();
    /**
     * Value of the "flag" extra. "normal" picks the clickable layout, and any other value picks
     * the OCR layout. "cloud" also wires cloudActionListener.
     */
    private String listFlag;
    /**
     * Last event code passed to isEventCodeAllowed. onResult and showPackingError compare it by
     * substring to tell which request a response belongs to.
     */
    private String requestUrl7;
    /**
     * Message category from the "informationType" extra. It is sent as the message type in list
     * queries, and "systemRemind" changes how leaving the screen works.
     */
    private String noticeType;
    /**
     * Index into dataList of the row whose request is in flight. -1 means none is pending.
     */
    private int selectedPosition = -1;
    /**
     * Starts empty and is filled only by requestCloudOrder. The emptiness checks matter because
     * every string contains "", so an unchecked empty value would match any event code.
     */
    private String cloudOrderUrl = "";

    @Override
    protected void initViewIdMap() {
        ViewIdRegistry.registerViewIds(viewIdMap);
    }

    @Override
    protected void initParams() {
        super.initParams();
        // The layout is set here, before the base class binds list and toolbar views, so the bound
        // fields exist when setupSwipeRefresh runs.
        setContentView(R.layout.activity_message_history);
    }

    /**
     * Fetches a cloud shop order. The path parameter is the message's bizId and user code joined
     * by a slash; for example 5 and "abc" give "5/abc". The filled URL is stored so the response
     * can be matched later.
     */
    protected void requestCloudOrder(String messageId, String urlSign) {
        onStart2();
        cloudOrderUrl = UrlUtils.fillPathParam("/order/cloudshop/{orderId}/get", messageId + "/" + urlSign);
        httpClient.get(cloudOrderUrl, orderResultType, name);
    }

    // 标记系统公告已读
    public void markSystemRemindRead() {
        // Does nothing outside the system category. Otherwise it marks every "systemRemind"
        // message read in one request, with no message id.
        if (!"systemRemind".equals(noticeType)) return;
        MsgQueryVO requestVO = new MsgQueryVO();
        requestVO.setMessageType("systemRemind");
        String requestData = GsonUtils.toJson2(requestVO);
        // The response reaches the read-update branch of onResult, which for systemRemind leaves
        // the screen.
        httpClient.post("/sys/msg/status/read/update", requestData, booleanResultType, name);
    }

    @Override
    public void onBackPressed() {
        // System notices are marked read on every back press before the normal back handling runs.
        if ("systemRemind".equals(noticeType)) markSystemRemindRead(); // 退出时标记系统已读
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The tag is set before super.onCreate so that requests issued during base setup already
        // carry this activity's name.
        name = NoticeInfoActivity.class.getSimpleName();
        super.onCreate(savedInstanceState);
        initToolbar();
        ((SwipeListView) listView).setCanSwipeFlag(false);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Records a view entry when the screen is destroyed, stamped with the current time in
        // milliseconds.
        long now = System.currentTimeMillis();
        AccessLogHelper.postAccessLog(activity, now, "系统消息", "查看", 27L);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each return to the screen restarts at the first page, so the list reflects read states
        // changed elsewhere.
        pageNum = 0;
        requestData();
    }

    @Override
    protected void requestData() {
        // The query object is created lazily and reused. Its type, flag and paging fields are
        // rewritten on every request, so stale values never carry over.
        if (queryParams == null) {
            queryParams = new MsgQueryVO();
        }
        ((MsgQueryVO) queryParams).setMessageType(noticeType);
        ((MsgQueryVO) queryParams).setFlag("N");
        ((MsgQueryVO) queryParams).setNoPaging(false);
        // The base class sends the request with these parameters to requestUrl, set in
        // setupSwipeRefresh.
        super.requestData();
    }

    @Override
    protected boolean isEventCodeAllowed(String eventCode) {
        // Every event code checked is stored, even ones that are rejected, so requestUrl7 always
        // reflects the latest check.
        requestUrl7 = eventCode;
        // Accepts exactly four kinds of response: the message page list, customer phone update,
        // read-status update, and the currently pending cloud order URL.
        return eventCode.contains("/sys/msg/pageList")
                || eventCode.contains("/crm/client/update/customer/tel")
                || eventCode.contains("/sys/msg/status/read/update")
                || (!TextUtils.isEmpty(cloudOrderUrl) && eventCode.contains(cloudOrderUrl));
    }

    @Override
    protected void setupSwipeRefresh() {
        // requestUrl and responseType must be set before super.setupSwipeRefresh, which the base
        // class uses to drive paging.
        requestUrl = "/sys/msg/pageList";
        responseType = new TypeToken<HttpResult<MessageCenterVO>>() {
        }.getType();
        iv_no_data.setImageResource(R.mipmap.bg_empty_msg);
        // The "flag" extra is required here, because equals is called on it directly.
        listFlag = getIntent().getStringExtra("flag");
        ViewUtils.checkLayoutAnimation(listView);
        // Only the "normal" layout gets the row click router. OCR-style rows act only through the
        // adapter's action callbacks.
        if (listFlag.equals("normal")) {
            adapter = new NoticeAdapter(activity, dataList, R.layout.listview_normal_notice, listFlag);
            listView.setAdapter((NoticeAdapter) adapter);
            listView.setOnItemClickListener(orderItemClickListener);
        } else {
            adapter = new NoticeAdapter(activity, dataList, R.layout.listview_ocr_notice, listFlag);
            listView.setAdapter((NoticeAdapter) adapter);
        }
        // The action listener is attached only for "cloud"; other OCR lists get the layout without
        // reject, detail or pass handling.
        if ("cloud".equals(listFlag)) {
            ((NoticeAdapter) adapter).setActionListener(this.cloudActionListener);
        }
        super.setupSwipeRefresh();
    }

    @Override
    protected void onResult(HttpResult result) {
        // The page list response nests messages one level deep. Only the first MessageListVO's
        // messages are used, and a missing body or empty list loads null instead.
        if (requestUrl7.contains("/sys/msg/pageList")) {
            if (result.getData() != null) {
                MessageCenterVO messageCenterVO = (MessageCenterVO) result.getData();
                // The size and null checks guard get(0). For example, an empty list or a list
                // whose first entry is null both fall through to onDataLoaded(null).
                if (messageCenterVO.getList() != null && messageCenterVO.getList().size() > 0 && messageCenterVO.getList().get(0) != null) {
                    MessageListVO messageListVO = (MessageListVO) messageCenterVO.getList().get(0);
                    onDataLoaded(messageListVO.getMessageVOs());
                } else {
                    onDataLoaded(null);
                }
            } else {
                onDataLoaded(null);
            }
            // The empty view and the app badge are refreshed after every list load, whether or not
            // rows arrived.
            refreshEmptyState2();
            NotificationBadger.getInstance().sendClearBadge(this);
        } else if (requestUrl7.contains("/crm/client/update/customer/tel")) {
            // 上传客户电话
            markMessageRead(selectedPosition, false);
        } else if (requestUrl7.contains("/sys/msg/status/read/update")) {
            // 标记已读
            NotificationBadger.getInstance().sendClearBadge(this);

            // 系统公告处理
            if ("systemRemind".equals(noticeType)) {
                // For system notices, a confirmed read means the user asked to leave, so the
                // screen exits instead of reloading.
                this.onBackPressed();
                return;
            }
            // Other categories reload the list so that the row just marked read shows its new
            // state.
            requestData();
        } else if (!TextUtils.isEmpty(cloudOrderUrl) && requestUrl7.contains(cloudOrderUrl)) { // 获取云店订单后跳转
            clearData();
            Intent intent = new Intent(activity, SalePurchaseDetailActivity3.class);
            intent.putExtra("orderType", "sales");
            intent.putExtra("isCloudFlag", true);
            Bundle bundle = new Bundle();
            // Reads the row chosen in onDetail to pass the user code and order id on. The position
            // is then reset, so a later response cannot reuse it.
            bundle.putString("userCodeId", String.valueOf(dataList.get(selectedPosition).getMessageBizDataJsonVO().getUserCodeId4XS()));
            bundle.putString("orderId", String.valueOf(dataList.get(selectedPosition).getBizId()));
            selectedPosition = -1;
            intent.putExtras(bundle);
            startActivity(intent);
            // The message list closes once the cloud order detail opens.
            finish();
        }
    }

    @Override
    protected void showPackingError(MZResponsePacking responsePacking) {
        // Only cloud order failures get special handling. The server message is shown, the row is
        // still marked read, and the pending position is cleared.
        if (!TextUtils.isEmpty(cloudOrderUrl) && requestUrl7.contains(cloudOrderUrl)) {
            ToastUtils.showShortToast(activity, responsePacking.errorMessage);
            markMessageRead(selectedPosition, false);
            selectedPosition = -1;
        }
    }

    private void refreshEmptyState2() {
        // Switches between the empty layout and the list based on the row count, then redraws the
        // adapter.
        if (dataList.size() == 0) {
            emptyLayout.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        } else {
            emptyLayout.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Posts a read-status update for one row and records the row in selectedPosition. The response
     * triggers a list reload in onResult.
     */
    private void markMessageRead(int itemId, boolean requestReject) {
        selectedPosition = itemId;
        MsgQueryVO requestVO = new MsgQueryVO();
        // A reject is identified by the message number and business type. A normal read is
        // identified by the message id, plus "revoke" when the message's business data says the
        // order was revoked.
        if (requestReject) {
            requestVO.setNumber(dataList.get(itemId).getNumber());
            requestVO.setBizType(dataList.get(itemId).getBizType());
        } else {
            requestVO.setId(dataList.get(selectedPosition).getId());
            if (dataList.get(selectedPosition).getMessageBizDataJsonVO() != null
                    && "revoke".equals(dataList.get(selectedPosition).getMessageBizDataJsonVO().getOrderOperation())) {
                requestVO.setOrderOperation("revoke");
            }
        }
        // Both cases also send the business id and message type of the same row.
        requestVO.setBizId(dataList.get(itemId).getBizId());
        requestVO.setMessageType(dataList.get(itemId).getMessageType());
        String requestData = GsonUtils.toJson2(requestVO);

        httpClient.post("/sys/msg/status/read/update", requestData, booleanResultType, name);
    }

    /**
     * Routes a tapped message to a detail screen. Permissions for every order type are read up
     * front, and each branch checks only the one it needs.
     */
    AdapterView.OnItemClickListener orderItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, final View view, final int position, long id) {
            MessageVO bean = dataList.get(position);
            Intent intent = null;
            Bundle bundle;
            // The empty strings and false are passed unchanged to each permission check. The fee
            // check also passes when the user may create expense payments.
            boolean processViewPermission = OrderPermissionManager.getInstance().hasViewPermission(activity, "", "process", false);//加工单

            boolean salesViewPermission = OrderPermissionManager.getInstance().hasViewPermission(activity, "", "sales", false);//销售单
            boolean purchaseViewPermission = OrderPermissionManager.getInstance().hasViewPermission(activity, "", "purchase", false);//采购单
            boolean receiveViewPermission = OrderPermissionManager.getInstance().hasViewPermission(activity, "", "receive", false);//收货单
            boolean deliveryViewPermission = OrderPermissionManager.getInstance().hasViewPermission(activity, "", "delivery", false);//发货单
            boolean salesRefundViewPermission = OrderPermissionManager.getInstance().hasViewPermission(activity, "", "salesRefund", false);//销售退货单
            boolean purchaseRefundViewPermission = OrderPermissionManager.getInstance().hasViewPermission(activity, "", "purchaseRefund", false);//采购退货单

            boolean logisticsViewPermission = OrderPermissionManager.getInstance().hasViewPermission(activity, "", "logistic", false);//物流单
            boolean purchaseApplyViewPermission = OrderPermissionManager.getInstance().hasViewPermission(activity, "", "purchaseApply", false);//请货单

            boolean costViewPermission = CostPermissionManager.getInstance().hasViewPermission(activity, "", "", false) || CostPermissionManager.getInstance().hasCreateExpensePayPermission(activity);//费用单
            boolean salesPayViewPermission = OrderPermissionManager.getInstance().hasViewPermission(activity, "", "salespay", false);//销售收款

            // Rows with no message type do nothing when tapped.
            if (!TextUtils.isEmpty(bean.getMessageType())) {
                // System notices navigate inside this block and always return, so they never reach
                // the shared intent handling below. An unmatched biz type does nothing.
                if ("systemRemind".equals(bean.getMessageType())) {
                    if ("cloudWarehouseAuxiliaryPropaganda".equals(bean.getBizType())) {
                        ServiceLocator.getInstance().getService(IActivityService.class).startPage(activity, "cloudVideo");
                    } else if ("salesOrder".equals(bean.getBizType())) {
                        // Without sales view permission the tap is ignored, and the message stays
                        // unread.
                        if (!salesViewPermission) return;
                        intent = new Intent();
                        bundle = new Bundle();
                        bundle.putString("flag", "1");
                        bundle.putString("orderId", String.valueOf(bean.getBizId()));
                        intent.putExtra("orderType", "sales");
                        intent.setClass(activity, SalePurchaseDetailActivity3.class);

                        // The read mark and navigation happen together, only once a target class
                        // is set.
                        ComponentName cn = intent.getComponent();
                        if (cn != null && !TextUtils.isEmpty(cn.getClassName())) {
                            markMessageRead(position, false);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                    } else if ("orderReceivePaymentAmt".equals(bean.getBizType())) {
                        if (!salesPayViewPermission) return;
                        // Payment messages need a client id. Without one the user sees a "bill not
                        // exist" tip and nothing opens.
                        if (bean.getClientId() == null) {
                            ToastUtils.showShortToastNoContext(getString(R.string.tip_pay_receive_bill_not_exist));
                            return;
                        }
                        String clientType = "";
                        if (bean.getClientId() != null) {
                            clientType = String.valueOf(bean.getClientId());
                        }
                        // Opens the receipt screen directly, as a customer, for the order in
                        // bizId. This path does not mark the message read.
                        PayReceiveActivity.startWithOrder(NoticeInfoActivity.this.activity, clientType, "", "customer", String.valueOf(bean.getBizId()), "");
                    } else if ("feeIncome".equals(bean.getBizType())) {
                        if (!costViewPermission) return;
                        intent = new Intent();
                        bundle = new Bundle();
                        bundle.putString("cashFlowType", String.valueOf(bean.getBizType()));
                        bundle.putString("orderId", String.valueOf(bean.getBizId()));
                        intent.setClass(activity, FeelistDetailActivity.class);
                        intent.putExtras(bundle);
                        markMessageRead(position, false);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    } else if ("wmsOutboundOrderPageList".equals(bean.getBizType())) {
                        // The false "type" extra is passed to the stock screen, and the message is
                        // marked read before opening it.
                        intent = new Intent(activity, InOutStocksActivity.class);
                        intent.putExtra("type", false);
                        markMessageRead(position, false);
                        startActivity(intent);
                    }
                    return;
                }
                // Every other category shares one intent and bundle. A branch sets the target
                // class only when the user has permission, and the check at the end starts the
                // screen only if a class was set.
                intent = new Intent();
                bundle = new Bundle();
                // "flag" = "1" goes in the bundle for every category below, and is added to the
                // intent just before launch.
                bundle.putString("flag", "1");

                // Collection reminders for OCR, kfocr or enclosure orders open the quick sales
                // detail. Any other biz type opens the sales order.
                if ("collectionRemind".equals(bean.getMessageType())) {
                    bundle.putString("orderId", String.valueOf(bean.getBizId()));
                    if ("ocring".equals(bean.getBizType()) || "kfocr".equals(bean.getBizType()) || "enclosure".equals(bean.getBizType())) { // 跳转至快单
                        if (salesViewPermission) {
                            intent.setClass(NoticeInfoActivity.this, QuickSalesDetailActivity3_N.class);
                        }
                    } else { // 跳转至销售
                        if (salesViewPermission) {
                            intent.putExtra("orderType", "sales");
                            intent.setClass(NoticeInfoActivity.this.activity, SalePurchaseDetailActivity3.class);
                        }
                    }
                } else if ("deliveryRemind".equals(bean.getMessageType())) {
                    bundle.putString("orderId", String.valueOf(bean.getBizId()));
                    // When RoleManager reports isCangGuanType, delivery reminders open the remind
                    // report, keyed by bizId, instead of an order detail.
                    if (RoleManager.getInstance().isCangGuanType()) {
                        bundle.putString("relevanceId", String.valueOf(bean.getBizId()));
                        bundle.putString("activityType_cn", getString(R.string.report_delivery_remind));
                        intent.putExtra("isReceiving", false);
                        intent.setClass(NoticeInfoActivity.this, DeliveryReceivingRemindReportActivity_N2.class);
                    } else {
                        if ("ocring".equals(bean.getBizType()) || "kfocr".equals(bean.getBizType()) || "enclosure".equals(bean.getBizType())) { // 跳转至快单
                            if (salesViewPermission) {
                                intent.setClass(NoticeInfoActivity.this, QuickSalesDetailActivity3_N.class);
                            }
                        } else { // 跳转至销售
                            if (salesViewPermission) {
                                intent.putExtra("orderType", "sales");
                                intent.setClass(NoticeInfoActivity.this.activity, SalePurchaseDetailActivity3.class);
                            }
                        }
                    }
                } else if ("paymentRemind".equals(bean.getMessageType())) {
                    // With no purchase permission, no class is set, so the tap is silently ignored
                    // and the message stays unread.
                    if (purchaseViewPermission) {// 跳转至采购
                        bundle.putString("orderId", String.valueOf(bean.getBizId()));
                        intent.putExtra("orderType", "purchase");
                        intent.setClass(NoticeInfoActivity.this.activity, SalePurchaseDetailActivity3.class);
                    }
                } else if ("receivingRemind".equals(bean.getMessageType())) {
                    bundle.putString("orderId", String.valueOf(bean.getBizId()));
                    // Process orders go to the process detail, checked before the role test. For
                    // example, a process reminder opens ProcessDetailActivity3 even when
                    // isCangGuanType is true.
                    if ("process".equals(bean.getBizType())) {
                        if (processViewPermission) {// 跳转至加工
                            bundle.putString("orderId", String.valueOf(bean.getBizId()));
                            intent.setClass(NoticeInfoActivity.this, ProcessDetailActivity3.class);
                        }
                    } else if (RoleManager.getInstance().isCangGuanType()) {
                        bundle.putString("relevanceId", String.valueOf(bean.getBizId()));
                        bundle.putString("activityType_cn", getString(R.string.report_receiving_remind));
                        intent.putExtra("isReceiving", true);
                        intent.setClass(NoticeInfoActivity.this, DeliveryReceivingRemindReportActivity_N2.class);
                    } else {
                        if (purchaseViewPermission) {// 跳转至采购
                            intent.putExtra("orderType", "purchase");
                            intent.setClass(NoticeInfoActivity.this.activity, SalePurchaseDetailActivity3.class);
                        }
                    }
                } else if ("logisticRemind".equals(bean.getMessageType())) {
                    // Logistics starts its own activity and returns early, so it skips the shared
                    // launch and the read mark.
                    if (logisticsViewPermission) {
                        intent.putExtra("LocalLogisticsParam", new LocalLogisticsParam(String.valueOf(bean.getBizId())));
                        intent.setClass(activity, LogisticsDetailActivity.class);
                        startActivity(intent);
                    }
                    return;
                } else if ("processReceivingRemind".equals(bean.getMessageType())) {// 跳转至加工
                    if (processViewPermission) {
                        bundle.putString("orderId", String.valueOf(bean.getBizId()));
                        intent.setClass(NoticeInfoActivity.this, ProcessDetailActivity3.class);
                    }
                } else if ("compositeProcess".equals(bean.getMessageType())) {// 跳转至销售
                    if (salesViewPermission) {
                        bundle.putString("orderId", String.valueOf(bean.getBizId()));
                        intent.setClass(NoticeInfoActivity.this, SalePurchaseDetailActivity3.class);
                    }
                } else if ("cloudWarehouse".equals(bean.getMessageType())) {
                    if ("cloudWarehouseOrder".equals(bean.getBizType())) {
                        // Cloud warehouse orders first ask for an order type in a dialog. No class
                        // is set on the intent, so the shared block below does nothing and the
                        // message is not marked read here.
                        OrderTypeDialog.create(NoticeInfoActivity.this, orderType -> openOrderDetail(bean, orderType), true).show();
                    } else if ("cloudWarehouseSalesOrderLaunch".equals(bean.getBizType())) { // 跳转至销售
                        if (salesViewPermission) {
                            bundle.putString("orderId", String.valueOf(bean.getBizId()));
                            intent.putExtra("orderType", "sales");
                            intent.setClass(NoticeInfoActivity.this.activity, SalePurchaseDetailActivity3.class);
                        }
                    } else if ("cloudWarehousePurchaseOrderLaunch".equals(bean.getBizType())) { // 跳转至采购
                        if (purchaseViewPermission) {
                            bundle.putString("orderId", String.valueOf(bean.getBizId()));
                            intent.putExtra("orderType", "purchase");
                            intent.setClass(NoticeInfoActivity.this.activity, SalePurchaseDetailActivity3.class);
                        }
                    } else if ("cloudWarehouseReceiveOrderLaunch".equals(bean.getBizType())) { // 跳转至收货单
                        if (receiveViewPermission) {
                            bundle.putString("orderId", String.valueOf(bean.getBizId()));
                            intent.putExtra("orderType", "receive");
                            intent.setClass(NoticeInfoActivity.this.activity, DeliveryDetailActivity3.class);
                        }
                    } else if ("cloudWarehouseDeliveryOrderLaunch".equals(bean.getBizType())) {  // 发货
                        if (deliveryViewPermission) {
                            bundle.putString("orderId", String.valueOf(bean.getBizId()));
                            intent.putExtra("orderType", "delivery");
                            intent.setClass(NoticeInfoActivity.this.activity, DeliveryDetailActivity3.class);
                        }
                    } else if ("cloudWarehouseSalesRefundOrderLaunch".equals(bean.getBizType())) {  // 销售退货
                        if (salesRefundViewPermission) {
                            bundle.putString("orderId", String.valueOf(bean.getBizId()));
                            intent.putExtra("orderType", "salesRefund");
                            intent.setClass(NoticeInfoActivity.this.activity, RefundDetailActivity3.class);
                        }
                    } else if ("cloudWarehousePurchaseRefundOrderLaunch".equals(bean.getBizType())) { // 采购退货
                        if (purchaseRefundViewPermission) {
                            bundle.putString("orderId", String.valueOf(bean.getBizId()));
                            intent.putExtra("orderType", "purchaseRefund");
                            intent.setClass(NoticeInfoActivity.this.activity, RefundDetailActivity3.class);
                        }
                    } else if ("cloudWarehouseMonthlyBill".equals(bean.getBizType())) { // 云仓月账单
                        // The monthly bill and the three capacity change types open without any
                        // permission check.
                        bundle.putString("orderId", String.valueOf(bean.getBizId()));
                        intent.putExtra("orderType", "wms_bill");
                        intent.setClass(NoticeInfoActivity.this.activity, WMSBillDetailActivity.class);
                    } else if ("predeterminedVolumeAdopt".equals(bean.getBizType())) { // 预定容量变更
                        intent.setClass(NoticeInfoActivity.this.activity, CloudWarehouseChangeLogActivity.class);
                    } else if ("predeterminedVolumeRefuse".equals(bean.getBizType())) {
                        intent.setClass(NoticeInfoActivity.this.activity, CloudWarehouseChangeLogActivity.class);
                    } else if ("volumeUpgradePackage".equals(bean.getBizType())) { // 扩容套餐变更
                        intent.setClass(NoticeInfoActivity.this.activity, CloudWarehouseMealActivity.class);
                    }
                } else if ("branchMessage".equals(bean.getMessageType())) { // 分支机构消息
                    // Seven purchase request biz types share one target. Their order id goes
                    // straight onto the intent rather than into the bundle.
                    if ("purchaseRequest".equals(bean.getBizType())
                            || "createPurchaseRequest".equals(bean.getBizType())
                            || "editPurchaseRequest".equals(bean.getBizType())
                            || "deletePurchaseRequest".equals(bean.getBizType())
                            || "refusePurchaseRequest".equals(bean.getBizType())
                            || "approvalPurchaseRequest".equals(bean.getBizType())
                            || "branchPurchaseRequestReceive".equals(bean.getBizType())) {
                        if (purchaseApplyViewPermission) {
                            intent.setClass(NoticeInfoActivity.this.activity, PurchaseApplyDetailActivity3.class);
                            intent.putExtra("orderId", String.valueOf(bean.getBizId()));
                            intent.putExtra("orderType", "purchaseApply");
                        }
                    } else if ("salesOrder".equals(bean.getBizType())) { // 跳转至销售单
                        if (salesViewPermission) {
                            bundle.putString("orderId", String.valueOf(bean.getBizId()));
                            intent.putExtra("orderType", "sales");
                            intent.setClass(NoticeInfoActivity.this.activity, SalePurchaseDetailActivity3.class);
                        }
                    } else if ("salesRefund".equals(bean.getBizType())) { // 跳转至销售退货单
                        if (salesRefundViewPermission) {
                            bundle.putString("orderId", String.valueOf(bean.getBizId()));
                            intent.putExtra("orderType", "salesRefund");
                            intent.setClass(NoticeInfoActivity.this.activity, RefundDetailActivity3.class);
                        }
                    } else if ("feeIncome".equals(bean.getBizType()) || "expensePayment".equals(bean.getBizType()) || "Interturn".equals(bean.getBizType())) { // 费用
                        // Fee messages put their cash flow type and id on the intent through a
                        // separate bundle. The shared bundle with "flag" is added at launch as
                        // well.
                        if (!costViewPermission) return;
                        Bundle feeBundle = new Bundle();
                        feeBundle.putString("cashFlowType", String.valueOf(bean.getBizType()));
                        feeBundle.putString("orderId", String.valueOf(bean.getBizId()));
                        intent.setClass(activity, FeelistDetailActivity.class);
                        intent.putExtras(feeBundle);
                    } else if ("orderReceivePaymentAmt".equals(bean.getBizType())) {  // 收款收/付款
                        if (!salesPayViewPermission) return;
                        String clientType = "";
                        if (bean.getClientId() != null) {
                            clientType = String.valueOf(bean.getClientId());
                        }
                        // Starts the receipt screen and sets no class, so the shared block
                        // launches nothing more and the message is not marked read.
                        PayReceiveActivity.startWithOrder(NoticeInfoActivity.this.activity, clientType, "", "customer", String.valueOf(bean.getBizId()), "");
                    } else if ("deliveryOrder".equals(bean.getBizType())) {
                        if (deliveryViewPermission) { // 跳转至发货单
                            bundle.putString("orderId", String.valueOf(bean.getBizId()));
                            intent.putExtra("orderType", "delivery");
                            intent.setClass(NoticeInfoActivity.this.activity, DeliveryDetailActivity3.class);
                        }
                    }
                } else if ("approveMessage".equals(bean.getMessageType())) { // 审批消息
                    // A revoked approval only shows a tip and is marked read. Nothing opens.
                    if ("revoke".equals(bean.getMessageBizDataJsonVO().getOrderOperation())) {
                        ToastUtils.showShortToast(activity, getString(R.string.str_tip_approve_order_canceled));
                        markMessageRead(position, false);
                        return;
                    }
                    if ("salesOrder".equals(bean.getBizType())) {
                        if (salesViewPermission) {
                            bundle.putString("orderId", String.valueOf(bean.getBizId()));
                            intent.putExtra("orderType", "sales");
                            intent.setClass(NoticeInfoActivity.this.activity, SalePurchaseDetailActivity3.class);
                        }
                    }
                }

                // Shared launch point. A missing component means no branch matched or permission
                // was denied, and then the message is neither marked read nor opened.
                ComponentName cn = intent.getComponent();
                if (cn != null && !TextUtils.isEmpty(cn.getClassName())) {
                    markMessageRead(position, false);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }
        }

        // Called from the order type dialog with the chosen type. It passes the message id and
        // bizId to the replacement order flow.
        private void openOrderDetail(MessageVO bean, OrderTypeModel item) {
            OrderCreateNavigator.startReplacementOrder(NoticeInfoActivity.this, item.getOrderType(), bean.getId(), bean.getBizId());
        }
    };

    /**
     * Handles the three adapter actions on OCR-style rows in the "cloud" list. Each receives the
     * row index in dataList.
     */
    NoticeAdapter.OnOcrActionListener cloudActionListener = new NoticeAdapter.OnOcrActionListener() {
        @Override
        public void onReject(int itemId) {
            // Rejecting marks the message handled in reject mode, keyed by number and biz type.
            markMessageRead(itemId, true);
        }

        @Override
        public void onDetail(int itemId) { // 获取云店订单
            // Only messages whose click event is "href" fetch the cloud order. For example, a row
            // with no business data or another event shows a "cancelled" tip and is marked read
            // instead.
            if (dataList.get(itemId).getMessageBizDataJsonVO() != null && "href".equals(dataList.get(itemId).getMessageBizDataJsonVO().getMessageClickEvent())) {
                // The position must be saved before the request, because the response in onResult
                // reads the row from it.
                selectedPosition = itemId;
                requestCloudOrder(String.valueOf(dataList.get(itemId).getBizId()), dataList.get(itemId).getMessageBizDataJsonVO().getUserCodeId4XS());
            } else {
                ToastUtils.showShortToast(activity, getString(R.string.str_tip_cloud_order_canceled));
                markMessageRead(itemId, false);
            }
        }

        @Override
        public void onPass(int itemId) {
            // Passing saves the message's phone number to the customer. Its response then marks
            // the row read.
            updateCustomerTelephone(itemId);
        }
    };

    /**
     * Configures the toolbar title from noticeType and adds a history menu only for system
     * notices.
     */
    private void initToolbar() {
        toolbar.setConfigToolbar(new ToolbarConfigListener() {
            @Override
            public boolean apply(BaseToolbar toolbar) {
                int id = R.string.notice_info;
                // noticeType is assigned here from the "informationType" extra, and must not be
                // null because equals is called on it directly. requestData, onBackPressed and the
                // click handlers all read this field.
                noticeType = getIntent().getStringExtra("informationType");
                // Each known category maps to its own title string. An unknown value keeps the
                // generic notice title.
                if (noticeType.equals("systemRemind")) {
                    id = R.string.system_notice;
                    // Menu 2 is the message history icon, added before the title menu.
                    toolbar.addMenu(ToolbarMenu.build(2).setIcon(R.mipmap.v34_icon_messagehistory));
                } else if (noticeType.equals("collectionRemind")) {
                    id = R.string.collections_remind;
                } else if (noticeType.equals("paymentRemind")) {
                    id = R.string.pay_remind;
                } else if (noticeType.equals("deliveryRemind")) {
                    id = R.string.delivery_remind;
                } else if (noticeType.equals("receivingRemind")) {
                    id = R.string.revice_remind;
                } else if (noticeType.equals("logisticRemind")) {
                    id = R.string.logistic_info;
                } else if (noticeType.equals("ocr")) {
                    id = R.string.order_return;
                } else if (noticeType.equals("cloudShopRemind")) {
                    id = R.string.me_yundian;
                } else if (noticeType.equals("compositeProcess")){
                    id = R.string.company_setting_biz_compositeProcessingFlag;
                } else if (noticeType.equals("cloudWarehouse")) {
                    id = R.string.cloud_warehouse_notification;
                } else if (noticeType.equals("branchMessage")) {
                    id = R.string.company_setting_biz_branchMessageFlag;
                } else if (noticeType.equals("approveMessage")) {
                    id = R.string.company_setting_biz_approveMessage;
                }
                toolbar.addMenu(ToolbarMenu.build(1).setResTitle(id));
                return true;
            }

            @Override
            public boolean onMenuClick(View v, ToolbarMenu menu) {
                // For system notices the back button only sends the read request. The screen
                // leaves through onBackPressed once onResult receives the response.
                if (menu.getId() == R.drawable.app_toolbar_ic_back) {
                    if ("systemRemind".equals(noticeType)) {
                        markSystemRemindRead(); // 系统公告退出时标记已读
                    } else {
                        onBackPressed();
                    }
                    return false;
                }
                // The history icon opens the full message history.
                if (menu.getId() == R.mipmap.v34_icon_messagehistory) {
                    Intent intent = new Intent(NoticeInfoActivity.this, MessageHistoryActivity.class);
                    startActivity(intent);
                }
                return true;
            }
        });
        toolbar.rebuild();
    }

    /**
     * Sends the row's message number as the customer's telephone, using the row's bizId as the
     * customer id and "cloud" as the parameter type.
     */
    private void updateCustomerTelephone(int itemId) {
        selectedPosition = itemId;
        UserInfoVO userInfoVO = new UserInfoVO();
        userInfoVO.setUserInfoParamType("cloud");
        userInfoVO.setTelephone(dataList.get(selectedPosition).getNumber());
        userInfoVO.setId(dataList.get(itemId).getBizId());
        String requestData = GsonUtils.toJson2(userInfoVO);
        // The response comes back through the phone update branch of onResult, which marks the
        // same row read via selectedPosition.
        httpClient.post("/crm/client/update/customer/tel", requestData, userInfoResultType, name);
    }
}
