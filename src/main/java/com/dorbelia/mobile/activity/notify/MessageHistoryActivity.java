/*
 * Shows a paged list of message-center messages fetched from "/sys/msg/pageList" and opens a
 * matching detail screen when one is tapped. onCreate sets up the toolbar and installs a
 * MessageHistoryQueryVO as the query; setupSwipeRefresh fixes the response type, adapter and URL
 * before handing over to the base class; onResume and refreshReport reset pageNum to 0 and request
 * again. isEventCodeAllowed records the path of each event and accepts only the list path, and
 * onResult then passes the messages of the first MessageCenterVO entry to onDataLoaded. Item
 * clicks branch on message type "systemRemind" and bizType to start one of four pages, three of
 * them behind permission checks.
 */
package com.dorbelia.mobile.activity.notify;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.fee.FeelistDetailActivity;
import com.dorbelia.mobile.bean.notice.MessageHistoryQueryVO;
import com.dorbelia.mobile.bill.SalePurchaseDetailActivity3;
import com.dorbelia.mobile.notice.adapter.MessageAdapter;
import com.dorbelia.mobile.payreceive.ui.activity.PayReceiveActivity;
import com.dorbelia.mobile.permission.CostPermissionManager;
import com.dorbelia.mobile.utility.ViewIdRegistry;
import com.zalvania.base.activity.BaseRefreshListActivity;
import com.zalvania.base.common.bean.sys.MessageCenterVO;
import com.zalvania.base.common.bean.sys.MessageVO;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.permission.OrderPermissionManager;
import com.zalvania.base.service.IActivityService;
import com.zalvania.base.service.locator.ServiceLocator;
import com.zalvania.base.view.SwipeListView;
import com.zalvania.base.widget.utils.ToastUtils;
import com.zalvania.base.widget.view.toolbar.BaseToolbar;
import com.zalvania.base.widget.view.toolbar.ToolbarConfigListener;
import com.zalvania.base.widget.view.toolbar.entity.ToolbarMenu;

public class MessageHistoryActivity extends BaseRefreshListActivity<MessageVO> {

    /**
     * Assigned by MessageHistoryActivity_ViewBinding from R.id.toolbar and set back to null on
     * unbind.
     */
    @BindView(R.id.toolbar)
    BaseToolbar toolbar;

    /**
     * Last event code seen by isEventCodeAllowed; onResult reads it, so that check must have run
     * before a result arrives.
     */
    protected String requestPath;

    /**
     * Adds a single menu item with id 1 titled message_history; its click is consumed by returning
     * true.
     */
    private void setupToolbar() {
        toolbar.setConfigToolbar(new ToolbarConfigListener() {
            @Override
            public boolean apply(BaseToolbar toolbar) {
                toolbar.addMenu(ToolbarMenu.build(1).setResTitle(R.string.message_history));
                return true;
            }

            @Override
            public boolean onMenuClick(View v, ToolbarMenu menu) {

                return true;
            }
        });
        toolbar.rebuild();
    }

    /***************************************************
     * 请求数据后回调函数
     * @param httpResult - 回调数据
     ***************************************************/
    @Override
    protected void onResult(HttpResult httpResult) {
        // Results for any other path are ignored here.
        if (requestPath.contains("/sys/msg/pageList")) {
            if (httpResult.getData() != null) {
                MessageCenterVO messageCenterVO = (MessageCenterVO) httpResult.getData();
                // Only the first list entry's messages are shown; null data, an empty list and a
                // null first entry all end in onDataLoaded(null).
                if (messageCenterVO.getList() != null && messageCenterVO.getList().size() > 0 && messageCenterVO.getList().get(0) != null) {
                    onDataLoaded(messageCenterVO.getList().get(0).getMessageVOs());
                } else {
                    onDataLoaded(null);
                }

            } else {
                onDataLoaded(null);
            }
        }
    }

    @Override
    protected void initViewIdMap() {
        // Fills the base class viewIdMap through ViewIdRegistry.
        ViewIdRegistry.registerViewIds(viewIdMap);
    }

    @Override
    protected void initParams() {
        super.initParams();
        // The layout is set after the base initParams has run.
        setContentView(R.layout.activity_message_history);
    }

    @Override
    protected void onFilterReset() {
        // After the base reset, the fixed filter is applied again; the cast holds because onCreate
        // assigns a MessageHistoryQueryVO to queryParams.
        super.onFilterReset();
        ((MessageHistoryQueryVO) queryParams).setMessageType("systemRemind");
        ((MessageHistoryQueryVO) queryParams).setFlag("Y");
    }

    @Override
    protected void initFilterViews() {
        // Both fields are set before super.initFilterViews so the base sees this report type with
        // filtering off.
        reportType = "MessageHistoryActivity";
        filterEnabled = false;
        super.initFilterViews();
    }

    @Override
    protected void refreshReport() {
        super.refreshReport();
        // Restarts paging from the first page before the new request.
        pageNum = 0;
        requestData();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate so it is already set while the base onCreate runs.
        name = MessageHistoryActivity.class.getSimpleName();
        super.onCreate(savedInstanceState);
        setupToolbar();
        // Replaces queryParams after the base onCreate, so later resets and requests use this
        // query type.
        queryParams = new MessageHistoryQueryVO();
        ((SwipeListView) listView).setCanSwipeFlag(false);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every resume, including a return from a detail page, reloads the list from page 0.
        pageNum = 0;
        requestData();
    }

    @Override
    protected boolean isEventCodeAllowed(String eventCode) {
        // Every event code is recorded, even a rejected one, so requestPath holds the latest path.
        requestPath = eventCode;
        return eventCode.contains("/sys/msg/pageList");
    }

    @Override
    protected void setupSwipeRefresh() {
        // Tells the base how to parse the response; it matches the MessageCenterVO cast in
        // onResult.
        responseType = new TypeToken<HttpResult<MessageCenterVO>>() {
        }.getType();
        // The adapter shares dataList with the click handler, so a list position indexes that same
        // list.
        adapter = new MessageAdapter(activity, dataList, R.layout.listview_info_center);
        listView.setAdapter((MessageAdapter) adapter);
        // Same path that isEventCodeAllowed accepts and onResult handles.
        requestUrl = "/sys/msg/pageList";

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MessageVO messageVO = dataList.get(position);

                // Cloud warehouse promotion messages open the "cloudVideo" page through
                // IActivityService with no permission check.
                if (!TextUtils.isEmpty(messageVO.getMessageType()) && "systemRemind".equals(messageVO.getMessageType())
                        && "cloudWarehouseAuxiliaryPropaganda".equals(messageVO.getBizType())) {
                    ServiceLocator.getInstance().getService(IActivityService.class).startPage(activity, "cloudVideo"); //跳转到云仓库辅助营销示频页面
                } else

                    if (!TextUtils.isEmpty(messageVO.getMessageType()) && "systemRemind".equals(messageVO.getMessageType())
                            && "salesOrder".equals(messageVO.getBizType())) {
                        // Sales-order messages open the order detail only when the user has view
                        // permission on "sales"; otherwise the tap does nothing.
                        if (!OrderPermissionManager.getInstance().hasViewPermission(activity, "", "sales", false)) {
                        } else {
                            Intent intent = new Intent();
                            Bundle mBundle = new Bundle();

                            // Extras passed: flag "1" and orderId from bizId in the bundle, and
                            // orderType "sales" directly on the intent.
                            mBundle.putString("flag", "1");
                            mBundle.putString("orderId", String.valueOf(messageVO.getBizId()));
                            intent.putExtra("orderType", "sales");
                            intent.setClass(activity, SalePurchaseDetailActivity3.class);
                            final ComponentName cn = intent.getComponent();
                            if (cn == null || TextUtils.isEmpty(cn.getClassName())) {
                                return;
                            }

                            intent.putExtras(mBundle);
                            startActivity(intent);
                        }
                    } else if ("systemRemind".equals(messageVO.getMessageType()) && "orderReceivePaymentAmt".equals(messageVO.getBizType())) {
                        if (messageVO.getClientId() == null) {
                            ToastUtils.showShortToastNoContext(getString(R.string.tip_pay_receive_bill_not_exist));
                        } else {

                            // With a client id, the payment page opens only under view permission
                            // on "salespay".
                            if (!OrderPermissionManager.getInstance().hasViewPermission(activity, "", "salespay", false)) {
                            } else {

                                String clientId = messageVO.getClientId() != null ? String.valueOf(messageVO.getClientId()) : "";

                                // Opens the customer payment page for this client, with bizId as
                                // the order id.
                                PayReceiveActivity.startWithOrder(activity, clientId, "", "customer", String.valueOf(messageVO.getBizId()), "");
                            }
                        }
                    }
                    else if ("systemRemind".equals(messageVO.getMessageType()) && "feeIncome".equals(messageVO.getBizType())) { //其他收入
                        // 当前操作人有【其他收入】模块的［查看］或者［新增］权限
                        boolean noRightStatus = CostPermissionManager.getInstance().hasViewPermission(activity, "", "", false)
                                || CostPermissionManager.getInstance().hasCreatePermission(activity, "", false);
                        if (!noRightStatus) {
                        } else {
                            Intent intent = new Intent();
                            Bundle mBundle = new Bundle();

                            // cashFlowType carries the bizType, here "feeIncome", and orderId
                            // carries bizId.
                            mBundle.putString("cashFlowType", messageVO.getBizType());
                            mBundle.putString("orderId", String.valueOf(messageVO.getBizId()));
                            intent.setClass(activity, FeelistDetailActivity.class);
                            intent.putExtras(mBundle);
                            startActivity(intent);
                        }
                    }
            }
        });

        // Runs last so the base sees responseType, adapter and requestUrl already set.
        super.setupSwipeRefresh();
    }
}
